/*
 * Runs the effect of an action code on a battle unit and reports whether it ran: 0 means nothing
 * happened, action 1 returns 1, and every other path that acts returns 2. Most cases first check
 * that the unit is a local player. Without AppFlags.multiplayerHost only GameState.player1 passes;
 * with it, player2 passes as well. The effects are sounds through MessageQueue, sprites spawned
 * with GameState.spawnSprite, save counters, stage-clear transitions and bonus opening. The burst
 * cases add one to GameState.busyCount for each spawned sprite, and MoveToTargetBehavior in this
 * document subtracts one from that same counter when its sprite arrives.
 */
package jp.eltebex.bluestdualbase.attack;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.battle.HudLayer;
import jp.eltebex.bluestdualbase.sound.MessageQueue;

/**
 * アクションコードに応じた処理を行う。
 */
public class AttackHandler {

    /**
     * Indexed directly by action code. Actions 17 to 32 map to 38 to 53 (always action + 21), and
     * indices 0 to 16 stay 0.
     */
    public static final int[] skillIds;

    static {
        // The length is 33 so that index 32, the highest action handled, is in bounds.
        skillIds = new int[33];
        skillIds[17] = 38;
        skillIds[18] = 39;
        skillIds[19] = 40;
        skillIds[20] = 41;
        skillIds[21] = 42;
        skillIds[22] = 43;
        skillIds[23] = 44;
        skillIds[24] = 45;
        skillIds[25] = 46;
        skillIds[26] = 47;
        skillIds[27] = 48;
        skillIds[28] = 49;
        skillIds[29] = 50;
        skillIds[30] = 51;
        skillIds[31] = 52;
        skillIds[32] = 53;
    }

    /**
     * @return  実行しなかった場合は0、実行した場合は1または2。
     */
    public static int applyAction(int source, int action, BattleUnit bu) {
        // Stays 0 when the action matches no case or the unit fails a case's guard.
        int r = 0;
        switch (action) {
        default:
            break;

        // The only case that returns 1, and it does not look at the unit at all.
        case 1:
            r = 1;
            break;

        case 2:
            // For example, on a non-host device a call with player2 skips this block and the
            // method returns 0. On a host the same call passes.
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                // Frames 401 to 499 skip the sound and the reset. r is still set to 2 whenever the
                // guard passes.
                if (bu.actionFrame <= 400 || bu.actionFrame >= 500) {
                    MessageQueue.setVolume(22, 1.0f);
                    // Only characters 21 to 24 in action 0 are deactivated and moved to frame 400.
                    // Other characters only get the sound.
                    if (bu.action == 0 && (
                            bu.characterId == 21 ||
                            bu.characterId == 22 ||
                            bu.characterId == 23 ||
                            bu.characterId == 24)) {
                        bu.active = false;
                        bu.actionFrame = 400;
                    }
                }
                r = 2;
            }
            break;

        // Same handling as action 2.
        case 3:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                if (bu.actionFrame <= 400 || bu.actionFrame >= 500) {
                    MessageQueue.setVolume(22, 1.0f);
                    if (bu.action == 0 && (
                            bu.characterId == 21 ||
                            bu.characterId == 22 ||
                            bu.characterId == 23 ||
                            bu.characterId == 24)) {
                        bu.active = false;
                        bu.actionFrame = 400;
                    }
                }
                r = 2;
            }
            break;

        case 4: {
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2 ) && AppFlags.multiplayerHost)) {
                // A unit already marked launched, or in frames 301 to 349, gets no sound or
                // launch. Setting launched below blocks a second launch until something clears the
                // flag.
                if ((bu.actionFrame <= 300 || bu.actionFrame >= 350) && bu.launched == false) {
                    MessageQueue.setVolume(2, 1.0f);
                    if (bu.characterId == 21 ||
                            bu.characterId == 22 ||
                            bu.characterId == 23 ||
                            bu.characterId == 24) {
                        // The negative velY points the same way as the posY - height offset used
                        // to spawn sprites above a unit.
                        bu.velX = 1800;
                        bu.velY = -4500;
                        bu.launched = true;
                        // A unit in action 1 restarts at frame 900, and any other unit restarts at
                        // frame 0.
                        if (bu.action == 1)
                            bu.actionFrame = 900;
                        else
                            bu.actionFrame = 0;
                    }
                }
                // 2 is returned even when the character is not one of 21 to 24 and nothing
                // launched.
                r = 2;
            }
        }
        break;

        case 8:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                MessageQueue.setVolume(30, 1.0f);
                // The angle steps by 45 degrees, so the eight sprites sit 120 pixels out, spread
                // evenly around a circle. The delays are
                // staggered from 15 to 22.
                for (int i = 0; i < 8; i++) {
                    // The +90 puts the first sprite straight along the sine axis. i=0 gives dx 0
                    // (the tiny cosine truncates) and dy 120. i=1 gives 135 degrees, so dx =
                    // (int)(-84.85) = -84, truncated toward zero.
                    double rad = Math.toRadians(i * 45 + 90);
                    int dx = (int)(Math.cos(rad) * 120.0);
                    int dy = (int)(Math.sin(rad) * 120.0);
                    // Each sprite starts 5 pixels beyond the unit's height from posY, the same
                    // spawn point the other cases use.
                    Sprite spr = GameState.spawnSprite(18, bu.posX, bu.posY - bu.height - 5, null);
                    // The target sits one third of the way from the HUD point to the unit. For
                    // example, bu.posX=30 and a reference of 300 give (30+600)/3 = 210.
                    spr.targetX = dx + (bu.posX + HudLayer.greenEndX * 2) / 3;
                    spr.targetY = dy + (bu.posY + HudLayer.greenEndY * 2) / 3;
                    spr.delay = 15 + i;
                    // Adds one per sprite, so one burst adds 8.
                    GameState.busyCount++;
                }
                r = 2;
            }
            break;

        case 9:
            // Same burst as action 8, with sprite type 19 aimed at redEndX and redEndY.
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                MessageQueue.setVolume(30, 1.0f);
                for (int i = 0; i < 8; i++) {
                    double rad = Math.toRadians(i * 45 + 90);
                    int dx = (int)(Math.cos(rad) * 120.0);
                    int dy = (int)(Math.sin(rad) * 120.0);
                    Sprite spr = GameState.spawnSprite(19, bu.posX, bu.posY - bu.height - 5, null);
                    spr.targetX = dx + (bu.posX + HudLayer.redEndX * 2) / 3;
                    spr.targetY = dy + (bu.posY + HudLayer.redEndY * 2) / 3;
                    spr.delay = 15 + i;
                    GameState.busyCount++;
                }
                r = 2;
            }
            break;

        case 10:
            // Same burst as action 8, with sprite type 20 aimed at blueEndX and blueEndY.
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                MessageQueue.setVolume(30, 1.0f);
                for (int i = 0; i < 8; i++) {
                    double rad = Math.toRadians(i * 45 + 90);
                    int dx = (int)(Math.cos(rad) * 120.0);
                    int dy = (int)(Math.sin(rad) * 120.0);
                    Sprite spr = GameState.spawnSprite(20, bu.posX, bu.posY - bu.height - 5, null);
                    spr.targetX = dx + (bu.posX + HudLayer.blueEndX * 2) / 3;
                    spr.targetY = dy + (bu.posY + HudLayer.blueEndY * 2) / 3;
                    spr.delay = 15 + i;
                    GameState.busyCount++;
                }
                r = 2;
            }
            break;

        case 11:
            // Unlike the other cases, this has no player guard. It depends only on character 19
            // and the boss state, and r stays 0.
            if (bu.characterId == 19) {
                if (GameState.getBossState() == 65535) {
                    MessageQueue.setVolume(33, 1.0f);
                    GameState.markStageCleared();
                    GameState.setCountdown(15);
                    // When round equals GameSave.getSelectedSkill(), the transition uses mode 12
                    // with 15 and music fades out. Otherwise it uses 12 with 10.
                    if (GameState.round == GameSave.getSelectedSkill()) {
                        ScreenTransition.setMode(12, 15);
                        MessageQueue.fadeOut(12);
                    } else {
                        ScreenTransition.setMode(12, 10);
                    }
                }
            }
            break;

        case 12:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                MessageQueue.setVolume(30, 1.0f);
                GameState.spawnSprite(12, bu.posX, bu.posY - bu.height - 5, null);
                // The same burst sound as actions 8 to 10, with one sprite of type 12, and the
                // save's force energy counter goes up by one.
                GameSave.incPlayForceEnergy();
                r = 2;
            }
            break;

        case 13:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                // Like action 12, but with sound 29, sprite 10 and the life energy counter.
                MessageQueue.setVolume(29, 1.0f);
                GameState.spawnSprite(10, bu.posX, bu.posY - bu.height - 5, null);
                GameSave.incPlayLifeEnergy();
                r = 2;
            }
            break;

        case 14:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                // Only a sound and sprite 5; no save counter changes.
                MessageQueue.setVolume(31, 1.0f);
                GameState.spawnSprite(5, bu.posX, bu.posY - bu.height - 5, null);
                r = 2;
            }
            break;

        case 16:
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                // Every path of this case leaves r at 0, so the caller sees 0 even when the stage
                // is cleared here.
                if (GameState.getBossState() == 65535) {
                    // In game mode 2 the stage is not marked cleared. The transition starts only
                    // while isSpecialReady() is false.
                    if (GameState.gameMode == 2) {
                        if (!GameState.isSpecialReady()) {
                            MessageQueue.setVolume(33, 1.0f);
                            GameState.setCountdown(15);
                            ScreenTransition.setMode(12, 10);
                        }
                    } else {
                        MessageQueue.setVolume(33, 1.0f);
                        GameState.markStageCleared();
                        GameState.setCountdown(15);
                        // Matches action 11, except that the non-final branch uses transition
                        // argument 16 instead of 10.
                        if (GameState.round == GameSave.getSelectedSkill()) {
                            ScreenTransition.setMode(12, 15);
                            MessageQueue.fadeOut(12);
                        } else {
                            ScreenTransition.setMode(12, 16);
                        }
                    }
                }
            }
            break;

        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
        case 32:
            // Each action from 17 to 32 opens the bonus at skillIds[action]; for example, action
            // 20 opens 41.
            if ((bu == GameState.player1 && !AppFlags.multiplayerHost) ||
                    ((bu == GameState.player1 ||
                    bu == GameState.player2) && AppFlags.multiplayerHost)) {
                if (GameState.getBossState() == 65535) {
                    MessageQueue.setVolume(29, 1.0f);
                    Bonus.open(skillIds[action]);
                    // 2 is returned only when the boss-state check also passes. A local player
                    // hitting this before then gets 0.
                    r = 2;
                }
            }
            break;

        }
        return r;
    }
}
