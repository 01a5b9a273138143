package jp.eltebex.bluestdualbase.ui.panel;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;
import jp.eltebex.estive.android.input.KeyInput;

/**
 * Equipment panel of the stage wheel (WheelScene states 20 to 23). It slides in from the right
 * (20), then waits (21): slot 1 and slot 3 step the equipped weapon type (4, 8, 12, 16, 20), slot
 * 2 keeps it (GameSave.setSelectForce, saved) and fades out (23), slot 6 or back drops it and
 * slides out (22). Both ways end in WheelScene.resetWheel().
 */
public class MainScene extends WheelScene {

	private static Sprite panel;
	private static SpriteButton typeNumber;
	private static int weaponType;

	public static void load() {
		panel = null;
		typeNumber = null;
	}

	public static void prepare() {
		panel = GLSurfaceViewManager.createSprite(40, ImageIds.DIAG_FRAME_00, 800, 105, false, 0.0f);
		typeNumber = GLSurfaceViewManager.createSpriteButton(41, ImageIds.NUMBERS, 800, 220, 0, 2, 0, false, false, 0.0f, true);
		GLSurfaceViewManager.renderList.add(panel);
		GLSurfaceViewManager.renderList.add(typeNumber);
	}

	/** Idle on the wheel: the panel is hidden. */
	public static void activate() {
		panel.alpha = 0.0f;
		typeNumber.alpha = 0.0f;
	}

	/**
	 * The wheel has gone: the panel starts its entry with the weapon type now equipped. Its slots
	 * are on for either player; resetWheel turns 1 and 3 off again for the client.
	 */
	public static void hide() {
		frame = 0;
		BattleSync.setSlot1Held(true);
		BattleSync.setSlot3Held(true);
		weaponType = GameSave.getSelectForceP();
		typeNumber.setValue(weaponType);
	}

	public static void slideIn() {
		frame++;
		panel.alpha = 1.0f;
		typeNumber.alpha = 1.0f;
		panel.x = 800 - frame * 48;
		if (frame >= 10) {
			state = 21;
		}
		updateView();
	}

	public static void hold() {
		int[] input = BattleSync.frameHistory[BattleSync.localPlayer];
		if (input[1] != 0 && KeyInput.getBackState() != 1) {
			return;
		}
		if (input[0] == 1 || input[0] == 3) {
			MessageQueue.setVolume(13, 1.0f);
			weaponType += input[0] == 1 ? 4 : -4;
			if (weaponType > 20) {
				weaponType = 4;
			} else if (weaponType < 4) {
				weaponType = 20;
			}
			typeNumber.setValue(weaponType);
		} else if (input[0] == 2) {
			MessageQueue.setVolume(17, 1.0f);
			GameSave.setSelectForce(GameSave.getSelectForceG(), GameSave.getSelectForceYR(), GameSave.getSelectForceB(), weaponType);
			GameSave.saveToPrefs();
			frame = 0;
			state = 23;
		} else if (input[0] == 6 || KeyInput.getBackState() == 1) {
			MessageQueue.setVolume(14, 1.0f);
			frame = 0;
			state = 22;
		}
	}

	public static void slideOut() {
		frame++;
		panel.x = 320 + frame * 48;
		updateView();
		if (frame >= 10) {
			activate();
			resetWheel();
		}
	}

	public static void fadeOut() {
		frame++;
		panel.alpha = 1.0f - frame / 10.0f;
		typeNumber.alpha = panel.alpha;
		if (frame >= 10) {
			activate();
			resetWheel();
		}
	}

	/** Keeps the number on the panel. */
	public static void updateView() {
		if (panel != null) {
			typeNumber.x = panel.x + 200;
		}
	}

	public static void draw() {
	}
}
