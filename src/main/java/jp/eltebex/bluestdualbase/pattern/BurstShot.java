/*
 * Runs two chains of phases. Phases 1 and 2 place a ball on the player with speed (1200, 1000) and
 * flip its image by timer parity. Phases 101 to 103 switch to flash images and bulletKind 38, and
 * phase 103 stops the bullet.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;

// プレイヤー位置に弾を生成し、フェーズ101以降は別の画像と速度で動かす弾幕パターン。
public class BurstShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer=60;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.ballA;
				velocityX=1200;
				velocityY=1000;
			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.ballA;
				} else {
					image = ImageIds.ballB;
				}
				degree = 84;
				scaleFactor=0.8f;
				phase=1;
				break;
			case 101:
				bulletKind=38;
				image = ImageIds.flashA;
				timer=60;
				velocityX=0;
				velocityY=3000;

				break;
			case 102:
				image = ImageIds.flashA;
				break;
			case 103:
				if (timer % 2 == 0) {
					image = ImageIds.flashB;
				} else {
					image = ImageIds.flashC;
				}
				degree = 84;
				// Sends the chain back to 102, which only resets the image, so the timer and speed
				// setup in 101 is not rerun from here.
				phase = 102;
				velocityX=0;
				velocityY=0;
				scaleFactor=0.8f;
				break;
		}

		finish(enemy);

	}

}
