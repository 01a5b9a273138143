/*
 * Phase 1 places a red shot on the player with a timer of 25 plus the small bonus. Phase 2 sets
 * speed (1200, 1200), full scale and a parity-chosen image, then returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤー位置に赤い弾を生成し、斜め方向の速度を与える弾幕パターン。
public class WideShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer = 25+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.shotRedA;

				scaleFactor = 0.5f;


			}break;
			case 2:
				// An even timer shows shotRedA and an odd one shows shotRedB, so timer 28 shows A.
				if (timer % 2 == 0) {
					image = ImageIds.shotRedA;
				} else {
					image = ImageIds.shotRedB;
				}
				degree = 68;
				velocityX=1200;
				velocityY=1200;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
