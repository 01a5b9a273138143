/*
 * Phase 1 places a laser 60 away from the player's facing side and 1200 less in y, with a timer of
 * 60 plus the bonus. Phase 2 sets vertical speed 3200 and returns phase to 1. Phase 101 sets
 * laserB, timer 30, speed (0, 3000) and bulletKind 38. Phase 102 zeroes the speed, flips laserB
 * and laserC by timer parity and returns to 101.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤーから向きと逆側へ60、縦へ-1200ずらした位置にレーザー弾を生成する弾幕パターン。
public class SweepShotLeft extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer = 60+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				// A player at (1000, 2000) facing right gives (940, 800).
				posX = player.posX + (player.facingLeft ? 60 : -60);
				posY = player.posY - 1200;
				image = ImageIds.laserA;


			}break;
			case 2:
				image = ImageIds.laserA;
				degree = 91;
				velocityY=3200;
				scaleFactor=0.8f;

				phase=1;
				break;
			case 101:
				image = ImageIds.laserB;
				timer=30;
				velocityX=0;
				velocityY=3000;
				bulletKind=38;
				break;
			case 102:
				if (timer % 2 == 0) {
					image = ImageIds.laserC;
				} else {
					image = ImageIds.laserB;
				}
				degree = 91;
				phase = 101;
				velocityX=0;
				velocityY=0;
				scaleFactor=0.8f;
				break;

		}

		finish(enemy);

	}

}
