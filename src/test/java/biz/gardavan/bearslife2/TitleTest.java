/*
 * Checks the title screen's three buttons. Start clears the game state but keeps the bgm setting,
 * starts LocalService and opens the title call. Load restores a save and opens the game. System
 * opens the settings with caller TitleActivity, with saving hidden and no music started.
 */
package biz.gardavan.bearslife2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest extends HostTest {

    @Test
    public void newGameClearsTheStateStartsMusicAndOpensTheTitleCall() {
        TitleActivity title = screen(TitleActivity.class, null).get();
        global.items[2] = "acorn";
        global.kumaPosi = 3;
        global.tanpopo = true;
        // bgm is off before the click and must stay off, showing that the clear leaves settings
        // alone. LocalService is still started regardless.
        global.bgm = false;
        title.findViewById(R.id.start_btn).performClick();
        assertTrue(played(R.raw.se0));
        assertEquals("", global.items[2]);
        assertEquals(1, global.kumaPosi);
        assertFalse(global.tanpopo);
        assertFalse(global.bgm);
        assertEquals(LocalService.class.getName(), nextStartedService());
        assertTrue(title.isFinishing());
        next(TitleCallActivity.class);
    }

    @Test
    public void loadBringsBackWhatWasSavedAndOpensTheGame() {
        TitleActivity title = screen(TitleActivity.class, null).get();
        global.items[1] = "stick";
        global.items[4] = "key";
        global.donguri_counter = 7;
        global.useWire = 2;
        global.kanbanUra = true;
        global.donguri_denchu = true;
        new Save(title).onSave();
        // Clearing between save and load makes every asserted value come from the save, not from
        // memory.
        global.onGlobalClear();
        title.findViewById(R.id.load_btn).performClick();
        assertEquals("stick", global.items[1]);
        assertEquals("key", global.items[4]);
        assertEquals(7, global.donguri_counter);
        assertEquals(2, global.useWire);
        // kumaPosi was never changed, so it reads back as its default of 1.
        assertEquals(1, global.kumaPosi);
        assertTrue(global.kanbanUra && global.donguri_denchu);
        // donguri_tanpopo was never set, so it must come back false.
        assertFalse(global.donguri_tanpopo);
        assertTrue(played(R.raw.se0));
        assertTrue(title.isFinishing());
        next(GameActivity.class);
    }

    @Test
    public void settingsFromTheTitleOfferNoSavingAndNoMusic() {
        TitleActivity title = screen(TitleActivity.class, null).get();
        title.findViewById(R.id.system_btn).performClick();
        assertTrue(played(R.raw.se4));
        assertFalse(title.isFinishing());
        SystemActivity system = next(SystemActivity.class);
        assertEquals("TitleActivity", system.getIntent().getStringExtra("caller"));
        assertEquals(View.INVISIBLE, system.findViewById(R.id.save_btn).getVisibility());
        // Opening the settings from the title must not start a service.
        assertNull(nextStartedService());
    }
}
