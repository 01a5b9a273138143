package jp.eltebex.bluestdualbase.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.data.ParamTable;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/**
 * Enemy.checkHits: a shot (here with ParamTable row 5: 16 damage, knock state 1031 for 19 frames,
 * knock-back 2400, hit stop 2, 3 frames of invulnerability) against the other side's units.
 */
@RunWith(RobolectricTestRunner.class)
public class EnemyHitTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	private static BattleUnit foeNextToPlayer1() {
		BattleUnit p1 = GameState.player1;
		return GameState.spawnEnemy(5, false, 0, GameState.leftUnits, p1.posX + 60, p1.posY, false, true);
	}

	/** Spawns a shot at the source and runs its frame as GameState does: update, updateLate, checkHits. */
	private static Enemy fire(BattleUnit source, SpriteList targets) {
		Enemy shot = GameState.spawnEnemyFrom(source, 77, ImageIds.blank);
		shot.patternId = 5;
		shot.update();
		shot.updateLate();
		shot.checkHits(targets);
		return shot;
	}

	@Test
	public void aShotDamagesKnocksBackAndHitStopsTheTargetUntilItStandsAgain() {
		BattleUnit p1 = GameState.player1;
		BattleUnit foe = foeNextToPlayer1();
		Enemy shot = fire(p1, GameState.leftUnits);
		assertEquals(84, foe.hp);
		assertEquals(1031, foe.actionFrame);
		assertEquals(19, foe.stateTimer);
		// Knock-back 2400 at 95 % for a distance of 60, away from the shot.
		assertEquals(-2280, foe.velX);
		assertTrue(foe.facingLeft);
		assertEquals(3, foe.invulnTimer);
		assertEquals(2, foe.hitStun);
		assertEquals(2, p1.hitStun);
		assertEquals(2, shot.stunTimer);
		assertEquals(1, p1.comboHits);
		assertEquals(1, foe.hitsTaken);
		int x = foe.posX;
		for (int i = 0; i < 2 + 19; i++) {
			foe.think();
		}
		assertTrue(foe.posX > x);
		assertEquals(1031, foe.actionFrame);
		foe.think();
		assertEquals(0, foe.actionFrame);
	}

	@Test
	public void aKillCountsOnceScoresAKeyCarrierWithoutHitStopAndTheBodyLeaves() {
		BattleUnit p1 = GameState.player1;
		BattleUnit foe = foeNextToPlayer1();
		foe.moveType = 2;
		foe.hp = 10;
		int kills = GameSave.getPlayEnemyKill();
		fire(p1, GameState.leftUnits);
		assertEquals(0, foe.hp);
		assertEquals(kills + 1, GameSave.getPlayEnemyKill());
		assertEquals(30, GameState.coinCount);
		assertEquals(0, p1.hitStun);
		// A hit on a unit already at 0 hp counts no second kill.
		foe.invulnTimer = 0;
		fire(p1, GameState.leftUnits);
		assertEquals(kills + 1, GameSave.getPlayEnemyKill());
		// That hit's hit stop and knock state run out, then the body is queued for removal.
		for (int i = 0; i < 2 + 19; i++) {
			foe.think();
		}
		assertFalse(foe.active);
		assertSame(foe, GameState.effects.get(0));
	}

	@Test
	public void aMirroredShotKeepsGoingLeftAndAShotRisingPastAFoeHitsIt() {
		BattleUnit p1 = GameState.player1;
		// Without gravity a mirrored shot keeps its speed and travels left frame after frame.
		Enemy left = GameState.spawnEnemyFrom(p1, 77, ImageIds.blank);
		left.mirrored = true;
		left.speedX = 1000;
		int x = left.posX;
		for (int i = 1; i <= 3; i++) {
			left.updateLate();
			assertEquals(x - 10 * i, left.posX);
		}
		// Its box starts at the foe's feet and rises 127 pixels, into the foe, in one frame.
		BattleUnit foe = foeNextToPlayer1();
		Enemy shot = GameState.spawnEnemyFrom(p1, 77, ImageIds.blank);
		shot.patternId = 5;
		shot.posX = foe.posX;
		shot.posY = foe.posY + shot.height + ParamTable.parameters[5][3];
		shot.speedY = -12700;
		shot.update();
		shot.updateLate();
		shot.checkHits(GameState.leftUnits);
		assertEquals(84, foe.hp);
	}

	@Test
	public void aFoeKilledInTheMiddleOfItsAttackStillLeaves() {
		BattleUnit foe = foeNextToPlayer1();
		foe.moveHistory[0] = 61;
		foe.think();
		assertEquals(61, foe.actionFrame);
		foe.hp = 0;
		foe.think();
		assertFalse(foe.active);
	}

	@Test
	public void aGuardingPlayerTakesTheGuardShareAndOnlyFlinches() {
		BattleUnit p1 = GameState.player1;
		p1.comboCount = 2;
		fire(foeNextToPlayer1(), GameState.neutralUnits);
		// Guard rate 60 % (force level R below 8): 16 * 60 / 100.
		assertEquals(100 - 9, p1.hp);
		assertEquals(1, p1.comboCount);
		assertEquals(0, p1.actionFrame);
	}
}
