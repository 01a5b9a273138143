/*
 * Follows the same phase setup as ChaseShot except that kakuSa is 24 instead of -24. Phase 1 sets
 * mirror, rangeY, rotateKakuSa and a start point on the player. Phase 2 sets maxCount 8, flips the
 * image and returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// ChaseShot と同構成で角度差を正の向き (24) にした弾幕パターン。
public class ChaseShotMirror extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer = 32+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				mirror=true;
				rangeY=55;
				rotateKakuSa=180;
				startPosX = player.posX;
				startPosY = player.posY;
				image = ImageIds.ballB;

				scaleFactor = 0.3f;
				degree = 95;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.ballA;
				} else {
					image = ImageIds.ballB;
				}
				maxCount=8;
				kakuSa=24;
				// 0.8 に達するまで少しずつ拡大する
				if(enemy.scaleFactor<0.8f) {
					// Compares enemy.scaleFactor, not the inherited field. Once it is 0.8 or more,
					// this line is skipped and scaleFactor keeps its value.
					scaleFactor = enemy.scaleFactor + 0.02f;
				}
				degree = 95;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
