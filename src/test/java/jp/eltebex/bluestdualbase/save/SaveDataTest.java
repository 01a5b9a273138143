/*
 * Checks when the trial edition's "bcst" save is copied into the game's own save. installTrial
 * registers a fake trial package with Robolectric and writes a version into its preferences.
 * bootSinglePlayer then starts the game with AppFlags.multiplayerHost cleared, and the test calls
 * SaveData.loadStageData and reads the result through GameSave. The @After hook sets the static
 * flag back to true, because it would otherwise leak into later tests.
 */
package jp.eltebex.bluestdualbase.save;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.eltebex.bluestdual.BluestGameActivity;
import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.estive.android.PreferenceHolder;

/**
 * The carry-over from the trial edition (SaveData.initPreferences finds the trial's save, prompt 75
 * takes it with loadStageData). Only the single-player build looks for it; the tests boot the game
 * as that build. Robolectric's package manager stands for the phone with the trial installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {

	private static final String TRIAL = "jp.eltebex.bluestcresttrial";

	/** Installs the trial edition and returns its save ("bcst") holding the given version. */
	private static SharedPreferences installTrial(int version) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo trial = new PackageInfo();
		trial.packageName = TRIAL;
		trial.applicationInfo = new ApplicationInfo();
		trial.applicationInfo.packageName = TRIAL;
		trial.applicationInfo.targetSdkVersion = 23;
		trial.applicationInfo.dataDir = new File(app.getDataDir(), "trial").getPath();
		shadowOf(app.getPackageManager()).installPackage(trial);
		// Opened through a context for the trial package, so these preferences belong to the trial
		// and not to the game's own "bcst"-less save.
		SharedPreferences save = app.createPackageContext(TRIAL, 0).getSharedPreferences("bcst", Context.MODE_WORLD_READABLE);
		save.edit().putInt("version", version).commit();
		return save;
	}

	private static void bootSinglePlayer() {
		ActivityController<BluestGameActivity> game = Robolectric.buildActivity(BluestGameActivity.class);
		// Cleared after buildActivity but before setup(), so onCreate and the initialization it
		// drives already see the single-player value.
		AppFlags.multiplayerHost = false;
		game.setup();
	}

	@After
	public void restoreTheTwoPlayerBuild() {
		AppFlags.multiplayerHost = true;
	}

	@Test
	public void trialSaveOfTheFirstPlayIsTakenCappedAtFourStages() throws Exception {
		// Version 100 is the one that is taken: the open count 9 and the play stage 7 both come
		// out as 4, while the skill level, message flag 54 and stage 3 clear count come over
		// unchanged.
		installTrial(100).edit().putInt("BluestStageOpenCount", 9).putInt("BluestPlayStage", 7)
				.putInt("BluestSkillForceLevelN", 5).putInt("BluestMessageInfo54", 1)
				.putInt("BluestStageClearCount_3", 2).commit();
		bootSinglePlayer();
		SaveData.loadStageData();
		assertEquals(4, GameSave.getStageOpenCount());
		assertEquals(4, GameSave.getPlayStage());
		assertEquals(5, GameSave.getSkillForceLevelN());
		assertEquals(1, GameSave.getMessageInfo(54));
		// Read straight from the preferences the game's save is kept in.
		assertEquals(2, PreferenceHolder.preferences.getInt("BluestStageClearCount_3", 0));
	}

	@Test
	public void trialSaveIsLeftAloneUnlessVersion100OnTheFirstPlayOfTheSingleBuild() throws Exception {
		SharedPreferences trial = installTrial(99);
		trial.edit().putInt("BluestStageOpenCount", 3).commit();
		bootSinglePlayer();
		SaveData.loadStageData();
		// Version 99 is ignored, so the open count keeps its default of 1.
		assertEquals(1, GameSave.getStageOpenCount());
		assertEquals(1, GameSave.getTrialInherits());

		trial.edit().putInt("version", 100).commit();
		// With the play count raised, the next boot is no longer a first play, so even a version
		// 100 save is not taken.
		GameSave.incrementPlayCount();
		bootSinglePlayer();
		SaveData.loadStageData();
		assertEquals(1, GameSave.getStageOpenCount());

		// The two-player build (this one) never looks.
		PreferenceHolder.preferences.edit().clear().commit();
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		SaveData.loadStageData();
		assertEquals(1, GameSave.getStageOpenCount());
	}
}
