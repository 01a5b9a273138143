package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.actor.BattleUnit;

/**
 * Hit-bar widths per object type, and the hooks for defeats, force gains and the bonus tick.
 * The tree lacks their data and rules: every width is 0 and the hooks do nothing, a placeholder.
 */
public class Scroller {

	public static final int[][] widths = new int[ParamTable.parameters.length][1];

	public static void recordDefeat(BattleUnit unit) {
	}

	public static void updateScroll(int force) {
	}

	public static void scroll(int step) {
	}
}
