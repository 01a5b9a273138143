/*
 * Boots BluestGameActivity under Robolectric and checks how the game starts, through static state:
 * Base.scene, the AppFlags scene ids and the GameSave values. Most tests build a fresh activity
 * with setup(), then advance the main looper with GameLoop.frames, at 33 ms per frame, so that the
 * game loop runs. Scene switches come either from the frames themselves or from
 * AppFlags.setBackground followed by createScene.
 */
package jp.eltebex.bluestdual;

import static jp.eltebex.bluestdual.GameLoop.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameScene;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.IntroScene;
import jp.eltebex.bluestdualbase.scene.TitleScene;
import jp.eltebex.bluestdualbase.scene.TitleScene2;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.Base;

/** The start: BluestGameActivity boots the game, plays the intro and reaches the versus title. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void bootPlaysTheIntroThenIdlesOnTheVersusTitle() {
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		assertTrue(Base.scene instanceof IntroScene);
		assertTrue(AppFlags.multiplayerHost);
		// 70 frames are about 2310 ms, enough to carry the intro (scene 0) to the versus title
		// (scene 5).
		frames(70);
		assertTrue(Base.scene instanceof GameScene);
		assertEquals(5, AppFlags.currentScene);
		assertEquals(0, AppFlags.previousScene);
		Object title = Base.scene;
		// 200 idle frames leave the very same scene object, so the title neither times out nor
		// cycles.
		frames(200);
		assertEquals(title, Base.scene);
	}

	@Test
	public void savedProgressIsReadBackAfterARestart() {
		ActivityController<BluestGameActivity> first = Robolectric.buildActivity(BluestGameActivity.class).setup();
		GameSave.setStageOpenCount(5);
		GameSave.saveToPrefs();
		// Only the in-memory value changes here, so reading 5 after the restart shows the new
		// activity reloads the stored value.
		GameSave.setStageOpenCount(2);
		first.pause().stop().destroy();
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		assertEquals(5, GameSave.getStageOpenCount());
	}

	@Test
	public void playTimeIsStoredWhenTheGameCloses() {
		ActivityController<BluestGameActivity> game = Robolectric.buildActivity(BluestGameActivity.class).setup();
		frames(40);
		// finish() comes first so that the pause runs while the activity is finishing, and all 40
		// frames must be counted by then.
		game.get().finish();
		game.pause();
		assertTrue(GameSave.getPlayFrame() >= 40);
	}

	@Test
	public void sceneIdsBuildTheSixScenesAndAnUnknownIdBuildsNone() {
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		Class<?>[] scenes = {IntroScene.class, TitleScene.class, WheelScene.class, GameState.class,
				TitleScene2.class, GameScene.class};
		// The array index is the scene id, from 0 for IntroScene to 5 for GameScene.
		for (int id = 0; id < scenes.length; id++) {
			AppFlags.setBackground(id);
			AppFlags.createScene();
			assertEquals(scenes[id], Base.scene.getClass());
			assertEquals(id, AppFlags.currentScene);
		}
		// Id 9 is past the six known ids, so no scene is built and the pending id reads -1.
		AppFlags.setBackground(9);
		AppFlags.createScene();
		assertNull(Base.scene);
		assertEquals(-1, AppFlags.getPendingScene());
	}

	@Test
	public void aStageWithoutDataUsesStageZerosTable() {
		int[][] stage0 = new jp.eltebex.bluestdualbase.stagedata.StageTable().getRows(1);
		// getStageCount() asks for a stage with no data, and the expected rows come from the other
		// StageTable class, in the stagedata package.
		assertArrayEquals(stage0, StageTable.load(StageTable.getStageCount(), 1));
	}
}
