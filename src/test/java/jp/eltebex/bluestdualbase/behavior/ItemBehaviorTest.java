package jp.eltebex.bluestdualbase.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.MapCell;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.scene.GameState;

/** Pick-ups that player 1 walks into (BattleUnit.move), and the items they send flying. */
@RunWith(RobolectricTestRunner.class)
public class ItemBehaviorTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	/** Puts gimmick type at player 1's feet (once on the ground) and lets player 1 move onto it. */
	private static void touch(int type) {
		BattleUnit p1 = GameState.player1;
		p1.move();
		MapCell cell = GameState.mapCells[p1.posX / 60];
		cell.topType = type;
		cell.topHeight = p1.posY - cell.baseY + 60;
		p1.move();
		assertEquals(0, cell.topType);
	}

	/** One frame of items, as GameState.updateItems and removeDeadItems run it. */
	private static void itemFrame() {
		for (int i = 0, count = GameState.neutralItems.size(); i < count; i++) {
			((Sprite) GameState.neutralItems.get(i)).update();
		}
		for (int i = GameState.rightItems.size() - 1; i >= 0; i--) {
			GameState.removeSprite((Sprite) GameState.rightItems.get(i));
		}
		GameState.rightItems.clear();
	}

	private static List<Sprite> items(int type) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (int i = 0; i < GameState.neutralItems.size(); i++) {
			Sprite item = (Sprite) GameState.neutralItems.get(i);
			if (item.type == type) {
				found.add(item);
			}
		}
		return found;
	}

	@Test
	public void eightOrbsWaitFlyToTheirTargetThenToTheGaugeAndEachReleasesTheStageEnd() {
		touch(8);
		List<Sprite> orbs = items(18);
		assertEquals(8, orbs.size());
		assertEquals(8, GameState.busyCount);
		Sprite first = orbs.get(0);
		Sprite last = orbs.get(7);
		int gap = Math.abs(first.targetX - first.x);
		itemFrame();
		itemFrame();
		// The first orb (15 frames) already heads for its target; the last (22) is still hidden.
		assertEquals(1.0F, first.alpha, 0.0F);
		assertTrue(Math.abs(first.targetX - first.x) < gap);
		assertEquals(0.0F, last.alpha, 0.0F);
		// Orb i arrives on frame 14 + i.
		for (int frame = 3; frame <= 14; frame++) {
			itemFrame();
		}
		assertEquals(7, GameState.busyCount);
		for (int frame = 15; frame <= 22; frame++) {
			itemFrame();
		}
		assertEquals(0, GameState.busyCount);
		assertEquals(0, items(18).size());
	}

	@Test
	public void lifeEnergyHealsBothPlayersWithGaugeByAFifthOfTheLevelRateWhenItArrives() {
		BattleUnit p1 = GameState.player1;
		BattleUnit p2 = GameState.player2;
		p1.hp = 50;
		p1.gauge = 10;
		p2.hp = 50;
		p2.gauge = 10;
		touch(13);
		assertEquals(1, items(10).size());
		for (int frame = 1; frame < 15; frame++) {
			itemFrame();
		}
		assertEquals(50, p1.hp);
		itemFrame();
		assertEquals(70, p1.hp);
		assertEquals(70, p2.hp);
		itemFrame();
		assertEquals(0, items(10).size());
	}
}
