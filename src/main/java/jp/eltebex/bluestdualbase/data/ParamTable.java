/*
 * Builds a fixed table of integers once, when the class is initialized, and publishes it through
 * the static field parameters. The static block first allocates all 131 rows. It then writes only
 * the cells that hold a nonzero value, so any cell not named here reads as 0, the Java default for
 * a new int array. Row 0 holds one element, and rows 1 to 130 each hold 18 columns, indexed 0 to
 * 17. No method reads or changes the table here: callers index parameters[row][column] directly,
 * and all of them share the one array.
 */
package jp.eltebex.bluestdualbase.data;

/**
 * The class keeps no per-instance data. Everything it provides is the static table, so callers
 * reach it as ParamTable.parameters without creating an object.
 */
public class ParamTable
{

	//
	// 行ごとのパラメータ表（各行18要素、0行目のみ1要素）
	//
	static public final int	parameters[][];
	
	static {
		
		// The table is built in a local variable and assigned to the static final field only once
		// it is complete. A static final field must be definitely assigned exactly once inside the
		// initializer, and this order meets that rule. JVM class initialization finishes this
		// whole block before any other thread can read parameters. The outer length of 131 allows
		// row indexes 0 to 130; index 131 or a negative index throws
		// ArrayIndexOutOfBoundsException.
		int var_base[][] = new int[131][];
		
		// No later line writes to row 0, so parameters[0][0] is 0. Reading parameters[0][1] or any
		// higher column throws ArrayIndexOutOfBoundsException, so a loop over columns 0 to 17 must
		// start at row 1 or check each row's length.
		var_base[0] = new int[1];
		// Rows 1 to 130 are each allocated as 18 zeroed ints before any cell is written. As a
		// result, the assignments below work in any order, and a row that no block touches reads
		// as all zeros rather than null.
		var_base[1] = new int[18];
		var_base[2] = new int[18];
		var_base[3] = new int[18];
		var_base[4] = new int[18];
		var_base[5] = new int[18];
		var_base[6] = new int[18];
		var_base[7] = new int[18];
		var_base[8] = new int[18];
		var_base[9] = new int[18];
		var_base[10] = new int[18];
		var_base[11] = new int[18];
		var_base[12] = new int[18];
		var_base[13] = new int[18];
		var_base[14] = new int[18];
		var_base[15] = new int[18];
		var_base[16] = new int[18];
		var_base[17] = new int[18];
		var_base[18] = new int[18];
		var_base[19] = new int[18];
		var_base[20] = new int[18];
		var_base[21] = new int[18];
		var_base[22] = new int[18];
		var_base[23] = new int[18];
		var_base[24] = new int[18];
		var_base[25] = new int[18];
		var_base[26] = new int[18];
		var_base[27] = new int[18];
		var_base[28] = new int[18];
		var_base[29] = new int[18];
		var_base[30] = new int[18];
		var_base[31] = new int[18];
		var_base[32] = new int[18];
		var_base[33] = new int[18];
		var_base[34] = new int[18];
		var_base[35] = new int[18];
		var_base[36] = new int[18];
		var_base[37] = new int[18];
		var_base[38] = new int[18];
		var_base[39] = new int[18];
		var_base[40] = new int[18];
		var_base[41] = new int[18];
		var_base[42] = new int[18];
		var_base[43] = new int[18];
		var_base[44] = new int[18];
		var_base[45] = new int[18];
		var_base[46] = new int[18];
		var_base[47] = new int[18];
		var_base[48] = new int[18];
		var_base[49] = new int[18];
		var_base[50] = new int[18];
		var_base[51] = new int[18];
		var_base[52] = new int[18];
		var_base[53] = new int[18];
		var_base[54] = new int[18];
		var_base[55] = new int[18];
		var_base[56] = new int[18];
		var_base[57] = new int[18];
		var_base[58] = new int[18];
		var_base[59] = new int[18];
		var_base[60] = new int[18];
		var_base[61] = new int[18];
		var_base[62] = new int[18];
		var_base[63] = new int[18];
		var_base[64] = new int[18];
		var_base[65] = new int[18];
		var_base[66] = new int[18];
		var_base[67] = new int[18];
		var_base[68] = new int[18];
		var_base[69] = new int[18];
		var_base[70] = new int[18];
		var_base[71] = new int[18];
		var_base[72] = new int[18];
		var_base[73] = new int[18];
		var_base[74] = new int[18];
		var_base[75] = new int[18];
		var_base[76] = new int[18];
		var_base[77] = new int[18];
		var_base[78] = new int[18];
		var_base[79] = new int[18];
		var_base[80] = new int[18];
		var_base[81] = new int[18];
		var_base[82] = new int[18];
		var_base[83] = new int[18];
		var_base[84] = new int[18];
		var_base[85] = new int[18];
		var_base[86] = new int[18];
		var_base[87] = new int[18];
		var_base[88] = new int[18];
		var_base[89] = new int[18];
		var_base[90] = new int[18];
		var_base[91] = new int[18];
		var_base[92] = new int[18];
		var_base[93] = new int[18];
		var_base[94] = new int[18];
		var_base[95] = new int[18];
		var_base[96] = new int[18];
		var_base[97] = new int[18];
		var_base[98] = new int[18];
		var_base[99] = new int[18];
		var_base[100] = new int[18];
		var_base[101] = new int[18];
		var_base[102] = new int[18];
		var_base[103] = new int[18];
		var_base[104] = new int[18];
		var_base[105] = new int[18];
		var_base[106] = new int[18];
		var_base[107] = new int[18];
		var_base[108] = new int[18];
		var_base[109] = new int[18];
		var_base[110] = new int[18];
		var_base[111] = new int[18];
		var_base[112] = new int[18];
		var_base[113] = new int[18];
		var_base[114] = new int[18];
		var_base[115] = new int[18];
		var_base[116] = new int[18];
		var_base[117] = new int[18];
		var_base[118] = new int[18];
		var_base[119] = new int[18];
		var_base[120] = new int[18];
		var_base[121] = new int[18];
		var_base[122] = new int[18];
		var_base[123] = new int[18];
		var_base[124] = new int[18];
		var_base[125] = new int[18];
		var_base[126] = new int[18];
		var_base[127] = new int[18];
		var_base[128] = new int[18];
		var_base[129] = new int[18];
		// Adding a row needs both a larger outer array and a matching allocation here. Without the
		// allocation, the row's first write hits a null row and throws NullPointerException inside
		// the static block, and the class then fails to load with ExceptionInInitializerError.
		var_base[130] = new int[18];
		
		
		// Each block that follows fills the nonzero cells of one row. Row 1, for example, never
		// writes columns 1, 3, 4, 6, 9, 10 and 14, so those read 0. Nearly every row sets column
		// 13 to 3, column 15 to 4 or 19, and columns 16 and 17 to 1. Blocks that break this
		// pattern are noted where they occur.
		var_base[1][0]	= 8;
		var_base[1][2]	= 30;
		var_base[1][5]	= 1500;
		var_base[1][7]	= 2;
		var_base[1][8]	= 11;
		var_base[1][11] = 1000;
		var_base[1][12] = 7;
		var_base[1][13] = 3;
		var_base[1][15]	= 19;
		var_base[1][16]	= 1;
		var_base[1][17]	= 1;
		
		// Row 2 differs from row 1 in column 0 (12 against 8), column 2 (50 against 30), column 8
		// (15 against 11) and column 11 (1010 against 1000). It also sets columns 3 and 4 to 20
		// each, which row 1 leaves at 0.
		var_base[2][0]	= 12;
		var_base[2][2]	= 50;
		var_base[2][3]	= 20;
		var_base[2][4]	= 20;
		var_base[2][5]	= 1500;
		var_base[2][7]	= 2;
		var_base[2][8]	= 15;
		var_base[2][11] = 1010;
		var_base[2][12] = 7;
		var_base[2][13] = 3;
		var_base[2][15]	= 19;
		var_base[2][16]	= 1;
		var_base[2][17]	= 1;		
		
		// Row 3 is the first row to set column 1, at 5. Its column 5 value of 3500 is more than
		// twice that of rows 1 and 2, which hold 1500 each.
		var_base[3][0]	= 16;
		var_base[3][1]	= 5;
		var_base[3][2]	= 50;
		var_base[3][3]	= 40;
		var_base[3][5]	= 3500;
		var_base[3][7]	= 2;
		var_base[3][8]	= 19;
		var_base[3][11] = 1030;		
		var_base[3][12] = 7;
		var_base[3][13] = 3;
		var_base[3][15]	= 19;
		var_base[3][16]	= 1;
		var_base[3][17]	= 1;
				
		// Row 4 never writes columns 0, 7, 8, 11 or 12, so all five read 0. Rows 6, 8, 22 and 23
		// likewise leave those five columns at 0 and set only a few cells from column 1 to 5, plus
		// column 10 in row 8.
		var_base[4][2]	= 50;
		var_base[4][3]	= 20;
		var_base[4][4]	= 20;
		var_base[4][5]	= 500;
		var_base[4][13] = 3;
		var_base[4][15]	= 4;
		var_base[4][16]	= 1;
		var_base[4][17]	= 1;		
		
		// Row 5 repeats row 4's columns 2 to 4 (50, 20, 20) and its common columns. It raises
		// column 5 from 500 to 2400 and adds columns 0, 7, 8, 11 and 12. Row 5 is also the first
		// row to put 23 in column 12 instead of 7.
		var_base[5][0]	= 16;
		var_base[5][2]	= 50;
		var_base[5][3]	= 20;
		var_base[5][4]	= 20;
		var_base[5][5]	= 2400;
		var_base[5][7]	= 2;
		var_base[5][8]	= 19;
		var_base[5][11] = 1030;
		var_base[5][12] = 23;
		var_base[5][13] = 3;
		var_base[5][15]	= 4;
		var_base[5][16]	= 1;
		var_base[5][17]	= 1;
		
		var_base[6][2]	= 60;
		var_base[6][3]	= 10;
		var_base[6][4]	= 60;
		var_base[6][5]	= 1000;
		var_base[6][13] = 3;
		var_base[6][15]	= 4;
		var_base[6][16]	= 1;
		var_base[6][17]	= 1;
		
		var_base[7][0]	= 1;
		var_base[7][2]	= 80;
		var_base[7][3]	= 80;
		var_base[7][4]	= 80;
		var_base[7][5]	= 2000;
		// Row 7 is the first row to write column 6, and the value is negative. Of all rows that
		// set column 6, only rows 64, 102 and 110 store a positive value there, so code reading
		// this column must handle both signs.
		var_base[7][6]	= -1200;
		var_base[7][7]	= 2;
		var_base[7][8]	= 19;
		var_base[7][11] = 1000;
		var_base[7][12] = 7;
		var_base[7][13] = 3;
		var_base[7][15]	= 19;
		var_base[7][16]	= 1;
		var_base[7][17]	= 1;		
		
		var_base[8][1]	= 15;
		var_base[8][2]	= 15;
		var_base[8][5]	= 1000;
		// Column 10 is only ever set to 1, first here in row 8; rows that omit it keep 0. Across
		// the table it is set in rows 8 to 12, 31, 41, 73, 84, 91, 93, 94, 100, 103, 104, 109 and
		// 114 to 116, and holds 0 in every other row.
		var_base[8][10]	= 1;
		var_base[8][13] = 3;
		var_base[8][15]	= 4;
		var_base[8][16]	= 1;
		var_base[8][17]	= 1;		
		
		// Row 9 sets column 4 to 40 but leaves columns 1, 2, 3 and 7 at 0. This shows a row may
		// fill any subset of columns 1 to 4 rather than all four together.
		var_base[9][0]	= 5;
		var_base[9][4]	= 40;
		var_base[9][5]	= 4000;
		var_base[9][6]	= -2400;
		var_base[9][8]	= 16;
		var_base[9][10]	= 1;
		var_base[9][11] = 1030;
		var_base[9][12] = 7;
		var_base[9][13] = 3;
		var_base[9][15]	= 19;
		var_base[9][16]	= 1;
		var_base[9][17]	= 1;
		
		// Rows 10, 11 and 12 share 30 in column 2, 2 in column 7, 15 in column 8, 1 in column 10
		// and 7 in column 12. They differ only in columns 0, 3, 4, 5 and 11. For example, column
		// 11 reads 1030, 1000 and 1010 in turn.
		var_base[10][0]	= 12;
		var_base[10][2]	= 30;
		var_base[10][3]	= 50;
		var_base[10][5]	= 3500;
		var_base[10][7]	= 2;
		var_base[10][8]	= 15;
		var_base[10][10]= 1;
		var_base[10][11]= 1030;
		var_base[10][12]= 7;
		var_base[10][13]= 3;
		var_base[10][15]= 19;
		var_base[10][16]= 1;
		var_base[10][17]= 1;
		
		var_base[11][0] = 16;
		var_base[11][2] = 30;
		var_base[11][4] = 30;
		var_base[11][5] = 3500;
		var_base[11][7]	= 2;
		var_base[11][8] = 15;
		var_base[11][10]= 1;
		var_base[11][11]= 1000;
		var_base[11][12]= 7;
		var_base[11][13]= 3;
		var_base[11][15]= 19;
		var_base[11][16]= 1;
		var_base[11][17]= 1;
		
		var_base[12][0] = 12;
		var_base[12][2] = 30;
		var_base[12][3] = 10;
		var_base[12][4] = 10;
		var_base[12][5] = 2500;
		var_base[12][7] = 2;	
		var_base[12][8]	= 15;
		var_base[12][10]= 1;
		var_base[12][11]= 1010;
		var_base[12][12]= 7;
		var_base[12][13]= 3;
		var_base[12][15]= 19;
		var_base[12][16]= 1;
		var_base[12][17]= 1;
		
		var_base[13][0] = 5;
		var_base[13][2] = 60;
		var_base[13][3] = 50;
		var_base[13][4] = 50;
		// Row 13 is the first row to set column 6 while leaving column 5 at 0. Rows 43, 44, 88,
		// 100 and 113 do the same, so a reader of column 6 cannot assume column 5 is also nonzero.
		var_base[13][6] = -2800;
		var_base[13][7] = 2;				
		var_base[13][8] = 15;
		var_base[13][11]= 1000;
		var_base[13][12]= 7;
		var_base[13][13]= 3;
		var_base[13][15]= 19;
		var_base[13][16]= 1;
		var_base[13][17]= 1;
		
		var_base[14][0] = 20;
		var_base[14][2] = 80;
		var_base[14][3] = 50;
		var_base[14][4] = 50;
		var_base[14][5] = 600;
		var_base[14][6] = -2800;
		// Column 7 holds only the values 2, 4, 8, 12, 15 and 18 across the table. Row 14 is the
		// first row to use 8 rather than 2.
		var_base[14][7] = 8;
		var_base[14][8] = 15;
		var_base[14][11]= 1000;
		var_base[14][12]= 7;
		var_base[14][13]= 3;
		var_base[14][15]= 19;
		var_base[14][16]= 1;
		var_base[14][17]= 1;
		
		var_base[15][0] = 5;
		var_base[15][2] = 50;
		var_base[15][3] = 50;
		var_base[15][4] = 50;
		var_base[15][5] = 2500;
		var_base[15][6] = -2500;
		var_base[15][7] = 2;
		// Row 15 sets column 13 to 2 instead of the usual 3. The other rows whose column 13 is not
		// 3 are 39, 73, 77, 81, 82, 83, 88, 89, 91, 95, 99, 111 and 116.
		var_base[15][8] = 4;
		var_base[15][11]= 1010;
		var_base[15][12]= 7;
		var_base[15][13]= 2;
		var_base[15][15]= 19;
		var_base[15][16]= 1;
		var_base[15][17]= 1;
	
		// Rows 16 to 20 set only columns 13, 15, 16 and 17, to 3, 4, 1 and 1, so every other
		// column in these rows reads 0. Rows 51 to 59 and 117 to 130 carry exactly the same four
		// values.
		var_base[16][13] = 3;
		var_base[16][15] = 4;
		var_base[16][16] = 1;
		var_base[16][17] = 1;
		
		var_base[17][13] = 3;
		var_base[17][15] = 4;
		var_base[17][16] = 1;
		var_base[17][17] = 1;
		
		var_base[18][13] = 3;
		var_base[18][15] = 4;
		var_base[18][16] = 1;
		var_base[18][17] = 1;
		
		var_base[19][13] = 3;
		var_base[19][15] = 4;
		var_base[19][16] = 1;
		var_base[19][17] = 1;
		
		var_base[20][13] = 3;
		var_base[20][15] = 4;
		var_base[20][16] = 1;
		var_base[20][17] = 1;
		
		// Row 21 is the first row with 6 in column 8. Rows 22 to 27 then leave column 8 at 0, and
		// every row from 28 to 38 sets it to 6 again.
		var_base[21][0] = 12;
		var_base[21][2] = 50;
		var_base[21][3] = 10;
		var_base[21][4] = 10;
		var_base[21][5] = 2500;
		var_base[21][7] = 4;
		var_base[21][8] = 6;
		var_base[21][11]= 1000;
		var_base[21][12]= 7;
		var_base[21][13]= 3;
		var_base[21][15]= 19;
		var_base[21][16]= 1;
		var_base[21][17]= 1;
		
		var_base[22][4] = 40;
		var_base[22][5] = 2500;
		var_base[22][13]= 3;
		var_base[22][15]= 4;
		var_base[22][16]= 1;
		var_base[22][17]= 1;
		
		var_base[23][2] = 50;
		var_base[23][5] = 2500;
		var_base[23][13] = 3;
		var_base[23][15]= 4;
		var_base[23][16]= 1;
		var_base[23][17]= 1;
		
		// Row 24 pairs 3000 in column 5 with -3500 in column 6. It writes neither column 7 nor
		// column 8, so both read 0.
		var_base[24][0] = 5;
		var_base[24][2] = 60;
		var_base[24][3] = 30;
		var_base[24][4] = 30;
		var_base[24][5] = 3000;
		var_base[24][6] = -3500;
		var_base[24][11]= 1000;
		var_base[24][12]= 7;
		var_base[24][13]= 3;
		var_base[24][15]= 4;
		var_base[24][16]= 1;
		var_base[24][17]= 1;
	
		var_base[25][0]	= 8;
		var_base[25][1] = 20;
		var_base[25][2] = 60;
		var_base[25][3] = 20;
		var_base[25][4] = 40;
		var_base[25][5] = 3500;
		var_base[25][6] = -3500;
		var_base[25][7] = 8;
		var_base[25][11]= 1020;
		// Where column 12 is set, it holds one of 7, 23, 24, 25, 87, 89, 93, 100 or 101. Row 25 is
		// the first row to use 93 there.
		var_base[25][12]= 93;
		var_base[25][13]= 3;
		var_base[25][15]= 4;
		var_base[25][16]= 1;
		var_base[25][17]= 1;
		
		// Beyond the four common columns, row 26 fills only columns 0, 5, 7, 11 and 12. It is the
		// first row to store 101 in column 12, a value found otherwise only in rows 37 and 38.
		var_base[26][0]	= 4;
		var_base[26][5]	= 1000;
		var_base[26][7]	= 2;
		var_base[26][11]= 1000;
		var_base[26][12]= 101;
		var_base[26][13] = 3;
		var_base[26][15] = 4;
		var_base[26][16]= 1;
		var_base[26][17]= 1;
		
		var_base[27][0] = 5;
		var_base[27][2] = 20;
		var_base[27][3] = 20;
		var_base[27][4] = 20;
		var_base[27][5] = 1500;
		var_base[27][6] = -1500;
		var_base[27][7] = 2;
		var_base[27][11]= 1020;
		var_base[27][12]= 7;
		var_base[27][13] = 3;
		var_base[27][15]= 4;
		var_base[27][16]= 1;
		var_base[27][17]= 1;
	 
		// Row 28 is the first row to set column 14, which is only ever 1 where present; rows 32,
		// 79, 82, 89, 94, 95 and 116 also set it. Row 28 is also the first row with 21 in column
		// 15.
		var_base[28][0] = 40;
		var_base[28][2] = 60;
		var_base[28][3] = 60;
		var_base[28][4] = 60;
		var_base[28][5] = 800;
		var_base[28][6] = -6000;
		var_base[28][7] = 15;
		var_base[28][8] = 6;
		var_base[28][11] = 1020;
		var_base[28][12] = 23;
		var_base[28][13] = 3;
		var_base[28][14] = 1;
		var_base[28][15] = 21;
		var_base[28][16] = 1;
		var_base[28][17] = 1;
		
		var_base[29][0] = 15;
		var_base[29][1] = 20;
		var_base[29][2] = 20;
		var_base[29][3] = 20;
		var_base[29][4] = 20;
		var_base[29][5] = 1600;
		var_base[29][6] = -3400;
		var_base[29][7] = 8;
		var_base[29][8] = 6;
		var_base[29][11] = 1040;
		var_base[29][12] = 23;
		var_base[29][13] = 3;
		var_base[29][15] = 4;
		var_base[29][16] = 1;
		var_base[29][17] = 1;
		
		var_base[30][0] = 8;
		var_base[30][2] = 80;
		var_base[30][5] = 3500;
		var_base[30][7] = 4;
		var_base[30][8] = 6;
		var_base[30][11] = 1010;
		var_base[30][12] = 7;
		var_base[30][13] = 3;
		var_base[30][15] = 4;
		var_base[30][16] = 1;
		var_base[30][17] = 1;
		
		var_base[31][0] = 8;
		var_base[31][1] = 10;
		var_base[31][2] = 10;
		var_base[31][3] = 10;
		var_base[31][4] = 10;
		var_base[31][5] = 2500;
		var_base[31][6] = -2000;
		var_base[31][7] = 2;
		var_base[31][8] = 6;
		var_base[31][10] = 1;
		var_base[31][11] = 1020;
		var_base[31][12] = 7;
		var_base[31][13] = 3;
		var_base[31][15] = 4;
		var_base[31][16] = 1;
		var_base[31][17] = 1;

		// Row 32 matches row 31 in columns 1 to 6, 8, 11, 12, 13 and 15. It differs in column 0
		// (15 against 8) and column 7 (8 against 2), and it carries column 14 instead of column
		// 10.
		var_base[32][0] = 15;
		var_base[32][1] = 10;
		var_base[32][2] = 10;
		var_base[32][3] = 10;
		var_base[32][4] = 10;
		var_base[32][5] = 2500;
		var_base[32][6] = -2000;
		var_base[32][7] = 8;
		var_base[32][8] = 6;		
		var_base[32][11] = 1020;
		var_base[32][12] = 7;
		var_base[32][13] = 3;
		var_base[32][14] = 1;
		var_base[32][15] = 4;
		var_base[32][16] = 1;
		var_base[32][17] = 1;
		
		var_base[33][0] = 5;
		var_base[33][2] = 10;
		var_base[33][3] = 20;
		var_base[33][4] = 10;
		var_base[33][5] = 1200;
		var_base[33][6] = -1200;
		var_base[33][7] = 2;
		var_base[33][8] = 6;
		var_base[33][11] = 1040;
		var_base[33][12] = 7;
		var_base[33][13] = 3;
		var_base[33][15] = 4;
		var_base[33][16] = 1;
		var_base[33][17] = 1;
		
		var_base[34][0] = 8;
		var_base[34][1] = 5;
		var_base[34][2] = 5;
		var_base[34][3] = 5;
		var_base[34][4] = 5;
		var_base[34][5] = 1600;
		var_base[34][7] = 2;
		var_base[34][8] = 6;
		var_base[34][11] = 1010;
		var_base[34][12] = 7;
		var_base[34][13] = 3;
		var_base[34][15] = 4;
		var_base[34][16] = 1;
		var_base[34][17] = 1;
			
		var_base[35][0] = 6;
		var_base[35][1] = 60;
		var_base[35][2] = 60;
		var_base[35][3] = 60;
		var_base[35][4] = 20;
		var_base[35][5] = 2400;
		var_base[35][7] = 4;
		var_base[35][8] = 6;
		var_base[35][11] = 1030;
		var_base[35][12] = 7;
		var_base[35][13] = 3;
		var_base[35][15] = 4;
		var_base[35][16] = 1;
		var_base[35][17] = 1;
		
		var_base[36][0] = 4;
		var_base[36][1] = 60;
		var_base[36][2] = 60;
		var_base[36][3] = 20;
		var_base[36][4] = 60;
		var_base[36][5] = 1600;
		var_base[36][6] = -3600;
		var_base[36][7] = 2;
		var_base[36][8] = 6;
		var_base[36][11] = 1020;
		var_base[36][12] = 7;
		var_base[36][13] = 3;
		var_base[36][15] = 4;
		var_base[36][16] = 1;
		var_base[36][17] = 1;
		
		var_base[37][0] = 4;
		var_base[37][1] = 5;
		var_base[37][2] = 5;
		var_base[37][3] = 5;
		var_base[37][4] = 5;
		var_base[37][5] = 2500;
		var_base[37][6] = -2000;
		var_base[37][7] = 2;
		var_base[37][8] = 6;
		var_base[37][11] = 1020;
		var_base[37][12] = 101;
		var_base[37][13] = 3;
		var_base[37][15] = 4;
		var_base[37][16] = 1;
		var_base[37][17] = 1;
		
		// Row 38 has row 26's layout plus 6 in column 8. In columns 0 and 5 it holds 5 and 2000 in
		// place of 4 and 1000.
		var_base[38][0] = 5;
		var_base[38][5] = 2000;
		var_base[38][7] = 2;
		var_base[38][8] = 6;
		var_base[38][11] = 1000;
		var_base[38][12] = 101;
		var_base[38][13] = 3;
		var_base[38][15] = 4;
		var_base[38][16] = 1;
		var_base[38][17] = 1;
		
		var_base[39][0] = 10;
		// Row 39 stores -50 in each of columns 1 to 4, the only negative values those four columns
		// hold anywhere in the table. Its column 13 value of 6 also appears in no other row.
		var_base[39][1] = -50;
		var_base[39][2] = -50;
		var_base[39][3] = -50;
		var_base[39][4] = -50;
		var_base[39][5] = 1500;
		var_base[39][6] = -1500;		
		var_base[39][7] = 12;
		var_base[39][8] = 5;
		var_base[39][11] = 1020;
		var_base[39][12] = 93;
		var_base[39][13] = 6;
		var_base[39][15] = 20;
		var_base[39][16] = 1;
		var_base[39][17] = 1;
		
		var_base[40][0] = 10;
		var_base[40][1] = 10;
		var_base[40][2] = 10;
		var_base[40][4] = 90;
		var_base[40][5] = 3000;
		var_base[40][7] = 8;
		var_base[40][8] = 3;
		var_base[40][11] = 1020;
		var_base[40][12] = 23;
		var_base[40][13] = 3;
		var_base[40][15] = 4;
		var_base[40][16] = 1;
		var_base[40][17] = 1;
		
		var_base[41][0] = 2;
		var_base[41][1] = 10;
		var_base[41][2] = 10;
		var_base[41][3] = 10;
		var_base[41][4] = 10;
		var_base[41][5] = 1000;
		var_base[41][7] = 2;
		var_base[41][8] = 6;
		var_base[41][10] = 1;
		var_base[41][11] = 1020;
		var_base[41][12] = 93;
		var_base[41][13] = 3;
		var_base[41][15] = 20;
		var_base[41][16] = 1;
		var_base[41][17] = 1;
		
		var_base[42][0] = 20;
		var_base[42][2] = 60;
		var_base[42][3] = 30;
		// Column 5 is negative here, at -1200. Rows 74, 77, 82, 87 and 93 also store negative
		// values in column 5, while every other row that sets it uses a positive one. Row 42 is
		// also the only row with 100 in column 12.
		var_base[42][5] = -1200;
		var_base[42][7] = 15;
		var_base[42][8] = 6;
		var_base[42][11]= 1010;
		var_base[42][12]= 100;
		var_base[42][13]= 3;
		var_base[42][15]= 21;
		var_base[42][16]= 1;
		var_base[42][17]= 1;
		
		// Rows 43 and 44 match cell for cell except in two places: column 6 (-3000 against -5000)
		// and column 15 (19 against 4).
		var_base[43][0] = 1;
		var_base[43][1] = 20;
		var_base[43][2] = 20;
		var_base[43][3]	= 10;
		var_base[43][4] = 10;
		var_base[43][6] = -3000;
		var_base[43][7] = 2;
		var_base[43][8] = 8;
		var_base[43][11]= 1020;
		var_base[43][12]= 7;
		var_base[43][13]= 3;
		var_base[43][15]= 19;
		var_base[43][16]= 1;
		var_base[43][17]= 1;
		
		var_base[44][0] = 1;
		var_base[44][1] = 20;
		var_base[44][2] = 20;
		var_base[44][3] = 10;
		var_base[44][4] = 10;
		var_base[44][6] = -5000;
		var_base[44][7] = 2;
		var_base[44][8] = 8;
		var_base[44][11]= 1020;
		var_base[44][12]= 7;
		var_base[44][13]= 3;
		var_base[44][15]= 4;
		var_base[44][16]= 1;
		var_base[44][17]= 1;
		
		// Row 45 sets columns 5 and 6 to equal and opposite values, 5000 and -5000. It leaves
		// columns 1 to 4 at 0.
		var_base[45][0] = 5;
		var_base[45][5] = 5000;
		var_base[45][6] = -5000;
		var_base[45][7] = 4;
		var_base[45][8] = 5;
		var_base[45][11]= 1020;
		var_base[45][12]= 93;
		var_base[45][13]= 3;
		var_base[45][15]= 20;
		var_base[45][16]= 1;
		var_base[45][17]= 1;
		
		var_base[46][0] = 10;
		var_base[46][1] = 20;
		var_base[46][2] = 20;
		var_base[46][3] = 20;
		var_base[46][4] = 40;
		var_base[46][5] = 1500;
		var_base[46][6] = -4000;
		var_base[46][7] = 8;
		var_base[46][8] = 8;
		var_base[46][11]= 1020;		
		var_base[46][12]= 93;
		var_base[46][13]= 3;
		var_base[46][15]= 20;
		var_base[46][16]= 1;
		var_base[46][17]= 1;
		
		var_base[47][0] = 6;
		var_base[47][1] = 20;
		var_base[47][2] = 20;
		var_base[47][3] = 20;
		var_base[47][4] = 20;
		var_base[47][5] = 1500;
		var_base[47][6] = -4000;
		var_base[47][7] = 2;
		var_base[47][8] = 8;
		var_base[47][11]= 1020;
		var_base[47][12]= 7;
		var_base[47][13]= 3;
		var_base[47][15]= 19;
		var_base[47][16]= 1;
		var_base[47][17]= 1;
		
		var_base[48][0] = 4;
		var_base[48][2] = 80;
		var_base[48][5] = 4000;
		var_base[48][7] = 4;
		var_base[48][8] = 6;
		var_base[48][11]= 1030;	
		var_base[48][12]= 7;
		var_base[48][13]= 3;	
		var_base[48][15]= 4;
		var_base[48][16]= 1;
		var_base[48][17]= 1;
			
		var_base[49][0] = 4;
		var_base[49][1] = 20;
		var_base[49][2] = 60;
		var_base[49][3] = 20;
		var_base[49][4] = 60;
		var_base[49][5] = 3200;
		var_base[49][7] = 4;
		var_base[49][8] = 8;
		var_base[49][11]= 1000;
		var_base[49][12]= 7;
		var_base[49][13]= 3;
		var_base[49][15]= 4;
		var_base[49][16]= 1;
		var_base[49][17]= 1;
		
		// Row 50 sets column 8 to 2 but writes neither column 4 nor column 7, so both read 0.
		var_base[50][0] = 1;
		var_base[50][1] = 10;
		var_base[50][2] = 10;
		var_base[50][3] = 10;
		var_base[50][5] = 2000;
		var_base[50][6] = -2000;
		var_base[50][8] = 2;
		var_base[50][11]= 1020;
		var_base[50][12]= 7;
		var_base[50][13]= 3;
		var_base[50][15]= 4;
		var_base[50][16]= 1;
		var_base[50][17]= 1;
		
		// Rows 51 to 59 repeat the four-value pattern used by rows 16 to 20: 3 in column 13, 4 in
		// column 15, and 1 in columns 16 and 17.
		var_base[51][13]= 3;
		var_base[51][15]= 4;
		var_base[51][16]= 1;
		var_base[51][17]= 1;
		
		var_base[52][13]= 3;
		var_base[52][15]= 4;
		var_base[52][16]= 1;
		var_base[52][17]= 1;
		
		var_base[53][13]= 3;
		var_base[53][15]= 4;
		var_base[53][16]= 1;
		var_base[53][17]= 1;
		
		var_base[54][13]= 3;
		var_base[54][15]= 4;
		var_base[54][16]= 1;
		var_base[54][17]= 1;
		
		var_base[55][13]= 3;
		var_base[55][15]= 4;
		var_base[55][16]= 1;
		var_base[55][17]= 1;
		
		var_base[56][13]= 3;
		var_base[56][15]= 4;
		var_base[56][16]= 1;
		var_base[56][17]= 1;
		
		var_base[57][13]= 3;
		var_base[57][15]= 4;
		var_base[57][16]= 1;
		var_base[57][17]= 1;
		
		var_base[58][13]= 3;
		var_base[58][15]= 4;
		var_base[58][16]= 1;
		var_base[58][17]= 1;
		
		var_base[59][13]= 3;
		var_base[59][15]= 4;
		var_base[59][16]= 1;
		var_base[59][17]= 1;
		
		var_base[60][0] = 1;
		var_base[60][1] = 5;
		var_base[60][2] = 5;
		var_base[60][3] = 5;
		var_base[60][4] = 5;
		var_base[60][5] = 1200;
		var_base[60][6] = -2500;
		// Row 60 holds 1050 in column 11, the largest value that column reaches. Wherever column
		// 11 is set, it holds a multiple of 10 from 1000 to 1050.
		var_base[60][11]= 1050;
		var_base[60][12]= 7;
		var_base[60][13]= 3;
		var_base[60][15]= 19;
		var_base[60][16]= 1;
		var_base[60][17]= 1;
		
		var_base[61][0] = 8;
		var_base[61][1] = 40;
		var_base[61][2] = 80;
		var_base[61][3] = 50;
		var_base[61][4] = 50;
		var_base[61][5] = 2000;
		var_base[61][7] = 2;
		var_base[61][8] = 15;
		var_base[61][11]= 1010;
		var_base[61][12]= 24;
		var_base[61][13]= 3;
		var_base[61][15]= 4;
		var_base[61][16]= 1;
		var_base[61][17]= 1;	
		
		var_base[62][0] = 32;
		var_base[62][1] = 10;
		var_base[62][2] = 90;
		var_base[62][3] = 60;
		var_base[62][4] = 20;
		var_base[62][5] = 1000;
		var_base[62][6] = -4000;
		// Row 62 is the only row with 18 in column 7. Every other row sets column 7 to at most 15
		// or leaves it at 0.
		var_base[62][7] = 18;
		var_base[62][8] = 6;
		var_base[62][11]= 1000;
		var_base[62][12]= 89;
		var_base[62][13]= 3;
		var_base[62][15]= 21;
		var_base[62][16]= 1;
		var_base[62][17]= 1;
		
		// Rows 63 and 64, like rows 101 and 102, set 140 in each of columns 1 to 4. In each pair,
		// the second row also stores 500 in column 5, a positive 5000 in column 6, 15 in column 7,
		// 1 in column 8 and a negative value in column 9.
		var_base[63][0] = 12;
		var_base[63][1] = 140;
		var_base[63][2] = 140;
		var_base[63][3] = 140;
		var_base[63][4] = 140;
		var_base[63][5] = 3200;
		var_base[63][6] = -3600;
		var_base[63][7] = 8;
		var_base[63][8] = 9;
		var_base[63][11] = 1020;
		var_base[63][12] = 89;
		var_base[63][13] = 3;
		var_base[63][15] = 4;
		var_base[63][16] = 1;
		var_base[63][17] = 1;
		
		var_base[64][0] = 24;
		var_base[64][1] = 140;
		var_base[64][2] = 140;
		var_base[64][3] = 140;
		var_base[64][4] = 140;
		var_base[64][5] = 500;
		var_base[64][6] = 5000;
		var_base[64][7] = 15;
		var_base[64][8] = 1;
		// Column 9 is set only in rows 64, 92, 102 and 107, always to a negative number, and each
		// of those rows has 1 in column 8. Rows 106, 110 and 111 also hold 1 in column 8 but set
		// no column 9 value.
		var_base[64][9] = -2000;
		var_base[64][11]= 1020;
		var_base[64][12]= 89;
		var_base[64][13]= 3;
		var_base[64][15]= 4;
		var_base[64][16]= 1;
		var_base[64][17]= 1;
		
		var_base[65][0] = 4;
		var_base[65][2] = 120;
		var_base[65][3] = 60;
		var_base[65][4] = 60;
		var_base[65][5] = 4000;
		var_base[65][6] = -2500;
		var_base[65][7] = 2;
		var_base[65][8] = 9;
		var_base[65][11]= 1030;
		var_base[65][12]= 24;
		var_base[65][13]= 3;
		var_base[65][15]= 4;
		var_base[65][16]= 1;
		var_base[65][17]= 1;
		
		var_base[66][0] = 48;
		var_base[66][2] = 60;
		var_base[66][3] = 30;
		var_base[66][5] = 800;
		var_base[66][6] = -3000;
		var_base[66][7] = 15;
		var_base[66][8] = 9;
		var_base[66][11]= 1010;
		var_base[66][12]= 89;
		var_base[66][13]= 3;
		var_base[66][15]= 21;
		var_base[66][16]= 1;
		var_base[66][17]= 1;
		
		var_base[67][0]	= 16;
		var_base[67][1] = 30;
		var_base[67][2] = 30;
		var_base[67][3] = 60;		
		var_base[67][5] = 1600;
		var_base[67][6] = -3500;
		var_base[67][7] = 2;
		var_base[67][8] = 9;
		var_base[67][11]= 1020;
		var_base[67][12]= 24;
		var_base[67][13]= 3;
		var_base[67][15]= 4;
		var_base[67][16]= 1;
		var_base[67][17]= 1;
		
		var_base[68][0] = 6;
		var_base[68][1] = 5;
		var_base[68][2] = 5;
		var_base[68][3] = 5;
		var_base[68][4] = 5;		
		var_base[68][5] = 1200;
		var_base[68][7] = 2;
		var_base[68][8] = 15;
		var_base[68][11]= 1010;
		var_base[68][12]= 87;
		var_base[68][13]= 3;
		var_base[68][15]= 4;
		var_base[68][16]= 1;
		var_base[68][17]= 1;
		
		var_base[69][0] = 24;
		var_base[69][2] = 30;
		var_base[69][3] = 40;
		var_base[69][5] = 2000;
		var_base[69][6] = -4000;
		var_base[69][7] = 15;
		var_base[69][8] = 11;
		var_base[69][11]= 1020;
		var_base[69][12]= 25;
		var_base[69][13]= 3;
		var_base[69][15]= 4;
		var_base[69][16]= 1;
		var_base[69][17]= 1;
		
		var_base[70][0] = 12;
		var_base[70][1] = 60;
		var_base[70][2] = 60;
		var_base[70][3] = 60;
		var_base[70][4] = 30;
		var_base[70][5] = 1500;
		var_base[70][6] = -2500;
		var_base[70][7] = 2;
		var_base[70][8] = 11;
		var_base[70][11]= 1020;
		var_base[70][12]= 24;
		var_base[70][13]= 3;
		var_base[70][15]= 4;
		var_base[70][16]= 1;
		var_base[70][17]= 1;
		
		var_base[71][0] = 20;
		var_base[71][2] = 20;
		var_base[71][3] = 10;
		var_base[71][4] = 10;		
		var_base[71][5] = 2000;
		var_base[71][7] = 8;
		var_base[71][8] = 11;
		var_base[71][11]= 1030;
		var_base[71][12]= 25;
		var_base[71][13]= 3;
		var_base[71][15]= 21;
		var_base[71][16]= 1;
		var_base[71][17]= 1;
		
		var_base[72][0] = 15;
		var_base[72][2] = 40;
		var_base[72][3] = 20;
		var_base[72][4] = 20;
		var_base[72][5] = 2500;
		var_base[72][6] = -500;
		var_base[72][7] = 2;
		var_base[72][8] = 11;
		var_base[72][11]= 1030;
		var_base[72][12]= 24;
		var_base[72][13]= 3;
		var_base[72][15]= 4;
		var_base[72][16]= 1;
		var_base[72][17]= 1;
		
		// Row 73 is unlike any other row. Its column 0 is -1, the only negative value that column
		// holds. Its columns 7, 12 and 16 stay 0. Its column 15 is 39, a value no other row uses.
		var_base[73][0] = -1;
		var_base[73][1] = 20;
		var_base[73][2] = 20;
		var_base[73][3] = 20;
		var_base[73][4] = 20;
		var_base[73][5] = 4000;
		var_base[73][6] = -2000;
		var_base[73][8]	= 8;
		var_base[73][10]= 1;
		var_base[73][11]	= 1000;
		var_base[73][13]= 5;
		var_base[73][15]= 39;
		var_base[73][17]= 1;
		
		var_base[74][0] = 25;
		var_base[74][2] = 60;
		var_base[74][3] = 60;
		var_base[74][4] = 60;		
		var_base[74][5] = -1500;
		var_base[74][6] = -5000;
		var_base[74][7] = 15;
		var_base[74][8] = 11;
		var_base[74][11]= 1020;
		var_base[74][12]= 89;
		var_base[74][13]= 3;
		var_base[74][15]= 4;
		var_base[74][16]= 1;
		var_base[74][17]= 1;
		
		var_base[75][0] = 5;
		var_base[75][5] = 1200;		
		var_base[75][6] = -1800;
		var_base[75][8] = 23;
		var_base[75][11]= 1030;
		var_base[75][12]= 24;
		var_base[75][13]= 3;
		var_base[75][15]= 4;
		var_base[75][16]= 1;
		var_base[75][17]= 1;	
		
		var_base[76][0] = 24;
		var_base[76][1] = 10;
		var_base[76][2] = 80;
		var_base[76][3] = 60;
		var_base[76][4] = 60;
		var_base[76][5] = 1500;
		var_base[76][7] = 8;
		var_base[76][8] = 15;
		var_base[76][11]= 1030;
		var_base[76][12]= 25;
		var_base[76][13]= 3;
		var_base[76][15]= 21;
		var_base[76][16]= 1;
		var_base[76][17]= 1;
	
		// Rows 74, 77 and 82 are the only rows where columns 5 and 6 are both negative. Row 77
		// also has 8 in column 13.
		var_base[77][0] = 32;
		var_base[77][1] = 20;
		var_base[77][2] = 100;
		var_base[77][3] = 100;
		var_base[77][4] = 100;
		var_base[77][5] = -2500;
		var_base[77][6] = -4500;
		var_base[77][7]	= 12;
		var_base[77][8] = 11;
		var_base[77][11]= 1020;
		var_base[77][12]= 25;
		var_base[77][13]= 8;
		var_base[77][15]= 4;
		var_base[77][16]= 1;
		var_base[77][17]= 1;
		
		var_base[78][0] = 8;
		var_base[78][1] = 10;
		var_base[78][2] = 10;
		var_base[78][3] = 10;
		var_base[78][5] = 1200;
		var_base[78][6] = -1800;
		var_base[78][7] = 2;
		var_base[78][8] = 6;
		var_base[78][11]= 1020;
		var_base[78][12]= 25;
		var_base[78][13]= 3;
		var_base[78][15]= 4;
		var_base[78][16]= 1;
		var_base[78][17]= 1;
		
		// Row 79 pairs column 14 with 21 in column 15 and 12 in column 7, and it writes no column
		// 6, so that column reads 0.
		var_base[79][0] = 25;
		var_base[79][2] = 40;
		var_base[79][3] = 40;
		var_base[79][5] = 1000;
		var_base[79][7] = 12;
		var_base[79][8] = 15;
		var_base[79][11]= 1000;
		var_base[79][12]= 25;
		var_base[79][13]= 3;
		var_base[79][14]= 1;
		var_base[79][15]= 21;
		var_base[79][16]= 1;
		var_base[79][17]= 1;
		
		var_base[80][0] = 8;
		var_base[80][2] = 40;
		var_base[80][3] = 20;
		var_base[80][4] = 20;
		var_base[80][5] = 1000;
		var_base[80][7] = 2;
		var_base[80][8] = 15;		
		var_base[80][11]= 1010;
		var_base[80][12]= 24;
		var_base[80][13]= 3;
		var_base[80][15]= 4;
		var_base[80][16]= 1;
		var_base[80][17]= 1;
		
		// Row 81 has 1 in column 13, the smallest value any row gives that column. Its column 5
		// value of 7000 is second only to row 89's.
		var_base[81][0] = 32;
		var_base[81][2] = 90;
		var_base[81][3] = 30;
		var_base[81][4] = 30;
		var_base[81][5] = 7000;
		var_base[81][6] = -800;
		var_base[81][7] = 12;
		var_base[81][8] = 15;		
		var_base[81][11]= 1000;
		var_base[81][12]= 25;
		var_base[81][13]= 1;
		var_base[81][15]= 4;
		var_base[81][16]= 1;
		var_base[81][17]= 1;
				
		var_base[82][0] = 8;
		var_base[82][1] = 10;
		var_base[82][2] = 10;
		var_base[82][5] = -1500;
		var_base[82][6] = -4000;
		var_base[82][7] = 2;
		// Row 82 holds 20 in column 13, the largest value that column reaches. It holds 27 in
		// column 8, a value shared only with row 116.
		var_base[82][8] = 27;
		var_base[82][11]= 1000;
		var_base[82][12]= 87;
		var_base[82][13]= 20;
		var_base[82][14]= 1;
		var_base[82][15]= 4;
		var_base[82][16]= 1;
		var_base[82][17]= 1;
		
		var_base[83][0] = 8;
		var_base[83][3]	= 10;
		var_base[83][4] = 10;
		var_base[83][5] = 1200;
		var_base[83][6] = -1800;
		var_base[83][7] = 2;
		var_base[83][8] = 18;
		var_base[83][11]= 1030;
		var_base[83][12]= 87;
		var_base[83][13]= 5;
		var_base[83][15]= 4;
		var_base[83][16]= 1;
		var_base[83][17]= 1;
		
		var_base[84][0] = 2;
		var_base[84][1] = 10;
		var_base[84][2] = 10;
		var_base[84][3] = 10;
		var_base[84][4] = 10;
		var_base[84][5] = 1800;
		var_base[84][6] = -1200;
		var_base[84][8] = 9;
		var_base[84][10]= 1;
		var_base[84][11]= 1020;
		var_base[84][12]= 25;
		var_base[84][13]= 3;
		var_base[84][15]= 4;
		var_base[84][16]= 1;
		var_base[84][17]= 1;
		
		// Row 85 sets only columns 13 and 17. Unlike rows 16 to 20, its columns 15 and 16
		// therefore also read 0.
		var_base[85][13]= 3;
		var_base[85][17]= 1;
		
		var_base[86][0] = 12;
		var_base[86][1] = 10;
		var_base[86][2] = 40;
		var_base[86][3] = 60;
		var_base[86][4] = 60;
		var_base[86][5] = 1800;
		var_base[86][7] = 2;
		var_base[86][8] = 11;
		var_base[86][11]= 1020;
		var_base[86][12]= 25;
		var_base[86][13]= 3;
		var_base[86][15]= 4;
		var_base[86][16]= 1;
		var_base[86][17]= 1;
		
		var_base[87][0] = 20;
		var_base[87][2] = 80;
		var_base[87][3] = 40;
		var_base[87][4] = 20;
		var_base[87][5] = -1200;
		var_base[87][7] = 8;
		var_base[87][8] = 19;
		var_base[87][11]= 1010;		
		var_base[87][12]= 24;
		var_base[87][13]= 3;
		var_base[87][15]= 4;
		var_base[87][16]= 1;
		var_base[87][17]= 1;
		
		var_base[88][0] = 4;
		var_base[88][1] = 60;
		var_base[88][2] = 60;
		var_base[88][3] = 60;
		var_base[88][4] = 40;		
		var_base[88][6] = -3000;
		var_base[88][8] = 11;
		var_base[88][11]= 1020;
		var_base[88][12]= 24;
		var_base[88][13] = 2;
		var_base[88][15]= 4;
		var_base[88][16]= 1;
		var_base[88][17]= 1;
		
		// Row 89 has the largest column 0 value in the table, 192, and the largest column 5 value,
		// 8000.
		var_base[89][0] = 192;
		var_base[89][1] = 80;
		var_base[89][2] = 100;
		var_base[89][3] = 80;
		var_base[89][4] = 80;
		var_base[89][5] = 8000;
		var_base[89][6] = -800;
		var_base[89][7] = 15;
		var_base[89][8] = 7;
		var_base[89][11]= 1030;
		var_base[89][12]= 93;
		var_base[89][13] = 5;
		var_base[89][14]= 1;
		var_base[89][15]= 21;
		var_base[89][16]= 1;
		var_base[89][17]= 1;
		
		var_base[90][0] = 24;
		var_base[90][1] = 60;
		var_base[90][2] = 60;
		var_base[90][3] = 60;
		var_base[90][4] = 60;
		var_base[90][5] = 3500;
		var_base[90][6] = -3500;
		var_base[90][7] = 12;
		var_base[90][8] = 11;
		var_base[90][11]= 1020;
		var_base[90][12]= 89;
		var_base[90][13]= 3;
		var_base[90][15]= 4;
		var_base[90][16]= 1;
		var_base[90][17]= 1;
		
		var_base[91][0] = 8;
		var_base[91][1] = 30;
		var_base[91][2] = 30;
		var_base[91][3] = 30;
		var_base[91][4] = 30;
		var_base[91][5] = 1800;
		var_base[91][6] = -1800;
		var_base[91][8] = 11;
		var_base[91][10]= 1;
		var_base[91][11]= 1020;
		var_base[91][12]= 87;
		var_base[91][13] = 5;
		var_base[91][15]= 4;
		var_base[91][16]= 1;
		var_base[91][17]= 1;
		
		var_base[92][0] = 12;
		var_base[92][1] = 30;
		var_base[92][2] = 60;
		var_base[92][3] = 50;
		var_base[92][4] = 50;
		var_base[92][5] = 1500;
		var_base[92][6] = -1500;
		var_base[92][7] = 2;
		var_base[92][8] = 1;
		var_base[92][9] = -1500;
		var_base[92][11]= 1020;
		var_base[92][12]= 24;
		var_base[92][13]= 3;
		var_base[92][15] = 4;
		var_base[92][16] = 1;
		var_base[92][17] = 1;
		
		// Row 93 sets a negative column 5 (-800) but no column 6 or 7, so both of those read 0.
		var_base[93][0] = 7;
		var_base[93][1] = 80;
		var_base[93][2] = 80;
		var_base[93][3] = 60;		
		var_base[93][4] = 60;
		var_base[93][5] = -800;
		var_base[93][8] = 3;
		var_base[93][10]= 1;
		var_base[93][11]	= 1010;
		var_base[93][12]= 24;
		var_base[93][13]= 3;
		var_base[93][15]= 4;
		var_base[93][16]= 1;
		var_base[93][17]= 1;
		
		var_base[94][0] = 16;
		var_base[94][1] = 90;
		var_base[94][2] = 90;
		var_base[94][3] = 90;
		var_base[94][4] = 90;
		var_base[94][5] = 5000;
		var_base[94][6] = -1800;
		var_base[94][7] = 12;
		var_base[94][8] = 3;
		var_base[94][10]= 1;
		var_base[94][11] = 1020;
		var_base[94][12]= 25;
		var_base[94][13] = 3;
		var_base[94][14] = 1;
		var_base[94][15]= 21;
		var_base[94][16]= 1;
		var_base[94][17]= 1;	
		
		// Row 95 writes none of columns 5, 6 and 7, so all three read 0, while columns 1 to 4 each
		// hold 15.
		var_base[95][0] = 3;
		var_base[95][1] = 15;
		var_base[95][2] = 15;
		var_base[95][3] = 15;
		var_base[95][4] = 15;
		var_base[95][8] = 15;
		var_base[95][11]= 1020;
		var_base[95][12]= 87;
		var_base[95][13] = 2;
		var_base[95][14]= 1;
		var_base[95][15]= 4;
		var_base[95][16]= 1;
		var_base[95][17]= 1;
		
		var_base[96][0] = 2;
		var_base[96][1] = 20;
		var_base[96][2] = 80;
		var_base[96][3] = 60;
		var_base[96][4] = 60;
		var_base[96][5] = 3500;
		var_base[96][6] = -600;
		var_base[96][7] = 2;
		var_base[96][8] = 16;
		var_base[96][11]= 1020;
		var_base[96][12]= 24;
		var_base[96][13] = 3;
		var_base[96][15]= 4;
		var_base[96][16] = 1;
		var_base[96][17] = 1;
		
		var_base[97][0] = 10;
		var_base[97][1] = 20;
		var_base[97][2] = 60;
		var_base[97][3] = 20;
		var_base[97][4] = 60;
		var_base[97][5] = 3200;
		var_base[97][7] = 2;
		var_base[97][8] = 11;
		var_base[97][11] = 1000;
		var_base[97][12] = 24;
		var_base[97][13]= 3;
		var_base[97][15]= 4;
		var_base[97][16]= 1;
		var_base[97][17]= 1;
		
		var_base[98][0] = 15;
		var_base[98][2] = 80;
		var_base[98][3] = 80;
		var_base[98][4] = 80;
		var_base[98][5] = 1800;
		var_base[98][6] = -6000;
		var_base[98][7] = 15;
		var_base[98][8] = 11;
		var_base[98][11]	= 1020;
		var_base[98][12]	= 24;
		var_base[98][13] = 3;
		var_base[98][15] = 4;
		var_base[98][16] = 1;
		var_base[98][17] = 1;
		
		// Row 99 leaves columns 5 and 6 at 0 and holds 5 in column 13. Row 101 likewise leaves
		// columns 5 and 6 unset.
		var_base[99][0] = 12;
		var_base[99][2] = 50;
		var_base[99][3] = 20;
		var_base[99][4] = 20;
		var_base[99][7] = 2;
		var_base[99][8] = 19;
		var_base[99][11]	= 1030;
		var_base[99][12]	= 24;
		var_base[99][13] = 5;
		var_base[99][15]= 4;
		var_base[99][16]= 1;
		var_base[99][17]= 1;
		
		var_base[100][0] = 4;
		var_base[100][1] = 40;
		var_base[100][2] = 40;
		var_base[100][3] = 80;
		var_base[100][4] = 80;		
		var_base[100][6] = -2000;
		var_base[100][8] = 11;
		var_base[100][10]= 1;
		var_base[100][11]	= 1020;
		var_base[100][12]	= 87;
		var_base[100][13] = 3;
		var_base[100][15] = 4;
		var_base[100][16] = 1;
		var_base[100][17] = 1;
		
		var_base[101][0] = 10;
		var_base[101][1] = 140;
		var_base[101][2] = 140;
		var_base[101][3] = 140;
		var_base[101][4] = 140;
		var_base[101][7] = 4;
		var_base[101][8] = 9;
		var_base[101][11]	= 1020;
		var_base[101][12] = 89;
		var_base[101][13] = 3;
		var_base[101][15] = 4;
		var_base[101][16] = 1;
		var_base[101][17] = 1;
		
		var_base[102][0] = 20;
		var_base[102][1] = 140;
		var_base[102][2] = 140;
		var_base[102][3] = 140;
		var_base[102][4] = 140;
		var_base[102][5] = 500;
		var_base[102][6] = 5000;
		var_base[102][7] = 15;
		var_base[102][8] = 1;
		var_base[102][9] = -5000;
		var_base[102][11] = 1020;
		var_base[102][12] = 89;
		var_base[102][13] = 3;
		var_base[102][15] = 4;
		var_base[102][16] = 1;
		var_base[102][17] = 1;
		
		var_base[103][0] = 10;
		var_base[103][2] = 30;
		var_base[103][3] = 50;
		var_base[103][4] = 50;		
		var_base[103][5] = 4000;
		var_base[103][7] = 4;
		var_base[103][8] = 15;
		var_base[103][10] = 1;
		var_base[103][11] = 1030;
		var_base[103][12] = 7;
		var_base[103][13] = 3;
		var_base[103][15] = 4;
		var_base[103][16] = 1;
		var_base[103][17] = 1;
		
		var_base[104][0] = 16;
		var_base[104][2] = 30;
		var_base[104][4] = 30;
		var_base[104][5] = 4500;
		var_base[104][6] = -4500;
		var_base[104][7] = 8;
		var_base[104][8] = 15;
		var_base[104][10] = 1;
		var_base[104][11] = 1020;
		var_base[104][12] = 7;
		var_base[104][13] = 3;
		var_base[104][15] = 4;
		var_base[104][16] = 1;
		var_base[104][17] = 1;
		
		var_base[105][0] = 15;
		var_base[105][1] = 30;
		var_base[105][2] = 60;
		var_base[105][3] = 30;
		var_base[105][4] = 30;
		var_base[105][5] = 3000;
		var_base[105][6] = -3800;
		var_base[105][7] = 2;
		var_base[105][8] = 11;
		var_base[105][11] = 1010;
		var_base[105][12] = 24;
		var_base[105][13] = 3;
		var_base[105][15] = 4;
		var_base[105][16] = 1;
		var_base[105][17] = 1;
		
		var_base[106][0] = 20;
		var_base[106][1] = 60;
		var_base[106][2] = 60;
		var_base[106][3]	= 20;
		var_base[106][4]	= 60;
		var_base[106][5] = 800;
		var_base[106][6] = -5000;
		var_base[106][7] = 2;
		var_base[106][8] = 1;
		var_base[106][11]	= 1020;
		var_base[106][12] = 89;
		var_base[106][13] = 3;
		var_base[106][15] = 4;
		var_base[106][16] = 1;
		var_base[106][17] = 1;
		
		var_base[107][0] = 10;
		var_base[107][1] = 40;
		var_base[107][2] = 40;
		var_base[107][3] = 20;
		var_base[107][4] = 60;
		var_base[107][5] = 1000;
		var_base[107][6] = -2400;
		var_base[107][7] = 2;
		var_base[107][8] = 1;
		var_base[107][9] = -2400;
		var_base[107][11] = 1020;
		var_base[107][12] = 25;
		var_base[107][13] = 3;
		var_base[107][15] = 4;
		var_base[107][16] = 1;
		var_base[107][17] = 1;
		
		var_base[108][0] = 5;
		var_base[108][2] = 60;
		var_base[108][3] = 20;
		var_base[108][5] = 3000;
		var_base[108][6] = -3000;
		var_base[108][7] = 4;
		var_base[108][8] = 5;
		var_base[108][11] = 1020;
		var_base[108][12] = 25;
		var_base[108][13] = 3;
		var_base[108][15] = 4;
		var_base[108][16] = 1;
		var_base[108][17] = 1;
		
		var_base[109][0] = 4;
		var_base[109][1] = 75;
		var_base[109][2] = 75;
		var_base[109][3] = 75;
		var_base[109][4] = 75;
		var_base[109][5] = 3000;
		var_base[109][6] = -2000;
		var_base[109][7] = 2;
		var_base[109][8] = 9;
		var_base[109][10] = 1;
		var_base[109][11] = 1030;
		var_base[109][12] = 24;
		var_base[109][13] = 3;
		var_base[109][15] = 4;
		var_base[109][16] = 1;
		var_base[109][17] = 1;
		
		var_base[110][0] = 10;
		var_base[110][1] = 40;
		var_base[110][2] = 40;
		var_base[110][3] = 20;
		var_base[110][4] = 60;
		var_base[110][5] = 2000;
		// Row 110 is one of the three rows with a positive column 6, here 3000. It writes no
		// column 7, so that column reads 0.
		var_base[110][6] = 3000;
		var_base[110][8] = 1;
		var_base[110][11] = 1020;
		var_base[110][12] = 25;
		var_base[110][13] = 3;
		var_base[110][15] = 4;
		var_base[110][16] = 1;
		var_base[110][17] = 1;
		
		var_base[111][0] = 5;
		var_base[111][2]	= 40;
		var_base[111][3]	= 40;
		var_base[111][4]	= 40;
		var_base[111][5]	= 2500;
		var_base[111][6] = -2500;
		var_base[111][7]	= 2;
		var_base[111][8]	= 1;
		var_base[111][11]	= 1010;
		var_base[111][12] = 24;
		var_base[111][13] = 4;
		var_base[111][15] = 19;
		var_base[111][16] = 1;
		var_base[111][17] = 1;
		
		var_base[112][0] = 8;
		var_base[112][1] = 40;
		var_base[112][2] = 80;
		var_base[112][3] = 50;
		var_base[112][4] = 50;		
		var_base[112][5] = 3000;
		var_base[112][7] = 2;
		var_base[112][8] = 15;
		var_base[112][11]	= 1010;
		var_base[112][12] = 24;
		var_base[112][13] = 3;
		var_base[112][15] = 4;
		var_base[112][16] = 1;
		var_base[112][17] = 1;
		
		var_base[113][0] = 5;
		// Row 113 stores 500 in each of columns 1 to 4, the largest values those columns hold. It
		// is the only row that leaves column 17 at 0. It also holds 28 in column 15, a value no
		// other row uses, and writes none of columns 5, 7, 8 and 12.
		var_base[113][1] = 500;
		var_base[113][2] = 500;
		var_base[113][3] = 500;
		var_base[113][4] = 500;		
		var_base[113][6] = -4000;
		var_base[113][11]	= 1020;
		var_base[113][13] = 3;
		var_base[113][15] = 28;
		var_base[113][16] = 1;
		
		var_base[114][0] = 4;
		var_base[114][1] = 80;
		var_base[114][2] = 80;
		var_base[114][3] = 80;
		var_base[114][4] = 80;
		var_base[114][5] = 3000;
		var_base[114][6] = -2000;
		var_base[114][7] = 2;
		var_base[114][8]	= 9;
		var_base[114][10] = 1;
		var_base[114][11] = 1030;
		var_base[114][12] = 24;
		var_base[114][13] = 3;
		var_base[114][15] = 4;
		var_base[114][16] = 1;
		var_base[114][17] = 1;
		
		var_base[115][0] = 4;
		var_base[115][1] = 60;
		var_base[115][2] = 60;
		var_base[115][3] = 20;
		var_base[115][4] = 60;
		var_base[115][5] = 2000;
		var_base[115][7] = 2;
		var_base[115][8] = 6;
		var_base[115][10] = 1;
		var_base[115][11]	= 1010;
		var_base[115][12] = 24;
		var_base[115][13] = 3;
		var_base[115][15] = 4;
		var_base[115][16] = 1;
		var_base[115][17] = 1;
		
		// Row 116 is one of the few rows that set both column 10 and column 14. It shares 27 in
		// column 8 with row 82 and 2 in column 13 with rows 15, 88 and 95.
		var_base[116][0] = 6;
		var_base[116][1] = 15;
		var_base[116][2] = 15;
		var_base[116][3] = 15;
		var_base[116][4] = 15;
		var_base[116][5] = 1000;
		var_base[116][6] = -1000;
		var_base[116][7] = 2;
		var_base[116][8] = 27;
		var_base[116][10] = 1;
		var_base[116][11] = 1020;
		var_base[116][12] = 87;
		var_base[116][13] = 2;
		var_base[116][14] = 1;
		var_base[116][15] = 4;
		var_base[116][16] = 1;
		var_base[116][17] = 1;
		
		// Rows 117 to 130 close the table with the same four values as rows 16 to 20 and rows 51
		// to 59, so all their other columns read 0.
		var_base[117][13] = 3;
		var_base[117][15] = 4;
		var_base[117][16] = 1;
		var_base[117][17] = 1;
		
		var_base[118][13] = 3;
		var_base[118][15] = 4;
		var_base[118][16] = 1;
		var_base[118][17] = 1;
		
		var_base[119][13] = 3;
		var_base[119][15] = 4;
		var_base[119][16] = 1;
		var_base[119][17] = 1;
		
		var_base[120][13] = 3;
		var_base[120][15] = 4;
		var_base[120][16] = 1;
		var_base[120][17] = 1;
		
		var_base[121][13] = 3;
		var_base[121][15] = 4;
		var_base[121][16] = 1;
		var_base[121][17] = 1;
		
		var_base[122][13] = 3;
		var_base[122][15] = 4;
		var_base[122][16] = 1;
		var_base[122][17] = 1;
		
		var_base[123][13] = 3;
		var_base[123][15] = 4;
		var_base[123][16] = 1;
		var_base[123][17] = 1;
		
		var_base[124][13] = 3;
		var_base[124][15] = 4;
		var_base[124][16] = 1;
		var_base[124][17] = 1;
		
		var_base[125][13] = 3;
		var_base[125][15] = 4;
		var_base[125][16] = 1;
		var_base[125][17] = 1;
		
		var_base[126][13] = 3;
		var_base[126][15] = 4;
		var_base[126][16] = 1;
		var_base[126][17] = 1;
		
		var_base[127][13] = 3;
		var_base[127][15] = 4;
		var_base[127][16] = 1;
		var_base[127][17] = 1;
		
		var_base[128][13] = 3;
		var_base[128][15] = 4;
		var_base[128][16] = 1;
		var_base[128][17] = 1;
		
		var_base[129][13] = 3;
		var_base[129][15] = 4;
		var_base[129][16] = 1;
		var_base[129][17] = 1;
		
		var_base[130][13] = 3;
		var_base[130][15] = 4;
		var_base[130][16] = 1;
		var_base[130][17] = 1;
		
		// The array is not copied or wrapped when it is assigned here. A write such as
		// parameters[1][0] = 0 made anywhere in the program therefore changes the value every
		// other reader of the table sees. The final modifier only fixes which array the field
		// refers to.
		parameters = var_base;
		
	}
	
}
