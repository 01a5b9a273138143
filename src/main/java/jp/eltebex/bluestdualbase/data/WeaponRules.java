package jp.eltebex.bluestdualbase.data;

/**
 * Bonuses and camera rules per weapon type and level. The tree lacks the rules, so no weapon
 * gives a bonus or changes the camera: a placeholder.
 */
public class WeaponRules {

	public static int getHpBonus(int type, int level) {
		return 0;
	}

	public static int getSkillBonus(int type, int level) {
		return 0;
	}

	public static boolean raisesCamera(int type, int level) {
		return false;
	}

	public static boolean widensCamera(int type, int level) {
		return false;
	}
}
