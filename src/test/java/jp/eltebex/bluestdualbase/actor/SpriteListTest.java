/*
 * Checks two list behaviours inside a loaded battle. First, 32 shots from player 1 are updated
 * into their hit list and sorted; they must come out grouped by i % 3 from 2 down to 0, with spawn
 * order kept within each group. Second, resetting a TextureState must null its sprite and take it
 * off GLSurfaceViewManager.renderList.
 */
package jp.eltebex.bluestdualbase.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.BattleStart;
import jp.eltebex.bluestdualbase.g.state.TextureState;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.render.util.ObjectArray;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/** Lists of sprites: the battle's hit-list order, and a wheel item giving its sprite back. */
@RunWith(RobolectricTestRunner.class)
public class SpriteListTest {

	@Rule
	public final BattleStart battle = new BattleStart();

	@Test
	public void hitListsSortByDescendingSerialAndKeepEqualSerialsInSpawnOrder() {
		Enemy[] shots = new Enemy[32];
		for (int i = 0; i < shots.length; i++) {
			shots[i] = GameState.spawnEnemyFrom(GameState.player1, 77, ImageIds.blank);
			// i % 3 repeats 0, 1, 2, so many shots share a key; that is what lets the test see
			// whether equal keys keep spawn order.
			shots[i].lockedTargetId = i % 3;
			shots[i].patternId = 1;
			// Each live shot with hit parameters enters its hit list (GameState's, with GameState's
			// comparator).
			shots[i].update();
		}
		// The shots are read back through the first shot's hit list.
		ObjectArray hits = shots[0].hitList;
		hits.sort(true);
		int n = 0;
		// For 32 shots, key 2 takes i = 2, 5, …, 29 (10 shots), key 1 takes 1, …, 31 (11 shots)
		// and key 0 takes 0, …, 30 (11 shots), 32 in all. Stepping by 3 checks spawn order inside
		// each group.
		for (int serial = 2; serial >= 0; serial--) {
			for (int i = serial; i < shots.length; i += 3) {
				assertSame(shots[i], hits.get(n++));
			}
		}
	}

	@Test
	public void resetTakesAHeldSpriteOffTheDisplayList() {
		SpriteList display = GLSurfaceViewManager.renderList;
		TextureState item = new TextureState();
		item.texture = GLSurfaceViewManager.createSprite(10, ImageIds.blank, 0, 0, false, 1.0F);
		display.add(item.texture);
		// The size is taken after the add, so removing the sprite shows as exactly one less.
		int size = display.size();
		item.reset();
		assertNull(item.texture);
		assertEquals(size - 1, display.size());
	}
}
