/*
 * Checks that GameSave survives a restart by booting BluestGameActivity again before each
 * read-back. Values set after a boot and written with saveToPrefs must be read back unchanged.
 * Values planted straight in the "bcs" preferences above their caps come back capped. Skill R
 * experience past the 32000 bar is kept as a separate over amount. There is no rule; each test
 * boots the activity itself.
 */
package jp.eltebex.bluestdualbase.save;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.eltebex.bluestdual.BluestGameActivity;
import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.bluestdualbase.data.StageTable;

/** GameSave's records, counters and caps across a restart of the game. */
@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {

	private static void boot() {
		Robolectric.buildActivity(BluestGameActivity.class).setup();
	}

	@Test
	public void recordsCountersAndMessagesChangedAfterTheBootSaveAreReadBack() {
		boot();
		// The stage count and the last message index serve as the keys for the per-stage and
		// per-message records.
		int last = StageTable.getStageCount();
		GameSave.setBestTimeAct2(last, 123456L);
		GameSave.setKillAllRecord(1, 1);
		GameSave.incStageClearCount(last);
		GameSave.incForceRunCount(ActionSequencer.lastForceId);
		GameSave.incPlayJumpCount();
		GameSave.setMessageInfo(MessageTable.count - 1, 1);
		// Written explicitly so the values set after the boot are in the preferences when the
		// second boot reads them.
		GameSave.saveToPrefs();
		boot();
		assertEquals(123456L, GameSave.getBestTimeAct2(last));
		assertEquals(1, GameSave.getKillAllRecord(1));
		assertEquals(1, GameSave.getStageClearCount(last));
		assertEquals(1, GameSave.getForceRunCount(ActionSequencer.lastForceId));
		assertEquals(1, GameSave.getPlayJumpCount());
		assertEquals(1, GameSave.getMessageInfo(MessageTable.count - 1));
	}

	@Test
	public void storedValuesOverTheCapsAreCappedOnLoad() {
		// Written with commit before any boot, so the first load already sees them. Each value is
		// one past the cap asserted below (17 becomes 16, 100001 becomes 100000, 32001 becomes
		// 32000, 21 becomes 20, 51 becomes 50); S is stored at 100 and read as 99.
		RuntimeEnvironment.getApplication().getSharedPreferences("bcs", Context.MODE_PRIVATE).edit()
				.putInt("BluestStageOpenCount", 17).putInt("BluestForceExpRed", 100001)
				.putInt("BluestSkillForceExpB", 32001).putInt("BluestSkillForceLevelN", 21)
				.putInt("BluestSkillForceLevelG", 51).putInt("BluestSkillForceLevelS", 100).commit();
		boot();
		assertEquals(16, GameSave.getStageOpenCount());
		assertEquals(100000, GameSave.getForceExpRed());
		assertEquals(32000, GameSave.getSkillForceExpB());
		assertEquals(20, GameSave.getSkillForceLevelN());
		assertEquals(50, GameSave.getSkillForceLevelG());
		assertEquals(99, GameSave.getSkillForceLevelS());
	}

	@Test
	public void skillExpAboveTheBarIsKeptAsOverAndRefilledAfterARestart() {
		boot();
		GameSave.setSkillForceExpR(31900);
		// 31900 + 32250 = 64150. The bar holds 32000 and the other 32150 goes to the over amount,
		// as the assertions after the restart show.
		GameSave.addSkillExpR(32250);
		GameSave.saveToPrefs();
		boot();
		assertEquals(32000, GameSave.getSkillForceExpR());
		assertEquals(32150, GameSave.getSkillForceExpOverR());
		// The bar still reads 32000 afterwards, while the over amount drops by 32000, from 32150
		// to 150.
		GameSave.refillSkillExpR();
		assertEquals(32000, GameSave.getSkillForceExpR());
		assertEquals(150, GameSave.getSkillForceExpOverR());
	}
}
