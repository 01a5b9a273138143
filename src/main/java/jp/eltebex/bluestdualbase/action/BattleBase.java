package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.actor.BattleUnit;

/**
 * Superclass of the four player controllers (ActionHandler, ActionSequencer, BattleAi,
 * BattleTurnController). Holds the per-character values that GameState applies to a unit.
 */
public class BattleBase {

	/**
	 * One row per character id 0-24, as many as ResourceLoader.enemyResources has: layer, hp,
	 * hit width, hit height, shadow size. Placeholders (the tree lacks these data): every
	 * character gets the same row.
	 */
	public static final int[][] characters = new int[25][];

	static {
		for (int i = 0; i < characters.length; i++) {
			characters[i] = new int[] {50, 100, 40, 80, 1};
		}
	}

	/** Sets the per-character values; GameState stores unit.characterId only afterwards. */
	public static void applyPattern(BattleUnit unit, int characterId) {
		int[] row = characters[characterId];
		unit.layer = row[0];
		unit.hp = row[1];
		unit.maxHp = row[1];
		unit.hitWidth = row[2];
		unit.height = row[3];
		unit.shadowSize = row[4];
	}

	/** Player stats for a weapon: full hp and an empty skill gauge (placeholder: same for all). */
	public static void applyWeapon(BattleUnit unit, int weaponType) {
		unit.hp = unit.maxHp;
		unit.gauge = 0;
	}
}
