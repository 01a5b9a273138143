package jp.eltebex.estive.android.input;

import android.view.KeyEvent;

/**
 * Stand-in for the engine's key input: BluetoothGameActivity posts the back and menu keys and
 * update() turns them into this frame's key states (1 = pressed this frame, 0 = not).
 */
public class KeyInput {

	public static boolean backKeyEnabled = true;
	public static boolean checked = true;
	public static boolean backEnabled = true;

	private static boolean backPosted;
	private static boolean menuPosted;
	private static int back;
	private static int menu;

	public static void post(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPosted = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuPosted = true;
		}
	}

	/** Takes the keys posted since the last frame. */
	public static void update() {
		back = backPosted ? 1 : 0;
		menu = menuPosted ? 1 : 0;
		backPosted = false;
		menuPosted = false;
	}

	public static int getBackKey() {
		return back;
	}

	public static int getBackState() {
		return back;
	}

	public static boolean isBackPressed() {
		return back == 1;
	}

	public static boolean isValid() {
		return back == 1;
	}

	public static int getMenuKey() {
		return menu;
	}
}
