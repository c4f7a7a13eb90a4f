/*
 * Drives the settings screen, opened with caller GameActivity unless a test passes another. The
 * seek bar mirrors the music stream volume, and the BGM and SE buttons flip Global's flags along
 * with their images. The walkthrough button opens a view intent, save writes 18 keys, and only the
 * close button exits. Save.onClear empties the stored preferences, so onLoad gives defaults. Cases
 * opened from the title check that the music is neither restarted nor kept running.
 */
package biz.gardavan.bearslife2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as the game opens it, unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class SystemTest extends HostTest {

    private SystemActivity fromGame() {
        SystemActivity system = screen(SystemActivity.class, "GameActivity").get();
        // Drains the service start that opening the screen makes, so later nextStartedService
        // checks see only starts the test causes.
        nextStartedService();
        return system;
    }

    private SharedPreferences saved() {
        // Save data lives in the preferences file named after app_name, opened in private mode.
        return global.getSharedPreferences(global.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Test
    public void seekBarShowsAndSetsTheMusicVolume() {
        AudioManager audio = (AudioManager) global.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 and progress 2 are values within the stream's range. Together they check the
        // link in both directions.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        SeekBar bar = fromGame().findViewById(R.id.seekbar);
        assertEquals(5, bar.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bgmToggleStopsMusicAndRestartsItUnlessOpenedFromTheTitle() {
        ImageView bgm = fromGame().findViewById(R.id.bgm_btn);
        bgm.performClick();
        assertFalse(global.bgm);
        assertEquals(R.drawable.bgm_off, shown(bgm));
        // Turning BGM off stops LocalService. Turning it back on from the game starts the service
        // again.
        assertEquals(LocalService.class.getName(), nextStoppedService());
        bgm.performClick();
        assertTrue(global.bgm);
        assertEquals(R.drawable.bgm_on, shown(bgm));
        assertEquals(LocalService.class.getName(), nextStartedService());
        // From the title, toggling off and then on leaves bgm true but starts no service.
        ImageView fromTitle = screen(SystemActivity.class, "TitleActivity").get().findViewById(R.id.bgm_btn);
        fromTitle.performClick();
        fromTitle.performClick();
        assertTrue(global.bgm);
        assertNull(nextStartedService());
    }

    @Test
    public void seToggleSoundsOnlyOnEnabling() {
        ImageView se = fromGame().findViewById(R.id.se_btn);
        se.performClick();
        assertFalse(global.se_flag);
        assertEquals(R.drawable.se_off, shown(se));
        // se0 is expected only on enabling, since playSE stays silent while se_flag is off.
        assertFalse(played(R.raw.se0));
        se.performClick();
        assertTrue(global.se_flag);
        assertEquals(R.drawable.se_on, shown(se));
        assertTrue(played(R.raw.se0));
    }

    @Test
    public void walkthroughOpensItsPageInABrowser() {
        fromGame().findViewById(R.id.wt_btn).performClick();
        // The browser intent is an ACTION_VIEW with the walkthrough page as its data.
        Intent view = org.robolectric.Shadows.shadowOf(global).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://bearsgame.example/games/bearsLife2/bearsLife2_wt.php", view.getDataString());
    }

    @Test
    public void saveWritesEveryStoredField() {
        SystemActivity system = fromGame();
        // Only slots 1 to 4 are filled, because slot 0 is never stored.
        for (int i = 1; i < global.items.length; i++) global.items[i] = "item" + i;
        global.donguri_counter = 4;
        global.useWire = 2;
        global.kumaPosi = 3;
        global.denchu = global.post = global.karasu = global.bearBtn = global.tanpopo = global.kanbanUra = true;
        global.donguri_price = global.donguri_woodbox = global.donguri_bearbtn = true;
        global.donguri_tanpopo = global.donguri_denchu = true;
        system.findViewById(R.id.save_btn).performClick();
        Map<String, ?> all = saved().getAll();
        // The 18 entries are four item slots under keys "1" to "4", three counters and eleven
        // flags. All eleven flags are set true, so frequency counts 11.
        assertEquals(18, all.size());
        assertEquals(11, Collections.frequency(all.values(), true));
        assertEquals("item4", all.get("4"));
        assertEquals(4, all.get("donguri_counter"));
        assertEquals(2, all.get("useWire"));
        assertEquals(3, all.get("kumaPosi"));
        assertTrue(played(R.raw.se0));
        assertEquals("data save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheCloseButtonClosesAndItLeavesTheMusicOn() {
        ActivityController<SystemActivity> controller = screen(SystemActivity.class, "GameActivity");
        SystemActivity system = controller.get();
        // A full Back press, key down then key up, must leave the screen open.
        system.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        system.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(system.isFinishing());
        system.findViewById(R.id.close_btn).performClick();
        assertTrue(played(R.raw.se4));
        assertTrue(system.isFinishing());
        // Closing toward the game keeps LocalService running. Pausing a screen opened from the
        // title stops it.
        controller.pause();
        assertNull(nextStoppedService());
        screen(SystemActivity.class, "TitleActivity").pause();
        assertEquals(LocalService.class.getName(), nextStoppedService());
    }

    @Test
    public void clearErasesTheSaveSoTheNextLoadGivesDefaults() {
        Save save = new Save(fromGame());
        global.kumaPosi = 3;
        global.items[1] = "stick";
        global.post = true;
        save.onSave();
        // onClear runs after onSave, so the erase has stored data to remove.
        save.onClear();
        assertTrue(saved().getAll().isEmpty());
        assertEquals("data erase", ShadowToast.getTextOfLatestToast());
        // After the load the values match onGlobalClear: kumaPosi and donguri_counter are 1, items
        // are empty and flags are false.
        save.onLoad();
        assertEquals(1, global.kumaPosi);
        assertEquals(1, global.donguri_counter);
        assertEquals("", global.items[1]);
        assertFalse(global.post);
    }
}
