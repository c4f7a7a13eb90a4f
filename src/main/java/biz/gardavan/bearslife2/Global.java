package biz.gardavan.bearslife2;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Game state shared by every screen and stored by Save, the BGM and sound effect settings, and
 * the sound effects themselves.
 */
public class Global extends Application {

    /** Item slots; slot 0 is never stored. */
    public String[] items = new String[5];
    public int donguri_counter, useWire, kumaPosi;
    public boolean denchu, post, karasu, bearBtn, tanpopo, kanbanUra;
    public boolean donguri_price, donguri_woodbox, donguri_bearbtn, donguri_tanpopo, donguri_denchu;

    /** Settings: music and sound effects, both on when the app starts. */
    public boolean bgm = true;
    public boolean se_flag = true;

    SoundPool soundPool;
    /** Sound ids by effect number; an unloaded number stays 0, which plays nothing. */
    private int[] se = new int[5];

    @Override
    public void onCreate() {
        super.onCreate();
        onGlobalClear();
    }

    /** Sets the game state to the defaults Save.onLoad gives; bgm and se_flag stay as they are. */
    public void onGlobalClear() {
        for (int i = 0; i < items.length; i++) items[i] = "";
        donguri_counter = 1;
        useWire = 0;
        kumaPosi = 1;
        denchu = post = karasu = bearBtn = tanpopo = kanbanUra = false;
        donguri_price = donguri_woodbox = donguri_bearbtn = donguri_tanpopo = donguri_denchu = false;
    }

    public void loadSE(Context context) {
        soundPool = new SoundPool(se.length, AudioManager.STREAM_MUSIC, 0);
        se[0] = soundPool.load(context, R.raw.se0, 1);
        se[4] = soundPool.load(context, R.raw.se4, 1);
    }

    /** Plays sound effect n, only while se_flag is on. */
    public void playSE(int n) {
        if (se_flag) soundPool.play(se[n], 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
