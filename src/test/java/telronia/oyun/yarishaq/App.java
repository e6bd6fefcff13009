package telronia.oyun.yarishaq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.GameServer;
import telronia.oyun.yarishaq.herfler.Umumi;

/** What the tests share: the stand-in server, following the app's own intents, and a finger. */
public final class App {

	public static GameServer server;

	/** Starts the stand-in if it isn't running, and gives Umumi a new run's state. */
	public static void newRun() throws Exception {
		if (server == null)
			server = GameServer.start();
		Constructor<Umumi> fresh = Umumi.class.getDeclaredConstructor();
		fresh.setAccessible(true);
		Field instance = Umumi.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, fresh.newInstance());
	}

	/** The class name of the activity that from started last, or null. */
	public static String next(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Starts the activity that from started, with its intent, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity(
				(Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	/** Presses back on screen. */
	public static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Runs the main looper until done, or 5 s pass. */
	public static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Drags a finger through root from the centre of one of its views to the centre of another. */
	public static void drag(View root, View from, View to) {
		int[] a = centreIn(root, from), b = centreIn(root, to);
		touch(root, MotionEvent.ACTION_DOWN, a[0], a[1]);
		touch(root, MotionEvent.ACTION_MOVE, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
		touch(root, MotionEvent.ACTION_MOVE, b[0], b[1]);
		touch(root, MotionEvent.ACTION_UP, b[0], b[1]);
	}

	private static int[] centreIn(View root, View v) {
		int[] p = new int[2], r = new int[2];
		v.getLocationInWindow(p);
		root.getLocationInWindow(r);
		return new int[] { p[0] - r[0] + v.getWidth() / 2, p[1] - r[1] + v.getHeight() / 2 };
	}

	/** One touch event at (x, y) of root, as a finger gives it. */
	public static void touch(View root, int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

}
