/*
 * Robolectric tests of the esas menu and the screens around it: melumat, parametrler,
 * ReminderListActivity, HerflerActivity, LovheActivity and FinActivity. Each test starts from a
 * fresh Umumi. A new menu is built for each button, since a press finishes the menu and App.next
 * takes its started intent.
 */
package telronia.oyun.yarishaq.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telronia.oyun.yarishaq.App;
import telronia.oyun.yarishaq.herfler.HerflerActivity;
import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.herfler.Umumi;
import telronia.oyun.yarishaq.lovhe.LovheActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void newRun() throws Exception {
		App.newRun();
	}

	private static esas menu() {
		return Robolectric.buildActivity(esas.class).setup().get();
	}

	/**
	 * Every menu button must finish the menu. Returns the class name of the screen it started.
	 */
	private static String pressed(esas menu, int button) {
		menu.findViewById(button).performClick();
		assertTrue(menu.isFinishing());
		return App.next(menu);
	}

	/** Clicks the button with that text, as its layout binds it. */
	private static void click(Activity screen, int text) {
		// Views are found by the text they show. get(0) throws if none shows it, and the first
		// match wins if several do.
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text),
				View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void menuShowsTheScoreAndItsButtonsOpenTheirScreens() throws Exception {
		// bal is written before the menu is built, since the menu reads it to show "Bal: 6".
		PreferenceConnector.writeInteger(RuntimeEnvironment.getApplication(), "bal", 6);
		esas menu = menu();
		assertEquals("Bal: 6", ((TextView) menu.findViewById(R.id.bal)).getText().toString());
		assertEquals(HerflerActivity.class.getName(), pressed(menu, R.id.btn_bashla));
		assertEquals(melumat.class.getName(), pressed(menu(), R.id.btn_3));
		assertEquals(ReminderListActivity.class.getName(), pressed(menu(), R.id.btn_exit));
		// btn_chek opens parametrler for a fresh usern, but LovheActivity when usern is "sh".
		assertEquals(parametrler.class.getName(), pressed(menu(), R.id.btn_chek));
		Umumi.getInstance().usern = "sh";
		assertEquals(LovheActivity.class.getName(), pressed(menu(), R.id.btn_chek));
	}

	@Test
	public void backOnTheMenuEndsTheAppThroughFinActivity() throws Exception {
		esas menu = menu();
		App.back(menu);
		assertTrue(menu.isFinishing());
		// Following the intent builds FinActivity, which is already finishing after setup.
		FinActivity fin = App.follow(menu);
		assertTrue(fin.isFinishing());
	}

	@Test
	public void settingsSaveTheLevelFlagsAndResetClearsNameAndSurname() throws Exception {
		parametrler settings = Robolectric.buildActivity(parametrler.class).setup().get();
		((EditText) settings.findViewById(R.id.editTextName)).setText("nigar");
		((EditText) settings.findViewById(R.id.editTextSurName)).setText("sirr");
		((CheckBox) settings.findViewById(R.id.level1)).setChecked(true);
		((CheckBox) settings.findViewById(R.id.level2)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.level3)).setChecked(true);
		click(settings, R.string.yadda_saxla);
		// One character per level box, in order: checked, unchecked, checked gives "101".
		assertEquals("101", Umumi.getInstance().level);
		assertEquals(esas.class.getName(), App.next(settings));

		// A new settings screen reloads the saved name and boxes.
		parametrler again = Robolectric.buildActivity(parametrler.class).setup().get();
		EditText name = again.findViewById(R.id.editTextName);
		assertEquals("nigar", name.getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.level1)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.level2)).isChecked());
		// erase empties both the name and the surname field.
		click(again, R.string.erase);
		assertEquals("", name.getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.editTextSurName)).getText().toString());
		App.back(again);
		assertEquals(esas.class.getName(), App.next(again));
	}

	@Test
	public void infoShowsItsTextAndBackReturnsToTheMenu() throws Exception {
		melumat info = Robolectric.buildActivity(melumat.class).setup().get();
		// melumat's content view holds its TextView as the first child.
		TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(info.getString(R.string.hello), text.getText().toString());
		App.back(info);
		assertEquals(esas.class.getName(), App.next(info));
	}

}
