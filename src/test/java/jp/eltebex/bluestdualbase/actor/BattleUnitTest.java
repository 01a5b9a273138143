package jp.eltebex.bluestdualbase.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.bluestdualbase.action.BattleTurnController;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.scene.GameState;

/** BattleUnit's frame: think runs the unit's controller, move applies speed, gravity and ground. */
@RunWith(RobolectricTestRunner.class)
public class BattleUnitTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	@Test
	public void eachPlayerControllerRunsItsCodesRevivesAndPaysASkillFromTheGauge() {
		// Co-op players 21/22 take slots 0/1 from prepareStage; versus players 23/24 take the same
		// slots, set here as prepareStage sets them in versus. The opponent has skill 1 equipped.
		ActionSequencer.slot = 0;
		BattleTurnController.currentIndex = 1;
		GameState.weaponSlot1[1] = 1;
		for (int id = 21; id <= 24; id++) {
			int slot = id % 2 == 1 ? 0 : 1;
			BattleUnit unit = GameState.spawnEnemy(id, false, 0, GameState.neutralUnits, 300, GameState.getCellX(300),
					false, false);
			unit.init();
			// A running code moves on by one each frame.
			unit.actionFrame = 201;
			unit.think();
			assertEquals("character " + id, 202, unit.actionFrame);
			// A player without hp goes down; the partner's revive (code 280 in mode 1) raises it
			// and ends standing in mode 0.
			unit.hp = 0;
			unit.think();
			assertEquals("character " + id, 1980, unit.actionFrame);
			unit.hp = 50;
			unit.actionFrame = 280;
			unit.action = 1;
			unit.think();
			assertEquals("character " + id, 281, unit.actionFrame);
			assertTrue("character " + id, unit.velY < 0);
			for (int i = 0; i < 15; i++) {
				unit.think();
			}
			assertEquals("character " + id, 0, unit.actionFrame);
			assertEquals("character " + id, 0, unit.action);
			// The hold frames from 2004 on start the requested skill (state2 14: the first slot,
			// skill 1 starts at 2500 and costs 80) once the slot's hold timer is 0.
			unit.action = 1;
			unit.actionFrame = 2003;
			unit.gauge = 200;
			BattleScene.timer[slot] = 0;
			BattleScene.state2[slot] = 14;
			unit.think();
			assertEquals("character " + id, 2500, unit.actionFrame);
			assertEquals("character " + id, 120, unit.gauge);
			assertEquals("character " + id, 0, BattleScene.state2[slot]);
		}
	}

	@Test
	public void aUnitFallsUnderGravityLandsOnTheGroundAndSlowsInSlowMotion() {
		int ground = GameState.getCellX(300);
		BattleUnit unit = GameState.spawnEnemy(5, false, 0, GameState.leftUnits, 300, ground - 100, false, false);
		unit.velX = 500;
		unit.move();
		assertEquals(305, unit.posX);
		assertEquals(180, unit.velY);
		assertTrue(unit.jumping);
		for (int i = 0; i < 12; i++) {
			unit.move();
		}
		assertEquals(ground, unit.posY);
		assertEquals(0, unit.velY);
		assertFalse(unit.jumping);
		// On the ground the speed keeps 94 % each frame.
		int speed = unit.velX;
		unit.move();
		assertEquals(speed * 94 / 100, unit.velX);
		// A slow-motion event (here 1/4 speed) divides the step and the gravity.
		GameState.startEvent(15, 4);
		unit.velX = 800;
		unit.velY = -1000;
		unit.move();
		assertEquals(ground - 2, unit.posY);
		assertEquals(-955, unit.velY);
	}
}
