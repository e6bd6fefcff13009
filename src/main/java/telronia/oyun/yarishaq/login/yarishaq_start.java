/*
 * Splash screen: fades its image in from 30% to full opacity over two seconds and holds the final
 * opacity. After three seconds it starts the login screen and finishes itself.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class yarishaq_start extends Activity {

	private Timer timer = new Timer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yarishaq_start);

		ImageView image = (ImageView) findViewById(R.id.soz1);

		AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
		anim.setDuration(2000);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);

		image.startAnimation(anim);

		// The animation belongs to the view, so the image set here fades in as well.
		image.setImageResource(R.drawable.hack);

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent(
						yarishaq_start.this,
						login.class);
				yarishaq_start.this.startActivity(intent);
				finish();
			}
		};
		timer.schedule(task, 3000);

	}

	// Leaving the splash cancels login's start, and ends the timer's thread once it has run.
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

}
