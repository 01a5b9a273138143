package jp.eltebex.estive.android;

import android.content.SharedPreferences;

/** Stand-in for the engine's preference holder: the app's preferences, opened by Base.initialize(). */
public class PreferenceHolder {

	public static SharedPreferences preferences;
}
