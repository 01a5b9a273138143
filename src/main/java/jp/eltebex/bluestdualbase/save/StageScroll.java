package jp.eltebex.bluestdualbase.save;

/**
 * The intro's camera path: one position per frame of the 60-frame scroll. The tree lacks the
 * path, so every position is (0, 0): a placeholder.
 */
public class StageScroll {

	public static final int[][] positions = new int[60][2];

	// Nothing is drawn, so the camera needs no state.
	public static void reset() {
	}

	public static void setEnabled(boolean st) {
	}

	public static void scrollTo(int toX, int toY) {
	}
}
