/*
 * Follows the same steps as SpiralShot without assigning trackTarget. Phase 1 places a yellow shot
 * on the player at half scale. Phase 2 sets speed (1200, -1200), full scale and a parity-chosen
 * image before returning phase to 1.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// SpiralShot と同構成で trackTarget を立てない弾幕パターン。
public class SpiralShotAlt extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{
				// The timer starts at 25 plus the small bonus read from the weapon and attack
				// arrays at index enemy.extraValue.
				timer = 25+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.shotYellowA;

				scaleFactor = 0.5f;


			}break;
			case 2:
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
