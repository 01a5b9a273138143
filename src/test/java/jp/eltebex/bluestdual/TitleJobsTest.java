package jp.eltebex.bluestdual;

import static jp.eltebex.bluestdual.GameLoop.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.scene.GameScene;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.TitleScene;
import jp.eltebex.bluestdualbase.scene.TitleScene2;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.PreferenceHolder;
import jp.eltebex.estive.android.SoundSystem;
import jp.eltebex.estive.android.gl.GLCommand;

/**
 * The title jobs: quitting and the links of the versus title (scene 5), the record screen (scene 1)
 * and the single-player title (scene 4). This build is the two-player one, so nothing leads to
 * scenes 1 and 4; the tests build them the way the program does (setBackground, requestScene) from
 * the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest {

	// Centres of the slot buttons (BattleSync) and of the prompt's yes and no halves (Bonus).
	private static final int[] SLOT4 = {50, 430};
	private static final int[] SLOT5 = {750, 50};
	private static final int[] SLOT6 = {750, 430};
	private static final int[] YES = {280, 240};
	private static final int[] NO = {520, 240};

	private BluestGameActivity activity;

	/** Starts the game and waits on the versus title past its 30 opening frames (slot 5 shows at 30). */
	private void startOnVersusTitle() {
		activity = Robolectric.buildActivity(BluestGameActivity.class).setup().get();
		frames(62 + 35);
		assertTrue(Base.scene instanceof GameScene);
	}

	/** Builds a scene as the game does and runs it past its 30 opening frames. */
	private void enterScene(int id, Class<?> scene) {
		AppFlags.setBackground(id);
		AppFlags.requestScene();
		frames(35);
		assertEquals(scene, Base.scene.getClass());
	}

	private void tap(int[] at) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[0], at[1], 0));
		frames(1);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Answers the open prompt; its answer is handled on the next frame. */
	private void answer(int[] half) {
		assertTrue(Bonus.isBusy());
		tap(half);
		frames(1);
	}

	private static List<Integer> played() {
		return SoundSystem.instance.played;
	}

	private static int framesUntil(Class<?> scene) {
		for (int n = 1; n <= 100; n++) {
			frames(1);
			if (scene.isInstance(Base.scene)) {
				return n;
			}
		}
		return -1;
	}

	private Intent nextPage() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void versusTitleQuitsByTheBackKeyAfterSaving() {
		startOnVersusTitle();
		// Slot 6 quits only in the premium edition, which this is not.
		tap(SLOT6);
		assertFalse(Bonus.isBusy());
		back();
		assertEquals(Integer.valueOf(14), played().get(played().size() - 1));
		GameSave.setStageOpenCount(7);
		answer(YES);
		assertEquals(7, PreferenceHolder.preferences.getInt("BluestStageOpenCount", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void versusTitleLinksOpenOnlyThroughTheirPrompts() {
		startOnVersusTitle();
		assertTrue(MovieLinks.showAds);
		int runs = GLCommand.runCount;
		// The slot-5 effect and the trial store button need the premium edition.
		tap(SLOT5);
		tap(new int[] {540, 370});
		assertEquals(runs, GLCommand.runCount);
		assertNull(nextPage());
		// Nothing in the game opens prompts 74 and 80 (their openers are not in the tree).
		Bonus.open(80);
		answer(YES);
		assertEquals("https://play.google.com/store/apps/details?id=jp.example.bluestcrest",
				nextPage().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void studioPagePromptSavesBeforeLeaving() {
		startOnVersusTitle();
		Bonus.open(74);
		GameSave.setPlayStage(6);
		answer(YES);
		assertEquals(6, PreferenceHolder.preferences.getInt("BluestPlayStage", 0));
		Intent page = nextPage();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://studio.example/bluest/", page.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recordScreenLeavesForTheWheelOnATouch() {
		startOnVersusTitle();
		enterScene(1, TitleScene.class);
		int before = played().size();
		tap(new int[] {400, 240});
		assertEquals(Arrays.asList(14, 17), played().subList(before, played().size()));
		// 20 frames of fade-out, then the switch on the next.
		assertEquals(21, framesUntil(WheelScene.class));
		assertEquals(1, AppFlags.previousScene);
	}

	@Test
	public void singleTitleStartsANewGameOnTheFirstRun() {
		startOnVersusTitle();
		enterScene(4, TitleScene2.class);
		tap(SLOT6);
		answer(NO);
		assertFalse(activity.isFinishing());
		int runs = GLCommand.runCount;
		tap(SLOT5);
		assertEquals(runs + 1, GLCommand.runCount);
		tap(SLOT4);
		answer(YES);
		// The answer's frame counted the first of the 20 fade-out frames.
		assertEquals(20, framesUntil(GameState.class));
		assertEquals(0, GameSave.getPlayStage());
		assertEquals(1, GameSave.getStageIndex());
		assertEquals(5, GameSave.getSelectedSkill());
		assertTrue(GameSave.isOverwriteOnSave());
	}

	@Test
	public void singleTitleImportPromptGoesToTheResultsOfStageZero() {
		startOnVersusTitle();
		enterScene(4, TitleScene2.class);
		// Nothing in the game opens prompt 75 (the trial carry-over offer); SaveDataTest covers the import.
		Bonus.open(75);
		answer(YES);
		assertEquals(20, framesUntil(GameState.class));
		assertEquals(0, GameSave.getPlayStage());
		assertEquals(0, GameSave.getStageIndex());
		assertEquals(3, GameSave.getSelectedSkill());
		assertEquals(0, PreferenceHolder.preferences.getInt("BluestPlayStage", -1));
	}
}
