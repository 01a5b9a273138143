/*
 * Phase 1 places a white bullet 30 toward the player's facing side and 30 added to y, with a fixed
 * timer of 14 and no bonus. Phase 2 sets horizontal speed 2400 and returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;

// プレイヤーの向いている側に白い弾を生成し、横方向の速度を与える弾幕パターン。
public class OrbitShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				timer = 14;

				// A player at x 500 gives 470 when facing left and 530 when facing right.
				posX = player.posX + (player.facingLeft ? -30 : 30);
				posY = player.posY + 30;
				image = ImageIds.bulletWhiteA;

				scaleFactor = 0.4f;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.bulletWhiteB;
				} else {
					image = ImageIds.bulletWhiteA;
				}
				degree = 86;
				velocityX=2400;
				scaleFactor=0.8f;

				phase=1;
				break;
		}

		finish(enemy);

	}

}
