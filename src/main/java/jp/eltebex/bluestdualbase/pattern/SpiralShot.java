/*
 * Phase 1 places a yellow shot on the player with trackTarget set. Phase 2 sets speed (1200,
 * -1200), full scale and an image chosen by timer parity, then returns phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// プレイヤー位置に黄色の弾を生成し、trackTarget を立てて斜め方向の速度を与える弾幕パターン。
public class SpiralShot extends EntityManager{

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
				image = ImageIds.shotYellowA;

				scaleFactor = 0.5f;
				trackTarget=true;


			}break;
			case 2:
				// An even timer picks shotYellowA and an odd one picks shotYellowB, so timer 26
				// shows A and 27 shows B.
				if (timer % 2 == 0) {
					image = ImageIds.shotYellowA;
				} else {
					image = ImageIds.shotYellowB;
				}
				degree = 68;
				velocityX=1200;
				velocityY=-1200;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
