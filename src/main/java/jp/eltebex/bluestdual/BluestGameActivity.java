/*
 * Runs the game as a Bluetooth game activity. It gives the framework an AppFlags base with sound
 * off and the multiplayer flag on, and saves the play frame when a pause comes from the activity
 * finishing.
 */
package jp.eltebex.bluestdual;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;

public class BluestGameActivity extends BluetoothGameActivity {

	private Base base;

	public BluestGameActivity() {
		base = new AppFlags(this, getIntent(), false, true);
	}

	@Override
	public Base getBase() {
		return base;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isFinishing()) {
			GameSave.savePlayFrame();
		}
	}

}
