package jp.eltebex.estive.android;

import android.content.Context;
import android.content.Intent;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;

/**
 * Stand-in for the engine's game base: the current scene and its state, which
 * BluetoothGameActivity's frame loop reads (state 0 = start the scene, 1 = running, 3 = change
 * requested). initialize() opens the app's preferences and the recording sound system.
 */
public class Base {

	public static Context context;
	public static Intent intent;
	public static int state;
	public static Scene scene;

	public void initialize() {
		PreferenceHolder.preferences = context.getSharedPreferences("bcs", Context.MODE_PRIVATE);
		SoundSystem.instance = new SoundSystem();
		GLSurfaceViewManager.renderList.clear();
		FrameClock.frameCount = 0;
	}

	public ConnectionConfig getConfig() {
		return new ConnectionConfig();
	}
}
