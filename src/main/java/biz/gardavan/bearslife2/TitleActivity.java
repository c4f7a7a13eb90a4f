/*
 * Title screen with three routes: a new game through TitleCallActivity, a saved game straight into
 * GameActivity, and the settings screen. All three reuse one Intent field. Start and load finish
 * this screen, while settings opens on top with caller set to TitleActivity, so SystemActivity
 * hides saving and leaves LocalService alone.
 */
package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class TitleActivity extends Activity {

    private ImageButton startBtn, loadBtn, systemBtn;
    private Global global;
    private Intent intent;
    private Save save;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_title);

        startBtn = findViewById(R.id.start_btn);
        loadBtn = findViewById(R.id.load_btn);
        systemBtn = findViewById(R.id.system_btn);

        global =(Global)this.getApplication();
		intent = new Intent();

        startBtn.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                global.playSE(0);
                global.onGlobalClear();
                // A new game first starts LocalService here; SystemActivity opened from this
                // screen does not start it.
                startService(new Intent(TitleActivity.this, LocalService.class));
                //次の画面へ遷移
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.TitleCallActivity");
                startActivity(intent);
                finish();
            }
        });

        save = new Save(this);
        loadBtn.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                // onGlobalClear runs before onLoad, so every value onLoad writes replaces what the
                // clear left, and values onLoad does not touch keep their cleared state.
                global.onGlobalClear();
                save.onLoad();
                global.playSE(0);
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.GameActivity");
                startActivity(intent);
                finish();
            }
        });

        systemBtn.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                global.playSE(4);
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.SystemActivity");
                intent.putExtra("caller","TitleActivity");
                // There is no finish() here, so closing the settings screen returns to this one.
                startActivity(intent);
            }
        });

	}

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        startBtn.setOnClickListener(null);
        loadBtn.setOnClickListener(null);
        systemBtn.setOnClickListener(null);
    }
}
