/*
 * Matches HomingShot step for step but never assigns trackTarget, so phase 1 only sets timer,
 * bulletKind, position, image and half scale.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;

// HomingShot と同構成で trackTarget を立てない弾幕パターン。
public class HomingShotAlt extends EntityManager{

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
				// enemy.extraValue. An extraValue outside those arrays throws
				// ArrayIndexOutOfBoundsException.
				timer = 25+ ScoreRules.getSmallBonus(GameState.weaponType[enemy.extraValue], GameState.playerAttack[enemy.extraValue]);

				bulletKind=8;
				posX = player.posX;
				posY = player.posY;
				image = ImageIds.shotGreenA;

				scaleFactor = 0.5f;


			}break;
			case 2:
				if (timer % 2 == 0) {
					image = ImageIds.shotGreenA;
				} else {
					image = ImageIds.shotGreenB;
				}
				degree = 68;
				velocityX=1800;
				scaleFactor=1.0f;
				phase=1;
				break;
		}

		finish(enemy);

	}

}
