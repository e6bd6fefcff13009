/*
 * Shows the congratulation screen and routes onward: the continue image opens LovheActivity, while
 * the back key returns to the esas menu. Both paths finish this screen, so it is not left on the
 * back stack.
 */
package telronia.oyun.yarishaq.herfler;

import telronia.oyun.yarishaq.login.esas;
import telronia.oyun.yarishaq.lovhe.LovheActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class Tebrik extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.custom_tebrik);
	        
	        // The cast assumes the davam view in custom_tebrik is an ImageView.
	        ImageView btn1 = (ImageView) findViewById( R.id.davam );
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Tebrik.this, LovheActivity.class);
					startActivity(i);
					finish();
				}
			});
	}
	
	// back button
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {   

			if (keyCode == KeyEvent.KEYCODE_BACK){
			
				startActivity(new Intent(Tebrik.this, esas.class));
				finish();
		         return true;
		    }

		    return super.onKeyDown(keyCode, event);
		}

}
