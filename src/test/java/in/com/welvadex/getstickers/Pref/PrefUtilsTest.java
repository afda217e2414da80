package in.com.welvadex.getstickers.Pref;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import in.com.welvadex.getstickers.AppTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PrefUtilsTest extends AppTest {

    @Test
    public void recentSearchesKeepTheNewestSixFirstAndMoveARepeatToTheFront() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils prefUtils = new PrefUtils();
        for (String search : new String[]{"a", "b", "c", "b"}) {
            prefUtils.addRecent(context, search);
        }
        assertEquals(Arrays.asList("b", "c", "a"), prefUtils.getRecent(context));
        for (String search : new String[]{"d", "e", "f", "g"}) {
            prefUtils.addRecent(context, search);
        }
        assertEquals(Arrays.asList("g", "f", "e", "d", "b", "c"), prefUtils.getRecent(context));
    }
}
