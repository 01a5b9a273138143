package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.save.GameSave;

/**
 * Hit-bar widths per object type, and the hooks for defeats, force gains and the bonus tick.
 * The tree lacks their data and rules: every width is 0, a collected item adds a flat 300 to the
 * red force experience, and the other hooks do nothing, placeholders.
 */
public class Scroller {

	public static final int[][] widths = new int[ParamTable.parameters.length][1];

	public static void recordDefeat(BattleUnit unit) {
	}

	/** A collected item's gain goes to the red force experience (GameSave caps it at 100000). */
	public static void updateScroll(int force) {
		GameSave.setForceExpRed(GameSave.getForceExpRed() + 300);
	}

	public static void scroll(int step) {
	}
}
