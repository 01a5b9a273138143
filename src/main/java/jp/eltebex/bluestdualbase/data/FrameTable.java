package jp.eltebex.bluestdualbase.data;

/**
 * Action tables per unit kind: row 0 holds 13 parameters, each later row {weight, action}.
 * The tree lacks the data, so every kind has zero parameters and one row of weight 1 and
 * action 0, the same for normal and hard: a placeholder.
 */
public class FrameTable {

	public static final int[][][] normalFrames = build();
	public static final int[][][] hardFrames = build();

	private static int[][][] build() {
		int[][][] table = new int[ParamTable.parameters.length][][];
		for (int i = 0; i < table.length; i++) {
			table[i] = new int[][] { new int[13], { 1, 0 } };
		}
		return table;
	}
}
