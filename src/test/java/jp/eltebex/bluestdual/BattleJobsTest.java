package jp.eltebex.bluestdual;

import static jp.eltebex.bluestdual.GameLoop.frames;
import static jp.eltebex.bluestdual.GameLoop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.battle.StageCursor;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.SoundSystem;
import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.connection.BluetoothMatchActivity;
import jp.eltebex.estive.android.connection.ConnectThread;
import jp.eltebex.estive.android.peer.BluetoothPeer;

/**
 * The battle (scene 3) of a versus game, reached from the start: this phone (the client) matches
 * the BluetoothPeer stand-in (the host, whose player1 mirrors this phone's player2) and chooses a
 * stage on the wheel with slot 2.
 * Slots in 800x480: 1 (50,230), 2 (190,290), 3 (250,430); a prompt's yes is its left half.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {

	private BluestGameActivity activity;
	private BluetoothPeer peer;

	private void touch(int action, int x, int y) {
		GameLoop.touch(activity, action, x, y);
	}

	private void tap(int x, int y) {
		GameLoop.tap(activity, x, y);
	}

	private void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(1);
	}

	private static int lastSound() {
		List<Integer> played = SoundSystem.instance.played;
		return played.get(played.size() - 1);
	}

	/** Boots, matches the peer from the versus title (slot 4, yes, the peer in the list) and waits on the wheel. */
	@Before
	public void reachTheWheel() throws Exception {
		BluetoothDevice device = GameLoop.pairedPeer();
		activity = Robolectric.buildActivity(BluestGameActivity.class).setup().get();
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		peer = new BluetoothPeer(socket, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(),
				BluetoothGameActivity.manager.getFrameLength());
		peer.start();
		frames(85);
		tap(50, 430);
		tap(300, 240);
		frames(1);
		Intent match = shadowOf(activity).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(BluetoothMatchActivity.class, match).setup().get();
		((ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
		waitUntil(BluetoothManager::isConnected);
		frames(40);
		assertTrue(Base.scene instanceof WheelScene);
	}

	@After
	public void leave() throws Exception {
		peer.interrupt();
		peer.join();
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectThread));
	}

	/** Slot 2 on the wheel: the chosen stage's first round. */
	private void fight() {
		tap(190, 290);
		frames(40);
		assertTrue(Base.scene instanceof GameState);
	}

	/** Back after frame 15 of the battle, yes on the prompt: the wheel again. */
	private void quit() {
		frames(20);
		key(KeyEvent.KEYCODE_BACK);
		tap(300, 240);
		frames(40);
		assertTrue(Base.scene instanceof WheelScene);
	}

	/**
	 * The act wheel (needs GameSave.setActSelect(1) before the wheel and a stage fought before, so
	 * that the client has sent its settings): the skip toggle, slot 2 released off the button, the
	 * given slot taps (slot 1 next act, slot 3 previous; it starts on the last act), slot 2 again.
	 */
	private void chooseAct(int... slots) {
		frames(20);
		tap(610, 100);
		touch(MotionEvent.ACTION_DOWN, 190, 290);
		touch(MotionEvent.ACTION_MOVE, 400, 100);
		touch(MotionEvent.ACTION_UP, 400, 100);
		frames(20);
		for (int slot : slots) {
			tap(slot == 1 ? 50 : 250, slot == 1 ? 230 : 430);
			frames(10);
		}
		fight();
	}

	/** The act wheel on, a stage fought and quit (see chooseAct), then the act the slots choose. */
	private void playAct(int... slots) {
		GameSave.setActSelect(1);
		fight();
		quit();
		chooseAct(slots);
	}

	/** Slot 1 (left) or 3 (right) on screen. */
	private void slot(int action, int slot) {
		touch(action, slot == 1 ? 50 : 250, slot == 1 ? 230 : 430);
	}

	/**
	 * Plays the round to its end like a player: answers a bonus prompt no, runs at the nearest
	 * enemy and slides from the direction slot onto slot 2 (a dash attack), then walks to a dropped
	 * key and at last into the opened goal.
	 */
	private void winRound() {
		int round = GameState.round;
		int held = 0;
		for (int i = 0; i < 2000 && Base.scene instanceof GameState && GameState.round == round; i++) {
			BattleUnit me = GameState.player2;
			int x = -1;
			boolean enemy = false;
			for (int j = 0; j < GameState.leftUnits.size(); j++) {
				BattleUnit unit = (BattleUnit) GameState.leftUnits.get(j);
				if (unit.hp > 0 && (x < 0 || Math.abs(unit.posX - me.posX) < Math.abs(x - me.posX))) {
					x = unit.posX;
					enemy = true;
				}
			}
			for (int j = 0; x < 0 && j < GameState.neutralItems.size(); j++) {
				Sprite item = (Sprite) GameState.neutralItems.get(j);
				x = item.type == 4 ? item.x + 200 : x;
			}
			for (int j = 0; x < 0 && j <= GameState.maxX / 60; j++) {
				x = GameState.mapCells[j].topType == 16 ? j * 60 + 30 : x;
			}
			int want = x < me.posX ? 1 : 3;
			if (Bonus.isBusy()) {
				tap(500, 240);
			} else if (held != want && held != 0) {
				slot(MotionEvent.ACTION_UP, held);
				held = 0;
			} else if (held != want) {
				slot(MotionEvent.ACTION_DOWN, want);
				held = want;
			} else if (enemy && Math.abs(x - me.posX) < 150) {
				touch(MotionEvent.ACTION_MOVE, 190, 290);
				frames(3);
				touch(MotionEvent.ACTION_UP, 190, 290);
				frames(10);
				held = 0;
			} else {
				frames(1);
			}
		}
	}

	/**
	 * The battle runs frame after frame; holding slot 3 walks the local player2 right, and the
	 * peer's player1 with it, to the end of the stage; slot 2 starts an attack. (Round 1 of stage
	 * 0's data has no goal; the round's end is played in round 2 below.)
	 */
	@Test
	public void theBattleRunsAndTheUnitsWalkOnSlotThree() {
		fight();
		assertEquals(0, GameState.gameMode);
		assertEquals(1, GameState.round);
		int x1 = GameState.player1.posX;
		int x2 = GameState.player2.posX;
		touch(MotionEvent.ACTION_DOWN, 250, 430);
		frames(20);
		assertTrue(GameState.player2.posX > x2 + 200);
		assertEquals(GameState.player1.posX - x1, GameState.player2.posX - x2);
		// on to the end of the stage
		frames(60);
		assertEquals(GameState.maxX, GameState.player2.posX);
		touch(MotionEvent.ACTION_UP, 250, 430);
		touch(MotionEvent.ACTION_DOWN, 190, 290);
		boolean attacked = false;
		for (int i = 0; i < 12; i++) {
			frames(1);
			attacked |= GameState.player2.attackParam > 0;
		}
		assertTrue(attacked);
		touch(MotionEvent.ACTION_UP, 190, 290);
		frames(200);
		assertTrue(Base.scene instanceof GameState);
		assertTrue(BluetoothManager.isConnected());
	}

	/**
	 * Walking over an orb gimmick (type 8) sends its eight orbs to the gauge; each adds to the
	 * red force, and passing 20000 levels the force up.
	 */
	@Test
	public void collectedOrbsRaiseTheRedForceAndLevelItUp() {
		fight();
		GameSave.setForceExpRed(19800);
		GameState.mapCells[GameState.player2.posX / 60 + 3].topType = 8;
		touch(MotionEvent.ACTION_DOWN, 250, 430);
		frames(10);
		touch(MotionEvent.ACTION_UP, 250, 430);
		frames(60);
		assertEquals(19800 + 8 * 300, GameSave.getForceExpRed());
		assertEquals(6, GameSave.getSelectForceYR());
	}

	/** Back opens prompt 2 with SE 14; yes ends the stage and goes back to the wheel, round unchanged. */
	@Test
	public void backOpensThePauseMenuAndYesGoesBackToTheWheel() {
		fight();
		frames(20);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(Bonus.isBusy());
		assertEquals(14, lastSound());
		tap(300, 240);
		frames(1);
		assertTrue(GameState.endRequested);
		frames(40);
		assertEquals(2, AppFlags.currentScene);
		assertTrue(Base.scene instanceof WheelScene);
		assertEquals(1, GameSave.getStageIndex());
	}

	/** Act 0 is the result screen; it counts the clear, and walking into its goal leads to the wheel. */
	@Test
	public void theResultScreenCountsTheClearAndItsGoalLeadsToTheWheel() {
		GameSave.setActSelect(1);
		fight();
		quit();
		int stage = GameSave.getPlayStage();
		int clears = GameSave.getStageClearCount(stage);
		chooseAct(3);
		assertEquals(2, GameState.gameMode);
		assertEquals(0, GameState.round);
		assertEquals(clears + 1, GameSave.getStageClearCount(stage));
		touch(MotionEvent.ACTION_DOWN, 250, 430);
		frames(60);
		assertTrue(Base.scene instanceof WheelScene);
		touch(MotionEvent.ACTION_UP, 250, 430);
	}

	/**
	 * The editor toggle on the wheel, then slot 2: a touch moves the cursor to the cell under
	 * it, touches on its cell below and above the cursor step its piece and its top type, the menu
	 * key zooms out, and back keeps the edited stage and leaves.
	 */
	@Test
	public void theStageEditorEditsACellZoomsOnMenuAndKeepsTheStageOnBack() {
		GameSave.setStageEdit(1);
		// The editor's camera reads both players (multiplayer), which only a battle creates.
		fight();
		quit();
		frames(20);
		tap(490, 100);
		assertTrue(GameSave.isTouchDebugOn());
		int stage = GameSave.getPlayStage();
		int[][] before = StageTable.load(stage, 1);
		fight();
		assertEquals(1, GameState.gameMode);
		frames(15);
		int cell = StageCursor.cellIndex - 2;
		tap(310, 400);
		assertEquals(cell, StageCursor.cellIndex);
		tap(430, 400);
		tap(430, 100);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(0.25F, GameState.zoomTarget, 0);
		key(KeyEvent.KEYCODE_BACK);
		frames(20);
		assertTrue(Base.scene instanceof WheelScene);
		int[][] after = StageTable.load(stage, 1);
		assertEquals((before[0][cell] + 1) % 31, after[0][cell]);
		assertEquals((before[1][cell] + 1) % 33, after[1][cell]);
		assertEquals(before[0][cell + 1], after[0][cell + 1]);
	}

	/**
	 * With the debug options on (act 3, which has enemies): a touch at the top left starts
	 * slow motion, two fingers defeat every enemy with SE 37, the menu key changes player1's
	 * character.
	 */
	@Test
	public void theBattleDebugOptionsSlowKillAndChangeCharacter() {
		GameSave.setActSelect(1);
		GameSave.setDisplayTouchDebug(1);
		GameSave.setDisplayMultiTouchDebug(1);
		GameSave.setCharacterChange(1);
		fight();
		quit();
		chooseAct(1, 1);
		assertEquals(3, GameState.round);
		assertFalse(GameState.leftUnits.size() == 0);
		tap(50, 50);
		assertEquals(5, GameState.timeScale);
		assertTrue(GameState.slowTimer > 0);
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = 600;
		at[0].y = 240;
		at[1].x = 700;
		at[1].y = 240;
		int secondDown = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		frames(1);
		assertEquals(37, lastSound());
		for (int i = 0; i < GameState.leftUnits.size(); i++) {
			assertEquals(0, ((BattleUnit) GameState.leftUnits.get(i)).hp);
		}
		int character = GameState.player1.characterId;
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(character + 1, GameState.player1.characterId);
	}

	/**
	 * Act 2 on the act wheel (round 2): three key carriers and a goal that opens with their
	 * keys. Each carrier's kill scores 30 and drops a key; a player takes it, it flies to the key
	 * gauge and counts there; with all three the goal opens, and walking into it ends the round:
	 * its time and coins are saved and round 3 follows in a new battle.
	 */
	@Test
	public void killingTheKeyCarriersOpensTheGoalThatEndsTheRound() {
		playAct(1);
		assertEquals(2, GameState.round);
		assertEquals(3, GameState.attackCount);
		int kills = GameSave.getPlayEnemyKill();
		winRound();
		assertEquals(kills + 3, GameSave.getPlayEnemyKill());
		assertEquals(90, GameSave.getRound2Score());
		assertTrue(GameSave.getRound2Time() > 0);
		frames(40);
		assertTrue(Base.scene instanceof GameState);
		assertEquals(3, GameState.round);
		assertEquals(0, GameState.keyCount);
	}

	/** After the last round, winning round 3 of 3 leads to the result screen (round 0). */
	@Test
	public void theLastRoundsGoalLeadsToTheResultScreen() {
		playAct(1, 1);
		assertEquals(GameSave.getSelectedSkill(), GameState.round);
		winRound();
		frames(40);
		assertTrue(Base.scene instanceof GameState);
		assertEquals(0, GameState.round);
		assertEquals(2, GameState.gameMode);
	}

	/**
	 * In co-op the players walk up to the enemies of round 2 and stand; the enemies come after
	 * them and hit them until both are down, which counts no enemy kill, and 60 frames later the
	 * game is back on the wheel.
	 */
	@Test
	public void theEnemiesBeatBothPlayersAndTheGameGoesBackToTheWheel() {
		playAct(1);
		int kills = GameSave.getPlayEnemyKill();
		tap(500, 240);
		slot(MotionEvent.ACTION_DOWN, 3);
		frames(15);
		slot(MotionEvent.ACTION_UP, 3);
		for (int i = 0; i < 3000 && (GameState.player1.hp > 0 || GameState.player2.hp > 0); i++) {
			frames(1);
		}
		assertEquals(0, GameState.player1.hp);
		assertEquals(0, GameState.player2.hp);
		assertEquals(kills, GameSave.getPlayEnemyKill());
		frames(1);
		assertTrue(GameState.getBossState() <= 60);
		frames(60);
		assertTrue(Base.scene instanceof WheelScene);
		assertEquals(2, GameSave.getStageIndex());
	}
}
