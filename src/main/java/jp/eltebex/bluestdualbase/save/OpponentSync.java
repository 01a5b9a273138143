/*
 * Static holder for the opponent's values. applySettings stores the forces and skill levels
 * together, while hp, skill points and the ready flag each have their own setter, so they can
 * change apart from the settings. The fields are static and shared by every caller, and before any
 * setter runs they read 0 or false.
 */
package jp.eltebex.bluestdualbase.save;

/**
 * The other player's settings in a versus game: forces, skill levels, hp and skill points, and
 * whether its settings have arrived. Kept for the session only, never saved.
 */
public class OpponentSync {

	private static int selectForceG;
	private static int selectForceYR;
	private static int selectForceB;
	private static int selectForceP;
	private static int skillLevelN;
	private static int skillLevelG;
	private static int skillLevelR;
	private static int skillLevelB;
	private static int skillLevelS;
	private static int hp;
	private static int skillPoints;
	/**
	 * applySettings never touches this flag, so the caller must call setReady once the settings
	 * are in.
	 */
	private static boolean ready;

	/**
	 * Overwrites all nine values in one call, and hp and skill points keep what they had.
	 */
	public static void applySettings(int forceG, int forceYR, int forceB, int forceP,
			int levelN, int levelG, int levelR, int levelB, int levelS) {
		selectForceG = forceG;
		selectForceYR = forceYR;
		selectForceB = forceB;
		selectForceP = forceP;
		skillLevelN = levelN;
		skillLevelG = levelG;
		skillLevelR = levelR;
		skillLevelB = levelB;
		skillLevelS = levelS;
	}

	public static int getSelectForceG() {
		return selectForceG;
	}

	public static int getSelectForceYR() {
		return selectForceYR;
	}

	public static int getSelectForceB() {
		return selectForceB;
	}

	public static int getSelectForceP() {
		return selectForceP;
	}

	public static int getSkillLevelN() {
		return skillLevelN;
	}

	public static int getSkillLevelG() {
		return skillLevelG;
	}

	public static int getSkillLevelR() {
		return skillLevelR;
	}

	public static int getSkillLevelB() {
		return skillLevelB;
	}

	public static int getSkillLevelS() {
		return skillLevelS;
	}

	public static boolean isReady() {
		return ready;
	}

	public static void setReady(boolean st) {
		ready = st;
	}

	public static int getHp() {
		return hp;
	}

	public static void setHp(int st) {
		hp = st;
	}

	public static int getSkillPoints() {
		return skillPoints;
	}

	public static void setSkillPoints(int st) {
		skillPoints = st;
	}
}
