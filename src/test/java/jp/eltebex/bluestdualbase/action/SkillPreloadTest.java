/*
 * Checks that the preload scans of four controllers agree with their per-skill preload lists, and
 * that a scan has no side effects. The BattleStart rule loads a battle before each test. The check
 * helper builds the expected list for skill 1 from two scanned ranges and for skill 2 from one,
 * then compares each controller's preload result against it. The second test runs every scan over
 * the ranges holding codes 4460 and 5213. It then asserts that no sound played and that a live
 * shot's frame is unchanged.
 */
package jp.eltebex.bluestdualbase.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.IntFunction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.SoundSystem;

/**
 * The images GameState preloads for an equipped skill: the skill's 100 codes from column 0 and,
 * where column 3 names a follow-up block (skill 1: 2500 and 2400), that block's 100 codes too.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillPreloadTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	/**
	 * Each controller's static scan method fits this by method reference. The check helper always
	 * passes 0, 0 as the second range.
	 */
	private interface Scan {
		int[] collect(int start, int end, int start2, int end2);
	}

	/**
	 * The scan and the preload must come from the same controller, so each controller is checked
	 * against itself.
	 */
	private static void check(Scan scan, IntFunction<int[]> preload) {
		int[] first = scan.collect(2500, 2600, 0, 0);
		int[] followUp = scan.collect(2400, 2500, 0, 0);
		// Without this, an empty follow-up scan would let skill 1 pass on the first block alone.
		assertTrue(followUp.length > 0);
		// assertArrayEquals compares position by position, so the skill's own block must come
		// before the follow-up block.
		int[] both = new int[first.length + followUp.length];
		System.arraycopy(first, 0, both, 0, first.length);
		System.arraycopy(followUp, 0, both, first.length, followUp.length);
		assertArrayEquals(both, preload.apply(1));
		// Skill 2 has no follow-up block.
		assertArrayEquals(scan.collect(2200, 2300, 0, 0), preload.apply(2));
	}

	@Test
	public void eachControllerPreloadsTheSkillAndItsFollowUpBlock() {
		check(ActionHandler::collectActions, ActionHandler::getTargetList);
		check(ActionSequencer::collectActions, ActionSequencer::getActionSequence);
		check(BattleAi::collectActions, BattleAi::collectSkillActions);
		check(BattleTurnController::collectSequence, BattleTurnController::getSequenceFor);
	}

	/** Codes 4460 (a landing shake) and 5213 (it moves live shots) scanned for preloading. */
	@Test
	public void aPreloadScanNeitherShakesTheScreenNorMovesLiveShots() {
		AppFlags.effectLevel = 2;
		BattleUnit shot = GameState.spawnEnemy(19, false, 0, GameState.playerShots, 300, GameState.getCellX(300),
				false, false);
		// A marker value: a scan that moved live shots would change it.
		shot.actionFrame = 550;
		// Cleared so that only sounds played by the scans below are seen.
		SoundSystem.instance.played.clear();
		for (Scan scan : new Scan[] { ActionHandler::collectActions, ActionSequencer::collectActions,
				BattleAi::collectActions, BattleTurnController::collectSequence }) {
			// 4460 falls in the first range and 5213 in the second.
			scan.collect(4400, 4500, 5200, 5300);
			// A shake would sound effect 28.
			assertEquals(List.of(), SoundSystem.instance.played);
			assertEquals(550, shot.actionFrame);
		}
	}
}
