/*
 * Keeps reminders in a local SQLite database, opened in onCreate and closed in onDestroy, and
 * lists their titles through a SimpleCursorAdapter. The menu's insert item opens a dialog. Its
 * confirm button stores a row and rebuilds the adapter over a new query so the row appears.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.R;

import android.app.Dialog;
import android.app.ListActivity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * The reminders saved in the app's database, and a form to add one.
 */
public class ReminderListActivity extends ListActivity {

	private SQLiteDatabase mDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_list);
		mDb = openOrCreateDatabase("reminders", MODE_PRIVATE, null);
		// IF NOT EXISTS lets this run on every launch. The _id column is needed because
		// CursorAdapter looks for a column with that name.
		mDb.execSQL("CREATE TABLE IF NOT EXISTS reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT)");
		fillData();
	}

	private void fillData() {
		// Only _id and title are selected, so body is stored but not listed. The last argument, 0,
		// passes no flags.
		setListAdapter(new SimpleCursorAdapter(this, R.layout.reminder_row,
				mDb.rawQuery("SELECT _id, title FROM reminders", null),
				new String[] { "title" }, new int[] { R.id.text1 }, 0));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_insert) {
			final Dialog form = new Dialog(this);
			form.setContentView(R.layout.reminder_edit);
			form.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String title = ((EditText) form.findViewById(R.id.title)).getText().toString();
					String body = ((EditText) form.findViewById(R.id.body)).getText().toString();
					// The typed text is passed as bound arguments, so quotes in it are stored as
					// text and not read as SQL.
					mDb.execSQL("INSERT INTO reminders (title, body) VALUES (?, ?)",
							new Object[] { title, body });
					Toast.makeText(ReminderListActivity.this, R.string.task_saved_message,
							Toast.LENGTH_SHORT).show();
					form.dismiss();
					// A fresh query is what shows the new row, because the earlier cursor does not
					// update itself.
					fillData();
				}
			});
			form.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate.
		mDb.close();
		super.onDestroy();
	}

}
