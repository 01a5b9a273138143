/*
 * Fades six full-screen sprite layers in or out over a given number of frames. initLayers creates
 * the sprites and registers them with the sprite manager; it must run before setMode or update,
 * which dereference them. setMode picks a mode: flags 10 to 17 start hidden and fade in, 20 to 26
 * start with their layers visible and fade out, and 0 hides everything. The value argument is the
 * length in frames. update, called once per frame, advances the counter and applies the alpha to
 * that mode's layers. When a fade ends, update records the mode in lastMode and returns to idle 0,
 * which callers detect through getLastMode.
 */
package jp.eltebex.bluestdualbase.save;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.MapTables;
import jp.eltebex.estive.android.gl.GLScreen;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class ScreenTransition {

	/**
	 * Current mode; 0 means idle, and update does nothing while it is 0.
	 */
	private static int trialFlag = 0;
	/**
	 * Holds the last mode that finished. Only initLayers resets it to 0; setMode leaves it alone.
	 */
	private static int lastMode = 0;
	private static int frameCount = 0;
	private static int frameTotal = 0;

	private static Sprite layerMain;
	private static Sprite layerBack;
	private static Sprite layerSide;
	private static Sprite layerHud;
	private static Sprite layerCard;
	private static Sprite layerLabel;

	public static void initLayers() {
		trialFlag = 0;
		lastMode = 0;
		// Adding 1 covers a partial tile at the edge. For example, a width of 800 gives 800/160 +
		// 1 = 6 tiles.
		int tilesW = (GLScreen.getWidth() / 160) + 1;
		int tilesH = (GLScreen.getHeight() / 160) + 1;

		layerMain = GLSurfaceViewManager.createTiledSprite(10, ImageIds.TRANSITION_MAIN, 0, 0, tilesW, tilesH, 0, true);
		layerMain.drawMode = 305;
		// A null parent registers each layer at the top level, so each is positioned
		// independently.
		GLSurfaceViewManager.spriteManager.setParent(layerMain, null);
		GLSurfaceViewManager.spriteManager.add(layerMain);
		layerBack = GLSurfaceViewManager.createTiledSprite(10, ImageIds.TRANSITION_BACK, 0, 0, tilesW, tilesH,
				0, true);
		layerBack.drawMode = 305;
		GLSurfaceViewManager.spriteManager.setParent(layerBack, null);
		GLSurfaceViewManager.spriteManager.add(layerBack);
		layerSide = GLSurfaceViewManager.createSprite(10, ImageIds.TRANSITION_SIDE, 0, 0,
				false, 0);
		GLSurfaceViewManager.spriteManager.setParent(layerSide, null);
		GLSurfaceViewManager.spriteManager.add(layerSide);
		layerHud = GLSurfaceViewManager.createSprite(10, ImageIds.TRANSITION_HUD, 0, 50,
				false, 0);
		GLSurfaceViewManager.spriteManager.setParent(layerHud, null);
		GLSurfaceViewManager.spriteManager.add(layerHud);
		layerLabel = GLSurfaceViewManager.createSprite(3, ImageIds.TRANSITION_LABEL, -20, 5, false, 0);
		layerLabel.drawMode = 207;
		layerLabel.drawOption = 3;
		GLSurfaceViewManager.spriteManager.setParent(layerLabel, null);
		GLSurfaceViewManager.spriteManager.add(layerLabel);
		layerCard = GLSurfaceViewManager.createSprite(10, ImageIds.TRANSITION_CARD,
				150, 188, false, 0);
		GLSurfaceViewManager.spriteManager.setParent(layerCard, null);
		GLSurfaceViewManager.spriteManager.add(layerCard);
	}
	/**
	 * The stage number is read up front because modes 12, 13, 22 and 23 place the side layer from
	 * MapTables.entries[stage] columns 1 and 2. An unlisted nonzero flag changes no layer and
	 * matches no case in update, so it stays set until setMode is called again.
	 */
	public static void setMode(int value, int flag) {
		int stage = GameSave.getPlayStage();
		trialFlag = flag;
		switch (trialFlag) {
		case 0:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			break;
		case 10:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			// Every fade-in mode clears the held state through BattleSync; no fade-out mode does.
			BattleSync.setGhostHeld(false);
			break;
		case 11:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			break;
		case 12:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			// Integer division truncates. For example, a column-1 value of 35000 gives (55000 -
			// 35000) / 100 = 200.
			layerSide.offsetX = (55000 - MapTables.entries[stage][1]) / 100;
			layerSide.offsetY = (15000 - MapTables.entries[stage][2]) / 100;
			break;
		case 13:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			layerSide.offsetX = (55000 - MapTables.entries[stage][1]) / 100;
			layerSide.offsetY = (15000 - MapTables.entries[stage][2]) / 100;
			break;
		case 14:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			break;
		case 15:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			// Modes 15 and 25 clip the card to the rectangle 0, 0, 500, 64. Modes 16 and 26 use 0,
			// 64, 500, 64, so the pair shows different bands of the same card image.
			layerCard.clipEnabled = true;
			layerCard.clipRect[0] = 0;
			layerCard.clipRect[1] = 0;
			layerCard.clipRect[2] = 500;
			layerCard.clipRect[3] = 64;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			break;
		case 16:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			layerCard.clipEnabled = true;
			layerCard.clipRect[0] = 0;
			layerCard.clipRect[1] = 64;
			layerCard.clipRect[2] = 500;
			layerCard.clipRect[3] = 64;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			break;
		case 17:
			layerBack.alpha = 0;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			BattleSync.setGhostHeld(false);
			break;
		case 20:
			layerBack.alpha = 1;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			break;
		case 21:
			layerBack.alpha = 0;
			layerMain.alpha = 1;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			break;
		case 22:
			layerBack.alpha = 1;
			layerMain.alpha = 0;
			layerSide.alpha = 1;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			layerSide.offsetX = (55000 - MapTables.entries[stage][1]) / 100;
			layerSide.offsetY = (15000 - MapTables.entries[stage][2]) / 100;
			break;
		case 23:
			layerBack.alpha = 0;
			layerMain.alpha = 1;
			layerSide.alpha = 1;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			layerSide.offsetX = (55000 - MapTables.entries[stage][1]) / 100;
			layerSide.offsetY = (15000 - MapTables.entries[stage][2]) / 100;
			break;
		case 24:
			layerBack.alpha = 1;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 1;
			layerLabel.alpha = 1;
			layerCard.alpha = 0;
			frameCount = 0;
			frameTotal = value;
			break;
		case 25:
			layerBack.alpha = 1;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 1;
			layerCard.clipEnabled = true;
			layerCard.clipRect[0] = 0;
			layerCard.clipRect[1] = 0;
			layerCard.clipRect[2] = 500;
			layerCard.clipRect[3] = 64;
			frameCount = 0;
			frameTotal = value;
			break;
		case 26:
			layerBack.alpha = 1;
			layerMain.alpha = 0;
			layerSide.alpha = 0;
			layerHud.alpha = 0;
			layerLabel.alpha = 0;
			layerCard.alpha = 1;
			layerCard.clipEnabled = true;
			layerCard.clipRect[0] = 0;
			layerCard.clipRect[1] = 64;
			layerCard.clipRect[2] = 500;
			layerCard.clipRect[3] = 64;
			frameCount = 0;
			frameTotal = value;
			break;
		}
	}
	/**
	 * Intentionally empty; callers may invoke it with no effect.
	 */
	public static void onIdle() {

	}
	/**
	 * Leaves trialFlag unchanged. With frameTotal at 0, the next update ends a fade-in at alpha 1
	 * and a fade-out at alpha 0.
	 */
	public static void resetCounters() {
		frameCount = 0;
		frameTotal = 0;
	}
	public static void update() {
		if (trialFlag != 0) {
			switch (trialFlag) {
			// Modes 10-17 fade their layers in
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				frameCount++;
				// Float division means a frameTotal of 0 gives Infinity, which is clamped to 1 and
				// ends the fade on the first frame. With a total of 4, the frames give 0.25, 0.5,
				// 0.75, then exactly 1.0, which ends the fade.
				float alpha = (float) frameCount / (float) frameTotal;
				if (alpha > 1) {
					frameCount = 0;
					frameTotal = 0;
					alpha = 1;
				}
				if (trialFlag == 10) {
					layerBack.alpha = alpha;
				} else if (trialFlag == 12) {
					layerBack.alpha = alpha;
					layerSide.alpha = alpha;
				} else if (trialFlag == 14) {
					layerBack.alpha = alpha;
					layerHud.alpha = alpha;
					layerLabel.alpha = alpha;
				} else if (trialFlag == 15) {
					layerBack.alpha = alpha;
					layerCard.alpha = alpha;
				} else if (trialFlag == 16) {
					layerBack.alpha = alpha;
					layerCard.alpha = alpha;
				} else if (trialFlag == 13) {
					layerMain.alpha = alpha;
					layerSide.alpha = alpha;
				} else if (trialFlag == 17) {
					layerMain.alpha = alpha;
					layerHud.alpha = alpha;
					layerLabel.alpha = alpha;
				} else {
					layerMain.alpha = alpha;
				}
				// The mode is finished only once alpha reaches exactly 1. It is then cleared so
				// later update calls do nothing.
				if (alpha == 1) {
					lastMode = trialFlag;
					trialFlag = 0;
				}
				break;
			// Modes 20-26 fade their layers out
			case 22:
			case 23:
			case 21:
			case 24:
			case 25:
			case 26:
			case 20:
				frameCount++;
				float diff = 0;
				// The guard leaves diff at 0 when frameTotal is 0, so such a fade-out ends on the
				// first frame instead of dividing by zero. With a total of 4, the frames give
				// 0.75, 0.5, 0.25, then 0, which ends the fade.
				if ((frameTotal > 0) && (frameCount > 0)) {
					diff = ((float) frameTotal - frameCount)
							/ (float) frameTotal;
					if (diff < 0) {
						frameCount = 0;
						frameTotal = 0;
						diff = 0;
					}
				}

				if (trialFlag == 20) {
					layerBack.alpha = diff;
				} else if (trialFlag == 22) {
					layerBack.alpha = diff;
					layerSide.alpha = diff;
				} else if (trialFlag == 24) {
					layerBack.alpha = diff;
					layerHud.alpha = diff;
					layerLabel.alpha = diff;
				} else if (trialFlag == 25) {
					layerBack.alpha = diff;
					layerCard.alpha = diff;
				} else if (trialFlag == 26) {
					layerBack.alpha = diff;
					layerCard.alpha = diff;
				} else if (trialFlag == 23) {
					layerMain.alpha = diff;
					layerSide.alpha = diff;
				} else {
					layerMain.alpha = diff;
				}
				if (diff == 0) {
					lastMode = trialFlag;
					trialFlag = 0;
				}
				break;
			}
		}

	}
	/**
	 * Returns the most recent completed mode, letting callers poll whether a transition they
	 * started has finished.
	 */
	public static int getLastMode() {
		return lastMode;
	}
}
