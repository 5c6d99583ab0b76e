/*
 * Drives Robolectric's paused main looper: click and idle run the tasks due on it, idle moving its
 * clock forward, and waitFor alternates real sleeps with idle(0) so work posted from another
 * thread gets run.
 */
package melratro.vison.com.gps.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Taps and waits as a person's hand and the main thread would. */
final class Ui {
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted for now, so its effects show before the next assertion.
        idle(0);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The class name of the screen the activity started last, or null when it started none. */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work from another thread that reaches the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }
}
