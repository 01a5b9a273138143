package jp.eltebex.bluestdualbase.battle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import jp.eltebex.bluestdual.BluestGameActivity;
import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.estive.android.Base;

/**
 * Test rule: starts BluestGameActivity and loads the battle (scene 3, round 1 of stage 1) the way
 * WheelScene starts it. Without a link the battle's first frame asks for the versus title again,
 * so the tests advance no further frames and drive the units themselves. Afterwards the scene is
 * dropped, so that it does not run in a later test's activity.
 */
public final class BattleStart extends ExternalResource {

	@Override
	protected void before() {
		Robolectric.buildActivity(BluestGameActivity.class).setup();
		frame();
		GameSave.setPlayStage(1);
		GameSave.setSelectedMessage(1);
		GameSave.setSelectedSkill(3);
		GameSave.setStageIndex(GameSave.getSelectedMessage());
		AppFlags.setBackground(3);
		AppFlags.requestScene();
		frame();
		assertEquals(3, AppFlags.currentScene);
	}

	@Override
	protected void after() {
		Base.scene = null;
		Base.state = 0;
	}

	private static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L));
	}
}
