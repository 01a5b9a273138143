/*
 * Drives a looping frame animation through the static state, counter, image, scale, alpha and
 * hit-size fields inherited from BaseBehavior, set between beginUpdate(spr) and endUpdate(spr).
 * State 1 sets counter 5, frame 1, a 1.25 scale, 0.8 alpha and a 60 by 60 hit area. State 2 picks
 * a frame from the counter and sets state back to 1.
 */
package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Sprite;

/**
 * カウンタに応じてコマ画像を切り替えるアニメーション。
 */
public class AnimationBehavior extends BaseBehavior {

	public static void update(Sprite spr) {
		beginUpdate(spr);
        switch (state) {
        default:
            break;
        case 1:
            counter = 5;
            image = ImageIds.ANIM_FRAME_1;
            scale = 1.25f;
            alpha = 0.8f;
            hitWidth = 60;
            hitHeight = 60;
            
            break;
        case 2:
            // A counter of 0 or 1 reloads it to 9 and shows frame 1. A counter of 2 to 8 shows the
            // frame with that number, so counter 5 shows ANIM_FRAME_5. At 9 or above no branch
            // matches and the previous image stays.
            if (counter <= 1) {
                scale = 1.25f;
                counter = 9;
                image = ImageIds.ANIM_FRAME_1;
            } else if (counter == 2) {
                image = ImageIds.ANIM_FRAME_2;
            } else if (counter == 3) {
                image = ImageIds.ANIM_FRAME_3;
            } else if (counter == 4) {
                image = ImageIds.ANIM_FRAME_4;
            } else if (counter == 5) {
                image = ImageIds.ANIM_FRAME_5;
            } else if (counter == 6) {
                image = ImageIds.ANIM_FRAME_6;
            } else if (counter == 7) {
                image = ImageIds.ANIM_FRAME_7;
            } else if (counter == 8) {
                image = ImageIds.ANIM_FRAME_8;
            }
            hitWidth = 60;
            hitHeight = 60;
            // Always set back to 1, whatever the counter was.
            state = 1;
            break;
        }

		
		endUpdate(spr);
	}
}
