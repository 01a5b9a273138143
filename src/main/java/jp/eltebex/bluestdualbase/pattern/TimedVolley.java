/*
 * Alternates markerA and markerB over phases 1 to 4, sets bulletKind 47 in phase 1 and sets
 * reverse in phase 4. Nothing here changes phase, and any other phase only reaches finish(enemy).
 */
package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;

// マーカー画像を切り替え、フェーズ4で reverse を立てる弾幕パターン。
public class TimedVolley extends EntityManager{

	/**
	 * 現在のフェーズに応じて弾の状態を設定する。
	 *
	 * @param enemy 弾幕パターンを持つ敵インスタンス
	 */
	public static void runPattern(Enemy enemy) {
		setThis(enemy);
		switch (phase) {
			case 1:{

				bulletKind=47;
				image = ImageIds.markerA;
			}break;
			case 2:
				image = ImageIds.markerB;
				break;
			case 3:
				image = ImageIds.markerA;
				break;
			case 4:
				image = ImageIds.markerB;
				reverse=true;
				break;
		}

		finish(enemy);

	}

}
