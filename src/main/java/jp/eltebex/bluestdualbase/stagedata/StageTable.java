/*
 * Builds a fixed jagged int table keyed by stage code 0–32, once per instance, and returns one
 * stage's rows through getRows. The constructor fills a local int[33][][] block by block and
 * assigns it to the final rows field only at the end. Stages 1–5 and 32 have nine rows: rows 0–4
 * share one length and rows 5–8 share a shorter one. Code 0 has one seven-element row whose first
 * entry is 8, and codes 6–31 each have one one-element row holding 0. Any position never assigned
 * stays 0 by Java's array defaults.
 */
package jp.eltebex.bluestdualbase.stagedata;

/**
 * Overrides BaseTable.getRows, which returns null, so a caller holding a BaseTable gets real row
 * data from this subclass for codes 0–32. Each construction allocates a fresh set of arrays, so
 * two instances share no rows.
 */
public class StageTable extends BaseTable {

	/**
	 * Indexed as rows[stageCode][row][column]. Being final fixes only the outer reference: the int
	 * arrays inside can still be written through getRows' result, and such a change stays visible
	 * to every later caller on this instance.
	 */
	private final int[][][] rows;

    /* (非 Javadoc)
     * @see jp.eltebex.bluestdualbase.stagedata.BaseTable#getRows(int)
     */
    @Override
	public int[][] getRows(int stage_code) {
		// Hands out the stage's own array, not a copy, and does no range check. A code outside
		// 0–32, negative ones included, throws ArrayIndexOutOfBoundsException instead of returning
		// null as the base class does. For code 3 the result has nine rows: row 0 is 50 long and
		// row 5 is 4 long.
		return rows[stage_code];
	} 
	
	/**
	 * コンストラクタ。
	 */
	public StageTable() {
        // The 33 slots cover codes 0–32. Java leaves each slot null until it is assigned, so a
        // code skipped below would make getRows return null; this constructor fills every index
        // from 0 to 32.
        int[][][] table = new int[33][][];
		{
			// Code 0 has its own shape, unlike both the nine-row stages and codes 6–31: a single
			// row of length 7.
			int[][] stage_0 = new int[1][];
                {
                    // Only index 0 is set and indices 1–6 keep their default, so getRows(0)[0] is
                    // {8, 0, 0, 0, 0, 0, 0}.
                    int[] row_0 = new int[7];
                    row_0[0] = 8;
                        stage_0[0] = row_0;
                }
			table[0] = stage_0;
		}
		{
			// Nine rows in two groups: rows 0–4 are 52 long and rows 5–8 are 2 long. Stages 2, 3,
			// 4, 5 and 32 use the same shape with other lengths (30/4, 50/4, 74/27, 48/10, 14/1).
			// Code that reads column i across rows 0–4, or across rows 5–8, depends on each group
			// keeping a single length.
			int[][] stage_1 = new int[9][];
                {
                    // All 52 positions are set explicitly, to 1, 8, 9, 26 or 27. This is the only
                    // stage whose row 0 holds 26.
                    int[] row_0 = new int[52];
                    row_0[0] = 8;
                    row_0[1] = 8;
                    row_0[2] = 8;
                    row_0[3] = 8;
                    row_0[4] = 1;
                    row_0[5] = 27;
                    row_0[6] = 1;
                    row_0[7] = 27;
                    row_0[8] = 27;
                    row_0[9] = 1;
                    row_0[10] = 27;
                    row_0[11] = 1;
                    row_0[12] = 1;
                    row_0[13] = 1;
                    row_0[14] = 1;
                    row_0[15] = 1;
                    row_0[16] = 1;
                    row_0[17] = 27;
                    row_0[18] = 27;
                    row_0[19] = 27;
                    row_0[20] = 27;
                    row_0[21] = 1;
                    row_0[22] = 1;
                    row_0[23] = 1;
                    row_0[24] = 1;
                    row_0[25] = 26;
                    row_0[26] = 26;
                    row_0[27] = 1;
                    row_0[28] = 1;
                    row_0[29] = 1;
                    row_0[30] = 1;
                    row_0[31] = 27;
                    row_0[32] = 27;
                    row_0[33] = 27;
                    row_0[34] = 27;
                    row_0[35] = 1;
                    row_0[36] = 1;
                    row_0[37] = 1;
                    row_0[38] = 1;
                    row_0[39] = 1;
                    row_0[40] = 1;
                    row_0[41] = 27;
                    row_0[42] = 1;
                    row_0[43] = 27;
                    row_0[44] = 27;
                    row_0[45] = 1;
                    row_0[46] = 27;
                    row_0[47] = 1;
                    row_0[48] = 9;
                    row_0[49] = 9;
                    row_0[50] = 9;
                    row_0[51] = 9;
                    stage_1[0] = row_0;
                }
                {
                    // Left all zero; stage 1 is the only nine-row stage with no non-zero entry in
                    // row 1.
                    int[] row_1 = new int[52];
                    stage_1[1] = row_1;
                }
                {
                    // Sparse, so unassigned positions such as [4], [6] and [9] keep 0. Traced
                    // against row 0: an 8 there pairs with -1 here, a 9 with -15, and a 26 or 27
                    // with -30. A 1 pairs with 0, except at [11], where row 0 holds 1 and this row
                    // holds -60.
                    int[] row_2 = new int[52];
                    row_2[0] = -1;
                    row_2[1] = -1;
                    row_2[2] = -1;
                    row_2[3] = -1;
                    row_2[5] = -30;
                    row_2[7] = -30;
                    row_2[8] = -30;
                    row_2[10] = -30;
                    row_2[11] = -60;
                    row_2[17] = -30;
                    row_2[18] = -30;
                    row_2[19] = -30;
                    row_2[20] = -30;
                    row_2[25] = -30;
                    row_2[26] = -30;
                    row_2[31] = -30;
                    row_2[32] = -30;
                    row_2[33] = -30;
                    row_2[34] = -30;
                    row_2[41] = -30;
                    row_2[43] = -30;
                    row_2[44] = -30;
                    row_2[46] = -30;
                    row_2[48] = -15;
                    row_2[49] = -15;
                    row_2[50] = -15;
                    row_2[51] = -15;
                    stage_1[2] = row_2;
                }
                {
                    // Row 3 stays all zero in stages 1–5; stage 32 is the only stage that sets a
                    // value in it.
                    int[] row_3 = new int[52];
                    stage_1[3] = row_3;
                }
                {
                    // Holds the same values as row 2 entry for entry, but as a separate array, so
                    // editing one leaves the other unchanged. In stages 2–5 the two rows differ at
                    // a few positions.
                    int[] row_4 = new int[52];
                    row_4[0] = -1;
                    row_4[1] = -1;
                    row_4[2] = -1;
                    row_4[3] = -1;
                    row_4[5] = -30;
                    row_4[7] = -30;
                    row_4[8] = -30;
                    row_4[10] = -30;
                    row_4[11] = -60;
                    row_4[17] = -30;
                    row_4[18] = -30;
                    row_4[19] = -30;
                    row_4[20] = -30;
                    row_4[25] = -30;
                    row_4[26] = -30;
                    row_4[31] = -30;
                    row_4[32] = -30;
                    row_4[33] = -30;
                    row_4[34] = -30;
                    row_4[41] = -30;
                    row_4[43] = -30;
                    row_4[44] = -30;
                    row_4[46] = -30;
                    row_4[48] = -15;
                    row_4[49] = -15;
                    row_4[50] = -15;
                    row_4[51] = -15;
                    stage_1[4] = row_4;
                }
                {
                    // Row 5[0] is 1 in every nine-row stage. Here index 1 is 1 as well, while
                    // stages 2–5 follow the leading 1 with 6s or 7s.
                    int[] row_5 = new int[2];
                    row_5[0] = 1;
                    row_5[1] = 1;
                    stage_1[5] = row_5;
                }
                {
                    // Row 6 ascends within every nine-row stage; here it goes from 1380 to 1740, a
                    // step of 360.
                    int[] row_6 = new int[2];
                    row_6[0] = 1380;
                    row_6[1] = 1740;
                    stage_1[6] = row_6;
                }
                {
                    // Both entries are 1000, the largest row 7 values in the table.
                    int[] row_7 = new int[2];
                    row_7[0] = 1000;
                    row_7[1] = 1000;
                    stage_1[7] = row_7;
                }
                {
                    // All zero. Row 8 starts with 0 in every nine-row stage, and stage 1 sets no 2
                    // anywhere in it.
                    int[] row_8 = new int[2];
                    stage_1[8] = row_8;
                }
			// Stored under code 1, so getRows(1) returns exactly this nine-row array.
			table[1] = stage_1;
		}
		{
			// Rows 0–4 are 30 long and rows 5–8 are 4 long.
			int[][] stage_2 = new int[9][];
                {
                    // Fully assigned, using only the values 1, 3, 4 and 8.
                    int[] row_0 = new int[30];
                    row_0[0] = 1;
                    row_0[1] = 1;
                    row_0[2] = 1;
                    row_0[3] = 1;
                    row_0[4] = 4;
                    row_0[5] = 4;
                    row_0[6] = 4;
                    row_0[7] = 4;
                    row_0[8] = 1;
                    row_0[9] = 8;
                    row_0[10] = 8;
                    row_0[11] = 8;
                    row_0[12] = 8;
                    row_0[13] = 1;
                    row_0[14] = 1;
                    row_0[15] = 1;
                    row_0[16] = 1;
                    row_0[17] = 1;
                    row_0[18] = 1;
                    row_0[19] = 1;
                    row_0[20] = 1;
                    row_0[21] = 1;
                    row_0[22] = 1;
                    row_0[23] = 4;
                    row_0[24] = 1;
                    row_0[25] = 3;
                    row_0[26] = 1;
                    row_0[27] = 1;
                    row_0[28] = 1;
                    row_0[29] = 1;
                    stage_2[0] = row_0;
                }
                {
                    // Non-zero only at [8] = 18, [24] = 15 and [26] = 11; row 0 holds 1 at all
                    // three positions.
                    int[] row_1 = new int[30];
                    row_1[8] = 18;
                    row_1[24] = 15;
                    row_1[26] = 11;
                    stage_2[1] = row_1;
                }
                {
                    // Where row 0 holds 8 (indices 9–12) this row holds -1, the same pairing as in
                    // stage 1, and the 3 at [25] also pairs with -1. A 4 in row 0 pairs with -30
                    // at [4] and [23] but with -20 at [5]–[7].
                    int[] row_2 = new int[30];
                    row_2[4] = -30;
                    row_2[5] = -20;
                    row_2[6] = -20;
                    row_2[7] = -20;
                    row_2[9] = -1;
                    row_2[10] = -1;
                    row_2[11] = -1;
                    row_2[12] = -1;
                    row_2[23] = -30;
                    row_2[25] = -1;
                    stage_2[2] = row_2;
                }
                {
                    int[] row_3 = new int[30];
                    stage_2[3] = row_3;
                }
                {
                    // Matches row 2 except at [5]–[7], where it holds -70 against -20, exactly 50
                    // lower. The same gap of 50 separates rows 2 and 4 at their single differing
                    // position in stages 3, 4 and 5.
                    int[] row_4 = new int[30];
                    row_4[4] = -30;
                    row_4[5] = -70;
                    row_4[6] = -70;
                    row_4[7] = -70;
                    row_4[9] = -1;
                    row_4[10] = -1;
                    row_4[11] = -1;
                    row_4[12] = -1;
                    row_4[23] = -30;
                    row_4[25] = -1;
                    stage_2[4] = row_4;
                }
                {
                    // A 1 followed by three 6s; the length of 4 matches rows 6–8.
                    int[] row_5 = new int[4];
                    row_5[0] = 1;
                    row_5[1] = 6;
                    row_5[2] = 6;
                    row_5[3] = 6;
                    stage_2[5] = row_5;
                }
                {
                    // Ascends 520, 880, 960, 1040: one step of 360, then steps of 80.
                    int[] row_6 = new int[4];
                    row_6[0] = 520;
                    row_6[1] = 880;
                    row_6[2] = 960;
                    row_6[3] = 1040;
                    stage_2[6] = row_6;
                }
                {
                    // 180 at index 0, then 240 for the remaining three entries.
                    int[] row_7 = new int[4];
                    row_7[0] = 180;
                    row_7[1] = 240;
                    row_7[2] = 240;
                    row_7[3] = 240;
                    stage_2[7] = row_7;
                }
                {
                    // [0] keeps its default 0 and [1]–[3] hold 2, the same pattern as stage 3.
                    int[] row_8 = new int[4];
                    row_8[1] = 2;
                    row_8[2] = 2;
                    row_8[3] = 2;
                    stage_2[8] = row_8;
                }
			table[2] = stage_2;
		}
		{
			// Rows 0–4 are 50 long and rows 5–8 are 4 long.
			int[][] stage_3 = new int[9][];
                {
                    // Values range over 1, 3, 4, 6, 7, 8 and 27; the single 27 is at [10].
                    int[] row_0 = new int[50];
                    row_0[0] = 4;
                    row_0[1] = 4;
                    row_0[2] = 4;
                    row_0[3] = 4;
                    row_0[4] = 1;
                    row_0[5] = 1;
                    row_0[6] = 4;
                    row_0[7] = 7;
                    row_0[8] = 7;
                    row_0[9] = 7;
                    row_0[10] = 27;
                    row_0[11] = 6;
                    row_0[12] = 6;
                    row_0[13] = 6;
                    row_0[14] = 1;
                    row_0[15] = 1;
                    row_0[16] = 1;
                    row_0[17] = 1;
                    row_0[18] = 6;
                    row_0[19] = 1;
                    row_0[20] = 1;
                    row_0[21] = 1;
                    row_0[22] = 1;
                    row_0[23] = 1;
                    row_0[24] = 1;
                    row_0[25] = 1;
                    row_0[26] = 1;
                    row_0[27] = 6;
                    row_0[28] = 1;
                    row_0[29] = 1;
                    row_0[30] = 1;
                    row_0[31] = 8;
                    row_0[32] = 8;
                    row_0[33] = 8;
                    row_0[34] = 8;
                    row_0[35] = 3;
                    row_0[36] = 3;
                    row_0[37] = 3;
                    row_0[38] = 3;
                    row_0[39] = 1;
                    row_0[40] = 1;
                    row_0[41] = 1;
                    row_0[42] = 1;
                    row_0[43] = 4;
                    row_0[44] = 4;
                    row_0[45] = 1;
                    row_0[46] = 3;
                    row_0[47] = 3;
                    row_0[48] = 1;
                    row_0[49] = 1;
                    stage_3[0] = row_0;
                }
                {
                    // Non-zero only at [7] = 19, [45] = 15 and [48] = 11; row 0 holds 7, 1 and 1
                    // at those positions.
                    int[] row_1 = new int[50];
                    row_1[7] = 19;
                    row_1[45] = 15;
                    row_1[48] = 11;
                    stage_3[1] = row_1;
                }
                {
                    // Alongside -1 and -30, it uses -60 at [11]–[13] and [27] and -50 at [18].
                    // Position [18] is the one where row 4 departs from this row.
                    int[] row_2 = new int[50];
                    row_2[0] = -30;
                    row_2[1] = -30;
                    row_2[2] = -30;
                    row_2[3] = -30;
                    row_2[6] = -30;
                    row_2[10] = -30;
                    row_2[11] = -60;
                    row_2[12] = -60;
                    row_2[13] = -60;
                    row_2[18] = -50;
                    row_2[27] = -60;
                    row_2[31] = -1;
                    row_2[32] = -1;
                    row_2[33] = -1;
                    row_2[34] = -1;
                    row_2[35] = -1;
                    row_2[36] = -1;
                    row_2[37] = -1;
                    row_2[38] = -1;
                    row_2[43] = -30;
                    row_2[44] = -30;
                    row_2[46] = -1;
                    row_2[47] = -1;
                    stage_3[2] = row_2;
                }
                {
                    int[] row_3 = new int[50];
                    stage_3[3] = row_3;
                }
                {
                    // Equal to row 2 except at [18], which holds -100 against -50.
                    int[] row_4 = new int[50];
                    row_4[0] = -30;
                    row_4[1] = -30;
                    row_4[2] = -30;
                    row_4[3] = -30;
                    row_4[6] = -30;
                    row_4[10] = -30;
                    row_4[11] = -60;
                    row_4[12] = -60;
                    row_4[13] = -60;
                    row_4[18] = -100;
                    row_4[27] = -60;
                    row_4[31] = -1;
                    row_4[32] = -1;
                    row_4[33] = -1;
                    row_4[34] = -1;
                    row_4[35] = -1;
                    row_4[36] = -1;
                    row_4[37] = -1;
                    row_4[38] = -1;
                    row_4[43] = -30;
                    row_4[44] = -30;
                    row_4[46] = -1;
                    row_4[47] = -1;
                    stage_3[4] = row_4;
                }
                {
                    // A 1 followed by three 7s.
                    int[] row_5 = new int[4];
                    row_5[0] = 1;
                    row_5[1] = 7;
                    row_5[2] = 7;
                    row_5[3] = 7;
                    stage_3[5] = row_5;
                }
                {
                    // Ascends 440, 840, 1380, 1980, with steps of 400, 540 and 600.
                    int[] row_6 = new int[4];
                    row_6[0] = 440;
                    row_6[1] = 840;
                    row_6[2] = 1380;
                    row_6[3] = 1980;
                    stage_3[6] = row_6;
                }
                {
                    // Unlike row 6 this row descends: 150, 150, 90, 60.
                    int[] row_7 = new int[4];
                    row_7[0] = 150;
                    row_7[1] = 150;
                    row_7[2] = 90;
                    row_7[3] = 60;
                    stage_3[7] = row_7;
                }
                {
                    int[] row_8 = new int[4];
                    row_8[1] = 2;
                    row_8[2] = 2;
                    row_8[3] = 2;
                    stage_3[8] = row_8;
                }
			table[3] = stage_3;
		}
		{
			// The largest stage: rows 0–4 are 74 long and rows 5–8 are 27 long.
			int[][] stage_4 = new int[9][];
                {
                    // Mostly 1. It holds 9 at [4], [5], [8] and [9]; 4 at [6], [7], [51], [56],
                    // [59] and [60]; and 3 at [62] and [63].
                    int[] row_0 = new int[74];
                    row_0[0] = 1;
                    row_0[1] = 1;
                    row_0[2] = 1;
                    row_0[3] = 1;
                    row_0[4] = 9;
                    row_0[5] = 9;
                    row_0[6] = 4;
                    row_0[7] = 4;
                    row_0[8] = 9;
                    row_0[9] = 9;
                    row_0[10] = 1;
                    row_0[11] = 1;
                    row_0[12] = 1;
                    row_0[13] = 1;
                    row_0[14] = 1;
                    row_0[15] = 1;
                    row_0[16] = 1;
                    row_0[17] = 1;
                    row_0[18] = 1;
                    row_0[19] = 1;
                    row_0[20] = 1;
                    row_0[21] = 1;
                    row_0[22] = 1;
                    row_0[23] = 1;
                    row_0[24] = 1;
                    row_0[25] = 1;
                    row_0[26] = 1;
                    row_0[27] = 1;
                    row_0[28] = 1;
                    row_0[29] = 1;
                    row_0[30] = 1;
                    row_0[31] = 1;
                    row_0[32] = 1;
                    row_0[33] = 1;
                    row_0[34] = 1;
                    row_0[35] = 1;
                    row_0[36] = 1;
                    row_0[37] = 1;
                    row_0[38] = 1;
                    row_0[39] = 1;
                    row_0[40] = 1;
                    row_0[41] = 1;
                    row_0[42] = 1;
                    row_0[43] = 1;
                    row_0[44] = 1;
                    row_0[45] = 1;
                    row_0[46] = 1;
                    row_0[47] = 1;
                    row_0[48] = 1;
                    row_0[49] = 1;
                    row_0[50] = 1;
                    row_0[51] = 4;
                    row_0[52] = 1;
                    row_0[53] = 1;
                    row_0[54] = 1;
                    row_0[55] = 1;
                    row_0[56] = 4;
                    row_0[57] = 1;
                    row_0[58] = 1;
                    row_0[59] = 4;
                    row_0[60] = 4;
                    row_0[61] = 1;
                    row_0[62] = 3;
                    row_0[63] = 3;
                    row_0[64] = 1;
                    row_0[65] = 1;
                    row_0[66] = 1;
                    row_0[67] = 1;
                    row_0[68] = 1;
                    row_0[69] = 1;
                    row_0[70] = 1;
                    row_0[71] = 1;
                    row_0[72] = 1;
                    row_0[73] = 1;
                    stage_4[0] = row_0;
                }
                {
                    // Non-zero only at [9] = 20, [61] = 15 and [64] = 11.
                    int[] row_1 = new int[74];
                    row_1[9] = 20;
                    row_1[61] = 15;
                    row_1[64] = 11;
                    stage_4[1] = row_1;
                }
                {
                    // [50] = 10 is this row's only positive value, and it sits where row 0 holds
                    // 1. Positions 10–49 all stay 0.
                    int[] row_2 = new int[74];
                    row_2[4] = -15;
                    row_2[5] = -15;
                    row_2[6] = -30;
                    row_2[7] = -30;
                    row_2[8] = -15;
                    row_2[9] = -15;
                    row_2[50] = 10;
                    row_2[51] = -30;
                    row_2[56] = -30;
                    row_2[59] = -30;
                    row_2[60] = -30;
                    row_2[62] = -1;
                    row_2[63] = -1;
                    stage_4[2] = row_2;
                }
                {
                    int[] row_3 = new int[74];
                    stage_4[3] = row_3;
                }
                {
                    // Matches row 2 except at [50], which holds -40 against 10.
                    int[] row_4 = new int[74];
                    row_4[4] = -15;
                    row_4[5] = -15;
                    row_4[6] = -30;
                    row_4[7] = -30;
                    row_4[8] = -15;
                    row_4[9] = -15;
                    row_4[50] = -40;
                    row_4[51] = -30;
                    row_4[56] = -30;
                    row_4[59] = -30;
                    row_4[60] = -30;
                    row_4[62] = -1;
                    row_4[63] = -1;
                    stage_4[4] = row_4;
                }
                {
                    // 27 entries, a 1 followed by twenty-six 7s, which matches rows 6–8 in length.
                    int[] row_5 = new int[27];
                    row_5[0] = 1;
                    row_5[1] = 7;
                    row_5[2] = 7;
                    row_5[3] = 7;
                    row_5[4] = 7;
                    row_5[5] = 7;
                    row_5[6] = 7;
                    row_5[7] = 7;
                    row_5[8] = 7;
                    row_5[9] = 7;
                    row_5[10] = 7;
                    row_5[11] = 7;
                    row_5[12] = 7;
                    row_5[13] = 7;
                    row_5[14] = 7;
                    row_5[15] = 7;
                    row_5[16] = 7;
                    row_5[17] = 7;
                    row_5[18] = 7;
                    row_5[19] = 7;
                    row_5[20] = 7;
                    row_5[21] = 7;
                    row_5[22] = 7;
                    row_5[23] = 7;
                    row_5[24] = 7;
                    row_5[25] = 7;
                    row_5[26] = 7;
                    stage_4[5] = row_5;
                }
                {
                    // Steps by 200 from [0] to [1], then by 80 up to 2080 at [17], by 100 to 2180
                    // at [18], and by 80 again to 2820 at [26].
                    int[] row_6 = new int[27];
                    row_6[0] = 600;
                    row_6[1] = 800;
                    row_6[2] = 880;
                    row_6[3] = 960;
                    row_6[4] = 1040;
                    row_6[5] = 1120;
                    row_6[6] = 1200;
                    row_6[7] = 1280;
                    row_6[8] = 1360;
                    row_6[9] = 1440;
                    row_6[10] = 1520;
                    row_6[11] = 1600;
                    row_6[12] = 1680;
                    row_6[13] = 1760;
                    row_6[14] = 1840;
                    row_6[15] = 1920;
                    row_6[16] = 2000;
                    row_6[17] = 2080;
                    row_6[18] = 2180;
                    row_6[19] = 2260;
                    row_6[20] = 2340;
                    row_6[21] = 2420;
                    row_6[22] = 2500;
                    row_6[23] = 2580;
                    row_6[24] = 2660;
                    row_6[25] = 2740;
                    row_6[26] = 2820;
                    stage_4[6] = row_6;
                }
                {
                    // All 27 entries are 180.
                    int[] row_7 = new int[27];
                    row_7[0] = 180;
                    row_7[1] = 180;
                    row_7[2] = 180;
                    row_7[3] = 180;
                    row_7[4] = 180;
                    row_7[5] = 180;
                    row_7[6] = 180;
                    row_7[7] = 180;
                    row_7[8] = 180;
                    row_7[9] = 180;
                    row_7[10] = 180;
                    row_7[11] = 180;
                    row_7[12] = 180;
                    row_7[13] = 180;
                    row_7[14] = 180;
                    row_7[15] = 180;
                    row_7[16] = 180;
                    row_7[17] = 180;
                    row_7[18] = 180;
                    row_7[19] = 180;
                    row_7[20] = 180;
                    row_7[21] = 180;
                    row_7[22] = 180;
                    row_7[23] = 180;
                    row_7[24] = 180;
                    row_7[25] = 180;
                    row_7[26] = 180;
                    stage_4[7] = row_7;
                }
                {
                    // Holds 2 at [10], [18] and [26], eight positions apart, and 0 everywhere
                    // else.
                    int[] row_8 = new int[27];
                    row_8[10] = 2;
                    row_8[18] = 2;
                    row_8[26] = 2;
                    stage_4[8] = row_8;
                }
			table[4] = stage_4;
		}
		{
			// Rows 0–4 are 48 long and rows 5–8 are 10 long.
			int[][] stage_5 = new int[9][];
                {
                    int[] row_0 = new int[48];
                    row_0[0] = 1;
                    row_0[1] = 9;
                    row_0[2] = 9;
                    row_0[3] = 4;
                    row_0[4] = 4;
                    row_0[5] = 4;
                    row_0[6] = 4;
                    row_0[7] = 4;
                    row_0[8] = 4;
                    row_0[9] = 4;
                    row_0[10] = 4;
                    row_0[11] = 4;
                    row_0[12] = 4;
                    row_0[13] = 4;
                    row_0[14] = 4;
                    row_0[15] = 1;
                    row_0[16] = 3;
                    row_0[17] = 3;
                    row_0[18] = 3;
                    row_0[19] = 3;
                    row_0[20] = 8;
                    row_0[21] = 1;
                    row_0[22] = 3;
                    row_0[23] = 3;
                    row_0[24] = 3;
                    row_0[25] = 3;
                    row_0[26] = 8;
                    row_0[27] = 8;
                    row_0[28] = 8;
                    row_0[29] = 8;
                    row_0[30] = 8;
                    row_0[31] = 1;
                    row_0[32] = 1;
                    row_0[33] = 1;
                    row_0[34] = 1;
                    row_0[35] = 1;
                    row_0[36] = 1;
                    row_0[37] = 4;
                    row_0[38] = 4;
                    row_0[39] = 1;
                    row_0[40] = 3;
                    row_0[41] = 3;
                    row_0[42] = 1;
                    row_0[43] = 1;
                    row_0[44] = 1;
                    row_0[45] = 1;
                    row_0[46] = 1;
                    row_0[47] = 1;
                    stage_5[0] = row_0;
                }
                {
                    // Non-zero only at [15] = 23, [39] = 15 and [42] = 11.
                    int[] row_1 = new int[48];
                    row_1[15] = 23;
                    row_1[39] = 15;
                    row_1[42] = 11;
                    stage_5[1] = row_1;
                }
                {
                    // [26] = 9 is the only positive value, and row 0 holds 8 there. The 8s around
                    // it in row 0, at [20] and [27]–[30], pair with -1 in this row.
                    int[] row_2 = new int[48];
                    row_2[1] = -15;
                    row_2[2] = -15;
                    row_2[3] = -30;
                    row_2[4] = -30;
                    row_2[5] = -30;
                    row_2[6] = -30;
                    row_2[7] = -30;
                    row_2[8] = -30;
                    row_2[9] = -30;
                    row_2[10] = -30;
                    row_2[11] = -30;
                    row_2[12] = -30;
                    row_2[13] = -30;
                    row_2[14] = -30;
                    row_2[16] = -1;
                    row_2[17] = -1;
                    row_2[18] = -1;
                    row_2[19] = -1;
                    row_2[20] = -1;
                    row_2[22] = -1;
                    row_2[23] = -1;
                    row_2[24] = -1;
                    row_2[25] = -1;
                    row_2[26] = 9;
                    row_2[27] = -1;
                    row_2[28] = -1;
                    row_2[29] = -1;
                    row_2[30] = -1;
                    row_2[37] = -30;
                    row_2[38] = -30;
                    row_2[40] = -1;
                    row_2[41] = -1;
                    stage_5[2] = row_2;
                }
                {
                    int[] row_3 = new int[48];
                    stage_5[3] = row_3;
                }
                {
                    // Equal to row 2 except at [26], which holds -41 against 9, again 50 lower.
                    int[] row_4 = new int[48];
                    row_4[1] = -15;
                    row_4[2] = -15;
                    row_4[3] = -30;
                    row_4[4] = -30;
                    row_4[5] = -30;
                    row_4[6] = -30;
                    row_4[7] = -30;
                    row_4[8] = -30;
                    row_4[9] = -30;
                    row_4[10] = -30;
                    row_4[11] = -30;
                    row_4[12] = -30;
                    row_4[13] = -30;
                    row_4[14] = -30;
                    row_4[16] = -1;
                    row_4[17] = -1;
                    row_4[18] = -1;
                    row_4[19] = -1;
                    row_4[20] = -1;
                    row_4[22] = -1;
                    row_4[23] = -1;
                    row_4[24] = -1;
                    row_4[25] = -1;
                    row_4[26] = -41;
                    row_4[27] = -1;
                    row_4[28] = -1;
                    row_4[29] = -1;
                    row_4[30] = -1;
                    row_4[37] = -30;
                    row_4[38] = -30;
                    row_4[40] = -1;
                    row_4[41] = -1;
                    stage_5[4] = row_4;
                }
                {
                    // A 1 followed by nine 7s.
                    int[] row_5 = new int[10];
                    row_5[0] = 1;
                    row_5[1] = 7;
                    row_5[2] = 7;
                    row_5[3] = 7;
                    row_5[4] = 7;
                    row_5[5] = 7;
                    row_5[6] = 7;
                    row_5[7] = 7;
                    row_5[8] = 7;
                    row_5[9] = 7;
                    stage_5[5] = row_5;
                }
                {
                    // Ascends from 920 to 1860 in uneven steps: 140, 80, 80, 140, 80, 80, 180, 80,
                    // 80.
                    int[] row_6 = new int[10];
                    row_6[0] = 920;
                    row_6[1] = 1060;
                    row_6[2] = 1140;
                    row_6[3] = 1220;
                    row_6[4] = 1360;
                    row_6[5] = 1440;
                    row_6[6] = 1520;
                    row_6[7] = 1700;
                    row_6[8] = 1780;
                    row_6[9] = 1860;
                    stage_5[6] = row_6;
                }
                {
                    // The only row 7 in the table with negative entries; it ascends from -90
                    // through 0 at [2] to 240.
                    int[] row_7 = new int[10];
                    row_7[0] = -90;
                    row_7[1] = -40;
                    row_7[2] = 0;
                    row_7[3] = 35;
                    row_7[4] = 65;
                    row_7[5] = 105;
                    row_7[6] = 145;
                    row_7[7] = 200;
                    row_7[8] = 220;
                    row_7[9] = 240;
                    stage_5[7] = row_7;
                }
                {
                    // Holds 2 at [3], [6] and [9], every third position.
                    int[] row_8 = new int[10];
                    row_8[3] = 2;
                    row_8[6] = 2;
                    row_8[9] = 2;
                    stage_5[8] = row_8;
                }
			table[5] = stage_5;
		}
		{
			// Codes 6–31 each get their own one-row stage whose single row is {0}. Each is a
			// distinct array, so writing to one stage's row leaves the others unchanged.
			int[][] stage_6 = new int[1][];
			{
				// Length 1, so getRows(code)[0][0] is 0, and reading row index 1 or column index 1
				// for these codes throws ArrayIndexOutOfBoundsException.
				int[] row_0 = new int[1]; 
				stage_6[0] = row_0;
			}
			table[6] = stage_6;
		}	
		{
			int[][] stage_7 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_7[0] = row_0;
			}
			table[7] = stage_7;
		}	
		{
			int[][] stage_8 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_8[0] = row_0;
			}
			table[8] = stage_8;
		}	
		{
			int[][] stage_9 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_9[0] = row_0;
			}
			table[9] = stage_9;
		}	
		{
			int[][] stage_10 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_10[0] = row_0;
			}
			table[10] = stage_10;
		}	
		{
			int[][] stage_11 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_11[0] = row_0;
			}
			table[11] = stage_11;
		}	
		{
			int[][] stage_12 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_12[0] = row_0;
			}
			table[12] = stage_12;
		}	
		{
			int[][] stage_13 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_13[0] = row_0;
			}
			table[13] = stage_13;
		}	
		{
			int[][] stage_14 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_14[0] = row_0;
			}
			table[14] = stage_14;
		}	
		{
			int[][] stage_15 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_15[0] = row_0;
			}
			table[15] = stage_15;
		}	
		{
			int[][] stage_16 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_16[0] = row_0;
			}
			table[16] = stage_16;
		}	
		{
			int[][] stage_17 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_17[0] = row_0;
			}
			table[17] = stage_17;
		}	
		{
			int[][] stage_18 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_18[0] = row_0;
			}
			table[18] = stage_18;
		}	
		{
			int[][] stage_19 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_19[0] = row_0;
			}
			table[19] = stage_19;
		}	
		{
			int[][] stage_20 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_20[0] = row_0;
			}
			table[20] = stage_20;
		}	
		{
			int[][] stage_21 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_21[0] = row_0;
			}
			table[21] = stage_21;
		}	
		{
			int[][] stage_22 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_22[0] = row_0;
			}
			table[22] = stage_22;
		}	
		{
			int[][] stage_23 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_23[0] = row_0;
			}
			table[23] = stage_23;
		}	
		{
			int[][] stage_24 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_24[0] = row_0;
			}
			table[24] = stage_24;
		}	
		{
			int[][] stage_25 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_25[0] = row_0;
			}
			table[25] = stage_25;
		}	
		{
			int[][] stage_26 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_26[0] = row_0;
			}
			table[26] = stage_26;
		}	
		{
			int[][] stage_27 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_27[0] = row_0;
			}
			table[27] = stage_27;
		}	
		{
			int[][] stage_28 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_28[0] = row_0;
			}
			table[28] = stage_28;
		}	
		{
			int[][] stage_29 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_29[0] = row_0;
			}
			table[29] = stage_29;
		}	
		{
			int[][] stage_30 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_30[0] = row_0;
			}
			table[30] = stage_30;
		}	
		{
			int[][] stage_31 = new int[1][];
			{
				int[] row_0 = new int[1]; 
				stage_31[0] = row_0;
			}
			table[31] = stage_31;
		}
		{
			// Rows 0–4 are 14 long and rows 5–8 hold one element each.
			int[][] stage_32 = new int[9][];
                {
                    // All 1 except [12] = 4.
                    int[] row_0 = new int[14];
                    row_0[0] = 1;
                    row_0[1] = 1;
                    row_0[2] = 1;
                    row_0[3] = 1;
                    row_0[4] = 1;
                    row_0[5] = 1;
                    row_0[6] = 1;
                    row_0[7] = 1;
                    row_0[8] = 1;
                    row_0[9] = 1;
                    row_0[10] = 1;
                    row_0[11] = 1;
                    row_0[12] = 4;
                    row_0[13] = 1;
                    stage_32[0] = row_0;
                }
                {
                    // Only [12] = 16. Index 12 is singled out in rows 0–3 of this stage and left
                    // at 0 in row 4.
                    int[] row_1 = new int[14];
                    row_1[12] = 16;
                    stage_32[1] = row_1;
                }
                {
                    // Every position holds 10 except [12] = -60; no other row 2 is positive
                    // throughout.
                    int[] row_2 = new int[14];
                    row_2[0] = 10;
                    row_2[1] = 10;
                    row_2[2] = 10;
                    row_2[3] = 10;
                    row_2[4] = 10;
                    row_2[5] = 10;
                    row_2[6] = 10;
                    row_2[7] = 10;
                    row_2[8] = 10;
                    row_2[9] = 10;
                    row_2[10] = 10;
                    row_2[11] = 10;
                    row_2[12] = -60;
                    row_2[13] = 10;
                    stage_32[2] = row_2;
                }
                {
                    // The only row 3 in the table with a non-zero entry: [12] = 7.
                    int[] row_3 = new int[14];
                    row_3[12] = 7;
                    stage_32[3] = row_3;
                }
                {
                    // Holds -40 everywhere except [12], which is never assigned and stays 0. At
                    // every other position row 2 holds 10, again a gap of 50.
                    int[] row_4 = new int[14];
                    row_4[0] = -40;
                    row_4[1] = -40;
                    row_4[2] = -40;
                    row_4[3] = -40;
                    row_4[4] = -40;
                    row_4[5] = -40;
                    row_4[6] = -40;
                    row_4[7] = -40;
                    row_4[8] = -40;
                    row_4[9] = -40;
                    row_4[10] = -40;
                    row_4[11] = -40;
                    row_4[13] = -40;
                    stage_32[4] = row_4;
                }
                {
                    // Rows 5–8 here hold 1, 300, 300 and 0.
                    int[] row_5 = new int[1];
                    row_5[0] = 1;
                    stage_32[5] = row_5;
                }
                {
                    int[] row_6 = new int[1];
                    row_6[0] = 300;
                    stage_32[6] = row_6;
                }
                {
                    int[] row_7 = new int[1];
                    row_7[0] = 300;
                    stage_32[7] = row_7;
                }
                {
                    int[] row_8 = new int[1];
                    stage_32[8] = row_8;
                }
			table[32] = stage_32;
		}
        // The final field is assigned once, after every slot is filled. If any block above throws,
        // the constructor completes no StageTable, so no instance ever holds a partly built table.
        rows = table;
	}
}
