package jp.eltebex.bluestdualbase.data;

/**
 * Ground height of each terrain piece, one value per pixel column of its 60. The tree lacks the
 * data, so every piece is flat (height 0) and shifts the next piece by 0: a placeholder.
 */
public class GroundTable {

	// Pieces 0 to 30 (ImageIds.PIECE_01 to PIECE_30).
	public static final int[][] heights = new int[31][60];

	public static int getHeightShift(int pieceId) {
		return 0;
	}
}
