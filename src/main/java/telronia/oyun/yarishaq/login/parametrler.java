/*
 * Settings screen for the stored NAME and SURNAME values and three level checkboxes, all kept in
 * preferences through PreferenceConnector. init binds the views and loads the saved values. save
 * writes them, rebuilds Umumi's level string and returns to the menu, while reset clears only the
 * two text entries and reloads.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.herfler.Umumi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class parametrler extends Activity {

	EditText name;
	EditText surname;
	CheckBox level1,level2,level3;

	int level = 111;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parametrler);
		init();
		
	}

	private void init() {
		name = (EditText) findViewById(R.id.editTextName);
		surname = (EditText) findViewById(R.id.editTextSurName);

		level1 = (CheckBox) findViewById(R.id.level1);
		level2 = (CheckBox) findViewById(R.id.level2);
		level3 = (CheckBox) findViewById(R.id.level3);
		
		readPerson();
		
	}

	public void save(View view) {

		String nameText = name.getText().toString();
		String surnameText = surname.getText().toString();

		// Both values come from toString(), so these branches run on every save and an empty field
		// stores an empty string.
		if (nameText != null) {
			PreferenceConnector.writeString(this, "NAME",
					nameText);
		}

		if (surnameText != null) {
			PreferenceConnector.writeString(this, "SURNAME",
					surnameText);
		}
		
		// Each checkbox is stored as "1" or "0", so after this block all three keys exist.
		if (level1.isChecked()) {
			PreferenceConnector.writeString(this, "level1", "1");
		}	else 
			{PreferenceConnector.writeString(this, "level1", "0");}

		if (level2.isChecked()) {
			PreferenceConnector.writeString(this, "level2", "1");
		}	else 
			{PreferenceConnector.writeString(this, "level2", "0");}
		
		if (level3.isChecked()) {
			PreferenceConnector.writeString(this, "level3", "1");
		}	else 
			{PreferenceConnector.writeString(this, "level3", "0");}
		
		
		// Concatenates the three digits in order; with only level1 and level3 checked the result
		// is "101". Because all three keys were just written, no part can be null here.
		Umumi.getInstance().level=PreferenceConnector.readString(this,
				"level1", null)+PreferenceConnector.readString(this,
						"level2", null)+PreferenceConnector.readString(this,
								"level3", null);
		
		Log.i("image1+", Umumi.getInstance().level);
		
		
		Intent i = new Intent(parametrler.this, esas.class);
		startActivity(i);
		finish();
	}

	public void reset(View view) {
		// Two separate editors each commit one removal; the level keys are left untouched.
		PreferenceConnector.getEditor(this).remove("NAME").commit();
		PreferenceConnector.getEditor(this).remove("SURNAME").commit();

		readPerson();
	}

	private void readPerson() {
		
		name.setText(PreferenceConnector.readString(this, "NAME", null));
		surname.setText(PreferenceConnector.readString(this, "SURNAME", null));

		// Prefixing "" turns a missing value into the text "null", which fails the "1" test, so a
		// level that was never saved shows unchecked.
		String levelPref1 = "" + PreferenceConnector.readString(this,
				"level1", null);
		String levelPref2 = "" + PreferenceConnector.readString(this,
				"level2", null);
		String levelPref3 = "" + PreferenceConnector.readString(this,
				"level3", null);
		
		if (levelPref1.equals("1"))
		{
			level1.setChecked(true);
		} else {level1.setChecked(false);}
		
		if (levelPref2.equals("1"))
		{
			level2.setChecked(true);
		} else {level2.setChecked(false);}
		
		if (levelPref3.equals("1"))
		{
			level3.setChecked(true);
		} else {level3.setChecked(false);}
		
	}
	
	// back pressed
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {   

			if (keyCode == KeyEvent.KEYCODE_BACK){
			
				// Back discards unsaved edits and returns to the menu.
				startActivity(new Intent(parametrler.this, esas.class));
				finish();
		         return true;
		    }

		    return super.onKeyDown(keyCode, event);
		}
		
}
