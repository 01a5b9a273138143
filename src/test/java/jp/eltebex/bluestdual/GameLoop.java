package jp.eltebex.bluestdual;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowBluetoothDevice;

/** What the job tests share: frames of the game loop, touches, and waits for the link's threads. */
final class GameLoop {

	private GameLoop() {
	}

	/** The other phone: a device named "peer", paired with this phone, whose Bluetooth is on. */
	static BluetoothDevice pairedPeer() {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
		shadowOf(device).setName("peer");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
		return device;
	}

	/** Runs n frames (33 ms each) on the main looper. */
	static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	/** One touch event in the game's 800x480 screen, then a frame. */
	static void touch(Activity activity, int action, int x, int y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		frames(1);
	}

	/** A tap: down, a frame, up, a frame. */
	static void tap(Activity activity, int x, int y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Waits up to 10 s for a condition that another thread makes true. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
