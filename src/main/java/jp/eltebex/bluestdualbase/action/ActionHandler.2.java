package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.save.GameSave;

/**
 * アクションコードごとにスプライト・速度・各種フラグを設定するクラス。
 */
public class ActionHandler extends BattleBase {

    // -----------------------------------------------------------------------
    // フラグ
    // -----------------------------------------------------------------------
    private static boolean menuMode;
    /**
     * Set true by several cases; applyAction never clears it.
     */
    private static boolean hitPending;
    /**
     * Set true only by 2209-2217; applyAction never clears it.
     */
    private static boolean defendFlag;
    /**
     * Set true by the holding steps 360, 393, 2119, 2129, 2138, 2218 and 2313; applyAction never
     * clears it.
     */
    private static boolean waitFlag;
    /** アクション 460 の繰り返し回数（15 回で打ち切り）。 */
    private static int attemptCount;
    /** アクション 501-510 の経過カウント（30 で 400 へ移行）。 */
    private static int counterC;

    // -----------------------------------------------------------------------
    // 静的設定
    // -----------------------------------------------------------------------
    /** GameState の配列に使う添字。 */
    public static int playerIndex = 0;
    /**
     * When true, 502-509 skip the state3, counterC and phase checks.
     */
    private static boolean autoMode = false;

    // -----------------------------------------------------------------------
    // メインメソッド
    // -----------------------------------------------------------------------

    /**
     * {@link #actionCode} に応じてゲージ補正・スプライト切り替え・
     * 移動量などのパラメータ設定を行う。
     *
     * @param unit 対象ユニット
     */
    public static void applyAction(BattleUnit unit) {
        // ゲージが上限未満なら少しずつ増やす
        int baseCharge = ScoreRules.getBaseScore(
                GameState.levels[playerIndex], GameState.kinds[playerIndex]);
        // Growth stops once the gauge reaches the base score for the current level and kind, and
        // also while GameState.stopGrowth is set.
        if (unit.gauge < baseCharge && !GameState.stopGrowth) {
            int rate = ScoreRules.getLevelRate(
                    GameState.levels[playerIndex], GameState.kinds[playerIndex]);
            // Integer division: rate 150 adds 3 per call, rate 75 adds 1, and any rate under 50
            // adds nothing.
            unit.gauge += (2 * rate) / 100;
            // Clamp so that a large step never leaves the gauge above baseCharge.
            if (unit.gauge > baseCharge) unit.gauge = baseCharge;
        }

        // アクションコード範囲でスプライトセットをまとめて設定（1000-1999）
        if (actionCode >= 1000 && actionCode <= 1999) {
            // This runs after gauge growth but before commitPending and the switch, so codes
            // 1000-1999 change only the sprite set.
            setSpriteSet(ImageIds.readyPose, ImageIds.presetPose2, ImageIds.presetPose3, ImageIds.presetPose4,
                         ImageIds.presetPose5, ImageIds.defaultPose, ImageIds.presetPose7, ImageIds.presetPose8);
            return;
        }

        // Codes below 600, including 0 and negative codes, commit pending HP before the switch.
        // Codes 600 and above leave it pending; codes 1000-1999 have already returned.
        if (actionCode == 0 || actionCode < 600) {
            ActionExecutor.commitPending(playerIndex);
        }

        // Every case except 6 and 7 returns. Those two break to the default-pose assignment after
        // the switch. Codes with no case return with sprite and movement untouched.
        switch (actionCode) {
            case 0:
                // The flipped branch uses the reverse pose when relativeX is negative, and it does
                // not set needsRefresh.
                if (flipped) {
                    if (relativeX < 0) spriteId = ImageIds.flippedReversePose;
                    else spriteId = ImageIds.flippedPose;
                } else {
                    needsRefresh = true;
                    if (isCounter) {
                        spriteId = ImageIds.defaultPose;
                        // A counter moves straight to code 5 instead of idling at 0.
                        actionCode = 5;
                    } else {
                        spriteId = ImageIds.standPose;
                    }
                }
                // Every path through case 0 reaches this point, so counterC is always cleared
                // before a new 501-510 run.
                GameState.startAction(playerIndex);
                counterC = 0;
                menuMode = true;
                return;

            case 6:
                // A positive eight bonus sends the unit back to 0. Either way, the break applies
                // the default pose after the switch.
                if (ScoreRules.getEightBonus(GameState.levels[playerIndex], GameState.kinds[playerIndex]) > 0) {
                    actionCode = 0;
                }
                break;

            case 7:
                break;

            case 8:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            case 51:
                spriteId = ImageIds.readyPose;
                actionCode = 0;
                return;

            case 151:
                spriteId = ImageIds.readyPose;
                return;
            case 152:
                spriteId = ImageIds.readyPose;
                reverse = true;
                return;
            case 153:
                spriteId = ImageIds.readyPose;
                return;
            case 154:
                spriteId = ImageIds.readyPose;
                actionCode = 0;
                return;

            case 201:
                spriteId = ImageIds.retreatPose1;
                // The retreat slows over 201-203, from -2500 to -1500. Codes 204-208 leave velX as
                // it is.
                velX = -2500;
                return;

            case 202:
                spriteId = ImageIds.retreatPose2;
                velX = -2000;
                return;
            case 203:
                spriteId = ImageIds.retreatPose2;
                velX = -1500;
                return;
            case 204:
            case 205:
            case 206:
                spriteId = ImageIds.retreatPose2;
                return;

            case 207:
                spriteId = ImageIds.retreatPose1;
                return;

            case 208:
                spriteId = ImageIds.defaultPose;
                return;

            case 209:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                // The left side switches to 150 only in phase 3, and the right side only in phase
                // 1. Otherwise the retreat ends at 0.
                if (isLeftSide) {
                    if (phase == 3) actionCode = 150;
                } else {
                    if (phase == 1) actionCode = 150;
                }
                return;

            case 251:
                // The dash speeds up over 251-253: 2000, 2500, then 3500.
                effectType = 32;
                spriteId = ImageIds.dashPose1;
                lockFlag = 1;
                velX = 2000;
                velY = 0;
                return;

            case 252:
                effectType = 32;
                spriteId = ImageIds.dashPose2;
                lockFlag = 1;
                velX = 2500;
                velY = 0;
                return;

            case 253:
                effectType = 32;
                spriteId = ImageIds.dashPose2;
                lockFlag = 1;
                velX = 3500;
                velY = 0;
                return;

            case 254:
                if (unit != null) GameState.playEffect(3, 3);
                spriteId = ImageIds.dashPose3;
                lockFlag = 1;
                velY = 0;
                // Reads as (left side and phase 1) or (right side and phase 3), since && binds
                // tighter than ||. The same mirrored test recurs in later cases.
                if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 255:
            case 256:
            case 257:
                spriteId = ImageIds.dashPose3;
                lockFlag = 1;
                velY = 0;
                if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 258:
                spriteId = ImageIds.dashPose2;
                return;

            case 259:
                spriteId = ImageIds.dashPose1;
                return;

            case 260:
                spriteId = ImageIds.dashPose1;
                actionCode = 0;
                return;

            case 301:
                if (unit != null) GameSave.incPlayJumpCount();
                animType = 2;
                spriteId = ImageIds.defaultPose;
                lockFlag = 1;
                // Phase 2 with subPhase 0 diverts the jump to 450.
                if (subPhase == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 302:
                spriteId = ImageIds.defaultPose;
                lockFlag = 1;
                if (subPhase == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 303:
                applyEffect(unit, false, true, false);
                spriteId = ImageIds.readyPose;
                hitPending = true;
                duration = 8;
                lockFlag = 1;
                // State 38 or 31 cancels into 400 and clears the counters. reverse is set only
                // when the state matches this side: 38 on the left, 31 on the right.
                if (BattleScene.state3[playerIndex] == 38 || BattleScene.state3[playerIndex] == 31) {
                    if (BattleScene.state3[playerIndex] == 38 && isLeftSide
                            || BattleScene.state3[playerIndex] == 31 && !isLeftSide) {
                        reverse = true;
                    }
                    actionCode = 400;
                    BattleScene.clearCounters();
                } else if (subPhase == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 304:
                applyEffect(unit, false, true, false);
                spriteId = ImageIds.flippedReversePose;
                hitPending = true;
                // The offset comes from the score rules, shifted 2500 lower: an offset of 1000
                // gives targetX -1500.
                targetX = ScoreRules.getTargetOffset(GameState.levels[playerIndex], GameState.kinds[playerIndex]) - 2500;
                duration = 8;
                lockFlag = 1;
                if (subPhase == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 305:
                applyEffect(unit, false, true, false);
                spriteId = ImageIds.flippedReversePose;
                menuMode = true;
                targetX = -1500;
                duration = 8;
                lockFlag = 1;
                return;

            case 306:
                applyEffect(unit, false, true, false);
                spriteId = ImageIds.flippedReversePose;
                menuMode = true;
                stunFlag = 1;
                // A relativeX below -500 repeats 305; otherwise the sequence ends at 0.
                if (relativeX < -500) {
                    actionCode = 305;
                } else {
                    actionCode = 0;
                }
                return;

            case 331:
                spriteId = ImageIds.flippedReversePose;
                velY = -3200;
                moving = true;
                actionCode = 400;
                return;

            case 351:
                spriteId = ImageIds.risePose1;
                return;

            case 352:
                spriteId = ImageIds.risePose2;
                return;

            case 353:
                spriteId = ImageIds.risePose4;
                velX = 1800;
                targetX = -2400;
                return;

            case 354:
                spriteId = ImageIds.risePose4;
                velX = 2400;
                targetX = -1200;
                return;

            case 355:
                spriteId = ImageIds.arcPose1;
                // A relativeX below -800 steps back to 354 and repeats its rise.
                if (relativeX < -800) actionCode = 354;
                return;

            case 356:
                spriteId = ImageIds.arcPose2;
                return;

            case 357:
                spriteId = ImageIds.arcPose3;
                return;

            case 358:
                spriteId = ImageIds.arcPose4;
                duration = 10;
                return;

            case 359:
                // While flipped, 359 drops back to 358 with arcPose5 and duration 11. The landing
                // code below therefore runs only when flipped is false.
                if (flipped) {
                    actionCode = 358;
                    spriteId = ImageIds.arcPose5;
                    duration = 11;
                    return;
                }
                spriteId = ImageIds.defaultPose;
                if (unit != null) GameState.showBanner(4, 3);
                if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 360:
                spriteId = ImageIds.defaultPose;
                waitFlag = true;
                return;

            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
                spriteId = ImageIds.defaultPose;
                return;

            case 366:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            case 381:
                spriteId = ImageIds.risePose1;
                velY = -300;
                return;

            case 382:
                spriteId = ImageIds.risePose2;
                velY = -600;
                return;

            case 383:
                animType = 26;
                spriteId = ImageIds.risePose4;
                velX = 800;
                velY = -1200;
                stunFlag = 1;
                return;

            case 384:
                spriteId = ImageIds.risePose4;
                velX = 1200;
                // From 383 to 389, velX climbs toward 2800 while velY goes -1200, -2400, -3200 and
                // then back toward 0. Codes 390 and 391 do not touch velY.
                velY = -2400;
                stunFlag = 1;
                return;

            case 385:
                spriteId = ImageIds.arcPose1;
                velX = 1600;
                velY = -3200;
                duration = 10;
                stunFlag = 1;
                return;

            case 386:
                spriteId = ImageIds.arcPose1;
                velX = 2400;
                velY = -2400;
                duration = 10;
                stunFlag = 1;
                return;

            case 387:
                spriteId = ImageIds.arcPose2;
                velX = 2800;
                velY = -1600;
                duration = 10;
                stunFlag = 1;
                return;

            case 388:
                spriteId = ImageIds.arcPose2;
                velX = 2800;
                velY = -1200;
                duration = 10;
                stunFlag = 1;
                return;

            case 389:
                spriteId = ImageIds.arcPose2;
                velX = 2800;
                velY = -800;
                duration = 10;
                stunFlag = 1;
                return;

            case 390:
                spriteId = ImageIds.arcPose3;
                velX = 2800;
                duration = 10;
                stunFlag = 1;
                return;

            case 391:
                spriteId = ImageIds.arcPose4;
                velX = 2800;
                duration = 10;
                stunFlag = 1;
                return;

            case 392:
                // Same as 359: while flipped, 392 steps back to 391 with arcPose5 and duration 11.
                if (flipped) {
                    actionCode = 391;
                    spriteId = ImageIds.arcPose5;
                    duration = 11;
                    stunFlag = 1;
                    return;
                }
                spriteId = ImageIds.defaultPose;
                if (unit != null) GameState.showBanner(4, 3);
                if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 393:
                spriteId = ImageIds.defaultPose;
                waitFlag = true;
                return;

            case 394:
            case 395:
            case 396:
                spriteId = ImageIds.defaultPose;
                return;

            case 397:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            case 401:
                if (unit != null) GameSave.incPlayDashCount();
                animType = 22;
                spriteId = ImageIds.rushPose;
                velX = 1200;
                velY = -600;
                moving = true;
                return;

            case 402:
            case 403:
            case 404:
                // The talk balloon is shown only when the unit is not flipped.
                if (!flipped) GameState.showTalk(unit, 78, ImageIds.rushBalloon);
                spriteId = ImageIds.rushPose;
                velX = 2400;
                velY = 0;
                moving = true;
                // An interruption moves to 406, whose branches handle the hit.
                if (interrupted) actionCode = 406;
                if (highlight) BattleScene.cursorY = 111;
                return;

            case 405:
            case 406:
                applyEffect(unit, true, false, true);
                spriteId = ImageIds.rushPose;
                needsRefresh = true;
                if (highlight) BattleScene.cursorY = 111;
                // Branch order matters. Interruption wins first, then the phase match for this
                // side, then state3 34/25 (to 380), then 40/42 (to 2000). Anything else slows to
                // velX 2000 and sets 406.
                if (interrupted) {
                    // States 20 and 21 divert to 800. Any other interruption knocks the unit to
                    // 420 with velY -3200 and velX -1200.
                    if (state == 21 || state == 20) {
                        actionCode = 800;
                    } else {
                        animType = 35;
                        velX = -1200;
                        velY = -3200;
                        actionCode = 420;
                        duration = 9;
                    }
                } else if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    velX = 6500;
                    // 406 drops back to 404 in the rush run, while 405 sets effectType 80 instead.
                    if (actionCode == 406) {
                        actionCode = 404;
                    } else {
                        effectType = 80;
                    }
                    if (!flipped) GameState.showTalk(unit, 78, ImageIds.rushBalloon);
                } else if (isLeftSide && BattleScene.state3[playerIndex] == 34
                        || !isLeftSide && BattleScene.state3[playerIndex] == 25) {
                    actionCode = 380;
                    lockFlag = 1;
                    BattleScene.clearCounters();
                } else if (isLeftSide && BattleScene.state3[playerIndex] == 40
                        || !isLeftSide && BattleScene.state3[playerIndex] == 42) {
                    animType = 36;
                    actionCode = 2000;
                    velX = 0;
                    velY = 0;
                    moving = true;
                    lockFlag = 1;
                    attackFlag = 1;
                    effectType = 3;
                    BattleScene.clearCounters();
                } else {
                    velX = 2000;
                    actionCode = 406;
                }
                return;

            case 407:
                applyEffect(unit, true, false, true);
                spriteId = ImageIds.rushPose;
                velX = 1600;
                needsRefresh = true;
                return;

            case 408:
                menuMode = true;
                if (flipped) {
                    spriteId = ImageIds.flippedPose;
                    actionCode = 407;
                    return;
                }
                // Outside ±100 the unit keeps moving via 407. Within that range it stands and
                // returns to 0.
                if (distance > 100 || distance < -100) {
                    spriteId = ImageIds.defaultPose;
                    actionCode = 407;
                    needsRefresh = true;
                    return;
                }
                spriteId = ImageIds.standPose;
                actionCode = 0;
                return;

            case 421:
                spriteId = ImageIds.flippedPose;
                // If not flipped, the code goes to 5. If flipped, it continues at 420, or at 450
                // in phase 2 with subPhase 0.
                if (!flipped) {
                    actionCode = 5;
                    return;
                }
                menuMode = true;
                actionCode = 420;
                if (highlight) BattleScene.cursorY = 106;
                if (phase == 2 && subPhase == 0) {
                    actionCode = 450;
                }
                return;

            case 451:
                if (unit != null) GameSave.incPlayHomingCount();
                effectType = 79;
                spriteId = ImageIds.risePose1;
                velX = 0;
                velY = 0;
                stunFlag = 1;
                moving = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 452:
                spriteId = ImageIds.risePose2;
                velY = 0;
                stunFlag = 1;
                moving = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 453:
                spriteId = ImageIds.risePose3;
                velY = 0;
                stunFlag = 1;
                moving = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 454:
                spriteId = ImageIds.risePose4;
                velY = 0;
                stunFlag = 1;
                moving = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 455:
                // Below 750 energy the hold chain starts at 458. At 750 or more the unit leaves
                // with code 480 and an upward velocity instead.
                if (GameState.energy[playerIndex] < 750) {
                    animType = 9;
                    GameState.marked[playerIndex] = true;
                    spriteId = ImageIds.holdPose1;
                    velY = 0;
                    // attemptCount is reset only here, on entry to the hold chain, so the
                    // 15-attempt limit in case 460 counts from this point.
                    attemptCount = 0;
                    stunFlag = 1;
                    moving = true;
                    actionCode = 458;
                    if (highlight) BattleScene.cursorY = 106;
                    return;
                }
                spriteId = ImageIds.flippedPose;
                velY = -1000;
                velX = 1500;
                actionCode = 480;
                return;

            case 459:
                GameState.marked[playerIndex] = true;
                spriteId = ImageIds.holdPose1;
                velY = 0;
                stunFlag = 1;
                moving = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 460: {
                GameState.marked[playerIndex] = true;
                // The hold continues while energy is at least 60 or charge is at least 15, fewer
                // than 15 attempts have been made, and the unit is not interrupted. Failing any of
                // these releases with releasePose and duration 7.
                if ((GameState.energy[playerIndex] >= 60
                                || GameState.charge[playerIndex] >= 15)
                        && attemptCount < 15 && !interrupted) {
                    effectType = 32;
                    spriteId = ImageIds.holdPose2;
                    stunFlag = 1;
                    moving = true;
                    actionCode = 459;
                    attemptCount++;

                    // ax measures aim from 20, at 100 speed units per step. Aim 30 gives ax 10 and
                    // velX 1000, and aim 12 gives ax -8 and velX -800. Aim 55 or more gives ax of
                    // at least 35, which caps velX at 3500; aim -15 or less caps it at -3500.
                    int ax = GameState.aim[playerIndex] - 20;
                    int p  = GameState.charge[playerIndex];
                    // 速度は ±3500 で頭打ち
                    if (ax >= 0) {
                        velX = (ax >= 35) ? 3500 : ax * 100;
                    } else {
                        velX = (ax <= -35) ? -3500 : ax * 100;
                    }
                    if (p > 0) {
                        // velY is charge times 100, capped at 3500 below. When velX sits at the
                        // +3500 cap, it is divided by ax/35 + 1 instead. That divisor is at least
                        // 2 there, because ax is at least 35: charge 20 with ax 40 gives 2000 / 2
                        // = 1000.
                        velY = (velX == 3500 || velX == 3500)
                             ? (p * 100) / (ax / 35 + 1) : p * 100;
                        if (velY > 3500) velY = 3500;
                    } else {
                        velY = 0;
                    }
                } else {
                    spriteId = ImageIds.releasePose;
                    duration = 7;
                    stunFlag = 1;
                }
                if (highlight) BattleScene.cursorY = 106;
                return;
            }

            // 461 falls through. The release pose and velX 1500 are set only for that code; the
            // rest is shared with 462 and 463.
            case 461:
                spriteId = ImageIds.releasePose;
                velX = 1500;
                // fall-through
            case 462:
            case 463:
                duration = 7;
                stunFlag = 1;
                // With a combo active and hp more than 80 below max, the release turns into the
                // 2300 sequence. For a max of 500, that means hp under 420.
                if (comboCount > 0
                        && unit.hp < GameState.getMaxHp(unit.kind) - 80) {
                    actionCode = 2300;
                    velY = -1000;
                    moving = true;
                }
                return;

            case 464:
            case 465:
            case 466:
                spriteId = ImageIds.recoverPose;
                stunFlag = 1;
                return;

            case 467:
                spriteId = ImageIds.recoverPose;
                stunFlag = 1;
                // An active combo leads from recovery into the 2200 sequence at velX 3200.
                if (comboCount > 0) {
                    velX = 3200;
                    actionCode = 2200;
                }
                return;

            case 468:
            case 469:
            case 470:
                spriteId = ImageIds.recoverPose;
                stunFlag = 1;
                return;

            case 471:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            case 481:
                // hitPending is set on both paths, before the flipped check.
                hitPending = true;
                if (!flipped) {
                    spriteId = ImageIds.defaultPose;
                    actionCode = 5;
                    return;
                }
                spriteId = ImageIds.flippedPose;
                actionCode = 480;
                return;

            case 501:
                // counterC starts at 0 here, and every 502-510 pass adds one. Once it reaches 30
                // the run exits to 400, unless a state3 branch fires first.
                counterC = 0;
                applyEffect(unit, true, false, true);
                spriteId = ImageIds.readyPose;
                velX = 1200;
                needsRefresh = true;
                if ((phase == 1 && BattleScene.state3[playerIndex] == 33)
                        || (phase == 3 && BattleScene.state3[playerIndex] == 39)) {
                    actionCode = 400;
                    attackFlag = 1;
                    effectType = 3;
                    BattleScene.clearCounters();
                }
                return;

            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
                counterC++;
                applyEffect(unit, true, false, true);

                // This only picks the sprite. The outer case list already limits actionCode to
                // 502-509 here.
                switch (actionCode) {
                    case 502:
                        spriteId = ImageIds.readyPose;
                        break;
                    case 503:
                    case 507:
                        spriteId = ImageIds.slashPose1;
                        break;
                    case 504:
                        spriteId = ImageIds.slashPose2;
                        break;
                    case 505:
                    case 506:
                        spriteId = ImageIds.slashPose3;
                        break;
                    case 508:
                        spriteId = ImageIds.slashPose4;
                        break;
                    case 509:
                        spriteId = ImageIds.slashPose5;
                        break;
                    default:
                        break;
                }
                velX = 1800;
                needsRefresh = true;
                if (highlight) BattleScene.cursorHeight = 109;

                // autoMode replaces the state3, counterC and phase checks entirely. Its only
                // change is 2100, and only when the unit is not flipped, not blocked, and has
                // energy below 80.
                if (autoMode) {
                    if (!flipped && !blocked
                            && GameState.energy[playerIndex] < 80) {
                        actionCode = 2100;
                    }
                } else if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                    animType = 9;
                    actionCode = 700;
                    velX = 0;
                    velY = 0;
                    moving = true;
                    BattleScene.clearCounters();
                } else if (isLeftSide) {
                    if (BattleScene.state3[playerIndex] == 34) {
                        actionCode = 800;
                        lockFlag = 1;
                        BattleScene.clearCounters();
                    } else if (counterC >= 30) {
                        actionCode = 400;
                    } else if (phase != 1) {
                        actionCode = 0;
                    }
                } else if (BattleScene.state3[playerIndex] == 25) {
                    actionCode = 800;
                    lockFlag = 1;
                    BattleScene.clearCounters();
                } else if (counterC >= 30) {
                    actionCode = 400;
                } else if (phase != 3) {
                    actionCode = 0;
                }

                // Checked last so it overrides whatever the branches above chose, including the
                // autoMode result.
                if (interrupted && (state == 21 || state == 20)) {
                    actionCode = 800;
                }
                return;

            case 510:
                counterC++;
                applyEffect(unit, true, false, true);
                spriteId = ImageIds.slashPose5;
                velX = 1800;
                needsRefresh = true;
                if (highlight) BattleScene.cursorHeight = 109;
                // Defaults to 502 so the slash loops, and the checks below can override it. Unlike
                // 502-509, there is no autoMode branch here.
                actionCode = 502;

                if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                    animType = 9;
                    actionCode = 700;
                    velX = 0;
                    velY = 0;
                    moving = true;
                    BattleScene.clearCounters();
                } else if (isLeftSide) {
                    if (BattleScene.state3[playerIndex] == 34) {
                        actionCode = 800;
                        lockFlag = 1;
                        BattleScene.clearCounters();
                    } else if (counterC >= 30) {
                        actionCode = 400;
                    } else if (phase != 1) {
                        actionCode = 0;
                    }
                } else if (BattleScene.state3[playerIndex] == 25) {
                    actionCode = 800;
                    lockFlag = 1;
                    BattleScene.clearCounters();
                } else if (counterC >= 30) {
                    actionCode = 400;
                } else if (phase != 3) {
                    actionCode = 0;
                }

                if (interrupted && (state == 21 || state == 20)) {
                    actionCode = 800;
                }
                return;

            case 601:
                // velY 9000 is set before the flipped check, so it applies on both paths.
                velY = 9000;
                if (flipped) {
                    spriteId = ImageIds.flippedPose;
                    actionCode = 600;
                    return;
                }
                lockFlag = 1;
                duration = 9;
                spriteId = ImageIds.defaultPose;
                if (unit != null) GameState.showBanner(6, 5);
                return;

            case 602:
                lockFlag = 1;
                duration = 9;
                spriteId = ImageIds.defaultPose;
                return;

            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
                spriteId = ImageIds.defaultPose;
                return;

            case 614:
                spriteId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            case 701:
                if (unit != null) GameSave.incPlaySlidingCount();
                // Pending HP added here is not committed while the sequence runs, because
                // commitPending is called only for codes below 600. The amounts are 10 for 701, 30
                // for 801, and 40 for 2101, 2201 and 2301.
                ActionExecutor.addPendingHp(playerIndex, 10, true);
                spriteId = ImageIds.dashPose1;
                lockFlag = 1;
                needsRefresh = true;
                velX = 2000;
                return;

            case 702:
                spriteId = ImageIds.dashPose2;
                lockFlag = 1;
                velX = 2500;
                needsRefresh = true;
                return;

            case 703:
                spriteId = ImageIds.slidePose;
                lockFlag = 1;
                velX = 3000;
                duration = 15;
                needsRefresh = true;
                return;

            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
                spriteId = ImageIds.slidePose;
                velX = 2500;
                duration = 15;
                needsRefresh = true;
                return;

            case 711:
            case 712:
                spriteId = ImageIds.defaultPose;
                needsRefresh = true;
                return;

            case 713:
                spriteId = ImageIds.defaultPose;
                stunFlag = 1;
                needsRefresh = true;
                actionCode = 0;
                return;

            case 801:
                ActionExecutor.addPendingHp(playerIndex, 30, true);
                spriteId = ImageIds.crossPose1;
                lockFlag = 1;
                velX = 1500;
                velY = 0;
                needsRefresh = true;
                return;

            case 802:
                spriteId = ImageIds.crossPose1;
                lockFlag = 1;
                velY = 0;
                return;

            case 803:
                spriteId = ImageIds.crossPose2;
                lockFlag = 1;
                velX = 4000;
                velY = -2400;
                return;

            case 804:
                spriteId = ImageIds.crossPose3;
                velX = 3200;
                velY = -2000;
                lockFlag = 1;
                return;

            case 805:
                spriteId = ImageIds.crossPose4;
                velX = 2400;
                velY = -1600;
                lockFlag = 1;
                duration = 12;
                return;

            case 806:
                spriteId = ImageIds.crossPose5;
                velX = 2000;
                velY = -1200;
                lockFlag = 1;
                duration = 12;
                return;

            case 807:
                spriteId = ImageIds.crossPose6;
                lockFlag = 1;
                duration = 12;
                return;

            case 808:
                // shake is set on both paths, before the flipped check.
                shake = 100;
                if (flipped) {
                    spriteId = ImageIds.crossPose6;
                    duration = 12;
                    actionCode = 807;
                    return;
                }
                spriteId = ImageIds.crossPose7;
                // A combo chains into 2100 before the phase check is reached.
                if (comboCount > 0) {
                    actionCode = 2100;
                    return;
                }
                if (isLeftSide && phase == 1 || !isLeftSide && phase == 3) {
                    // Within the phase match, an interruption in state 20 or 21 goes to 800
                    // instead of 400.
                    if (interrupted && (state == 21 || state == 20)) {
                        actionCode = 800;
                        return;
                    }
                    actionCode = 400;
                }
                return;

            case 809:
            case 810:
                spriteId = ImageIds.crossPose7;
                return;

            case 811:
                spriteId = ImageIds.crossPose7;
                actionCode = 0;
                return;

            case 2101:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                spriteId = ImageIds.spinPose1;
                velX = 0;
                jumpFlag = 1;
                needsRefresh = true;
                return;

            case 2102:
            case 2103:
            case 2104:
                spriteId = ImageIds.spinPose1;
                jumpFlag = 1;
                needsRefresh = true;
                return;

            case 2105:
                spriteId = ImageIds.dashPose1;
                velX = 3500;
                needsRefresh = true;
                return;

            case 2106:
                spriteId = ImageIds.dashPose2;
                velX = 3500;
                needsRefresh = true;
                return;

            case 2107:
                spriteId = ImageIds.dashPose3;
                velX = 2500;
                needsRefresh = true;
                return;

            case 2108:
                spriteId = ImageIds.spinPose2;
                needsRefresh = true;
                return;

            case 2109:
            case 2110:
            case 2111:
                duration = 2;
                spriteId = ImageIds.spinPose2;
                needsRefresh = true;
                return;

            case 2112:
            case 2113:
                spriteId = ImageIds.dashPose1;
                needsRefresh = true;
                hitPending = true;
                return;

            case 2114:
                spriteId = ImageIds.dashPose1;
                velX = 2000;
                needsRefresh = true;
                return;

            case 2115:
                spriteId = ImageIds.dashPose2;
                velX = 1000;
                jumpFlag = 1;
                needsRefresh = true;
                return;

            case 2116:
            case 2117:
            case 2118:
                spriteId = ImageIds.lowPose;
                duration = 1;
                needsRefresh = true;
                return;

            case 2119:
                spriteId = ImageIds.lowPose;
                needsRefresh = true;
                waitFlag = true;
                return;

            case 2120:
            case 2121:
                spriteId = ImageIds.dashPose1;
                velX = 1500;
                needsRefresh = true;
                return;

            case 2122:
            case 2123:
                spriteId = ImageIds.slashPose4;
                velX = 1500;
                needsRefresh = true;
                return;

            case 2124:
            case 2125:
                spriteId = ImageIds.upperPose1;
                velX = 1000;
                needsRefresh = true;
                return;

            case 2126:
            case 2127:
            case 2128:
                spriteId = ImageIds.upperPose2;
                duration = 2;
                needsRefresh = true;
                return;

            case 2129:
                spriteId = ImageIds.upperPose2;
                waitFlag = true;
                return;

            case 2130:
            case 2131:
                spriteId = ImageIds.upperPose1;
                needsRefresh = true;
                return;

            case 2132:
                spriteId = ImageIds.slashPose4;
                velX = 2500;
                needsRefresh = true;
                return;

            case 2133:
                spriteId = ImageIds.sweepPose1;
                velX = 1500;
                needsRefresh = true;
                return;

            case 2134:
                spriteId = ImageIds.sweepPose1;
                velX = 1000;
                needsRefresh = true;
                return;

            case 2135:
            case 2136:
            case 2137:
                spriteId = ImageIds.sweepPose2;
                duration = 3;
                needsRefresh = true;
                return;

            case 2138:
                spriteId = ImageIds.sweepPose2;
                waitFlag = true;
                return;

            case 2139:
            case 2140:
            case 2141:
                spriteId = ImageIds.sweepPose2;
                return;

            case 2142:
            case 2143:
            case 2144:
                spriteId = ImageIds.sweepPose1;
                return;

            case 2145:
                spriteId = ImageIds.readyPose;
                actionCode = 0;
                return;

            // 2201 adds pending HP and then falls through to the shared 2202 settings.
            case 2201:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                needsRefresh = true;
                // fall-through

            case 2202:
                spriteId = ImageIds.dashPose1;
                velX = 2800;
                needsRefresh = true;
                stunFlag = 1;
                jumpFlag = 1;
                return;

            case 2203:
                spriteId = ImageIds.dashPose1;
                velX = 2200;
                stunFlag = 1;
                needsRefresh = true;
                return;

            case 2204:
                spriteId = ImageIds.dashPose2;
                velX = 1200;
                stunFlag = 1;
                needsRefresh = true;
                return;

            case 2205:
            case 2206:
            case 2207:
                spriteId = ImageIds.lowPose;
                stunFlag = 1;
                duration = 1;
                needsRefresh = true;
                return;

            case 2208:
                spriteId = ImageIds.lowPose;
                stunFlag = 1;
                needsRefresh = true;
                return;

            case 2209:
            case 2210:
                spriteId = ImageIds.dashPose1;
                velX = 1500;
                stunFlag = 1;
                defendFlag = true;
                return;

            case 2211:
            case 2212:
                spriteId = ImageIds.slashPose4;
                velX = 1500;
                defendFlag = true;
                return;

            case 2213:
            case 2214:
                spriteId = ImageIds.upperPose1;
                velX = 1000;
                defendFlag = true;
                return;

            case 2215:
            case 2216:
            case 2217:
                spriteId = ImageIds.upperPose2;
                duration = 3;
                defendFlag = true;
                return;

            case 2218:
                spriteId = ImageIds.upperPose2;
                waitFlag = true;
                return;

            case 2219:
                spriteId = ImageIds.upperPose2;
                return;

            case 2220:
            case 2221:
                spriteId = ImageIds.upperPose1;
                return;

            case 2222:
                spriteId = ImageIds.readyPose;
                actionCode = 0;
                return;

            case 2301:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                spriteId = ImageIds.upperPose1;
                stunFlag = 1;
                jumpFlag = 1;
                moving = true;
                return;

            case 2302:
                spriteId = ImageIds.upperPose1;
                stunFlag = 1;
                jumpFlag = 1;
                moving = true;
                return;

            case 2303:
            case 2304:
            case 2305:
                spriteId = ImageIds.upperPose2;
                stunFlag = 1;
                jumpFlag = 1;
                duration = 13;
                moving = true;
                return;

            case 2306:
            case 2307:
                spriteId = ImageIds.upperPose2;
                moving = true;
                return;

            case 2308:
                spriteId = ImageIds.crossPose7;
                velX = 1200;
                velY = -1200;
                moving = true;
                return;

            case 2309:
                spriteId = ImageIds.crossPose6;
                moving = true;
                velY = -600;
                return;

            case 2310:
                spriteId = ImageIds.crossPose5;
                moving = true;
                velY = -300;
                return;

            case 2311:
                spriteId = ImageIds.crossPose4;
                moving = true;
                duration = 14;
                velY = 0;
                return;

            case 2312:
                spriteId = ImageIds.crossPose3;
                moving = true;
                duration = 14;
                velY = 0;
                return;

            case 2313:
                spriteId = ImageIds.crossPose2;
                moving = true;
                waitFlag = true;
                return;

            case 2314:
                spriteId = ImageIds.flippedReversePose;
                velY = -1200;
                actionCode = 0;
                return;

            // Unlisted codes keep all fields; only the gauge growth and pending commit above have
            // run.
            default:
                return;
        }
        // break で抜けたケース（6, 7）は既定スプライトに戻す
        spriteId = ImageIds.defaultPose;
    }
}
