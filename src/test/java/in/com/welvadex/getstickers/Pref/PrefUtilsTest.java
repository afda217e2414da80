/*
 * Checks PrefUtils' stored lists against the application context. Recent searches are kept newest
 * first, capped at six, with a repeat moved to the front. It also checks clearing history,
 * removing a favourite by identifier, and that the saved id and the pack-id list use separate
 * storage.
 */
package in.com.welvadex.getstickers.Pref;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.model.StickerPack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PrefUtilsTest extends AppTest {

    @Test
    public void recentSearchesKeepTheNewestSixFirstAndMoveARepeatToTheFront() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefUtils = new PrefUtils();
        // After a, b, c, b, the repeated b moves to the front instead of appearing twice, giving
        // b, c, a.
        for (String search : new String[]{"a", "b", "c", "b"}) {
            prefUtils.addRecent(context, search);
        }
        assertEquals(Arrays.asList("b", "c", "a"), prefUtils.getRecent(context));
        // Four more make seven distinct searches. The oldest, a, falls off, and the newest six
        // remain with g first.
        for (String search : new String[]{"d", "e", "f", "g"}) {
            prefUtils.addRecent(context, search);
        }
        assertEquals(Arrays.asList("g", "f", "e", "d", "b", "c"), prefUtils.getRecent(context));
    }

    @Test
    public void clearingHistorySavesItEvenWhenNoneWasSaved() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefUtils = new PrefUtils();
        // Clearing before anything was saved must not throw. The second clear then empties a real
        // list.
        prefUtils.removeHistory(context, prefUtils.getRecent(context));
        prefUtils.addRecent(context, "a");
        prefUtils.removeHistory(context, prefUtils.getRecent(context));
        assertEquals(Collections.emptyList(), prefUtils.getRecent(context));
    }

    @Test
    public void removingAFavouriteDropsThatPackAndSaves() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefUtils = new PrefUtils();
        for (String identifier : new String[]{"cool_cats", "happy_dogs"}) {
            // Both favourites share id 1, so the later removal can tell them apart only by
            // identifier.
            prefUtils.addFavorite(context, new StickerPack(1, "", identifier, identifier, "", "", "", "", "", "", ""), identifier);
        }
        // This is a new object whose name differs from the stored pack's, so removal cannot depend
        // on identity or on the name.
        prefUtils.removeFavorite(context, new StickerPack(1, "", "happy_dogs", "", "", "", "", "", "", "", ""));
        ArrayList<StickerPack> favorites = prefUtils.getFavorites(context);
        assertEquals(1, favorites.size());
        assertEquals("cool_cats", favorites.get(0).identifier);
    }

    @Test
    public void theSavedIdAndThePackIdsKeepApart() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefUtils = new PrefUtils();
        prefUtils.addPackId(context, "7");
        // Saving id 3 after adding pack id 7 leaves the list as [7], which shows the two are
        // stored apart.
        prefUtils.saveId(3, context);
        assertEquals(3, prefUtils.getId(context));
        assertEquals(Arrays.asList("7"), prefUtils.getPackId(context));
    }
}
