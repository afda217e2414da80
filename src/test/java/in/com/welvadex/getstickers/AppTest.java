/*
 * Base class for the Robolectric tests. It starts BackendStub once per test class and offers
 * helpers to wait on the main looper, read a view's text, take the next activity an action
 * started, and find a fragment by type. Subclasses inherit the runner through the annotation.
 */
package in.com.welvadex.getstickers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;
import backend.StartApp;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test under Robolectric against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", StartApp.await(10_000, condition));
    }

    /** Lets half a second of work that may or may not come (requests, images) arrive. */
    protected static void idle() throws InterruptedException {
        // The condition never holds, so this always waits the full 500 ms, and the false result is
        // ignored.
        StartApp.await(500, () -> false);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next queued start, so it returns null when nothing was started since the
     * last call.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent click(View view) {
        // Fails if the view has no click listener. The returned intent may be null when the click
        // started nothing.
        assertTrue(view.performClick());
        return nextStarted();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached fragment of the given type or a subclass of it. When there is
        // none, the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
