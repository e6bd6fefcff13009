/*
 * Drives ReminderListActivity under Robolectric: a fresh list shows the no-reminders text in its
 * visible empty view, then two reminders are added through the insert menu's dialog form, after
 * which the empty view is gone and the rows show the titles in the order they were added. The add
 * helper repeats the whole user path for each reminder.
 */
package telronia.oyun.yarishaq.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telronia.oyun.yarishaq.herfler.R;

@RunWith(RobolectricTestRunner.class)
public class ReminderListActivityTest {

	/**
	 * Builds a new menu each call, because onOptionsItemSelected needs an item from a menu that
	 * onCreateOptionsMenu filled.
	 */
	private static void add(ReminderListActivity list, String title) {
		Menu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		list.onOptionsItemSelected(menu.findItem(R.id.menu_insert));
		// The form is whichever dialog opened last, so this must follow the menu selection.
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.title)).setText(title);
		((EditText) form.findViewById(R.id.body)).setText("sabah");
		form.findViewById(R.id.confirm).performClick();
		// The toast text is what proves each save went through.
		assertEquals(list.getString(R.string.task_saved_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theListShowsNoRemindersThenTheTwoAddedThroughTheForm() {
		ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
		TextView empty = list.findViewById(android.R.id.empty);
		assertEquals(list.getString(R.string.no_reminders), empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());
		add(list, "Kitab oxu");
		add(list, "Gül sula");
		// Without populating, the list view has no child rows and getChildAt returns nothing to
		// read.
		shadowOf(list.getListView()).populateItems();
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("Kitab oxu", ((TextView) list.getListView().getChildAt(0).findViewById(R.id.text1)).getText());
		assertEquals("Gül sula", ((TextView) list.getListView().getChildAt(1).findViewById(R.id.text1)).getText());
	}

}
