package jp.eltebex.bluestdualbase.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.eltebex.bluestdual.BluestGameActivity;
import jp.eltebex.bluestdualbase.AppFlags;

/**
 * The edition checks: the lite edition (MovieLinks.premium) comes from the save alone and caps
 * skill N at level 10, ads show outside it unless promotion is 1, and the intro's save reset stays
 * off.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLinksTest {

	private static void boot() {
		Robolectric.buildActivity(BluestGameActivity.class).setup();
	}

	private static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	/** Skill N's level after the results of stage 0 with a full bar, entered as TitleScene2's carry-over does. */
	private static int levelNAfterResults(int level) {
		GameSave.setSkillForceLevelN(level);
		GameSave.setSkillForceExpN(32000);
		GameSave.setPlayStage(0);
		GameSave.setStageIndex(0);
		AppFlags.setBackground(3);
		AppFlags.requestScene();
		frames(2);
		return GameSave.getSkillForceLevelN();
	}

	@Test
	public void editionFlagsComeFromTheSaveAlone() {
		MovieLinks.premium = true;
		MovieLinks.youtubeEnabled = true;
		boot();
		assertFalse(MovieLinks.premium);
		assertFalse(MovieLinks.youtubeEnabled);
		assertTrue(MovieLinks.showAds);

		GameSave.setTrialMode(1);
		GameSave.saveToPrefs();
		boot();
		assertTrue(MovieLinks.premium);
		assertFalse(MovieLinks.showAds);

		GameSave.setTrialMode(0);
		GameSave.setPromotion(1);
		MovieLinks.initFlags();
		assertFalse(MovieLinks.premium);
		assertFalse(MovieLinks.showAds);
	}

	@Test
	public void liteEditionStopsSkillNAtLevel10() {
		boot();
		frames(70);
		assertEquals(11, levelNAfterResults(10));
		GameSave.setTrialMode(1);
		MovieLinks.initFlags();
		assertEquals(10, levelNAfterResults(10));
	}
}
