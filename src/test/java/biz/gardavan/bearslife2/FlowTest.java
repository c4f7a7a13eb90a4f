/*
 * Robolectric tests that walk the app's screen chain with frame time under the test's control. The
 * launcher fades its logo and opens the title. The title call and the first opening each advance
 * after about three seconds. The second opening plays its frames into the game, and the game's
 * system button opens the settings with saving. Each test advances time with run, then uses next
 * to check which activity was started last. Service checks read the start and stop intents queued
 * on the application.
 */
package biz.gardavan.bearslife2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** From the launcher through the title call and the opening into the game. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest extends HostTest {

    @Test
    public void launcherShowsTheLogoThenOpensTheTitle() throws Exception {
        // Drops the pool that setUpHost made, so the later played check can only pass on a pool
        // that the launch screen loads by itself.
        global.soundPool = null;
        // Takes the launcher activity from the package's launch intent instead of naming it, so
        // the test follows whatever the manifest declares.
        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(cls, launch).setup().get();
        assertTrue(start.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View logo = start.findViewById(R.id.logo);
        // Checks the logo at three times. At 1.5 s its alpha is still full, at 3 s it is about
        // half faded, and at 4.1 s the screen is finishing.
        run(1500);
        assertEquals(1f, logo.getAlpha(), 0.01f);
        run(1500);
        assertEquals(0.5f, logo.getAlpha(), 0.1f);
        assertFalse(start.isFinishing());
        run(1100);
        assertTrue(start.isFinishing());
        next(TitleActivity.class);
        global.playSE(0);
        assertTrue(played(R.raw.se0));
    }

    @Test
    public void titleCallOpensTheFirstOpeningAfterThreeSeconds() {
        TitleCallActivity call = screen(TitleCallActivity.class, null).get();
        // 2800 ms falls short of the three-second hold and 3200 ms passes it, so the two runs
        // bracket the switch.
        run(2800);
        assertFalse(call.isFinishing());
        run(400);
        assertTrue(call.isFinishing());
        next(Opening1Activity.class);
    }

    @Test
    public void leavingTheSplashOrTitleCallMidwayHoldsItUntilItComesBack() {
        // Each screen is paused midway and must still be open. After it resumes, a further 4100 ms
        // for the splash and 3200 ms for the title call are enough to finish it.
        ActivityController<StartActivity> start = screen(StartActivity.class, null);
        run(3500);
        start.pause();
        assertFalse(start.get().isFinishing());
        start.resume();
        run(4100);
        assertTrue(start.get().isFinishing());
        next(TitleActivity.class);
        ActivityController<TitleCallActivity> call = screen(TitleCallActivity.class, null);
        run(2500);
        call.pause();
        assertFalse(call.get().isFinishing());
        call.resume();
        run(3200);
        assertTrue(call.get().isFinishing());
        next(Opening1Activity.class);
    }

    @Test
    public void firstOpeningOpensTheSecond() {
        Opening1Activity opening = screen(Opening1Activity.class, null).get();
        run(3200);
        assertTrue(opening.isFinishing());
        next(Opening2Activity.class);
    }

    @Test
    public void secondOpeningPlaysThroughToTheGame() {
        ActivityController<Opening2Activity> controller = screen(Opening2Activity.class, null);
        Opening2Activity opening = controller.get();
        // The ad banner is expected as the first child of the adMob container.
        assertTrue(((LinearLayout) opening.findViewById(R.id.adMob)).getChildAt(0) instanceof AdView);
        assertEquals(LocalService.class.getName(), nextStartedService());
        ImageView text = opening.findViewById(R.id.opening2Img);
        ImageView walk = opening.findViewById(R.id.walkingImg);
        // At 3.3 s the text shows opening2_2. At 18.6 s (3300 + 15300) it shows opening2_7 with
        // walking18, and by 23.4 s the screen is finishing.
        run(3300);
        assertEquals(R.drawable.opening2_2, shown(text));
        run(15300);
        assertEquals(R.drawable.opening2_7, shown(text));
        assertEquals(R.drawable.walking18, shown(walk));
        run(4800);
        assertTrue(opening.isFinishing());
        // Pausing a screen that is leaving for the game must not stop the music.
        controller.pause();
        assertNull(nextStoppedService());
        next(GameActivity.class);
    }

    @Test
    public void skipKeepsTheMusicWhileLeavingOtherwiseStopsIt() {
        ActivityController<Opening2Activity> skipped = screen(Opening2Activity.class, null);
        // Skip plays se4 and leaves without stopping LocalService. An opening that is paused
        // without leaving does stop it.
        skipped.get().findViewById(R.id.skipBtn).performClick();
        assertTrue(played(R.raw.se4));
        skipped.pause();
        assertNull(nextStoppedService());
        next(GameActivity.class);
        screen(Opening2Activity.class, null).pause();
        assertEquals(LocalService.class.getName(), nextStoppedService());
    }

    @Test
    public void gameSystemButtonOpensSettingsWithSaving() {
        ActivityController<GameActivity> controller = screen(GameActivity.class, null);
        // GameActivity starts LocalService on resume and stops it on pause. The settings screen it
        // opens shows save_btn and starts the service again.
        assertEquals(LocalService.class.getName(), nextStartedService());
        controller.get().findViewById(R.id.system_btn).performClick();
        assertTrue(played(R.raw.se4));
        controller.pause();
        assertEquals(LocalService.class.getName(), nextStoppedService());
        SystemActivity system = next(SystemActivity.class);
        assertEquals(View.VISIBLE, system.findViewById(R.id.save_btn).getVisibility());
        assertEquals(LocalService.class.getName(), nextStartedService());
    }
}
