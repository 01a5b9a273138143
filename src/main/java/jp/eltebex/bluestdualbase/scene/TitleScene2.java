/*
 * Runs a title screen: onLoad prepares sound, the message bonus and sync state, and creates the
 * wave character. onEnter then builds the scrolling sprite pairs, the logo and the character, and
 * picks a transition mode from the last one. Each onUpdate, unless Bonus is busy, handles one
 * pending dialog result, scrolls the layers, and either reads input while countdown holds 65535 or
 * counts down to zero. At zero it writes save settings from the retry and new-game flags and the
 * stage counts, sets the background and requests the next scene. The four static fields carry this
 * state between calls and are reset in onEnter.
 */
package jp.eltebex.bluestdualbase.scene;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.h.render.WaveRenderer;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.BonusEntry;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.SaveData;
import jp.eltebex.bluestdualbase.save.ResourceLoader;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class TitleScene2 extends jp.eltebex.estive.android.Scene{
	/**
	 * Counts non-busy updates since onEnter: on 1 the music starts or a loaded state is cleared,
	 * on 30 slot 5 may be held, and input is read only after 15.
	 */
	private static int 			frameCount = 0;
	/**
	 * 65535 means waiting for input; any other value falls by one per update and the scene is left
	 * when it reaches zero, so a value of 20 leaves on the twentieth update.
	 */
	private static int 			countdown = 0;
	private static boolean		isNewGame = false;
	private static boolean		isRetry = false;
	Sprite 						cloudLayer1;
	Sprite 						cloudLayer2;
	Sprite 						groundLayer1;
	Sprite 						groundLayer2;
	Sprite 						bgLayer1;
	Sprite 						bgLayer2;
	Sprite 						titleLogo;
	WaveRenderer 				titleCharacter;
	
	private static void setCountdown(int value) { countdown = value; }
	
	/**
	 * Resets the renderer, binds the texture, then builds dx and dy from the width and height read
	 * after setStep; for a width of 256 and a height of 128, dx becomes {0,128,256,-128} and dy
	 * becomes {256,128,-256,-128}.
	 */
	public static void initSprite(WaveRenderer renderer, int texId)
	{
		final int intervalX;
		renderer.period = 70;
		renderer.scrollX = 0;
        renderer.scrollY = 0;
        renderer.wrap = false;
        renderer.scale = 1.f;
        renderer.texture = GLSurfaceViewManager.getTexture(texId);
        renderer.setStep(1, 1);
        intervalX = renderer.width;
        final int intervalY = renderer.height;
        renderer.loop = false;
        renderer.mirror = false;
        renderer.dx[0] = 0;
        renderer.dx[1] = intervalY;
        renderer.dx[2] = intervalX;
        renderer.dx[3] = -intervalY;
        renderer.dy[0] = intervalX;
        renderer.dy[1] = intervalY;
        renderer.dy[2] = -intervalX;
        renderer.dy[3] = -intervalY;
        renderer.offset = 0;
        // The renderer is added to the render list on each call.
        GLSurfaceViewManager.renderList.add(renderer);
        
        return;
	}
	
	@Override
	public void onLoad()
	{
		// キュー初期化
		if (!GameSave.isLoaded()) { MessageQueue.stopAndReset(); }
        MessageQueue.loadMenuSounds();
        // メッセージボーナス
        Bonus.init();
        BattleSync.reset();
        ResourceLoader.begin(true);
        ScreenTransition.onIdle();
        // onEnter passes this object to initSprite, so it must exist before onEnter runs.
        titleCharacter = new WaveRenderer();
        GLSurfaceViewManager.loading = false;
        
        return;
	}
	
	@Override
	public void onEnter()
	{
		// タイトル画面
		// カウントダウン
		setCountdown(65535);
        // メッセージボーナス
        Bonus.reset();
        BattleSync.createSprites();
        ScreenTransition.resetCounters();
        BattleSync.setSlot1Held(false);
        BattleSync.setSlot2Held(false);
        BattleSync.setSlot3Held(false);
        BattleSync.setSlot4Held(true);
        BattleSync.setChargeActive(true);
        BattleSync.setSlot6Held(true);
        BattleSync.setSlot5Held(false);
        // 背景
        final float scale = 1.f;
		// Each layer is a pair whose second sprite is taken from source x 506; all pairs start at
		// posY -480 and wrap by 480 in onUpdate.
		bgLayer1 = GLSurfaceViewManager.createSprite(100, ImageIds.TITLE_BG_1, 0, 0, 1, 2, scale);
		bgLayer1.posX = 305;
		bgLayer1.posY = -480;
		GLSurfaceViewManager.renderList.add(bgLayer1);
		bgLayer2 = GLSurfaceViewManager.createSprite(100, ImageIds.TITLE_BG_2, 506, 0, 1, 2, scale);
		bgLayer2.posX = 305;
		bgLayer2.posY = -480;
		GLSurfaceViewManager.renderList.add(bgLayer2);
        cloudLayer1 = GLSurfaceViewManager.createSprite(80, ImageIds.TITLE_SCROLL_1, 0, 0, 1, 2, scale);
        cloudLayer1.posX = 305;
        cloudLayer1.posY = -480;
        GLSurfaceViewManager.renderList.add(cloudLayer1);
        cloudLayer2 = GLSurfaceViewManager.createSprite(80, ImageIds.TITLE_SCROLL_2, 506, 0, 1, 2, scale);
        cloudLayer2.posX = 305;
        cloudLayer2.posY = -480;
        GLSurfaceViewManager.renderList.add(cloudLayer2);
        groundLayer1 = GLSurfaceViewManager.createSprite(80, ImageIds.TITLE_SCROLL_1, 0, 0, 1, 2, scale);
        groundLayer1.posX = 305;
        groundLayer1.posY = -480;
        GLSurfaceViewManager.renderList.add(groundLayer1);
        groundLayer2 = GLSurfaceViewManager.createSprite(80, ImageIds.TITLE_SCROLL_2, 506, 0, 1, 2, scale);
        groundLayer2.posX = 305;
        groundLayer2.posY = -480;
        GLSurfaceViewManager.renderList.add(groundLayer2);
        titleLogo = GLSurfaceViewManager.createSprite(50, ImageIds.TITLE_LOGO, 0, 30, 1, 1, 1.f);
        GLSurfaceViewManager.renderList.add(titleLogo);
        initSprite(titleCharacter, ImageIds.TITLE_CHARACTER);
        titleCharacter.posX = 305;
        // 画面遷移
		if (ScreenTransition.getLastMode() == 11)
		{
			ScreenTransition.setMode(30, 21);
		}
		else if (ScreenTransition.getLastMode() == 14)
		{
			
			ScreenTransition.setMode(30, 24);
		}
		else
		{
			ScreenTransition.setMode(30, 20);
		}
		ResourceLoader.load("title");
		ResourceLoader.finish();
		// キュー開始
        MessageQueue.releaseResources();
        // ニューゲーム
        isNewGame = false;
        isRetry = false;
        frameCount = 0;
        
        return;
	}
	
	@Override
	protected void onDraw() { Bonus.draw(); }
	
	@Override
	public void onPause() { MessageQueue.enableGroup(1); }
	
	@Override
	public void onUpdate()
	{
		// タイトル画面
		if (!Bonus.isBusy())
		{
			// メッセージを処理
			if (Bonus.hasPending())
			{
				// Only one message is taken per update; further ones wait for later updates.
				final BonusEntry message = Bonus.poll();
				
				switch(message.code)
				{
				case 1:
					// Returning here skips frame counting, scrolling and the transition update for
					// this update.
					if (message.active) { jp.eltebex.estive.android.service.ServiceConfig.finish(); return; }
					break;
				case 74:
					if (message.active) { jp.eltebex.estive.android.service.ServiceConfig.openUrl("http://game.example/"); jp.eltebex.estive.android.service.ServiceConfig.finish(); return; }
					break;
				// Retry loads stage data and starts a 20-update countdown with a 20-step fade, so
				// the scene leaves with the retry settings.
				case 75:
					if (message.active)
					{
						SaveData.loadStageData();
						isRetry = true;
						setCountdown(20);
						MessageQueue.fadeOut(20);
						if (MovieLinks.showAds) { BattleSync.setSlot5Held(false); }
						ScreenTransition.setMode(20, 10);
					}
					break;
				case 76:
					// Only isNewGame depends on the answer; the countdown and transition start
					// either way, so when it is not active the new-game settings are skipped at
					// zero and the plain first-time settings are used.
					if (message.active) { isNewGame = true; }
					setCountdown(20);
					MessageQueue.fadeOut(20);
					if (MovieLinks.showAds) { BattleSync.setSlot5Held(false); }
					ScreenTransition.setMode(20, 10);
					break;
				default:
					break;
				}
			}
			
			// フレームカウント
			frameCount++;
			if (frameCount == 1)
			{
				GLSurfaceViewManager.loading = false;
				if (GameSave.isLoaded()) { GameSave.setLoaded(false); }
				else { MessageQueue.playMenuBgm(); MessageQueue.fadeIn(30); }
			}
			if (frameCount == 30 && MovieLinks.showAds) { BattleSync.setSlot5Held(true); }
			
			// タイトルキャラクター
			titleCharacter.offset += 2;
			if (titleCharacter.offset >= 480) { titleCharacter.offset -= 480; }
			// 背景
			bgLayer1.posY++;
			// Backgrounds move 1, clouds 2 and ground 3 per update; a posY of -1 plus 1 reaches 0
			// and drops back to -480, which keeps every layer within -480 to -1.
			if (bgLayer1.posY >= 0) { bgLayer1.posY -= 480; }
			bgLayer2.posY++;
			if (bgLayer2.posY >= 0) { bgLayer2.posY -= 480; }
			cloudLayer1.posY += 2;
			if (cloudLayer1.posY >= 0) { cloudLayer1.posY -= 480; }
			cloudLayer2.posY += 2;
			if (cloudLayer2.posY >= 0) { cloudLayer2.posY -= 480; }
			groundLayer1.posY += 3;
			if (groundLayer1.posY >= 0) { groundLayer1.posY -= 480; }
			groundLayer2.posY += 3;
			if (groundLayer2.posY >= 0) { groundLayer2.posY -= 480; }
			// 待機中は入力を受け付ける
			if (countdown == 65535)
			{
				BattleSync.updateFrame(true);
				BattleSync.applyRemoteSlots(0, 0, 0, 114, 116, 115);
				
				// Input is ignored for the first 15 frames and while the service reports busy.
				if (frameCount > 15 && !jp.eltebex.estive.android.service.ServiceConfig.isBusy())
				{
					// Each action needs entry 0 of the local player's history to hold its value
					// and entry 1 to be 0.
					if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 4 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0)
					{
						GameSave.setForceAutoRun(false);
						MessageQueue.setVolume(17, 1.0f);
						// A player with no clear of stage 0 and exactly one stage open gets dialog
						// 76; anyone else starts a 20-update countdown at once.
						if (GameSave.getStageClearCount(0) == 0 && GameSave.getStageOpenCount() == 1)
						{
							Bonus.open(76);
						}
						else
						{
							setCountdown(20);
							MessageQueue.fadeOut(20);
							if (MovieLinks.showAds) { BattleSync.setSlot5Held(false); }
							ScreenTransition.setMode(20, 12);
						}
					}
					if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 5 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0)
					{
						MessageQueue.setVolume(17, 1.0f);
						jp.eltebex.estive.android.gl.GLCommand.run();
					}
					if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 6 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0)
					{
						MessageQueue.setVolume(14, 1.0f);
						Bonus.open(1);
					}
					if (jp.eltebex.estive.android.input.KeyInput.backKeyEnabled && jp.eltebex.estive.android.input.KeyInput.isBackPressed()) // バックボタン
					{
						MessageQueue.setVolume(14, 1.0f);
						Bonus.open(1);
					}
				}
			}
			else
			{
				// Any value other than 65535 means a choice was made, so sync runs with false and
				// no input is read.
				BattleSync.updateFrame(false);
				countdown--;
				if (countdown <= 0)
				{
					GameSave.setOverwriteOnSave(false);
					GameSave.setMessageMode(false);
					// Retry stores stage 0, message 0 and skill 3, saves, and uses background 3.
					if (isRetry)
					{
						GameSave.setMessageMode(true);
						GameSave.setPlayStage(0);
						GameSave.setSelectedMessage(0);
						GameSave.setSelectedSkill(3);
						GameSave.setStageIndex(GameSave.getSelectedMessage());
						GameSave.saveToPrefs();
						AppFlags.setBackground(3);
					}
					else if (GameSave.getStageClearCount(0) == 0 && GameSave.getStageOpenCount() == 1)
					{
						// For the same first-time player, a new game stores stage 0 with overwrite
						// on, message 1 and skill 5, while the other answer stores stage 1,
						// message 1 and skill 3.
						if (isNewGame)
						{
							GameSave.setPlayStage(0);
							GameSave.setOverwriteOnSave(true);
							GameSave.setSelectedMessage(1);
							GameSave.setSelectedSkill(5);
						}
						else
						{
							GameSave.setPlayStage(1);
							GameSave.setSelectedMessage(1);
							GameSave.setSelectedSkill(3);
						}
						GameSave.setStageIndex(GameSave.getSelectedMessage());
						GameSave.saveToPrefs();
						AppFlags.setBackground(3);
					}
					else { AppFlags.setBackground(2); }
					AppFlags.requestScene();
				}
			}
			// Runs on every non-busy update, whether the scene is waiting or counting down.
			ScreenTransition.update();
		}
		
		return;
	}
	
	@Override
	public void onFinish()
	{
		// Releases the queued sound resources before the next scene is created.
		MessageQueue.releaseAll();
		AppFlags.createScene();
        GLSurfaceViewManager.loading = false;
		
		return;
	}
}
