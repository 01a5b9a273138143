/*
 * Phase 1 places a red shot 40 toward the player's facing side and 5 along y, with a timer of 20
 * plus the small bonus. Phase 2 sets speed (1800, 1000), full scale and a parity-chosen image,
 * then returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤーの向いている側に赤い弾を生成し、斜め方向の速度を与える弾幕パターン。
public class RingShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer = 20+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				// A player at x 500 gives 460 when facing left and 540 when facing right.
				posX = player.posX + (player.facingLeft ? -40 : 40);

				posY = player.posY + 5;
				image = ImageIds.shotRedA;

				scaleFactor = 0.5f;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.shotRedA;
				} else {
					image = ImageIds.shotRedB;
				}
				degree = 68;
				velocityX=1800;
				velocityY=1000;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
