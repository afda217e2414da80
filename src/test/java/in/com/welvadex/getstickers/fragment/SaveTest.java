/*
 * Robolectric tests of SaveFragment, the favourites tab that openSavedTab reaches by selecting tab
 * 1: an empty message when nothing is saved, the list once a favourite is stored through
 * PrefUtils, and loading when the visibility hint comes before the view exists.
 */
package in.com.welvadex.getstickers.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.AddStickerActivity;
import in.com.welvadex.getstickers.activity.MainActivity;
import in.com.welvadex.getstickers.model.StickerPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SaveTest extends AppTest {

    private static SaveFragment openSavedTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        return fragment(activity, SaveFragment.class);
    }

    @Test
    public void withNoFavouritesTheMessageShows() {
        SaveFragment saved = openSavedTab();
        assertEquals(View.VISIBLE, saved.tvMsg.getVisibility());
        assertEquals(View.GONE, saved.rvSave.getVisibility());
    }

    @Test
    public void aTabMarkedVisibleBeforeItsViewLoadsOnceTheViewExists() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SaveFragment saved = new SaveFragment();
        // The hint is set before the fragment is added, so it arrives while the fragment has no
        // view; the empty state below shows the load still ran once the view existed.
        saved.setUserVisibleHint(true);
        // commitNow runs the transaction synchronously, so the fragment's views exist for the
        // assertions that follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, saved).commitNow();
        assertEquals(View.VISIBLE, saved.tvMsg.getVisibility());
        assertEquals(View.GONE, saved.rvSave.getVisibility());
    }

    @Test
    public void favouritesAreListedAndOpenTheirPack() throws Exception {
        // The favourite is stored before the tab opens so the tab's first load finds it; the tray
        // URL's path lies under the images path the backend stub answers with a PNG, so the tray
        // drawable can load.
        new PrefUtils().addFavorite(RuntimeEnvironment.getApplication(), new StickerPack(108,
                "https://packs.example/backend/images/stickers/sweet_hearts/tray.png", "sweet_hearts",
                "Sweet Hearts", "Rosy Ink", "tray.png", "", "", "", "", ""), "sweet_hearts");
        SaveFragment saved = openSavedTab();
        assertEquals(View.GONE, saved.tvMsg.getVisibility());
        await(() -> saved.rvSave.getChildCount() == 1
                && ((ImageView) saved.rvSave.getChildAt(0).findViewById(R.id.ivTray)).getDrawable() != null);
        View row = saved.rvSave.getChildAt(0);
        assertEquals("Sweet Hearts", text(row, R.id.tvPackName));
        assertEquals("Rosy Ink", text(row, R.id.tvPublisherName));
        Intent intent = click(row);
        assertEquals(AddStickerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(108, intent.getIntExtra("id", 0));
        assertEquals("sweet_hearts", intent.getStringExtra("identifier"));
    }
}
