/*
 * Builds and refreshes a battle status overlay: the local player's force level counter, force
 * experience bar and icon, three experience gauges with their totals and a point total, and two
 * counters with a separator between them. All state is static, so only one overlay exists at a
 * time. initSprites must run first, because the later steps configure the ScrollingSprite objects
 * it creates instead of allocating them. buildScreen must run before setValues or updateScreen,
 * since both write to sprites that buildScreen creates. updateScreen re-reads GameSave through
 * refreshValues and republishes the gauge end coordinates.
 */
package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ItemTable;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.sprite.ScrollingSprite;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.NumberText;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;

public class HudLayer extends GameState {
	private static Sprite iconSprite;
	private static SpriteButton leftCounter;
	private static ScrollingSprite separatorSprite;
	private static SpriteButton rightCounter;
	private static ScrollingSprite scrollBar;
	private static NumberText pointText;
	private static NumberText blueText;
	private static NumberText redText;
	private static NumberText greenText;
	private static SpriteButton valueSprite;
	/**
	 * Public so the gauge end points can be read outside this class; buildScreen sets them and
	 * refreshValues recomputes them.
	 */
	public static int greenEndX = 0;
	/**
	 * Set by setValues and reset to false by buildScreen; while true, refreshValues hides the
	 * status label and the force bar.
	 */
	private static boolean dimmed = false;
	public static int greenEndY;
	public static int redEndX;
	public static int redEndY;
	public static int blueEndX;
	public static int blueEndY;
	private static Sprite barSprite1;
	private static Sprite gaugeSprite2;
	private static Sprite gaugeSprite1;
	private static Sprite titleSprite;
	private static Sprite statusSprite;
	private static ScrollingSprite bottomBar1;
	private static ScrollingSprite bottomBar2;
	private static ScrollingSprite bottomBar3;
	// The experience totals shown beside the three gauges, and the points below them. The source
	// of the points is not in the sources, so they stay 0.
	private static long greenValue;
	private static long redValue;
	private static long blueValue;
	private static long pointValue;

	public HudLayer() {
	}

	/**
	 * If buildScreen runs before this, initScrollSprite receives a null sprite and throws a
	 * NullPointerException on its first field write.
	 */
	public static void initSprites() {
		// スプライトクラス初期化
		separatorSprite = new ScrollingSprite();
		scrollBar = new ScrollingSprite();

		bottomBar1 = new ScrollingSprite();
		bottomBar2 = new ScrollingSprite();
		bottomBar3 = new ScrollingSprite();
	}

	/**
	 * Weapon types 4, 8, 12, 16 and 20 select the N, G, R, B and S force; any other value leaves
	 * level and experience at 0 and uses the no-force icon.
	 */
	public static void buildCounters(int _player) {
		int exp = 0;
		int lv = 0;
		int iconId = ImageIds.forceIconNone;

		switch (_player) {
		case 4:
			lv = GameSave.getSkillForceLevelN();
			exp = GameSave.getSkillForceExpN();
			iconId = ImageIds.forceIconN;
			break;
		case 8:
			lv = GameSave.getSkillForceLevelG();
			exp = GameSave.getSkillForceExpG();
			iconId = ImageIds.forceIconG;
			break;
		case 12:
			lv = GameSave.getSkillForceLevelR();
			exp = GameSave.getSkillForceExpR();
			iconId = ImageIds.forceIconR;
			break;
		case 16:
			lv = GameSave.getSkillForceLevelB();
			exp = GameSave.getSkillForceExpB();
			iconId = ImageIds.forceIconB;
			break;
		case 20:
			lv = GameSave.getSkillForceLevelS();
			exp = GameSave.getSkillForceExpS();
			iconId = ImageIds.forceIconS;
			break;
		default:
			break;
		}

		ScrollingSprite.initScrollSprite(scrollBar, 31, iconId, 34, 111, false, 0, 0, 80, 4, 1f);
		// Integer division, so experience 2550 gives a bar 25 wide, and anything under 100 gives
		// 0. draw reads width and height when it runs, so values set after initScrollSprite still
		// apply.
		scrollBar.width = exp / 100;
		scrollBar.height = 8;
		scrollBar.anchor = 105;
		GLSurfaceViewManager.sprites.add(scrollBar);

		// The icon image comes from ItemTable for the same weapon type, not from the iconId chosen
		// above.
		iconSprite = GLSurfaceViewManager.createSprite(31, ItemTable.getItemId(_player), 10, 10, false, 1f, true);
		iconSprite.anchor = 105;
		GLSurfaceViewManager.sprites.add(iconSprite);

		valueSprite = GLSurfaceViewManager.createCounter(31, ImageIds.numberFont, 88, 102, lv, 2, 0, true, false, 1f, true);
		valueSprite.anchor = 105;
		valueSprite.align = 3;
		GLSurfaceViewManager.sprites.add(valueSprite);
	}

	/**
	 * The two counters and the separator are created with alpha 0 in buildScreen, so they stay
	 * invisible until the first call here. The dimmed flag takes effect only on the next
	 * refreshValues.
	 */
	public static void setValues(boolean _dimmed, int _p1, int _p2) {
		dimmed = _dimmed;
		leftCounter.setValue(_p1);
		rightCounter.setValue(_p2);

		leftCounter.alpha = 1f;
		rightCounter.alpha = 1f;
		separatorSprite.alpha = 1f;
	}

	/**
	 * Repeats the weapon-type switch from buildCounters but updates the existing sprites in place;
	 * an unmatched type leaves the level and the bar as they were.
	 */
	private static void refreshValues(int _player) {
		switch (_player) {
		case 4:
			valueSprite.setValue(GameSave.getSkillForceLevelN());
			scrollBar.width = GameSave.getSkillForceExpN() / 100;
			break;
		case 8:
			valueSprite.setValue(GameSave.getSkillForceLevelG());
			scrollBar.width = GameSave.getSkillForceExpG() / 100;
			break;
		case 12:
			valueSprite.setValue(GameSave.getSkillForceLevelR());
			scrollBar.width = GameSave.getSkillForceExpR() / 100;
			break;
		case 16:
			valueSprite.setValue(GameSave.getSkillForceLevelB());
			scrollBar.width = GameSave.getSkillForceExpB() / 100;
			break;
		case 20:
			valueSprite.setValue(GameSave.getSkillForceLevelS());
			scrollBar.width = GameSave.getSkillForceExpS() / 100;
			break;
		default:
			break;
		}

		if (dimmed) {
			statusSprite.alpha = 0f;
			scrollBar.alpha = 0f;
		} else {
			statusSprite.alpha = 1f;
			scrollBar.alpha = 1f;
		}

		// --------------------------------------------------
		// 　ステータス非表示
		// --------------------------------------------------
		if (AppFlags.statusHidden) {
			statusSprite.alpha = 0f;
			scrollBar.alpha = 0f;
		}

		// Gauge length is experience / 200, so 50000 gives 250. crop[2] is kept equal to it so
		// that the crop width follows the gauge length.
		gaugeSprite1.texture.width = GameSave.getForceExpGreen() / 200;
		gaugeSprite1.crop[2] = gaugeSprite1.texture.width;	// w

		// greenEndX holds the green gauge's right-edge X and greenEndY its Y.
		// redEndX/redEndY hold the same for red, and blueEndX/blueEndY for blue.
		greenEndX = gaugeSprite1.x + gaugeSprite1.texture.width;
		greenEndY = gaugeSprite1.y;

		gaugeSprite2.texture.width = GameSave.getForceExpRed() / 200;
		gaugeSprite2.crop[2] = gaugeSprite2.texture.width;	// w
		redEndX = gaugeSprite2.x + gaugeSprite2.texture.width;
		redEndY = gaugeSprite2.y;

		barSprite1.texture.width = GameSave.getForceExpBlue() / 200;
		barSprite1.crop[2] = barSprite1.texture.width;	// w

		blueEndX = barSprite1.x + barSprite1.texture.width;
		blueEndY = barSprite1.y;
	}

	/**
	 * The level cap is matched by equality: 20 for type 4, 50 for types 8, 12 and 16, and 99 for
	 * type 20. For example, type 8 at level 50 shows levelMaxLabel, and any other level shows
	 * levelLabel.
	 */
	public static void buildScreen() {
		dimmed = false;

		titleSprite = GLSurfaceViewManager.createSprite(31, ImageIds.statusBackground, 0, 0, false, 1f);
		titleSprite.anchor = 105;
		GLSurfaceViewManager.sprites.add(titleSprite);

		// レベル上限に達していれば上限表示の画像にする
		int img = ImageIds.levelLabel;

		switch (GameState.weaponType[BattleSync.localPlayer]) {
		case 4:
			if (GameSave.getSkillForceLevelN() == 20) {
				img = ImageIds.levelMaxLabel;
			}
			break;
		case 8:
			if (GameSave.getSkillForceLevelG() == 50) {
				img = ImageIds.levelMaxLabel;
			}
			break;
		case 12:
			if (GameSave.getSkillForceLevelR() == 50) {
				img = ImageIds.levelMaxLabel;
			}
			break;
		case 16:
			if (GameSave.getSkillForceLevelB() == 50) {
				img = ImageIds.levelMaxLabel;
			}
			break;
		case 20:
			if (GameSave.getSkillForceLevelS() == 99) {
				img = ImageIds.levelMaxLabel;
			}
			break;
		default:
			break;
		}
		// Created with alpha 0, so the label stays hidden until refreshValues sets it to 1 on the
		// first updateScreen.
		statusSprite = GLSurfaceViewManager.createSprite(31, img, 0, 106, false, 0f);
		statusSprite.anchor = 105;
		GLSurfaceViewManager.sprites.add(statusSprite);

		buildCounters(GameState.weaponType[BattleSync.localPlayer]);

		// The three frames are spaced 30 apart on screen (y 5, 35, 65) and crop matching 24-row
		// bands of gaugeFrames: rows 0–24, 30–54 and 60–84.
		ScrollingSprite.initScrollSprite(bottomBar1, 35, ImageIds.gaugeFrames,
				135, 5, false, 0, 0, 0 + 502, 0 + 24, 1f);
		bottomBar1.anchor = 105;
		bottomBar1.width = 502;
		bottomBar1.height = 24;
		GLSurfaceViewManager.sprites.add(bottomBar1);

		ScrollingSprite.initScrollSprite(bottomBar2, 35, ImageIds.gaugeFrames,
				135, 35, false, 0, 0 + 30, 0 + 502, 0 + 54, 1f);
		bottomBar2.anchor = 105;
		bottomBar2.width = 502;
		bottomBar2.height = 24;
		GLSurfaceViewManager.sprites.add(bottomBar2);

		ScrollingSprite.initScrollSprite(bottomBar3, 35, ImageIds.gaugeFrames,
				135, 65, false, 0, 0 + 60, 0 + 502, 0 + 84, 1f);
		bottomBar3.anchor = 105;
		bottomBar3.width = 502;
		bottomBar3.height = 24;
		GLSurfaceViewManager.sprites.add(bottomBar3);


		// All three gauges use the same gaugeBar image and differ only in the 4-row band they
		// crop, starting at rows 0, 5 and 10. The end points are computed after the width is set,
		// so they mark the tip of each gauge.
		gaugeSprite1 = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeBar, 136, 20, false, 1f);
		gaugeSprite1.texture.width = GameSave.getForceExpGreen() / 200;
		gaugeSprite1.anchor = 105;
		gaugeSprite1.cropEnabled = true;
		gaugeSprite1.crop[0] = 0;	// x
		gaugeSprite1.crop[1] = 0;	// y
		gaugeSprite1.crop[2] = GameSave.getForceExpGreen() / 200;	// w
		gaugeSprite1.crop[3] = 4;	// h
		gaugeSprite1.anchor = 105;
		GLSurfaceViewManager.sprites.add(gaugeSprite1);

		greenEndX = gaugeSprite1.x + gaugeSprite1.texture.width;
		greenEndY = gaugeSprite1.y;

		gaugeSprite2 = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeBar, 136, 50, false, 1f);
		gaugeSprite2.anchor = 105;
		gaugeSprite2.texture.width = GameSave.getForceExpRed() / 200;
		gaugeSprite2.cropEnabled = true;
		gaugeSprite2.crop[0] = 0;	// x
		gaugeSprite2.crop[1] = 5;	// y
		gaugeSprite2.crop[2] = GameSave.getForceExpRed() / 200;	// w
		gaugeSprite2.crop[3] = 4;	// h
		GLSurfaceViewManager.sprites.add(gaugeSprite2);

		redEndX = gaugeSprite2.x + gaugeSprite2.texture.width;
		redEndY = gaugeSprite2.y;

		barSprite1 = GLSurfaceViewManager.createSprite(35, ImageIds.gaugeBar, 136, 80, false, 1f);
		barSprite1.anchor = 105;
		barSprite1.texture.width = GameSave.getForceExpBlue() / 200;
		barSprite1.cropEnabled = true;
		barSprite1.crop[0] = 0;	// x
		barSprite1.crop[1] = 10;	// y
		barSprite1.crop[2] = GameSave.getForceExpBlue() / 200;	// w
		barSprite1.crop[3] = 4;	// h
		GLSurfaceViewManager.sprites.add(barSprite1);

		blueEndX = barSprite1.x + barSprite1.texture.width;
		blueEndY = barSprite1.y;




		// The totals are kept in long fields and passed to the number texts. pointValue is read
		// here but never assigned in this class.
		greenValue = GameSave.getForceExpGreen();
		redValue = GameSave.getForceExpRed();
		blueValue = GameSave.getForceExpBlue();
		greenText = GLSurfaceViewManager.createNumberText(35,
				ImageIds.numberFont, 790, 10, greenValue, 28, true, 1f, true);
		greenText.anchor = 105;
		greenText.align = 1;
		GLSurfaceViewManager.sprites.add(greenText);

		redText = GLSurfaceViewManager.createNumberText(35,
				ImageIds.numberFont, 790, 40, redValue, 28, true, 1f, true);
		redText.anchor = 105;
		redText.align = 1;
		GLSurfaceViewManager.sprites.add(redText);

		blueText = GLSurfaceViewManager.createNumberText(35,
				ImageIds.numberFont, 790, 70, blueValue, 28, true, 1f, true);
		blueText.anchor = 105;
		blueText.align = 1;
		GLSurfaceViewManager.sprites.add(blueText);

		pointText = GLSurfaceViewManager.createNumberText(35,
				ImageIds.pointNumberFont, 790, 100, pointValue, 28, true, 1f, true);
		pointText.anchor = 105;
		pointText.align = 1;
		GLSurfaceViewManager.sprites.add(pointText);

		// When GameSave reports overwrite-on-save, the four totals are created but made invisible.
		if (GameSave.isOverwriteOnSave()) {
			greenText.alpha = 0f;
			redText.alpha = 0f;
			blueText.alpha = 0f;
			pointText.alpha = 0f;
		}

		// カウンター類初期化
		leftCounter = GLSurfaceViewManager.createCounter(31, ImageIds.counterNumberFont,
				264, 151, 99, 2, 0, true, false, 0f, true);
		leftCounter.anchor = 105;
		leftCounter.align = 3;
		GLSurfaceViewManager.sprites.add(leftCounter);

		// The separator crops columns 0–24 and rows 90–120 of the counter font, and sits at x 314,
		// between the counters at x 264 and 340. Both counters start at value 99 with alpha 0.
		ScrollingSprite.initScrollSprite(separatorSprite, 31,
				ImageIds.counterNumberFont, 314, 154, false, 0, 90, 0 + 24, 0 + 120, 0f);
		separatorSprite.anchor = 105;
		separatorSprite.align = 3;
		separatorSprite.width = 24;
		separatorSprite.height = 30;
		GLSurfaceViewManager.sprites.add(separatorSprite);

		rightCounter = GLSurfaceViewManager.createCounter(31,
				ImageIds.counterNumberFont, 340, 151, 99, 2, 0, true, false, 0f, true);
		rightCounter.anchor = 105;
		rightCounter.align = 3;
		GLSurfaceViewManager.sprites.add(rightCounter);
	}

	/**
	 * Reads GameSave again on each call, so the level, bar and gauges reflect the current save.
	 */
	public static void updateScreen() {
		// ステータス表示（レベル・経験値）更新
		refreshValues(GameState.weaponType[BattleSync.localPlayer]);
	}
}
