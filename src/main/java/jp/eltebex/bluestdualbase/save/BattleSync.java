/*
 * Keeps, as static state, the touch-slot HUD sprites and the per-frame input exchange for a
 * two-player battle over a Bluetooth link. createSprites clears the arrays that reset allocates,
 * so reset has to run before it, and initSprites and createSprites must both have built their
 * sprites before updateFrame or any slot setter runs. Each updateFrame turns the local touch into
 * a code in frameHistory and writes it into the manager's payload bytes, while the peer's row is
 * filled from recvBuffer, which receiveSyncData refreshes. The peer's reported position is checked
 * against a locally kept copy, and a mismatch sets waitingForSync so the next receiveSyncData call
 * takes its exit path and sets connectState.
 */
package jp.eltebex.bluestdualbase.save;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.data.ItemTable;
import jp.eltebex.bluestdualbase.g.scene.HudScene;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.input.TouchInput;
import jp.eltebex.estive.android.common.ByteConverter;
import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenLayout;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;

/**
 * 通信対戦プレイ実行中に使用するデータ管理用クラス 
 * 
 */
public class BattleSync {
		
	/**
	 * Per-player key history, indexed [player][0..3]: slot 0 is the current code and slots 1 to 3
	 * are older codes, shifted each frame the touch is held. reset allocates it together with
	 * remoteKeys, and only when it is null.
	 */
	public static int[][] frameHistory; 
	/**
	 * Per-player flag, true on a frame where TouchInput reported a release; sent as payload byte 8
	 * and read back from recvBuffer byte 8.
	 */
	public static boolean[] playerActive;

    /**
     * Row of this device in frameHistory and playerActive: 0 unless reset finds the link connected
     * as a client, then 1. It also decides which of GameState.player1 and player2 has its position
     * sent and which is kept for the sync check.
     */
    public static int localPlayer = 0;
    public static boolean remoteFlag;
    /**
     * In scene 3 this holds the key history this side sent in the previous update; updateFrame
     * swaps it into frameHistory, so local input reaches the game one update after it is sent.
     */
    public static int[] remoteKeys;

    private static Sprite spriteSlot1;
    private static Sprite spriteSlot2;
    private static Sprite spriteSlot3;
    private static Sprite spriteSlot4;
    private static Sprite spriteCharge;
    private static Sprite spriteSlot5;
    private static Sprite spriteSlot6;
    private static Sprite ghostSlot1;
    private static Sprite ghostSlot2;
    private static Sprite ghostSlot3;
    private static Sprite ghostSlot4;
    private static Sprite ghostSlot5;
    private static Sprite ghostSlot6;
    private static Sprite counterSprite1;
    private static Sprite counterSprite2;
    private static Sprite counterSprite3;
    private static Sprite spriteSpecial;
    private static SpriteButton frameSprite;

	private static boolean slot1Held  = false;
    private static boolean slot2Held  = false;
    private static boolean slot3Held  = false;
    private static boolean slot4Held  = false;
    private static boolean chargeActive = false;
    private static int chargeFrame = 0;

    private static boolean ghost1Held = false;
    private static boolean slot5Held  = false;
    private static boolean slot6Held  = false;
    private static boolean specialHeld = false;
    private static boolean ghost2Held = false;
    private static boolean ghost3Held = false;
    private static boolean ghost4Held = false;
    private static boolean ghost5Held = false;
    private static boolean ghost6Held = false;

    // スプライト初期配置計算
  	public static int myPosX;
  	public static int myPosY;
  	public static int oppPosX;
  	public static int oppPosY;
  	public static int thirdPosX;
  	public static int thirdPosY;
  	public static int fourthPosX;
  	public static int fourthPosY;
  	

  	private static int initX1   = -10;
  	private static int initY1	= -310;
  	/**
  	 * Each shadow position is the matching slot position moved by +20 on both axes, e.g. slot 1 at
  	 * (-10, -310) gets its shadow at (10, -290); the same +20 offset holds for the shadows of
  	 * slots 5 and 6 placed inline in createSprites.
  	 */
  	public static int shadowX1 = 10;
  	public static int shadowY1 = -290;
  	
  	public static int chargeX = -70;
  	public static int chargeY = -370;
  	
  	private static int initX2   = 130;
  	private static int initY2	= -250;
  	public static int shadowX2 = 150;
  	public static int shadowY2 = -230;
  	
  	public static int initX3   = 70;
  	public static int initY3	= -310;
  	
  	private static int initX4   = 190;
  	private static int initY4	= -110;
  	public static int shadowX3 = 210;
  	public static int shadowY3 = -90;
  	
  	public static int shadowX4 = 130;
  	public static int shadowY4 = -170;
  	
  	private static int initX5   = -10;
  	private static int initY5	= -110;
  	public static int shadowX5 = 10;
  	public static int shadowY5 = -90;
  	
  	public static int shadowX6 = -70;
  	public static int shadowY6 = -170;
	
  	
  	//**************************************
  	// 通信関連パラメータ
  	//**************************************
	public static boolean connected = false;
	/**
	 * 0 while the session runs; receiveSyncData sets it once to 1, 2, 3 or 4 for the first exit
	 * reason it meets, and initSprites puts it back to 0.
	 */
	public static int connectState = 0;
	/**
	 * Copy of the last received packet: byte 0 is the peer's mode, 1 the game mode, 2 a ready
	 * flag, 4 to 13 keys or settings, and ints at offsets 15, 19 and 23, four bytes apart, read
	 * with ByteConverter.
	 */
	public static byte[] recvBuffer = new byte[32]; 

	// 同期取得のためのカウンタ
	private static int remoteCountA = 0;
	/**
	 * remoteCountA and remoteCountB hold the position the peer reports for its own player (offsets
	 * 19 and 23), set by receiveSyncData in scene 3 only.
	 */
	private static int remoteCountB = 0;
	
	/**
	 * This side's copy of the other player's posX/posY from the last scene-3 update, with the pair
	 * before it kept in olderCountA/B; the sync check compares the peer's report with the older
	 * pair.
	 */
	private static int prevCountA = 0;
	private static int prevCountB = 0;
	private static int olderCountA = 0;
	private static int olderCountB = 0;
	
	/**
	 * Debug history of the last 60 recorded rows of 18 ints each; row 0 is the newest.
	 */
	private static int[][] frameBuffer = new int[60][18];
	/**
	 * The peer's frame count, read from offset 15 of each scene-3 packet.
	 */
	public static int syncCount = 0;
	/**
	 * Set by updateFrame when a position mismatch is found; receiveSyncData then returns true and
	 * clears it.
	 */
	private static boolean waitingForSync = false;
	
	/**
	 * Creates the six slot icons, the charge ring and the special icon with their held flags
	 * cleared, attaches and adds each to the sprite manager, and resets connectState to 0. The
	 * updateFrame fades and image swaps act on these sprites, so this has to run first.
	 */
	public static void initSprites() 
	{
		spriteSlot1 = GLSurfaceViewManager.createSprite(3, 
							 ImageIds.slot1Icon, initX1, initY1, false, 0);
		spriteSlot1.anchor = 207;
		slot1Held = false;

		spriteSlot2 = GLSurfaceViewManager.createSprite(3, 
							 ImageIds.slot2Icon, initX2, initY2, false, 0);
		spriteSlot2.anchor = 207;
		slot2Held = false;

		spriteSlot3 = GLSurfaceViewManager.createSprite(3, 
							 ImageIds.slot3Icon, initX4, initY4, false, 0);
		spriteSlot3.anchor = 207;
		slot3Held = false;


		spriteSlot4 = GLSurfaceViewManager.createSprite(3, 
							 ImageIds.slot4Icon, initX5, initY5, false, 0);
		spriteSlot4.anchor = 207;
		slot4Held = false;
		
		spriteCharge = GLSurfaceViewManager.createSprite(3, 
				 ImageIds.chargeRing, initX5 - 140, initY5 - 140, false, 0);
		spriteCharge.anchor = 207;
		spriteCharge.scale = 1.0f;
		spriteCharge.scaleCenterX = 200;
		spriteCharge.scaleCenterY = 200;
		chargeActive = false;

		spriteSlot5 = GLSurfaceViewManager.createSprite(3, 
									 ImageIds.slot5Icon, -110 , -10, false, 0);
		spriteSlot5.anchor = 206;
		slot5Held = false;
	
		spriteSlot6 = GLSurfaceViewManager.createSprite(3, 
				 ImageIds.slot6Icon, -110 , -110, false, 0);
		spriteSlot6.anchor = 208;
		slot6Held = false;
	
		//必殺技アイコン
		spriteSpecial = GLSurfaceViewManager.createSprite(3, 
				 ImageIds.specialIcon, -80 , 0, false, 0);
		spriteSpecial.anchor = 206;
		specialHeld = false;
		
		// スプライトマネージャーに設定
		GLSurfaceViewManager.spriteManager.attach(spriteSlot1, null);
		GLSurfaceViewManager.spriteManager.attach(spriteSlot2, null);
		GLSurfaceViewManager.spriteManager.attach(spriteSlot3, null);
		GLSurfaceViewManager.spriteManager.attach(spriteSlot4, null);
		GLSurfaceViewManager.spriteManager.attach(spriteCharge,null);

		GLSurfaceViewManager.spriteManager.attach(spriteSlot5, null);
		GLSurfaceViewManager.spriteManager.attach(spriteSlot6, null);
		GLSurfaceViewManager.spriteManager.attach(spriteSpecial, null);

		GLSurfaceViewManager.spriteManager.add(spriteSlot1);
		GLSurfaceViewManager.spriteManager.add(spriteSlot2);
		GLSurfaceViewManager.spriteManager.add(spriteSlot3);
		GLSurfaceViewManager.spriteManager.add(spriteSlot4);
		GLSurfaceViewManager.spriteManager.add(spriteCharge);

		GLSurfaceViewManager.spriteManager.add(spriteSlot5);
		GLSurfaceViewManager.spriteManager.add(spriteSlot6);
		GLSurfaceViewManager.spriteManager.add(spriteSpecial);

		connectState = 0;
	}

	/**
	 * Maps each of the six received slot values through ItemTable.getItemId and calls setImage
	 * only on a shadow whose current image id differs, then marks every shadow held; updateFrame
	 * fades in each shadow whose slot is held too. The shadows come from createSprites, which must
	 * have run.
	 */
	public static void applyRemoteSlots(int slot1, int slot2, int slot3, int slot4, int slot5, int slot6) {
		int currentGhost1 = ghostSlot1.image.id;
		int currentGhost2 = ghostSlot2.image.id;
		int currentGhost3 = ghostSlot3.image.id;
		int currentGhost4 = ghostSlot4.image.id;
		int currentGhost5 = ghostSlot5.image.id;
		int currentGhost6 = ghostSlot6.image.id;

		int newGhost1 = ItemTable.getItemId(slot1);
		int newGhost2 = ItemTable.getItemId(slot2);
		int newGhost3 = ItemTable.getItemId(slot3);
		int newGhost4 = ItemTable.getItemId(slot4);
		int newGhost5 = ItemTable.getItemId(slot5);
		int newGhost6 = ItemTable.getItemId(slot6);

		if (currentGhost1 != newGhost1) {
			GLSurfaceViewManager.setImage(ghostSlot1, newGhost1);
		}
		if (currentGhost2 != newGhost2) {
			GLSurfaceViewManager.setImage(ghostSlot2, newGhost2);
		}
		if (currentGhost3 != newGhost3) {
			GLSurfaceViewManager.setImage(ghostSlot3, newGhost3);
		}
		if (currentGhost4 != newGhost4) {
			GLSurfaceViewManager.setImage(ghostSlot4, newGhost4);
		}
		if (currentGhost5 != newGhost5) {
			GLSurfaceViewManager.setImage(ghostSlot5, newGhost5);
		}
		if (currentGhost6 != newGhost6) {
			GLSurfaceViewManager.setImage(ghostSlot6, newGhost6);
		}
		BattleSync.setGhostHeld(true);
	}
	
	/**
	 * Shifts rows 0..58 down to 1..59, dropping the old row 59, and writes the 18 arguments into
	 * row 0; updateFrame calls it once per detected mismatch.
	 */
	public static void recordFrame(
	int value0, 
	int value1, 
	int value2, 
	int value3, 
	int value4, 
	int value5,
	int value6, 
	int value7, 
	int value8, 
	int value9, 
	int value10, 
	int value11, 
	int value12, 
	int value13, 
	int value14, 
	int value15, 
	int value16, 
	int value17 
	) {
		int i, j;
		// The loop runs from the bottom up so each row is copied before it is overwritten; running
		// upward would copy row 0 into every row.
		for (i = 59; i > 0; i--) {
			for (j = 0; j < 18; j++) {
				frameBuffer[i][j] = frameBuffer[i - 1][j];
			}
		}

		frameBuffer[0][0] = value0;
		frameBuffer[0][1] = value1;
		frameBuffer[0][2] = value2;
		frameBuffer[0][3] = value3;
		frameBuffer[0][4] = value4;
		frameBuffer[0][5] = value5;
		frameBuffer[0][6] = value6;
		frameBuffer[0][7] = value7;
		frameBuffer[0][8] = value8;
		frameBuffer[0][9] = value9;
		frameBuffer[0][10] = value10;
		frameBuffer[0][11] = value11;
		frameBuffer[0][12] = value12;
		frameBuffer[0][13] = value13;
		frameBuffer[0][14] = value14;
		frameBuffer[0][15] = value15;
		frameBuffer[0][16] = value16;
		frameBuffer[0][17] = value17;
	}
	
	
	/**
	 * フレーム単位の処理
	 */
	public static void updateFrame(boolean processInput) 
	{
		// スロットスプライトのイメージ
		int curImageId1 = spriteSlot1.image.id;
		// Current image ids are read first so setImage further down is called only for icons whose
		// image changes this frame.
		int curImageId2 = spriteSlot2.image.id;
		int curImageId3 = spriteSlot3.image.id;
		int curImageId4 = spriteSlot4.image.id;
		int curImageId5 = spriteSlot5.image.id;
		int curImageId6 = spriteSlot6.image.id;
		
		// Defaults are the unpressed icons; the touch checks below swap at most one of them for
		// its pressed image.
		int newImageId1 = ImageIds.slot1Icon;
		int newImageId2 = ImageIds.slot2Icon;
		int newImageId3 = ImageIds.slot3Icon;
		int newImageId4 = ImageIds.slot4Icon;
		int newImageId5 = ImageIds.slot5Icon;
		int newImageId6 = ImageIds.slot6Icon;

		// Two rows are processed only when the host flag is set and the link is connected;
		// otherwise only row 0 runs and no packet is read or written.
		int playerLimit = !AppFlags.multiplayerHost ? 1 :
				!connected ? 1 : 2;

		for (int i = 0; i < playerLimit; i++) {
			if (i == localPlayer) {

				// Puts back the history this side sent last update, kept in remoteKeys, before
				// shifting, which undoes the one-update delay applied at the end of the scene-3
				// block below so the shift works on the real input sequence.
				if (AppFlags.multiplayerHost && connected) {
					switch (AppFlags.currentScene) {
					case 3:
						frameHistory[i][0] = remoteKeys[0];
						frameHistory[i][1] = remoteKeys[1];
						frameHistory[i][2] = remoteKeys[2];
						frameHistory[i][3] = remoteKeys[3];
						break;
					}
				}

				// 入力処理
				if (TouchInput.isTouchReleased()) {
					// On release the history is cleared; while touching, slots shift 2 to 3, 1 to
					// 2 and 0 to 1, leaving slot 0 equal to slot 1 until a check below overwrites
					// it, e.g. [5,3,0,0] becomes [5,5,3,0].
					playerActive[i] = true;
					for (int j = 0; j < 4; j++) {
						frameHistory[i][j] = 0;
					}
				} else {
					playerActive[i] = false;

					for (int j = 3; j > 0; j--) {
						frameHistory[i][j] = frameHistory[i][j - 1];
					}
				}

				// When processInput is false or Bonus.isBusy() is true, slot 0 keeps the shifted
				// value, so the previous code repeats.
				if (processInput && !Bonus.isBusy()) {
					//------------------------------------
					// スロット１
					//------------------------------------
					if (slot1Held
							&& TouchInput.isTouchedInCircle(50, -250, 60, 207)) {
						
						// タッチ状態
						newImageId1 = ImageIds.slot1IconPressed;
						
						// Codes 1 to 6 name the touched slot; the else-if chain checks slots in
						// order, so only the first held slot whose radius-60 circle holds the
						// touch counts.
						frameHistory[i][0] = 1;
						
					} else if (slot2Held
							&& TouchInput.isTouchedInCircle(190, -190, 60, 207)) {
						
						// タッチ状態
						newImageId2 = ImageIds.slot2IconPressed;
						
						frameHistory[i][0] = 2;
						
					} else if (slot3Held
							&& TouchInput.isTouchedInCircle(250, -50, 60, 207)) {
						
						// タッチ状態
						newImageId3 = ImageIds.slot3IconPressed;
						
						frameHistory[i][0] = 3;
						
					} else if (slot4Held
							&& TouchInput.isTouchedInCircle(50, -50, 60, 207)) {
						
						// タッチ状態
						newImageId4 = ImageIds.slot4IconPressed;
						
						frameHistory[i][0] = 4;
						
					} else if (slot5Held
							&& TouchInput.isTouchedInCircle(-50, 50, 60, 206)) {
						
						// タッチ状態
						newImageId5 = ImageIds.slot5IconPressed;
						
						frameHistory[i][0] = 5;
						
					} else if (slot6Held
							&& TouchInput.isTouchedInCircle(-50, -50, 60, 208)) {
						
						// タッチ状態
						newImageId6 = ImageIds.slot6IconPressed;
						
						frameHistory[i][0] = 6;
						
					} else if (specialHeld
							&& TouchInput.isTouchedInCircle(-40, 40, 40,  206)) {
						// Code 7 comes only while the special sprite shows the plain specialIcon
						// image; with any other image set through setSpecialState, slot 0 keeps
						// its shifted value.
						if (spriteSpecial.image.id == ImageIds.specialIcon) {
							frameHistory[i][0] = 7;
						}
						
					} else if ( GameSave.getCharacterChange() == 1) {
						// With character change set to 1, the three circles at x 440, 580 and 720
						// give codes 0x3d, 0x3e and 0x3f (61, 62, 63), checked before the
						// rectangle test.
						if (TouchInput.isTouchedInCircle(440, -50, 60, 207)) {
							frameHistory[i][0] = 0x3d;
						} else if (TouchInput.isTouchedInCircle(580, -50, 60, 207)) {
							frameHistory[i][0] = 0x3e;
						} else if (TouchInput.isTouchedInCircle(720, -50, 60, 207)) {
							frameHistory[i][0] = 0x3f;
						} else if (TouchInput.isTouchedInRect(0, 0, 400, 480)) {
							// 前フレームの状態を引き継ぐ
							frameHistory[i][0] = frameHistory[i][1];
						}else{
							// A touch elsewhere inside the rectangle (0, 0, 400, 480) keeps the
							// previous code; anything else gives 0. The branch at the end of the
							// chain applies the same rule when character change is off.
							frameHistory[i][0] = 0;
						}
						
					}else if( TouchInput.isTouchedInRect(0,0,400,480) ){
						
						// 前フレームの状態を引き継ぐ
						frameHistory[i][0] = frameHistory[i][1];
					
					} else {
						frameHistory[i][0] = 0;
					}
				}

				//------------------------------------------------
				// アイコンイメージ変更
				//------------------------------------------------
				if (newImageId1 != curImageId1) {
					// setImage runs only on a real change, so an unchanged icon is not re-set
					// every frame.
					GLSurfaceViewManager.setImage(spriteSlot1, newImageId1);
				}
				if (newImageId2 != curImageId2) {
					GLSurfaceViewManager.setImage(spriteSlot2, newImageId2);
				}
				if (newImageId3 != curImageId3) {
					GLSurfaceViewManager.setImage(spriteSlot3, newImageId3);
				}
				if (newImageId4 != curImageId4) {
					GLSurfaceViewManager.setImage(spriteSlot4, newImageId4);
				}

				if (newImageId5 != curImageId5) {
					GLSurfaceViewManager.setImage(spriteSlot5, newImageId5);
				}
				if (newImageId6 != curImageId6) {
					GLSurfaceViewManager.setImage(spriteSlot6, newImageId6);
				}

				//------------------------------------------------
				// スプライトのステイタス（α値）更新
				//------------------------------------------------
				// スロット１
				if (slot1Held) {
					// Alpha steps by 0.2 per update, so a slot icon takes five updates to fully
					// show or hide; the guards stop the stepping once the bound is passed.
					if (spriteSlot1.alpha < 1f) {
						spriteSlot1.alpha += 0.2f;
					}
				} else {
					if (spriteSlot1.alpha > 0f) {
						spriteSlot1.alpha -= 0.2f;
					}
				}
				
				// スロット2
				if (slot2Held) {
					if (spriteSlot2.alpha < 1f) {
						spriteSlot2.alpha += 0.2f;
					}
				} else {
					if (spriteSlot2.alpha > 0f) {
						spriteSlot2.alpha -= 0.2f;
					}
				}
				
				// スロット3
				if (slot3Held) {
					if (spriteSlot3.alpha < 1f) {
						spriteSlot3.alpha += 0.2f;
					}
				} else {
					if (spriteSlot3.alpha > 0f) {
						spriteSlot3.alpha -= 0.2f;
					}
				}
				
				// スロット4
				if (slot4Held) {
					if (spriteSlot4.alpha < 1f) {
						spriteSlot4.alpha += 0.2f;
					}
				} else {
					if (spriteSlot4.alpha > 0f) {
						spriteSlot4.alpha -= 0.2f;
					}
				}
				
				// チャージ
				if (chargeActive) {
					// chargeFrame counts 1..44 and wraps to 0, a 45-update cycle. For 1 to 15 the
					// ring fades as it grows: at frame 6 alpha is 1 - 6/15 = 0.6 and scale 0.0667
					// × 6 ≈ 0.4; at 0 and 16..44 it is hidden.
					chargeFrame++;
					if (chargeFrame >= 45) {
						chargeFrame = 0;
					}
					switch (chargeFrame) {
					case 0:
						spriteCharge.alpha = 0;
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
						spriteCharge.alpha = 1f - (chargeFrame / 15f);
						spriteCharge.scale = 0.06666667f * chargeFrame;
						break;
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
						spriteCharge.alpha = 0;
						break;
					default:
						spriteCharge.alpha = 0;
					}
				} else {
					spriteCharge.alpha = 0;
				}
				
				// スロット5
				if (slot5Held) {
					// Slot 5 steps by 0.1, so it takes ten updates where the other icons take
					// five.
					if (spriteSlot5.alpha < 1f) {
						spriteSlot5.alpha += 0.1f;
					}
				} else {
					if (spriteSlot5.alpha > 0f) {
						spriteSlot5.alpha -= 0.1f;
					}
				}
				
				// スロット6
				if (slot6Held) {
					if (spriteSlot6.alpha < 1f) {
						spriteSlot6.alpha += 0.2f;
					}
				} else {
					if (spriteSlot6.alpha > 0f) {
						spriteSlot6.alpha -= 0.2f;
					}
				}
				
				// 必殺
				if (specialHeld) {
					if (spriteSpecial.alpha < 1f) {
						spriteSpecial.alpha += 0.2f;
					}
				} else {
					if (spriteSpecial.alpha > 0f) {
						spriteSpecial.alpha -= 0.2f;
					}
				}
				
				// 影のステイタス更新
				if (ghost1Held && slot1Held) {
					
					// A shadow shows only while both its own flag and its slot's flag are set;
					// clearing either fades it out at 0.2 per update.
					if (ghostSlot1.alpha < 1f) {
						ghostSlot1.alpha += 0.2f;
					}
				} else {
					if (ghostSlot1.alpha > 0f) {
						ghostSlot1.alpha -= 0.2f;
					}
				}

				if (ghost2Held && slot2Held) {
					if (ghostSlot2.alpha < 1f) {
						ghostSlot2.alpha += 0.2f;
					}
				} else {
					if (ghostSlot2.alpha > 0f) {
						ghostSlot2.alpha -= 0.2f;
					}
				}

				if (ghost3Held && slot3Held) {
					if (ghostSlot3.alpha < 1f) {
						ghostSlot3.alpha += 0.2f;
					}
				} else {
					if (ghostSlot3.alpha > 0f) {
						ghostSlot3.alpha -= 0.2f;
					}
				}

				if (ghost4Held && slot4Held) {
					if (ghostSlot4.alpha < 1f) {
						ghostSlot4.alpha += 0.2f;
					}
				} else {
					if (ghostSlot4.alpha > 0f) {
						ghostSlot4.alpha -= 0.2f;
					}
				}

				if (ghost5Held && slot5Held) {
					if (ghostSlot5.alpha < 1f) {
						ghostSlot5.alpha += 0.2f;
					}
				} else {
					if (ghostSlot5.alpha > 0f) {
						ghostSlot5.alpha -= 0.2f;
					}
				}

				if (ghost6Held && slot6Held) {
					if (ghostSlot6.alpha < 1f) {
						ghostSlot6.alpha += 0.2f;
					}
				} else {
					if (ghostSlot6.alpha > 0f) {
						ghostSlot6.alpha -= 0.2f;
					}
				}

				

				// Only the host with a live link writes the outgoing packet; byte 0 carries the
				// current scene so the peer's switch on recvBuffer[0] reads the same layout, and
				// byte 4 starts at 0.
				if (AppFlags.multiplayerHost && connected ) {
					byte[] payload = BluetoothGameActivity.manager.getPayload();
					payload[0] = (byte) AppFlags.currentScene;
					payload[4] = 0;
					switch (AppFlags.currentScene) {
					case 2:
						// Settings go out only after backPressed: row 0 sends its GameSave choices
						// plus the stage in byte 13, row 1 sends the OpponentSync values and does
						// not write byte 13.
						if (WheelScene.backPressed) {
							if (i == 0) {
								payload[4] = (byte) GameSave.getSelectForceG();
								payload[5] = (byte) GameSave.getSelectForceYR();
								payload[6] = (byte) GameSave.getSelectForceB();
								payload[7] = (byte) GameSave.getSelectForceP();
								payload[8] = (byte) GameSave.getSkillForceLevelN();
								payload[9] = (byte) GameSave.getSkillForceLevelG();
								payload[10] = (byte) GameSave.getSkillForceLevelR();
								payload[11] = (byte) GameSave.getSkillForceLevelB();
								payload[12] = (byte) GameSave.getSkillForceLevelS();
								payload[13] = (byte) GameSave.getPlayStage();
							} else {
								payload[4] = (byte) OpponentSync.getSelectForceG();
								payload[5] = (byte) OpponentSync
										.getSelectForceYR();
								payload[6] = (byte) OpponentSync
										.getSelectForceB();
								payload[7] = (byte) OpponentSync
										.getSelectForceP();
								payload[8] = (byte) OpponentSync.getSkillLevelN();
								payload[9] = (byte) OpponentSync.getSkillLevelG();
								payload[10] = (byte) OpponentSync.getSkillLevelR();
								payload[11] = (byte) OpponentSync.getSkillLevelB();
								payload[12] = (byte) OpponentSync.getSkillLevelS();
							}
						}
						payload[1] = 0;
						break;
					case 3:
						// Entering scene 3 clears both wheel flags.
						WheelScene.backPressed = false;
						WheelScene.exitPending = false;

						// The history computed this update goes out in bytes 4 to 7 and the
						// release flag in byte 8; byte 1 gets the game mode and byte 2 the
						// remoteReady flag.
						payload[4] = (byte) frameHistory[i][0];
						payload[5] = (byte) frameHistory[i][1];
						payload[6] = (byte) frameHistory[i][2];
						payload[7] = (byte) frameHistory[i][3];
						if (!playerActive[i]) {
							payload[8] = 0;
						} else {
							payload[8] = 1;
						}

						payload[1] = (byte)GameState.gameMode;
						if( GameState.remoteReady ){
							payload[2] = 1;
						}else{
							payload[2] = 0;
						}

						// Each side sends its own player's position at offsets 19 and 23 and keeps
						// the other player's, moving the previous pair into the older one first.
						// With the other player's posX at 10, 11 and 12 over three updates,
						// prevCountA ends at 12 and olderCountA at 11.
						if (localPlayer == 0) {
							if (GameState.player1 != null) {
								ByteConverter.writeInt(payload, 19,
										GameState.player1.posX);
								ByteConverter.writeInt(payload, 23,
										GameState.player1.posY);
							}
							if (GameState.player2 != null) {
								olderCountA = prevCountA;
								olderCountB = prevCountB;
								prevCountA = GameState.player2.posX;
								prevCountB = GameState.player2.posY;
							}
						} else {
							if (GameState.player2 != null) {
								ByteConverter.writeInt(payload, 19,
										GameState.player2.posX);
								ByteConverter.writeInt(payload, 23,
										GameState.player2.posY);
							}
							if (GameState.player1 != null) {
								olderCountA = prevCountA;
								olderCountB = prevCountB;
								prevCountA = GameState.player1.posX;
								prevCountB = GameState.player1.posY;
							}
						}

						//frameCount
						ByteConverter.writeInt(payload, 15,
								GameState.frameCount);

						// The game sees the history sent last update while this update's history
						// waits in remoteKeys. The values are read back from payload bytes, so
						// only their signed low 8 bits survive; 0x3d is kept as 61.
						frameHistory[i][0] = BattleSync.remoteKeys[0];
						frameHistory[i][1] = BattleSync.remoteKeys[1];
						frameHistory[i][2] = BattleSync.remoteKeys[2];
						frameHistory[i][3] = BattleSync.remoteKeys[3];
						playerActive[i] = BattleSync.remoteFlag;

						BattleSync.remoteKeys[0] = (int)payload[4] ;
						BattleSync.remoteKeys[1] = (int)payload[5] ;
						BattleSync.remoteKeys[2] = (int)payload[6];
						BattleSync.remoteKeys[3] = (int)payload[7];
						if (payload[8] == 0) {
							BattleSync.remoteFlag = false;
						} else {
							BattleSync.remoteFlag = true;
						}
						break;
					}

				}
			} else {

				// The peer's row, reached only when playerLimit is 2.
				if (AppFlags.multiplayerHost) {
					// Byte 0 is the peer's net mode, so this branch follows the sender's mode, not
					// AppFlags.currentScene.
					switch (recvBuffer[0]) {
					case 2:
						// A zero in byte 4 is read as no settings sent. MessageQueue.setVolume(17,
						// 1.0f) is called only while HudScene.selected is still false, so it
						// happens once per selection.
						if (recvBuffer[4] != 0) {
							if (WheelScene.backPressed) {
								// The received settings are applied once, guarded by
								// OpponentSync.isReady and followed by setReady(true): row 0
								// stores the peer's choices in OpponentSync, while row 1
								// overwrites its own GameSave and stage with bytes 4 to 13.
								if (!OpponentSync.isReady()) {

									if (!HudScene.selected) {
										MessageQueue
												.setVolume(17, 1.0f);
									}
									HudScene.selected = true;
									HudScene.selectedIndex2 = recvBuffer[13];

									if (localPlayer == 0) {
										OpponentSync.applySettings(recvBuffer[4],
												recvBuffer[5], recvBuffer[6],
												recvBuffer[7], recvBuffer[8],
												recvBuffer[9], recvBuffer[10],
												recvBuffer[11], recvBuffer[12]);
									} else if (localPlayer == 1) {

										GameSave.applySettings(recvBuffer[4],
												recvBuffer[5], recvBuffer[6],
												recvBuffer[7], recvBuffer[8],
												recvBuffer[9], recvBuffer[10],
												recvBuffer[11], recvBuffer[12]);


										GameSave.setPlayStage(recvBuffer[13]);
									}
									OpponentSync.setReady(true);
								}
							} else {
								// Without backPressed, only the selection flag and byte 13 are
								// taken; no settings are applied.
								if (!HudScene.selected) {
									MessageQueue.setVolume(17, 1.0f);
								}
								HudScene.selected = true;
								HudScene.selectedIndex2 = recvBuffer[13];
							}
						}
						break;
					case 3:
						// The peer's history is copied into its row, each byte sign-extended to an
						// int.
						frameHistory[i][0] = recvBuffer[4];
						frameHistory[i][1] = recvBuffer[5];
						frameHistory[i][2] = recvBuffer[6];
						frameHistory[i][3] = recvBuffer[7];
						if (recvBuffer[8] == 0) {
							playerActive[i] = false;
						} else {
							playerActive[i] = true;
						}
						break;
					}
				}
			}
		}
		
		// The check starts after frame 15. A mismatch between the peer's reported position and
		// this side's older copy sets waitingForSync, records one debug row and prints all 60
		// rows.
		if (GameState.frameCount > 15 &&
				((remoteCountA != olderCountA) || (remoteCountB != olderCountB))) {
			waitingForSync = true;

			// Row columns in order: own frame count, peer frame count, local older pair, peer
			// pair, row 0 history and flag, row 1 history and flag, then the manager's local and
			// remote counters.
			recordFrame(GameState.frameCount, 
					syncCount, 
					olderCountA, 
					olderCountB,
					remoteCountA, 
					remoteCountB, 
					frameHistory[0][0],
					frameHistory[0][1],
					frameHistory[0][2],
					frameHistory[0][3],
					playerActive[0] ? 1 : 0,
					frameHistory[1][0],
					frameHistory[1][1],
					frameHistory[1][2],
					frameHistory[1][3],
					playerActive[1] ? 1 : 0,
					BluetoothGameActivity.manager.getLocalCounter(),
					BluetoothGameActivity.manager.getRemoteCounter());
			dumpFrames();
		}
	}
	
    /**
     * Sets the special sprite's image and its held flag; updateFrame gives code 7 only when that
     * image is ImageIds.specialIcon.
     */
    public static void setSpecialState(boolean enable, int specialIndex) {
    	GLSurfaceViewManager.setImage(spriteSpecial, specialIndex);
    	specialHeld = enable;
    }
	
	/**
	 * Allocates the arrays on the first call only and reuses them later, chooses localPlayer from
	 * the link role, and zeroes every key, flag and position counter.
	 */
	public static void reset() {
		if (frameHistory == null) {
			frameHistory = new int[2][4];
			remoteKeys = new int[4];
		}
			
		if(playerActive==null){
			playerActive = new boolean[2];
		}

        localPlayer = 0;

		// When the host flag is off, connected keeps its old value; playerLimit ignores it in that
		// case.
		if (AppFlags.multiplayerHost) {
			if (!BluetoothManager.isConnected()) {
				connected = false;
			} else {
				connected = true;

				// A connected link that reports neither server nor client leaves localPlayer at 0.
				if (BluetoothGameActivity.manager.isServerConnected()) {
					localPlayer = 0;
				} else if (BluetoothGameActivity.manager.isClientConnected()) {
					localPlayer = 1;
				}

			}
		}

		for (int i = 0; i < 4; i++) {
			remoteKeys[i] = 0;
			frameHistory[0][i] = 0;
			frameHistory[1][i] = 0;
		}
		playerActive[0] = false;
		playerActive[1] = false;

		
		remoteFlag = false;
		remoteCountA = 0;
		remoteCountB = 0;
		prevCountA = 0;
		prevCountB = 0;
		olderCountA = 0;
		olderCountB = 0;
		waitingForSync = false;
	}

	/**
	 * Covers slots 1 to 4 only; slots 5 and 6 and the special icon have their own setters.
	 */
	public static void setHeld(boolean holding) {
		slot1Held = holding;
		slot2Held = holding;
		slot3Held = holding;
		slot4Held = holding;
 	}
	
	
	
	/**
	 * スプライト生成
	 * 
	 */
	public static void createSprites() 
	{
		// Builds the sync frame button, six shadow sprites and, when character change is 1, three
		// counter sprites, then works out screen positions and clears held, pending and charge
		// state plus the key arrays that reset allocated.
		frameSprite = GLSurfaceViewManager.createSpriteButton(0,
							 ImageIds.syncFrame, 500, 440, 0, 6, 0, true, false, 0f, true);
		
		GLSurfaceViewManager.spriteManager.addButton(frameSprite);
		
		//影スロット１

		ghostSlot1 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, shadowX1 , shadowY1, false, 0, true);
		ghostSlot1.anchor = 207;
		slot1Held = false;
		ghost1Held = false;
		
		//影スロット２
		ghostSlot2 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, shadowX2 , shadowY2, false, 0, true);
		ghostSlot2.anchor = 207;
		slot2Held = false;
		ghost2Held = false;
		
		
		//影スロット3
		ghostSlot3 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, shadowX3 , shadowY3, false, 0, true);
		ghostSlot3.anchor = 207;
		slot3Held = false;
		ghost3Held = false;
		
		//影スロット4
		ghostSlot4 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, shadowX5 , shadowY5, false, 0, true);
		ghostSlot4.anchor = 207;
		slot4Held = false;
		ghost4Held = false;
		
		//影スロット5
		ghostSlot5 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, -90 , 10, false, 0, true);
		ghostSlot5.anchor = 206;
		slot5Held = false;
		ghost5Held = false;
		//影スロット6
		ghostSlot6 = GLSurfaceViewManager.createLayerSprite(3, 
									 ImageIds.slotShadow, -90 , -90, false, 0, true);
		ghostSlot6.anchor = 208;
		slot6Held = false;
		ghost6Held = false;
		
		
		GLSurfaceViewManager.spriteManager.add(ghostSlot1);
		GLSurfaceViewManager.spriteManager.add(ghostSlot2);
		GLSurfaceViewManager.spriteManager.add(ghostSlot3);
		GLSurfaceViewManager.spriteManager.add(ghostSlot4);
		GLSurfaceViewManager.spriteManager.add(ghostSlot5);
		GLSurfaceViewManager.spriteManager.add(ghostSlot6);
		
		// The counter sprites exist only in this case; setCounterVisible checks the same flag
		// before touching them.
		if ( GameSave.getCharacterChange() == 1) {
			counterSprite1 = GLSurfaceViewManager.createLayerSprite(3, 
						 ImageIds.counterIcon, 380 , -110, false, 0, true);
			counterSprite1.anchor = 207;
			counterSprite2 = GLSurfaceViewManager.createLayerSprite(3, 
					ImageIds.counterIcon, 520 , -110, false, 0, true);
			counterSprite2.anchor = 207;
			counterSprite3 = GLSurfaceViewManager.createLayerSprite(3, 
					ImageIds.counterIcon, 660 , -110, false, 0, true);
			counterSprite3.anchor = 207;
			GLSurfaceViewManager.spriteManager.add(counterSprite1);
			GLSurfaceViewManager.spriteManager.add(counterSprite2);
			GLSurfaceViewManager.spriteManager.add(counterSprite3);
			
		}

		// X is only shifted by the negated anchor-0 offset, while Y is scaled and then shifted by
		// the difference between the anchor-207 and anchor-0 offsets. With scale 1.25 and deltaY
		// 0, initY1 -310 gives -387.5, which the int cast truncates to -387.
		float scale = ScreenLayout.getScale();
		int deltaX = -ScreenLayout.getOffsetX(0);
		int deltaY = (ScreenLayout.getOffsetY(207) -
					  ScreenLayout.getOffsetY(0));
					  
		// 画面基準の座標計算
	    myPosX = initX1 + deltaX ;
	    myPosY = (int) (initY1 * scale) + deltaY;
	    oppPosX = initX2 + deltaX ;
	    oppPosY = (int) (initY2 * scale) + deltaY;
	    thirdPosX = initX4 + deltaX;
	    thirdPosY = (int) (initY4 * scale) + deltaY;
	    fourthPosX = initX5 + deltaX;
	    fourthPosY = (int) (initY5 * scale) + deltaY;
	    
	    setHeld(false);
	    setSlot5Held(false);
	    // setSlot5Held(false) leaves pendingSlot5 alone, so it is cleared here by hand.
	    pendingSlot5 = false;
	    setSlot6Held(false);
	    setChargeActive(false);
		
	    for (int i = 0; i < 4; i++) {
			remoteKeys[i] = 0;
			frameHistory[0][i] = 0;
			frameHistory[1][i] = 0;
		}
	    playerActive[0] = false;
		playerActive[1] = false;
		remoteFlag = false;
		
	}

	
	/**
	 * Sets only the flag; the image is left as it is.
	 */
	public static void setSpecialHeld(boolean held) {
		specialHeld = held;
	}

	
	/**
	 * Sets the three counter alphas at once, with no fade, and does nothing unless character
	 * change is 1, the same case in which createSprites built those sprites.
	 */
	public static void setCounterVisible(boolean enable) {
		// カウンター表示の切替
		if ( GameSave.getCharacterChange() == 1) {
			if (enable) {
				counterSprite1.alpha = 1.0f;
				counterSprite2.alpha = 1.0f;
				counterSprite3.alpha = 1.0f;
			} else {
				counterSprite1.alpha = 0f;
				counterSprite2.alpha = 0f;
				counterSprite3.alpha = 0f;
				
			}
		}
		
	}
	/**
	 * Returns true once the session has to end (link down, version mismatch in scene 2, or a
	 * flagged desync) after recording the reason and saving; otherwise copies the latest packet
	 * into recvBuffer and returns false.
	 */
	public static boolean receiveSyncData(){
	
		
		if( !BluetoothManager.isConnected()
				|| (!BluetoothManager.isVersionMatch() && AppFlags.currentScene == 2 )
				|| waitingForSync ) {
			// 受信完了
			if (connectState == 0) {
				if (!BluetoothManager.isVersionMatch()) {
					if (BluetoothManager.isConnected()) {
						BluetoothGameActivity.manager.sendDisconnect();
						connectState = 3;
					}
				} else if (waitingForSync
						&& AppFlags.currentScene == 3) {
					connectState = 4;
				} else if (!waitingForSync
						&& AppFlags.currentScene == 2) {
					connectState = 1;
				} else {
					connectState = 2;
				}
			}

			// Cleared so the flag does not carry over once the exit path has run.
			waitingForSync = false;

			AppFlags.setBackground(5);
			AppFlags.requestScene();

			if (AppFlags.currentScene == 3
					&& localPlayer == 1) {
		
				// The client in scene 3 copies the OpponentSync values into GameSave before
				// saveToPrefs stores them.
				GameSave.applySettings(OpponentSync.getSelectForceG(),
						OpponentSync.getSelectForceYR(),
						OpponentSync.getSelectForceB(),
						OpponentSync.getSelectForceP(),
						OpponentSync.getSkillLevelN(),
						OpponentSync.getSkillLevelG(),
						OpponentSync.getSkillLevelR(),
						OpponentSync.getSkillLevelB(),
						OpponentSync.getSkillLevelS());
			}	
			GameSave.saveToPrefs();

			return true;
		}else{
			// 受信出来ていなければ取得し続ける
			byte[] activeData = BluetoothGameActivity.manager.takeReceivedBytes();
			// The copy assumes takeReceivedBytes returns at least 32 bytes.
			for (int i = 0; i < 32 ; i++) {
				recvBuffer[i] = activeData[i];
			}
			if( AppFlags.currentScene == 3 ) {
				// Only scene 3 reads the peer's frame count and position; a 1 in byte 2 sets
				// remoteReady, which this method never clears.
				syncCount = ByteConverter.readInt(recvBuffer, 15);
				remoteCountA = ByteConverter.readInt(recvBuffer, 19);
				remoteCountB = ByteConverter.readInt(recvBuffer, 23);

				if( recvBuffer[2] == 1 ){
					GameState.remoteReady = true;
				}
			}
			return false;
		}
	}

	/**
	 * Prints the oldest row first (59 down to 0), one line per row prefixed with BD and
	 * localPlayer; the labels follow recordFrame's columns, with columns 16 and 17 under the
	 * SyncCount labels.
	 */
	public static void dumpFrames()
	{
		int i;
		for (i = 59; i >= 0; i--) {
			System.out.println("BD[" +
					localPlayer + "] " +
					"(myFrame:" + frameBuffer[i][0] + ") " +
					"(oppFrame:" + frameBuffer[i][1] + ") " +
					" MyPosX:" + frameBuffer[i][2] + 
					" MyPosY:" + frameBuffer[i][3] + 
					" OppPosX:" + frameBuffer[i][4] + 
					" OppPosY:" + frameBuffer[i][5] + 
					" | <1P> ("  + "SyncCount:" + frameBuffer[i][16] + ") " +
					"0:" + frameBuffer[i][6] + " " +
					"1:" + frameBuffer[i][7] + " " +
					"2:" + frameBuffer[i][8] + " " +
					"3:" + frameBuffer[i][9] + " " +
					"F:" + frameBuffer[i][10] + " " +
					"<2P> ("  + "SyncCount:" + frameBuffer[i][17] + ") " +
					"0:" + frameBuffer[i][11] + " " +
					"1:" + frameBuffer[i][12] + " " +
					"2:" + frameBuffer[i][13] + " " +
					"3:" + frameBuffer[i][14] + " " + 
					"F:" + frameBuffer[i][15] );
		}
	}
	

	/**
	 * スロット１の押下状態設定
	 * 
	 */
	public static void setSlot1Held(boolean held) 
	{
		// Only the flag; updateFrame fades the icon toward it and updateSpriteState snaps it.
		slot1Held = held;
	}
	
	/**
	 * スプライトステイタス更新  
	 */
	public static void updateSpriteState() 
	{
		//------------------------------------------------
		// スプライトステイタス更新（α値）
		//------------------------------------------------
		// スロット１
		if (slot1Held) {
			// Unlike updateFrame's stepped fade, this snaps each alpha straight to 0 or 1, and
			// each shadow follows only its slot's flag, ignoring the shadow flags.
			spriteSlot1.alpha = 1f;
			ghostSlot1.alpha = 1f;
		} else {
			spriteSlot1.alpha = 0f;
			ghostSlot1.alpha = 0f;
		}
		// スロット2
		if (slot2Held) {
			spriteSlot2.alpha = 1f;
			ghostSlot2.alpha = 1f;
		} else {
			spriteSlot2.alpha = 0f;
			ghostSlot2.alpha = 0f;
		}
		// スロット3
		if (slot3Held) {
			spriteSlot3.alpha = 1f;
			ghostSlot3.alpha = 1f;
		} else {
			spriteSlot3.alpha = 0f;
			ghostSlot3.alpha = 0f;
		}
		// スロット4
		if (slot4Held) {
			spriteSlot4.alpha = 1f;
			ghostSlot4.alpha = 1f;
		} else {
			spriteSlot4.alpha = 0f;
			ghostSlot4.alpha = 0f;
		}
		// スロット5
		if (slot5Held) {
			spriteSlot5.alpha = 1f;
			ghostSlot5.alpha = 1f;
		} else {
			spriteSlot5.alpha = 0f;
			ghostSlot5.alpha = 0f;
		}
		// スロット6
		if (slot6Held) {
			spriteSlot6.alpha = 1f;
			ghostSlot6.alpha = 1f;
		} else {
			spriteSlot6.alpha = 0f;
			ghostSlot6.alpha = 0f;
		}
		// 必殺
		if (specialHeld) {
			spriteSpecial.alpha = 1f;
		} else {
			spriteSpecial.alpha = 0f;
		}
	}

	/**
	 * スロット2の押下状態設定
	 * 
	 */
	public static void setSlot2Held(boolean held) 
	{
		slot2Held = held;
	}
	/**
	 * スロット3の押下状態設定
	 * 
	 */
	public static void setSlot3Held(boolean held) 
	{
		slot3Held = held;
	}
	/**
	 * スロット4の押下状態設定
	 * 
	 */
	public static void setSlot4Held(boolean held) 
	{
		slot4Held = held;
	}
	
	/**
	 * チャージ状態設定
	 * 
	 */
	public static void setChargeActive(boolean active) 
	{
		// Starting a charge restarts the cycle at 0, so the first update shows frame 1; stopping
		// keeps chargeFrame, and updateFrame hides the ring.
		chargeActive = active;
		
		if (chargeActive) {
			chargeFrame = 0;
		}
	}

	/**
	 * スロット5の押下状態設定
	 * 
	 */
	public static void setSlot5Held(boolean held) 
	{
		slot5Held = held;	
		// When slot 5 becomes held while a pending state is set, shadow 5 goes back to item 112
		// and the pending flag clears.
		if (slot5Held) 
		{
			if(pendingSlot5 ) {
				GLSurfaceViewManager.setImage(ghostSlot5, ItemTable.getItemId(112));
				pendingSlot5 = false;
			}
		}
	}


	/**
	 * スロット5
	 * 
	 */
	private static boolean pendingSlot5  = false;
	/**
	 * Shows item 113 on shadow 5 while pending and item 112 otherwise; ghostSlot5 must already
	 * exist from createSprites.
	 */
	public static void setPendingSlot5(boolean pending) {
		pendingSlot5 = pending;
		if (pendingSlot5) {
			GLSurfaceViewManager.setImage(ghostSlot5, ItemTable.getItemId(113));
		} else {
			GLSurfaceViewManager.setImage(ghostSlot5, ItemTable.getItemId(112));
		}
	}

	/**
	 * スロット6の押下状態設定
	 * 
	 */
	public static void setSlot6Held(boolean held) 
	{
		slot6Held = held;
	}
	
	/**
	 * 影の押下状態設定
	 * 
	 */
	public static void setGhostHeld(boolean held) 
	{
		
		// All six shadow flags are set together; a shadow still shows only where its slot's flag
		// is also set.
		ghost2Held = held;
		ghost3Held = held;
		ghost1Held = held;
		ghost4Held = held;
		ghost5Held = held;
		ghost6Held = held;
		
	}

}
