/*
 * Checks LocalService and Global's sound switches. The service starts one looping player and
 * releases it on destroy, and it leaves the player null while bgm is off. playSE plays nothing
 * while se_flag is off.
 */
package biz.gardavan.bearslife2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MusicTest extends HostTest {

    @Test
    public void serviceLoopsTheBgmOnceAndReleasesItWhenStopped() {
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        // A second start command must reuse the same player rather than start another track.
        service.startCommand(0, 2);
        assertSame(player, service.get().player);
        service.destroy();
        // The END state shows that release() ran after stop().
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void serviceStaysSilentWithBgmOff() {
        global.bgm = false;
        assertNull(Robolectric.buildService(LocalService.class).create().startCommand(0, 1).get().player);
    }

    @Test
    public void soundEffectsStaySilentWithSeOff() {
        global.se_flag = false;
        global.playSE(0);
        global.playSE(4);
        assertFalse(played(R.raw.se0) || played(R.raw.se4));
    }
}
