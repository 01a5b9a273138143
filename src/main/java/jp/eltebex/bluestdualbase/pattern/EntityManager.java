/*
 * Holds one enemy's pattern state in static fields so that pattern code can work on plain
 * variables: setThis copies the enemy's values in and picks the next phase, the code between works
 * on the fields, and finish writes them back. Because every enemy shares these fields, each run
 * must be bracketed by setThis and finish for the same enemy, with no other enemy in between.
 * remove queues an enemy on GameState.leftEnemyList.
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * 弾幕パターンの基底クラス。パターンは static で、実行のたびに敵の値を読み込み、書き戻す。
 */
public class EntityManager {

	// フェーズ（実行ごとに 1 進む）、タイマー（実行ごとに 1 減り、0 で終了）
	protected static int phase;
	protected static int timer;
	protected static int posX;
	protected static int posY;
	protected static int velocityX;
	protected static int velocityY;
	protected static int image;
	protected static float scaleFactor;
	protected static int bulletKind;
	protected static int degree;
	// 発生元キャラ
	protected static BattleUnit player;
	protected static boolean trackTarget;
	protected static boolean mirror;
	protected static int startPosX;
	protected static int startPosY;
	protected static int rangeY;
	protected static int rotateKakuSa;
	protected static int kakuSa;
	protected static int maxCount;
	protected static boolean reverse;

	/**
	 * 敵の値を読み込み、フェーズを進める。
	 */
	protected static void setThis(Enemy enemy) {
		// A pattern queued by a wall or ground hit replaces the next phase.
		if (enemy.pendingState > 0) {
			// A queued state wins over the normal step and is cleared, so it applies only once;
			// e.g. pendingState 7 gives phase 7 whatever the frame was.
			phase = enemy.pendingState;
			enemy.pendingState = 0;
		} else {
			phase = enemy.frame + 1;
		}
		// Lifetime 1 becomes 0 here, so finish removes the enemy at the end of this run.
		timer = enemy.lifetime - 1;
		posX = enemy.posX;
		posY = enemy.posY;
		velocityX = enemy.speedX;
		velocityY = enemy.speedY;
		image = enemy.imageId;
		scaleFactor = enemy.scaleFactor;
		bulletKind = enemy.patternId;
		degree = enemy.orbitAngle;
		player = enemy.target;
		trackTarget = enemy.followsTarget;
		mirror = enemy.mirrorLocked;
		startPosX = enemy.centerX;
		startPosY = enemy.centerY;
		rangeY = enemy.orbitRadius;
		// The accelX value travels under this name, and finish writes it back to accelX.
		rotateKakuSa = enemy.accelX;
		kakuSa = enemy.kakuSa;
		maxCount = enemy.maxCount;
		reverse = enemy.reverse;
	}

	/**
	 * 敵に値を書き戻し、タイマーが切れたら削除する。
	 */
	protected static void finish(Enemy enemy) {
		enemy.frame = phase;
		enemy.lifetime = timer;
		enemy.posX = posX;
		enemy.posY = posY;
		enemy.speedX = velocityX;
		enemy.speedY = velocityY;
		enemy.scaleFactor = scaleFactor;
		enemy.patternId = bulletKind;
		enemy.orbitAngle = degree;
		enemy.followsTarget = trackTarget;
		enemy.mirrorLocked = mirror;
		enemy.centerX = startPosX;
		enemy.centerY = startPosY;
		enemy.orbitRadius = rangeY;
		enemy.accelX = rotateKakuSa;
		enemy.kakuSa = kakuSa;
		enemy.maxCount = maxCount;
		enemy.reverse = reverse;
		// The image is the only value that goes through GameState.setEnemyImage, and only when it
		// changed.
		if (image != enemy.imageId) {
			GameState.setEnemyImage(enemy, image);
		}
		// Removal comes after the write-back, so the enemy keeps its final values.
		if (timer <= 0) {
			enemy.removeWhenFinished();
		}
	}

	/**
	 * 敵を削除キューに入れる。
	 */
	public static void remove(Enemy enemy) {
		GameState.leftEnemyList.add(enemy);
	}
}
