/*
 * Base for the Robolectric tests. Before each test it pauses frame callbacks, gives every media
 * file a 2000 ms length, takes the app's Global and loads its sound effects. Helpers advance time
 * frame by frame, build screens with an optional caller extra, and check which activity and
 * services were started or stopped. They also read which resource a view or the sound pool used.
 */
package biz.gardavan.bearslife2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The app as Robolectric hosts it: its Global, time run frame by frame, and its screens. */
abstract class HostTest {

    Global global;

    @Before
    public void setUpHost() {
        // While the choreographer is paused, animations advance only when run idles the looper.
        // Elapsed time is then exactly what a test asks for.
        ShadowChoreographer.setPaused(true);
        // The shadow player needs media info before it can prepare the BGM. Here that is a 2000 ms
        // length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        global = (Global) RuntimeEnvironment.getApplication();
        global.loadSE(global); // as StartActivity does when the app starts
    }

    static void run(long ms) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // Steps one frame delay at a time and rounds up. With 16 ms frames, run(100) idles 7
        // frames, which is 112 ms.
        for (long t = 0; t < ms; t += frame.toMillis()) shadowOf(Looper.getMainLooper()).idleFor(frame);
    }

    <T extends Activity> ActivityController<T> screen(Class<T> cls, String caller) {
        Intent intent = new Intent().setClassName(global, cls.getName());
        // A null caller leaves the extra out, as for screens that are launched without one.
        if (caller != null) intent.putExtra("caller", caller);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Asserts that cls is the screen the app opened last, and shows it as the app would. */
    <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity takes the entry off the queue, so successive calls check the
        // starts in order.
        Intent intent = shadowOf(global).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    String nextStartedService() {
        Intent intent = shadowOf(global).getNextStartedService();
        // Returns null when no further service start is queued.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    String nextStoppedService() {
        Intent intent = shadowOf(global).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    boolean played(int rawId) {
        // Works only after loadSE has created soundPool.
        return shadowOf(global.soundPool).wasResourcePlayed(rawId);
    }

    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
