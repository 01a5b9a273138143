package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * Per-frame action table for one battle character. It works only on static fields inherited from
 * BattleBase, so there is one shared state machine per class, not one per unit.
 */
public class BattleTurnController extends BattleBase {
    // State flags
    private static boolean skillReady;
    private static boolean attackFlag;
    private static boolean cornered;
    private static int comboCount;

    /**
     * Index into GameState.actors, GameState.targets, BattleScene.state3, BattleScene.timer and
     * ActionExecutor.addPendingHp. It must be a valid index for all of them before dispatchEvent
     * or advance runs.
     */
    public static int currentIndex = 0;

    /**
     * Sets up the frame, movement and effect values for the current action state.
     */
    public static void dispatchEvent(BattleUnit unit) {
        // States 1000-1999 share one frame set
        if (actionState >= 1000 && actionState <= 1999) {
            // States 1000-1999 return here before the switch, so adding a case in that range below
            // would never run.
            setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4,
                    ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            return;
        }

        // Main state dispatch switch
        switch (actionState) {
            case 0:
                phase = 0;
                animCode = 3;
                break;
            // Cases 8 and 9 fall through into 6, 7 and 10. A positive vertical gap ends the
            // action, but the frame still shows IDLE.
            case 8: case 9:
                if (ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) > 0) {
                    actionState = 0;
                }
            case 6: case 7:
            case 10:
                imageId = ImageIds.IDLE;
                // This only catches a state that was 10 on entry. A state already reset to 0 by 8
                // or 9 is unaffected.
                if (actionState == 10) {
                    actionState = 0;
                }
                break;

            case 151:
                imageId = ImageIds.STAND;
                break;

            case 152:
                imageId = ImageIds.STAND;
                // Only 152 flips the standing frame; 151 and 153 leave the facing as it is.
                flipped = true;
                break;

            case 153:
                imageId = ImageIds.STAND;
                break;

            case 154:
                imageId = ImageIds.STAND;
                actionState = 0;
                if (facingRight) {
                    if (lane == 1) {
                        actionState = 502;
                    }
                } else {
                    if (lane == 3) {
                        actionState = 502;
                    }
                }
                break;

            case 201: case 202: case 203:
                imageId = ImageIds.SLASH_1;
                playSfx = 1;
                break;

            case 204:
                imageId = ImageIds.SLASH_2;
                // Only the first slash frame, 204, sets the forward speed. Frames 205-207 keep
                // whatever speed is left from it.
                speedX = 3500;
                effectType = 65;
                playSfx = 1;
                break;

            case 205: case 206: case 207:
                imageId = ImageIds.SLASH_2;
                effectType = 65;
                playSfx = 1;
                break;

            case 208: case 209: case 210: case 211:
                imageId = ImageIds.SLASH_2;
                playSfx = 1;
                // attackFlag is set on every frame from 208 to the end of the slash at 212.
                attackFlag = true;
                break;

            case 212:
                imageId = ImageIds.SLASH_2;
                attackFlag = true;
                playSfx = 1;
                actionState = 0;
                break;

            case 251:
                // The play counter is saved only for a real unit. A null unit still gets the frame
                // and sound fields.
                if (unit != null) {
                    GameSave.incPlayCounterCount();
                }
                imageId = ImageIds.STRIKE_1;
                playSfx = 1;
                if (unit != null) {
                    // The counter check reads the opponent's state3. On 31 the unit flips only
                    // when facing left, and on 38 only when facing right. It then stops, jumps to
                    // 201 and clears the counters. Cases 252-259 repeat this block.
                    if (BattleScene.state3[currentIndex] == 31) {
                        speedX = 0;
                        speedY = 0;
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        // Clearing the counters after a redirect is part of the 31/38 reaction.
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[currentIndex] == 38) {
                        speedX = 0;
                        speedY = 0;
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else {
                        speedY = -1500;
                    }
                }
                break;

            case 252:
                imageId = ImageIds.STRIKE_1;
                playSfx = 1;
                if (unit != null) {
                    if (BattleScene.state3[currentIndex] == 31) {
                        speedX = 0;
                        speedY = 0;
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[currentIndex] == 38) {
                        speedX = 0;
                        speedY = 0;
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    }
                }
                // Unlike 251, a redirect-free 252 leaves speedY unchanged.
                break;

            case 253: case 254:
                imageId = ImageIds.STRIKE_2;
                playSfx = 1;
                if (unit != null) {
                    if (BattleScene.state3[currentIndex] == 31) {
                        speedX = 0;
                        speedY = 0;
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[currentIndex] == 38) {
                        speedX = 0;
                        speedY = 0;
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    }
                }
                break;

            case 255:
                animCode = 102;
                // Fall through
            case 256:
                imageId = ImageIds.STRIKE_3;
                effectType = 109;
                // The -100 set here survives only when unit is null or a counter redirect zeroes
                // it. Otherwise the else branch replaces it with -1500.
                speedY = -100;
                playSfx = 1;
                if (unit != null) {
                    if (BattleScene.state3[currentIndex] == 31) {
                        speedX = 0;
                        speedY = 0;
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[currentIndex] == 38) {
                        speedX = 0;
                        speedY = 0;
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else {
                        speedY = -1500;
                    }
                }
                break;

            case 257: case 258: case 259:
                imageId = ImageIds.STRIKE_3;
                effectType = 109;
                speedY = -100;
                playSfx = 1;
                if (unit != null) {
                    if (BattleScene.state3[currentIndex] == 31) {
                        speedX = 0;
                        speedY = 0;
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[currentIndex] == 38) {
                        speedX = 0;
                        speedY = 0;
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 201;
                        BattleScene.clearCounters();
                    } else {
                        speedY = -1500;
                    }
                }
                break;

            case 260: case 261: case 262: case 263:
                imageId = ImageIds.STRIKE_3;
                speedY = -100;
                playSfx = 1;
                break;

            case 264:
                imageId = ImageIds.STRIKE_3;
                attackFlag = true;
                playSfx = 1;
                actionState = 0;
                if (unit != null) {
                    // The counters are cleared only for a real unit.
                    BattleScene.clearCounters();
                }
                break;

            case 281:
                imageId = ImageIds.STRIKE_1;
                speedY = -1500;
                playSfx = 1;
                break;

            case 282:
                imageId = ImageIds.STRIKE_VARIANT;
                playSfx = 1;
                break;

            case 283: case 284:
                imageId = ImageIds.STRIKE_2;
                playSfx = 1;
                break;

            case 285:
                animCode = 102;
                // Fall through
            case 286:
                imageId = ImageIds.STRIKE_3;
                effectType = 109;
                speedY = -100;
                playSfx = 1;
                break;

            case 287: case 288: case 289:
                imageId = ImageIds.STRIKE_3;
                effectType = 109;
                speedY = -100;
                playSfx = 1;
                break;

            case 290:
                // Hands the unit to GameState on this frame, whether or not it is null.
                GameState.processUnit(unit);
                imageId = ImageIds.STRIKE_3;
                speedY = -100;
                playSfx = 1;
                break;

            case 291: case 292: case 293:
                imageId = ImageIds.STRIKE_3;
                speedY = -100;
                playSfx = 1;
                break;

            case 294:
                imageId = ImageIds.STRIKE_3;
                attackFlag = true;
                playSfx = 1;
                actionState = 0;
                break;

            case 301:
                poseId = 2;
                animCode = 32;
                playSfx = 1;
                imageId = ImageIds.IDLE;
                break;

            case 302:
                animCode = 32;
                imageId = ImageIds.IDLE;
                playSfx = 1;
                break;

            case 303:
                animCode = 32;
                imageId = ImageIds.STAND;
                effectType = 8;
                playSfx = 1;
                break;

            case 304:
                animCode = 32;
                imageId = ImageIds.JUMP;
                // The horizontal offset tracks the horizontal gap to the target minus 3000. For
                // example, a gap of 5000 gives offsetX 2000, and a gap of 1000 gives -2000.
                offsetX = ScoreRules.gapX(GameState.actors[currentIndex], GameState.targets[currentIndex]) - 3000;
                effectType = 8;
                playSfx = 1;
                break;

            case 305:
                animCode = 32;
                imageId = ImageIds.JUMP;
                offsetX = -2000;
                effectType = 8;
                playSfx = 1;
                break;

            case 306:
                imageId = ImageIds.JUMP;
                // The follow-up runs only when targetDistance is below -500; exactly -500 ends the
                // action. Both lane checks run, but a unit is in at most one lane, so at most one
                // of them overrides the 305 redirect with 400.
                if (targetDistance < -500) {
                    animCode = 32;
                    playSfx = 1;
                    actionState = 305;
                    if (lane == 1) {
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 400;
                    }
                    if (lane == 3) {
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 400;
                    }
                    // attackFlag is set on every follow-up, whether it continues at 305 or diverts
                    // to 400.
                    attackFlag = true;
                } else {
                    animCode = 3;
                    phase = 0;
                    actionState = 0;
                }
                break;

            case 381:
                imageId = ImageIds.BACKSTEP_1;
                speedY = -300;
                if (unit != null) {
                    // The pending HP value of 20 is queued only for a real unit.
                    ActionExecutor.addPendingHp(currentIndex, 20, false);
                }
                break;

            case 382:
                imageId = ImageIds.BACKSTEP_2;
                speedY = -600;
                break;

            case 383:
                poseId = 26;
                imageId = ImageIds.BACKSTEP_3;
                speedX = 800;
                // In altForm the 391/392 pair repeats for as long as altForm stays set, with no
                // counter limiting it.
                speedY = -1200;
                interruptible = 1;
                break;

            case 384:
                imageId = ImageIds.BACKSTEP_3;
                speedX = 1200;
                speedY = -2400;
                interruptible = 1;
                break;

            case 385:
                imageId = ImageIds.FLIP_1;
                speedX = 1600;
                speedY = -3200;
                effectType = 10;
                // In altForm the 407/408 pair repeats for as long as altForm stays set.
                interruptible = 1;
                break;

            case 386:
                imageId = ImageIds.FLIP_1;
                speedX = 2000;
                speedY = -2400;
                effectType = 10;
                interruptible = 1;
                break;

            case 387:
                imageId = ImageIds.FLIP_2;
                speedX = 2400;
                speedY = -1600;
                effectType = 10;
                interruptible = 1;
                break;

            case 388:
                imageId = ImageIds.FLIP_2;
                speedX = 2800;
                speedY = -1200;
                effectType = 10;
                interruptible = 1;
                break;

            case 389:
                imageId = ImageIds.FLIP_2;
                speedX = 3200;
                speedY = -800;
                effectType = 10;
                interruptible = 1;
                break;

            case 390:
                imageId = ImageIds.FLIP_3;
                speedX = 3200;
                effectType = 10;
                interruptible = 1;
                break;

            case 391:
                imageId = ImageIds.FLIP_4;
                speedX = 3200;
                effectType = 10;
                interruptible = 1;
                break;

            case 392:
                // altForm keeps looping back to 391 on FLIP_5. The landing (shake and possible
                // edge redirect to 400) happens only once altForm is off.
                if (altForm) {
                    actionState = 391;
                    imageId = ImageIds.FLIP_5;
                    effectType = 11;
                    interruptible = 1;
                } else {
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        // Same edge test as in 405/406: facing right in lane 1 or facing left in
                        // lane 3.
                        if (facingRight && lane == 1 || !facingRight && lane == 3) {
                            actionState = 400;
                        }
                    }
                }
                break;

            case 393:
                imageId = ImageIds.IDLE;
                cornered = true;
                break;

            case 394: case 395: case 396:
                imageId = ImageIds.IDLE;
                break;

            case 397:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 401:
                if (unit != null) {
                    GameSave.incPlayBlueDashCount();
                }
                poseId = 22;
                imageId = ImageIds.DASH;
                speedX = 1200;
                speedY = -800;
                floating = true;
                if (unit != null) {
                    // Stamina must cover the full cost of 40 before it is spent, so this path
                    // cannot leave it negative. When it falls short, the phase ends but the dash
                    // frame still plays.
                    if (unit.stamina >= 40) {
                        reduceStamina(unit, 40);
                    } else {
                        phase = 0;
                        animCode = 3;
                    }
                }
                break;

            case 402: case 403: case 404:
                imageId = ImageIds.DASH;
                speedX = 3200;
                speedY = 0;
                floating = true;
                if (unit != null) {
                    if (!altForm) {
                        GameState.spawnEffect(unit, 77, ImageIds.DASH_TRAIL);
                        GameState.spawnEffect(unit, 78, ImageIds.DASH_TRAIL);
                    }
                    // The scene cursor moves to 111 only while a target exists.
                    if (hasTarget) {
                        BattleScene.cursorY = 111;
                    }
                }
                break;

            case 405: case 406:
                updateDisplay(unit, true, false, true);
                imageId = ImageIds.DASH;
                if (unit != null) {
                    if (hasTarget) {
                        BattleScene.cursorY = 111;
                    }
                    // For these kinds the dash rebounds before any lane or state3 check. It
                    // reverses speedX, moves to 420 (no case here) and ends the phase.
                    if (kind == 1 || kind == 2 || kind == 21 || kind == 20 || kind == 12) {
                        poseId = 35;
                        speedX = -1200;
                        speedY = -1200;
                        actionState = 420;
                        effectType = 108;
                        phase = 0;
                        animCode = 3;
                    } else if ((!facingRight || lane != 1) && (facingRight || lane != 3)) {
                        // The state3 value tested depends on facing: 34 when facing right, 25 when
                        // facing left. A match moves to 380 (no case here) and clears the scene
                        // counters.
                        if ((facingRight && BattleScene.state3[currentIndex] == 34 ||
                             !facingRight && BattleScene.state3[currentIndex] == 25)) {
                            actionState = 380;
                            playSfx = 1;
                            BattleScene.clearCounters();
                        } else if ((facingRight && BattleScene.state3[currentIndex] == 40 ||
                                    !facingRight && BattleScene.state3[currentIndex] == 42)) {
                            actionState = 2002;
                            playSfx = 1;
                            BattleScene.clearCounters();
                        } else {
                            // With no state3 match the dash keeps speedX 2000 and holds at 406,
                            // whether it arrived from 405 or 406.
                            speedX = 2000;
                            actionState = 406;
                        }
                    } else {
                        speedX = 8000;
                        effectType = 108;
                        // This branch only checks that stamina is above zero. The kind 10/11
                        // surcharge can therefore leave it negative, and the clamp below brings it
                        // back to zero.
                        if (unit.stamina > 0) {
                            reduceStamina(unit, 1);
                            // Kinds 10 and 11 also switch to 430, which has no case in this
                            // switch.
                            if (kind == 10 || kind == 11) {
                                reduceStamina(unit, 5);
                                actionState = 430;
                            }
                            if (unit.stamina < 0) {
                                unit.stamina = 0;
                            }
                        } else {
                            phase = 0;
                            animCode = 3;
                        }
                        // This check runs after the stamina step, so a state already changed to
                        // 430 takes the else branch. At the edge, 406 loops back to 404, while 405
                        // (and 430) get animCode 32 with subAnimA 4.
                        if (actionState == 406) {
                            actionState = 404;
                        } else {
                            animCode = 32;
                            subAnimA = 4;
                        }
                        // The dash trail is spawned twice, with codes 77 and 78, and only outside
                        // altForm. The same pair is spawned in 402-404.
                        if (!altForm) {
                            GameState.spawnEffect(unit, 77, ImageIds.DASH_TRAIL);
                            GameState.spawnEffect(unit, 78, ImageIds.DASH_TRAIL);
                        }
                    }
                }
                break;

            case 407:
                imageId = ImageIds.DASH;
                speedX = 1600;
                keepAirborne = true;
                phase = 0;
                animCode = 3;
                if (altForm) {
                    speedY = -1200;
                }
                break;

            case 408:
                if (unit != null) {
                    // In altForm, 408 always loops back to 407 and never lands.
                    if (altForm) {
                        imageId = ImageIds.FALL;
                        actionState = 407;
                    } else if (heightDiff <= 100 && heightDiff >= -100) {
                        imageId = ImageIds.LAND;
                        actionState = 0;
                    } else {
                        imageId = ImageIds.IDLE;
                        actionState = 407;
                        keepAirborne = true;
                    }
                }
                // The 60-visit cap is the only bound on an altForm loop in this switch.
                break;

            // Outside altForm, 421 hands over to 2002, the same stun frame a matched dash uses.
            case 421:
                imageId = ImageIds.FALL;
                if (unit != null) {
                    // Outside altForm the fall ends in the 2002 stun frame. In altForm it goes to
                    // 420, which has no case here.
                    if (!altForm) {
                        actionState = 2002;
                    } else {
                        actionState = 420;
                    }
                }
                break;

            case 431: case 432:
                updateDisplay(unit, true, false, true);
                imageId = ImageIds.DASH;
                if (unit != null) {
                    if (hasTarget) {
                        BattleScene.cursorY = 111;
                    }
                    // This follows the same order as 405/406, but here the rebound leaves the
                    // phase running and rises faster (speedY -2000).
                    if (kind == 1 || kind == 2 || kind == 21 || kind == 20 || kind == 12) {
                        speedX = -1200;
                        speedY = -2000;
                        actionState = 420;
                        effectType = 108;
                    } else if ((!facingRight || lane != 1) && (facingRight || lane != 3)) {
                        if ((facingRight && BattleScene.state3[currentIndex] == 34 ||
                             !facingRight && BattleScene.state3[currentIndex] == 25)) {
                            actionState = 380;
                            playSfx = 1;
                            BattleScene.clearCounters();
                        } else if ((facingRight && BattleScene.state3[currentIndex] == 40 ||
                                    !facingRight && BattleScene.state3[currentIndex] == 42)) {
                            actionState = 2002;
                            playSfx = 1;
                            BattleScene.clearCounters();
                        } else {
                            speedX = 2000;
                            actionState = 406;
                        }
                    } else {
                        // At the edge this variant moves at 1000 rather than 8000 and never
                        // switches to 430. Kinds 10 and 11 still pay the extra cost.
                        speedX = 1000;
                        effectType = 108;
                        if (unit.stamina > 0) {
                            reduceStamina(unit, 1);
                            if (kind == 10 || kind == 11) {
                                reduceStamina(unit, 5);
                            }
                            if (unit.stamina < 0) {
                                unit.stamina = 0;
                            }
                        } else {
                            phase = 0;
                            animCode = 3;
                        }
                        // 432 loops back to 404. 431 gets animCode 32 with subAnimA 4.
                        if (actionState == 432) {
                            actionState = 404;
                        } else {
                            animCode = 32;
                            subAnimA = 4;
                        }
                        if (!altForm) {
                            GameState.spawnEffect(unit, 77, ImageIds.DASH_TRAIL);
                            GameState.spawnEffect(unit, 78, ImageIds.DASH_TRAIL);
                        }
                    }
                }
                break;

            case 601:
                animCode = 32;
                speedY = -3000;
                imageId = ImageIds.JUMP;
                playSfx = 1;
                break;

            case 602: case 603: case 604: case 605: case 606:
                animCode = 32;
                imageId = ImageIds.JUMP;
                playSfx = 1;
                break;

            case 607:
                animCode = 32;
                imageId = ImageIds.JUMP;
                playSfx = 1;
                // Clears the counter that 608 uses to cap the altForm loop.
                comboCount = 0;
                break;

            case 608:
                // Vertical speed is the vertical gap plus 9000, applied in both branches. For
                // example, a gap of -2000 gives speedY 7000.
                speedY = ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) + 9000;
                comboCount++;
                // comboCount counts visits to 608 since 607 last cleared it. altForm keeps
                // redirecting to 607 only while that count is below 60. After that, or outside
                // altForm, 608 lands with a screen shake.
                if (altForm && comboCount < 60) {
                    animCode = 32;
                    imageId = ImageIds.FALL;
                    effectType = 110;
                    actionState = 607;
                    playSfx = 1;
                } else {
                    effectType = 107;
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(6, 10);
                    }
                }
                break;

            case 609:
                playSfx = 1;
                effectType = 107;
                imageId = ImageIds.IDLE;
                break;

            // Cases 610-613 fall through into 614-616. A positive vertical gap resets actionState
            // to 0, but attackFlag is still set for this frame.
            case 610: case 611: case 612: case 613:
                if (ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) > 0) {
                    actionState = 0;
                }
            case 614: case 615: case 616:
                imageId = ImageIds.IDLE;
                attackFlag = true;
                break;

            case 617:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 701:
                if (unit != null) {
                    GameSave.incPlayBlueSlidingCount();
                }
                // This pending HP value of 10 is queued whether or not a unit is given, unlike the
                // guarded call in 381.
                ActionExecutor.addPendingHp(currentIndex, 10, false);
                animCode = 32;
                imageId = ImageIds.SLIDE_1;
                playSfx = 1;
                keepAirborne = true;
                speedX = 2500;
                if (unit != null) {
                    // This uses the same 40-stamina rule as the dash in 401.
                    if (unit.stamina >= 40) {
                        reduceStamina(unit, 40);
                    } else {
                        phase = 0;
                        animCode = 3;
                    }
                }
                break;

            case 702:
                animCode = 32;
                imageId = ImageIds.SLIDE_2;
                playSfx = 1;
                speedX = 3000;
                keepAirborne = true;
                break;

            case 703:
                animCode = 32;
                imageId = ImageIds.SKID;
                playSfx = 1;
                speedX = 3500;
                effectType = 111;
                keepAirborne = true;
                break;

            case 704: case 706: case 708: case 710:
                animCode = 32;
                imageId = ImageIds.SKID;
                speedX = 3500;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 705: case 707: case 709:
                animCode = 32;
                imageId = ImageIds.SKID;
                speedX = 3500;
                effectType = 111;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 711:
                imageId = ImageIds.SKID;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 712:
                imageId = ImageIds.RECOVER;
                cornered = true;
                keepAirborne = true;
                // This sequence exits to state 5 rather than 0, as do 2425, 2729, 2824, 3222,
                // 4139, 4528, 4835 and 4925.
                actionState = 5;
                break;

            case 802:
                animCode = 14;
                imageId = ImageIds.SWEEP_1;
                moveType = 1;
                keepAirborne = true;
                break;

            case 803:
                animCode = 26;
                imageId = ImageIds.SWEEP_1;
                keepAirborne = true;
                break;

            case 804:
                imageId = ImageIds.SWEEP_1;
                keepAirborne = true;
                break;

            case 805: case 806: case 807:
                imageId = ImageIds.RUSH_2;
                speedX = 4000;
                keepAirborne = true;
                break;

            case 808: case 809: case 810:
                imageId = ImageIds.SWEEP_2;
                effectType = 5;
                keepAirborne = true;
                break;

            case 811: case 812: case 813: case 814: case 815:
                imageId = ImageIds.SWEEP_2;
                keepAirborne = true;
                break;

            case 816:
                imageId = ImageIds.SWEEP_2;
                cornered = true;
                break;

            case 817: case 818:
                imageId = ImageIds.SWEEP_2;
                break;

            case 819: case 820:
                imageId = ImageIds.IDLE;
                break;

            case 821:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 901:
                animCode = 3;
                imageId = ImageIds.JUMP;
                phase = 0;
                actionState = 0;
                break;

            case 2001:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_1;
                } else {
                    imageId = ImageIds.STUN_1;
                }
                animCode = 14;
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2002:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_1;
                } else {
                    imageId = ImageIds.STUN_1;
                }
                animCode = 26;
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2003:
                animCode = 76;
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_1;
                } else {
                    imageId = ImageIds.STUN_1;
                }
                // The scene mark and the effect happen only with a real unit. The effect is placed
                // 200 left of the unit and 200 above its mid-height. For example, x 1000, y 3000
                // and height 800 give (800, 2400).
                if (unit != null) {
                    BattleScene.markPressed(currentIndex);
                    GameState.spawnEffectAt(36, unit.x - 200, unit.y - unit.height / 2 - 200, unit);
                }
                // During a trial, facing follows position rather than input. The unit flips when
                // it is mirrored and side B is left of side A, or when it is not mirrored and side
                // B is not left of side A.
                if (GameSave.isTrialActive() && unit != null) {
                    if (GameState.sideB.position < GameState.sideA.position) {
                        if (unit.mirrored) {
                            flipped = true;
                        }
                    } else {
                        if (!unit.mirrored) {
                            flipped = true;
                        }
                    }
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2004:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_2;
                } else {
                    imageId = ImageIds.STUN_2;
                }
                // Each stun frame from 2004 on sets skillReady once the timer for this index has
                // reached zero.
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2005:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_3;
                } else {
                    imageId = ImageIds.STUN_3;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2006:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_3;
                } else {
                    imageId = ImageIds.STUN_3;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2007:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_3;
                } else {
                    imageId = ImageIds.STUN_3;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2008:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_3;
                } else {
                    imageId = ImageIds.STUN_3;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2009:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_3;
                } else {
                    imageId = ImageIds.STUN_4;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2010:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_4;
                } else {
                    imageId = ImageIds.STUN_5;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2011:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_5;
                } else {
                    imageId = ImageIds.STUN_5;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2012: case 2013: case 2014: case 2015: case 2016: case 2017:
            case 2018: case 2019: case 2020: case 2021: case 2022: case 2023:
            case 2024: case 2025: case 2026: case 2027: case 2028: case 2029:
            case 2030: case 2031: case 2032: case 2033: case 2034: case 2035:
            case 2036: case 2037: case 2038: case 2039: case 2040: case 2041: case 2042:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_6;
                } else {
                    imageId = ImageIds.STUN_6;
                }
                if (BattleScene.timer[currentIndex] == 0) {
                    skillReady = true;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                // During a trial the long stun frames 2012-2042 play silently.
                if (!GameSave.isTrialActive()) {
                    playSfx = 1;
                }
                break;

            case 2043:
                // 2043 plays no sound, unlike the frames before it.
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_6;
                } else {
                    imageId = ImageIds.STUN_6;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                actionState = 0;
                // State 2043 holds the stun: while the timer is above zero it drops back to 2042.
                // For example, a timer of 3 loops back, and a timer of 0 sets skillReady and ends
                // at state 0.
                if (BattleScene.timer[currentIndex] > 0) {
                    actionState = 2042;
                } else {
                    skillReady = true;
                }
                break;

            case 2101:
                if (altForm) {
                    imageId = ImageIds.VAULT_1;
                    // altForm jumps straight to 2151, which has no case here. The vault then runs
                    // from 2152 with its own upward speed.
                    actionState = 2151;
                    speedY = -500;
                } else {
                    imageId = ImageIds.STEP_1;
                    speedX = 2400;
                }
                interruptible = 1;
                // Both forms are interruptible on the opening frame.
                break;

            case 2102: case 2103:
                imageId = ImageIds.STEP_1;
                interruptible = 1;
                break;

            case 2104: case 2105: case 2106:
                imageId = ImageIds.STEP_2;
                effectType = 112;
                interruptible = 1;
                break;

            case 2107:
                imageId = ImageIds.STEP_2;
                speedX = 1200;
                interruptible = 1;
                break;

            case 2108:
                imageId = ImageIds.VAULT_1;
                interruptible = 1;
                break;

            case 2109:
                imageId = ImageIds.VAULT_2;
                interruptible = 1;
                break;

            case 2110:
                imageId = ImageIds.VAULT_3;
                interruptible = 1;
                break;

            case 2111:
                animCode = 5;
                subAnimA = 5;
                imageId = ImageIds.VAULT_4;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                interruptible = 1;
                break;

            case 2112: case 2113: case 2114: case 2115: case 2116:
                imageId = ImageIds.VAULT_4;
                break;

            case 2117:
                imageId = ImageIds.VAULT_5;
                break;

            case 2118: case 2119:
                animCode = 5;
                subAnimA = 5;
                imageId = ImageIds.VAULT_6;
                break;

            case 2120:
                imageId = ImageIds.VAULT_5;
                break;

            case 2121: case 2122:
                animCode = 5;
                subAnimA = 5;
                imageId = ImageIds.VAULT_7;
                break;

            case 2123:
                imageId = ImageIds.VAULT_5;
                break;

            case 2124: case 2125:
                animCode = 5;
                subAnimA = 5;
                imageId = ImageIds.VAULT_6;
                break;

            case 2126:
                imageId = ImageIds.VAULT_5;
                break;

            case 2127: case 2128:
                animCode = 5;
                subAnimA = 5;
                imageId = ImageIds.VAULT_7;
                break;

            case 2129:
                imageId = ImageIds.VAULT_7;
                break;

            case 2130:
                if (unit != null) {
                    // The first argument to latchTrigger is always the hundreds block of the
                    // running move (2100, 2600, 2900, ...). The second is a state in that block or
                    // the block base itself.
                    latchTrigger(unit, 2100, 2116);
                }
                imageId = ImageIds.VAULT_7;
                break;

            case 2131:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 2152:
                imageId = ImageIds.VAULT_1;
                speedY = -1200;
                interruptible = 1;
                break;

            case 2153: case 2154: case 2155: case 2156:
                imageId = ImageIds.VAULT_1;
                interruptible = 1;
                break;

            case 2157:
                imageId = ImageIds.VAULT_2;
                interruptible = 1;
                break;

            case 2158: case 2159: case 2160: case 2161: case 2162: case 2163:
                if (altForm) {
                    animCode = 5;
                    subAnimA = 5;
                    subAnimB = 5;
                    imageId = ImageIds.VAULT_3;
                } else {
                    // Outside altForm, 2158-2163 rejoin the ground sequence at 2122.
                    actionState = 2122;
                }
                break;

            case 2165:
                // Only 2165 sets attackFlag in the 2150 air vault.
                attackFlag = true;
                imageId = ImageIds.VAULT_3;
                break;

            case 2166:
                imageId = ImageIds.VAULT_3;
                if (unit != null) {
                    // Each form latches a different state: altForm uses 2155 in the air branch,
                    // the ground form uses 2116.
                    if (altForm) {
                        latchTrigger(unit, 2100, 2155);
                    } else {
                        latchTrigger(unit, 2100, 2116);
                    }
                }
                break;

            case 2167:
                imageId = ImageIds.VAULT_3;
                actionState = 0;
                break;

            case 2201:
                moveType = 1;
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // altForm leaves for 2250, which has no case here. The landing runs from 2251.
                    actionState = 2250;
                    speedY = -500;
                } else {
                    imageId = ImageIds.LEAP_1;
                    keepAirborne = true;
                }
                break;

            case 2202:
                poseId = 26;
                imageId = ImageIds.LEAP_1;
                speedX = 2500;
                keepAirborne = true;
                break;

            case 2203: case 2204: case 2205: case 2206:
                imageId = ImageIds.LUNGE_1;
                speedX = 2500;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 2207:
                imageId = ImageIds.LUNGE_1;
                speedX = 2500;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 2208:
                poseId = 18;
                imageId = ImageIds.LUNGE_2;
                animCode = 6;
                speedX = 3000;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 2209:
                imageId = ImageIds.LUNGE_2;
                speedX = 2500;
                keepAirborne = true;
                effectType = 61;
                interruptible = 1;
                break;

            case 2210:
                imageId = ImageIds.LUNGE_2;
                speedX = 1500;
                keepAirborne = true;
                effectType = 61;
                break;

            case 2211: case 2212: case 2213:
                speedX = 0;
                imageId = ImageIds.LUNGE_3;
                keepAirborne = true;
                break;

            case 2214:
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                speedX = 3000;
                break;

            // After 2214 sets the speed, the kick frames 2215-2218 leave speedX as it is.
            case 2215: case 2216:
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                break;

            case 2217:
                keepAirborne = true;
                imageId = ImageIds.KICK_3;
                break;

            case 2218:
                keepAirborne = true;
                imageId = ImageIds.KICK_4;
                break;

            case 2219:
                poseId = 23;
                imageId = ImageIds.KICK_6;
                animCode = 28;
                effectType = 62;
                // attackFlag stays on for every frame from 2219 to 2226.
                attackFlag = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 2220:
                imageId = ImageIds.KICK_6;
                effectType = 62;
                attackFlag = true;
                break;

            case 2221:
                imageId = ImageIds.KICK_6;
                animCode = 28;
                effectType = 62;
                attackFlag = true;
                break;

            case 2222:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                cornered = true;
                break;

            case 2223: case 2224: case 2225: case 2226:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                break;

            case 2227:
                imageId = ImageIds.KICK_3;
                keepAirborne = true;
                actionState = 0;
                break;

            case 2251:
                // speedY 9000 applies to both forms. altForm then drops into 2250, which has no
                // case here, and the ground form lands with a shake.
                speedY = 9000;
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 2250;
                } else {
                    playSfx = 1;
                    effectType = 9;
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(6, 5);
                    }
                }
                break;

            case 2252:
                playSfx = 1;
                effectType = 9;
                imageId = ImageIds.IDLE;
                break;

            case 2253: case 2254: case 2255: case 2256:
                imageId = ImageIds.IDLE;
                break;

            case 2257:
                imageId = ImageIds.IDLE;
                // This sequence loops back to its own start at 2201 rather than ending.
                actionState = 2201;
                break;

            case 2301:
                imageId = ImageIds.TRICK_1;
                moveType = 1;
                if (altForm) {
                    // altForm leaves for 2351, which has no case here. The drop sequence runs from
                    // 2352.
                    actionState = 2351;
                    speedX = 500;
                    speedY = 0;
                } else {
                    speedX = 1500;
                    speedY = 0;
                    keepAirborne = true;
                }
                break;

            case 2302:
                imageId = ImageIds.TRICK_1;
                speedX = 1500;
                speedY = 0;
                keepAirborne = true;
                break;

            case 2303: case 2304:
                imageId = ImageIds.TRICK_1;
                speedX = 2000;
                speedY = 0;
                keepAirborne = true;
                break;

            case 2305: case 2306:
                imageId = ImageIds.TRICK_2;
                speedY = 0;
                keepAirborne = true;
                break;

            case 2307:
                poseId = 25;
                imageId = ImageIds.TRICK_3;
                animCode = 8;
                speedY = 0;
                keepAirborne = true;
                break;

            case 2308:
                imageId = ImageIds.TRICK_3;
                speedY = 0;
                effectType = 101;
                keepAirborne = true;
                break;

            case 2309: case 2310:
                imageId = ImageIds.TRICK_4;
                effectType = 101;
                keepAirborne = true;
                break;

            case 2311: case 2312:
                imageId = ImageIds.TRICK_5;
                effectType = 101;
                speedX = 1000;
                keepAirborne = true;
                break;

            case 2313: case 2314:
                imageId = ImageIds.TRICK_1;
                keepAirborne = true;
                break;

            case 2315:
                imageId = ImageIds.TRICK_2;
                keepAirborne = true;
                break;

            case 2316:
                poseId = 25;
                imageId = ImageIds.TRICK_2;
                keepAirborne = true;
                break;

            case 2317:
                imageId = ImageIds.TRICK_3;
                animCode = 8;
                break;

            case 2318:
                imageId = ImageIds.TRICK_3;
                effectType = 63;
                break;

            case 2319: case 2320:
                effectType = 63;
                imageId = ImageIds.TRICK_4;
                break;

            case 2321: case 2322:
                imageId = ImageIds.TRICK_5;
                break;

            case 2323:
                cornered = true;
                imageId = ImageIds.IDLE;
                break;

            case 2324: case 2325: case 2326: case 2327: case 2328:
                imageId = ImageIds.IDLE;
                break;

            case 2329:
                imageId = ImageIds.IDLE;
                attackFlag = true;
                break;

            case 2330:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 2352:
                imageId = ImageIds.STAND;
                speedY = -1000;
                break;

            case 2353:
                imageId = ImageIds.DROP_1;
                break;

            case 2354:
                imageId = ImageIds.DROP_1;
                break;

            case 2355:
                imageId = ImageIds.DROP_1;
                break;

            case 2356:
                imageId = ImageIds.DROP_1;
                break;

            case 2357:
                imageId = ImageIds.DROP_1;
                break;

            case 2358:
                imageId = ImageIds.DROP_1;
                break;

            case 2359:
                imageId = ImageIds.DROP_1;
                speedY = -2000;
                break;

            case 2360:
                imageId = ImageIds.DROP_1;
                // From 2360 on, every drop frame pins the vertical speed at 0.
                speedY = 0;
                break;

            case 2361:
                poseId = 25;
                imageId = ImageIds.DROP_2;
                speedY = 0;
                break;

            case 2362:
                imageId = ImageIds.DROP_3;
                animCode = 9;
                speedY = 0;
                break;

            case 2363:
                imageId = ImageIds.DROP_4;
                effectType = 102;
                speedY = 0;
                break;

            case 2364: case 2365: case 2366:
                imageId = ImageIds.DROP_4;
                speedY = 0;
                break;

            case 2367: case 2368: case 2369:
                imageId = ImageIds.DROP_1;
                speedY = 0;
                break;

            case 2370:
                poseId = 25;
                imageId = ImageIds.DROP_2;
                speedY = 0;
                break;

            case 2371:
                imageId = ImageIds.DROP_3;
                animCode = 9;
                speedY = 0;
                break;

            case 2372:
                imageId = ImageIds.DROP_4;
                effectType = 102;
                speedY = 0;
                break;

            case 2373: case 2374:
                imageId = ImageIds.DROP_4;
                speedY = 0;
                break;

            case 2375: case 2376: case 2377:
                imageId = ImageIds.DROP_4;
                break;

            case 2378:
                cornered = true;
                imageId = ImageIds.DROP_4;
                break;

            case 2379:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    offsetX = -60;
                    // altForm shifts the offset by -60 and loops back to 2376.
                    actionState = 2376;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 2380: case 2381:
                imageId = ImageIds.IDLE;
                break;

            case 2382:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 2401:
                imageId = ImageIds.DROP_1;
                break;

            case 2402:
                imageId = ImageIds.DROP_1;
                break;

            case 2403:
                imageId = ImageIds.DROP_1;
                break;

            case 2404:
                imageId = ImageIds.DROP_1;
                break;

            case 2405:
                imageId = ImageIds.DROP_1;
                speedY = -1000;
                break;

            case 2406:
                imageId = ImageIds.DROP_1;
                speedY = 0;
                break;

            case 2407:
                poseId = 25;
                imageId = ImageIds.DROP_2;
                speedY = 0;
                break;

            case 2408:
                imageId = ImageIds.DROP_3;
                animCode = 9;
                speedY = 0;
                break;

            case 2409:
                imageId = ImageIds.DROP_4;
                effectType = 64;
                speedY = 0;
                break;

            case 2410: case 2411: case 2412: case 2413: case 2414: case 2415:
                imageId = ImageIds.DROP_4;
                speedY = 0;
                break;

            case 2416:
                imageId = ImageIds.DROP_4;
                speedY = 0;
                break;

            case 2417:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // The horizontal offset is taken from the vertical gap here, minus 120. For
                    // example, a gap of 500 gives offsetX 380.
                    offsetX = ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) - 120;
                    actionState = 2416;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            // Cases 2418 and 2419 fall through into 2420-2422. A positive vertical gap returns to
            // state 0 and still shows IDLE.
            case 2418: case 2419:
                if (ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) > 0) {
                    actionState = 0;
                }
            case 2420: case 2421: case 2422:
                imageId = ImageIds.IDLE;
                break;

            case 2425:
                imageId = ImageIds.IDLE;
                actionState = 5;
                break;

            case 2501:
                imageId = ImageIds.KICK_2;
                playSfx = 1;
                speedX = 800;
                speedY = 0;
                floating = true;
                break;

            case 2502: case 2503: case 2504:
                imageId = ImageIds.KICK_2;
                playSfx = 1;
                speedY = 0;
                floating = true;
                break;

            case 2505:
                imageId = ImageIds.KICK_3;
                playSfx = 1;
                speedY = 0;
                floating = true;
                break;

            case 2506:
                imageId = ImageIds.KICK_4;
                speedX = 600;
                speedY = 0;
                effectType = 66;
                playSfx = 1;
                break;

            case 2507:
                poseId = 24;
                imageId = ImageIds.KICK_5;
                animCode = 27;
                speedX = 1200;
                speedY = -3000;
                effectType = 67;
                playSfx = 1;
                break;

            case 2508: case 2509: case 2510: case 2511: case 2512: case 2513:
                imageId = ImageIds.KICK_5;
                animCode = 27;
                speedY = -3000;
                effectType = 67;
                playSfx = 1;
                break;

            case 2514:
                imageId = ImageIds.STAND;
                speedY = -2000;
                break;

            case 2515:
                imageId = ImageIds.DROP_1;
                break;

            case 2516:
                imageId = ImageIds.DROP_1;
                // Hands over to 2400, which has no case here. The next case that exists is 2401.
                actionState = 2400;
                break;

            case 2601:
                imageId = ImageIds.VAULT_1;
                if (altForm) {
                    speedY = -1500;
                }
                break;

            case 2602: case 2603: case 2604:
                imageId = ImageIds.VAULT_1;
                break;

            case 2605:
                imageId = ImageIds.VAULT_2;
                speedX = 1200;
                break;

            case 2606:
                imageId = ImageIds.VAULT_3;
                break;

            case 2607:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2608:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2609:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2610:
                imageId = ImageIds.DANCE_2;
                break;

            case 2611: case 2612: case 2613:
                imageId = ImageIds.DANCE_1;
                break;

            case 2614:
                imageId = ImageIds.DANCE_2;
                speedX = 1200;
                break;

            case 2615:
                imageId = ImageIds.TRICK_2;
                break;

            case 2616:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.DANCE_3;
                break;

            case 2617:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.DANCE_3;
                break;

            case 2618:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.DANCE_3;
                break;

            case 2619: case 2620:
                imageId = ImageIds.DANCE_3;
                break;

            case 2621: case 2622: case 2623:
                imageId = ImageIds.VAULT_1;
                break;

            case 2624:
                imageId = ImageIds.VAULT_2;
                speedX = 1200;
                break;

            case 2625:
                imageId = ImageIds.VAULT_3;
                break;

            case 2626:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2627:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2628:
                animCode = 29;
                subAnimA = 5;
                subAnimB = 30;
                imageId = ImageIds.VAULT_4;
                break;

            case 2629:
                imageId = ImageIds.VAULT_4;
                if (unit != null) {
                    latchTrigger(unit, 2600, 2601);
                }
                break;

            case 2630:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 2701:
                imageId = ImageIds.STAND;
                if (altForm) {
                    speedX = 1600;
                    speedY = 0;
                    // altForm diverts to 5100, which has no case here. The next case that exists
                    // is 5101.
                    actionState = 5100;
                } else {
                    speedX = 1600;
                    speedY = 0;
                    floating = true;
                    moveType = 3;
                    playSfx = 1;
                }
                break;

            case 2702: case 2703:
                imageId = ImageIds.STEP_1;
                speedY = 0;
                playSfx = 1;
                break;

            case 2704:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.STEP_2;
                speedX = 2400;
                speedY = -3200;
                effectType = 69;
                playSfx = 1;
                break;

            case 2705:
                imageId = ImageIds.STEP_2;
                speedX = 2400;
                speedY = -3200;
                playSfx = 1;
                break;

            case 2706:
                imageId = ImageIds.SPIRAL_2;
                speedX = 2400;
                speedY = -3200;
                effectType = 70;
                playSfx = 1;
                break;

            case 2707:
                imageId = ImageIds.SPIRAL_3;
                speedX = 2400;
                speedY = -3200;
                effectType = 70;
                interruptible = 1;
                break;

            case 2708:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.SPIRAL_4;
                speedX = 2400;
                speedY = -3200;
                effectType = 70;
                interruptible = 1;
                break;

            case 2709:
                imageId = ImageIds.SPIRAL_1;
                speedX = 2400;
                speedY = -2800;
                effectType = 70;
                interruptible = 1;
                break;

            case 2710:
                imageId = ImageIds.SPIRAL_2;
                speedX = 2400;
                speedY = -2400;
                effectType = 70;
                break;

            case 2711:
                imageId = ImageIds.SPIRAL_3;
                speedX = 2400;
                speedY = -2000;
                effectType = 70;
                break;

            case 2712:
                imageId = ImageIds.SPIRAL_4;
                speedX = 2000;
                speedY = -1600;
                effectType = 70;
                break;

            case 2713:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.SPIRAL_1;
                speedX = 1600;
                speedY = -1200;
                effectType = 70;
                break;

            case 2714:
                imageId = ImageIds.SPIRAL_2;
                speedX = 800;
                speedY = -800;
                effectType = 70;
                break;

            // Unlike the other stun frames, 2003 marks this index as pressed in the scene and
            // spawns effect 36 at the unit.
            case 2715:
                imageId = ImageIds.SPIRAL_3;
                speedX = 400;
                speedY = -400;
                effectType = 70;
                break;

            case 2716:
                imageId = ImageIds.SPIRAL_4;
                speedX = 0;
                speedY = 0;
                effectType = 70;
                break;

            case 2717:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.SPIRAL_1;
                speedX = 0;
                speedY = 0;
                effectType = 70;
                break;

            case 2718:
                imageId = ImageIds.SPIRAL_2;
                speedX = 0;
                speedY = 0;
                break;

            case 2719:
                imageId = ImageIds.SPIRAL_3;
                speedX = 0;
                speedY = 0;
                break;

            case 2720:
                imageId = ImageIds.SPIRAL_4;
                speedX = 0;
                speedY = 0;
                break;

            case 2721:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // The offset uses the vertical gap minus 120, as in 2417.
                    offsetX = ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) - 120;
                    actionState = 2720;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            // Cases 2722 and 2723 fall through into 2724-2726 in the same way as 2418/2419.
            case 2722: case 2723:
                if (ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) > 0) {
                    actionState = 0;
                }
            case 2724: case 2725: case 2726:
                imageId = ImageIds.IDLE;
                break;

            case 2729:
                imageId = ImageIds.IDLE;
                actionState = 5;
                break;

            case 2801: case 2802:
                imageId = ImageIds.VAULT_1;
                speedX = 0;
                speedY = 0;
                floating = true;
                playSfx = 1;
                break;

            case 2803:
                imageId = ImageIds.VAULT_2;
                speedY = 0;
                speedX = 1600;
                floating = true;
                playSfx = 1;
                break;

            case 2804:
                poseId = 26;
                animCode = 32;
                imageId = ImageIds.VAULT_3;
                speedY = 0;
                speedX = 2800;
                floating = true;
                effectType = 71;
                playSfx = 1;
                break;

            case 2805: case 2806: case 2807: case 2808: case 2809: case 2810:
                animCode = 32;
                // Only the even states 2806, 2808 and 2810 add subAnimA 33 on top of animCode 32.
                if (actionState % 2 == 0) {
                    subAnimA = 33;
                }
                imageId = ImageIds.GLIDE;
                speedX = 3600;
                speedY = 0;
                floating = true;
                effectType = 72;
                interruptible = 1;
                break;

            case 2811:
                imageId = ImageIds.GLIDE;
                speedX = 3600;
                speedY = 0;
                floating = true;
                effectType = 72;
                moveType = 1;
                break;

            case 2812: case 2813:
                imageId = ImageIds.GLIDE;
                floating = true;
                speedX = 2800;
                speedY = 0;
                break;

            case 2814:
                imageId = ImageIds.GLIDE;
                floating = true;
                speedX = 2000;
                speedY = 0;
                // The 2118-2128 frames alternate VAULT_5 with VAULT_6/VAULT_7, and every second
                // pair restarts animCode 5 with subAnimA 5.
                break;

            case 2815:
                imageId = ImageIds.TRICK_1;
                floating = true;
                speedX = 1200;
                speedY = 0;
                // 2815 ends the move only when counterA is zero. Otherwise it continues into the
                // uppercut at 2816.
                if (counterA == 0) {
                    actionState = 0;
                }
                break;

            case 2816: case 2817:
                imageId = ImageIds.UPPERCUT_1;
                floating = true;
                speedX = 800;
                speedY = 0;
                break;

            case 2818:
                poseId = 25;
                imageId = ImageIds.UPPERCUT_2;
                speedY = -2600;
                effectType = 74;
                break;

            case 2819:
                animCode = 44;
                imageId = ImageIds.UPPERCUT_3;
                effectType = 74;
                break;

            case 2820:
                imageId = ImageIds.UPPERCUT_3;
                effectType = 74;
                break;

            case 2821:
                imageId = ImageIds.UPPERCUT_4;
                break;

            case 2822:
                imageId = ImageIds.UPPERCUT_5;
                break;

            case 2823:
                imageId = ImageIds.UPPERCUT_6;
                cornered = true;
                break;

            case 2824:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // altForm holds at 2823. The ground form exits to state 5.
                    actionState = 2823;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 2901:
                playSfx = 1;
                speedX = 1500;
                if (altForm) {
                    speedY = -2000;
                    imageId = ImageIds.FLURRY_1;
                } else {
                    imageId = ImageIds.DANCE_1;
                }
                break;

            case 2902:
                playSfx = 1;
                if (altForm) {
                    imageId = ImageIds.FLURRY_1;
                } else {
                    imageId = ImageIds.DANCE_1;
                }
                break;

            case 2903:
                playSfx = 1;
                animCode = 102;
                effectType = 114;
                if (altForm) {
                    imageId = ImageIds.FLURRY_1;
                } else {
                    imageId = ImageIds.DANCE_1;
                }
                break;

            case 2904: case 2905: case 2906:
                if (altForm) {
                    imageId = ImageIds.FLURRY_1;
                } else {
                    imageId = ImageIds.DANCE_1;
                }
                break;

            case 2907:
                animCode = 39;
                subAnimA = 40;
                subAnimB = 41;
                subAnimC = 34;
                subAnimD = 36;
                subAnimE = 37;
                subAnimF = 38;
                subAnimG = 35;
                imageId = ImageIds.DANCE_2;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2908:
                imageId = ImageIds.DANCE_3;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2909:
                imageId = ImageIds.DANCE_3;
                // In altForm this frame hands over to 2250 every time it runs.
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2910:
                imageId = ImageIds.STAND;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2911:
                imageId = ImageIds.DANCE_4;
                animCode = 39;
                subAnimA = 40;
                subAnimB = 41;
                subAnimC = 34;
                subAnimD = 36;
                subAnimE = 37;
                subAnimF = 38;
                subAnimG = 35;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2912:
                imageId = ImageIds.DANCE_5;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2913: case 2914:
                imageId = ImageIds.DANCE_6;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2915:
                imageId = ImageIds.DANCE_6;
                animCode = 39;
                subAnimA = 40;
                subAnimB = 41;
                subAnimC = 34;
                subAnimD = 36;
                subAnimE = 37;
                subAnimF = 38;
                subAnimG = 35;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2916:
                imageId = ImageIds.DANCE_5;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2917: case 2918:
                imageId = ImageIds.DANCE_6;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2919:
                imageId = ImageIds.DANCE_6;
                animCode = 39;
                subAnimA = 40;
                subAnimB = 41;
                subAnimC = 34;
                subAnimD = 36;
                subAnimE = 37;
                subAnimF = 38;
                subAnimG = 35;
                if (altForm) {
                    speedY = -100;
                }
                break;

            case 2920:
                imageId = ImageIds.DANCE_6;
                // Latches back into the dance at 2904. Without a unit the sequence runs on to
                // 2922.
                if (unit != null) {
                    latchTrigger(unit, 2900, 2904);
                }
                break;

            case 2921:
                imageId = ImageIds.DANCE_6;
                break;

            case 2922:
                imageId = ImageIds.DANCE_6;
                actionState = 0;
                break;

            // Every frame in 2352-2358 shares DROP_1, and the vertical speed changes only at 2359
            // and 2360.
            case 3001:
                if (altForm) {
                    imageId = ImageIds.STRIKE_1;
                    speedY = -1000;
                    // altForm leaves for 3050, which has no case here. The alternate sequence runs
                    // from 3051.
                    actionState = 3050;
                } else {
                    imageId = ImageIds.IDLE;
                    moveType = 1;
                }
                break;

            case 3002: case 3003: case 3004: case 3005:
                imageId = ImageIds.RUSH_1;
                break;

            case 3006: case 3007: case 3008:
                imageId = ImageIds.RUSH_2;
                speedX = 1800;
                break;

            case 3009:
                animCode = 42;
                imageId = ImageIds.RUSH_3;
                break;

            case 3010: case 3011:
                imageId = ImageIds.RUSH_3;
                // In altForm the 2376-2379 frames repeat for as long as altForm stays set.
                break;

            case 3012:
                imageId = ImageIds.KICK_2;
                actionState = 0;
                break;

            case 3051: case 3052: case 3053: case 3054:
                imageId = ImageIds.STRIKE_1;
                speedY = -200;
                break;

            case 3055:
                imageId = ImageIds.STRIKE_2;
                speedY = -200;
                break;

            case 3056:
                animCode = 85;
                imageId = ImageIds.STRIKE_3;
                speedY = -1000;
                break;

            case 3057:
                imageId = ImageIds.STRIKE_3;
                attackFlag = true;
                break;

            case 3058:
                imageId = ImageIds.STRIKE_3;
                break;

            case 3059:
                imageId = ImageIds.STRIKE_3;
                actionState = 0;
                break;

            case 3101:
                // In altForm the 2416/2417 pair repeats while recomputing the offset each time.
                if (altForm) {
                    imageId = ImageIds.UPPERCUT_6;
                    speedY = -1000;
                    // altForm leaves for 3150, which has no case here. The alternate sequence runs
                    // from 3151 and is latched by 3159.
                    actionState = 3150;
                    playSfx = 1;
                } else {
                    imageId = ImageIds.DANCE_1;
                }
                break;

            case 3102: case 3103:
                imageId = ImageIds.DANCE_1;
                break;

            case 3104:
                animCode = 43;
                subAnimA = 43;
                subAnimB = 43;
                subAnimC = 43;
                imageId = ImageIds.DANCE_2;
                break;

            case 3105:
                animCode = 43;
                subAnimA = 43;
                subAnimB = 43;
                subAnimC = 43;
                imageId = ImageIds.TRICK_2;
                break;

            case 3106: case 3107:
                animCode = 43;
                subAnimA = 43;
                subAnimB = 43;
                subAnimC = 43;
                imageId = ImageIds.DANCE_3;
                break;

            case 3108:
                animCode = 43;
                subAnimA = 43;
                subAnimB = 43;
                subAnimC = 43;
                imageId = ImageIds.DANCE_3;
                break;

            case 3109:
                animCode = 43;
                subAnimA = 43;
                subAnimB = 43;
                subAnimC = 43;
                imageId = ImageIds.STAND;
                if (unit != null) {
                    // The second argument equals the block base here, as in 5020.
                    latchTrigger(unit, 3100, 3100);
                }
                break;

            case 3110:
                imageId = ImageIds.STAND;
                actionState = 0;
                break;

            case 3151:
                imageId = ImageIds.UPPERCUT_6;
                playSfx = 1;
                break;

            case 3152:
                imageId = ImageIds.LUNGE_1;
                playSfx = 1;
                break;

            case 3153:
                imageId = ImageIds.LUNGE_1;
                speedY = -1500;
                speedX = 3500;
                playSfx = 1;
                break;

            case 3154:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                imageId = ImageIds.LUNGE_1;
                interruptible = 1;
                break;

            case 3155: case 3156: case 3157: case 3158:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                imageId = ImageIds.LUNGE_2;
                interruptible = 1;
                break;

            case 3159:
                imageId = ImageIds.UPPERCUT_6;
                if (unit != null) {
                    latchTrigger(unit, 3100, 3153);
                }
                break;

            case 3160:
                imageId = ImageIds.UPPERCUT_6;
                interruptible = 1;
                // Interruptible is set on the closing frame as well, before returning to state 0.
                actionState = 0;
                break;

            case 3201:
                imageId = ImageIds.KICK_3;
                playSfx = 1;
                if (altForm) {
                    actionState = 3204;
                    speedY = 0;
                    floating = true;
                }
                break;

            case 3202: case 3203: case 3204:
                imageId = ImageIds.KICK_2;
                playSfx = 1;
                break;

            case 3205: case 3206:
                imageId = ImageIds.UPPERCUT_1;
                speedX = 1600;
                playSfx = 1;
                break;

            case 3207:
                poseId = 25;
                imageId = ImageIds.UPPERCUT_2;
                speedY = -1600;
                effectType = 76;
                playSfx = 1;
                break;

            case 3208:
                imageId = ImageIds.UPPERCUT_2;
                effectType = 76;
                interruptible = 1;
                break;

            case 3209: case 3210:
                imageId = ImageIds.UPPERCUT_3;
                animCode = 44;
                effectType = 76;
                interruptible = 1;
                break;

            case 3211:
                imageId = ImageIds.UPPERCUT_4;
                speedY = 0;
                effectType = 76;
                interruptible = 1;
                break;

            case 3212:
                imageId = ImageIds.UPPERCUT_5;
                speedY = 0;
                interruptible = 1;
                break;

            case 3213:
                imageId = ImageIds.UPPERCUT_6;
                speedY = 0;
                interruptible = 1;
                break;

            case 3214:
                imageId = ImageIds.UPPERCUT_1;
                speedX = 600;
                speedY = -2400;
                interruptible = 1;
                break;

            case 3215:
                imageId = ImageIds.UPPERCUT_1;
                interruptible = 1;
                break;

            case 3216:
                imageId = ImageIds.UPPERCUT_2;
                interruptible = 1;
                break;

            case 3217:
                poseId = 25;
                animCode = 45;
                imageId = ImageIds.UPPERCUT_3;
                effectType = 77;
                interruptible = 1;
                break;

            case 3218:
                animCode = 45;
                imageId = ImageIds.UPPERCUT_3;
                effectType = 77;
                interruptible = 1;
                break;

            case 3219:
                imageId = ImageIds.UPPERCUT_4;
                interruptible = 1;
                break;

            case 3220:
                imageId = ImageIds.UPPERCUT_5;
                break;

            case 3221:
                imageId = ImageIds.UPPERCUT_6;
                break;

            case 3222:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 3221;
                    // Same rule as 2417 but minus 100. For example, a gap of 500 gives 400.
                    offsetX = ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) - 100;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 3301:
                imageId = ImageIds.STAND;
                interruptible = 1;
                if (altForm) {
                    speedY = -1800;
                } else {
                    speedX = 1600;
                }
                break;

            case 3302: case 3303: case 3304:
                imageId = ImageIds.SPIN_1;
                interruptible = 1;
                break;

            case 3305:
                imageId = ImageIds.SPIN_2;
                interruptible = 1;
                break;

            case 3306:
                animCode = 46;
                imageId = ImageIds.SPIN_3;
                interruptible = 1;
                break;

            case 3307:
                animCode = 47;
                imageId = ImageIds.SPIN_3;
                break;

            case 3308:
                animCode = 48;
                imageId = ImageIds.SPIN_5;
                break;

            case 3309:
                animCode = 49;
                imageId = ImageIds.SPIN_6;
                break;

            case 3310:
                animCode = 50;
                imageId = ImageIds.SPIN_8;
                break;

            case 3311:
                animCode = 46;
                imageId = ImageIds.SPIN_8;
                break;

            case 3312:
                animCode = 47;
                imageId = ImageIds.SPIN_1;
                break;

            case 3313:
                animCode = 48;
                imageId = ImageIds.SPIN_2;
                break;

            case 3314:
                animCode = 49;
                imageId = ImageIds.SPIN_4;
                break;

            case 3315:
                animCode = 50;
                imageId = ImageIds.SPIN_4;
                break;

            case 3316:
                animCode = 46;
                imageId = ImageIds.SPIN_5;
                break;

            case 3317:
                animCode = 47;
                imageId = ImageIds.SPIN_6;
                // In altForm the 2720/2721 pair repeats while recomputing the offset each time.
                break;

            case 3318:
                animCode = 48;
                imageId = ImageIds.SPIN_7;
                break;

            case 3319:
                animCode = 49;
                imageId = ImageIds.SPIN_7;
                break;

            case 3320:
                animCode = 50;
                imageId = ImageIds.SPIN_1;
                break;

            case 3321:
                animCode = 46;
                imageId = ImageIds.SPIN_2;
                break;

            case 3322:
                animCode = 47;
                imageId = ImageIds.SPIN_3;
                break;

            case 3323:
                animCode = 48;
                imageId = ImageIds.SPIN_3;
                break;

            case 3324:
                animCode = 49;
                imageId = ImageIds.SPIN_5;
                break;

            case 3325:
                animCode = 50;
                imageId = ImageIds.SPIN_6;
                break;

            case 3326:
                animCode = 47;
                imageId = ImageIds.SPIN_8;
                break;

            case 3327:
                animCode = 49;
                imageId = ImageIds.SPIN_8;
                break;

            case 3328:
                imageId = ImageIds.SPIN_1;
                attackFlag = true;
                break;

            case 3329: case 3330: case 3331:
                imageId = ImageIds.SPIN_1;
                break;

            case 3332: case 3333:
                imageId = ImageIds.KICK_1;
                break;

            case 3334: case 3335:
                imageId = ImageIds.KICK_1;
                break;

            case 3336:
                imageId = ImageIds.KICK_2;
                break;

            case 3337:
                imageId = ImageIds.KICK_2;
                actionState = 0;
                break;

            case 3401:
                moveType = 3;
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // altForm diverts to 5300, which has no case here. The sequence then runs from
                    // 5301 and loops through 5303-5312.
                    actionState = 5300;
                    speedY = -500;
                } else {
                    imageId = ImageIds.KICK_2;
                    speedX = 1200;
                    keepAirborne = true;
                }
                interruptible = 1;
                break;

            case 3402:
                poseId = 26;
                imageId = ImageIds.KICK_3;
                speedX = 3200;
                interruptible = 1;
                break;

            case 3403:
                poseId = 23;
                imageId = ImageIds.KICK_3;
                interruptible = 1;
                // In altForm the 2823/2824 pair repeats for as long as altForm stays set.
                break;

            case 3404:
                imageId = ImageIds.KICK_4;
                interruptible = 1;
                break;

            case 3405:
                imageId = ImageIds.KICK_6;
                effectType = 79;
                playSfx = 1;
                break;

            case 3406:
                // With counterA at zero, 3406 cuts the flurry short through 3480, which has no
                // case here, into the 3481-3488 ending.
                if (counterA == 0) {
                    imageId = ImageIds.KICK_6;
                    actionState = 3480;
                } else {
                    imageId = ImageIds.FLURRY_1;
                }
                break;

            case 3407:
                imageId = ImageIds.FLURRY_2;
                break;

            case 3408:
                imageId = ImageIds.FLURRY_4;
                break;

            case 3409:
                imageId = ImageIds.FLURRY_5;
                break;

            case 3410: case 3411:
                imageId = ImageIds.FLURRY_6;
                break;

            case 3412:
                imageId = ImageIds.FLURRY_7;
                speedX = 2400;
                break;

            case 3413: case 3414: case 3415:
                imageId = ImageIds.FLURRY_8;
                effectType = 80;
                break;

            case 3416:
                imageId = ImageIds.SLIDE_1;
                break;

            case 3417:
                imageId = ImageIds.SLIDE_2;
                break;

            case 3418:
                imageId = ImageIds.SLIDE_3;
                speedX = 1200;
                break;

            case 3419:
                imageId = ImageIds.SLIDE_4;
                break;

            case 3420: case 3421: case 3422:
                imageId = ImageIds.SLIDE_5;
                effectType = 80;
                break;

            case 3423:
                imageId = ImageIds.SLIDE_4;
                break;

            case 3424:
                imageId = ImageIds.SLIDE_3;
                break;

            case 3425:
                imageId = ImageIds.RECOVER;
                speedX = 1200;
                break;

            case 3426: case 3427:
                imageId = ImageIds.STEP_1;
                break;

            case 3428: case 3429: case 3430:
                imageId = ImageIds.STEP_2;
                effectType = 80;
                break;

            case 3431: case 3432:
                imageId = ImageIds.STEP_2;
                break;

            case 3433:
                imageId = ImageIds.STEP_1;
                break;

            case 3434: case 3435: case 3436: case 3437:
                imageId = ImageIds.SLASH_1;
                break;

            case 3438:
                imageId = ImageIds.SLASH_1;
                speedX = 1200;
                break;

            case 3439:
                imageId = ImageIds.SLASH_1;
                break;

            case 3440:
                imageId = ImageIds.SLASH_2;
                effectType = 81;
                break;

            case 3441:
                animCode = 5;
                imageId = ImageIds.SLASH_2;
                break;

            case 3442:
                animCode = 5;
                imageId = ImageIds.SLASH_2;
                break;

            case 3443:
                animCode = 5;
                imageId = ImageIds.SLASH_2;
                cornered = true;
                break;

            case 3444: case 3445: case 3446: case 3447:
                imageId = ImageIds.SLASH_2;
                break;

            case 3448:
                imageId = ImageIds.SLASH_1;
                actionState = 0;
                break;

            case 3451:
                speedY = 9000;
                // speedY 9000 applies to both forms. altForm falls into 3450, which has no case
                // here.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 3450;
                } else {
                    playSfx = 1;
                    effectType = 9;
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(6, 5);
                    }
                }
                break;

            case 3452:
                playSfx = 1;
                effectType = 9;
                imageId = ImageIds.IDLE;
                break;

            case 3453: case 3454: case 3455: case 3456:
                imageId = ImageIds.IDLE;
                break;

            case 3457:
                imageId = ImageIds.IDLE;
                // This sequence loops back to 3401 instead of ending.
                actionState = 3401;
                break;

            case 3481: case 3482:
                imageId = ImageIds.KICK_6;
                break;

            case 3484: case 3485:
                imageId = ImageIds.KICK_3;
                break;

            case 3486: case 3487:
                imageId = ImageIds.KICK_2;
                break;

            case 3488:
                imageId = ImageIds.STAND;
                actionState = 0;
                break;

            case 3501:
                imageId = ImageIds.RUSH_1;
                if (altForm) {
                    speedY = -1800;
                } else {
                    speedX = 2400;
                    keepAirborne = true;
                }
                playSfx = 1;
                break;

            case 3502:
                imageId = ImageIds.STEP_1;
                keepAirborne = true;
                playSfx = 1;
                break;

            case 3503:
                imageId = ImageIds.TWIRL_1;
                keepAirborne = true;
                playSfx = 1;
                break;

            case 3504:
                animCode = 51;
                imageId = ImageIds.TWIRL_2;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                playSfx = 1;
                break;

            case 3505:
                animCode = 51;
                imageId = ImageIds.TWIRL_3;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                interruptible = 1;
                break;

            case 3506:
                animCode = 51;
                imageId = ImageIds.TWIRL_4;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                break;

            case 3507:
                animCode = 51;
                imageId = ImageIds.TWIRL_1;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                break;

            case 3508:
                animCode = 51;
                imageId = ImageIds.TWIRL_2;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                break;

            case 3509:
                animCode = 51;
                imageId = ImageIds.TWIRL_3;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                break;

            case 3510:
                animCode = 51;
                imageId = ImageIds.TWIRL_4;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                playSfx = 1;
                break;

            case 3511:
                animCode = 51;
                imageId = ImageIds.TWIRL_1;
                if (altForm) {
                    speedY = 0;
                    floating = true;
                } else {
                    keepAirborne = true;
                }
                playSfx = 1;
                break;

            case 3512:
                animCode = 51;
                imageId = ImageIds.TWIRL_2;
                // Latches back to 3507 for a real unit. Otherwise 3513 and 3514 end the move.
                if (unit != null) {
                    latchTrigger(unit, 3500, 3507);
                }
                playSfx = 1;
                break;

            case 3513:
                imageId = ImageIds.TWIRL_3;
                playSfx = 1;
                break;

            case 3514:
                imageId = ImageIds.TWIRL_4;
                playSfx = 1;
                actionState = 0;
                break;

            case 3601:
                animCode = 32;
                imageId = ImageIds.LEAP_1;
                moveType = 1;
                interruptible = 1;
                keepAirborne = true;
                break;

            case 3602:
                animCode = 32;
                imageId = ImageIds.LEAP_2;
                interruptible = 1;
                keepAirborne = true;
                break;

            case 3603: case 3604: case 3605: case 3606: case 3607:
                animCode = 32;
                imageId = ImageIds.SKID;
                speedX = 4000;
                effectType = 111;
                interruptible = 1;
                keepAirborne = true;
                break;

            case 3608: case 3609:
                animCode = 32;
                imageId = ImageIds.SKID;
                interruptible = 1;
                keepAirborne = true;
                break;

            case 3610:
                animCode = 32;
                imageId = ImageIds.LEAP_1;
                interruptible = 1;
                break;

            case 3611:
                animCode = 32;
                imageId = ImageIds.BACKSTEP_1;
                interruptible = 1;
                break;

            case 3612:
                animCode = 32;
                imageId = ImageIds.BACKSTEP_2;
                interruptible = 1;
                break;

            case 3613:
                poseId = 26;
                animCode = 32;
                // altForm skips ahead to 3204 and floats with no vertical speed.
                imageId = ImageIds.BACKSTEP_3;
                speedX = 800;
                speedY = -600;
                interruptible = 1;
                break;

            case 3614:
                animCode = 32;
                imageId = ImageIds.BACKSTEP_3;
                speedX = 1200;
                speedY = -1000;
                interruptible = 1;
                break;

            case 3615:
                animCode = 32;
                imageId = ImageIds.FLIP_1;
                speedX = 1600;
                speedY = -1200;
                effectType = 103;
                interruptible = 1;
                // In altForm the 3221/3222 pair repeats while recomputing the offset from the
                // current gap each time.
                break;

            case 3616:
                animCode = 32;
                imageId = ImageIds.FLIP_2;
                speedX = 2400;
                speedY = -1400;
                effectType = 103;
                interruptible = 1;
                break;

            case 3617:
                animCode = 32;
                imageId = ImageIds.FLIP_3;
                speedX = 2400;
                effectType = 103;
                interruptible = 1;
                break;

            case 3618:
                animCode = 32;
                imageId = ImageIds.FLIP_4;
                speedX = 2400;
                effectType = 103;
                interruptible = 1;
                break;

            case 3619:
                if (altForm) {
                    // altForm keeps looping back to 3618 on FLIP_5. The landing shake and the edge
                    // redirect run only in the ground form.
                    actionState = 3618;
                    imageId = ImageIds.FLIP_5;
                    effectType = 103;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 3620:
                imageId = ImageIds.IDLE;
                break;

            case 3621:
                imageId = ImageIds.BACKSTEP_1;
                break;

            case 3622:
                poseId = 26;
                imageId = ImageIds.BACKSTEP_2;
                speedX = 1200;
                speedY = -1200;
                break;

            case 3623:
                imageId = ImageIds.BACKSTEP_3;
                speedX = 1600;
                speedY = -2000;
                break;

            case 3624:
                imageId = ImageIds.FLIP_1;
                speedX = 2000;
                speedY = -2400;
                effectType = 103;
                break;

            case 3625:
                imageId = ImageIds.FLIP_1;
                speedX = 2400;
                speedY = -2000;
                effectType = 103;
                break;

            case 3626:
                imageId = ImageIds.FLIP_2;
                speedX = 2800;
                speedY = -1200;
                effectType = 103;
                break;

            case 3627:
                imageId = ImageIds.FLIP_2;
                speedX = 3200;
                speedY = -1000;
                effectType = 103;
                break;

            case 3628:
                imageId = ImageIds.FLIP_3;
                speedX = 3200;
                effectType = 103;
                break;

            case 3629:
                imageId = ImageIds.FLIP_4;
                speedX = 3200;
                effectType = 103;
                break;

            case 3630:
                if (altForm) {
                    actionState = 3629;
                    imageId = ImageIds.FLIP_5;
                    effectType = 104;
                } else {
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        if (facingRight && lane == 1 || !facingRight && lane == 3) {
                            actionState = 400;
                        }
                    }
                    // cornered is set only when this frame lands, not in the altForm loop.
                    cornered = true;
                }
                break;

            case 3631: case 3632:
                imageId = ImageIds.IDLE;
                effectType = 104;
                break;

            case 3633:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 3701:
                if (altForm) {
                    imageId = ImageIds.UPPERCUT_6;
                    speedY = -1000;
                    actionState = 3750;
                    playSfx = 1;
                } else {
                    imageId = ImageIds.DANCE_1;
                    playSfx = 1;
                }
                break;

            case 3702: case 3703:
                imageId = ImageIds.DANCE_1;
                playSfx = 1;
                break;

            case 3704:
                animCode = 102;
                imageId = ImageIds.DANCE_2;
                playSfx = 1;
                break;

            case 3705:
                imageId = ImageIds.TRICK_2;
                playSfx = 1;
                break;

            case 3706:
                imageId = ImageIds.DANCE_3;
                playSfx = 1;
                break;

            case 3707: case 3708: case 3709:
                imageId = ImageIds.VAULT_1;
                playSfx = 1;
                break;

            case 3710:
                imageId = ImageIds.VAULT_2;
                playSfx = 1;
                break;

            case 3711:
                imageId = ImageIds.VAULT_3;
                playSfx = 1;
                break;

            case 3712: case 3713: case 3714: case 3715:
                animCode = 52;
                subAnimA = 81;
                imageId = ImageIds.BURST;
                playSfx = 1;
                break;

            case 3716:
                animCode = 52;
                subAnimA = 81;
                imageId = ImageIds.BURST;
                break;

            case 3717: case 3718:
                animCode = 52;
                subAnimA = 81;
                imageId = ImageIds.BURST;
                // Forward speed of 2400 is set only on the FLURRY_7 frame.
                if (unit != null) {
                    latchTrigger(unit, 3700, 3707);
                }
                break;

            case 3719:
                imageId = ImageIds.STAND;
                actionState = 0;
                break;

            case 3751:
                imageId = ImageIds.UPPERCUT_6;
                playSfx = 1;
                break;

            case 3752:
                imageId = ImageIds.LUNGE_1;
                playSfx = 1;
                break;

            case 3753:
                imageId = ImageIds.LUNGE_1;
                playSfx = 1;
                speedY = -1500;
                break;

            case 3754:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                imageId = ImageIds.LUNGE_1;
                speedX = 2000;
                interruptible = 1;
                break;

            case 3755: case 3756:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                // In altForm this frame hands over to 3450 every time it runs.
                imageId = ImageIds.LUNGE_2;
                interruptible = 1;
                break;

            case 3757: case 3758: case 3759:
                imageId = ImageIds.LUNGE_1;
                interruptible = 1;
                break;

            case 3760:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                imageId = ImageIds.LUNGE_1;
                speedX = 2000;
                interruptible = 1;
                break;

            case 3761: case 3762:
                animCode = 30;
                subAnimA = 30;
                subAnimB = 30;
                imageId = ImageIds.LUNGE_2;
                interruptible = 1;
                break;

            case 3763:
                imageId = ImageIds.UPPERCUT_6;
                if (unit != null) {
                    latchTrigger(unit, 3700, 3753);
                }
                break;

            case 3764:
                imageId = ImageIds.UPPERCUT_6;
                interruptible = 1;
                actionState = 0;
                break;

            case 3801:
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
                    // altForm jumps ahead to 3813 in the 3810-3815 strike frames.
                    actionState = 3813;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 3802: case 3803: case 3804:
                imageId = ImageIds.IDLE;
                moveType = 1;
                break;

            case 3805:
                imageId = ImageIds.JUMP;
                speedX = 800;
                speedY = -2400;
                break;

            case 3806: case 3807: case 3808:
                imageId = ImageIds.JUMP;
                break;

            case 3809:
                imageId = ImageIds.STRIKE_2;
                break;

            case 3810: case 3811: case 3812: case 3813: case 3814: case 3815:
                imageId = ImageIds.STRIKE_1;
                speedY = 0;
                break;

            case 3816:
                imageId = ImageIds.STRIKE_2;
                offsetX = -100;
                break;

            case 3817:
                animCode = 54;
                subAnimA = 55;
                subAnimB = 56;
                subAnimC = 57;
                imageId = ImageIds.STRIKE_3;
                speedX = -800;
                speedY = -2000;
                break;

            case 3818: case 3819: case 3820: case 3821: case 3822:
                imageId = ImageIds.STRIKE_3;
                offsetX = -100;
                break;

            case 3823:
                imageId = ImageIds.FALL;
                // Ends on FALL rather than IDLE, as do 3922, 4321, 4662, 5021, 5125 and 5221.
                actionState = 0;
                break;

            case 3901:
                if (altForm) {
                    imageId = ImageIds.UPPERCUT_1;
                    speedY = -1800;
                    // altForm jumps ahead to 3911 in the DROP_1 frames.
                    actionState = 3911;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 3902: case 3903: case 3904: case 3905:
                imageId = ImageIds.IDLE;
                break;

            case 3906:
                speedX = 1600;
                speedY = -2800;
                imageId = ImageIds.UPPERCUT_1;
                break;

            case 3907: case 3908: case 3909: case 3910: case 3911:
                imageId = ImageIds.DROP_1;
                break;

            case 3912: case 3913: case 3914:
                imageId = ImageIds.DROP_1;
                break;

            case 3915:
                imageId = ImageIds.DROP_2;
                break;

            case 3916:
                animCode = 53;
                imageId = ImageIds.DROP_3;
                speedX = -1600;
                speedY = -2000;
                break;

            case 3917: case 3918: case 3919: case 3920:
                imageId = ImageIds.DROP_4;
                break;

            case 3921:
                imageId = ImageIds.DROP_4;
                // Latches back to 3911 for a real unit. Otherwise 3922 ends the move.
                if (unit != null) {
                    latchTrigger(unit, 3900, 3911);
                }
                break;

            case 3922:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4001:
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.ROLL_1;
                    speedY = -1800;
                    // altForm jumps to 4004 and then launches with a smaller vertical speed at
                    // 4005.
                    actionState = 4004;
                } else {
                    imageId = ImageIds.IDLE;
                    interruptible = 1;
                    speedX = -500;
                }
                // The 3600 leap reuses the backstep and flip frames of 381-392 with smaller launch
                // speeds and effect 103.
                break;

            case 4002: case 4003: case 4004:
                // In altForm the 3618/3619 pair repeats for as long as altForm stays set.
                imageId = ImageIds.IDLE;
                interruptible = 1;
                break;

            case 4005:
                poseId = 26;
                imageId = ImageIds.ROLL_1;
                speedX = 3800;
                if (altForm) {
                    speedY = -1800;
                } else {
                    // The landing logic matches 392: shake, then redirect to 400 at the facing
                    // edge, for a real unit only.
                    speedY = -2800;
                }
                interruptible = 1;
                break;

            case 4006:
                imageId = ImageIds.ROLL_1;
                interruptible = 1;
                speedX = 3200;
                break;

            case 4007:
                imageId = ImageIds.ROLL_1;
                interruptible = 1;
                speedX = 2800;
                break;

            case 4008: case 4009:
                imageId = ImageIds.ROLL_2;
                interruptible = 1;
                break;

            case 4010:
                animCode = 58;
                imageId = ImageIds.ROLL_3;
                interruptible = 1;
                break;

            case 4011: case 4012:
                imageId = ImageIds.ROLL_4;
                interruptible = 1;
                break;

            case 4013:
                animCode = 58;
                imageId = ImageIds.ROLL_5;
                interruptible = 1;
                break;

            case 4014:
                imageId = ImageIds.ROLL_5;
                interruptible = 1;
                break;

            case 4015: case 4016:
                imageId = ImageIds.ROLL_6;
                interruptible = 1;
                break;

            case 4017:
                imageId = ImageIds.ROLL_6;
                interruptible = 1;
                break;

            case 4018:
                if (altForm) {
                    // altForm holds at 4017. The ground form ends on IDLE.
                    imageId = ImageIds.FALL;
                    actionState = 4017;
                    interruptible = 1;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 4019:
                // attackFlag is on from the first kick frame 4019 onward, earlier than in the 2219
                // and 4931 kicks.
                attackFlag = true;
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                speedX = 4000;
                break;

            case 4020:
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                speedX = 4000;
                break;

            case 4021:
                keepAirborne = true;
                imageId = ImageIds.KICK_3;
                break;

            case 4022:
                keepAirborne = true;
                imageId = ImageIds.KICK_4;
                break;

            case 4023:
                poseId = 23;
                animCode = 28;
                imageId = ImageIds.KICK_6;
                effectType = 62;
                attackFlag = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 4024:
                imageId = ImageIds.KICK_6;
                effectType = 62;
                attackFlag = true;
                break;

            case 4025:
                imageId = ImageIds.KICK_6;
                animCode = 28;
                effectType = 62;
                attackFlag = true;
                break;

            case 4026:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                cornered = true;
                break;

            case 4027: case 4028: case 4029: case 4030:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                break;

            case 4031:
                imageId = ImageIds.KICK_3;
                keepAirborne = true;
                actionState = 0;
                break;

            case 4101:
                playSfx = 1;
                speedY = 0;
                if (altForm) {
                    imageId = ImageIds.TRICK_1;
                    // altForm leaves for 3750, which has no case here. The alternate sequence runs
                    // from 3751 and is latched by 3763.
                    actionState = 4112;
                } else {
                    poseId = 24;
                    imageId = ImageIds.RUSH_1;
                    speedX = 2400;
                    keepAirborne = true;
                }
                break;

            case 4102: case 4103: case 4104:
                imageId = ImageIds.RECOVER;
                playSfx = 1;
                speedY = 0;
                keepAirborne = true;
                break;

            // Only the ground form sets the forward rush speed of 2400 here.
            case 4105:
                poseId = 24;
                imageId = ImageIds.RUSH_1;
                speedY = 0;
                playSfx = 1;
                keepAirborne = true;
                break;

            case 4106:
                imageId = ImageIds.TWIRL_1;
                speedY = 0;
                playSfx = 1;
                keepAirborne = true;
                break;

            case 4107: case 4108: case 4109:
                imageId = ImageIds.TWIRL_2;
                effectType = 87;
                playSfx = 1;
                keepAirborne = true;
                break;

            case 4110:
                imageId = ImageIds.TWIRL_3;
                playSfx = 1;
                // Only the ground form keeps the unit airborne. altForm drifts at 200 down and
                // 1200 forward on every whirl frame.
                keepAirborne = true;
                break;

            case 4111:
                imageId = ImageIds.TWIRL_4;
                playSfx = 1;
                keepAirborne = true;
                break;

            case 4112:
                imageId = ImageIds.TWIRL_1;
                playSfx = 1;
                keepAirborne = true;
                speedY = 0;
                break;

            case 4113:
                poseId = 23;
                imageId = ImageIds.TRICK_1;
                playSfx = 1;
                speedY = 0;
                break;

            case 4114:
                imageId = ImageIds.KICK_2;
                playSfx = 1;
                speedY = 0;
                break;

            case 4115:
                imageId = ImageIds.KICK_3;
                playSfx = 1;
                speedY = 0;
                break;

            case 4116:
                imageId = ImageIds.KICK_4;
                playSfx = 1;
                speedY = 0;
                break;

            case 4117:
                imageId = ImageIds.KICK_5;
                playSfx = 1;
                speedY = 0;
                break;

            case 4118:
                poseId = 23;
                animCode = 59;
                imageId = ImageIds.CYCLONE_1;
                speedX = 2400;
                speedY = -2400;
                effectType = 88;
                playSfx = 1;
                break;

            case 4119:
                imageId = ImageIds.CYCLONE_2;
                speedY = -2400;
                effectType = 88;
                playSfx = 1;
                break;

            case 4120:
                imageId = ImageIds.CYCLONE_3;
                speedY = -2400;
                effectType = 88;
                playSfx = 1;
                break;

            case 4121:
                animCode = 60;
                imageId = ImageIds.CYCLONE_4;
                speedY = -2400;
                effectType = 88;
                playSfx = 1;
                break;

            case 4122:
                imageId = ImageIds.KICK_5;
                speedY = -2400;
                effectType = 88;
                moveType = 1;
                interruptible = 1;
                break;

            case 4123:
                poseId = 23;
                animCode = 59;
                imageId = ImageIds.CYCLONE_1;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4124:
                imageId = ImageIds.CYCLONE_2;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4125:
                imageId = ImageIds.CYCLONE_3;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4126:
                animCode = 60;
                imageId = ImageIds.CYCLONE_4;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4127:
                imageId = ImageIds.KICK_5;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4128:
                poseId = 23;
                animCode = 59;
                imageId = ImageIds.CYCLONE_1;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4129:
                imageId = ImageIds.CYCLONE_2;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4130:
                imageId = ImageIds.CYCLONE_3;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4131:
                animCode = 60;
                imageId = ImageIds.CYCLONE_4;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4132:
                imageId = ImageIds.KICK_5;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4133:
                poseId = 23;
                animCode = 59;
                imageId = ImageIds.CYCLONE_1;
                speedY = -2400;
                effectType = 88;
                interruptible = 1;
                break;

            case 4134:
                imageId = ImageIds.CYCLONE_2;
                speedY = -2400;
                effectType = 90;
                interruptible = 1;
                break;

            case 4135:
                imageId = ImageIds.CYCLONE_3;
                speedY = -2400;
                effectType = 90;
                interruptible = 1;
                break;

            case 4136:
                animCode = 60;
                imageId = ImageIds.CYCLONE_4;
                speedY = -2400;
                effectType = 90;
                interruptible = 1;
                break;

            case 4137:
                imageId = ImageIds.STAND;
                speedY = -2400;
                break;

            case 4138:
                imageId = ImageIds.JUMP;
                break;

            case 4139:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 4138;
                    // Same rule as 2417 but minus 150. attackFlag is set only in this altForm
                    // loop.
                    offsetX = ScoreRules.gapY(GameState.actors[currentIndex], GameState.targets[currentIndex]) - 150;
                    // attackFlag is set only when this frame falls in altForm.
                    attackFlag = true;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 4201:
                imageId = ImageIds.FLURRY_1;
                // moveType 8 is also set by 4704. Both moves then use movement type 8.
                moveType = 8;
                if (altForm) {
                    speedY = -1800;
                } else {
                    speedX = -1200;
                }
                break;

            case 4202: case 4203: case 4204:
                if (altForm) {
                    imageId = ImageIds.FLURRY_2;
                } else {
                    imageId = ImageIds.FLURRY_2;
                }
                // Both forms use the same frames in 4202-4218.
                break;

            case 4205: case 4206: case 4207: case 4208: case 4209:
            case 4210: case 4211: case 4212: case 4213: case 4214: case 4215:
                if (altForm) {
                    imageId = ImageIds.FLURRY_3;
                } else {
                    imageId = ImageIds.FLURRY_3;
                }
                break;

            case 4216: case 4217: case 4218:
                if (altForm) {
                    imageId = ImageIds.FLURRY_2;
                } else {
                    imageId = ImageIds.FLURRY_2;
                }
                break;

            case 4219:
                animCode = 32;
                imageId = ImageIds.FLURRY_1;
                break;

            case 4220:
                animCode = 32;
                imageId = ImageIds.FLURRY_4;
                speedX = 4800;
                break;

            case 4221: case 4222:
                animCode = 32;
                imageId = ImageIds.FLURRY_5;
                if (unit != null) {
                    // The screen shakes on both 4221 and 4222, once per frame.
                    GameState.shakeScreen(4, 4);
                }
                break;

            case 4223:
                animCode = 32;
                imageId = ImageIds.FLURRY_6;
                break;

            case 4224:
                poseId = 45;
                animCode = 32;
                imageId = ImageIds.FLURRY_7;
                playSfx = 1;
                break;

            case 4225:
                animCode = 112;
                imageId = ImageIds.FLURRY_8;
                effectType = 89;
                // animCode 112 is set only on the first FLURRY_8 frame. Effect 89 runs through
                // 4229.
                playSfx = 1;
                break;

            case 4226: case 4227: case 4228: case 4229:
                imageId = ImageIds.FLURRY_8;
                effectType = 89;
                break;

            case 4230: case 4231:
                imageId = ImageIds.FLURRY_8;
                break;

            case 4232:
                imageId = ImageIds.FLURRY_8;
                // cornered is set once, at 4232, before the closing kick frames.
                cornered = true;
                break;

            case 4233:
                imageId = ImageIds.KICK_1;
                break;

            case 4234:
                imageId = ImageIds.KICK_1;
                actionState = 0;
                break;

            case 4301:
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
                    // altForm jumps ahead to 4311 in the strike frames.
                    actionState = 4311;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 4302: case 4303: case 4304:
                imageId = ImageIds.IDLE;
                break;

            case 4305:
                imageId = ImageIds.JUMP;
                speedY = -2800;
                break;

            case 4306:
                imageId = ImageIds.STRIKE_2;
                break;

            case 4307:
                // In altForm the 4138/4139 pair repeats while recomputing the offset from the
                // current gap each time.
                imageId = ImageIds.STRIKE_2;
                break;

            case 4308: case 4309: case 4310: case 4311:
                imageId = ImageIds.STRIKE_1;
                break;

            case 4312:
                poseId = 8;
                animCode = 61;
                subAnimA = 62;
                subAnimB = 63;
                subAnimC = 64;
                subAnimD = 65;
                subAnimE = 66;
                subAnimF = 67;
                subAnimG = 68;
                imageId = ImageIds.STRIKE_1;
                playSfx = 1;
                break;

            case 4313:
                animCode = 69;
                imageId = ImageIds.STRIKE_4;
                offsetX = -350;
                playSfx = 1;
                break;

            case 4314: case 4315:
                imageId = ImageIds.STRIKE_4;
                offsetX = -350;
                break;

            case 4316:
                imageId = ImageIds.STRIKE_4;
                offsetX = -350;
                attackFlag = true;
                break;

            case 4317: case 4318:
                imageId = ImageIds.STRIKE_4;
                offsetX = -200;
                break;

            case 4319: case 4320:
                imageId = ImageIds.STRIKE_1;
                offsetX = -100;
                // The latch runs on both 4319 and 4320 for a real unit.
                if (unit != null) {
                    latchTrigger(unit, 4300, 4304);
                }
                break;

            case 4321:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4401:
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.DIVE_1;
                    speedX = 0;
                    speedY = 0;
                    floating = true;
                    // altForm floats in place and jumps to 4450, which has no case here. The next
                    // case that exists is 4451.
                    actionState = 4450;
                    playSfx = 1;
                } else {
                    imageId = ImageIds.SWEEP_1;
                    speedX = 3200;
                }
                break;

            case 4402: case 4403:
                imageId = ImageIds.RUSH_2;
                break;

            case 4404:
                imageId = ImageIds.SWEEP_2;
                break;

            case 4405: case 4406:
                imageId = ImageIds.SWEEP_2;
                effectType = 105;
                break;

            case 4407:
                imageId = ImageIds.DIVE_1;
                break;

            case 4408:
                poseId = 27;
                imageId = ImageIds.DIVE_2;
                speedX = 3200;
                speedY = -3200;
                break;

            case 4409: case 4410: case 4411:
                imageId = ImageIds.DIVE_3;
                // delay is set only on the 4409-4411 frames of this dive.
                delay = 100;
                speedY = -2400;
                break;

            case 4412: case 4413: case 4414: case 4415:
            case 4416: case 4417: case 4418:
                imageId = ImageIds.DIVE_4;
                effectType = 92;
                break;

            case 4419:
                imageId = ImageIds.DIVE_5;
                effectType = 92;
                speedY = -100;
                break;

            case 4420:
                // altForm loops back to 4419 with a downward speed of 2000. The ground form lands
                // on DIVE_6 and sets cornered.
                if (altForm) {
                    imageId = ImageIds.DIVE_5;
                    actionState = 4419;
                    effectType = 92;
                    speedY = 2000;
                } else {
                    imageId = ImageIds.DIVE_6;
                    cornered = true;
                }
                // Outside altForm the dive ends at 4421, the next frame after DIVE_6.
                break;

            case 4421:
                imageId = ImageIds.DIVE_6;
                actionState = 0;
                break;

            case 4451:
                poseId = 27;
                imageId = ImageIds.DIVE_2;
                speedY = -2400;
                playSfx = 1;
                break;

            case 4452: case 4453:
                imageId = ImageIds.DIVE_3;
                speedY = -2400;
                playSfx = 1;
                break;

            case 4454: case 4455: case 4456: case 4457: case 4458:
                imageId = ImageIds.DIVE_4;
                effectType = 92;
                playSfx = 1;
                break;

            case 4459:
                imageId = ImageIds.DIVE_5;
                effectType = 92;
                speedX = 100;
                speedY = -100;
                break;

            case 4460:
                // altForm loops back to 4459 with a downward speed of 4000. The ground form lands
                // with a screen shake.
                if (altForm) {
                    animCode = 32;
                    imageId = ImageIds.DIVE_5;
                    actionState = 4459;
                    effectType = 106;
                    speedY = 4000;
                } else {
                    imageId = ImageIds.IDLE;
                    effectType = 113;
                    // This shake is not tied to unit != null, unlike the other shakes in this
                    // switch.
                    GameState.shakeScreen(16, 20);
                }
                break;

            case 4461: case 4462: case 4463: case 4464: case 4465:
            case 4466: case 4467: case 4468:
                imageId = ImageIds.IDLE;
                break;

            case 4469:
                imageId = ImageIds.IDLE;
                cornered = true;
                break;

            case 4470:
                imageId = ImageIds.IDLE;
                actionState = 0;
                break;

            case 4501:
                imageId = ImageIds.RUSH_1;
                playSfx = 1;
                if (altForm) {
                    // The same altForm drift (200 down, 1200 forward) repeats on every frame from
                    // 4501 to 4521.
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4502: case 4503: case 4504:
                imageId = ImageIds.RECOVER;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4505:
                poseId = 24;
                imageId = ImageIds.SWEEP_1;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    speedX = 2400;
                    keepAirborne = true;
                }
                break;

            case 4506:
                imageId = ImageIds.KICK_2;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4507:
                imageId = ImageIds.WHIRL_6;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4508:
                imageId = ImageIds.WHIRL_7;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4509:
                imageId = ImageIds.WHIRL_8;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4510:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.WHIRL_1;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4511:
                imageId = ImageIds.WHIRL_2;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    // Only the ground form gets the forward burst of 2400 on 4505.
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4512:
                imageId = ImageIds.WHIRL_3;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4513:
                imageId = ImageIds.WHIRL_4;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4514:
                poseId = 24;
                animCode = 84;
                // In altForm the 4459/4460 pair repeats for as long as altForm stays set.
                imageId = ImageIds.WHIRL_5;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    // Only the ground form reverses direction on this frame, at -2400. 4522 then
                    // drives forward again at 2400.
                    speedX = -2400;
                    keepAirborne = true;
                }
                break;

            case 4515:
                imageId = ImageIds.WHIRL_6;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4516:
                imageId = ImageIds.WHIRL_7;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4517:
                imageId = ImageIds.WHIRL_8;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4518:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.WHIRL_1;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4519:
                imageId = ImageIds.WHIRL_2;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4520:
                imageId = ImageIds.WHIRL_3;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4521:
                imageId = ImageIds.WHIRL_4;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                }
                break;

            case 4522:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.WHIRL_5;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    // On the final altForm whirl frame the vertical speed drops to 0 instead of
                    // the 200 used before.
                    speedY = 0;
                    speedX = 1200;
                } else {
                    keepAirborne = true;
                    speedX = 2400;
                }
                break;

            case 4523:
                imageId = ImageIds.WHIRL_6;
                effectType = 94;
                break;

            case 4524:
                imageId = ImageIds.WHIRL_7;
                effectType = 94;
                break;

            case 4525:
                imageId = ImageIds.WHIRL_8;
                effectType = 94;
                break;

            case 4526:
                imageId = ImageIds.IDLE;
                break;

            case 4527:
                imageId = ImageIds.IDLE;
                cornered = true;
                break;

            case 4528:
                imageId = ImageIds.IDLE;
                actionState = 5;
                break;

            case 4601:
                imageId = ImageIds.IDLE;
                if (altForm) {
                    speedY = -1200;
                    speedX = -1200;
                    // altForm leaves for 4650, which has no case here. The loop then runs from
                    // 4651 and is latched back by 4661.
                    actionState = 4650;
                }
                playSfx = 1;
                break;

            case 4602: case 4603:
                imageId = ImageIds.VAULT_5;
                playSfx = 1;
                break;

            case 4604:
                imageId = ImageIds.RECOVER;
                speedX = -1200;
                playSfx = 1;
                break;

            case 4605: case 4606:
                imageId = ImageIds.RECOVER;
                playSfx = 1;
                break;

            case 4607:
                imageId = ImageIds.CHARGE_1;
                playSfx = 1;
                break;

            case 4608:
                imageId = ImageIds.CHARGE_1;
                animCode = 70;
                subAnimA = 71;
                playSfx = 1;
                break;

            case 4609: case 4611: case 4613: case 4615: case 4617:
                imageId = ImageIds.CHARGE_1;
                animCode = 70;
                subAnimA = 71;
                break;

            case 4610: case 4612: case 4614: case 4616: case 4618:
                imageId = ImageIds.CHARGE_1;
                animCode = 70;
                subAnimA = 71;
                break;

            case 4619:
                // The latch back into the charge loop needs a real unit. Otherwise 4620 ends the
                // move.
                if (unit != null) {
                    latchTrigger(unit, 4600, 4607);
                }
                imageId = ImageIds.CHARGE_1;
                break;

            case 4620:
                imageId = ImageIds.VAULT_5;
                actionState = 0;
                break;

            case 4651:
                imageId = ImageIds.CHARGE_2;
                animCode = 70;
                offsetX = -350;
                interruptible = 1;
                break;

            case 4652: case 4654: case 4656: case 4658: case 4660:
                imageId = ImageIds.CHARGE_2;
                animCode = 70;
                subAnimA = 71;
                offsetX = -350;
                break;

            case 4653: case 4655: case 4657: case 4659:
                imageId = ImageIds.CHARGE_2;
                animCode = 70;
                subAnimA = 71;
                offsetX = -350;
                break;

            case 4661:
                imageId = ImageIds.FALL;
                // The latch back into 4651 needs a real unit. Otherwise 4662 ends the move.
                if (unit != null) {
                    latchTrigger(unit, 4600, 4651);
                }
                break;

            case 4662:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4701:
                imageId = ImageIds.KICK_6;
                speedX = 800;
                break;

            case 4702: case 4703:
                imageId = ImageIds.CAST_1;
                // The counters are zeroed on both the unit and the inherited fields, so the wait
                // in 4705-4717 starts from zero on both.
                break;

            case 4704:
                imageId = ImageIds.CAST_2;
                if (unit != null) {
                    GameState.shakeScreen(6, 6);
                    unit.counterA = 0;
                    unit.counterB = 0;
                    counterA = 0;
                    // Clearing happens only with a real unit. With a null unit the burst can start
                    // on the first frame where counterB is already positive.
                    counterB = 0;
                }
                moveType = 8;
                break;

            case 4705: case 4706: case 4707: case 4708: case 4709:
            case 4710: case 4711: case 4712: case 4713: case 4714:
            case 4715: case 4716: case 4717:
                imageId = ImageIds.CAST_2;
                // While counterB stays zero the cast holds on CAST_2. If it is still zero through
                // 4717, 4718 ends the move without the burst.
                if (counterB > 0) {
                    poseId = 40;
                    imageId = ImageIds.CAST_3;
                    speedX = 2800;
                    playSfx = 1;
                    // 4750 has no case here. The burst continues from 4751, with a special effect
                    // at 4755.
                    actionState = 4750;
                    effectType = 96;
                    if (unit != null) {
                        // Twelve orbiting effects, 30 degrees apart; stops at the first one that fails to spawn
                        var effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_12);
                        if (effect != null) {
                            effect.orbiting = true;
                            effect.orbitAngle = -90;
                            effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_1);
                            if (effect != null) {
                                effect.orbiting = true;
                                effect.orbitAngle = -60;
                                effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_2);
                                if (effect != null) {
                                    effect.orbiting = true;
                                    effect.orbitAngle = -30;
                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_3);
                                    if (effect != null) {
                                        effect.orbiting = true;
                                        effect.orbitAngle = 0;
                                        effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_4);
                                        if (effect != null) {
                                            effect.orbiting = true;
                                            effect.orbitAngle = 30;
                                            effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_5);
                                            if (effect != null) {
                                                effect.orbiting = true;
                                                effect.orbitAngle = 60;
                                                effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_6);
                                                if (effect != null) {
                                                    effect.orbiting = true;
                                                    effect.orbitAngle = 90;
                                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_7);
                                                    if (effect != null) {
                                                        effect.orbiting = true;
                                                        effect.orbitAngle = 120;
                                                        effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_8);
                                                        if (effect != null) {
                                                            effect.orbiting = true;
                                                            effect.orbitAngle = 150;
                                                            effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_9);
                                                            if (effect != null) {
                                                                effect.orbiting = true;
                                                                effect.orbitAngle = 180;
                                                                effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_10);
                                                                if (effect != null) {
                                                                    effect.orbiting = true;
                                                                    effect.orbitAngle = 210;
                                                                    effect = GameState.spawnEffect(unit, 72, ImageIds.ORB_11);
                                                                    if (effect != null) {
                                                                        effect.orbiting = true;
                                                                        effect.orbitAngle = 240;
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
                imageId = ImageIds.CAST_2;
                actionState = 0;
                break;

            case 4751:
                imageId = ImageIds.CAST_3;
                playSfx = 1;
                break;

            case 4752:
                imageId = ImageIds.CAST_3;
                playSfx = 1;
                break;

            case 4753: case 4754:
                imageId = ImageIds.CAST_4;
                playSfx = 1;
                break;

            case 4755:
                imageId = ImageIds.CAST_5;
                playSfx = 1;
                if (unit != null) {
                    // Only a real unit triggers the special effect on the first CAST_5 frame.
                    GameState.playSpecialEffect();
                }
                break;

            case 4756: case 4757: case 4758: case 4759: case 4760:
            case 4761: case 4762: case 4763: case 4764: case 4765:
                // In altForm the 4824-4826 frames repeat for as long as altForm stays set.
                imageId = ImageIds.CAST_5;
                playSfx = 1;
                break;

            case 4766:
                imageId = ImageIds.CAST_5;
                playSfx = 1;
                break;

            case 4767:
                // In altForm the 4834/4835 pair repeats for as long as altForm stays set.
                imageId = ImageIds.CAST_4;
                actionState = 0;
                break;

            case 4801:
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.POUND_1;
                    // altForm skips the jump frames and starts the pound at 4814.
                    actionState = 4814;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 4802: case 4803: case 4804:
                imageId = ImageIds.IDLE;
                break;

            case 4805:
                poseId = 2;
                imageId = ImageIds.JUMP;
                speedX = 800;
                offsetX = -2400;
                break;

            case 4806:
                imageId = ImageIds.JUMP;
                offsetX = -1200;
                break;

            case 4807: case 4808: case 4809: case 4810:
            case 4811: case 4812: case 4813: case 4814:
                imageId = ImageIds.JUMP;
                break;

            case 4815:
                // Case 4815 falls through into 4816. Only 4815 sets poseId 26; both then share the
                // POUND_1 settings.
                poseId = 26;
            case 4816:
                animCode = 32;
                imageId = ImageIds.POUND_1;
                speedY = 0;
                floating = true;
                moveType = 1;
                break;

            case 4817: case 4818:
                animCode = 32;
                imageId = ImageIds.POUND_2;
                speedY = 0;
                floating = true;
                moveType = 1;
                break;

            case 4819: case 4820:
                animCode = 32;
                imageId = ImageIds.POUND_3;
                speedY = 0;
                floating = true;
                moveType = 1;
                break;

            case 4821: case 4822: case 4823: case 4824:
                speedX = 3000;
                speedY = 650;
                effectType = 97;
                interruptible = 1;
                // altForm shows CHARGE_2 shifted 100 to the left. The ground form uses SWEEP_1.
                if (altForm) {
                    imageId = ImageIds.POUND_4;
                } else {
                    // The ground form skips the remaining pound frames by jumping to 4826.
                    imageId = ImageIds.IDLE;
                    actionState = 4826;
                }
                break;

            // In altForm the 4908/4909 pair repeats for as long as altForm stays set.
            case 4825: case 4826:
                speedX = 3000;
                speedY = 650;
                effectType = 97;
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.POUND_4;
                    // altForm 4826 jumps back to 4824 with animCode 73, while 4825 uses animCode
                    // 32. Both set attackFlag in altForm only.
                    if (actionState == 4826) {
                        animCode = 73;
                        actionState = 4824;
                    } else {
                        animCode = 32;
                    }
                    // attackFlag is set only on altForm pound frames.
                    attackFlag = true;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 4827: case 4828:
                imageId = ImageIds.UPPERCUT_1;
                floating = true;
                speedX = 800;
                speedY = 0;
                break;

            case 4829:
                imageId = ImageIds.UPPERCUT_2;
                speedY = -2600;
                effectType = 98;
                break;

            case 4830:
                animCode = 45;
                imageId = ImageIds.UPPERCUT_3;
                effectType = 98;
                break;

            case 4831:
                imageId = ImageIds.UPPERCUT_3;
                effectType = 98;
                break;

            case 4832:
                imageId = ImageIds.UPPERCUT_4;
                break;

            case 4833:
                imageId = ImageIds.UPPERCUT_5;
                break;

            case 4834:
                imageId = ImageIds.UPPERCUT_6;
                break;

            case 4835:
                if (altForm) {
                    imageId = ImageIds.FALL;
                    // altForm holds at 4834. cornered is set in both forms.
                    actionState = 4834;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                cornered = true;
                break;

            case 4901:
                poseId = 34;
                animCode = 113;
                if (altForm) {
                    imageId = ImageIds.CHARGE_2;
                    offsetX = -100;
                } else {
                    imageId = ImageIds.SWEEP_1;
                }
                playSfx = 1;
                break;

            case 4902: case 4903: case 4904: case 4905:
            case 4906: case 4907: case 4908:
                animCode = 113;
                if (altForm) {
                    imageId = ImageIds.CHARGE_2;
                    offsetX = -100;
                } else {
                    imageId = ImageIds.SWEEP_1;
                }
                playSfx = 1;
                break;

            case 4909:
                if (altForm) {
                    imageId = ImageIds.CHARGE_2;
                    offsetX = -100;
                    // In altForm, 4909 always holds on 4908. Only the ground form moves past 4909
                    // to the rush.
                    if (actionState == 4909) {
                        actionState = 4908;
                    }
                } else {
                    imageId = ImageIds.SWEEP_1;
                }
                playSfx = 1;
                break;

            case 4910:
                // Case 4910 falls through into 4911/4912. Only 4910 sets poseId 26 before the
                // shared rush settings.
                poseId = 26;
            case 4911: case 4912:
                imageId = ImageIds.RUSH_2;
                animCode = 32;
                speedX = 5000;
                keepAirborne = true;
                break;

            case 4913: case 4914: case 4915:
                imageId = ImageIds.SWEEP_2;
                animCode = 32;
                effectType = 99;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 4916: case 4917: case 4918:
                effectType = 99;
                imageId = ImageIds.SWEEP_2;
                animCode = 32;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 4919: case 4920: case 4921: case 4922:
                imageId = ImageIds.SWEEP_2;
                keepAirborne = true;
                interruptible = 1;
                break;

            case 4923: case 4924:
                imageId = ImageIds.IDLE;
                break;

            case 4925:
                imageId = ImageIds.IDLE;
                // 4925 exits to state 5 when counterA is zero. Otherwise it goes on to the kick
                // sequence from 4926.
                if (counterA == 0) {
                    actionState = 5;
                }
                break;

            case 4926:
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                speedX = 3000;
                break;

            case 4927: case 4928:
                keepAirborne = true;
                imageId = ImageIds.KICK_2;
                break;

            case 4929:
                keepAirborne = true;
                imageId = ImageIds.KICK_3;
                break;

            case 4930:
                keepAirborne = true;
                imageId = ImageIds.KICK_4;
                break;

            case 4931:
                animCode = 28;
                imageId = ImageIds.KICK_6;
                effectType = 62;
                // From 4931 through 4938 every frame sets attackFlag.
                attackFlag = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 4932:
                animCode = 28;
                imageId = ImageIds.KICK_6;
                effectType = 62;
                attackFlag = true;
                break;

            case 4933:
                animCode = 28;
                imageId = ImageIds.KICK_6;
                effectType = 62;
                attackFlag = true;
                break;

            case 4934:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                cornered = true;
                break;

            case 4935: case 4936: case 4937: case 4938:
                imageId = ImageIds.KICK_6;
                attackFlag = true;
                break;

            case 4939:
                imageId = ImageIds.KICK_3;
                keepAirborne = true;
                actionState = 0;
                break;

            case 5001:
                if (altForm) {
                    imageId = ImageIds.STRIKE_1;
                    // altForm jumps ahead to 5007 in the slide sequence.
                    speedY = -1500;
                    actionState = 5007;
                } else {
                    imageId = ImageIds.SLIDE_1;
                    speedX = -1200;
                }
                moveType = 1;
                playSfx = 1;
                break;

            case 5002: case 5003: case 5004:
                imageId = ImageIds.SLIDE_2;
                playSfx = 1;
                break;

            case 5005:
                imageId = ImageIds.SLIDE_3;
                speedX = 3200;
                playSfx = 1;
                break;

            case 5006: case 5007:
                imageId = ImageIds.SLIDE_3;
                playSfx = 1;
                break;

            case 5008: case 5009: case 5010: case 5011:
                if (altForm) {
                    imageId = ImageIds.STRIKE_2;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_4;
                }
                playSfx = 1;
                break;

            case 5012:
                if (altForm) {
                    imageId = ImageIds.STRIKE_3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_5;
                }
                if (unit != null) {
                    GameState.shakeScreen(5, 5);
                }
                animCode = 75;
                playSfx = 1;
                // The slide stops dead on its impact frame, 5012.
                speedX = 0;
                break;

            case 5013: case 5014: case 5015:
                if (altForm) {
                    imageId = ImageIds.STRIKE_3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_5;
                }
                interruptible = 1;
                break;

            case 5016:
                animCode = 75;
                if (altForm) {
                    imageId = ImageIds.STRIKE_3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_5;
                }
                interruptible = 1;
                break;

            case 5017: case 5018: case 5019:
                if (altForm) {
                    imageId = ImageIds.STRIKE_3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_5;
                }
                interruptible = 1;
                break;

            case 5020:
                animCode = 75;
                if (altForm) {
                    imageId = ImageIds.STRIKE_3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.SLIDE_5;
                }
                interruptible = 1;
                if (unit != null) {
                    latchTrigger(unit, 5000, 5000);
                }
                break;

            case 5021:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 5101:
                imageId = ImageIds.STAND;
                speedX = 0;
                speedY = 0;
                playSfx = 1;
                break;

            case 5102: case 5103:
                imageId = ImageIds.STEP_1;
                speedY = 0;
                playSfx = 1;
                break;

            case 5104:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.STEP_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                playSfx = 1;
                break;

            case 5105:
                imageId = ImageIds.STEP_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                interruptible = 1;
                break;

            case 5106:
                imageId = ImageIds.SPIRAL_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                interruptible = 1;
                break;

            case 5107:
                imageId = ImageIds.SPIRAL_3;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                interruptible = 1;
                break;

            case 5108:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.SPIRAL_4;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5109:
                imageId = ImageIds.SPIRAL_1;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5110:
                imageId = ImageIds.SPIRAL_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5111:
                imageId = ImageIds.SPIRAL_3;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5112:
                imageId = ImageIds.SPIRAL_4;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5113:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.STEP_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                playSfx = 1;
                // In altForm the 5303-5312 spiral repeats indefinitely, with no counter limiting
                // it.
                break;

            case 5114:
                imageId = ImageIds.STEP_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5115:
                imageId = ImageIds.SPIRAL_2;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5116:
                imageId = ImageIds.SPIRAL_3;
                speedX = 2800;
                speedY = 0;
                effectType = 70;
                break;

            case 5117:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.SPIRAL_1;
                speedY = 0;
                effectType = 70;
                break;

            case 5118:
                imageId = ImageIds.SPIRAL_2;
                speedY = 0;
                effectType = 70;
                break;

            case 5119:
                imageId = ImageIds.SPIRAL_3;
                speedY = 0;
                effectType = 70;
                break;

            case 5120:
                imageId = ImageIds.SPIRAL_4;
                effectType = 70;
                break;

            case 5121:
                imageId = ImageIds.SPIRAL_1;
                break;

            case 5122:
                imageId = ImageIds.SPIRAL_2;
                cornered = true;
                break;

            case 5123:
                imageId = ImageIds.SPIRAL_3;
                break;

            case 5124:
                imageId = ImageIds.SPIRAL_4;
                break;

            case 5125:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 5201:
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
                    // altForm jumps ahead to 5211 in the strike frames.
                    actionState = 5211;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 5202: case 5203: case 5204:
                imageId = ImageIds.IDLE;
                break;

            case 5205:
                imageId = ImageIds.JUMP;
                speedY = -2800;
                break;

            case 5206:
                imageId = ImageIds.STRIKE_2;
                break;

            case 5207:
                imageId = ImageIds.STRIKE_2;
                break;

            case 5208: case 5209: case 5210: case 5211:
                imageId = ImageIds.STRIKE_1;
                break;

            case 5212:
                imageId = ImageIds.STRIKE_1;
                break;

            case 5213:
                poseId = 46;
                imageId = ImageIds.STRIKE_4;
                // Calls resetLevelLocks on this frame only. The other frames of the 5200 sequence
                // do not call it.
                resetLevelLocks();
                offsetX = -350;
                break;

            case 5214: case 5215:
                imageId = ImageIds.STRIKE_4;
                offsetX = -350;
                break;

            case 5216:
                imageId = ImageIds.STRIKE_4;
                offsetX = -350;
                break;

            case 5217: case 5218:
                imageId = ImageIds.STRIKE_4;
                offsetX = -200;
                break;

            case 5219: case 5220:
                imageId = ImageIds.STRIKE_1;
                offsetX = -100;
                break;

            case 5221:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 5301:
                imageId = ImageIds.STAND;
                speedX = 0;
                speedY = 0;
                floating = true;
                break;

            case 5302:
                imageId = ImageIds.STEP_1;
                speedY = 0;
                break;

            case 5303:
                poseId = 24;
                animCode = 83;
                imageId = ImageIds.STEP_2;
                speedX = 500;
                effectType = 115;
                break;

            case 5304:
                imageId = ImageIds.STEP_2;
                speedX = 500;
                effectType = 115;
                break;

            case 5305:
                imageId = ImageIds.SPIRAL_2;
                speedX = 500;
                effectType = 115;
                break;

            case 5306:
                imageId = ImageIds.SPIRAL_3;
                speedX = 500;
                effectType = 115;
                break;

            case 5307:
                poseId = 24;
                animCode = 84;
                imageId = ImageIds.SPIRAL_4;
                speedX = 500;
                effectType = 115;
                break;

            case 5308:
                imageId = ImageIds.SPIRAL_1;
                speedX = 500;
                effectType = 115;
                break;

            case 5309:
                imageId = ImageIds.SPIRAL_2;
                speedX = 500;
                effectType = 115;
                break;

            case 5310:
                imageId = ImageIds.SPIRAL_3;
                speedX = 500;
                effectType = 115;
                break;

            case 5311:
                imageId = ImageIds.SPIRAL_4;
                speedX = 500;
                effectType = 115;
                break;

            case 5312:
                speedX = 500;
                // altForm loops back to 5303 at speed 500. The ground form leaves for 3401 and
                // overrides the speed with 4000.
                if (altForm) {
                    poseId = 24;
                    animCode = 83;
                    imageId = ImageIds.STEP_2;
                    actionState = 5303;
                    effectType = 115;
                } else {
                    // The ground form's exit speed of 4000 replaces the 500 set above.
                    actionState = 3401;
                    speedX = 4000;
                }
                break;
        }
    }

    /**
     * Advances the character action state for one frame.
     */
    public static void advance(BattleUnit unit) {
        // beginTick and endTick bracket every call, whatever the phase.
        beginTick(unit);

        // Phases 0 and 1 do the same thing: reapply the shared 1000-1999 frames. Any other phase
        // only begins and ends the tick.
        if (phase == 0) {
            // This uses the same range and the same frame set as the early return in
            // dispatchEvent. If one changes, the other must change with it.
            if (actionState >= 1000 && actionState <= 1999) {
                setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4, ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            }
        } else if (phase == 1) {
            if (actionState >= 1000 && actionState <= 1999) {
                setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4, ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            }
        }
        endTick(unit);
    }

}
