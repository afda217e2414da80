/*
 * Builds MainActivity and checks that its tab row reads Explore, Saved and Articles in that order,
 * and that tapping the search icon starts SearchActivity.
 */
package in.com.welvadex.getstickers.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheThreeTabsAndOpensSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Explore", tabs.getTabAt(0).getText().toString());
        assertEquals("Saved", tabs.getTabAt(1).getText().toString());
        assertEquals("Articles", tabs.getTabAt(2).getText().toString());

        // click returns the next started intent, so its component names the launched activity.
        assertEquals(SearchActivity.class.getName(),
                click(activity.findViewById(R.id.ivSearch)).getComponent().getClassName());
    }
}
