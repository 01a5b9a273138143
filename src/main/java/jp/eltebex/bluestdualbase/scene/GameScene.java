/*
 * Runs the title menu scene: onLoad prepares sound, bonus and sync state; onEnter builds the
 * scrolling layers, resets slot flags, picks a transition mode from the previous one and drops any
 * Bluetooth link; onUpdate then drives everything frame by frame. Each frame handles at most one
 * pending Bonus entry, runs one-shot steps keyed to frameCount, scrolls the layers, and while
 * phase is 0xffff reads menu input. Once a Bluetooth link appears, phase becomes a 20-frame
 * countdown that ends by requesting the next scene, and onFinish releases sound and prepares the
 * following scene.
 */
package jp.eltebex.bluestdualbase.scene;

import android.widget.Toast;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.h.render.WaveRenderer;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.BonusEntry;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.ResourceLoader;
import jp.eltebex.bluestdualbase.save.SaveData;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.gl.Effects;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.input.KeyInput;
import jp.eltebex.estive.android.input.TouchInput;
import jp.eltebex.estive.android.service.ServiceConfig;

public class GameScene extends jp.eltebex.estive.android.Scene {

	// work
	private static boolean linked = false;
	/**
	 * 0xffff marks the idle menu; any other value is a frame countdown decremented in onUpdate
	 * until the scene change is requested at zero or below.
	 */
	private static int phase;
	/**
	 * Frames since onEnter; one-shot steps fire when it equals 1, 10 and 30, and input is read
	 * only after it passes 15.
	 */
	private static int frameCount;

	// sprite
	jp.eltebex.estive.android.gl.sprite.Sprite scrollBack1;
	jp.eltebex.estive.android.gl.sprite.Sprite scrollBack2;
	jp.eltebex.estive.android.gl.sprite.Sprite scrollMid1;
	jp.eltebex.estive.android.gl.sprite.Sprite scrollMid2;
	jp.eltebex.estive.android.gl.sprite.Sprite scrollFront1;
	jp.eltebex.estive.android.gl.sprite.Sprite scrollFront2;
	jp.eltebex.estive.android.gl.sprite.Sprite logo;
	WaveRenderer backdrop;
	jp.eltebex.estive.android.gl.sprite.Sprite menuIcon;

	private static void setPhase(int value) {
		phase = value;
	}

	/**
	 * Resets the wave sprite's fields, loads its texture, then reads width and height only after
	 * the texture and repeat are set, so the vertex arrays use the loaded size; for a 480x64
	 * sprite vertX becomes {0, 64, 480, -64}.
	 */
	public static void initSprite(WaveRenderer sprite, int imageID) {
		sprite.period = 70;
		sprite.waveX = 0;
		sprite.waveY = 0;
		sprite.flipped = false;
		sprite.scale = 1f;
		sprite.texture = GLSurfaceViewManager.loadTexture(imageID);
		sprite.setRepeat(1, 1);
		int w = sprite.width;
		int h = sprite.height;
		sprite.mirrorX = false;
		sprite.mirrorY = false;
		sprite.vertX[0] = 0; sprite.vertX[1] = h;  sprite.vertX[2] = w;  sprite.vertX[3] = -h;
		sprite.vertY[0] = w; sprite.vertY[1] = h;  sprite.vertY[2] = -w; sprite.vertY[3] = -h;
		sprite.offset = 0;

		GLSurfaceViewManager.spriteList.add(sprite);
	}

	@Override
	public void onLoad() {
		// The music runs on after a load (the intro) and is stopped otherwise.
		if (!GameSave.isLoaded()) {
			MessageQueue.stopAndReset();
		}
		MessageQueue.loadMenuSounds();
		Bonus.init();
		BattleSync.reset();
		ResourceLoader.begin(true);
		ScreenTransition.onIdle();
		backdrop = new WaveRenderer();
		GLSurfaceViewManager.loading = false;
	}

	@Override
	public void onEnter() {
		// Puts the scene in the idle menu phase before the first update.
		phase = 0xffff;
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

		// Each parallax layer starts at x = -480, y = 305; onUpdate moves it right and wraps it
		// back by 480 once x reaches 0.
		scrollBack1 = GLSurfaceViewManager.createSprite(100, ImageIds.IMG_BACK_1, 0, 0, 1, 2, 1.0f);
		scrollBack1.y = 305;
		scrollBack1.x = -480;

		GLSurfaceViewManager.spriteList.add(scrollBack1);
		scrollBack2 = GLSurfaceViewManager.createSprite(100, ImageIds.IMG_BACK_2, 1012 / 2, 0, 1, 2, 1.0f);
		scrollBack2.y = 305;
		scrollBack2.x = -480;
		GLSurfaceViewManager.spriteList.add(scrollBack2);
		scrollMid1 = GLSurfaceViewManager.createSprite(80, ImageIds.IMG_MID, 0, 0, 1, 2, 1.0f);
		scrollMid1.y = 305;
		scrollMid1.x = -480;
		GLSurfaceViewManager.spriteList.add(scrollMid1);
		scrollMid2 = GLSurfaceViewManager.createSprite(80, ImageIds.IMG_FRONT, 1012 / 2, 0, 1, 2, 1.0f);
		scrollMid2.y = 305;
		scrollMid2.x = -480;
		GLSurfaceViewManager.spriteList.add(scrollMid2);
		scrollFront1 = GLSurfaceViewManager.createSprite(80, ImageIds.IMG_MID, 0, 0, 1, 2, 1.0f);
		scrollFront1.y = 305;
		scrollFront1.x = -480;
		GLSurfaceViewManager.spriteList.add(scrollFront1);
		scrollFront2 = GLSurfaceViewManager.createSprite(80, ImageIds.IMG_FRONT, 1012 / 2, 0, 1, 2, 1.0f);
		scrollFront2.y = 305;
		scrollFront2.x = -480;
		GLSurfaceViewManager.spriteList.add(scrollFront2);

		logo = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_LOGO, 0, 50, 1, 1, 1.0f);
		GLSurfaceViewManager.spriteList.add(logo);

		initSprite(backdrop, ImageIds.IMG_BACKDROP);
		backdrop.y = 305;

		menuIcon = GLSurfaceViewManager.createSprite(50, ImageIds.IMG_MENU, 480, 306 + 64, 1, 1, 1.0f);
		GLSurfaceViewManager.spriteList.add(menuIcon);

		// The transition mode depends on the previous mode: 11 gives 21, 14 gives 24, anything
		// else gives 20.
		if (ScreenTransition.getLastMode() == 11) {
			ScreenTransition.setMode(30, 21);
		} else if (ScreenTransition.getLastMode() == 14) {
			ScreenTransition.setMode(30, 24);
		} else {
			ScreenTransition.setMode(30, 20);
		}
		ResourceLoader.load("title");
		ResourceLoader.finish();

		MessageQueue.releaseResources();

		// Any existing link is dropped and linked cleared, so a connection seen later in onUpdate
		// comes from matching started in this scene.
		if (BluetoothGameActivity.manager.isConnected()) {
			BluetoothGameActivity.manager.sendDisconnect();
		}

		linked = false;
		frameCount = 0;
	}

	@Override
	protected void onDraw() {
		Bonus.draw();
	}

	@Override
	public void onPause() {
		MessageQueue.enableGroup(1);
	}

	@Override
	public void onUpdate() {
		// While Bonus is busy the whole update is skipped, including scrolling, input and the
		// transition.
		if (Bonus.isBusy()) {
			return;
		}
		// At most one entry is taken per frame; an entry with active false, or any code other than
		// 80, 78, 1 and 74, falls through to the normal update.
		if (Bonus.hasPending()) {
			BonusEntry bonusEntry = Bonus.poll();
			switch (bonusEntry.code) {
			case 80:
				if (bonusEntry.active == true) {
					if (AppFlags.altPackage) {
						ServiceConfig.openUrl("https://play.google.com/store/apps/details?id=com.example.bluestcrest");
					} else {
						ServiceConfig.openUrl("https://play.google.com/store/apps/details?id=jp.example.bluestcrest");
					}
					ServiceConfig.close();
					return;
				}
				break;
			case 78:
				if (bonusEntry.active == true) {
					// Matching starts only when no link exists yet, with connectState cleared
					// first.
					if (!linked) {
						BattleSync.connectState = 0;
						BluetoothGameActivity.manager.startMatching();
					}
					return;
				}
				break;
			case 1:
				if (bonusEntry.active == true) {
					// Saves before closing so the close does not lose progress.
					GameSave.saveToPrefs();
					ServiceConfig.close();
					return;
				}
				break;
			case 74:
				if (bonusEntry.active == true) {
					GameSave.saveToPrefs();
					ServiceConfig.openUrl("http://studio.example/bluest/");
					ServiceConfig.close();
					return;
				}
				break;
			}
		}

		if (BluetoothGameActivity.manager.isConnected()) {
			linked = true;
		}
		frameCount++;
		// On the first frame the music carries on if a load set the loaded flag, which is then
		// cleared; otherwise the menu music starts with a 30 fade-in.
		if (frameCount == 1) {
			GLSurfaceViewManager.loading = false;

			if (GameSave.isLoaded()) {
				GameSave.setLoaded(false);
			} else {
				MessageQueue.playMenuBgm();
				MessageQueue.fadeIn(30);
			}
			MessageQueue.setVolume(40, 1.0f);
		}
		// At most one message is shown, checked in this order; each reported openMode or
		// connectState is reset to 0, state 1 is cleared silently, and Bonus becomes visible only
		// when nothing was reported.
		if (frameCount == 10) {
			if (SaveData.openMode == 1) {
				SaveData.openMode = 0;
				Toast.makeText(AppFlags.getContext(), "Bluest(ブルーエスト)からプレイデータを取得しました。", Toast.LENGTH_LONG).show();
			} else if (SaveData.openMode == 2) {
				SaveData.openMode = 0;
				Toast.makeText(AppFlags.getContext(), "プレイデータ取得の為、Bluest(ブルーエスト)のバージョンアップをお願いします。", Toast.LENGTH_LONG).show();
			} else if (BattleSync.connectState == 2) {
				BattleSync.connectState = 0;
				Toast.makeText(AppFlags.getContext(), "通信エラーが発生しました。(Bluetooth)", Toast.LENGTH_LONG).show();
			} else if (BattleSync.connectState == 4) {
				BattleSync.connectState = 0;
				Toast.makeText(AppFlags.getContext(), "通信エラーが発生しました。(Game)", Toast.LENGTH_LONG).show();
			} else if (BattleSync.connectState == 1) {
				BattleSync.connectState = 0;
			} else if (BattleSync.connectState == 3) {
				BattleSync.connectState = 0;
				Toast.makeText(AppFlags.getContext(), "通信相手とアプリバージョンが違います。アプリバージョンの統一をお願いします。", Toast.LENGTH_LONG).show();
			} else {
				Bonus.setVisible(true);
			}
		}
		if (frameCount == 30) {
			if (MovieLinks.showAds) {
				BattleSync.setSlot5Held(true);
			}
		}

		// Advances 2 per frame and stays in 0..479; for example 478 becomes 480 and wraps to 0.
		backdrop.offset += 2;
		if (backdrop.offset >= 480) {
			backdrop.offset -= 480;
		}

		// Back layers move 1 per frame, middle 2 and front 3, so from -480 they wrap after 480,
		// 240 and 160 frames.
		scrollBack1.x++;
		if (scrollBack1.x >= 0) {
			scrollBack1.x -= 480;
		}
		scrollBack2.x++;
		if (scrollBack2.x >= 0) {
			scrollBack2.x -= 480;
		}
		scrollMid1.x += 2;
		if (scrollMid1.x >= 0) {
			scrollMid1.x -= 480;
		}
		scrollMid2.x += 2;
		if (scrollMid2.x >= 0) {
			scrollMid2.x -= 480;
		}
		scrollFront1.x += 3;
		if (scrollFront1.x >= 0) {
			scrollFront1.x -= 480;
		}
		scrollFront2.x += 3;
		if (scrollFront2.x >= 0) {
			scrollFront2.x -= 480;
		}

		if (phase == 0xffff) {

			BattleSync.updateFrame(true);

			BattleSync.applyRemoteSlots(0, 0, 0, 114, 116, 115);
			// Once linked, phase becomes 20 and the music fades out over 20, matching the
			// countdown in the else branch.
			if (linked) {
				GameSave.setForceAutoRun(false);
				MessageQueue.setVolume(17, 1.0f);
				setPhase(20);
				MessageQueue.fadeOut(20);
				if (MovieLinks.showAds) {
					BattleSync.setSlot5Held(false);
				}
				ScreenTransition.setMode(20, 12);
			}

			// Each menu check needs the local player's first history entry to equal its code and
			// the second to be zero.
			if (frameCount > 15 && !ServiceConfig.isBusy()) {
				if (BattleSync.frameHistory[BattleSync.localPlayer][0] == 4 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0x00) {
					if (!linked) {
						MessageQueue.setVolume(17, 1.0f);
						Bonus.open(78);
					}
				}
				// Codes 5 and 6 and the touch area act only when TouchInput.isPremium() is true.
				if (TouchInput.isPremium() && BattleSync.frameHistory[BattleSync.localPlayer][0] == 5 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0x00) {
					MessageQueue.setVolume(17, 1.0f);
					Effects.playEffect();
				}
				if (TouchInput.isPremium() && BattleSync.frameHistory[BattleSync.localPlayer][0] == 6 && BattleSync.frameHistory[BattleSync.localPlayer][1] == 0x00) {
					MessageQueue.setVolume(14, 1.0f);
					Bonus.open(0x01);
				}
				// The hit area is 120 by 120 at 540, 370 in the scene's coordinates.
				if (TouchInput.isPremium() && TouchInput.isTouched(540, 370, 120, 120)) {
					MessageQueue.setVolume(17, 1.0f);
					ServiceConfig.openUrl("https://play.google.com/store/apps/details?id=jp.example.bluestcresttrial");
					ServiceConfig.close();
				}
				if (KeyInput.checked) {
					if (KeyInput.isValid()) {
						MessageQueue.setVolume(14, 1.0f);
						Bonus.open(0x01);
					}
				}
			}

		} else {

			BattleSync.updateFrame(false);

			// Counting from 20, the scene is requested on the 20th update after linking, when
			// phase reaches 0.
			phase--;
			if (phase <= 0) {
				GameSave.setOverwriteOnSave(false);
				GameSave.setMessageMode(false);
				AppFlags.setBackground(2);
				AppFlags.requestScene();
			}
		}

		// Runs on every update that was not cut short by a busy Bonus or an early return.
		ScreenTransition.update();
	}

	@Override
	public void onFinish() {
		// Sets the Bluetooth manager timeout to 15000 as the scene ends.
		MessageQueue.releaseAll();
		AppFlags.createScene();
		BluetoothGameActivity.manager.setTimeout(15000);
		GLSurfaceViewManager.loading = false;
	}
}
