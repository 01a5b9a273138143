/*
 * Builds and drives a panel of number sprites, bars and icons that show per-stage records from
 * GameSave. updateRotation creates each sprite into the shared static fields and appends it to
 * GLSurfaceViewManager.drawList, so it has to run before setExitTimer or updatePositions, which
 * dereference those fields. updatePositions loads the values and icon images for a stage, and
 * setExitTimer sets alphas for a display phase. Both use selectedIndex2 in place of their stage
 * when BattleSync.localPlayer is 1 and selected is set. Touch debug mode decides whether the three
 * time bars or the three hitBar numbers are shown.
 */
package jp.eltebex.bluestdualbase.g.scene;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.Scroller;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteBar;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;

public class HudScene extends WheelScene {	

	protected static SpriteButton base;
	protected static Sprite overlay;
	private static SpriteButton hitBar1;
	private static SpriteButton hitBar2;
	private static SpriteButton hitBar3;
	private static SpriteButton gauge1;
	private static SpriteButton gauge2;
	private static SpriteButton gauge3;
	
	protected static Sprite iconLeft;
	protected static Sprite iconRight;
	
	private static SpriteBar bar4;
	protected static Sprite title;
	private static SpriteBar bar1;
	private static SpriteBar bar2;
	private static SpriteBar bar3;

	/**
	 * Stage index used in place of stageIndex or the passed index, but only while
	 * BattleSync.localPlayer is 1 and selected is true; updateRotation resets both fields to their
	 * defaults.
	 */
	public static int selectedIndex2 = 0;
	public static boolean selected = false;


	/**
	 * ヒットバー幅取得
	 */
	private static int totalWidth(int index, int gun) {
		// The table is loaded fresh on each call, and updatePositions calls this once for each of
		// guns 1 to 3.
		int[][] stage = StageTable.load(index, gun);

		int[] pattern3Table = stage[5];
		int sum = 0;
		int len = pattern3Table.length;
		for (int j = 0; j < len; j++) {
			int row = pattern3Table[j];
			// Each entry in row 5 is a row index into Scroller.widths, and column 0 of that row is
			// summed; entries equal to 1 add nothing. For example {0, 1, 2} gives widths[0][0] +
			// widths[2][0], and an empty row gives 0.
			if (row == 1) {
				continue;
			}
			int w = Scroller.widths[row][0];
			sum += w;
		}
		return sum;
	}

	/**
	 * 表示フェーズに応じて各要素の透明度を設定する。
	 */
	public static void setExitTimer(int phase) {
		// The number is set before the phase check, so it updates even for a phase outside 0 to 3.
		// Such a phase leaves every alpha unchanged.
		if (BattleSync.localPlayer == 1 && selected){
			base.setNumber(selectedIndex2);
		}else{
			base.setNumber(stageIndex);
		}
		if (phase == 1) {
			base.alpha = 1;
			bar1.alpha = 1;
			// Touch debug mode shows the hitBar numbers, which sit at the same positions as bar2
			// to bar4, and hides those bars; normal mode does the reverse.
			if(!GameSave.isTouchDebugOn()){
				bar2.alpha = 1;
				bar3.alpha = 1;
				bar4.alpha = 1;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}else{
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 1;
				hitBar2.alpha = 1;
				hitBar3.alpha = 1;
			}
			gauge1.alpha = 1;
			gauge2.alpha = 1;
			gauge3.alpha = 1;
			
			title.alpha = 1;
			
			iconLeft.alpha = 1;
			iconRight.alpha = 0.7f;
			
			// When localPlayer is not 1, the panel stays visible without a selection and only the
			// overlay is hidden. For player 1 without a selection, this branch hides everything,
			// overriding the values set above.
			if (selected) {
				overlay.alpha = 1;
			}else if(BattleSync.localPlayer == 1){
				
				base.alpha = 0;
				bar1.alpha = 0;
				overlay.alpha = 0;
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha =  0;
				hitBar2.alpha =  0;
				hitBar3.alpha =  0;
				gauge1.alpha = 0;
				gauge2.alpha = 0;
				gauge3.alpha = 0;
				title.alpha = 0;
				iconLeft.alpha = 0;
				iconRight.alpha = 0;
				
			}else {
				overlay.alpha = 0;
			}

		} else if (phase == 2) {

			base.alpha = 0.3f;
			bar1.alpha = 0.3f;
			if(!GameSave.isTouchDebugOn()){
				bar2.alpha = 0.3f;
				bar3.alpha = 0.3f;
				bar4.alpha = 0.3f;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}else{
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 0.3f;
				hitBar2.alpha = 0.3f;
				hitBar3.alpha = 0.3f;
			}
			gauge1.alpha = 0.3f;
			gauge2.alpha = 0.3f;
			gauge3.alpha = 0.3f;
			
			title.alpha = 1;
			if (selected) {
				overlay.alpha = 0.3f;
			}else if(BattleSync.localPlayer == 1){
				base.alpha = 0;
				bar1.alpha = 0;
				overlay.alpha = 0;
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha =  0;
				hitBar2.alpha =  0;
				hitBar3.alpha =  0;
				gauge1.alpha = 0;
				gauge2.alpha = 0;
				gauge3.alpha = 0;
				title.alpha = 0;
				iconLeft.alpha = 0;
				iconRight.alpha = 0;
				
			}else {
				overlay.alpha = 0;
			}
			// This runs after the selection branch, so both icons end at 0.3 even in the case that
			// just set them to 0.
			iconLeft.alpha = 0.3f;
			iconRight.alpha = 0.3f;

		} else if (phase == 0) {

			// Hides everything. Both touch-debug branches below set the same zeros.
			base.alpha= 0;
			bar1.alpha = 0;
			if(!GameSave.isTouchDebugOn()){
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}else{
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}
			gauge1.alpha = 0;
			gauge2.alpha = 0;
			gauge3.alpha = 0;
			title.alpha = 0;
			overlay.alpha = 0;
			iconLeft.alpha = 0;
			iconRight.alpha = 0;

		} else if (phase == 3) {

			// Only the title stays visible in this phase.
			base.alpha = 0;
			bar1.alpha = 0;
			if(!GameSave.isTouchDebugOn()){
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}else{
				bar2.alpha = 0;
				bar3.alpha = 0;
				bar4.alpha = 0;
				hitBar1.alpha = 0;
				hitBar2.alpha = 0;
				hitBar3.alpha = 0;
			}
			gauge1.alpha = 0;
			gauge2.alpha = 0;
			gauge3.alpha = 0;
			title.alpha = 1;
			overlay.alpha = 0;
			iconLeft.alpha = 0;
			iconRight.alpha = 0;

		}
	}

	/**
	 * ステージの数値とアイコンを更新する。
	 */
	public static void updatePositions(int index) {

		if (BattleSync.localPlayer == 1 && selected){
			// The passed index is replaced here, so every value loaded below comes from
			// selectedIndex2 in that case.
			index = selectedIndex2;
		}
		bar1.setValue(GameSave.getBestTimeTotal(index));
		if(!GameSave.isTouchDebugOn()){
			bar2.setValue(GameSave.getBestTimeAct1(index));
			bar3.setValue(GameSave.getBestTimeAct2(index));
			bar4.setValue(GameSave.getBestTimeAct3(index));
		}else{
			
			// In touch debug mode, the summed Scroller widths for guns 1 to 3 of the stage are
			// shown instead of the act best times.
			hitBar1.setNumber(totalWidth(index, 1));
			hitBar2.setNumber(totalWidth(index, 2));
			hitBar3.setNumber(totalWidth(index, 3));
		}
		
		
		gauge1.setNumber(GameSave.getBestLinkAct1(index));
		gauge2.setNumber(GameSave.getBestLinkAct2(index));
		gauge3.setNumber(GameSave.getBestLinkAct3(index));
		
		// A zero record selects the OFF image, and any other value selects ON; the right icon
		// below follows the same rule.
		if (GameSave.getKillAllRecord(index)==0){
			GLSurfaceViewManager.setImage(iconLeft, ImageIds.LEFT_ICON_OFF);
		}else{
			GLSurfaceViewManager.setImage(iconLeft, ImageIds.LEFT_ICON_ON);
		}
		
		if (GameSave.getEltebexRecord(index)==0){
			GLSurfaceViewManager.setImage(iconRight, ImageIds.RIGHT_ICON_OFF);
		}else{
			GLSurfaceViewManager.setImage(iconRight, ImageIds.RIGHT_ICON_ON);
		}
		

	}

	public static void animateEnter() {
	}

	/**
	 * This has to run before the other methods. Each call creates new sprites, appends them to
	 * drawList again and clears the selection state. All elements use anchor 4, and bar2 to bar4
	 * share positions with hitBar1 to hitBar3, so setExitTimer can show one set in place of the
	 * other.
	 */
	public static void updateRotation() {// create

		base = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS,
				-178,
				178, 0, (2), 0, true,
				false, 0.0f, true);
		base.anchor = 4;

		GLSurfaceViewManager.drawList.add(base);

		bar1 = GLSurfaceViewManager.createSpriteBar(23, ImageIds.NUMBERS, -135,
				203, 12345L, 28, true, 0.0f, true);
		bar1.anchor = 4;
		GLSurfaceViewManager.drawList.add(bar1);
		
		bar2 = GLSurfaceViewManager.createSpriteBar(23, ImageIds.NUMBERS, -199,
				253, 12345L, 28, true, 0.0f, true);
		bar2.anchor = 4;

		GLSurfaceViewManager.drawList.add(bar2);

		bar3 = GLSurfaceViewManager.createSpriteBar(23, ImageIds.NUMBERS, -199,
				278, 12345L, 28, true, 0.0f, true);
		bar3.anchor = 4;

		GLSurfaceViewManager.drawList.add(bar3);

		bar4 = GLSurfaceViewManager.createSpriteBar(23, ImageIds.NUMBERS, -199,
				303, 12345L, 28, true, 0.0f, true);
		bar4.anchor = 4;

		GLSurfaceViewManager.drawList.add(bar4);
		
		hitBar1 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -199,
				253, 0, 4, 0, true,
				false, 0.0f, true);
		hitBar1.anchor = 4;

		GLSurfaceViewManager.drawList.add(hitBar1);

		hitBar2 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -199,
				278, 0, 4, 0, true,
				false, 0.0f, true);
		hitBar2.anchor = 4;

		GLSurfaceViewManager.drawList.add(hitBar2);

		hitBar3 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -199,
				303, 0, 4, 0, true,
				false, 0.0f, true);
		hitBar3.anchor = 4;

		GLSurfaceViewManager.drawList.add(hitBar3);
		
		gauge1 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -54,
				253, 0, 3, 0, true,
				false, 0.0f, true);
		gauge1.anchor = 4;

		GLSurfaceViewManager.drawList.add(gauge1);

		gauge2 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -54,
				278, 0, 3, 0, true,
				false, 0.0f, true);
		gauge2.anchor = 4;

		GLSurfaceViewManager.drawList.add(gauge2);

		gauge3 = GLSurfaceViewManager.createSpriteButton(23, ImageIds.NUMBERS, -54,
				303, 0, 3, 0, true,
				false, 0.0f, true);
		gauge3.anchor = 4;

		GLSurfaceViewManager.drawList.add(gauge3);
		
		title = GLSurfaceViewManager.createSprite( 24, ImageIds.TITLE,
				-250, 110, false, 1.0f);
		title.anchor = 4;
		GLSurfaceViewManager.drawList.add(title);
		
		
		iconLeft = GLSurfaceViewManager.createSprite( 22, ImageIds.LEFT_ICON_OFF,
				-240, 170, false, 0.0f);
		iconLeft.anchor = 4;
		GLSurfaceViewManager.drawList.add(iconLeft);
		
		
		
		iconRight = GLSurfaceViewManager.createSprite( 24, ImageIds.RIGHT_ICON_OFF,
				-240, 170, false, 0.0f);
		iconRight.anchor = 4;
		GLSurfaceViewManager.drawList.add(iconRight);
		
		// A localPlayer of 0 gets the first overlay image and any other value gets the second,
		// both at the same position.
		if (BattleSync.localPlayer == 0){
		
			overlay = GLSurfaceViewManager.createSprite( 23, ImageIds.PLAYER1_OVERLAY,
					430, 115, false, 1.0f);
		
		}else{
			overlay = GLSurfaceViewManager.createSprite( 23, ImageIds.PLAYER2_OVERLAY,
					430, 115, false, 1.0f);
			
		}


		GLSurfaceViewManager.drawList.add(overlay);
		selected = false;
		selectedIndex2 = 0;

	}


}
