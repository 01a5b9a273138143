/*
 * Moves game progress between this app's SharedPreferences store and stores owned by other
 * installed packages, with GameSave holding the values in memory. initPreferences must run first.
 * It opens this app's "bcs" store and seeds its version and trial keys. Then, depending on
 * AppFlags.multiplayerHost, it either looks for a trial package's "bcst" store for one-time
 * inheritance, or a companion package's "bcsbt" store, and calls loadDualData when one is found.
 * loadStageData and saveDualData rely on the static preference fields that initPreferences leaves
 * behind.
 */
package jp.eltebex.bluestdualbase.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import jp.eltebex.bluestdualbase.AppFlags;

public class SaveData {
	/**
	 * These are static and shared by every caller, but only initPreferences, an instance method on
	 * the singleton, assigns them.
	 */
	private static SharedPreferences prefsMain;
	private static SharedPreferences prefsTrial;
	private static SharedPreferences prefsDual;
	private static final SaveData instance = new SaveData();
	private Context context;
	private Context trialContext;
	private Context crestContext;
	private static boolean trialReady;
	/**
	 * True only when the companion package found on the host path has a versionCode at or above
	 * that package's threshold.
	 */
	private static boolean dualReady = false;
	/**
	 * Set to 0 on the host path before lookup. loadDualData then sets it to 1 when dualReady is
	 * true and 2 when it is false.
	 */
	public static int openMode = 0;

	private SaveData() {
		super();

	}
	public static final SaveData getInstance() {
		return instance;
	}
	/**
	 * Does nothing unless initPreferences found a trial store whose "version" key is 100.
	 * prefsTrial may still point at a store whose version didn't match, which is why trialReady is
	 * checked too.
	 */
	public static void loadStageData() {
		if ((trialReady == true) && (prefsTrial != null)) {
			int i = prefsTrial.getInt("BluestStageOpenCount", 1);
			// Stage values are capped at 4. For example, a stored 6 becomes 4; missing keys fall
			// back to 1.
			GameSave.setStageOpenCount((i > 4) ? 4 : i);
			i = prefsTrial.getInt("BluestPlayStage", 1);
			GameSave.setPlayStage((i > 4) ? 4 : i);
			GameSave.setSelectForce(
					prefsTrial.getInt("BluestSelectForceG", 1),
					prefsTrial.getInt("BluestSelectForceYR", 2),
					prefsTrial.getInt("BluestSelectForceB", 3),
					prefsTrial.getInt("BluestSelectForceP", 4));
			GameSave.setForceExpGreen(prefsTrial.getInt("BluestForceExpGreen",
					10001));
			GameSave.setForceExpRed(prefsTrial.getInt("BluestForceExpRed",
					10001));
			GameSave.setForceExpBlue(prefsTrial.getInt("BluestForceExpBlue",
					10001));
			GameSave.setSkillForceLevelN(prefsTrial.getInt(
					"BluestSkillForceLevelN", 1));
			GameSave.setSkillForceExpN(prefsTrial.getInt("BluestSkillForceExpN",
					0));
			// Only message slots 38 to 47 and 54 are carried over; all other message slots keep
			// their current GameSave values.
			GameSave.setMessageInfo(38, prefsTrial.getInt("BluestMessageInfo38",
					0));
			GameSave.setMessageInfo(39, prefsTrial.getInt("BluestMessageInfo39",
					0));
			GameSave.setMessageInfo(40, prefsTrial.getInt("BluestMessageInfo40",
					0));
			GameSave.setMessageInfo(41, prefsTrial.getInt("BluestMessageInfo41",
					0));
			GameSave.setMessageInfo(42, prefsTrial.getInt("BluestMessageInfo42",
					0));
			GameSave.setMessageInfo(43, prefsTrial.getInt("BluestMessageInfo43",
					0));
			GameSave.setMessageInfo(44, prefsTrial.getInt("BluestMessageInfo44",
					0));
			GameSave.setMessageInfo(45, prefsTrial.getInt("BluestMessageInfo45",
					0));
			GameSave.setMessageInfo(46, prefsTrial.getInt("BluestMessageInfo46",
					0));
			GameSave.setMessageInfo(47, prefsTrial.getInt("BluestMessageInfo47",
					0));
			GameSave.setMessageInfo(54, prefsTrial.getInt("BluestMessageInfo54",
					0));
			GameSave.setPlayExpChip(prefsTrial.getInt("BluestPlayExpChip", 0));
			GameSave.setStageClearCount(1, prefsTrial.getInt(
					"BluestStageClearCount_1", 0));
			GameSave.setStageClearCount(2, prefsTrial.getInt(
					"BluestStageClearCount_2", 0));
			GameSave.setStageClearCount(3, prefsTrial.getInt(
					"BluestStageClearCount_3", 0));
			// Persists the imported values into this app's own store through GameSave.
			GameSave.saveToPrefs();
		}
	}

	/**
	 * Writes whichever store prefsDual points at. On the non-host path that is this app's own
	 * "bcs" store. On the host path it is the companion's store, or null if none was found, which
	 * makes this a no-op.
	 */
	public static void saveDualData() {
		if (prefsDual == null) {
			return;
		}
		SharedPreferences.Editor editor = prefsDual.edit();
		editor.putInt("DualSelectForceG", GameSave.getSelectForceG());
		editor.putInt("DualSelectForceYR", GameSave.getSelectForceYR());
		editor.putInt("DualSelectForceB", GameSave.getSelectForceB());
		editor.putInt("DualSelectForceP", GameSave.getSelectForceP());
		editor.putInt("DualForceExpGreen", GameSave.getForceExpGreen());
		editor.putInt("DualForceExpRed", GameSave.getForceExpRed());
		editor.putInt("DualForceExpBlue", GameSave.getForceExpBlue());
		editor.putInt("DualSkillForceLevelN", GameSave.getSkillForceLevelN());
		editor.putInt("DualSkillForceLevelG", GameSave.getSkillForceLevelG());
		editor.putInt("DualSkillForceLevelR", GameSave.getSkillForceLevelR());
		editor.putInt("DualSkillForceLevelB", GameSave.getSkillForceLevelB());
		editor.putInt("DualSkillForceLevelS", GameSave.getSkillForceLevelS());
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}
	/**
	 * Sets openMode before reading, so callers can tell whether the companion met the version
	 * threshold. The defaults match those used in loadStageData, and the values are then saved
	 * locally.
	 */
	public static void loadDualData() {
		if (prefsDual == null) {
			return;
		}
		if (dualReady == false) {
			openMode = 2;
		} else {
			openMode = 1;
		}
		GameSave.setSelectForce(prefsDual.getInt("DualSelectForceG", 1),
				prefsDual.getInt("DualSelectForceYR", 2),
				prefsDual.getInt("DualSelectForceB", 3),
				prefsDual.getInt("DualSelectForceP", 4));
		GameSave.setForceExpGreen(prefsDual.getInt("DualForceExpGreen", 10001));
		GameSave.setForceExpRed(prefsDual.getInt("DualForceExpRed", 10001));
		GameSave.setForceExpBlue(prefsDual.getInt("DualForceExpBlue", 10001));
		GameSave.setSkillForceLevelN(prefsDual.getInt("DualSkillForceLevelN", 1));
		GameSave.setSkillForceLevelG(prefsDual.getInt("DualSkillForceLevelG", 1));
		GameSave.setSkillForceLevelR(prefsDual.getInt("DualSkillForceLevelR", 1));
		GameSave.setSkillForceLevelB(prefsDual.getInt("DualSkillForceLevelB", 1));
		GameSave.setSkillForceLevelS(prefsDual.getInt("DualSkillForceLevelS", 1));
		GameSave.saveToPrefs();
	}
	public void initPreferences(Context context2) {

		context = context2;
		// Both fields open the same "bcs" file; the host path later replaces prefsDual with the
		// companion's store.
		prefsMain = context.getSharedPreferences("bcs", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
		prefsDual = context.getSharedPreferences("bcs", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = prefsMain.edit();

		// Writes back the stored value, or the default when it is missing. An existing "version"
		// or "trial" value is kept, and a fresh install gets 100 and 1.
		editor.putInt("version", prefsMain.getInt("version", 100));
		editor.putInt("trial", prefsMain.getInt("trial", 1));
		editor.commit();

		trialReady = false;
		MovieLinks.companionFound = false;
		if (AppFlags.multiplayerHost == false) {
			// Inheritance is attempted only while getTrialInherits() is 0 and only when
			// getPlayCount() is 1. A failed attempt sets the flag to 1, so later launches skip the
			// lookup.
			if (GameSave.getTrialInherits() == 0) {
				// Try to pick up save data left by the trial app
				if (GameSave.getPlayCount() == 1) {
					// Each package lookup has its own try block. If the first package is absent,
					// createPackageContext throws and control falls through to the second lookup.
					// The exception is swallowed and trialReady stays false.
					try {
						trialContext = context.createPackageContext(
								"jp.eltebex.bluestcresttrial",
								Context.CONTEXT_IGNORE_SECURITY);
						prefsTrial = trialContext.getSharedPreferences(
								"bcst", Context.MODE_WORLD_READABLE);
						if (prefsTrial.getInt("version", 0) == 100) {
							trialReady = true;
						}
					} catch (Exception e) {
					}

					// The alternate package is tried only when the first one was missing or its
					// store's version was not 100.
					try {
						if (trialReady == false) {
							trialContext = context.createPackageContext(
									"com.eltebex.bluestcresttrial",
									Context.CONTEXT_IGNORE_SECURITY);
							prefsTrial = trialContext.getSharedPreferences(
									"bcst",
									Context.MODE_WORLD_READABLE);
							if (prefsTrial.getInt("version", 0) == 100) {
								trialReady = true;
							}
						}
					} catch (Exception e) {
					}

				}
				if (trialReady == false) {
					GameSave.setTrialInherits(1);
				}
			}
		} else if (AppFlags.multiplayerHost == true) {
			// Clears state left by any earlier call, so a companion that has since been removed is
			// no longer treated as present.
			openMode = 0;
			dualReady = false;
			crestContext = null;
			prefsDual = null;
			// Share save data with the companion app if it is installed
			try {
				crestContext = context.createPackageContext(
						"jp.eltebex.bluestcrest",
						Context.CONTEXT_IGNORE_SECURITY);
				prefsDual = crestContext.getSharedPreferences(
						"bcsbt", Context.MODE_WORLD_READABLE);
				// Set before the version check, so an older companion still counts as found;
				// loadDualData then runs with openMode 2.
				MovieLinks.companionFound = true;
				PackageInfo pi = crestContext.getPackageManager().getPackageInfo(crestContext.getPackageName(), PackageManager.GET_META_DATA);
				// The first package needs versionCode 37 or higher; the alternate package below
				// needs 38 or higher.
				if (pi.versionCode >= 37) {
					dualReady = true;
				}
			} catch (Exception e) {
			}
			// The second package is tried only if the first lookup threw before companionFound was
			// set.
			if (MovieLinks.companionFound != true) {
				try {
					crestContext = context.createPackageContext(
							"com.eltebex.bluestcrest",
							Context.CONTEXT_IGNORE_SECURITY);
					prefsDual = crestContext.getSharedPreferences(
							"bcsbt", Context.MODE_WORLD_READABLE);
					MovieLinks.companionFound = true;
					PackageInfo pi = crestContext.getPackageManager().getPackageInfo(crestContext.getPackageName(), PackageManager.GET_META_DATA);
					if (pi.versionCode >= 38) {
						dualReady = true;
					}
				} catch (Exception e) {
				}
			}
			if (MovieLinks.companionFound == true) {
				loadDualData();
			}
		}
	}
}
