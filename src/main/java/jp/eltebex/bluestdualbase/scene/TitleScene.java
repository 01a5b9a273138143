/*
 * Builds and runs the title screen: onLoad allocates objects and resets sound and sync state, and
 * onEnter fills GLSurfaceViewManager.renderList with scrolling background layers, labels, a
 * play-time readout, three experience gauges and a grid of count cells read from GameSave.
 * onUpdate then scrolls the background every frame, waits for a start input, and counts a short
 * fade-out down before asking AppFlags for the next scene. All state lives in static fields, so
 * onEnter must run before onUpdate, which dereferences the sprites onEnter creates.
 */
package jp.eltebex.bluestdualbase.scene;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ItemTable;
import jp.eltebex.bluestdualbase.h.render.WaveRenderer;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.save.ResourceLoader;
import jp.eltebex.bluestdualbase.sprite.ScrollingSprite;
import jp.eltebex.estive.android.FrameClock;
import jp.eltebex.estive.android.Scene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;
import jp.eltebex.estive.android.gl.sprite.TimeSprite;
import jp.eltebex.estive.android.input.TouchInput;
import jp.eltebex.estive.android.service.ServiceConfig;

public class TitleScene extends Scene {

	/**
	 * Gauge sprites built in onEnter; each shows one horizontal band of the shared gauge texture,
	 * clipped to a width taken from saved experience.
	 */
	static private Sprite redGauge;
	static private Sprite blueGauge;

	/**
	 * Allocated in onLoad as 10 columns by 3 rows, indexed [column][row], matching the 10 by 3
	 * item grid drawn in onEnter.
	 */
	static private Sprite[][] cellSprites;
	static private Sprite[][] cellShadows;
	static private SpriteButton[][] cellButtons;

	static private Sprite slot4Sprite;
	static private Sprite slot4Shadow;
	static private SpriteButton slot4Button;

	static private Sprite slot8Sprite;
	static private Sprite slot8Shadow;
	static private SpriteButton slot8Button;

	static private Sprite slot12Sprite;
	static private Sprite slot12Shadow;
	static private SpriteButton slot12Button;

	static private Sprite slot16Sprite;
	static private Sprite slot16Shadow;
	static private SpriteButton slot16Button;

	static private Sprite slot20Sprite;
	static private Sprite slot20Shadow;
	static private SpriteButton slot20Button;

	/**
	 * Right end and top of the green gauge, set in onEnter as its x plus its clipped width; the
	 * paired time and best fields hold the same for the red and blue gauges.
	 */
	public static int scoreEndX;

	static private Sprite stat2Sprite;
	static private Sprite stat2Shadow;
	static private SpriteButton stat2Button;

	static private Sprite stat0Sprite;
	static private Sprite stat0Shadow;
	static private SpriteButton stat0Button;

	static private Sprite stat1Sprite;
	static private Sprite stat1Shadow;
	static private SpriteButton stat1Button;

	static private Sprite stat3Sprite;
	static private Sprite stat3Shadow;
	static private SpriteButton stat3Button;

	static private Sprite stat4Sprite;
	static private Sprite stat4Shadow;
	static private SpriteButton stat4Button;

	static private Sprite stat5Sprite;
	static private Sprite stat5Shadow;
	static private SpriteButton stat5Button;

	static private Sprite stat6Sprite;
	static private Sprite stat6Shadow;
	static private SpriteButton stat6Button;

	static private Sprite stat7Sprite;
	static private Sprite stat7Shadow;
	static private SpriteButton stat7Button;

	static private Sprite stat8Sprite;
	static private Sprite stat8Shadow;
	static private SpriteButton stat8Button;

	static private Sprite stat9Sprite;
	static private Sprite stat9Shadow;
	static private SpriteButton stat9Button;

	public static int scoreEndY;

	public static int timeEndX;
	public static int timeEndY;

	public static int bestEndX;
	public static int bestEndY;

	/**
	 * Holds 65535 while the title waits for input; once input arrives it drops to 20 and counts
	 * down one per update until the scene change.
	 */
	private static int fadeCounter;
	/**
	 * Update counter, reset to 0 at the end of onEnter, so the first counted update is step 1.
	 */
	private static int step;

	// Background parts.
	static private Sprite cloudLeft;
	static private Sprite cloudRight;
	static private Sprite boardLeft;
	static private Sprite boardRight;
	static private Sprite waveLeft;
	static private Sprite waveRight;
	/**
	 * Full-screen wave background whose scrollOffset onUpdate advances by 2 and wraps at 480.
	 */
	static private WaveRenderer scrollState;

	static private Sprite titleLabel;
	static private Sprite sideDecor;
	static private Sprite upperGlow;
	static private Sprite flashA;
	static private Sprite flashB;
	static private Sprite hintSprite;
	static private TimeSprite timerSprite;
	static private ScrollingSprite menuItemOne;
	static private ScrollingSprite menuItemTwo;
	static private ScrollingSprite menuItemThree;
	static private Sprite greenGauge;

	static private void setFadeCounter(int counter) {
		fadeCounter = counter;
	}

	/**
	 * Resets the renderer to a 1x1-repeated, unzoomed texture at the origin and adds it to the
	 * render list. Width and height are read only after the texture and repeat are assigned. The
	 * source rectangle starts at row height with extent -height, so texture rows are taken bottom
	 * to top. The mirror rectangle negates both width and height.
	 */
	public static void initScroll(WaveRenderer scroll, int bgId) {

		scroll.priority = 70;
		scroll.x = 0;
		scroll.y = 0;
		scroll.flipped = false;
		scroll.zoom = 1.0f;
		scroll.texture = GLSurfaceViewManager.getTexture(bgId);
		// Set texture multiplication to 1x1.
		scroll.setRepeat(1, 1);

		final int width = scroll.width;
		final int height = scroll.height;
		scroll.mirrorEnabled = false;
		scroll.clipEnabled = false;

		scroll.sourceRect[0] = 0;
		scroll.sourceRect[1] =  height;
		scroll.sourceRect[2] =  width;
		scroll.sourceRect[3] =  -height;
		scroll.mirrorRect[0] =  width;
		scroll.mirrorRect[1] =  height;
		scroll.mirrorRect[2] =  -width;
		scroll.mirrorRect[3] =  -height;
		scroll.scrollOffset = 0;
		GLSurfaceViewManager.renderList.add(scroll);

	}

	/**
	 * Draws one grid cell: an icon from image num at (66x - 5, 126 + 66y), a larger frame 7 pixels
	 * up and left, and the count num2 offset by 64 in both axes. For x = 3, y = 2 the icon lands
	 * at (193, 258), the frame at (186, 251) and the number at (257, 322). The sprite, shadow and
	 * button arguments are not read; new sprites are created and added to the render list.
	 */
	static private void addCellSprites(Sprite sprite, Sprite shadow, SpriteButton button,
									   int num, int num2, int x, int y) {

		// Cell icon.
		Sprite background = GLSurfaceViewManager.createSprite(60, num, (66 * x) - 5,
				126 + (66 * y), false, 1.0f);
		background.alpha = 0.7f;
		background.scaleX = 40;
		background.scaleY = 40;
		GLSurfaceViewManager.renderList.add(background);

		Sprite backgroundShadow = GLSurfaceViewManager.createSprite(65, ImageIds.CELL_FRAME,
				((66 * x) - 5) - 7, (126 + (66 * y)) - 7, false, 1.0f);
		backgroundShadow.alpha = 0.7f;
		backgroundShadow.scaleX = 50;
		backgroundShadow.scaleY = 50;
		GLSurfaceViewManager.renderList.add(backgroundShadow);

		SpriteButton buttonBase =  GLSurfaceViewManager.createNumberSprite(50, ImageIds.CELL_NUMBER_FONT, ((66 * x) - 5) + 64, (126 + (66 * y)) + 64,
				num2, 6, 0, true, false, 1.0f, true);
		buttonBase.blendMode = 1;

		GLSurfaceViewManager.renderList.add(buttonBase);

	}

	@Override
	public void onLoad() {

		// Sound is stopped and reset only when no save was just loaded; onUpdate checks and clears
		// the same loaded flag on its first step.
		if(!GameSave.isLoaded()){
			MessageQueue.stopAndReset();
		}

		MessageQueue.loadBattleSounds();

		Bonus.init();

		BattleSync.reset();

		ResourceLoader.begin(true);
		ScreenTransition.initLayers();


		// Created here once, then configured on every onEnter by initScroll.
		scrollState = new WaveRenderer();
		GLSurfaceViewManager.loading = false;

		cellSprites = new Sprite[10][3];
		cellShadows = new Sprite[10][3];
		cellButtons = new SpriteButton[10][3];

		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 10; ++j) {

				cellSprites[j][i] = new Sprite();
				cellShadows[j][i] = new Sprite();
				cellButtons[j][i] = new SpriteButton();

			}
		}

		menuItemOne = new ScrollingSprite();
		menuItemTwo = new ScrollingSprite();
		menuItemThree = new ScrollingSprite();


	}

	@Override
	public void onEnter() {

		// Marks the scene as active and waiting for input; onUpdate's fade branch runs only once
		// this changes.
		fadeCounter = 65535;

		Bonus.reset();

		BattleSync.createSprites();
		ScreenTransition.resetCounters();

		// Slots 1 to 4 start released and slot 6 held each time the title is entered.
		BattleSync.setSlot1Held(false);
		BattleSync.setSlot2Held(false);
		BattleSync.setSlot3Held(false);
		BattleSync.setSlot4Held(false);
		BattleSync.setSlot6Held(true);

		// All six background layers start at y = -480 and onUpdate moves them down, wrapping each
		// back by 480 when it reaches 0.
		cloudLeft = GLSurfaceViewManager.createTiledSprite(100, ImageIds.CLOUD_LEFT, 0, 0, 1, 2, 1);
		cloudLeft.drawGroup = 305;
		cloudLeft.y = -480;
		GLSurfaceViewManager.renderList.add(cloudLeft);

		cloudRight = GLSurfaceViewManager.createTiledSprite(100, ImageIds.CLOUD_RIGHT, 506, 0, 1, 2, 1);
		cloudRight.drawGroup = 305;
		cloudRight.y = -480;
		GLSurfaceViewManager.renderList.add(cloudRight);

		boardLeft = GLSurfaceViewManager.createTiledSprite(80, ImageIds.BOARD_LEFT, 0, 0, 1, 2, 1);
		boardLeft.drawGroup = 305;
		boardLeft.y = -480;
		GLSurfaceViewManager.renderList.add(boardLeft);

		boardRight = GLSurfaceViewManager.createTiledSprite(80, ImageIds.BOARD_RIGHT, 506, 0, 1, 2, 1);
		boardRight.drawGroup = 305;
		boardRight.y = -480;
		GLSurfaceViewManager.renderList.add(boardRight);

		waveLeft = GLSurfaceViewManager.createTiledSprite(80, ImageIds.BOARD_LEFT, 0, 0, 1, 2, 1);
		waveLeft.drawGroup = 305;
		waveLeft.y = -480;
		GLSurfaceViewManager.renderList.add(waveLeft);

		waveRight = GLSurfaceViewManager.createTiledSprite(80, ImageIds.BOARD_RIGHT, 506, 0, 1, 2, 1);
		waveRight.drawGroup = 305;
		waveRight.y = -480;
		GLSurfaceViewManager.renderList.add(waveRight);

		initScroll(scrollState, ImageIds.WAVE_BACKGROUND);
		scrollState.drawGroup = 305;

		// Chooses the transition pair from the mode the previous screen left: last mode 11 gives
		// 21, 14 gives 24, and any other gives 20.
		if (ScreenTransition.getLastMode() == 11) {

			ScreenTransition.setMode(30, 21);

		} else if (ScreenTransition.getLastMode() == 14) {

			ScreenTransition.setMode(30, 24);

		} else {

			ScreenTransition.setMode(30, 20);

		}

		// The title resources are loaded and the batch finished before any title object sprite is
		// created.
		ResourceLoader.load("title");
		ResourceLoader.finish();

		// ----------------------------------
		// Make object sprites.
		// ----------------------------------


		titleLabel = GLSurfaceViewManager.createTiledSprite(60, ImageIds.TITLE_LABEL, 240, 0, 1, 1, 1.0f);
		titleLabel.drawGroup = 105;
		titleLabel.blendMode = 0;
		GLSurfaceViewManager.renderList.add(titleLabel);

		sideDecor = GLSurfaceViewManager.createTiledSprite(65, ImageIds.SIDE_DECOR, 0, 0, 3, 1, 0.5f);
		sideDecor.drawGroup = 105;
		sideDecor.blendMode = 0;
		GLSurfaceViewManager.renderList.add(sideDecor);

		upperGlow = GLSurfaceViewManager.createTiledSprite(65, ImageIds.UPPER_GLOW, 0, 42, 8, 1, 1.0f);
		upperGlow.drawGroup = 105;
		upperGlow.blendMode = 0;
		GLSurfaceViewManager.renderList.add(upperGlow);

		// flashA and flashB start fully transparent (alpha argument 0.0f).
		flashA = GLSurfaceViewManager.createTiledSprite(65, ImageIds.SIDE_DECOR, 0, 168, 3, 1, 0.0f);
		GLSurfaceViewManager.renderList.add(flashA);

		flashB = GLSurfaceViewManager.createTiledSprite(65, ImageIds.SIDE_DECOR, 0, 0, 3, 1, 0.0f);
		flashB.drawGroup = 107;
		flashB.blendMode = 3;
		GLSurfaceViewManager.renderList.add(flashB);

		hintSprite = GLSurfaceViewManager.createTiledSprite(60, ImageIds.HINT, 10, 108, 1, 1, 1.0f);
		hintSprite.drawGroup = 105;
		hintSprite.blendMode = 0;
		GLSurfaceViewManager.renderList.add(hintSprite);

		// Play time in milliseconds (33 ms per frame).
		long time = (GameSave.getPlayFrame() + FrameClock.getFrameCount()) * 33L;

		timerSprite = GLSurfaceViewManager.createTimeSprite(50, ImageIds.TIME_FONT, 90, 106, time, 5, true, 1.0f, true);

		timerSprite.drawGroup = 105;
		timerSprite.blendMode = 0;
		GLSurfaceViewManager.renderList.add(timerSprite);

		// Menu items.

		ScrollingSprite.initScrollSprite(menuItemOne, 60, ImageIds.MENU_ITEMS, 285, 45, false, 0, 0, 502, 24, 1.0f);
		menuItemOne.drawGroup = 105;
		menuItemOne.width = 502;
		menuItemOne.height = 24;
		GLSurfaceViewManager.renderList.add(menuItemOne);

		ScrollingSprite.initScrollSprite(menuItemTwo, 60, ImageIds.MENU_ITEMS, 285, 75, false, 0, 30, 502, 54, 1.0f);
		menuItemTwo.drawGroup = 105;
		menuItemTwo.width = 502;
		menuItemTwo.height = 24;
		GLSurfaceViewManager.renderList.add(menuItemTwo);

		ScrollingSprite.initScrollSprite(menuItemThree, 60, ImageIds.MENU_ITEMS, 285, 105, false, 0, 60, 502, 84, 1.0f);
		menuItemThree.drawGroup = 105;
		menuItemThree.width = 502;
		menuItemThree.height = 24;
		GLSurfaceViewManager.renderList.add(menuItemThree);

		// Force experience gauges.

		greenGauge = GLSurfaceViewManager.createSprite(50, ImageIds.GAUGE, 286, 60, false, 1.0f);
		// Gauge width is the saved experience divided by 200 with integer division, so 10000 gives
		// 50 pixels and anything under 200 gives 0.
		greenGauge.texture.width = GameSave.getForceExpGreen() / 200;
		greenGauge.drawGroup = 105;
		greenGauge.clipEnabled = true;
		greenGauge.clipRect[0] = 0;
		greenGauge.clipRect[1] = 0;
		greenGauge.clipRect[2] = GameSave.getForceExpGreen() / 200;
		greenGauge.clipRect[3] = 4;
		GLSurfaceViewManager.renderList.add(greenGauge);

		scoreEndX = greenGauge.x + greenGauge.texture.width;
		scoreEndY = greenGauge.y;

		redGauge = GLSurfaceViewManager.createSprite(50, ImageIds.GAUGE, 286, 90, false, 1.0f);
		redGauge.drawGroup = 105;
		redGauge.texture.width = GameSave.getForceExpRed() / 200;
		redGauge.clipEnabled = true;
		redGauge.clipRect[0] = 0;
		// Each gauge clips a 4-pixel-high band of the texture: green from row 0, red from row 5,
		// blue from row 10.
		redGauge.clipRect[1] = 5;
		redGauge.clipRect[2] = GameSave.getForceExpRed() / 200;
		redGauge.clipRect[3] = 4;
		GLSurfaceViewManager.renderList.add(redGauge);

		timeEndX = redGauge.x + redGauge.texture.width;
		timeEndY = redGauge.y;

		blueGauge = GLSurfaceViewManager.createSprite(50, ImageIds.GAUGE, 286, 120, false, 1.0f);
		blueGauge.drawGroup = 105;
		blueGauge.texture.width = GameSave.getForceExpBlue() / 200;
		blueGauge.clipEnabled = true;
		blueGauge.clipRect[0] = 0;
		blueGauge.clipRect[1] = 10;
		blueGauge.clipRect[2] = GameSave.getForceExpBlue() / 200;
		blueGauge.clipRect[3] = 4;
		GLSurfaceViewManager.renderList.add(blueGauge);

		bestEndX = blueGauge.x + blueGauge.texture.width;
		bestEndY = blueGauge.y;

		// Item numbers run 1 to 40 over 10 columns of 4; the fourth entry of each column is
		// skipped for the grid but still counted.
		int i = 1;

		for (int x = 0; x < 10; ++x) {
			for (int y = 0; y < 4; ++y) {

				// Only y 0 to 2 are drawn, onto grid rows 2 to 4, so every multiple of 4 is left
				// out: column 1 shows items 5, 6 and 7, and item 8 is skipped.
				if (y < 3) {

					addCellSprites(cellSprites[x][y], cellShadows[x][y], cellButtons[x][y],
							ItemTable.getItemId(i), GameSave.getForceRunCount(i),
							x, y + 2);


				}

				// Incremented even for the skipped y = 3, keeping i equal to x * 4 + y + 1.
				++i;

			}
		}


		//  Items.
		addCellSprites(slot4Sprite, slot4Shadow, slot4Button,
				ItemTable.getItemId(4), GameSave.getForceRunCount(4), 0, 0);

		addCellSprites(slot8Sprite, slot8Shadow, slot8Button,
				ItemTable.getItemId(8), GameSave.getForceRunCount(8), 1, 0);

		addCellSprites(slot12Sprite, slot12Shadow, slot12Button,
				ItemTable.getItemId(12), GameSave.getForceRunCount(12), 2, 0);

		addCellSprites(slot16Sprite, slot16Shadow, slot16Button,
				ItemTable.getItemId(16), GameSave.getForceRunCount(16), 3, 0);

		addCellSprites(slot20Sprite, slot20Shadow, slot20Button,
				ItemTable.getItemId(20), GameSave.getForceRunCount(20), 4, 0);

		//  Stats.
		addCellSprites(stat0Sprite, stat0Shadow, stat0Button,
				ImageIds.JUMP_ICON, GameSave.getPlayJumpCount(), 0, 1);

		addCellSprites(stat1Sprite, stat1Shadow, stat1Button,
				ImageIds.DASH_ICON, GameSave.getPlayDashCount(), 1, 1);

		addCellSprites(stat2Sprite, stat2Shadow, stat2Button,
				ImageIds.HOMING_ICON, GameSave.getPlayHomingCount(), 2, 1);

		addCellSprites(stat3Sprite, stat3Shadow, stat3Button,
				ImageIds.SLIDING_ICON, GameSave.getPlaySlidingCount(), 3, 1);

		addCellSprites(stat4Sprite, stat4Shadow, stat4Button,
				ImageIds.DASH_ICON_2, GameSave.getPlayDashCount(), 4, 1);

		addCellSprites(stat5Sprite, stat5Shadow, stat5Button,
				ImageIds.SLIDING_ICON_2, GameSave.getPlaySlidingCount(), 5, 1);

		addCellSprites(stat6Sprite, stat6Shadow, stat6Button,
				ImageIds.SLIDING_ICON_3, GameSave.getPlaySlidingCount(), 6, 1);

		addCellSprites(stat7Sprite, stat7Shadow, stat7Button,
				ImageIds.PLAYER_KILL_ICON, GameSave.getPlayerKill(), 7, 1);

		addCellSprites(stat8Sprite, stat8Shadow, stat8Button,
				ImageIds.ENEMY_KILL_ICON, GameSave.getPlayEnemyKill(), 8, 1);

		addCellSprites(stat9Sprite, stat9Shadow, stat9Button,
				ImageIds.FORCE_ENERGY_ICON, GameSave.getPlayForceEnergy(), 9, 1);

		MessageQueue.releaseResources();

		// Reset last, so the 15-step input delay in onUpdate counts from here.
		step = 0;

	}

	@Override
	protected void onDraw() {
		// Drawing is passed to Bonus each frame.
		Bonus.draw();
	}

	@Override
	public void onPause() {

		// Sound group 4 is enabled whenever the scene pauses.
		MessageQueue.enableGroup(4);
	}

	@Override
	public void onUpdate() {

		// While Bonus is busy the whole update is skipped, so steps, scrolling, input and the fade
		// counter all stand still.
		if (Bonus.isBusy()) {
			return;
		}

		++step;

		// Runs on the first counted update only: after a save load it just clears the flag,
		// otherwise it starts the menu music with a 30-step fade-in.
		if (step == 1) {

			GLSurfaceViewManager.loading = false;

			if (GameSave.isLoaded()) {

				GameSave.setLoaded(false);
			} else {

				MessageQueue.playMenuBgm();
				MessageQueue.fadeIn(30);
			}

		}

		scrollState.scrollOffset += 2;

		// Subtracting 480 instead of zeroing keeps any overshoot.
		if (scrollState.scrollOffset >= 480) {

			scrollState.scrollOffset -= 480;

		}


		// Scroll background.
		cloudLeft.y += 1;

		if (cloudLeft.y >= 0) {

			cloudLeft.y -= 480;

		}

		cloudRight.y += 1;
		if (cloudRight.y >= 0) {

			cloudRight.y -= 480;

		}

		boardLeft.y += 2;
		if (boardLeft.y >= 0) {

			boardLeft.y -= 480;

		}

		boardRight.y += 2;
		if (boardRight.y >= 0) {

			boardRight.y -= 480;

		}

		waveLeft.y += 3;
		if (waveLeft.y >= 0) {

			waveLeft.y -= 480;

		}

		waveRight.y += 3;
		if (waveRight.y >= 0) {

			waveRight.y -= 480;

		}

		// 65535 is the waiting value set in onEnter; any other value means a fade-out is running.
		if (fadeCounter == 65535) {	// Active


			// Battle sync.
			BattleSync.updateFrame(true);
			BattleSync.applyRemoteSlots(0, 0, 0, 0, 0, 100);

			// Input is ignored for the first 15 counted updates and while a service dialog is
			// open.
			if (step > 15) {

				if (!ServiceConfig.isDialogOpen()) {

					// Starts when the local player's latest two history entries are 6 and 0, or
					// when touch state is 1.
					if ((BattleSync.frameHistory[BattleSync.localPlayer][0]
							== 6 && BattleSync.frameHistory[BattleSync.localPlayer][1]
							== 0) || TouchInput.getState() == 1) {


						MessageQueue.setVolume(14, 1.0f);
						// Setting the counter to 20 matches the 20-step sound fade-out, so music
						// and scene leave together.
						setFadeCounter(20);
						MessageQueue.setVolume(17, 1.0f);
						MessageQueue.fadeOut(20);
						ScreenTransition.setMode(20, 12);

					}

				}

			}

		} else {	// Fading out

			BattleSync.updateFrame(false);
			--fadeCounter;
			// The next scene is requested once the counter reaches 0, 20 updates after input.
			// Decrements continue on later updates if the scene stays.
			if (fadeCounter <= 0) {

				AppFlags.setBackground(2);
				AppFlags.requestScene();

			}

		}

		// Update time.

		long time = (GameSave.getPlayFrame() + FrameClock.getFrameCount()) * 33L;


		timerSprite.setTime(time);

		ScreenTransition.update();


	}

	@Override
	public void onFinish() {

		// All sound is released and the next scene created before loading is cleared.
		MessageQueue.releaseAll();
		AppFlags.createScene();

		GLSurfaceViewManager.loading = false;

	}


}
