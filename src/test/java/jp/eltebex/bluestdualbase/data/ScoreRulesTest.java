package jp.eltebex.bluestdualbase.data;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/** The weapon and force-level rules that hits (Enemy) and the player controllers read. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	@Test
	public void hitDamageRisesWithWeaponLevelAndLowGaugeAndGuardShrinksWithForceLevelR() {
		GameState.player1.gauge = 41;
		assertEquals(100, ScoreRules.getBoostRate(12, 21, false, false));
		assertEquals(130, ScoreRules.getBoostRate(12, 36, false, false));
		GameState.player1.gauge = 40;
		assertEquals(150, ScoreRules.getBoostRate(12, 36, false, false));
		// Type 8 gains only against heavy targets (Enemy passes the target's heavy flag as forceG).
		assertEquals(100, ScoreRules.getBoostRate(8, 36, false, false));
		assertEquals(150, ScoreRules.getBoostRate(8, 36, false, true));
		// A guard lets through 60 %, less from force level R 8 and 50; a trial lets through more.
		assertEquals(60, ScoreRules.getRecoveryRate(4, 0));
		GameSave.setSkillForceLevelR(50);
		assertEquals(20, ScoreRules.getRecoveryRate(4, 0));
		GameSave.setTrialActive(true);
		assertEquals(85, ScoreRules.getRecoveryRate(4, 0));
	}

	@Test
	public void skillCostsAndGaugeLimitsFollowTheWeaponSlotAndForceLevels() {
		GameState.player1.gauge = 40;
		// Type 8 pays 40 less for the skills in slot 1 of each group of four, type 4 from level 20
		// while player 1's gauge is at most 40.
		assertEquals(40, ScoreRules.getPenalty(8, 0, 5));
		assertEquals(0, ScoreRules.getPenalty(8, 0, 6));
		assertEquals(40, ScoreRules.getPenalty(4, 20, 6));
		GameState.player1.gauge = 41;
		assertEquals(0, ScoreRules.getPenalty(4, 20, 6));
		// The gauge grows to 160 (240 for type 4 from level 15, 200 in a trial), twice as fast
		// from force level N 5.
		assertEquals(160, ScoreRules.getBaseScore(4, 14));
		assertEquals(240, ScoreRules.getBaseScore(4, 15));
		GameSave.setSkillForceLevelN(5);
		assertEquals(200, ScoreRules.getLevelRate(4, 0));
		GameSave.setTrialActive(true);
		assertEquals(200, ScoreRules.getBaseScore(4, 15));
	}
}
