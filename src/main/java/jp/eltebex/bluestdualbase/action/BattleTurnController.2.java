package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * All state is static and shared, so only one unit's sequence can be advanced at a time. Every
 * per-unit lookup is keyed by currentIndex.
 */
public class BattleTurnController extends BattleBase {
    private static boolean actionPending;
    private static boolean attackFlag;
    private static boolean guardFlag;
    private static boolean cornered;
    private static int selectedSlot;
    private static int actionCounter;

    /**
     * This is used as an index into the GameState and BattleScene per-unit arrays, so it must be a
     * valid slot before advanceState is called.
     */
    public static int currentIndex = 0;
    private static boolean autoPilot = false;
    private static boolean canPlayNext = true;
    private static boolean debugMode = false;

    // Regenerates the unit's charge up to its cap, then runs the current step of the action sequence.
    public static void advanceState(BattleUnit unit) {
        // The cap and the rate are looked up by currentIndex, not by the unit passed in, so
        // currentIndex must already point at this unit's slot. unit is dereferenced here without a
        // check, so it must be non-null.
        int chargeCap = ScoreRules.getBaseScore(GameState.unitKind[currentIndex], GameState.unitLevel[currentIndex]);
        if (unit.charge < chargeCap && !GameState.chargeBlocked) {
            int gain = ScoreRules.getLevelRate(GameState.unitKind[currentIndex], GameState.unitLevel[currentIndex]);
            // Integer division truncates the gain, so a level rate below 50 adds nothing. A rate
            // of 150 adds 3, and a rate of 49 adds 0.
            unit.charge += gain * 2 / 100;
            // The gain can overshoot the cap, so charge is clamped back to it. No regeneration
            // happens while charge is blocked.
            if (unit.charge > chargeCap) unit.charge = chargeCap;
        }
        // Sequences 1000-1999 only set the sprite set.
        if (sequence >= 1000 && sequence <= 1999) {
            setSprites(ImageIds.img01, ImageIds.img02, ImageIds.img03, ImageIds.img04, ImageIds.img05, ImageIds.img06, ImageIds.img07, ImageIds.img08);
            return;
        }
        // Pending actions are committed for every step below 600 before the switch runs. Steps at
        // 600 and above, including the 2000+ chains, skip the commit.
        if (sequence == 0 || sequence < 600) {
            ActionExecutor.commitPending(currentIndex);
        }
        // Most cases return directly. Only cases 6 and 7 break out of the switch, so they alone
        // reach the img06 assignment after it. Unlisted steps return with the sprite unchanged.
        switch (sequence) {
            case 0:
                if (grounded) {
                    if (verticalSpeed < 0) sprite = ImageIds.img09; else sprite = ImageIds.img10;
                } else {
                    hitCheck = true;
                    if (counterReady) {
                        sprite = ImageIds.img06; sequence = 5;
                    } else {
                        sprite = ImageIds.img11;
                    }
                    // In trial mode at turnPhase 0, the turn is flagged to end when this unit
                    // faces away from the other side. This covers the player left of the enemy
                    // while facing left, and the reverse.
                    if (GameSave.isTrialActive() && turnPhase == 0) {
                        if (GameState.playerUnit.posX < GameState.enemyUnit.posX) {
                            if (unit.facingLeft) pendingEnd = true;
                        } else {
                            if (!unit.facingLeft) pendingEnd = true;
                        }
                    }
                }
                // Returning to step 0 clears the slot's action state, zeroes the step counter and
                // arms a new pending action.
                GameState.resetActionState(currentIndex);
                actionCounter = 0; actionPending = true; return;
            default:
                return;
            case 6:
                // Step 6 goes back to step 0 only when the eight bonus is positive. Either way it
                // falls out of the switch and shows img06.
                if (ScoreRules.getEightBonus(GameState.unitKind[currentIndex], GameState.unitLevel[currentIndex]) > 0) sequence = 0;
                break;
            case 7:
                break;
            case 8:
                sprite = ImageIds.img06; sequence = 0; return;
            case 51:
                sprite = ImageIds.img01; sequence = 0; return;
            case 151:
                sprite = ImageIds.img01; return;
            case 152:
                sprite = ImageIds.img01; pendingEnd = true; return;
            case 153:
                sprite = ImageIds.img01; return;
            case 154:
                sprite = ImageIds.img01; sequence = 0; return;
            case 201:
                sprite = ImageIds.img12; velX = -2500; return;
            case 202:
                sprite = ImageIds.img13; velX = -2000; return;
            case 203:
                sprite = ImageIds.img13; velX = -1500; return;
            case 204:
            case 205:
            case 206:
                sprite = ImageIds.img13; return;
            case 207:
                sprite = ImageIds.img12; return;
            case 208:
                sprite = ImageIds.img06; return;
            case 209:
                sprite = ImageIds.img06; sequence = 0;
                if (isPlayerSide) {
                    if (turnPhase == 3) sequence = 150; } else {
                    if (turnPhase == 1) sequence = 150; }
                return;
            case 251:
                animTime = 32; sprite = ImageIds.img14; hitType = 1; velX = 2000; velY = 0; return;
            case 252:
                animTime = 32; sprite = ImageIds.img15; hitType = 1; velX = 2500; velY = 0; return;
            case 253:
                animTime = 32; sprite = ImageIds.img15; hitType = 1; velX = 3500; velY = 0; return;
            case 254:
                if (unit != null) {
                    GameState.applyEffect(3, 3); }
                sprite = ImageIds.img16; hitType = 1; velY = 0;
                // The two sides mirror each other: turnPhase 1 counts for the player side and
                // turnPhase 3 for the other. Either match jumps to step 400.
                if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) sequence = 400;
                return;
            case 255:
            case 256:
            case 257:
                sprite = ImageIds.img16; hitType = 1; velY = 0;
                if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) sequence = 400;
                return;
            case 258:
                sprite = ImageIds.img15; return;
            case 259:
                sprite = ImageIds.img14; return;
            case 260:
                sprite = ImageIds.img14; sequence = 0; return;
            case 301:
                if (unit != null) {
                    GameSave.countGuardAction(); }
                moveId = 2; sprite = ImageIds.img06; hitType = 1;
                if (subPhase == 0 && turnPhase == 2) sequence = 450;
                return;
            case 302:
                sprite = ImageIds.img06; hitType = 1;
                if (subPhase == 0 && turnPhase == 2) sequence = 450;
                return;
            case 303:
                updateDisplay(unit, false, true, false); sprite = ImageIds.img01; attackFlag = true; effectType = 8; hitType = 1;
                // Unless state3 is 38 or 31, this step behaves like 304. pendingEnd is set only
                // when the value matches the side: 38 for the player, 31 for the other.
                if (BattleScene.state3[currentIndex] != 38 && BattleScene.state3[currentIndex] != 31) {
                    if (subPhase == 0 && turnPhase == 2) sequence = 450; return;
                }
                if ((BattleScene.state3[currentIndex] == 38 && isPlayerSide) || (BattleScene.state3[currentIndex] == 31 && !isPlayerSide)) pendingEnd = true;
                sequence = 400; BattleScene.clearCounters(); return;
            case 304:
                // recoilX is offset by the debuff value. A debuff of 1000 gives a recoil of -1500.
                updateDisplay(unit, false, true, false); sprite = ImageIds.img09; attackFlag = true; recoilX = ScoreRules.getDebuff(GameState.unitKind[currentIndex], GameState.unitLevel[currentIndex]) - 2500; effectType = 8; hitType = 1;
                if (subPhase == 0 && turnPhase == 2) sequence = 450; return;
            case 305:
                updateDisplay(unit, false, true, false); sprite = ImageIds.img09; actionPending = true; recoilX = -1500; effectType = 8; hitType = 1; return;
            case 306:
                updateDisplay(unit, false, true, false); sprite = ImageIds.img09; actionPending = true; stunFlag = 1;
                // A vertical speed below -500 repeats step 305. Anything else ends the action at
                // step 0.
                if (verticalSpeed < -500) sequence = 305; else sequence = 0; return;
            case 331:
                sprite = ImageIds.img09; velY = -3200; airborne = true; sequence = 400; return;
            case 351:
                sprite = ImageIds.img17; return;
            case 352:
                sprite = ImageIds.img18; return;
            case 353:
                sprite = ImageIds.img19; velX = 1800; recoilX = -2400; return;
            case 354:
                sprite = ImageIds.img19; velX = 2400; recoilX = -1200; return;
            case 355:
                sprite = ImageIds.img20;
                // Step 355 returns to 354 while vertical speed stays below -800.
                if (verticalSpeed < -800) sequence = 354; return;
            case 356:
                sprite = ImageIds.img21; return;
            case 357:
                sprite = ImageIds.img22; return;
            case 358:
                sprite = ImageIds.img23; effectType = 10; return;
            case 359:
                // Landing steps back to 358 with the landing sprite. An airborne unit takes the
                // hit instead and may jump to 400 on its side's phase.
                if (grounded) { sequence = 358; sprite = ImageIds.img24; effectType = 11; }
                else {
                    sprite = ImageIds.img06;
                    if (unit != null) {
                        GameState.applyHit(4, 3); }
                    if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) sequence = 400;
                } return;
            case 360:
                sprite = ImageIds.img06; cornered = true; return;
            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
                sprite = ImageIds.img06; return;
            case 366:
                sprite = ImageIds.img06; sequence = 0; return;
            case 381:
                sprite = ImageIds.img17; velY = -300; return;
            case 382:
                sprite = ImageIds.img18; velY = -600; return;
            case 383:
                moveId = 26; sprite = ImageIds.img19; velX = 800; velY = -1200; stunFlag = 1; return;
            case 384:
                sprite = ImageIds.img19; velX = 1200; velY = -2400; stunFlag = 1; return;
            case 385:
                sprite = ImageIds.img20; velX = 1600; velY = -3200; effectType = 10; stunFlag = 1; return;
            case 386:
                sprite = ImageIds.img20; velX = 2400; velY = -2400; effectType = 10; stunFlag = 1; return;
            case 387:
                sprite = ImageIds.img21; velX = 2800; velY = -1600; effectType = 10; stunFlag = 1; return;
            case 388:
                sprite = ImageIds.img21; velX = 2800; velY = -1200; effectType = 10; stunFlag = 1; return;
            case 389:
                sprite = ImageIds.img21; velX = 2800; velY = -800; effectType = 10; stunFlag = 1; return;
            case 390:
                sprite = ImageIds.img22; velX = 2800; effectType = 10; stunFlag = 1; return;
            case 391:
                sprite = ImageIds.img23; velX = 2800; effectType = 10; stunFlag = 1; return;
            case 392:
                // This mirrors case 359: landing repeats step 391, and an airborne unit takes the
                // hit and may go to 400.
                if (grounded) { sequence = 391; sprite = ImageIds.img24; effectType = 11; stunFlag = 1; }
                else {
                    sprite = ImageIds.img06;
                    if (unit != null) {
                        GameState.applyHit(4, 3); }
                    if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) sequence = 400;
                } return;
            case 393:
                sprite = ImageIds.img06; cornered = true; return;
            case 394:
            case 395:
            case 396:
                sprite = ImageIds.img06; return;
            case 397:
                sprite = ImageIds.img06; sequence = 0; return;
            case 401:
                if (unit != null) {
                    GameSave.countDashAttack(); }
                moveId = 22; sprite = ImageIds.img40; velX = 1200; velY = -600; airborne = true; return;
            case 402:
            case 403:
            case 404:
                if (!grounded) GameState.showEffect(unit, 78, ImageIds.img51);
                sprite = ImageIds.img40; velX = 2400; velY = 0; airborne = true;
                // These are two separate ifs. The cursor is moved whether or not the interrupt
                // redirected the step.
                if (interrupted) sequence = 406; if (showCursor) BattleScene.cursorY = 111; return;
            case 405:
            case 406:
                updateDisplay(unit, true, false, true); sprite = ImageIds.img40; hitCheck = true; if (showCursor) BattleScene.cursorY = 111;
                if (interrupted) {
                    // An interrupt while the partner action is 20 or 21 hands off to step 800. Any
                    // other interrupt recoils the unit back to step 420.
                    if (partnerAction == 21 || partnerAction == 20) sequence = 800;
                    else { moveId = 35; velX = -1200; velY = -1200; sequence = 420; effectType = 9; }
                    return;
                }
                if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) {
                    // From 406 the dash loops back to 404. From 405 it only extends animTime to
                    // 80.
                    velX = 6500; if (sequence == 406) sequence = 404; else animTime = 80;
                    if (!grounded) GameState.showEffect(unit, 78, ImageIds.img51); return;
                }
                // The side-specific state3 values (34 for the player, 25 for the other) divert to
                // step 380 and clear counters.
                if ((isPlayerSide && BattleScene.state3[currentIndex] == 34) || (!isPlayerSide && BattleScene.state3[currentIndex] == 25)) {
                    sequence = 380; hitType = 1; BattleScene.clearCounters(); return;
                }
                // State3 40 for the player or 42 for the other stops all motion and starts the
                // 2000 chain with repeatCount 1.
                if ((isPlayerSide && BattleScene.state3[currentIndex] == 40) || (!isPlayerSide && BattleScene.state3[currentIndex] == 42)) {
                    moveId = 36; sequence = 2000; velX = 0; velY = 0; airborne = true; hitType = 1; repeatCount = 1; animTime = 3; BattleScene.clearCounters(); return;
                }
                // With no phase or state match, the dash slows to 2000 and continues at step 406.
                velX = 2000; sequence = 406; return;
            case 407:
                updateDisplay(unit, true, false, true); sprite = ImageIds.img40; velX = 1600; hitCheck = true; return;
            case 408:
                actionPending = true;
                if (grounded) { sprite = ImageIds.img10; sequence = 407; }
                else if (distance <= 100 && distance >= -100) { sprite = ImageIds.img11; sequence = 0; }
                else { sprite = ImageIds.img06; sequence = 407; hitCheck = true; }
                return;
            case 421:
                sprite = ImageIds.img10;
                if (!grounded) sequence = 5;
                else { actionPending = true; sequence = 420; if (showCursor) BattleScene.cursorY = 106;
                    if (turnPhase == 2 && subPhase == 0) sequence = 450; }
                return;
            case 451:
                if (unit != null) {
                    GameSave.countAirAttack(); }
                animTime = 79; sprite = ImageIds.img17; velX = 0; velY = 0; stunFlag = 1; airborne = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 452:
                sprite = ImageIds.img18; velY = 0; stunFlag = 1; airborne = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 453:
                sprite = ImageIds.img41; velY = 0; stunFlag = 1; airborne = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 454:
                sprite = ImageIds.img19; velY = 0; stunFlag = 1; airborne = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 455:
                // A timer below 750 enters the aiming loop at 458 and resets the pass count.
                // Otherwise the unit hops forward to step 480.
                if (GameState.timer[currentIndex] < 750) {
                    moveId = 9; GameState.hitLatched[currentIndex] = true; sprite = ImageIds.img36; velY = 0; selectedSlot = 0; stunFlag = 1; airborne = true; sequence = 458; if (showCursor) BattleScene.cursorY = 106;
                } else { sprite = ImageIds.img10; velY = -1000; velX = 1500; sequence = 480; }
                return;
            case 459:
                GameState.hitLatched[currentIndex] = true; sprite = ImageIds.img36; velY = 0; stunFlag = 1; airborne = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 460:
                GameState.hitLatched[currentIndex] = true;
                // The aiming loop stops when the timer is below 60 while aimY is below 15, when
                // the unit is interrupted, or after 15 passes. selectedSlot is reset to 0 in case
                // 455 and incremented once per pass back to 459.
                if ((GameState.timer[currentIndex] < 60 && GameState.aimY[currentIndex] < 15) || selectedSlot >= 15 || interrupted) {
                    sprite = ImageIds.img38; effectType = 7; stunFlag = 1;
                } else {
                    int dx, dy; animTime = 32; sprite = ImageIds.img37; stunFlag = 1;
                    airborne = true; sequence = 459; selectedSlot++;
                    dx = GameState.aimX[currentIndex] - 20; dy = GameState.aimY[currentIndex];
                    // Horizontal speed follows the aim offset, clamped to +/-3500.
                    if (dx >= 0) { if (dx >= 35) velX = 3500; else velX = dx * 100; } else { if (dx <= -35) velX = -3500; else velX = dx * 100; }
                    // Vertical speed is 100 per unit of aimY and never exceeds 3500. A dy of 20
                    // gives 2000, and a dy of 50 is capped at 3500. A dy of zero or below leaves
                    // the unit with no vertical speed.
                    if (dy > 0) { if (velX == 3500 || velX == 3500) velY = dy * 100 / (dx / 35 + 1); else velY = dy * 100; if (velY > 3500) velY = 3500; }
                    else velY = 0;
                }
                if (showCursor) BattleScene.cursorY = 106; return;
            case 461:
                sprite = ImageIds.img38; velX = 1500;
            // Case 461 has no return, so it falls through here. It picks up the same effect, stun
            // and 2300 check as 462 and 463.
            case 462:
            case 463:
                effectType = 7; stunFlag = 1;
                // unit.posY is read directly, so unit must be non-null here. The branch to 2300
                // needs a positive counterCount and posY more than 80 below groundY at the unit's
                // x.
                if (counterCount > 0 && unit.posY < GameState.groundY(unit.posX) - 80) { sequence = 2300; velY = -1000; airborne = true; } return;
            case 464:
            case 465:
            case 466:
                sprite = ImageIds.img39; stunFlag = 1; return;
            case 467:
                sprite = ImageIds.img39; stunFlag = 1;
                if (counterCount > 0) { velX = 3200; sequence = 2200; } return;
            case 468:
            case 469:
            case 470:
                sprite = ImageIds.img39; stunFlag = 1; return;
            case 471:
                sprite = ImageIds.img06; sequence = 0; return;
            case 481:
                attackFlag = true;
                if (!grounded) { sprite = ImageIds.img06; sequence = 5; }
                else { sprite = ImageIds.img10; sequence = 480; } return;
            case 501:
                actionCounter = 0; updateDisplay(unit, true, false, true); sprite = ImageIds.img01; velX = 1200; hitCheck = true;
                // Only turnPhase 1 with state3 33, or turnPhase 3 with state3 39, jumps straight
                // to 400.
                if ((turnPhase == 1 && BattleScene.state3[currentIndex] == 33) || (turnPhase == 3 && BattleScene.state3[currentIndex] == 39)) {
                    sequence = 400; repeatCount = 1; animTime = 3; BattleScene.clearCounters(); } return;
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
                // actionCounter counts passes through steps 502 to 510. It is reset in case 0 and
                // case 501, and the chain exits to 400 once it reaches 30.
                actionCounter++; updateDisplay(unit, true, false, true);
                switch (sequence) { case 502: sprite = ImageIds.img01; break; case 503: case 507: sprite = ImageIds.img42; break; case 504: sprite = ImageIds.img43; break;
                    case 505: case 506: sprite = ImageIds.img44; break; case 508: sprite = ImageIds.img45; break; case 509: sprite = ImageIds.img46; break; }
                velX = 1800; hitCheck = true; if (showCursor) BattleScene.cursorHeight = 109;
                // Auto-pilot skips every state3 and phase check below. It can only divert to 2100,
                // and only while airborne, not invulnerable and with a timer under 80.
                if (autoPilot) {
                    if (!grounded && !invulnerable && GameState.timer[currentIndex] < 80) sequence = 2100;
                } else if (BattleScene.state3[currentIndex] == 40 || BattleScene.state3[currentIndex] == 42) {
                    moveId = 9; sequence = 700; velX = 0; velY = 0; airborne = true; BattleScene.clearCounters();
                } else if (isPlayerSide) {
                    if (BattleScene.state3[currentIndex] == 34) { sequence = 800; hitType = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) sequence = 400; else if (turnPhase != 1) sequence = 0;
                } else {
                    if (BattleScene.state3[currentIndex] == 25) { sequence = 800; hitType = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) sequence = 400; else if (turnPhase != 3) sequence = 0;
                }
                // This check runs last, so an interrupt with partner action 20 or 21 overrides any
                // step chosen above.
                if (interrupted && (partnerAction == 21 || partnerAction == 20)) sequence = 800; return;
            case 510:
                actionCounter++; updateDisplay(unit, true, false, true); sprite = ImageIds.img46; velX = 1800; hitCheck = true; if (showCursor) BattleScene.cursorHeight = 109;
                // Step 510 loops back to 502 unless one of the checks below picks another step.
                sequence = 502;
                if (BattleScene.state3[currentIndex] == 40 || BattleScene.state3[currentIndex] == 42) {
                    moveId = 9; sequence = 700; velX = 0; velY = 0; airborne = true; BattleScene.clearCounters();
                } else if (isPlayerSide) {
                    if (BattleScene.state3[currentIndex] == 34) { sequence = 800; hitType = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) sequence = 400; else if (turnPhase != 1) sequence = 0;
                } else {
                    if (BattleScene.state3[currentIndex] == 25) { sequence = 800; hitType = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) sequence = 400; else if (turnPhase != 3) sequence = 0;
                }
                if (interrupted && (partnerAction == 21 || partnerAction == 20)) sequence = 800; return;
            case 601:
                // The large downward speed is set before the ground check, so it applies on both
                // paths.
                velY = 9000;
                if (grounded) { sprite = ImageIds.img10; sequence = 600; }
                else { hitType = 1; effectType = 9; sprite = ImageIds.img06; if (unit != null) { GameState.applyHit(6, 5); } } return;
            case 602:
                hitType = 1; effectType = 9; sprite = ImageIds.img06; return;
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
                sprite = ImageIds.img06; return;
            case 614:
                sprite = ImageIds.img06; sequence = 0; return;
            case 701:
                if (unit != null) {
                    GameSave.countRushAttack(); }
                ActionExecutor.addPendingHp(currentIndex, 10, true); sprite = ImageIds.img14; hitType = 1; hitCheck = true; velX = 2000; return;
            case 702:
                sprite = ImageIds.img15; hitType = 1; velX = 2500; hitCheck = true; return;
            case 703:
                sprite = ImageIds.img25; hitType = 1; velX = 3000; effectType = 15; hitCheck = true; return;
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
                sprite = ImageIds.img25; velX = 2500; effectType = 15; hitCheck = true; return;
            case 711:
            case 712:
                sprite = ImageIds.img06; hitCheck = true; return;
            case 713:
                sprite = ImageIds.img06; stunFlag = 1; hitCheck = true; sequence = 0; return;
            case 801:
                ActionExecutor.addPendingHp(currentIndex, 30, true); sprite = ImageIds.img26; hitType = 1; velX = 1500; velY = 0; hitCheck = true; return;
            case 802:
                sprite = ImageIds.img26; hitType = 1; velY = 0; return;
            case 803:
                sprite = ImageIds.img27; hitType = 1; velX = 4000; velY = -2400; return;
            case 804:
                sprite = ImageIds.img28; velX = 3200; velY = -2000; hitType = 1; return;
            case 805:
                sprite = ImageIds.img29; velX = 2400; velY = -1600; hitType = 1; effectType = 12; return;
            case 806:
                sprite = ImageIds.img30; velX = 2000; velY = -1200; hitType = 1; effectType = 12; return;
            case 807:
                sprite = ImageIds.img31; hitType = 1; effectType = 12; return;
            case 808:
                shakeTime = 100;
                // A grounded unit repeats step 807. Otherwise the next step depends on
                // counterCount, the side's phase and the interrupt.
                if (grounded) { sprite = ImageIds.img31; effectType = 12; sequence = 807; }
                else {
                    // A positive counterCount takes precedence over the turn-phase check and goes
                    // to 2100.
                    sprite = ImageIds.img32; if (counterCount > 0) sequence = 2100;
                    else if ((isPlayerSide && turnPhase == 1) || (!isPlayerSide && turnPhase == 3)) {
                        if (interrupted && (partnerAction == 21 || partnerAction == 20)) { sequence = 800; }
                        else sequence = 400; }
                } return;
            case 809:
            case 810:
                sprite = ImageIds.img32; return;
            case 811:
                sprite = ImageIds.img32; sequence = 0; return;
            case 2101:
                ActionExecutor.addPendingHp(currentIndex, 40, true); sprite = ImageIds.img33; velX = 0; knockFlag = 1; hitCheck = true; return;
            case 2102:
            case 2103:
            case 2104:
                sprite = ImageIds.img33; knockFlag = 1; hitCheck = true; return;
            case 2105:
                sprite = ImageIds.img14; velX = 3500; hitCheck = true; return;
            case 2106:
                sprite = ImageIds.img15; velX = 3500; hitCheck = true; return;
            case 2107:
                sprite = ImageIds.img16; velX = 2500; hitCheck = true; return;
            case 2108:
                sprite = ImageIds.img34; hitCheck = true; return;
            case 2109:
            case 2110:
            case 2111:
                effectType = 2; sprite = ImageIds.img34; hitCheck = true; return;
            case 2112:
            case 2113:
                sprite = ImageIds.img14; hitCheck = true; attackFlag = true; return;
            case 2114:
                sprite = ImageIds.img14; velX = 2000; hitCheck = true; return;
            case 2115:
                sprite = ImageIds.img15; velX = 1000; knockFlag = 1; hitCheck = true; return;
            case 2116:
            case 2117:
            case 2118:
                sprite = ImageIds.img35; effectType = 1; hitCheck = true; return;
            case 2119:
                sprite = ImageIds.img35; hitCheck = true; cornered = true; return;
            case 2120:
            case 2121:
                sprite = ImageIds.img14; velX = 1500; hitCheck = true; return;
            case 2122:
            case 2123:
                sprite = ImageIds.img45; velX = 1500; hitCheck = true; return;
            case 2124:
            case 2125:
                sprite = ImageIds.img49; velX = 1000; hitCheck = true; return;
            case 2126:
            case 2127:
            case 2128:
                sprite = ImageIds.img50; effectType = 2; hitCheck = true; return;
            case 2129:
                sprite = ImageIds.img50; cornered = true; return;
            case 2130:
            case 2131:
                sprite = ImageIds.img49; hitCheck = true; return;
            case 2132:
                sprite = ImageIds.img45; velX = 2500; hitCheck = true; return;
            case 2133:
                sprite = ImageIds.img47; velX = 1500; hitCheck = true; return;
            case 2134:
                sprite = ImageIds.img47; velX = 1000; hitCheck = true; return;
            case 2135:
            case 2136:
            case 2137:
                sprite = ImageIds.img48; effectType = 3; hitCheck = true; return;
            case 2138:
                sprite = ImageIds.img48; cornered = true; return;
            case 2139:
            case 2140:
            case 2141:
                sprite = ImageIds.img48; return;
            case 2142:
            case 2143:
            case 2144:
                sprite = ImageIds.img47; return;
            case 2145:
                sprite = ImageIds.img01; sequence = 0; return;
            case 2201:
                // Case 2201 has no return and falls through into 2202. The sprite, speed and flags
                // of 2202 therefore also apply on the first step.
                ActionExecutor.addPendingHp(currentIndex, 40, true); hitCheck = true;
            case 2202:
                sprite = ImageIds.img14; velX = 2800; hitCheck = true; stunFlag = 1; knockFlag = 1; return;
            case 2203:
                sprite = ImageIds.img14; velX = 2200; stunFlag = 1; hitCheck = true; return;
            case 2204:
                sprite = ImageIds.img15; velX = 1200; stunFlag = 1; hitCheck = true; return;
            case 2205:
            case 2206:
            case 2207:
                sprite = ImageIds.img35; stunFlag = 1; effectType = 1; hitCheck = true; return;
            case 2208:
                sprite = ImageIds.img35; stunFlag = 1; hitCheck = true; return;
            case 2209:
            case 2210:
                sprite = ImageIds.img14; velX = 1500; stunFlag = 1; guardFlag = true; return;
            case 2211:
            case 2212:
                sprite = ImageIds.img45; velX = 1500; guardFlag = true; return;
            case 2213:
            case 2214:
                sprite = ImageIds.img49; velX = 1000; guardFlag = true; return;
            case 2215:
            case 2216:
            case 2217:
                sprite = ImageIds.img50; effectType = 3; guardFlag = true; return;
            case 2218:
                sprite = ImageIds.img50; cornered = true; return;
            case 2219:
                sprite = ImageIds.img50; return;
            case 2220:
            case 2221:
                sprite = ImageIds.img49; return;
            case 2222:
                sprite = ImageIds.img01; sequence = 0; return;
            case 2301:
                ActionExecutor.addPendingHp(currentIndex, 40, true); sprite = ImageIds.img49; stunFlag = 1; knockFlag = 1; airborne = true; return;
            case 2302:
                sprite = ImageIds.img49; stunFlag = 1; knockFlag = 1; airborne = true; return;
            case 2303:
            case 2304:
            case 2305:
                sprite = ImageIds.img50; stunFlag = 1; knockFlag = 1; effectType = 13; airborne = true; return;
            case 2306:
            case 2307:
                sprite = ImageIds.img50; airborne = true; return;
            case 2308:
                sprite = ImageIds.img32; velX = 1200; velY = -1200; airborne = true; return;
            case 2309:
                sprite = ImageIds.img31; airborne = true; velY = -600; return;
            case 2310:
                sprite = ImageIds.img30; airborne = true; velY = -300; return;
            case 2311:
                sprite = ImageIds.img29; airborne = true; effectType = 14; velY = 0; return;
            case 2312:
                sprite = ImageIds.img28; airborne = true; effectType = 14; velY = 0; return;
            case 2313:
                sprite = ImageIds.img27; airborne = true; cornered = true; return;
            case 2314:
                sprite = ImageIds.img09; velY = -1200; sequence = 0; return;
        }
        sprite = ImageIds.img06;
    }

}
