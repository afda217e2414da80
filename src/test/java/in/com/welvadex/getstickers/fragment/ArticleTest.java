/*
 * Robolectric tests of the article screens: the list in MainActivity's ArticleFragment tab, the
 * ArticleContent page opened with an "id" extra, and TextJustification applied to a bare TextView.
 * Each test builds its activity, awaits the view state that asynchronous loading leaves behind,
 * then asserts on text, drawables, spans, or the Intent that a click yields.
 */
package in.com.welvadex.getstickers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.com.welvadex.getstickers.AppTest;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.TextJustification;
import in.com.welvadex.getstickers.activity.ArticleContent;
import in.com.welvadex.getstickers.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleTest extends AppTest {

    @Test
    public void theArticlesTabListsArticlesThatOpenTheirPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = fragment(activity, ArticleFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rvArticles);
        // The first row must also have hidden its progressBar, because the assertions below read
        // that row's title, subtitle and loaded image.
        await(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("How to Add a Sticker Pack", text(first, R.id.tv_Title));
        assertTrue(text(first, R.id.tv_SubTitle).length() > 0);
        // No '<' in the subtitle means the excerpt's markup was rendered, not shown as raw tags.
        assertTrue(!text(first, R.id.tv_SubTitle).contains("<"));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_Image)).getDrawable());

        Intent intent = click(first);
        assertEquals(ArticleContent.class.getName(), intent.getComponent().getClassName());
        // The default 0 makes a missing "id" extra fail rather than pass.
        assertEquals(11, intent.getIntExtra("id", 0));
    }

    @Test
    public void theArticlePageShowsTitleJustifiedContentAndImage() throws Exception {
        ArticleContent page = Robolectric.buildActivity(ArticleContent.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleContent.class).putExtra("id", 12)).setup().get();
        TextView content = page.findViewById(R.id.tvContent);
        // ImageSpans in the content are what TextJustification inserts, as the last test shows, so
        // this waits for justification as well as for the header image.
        await(() -> content.getText() instanceof Spanned
                && ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length > 0
                && ((ImageView) page.findViewById(R.id.ivImage)).getDrawable() != null);
        // The title is looked up under android.R.id.content, the root of the page's own layout.
        assertEquals("Finding the Right Stickers", text(page.findViewById(android.R.id.content), R.id.tvTitle));
        assertTrue(!content.getText().toString().contains("<p>"));
    }

    @Test
    public void aParagraphsLastLineIsJustifiedWithinTheView() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(host);
        host.setContentView(text);
        // Text is set and justified only once the view has a width, since the final assertion
        // compares the gap span against that width.
        await(() -> text.getWidth() > 0);
        text.setText("Tap Add.\n\nDone.");
        TextJustification.justify(text);
        await(() -> text.getText() instanceof Spanned);
        ImageSpan[] gaps = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
        // Exactly one gap span is expected for this two-paragraph text, and its drawable must be
        // narrower than the view.
        assertEquals(1, gaps.length);
        assertTrue(gaps[0].getDrawable().getBounds().width() < text.getWidth());
    }
}
