/*
 * Shows the melumat layout; the back key starts the esas menu and finishes this screen rather than
 * popping back, since the menu finished itself when it opened this one.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class melumat extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.melumat);
	       
	}

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {   

				if (keyCode == KeyEvent.KEYCODE_BACK){
				
					startActivity(new Intent(melumat.this, esas.class));
					finish();
			         return true;
			    }

			    return super.onKeyDown(keyCode, event);
			}

}
