/*
 * The start command's launcher (not a test): runs the app the way it runs on these machines,
 * under Robolectric with the backend stand-in on 127.0.0.1. It launches MainActivity, lets the
 * explore tab load, scrolls through the feed and prints what the screen shows.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper until condition holds or millis pass; tells which. */
    public static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void run() throws InterruptedException {
        BackendStub.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = activity.findViewById(R.id.rvCategories);
        if (!await(10_000, () -> feed.getChildCount() > 0)) {
            throw new AssertionError("the explore tab did not load");
        }

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tvTitle)).getText());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("Tabs: " + String.join(" | ", names));

        // Scrolls a screen at a time, printing each row once, until a scroll shows no new row.
        Set<Integer> printed = new HashSet<>();
        for (boolean more = true; more; ) {
            more = false;
            for (int i = 0; i < feed.getChildCount(); i++) {
                int position = feed.getChildAdapterPosition(feed.getChildAt(i));
                if (printed.add(position)) {
                    List<String> texts = new ArrayList<>();
                    describe(feed.getChildAt(i), texts);
                    System.out.println("Row " + position + ": " + String.join(" | ", texts));
                    more = true;
                }
            }
            int rows = feed.getAdapter().getItemCount();
            feed.scrollBy(0, feed.getHeight());
            await(2_000, () -> feed.getAdapter().getItemCount() > rows);
        }
    }

    private static void describe(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewPager) {
            texts.add("[slider: " + ((ViewPager) view).getAdapter().getCount() + " pages]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
