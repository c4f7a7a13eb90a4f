package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * Game screen that loading and the opening lead to. It holds no game content yet, only the
 * system button that opens the settings with saving offered.
 */
public class GameActivity extends Activity {

    private ImageButton systemBtn;
    private Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game);

        systemBtn = findViewById(R.id.system_btn);
        global = (Global) this.getApplication();

        systemBtn.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                global.playSE(4);
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(), "biz.gardavan.bearslife2.SystemActivity");
                // Any caller but "TitleActivity" gets the save button in SystemActivity.
                intent.putExtra("caller", "GameActivity");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        startService(new Intent(this, LocalService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, LocalService.class));
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        systemBtn.setOnClickListener(null);
    }
}
