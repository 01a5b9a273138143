/*
 * Phase 1 places a purple shot on the player. Phase 2 gives it vertical speed -1600, the opposite
 * sign to AimedShot's, sets full scale, flips its image by timer parity and returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤー位置に紫の弾を生成し、負の縦方向速度を与える弾幕パターン。
public class ReverseShot extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				// The timer starts at 25 plus the small bonus for the slot at enemy.extraValue.
				timer = 25+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.shotPurpleA;

				scaleFactor = 0.5f;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.shotPurpleA;
				} else {
					image = ImageIds.shotPurpleB;
				}
				degree = 68;
				velocityY=-1600;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
