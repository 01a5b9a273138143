/*
 * Flies a sprite from its start to its own target, then into the red HUD gauge, and applies force
 * experience when it arrives. State 1 shows CHARGE_IMAGE fully transparent. In state 2, a counter
 * above 15 keeps the sprite hidden. From 15 to 11 it eases toward spr.targetX and targetY at full
 * opacity, and from 10 to 1 it eases toward HudLayer.redEndX and redEndY while fading. On the step
 * where counter is 1, it updates experience, may raise the weapon level, and subtracts one from
 * GameState.busyCount.
 */
package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.data.ItemTable;
import jp.eltebex.bluestdualbase.data.Scroller;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.battle.HudLayer;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.estive.android.gl.ScreenInfo;

/**
 * 目標位置からゲージ位置へ移動し、到達時に経験値を反映する。
 */
public class MoveToTargetBehavior extends BaseBehavior {

	public static void update(Sprite spr) {
		beginUpdate(spr);
		
        switch (state) {
        default:
            break;
        case 1:
        	image = ImageIds.CHARGE_IMAGE;
        	alpha = 0.0f;
            break;
        case 2:
        {
        	image = ImageIds.CHARGE_IMAGE;
    		if (counter <= 15) {
    			// Movement only happens while BattleScene.timer[0] is 0 or below, or on a
    			// multiplayer host. Otherwise counter is raised by one instead.
    			if (BattleScene.timer[0] <= 0 || AppFlags.multiplayerHost) {
    				if (counter >= 1) {
                        int hscy = (ScreenInfo.getScreenHeight() - ScreenInfo.getViewHeight()) / 2;
                        int brx, bry;
                        // Counters 1 to 10 aim at the red HUD point, offset 24 pixels up and left
                        // and shifted by hscy. Counters 11 to 15 aim at the sprite's own target.
                        if (counter <= 10) {
                            brx = HudLayer.redEndX - 24;
                            bry = HudLayer.redEndY - 24 - hscy;
                            // Alpha is taken from spr.fade minus 0.1, so a fade of 0.5 gives 0.4.
                            // With fade at 0 or below, alpha is left as set.
                            if (spr.fade > 0.0f)
                                alpha = spr.fade - 0.1f;
                        } else {
                            brx = spr.targetX;
                            bry = spr.targetY;
                            alpha = 1.0f;
                        }
                        // Same easing as ChargeBehavior: a quarter of the x gap and a third of the
                        // y gap per step.
                        spr.x = (spr.x * 3 + brx) / 4;
                        spr.y = (spr.y * 2 + bry) / 3;
                        if (counter == 1) {
                            MessageQueue.setVolume(32, 1.0f);
                            // A level-up is detected when Scroller.updateScroll moves the
                            // ten-thousands part of the red force experience. Going from 19500 to
                            // 20300 changes 1 to 2, so level = (2 - 1) * 4 + 2 = 6.
                            int oldlevel = GameSave.getForceExpRed();
                            Scroller.updateScroll(GameState.weaponType[0]);
                            int newlevel = GameSave.getForceExpRed();
                            if (oldlevel / 10000 != newlevel / 10000) {
                                int level = (newlevel / 10000 - 1) * 4 + 2;
                                int itemid = ItemTable.getItemId(level);
                                // Four sprites spawn at (135, 35) with part.yOffset 105, and types
                                // 26 and 29 take the item's image.
                                Sprite s = GameState.spawnSprite(26, 135, 35, null);
                                s.part.yOffset = 105;
                                s.image = itemid;
                                s = GameState.spawnSprite(29, 135, 35, null);
                                s.part.yOffset = 105;
                                s.image = itemid;
                                GameState.spawnSprite(23, 135, 35, null).part.yOffset = 105;
                                GameState.spawnSprite(25, 135, 35, null).part.yOffset = 105;
                                // Only slot 2 changes. The save gets the new level with slot 1,
                                // slot 3 and the weapon type unchanged.
                                GameState.weaponSlot2[0] = level;
                                GameSave.setSelectForce(
                                        GameState.weaponSlot1[0],
                                        level,
                                        GameState.weaponSlot3[0],
                                        GameState.weaponType[0]);
                            }
                            brx += 24;
                            bry += 24;
                            GameState.spawnSprite(13, brx - 200, bry - 200, null);
                            alpha = 0.0f;
                            // Runs once per sprite, on the counter-1 step, as the matching
                            // decrement of the per-sprite busyCount increment.
                            GameState.busyCount--;
                        }
    				}
    			} else {
    				counter++;
    			}
    		} else {
    			// Counters above 15 keep the sprite invisible.
    			alpha = 0.0f;
    		}
        	state = 1;
        }
            break;
        }

		endUpdate(spr);
	}
}
