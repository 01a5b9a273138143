/*
 * Moves a sprite toward the left damage gauge and heals the player when it arrives. State 1 sets
 * counter 15. State 2 steps the sprite toward a point 24 pixels up and left of
 * ActionExecutor.leftDamageEnd and leftDamageTop while counter is at least 1. On the step where
 * counter is 1, it heals player1, and player2 on a host, using ScoreRules.getLevelRate. Healing
 * player1 also spawns sprite 13 and hides this sprite.
 */
package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.estive.android.gl.ScreenInfo;

/**
 * ゲージ位置へ移動し、到達時にHPを回復する。
 */
public class ChargeBehavior extends BaseBehavior {

	public static void update(Sprite spr) {
		beginUpdate(spr);
        switch (state) {
        default:
            break;
        case 1:
        	counter = 15;
            image = ImageIds.CHARGE_IMAGE_2;
            break;
        case 2:
        {
            image = ImageIds.CHARGE_IMAGE_2;
            if (counter >= 1) {
                // Half the vertical gap between screen height and view height. It is subtracted so
                // the gauge point matches the sprite's y coordinates.
                int hscy = (ScreenInfo.getScreenHeight() - ScreenInfo.getViewHeight()) / 2;
                int brx = ActionExecutor.leftDamageEnd - 24;
                int bry = ActionExecutor.leftDamageTop - 24 - hscy;
                // Easing: x closes a quarter of the remaining gap each step and y closes a third.
                // With x=100 and brx=20, x becomes (300+20)/4 = 80.
                spr.x = (spr.x * 3 + brx) / 4;
                spr.y = (spr.y * 2 + bry) / 3;
                BattleUnit bu0 = GameState.player1;
                BattleUnit bu1 = GameState.player2;
                // The heal runs once, on the step where counter equals 1.
                if (counter == 1) {
                    if (bu0.gauge > 0) {
                        int rate = ScoreRules.getLevelRate(
                                GameState.weaponType[0],
                                GameState.playerAttack[0]);
                        if (bu0.hp != bu0.maxHp) {
                            // Integer math truncates. A rate of 37 heals 740/100 = 7. A unit
                            // already at maxHp is skipped, and overshoot is clamped to maxHp.
                            bu0.hp += rate * 20 / 100;
                            if (bu0.hp > bu0.maxHp)
                                bu0.hp = bu0.maxHp;
                        }
                        // Undoes the 24-pixel offset, so sprite 13 spawns 200 pixels up and left
                        // of the gauge point itself.
                        brx += 24;
                        bry += 24;
                        GameState.spawnSprite(13, brx - 200, bry - 200, null);
                        alpha = 0.0f;
                    }
                    // Player2 is healed only on a host. No extra sprite is spawned for it, and
                    // alpha is not changed there.
                    if (AppFlags.multiplayerHost) {
                        if (bu1.gauge > 0) {
                            int rate = ScoreRules.getLevelRate(
                                    GameState.weaponType[1],
                                    GameState.playerAttack[1]);
                            if (bu1.hp != bu1.maxHp) {
                                bu1.hp += rate * 20 / 100;
                                if (bu1.hp > bu1.maxHp)
                                    bu1.hp = bu1.maxHp;
                            }
                        }
                    }
                }
            }
            // Set back to 1 on every pass through state 2.
            state = 1;
            break;
        }
        }
		endUpdate(spr);
	}
}
