/*
 * Runs a stage-select screen as a frame-driven state machine over static fields: onLoad allocates
 * twelve wheel slots, onEnter builds the sprites and restores the saved selection, and each
 * onUpdate dispatches on state to an entry animation, the stage wheel, an exit animation, panel
 * states handled by MainScene, or a second wheel over MapTables.codes. The wheel methods only
 * compute slot positions and mark image changes, and onDraw copies these onto the sprites. Input
 * comes as command codes in BattleSync.frameHistory for the local player, plus touch and the back
 * key. Leaving sets exitTimer away from its 65535 sentinel, after which onUpdate counts down and
 * requests the next scene.
 */
package jp.eltebex.bluestdualbase.scene;

import java.util.Locale;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.MapTables;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.BonusEntry;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.OpponentSync;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.save.ResourceLoader;
import jp.eltebex.bluestdualbase.g.scene.HudScene;
import jp.eltebex.bluestdualbase.ui.panel.MainScene;
import jp.eltebex.bluestdualbase.g.state.TextureState;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenInfo;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;
import jp.eltebex.estive.android.input.KeyInput;
import jp.eltebex.estive.android.input.TouchInput;
import jp.eltebex.estive.android.service.ServiceConfig;

// ========================================================================
// クラス - ステージセレクト画面
// ========================================================================

public class WheelScene extends jp.eltebex.bluestdualbase.scene.GameScene
{
	/**
	 * Parallax offset in hundredths of a pixel, kept by updateCamera in the range -24000 up to but
	 * not including 0, so the tiled layer repeats every 240 px.
	 */
	private static int wrapX;
	private static int wrapY;

	private static Sprite backgroundLayer;
	private static Sprite parallaxLayer;
	private static Sprite leftMarker;
	private static Sprite rightMarker;

	/**
	 * Position on the second wheel, running from 1 to MapTables.codes.length - 1; a saved value of
	 * 0 is shown as 4 and turned back into 0 on decide.
	 */
	private static int selectedIndex;
	public static int minIndex;

	protected static Sprite centerSprite;

	/**
	 * Scene state read by onUpdate: 10 entry animation, 11 stage wheel, 12 exit animation, 20 to
	 * 23 MainScene panel steps, 30 to 32 second wheel.
	 */
	protected static int state;

	protected static int stageIndex;
	protected static int frame;
	/**
	 * Camera position eased toward targetA and targetB by updateCamera; the targets come from
	 * columns 1 and 2 of a MapTables.entries row.
	 */
	protected static int displayedA;
	protected static int displayedB;
	protected static int targetA;
	protected static int targetB;

	protected static Sprite toggleButtonA;
	protected static Sprite toggleButtonB;
	protected static Sprite toggleButtonC;
	protected static SpriteButton toggleIconA;
	protected static SpriteButton toggleIconB;

	/**
	 * 65535 means no exit is scheduled; any other value is a countdown of update frames before
	 * AppFlags.requestScene.
	 */
	private static int exitTimer;

	/**
	 * Updates since onEnter; input on the wheels is ignored until this passes 15.
	 */
	private static int elapsedFrames;

	private static TextureState[] wheelItems;

	/**
	 * Degrees. Slots sit 30 degrees apart and rotation moves 5 per frame toward targetRotation,
	 * then snaps back 30 while the images shift one slot, so it stays near 0.
	 */
	private static int targetRotation;
	private static int rotation;

	private static int panX;
	private static int panY;

	/**
	 * Circle centre and radius in screen pixels used to place the twelve slots.
	 */
	private static int centerX = 50;
	private static int centerY = 430;
	private static int radius = 460;

	public static boolean backPressed = false;

	public static boolean exitPending = false;

	/**
	 * Puts the stage wheel back into its entry animation; it needs the slot textures, so it can
	 * run only after onEnter has created them. Slots are hidden here so animateEnter fades them in
	 * from alpha 0.
	 */
	protected static void resetWheel() {
		state = 10;
		for (int i = 0; i < 12; i++){
			wheelItems[i].texture.alpha = 0.0f;
		}

		// Stage 0 gets HUD mode 3 and every other stage mode 1, the same split used in
		// updateRotation.
		if ( stageIndex != 0 ){
			HudScene.setExitTimer( 1 );
		}else{
			HudScene.setExitTimer( 3 );
		}
		BattleSync.setHeld( true );

		// As local player 1, slots 1 and 3 are released here; the decide path holds them again.
		if ( BattleSync.localPlayer == 1 ){
			BattleSync.setSlot1Held( false );
			BattleSync.setSlot3Held( false );
		}
		BattleSync.setSlot5Held( false );

		layoutItems();

		GLSurfaceViewManager.setImage(centerSprite, ImageIds.WHEEL_CENTER_ON);

		BattleSync.applyRemoteSlots( 101, 105, 103, 104, 112, 100);

		centerSprite.x = 0;
		centerSprite.y = 0;
		centerSprite.anchor = 106;
		centerSprite.orientation = 1;

		frame = 0;
	}

	private static void setExitTimer(int p_exitTimer) {
		exitTimer = p_exitTimer;
	}

	/**
	 * Only records the image and marks it dirty; onDraw applies it on the next frame, so several
	 * calls in one frame cost one setImage.
	 */
	public static void setItemImage(TextureState p_image, int p_imageIndex){
		p_image.imageIndex = p_imageIndex;
		p_image.dirty = true;
	}

	protected static void hideWheel() {
		for (int i = 0; i < 12; i++){
			wheelItems[i].texture.alpha = 0.0f;
		}
		HudScene.setExitTimer( 0 );
	}

	/**
	 * Each call is one frame of the 10-frame entry. At frame 1 the radius is 460 - 9*46 = 46,
	 * rotation is offset by 72 degrees and alpha is 0.1; on frame 11 the final values are used and
	 * state moves to 11.
	 */
	private static void animateEnter() {

		// ステージセレクトを表示する
		frame ++;

		int radius_t;
		int rotation_t;
		float alpha_t;
		if ( frame > 10 ){
			radius_t = radius;
			rotation_t = rotation;
			alpha_t = 1.0f;
			state = 11;
		}else{
			radius_t = radius - (10 - frame) * 46;
			rotation_t = rotation + (10 - frame) * 8;
			alpha_t = (float) frame / 10;
		}


		for (int i = 0; i < 12; i++){
			// 360 * i / 12 gives 30 degrees per slot; integer maths is exact here because 360
			// divides by 12.
			double angle = Math.toRadians((360 * i / 12) + rotation_t - 23);
			int xOffset = (int) ((float)radius_t * Math.cos(angle));
			int yOffset = (int) ((float)radius_t * Math.sin(angle));
			// The 80 shifts the sprite's corner up and left of the point on the circle.
			wheelItems[i].posX = centerX + xOffset - 80;
			wheelItems[i].posY = centerY + yOffset - 80;
			wheelItems[i].texture.alpha = alpha_t;
		}
		// The option buttons were created with alpha 0 in onEnter and are only revealed when their
		// feature flag is on, the same guard that keeps their null fields untouched.
		if ( GameSave.getStageEdit() == 1 ){
			toggleButtonA.alpha = 1.0f;
			toggleIconA.alpha = 1.0f;
		}
		if ( GameSave.getActSelect() == 1 ){
			toggleButtonB.alpha = 1.0f;
			toggleIconB.alpha = 1.0f;
		}
		if ( GameSave.getEnemyLvSelect() == 1 ){
			toggleButtonC.alpha = 1.0f;
		}
	}

	/**
	 * One frame of the stage wheel: it steps the rotation, shifts stage images when a step
	 * completes, places the slots, and once the wheel is still and past frame 15 it handles
	 * toggles and the command code for this frame.
	 */
	private static void updateRotation() {
		// ステージセレクトのホイール回転を処理する
		boolean eventCheck_flag1 = false;
		int tmpClick = 0;

		// Only one of the two blocks can run in a frame, since the first leaves rotation at or
		// below the target.
		if ( rotation < targetRotation ) {
			rotation += 5;
			if ( rotation == targetRotation ) {
				tmpClick = 1;
			}
			eventCheck_flag1 = true;
		}

		if ( rotation > targetRotation ) {
			rotation -= 5;
			if ( rotation == targetRotation ) {
				tmpClick = 2;
			}
			eventCheck_flag1 = true;
		}

		int stageCount = StageTable.getStageCount();
		// Reaching the target from below means a rightward step finished: rotation and target both
		// drop 30, so the slot angles are back where they started, and stageIndex moves down by
		// one with wrap from minIndex to stageCount. Example: target -30 from 0 takes six -5
		// frames, then the tmpClick 2 branch resets both to 0 and moves stageIndex up by one.
		if ( tmpClick == 1 ) {
			targetRotation = rotation -= 30;
			stageIndex--;
			if(stageIndex<minIndex){
				stageIndex = stageCount;
			}
			GameSave.setPlayStage(stageIndex);
		}
		if ( tmpClick == 2 ) {
			targetRotation = rotation += 30;
			stageIndex++;
			if(stageIndex>stageCount){
				stageIndex = minIndex;
			}
			GameSave.setPlayStage(stageIndex);
		}

		// Reassigns images around the new stageIndex so the snap back by 30 degrees looks like
		// continuous motion.
		layoutItems();

		// Player 1 follows the other side's selection for the camera target instead of its own
		// stageIndex.
		if ( BattleSync.localPlayer == 1 && HudScene.selected ) {
			targetA = MapTables.entries[HudScene.selectedIndex2][1];
			targetB = MapTables.entries[HudScene.selectedIndex2][2];
		}

		// 各ステージの表示位置を調整する
		for (int i = 0; i < 12; i++) {
			double angle = Math.toRadians((360 * i / 12) + rotation - 23);
			int xOffset = (int) ((double) radius * Math.cos(angle));
			int yOffset = (int) ((double) radius * Math.sin(angle));
			wheelItems[i].posX = centerX + xOffset - 80;
			wheelItems[i].posY = centerY + yOffset - 80;
		}

		if ( eventCheck_flag1 ) {
			// 現在ステージ数をHUDで表示
			if ( stageIndex != 0 ) {
				HudScene.setExitTimer( 2 );
			}else{
				HudScene.setExitTimer( 3 );
			}
		}else{
			// 現在ステージ数をHUDで表示
			if ( stageIndex != 0 ) {
				HudScene.setExitTimer( 1 );
			}else{
				HudScene.setExitTimer( 3 );
			}
			HudScene.updatePositions( stageIndex );
		}

		// Toggles and commands are read only while the wheel is still, so a new step never starts
		// halfway through another.
		if ( ! eventCheck_flag1 && elapsedFrames > 15 ) {

			if ( GameSave.getStageEdit() == 1 ) {
				// Touch rectangle from (440,50) to (540,150), matching the position of
				// toggleButtonA.
				if(TouchInput
						.isTouchInRect(
								440,
								50,
								440 + 100,
								50 + 100) && TouchInput.isReleased() ) {
					if ( GameSave.isTouchDebugOn() ) {
						GameSave.setTouchDebugOn(false);
						GLSurfaceViewManager.setImage(toggleButtonA, ImageIds.TOGGLE_A_OFF);
					}else{
						GameSave.setTouchDebugOn(true);
						GLSurfaceViewManager.setImage(toggleButtonA, ImageIds.TOGGLE_A_ON);
					}

				}
			}
			if ( GameSave.getActSelect() == 1 ) {
				if(TouchInput
						.isTouchInRect(
								560,
								50,
								560 + 100,
								50 + 100) && TouchInput.isReleased() ) {
					if ( GameSave.isSkipIntro() ) {
						GameSave.setSkipIntro(false);
						GLSurfaceViewManager.setImage(toggleButtonB, ImageIds.TOGGLE_B_OFF);
					}else{
						GameSave.setSkipIntro(true);
						GLSurfaceViewManager.setImage(toggleButtonB, ImageIds.TOGGLE_B_ON);
					}
				}
			}

			if ( GameSave.getEnemyLvSelect() == 1 ) {
				if(TouchInput
						.isTouchInRect(
								680,
								50,
								680 + 120,
								50 + 100) && TouchInput.isReleased() ) {
					// Cycles mode 0, 1, 2, then back to 0; any other stored value also goes to 0.
					if ( GameSave.getCurrentMode() == 0 ) {
						GameSave.setCurrentMode(1);
						GLSurfaceViewManager.setImage(toggleButtonC, ImageIds.TOGGLE_C_MODE1);
					}else if ( GameSave.getCurrentMode() == 1 ) {
						GameSave.setCurrentMode(2);
						GLSurfaceViewManager.setImage(toggleButtonC, ImageIds.TOGGLE_C_MODE2);
					}else{
						GameSave.setCurrentMode(0);
						GLSurfaceViewManager.setImage(toggleButtonC, ImageIds.TOGGLE_C_MODE0);
					}
				}
			}

			// A pending play flag is consumed once and starts one step like the left command, if
			// the stage is open or last and not stage 3 under MovieLinks.premium.
			if ( GameSave.isPlaying() ) {
				GameSave.setPlaying(false);

				// stageIndex == stageCount lets the wheel wrap from the last stage back to
				// minIndex even when not every stage is open.
				if ( (stageIndex < GameSave.getStageOpenCount() || stageIndex == stageCount)
						&& ( ! MovieLinks.premium || stageIndex != 3 ) ) {
					// The step starts only when no step is under way, so repeated input within a
					// step is ignored.
					if ( rotation == targetRotation ) {
						MessageQueue.setVolume(13, 1.0f);
						targetRotation -= 30;
					}
				}
			}else if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 1 ) {

				// With playerActive 1, the rotate commands only post message 14 on release. On
				// that side the camera and item 0 follow HudScene.selectedIndex2 instead.
				if ( BattleSync.localPlayer == 1 ) {

					if ( TouchInput.isReleased() ) {
						MessageQueue.setVolume(14, 1.0f);
					}
				}else{
					// 左に回転
					if ( (stageIndex < GameSave.getStageOpenCount() || stageIndex == stageCount)) {
						if ( rotation == targetRotation ) {
							MessageQueue.setVolume(13, 1.0f);
							targetRotation -= 30;
						}
					}
				}
			}else if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 2 ) {


				// Column 1 of the command row must be 0 for the decide to act.
				int clicked = BattleSync.frameHistory[BattleSync.localPlayer][1];
				if ( clicked == 0 ) {
					MessageQueue.setVolume(17, 1.0f);
					GameSave.setForceAutoRun(false);
					GameSave.setOverwriteOnSave(false);
					GameSave.setSelectedMessage(1);
					GameSave.setSelectedSkill(3);

					// Without skip intro the scene exits to play; with it, the second wheel opens
					// through resumeWheel instead.
					if ( ! GameSave.isSkipIntro() ) {
						BattleSync.setSlot1Held( true );
						BattleSync.setSlot3Held( true );
						centerSprite.alpha = 0;
						for (int i = 0; i < 12; i++){
							wheelItems[i].texture.alpha = 0.0f;
						}
						leftMarker.alpha = 0.0f;
						rightMarker.alpha = 0.0f;
						// Player 1 sends its own force and skill settings to the other side before
						// leaving.
						if ( BattleSync.localPlayer == 1 ) {
							OpponentSync.applySettings(
									GameSave.getSelectForceG(),
									GameSave.getSelectForceYR(),
									GameSave.getSelectForceB(),
									GameSave.getSelectForceP(),
									GameSave.getSkillForceLevelN(),
									GameSave.getSkillForceLevelG(),
									GameSave.getSkillForceLevelR(),
									GameSave.getSkillForceLevelB(),
									GameSave.getSkillForceLevelS());
						}

						HudScene.setExitTimer( 0 );

						// Stage 0 is recorded as a trial run; any other stage clears it.
						if ( stageIndex == 0 ) {
							GameSave.setTrialActive(true);
						}else{
							GameSave.setTrialActive(false);
						}

						GameSave.setPlayStage(stageIndex);
						GameSave.setStageIndex(GameSave.getSelectedMessage());
						GameSave.saveToPrefs();

						AppFlags.setBackground(3);
						// Sets a countdown of 10 frames; onUpdate stops running states from the
						// next frame on, which is why this returns at once.
						setExitTimer(10);
						ScreenTransition.setMode(10, 16);
						MessageQueue.fadeOut(10);
						return ;
					}else{
						resumeWheel();
					}
				}
			} else if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 3) {

				// 右に回転
				if ( BattleSync.localPlayer == 1 ) {

					if ( TouchInput.isReleased() ) {
						MessageQueue.setVolume(14, 1.0f);
					}
				}else{
					// Mirrors the left check: stepping down is allowed above minIndex, or anywhere
					// once the open count equals stageCount.
					if ( (stageIndex > minIndex || GameSave.getStageOpenCount() == stageCount)) {
						if ( rotation == targetRotation ) {
							MessageQueue.setVolume(13, 1.0f);
							targetRotation += 30;
						}
					}
				}
			} else if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 4) {
				int clicked = BattleSync.frameHistory[BattleSync.localPlayer][1];

				if ( clicked == 0 ) {
					boolean msgConnect = false;
					// As host without a companion, this opens bonus dialog 79 instead of leaving;
					// onUpdate opens a store page when that entry comes back active.
					if (AppFlags.multiplayerHost) {
						if (!MovieLinks.companionFound) {
							msgConnect = true;
						}
					}

					if ( msgConnect ) {
						MessageQueue.setVolume(17, 1.0f);
						Bonus.open(79);
					}else{

						GameSave.printDebugInfo();

						MessageQueue.setVolume(16, 1.0f);
						// frame is reset so animateExit counts its five frames from 1.
						frame = 0;        // ルーレットの選択肢アニメーション開始
						state = 12;
					}
				}
			} else if ( ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 6
					&& BattleSync.frameHistory[BattleSync.localPlayer][1] == 0 )
					|| KeyInput.getBackState() == 1 ) {

				// Back is taken either from command 6 with column 1 at 0 or from the back key.
				MessageQueue.setVolume(14, 1.0f);

				if (!AppFlags.multiplayerHost) {
					AppFlags.setBackground(1);
				}else{
					AppFlags.setBackground(5);
				}

				// The longer 15000 timeout replaces the 5000 set at frame 15 while the screen is
				// left.
				BluetoothGameActivity.manager.setTimeout(15000);

				setExitTimer(20);
				ScreenTransition.setMode(20, 10);
			}
		}
	}

	/**
	 * Each call is one frame of the exit: the radius grows 46 per frame, rotation falls 8 per
	 * frame and alpha falls by 0.1, so at frame 5 alpha is 0.5; on frame 6 the slots are at radius
	 * 920 with alpha 0, state moves to 20 and MainScene hides.
	 */
	private static void animateExit() {
		// ルーレットを非表示にするアニメーション処理

		frame ++;

		int radius_t;
		int rotation_t;
		float alpha_t;
		if ( frame > 5 ){
			radius_t = radius + 460;
			rotation_t = rotation - 80;
			alpha_t = 0.0f;
			state = 20;

			MainScene.hide();
		}else{
			radius_t = radius + frame * 46;
			rotation_t = rotation - frame * 8;
			alpha_t = (float)(10 - frame) / 10;
		}

		for (int i = 0; i < 12; i++){
			double angle = Math.toRadians((360 * i / 12) + rotation_t - 23);
			int xOffset = (int) ((float)radius_t * Math.cos(angle));
			int yOffset = (int) ((float)radius_t * Math.sin(angle));
			wheelItems[i].posX = centerX + xOffset - 80;
			wheelItems[i].posY = centerY + yOffset - 80;

			wheelItems[i].texture.alpha = alpha_t;
		}
	}

	/**
	 * Same step-and-snap motion as updateRotation, but over the second wheel's selectedIndex and
	 * MapTables.codes, with commands limited to turning, deciding and going back.
	 */
	private static void spinWheel() {

		boolean isMoving = false;
		int tmpClick = 0;
		if ( rotation < targetRotation ) {
			rotation += 5;
			if ( rotation == targetRotation ) {
				tmpClick = 1;
			}
			isMoving = true;
		}

		if ( rotation > targetRotation ) {
			rotation -= 5;
			if ( rotation == targetRotation ) {
				tmpClick = 2;
			}
			isMoving = true;
		}

		// Index 0 of MapTables.codes is never shown, so positions run 1 to length - 1 and wrap at
		// both ends.
		int stageCount = MapTables.codes.length - 1;

		if ( tmpClick == 1 ) {
			targetRotation = rotation -= 30;
			selectedIndex--;
			if ( selectedIndex < 1 ) {
				selectedIndex = stageCount;
			}

			layoutStages();
		}

		if ( tmpClick == 2 ) {
			targetRotation = rotation += 30;
			selectedIndex++;
			if ( selectedIndex > stageCount ) {
				selectedIndex = 1;
			}

			layoutStages();
		}

		// Positions are recomputed every frame even when still, since rotation may have just
		// snapped back by 30.
		for (int i = 0; i < 12; i++) {
			double angle = Math.toRadians((360 * (i) / 12) + rotation - 23);
			int xOffset = (int) ( (double) radius * Math.cos(angle) );
			int yOffset = (int) ( (double) radius * Math.sin(angle) );
			wheelItems[i].posX = centerX + xOffset - 80;
			wheelItems[i].posY = centerY + yOffset - 80;
		}

		if ( ! isMoving ) {
			if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 1 ) {
				if ( rotation == targetRotation ) {
					targetRotation -= 30;
				}
			}else if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 2 ) {

				int clicked = BattleSync.frameHistory[BattleSync.localPlayer][1];
				if ( clicked == 0 ) {
					// Saves stageIndex from the stage wheel along with the second wheel's choice.
					GameSave.setPlayStage(stageIndex);
					// 決定
					if ( selectedIndex == 4 ) {
						// Position 4 is stored as 0, the reverse of the 0-to-4 mapping in onEnter.
						selectedIndex = 0;
					}

					GameSave.setSelectedMessage(selectedIndex);
					GameSave.setSelectedSkill(3);
					GameSave.setStageIndex(GameSave.getSelectedMessage());
					GameSave.saveToPrefs();

					AppFlags.setBackground(3);
					setExitTimer(10);
					ScreenTransition.setMode(10, 10);
				}
			}else if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 3 ) {
				if ( rotation == targetRotation ) {
					targetRotation += 30;
				}
			}else if ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 4 ) {
				int clicked = BattleSync.frameHistory[BattleSync.localPlayer][1];
			}else if ( ( BattleSync.frameHistory[BattleSync.localPlayer][0] == 6
					&& BattleSync.frameHistory[BattleSync.localPlayer][1] == 0 )
					|| KeyInput.getBackState() == 1 ) {
				// Back returns to the stage wheel's entry animation rather than leaving the scene.
				resetWheel();
			}
		}
	}

	/**
	 * Moves from the stage wheel to the second wheel in state 31; slots are shown at once, with no
	 * entry animation, and the option buttons are hidden.
	 */
	private static void resumeWheel() {
		state = 31;
		for (int i = 0; i < 12; i++){
			wheelItems[i].texture.alpha = 1.0f;
		}

		HudScene.setExitTimer( 1 );
		MainScene.activate();
		BattleSync.setHeld( true );

		GLSurfaceViewManager.setImage(centerSprite, ImageIds.WHEEL_ITEM_SHEET);

		BattleSync.applyRemoteSlots( 101, 105, 103, 104, 0, 100);

		// Fills the twelve slots from MapTables.codes around selectedIndex in place of the stage
		// images.
		layoutStages();

		centerSprite.x = 0;
		centerSprite.y = 0;
		centerSprite.anchor = 106;
		centerSprite.orientation = 1;

		frame = 0;

		if ( GameSave.getStageEdit() == 1 ){
			toggleButtonA.alpha = 0.0f;
			toggleIconA.alpha = 0.0f;
		}
		if ( GameSave.getActSelect() == 1 ){
			toggleButtonB.alpha = 0.0f;
			toggleIconB.alpha = 0.0f;
		}
		if ( GameSave.getEnemyLvSelect() == 1 ){
			toggleButtonC.alpha = 0.0f;
		}
	}

	/**
	 * Fills slots 0 to 5 with stageIndex and the stages after it, and slots 11 down to 6 with the
	 * stages before it, wrapping between minIndex and stageCount. Example with stageCount 8,
	 * minIndex 1, stageIndex 7: slots 0 to 5 get 7, 8, 1, 2, 3, 4 and slots 11 to 6 get 6, 5, 4,
	 * 3, 2, 1.
	 */
	private static void layoutItems() {

		int layoutIndexU = stageIndex;
		int layoutIndexD = stageIndex;

		// The camera target is set here too, so every relayout also retargets the camera.
		if ( BattleSync.localPlayer == 1 && HudScene.selected ) {
			targetA = MapTables.entries[HudScene.selectedIndex2][1];
			targetB = MapTables.entries[HudScene.selectedIndex2][2];

		}else{
			targetA = MapTables.entries[stageIndex][1];
			targetB = MapTables.entries[stageIndex][2];
		}

		int stageCount = StageTable.getStageCount();

		for ( int i = 0; i < 6; i++ ) {

			int imageIndex;
			// Stages past the open count take their image from MapTables.kinds instead of
			// MapTables.entries.
			if ( layoutIndexU > GameSave.getStageOpenCount() ) {
				imageIndex = MapTables.kinds[layoutIndexU][0];
			}else{
				imageIndex = MapTables.entries[layoutIndexU][0];
			}

			// The TOGGLE_A_OFF image is swapped for its ON form while touch debug is on, so the
			// wheel matches toggleButtonA.
			if ( imageIndex == ImageIds.TOGGLE_A_OFF ) {
				if ( GameSave.isTouchDebugOn() ) {
					imageIndex = ImageIds.TOGGLE_A_ON;
				}
			}

			// Player 1 shows a fixed icon on every slot, except slot 0 when the other side has a
			// selection, which then shows that stage.
			if ( BattleSync.localPlayer == 1 ) {

				if ( layoutIndexU == stageIndex && HudScene.selected ) {
					imageIndex = MapTables.entries[HudScene.selectedIndex2][0];
				}else{
					imageIndex = ImageIds.ACTIVE_STAGE_ICON;
				}

			}

			setItemImage(wheelItems[i], imageIndex);

			layoutIndexU++;
			if ( layoutIndexU > stageCount ) {
				layoutIndexU = minIndex;
			}
		}

		for (int i = 11; i >= 6; i--) {


			// Decrement comes first, so slot 11 holds stageIndex - 1 and slot 0 alone holds
			// stageIndex.
			layoutIndexD--;
			if ( layoutIndexD < minIndex ) {
				layoutIndexD = stageCount;
			}

			int imageIndex;
			if ( layoutIndexD > GameSave.getStageOpenCount() ) {
				imageIndex = MapTables.kinds[layoutIndexD][0];
			}else{
				imageIndex = MapTables.entries[layoutIndexD][0];
			}

			if ( imageIndex == ImageIds.TOGGLE_A_OFF ) {
				if ( GameSave.isTouchDebugOn() ) {
					imageIndex = ImageIds.TOGGLE_A_ON;
				}
			}

			if ( BattleSync.localPlayer == 1 ) {
				imageIndex = ImageIds.ACTIVE_STAGE_ICON;
			}

			setItemImage(wheelItems[i], imageIndex);
		}
	}


	private static void layoutStages() {

		int layoutIndexU = selectedIndex;
		int layoutIndexD = selectedIndex;
		// Unlike layoutItems, the lower bound here is fixed at 1 and there is no open-count or
		// player check.
		int stageCount = MapTables.codes.length - 1;

		for (int i = 0; i < 6; i++){

			int imageIndex = MapTables.codes[layoutIndexU];
			setItemImage(wheelItems[i], imageIndex);

			layoutIndexU++;
			if ( layoutIndexU > stageCount ) {
				layoutIndexU = 1;
			}
		}

		for (int i = 11; i >= 6; i--){

			layoutIndexD--;
			if ( layoutIndexD < 1 ) {
				layoutIndexD = stageCount;
			}

			int imageIndex = MapTables.codes[layoutIndexD];
			setItemImage(wheelItems[i], imageIndex);
		}
	}

	/**
	 * Eases the camera by moving halfway to the target each frame with integer division, e.g. 0
	 * toward 1000 gives 500, then 750.
	 */
	private static void updateCamera() {
		// カメラ移動処理
		if ( targetA != displayedA ) {
			displayedA = (targetA + displayedA) / 2;
		}
		if ( targetB != displayedB ) {
			displayedB = (targetB + displayedB) / 2;
		}

		// 55000 and 15000 offset the camera so the background position is measured from them;
		// onDraw divides by 100 to get pixels.
		panX = 55000 - displayedA;
		panY = 15000 - displayedB;

		wrapX = 55000 - displayedA;
		wrapY = 15000 - displayedB;

		// Brings the parallax offset into [-24000, 0). Example: 55000 - 10000 = 45000 becomes
		// 21000, then -3000, which onDraw draws at -30 px.
		while ( wrapX >= 0 ) {
			wrapX -= 24000;
		}
		while ( wrapX < -24000 ) {
			wrapX += 24000;
		}
		while ( wrapY >= 0 ) {
			wrapY -= 24000;
		}
		while ( wrapY < -24000 ) {
			wrapY += 24000;
		}

		MainScene.updateView();
	}

	/**
	 * Runs before onEnter; the slot array is allocated here and only gets its sprites in onEnter.
	 */
	@Override
	public void onLoad(){

		MessageQueue.stopAndReset();
		MessageQueue.loadStageSounds();
		Bonus.init();
		BattleSync.reset();
		ResourceLoader.begin( true );
		ScreenTransition.onIdle();

		HudScene.animateEnter();
		MainScene.load();

		wheelItems = new TextureState[12];
		for(int i = 0; i < 12; i++){
			wheelItems[i] = new TextureState();
		}

		GLSurfaceViewManager.loading = false;
	}

	@Override
	public void onEnter(){

		// Clears any countdown left from a previous visit so onUpdate runs the states again.
		exitTimer = 65535;

		// A saved stage past the open count is pulled back to the last open stage and saved again.
		stageIndex = GameSave.getPlayStage();
		if(stageIndex > GameSave.getStageOpenCount()){
			stageIndex = GameSave.getStageOpenCount();
			GameSave.setPlayStage(stageIndex);
		}

		selectedIndex = GameSave.getStageIndex();
		minIndex = 1;

		GameSave.setTrialActive(false);

		OpponentSync.setReady( false );

		backPressed = false;

		exitPending = false;

		if ( BattleSync.localPlayer == 1 ) {
			if ( AppFlags.previousScene == 3) {
				GameSave.applySettings(
						OpponentSync.getSelectForceG(),
						OpponentSync.getSelectForceYR(),
						OpponentSync.getSelectForceB(),
						OpponentSync.getSelectForceP(),
						OpponentSync.getSkillLevelN(),
						OpponentSync.getSkillLevelG(),
						OpponentSync.getSkillLevelR(),
						OpponentSync.getSkillLevelB(),
						OpponentSync.getSkillLevelS());
			}
		}

		GameSave.saveToPrefs();

		// A saved second-wheel choice of 0 is shown at position 4.
		if ( selectedIndex == 0 ){
			selectedIndex = 4;
		}
		rotation = 0;
		targetRotation = 0;

		Bonus.reset();

		BattleSync.createSprites();

		BattleSync.setSlot6Held( true );
		BattleSync.setSpecialHeld( false );

		if ( BattleSync.localPlayer == 1 ) {
			BattleSync.setSlot1Held( false );
			BattleSync.setSlot3Held( false );
		}

		ResourceLoader.clear();
		ScreenTransition.resetCounters();

		HudScene.updateRotation();
		HudScene.updatePositions( stageIndex );

		MainScene.prepare();

		// The centre sprite starts on the same image resetWheel sets later.
		centerSprite = GLSurfaceViewManager.createSprite(21, ImageIds.WHEEL_CENTER_ON, 0, 0, false, 1.0f);

		centerSprite.x = 0;
		centerSprite.y = 0;
		centerSprite.anchor = 106;
		centerSprite.orientation = 1;

		GLSurfaceViewManager.renderList.add(centerSprite);

		leftMarker = GLSurfaceViewManager.createTiledSprite(39, ImageIds.MARKER, 0, 0, 3, 1, 0.5f);

		leftMarker.x = 0;
		leftMarker.y = 0;
		leftMarker.anchor = 105;
		leftMarker.orientation = 0;

		GLSurfaceViewManager.renderList.add(leftMarker);

		rightMarker = GLSurfaceViewManager.createTiledSprite(39, ImageIds.MARKER, 0, 0, 3, 1, 0.5f);

		rightMarker.x = 0;
		rightMarker.y = 0;
		rightMarker.anchor = 107;
		rightMarker.orientation = 3;

		GLSurfaceViewManager.renderList.add(rightMarker);

		// One 240 px tile per 240 px of screen plus two, so that a shift of up to 240 px within
		// the wrap range still covers the screen.
		int layerWidth = ScreenInfo.getWidth() / 240 +2;
		int layerHeight = ScreenInfo.getHeight() / 240 +2;

		parallaxLayer = GLSurfaceViewManager.createTiledSprite(43, ImageIds.PARALLAX_BG, -240, -240, layerWidth, layerHeight, 1.0f);
		parallaxLayer.anchor = 305;

		GLSurfaceViewManager.renderList.add(parallaxLayer);

		backgroundLayer = GLSurfaceViewManager.createSprite(42, ImageIds.BACKGROUND, 0, 0, false, 1.0f);

		GLSurfaceViewManager.renderList.add(backgroundLayer);

		// Slot sprites must exist before layoutItems and resetWheel, which use
		// wheelItems[i].texture.
		for(int i = 0; i < 12; i++){
			wheelItems[i].texture = GLSurfaceViewManager.createSprite(34, ImageIds.WHEEL_ITEM_SHEET, 0 + i * 10, 0 + i * 10, false, 1.0f);
			GLSurfaceViewManager.renderList.add(wheelItems[i].texture);
		}

		layoutItems();

		// Each toggle button starts on the image for its saved setting and with alpha 0 until
		// animateEnter shows it.
		if ( GameSave.getStageEdit() == 1 ){
			if ( GameSave.isTouchDebugOn() ) {
				toggleButtonA = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_A_ON, 440, 50, false, 0.0f);
			}else{
				toggleButtonA = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_A_OFF, 440, 50, false, 0.0f);
			}
			GLSurfaceViewManager.renderList.add(toggleButtonA);

			toggleIconA = GLSurfaceViewManager.createNumberSprite(21, ImageIds.TOGGLE_ICON, 465, 130, 0, 3, 0, true, false, 0.0f, true);
			GLSurfaceViewManager.renderList.add(toggleIconA);

			toggleIconA.setValue(StageTable.getIconIndexA());
		}

		if ( GameSave.getActSelect() == 1 ) {
			if ( GameSave.isSkipIntro() ) {
				toggleButtonB = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_B_ON, 560, 50, false, 0.0f);
			}else{
				toggleButtonB = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_B_OFF, 560, 50, false, 0.0f);
			}
			GLSurfaceViewManager.renderList.add(toggleButtonB);

			toggleIconB = GLSurfaceViewManager.createNumberSprite(21, ImageIds.TOGGLE_ICON, 585, 130, 0, 3, 0, true, false, 0.0f, true);
			toggleIconB.setValue(StageTable.getIconIndexB());
			GLSurfaceViewManager.renderList.add(toggleIconB);
		}

		if ( GameSave.getEnemyLvSelect() == 1 ) {
			if ( GameSave.getCurrentMode() == 0 ) {
				toggleButtonC = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_MODE0, 680, 50, false, 0.0f);
			}else if ( GameSave.getCurrentMode() == 1 ) {
				toggleButtonC = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_MODE1, 680, 50, false, 0.0f);
			}else{
				toggleButtonC = GLSurfaceViewManager.createSprite(21, ImageIds.TOGGLE_C_MODE2, 680, 50, false, 0.0f);
			}
			GLSurfaceViewManager.renderList.add(toggleButtonC);
		}

		// The camera starts on the target stage with no easing, so the first frame does not pan.
		panX = 0;
		panY = 0;
		wrapX = -24000;
		wrapY = -24000;
		targetA = MapTables.entries[stageIndex][1];
		targetB = MapTables.entries[stageIndex][2];
		displayedA = targetA;
		displayedB = targetB;

		// Puts state at 10, so the first updates run the entry animation.
		resetWheel();
		MainScene.activate();

		ResourceLoader.load("select");
		ResourceLoader.finish();

		// The mode of the incoming transition depends on the mode of the previous one.
		if ( ScreenTransition.getLastMode() == 10 || ScreenTransition.getLastMode() == 12 ) {
			ScreenTransition.setMode(30, 22);
		}else{
			ScreenTransition.setMode(30, 23);
		}
		MessageQueue.releaseResources();
		elapsedFrames = 0;
	}

	@Override
	protected void onDraw(){

		Bonus.draw();

		// Positions are held in hundredths of a pixel and converted here.
		parallaxLayer.x = wrapX/100;
		parallaxLayer.y = wrapY/100;

		backgroundLayer.x = panX/100;
		backgroundLayer.y = panY/100;

		for(int i = 0; i < 12; i++){

			TextureState p_sprite = wheelItems[i];

			// Applies images marked by setItemImage, once per change.
			if (p_sprite.dirty) {
				GLSurfaceViewManager.setImage(p_sprite.texture, p_sprite.imageIndex);
				p_sprite.dirty = false;
			}

			int xOffset = p_sprite.posX;
			int yOffset = p_sprite.posY;

			p_sprite.texture.x = xOffset;
			p_sprite.texture.y = yOffset;
		}

		MainScene.draw();
	}

	@Override
	public void onPause(){
		// Only enables message group 2; the scene's state is left as it was.
		MessageQueue.enableGroup(2);
	}

	@Override
	public void onUpdate(){

		elapsedFrames ++;
		// The first update frame clears loading and starts the menu music. Frame 15 starts the
		// 5000 timer, the same point at which input becomes active.
		if ( elapsedFrames == 1 ) {
			GLSurfaceViewManager.loading = false;
			MessageQueue.playMenuBgm();
		}

		// Incoming sync data is read before the command codes in frameHistory are used later in
		// this frame.
		BattleSync.receiveSyncData();

		// At most one bonus entry is handled per frame, and only when no dialog is busy.
		if ( ! Bonus.isBusy() && Bonus.hasPending()) {

			BonusEntry next = Bonus.poll();
			switch (next.code) {
			case 71:
				if ( next.active ) {
					ServiceConfig.setUrl( "http://developer.example" );
					ServiceConfig.openUrl();
				}
				break;
			case 72:
				if ( next.active ) {
					ServiceConfig.setUrl( "http://developer.example" );
					ServiceConfig.openUrl();
				}
				break;
			// Entry 79 is the one opened when deciding as host without a companion; the store page
			// chosen depends on whether the default locale is Japan.
			case 79:
				if ( next.active ) {
					String marketUrl;
					if (Locale.JAPAN.equals(Locale.getDefault()) ) {
						marketUrl = "https://play.google.com/store/apps/details?id=jp.example.sequel";
					}else{
						marketUrl = "https://play.google.com/store/apps/details?id=com.example.sequel";
					}
					ServiceConfig.setUrl( marketUrl );
					ServiceConfig.openUrl();
				}
				break;
			default:
				break;
			}
		}

		if (elapsedFrames == 15) {
			BluetoothGameActivity.manager.setTimeout(5000);
		}

		// While no exit is scheduled the current state runs; otherwise only the exit countdown
		// advances.
		if ( exitTimer == 65535 ) {

			BattleSync.updateFrame( true );

			// States 21 to 23 hand the whole frame to MainScene, so only MainScene steps run
			// there.
			switch( state ){
			case 10:
				animateEnter();
				break;

			case 11:
				updateRotation();
				break;

			case 12:
				animateExit();
				break;

			case 20:
				MainScene.slideIn();
				break;

			case 21:
				MainScene.hold();
				break;

			case 22:
				MainScene.slideOut();
				break;

			case 23:
				MainScene.fadeOut();
				break;

			// All three second-wheel states share spinWheel.
			case 30:
			case 31:
			case 32:
				spinWheel();
				break;

			default:
				break;
			}

		} else {

			// From here the state machine is frozen: no state method runs until the scene changes.
			BattleSync.updateFrame( false );

			// As host, the countdown waits while the other side is not ready; after two frames
			// exitPending is already true, so it starts at once when the other side becomes ready.
			if ( AppFlags.multiplayerHost && ! OpponentSync.isReady() ) {
				if ( ! backPressed ) {
					backPressed = true;
				}else{
					backPressed = true;
					exitPending = true;
				}
			}else{
				// The first frame here only sets exitPending, so setExitTimer(10) leaves after
				// about 11 frames.
				if ( ! exitPending ) {
					exitPending = true;
				}else{

					// Before going to scene 3 the background zooms in by 0.2 per frame around the
					// camera target in pixels.
					if ( AppFlags.getPendingScene() == 3) {
						backgroundLayer.zoom += 0.2f;
						backgroundLayer.zoomX = targetA/100;
						backgroundLayer.zoomY = targetB/100;
					}
					// requestScene is reached when the counter hits 0; the counter keeps falling
					// on later frames until the scene changes.
					exitTimer--;
					if ( exitTimer <= 0 ) {
						AppFlags.requestScene();
					}
				}
			}
		}

		// The camera and transition update even while exiting, so the pan and fade keep moving
		// during the countdown.
		updateCamera();
		ScreenTransition.update();
	}

	@Override
	public void onFinish(){

		// Resets the loading flag and the 15000 timeout here as well, since the scene may end
		// before the back path sets them.
		MessageQueue.releaseAll();
		AppFlags.createScene();
		BluetoothGameActivity.manager.setTimeout(15000);
		GLSurfaceViewManager.loading = false;
	}
}
