/*
 * Defines integer sound ids as constants: effects from 1 to 47, each equal to its own number, and
 * music from 101 upward. The two ranges do not overlap, so one int can name either kind.
 */
package jp.eltebex.bluestdualbase;

/**
 * Sound ids that MessageQueue hands to the sound system: SE_nn is nn, music starts at 101.
 */
public class SoundIds {
	/**
	 * Effect ids run without gaps from 1 to 47, so SE_nn has the value nn. An effect added after
	 * SE_47 would take 48.
	 */
	public static final int SE_01 = 1;
	public static final int SE_02 = 2;
	public static final int SE_03 = 3;
	public static final int SE_04 = 4;
	public static final int SE_05 = 5;
	public static final int SE_06 = 6;
	public static final int SE_07 = 7;
	public static final int SE_08 = 8;
	public static final int SE_09 = 9;
	public static final int SE_10 = 10;
	public static final int SE_11 = 11;
	public static final int SE_12 = 12;
	public static final int SE_13 = 13;
	public static final int SE_14 = 14;
	public static final int SE_15 = 15;
	public static final int SE_16 = 16;
	public static final int SE_17 = 17;
	public static final int SE_18 = 18;
	public static final int SE_19 = 19;
	public static final int SE_20 = 20;
	public static final int SE_21 = 21;
	public static final int SE_22 = 22;
	public static final int SE_23 = 23;
	public static final int SE_24 = 24;
	public static final int SE_25 = 25;
	public static final int SE_26 = 26;
	public static final int SE_27 = 27;
	public static final int SE_28 = 28;
	public static final int SE_29 = 29;
	public static final int SE_30 = 30;
	public static final int SE_31 = 31;
	public static final int SE_32 = 32;
	public static final int SE_33 = 33;
	public static final int SE_34 = 34;
	public static final int SE_35 = 35;
	public static final int SE_36 = 36;
	public static final int SE_37 = 37;
	public static final int SE_38 = 38;
	public static final int SE_39 = 39;
	public static final int SE_40 = 40;
	public static final int SE_41 = 41;
	public static final int SE_42 = 42;
	public static final int SE_43 = 43;
	public static final int SE_44 = 44;
	public static final int SE_45 = 45;
	public static final int SE_46 = 46;
	public static final int SE_47 = 47;
	/**
	 * Music ids start at 101, which leaves 48 to 100 unused between the effects and the music.
	 */
	public static final int BGM_TITLE = 101;
	public static final int BGM_BATTLE = 102;
	public static final int BGM_BOSS = 103;
	public static final int BGM_ENDING = 104;
	public static final int BGM_STAGE_0 = 105;
	public static final int BGM_STAGE_1 = 106;
	/**
	 * Stage music skips stages 2, 5 and 6 while the ids stay consecutive. A stage's id therefore
	 * cannot be found by adding its stage number to 105: BGM_STAGE_3 is 107, not 108.
	 */
	public static final int BGM_STAGE_3 = 107;
	public static final int BGM_STAGE_4 = 108;
	public static final int BGM_STAGE_7 = 109;
}
