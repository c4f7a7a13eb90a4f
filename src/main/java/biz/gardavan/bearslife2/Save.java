/*
 * Persists the game state held in the Global application object to a private SharedPreferences
 * file named after the app_name string, and reads it back. onSave and onLoad walk the same keys in
 * the same order, so a field added to one must be added to the other with the same key and type.
 * onClear empties the whole file.
 */
package biz.gardavan.bearslife2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Save {
	private Activity mActivity ;
	private Context context;
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
    private Global global;


	// コンストラクタ 
	public Save(Activity _act){
		// メンバ変数に_actを代入
		mActivity = _act;	
		// アプリケーションのコンテキストを取得
		context = mActivity.getApplicationContext();
	
		String shared_prefs_name = mActivity.getResources().getString(R.string.app_name);
		pref = context.getSharedPreferences(shared_prefs_name,Context.MODE_PRIVATE);

        global = (Global)_act.getApplication();
	}
	
	// データセーブするメソッド 
	public void onSave(){

        // A new editor is made for each call; commit() below writes synchronously, so the sound
        // and toast come only after the data is stored.
        edit = pref.edit();

        // Items are stored under their index as a string key, starting at 1, so slot 0 is never
        // saved; with items.length 4 the keys are "1", "2" and "3".
        for(int i=1; i<global.items.length; i++){
            edit.putString(String.valueOf(i), global.items[i]);
        }

        edit.putInt("donguri_counter", global.donguri_counter);
        edit.putInt("useWire", global.useWire);
        edit.putInt("kumaPosi", global.kumaPosi);
        edit.putBoolean("denchu", global.denchu);

        edit.putBoolean("post", global.post);
        edit.putBoolean("karasu", global.karasu);
        edit.putBoolean("bearBtn", global.bearBtn);
        edit.putBoolean("tanpopo", global.tanpopo);
        edit.putBoolean("kanbanUra", global.kanbanUra);

        edit.putBoolean("donguri_price", global.donguri_price);
        edit.putBoolean("donguri_woodbox", global.donguri_woodbox);
        edit.putBoolean("donguri_bearbtn", global.donguri_bearbtn);
        edit.putBoolean("donguri_tanpopo", global.donguri_tanpopo);
        edit.putBoolean("donguri_denchu", global.donguri_denchu);
		
		// データ保存
		edit.commit();
        global.playSE(0);
		Toast.makeText(context, "data save", Toast.LENGTH_LONG).show();

	}//onSave() 

	// データロードするメソッド 
	public void onLoad(){

        // Missing keys fall back to defaults. Loading an empty file therefore gives blank items, a
        // donguri_counter and kumaPosi of 1, a useWire of 0 and every flag false. Unlike onSave,
        // this method plays no sound and shows no toast.
        for(int i=1; i<global.items.length; i++){
            global.items[i] = pref.getString(String.valueOf(i), "");
        }

        global.donguri_counter = pref.getInt("donguri_counter", 1);
        global.useWire = pref.getInt("useWire", 0);
        global.kumaPosi = pref.getInt("kumaPosi", 1);
        global.denchu = pref.getBoolean("denchu", false);

        global.post = pref.getBoolean("post", false);
        global.karasu = pref.getBoolean("karasu", false);
        global.bearBtn = pref.getBoolean("bearBtn", false);
        global.tanpopo = pref.getBoolean("tanpopo", false);
        global.kanbanUra = pref.getBoolean("kanbanUra", false);

        global.donguri_price = pref.getBoolean("donguri_price", false);
        global.donguri_woodbox = pref.getBoolean("donguri_woodbox", false);
        global.donguri_bearbtn = pref.getBoolean("donguri_bearbtn", false);
        global.donguri_tanpopo = pref.getBoolean("donguri_tanpopo", false);
        global.donguri_denchu = pref.getBoolean("donguri_denchu", false);
        }//onLoad()

    public void onClear(){

        // clear() on a fresh editor removes every key in this preferences file, and commit writes
        // that before the sound and toast.
        edit = pref.edit();
        edit.clear();
        edit.commit();
        global.playSE(0);
        Toast.makeText(context, "data erase", Toast.LENGTH_LONG).show();

    }//onClear()

}
