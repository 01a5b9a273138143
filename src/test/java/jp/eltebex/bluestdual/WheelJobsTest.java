package jp.eltebex.bluestdual;

import static jp.eltebex.bluestdual.GameLoop.frames;
import static jp.eltebex.bluestdual.GameLoop.touch;
import static jp.eltebex.bluestdual.GameLoop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.OpponentSync;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.SoundSystem;
import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.connection.BluetoothMatchActivity;
import jp.eltebex.estive.android.connection.BluetoothServerThread;
import jp.eltebex.estive.android.connection.ManagedThread;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.NumberText;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.peer.BluetoothPeer;

/**
 * The stage wheel of a versus game, reached from the start through matching with the BluetoothPeer
 * stand-in, and worked with the slots: 1 (50,230) next stage, 2 (190,290) choose, 3 (250,430)
 * previous stage, 4 (50,430) equipment. Leaving the wheel is VersusTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WheelJobsTest.ListeningAdapter.class)
public class WheelJobsTest {

	/** Keeps the server socket that the match screen listens on, so that the other phone can connect. */
	@Implements(BluetoothAdapter.class)
	public static class ListeningAdapter extends ShadowBluetoothAdapter {
		static BluetoothServerSocket server;

		@Implementation
		protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
			return server = super.listenUsingRfcommWithServiceRecord(name, uuid);
		}
	}

	private BluestGameActivity activity;
	private BluetoothPeer peer;

	/** A tap, then the wheel comes to rest. */
	private void tap(int x, int y) {
		GameLoop.tap(activity, x, y);
		frames(8);
	}

	/**
	 * Starts the game, applies the settings on the versus title (the save is loaded by then), links
	 * as VersusTest does and waits on the wheel until it takes input. The peer is the host; where a
	 * job is the host's, this phone hosts instead: the peer connects to the match screen's socket.
	 */
	private void toWheel(boolean host, Runnable settings) throws Exception {
		BluetoothDevice device = GameLoop.pairedPeer();
		ActivityController<BluestGameActivity> game = Robolectric.buildActivity(BluestGameActivity.class).setup();
		activity = game.get();
		frames(70);
		settings.run();
		frames(15);
		tap(50, 430);
		tap(300, 240);
		game.pause();
		Activity screen = Robolectric.buildActivity(BluetoothMatchActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		BluetoothSocket socket = host ? shadowOf(ListeningAdapter.server).deviceConnected(device)
				: device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		peer = new BluetoothPeer(socket, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(),
				BluetoothGameActivity.manager.getFrameLength());
		peer.start();
		if (!host) {
			((ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
		}
		waitUntil(() -> BluetoothManager.isConnected() && screen.isFinishing());
		game.resume();
		frames(42);
		assertTrue(Base.scene instanceof WheelScene);
		played().clear();
	}

	@After
	public void leave() throws Exception {
		peer.interrupt();
		peer.join();
		// A client leaves the match screen's listener in accept(), which Robolectric's close() does
		// not wake as Android's does.
		Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof BluetoothServerThread)
				.forEach(Thread::interrupt);
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ManagedThread));
	}

	private static List<Integer> played() {
		return SoundSystem.instance.played;
	}

	private static boolean shown(int image) {
		for (int i = 0; i < GLSurfaceViewManager.renderList.size(); i++) {
			Sprite sprite = (Sprite) GLSurfaceViewManager.renderList.get(i);
			if (sprite.image != null && sprite.image.id == image && sprite.alpha > 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean shownNumber(long value) {
		for (int i = 0; i < GLSurfaceViewManager.renderList.size(); i++) {
			Object sprite = GLSurfaceViewManager.renderList.get(i);
			if (sprite instanceof NumberText && ((NumberText) sprite).value == value && ((Sprite) sprite).alpha > 0) {
				return true;
			}
		}
		return false;
	}

	private String openedUrl() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/** Slot 1 steps to the next open stage and the HUD shows its record; slot 3 steps back. */
	@Test
	public void slotsOneAndThreeBrowseTheStagesAndTheHudFollows() throws Exception {
		toWheel(true, () -> {
			GameSave.setStageOpenCount(3);
			GameSave.setBestTimeTotal(2, 4321000);
		});
		tap(50, 230);
		assertEquals(2, GameSave.getPlayStage());
		assertEquals(List.of(13), played());
		assertTrue(shownNumber(4321000));
		tap(250, 430);
		assertEquals(1, GameSave.getPlayStage());
		assertFalse(shownNumber(4321000));
	}

	/** A stage opened by the last fight is stepped to once, and the notice is used up. */
	@Test
	public void aNewlyOpenedStageIsSteppedToOnce() throws Exception {
		toWheel(false, () -> GameSave.setStageOpenCount(2));
		GameSave.setPlaying(true);
		frames(20);
		assertEquals(2, GameSave.getPlayStage());
		assertFalse(GameSave.isPlaying());
		assertEquals(List.of(13), played());
	}

	/** Slot 2 sets rounds 1 to 3, swaps settings with the other phone (here its echo) and fights. */
	@Test
	public void slotTwoSwapsSettingsWithTheOtherPhoneAndFights() throws Exception {
		toWheel(true, () -> GameSave.setSelectForce(1, 2, 3, 12));
		touch(activity, MotionEvent.ACTION_DOWN, 190, 290);
		assertEquals(List.of(17), played());
		assertEquals(1, GameSave.getSelectedMessage());
		assertEquals(3, GameSave.getSelectedSkill());
		assertFalse(GameSave.isTrialActive());
		assertEquals(3, AppFlags.getPendingScene());
		touch(activity, MotionEvent.ACTION_UP, 190, 290);
		frames(3);
		assertTrue(OpponentSync.isReady());
		assertEquals(12, OpponentSync.getSelectForceP());
		frames(10);
		assertTrue(Base.scene instanceof GameState);
		assertEquals(3, AppFlags.currentScene);
	}

	/** On the client: it cannot turn the wheel; slot 2 hands its settings to the host and fights its stage. */
	@Test
	public void aClientOnlyHandsItsSettingsOverAndFightsItsStage() throws Exception {
		toWheel(false, () -> {
			GameSave.setStageOpenCount(3);
			GameSave.setPlayStage(2);
			GameSave.setSelectForce(1, 2, 3, 8);
		});
		tap(50, 230);
		assertEquals(2, GameSave.getPlayStage());
		assertEquals(List.of(), played());
		tap(190, 290);
		assertEquals(8, OpponentSync.getSelectForceP());
		assertTrue(OpponentSync.isReady());
		frames(5);
		assertTrue(Base.scene instanceof GameState);
		assertEquals(2, GameState.stageIndex);
	}

	/**
	 * Gate ActSelect (a save setting): the toggle turns skip-intro on; slot 2 then opens
	 * the act wheel (slid off: its release would confirm at once), slot 3 wraps from act 1 to 4, and
	 * slot 2 starts there, act 4 being the results (0).
	 */
	@Test
	public void theActWheelChoosesTheActToStartFrom() throws Exception {
		toWheel(true, () -> GameSave.setActSelect(1));
		tap(610, 100);
		assertTrue(GameSave.isSkipIntro());
		touch(activity, MotionEvent.ACTION_DOWN, 190, 290);
		touch(activity, MotionEvent.ACTION_MOVE, 500, 290);
		touch(activity, MotionEvent.ACTION_UP, 500, 290);
		assertTrue(shown(ImageIds.MAP_CODE_1));
		assertEquals(-1, AppFlags.getPendingScene());
		tap(250, 430);
		tap(190, 290);
		assertEquals(0, GameSave.getSelectedMessage());
		assertEquals(0, GameSave.getStageIndex());
		assertEquals(3, AppFlags.getPendingScene());
	}

	/** Without the companion app, slot 4 offers its store page instead of the equipment panel. */
	@Test
	public void equipmentWithoutTheCompanionAppOffersItsStorePage() throws Exception {
		toWheel(false, () -> { });
		Locale locale = Locale.getDefault();
		try {
			tap(50, 430);
			assertEquals(List.of(17), played());
			assertTrue(Bonus.isBusy());
			tap(300, 240);
			assertEquals("https://play.google.com/store/apps/details?id=com.example.sequel", openedUrl());
			Locale.setDefault(Locale.JAPAN);
			tap(50, 430);
			tap(300, 240);
			assertEquals("https://play.google.com/store/apps/details?id=jp.example.sequel", openedUrl());
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** With the companion app, on the client: the panel's slot 1 steps the weapon type and slot 2 keeps it. */
	@Test
	public void theEquipmentPanelStepsTheWeaponTypeOnTheClient() throws Exception {
		PackageInfo companion = new PackageInfo();
		companion.packageName = "jp.eltebex.bluestcrest";
		companion.applicationInfo = new ApplicationInfo();
		companion.applicationInfo.dataDir = RuntimeEnvironment.getApplication().getDataDir() + "/companion";
		companion.applicationInfo.targetSdkVersion = 23;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);
		toWheel(false, () -> GameSave.setSelectForce(1, 2, 3, 16));
		tap(50, 430);
		frames(20);
		tap(50, 230);
		tap(190, 290);
		assertEquals(List.of(16, 13, 17), played());
		assertEquals(20, GameSave.getSelectForceP());
	}

	/** With gates StageEdit, ActSelect and EnemyLvSelect, each toggle flips its setting and its image. */
	@Test
	public void debugTogglesFlipTheirSettingsAndImages() throws Exception {
		toWheel(false, () -> {
			GameSave.setStageEdit(1);
			GameSave.setActSelect(1);
			GameSave.setEnemyLvSelect(1);
		});
		assertTrue(shown(ImageIds.TOGGLE_A_OFF));
		tap(490, 100);
		assertTrue(GameSave.isTouchDebugOn());
		assertTrue(shown(ImageIds.TOGGLE_A_ON));
		tap(610, 100);
		assertTrue(GameSave.isSkipIntro());
		assertTrue(shown(ImageIds.TOGGLE_B_ON));
		int[] modes = {1, 2, 0};
		for (int mode : modes) {
			tap(740, 100);
			assertEquals(mode, GameSave.getCurrentMode());
		}
		assertTrue(shown(ImageIds.TOGGLE_C_MODE0));
		tap(490, 100);
		assertFalse(GameSave.isTouchDebugOn());
	}

	/** Without the gates the toggle areas do nothing. */
	@Test
	public void theTogglesNeedTheirSaveSettings() throws Exception {
		toWheel(false, () -> { });
		tap(490, 100);
		tap(610, 100);
		tap(740, 100);
		assertFalse(GameSave.isTouchDebugOn());
		assertFalse(GameSave.isSkipIntro());
		assertEquals(0, GameSave.getCurrentMode());
	}

	/** Prompts 71 and 72 open the developer page when confirmed (nothing in the game opens them). */
	@Test
	public void developerPromptsOpenTheDeveloperPage() throws Exception {
		toWheel(false, () -> { });
		Bonus.open(72);
		tap(300, 240);
		assertEquals("http://developer.example", openedUrl());
		Bonus.open(71);
		tap(500, 240);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** With every stage open the wheel wraps: back from the first stage is the last, next from it the first. */
	@Test
	public void theWheelWrapsWhenEveryStageIsOpen() throws Exception {
		toWheel(true, () -> GameSave.setStageOpenCount(16));
		tap(250, 430);
		assertEquals(16, GameSave.getPlayStage());
		tap(50, 230);
		assertEquals(1, GameSave.getPlayStage());
		assertEquals(List.of(13, 13), played());
	}

	/**
	 * The open count bounds the wheel: a saved stage beyond it starts at the last open one, next
	 * stops there, and back from the first stage stops while a stage is closed.
	 */
	@Test
	public void theOpenCountBoundsTheWheel() throws Exception {
		toWheel(true, () -> {
			GameSave.setStageOpenCount(2);
			GameSave.setPlayStage(5);
		});
		assertEquals(2, GameSave.getPlayStage());
		tap(50, 230);
		assertEquals(2, GameSave.getPlayStage());
		tap(250, 430);
		tap(250, 430);
		assertEquals(1, GameSave.getPlayStage());
		assertEquals(List.of(13), played());
	}

	/** In the trial (saved trial mode, read at the start) a newly opened stage 4 is not stepped to from 3. */
	@Test
	public void theTrialStopsTheAdvanceAtStageThree() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("bcs", Context.MODE_PRIVATE).edit()
				.putInt("BluestSettingTrialMode", 1).commit();
		toWheel(false, () -> {
			GameSave.setStageOpenCount(4);
			GameSave.setPlayStage(3);
		});
		GameSave.setPlaying(true);
		frames(20);
		assertEquals(3, GameSave.getPlayStage());
		assertFalse(GameSave.isPlaying());
		assertEquals(List.of(), played());
	}
}
