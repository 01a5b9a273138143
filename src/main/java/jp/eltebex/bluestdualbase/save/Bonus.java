package jp.eltebex.bluestdualbase.save;

import java.util.ArrayList;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * Yes/no prompts. open shows the prompt of an id; a touch released on the left half of the
 * prompt answers yes, on the right half no. Answers wait in a queue for the scene (hasPending,
 * poll). While a prompt is open the scenes skip their own input (isBusy).
 */
public class Bonus {

	// The prompt frame (480 x 270) in the middle of the 800 x 480 screen.
	private static final int LEFT = 160;
	private static final int TOP = 105;
	private static final int WIDTH = 480;
	private static final int HEIGHT = 270;

	private static final ArrayList<BonusEntry> answers = new ArrayList<BonusEntry>();
	private static int openId;
	private static Sprite frame;

	public static void init() {
		answers.clear();
		openId = 0;
	}

	// Creates the prompt sprite for the scene being entered.
	public static void reset() {
		frame = GLSurfaceViewManager.createSprite(1, ImageIds.DIAG_FRAME_00, LEFT, TOP, false, 0);
		GLSurfaceViewManager.spriteManager.add(frame);
	}

	public static void open(int id) {
		openId = id;
	}

	public static boolean isBusy() {
		return openId != 0;
	}

	public static boolean hasPending() {
		return !answers.isEmpty();
	}

	public static BonusEntry poll() {
		return answers.remove(0);
	}

	public static void setVisible(boolean st) {
		frame.visible = st;
	}

	public static void draw() {
		frame.alpha = openId != 0 ? 1 : 0;
		if (openId != 0 && TouchInput.isTouchReleased()) {
			if (TouchInput.isTouchedInRect(LEFT, TOP, LEFT + WIDTH / 2 - 1, TOP + HEIGHT)) {
				answers.add(new BonusEntry(openId, true));
				openId = 0;
			} else if (TouchInput.isTouchedInRect(LEFT + WIDTH / 2, TOP, LEFT + WIDTH, TOP + HEIGHT)) {
				answers.add(new BonusEntry(openId, false));
				openId = 0;
			}
		}
	}
}
