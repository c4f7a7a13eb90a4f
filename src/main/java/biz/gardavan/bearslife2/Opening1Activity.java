/*
 * Shows the first opening frame for three seconds, then starts Opening2Activity and finishes
 * itself, so Back from the second opening does not land here. A listener on a no-op alpha
 * animation drives the timing, and onDestroy detaches it.
 */
package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * First opening scene. Its frame holds for 3 s, then Opening2Activity opens.
 */
public class Opening1Activity extends Activity {

    private AlphaAnimation frameAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening1);

        // An alpha from 1 to 1 changes nothing visible; it only times the 3000 ms hold.
        frameAnim = new AlphaAnimation(1.0f, 1.0f);
        frameAnim.setDuration(3000);
        frameAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            // Runs once when the 3000 ms hold ends. It opens the next scene before finish()
            // removes this one.
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.Opening2Activity");
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.opening1Img).startAnimation(frameAnim);
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        // Clearing the listener means an animation that ends after this activity is destroyed can
        // no longer call back into it.
        frameAnim.setAnimationListener(null);
    }
}
