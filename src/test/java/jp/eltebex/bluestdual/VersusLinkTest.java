package jp.eltebex.bluestdual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.scene.GameScene;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.connection.BluetoothMatchActivity;
import jp.eltebex.estive.android.connection.ConnectThread;
import jp.eltebex.estive.android.peer.BluetoothPeer;

/**
 * A versus game: from the versus title this phone starts matching and joins the other phone, which
 * the BluetoothPeer stand-in plays on the other end of Robolectric's Bluetooth socket (it joins as
 * soon as the paired device exists).
 */
@RunWith(RobolectricTestRunner.class)
public class VersusLinkTest {

	private BluestGameActivity activity;
	private BluetoothDevice device;
	private BluetoothPeer peer;

	private static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	private void tap(int x, int y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(1);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frames(1);
	}

	@Before
	public void pairPeer() throws Exception {
		device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
		shadowOf(device).setName("peer");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		activity = Robolectric.buildActivity(BluestGameActivity.class).setup().get();
		// The device hands out one socket: the one the game will connect through.
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		peer = new BluetoothPeer(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(),
				BluetoothGameActivity.manager.getFrameLength());
		peer.start();
		frames(70);
		assertTrue(Base.scene instanceof GameScene);
	}

	@After
	public void leave() throws Exception {
		peer.interrupt();
		peer.join();
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectThread));
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** J5, J6: slot 4, yes on prompt 78, tap the peer on the match screen; linked, the game goes on to the wheel. */
	@Test
	public void matchingJoinsThePeerAndGoesOnToTheStageWheel() throws Exception {
		frames(15);
		tap(50, 430);
		tap(300, 240);
		frames(1);
		Intent match = shadowOf(activity).getNextStartedActivity();
		assertEquals(BluetoothMatchActivity.class.getName(), match.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(BluetoothMatchActivity.class, match).setup().get();
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("peer\n00:11:22:AA:BB:CC", list.getAdapter().getItem(0).toString());
		list.performItemClick(null, 0, 0);
		waitUntil(BluetoothManager::isConnected);
		assertTrue(screen.isFinishing());
		frames(22);
		assertEquals(2, AppFlags.currentScene);
		assertTrue(Base.scene instanceof WheelScene);
		frames(60);
		assertTrue(Base.scene instanceof WheelScene);
		assertTrue(BluetoothManager.isConnected());
		assertEquals(1, BattleSync.localPlayer);
	}
}
