/*
 * Plays a timed intro scene and then opens GameActivity. Two alpha animations that keep alpha at 1
 * act only as timers: textAnim swaps a caption image every 3 s, and kumaAnim swaps a walking frame
 * every 120 ms. They coordinate through the shared counters text_counter and kuma_counter. Once
 * both sequences are done, fadeOut fades both views and launches the game, while the skip button
 * launches it at once. A banner ad and LocalService follow the activity lifecycle.
 */
package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Opening2Activity extends Activity {

    private int text_counter = 1;
    private int kuma_counter = 0;
    private Intent intent;
    private ImageView text, kuma;
    private AlphaAnimation textAnim, kumaAnim, fadeOut;
    private String packageName;
    private Activity activity;
    /**
     * Set just before leaving for GameActivity so that onPause leaves LocalService running; any
     * other pause stops it, and onResume starts it again.
     */
    private boolean skip;
    private Global global;
    private ImageButton skipBtn;
    private AdView adView;         /** The view to show the ad. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening2);

        // The banner is built in code and added to the adMob container; its resume, pause and
        // destroy calls below follow this activity's lifecycle.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = findViewById(R.id.adMob);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("A94A5A405BD2A60860BAC721B55274B9")
                .addTestDevice("8D4E2F4DD81DE1C3C154F5005082446C")
                .build());


        // One Intent is reused for both LocalService and GameActivity, so each use sets its
        // component right before the call that consumes it.
        intent = new Intent();
        global = (Global)this.getApplication();

        skipBtn = findViewById(R.id.skipBtn);
        skipBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.playSE(4);
                skip=true;
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.GameActivity");
                startActivity(intent);
                finish();
            }
        });

        // Holds full opacity for 3000 ms, fades over 1500 ms and stays invisible through
        // setFillAfter; its end is the normal route into the game.
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1500);
        fadeOut.setStartOffset(3000);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                skip=true;
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.GameActivity");
                startActivity(intent);
                finish();
            }
        });

        text = findViewById(R.id.opening2Img);
        kuma = findViewById(R.id.walkingImg);
        activity = this;
        packageName = this.getPackageName();

        // An alpha of 1 to 1 changes nothing visible, so the 3000 ms run is just a timer whose end
        // advances the caption.
        textAnim = new AlphaAnimation(1.0f, 1.0f);
        textAnim.setDuration(3000);
        text.startAnimation(textAnim);

        textAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                text_counter++;
                // Captions opening2_2 through opening2_6 are looked up by name, and each is shown
                // for one 3 s cycle; from text_counter 7 on, the branch below waits for the
                // walking sequence to finish.
                if (text_counter < 7) {
                    text.setImageResource(activity.getResources().getIdentifier("opening2_" + text_counter, "drawable", packageName));
                    text.startAnimation(textAnim);
                } else {
                    // kuma_counter passes 16 only after the walk has left its loop and stopped. At
                    // that point the final frames are fixed, both listeners are removed so that no
                    // further ticks arrive, and the single fadeOut instance drives both views.
                    // Otherwise the timer runs another 3 s and checks again.
                    if(kuma_counter > 16){
                        kumaAnim.setAnimationListener(null);
                        textAnim.setAnimationListener(null);
                        kuma.setImageResource(R.drawable.walking18);
                        text.setImageResource(R.drawable.opening2_7);
                        text.setAnimation(fadeOut);
                        kuma.setAnimation(fadeOut);
                        fadeOut.start();
                    } else {
                        text.startAnimation(textAnim);
                    }
                }
            }
        });

        kumaAnim = new AlphaAnimation(1.0f, 1.0f);
        kumaAnim.setDuration(120);
        kuma.startAnimation(kumaAnim);
        kumaAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                kuma_counter++;
                // While text_counter is below 6, the walk loops over walking1 to walking8, with
                // counter 9 wrapping to 1. From caption 6 on, it runs through walking9 to
                // walking17 and stops restarting at 17. Example: if caption 6 appears with the
                // counter at 3, 14 more ticks of 120 ms reach 17 in about 1.7 s, well inside that
                // caption's 3 s.
                if(kuma_counter > 8 && text_counter <6) kuma_counter = 1;
                kuma.setImageResource(activity.getResources().getIdentifier("walking" + kuma_counter, "drawable", packageName));
                if( kuma_counter < 17 ) kuma.startAnimation(kumaAnim);
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        adView.resume();
        intent.setClass(this, LocalService.class);
        activity.startService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
        if(!skip){
            intent.setClass(this, LocalService.class);
            activity.stopService(intent);
        }
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        adView.destroy();
        // With every listener detached, no animation end or click delivered after destroy can
        // advance frames or launch GameActivity.
        kumaAnim.setAnimationListener(null);
        textAnim.setAnimationListener(null);
        fadeOut.setAnimationListener(null);
        skipBtn.setOnClickListener(null);
    }
}
