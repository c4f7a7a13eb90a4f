package biz.gardavan.bearslife2;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the BGM on a loop while Global.bgm is on. The screens start it on every resume and stop
 * it to silence the music.
 */
public class LocalService extends Service {

    MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (((Global) getApplication()).bgm && player == null) {
            player = MediaPlayer.create(this, R.raw.bgm);
            player.setLooping(true);
            player.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
