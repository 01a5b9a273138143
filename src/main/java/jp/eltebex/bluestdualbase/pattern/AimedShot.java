/*
 * Places a bullet on the player in phase 1. Phase 2 sets vertical speed 1600, full scale and a
 * blue image chosen by timer parity, then returns phase to 1. Any other phase only reaches
 * finish(enemy).
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤー位置に青い弾を生成し、縦方向の速度を与える弾幕パターン。
public class AimedShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				// The timer starts at 25 plus the small bonus for the weapon and attack at index
				// enemy.extraValue, so a bonus of 3 gives 28.
				timer = 25+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.shotBlueA;

				scaleFactor = 0.5f;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.shotBlueA;
				} else {
					image = ImageIds.shotBlueB;
				}
				degree = 68;
				velocityY=1600;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
