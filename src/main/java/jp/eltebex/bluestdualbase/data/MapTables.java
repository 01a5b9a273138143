/*
 * Three public static tables built only from ImageIds constants and integers. entries gives each
 * row an image ID and two integers, kinds gives each row one ID, and codes is a flat list that
 * starts with ImageIds.NONE. entries and kinds both have 18 rows, so one index can address both.
 */
package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.ImageIds;

/**
 * 画像IDのデータテーブル。
 */
public class MapTables {

    /**
     * Each row is {image ID, integer, integer}. Row 0 alone uses MAP_MARKER_0, and later rows
     * repeat a marker in runs, e.g. MAP_MARKER_4 for rows 1–3.
     */
    public static int[][] entries = new int[][] {
    		{ ImageIds.MAP_MARKER_0,  55600,  14200 },
    		{ ImageIds.MAP_MARKER_4,  55800,  14000 },
    		{ ImageIds.MAP_MARKER_4,  55600,  13600 },
    		{ ImageIds.MAP_MARKER_4,  55500,  13200 },
    		{ ImageIds.MAP_MARKER_2,  55400,  12800 },
    		{ ImageIds.MAP_MARKER_2,  55100,  11800 },
    		{ ImageIds.MAP_MARKER_2,  54800,  11200 },
    		{ ImageIds.MAP_MARKER_5,  54700,  10400 },
    		{ ImageIds.MAP_MARKER_5,  55800,  9500 },
    		{ ImageIds.MAP_MARKER_5,  57000,  9000 },
    		{ ImageIds.MAP_MARKER_3,  58500,  7500 },
    		{ ImageIds.MAP_MARKER_3,  60000,  7000 },
    		{ ImageIds.MAP_MARKER_3,  61000,  7700 },
    		{ ImageIds.MAP_MARKER_5,  63000,  9600 },
    		{ ImageIds.MAP_MARKER_1,  64800,  12200 },
    		{ ImageIds.MAP_MARKER_1,  65000,  12600 },
    		{ ImageIds.MAP_MARKER_1,  65200,  13000 },
    		{ ImageIds.MAP_MARKER_6,  64000,  9000 },
    		};
    /**
     * Each row is a one-element array rather than a plain int, so readers take element [i][0].
     */
    public static int[][] kinds = new int[][] {
    		{ ImageIds.MAP_MARKER_0 },
    		{ ImageIds.MAP_KIND_4 },
    		{ ImageIds.MAP_KIND_4 },
    		{ ImageIds.MAP_KIND_4 },
    		{ ImageIds.MAP_KIND_2 },
    		{ ImageIds.MAP_KIND_2 },
    		{ ImageIds.MAP_KIND_2 },
    		{ ImageIds.MAP_KIND_5 },
    		{ ImageIds.MAP_KIND_5 },
    		{ ImageIds.MAP_KIND_5 },
    		{ ImageIds.MAP_KIND_3 },
    		{ ImageIds.MAP_KIND_3 },
    		{ ImageIds.MAP_KIND_3 },
    		{ ImageIds.MAP_KIND_5 },
    		{ ImageIds.MAP_KIND_1 },
    		{ ImageIds.MAP_KIND_1 },
    		{ ImageIds.MAP_KIND_1 },
    		{ ImageIds.MAP_KIND_5 },
    		};
    /**
     * ImageIds.NONE sits at index 0, and MAP_CODE_1 to MAP_CODE_4 follow at indices 1–4.
     */
    public static int[] codes = new int[] {
    		ImageIds.NONE,
    		ImageIds.MAP_CODE_1,
    		ImageIds.MAP_CODE_2,
    		ImageIds.MAP_CODE_3,
    		ImageIds.MAP_CODE_4,
    		};
}
