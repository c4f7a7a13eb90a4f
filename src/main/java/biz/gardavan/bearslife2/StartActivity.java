/*
 * Shows a launch logo that fades in and out, then opens TitleActivity. onCreate sets up analytics,
 * a full-screen window and Global's sound loading once. onResume rebuilds and restarts the fade
 * each time, and the end flag tells onPause whether the sequence has already handed off.
 */
package biz.gardavan.bearslife2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tendcloud.tenddata.LYPlatformAnalyticsUtil;

public class StartActivity extends Activity {

    private ImageView logo;
    private ObjectAnimator fadeIn, fadeOut;
    private AnimatorSet fadeInOut;
    private boolean end=false; //フラグ：onPauseでAnimatorSetをキャンセルして大丈夫かチェック用
    private Global global;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Start analytics
        LYPlatformAnalyticsUtil.initLy(this);

        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// This must follow requestWindowFeature, which the framework rejects once content has been
		// set.
		setContentView(R.layout.activity_start);

        logo = findViewById(R.id.logo);
        global =(Global)this.getApplication();

        global.loadSE(getApplicationContext());
	}

    @Override
    protected void onResume(){
        super.onResume();


        // The logo fades in over 1 s, then fadeOut waits 1 s at full opacity and fades over 2 s,
        // giving about 4 s before the title opens.
        fadeIn = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f);
        fadeIn.setDuration(1000); //再生時間は1000msec =1秒

        fadeOut = ObjectAnimator.ofFloat(logo, "alpha", 1f, 0f);
        fadeOut.setDuration(2000);
        fadeOut.setStartDelay(1000);

        fadeInOut = new AnimatorSet();
        fadeInOut.play(fadeIn).before(fadeOut);
        fadeInOut.start();

        fadeInOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end=true;
                fadeInOut.addListener(null);
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.TitleActivity");
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause mid-sequence drops the pending hand-off; because onResume builds new animators,
        // returning replays the logo from the start.
        if(!end){
            fadeInOut.removeAllListeners(); // cancel() would run onAnimationEnd and open the title
            fadeInOut.cancel(); //アニメーションを止める
        }
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        // Listeners are removed again so that nothing fires after destroy.
        fadeInOut.removeAllListeners();
    }
}
