/*
 * Keeps a sprite shown at 1.25 scale and 0.8 alpha with its own image and a 40 by 40 hit area.
 * State 1 sets counter 10, and state 2 sets state back to 1.
 */
package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.actor.Sprite;

/**
 * カウンタを周期的に戻し、拡大・半透明の表示を維持する。
 */
public class SpeedUpBehavior extends BaseBehavior {

	public static void update(Sprite spr) {
		beginUpdate(spr);
        switch (state) {
        default:
            break;
        case 1:
            counter = 10;
            image = spr.image;
            scale = 1.25f;
            alpha = 0.8f;
            hitWidth = 40;
            hitHeight = 40;
            break;
        case 2:
            image = spr.image;
            // A counter of 2 or less is reloaded to 8 and scale is set to 1.25 again. Higher
            // counters pass through unchanged.
            if (counter <= 2) {
                scale = 1.25f;
                counter = 8;
            }
            hitWidth = 40;
            hitHeight = 40;
            state = 1;
            break;
        }
		endUpdate(spr);
	}
}
