/*
 * Main menu: shows the stored score and sends the user to the game, the info screen, the reminder
 * list or, depending on the logged-in name, either LovheActivity or the settings screen. Each
 * button starts its target and finishes this menu, so a screen that comes back starts a fresh
 * esas, which reads the score again.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.HerflerActivity;
import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.herfler.Umumi;
import telronia.oyun.yarishaq.lovhe.LovheActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class esas extends Activity {

	ImageView bashla;
	ImageView btn2;
	ImageView btn3;
	ImageView btn_exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.esas);
	
		bashla = (ImageView) findViewById(R.id.btn_bashla);
		btn2 = (ImageView) findViewById(R.id.btn_chek);
		btn3 = (ImageView) findViewById(R.id.btn_3);
		btn_exit =(ImageView) findViewById(R.id.btn_exit);

		
		// The score is kept under "bal" and defaults to 0 when never saved; it is appended to the
		// bal string resource, so a score of 42 shows that label followed by 42.
		int bal = PreferenceConnector.readInteger(this, "bal", 0);
		TextView bal_txt = (TextView) findViewById(R.id.bal);
		String bal_t = (String)getText(R.string.bal);
		bal_txt.setText(bal_t.concat(String.valueOf(bal)));
		
		bashla.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(esas.this, HerflerActivity.class);
				startActivity(i);
				finish();
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(esas.this, melumat.class);
				startActivity(i);
				finish();
			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(esas.this, ReminderListActivity.class);
				esas.this.startActivity(intent);
				finish();
			}
		});
		
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// usern is filled by a successful login; an empty value here leads to the settings
				// branch.
				String v_login = Umumi.getInstance().usern;
				
				// Lowercasing first means "SH" and "Sh" match too; any other name, including an
				// empty one, opens the settings screen.
				if (v_login.toLowerCase().equals("sh") ) {  
					
					Intent i = new Intent(esas.this, LovheActivity.class);
					startActivity(i);
					finish();
					
				}else {
				
				Intent i = new Intent(esas.this, parametrler.class);
				startActivity(i);
				finish();
				
				}
			}
		});

	}
	
	// back button
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {   

			if (keyCode == KeyEvent.KEYCODE_BACK){
			
				// Leaving goes through FinActivity, which finishes at once, instead of plain back
				// navigation.
				Intent intent = new Intent(esas.this, FinActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
		         return true;
		    }

		    return super.onKeyDown(keyCode, event);
		}
	
}
