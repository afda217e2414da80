/*
 * Builds the launcher screen as a toolbar over a three-tab pager. The tabs are explore, saved and
 * articles. TAB_TITLES fixes both the tab count and the order, and getItem must return the
 * fragment for the same index. The toolbar hides its menu icon, and its search icon starts
 * SearchActivity. The TabLayout takes its tabs and labels from the pager adapter.
 */
package in.com.welvadex.getstickers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.fragment.ArticleFragment;
import in.com.welvadex.getstickers.fragment.CategoryFragmentTest;
import in.com.welvadex.getstickers.fragment.SaveFragment;

/**
 * The launcher: the explore, saved and articles tabs under a toolbar whose search icon opens
 * SearchActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index 0 is explore, 1 is saved and 2 is articles, matching the positions getItem handles.
     */
    private static final int[] TAB_TITLES = {R.string.tab_explore, R.string.tab_saved, R.string.tab_articles};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.ivMenu).setVisibility(View.GONE);
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });

        ViewPager viewPager = findViewById(R.id.viewPager);
        // Every tab stays alive, so SaveFragment's view exists when the pager marks it visible.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each tab fragment is normally built once.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new CategoryFragmentTest();
                }
                // Any position other than 0 or 1 falls through to ArticleFragment, which with
                // three tabs is position 2.
                return position == 1 ? new SaveFragment() : new ArticleFragment();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab label is the string resource at the same index.
                return getString(TAB_TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
