/*
 * Static helpers over one private SharedPreferences file. Each read fetches the file from the
 * Context. Each write opens an editor and commits it synchronously, so the value is stored by the
 * time the write returns.
 */
package telronia.oyun.yarishaq.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file.
 */
public class PreferenceConnector {

	private static final String PREF_NAME = "yarishaq";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A caller that puts several values on this editor must commit or apply it itself.
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	public static String readString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void writeString(Context context, String key, String value) {
		getEditor(context).putString(key, value).commit();
	}

	/**
	 * getInt throws ClassCastException if the key holds a value that is not an int.
	 */
	public static int readInteger(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static void writeInteger(Context context, String key, int value) {
		getEditor(context).putInt(key, value).commit();
	}

}
