/*
 * Ends itself as soon as it is created, without showing any layout.
 */
package telronia.oyun.yarishaq.login;

import android.app.Activity;
import android.os.Bundle;

public class FinActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

}
