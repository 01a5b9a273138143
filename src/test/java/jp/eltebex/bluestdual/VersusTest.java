package jp.eltebex.bluestdual;

import static jp.eltebex.bluestdual.GameLoop.frames;
import static jp.eltebex.bluestdual.GameLoop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.OutputStream;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.common.ByteConverter;
import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.connection.BluetoothMatchActivity;
import jp.eltebex.estive.android.connection.ConnectThread;
import jp.eltebex.estive.android.peer.BluetoothPeer;

/**
 * The versus title and the Bluetooth link. The other phone is the BluetoothPeer stand-in on the
 * other end of Robolectric's Bluetooth socket; it joins as soon as the paired device exists, and
 * interrupting it is the other phone leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VersusTest {

	private ActivityController<BluestGameActivity> game;
	private BluestGameActivity activity;
	private BluetoothSocket socket;
	private BluetoothPeer peer;

	private void touch(int action, int x, int y) {
		GameLoop.touch(activity, action, x, y);
	}

	private void tap(int x, int y) {
		GameLoop.tap(activity, x, y);
	}

	/** Boots to the versus title's first frame, with the peer paired and waiting. */
	@Before
	public void pairPeer() throws Exception {
		BluetoothDevice device = GameLoop.pairedPeer();
		game = Robolectric.buildActivity(BluestGameActivity.class).setup();
		activity = game.get();
		// The device hands out one socket: the one the game will connect through.
		socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		peer = new BluetoothPeer(socket, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(),
				BluetoothGameActivity.manager.getFrameLength());
		peer.start();
		for (int i = 0; i < 100 && AppFlags.currentScene != 5; i++) {
			frames(1);
		}
		assertEquals(5, AppFlags.currentScene);
	}

	@After
	public void leave() throws Exception {
		peer.interrupt();
		peer.join();
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectThread));
	}

	/** Slot 4, yes on prompt 78, the peer tapped on the match screen, then the stage wheel. */
	private void linkToTheWheel() throws Exception {
		frames(15);
		tap(50, 430);
		tap(300, 240);
		frames(1);
		Intent match = shadowOf(activity).getNextStartedActivity();
		assertEquals(BluetoothMatchActivity.class.getName(), match.getComponent().getClassName());
		game.pause();
		Activity screen = Robolectric.buildActivity(BluetoothMatchActivity.class, match).setup().get();
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("peer\n00:11:22:AA:BB:CC", list.getAdapter().getItem(0).toString());
		list.performItemClick(null, 0, 0);
		waitUntil(() -> BluetoothManager.isConnected() && screen.isFinishing());
		game.resume();
		frames(22);
		assertEquals(2, AppFlags.currentScene);
		assertTrue(Base.scene instanceof WheelScene);
	}

	/** The peer leaves; the game is back on the versus title with connectState, then at its frame 10. */
	private void peerLeavesAndTheTitleComesWith(int connectState) throws Exception {
		peer.interrupt();
		waitUntil(() -> !BluetoothManager.isConnected());
		frames(2);
		assertEquals(5, AppFlags.currentScene);
		assertEquals(connectState, BattleSync.connectState);
		frames(9);
	}

	@Test
	public void matchingJoinsThePeerAndGoesOnToTheStageWheel() throws Exception {
		linkToTheWheel();
		frames(60);
		assertTrue(Base.scene instanceof WheelScene);
		assertTrue(BluetoothManager.isConnected());
		assertEquals(1, BattleSync.localPlayer);
	}

	/** No notice at frame 10; with ads on, slot 5 answers a touch from frame 30 on. */
	@Test
	public void titleIdlesAndShowsSlot5FromFrame30WithAds() {
		assertTrue(MovieLinks.showAds);
		touch(MotionEvent.ACTION_DOWN, 750, 50);
		frames(27);
		assertNotEquals(5, BattleSync.frameHistory[0][0]);
		frames(1);
		assertEquals(5, BattleSync.frameHistory[0][0]);
		assertNull(ShadowToast.getLatestToast());
	}

	/** In a versus battle the title tells of the Bluetooth error. */
	@Test
	public void linkLostInABattleReturnsToTheTitleWithABluetoothError() throws Exception {
		linkToTheWheel();
		frames(16);
		tap(190, 290);
		frames(15);
		assertTrue(Base.scene instanceof GameState);
		peerLeavesAndTheTitleComesWith(2);
		assertEquals("通信エラーが発生しました。(Bluetooth)", ShadowToast.getTextOfLatestToast());
		assertEquals(0, BattleSync.connectState);
	}

	/** On the wheel a lost link is state 1: back to the title, which shows no notice. */
	@Test
	public void linkLostOnTheWheelReturnsToTheTitleSilently() throws Exception {
		linkToTheWheel();
		peerLeavesAndTheTitleComesWith(1);
		assertEquals(0, BattleSync.connectState);
		assertNull(ShadowToast.getLatestToast());
	}

	/** A frame of another app version on the wheel: the end frame goes out and the title says why. */
	@Test
	public void anotherAppVersionEndsTheLinkWithAVersionNotice() throws Exception {
		linkToTheWheel();
		BluetoothManager manager = BluetoothGameActivity.manager;
		waitUntil(() -> manager.getRemoteCounter() == manager.getLocalCounter());
		byte[] frame = new byte[manager.getFrameLength()];
		ByteConverter.writeInt(frame, 0, manager.getLocalCounter());
		frame[4] = 12;
		frame[8] = 2;
		OutputStream toPhone = shadowOf(socket).getInputStreamFeeder();
		toPhone.write(frame);
		toPhone.flush();
		waitUntil(() -> !BluetoothManager.isVersionMatch());
		frames(2);
		assertEquals(5, AppFlags.currentScene);
		assertEquals(3, BattleSync.connectState);
		peer.join(10000);
		assertFalse(peer.isAlive());
		frames(9);
		assertEquals("通信相手とアプリバージョンが違います。アプリバージョンの統一をお願いします。", ShadowToast.getTextOfLatestToast());
	}

	/** On the client: leaving the wheel (slot 6) goes back to the title, which ends the link and stays. */
	@Test
	public void leavingTheWheelEndsTheLinkOnTheTitle() throws Exception {
		linkToTheWheel();
		frames(16);
		tap(750, 430);
		frames(22);
		assertEquals(5, AppFlags.currentScene);
		peer.join(10000);
		assertFalse(peer.isAlive());
		assertFalse(BluetoothManager.isConnected());
		frames(40);
		assertEquals(5, AppFlags.currentScene);
	}
}
