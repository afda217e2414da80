/*
 * Robolectric tests of the explore feed that CategoryFragmentTest shows inside MainActivity, plus
 * the pack list it leads to. The helpers open the feed and wait for rows, scroll a position into
 * view, scroll a screen to request the next page, and fire the pull-to-refresh listener directly.
 * Tests then check which screen and extras a tapped row opens, how pages append, reset on refresh
 * and restart after recreation, and how a refused connection, a missing network and the fetched ad
 * unit show in the layout.
 */
package in.com.welvadex.getstickers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.activity.MainActivity;
import in.com.welvadex.getstickers.activity.PackListActivity;
import in.com.welvadex.getstickers.adapter.CategoryAdapterTest;
import in.com.welvadex.getstickers.adapter.HorizontalAdapter;
import in.com.welvadex.getstickers.model.ArticleModel.ExploreModel;
import in.com.welvadex.getstickers.model.CategoryModel.CategoryModel;
import in.com.welvadex.getstickers.model.SliderModel.SliderModel;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ExploreTest extends AppTest {

    private static CategoryFragmentTest openExplore() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragmentTest explore = fragment(activity, CategoryFragmentTest.class);
        await(() -> explore.rvCategories.getChildCount() > 0);
        return explore;
    }

    /** The feed's row at position, scrolled into view. */
    private static View row(RecyclerView feed, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row is scrolled to and its holder awaited before use.
        feed.scrollToPosition(position);
        await(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollAndAwait(RecyclerView feed, int rows) throws InterruptedException {
        // Scrolling one full feed height brings the end of the list into view, which is what asks
        // for the next page; the wait is on the adapter's total count, e.g. 5 rows after the first
        // page becoming 7 after the second.
        feed.scrollBy(0, feed.getHeight());
        await(() -> feed.getAdapter().getItemCount() == rows);
    }

    private static void refresh(CategoryFragmentTest explore) throws Exception {
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, which gives onRefresh without simulating a drag; renaming that field in the
        // support library would break this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(explore.refreshLayout)).onRefresh();
    }

    private static void assertOpens(Class<?> screen, int id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The fallback -1 makes a missing "id" extra fail for every id these tests expect.
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    @Test
    public void firstPageShowsSliderFeaturedAndCategoryRowsThatOpenTheirScreens() throws Exception {
        RecyclerView feed = openExplore().rvCategories;

        ViewPager slider = row(feed, 0).findViewById(R.id.viewPager);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) row(feed, 0).findViewById(R.id.indicator)).getChildCount());
        assertOpens(PackListActivity.class, 1, click(slider.getChildAt(0)));

        // Row 1 is the first featured entry and row 3 the first category, matching the order the
        // backend stub's explore answer uses for page 1: slider, featured packs, then categories.
        View featured = row(feed, 1);
        assertEquals("Cool Cats", text(featured, R.id.tvTitle));
        View card = ((RecyclerView) featured.findViewById(R.id.mainCatRv)).getChildAt(1);
        assertEquals("Sweet Hearts", text(card, R.id.tvPackName));
        Intent intent = click(card);
        assertOpens(AddStickerActivity.class, 108, intent);
        assertEquals("sweet_hearts", intent.getStringExtra("identifier"));

        View category = row(feed, 3);
        assertEquals("Festivals", text(category, R.id.tv_CatTitle));
        View pack = ((RecyclerView) category.findViewById(R.id.mainCatRv)).getChildAt(0);
        assertEquals("Diwali Lights", text(pack, R.id.tvPackName));
        assertEquals("Bright Days", text(pack, R.id.tvPublisherName));
        assertOpens(AddStickerActivity.class, 101, click(pack));
        // The category's More button opens the pack list with the category's id and passes its
        // name as "title".
        intent = click(category.findViewById(R.id.btnMore));
        assertOpens(PackListActivity.class, 1, intent);
        assertEquals("Festivals", intent.getStringExtra("title"));
    }

    @Test
    public void scrollingAppendsPagesUntilAnEmptyPage() throws Exception {
        CategoryFragmentTest explore = openExplore();
        // Page 2 adds two rows (5 to 7) and page 3 one (7 to 8); the fifth category name lands at
        // index 4 of categoryModelArrayList.
        scrollAndAwait(explore.rvCategories, 7);
        scrollAndAwait(explore.rvCategories, 8);
        assertEquals("Sports", explore.categoryModelArrayList.get(4).getCatName());
        Field loading = CategoryFragmentTest.class.getDeclaredField("loading");
        loading.setAccessible(true);
        // An empty page leaves the count at 8, so there is no new count to wait for; instead the
        // private loading flag, read by reflection, must drop back to false before the count is
        // checked.
        explore.rvCategories.scrollBy(0, explore.rvCategories.getHeight());
        await(() -> {
            try {
                return !loading.getBoolean(explore);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(8, explore.rvCategories.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        CategoryFragmentTest explore = openExplore();
        scrollAndAwait(explore.rvCategories, 7);

        refresh(explore);
        // onRefresh clears the list at once, before the reload answers.
        assertEquals(0, explore.exploreModelArrayList.size());
        await(() -> !explore.refreshLayout.isRefreshing());
        assertEquals(5, explore.exploreModelArrayList.size());

        // One scroll after the refresh loads page 2 alone, as it did before it.
        scrollAndAwait(explore.rvCategories, 7);
        idle();
        // page still being 2 after idle() shows the refresh reset the counter to 1 and that no
        // further page followed; without the reset the scroll would have asked for page 3.
        assertEquals(2, explore.page);
        assertEquals(7, explore.rvCategories.getAdapter().getItemCount());
    }

    @Test
    public void aNewViewAfterRotationStartsTheFeedAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CategoryFragmentTest explore = fragment(controller.get(), CategoryFragmentTest.class);
        await(() -> explore.rvCategories.getChildCount() > 0);
        scrollAndAwait(explore.rvCategories, 7);
        // recreate() destroys and rebuilds the activity, so the fragment is looked up again; the
        // new one shows only the first page's 5 rows and page 1, although the old one had loaded
        // page 2.
        controller.recreate();
        CategoryFragmentTest again = fragment(controller.get(), CategoryFragmentTest.class);
        await(() -> again.rvCategories.getAdapter() != null && again.rvCategories.getAdapter().getItemCount() == 5);
        assertEquals(1, again.page);
        assertEquals("Festivals", text(row(again.rvCategories, 3), R.id.tv_CatTitle));
    }

    @Test
    public void aFailedFirstPageOrRefreshStopsTheSpinners() throws Exception {
        String port = System.getProperty("backend.port");
        // Binding port 0 gets a free port from the system and try-with-resources closes it at
        // once, so connections to it are refused; backend.port is pointed there, as
        // BackendStub.start returns that property when set and its https handler reads it for each
        // connection.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("backend.port", String.valueOf(closed.getLocalPort()));
        }
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            CategoryFragmentTest explore = fragment(activity, CategoryFragmentTest.class);
            await(() -> explore.progressBar.getVisibility() == View.GONE);
            refresh(explore);
            await(() -> !explore.refreshLayout.isRefreshing());
        } finally {
            System.setProperty("backend.port", port);
        }
    }

    @Test
    public void anEntryWithNoRowOfItsOwnTakesAnEmptyRow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One category entry and three ad entries, with one category that has an empty pack list;
        // all four entries must give a child for the awaited count of 4.
        ArrayList<ExploreModel> entries = new ArrayList<>(Collections.singletonList(new ExploreModel("category", 0)));
        for (int i = 0; i < 3; i++) {
            entries.add(new ExploreModel("ad", i));
        }
        RecyclerView feed = new RecyclerView(host);
        feed.setLayoutManager(new LinearLayoutManager(host));
        feed.setAdapter(new CategoryAdapterTest(host, entries, new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(Collections.singletonList(new CategoryModel(1, "Festivals"))),
                new ArrayList<>(Collections.singletonList(new ArrayList<>()))));
        host.setContentView(feed);
        await(() -> feed.getChildCount() == 4);
        assertEquals("Festivals", text(feed.getChildAt(0), R.id.tv_CatTitle));
    }

    @Test
    public void offlineShowsTheOfflineLayoutAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline to code that checks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragmentTest explore = fragment(activity, CategoryFragmentTest.class);
        idle();
        assertEquals(View.VISIBLE, explore.rl.getVisibility());
        // No adapter means the feed was never filled, and the ad layout keeps a single child, one
        // fewer than once a banner is added in the next test.
        assertNull(explore.rvCategories.getAdapter());
        assertEquals(1, explore.linear_adLayout.getChildCount());
    }

    @Test
    public void theFetchedAdUnitReachesABannerInTheAdLayout() throws Exception {
        CategoryFragmentTest explore = openExplore();
        await(() -> explore.linear_adLayout.getChildCount() == 2);
        // The unit id comes from the backend's ads fetch answer, which the stub builds from the
        // data file's adUnitId.
        assertEquals("stub-banner-unit-1", ((AdView) explore.linear_adLayout.getChildAt(1)).getAdUnitId());
    }

    @Test
    public void packListShowsTheCategorysPacksAndSliderItemsOpenIt() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PackListActivity.class)
                .putExtra("id", 4).putExtra("title", "Love");
        PackListActivity packs = Robolectric.buildActivity(PackListActivity.class, start).setup().get();
        RecyclerView list = packs.findViewById(R.id.rvPackList);
        await(() -> list.getChildCount() > 0);
        assertEquals("Love", text(packs.findViewById(R.id.relative), R.id.tvTitle));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sweet Hearts", text(list.getChildAt(0), R.id.tvPackName));
        assertOpens(AddStickerActivity.class, 108, click(list.getChildAt(0)));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView sliderList = new RecyclerView(host);
        sliderList.setLayoutManager(new LinearLayoutManager(host));
        // A bare host and adapter test the slider item alone; the id given to SliderModel is the
        // one its click passes on.
        sliderList.setAdapter(new HorizontalAdapter(host,
                new ArrayList<>(Collections.singletonList(new SliderModel("love.png", 4)))));
        host.setContentView(sliderList);
        await(() -> sliderList.getChildCount() == 1);
        assertOpens(PackListActivity.class, 4, click(sliderList.getChildAt(0)));
    }
}
