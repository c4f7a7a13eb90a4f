/*
 * Shows the title art with a short fade in, hold and fade out, then opens Opening1Activity.
 * onResume rebuilds the animators each time, so pausing and resuming replays the whole sequence.
 * onPause always cancels the sequence, removing the hand-off listener first.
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

public class TitleCallActivity extends Activity {

    private ImageView title;
    private ObjectAnimator fadeIn, fadeOut;
    private AnimatorSet fadeInOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_titlecall);

        title = findViewById(R.id.title_call);
    }

    @Override
    protected void onResume(){
        super.onResume();
        fadeIn = ObjectAnimator.ofFloat(title, "alpha", 0f, 1f);
        fadeIn.setDuration(1000); //再生時間は1000msec =1秒

        // Runs after fadeIn: a 1 s hold, then a 1 s fade, for about 3 s in total.
        fadeOut = ObjectAnimator.ofFloat(title, "alpha", 1f, 0f);
        fadeOut.setDuration(1000);
        fadeOut.setStartDelay(1000);

        fadeInOut = new AnimatorSet();
        fadeInOut.play(fadeIn).before(fadeOut);
        fadeInOut.start();

        // The hand-off listens on fadeOut alone rather than on the set, which is why onPause and
        // onDestroy remove listeners from fadeOut.
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.Opening1Activity");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        fadeOut.removeAllListeners(); // cancel() would run onAnimationEnd and open the next screen
        fadeInOut.cancel(); //アニメーションを止める
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        fadeOut.removeAllListeners();
    }
}
