/*
 * Drives SearchActivity through typed queries against BackendStub. It covers results for a match,
 * the suggestion form for a miss, a reply arriving after the text was cleared, tapping a result to
 * open AddStickerActivity and record the search, and the recent-search list with rerun, clear-all
 * and the clear button. Results arrive asynchronously, so each check first waits for the list or
 * the request queue to settle.
 */
package in.com.welvadex.getstickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends AppTest {

    private static SearchActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Setting the text triggers the search. Waiting until the result list is visible with
     * children, then idling half a second, lets later rows and images arrive before any assertion.
     */
    private static RecyclerView results(SearchActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.etSearchText)).setText(text);
        RecyclerView list = search.findViewById(R.id.rvPacklist);
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        idle();
        return list;
    }

    @Test
    public void typingShowsMatchingPacksAndAMissShowsTheSuggestion() throws Exception {
        SearchActivity search = open(null);
        RecyclerView list = results(search, "co");
        // co matches two packs, so both rows are checked by position, including a publisher name
        // with a non-ASCII letter.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cool Cats", text(list.getChildAt(0), R.id.tvPackName));
        assertEquals("30", text(list.getChildAt(0), R.id.tvCount));
        assertEquals("Coffee Break", text(list.getChildAt(1), R.id.tvPackName));
        assertEquals("Caf\u00e9 Studio", text(list.getChildAt(1), R.id.tvPublisherName));

        ((EditText) search.findViewById(R.id.etSearchText)).setText("zzz");
        // A query with no matches hides the result list and shows the no-results view with its
        // suggestion button.
        await(() -> search.findViewById(R.id.tvNoSearchList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        Intent form = click(search.findViewById(R.id.btnSuggestion));
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        // The suggestion button opens a Google Forms address through a view intent.
        assertTrue(form.getDataString().startsWith("https://docs.google.com/forms/"));
    }

    @Test
    public void aReplyForTextClearedMeanwhileLeavesTheHistoryShowing() throws Exception {
        SearchActivity search = open(null);
        AtomicInteger finished = new AtomicInteger();
        // Counts finished requests on the activity's queue, so the test can wait until the late
        // reply has really been handled.
        search.queue.addRequestFinishedListener(request -> finished.incrementAndGet());
        EditText field = search.findViewById(R.id.etSearchText);
        field.setText("cat");
        field.setText("");
        // Typing cat and then clearing leads to two finished requests. Once both are done, the cat
        // reply has arrived, yet the history list must still be the one showing.
        await(() -> finished.get() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.rvPacklist).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rvSearchList).getVisibility());
    }

    @Test
    public void tappingAResultRecordsTheSearchAndBackReturnsToSearch() throws Exception {
        SearchActivity search = open(null);
        RecyclerView list = results(search, "dog");
        Intent pack = click(list.getChildAt(0));
        assertEquals(AddStickerActivity.class.getName(), pack.getComponent().getClassName());
        // The intent carries pack id 105, its identifier and the query under fromsearch. The
        // search screen finishes itself and stores dog as a recent search.
        assertEquals(105, pack.getIntExtra("id", 0));
        assertEquals("happy_dogs", pack.getStringExtra("identifier"));
        assertEquals("dog", pack.getStringExtra("fromsearch"));
        assertEquals(Arrays.asList("dog"), new PrefUtils().getRecent(search));
        assertTrue(search.isFinishing());

        AddStickerActivity details = Robolectric.buildActivity(AddStickerActivity.class, pack).setup().get();
        // Back from a pack opened from a search starts SearchActivity again.
        details.onBackPressed();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void recentSearchesShowRunAgainAndClear() throws Exception {
        PrefUtils prefUtils = new PrefUtils();
        // Seeding cat and then dog puts dog first, since recent searches are newest first.
        prefUtils.addRecent(RuntimeEnvironment.getApplication(), "cat");
        prefUtils.addRecent(RuntimeEnvironment.getApplication(), "dog");
        SearchActivity search = open(null);
        RecyclerView recent = search.findViewById(R.id.rvSearchList);
        await(() -> recent.getChildCount() == 2);
        assertEquals("dog", text(recent.getChildAt(0), R.id.tvSearchTitle));
        assertEquals(View.GONE, search.findViewById(R.id.tvEmptyList).getVisibility());

        // Tapping a recent entry passes it as the title extra. Opening SearchActivity with that
        // intent runs the search straight away, finding one pack.
        Intent again = click(recent.getChildAt(0).findViewById(R.id.rel));
        assertEquals("dog", again.getStringExtra("title"));
        RecyclerView list = open(again).findViewById(R.id.rvPacklist);
        await(() -> list.getChildCount() == 1);
        assertEquals("Happy Dogs", text(list.getChildAt(0), R.id.tvPackName));

        search.findViewById(R.id.ivMenu).performClick();
        idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content may be the ListView itself or a wrapper holding it, so both shapes
        // are handled. Its first item asks for confirmation before clearing.
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the list empties, stored history is cleared and the empty-state text
        // appears.
        await(() -> recent.getChildCount() == 0);
        assertEquals(0, prefUtils.getRecent(search).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvEmptyList).getVisibility());

        EditText field = search.findViewById(R.id.etSearchText);
        field.setText("cat");
        // The clear icon empties the search field.
        search.findViewById(R.id.ivClear).performClick();
        assertEquals("", field.getText().toString());
    }
}
