/*
 * Settings screen for background music, sound effects, volume, saving and an external web page.
 * The volume slider works directly on AudioManager. The toggles write global.bgm and
 * global.se_flag, and the bgm toggle also starts or stops LocalService. When the caller extra is
 * TitleActivity, the service is not started and the save button is hidden. Leaving through
 * closeBtn sets closeFlag so that onPause leaves the service running; any other pause stops it.
 */
package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

public class SystemActivity extends Activity {

    private Global global;
    private ImageView bgmBtn,seBtn;
    private ImageButton closeBtn,saveBtn,wtBtn;
    private Boolean closeFlag = false;
    private Save save;
    private Intent intent;
    private String caller;
    private AudioManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);

        global =(Global)this.getApplication();
        intent = new Intent();

        bgmBtn = findViewById(R.id.bgm_btn);
        seBtn = findViewById(R.id.se_btn);
        saveBtn = findViewById(R.id.save_btn);
        wtBtn = findViewById(R.id.wt_btn);
        closeBtn = findViewById(R.id.close_btn);

        save = new Save(this);

        manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        SeekBar seekbar = findViewById(R.id.seekbar);
        int maxVol = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The slider's range is the device's maximum STREAM_MUSIC index and its starting point is
        // the current index, so slider positions map one to one onto volume steps.
        int vol = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekbar.setProgress(vol);
        seekbar.setMax(maxVol);
        // イベント追加
        seekbar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    // Flag 0 changes the volume without showing the system volume panel or playing
                    // a sound.
                    public void onProgressChanged(SeekBar seekBar,
                                                  int latestProgress, boolean fromUser) {
                        // つまみがドラッグされると呼ばれる
                        manager.setStreamVolume(AudioManager.STREAM_MUSIC, latestProgress, 0);
                    }
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // つまみがタッチされた時に呼ばれる
                    }
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // つまみがリリースされた時に呼ばれる
                    }
                });

    }

    @Override
    protected void onResume(){
        super.onResume();

        // Listeners are attached in onResume, so they are set again after every resume; closing
        // detaches them all before finish.
        closeBtn.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                global.playSE(4);
                bgmBtn.setOnClickListener(null);
                closeBtn.setOnClickListener(null);
                saveBtn.setOnClickListener(null);
                wtBtn.setOnClickListener(null);
                seBtn.setOnClickListener(null);
                closeFlag = true;
                finish();
            }
        });

        // The field now holds the launching intent, which the service start and stop calls below
        // reuse after setting its class.
        intent = getIntent();
        caller = intent.getStringExtra("caller");

        // From the title, LocalService is left alone; from any other caller, including one with no
        // extra, it is started on each resume.
        if(!"TitleActivity".equals(caller)){
            startService(new Intent(this, LocalService.class));
        }

        if( global.bgm ){
            bgmBtn.setImageResource(R.drawable.bgm_on);
        } else {
            bgmBtn.setImageResource(R.drawable.bgm_off);
        }
        bgmBtn.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                global.playSE(4);
                if (global.bgm) {
                    global.bgm = false;
                    bgmBtn.setImageResource(R.drawable.bgm_off);
                    intent.setClass(SystemActivity.this, LocalService.class);
                    stopService(intent);
                } else {
                    global.bgm = true;
                    bgmBtn.setImageResource(R.drawable.bgm_on);
                    // Turning bgm on starts the service only away from the title; from the title,
                    // only the flag is stored.
                    if(!"TitleActivity".equals(caller)){
                        intent.setClass(SystemActivity.this, LocalService.class);
                        startService(intent);
                    }
                }
            }
        });

        if( global.se_flag ){
            seBtn.setImageResource(R.drawable.se_on);
        } else {
            seBtn.setImageResource(R.drawable.se_off);
        }
        seBtn.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                if(global.se_flag){
                    global.se_flag = false;
                    seBtn.setImageResource(R.drawable.se_off);
                } else {
                    global.se_flag = true;
                    // The call comes after se_flag is set, while the off branch makes no playSE
                    // call at all.
                    global.playSE(0);
                    seBtn.setImageResource(R.drawable.se_on);
                }
            }
        });

        wtBtn.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                Uri uri = Uri.parse("http://bearsgame.example/games/bearsLife2/bearsLife2_wt.php");
                // Opens the fixed web page in whatever app handles ACTION_VIEW for that address.
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);

            }
        });

        // When opened from the title, the save button is hidden and given no listener, so
        // save.onSave() is reachable only from other callers.
        if("TitleActivity".equals(caller)){
            saveBtn.setVisibility(View.INVISIBLE);
        } else {
            saveBtn.setOnClickListener(new View.OnClickListener () {
                public void onClick(View v) {
                    save.onSave();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause not caused by closeBtn, such as opening the web page or going Home, stops
        // LocalService; onResume restarts it for non-title callers.
        if(!closeFlag){
            intent.setClass(this, LocalService.class);
            stopService(intent);
        }
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as unhandled without calling super.onKeyDown, so the default key
        // handling that method provides is skipped.
        return false;
    }
}
