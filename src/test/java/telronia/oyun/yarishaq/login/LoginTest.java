/*
 * Robolectric tests of the splash, login and register screens against the GameServer, with a fresh
 * Umumi before each test. They check that the splash hands over to login after a delay and that
 * back cancels it. They also check how the register form shows and hides its fields and that it
 * refuses a repeated name. Then they check a wrong and a right password and what a successful
 * login stores. Last, they check the toast shown when the server is down.
 */
package telronia.oyun.yarishaq.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import telronia.oyun.yarishaq.App;
import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.herfler.Umumi;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void newRun() throws Exception {
		App.newRun();
	}

	/**
	 * Returns the same screen so that a click can follow in one expression.
	 */
	private static login fill(login screen, String user, String password) {
		((EditText) screen.findViewById(R.id.et_un)).setText(user);
		((EditText) screen.findViewById(R.id.et_pw)).setText(password);
		return screen;
	}

	private static String error(login screen) {
		return ((TextView) screen.findViewById(R.id.tv_error)).getText().toString();
	}

	@Test
	public void splashShowsItsImageThenOpensLoginAfterThreeSecondsUnlessLeftByBack() throws Exception {
		yarishaq_start splash = Robolectric.buildActivity(yarishaq_start.class).setup().get();
		ImageView image = splash.findViewById(R.id.soz1);
		// getCreatedFromResId tells which drawable resource the image was loaded from.
		assertEquals(R.drawable.hack, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Nothing has started yet, because the delay has not passed.
		assertNull(App.next(splash));
		// A second splash is left by back and destroyed, so its pending hand-over must not start
		// login.
		ActivityController<yarishaq_start> left = Robolectric.buildActivity(yarishaq_start.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Waits past three seconds, then runs what is queued on the main looper.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(login.class.getName(), App.next(splash));
		assertTrue(splash.isFinishing());
		assertNull(App.next(left.get()));
	}

	@Test
	public void registerShowsTheMailFieldAndRefusesATakenName() throws Exception {
		login screen = fill(Robolectric.buildActivity(login.class).setup().get(), "aysel", "gizli");
		View mail = screen.findViewById(R.id.et_mail);
		assertEquals(View.GONE, mail.getVisibility());
		screen.findViewById(R.id.btn_qeyd).performClick();
		assertEquals(View.VISIBLE, mail.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.btn_login).getVisibility());
		((EditText) mail).setText("aysel@poct.example");
		screen.findViewById(R.id.btn_register).performClick();
		// The first register succeeds. Repeating it with the same name gives login_error.
		assertEquals(screen.getString(R.string.registered), error(screen));
		screen.findViewById(R.id.btn_register).performClick();
		assertEquals(screen.getString(R.string.login_error), error(screen));
		// btn_geri restores the login layout: the mail field and register button are hidden and
		// login is shown again.
		screen.findViewById(R.id.btn_geri).performClick();
		assertEquals(View.GONE, mail.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.btn_register).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
	}

	@Test
	public void loginChecksThePasswordRemembersTheUserAndFillsTheNextLoginScreen() throws Exception {
		login screen = fill(Robolectric.buildActivity(login.class).setup().get(), "Kamran", "parol");
		screen.findViewById(R.id.btn_qeyd).performClick();
		screen.findViewById(R.id.btn_register).performClick();
		// After registering, a wrong password shows wrong_login and starts no screen.
		fill(screen, "Kamran", "sehv").findViewById(R.id.btn_login).performClick();
		assertEquals(screen.getString(R.string.wrong_login), error(screen));
		assertNull(App.next(screen));

		fill(screen, "Kamran", "parol").findViewById(R.id.btn_login).performClick();
		assertEquals(esas.class.getName(), App.next(screen));
		// The typed name comes back lower-cased in usern and NAME, and the password is kept under
		// SURNAME.
		assertEquals("kamran", Umumi.getInstance().usern);
		assertEquals("kamran", PreferenceConnector.readString(screen, "NAME", null));
		assertEquals("parol", PreferenceConnector.readString(screen, "SURNAME", null));

		// A new login screen fills both fields from those preferences.
		login later = Robolectric.buildActivity(login.class).setup().get();
		assertEquals("kamran", ((EditText) later.findViewById(R.id.et_un)).getText().toString());
		assertEquals("parol", ((EditText) later.findViewById(R.id.et_pw)).getText().toString());
	}

	@Test
	public void aFailedRequestShowsItsExceptionAsAToast() throws Exception {
		// With the server stopped the request throws, so a toast shows the exception and no screen
		// starts.
		App.server.stop();
		try {
			login screen = fill(Robolectric.buildActivity(login.class).setup().get(), "a", "b");
			screen.findViewById(R.id.btn_login).performClick();
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Exception"));
			assertNull(App.next(screen));
		} finally {
			// Restarts the server for the tests that follow, even if an assertion failed.
			App.server = GameServer.start();
		}
	}

}
