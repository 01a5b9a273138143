/*
 * Maps a pair of small integers to an image ID constant. The private 9×31 table holds one row per
 * variant set, lookup(a, b) indexes it directly, and rowLength exposes the row width of 31, read
 * from row 0. indexMap is a separate public permutation of 0–30, and every value in it is a valid
 * column for lookup. Several rows are exact duplicates (3 and 6; 0, 7 and 8), so changing one
 * variant's images means editing each copy.
 */
package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.ImageIds;

/**
 * 画像IDのデータテーブル。
 */
public class PieceTables {
    /**
     * Each value from 0 to 30 appears exactly once, and only 0, 29 and 30 map to themselves. Every
     * value is below rowLength, so table[a][indexMap[i]] stays in range for any i in 0–30. For
     * example, indexMap[1] = 14, so lookup(a, indexMap[1]) reads column 14: the PIECE_14 entry, or
     * PIECE_14_SET3 in rows 3 and 6. A column added to table is reachable through this array only
     * if a matching entry is added here too.
     */
    public static int[] indexMap = {
        0,  /* 0 */
        14,  /* 1 */
        10,  /* 2 */
        12,  /* 3 */
        18,  /* 4 */
        3,  /* 5 */
        16,  /* 6 */
        8,  /* 7 */
        1,  /* 8 */
        26,  /* 9 */
        27,  /* 10 */
        28,  /* 11 */
        9,  /* 12 */
        17,  /* 13 */
        4,  /* 14 */
        19,  /* 15 */
        13,  /* 16 */
        11,  /* 17 */
        15,  /* 18 */
        2,  /* 19 */
        5,  /* 20 */
        6,  /* 21 */
        7,  /* 22 */
        20,  /* 23 */
        21,  /* 24 */
        22,  /* 25 */
        23,  /* 26 */
        24,  /* 27 */
        25,  /* 28 */
        29,  /* 29 */
        30,  /* 30 */
    };
    /**
     * The first index is lookup's a (0–8) and the second is its b (0–30). Every row must stay 31
     * long, because rowLength is read from row 0 only and a loop bounded by it would overrun a
     * shorter row. Column 0 is ImageIds.NONE in all rows, and columns 2, 5 and 16–19 hold the same
     * constant in every row. The other columns switch between a plain PIECE_nn and a suffixed
     * variant, and row 2 uses only plain constants. Row 6 repeats row 3 entry for entry, and rows
     * 7 and 8 repeat row 0.
     */
    private static int[][] table = new int[][] {
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET0,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET0,  /* 3 */
    			ImageIds.PIECE_04_SET0,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06_SET0,  /* 6 */
    			ImageIds.PIECE_07_SET0,  /* 7 */
    			ImageIds.PIECE_08_SET0,  /* 8 */
    			ImageIds.PIECE_09_SET0,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26_SET0,  /* 26 */
    			ImageIds.PIECE_27_SET0,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET1,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET1,  /* 3 */
    			ImageIds.PIECE_04_SET1,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06,  /* 6 */
    			ImageIds.PIECE_07,  /* 7 */
    			ImageIds.PIECE_08_SET1,  /* 8 */
    			ImageIds.PIECE_09_SET1,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22_SET1,  /* 22 */
    			ImageIds.PIECE_23_SET1,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26,  /* 26 */
    			ImageIds.PIECE_27,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29_SET1,  /* 29 */
    			ImageIds.PIECE_30_SET1,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03,  /* 3 */
    			ImageIds.PIECE_04,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06,  /* 6 */
    			ImageIds.PIECE_07,  /* 7 */
    			ImageIds.PIECE_08,  /* 8 */
    			ImageIds.PIECE_09,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26,  /* 26 */
    			ImageIds.PIECE_27,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET3,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET3,  /* 3 */
    			ImageIds.PIECE_04_SET3,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06,  /* 6 */
    			ImageIds.PIECE_07,  /* 7 */
    			ImageIds.PIECE_08_SET3,  /* 8 */
    			ImageIds.PIECE_09_SET3,  /* 9 */
    			ImageIds.PIECE_10_SET3,  /* 10 */
    			ImageIds.PIECE_11_SET3,  /* 11 */
    			ImageIds.PIECE_12_SET3,  /* 12 */
    			ImageIds.PIECE_13_SET3,  /* 13 */
    			ImageIds.PIECE_14_SET3,  /* 14 */
    			ImageIds.PIECE_15_SET3,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26,  /* 26 */
    			ImageIds.PIECE_27,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET4,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET4,  /* 3 */
    			ImageIds.PIECE_04_SET4,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06_SET4,  /* 6 */
    			ImageIds.PIECE_07_SET4,  /* 7 */
    			ImageIds.PIECE_08_SET4,  /* 8 */
    			ImageIds.PIECE_09_SET4,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22_SET4,  /* 22 */
    			ImageIds.PIECE_23_SET4,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26_SET4,  /* 26 */
    			ImageIds.PIECE_27_SET4,  /* 27 */
    			ImageIds.PIECE_28_SET4,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET5,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET5,  /* 3 */
    			ImageIds.PIECE_04_SET5,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06,  /* 6 */
    			ImageIds.PIECE_07,  /* 7 */
    			ImageIds.PIECE_08_SET5,  /* 8 */
    			ImageIds.PIECE_09_SET5,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20_SET5,  /* 20 */
    			ImageIds.PIECE_21_SET5,  /* 21 */
    			ImageIds.PIECE_22_SET5,  /* 22 */
    			ImageIds.PIECE_23_SET5,  /* 23 */
    			ImageIds.PIECE_24_SET5,  /* 24 */
    			ImageIds.PIECE_25_SET5,  /* 25 */
    			ImageIds.PIECE_26_SET5,  /* 26 */
    			ImageIds.PIECE_27_SET5,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET3,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET3,  /* 3 */
    			ImageIds.PIECE_04_SET3,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06,  /* 6 */
    			ImageIds.PIECE_07,  /* 7 */
    			ImageIds.PIECE_08_SET3,  /* 8 */
    			ImageIds.PIECE_09_SET3,  /* 9 */
    			ImageIds.PIECE_10_SET3,  /* 10 */
    			ImageIds.PIECE_11_SET3,  /* 11 */
    			ImageIds.PIECE_12_SET3,  /* 12 */
    			ImageIds.PIECE_13_SET3,  /* 13 */
    			ImageIds.PIECE_14_SET3,  /* 14 */
    			ImageIds.PIECE_15_SET3,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26,  /* 26 */
    			ImageIds.PIECE_27,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET0,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET0,  /* 3 */
    			ImageIds.PIECE_04_SET0,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06_SET0,  /* 6 */
    			ImageIds.PIECE_07_SET0,  /* 7 */
    			ImageIds.PIECE_08_SET0,  /* 8 */
    			ImageIds.PIECE_09_SET0,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26_SET0,  /* 26 */
    			ImageIds.PIECE_27_SET0,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		{
    			ImageIds.NONE,  /* 0 */
    			ImageIds.PIECE_01_SET0,  /* 1 */
    			ImageIds.PIECE_02,  /* 2 */
    			ImageIds.PIECE_03_SET0,  /* 3 */
    			ImageIds.PIECE_04_SET0,  /* 4 */
    			ImageIds.PIECE_05,  /* 5 */
    			ImageIds.PIECE_06_SET0,  /* 6 */
    			ImageIds.PIECE_07_SET0,  /* 7 */
    			ImageIds.PIECE_08_SET0,  /* 8 */
    			ImageIds.PIECE_09_SET0,  /* 9 */
    			ImageIds.PIECE_10,  /* 10 */
    			ImageIds.PIECE_11,  /* 11 */
    			ImageIds.PIECE_12,  /* 12 */
    			ImageIds.PIECE_13,  /* 13 */
    			ImageIds.PIECE_14,  /* 14 */
    			ImageIds.PIECE_15,  /* 15 */
    			ImageIds.PIECE_16,  /* 16 */
    			ImageIds.PIECE_17,  /* 17 */
    			ImageIds.PIECE_18,  /* 18 */
    			ImageIds.PIECE_19,  /* 19 */
    			ImageIds.PIECE_20,  /* 20 */
    			ImageIds.PIECE_21,  /* 21 */
    			ImageIds.PIECE_22,  /* 22 */
    			ImageIds.PIECE_23,  /* 23 */
    			ImageIds.PIECE_24,  /* 24 */
    			ImageIds.PIECE_25,  /* 25 */
    			ImageIds.PIECE_26_SET0,  /* 26 */
    			ImageIds.PIECE_27_SET0,  /* 27 */
    			ImageIds.PIECE_28,  /* 28 */
    			ImageIds.PIECE_29,  /* 29 */
    			ImageIds.PIECE_30,  /* 30 */
    			},
    		};
	/** テーブル1行の要素数 */
    public static final int rowLength = table[0].length;
    
    /**
     * Returns the image ID at row a, column b, with no range check and no remapping through
     * indexMap. a must be 0–8 and b 0–30; any other value makes Java throw
     * ArrayIndexOutOfBoundsException. For example, lookup(1, 22) gives PIECE_22_SET1, lookup(2,
     * 22) gives plain PIECE_22, and lookup(a, 0) is ImageIds.NONE for every valid a.
     */
    public static int lookup(int a, int b) {
    	// The first index picks the variant row and the second the column. Swapped arguments still
    	// compile, and when both values are under 9 they quietly read a different entry instead of
    	// failing.
    	return table[a][b];
    }
    
}
