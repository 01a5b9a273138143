package jp.eltebex.bluestdualbase.save;

/**
 * The intro's camera path: one position per frame of the 60-frame scroll. The tree lacks the
 * path, so every position is (0, 0): a placeholder.
 */
public class StageScroll {

	public static final int[][] positions = new int[60][2];
	public static int x;
	public static int y;
	private static boolean enabled;

	public static void reset() {
		x = 0;
		y = 0;
	}

	public static void setEnabled(boolean st) {
		enabled = st;
	}

	public static void scrollTo(int toX, int toY) {
		x = toX;
		y = toY;
	}
}
