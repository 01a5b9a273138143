package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * Per-action frame table: for the current action code it sets the sprite, motion,
 * effects and follow-up action of the unit.
 */
public class BattleAi extends BattleBase {

    /**
     * Index into GameState.unitTypes, GameState.unitLevels and the per-unit BattleScene arrays
     * (state3, timer). applyEvent never assigns it, so it must already name the acting unit before
     * the call. The getEightBonus and getDebuff lookups use it even when unit is null.
     */
    public static int unitIndex = 0;
    /**
     * These flags are static, so every unit handled here shares them. This class only ever sets
     * them to true and never clears them.
     */
    private static boolean chargeStarted;
    private static boolean actionReady;
    private static boolean cancelled;
    /**
     * Also static and shared by all units. Only cases 607 and 608 touch it.
     */
    private static int frameCounter;

    /**
     * Applies the frame for the current action code to the shared fields this class inherits
     * (sprite, speedX/speedY, accelY, attackId, the effect slots, voiceId and the motion and
     * defence flags). A case that assigns action picks the next code itself: 0 on the last frame
     * of most moves, 5 on several landings, the code one below its own to rewind, or the first
     * code of another sequence. unit may be null. Most scene, save and effect calls are skipped
     * then, but the shared fields are still set.
     */
    public static void applyEvent(BattleUnit unit) {
        // Codes 1000–1999 take the guard sprite set here and never reach the switch, so a case
        // label in that range would never run.
        if (action >= 1000 && action <= 1999) {
            setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
        } else {

            switch (action) {
                // The actionMode 0 and firstEffect 3 pair set here recurs wherever a move is cut
                // short: lack of gauge, the end of 306, 407 and 901.
                case 0:
                    actionMode = 0;
                    firstEffect = 3;
                    break;

                // The sprite is the same either way. Only a positive getEightBonus for this unit's
                // type and level sets action to 0 here.
                case 6:
                    if (ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) > 0) {
                        action = 0;
                        sprite = ImageIds.standPose;
                    } else {
                        sprite = ImageIds.standPose;
                    }
                    break;

                case 7:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                case 151:
                    sprite = ImageIds.readyPose;
                    break;

                case 152:
                    sprite = ImageIds.readyPose;
                    turnRequested = true;
                    break;

                case 153:
                    sprite = ImageIds.readyPose;
                    break;

                // action is reset to 0 first. It is replaced with 502 only when stickDirection
                // matches the facing: 1 while facing right, or 3 while facing left. This is the
                // same pairing case 306 uses when it turns the unit.
                case 154:
                    sprite = ImageIds.readyPose;
                    action = 0;
                    if (facingRight) {
                        if (stickDirection == 1) {
                            action = 502;
                        }
                    } else {
                        if (stickDirection == 3) {
                            action = 502;
                        }
                    }
                    break;

                // The 201–212 frames are where the counter aborts in 251–259 land. All keep
                // invincibility. 204–207 carry attack 65, and 208–212 set chargeStarted, with 212
                // ending at action 0.
                case 201:
                    sprite = ImageIds.recoilFrame1;
                    invincibleFlag = 1;
                    break;

                case 202:
                case 203:
                    sprite = ImageIds.recoilFrame1;
                    invincibleFlag = 1;
                    break;

                case 204:
                    sprite = ImageIds.recoilFrame2;
                    speedX = 3500;
                    attackId = 65;
                    invincibleFlag = 1;
                    break;

                case 205:
                case 206:
                case 207:
                    sprite = ImageIds.recoilFrame2;
                    attackId = 65;
                    invincibleFlag = 1;
                    break;

                case 208:
                case 209:
                case 210:
                case 211:
                    sprite = ImageIds.recoilFrame2;
                    invincibleFlag = 1;
                    chargeStarted = true;
                    break;

                case 212:
                    sprite = ImageIds.recoilFrame2;
                    chargeStarted = true;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                // First counter frame. With a unit, GameSave counts one use, and state3 can abort
                // the counter. On 31 or 38 speeds are zeroed, action becomes 201 and the counters
                // are cleared. turnRequested is set when not facing right on 31, and when facing
                // right on 38. Any other state3 gives speedY -1500.
                case 251:
                    if (unit != null) {
                        GameSave.incPlayCounterCount();
                    }
                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else {
                            speedY = -1500;
                        }
                    }
                    break;

                // Same 31/38 abort as 251, but with no -1500 fallback. Other state3 values leave
                // speedY unassigned on this frame.
                case 252:
                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        }
                    }
                    break;

                // Same 31/38 abort as 252, using the second counter sprite.
                case 253:
                case 254:
                    sprite = ImageIds.counterFrame2;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        }
                    }
                    break;

                // No break: 255 adds firstEffect 102 and then shares the 256–259 body.
                case 255:
                    firstEffect = 102;
                case 256:
                case 257:
                case 258:
                case 259:
                    sprite = ImageIds.counterFrame3;

                    attackId = 109;
                    speedY = -100;
                    invincibleFlag = 1;

                    // This check runs after speedY -100 is set above. On 31 or 38 it is
                    // overwritten with 0, and on any other state3 with -1500. Only with unit null
                    // does -100 survive.
                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else {
                            speedY = -1500;
                        }
                    }
                    break;

                case 260:
                case 261:
                case 262:
                case 263:
                    sprite = ImageIds.counterFrame3;
                    speedY = -100;
                    invincibleFlag = 1;
                    break;

                // Last counter frame: action returns to 0. The counters are cleared only when a
                // unit is present.
                case 264:
                    sprite = ImageIds.counterFrame3;
                    chargeStarted = true;
                    invincibleFlag = 1;
                    action = 0;

                    if (unit != null) {
                        BattleScene.clearCounters();
                    }
                    break;

                case 281:
                    sprite = ImageIds.counterFrame1;
                    speedY = -1500;
                    invincibleFlag = 1;
                    break;

                case 282:
                    sprite = ImageIds.counterStancePose;
                    invincibleFlag = 1;
                    break;

                case 283:
                case 284:
                    sprite = ImageIds.counterFrame2;
                    invincibleFlag = 1;
                    break;

                // No break: 285 adds firstEffect 102 and then shares 286's body.
                case 285:
                    firstEffect = 102;
                case 286:
                    sprite = ImageIds.counterFrame3;
                    attackId = 109;
                    speedY = -100;
                    invincibleFlag = 1;
                    break;

                case 287:
                case 288:
                case 289:
                    sprite = ImageIds.counterFrame3;
                    attackId = 109;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                case 290:
                    GameState.triggerCounter(unit);

                    sprite = ImageIds.counterFrame3;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                case 291:
                case 292:
                case 293:
                    sprite = ImageIds.counterFrame3;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                case 294:
                    sprite = ImageIds.counterFrame3;
                    chargeStarted = true;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                // 301–306 keep firstEffect 32 and invincibility throughout. 306 decides whether
                // the move continues.
                case 301:
                    voiceId = 2;
                    firstEffect = 32;
                    invincibleFlag = 1;
                    sprite = ImageIds.standPose;
                    break;

                case 302:
                    firstEffect = 32;
                    sprite = ImageIds.standPose;
                    invincibleFlag = 1;
                    break;

                case 303:
                    firstEffect = 32;
                    sprite = ImageIds.readyPose;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                case 304:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    // getDebuff for this unit's type and level offsets a base of -3000; a result
                    // of 800 gives accelY -2200.
                    accelY = ScoreRules.getDebuff(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) - 3000;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                case 305:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    accelY = -2000;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                // While velocityY is below -500 the move continues and action goes back to 305. A
                // stickDirection of 1 or 3 sends it to 400 instead. A unit facing left is turned
                // for 1, and a unit facing right for 3. At -500 or above, it ends with action 0,
                // actionMode 0 and firstEffect 3.
                case 306:
                    sprite = ImageIds.jumpPose;
                    if (velocityY < -500) {
                        firstEffect = 32;
                        invincibleFlag = 1;
                        action = 305;

                        if (stickDirection == 1) {
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 400;
                        }
                        if (stickDirection == 3) {
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 400;
                        }
                        chargeStarted = true;
                    } else {
                        firstEffect = 3;
                        actionMode = 0;
                        action = 0;
                    }
                    break;

                // addPendingHp with 20 runs only when a unit is present.
                case 381:
                    sprite = ImageIds.flipStartFrame1;
                    speedY = -300;
                    if (unit != null) {
                        ActionExecutor.addPendingHp(unitIndex, 20, false);
                    }
                    break;

                case 382:
                    sprite = ImageIds.flipStartFrame2;
                    speedY = -600;
                    break;

                case 383:
                    voiceId = 26;
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 800;
                    speedY = -1200;
                    armorFlag = 1;
                    break;

                case 384:
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1200;
                    speedY = -2400;
                    armorFlag = 1;
                    break;

                case 385:
                    sprite = ImageIds.flipFrame1;
                    speedX = 1600;
                    speedY = -3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 386:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2000;
                    speedY = -2400;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 387:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2400;
                    speedY = -1600;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 388:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2800;
                    speedY = -1200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 389:
                    sprite = ImageIds.flipFrame2;
                    speedX = 3200;
                    speedY = -800;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 390:
                    sprite = ImageIds.flipFrame3;
                    speedX = 3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 391:
                    sprite = ImageIds.flipFrame4;
                    speedX = 3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                // Airborne: action goes back to 391 with the fifth flip sprite and attack 11.
                // Grounded: stand pose. With a unit, the screen also shakes, and action becomes
                // 400 when the stick matches the facing.
                case 392:
                    if (airborne) {
                        action = 391;
                        sprite = ImageIds.flipFrame5;
                        attackId = 11;
                        armorFlag = 1;
                    } else {
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(4, 3);
                            if ((facingRight && stickDirection == 1) || (!facingRight && stickDirection == 3)) {
                                action = 400;
                            }
                        }
                    }
                    break;

                case 393:
                    sprite = ImageIds.standPose;
                    cancelled = true;
                    break;

                case 394:
                case 395:
                case 396:
                    sprite = ImageIds.standPose;
                    break;

                case 397:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // The dash costs 40 gauge up front. Below 40, the dash frame still plays this
                // call, but actionMode drops to 0 with firstEffect 3. GameSave counts the use
                // before the gauge check, so a dash refused for lack of gauge is still counted.
                case 401:
                    if (unit != null) {
                        GameSave.incPlayBlueDashCount();
                    }
                    voiceId = 22;
                    sprite = ImageIds.dashPose;
                    speedX = 1200;
                    speedY = -800;
                    fixedMotion = true;

                    if (unit != null) {
                        if (unit.gauge >= 40) {
                            deductPoints(unit, 40);
                        } else {
                            actionMode = 0;
                            firstEffect = 3;
                        }
                    }
                    break;

                // Sparks spawn only on the ground. contactFlag moves BattleScene.cursorY to 111.
                // Both need a unit.
                case 402:
                case 403:
                case 404:
                    sprite = ImageIds.dashPose;
                    speedX = 3200;
                    speedY = 0;
                    fixedMotion = true;

                    if (unit != null) {
                        if (!airborne) {
                            GameState.spawnEffect(unit, 77, ImageIds.sparkEffect);
                            GameState.spawnEffect(unit, 78, ImageIds.sparkEffect);
                        }

                        if (contactFlag) {
                            BattleScene.cursorY = 111;
                        }
                    }
                    break;

                // Dash continuation shared by 405 and 406. The branches are checked in this order.
                // A hitState of 1, 2, 12, 20 or 21 throws the unit back into 420. With the stick
                // held the way the unit faces, it keeps dashing at speedX 8000 and drains the
                // gauge. Otherwise the state3 checks choose 380, 2002 or the slower 406.
                case 405:
                case 406:
                    setUnitState(unit, true, false, true);

                    sprite = ImageIds.dashPose;

                    if (unit != null) {
                        if (contactFlag) {
                            BattleScene.cursorY = 111;
                        }

                        // These five hitState values win over the stick. Even with the stick held,
                        // the unit gets speedX -1200, speedY -3200 and action 420. It also gets
                        // the actionMode 0 and firstEffect 3 pair that case 0 uses.
                        if (hitState == 1 || hitState == 2 || hitState == 21 || hitState == 20 || hitState == 12) {
                            voiceId = 35;
                            speedX = -1200;
                            speedY = -3200;
                            action = 420;
                            attackId = 108;
                            actionMode = 0;
                            firstEffect = 3;
                        } else {
                            if ((facingRight && stickDirection == 1) || (!facingRight && stickDirection == 3)) {
                                speedX = 8000;
                                attackId = 108;

                                // The gauge is charged only while it is above 0: 1 per call, plus
                                // 5 more on a hitState of 10 or 11. At 0 the dash still moves this
                                // call, but actionMode drops to 0 with firstEffect 3.
                                if (unit.gauge > 0) {
                                    deductPoints(unit, 1);

                                    // A hitState of 10 or 11 costs the extra 5 and redirects to
                                    // 430. This assignment must stay before the action == 406 test
                                    // below. That test then sees 430 and takes the effect branch
                                    // instead of rewinding to 404, even when the case was entered
                                    // as 406.
                                    if (hitState == 10 || hitState == 11) {
                                        deductPoints(unit, 5);
                                        action = 430;
                                    }

                                    // Catches any value the deductions above leave below zero and
                                    // sets it back to 0. It runs only on the path where the gauge
                                    // was positive before charging.
                                    if (unit.gauge < 0) {
                                        unit.gauge = 0;
                                    }
                                } else {
                                    actionMode = 0;
                                    firstEffect = 3;
                                }

                                // 406 rewinds action to 404. 405, or a 430 set just above, instead
                                // receives firstEffect 32 and secondEffect 4 this call.
                                if (action == 406) {
                                    action = 404;
                                } else {
                                    firstEffect = 32;
                                    secondEffect = 4;
                                }

                                if (!airborne) {
                                    GameState.spawnEffect(unit, 77, ImageIds.sparkEffect);
                                    GameState.spawnEffect(unit, 78, ImageIds.sparkEffect);
                                }
                            } else {
                                // Without the stick, state3 decides, mirrored by facing. 34 while
                                // facing right or 25 while facing left goes to 380. 40 while
                                // facing right or 42 while facing left goes to 2002. Both paths
                                // set invincibility and clear the counters. Any other value slows
                                // to speedX 2000 and sets action 406.
                                if ((facingRight && BattleScene.state3[unitIndex] == 34) || (!facingRight && BattleScene.state3[unitIndex] == 25)) {
                                    action = 380;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else if ((facingRight && BattleScene.state3[unitIndex] == 40) || (!facingRight && BattleScene.state3[unitIndex] == 42)) {
                                    action = 2002;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else {
                                    speedX = 2000;
                                    action = 406;
                                }
                            }
                        }
                    }
                    break;

                // Ends the mode (actionMode 0, firstEffect 3) while still moving at speedX 1600.
                // An airborne unit also gets speedY -2500.
                case 407:
                    sprite = ImageIds.dashPose;
                    speedX = 1600;
                    groundMotion = true;
                    actionMode = 0;
                    firstEffect = 3;

                    if (airborne) {
                        speedY = -2500;
                    }
                    break;

                // Nothing here is set when unit is null, not even the sprite. Airborne goes to
                // 407. On the ground, velocityX within ±100 counts as stopped, giving the brake
                // pose and action 0. Anything faster goes to 407 with groundMotion.
                case 408:
                    if (unit != null) {
                        if (airborne == true) {
                            sprite = ImageIds.fallPose;
                            action = 407;
                        } else {
                            if (velocityX <= 100 && velocityX >= -100) {
                                sprite = ImageIds.brakePose;
                                action = 0;
                            } else {
                                sprite = ImageIds.standPose;
                                action = 407;
                                groundMotion = true;
                            }
                        }
                    }
                    break;

                // With a unit, a grounded unit goes to 2002 and an airborne one back to 420. With
                // unit null only the sprite changes.
                case 421:
                    sprite = ImageIds.fallPose;
                    if (unit != null) {
                        if (airborne == false) {
                            action = 2002;
                        } else {
                            action = 420;
                        }
                    }
                    break;

                // Same structure as 405/406 with different numbers. The bounce-back uses speedY
                // -2000 and leaves actionMode and firstEffect untouched. The held dash moves at
                // speedX 1000. A hitState of 10 or 11 costs the extra 5 without redirecting to
                // 430.
                case 431:
                case 432:
                    setUnitState(unit, true, false, true);

                    sprite = ImageIds.dashPose;

                    if (unit != null) {
                        if (contactFlag) {
                            BattleScene.cursorY = 111;
                        }

                        if (hitState == 1 || hitState == 2 || hitState == 21 || hitState == 20 || hitState == 12) {
                            speedX = -1200;
                            speedY = -2000;
                            action = 420;
                            attackId = 108;
                        } else {
                            if ((facingRight && stickDirection == 1) || (!facingRight && stickDirection == 3)) {
                                speedX = 1000;
                                attackId = 108;

                                if (unit.gauge > 0) {
                                    deductPoints(unit, 1);

                                    if (hitState == 10 || hitState == 11) {
                                        deductPoints(unit, 5);
                                    }

                                    if (unit.gauge < 0) {
                                        unit.gauge = 0;
                                    }
                                } else {
                                    actionMode = 0;
                                    firstEffect = 3;
                                }

                                // 432 rewinds to 404, the code the 405/406 chain also uses. The
                                // state3 fallback below sets 406, so both paths leave the 431
                                // range for the other dash chain.
                                if (action == 432) {
                                    action = 404;
                                } else {
                                    firstEffect = 32;
                                    secondEffect = 4;
                                }

                                if (!airborne) {
                                    GameState.spawnEffect(unit, 77, ImageIds.sparkEffect);
                                    GameState.spawnEffect(unit, 78, ImageIds.sparkEffect);
                                }
                            } else {
                                if ((facingRight && BattleScene.state3[unitIndex] == 34) || (!facingRight && BattleScene.state3[unitIndex] == 25)) {
                                    action = 380;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else if ((facingRight && BattleScene.state3[unitIndex] == 40) || (!facingRight && BattleScene.state3[unitIndex] == 42)) {
                                    action = 2002;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else {
                                    speedX = 2000;
                                    action = 406;
                                }
                            }
                        }
                    }
                    break;

                case 601:
                    firstEffect = 32;
                    speedY = -3000;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;
                    break;

                case 602:
                case 603:
                case 604:
                case 605:
                case 606:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;
                    break;

                case 607:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;

                    // Starts the count that case 608 caps at 60.
                    frameCounter = 0;
                    break;

                // speedY is 9000 plus getEightBonus for this unit's type and level; a bonus of 500
                // gives 9500. frameCounter is zeroed only by case 607 and counted up here, so it
                // measures calls of this case since 607 last ran.
                case 608:
                    speedY = 9000 + ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]);
                    frameCounter++;

                    // While airborne and below 60, action is set back to 607 with the falling
                    // attack 110. Once the count reaches 60 without 607 running in between, the
                    // landing branch runs even while still airborne.
                    if (airborne == true && frameCounter < 60) {
                        firstEffect = 32;
                        sprite = ImageIds.fallPose;
                        attackId = 110;
                        action = 607;
                        invincibleFlag = 1;
                    } else {
                        attackId = 107;
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 10);
                        }
                    }
                    break;

                case 609:
                    invincibleFlag = 1;
                    attackId = 107;
                    sprite = ImageIds.standPose;
                    break;

                // No break: after the bonus check, these codes fall into the 614–616 body and also
                // set chargeStarted. With a positive bonus, action becomes 0 on the first of them.
                case 610:
                case 611:
                case 612:
                case 613:
                    if (ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) > 0) {
                        action = 0;
                        sprite = ImageIds.standPose;
                    } else {
                        sprite = ImageIds.standPose;
                    }
                // Also reached by fall-through from 610–613.
                case 614:
                case 615:
                case 616:
                    sprite = ImageIds.standPose;
                    chargeStarted = true;
                    break;

                case 617:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // Same 40-gauge rule as 401, and the GameSave count also comes before the gauge
                // check.
                case 701:
                    if (unit != null) {
                        GameSave.incPlayBlueSlidingCount();
                    }
                    // This call sits outside the unit check, so it runs with unitIndex even when
                    // unit is null.
                    ActionExecutor.addPendingHp(unitIndex, 10, false);
                    firstEffect = 32;
                    sprite = ImageIds.slideFrame1;
                    invincibleFlag = 1;
                    groundMotion = true;
                    speedX = 2500;

                    if (unit != null) {
                        if (unit.gauge >= 40) {
                            deductPoints(unit, 40);
                        } else {
                            actionMode = 0;
                            firstEffect = 3;
                        }
                    }
                    break;

                case 702:
                    firstEffect = 32;
                    sprite = ImageIds.slideFrame2;
                    invincibleFlag = 1;
                    speedX = 3000;
                    groundMotion = true;
                    break;

                case 703:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    invincibleFlag = 1;
                    speedX = 3500;
                    attackId = 111;
                    groundMotion = true;
                    break;

                case 704:
                case 706:
                case 708:
                case 710:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    speedX = 3500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 705:
                case 707:
                case 709:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    speedX = 3500;
                    attackId = 111;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 711:
                    sprite = ImageIds.slideLoopPose;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 712:
                    sprite = ImageIds.crouchPose;
                    cancelled = true;
                    groundMotion = true;
                    action = 5;
                    break;

                case 802:
                    firstEffect = 14;
                    sprite = ImageIds.riseFrame1;
                    cancelLevel = 1;
                    groundMotion = true;
                    break;

                case 803:
                    firstEffect = 26;
                    sprite = ImageIds.riseFrame1;
                    groundMotion = true;
                    break;

                case 804:
                    sprite = ImageIds.riseFrame1;
                    groundMotion = true;
                    break;

                case 805:
                case 806:
                case 807:
                    sprite = ImageIds.stepFrame2;
                    speedX = 4000;
                    groundMotion = true;
                    break;

                case 808:
                case 809:
                case 810:
                    sprite = ImageIds.riseFrame2;
                    attackId = 5;
                    groundMotion = true;
                    break;

                case 811:
                case 812:
                case 813:
                case 814:
                case 815:
                    sprite = ImageIds.riseFrame2;
                    groundMotion = true;
                    break;

                case 816:
                    sprite = ImageIds.riseFrame2;
                    cancelled = true;
                    break;

                case 817:
                case 818:
                    sprite = ImageIds.riseFrame2;
                    break;

                case 819:
                case 820:
                    sprite = ImageIds.standPose;
                    break;

                case 821:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // The same ending pair as case 0, plus action 0 and the jump pose.
                case 901:
                    firstEffect = 3;
                    sprite = ImageIds.jumpPose;
                    actionMode = 0;
                    action = 0;
                    break;

                // 2001, 2002 and 2003 differ only in firstEffect (14, 26, 76) and in 2003's extra
                // scene calls. All three freeze motion and choose the sprite by airborne.
                case 2001:
                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    firstEffect = 14;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2002:
                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    firstEffect = 26;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2003:
                    firstEffect = 76;

                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    if (unit != null) {
                        BattleScene.markPressed(unitIndex);
                        // The effect sits 200 left of unit.x, at y minus half the height minus
                        // 200. Example: x 5000, y 8000, height 1000 gives (4800, 7300).
                        GameState.spawnEffectAt(36, unit.x - 200, unit.y - unit.height / 2 - 200, unit);
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                // From 2004 on, each down frame sets the shared actionReady flag once
                // BattleScene.timer for this unit is exactly 0.
                case 2004:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame2;
                    } else {
                        sprite = ImageIds.downGroundFrame2;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2005:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2006:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2007:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2008:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2009:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame4;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2010:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame4;
                    } else {
                        sprite = ImageIds.downGroundFrame5;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2011:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame5;
                    } else {
                        sprite = ImageIds.downGroundFrame5;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                // One body shared by 31 codes. Unlike the earlier down frames, invincibility is
                // withheld while GameSave.isTrialActive() is true.
                case 2012:
                case 2013:
                case 2014:
                case 2015:
                case 2016:
                case 2017:
                case 2018:
                case 2019:
                case 2020:
                case 2021:
                case 2022:
                case 2023:
                case 2024:
                case 2025:
                case 2026:
                case 2027:
                case 2028:
                case 2029:
                case 2030:
                case 2031:
                case 2032:
                case 2033:
                case 2034:
                case 2035:
                case 2036:
                case 2037:
                case 2038:
                case 2039:
                case 2040:
                case 2041:
                case 2042:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame6;
                    } else {
                        sprite = ImageIds.downGroundFrame6;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    if (!GameSave.isTrialActive()) {
                        invincibleFlag = 1;
                    }
                    break;

                // The last down frame. action is set to 0 and then possibly overridden.
                case 2043:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame6;
                    } else {
                        sprite = ImageIds.downGroundFrame6;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    action = 0;

                    // A timer still above 0 sends action back to 2042. At 0 or below, action stays
                    // 0 and actionReady is set.
                    if (BattleScene.timer[unitIndex] > 0) {
                        action = 2042;
                    } else {
                        actionReady = true;
                    }
                    break;

                // The first frame picks the variant. Airborne goes to 2151 with speedY -500.
                // Grounded keeps the 2102 ground frames with speedX 2400. armorFlag applies to
                // both.
                case 2101:
                    if (airborne) {
                        sprite = ImageIds.burstFrame1;
                        action = 2151;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.runFrame1;
                        speedX = 2400;
                    }

                    armorFlag = 1;
                    break;

                case 2102:
                case 2103:
                    sprite = ImageIds.runFrame1;
                    armorFlag = 1;
                    break;

                case 2104:
                case 2105:
                case 2106:
                    sprite = ImageIds.runFrame2;
                    attackId = 112;
                    armorFlag = 1;
                    break;

                case 2107:
                    sprite = ImageIds.runFrame2;
                    speedX = 1200;
                    armorFlag = 1;
                    break;

                case 2108:
                    sprite = ImageIds.burstFrame1;
                    armorFlag = 1;
                    break;

                case 2109:
                    sprite = ImageIds.burstFrame2;
                    armorFlag = 1;
                    break;

                case 2110:
                    sprite = ImageIds.burstFrame3;
                    armorFlag = 1;
                    break;

                case 2111:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame4;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }

                    armorFlag = 1;
                    break;

                case 2112:
                case 2113:
                case 2114:
                case 2115:
                case 2116:
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2117:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2118:
                case 2119:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame6;
                    break;

                case 2120:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2121:
                case 2122:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame7;
                    break;

                case 2123:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2124:
                case 2125:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame6;
                    break;

                case 2126:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2127:
                case 2128:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame7;
                    break;

                case 2129:
                    sprite = ImageIds.burstFrame7;
                    break;

                case 2130:
                    if (unit != null) {
                        queueAction(unit, 2100, 2116);
                    }

                    sprite = ImageIds.burstFrame7;
                    break;

                case 2131:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                case 2152:
                    sprite = ImageIds.burstFrame1;
                    speedY = -1200;
                    armorFlag = 1;
                    break;

                case 2153:
                case 2154:
                case 2155:
                case 2156:
                    sprite = ImageIds.burstFrame1;
                    armorFlag = 1;
                    break;

                case 2157:
                    sprite = ImageIds.burstFrame2;
                    armorFlag = 1;
                    break;

                // A unit that is grounded during the air frames is moved to 2122, among the ground
                // variant's burst frames.
                case 2158:
                case 2159:
                case 2160:
                case 2161:
                case 2162:
                case 2163:
                    if (airborne) {
                        firstEffect = 5;
                        secondEffect = 5;
                        thirdEffect = 5;
                        sprite = ImageIds.burstFrame3;
                    } else {
                        action = 2122;
                    }

                    break;

                case 2165:
                    chargeStarted = true;
                    sprite = ImageIds.burstFrame3;
                    break;

                // The queueAction second argument follows the variant: 2155 in the air, 2116 on
                // the ground, as chosen at 2101.
                case 2166:
                    sprite = ImageIds.burstFrame3;

                    if (unit != null) {
                        if (airborne) {
                            queueAction(unit, 2100, 2155);
                        } else {
                            queueAction(unit, 2100, 2116);
                        }
                    }

                    break;

                case 2167:
                    sprite = ImageIds.burstFrame3;
                    action = 0;
                    break;

                // cancelLevel 1 and armorFlag apply on both paths. Airborne switches to 2250 with
                // speedY -500.
                case 2201:
                    cancelLevel = 1;
                    armorFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        action = 2250;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.lungeFrame1;
                        groundMotion = true;
                    }
                    break;

                case 2202:
                    voiceId = 26;
                    sprite = ImageIds.lungeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    break;

                case 2203:
                case 2204:
                case 2205:
                case 2206:
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 2207:
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 2208:
                    voiceId = 18;
                    sprite = ImageIds.chargeFrame2;
                    firstEffect = 6;
                    speedX = 3000;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 2209:
                    sprite = ImageIds.chargeFrame2;
                    speedX = 2500;
                    groundMotion = true;
                    attackId = 61;
                    armorFlag = 1;
                    break;

                case 2210:
                    sprite = ImageIds.chargeFrame2;
                    speedX = 1500;
                    groundMotion = true;
                    attackId = 61;
                    break;

                case 2211:
                case 2212:
                case 2213:
                    speedX = 0;
                    sprite = ImageIds.chargeFrame3;
                    groundMotion = true;
                    break;

                case 2214:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 3000;
                    break;

                case 2215:
                case 2216:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 2217:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 2218:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                case 2219:
                    voiceId = 23;
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    chargeStarted = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }
                    break;

                case 2220:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 2221:
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 2222:
                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;
                    cancelled = true;
                    break;

                case 2223:
                case 2224:
                case 2225:
                case 2226:
                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;
                    break;

                case 2227:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // speedY 9000 is set before the test, so both branches get it. Airborne goes back
                // to 2250. Landing gives attack 9 and invincibility, plus a shake when a unit is
                // present.
                case 2251:
                    speedY = 9000;

                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 2250;
                    } else {
                        invincibleFlag = 1;
                        attackId = 9;
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 5);
                        }
                    }
                    break;

                case 2252:
                    invincibleFlag = 1;
                    attackId = 9;
                    sprite = ImageIds.standPose;
                    break;

                case 2253:
                case 2254:
                case 2255:
                case 2256:
                    sprite = ImageIds.standPose;
                    break;

                // Ends by setting action to 2201, the start of this sequence, rather than 0.
                case 2257:
                    sprite = ImageIds.standPose;
                    action = 2201;
                    break;

                // Airborne switches to 2351 with speedX 500. Grounded keeps the ground frames at
                // speedX 1500 with groundMotion.
                case 2301:
                    sprite = ImageIds.uppercutFrame1;
                    cancelLevel = 1;

                    if (airborne) {
                        action = 2351;
                        speedX = 500;
                        speedY = 0;
                    } else {
                        speedX = 1500;
                        speedY = 0;
                        groundMotion = true;
                    }

                    break;

                case 2302:
                    sprite = ImageIds.uppercutFrame1;
                    speedX = 1500;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2303:
                case 2304:
                    sprite = ImageIds.uppercutFrame1;
                    speedX = 2000;
                    speedY = 0;

                    groundMotion = true;
                    break;

                case 2305:
                case 2306:
                    sprite = ImageIds.uppercutFrame2;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2307:
                    voiceId = 25;
                    sprite = ImageIds.uppercutFrame3;
                    firstEffect = 8;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2308:
                    sprite = ImageIds.uppercutFrame3;
                    speedY = 0;
                    attackId = 101;
                    groundMotion = true;
                    break;

                case 2309:
                case 2310:
                    sprite = ImageIds.uppercutFrame4;
                    attackId = 101;
                    groundMotion = true;
                    break;

                case 2311:
                case 2312:
                    sprite = ImageIds.uppercutFrame5;
                    attackId = 101;
                    speedX = 1000;
                    groundMotion = true;
                    break;

                case 2313:
                case 2314:
                    sprite = ImageIds.uppercutFrame1;
                    groundMotion = true;
                    break;

                case 2315:
                    sprite = ImageIds.uppercutFrame2;
                    groundMotion = true;
                    break;

                case 2316:
                    voiceId = 25;
                    sprite = ImageIds.uppercutFrame2;
                    groundMotion = true;
                    break;

                case 2317:
                    sprite = ImageIds.uppercutFrame3;
                    firstEffect = 8;
                    break;

                case 2318:
                    sprite = ImageIds.uppercutFrame3;
                    attackId = 63;
                    break;

                case 2319:
                case 2320:
                    attackId = 63;
                    sprite = ImageIds.uppercutFrame4;
                    break;

                case 2321:
                case 2322:
                    sprite = ImageIds.uppercutFrame5;
                    break;

                case 2323:
                    cancelled = true;
                    sprite = ImageIds.standPose;
                    break;

                case 2324:
                case 2325:
                case 2326:
                case 2327:
                case 2328:
                    sprite = ImageIds.standPose;
                    break;

                case 2329:
                    sprite = ImageIds.standPose;
                    chargeStarted = true;
                    break;

                case 2330:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                case 2352:
                    sprite = ImageIds.readyPose;
                    speedY = -1000;
                    break;

                case 2353:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2354:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2355:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2356:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2357:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2358:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2359:
                    sprite = ImageIds.twistFrame1;

                    speedY = -2000;
                    break;

                case 2360:
                    sprite = ImageIds.twistFrame1;

                    speedY = 0;
                    break;

                case 2361:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;

                    break;

                case 2362:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;

                    break;

                case 2363:
                    sprite = ImageIds.twistFrame4;
                    attackId = 102;
                    speedY = 0;
                    break;

                case 2364:
                case 2365:
                case 2366:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;

                    break;

                case 2367:
                case 2368:
                case 2369:
                    sprite = ImageIds.twistFrame1;
                    speedY = 0;

                    break;

                case 2370:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;
                    break;

                case 2371:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;

                    break;

                case 2372:
                    sprite = ImageIds.twistFrame4;
                    attackId = 102;
                    speedY = 0;
                    break;

                case 2373:
                case 2374:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;

                    break;

                case 2375:
                case 2376:
                case 2377:
                    sprite = ImageIds.twistFrame4;

                    break;

                case 2378:
                    sprite = ImageIds.twistFrame4;
                    cancelled = true;
                    break;

                // Airborne: action goes back to 2376 with accelY -60. Grounded: stand pose, and
                // action is not assigned.
                case 2379:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        accelY = -60;
                        action = 2376;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 2380:
                case 2381:
                    sprite = ImageIds.standPose;

                    break;

                case 2382:
                    sprite = ImageIds.standPose;
                    action = 0;

                    break;

                case 2401:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2402:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2403:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2404:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2405:
                    sprite = ImageIds.twistFrame1;

                    speedY = -1000;
                    break;

                case 2406:
                    sprite = ImageIds.twistFrame1;

                    speedY = 0;
                    break;

                case 2407:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;
                    break;

                case 2408:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;
                    break;

                case 2409:
                    sprite = ImageIds.twistFrame4;
                    attackId = 64;
                    speedY = 0;
                    break;

                case 2410:
                case 2411:
                case 2412:
                case 2413:
                case 2414:
                case 2415:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;
                    break;

                case 2416:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;
                    cancelled = true;
                    break;

                // accelY is getEightBonus minus 120; a bonus of 40 gives -80. While airborne,
                // action goes back to 2416.
                case 2417:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        accelY = ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) - 120;
                        action = 2416;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                // No break: the bonus check falls into the sprite assignment of 2420–2422. A
                // positive bonus sets action to 0.
                case 2418:
                case 2419:
                    if (ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) > 0) {
                        action = 0;
                    }

                case 2420:
                case 2421:
                case 2422:
                    sprite = ImageIds.standPose;

                    break;

                case 2425:
                    sprite = ImageIds.standPose;
                    action = 5;
                    break;

                case 2501:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedX = 800;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2502:
                case 2503:
                case 2504:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2505:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2506:
                    sprite = ImageIds.strikeFrame3;
                    speedX = 600;
                    speedY = 0;
                    attackId = 66;
                    invincibleFlag = 1;
                    break;

                case 2507:
                    voiceId = 24;
                    sprite = ImageIds.strikeFrame4;
                    firstEffect = 27;
                    speedX = 1200;
                    speedY = -3000;
                    attackId = 67;
                    invincibleFlag = 1;
                    break;

                case 2508:
                case 2509:
                case 2510:
                case 2511:
                case 2512:
                case 2513:
                    sprite = ImageIds.strikeFrame4;
                    firstEffect = 27;
                    speedY = -3000;
                    attackId = 67;
                    invincibleFlag = 1;
                    break;

                case 2514:
                    sprite = ImageIds.readyPose;
                    speedY = -2000;
                    break;

                case 2515:
                    sprite = ImageIds.twistFrame1;
                    break;

                // Hands over to 2400, inside the 2401 sequence's range, instead of ending.
                case 2516:
                    sprite = ImageIds.twistFrame1;
                    action = 2400;
                    break;

                // Only an airborne unit gets speedY -1500 on this first frame.
                case 2601:
                    sprite = ImageIds.burstFrame1;
                    if (airborne == true) {
                        speedY = -1500;
                    }

                    break;

                case 2602:
                case 2603:
                case 2604:
                    sprite = ImageIds.burstFrame1;

                    break;

                case 2605:
                    sprite = ImageIds.burstFrame2;
                    speedX = 1200;
                    break;

                case 2606:
                    sprite = ImageIds.burstFrame3;
                    break;

                case 2607:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2608:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2609:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2610:
                    sprite = ImageIds.swingFrame2;
                    break;

                case 2611:
                case 2612:
                case 2613:
                    sprite = ImageIds.swingFrame1;
                    break;

                case 2614:
                    sprite = ImageIds.swingFrame2;
                    speedX = 1200;
                    break;

                case 2615:
                    sprite = ImageIds.uppercutFrame2;
                    break;

                case 2616:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2617:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2618:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2619:
                case 2620:
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2621:
                case 2622:
                case 2623:
                    sprite = ImageIds.burstFrame1;

                    break;

                case 2624:
                    sprite = ImageIds.burstFrame2;
                    speedX = 1200;
                    break;

                case 2625:
                    sprite = ImageIds.burstFrame3;
                    break;

                case 2626:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2627:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2628:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2629:
                    sprite = ImageIds.burstFrame4;

                    if (unit != null) {
                        queueAction(unit, 2600, 2601);
                    }

                    break;

                case 2630:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // Airborne switches to 5100, the range of the 5101 frames. Grounded keeps speedX
                // 1600 and sets fixedMotion, invincibility and cancelLevel 3 on this first frame.
                case 2701:
                    sprite = ImageIds.readyPose;

                    if (airborne) {
                        speedX = 1600;
                        speedY = 0;
                        action = 5100;
                    } else {
                        speedX = 1600;
                        speedY = 0;
                        fixedMotion = true;
                        invincibleFlag = 1;
                        cancelLevel = 3;
                    }
                    break;

                case 2702:
                case 2703:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    break;

                case 2704:
                    voiceId = 24;
                    firstEffect = 83;
                    sprite = ImageIds.runFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 69;
                    invincibleFlag = 1;
                    break;

                case 2705:
                    sprite = ImageIds.runFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    invincibleFlag = 1;
                    break;

                case 2706:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    invincibleFlag = 1;
                    break;

                case 2707:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2708:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2709:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 2400;
                    speedY = -2800;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2710:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2400;
                    speedY = -2400;
                    attackId = 70;
                    break;

                case 2711:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2400;
                    speedY = -2000;
                    attackId = 70;
                    break;

                case 2712:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2000;
                    speedY = -1600;
                    attackId = 70;
                    break;

                case 2713:
                    voiceId = 24;
                    firstEffect = 83;
                    sprite = ImageIds.wheelFrame1;
                    speedX = 1600;
                    speedY = -1200;
                    attackId = 70;
                    break;

                case 2714:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 800;
                    speedY = -800;
                    attackId = 70;
                    break;

                case 2715:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 400;
                    speedY = -400;
                    attackId = 70;
                    break;

                case 2716:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 0;
                    speedY = 0;
                    attackId = 70;
                    break;

                case 2717:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.wheelFrame1;
                    speedX = 0;
                    speedY = 0;
                    attackId = 70;
                    break;

                case 2718:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 0;
                    speedY = 0;
                    cancelled = true;
                    break;

                case 2719:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 0;
                    speedY = 0;
                    break;

                case 2720:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 0;
                    speedY = 0;
                    break;

                // accelY is getEightBonus minus 120, as in 2417. While airborne, action goes back
                // to 2720.
                case 2721:
                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        accelY = ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) - 120;
                        action = 2720;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                // No break: the bonus check falls into the sprite assignment of 2724–2726. A
                // positive bonus sets action to 0.
                case 2722:
                case 2723:
                    if (ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) > 0) {
                        action = 0;
                    }

                case 2724:
                case 2725:
                case 2726:
                    sprite = ImageIds.standPose;

                    break;

                case 2729:
                    sprite = ImageIds.standPose;
                    action = 5;
                    break;

                case 2801:
                case 2802:
                    sprite = ImageIds.burstFrame1;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    invincibleFlag = 1;
                    break;

                case 2803:
                    sprite = ImageIds.burstFrame2;
                    speedY = 0;
                    speedX = 1600;
                    fixedMotion = true;
                    invincibleFlag = 1;
                    break;

                case 2804:
                    voiceId = 26;
                    firstEffect = 32;
                    sprite = ImageIds.burstFrame3;
                    speedY = 0;
                    speedX = 2800;
                    fixedMotion = true;
                    attackId = 71;
                    invincibleFlag = 1;
                    break;

                // firstEffect 32 on every frame. secondEffect 33 only on the even codes 2806, 2808
                // and 2810.
                case 2805:
                case 2806:
                case 2807:
                case 2808:
                case 2809:
                case 2810:
                    firstEffect = 32;
                    if (action % 2 == 0) {
                        secondEffect = 33;
                    }

                    sprite = ImageIds.whirlFrame2;
                    speedX = 3600;
                    speedY = 0;
                    fixedMotion = true;
                    attackId = 72;
                    armorFlag = 1;
                    break;

                case 2811:
                    sprite = ImageIds.whirlFrame2;
                    speedX = 3600;
                    speedY = 0;
                    fixedMotion = true;
                    attackId = 72;
                    cancelLevel = 1;
                    break;

                case 2812:
                case 2813:
                    sprite = ImageIds.whirlFrame2;
                    fixedMotion = true;
                    speedX = 2800;
                    speedY = 0;
                    break;

                case 2814:
                    sprite = ImageIds.whirlFrame2;
                    fixedMotion = true;
                    speedX = 2000;
                    speedY = 0;
                    break;

                // A holdCounter of 0 ends the move here with action 0. Any other value leaves
                // action unassigned.
                case 2815:
                    sprite = ImageIds.uppercutFrame1;
                    fixedMotion = true;
                    speedX = 1200;
                    speedY = 0;
                    if (holdCounter == 0) {
                        action = 0;
                    }
                    break;

                case 2816:
                case 2817:
                    sprite = ImageIds.somersaultFrame1;
                    fixedMotion = true;
                    speedX = 800;
                    speedY = 0;
                    break;

                case 2818:
                    voiceId = 25;
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -2600;
                    attackId = 74;
                    break;

                case 2819:
                    firstEffect = 44;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 74;
                    break;

                case 2820:
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 74;
                    break;

                case 2821:
                    sprite = ImageIds.somersaultFrame4;
                    break;

                case 2822:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 2823:
                    sprite = ImageIds.somersaultFrame6;
                    cancelled = true;
                    break;

                case 2824:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 2823;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // speedX 1500 applies on both paths. Airborne adds speedY -2000 and uses the power
                // sprite instead of the swing sprite.
                case 2901:
                    invincibleFlag = 1;
                    speedX = 1500;
                    if (airborne) {
                        speedY = -2000;

                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }

                    break;

                case 2902:
                    invincibleFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                case 2903:
                    invincibleFlag = 1;
                    firstEffect = 102;
                    attackId = 114;

                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                case 2904:
                case 2905:
                case 2906:
                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                // 2907, 2911, 2915 and 2919 set the same eight effects. Every frame from 2907 to
                // 2919 sets speedY -100 only while airborne.
                case 2907:
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    sprite = ImageIds.swingFrame2;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2908:
                    sprite = ImageIds.swingFrame3;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2909:
                    sprite = ImageIds.swingFrame3;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2910:
                    sprite = ImageIds.readyPose;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2911:
                    sprite = ImageIds.swingFrame4;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2912:
                    sprite = ImageIds.swingFrame5;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2913:
                case 2914:
                    sprite = ImageIds.swingFrame6;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2915:
                    sprite = ImageIds.swingFrame6;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2916:
                    sprite = ImageIds.swingFrame5;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2917:
                case 2918:
                    sprite = ImageIds.swingFrame6;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2919:
                    sprite = ImageIds.swingFrame6;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2920:
                    sprite = ImageIds.swingFrame6;

                    if (unit != null) {
                        queueAction(unit, 2900, 2904);
                    }
                    break;

                case 2921:
                    sprite = ImageIds.swingFrame6;
                    break;

                case 2922:
                    sprite = ImageIds.swingFrame6;
                    action = 0;
                    break;

                // Airborne switches to 3050 with speedY -1000. Grounded sets cancelLevel 1.
                case 3001:
                    if (airborne) {
                        sprite = ImageIds.counterFrame1;
                        speedY = -1000;
                        action = 3050;
                    } else {
                        sprite = ImageIds.standPose;
                        cancelLevel = 1;
                    }

                    break;

                case 3002:
                case 3003:
                case 3004:
                case 3005:
                    sprite = ImageIds.stepFrame1;
                    break;

                case 3006:
                case 3007:
                case 3008:
                    sprite = ImageIds.stepFrame2;
                    speedX = 1800;
                    break;

                case 3009:
                    firstEffect = 42;
                    sprite = ImageIds.stepFrame3;
                    break;

                case 3010:
                case 3011:
                    sprite = ImageIds.stepFrame3;
                    break;

                case 3012:
                    sprite = ImageIds.strikeFrame1;
                    action = 0;
                    break;

                case 3051:
                case 3052:
                case 3053:
                case 3054:
                    sprite = ImageIds.counterFrame1;
                    speedY = -200;
                    break;

                case 3055:
                    sprite = ImageIds.counterFrame2;
                    speedY = -200;
                    break;

                case 3056:
                    firstEffect = 85;
                    sprite = ImageIds.counterFrame3;
                    speedY = -1000;
                    break;

                case 3057:
                    sprite = ImageIds.counterFrame3;
                    chargeStarted = true;
                    break;

                case 3058:
                    sprite = ImageIds.counterFrame3;
                    break;

                case 3059:
                    sprite = ImageIds.counterFrame3;
                    action = 0;
                    break;

                // Airborne switches to 3150 with speedY -1000 and invincibility. Grounded keeps
                // the swing frames.
                case 3101:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame6;
                        speedY = -1000;
                        action = 3150;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }

                    break;

                case 3102:
                case 3103:
                    sprite = ImageIds.swingFrame1;

                    break;

                case 3104:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame2;
                    break;

                case 3105:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.uppercutFrame2;
                    break;

                case 3106:
                case 3107:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame3;

                    break;

                case 3108:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 3109:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.readyPose;

                    if (unit != null) {
                        queueAction(unit, 3100, 3100);
                    }
                    break;

                case 3110:
                    sprite = ImageIds.readyPose;
                    action = 0;

                    break;

                case 3151:
                    sprite = ImageIds.somersaultFrame6;
                    invincibleFlag = 1;

                    break;

                case 3152:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;

                    break;

                case 3153:
                    sprite = ImageIds.chargeFrame1;
                    speedY = -1500;
                    speedX = 3500;

                    invincibleFlag = 1;
                    break;

                case 3154:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    armorFlag = 1;
                    break;

                case 3155:
                case 3156:
                case 3157:
                case 3158:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3159:
                    sprite = ImageIds.somersaultFrame6;

                    if (unit != null) {
                        queueAction(unit, 3100, 3153);
                    }
                    break;

                case 3160:
                    sprite = ImageIds.somersaultFrame6;
                    armorFlag = 1;
                    action = 0;
                    break;

                // Invincibility on both paths. Airborne switches to 3204, freezing vertical motion
                // with fixedMotion.
                case 3201:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;

                    if (airborne) {
                        action = 3204;

                        speedY = 0;
                        fixedMotion = true;
                    }

                    break;

                case 3202:
                case 3203:
                case 3204:
                    sprite = ImageIds.strikeFrame1;

                    invincibleFlag = 1;

                    break;

                case 3205:
                case 3206:
                    sprite = ImageIds.somersaultFrame1;
                    speedX = 1600;

                    invincibleFlag = 1;
                    break;

                case 3207:
                    voiceId = 25;
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -1600;
                    attackId = 76;

                    invincibleFlag = 1;
                    break;

                case 3208:
                    sprite = ImageIds.somersaultFrame2;
                    attackId = 76;

                    armorFlag = 1;
                    break;

                case 3209:
                case 3210:
                    sprite = ImageIds.somersaultFrame3;
                    firstEffect = 44;
                    attackId = 76;

                    armorFlag = 1;
                    break;

                case 3211:
                    sprite = ImageIds.somersaultFrame4;
                    speedY = 0;
                    attackId = 76;
                    armorFlag = 1;
                    break;

                case 3212:
                    sprite = ImageIds.somersaultFrame5;
                    speedY = 0;
                    armorFlag = 1;
                    break;

                case 3213:
                    sprite = ImageIds.somersaultFrame6;
                    speedY = 0;
                    armorFlag = 1;
                    break;

                case 3214:
                    sprite = ImageIds.somersaultFrame1;
                    speedX = 600;
                    speedY = -2400;
                    armorFlag = 1;
                    break;

                case 3215:
                    sprite = ImageIds.somersaultFrame1;
                    armorFlag = 1;
                    break;

                case 3216:
                    sprite = ImageIds.somersaultFrame2;
                    armorFlag = 1;
                    break;

                case 3217:
                    voiceId = 25;
                    firstEffect = 45;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 77;

                    armorFlag = 1;
                    break;

                case 3218:
                    firstEffect = 45;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 77;

                    armorFlag = 1;
                    break;

                case 3219:
                    sprite = ImageIds.somersaultFrame4;
                    cancelled = true;
                    armorFlag = 1;
                    break;

                case 3220:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 3221:
                    sprite = ImageIds.somersaultFrame6;
                    break;

                // accelY is getEightBonus minus 100; a bonus of 40 gives -60. While airborne,
                // action goes back to 3221. Landing sets action 5.
                case 3222:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 3221;
                        accelY = ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) - 100;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // armorFlag on both paths. Airborne gets speedY -1800; grounded gets speedX 1600.
                case 3301:
                    sprite = ImageIds.readyPose;
                    armorFlag = 1;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = 1600;
                    }

                    break;

                case 3302:
                case 3303:
                case 3304:
                    sprite = ImageIds.spinFrame1;
                    armorFlag = 1;

                    break;

                case 3305:
                    sprite = ImageIds.spinFrame2;
                    armorFlag = 1;

                    break;

                case 3306:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame3;
                    armorFlag = 1;
                    break;

                case 3307:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3308:
                    firstEffect = 48;
                    sprite = ImageIds.spinFrame5;
                    break;

                case 3309:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3310:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3311:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3312:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame1;
                    break;

                case 3313:
                    firstEffect = 48;
                    sprite = ImageIds.spinFrame2;
                    break;

                case 3314:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame4;
                    break;

                case 3315:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame4;
                    break;

                case 3316:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame5;
                    break;

                case 3317:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3318:
                    firstEffect = 48;

                    sprite = ImageIds.spinFrame7;
                    break;

                case 3319:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame7;
                    break;

                case 3320:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame1;
                    break;

                case 3321:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame2;
                    break;

                case 3322:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3323:
                    firstEffect = 48;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3324:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame5;
                    break;

                case 3325:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3326:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3327:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3328:
                    sprite = ImageIds.spinFrame1;
                    chargeStarted = true;
                    break;

                case 3329:
                case 3330:
                case 3331:
                    sprite = ImageIds.spinFrame1;

                    break;

                case 3332:
                case 3333:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 3334:
                case 3335:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 3336:
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 3337:
                    sprite = ImageIds.strikeFrame1;
                    action = 0;
                    break;

                // Airborne switches to 5300 with speedY -500. Grounded moves at speedX 1200. Case
                // 5312 also lands here, and 3457 returns here.
                case 3401:
                    cancelLevel = 3;

                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        action = 5300;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.strikeFrame1;
                        speedX = 1200;
                        groundMotion = true;
                    }

                    armorFlag = 1;
                    break;

                case 3402:
                    voiceId = 26;
                    sprite = ImageIds.strikeFrame2;
                    speedX = 3200;
                    armorFlag = 1;
                    break;

                case 3403:
                    voiceId = 23;
                    sprite = ImageIds.strikeFrame2;
                    armorFlag = 1;
                    break;

                case 3404:
                    sprite = ImageIds.strikeFrame3;
                    armorFlag = 1;
                    break;

                case 3405:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 79;

                    invincibleFlag = 1;
                    break;

                // A holdCounter of 0 switches to 3480. Otherwise the first power sprite is used
                // and action is not assigned.
                case 3406:
                    if (holdCounter == 0) {
                        sprite = ImageIds.strikeFrame5;
                        action = 3480;
                    } else {
                        sprite = ImageIds.powerFrame1;
                    }

                    break;

                case 3407:
                    sprite = ImageIds.powerFrame2;
                    break;

                case 3408:
                    sprite = ImageIds.powerFrame4;
                    break;

                case 3409:
                    sprite = ImageIds.powerFrame5;
                    break;

                case 3410:
                case 3411:
                    sprite = ImageIds.powerFrame6;
                    break;

                case 3412:
                    sprite = ImageIds.powerFrame7;
                    speedX = 2400;
                    break;

                case 3413:
                case 3414:
                case 3415:
                    sprite = ImageIds.powerFrame8;
                    attackId = 80;
                    break;

                case 3416:
                    sprite = ImageIds.slideFrame1;
                    break;

                case 3417:
                    sprite = ImageIds.slideFrame2;
                    break;

                case 3418:
                    sprite = ImageIds.slideFrame3;
                    speedX = 1200;
                    break;

                case 3419:
                    sprite = ImageIds.slideFrame4;
                    break;

                case 3420:
                case 3421:
                case 3422:
                    sprite = ImageIds.slideFrame5;
                    attackId = 80;
                    break;

                case 3423:
                    sprite = ImageIds.slideFrame4;
                    break;

                case 3424:
                    sprite = ImageIds.slideFrame3;
                    break;

                case 3425:
                    sprite = ImageIds.crouchPose;
                    speedX = 1200;
                    break;

                case 3426:
                case 3427:
                    sprite = ImageIds.runFrame1;
                    break;

                case 3428:
                case 3429:
                case 3430:
                    sprite = ImageIds.runFrame2;
                    attackId = 80;
                    break;

                case 3431:
                case 3432:
                    sprite = ImageIds.runFrame2;
                    break;

                case 3433:
                    sprite = ImageIds.runFrame1;
                    break;

                case 3434:
                case 3435:
                case 3436:
                case 3437:
                    sprite = ImageIds.recoilFrame1;
                    break;

                case 3438:
                    sprite = ImageIds.recoilFrame1;
                    speedX = 1200;
                    break;

                case 3439:
                    sprite = ImageIds.recoilFrame1;
                    break;

                case 3440:
                    sprite = ImageIds.recoilFrame2;
                    attackId = 81;
                    break;

                case 3441:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    break;

                case 3442:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    break;

                case 3443:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    cancelled = true;
                    break;

                case 3444:
                case 3445:
                case 3446:
                case 3447:
                    sprite = ImageIds.recoilFrame2;

                    break;

                case 3448:
                    sprite = ImageIds.recoilFrame1;
                    action = 0;
                    break;

                // Same shape as 2251. speedY 9000 applies on both branches, airborne goes back to
                // 3450, and landing gives attack 9 with a shake when a unit is present.
                case 3451:
                    speedY = 9000;

                    if (airborne == true) {
                        sprite = ImageIds.fallPose;

                        action = 3450;
                    } else {
                        invincibleFlag = 1;
                        attackId = 9;

                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 5);
                        }
                    }
                    break;

                case 3452:
                    invincibleFlag = 1;
                    attackId = 9;

                    sprite = ImageIds.standPose;
                    break;

                case 3453:
                case 3454:
                case 3455:
                case 3456:
                    sprite = ImageIds.standPose;

                    break;

                // Ends by setting action to 3401, the start of the 3401 sequence.
                case 3457:
                    sprite = ImageIds.standPose;
                    action = 3401;
                    break;

                case 3481:
                case 3482:
                    sprite = ImageIds.strikeFrame5;

                    break;

                case 3484:
                case 3485:
                    sprite = ImageIds.strikeFrame2;

                    break;

                case 3486:
                case 3487:
                    sprite = ImageIds.strikeFrame1;

                    break;

                case 3488:
                    sprite = ImageIds.readyPose;
                    action = 0;

                    break;

                // Invincibility on both paths. Airborne gets speedY -1800. Grounded gets speedX
                // 2400 with groundMotion.
                case 3501:
                    sprite = ImageIds.stepFrame1;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = 2400;
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3502:
                    sprite = ImageIds.runFrame1;
                    groundMotion = true;

                    invincibleFlag = 1;
                    break;

                case 3503:
                    sprite = ImageIds.twirlFrame1;
                    groundMotion = true;

                    invincibleFlag = 1;
                    break;

                // From here to 3511, airborne frames hold speedY at 0 with fixedMotion, and ground
                // frames use groundMotion instead.
                case 3504:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3505:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame3;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    armorFlag = 1;
                    break;

                case 3506:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame4;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }
                    break;

                case 3507:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame1;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }
                    break;

                case 3508:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 3509:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame3;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 3510:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame4;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3511:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame1;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3512:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (unit != null) {
                        queueAction(unit, 3500, 3507);
                    }

                    invincibleFlag = 1;
                    break;

                case 3513:
                    sprite = ImageIds.twirlFrame3;
                    invincibleFlag = 1;
                    break;

                case 3514:
                    sprite = ImageIds.twirlFrame4;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                case 3601:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame1;
                    cancelLevel = 1;
                    armorFlag = 1;
                    groundMotion = true;
                    break;

                case 3602:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame2;
                    armorFlag = 1;
                    groundMotion = true;
                    break;

                case 3603:
                case 3604:
                case 3605:
                case 3606:
                case 3607:
                    firstEffect = 32;

                    sprite = ImageIds.slideLoopPose;
                    speedX = 4000;
                    attackId = 111;

                    armorFlag = 1;
                    groundMotion = true;

                    break;

                case 3608:
                case 3609:
                    firstEffect = 32;

                    sprite = ImageIds.slideLoopPose;

                    armorFlag = 1;
                    groundMotion = true;

                    break;

                case 3610:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame1;

                    armorFlag = 1;
                    break;

                case 3611:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame1;

                    armorFlag = 1;
                    break;

                case 3612:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame2;

                    armorFlag = 1;
                    break;

                case 3613:
                    voiceId = 26;
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame3;
                    speedX = 800;
                    speedY = -600;

                    armorFlag = 1;
                    break;

                case 3614:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1200;
                    speedY = -1000;

                    armorFlag = 1;
                    break;

                case 3615:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame1;
                    speedX = 1600;
                    speedY = -1200;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3616:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame2;
                    speedX = 2400;
                    speedY = -1400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3617:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame3;
                    speedX = 2400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3618:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame4;
                    speedX = 2400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                // Airborne: action goes back to 3618 with the fifth flip sprite. Grounded: stand
                // pose.
                case 3619:
                    if (airborne) {
                        action = 3618;

                        sprite = ImageIds.flipFrame5;
                        attackId = 103;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3620:
                    sprite = ImageIds.standPose;

                    break;

                case 3621:
                    sprite = ImageIds.flipStartFrame1;

                    break;

                case 3622:
                    voiceId = 26;
                    sprite = ImageIds.flipStartFrame2;
                    speedX = 1200;
                    speedY = -1200;
                    break;

                case 3623:
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1600;
                    speedY = -2000;
                    break;

                case 3624:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2000;
                    speedY = -2400;
                    attackId = 103;
                    break;

                case 3625:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2400;
                    speedY = -2000;
                    attackId = 103;
                    break;

                case 3626:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2800;
                    speedY = -1200;
                    attackId = 103;
                    break;

                case 3627:
                    sprite = ImageIds.flipFrame2;
                    speedX = 3200;
                    speedY = -1000;
                    attackId = 103;
                    break;

                case 3628:
                    sprite = ImageIds.flipFrame3;
                    speedX = 3200;
                    attackId = 103;
                    break;

                case 3629:
                    sprite = ImageIds.flipFrame4;
                    speedX = 3200;
                    attackId = 103;
                    break;

                // Landing sets cancelled even when unit is null. The shake and the stick-driven
                // switch to 400 need a unit.
                case 3630:
                    if (airborne) {
                        action = 3629;

                        sprite = ImageIds.flipFrame5;
                        attackId = 104;
                    } else {
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(4, 3);

                            if ((facingRight && stickDirection == 1) || (!facingRight && stickDirection == 3)) {
                                action = 400;
                            }
                        }

                        cancelled = true;
                    }
                    break;

                case 3631:
                case 3632:
                    sprite = ImageIds.standPose;
                    attackId = 104;

                    break;

                case 3633:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // Invincibility on both paths. Airborne switches to 3750 with speedY -1000.
                case 3701:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame6;
                        speedY = -1000;
                        action = 3750;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                        invincibleFlag = 1;
                    }

                    break;

                case 3702:
                case 3703:
                    sprite = ImageIds.swingFrame1;

                    invincibleFlag = 1;
                    break;

                case 3704:
                    firstEffect = 102;
                    sprite = ImageIds.swingFrame2;
                    invincibleFlag = 1;
                    break;

                case 3705:
                    sprite = ImageIds.uppercutFrame2;
                    invincibleFlag = 1;
                    break;

                case 3706:
                    sprite = ImageIds.swingFrame3;

                    invincibleFlag = 1;
                    break;

                case 3707:
                case 3708:
                case 3709:
                    sprite = ImageIds.burstFrame1;

                    invincibleFlag = 1;
                    break;

                case 3710:
                    sprite = ImageIds.burstFrame2;
                    invincibleFlag = 1;
                    break;

                case 3711:
                    sprite = ImageIds.burstFrame3;
                    invincibleFlag = 1;
                    break;

                case 3712:
                case 3713:
                case 3714:
                case 3715:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;
                    invincibleFlag = 1;
                    break;

                case 3716:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;
                    break;

                case 3717:
                case 3718:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;

                    if (unit != null) {
                        queueAction(unit, 3700, 3707);
                    }
                    break;

                case 3719:
                    sprite = ImageIds.readyPose;
                    action = 0;
                    break;

                case 3751:
                    sprite = ImageIds.somersaultFrame6;
                    invincibleFlag = 1;
                    break;

                case 3752:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;
                    break;

                case 3753:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;
                    speedY = -1500;
                    break;

                case 3754:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2000;

                    armorFlag = 1;
                    break;

                case 3755:
                case 3756:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3757:
                case 3758:
                case 3759:
                    sprite = ImageIds.chargeFrame1;
                    armorFlag = 1;
                    break;

                case 3760:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2000;

                    armorFlag = 1;
                    break;

                case 3761:
                case 3762:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3763:
                    sprite = ImageIds.somersaultFrame6;

                    if (unit != null) {
                        queueAction(unit, 3700, 3753);
                    }
                    break;

                case 3764:
                    sprite = ImageIds.somersaultFrame6;
                    armorFlag = 1;
                    action = 0;
                    break;

                // cancelLevel 1 on both paths. Airborne switches to 3813 with speedY -1400.
                case 3801:
                    cancelLevel = 1;

                    if (airborne) {
                        sprite = ImageIds.jumpPose;

                        speedY = -1400;
                        action = 3813;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3802:
                case 3803:
                case 3804:
                    sprite = ImageIds.standPose;

                    cancelLevel = 1;

                    break;

                case 3805:
                    sprite = ImageIds.jumpPose;
                    speedX = 800;
                    speedY = -2400;
                    break;

                case 3806:
                case 3807:
                case 3808:
                    sprite = ImageIds.jumpPose;
                    break;

                case 3809:
                    sprite = ImageIds.counterFrame2;
                    break;

                case 3810:
                case 3811:
                case 3812:
                case 3813:
                case 3814:
                case 3815:
                    sprite = ImageIds.counterFrame1;
                    speedY = 0;
                    break;

                case 3816:
                    sprite = ImageIds.counterFrame2;
                    accelY = -100;
                    break;

                case 3817:
                    firstEffect = 54;
                    secondEffect = 55;
                    thirdEffect = 56;
                    fourthEffect = 57;
                    sprite = ImageIds.counterFrame3;
                    speedX = -800;
                    speedY = -2000;
                    break;

                case 3818:
                case 3819:
                case 3820:
                case 3821:
                case 3822:
                    sprite = ImageIds.counterFrame3;
                    accelY = -100;
                    break;

                case 3823:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // Airborne switches to 3911 with speedY -1800. Grounded keeps the stand frames.
                case 3901:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame1;
                        speedY = -1800;
                        action = 3911;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3902:
                case 3903:
                case 3904:
                case 3905:
                    sprite = ImageIds.standPose;
                    break;

                case 3906:
                    speedX = 1600;
                    speedY = -2800;
                    sprite = ImageIds.somersaultFrame1;
                    break;

                case 3907:
                case 3908:
                case 3909:
                case 3910:
                case 3911:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 3912:
                case 3913:
                case 3914:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 3915:
                    sprite = ImageIds.twistFrame2;
                    break;

                case 3916:
                    firstEffect = 53;

                    sprite = ImageIds.twistFrame3;
                    speedX = -1600;
                    speedY = -2000;
                    break;

                case 3917:
                case 3918:
                case 3919:
                case 3920:
                    sprite = ImageIds.twistFrame4;
                    break;

                case 3921:
                    sprite = ImageIds.twistFrame4;

                    if (unit != null) {
                        queueAction(unit, 3900, 3911);
                    }
                    break;

                case 3922:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // armorFlag on both paths. Airborne switches to 4004 with speedY -1800. Grounded
                // moves at speedX -500.
                case 4001:
                    armorFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.kickFrame1;
                        speedY = -1800;
                        action = 4004;
                    } else {
                        sprite = ImageIds.standPose;
                        armorFlag = 1;
                        speedX = -500;
                    }

                    break;

                case 4002:
                case 4003:
                case 4004:
                    sprite = ImageIds.standPose;

                    armorFlag = 1;

                    break;

                // Same speedX 3800 either way. speedY is -1800 in the air and -2800 on the ground.
                case 4005:
                    voiceId = 26;

                    sprite = ImageIds.kickFrame1;
                    speedX = 3800;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedY = -2800;
                    }

                    armorFlag = 1;
                    break;

                case 4006:
                    sprite = ImageIds.kickFrame1;
                    armorFlag = 1;
                    speedX = 3200;
                    break;

                case 4007:
                    sprite = ImageIds.kickFrame1;
                    armorFlag = 1;
                    speedX = 2800;
                    break;

                case 4008:
                case 4009:
                    sprite = ImageIds.kickFrame2;
                    armorFlag = 1;
                    break;

                case 4010:
                    firstEffect = 58;
                    sprite = ImageIds.kickFrame3;
                    armorFlag = 1;
                    break;

                case 4011:
                case 4012:
                    sprite = ImageIds.kickFrame4;
                    armorFlag = 1;
                    break;

                case 4013:
                    firstEffect = 58;
                    sprite = ImageIds.kickFrame5;
                    armorFlag = 1;
                    break;

                case 4014:
                    sprite = ImageIds.kickFrame5;
                    armorFlag = 1;
                    break;

                case 4015:
                case 4016:
                    sprite = ImageIds.kickFrame6;
                    armorFlag = 1;
                    break;

                case 4017:
                    sprite = ImageIds.kickFrame6;
                    armorFlag = 1;
                    break;

                case 4018:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4017;
                        armorFlag = 1;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4019:
                    chargeStarted = true;
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 4000;
                    break;

                case 4020:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 4000;
                    break;

                case 4021:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 4022:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                case 4023:
                    voiceId = 23;
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;

                    chargeStarted = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }
                    break;

                case 4024:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 4025:
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 4026:
                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;
                    cancelled = true;
                    break;

                case 4027:
                case 4028:
                case 4029:
                case 4030:
                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;
                    break;

                case 4031:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // Invincibility and speedY 0 on both paths. Airborne switches to 4112. Grounded
                // steps forward at speedX 2400 with voice 24.
                case 4101:
                    invincibleFlag = 1;
                    speedY = 0;

                    if (airborne) {
                        sprite = ImageIds.uppercutFrame1;
                        action = 4112;
                    } else {
                        voiceId = 24;
                        sprite = ImageIds.stepFrame1;
                        speedX = 2400;
                        groundMotion = true;
                    }

                    break;

                case 4102:
                case 4103:
                case 4104:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;
                    speedY = 0;

                    groundMotion = true;
                    break;

                case 4105:
                    voiceId = 24;

                    sprite = ImageIds.stepFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4106:
                    sprite = ImageIds.twirlFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4107:
                case 4108:
                case 4109:
                    sprite = ImageIds.twirlFrame2;
                    attackId = 87;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4110:
                    sprite = ImageIds.twirlFrame3;
                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4111:
                    sprite = ImageIds.twirlFrame4;
                    invincibleFlag = 1;
                    groundMotion = true;

                    break;

                case 4112:
                    sprite = ImageIds.twirlFrame1;
                    invincibleFlag = 1;
                    groundMotion = true;
                    speedY = 0;
                    break;

                case 4113:
                    voiceId = 23;
                    sprite = ImageIds.uppercutFrame1;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4114:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4115:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4116:
                    sprite = ImageIds.strikeFrame3;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4117:
                    sprite = ImageIds.strikeFrame4;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4118:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedX = 2400;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4119:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4120:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4121:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4122:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    cancelLevel = 1;
                    armorFlag = 1;
                    break;

                case 4123:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4124:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4125:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4126:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4127:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4128:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4129:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4130:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4131:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4132:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4133:
                    voiceId = 23;
                    firstEffect = 59;

                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4134:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4135:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4136:
                    firstEffect = 60;

                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4137:
                    sprite = ImageIds.readyPose;
                    speedY = -2400;
                    break;

                case 4138:
                    sprite = ImageIds.jumpPose;
                    cancelled = true;
                    break;

                // accelY is getEightBonus minus 150; a bonus of 40 gives -110. While airborne,
                // action goes back to 4138 and chargeStarted is set. Landing sets action 5.
                case 4139:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4138;
                        chargeStarted = true;
                        accelY = ScoreRules.getEightBonus(GameState.unitTypes[unitIndex], GameState.unitLevels[unitIndex]) - 150;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // cancelLevel 8 from the first frame. Airborne gets speedY -1800; grounded gets
                // speedX -1200.
                case 4201:
                    sprite = ImageIds.powerFrame1;
                    cancelLevel = 8;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = -1200;
                    }

                    break;

                case 4202:
                case 4203:
                case 4204:
                    if (airborne) {
                        sprite = ImageIds.powerFrame2;
                    } else {
                        sprite = ImageIds.powerFrame2;
                    }

                    break;

                case 4205:
                case 4206:
                case 4207:
                case 4208:
                case 4209:
                case 4210:
                case 4211:
                case 4212:
                case 4213:
                case 4214:
                case 4215:
                    if (airborne) {
                        sprite = ImageIds.powerFrame3;
                    } else {
                        sprite = ImageIds.powerFrame3;
                    }

                    break;

                case 4216:
                case 4217:
                case 4218:
                    if (airborne) {
                        sprite = ImageIds.powerFrame2;
                    } else {
                        sprite = ImageIds.powerFrame2;
                    }

                    break;

                case 4219:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame1;

                    break;

                case 4220:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame4;
                    speedX = 4800;
                    break;

                case 4221:
                case 4222:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame5;

                    if (unit != null) {
                        GameState.shakeScreen(4, 4);
                    }
                    break;

                case 4223:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame6;
                    break;

                case 4224:
                    voiceId = 45;
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame7;
                    invincibleFlag = 1;
                    break;

                case 4225:
                    firstEffect = 112;
                    sprite = ImageIds.powerFrame8;
                    attackId = 89;
                    invincibleFlag = 1;
                    break;

                case 4226:
                case 4227:
                case 4228:
                case 4229:
                    sprite = ImageIds.powerFrame8;
                    attackId = 89;

                    break;

                case 4230:
                case 4231:
                    sprite = ImageIds.powerFrame8;
                    break;

                case 4232:
                    sprite = ImageIds.powerFrame8;
                    cancelled = true;
                    break;

                case 4233:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 4234:
                    sprite = ImageIds.powerFrame9;
                    action = 0;
                    break;

                // Airborne switches to 4311 with speedY -1400. Grounded keeps the stand frames.
                case 4301:
                    if (airborne == true) {
                        sprite = ImageIds.jumpPose;
                        speedY = -1400;
                        action = 4311;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4302:
                case 4303:
                case 4304:
                    sprite = ImageIds.standPose;

                    break;

                case 4305:
                    sprite = ImageIds.jumpPose;
                    speedY = -2800;

                    break;

                case 4306:
                case 4307:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 4308:
                case 4309:
                case 4310:
                case 4311:
                    sprite = ImageIds.counterFrame1;
                    break;

                case 4312:
                    voiceId = 8;
                    firstEffect = 61;
                    secondEffect = 62;
                    thirdEffect = 63;
                    fourthEffect = 64;
                    fifthEffect = 65;
                    sixthEffect = 66;
                    seventhEffect = 67;
                    eighthEffect = 68;

                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    break;

                case 4313:
                    firstEffect = 69;

                    sprite = ImageIds.counterFrame4;
                    accelY = -350;

                    invincibleFlag = 1;
                    break;

                case 4314:
                case 4315:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 4316:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    chargeStarted = true;
                    break;

                case 4317:
                case 4318:
                    sprite = ImageIds.counterFrame4;
                    accelY = -200;

                    break;

                case 4319:
                case 4320:
                    sprite = ImageIds.counterFrame1;
                    accelY = -100;

                    if (unit != null) {
                        queueAction(unit, 4300, 4304);
                    }
                    break;

                case 4321:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // cancelLevel 1 on both paths. Airborne freezes in place and switches to 4450 with
                // invincibility. Grounded moves at speedX 3200.
                case 4401:
                    cancelLevel = 1;
                    if (airborne == true) {
                        sprite = ImageIds.tackleFrame1;

                        speedX = 0;
                        speedY = 0;
                        fixedMotion = true;
                        action = 4450;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.riseFrame1;
                        speedX = 3200;
                    }

                    break;

                case 4402:
                case 4403:
                    sprite = ImageIds.stepFrame2;
                    break;

                case 4404:
                    sprite = ImageIds.riseFrame2;
                    break;

                case 4405:
                case 4406:

                    sprite = ImageIds.riseFrame2;
                    attackId = 105;
                    break;

                case 4407:
                    sprite = ImageIds.tackleFrame1;

                    break;

                case 4408:
                    voiceId = 27;

                    sprite = ImageIds.tackleFrame2;
                    speedX = 3200;
                    speedY = -3200;
                    break;

                case 4409:
                case 4410:
                case 4411:
                    sprite = ImageIds.tackleFrame3;
                    accelX = 100;
                    speedY = -2400;

                    break;

                case 4412:
                case 4413:
                case 4414:
                case 4415:
                case 4416:
                case 4417:
                case 4418:
                    sprite = ImageIds.tackleFrame4;
                    attackId = 92;

                    break;

                case 4419:
                    sprite = ImageIds.tackleFrame5;
                    attackId = 92;
                    speedY = -100;
                    break;

                // Airborne: action goes back to 4419 with speedY 2000. Landing: the last tackle
                // sprite, and cancelled is set.
                case 4420:
                    if (airborne) {
                        sprite = ImageIds.tackleFrame5;
                        attackId = 92;

                        action = 4419;
                        speedY = 2000;
                    } else {
                        sprite = ImageIds.tackleFrame6;
                        cancelled = true;
                    }

                    break;

                case 4421:
                    sprite = ImageIds.tackleFrame6;
                    action = 0;
                    break;

                case 4451:
                    voiceId = 27;

                    sprite = ImageIds.tackleFrame2;
                    speedY = -2400;
                    invincibleFlag = 1;
                    break;

                case 4452:
                case 4453:
                    sprite = ImageIds.tackleFrame3;
                    speedY = -2400;
                    invincibleFlag = 1;
                    break;

                case 4454:
                case 4455:
                case 4456:
                case 4457:
                case 4458:
                    sprite = ImageIds.tackleFrame4;
                    attackId = 92;

                    invincibleFlag = 1;
                    break;

                case 4459:
                    sprite = ImageIds.tackleFrame5;
                    attackId = 92;
                    speedX = 100;
                    speedY = -100;

                    break;

                // Airborne: action goes back to 4459 with speedY 4000 and attack 106. Landing:
                // attack 113 and a 16/20 shake.
                case 4460:
                    if (airborne) {
                        firstEffect = 32;

                        sprite = ImageIds.tackleFrame5;
                        attackId = 106;
                        action = 4459;

                        speedY = 4000;
                    } else {
                        sprite = ImageIds.standPose;
                        attackId = 113;

                        GameState.shakeScreen(16, 20);
                    }
                    break;

                case 4461:
                case 4462:
                case 4463:
                case 4464:
                case 4465:
                case 4466:
                case 4467:
                case 4468:
                    sprite = ImageIds.standPose;

                    break;

                case 4469:
                    sprite = ImageIds.standPose;
                    cancelled = true;

                    break;

                case 4470:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // Every frame from 4501 to 4521 applies the same air drift when airborne: speedY
                // 200 and speedX 1200. This overrides any speedX set earlier in the same frame.
                case 4501:
                    sprite = ImageIds.stepFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4502:
                case 4503:
                case 4504:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4505:
                    voiceId = 24;

                    sprite = ImageIds.riseFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                        speedX = 2400;
                    }

                    break;

                case 4506:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4507:
                    sprite = ImageIds.rollFrame6;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4508:
                    sprite = ImageIds.rollFrame7;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4509:
                    sprite = ImageIds.rollFrame8;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4510:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.rollFrame1;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4511:
                    sprite = ImageIds.rollFrame2;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4512:
                    sprite = ImageIds.rollFrame3;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4513:
                    sprite = ImageIds.rollFrame4;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                // speedX -2400 is set first and then replaced by 1200 when airborne, so the
                // backward push applies on the ground only.
                case 4514:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.rollFrame5;
                    attackId = 93;
                    speedX = -2400;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;

                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4515:
                    sprite = ImageIds.rollFrame6;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4516:
                    sprite = ImageIds.rollFrame7;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4517:
                    sprite = ImageIds.rollFrame8;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4518:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.rollFrame1;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4519:
                    sprite = ImageIds.rollFrame2;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4520:
                    sprite = ImageIds.rollFrame3;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4521:
                    sprite = ImageIds.rollFrame4;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                // Unlike the other roll frames, the air branch sets speedY 0, and the ground
                // branch sets speedX 2400.
                case 4522:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.rollFrame5;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 0;

                        speedX = 1200;
                    } else {
                        groundMotion = true;
                        speedX = 2400;
                    }

                    break;

                case 4523:
                    sprite = ImageIds.rollFrame6;
                    attackId = 94;
                    break;

                case 4524:
                    sprite = ImageIds.rollFrame7;
                    attackId = 94;
                    break;

                case 4525:
                    sprite = ImageIds.rollFrame8;
                    attackId = 94;
                    break;

                case 4526:
                    sprite = ImageIds.standPose;

                    break;

                case 4527:
                    sprite = ImageIds.standPose;
                    cancelled = true;
                    break;

                case 4528:
                    sprite = ImageIds.standPose;
                    action = 5;

                    break;

                // Airborne switches to 4650 with speedX and speedY of -1200. Invincibility applies
                // on both paths.
                case 4601:
                    sprite = ImageIds.standPose;
                    if (airborne == true) {
                        speedY = -1200;
                        speedX = -1200;
                        action = 4650;
                    }

                    invincibleFlag = 1;
                    break;

                case 4602:
                case 4603:
                    sprite = ImageIds.burstFrame5;

                    invincibleFlag = 1;
                    break;

                case 4604:
                    sprite = ImageIds.crouchPose;
                    speedX = -1200;
                    invincibleFlag = 1;
                    break;

                case 4605:
                case 4606:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;
                    break;

                case 4607:
                    sprite = ImageIds.floatFrame1;
                    invincibleFlag = 1;
                    break;

                case 4608:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    invincibleFlag = 1;
                    break;

                case 4609:
                case 4611:
                case 4613:
                case 4615:
                case 4617:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    break;

                case 4610:
                case 4612:
                case 4614:
                case 4616:
                case 4618:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    break;

                case 4619:
                    if (unit != null) {
                        queueAction(unit, 4600, 4607);
                    }
                    sprite = ImageIds.floatFrame1;

                    break;

                case 4620:
                    sprite = ImageIds.burstFrame5;
                    action = 0;
                    break;

                case 4651:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    accelY = -350;
                    armorFlag = 1;
                    break;

                case 4652:
                case 4654:
                case 4656:
                case 4658:
                case 4660:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    secondEffect = 71;
                    accelY = -350;

                    break;

                case 4653:
                case 4655:
                case 4657:
                case 4659:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    secondEffect = 71;
                    accelY = -350;

                    break;

                case 4661:
                    sprite = ImageIds.fallPose;
                    if (unit != null) {
                        queueAction(unit, 4600, 4651);
                    }
                    break;

                case 4662:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                case 4701:
                    sprite = ImageIds.strikeFrame5;
                    speedX = 800;
                    break;

                case 4702:
                case 4703:
                    sprite = ImageIds.finisherFrame1;
                    break;

                // With a unit, this clears holdTime and holdPower on the unit and the shared
                // holdCounter and holdLevel. The 4705–4717 check therefore sees holdLevel 0 unless
                // it is raised again after this frame. cancelLevel 8 is set regardless.
                case 4704:
                    sprite = ImageIds.finisherFrame2;
                    if (unit != null) {
                        GameState.shakeScreen(6, 6);

                        unit.holdTime = 0;
                        unit.holdPower = 0;

                        holdCounter = 0;
                        holdLevel = 0;
                    }

                    cancelLevel = 8;
                    break;

                // On any of these 13 frames, a positive holdLevel switches to 4750 with attack 96,
                // speedX 2800 and the ring of effects. Otherwise the unit stays on the second
                // finisher sprite until 4718 sets action 0.
                case 4705:
                case 4706:
                case 4707:
                case 4708:
                case 4709:
                case 4710:
                case 4711:
                case 4712:
                case 4713:
                case 4714:
                case 4715:
                case 4716:
                case 4717:
                    sprite = ImageIds.finisherFrame2;
                    if (holdLevel > 0) {
                        voiceId = 40;

                        sprite = ImageIds.finisherFrame3;
                        speedX = 2800;

                        invincibleFlag = 1;
                        action = 4750;

                        attackId = 96;

                        if (unit != null) {
                            // ring of twelve effects at 30-degree steps; stops at the first that cannot be spawned
                            Enemy effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect12);
                            // Angles start at -90 and rise in 30-degree steps. Twelve spawns cover
                            // 12 × 30 = 360 degrees, ending at 240.
                            if (effect != null) {
                                effect.useAngle = true;
                                effect.angle = -90;

                                effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect1);
                                if (effect != null) {
                                    effect.useAngle = true;
                                    effect.angle = -60;

                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect2);
                                    if (effect != null) {
                                        effect.useAngle = true;
                                        effect.angle = -30;

                                        effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect3);
                                        if (effect != null) {
                                            effect.useAngle = true;
                                            effect.angle = 0;

                                            effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect4);
                                            if (effect != null) {
                                                effect.useAngle = true;
                                                effect.angle = 30;

                                                effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect5);
                                                if (effect != null) {
                                                    effect.useAngle = true;
                                                    effect.angle = 60;

                                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect6);
                                                    if (effect != null) {
                                                        effect.useAngle = true;
                                                        effect.angle = 90;

                                                        effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect7);
                                                        if (effect != null) {
                                                            effect.useAngle = true;
                                                            effect.angle = 120;

                                                            effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect8);
                                                            if (effect != null) {
                                                                effect.useAngle = true;
                                                                effect.angle = 150;

                                                                effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect9);
                                                                if (effect != null) {
                                                                    effect.useAngle = true;
                                                                    effect.angle = 180;

                                                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect10);
                                                                    if (effect != null) {
                                                                        effect.useAngle = true;
                                                                        effect.angle = 210;

                                                                        effect = GameState.spawnEffect(unit, 72, ImageIds.ringEffect11);
                                                                        if (effect != null) {
                                                                            effect.useAngle = true;
                                                                            effect.angle = 240;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;

                case 4718:
                    sprite = ImageIds.finisherFrame2;
                    action = 0;
                    break;

                case 4751:
                    sprite = ImageIds.finisherFrame3;

                    invincibleFlag = 1;
                    break;

                case 4752:
                    sprite = ImageIds.finisherFrame3;

                    invincibleFlag = 1;
                    break;

                case 4753:
                case 4754:
                    sprite = ImageIds.finisherFrame4;
                    invincibleFlag = 1;
                    break;

                case 4755:
                    sprite = ImageIds.finisherFrame5;
                    invincibleFlag = 1;

                    if (unit != null) {
                        GameState.flashScreen();
                    }
                    break;

                case 4756:
                case 4757:
                case 4758:
                case 4759:
                case 4760:
                case 4761:
                case 4762:
                case 4763:
                case 4764:
                case 4765:
                    sprite = ImageIds.finisherFrame5;

                    invincibleFlag = 1;
                    break;

                case 4766:
                    sprite = ImageIds.finisherFrame5;
                    invincibleFlag = 1;

                    break;

                case 4767:
                    sprite = ImageIds.finisherFrame4;
                    action = 0;

                    break;

                // cancelLevel 1 on both paths. Airborne switches to 4814 with the first dive
                // sprite.
                case 4801:
                    cancelLevel = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame1;
                        action = 4814;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4802:
                case 4803:
                case 4804:
                    sprite = ImageIds.standPose;

                    break;

                case 4805:
                    voiceId = 2;

                    sprite = ImageIds.jumpPose;
                    speedX = 800;
                    accelY = -2400;

                    break;

                case 4806:
                    sprite = ImageIds.jumpPose;
                    accelY = -1200;

                    break;

                case 4807:
                case 4808:
                case 4809:
                case 4810:
                case 4811:
                case 4812:
                case 4813:
                case 4814:
                    sprite = ImageIds.jumpPose;

                    break;

                // No break: only 4815 sets voiceId 26; the rest is shared with 4816.
                case 4815:
                    voiceId = 26;
                case 4816:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame1;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                case 4817:
                case 4818:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame2;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                case 4819:
                case 4820:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame3;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                // Landing during the dive sets action 4826, whose grounded branch only sets the
                // stand pose.
                case 4821:
                case 4822:
                case 4823:
                case 4824:
                    speedX = 3000;
                    speedY = 650;
                    attackId = 97;

                    armorFlag = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame4;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 4826;
                    }

                    break;

                // Airborne on 4826 sets firstEffect 73 and rewinds to 4824. Airborne on 4825 gets
                // firstEffect 32. chargeStarted is set only while airborne.
                case 4825:
                case 4826:
                    speedX = 3000;
                    speedY = 650;
                    attackId = 97;

                    armorFlag = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame4;

                        if (action == 4826) {
                            firstEffect = 73;
                            action = 4824;
                        } else {
                            firstEffect = 32;
                        }

                        chargeStarted = true;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4827:
                case 4828:
                    sprite = ImageIds.somersaultFrame1;
                    fixedMotion = true;
                    speedX = 800;
                    speedY = 0;
                    break;

                case 4829:
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -2600;
                    attackId = 98;
                    break;

                case 4830:
                    firstEffect = 45;

                    sprite = ImageIds.somersaultFrame3;
                    attackId = 98;
                    break;

                case 4831:
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 98;
                    break;

                case 4832:
                    sprite = ImageIds.somersaultFrame4;
                    break;

                case 4833:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 4834:
                    sprite = ImageIds.somersaultFrame6;
                    break;

                // cancelled is set on both paths. Airborne goes back to 4834; landing sets action
                // 5.
                case 4835:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4834;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }

                    cancelled = true;
                    break;

                // 4901–4909 float with accelY -100 and firstEffect 113 while airborne, and show
                // the first rise sprite on the ground. Invincibility applies on both paths.
                case 4901:
                    voiceId = 34;
                    firstEffect = 113;

                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                case 4902:
                case 4903:
                case 4904:
                case 4905:
                case 4906:
                case 4907:
                case 4908:
                    firstEffect = 113;

                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                // While airborne, action goes back to 4908. Grounded leaves action unassigned.
                case 4909:
                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;

                        if (action == 4909) {
                            action = 4908;
                        }
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                // No break: only 4910 sets voiceId 26; the rest is shared with 4911 and 4912.
                case 4910:
                    voiceId = 26;
                case 4911:
                case 4912:
                    sprite = ImageIds.stepFrame2;

                    firstEffect = 32;
                    speedX = 5000;
                    groundMotion = true;
                    break;

                case 4913:
                case 4914:
                case 4915:

                    sprite = ImageIds.riseFrame2;

                    firstEffect = 32;
                    attackId = 99;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4916:
                case 4917:
                case 4918:

                    attackId = 99;
                    sprite = ImageIds.riseFrame2;

                    firstEffect = 32;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4919:
                case 4920:
                case 4921:
                case 4922:

                    sprite = ImageIds.riseFrame2;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4923:
                case 4924:
                    sprite = ImageIds.standPose;

                    break;

                // A holdCounter of 0 sets action 5. Any other value leaves it unassigned.
                case 4925:
                    sprite = ImageIds.standPose;

                    if (holdCounter == 0) {
                        action = 5;
                    }

                    break;

                case 4926:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 3000;
                    break;

                case 4927:
                case 4928:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 4929:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 4930:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                case 4931:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;

                    chargeStarted = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }

                    break;

                case 4932:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 4933:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    chargeStarted = true;
                    break;

                case 4934:
                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;
                    cancelled = true;
                    break;

                case 4935:
                case 4936:
                case 4937:
                case 4938:

                    sprite = ImageIds.strikeFrame5;
                    chargeStarted = true;

                    break;

                case 4939:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // Airborne switches to 5007 with speedY -1500. Grounded moves at speedX -1200.
                // cancelLevel 1 and invincibility apply on both paths.
                case 5001:
                    if (airborne) {
                        sprite = ImageIds.counterFrame1;
                        speedY = -1500;
                        action = 5007;
                    } else {
                        sprite = ImageIds.slideFrame1;
                        speedX = -1200;
                    }

                    cancelLevel = 1;

                    invincibleFlag = 1;
                    break;

                case 5002:
                case 5003:
                case 5004:
                    sprite = ImageIds.slideFrame2;

                    invincibleFlag = 1;
                    break;

                case 5005:
                    sprite = ImageIds.slideFrame3;
                    speedX = 3200;

                    invincibleFlag = 1;
                    break;

                case 5006:
                case 5007:
                    sprite = ImageIds.slideFrame3;

                    invincibleFlag = 1;
                    break;

                case 5008:
                case 5009:
                case 5010:
                case 5011:

                    if (airborne) {
                        sprite = ImageIds.counterFrame2;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame4;
                    }

                    invincibleFlag = 1;
                    break;

                // With a unit, this frame shakes the screen. speedX is forced to 0 on both paths.
                case 5012:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    if (unit != null) {
                        GameState.shakeScreen(5, 5);
                    }

                    firstEffect = 75;
                    invincibleFlag = 1;
                    speedX = 0;
                    break;

                case 5013:
                case 5014:
                case 5015:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5016:
                    firstEffect = 75;

                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5017:
                case 5018:
                case 5019:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5020:
                    firstEffect = 75;

                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;

                    if (unit != null) {
                        queueAction(unit, 5000, 5000);
                    }
                    break;

                case 5021:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                case 5101:
                    sprite = ImageIds.readyPose;
                    speedX = 0;
                    speedY = 0;
                    invincibleFlag = 1;
                    break;

                case 5102:
                case 5103:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    break;

                case 5104:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    invincibleFlag = 1;
                    break;

                case 5105:
                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5106:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5107:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5108:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame4;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5109:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5110:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5111:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5112:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5113:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    invincibleFlag = 1;
                    break;

                case 5114:
                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5115:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5116:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5117:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame1;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5118:
                    sprite = ImageIds.wheelFrame2;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5119:
                    sprite = ImageIds.wheelFrame3;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5120:
                    sprite = ImageIds.wheelFrame4;

                    attackId = 70;

                    break;

                case 5121:
                    sprite = ImageIds.wheelFrame1;

                    break;

                case 5122:
                    sprite = ImageIds.wheelFrame2;

                    cancelled = true;
                    break;

                case 5123:
                    sprite = ImageIds.wheelFrame3;

                    break;

                case 5124:
                    sprite = ImageIds.wheelFrame4;

                    break;

                case 5125:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // Airborne switches to 5211 with speedY -1400. Grounded keeps the stand frames.
                case 5201:
                    if (airborne == true) {
                        sprite = ImageIds.jumpPose;
                        speedY = -1400;
                        action = 5211;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 5202:
                case 5203:
                case 5204:
                    sprite = ImageIds.standPose;

                    break;

                case 5205:
                    sprite = ImageIds.jumpPose;
                    speedY = -2800;

                    break;

                case 5206:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 5207:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 5208:
                case 5209:
                case 5210:
                case 5211:

                    sprite = ImageIds.counterFrame1;

                    break;

                case 5212:
                    sprite = ImageIds.counterFrame1;

                    break;

                // resetRecoveringUnits runs on this frame only, before accelY -350 is set.
                case 5213:
                    voiceId = 46;

                    sprite = ImageIds.counterFrame4;

                    resetRecoveringUnits();
                    accelY = -350;

                    break;

                case 5214:
                case 5215:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 5216:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 5217:
                case 5218:
                    sprite = ImageIds.counterFrame4;
                    accelY = -200;

                    break;

                case 5219:
                case 5220:
                    sprite = ImageIds.counterFrame1;
                    accelY = -100;

                    break;

                case 5221:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                case 5301:
                    sprite = ImageIds.readyPose;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 5302:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    break;

                case 5303:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5304:
                    sprite = ImageIds.runFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5305:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5306:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5307:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame4;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5308:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5309:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5310:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5311:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 500;

                    attackId = 115;
                    break;

                // speedX 500 applies on both paths. Airborne rewinds to 5303 and repeats that
                // frame's voice, effect and attack. Landing switches to 3401 at speedX 4000.
                case 5312:
                    speedX = 500;

                    if (airborne) {
                        voiceId = 24;
                        firstEffect = 83;

                        sprite = ImageIds.runFrame2;
                        action = 5303;

                        attackId = 115;
                    } else {
                        action = 3401;
                        speedX = 4000;
                    }

                    break;
            }

        }
    }

    /**
     * Per-frame update order: preUpdate, then the guard sprite set for codes 1000–1999, then
     * postUpdate.
     */
    public static void tick(BattleUnit unit) {
        preUpdate(unit);

        // Modes 0 and 1 apply the same guard sprite set. Any other actionMode skips it here.
        if (actionMode == 0) {
            if (action >= 1000 && action <= 1999) {
                setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
            }
        } else if (actionMode == 1) {
            if (action >= 1000 && action <= 1999) {
                setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
            }
        }

        postUpdate(unit);
    }
}
