package jp.eltebex.bluestdualbase.data;

/**
 * Action tables per unit kind: row 0 holds 13 parameters, each later row {weight, action}.
 * The tree lacks the data, so every kind gets the same placeholder, for normal and hard: a player
 * within 70 (x) and 100 (y) engages the unit (detect box); an engaged unit farther off walks up to
 * 40 +- 10 (far range, tolerance), and one within 70 keeps 40 +- 10 for 20 picks (action 1), then
 * attacks once (action 10, command 61).
 */
public class FrameTable {

	public static final int[][][] normalFrames = build();
	public static final int[][][] hardFrames = build();

	private static int[][][] build() {
		int[][][] table = new int[ParamTable.parameters.length][][];
		for (int i = 0; i < table.length; i++) {
			table[i] = new int[][] { { 70, 100, 40, 40, 0, 0, 10, 0, 0, 0, 0, 0, 0 }, { 20, 1 }, { 1, 10 } };
		}
		return table;
	}
}
