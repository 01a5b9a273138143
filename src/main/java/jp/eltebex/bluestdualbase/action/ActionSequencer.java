/*
 * Drives each battle unit frame by frame from one integer action code. decideUnitAction loads the
 * unit into static registers with prepareUnit and advances the code. It then runs one of two
 * tables, stepAction in phase 0 or applyState in phase 1, which set the image, speed, flags and
 * often the next code. Next it picks transitions from menu choices, input, gauge and mode flags,
 * and finishUnit writes the registers back. stageTable gives each force its start code, gauge cost
 * and pending amount, and collectActions replays applyState with no unit to list a force's images.
 * Every register and slot are static, so calls for different units must not interleave, and slot
 * must name the unit first.
 */
package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.actor.Enemy;

/**
 * アクションシーケンサー
 *
 * アクションコードごとに表示画像・移動量・エフェクトなどの状態を設定する。
 */
public class ActionSequencer extends BattleBase {

    // --- per-slot / mode flags ---
    private static boolean autoMode2;
    /**
     * Cleared at the start of each decideUnitAction and set only by applyState's menu frames (2004
     * to 2043) once BattleScene.timer[slot] reaches 0. When it is set after the table has run,
     * decideUnitAction reads BattleScene.state2[slot] in the same frame to start the chosen force,
     * dash, slide or shot.
     */
    private static boolean actionSelected;
    /**
     * Index into GameState.weaponType and playerAttack, BattleScene.state3 and timer, so it must be in
     * range for all of them. It is public and static, so one value serves every call.
     */
    public static int slot = 0;
    /**
     * When set, the free-input branch of decideUnitAction and stepAction's 502 to 509 burst start
     * 2100 on the ground once GameState.targetDistance[slot] is under 80 and noCharge is clear. In
     * the burst it also replaces the state3 and side checks, leaving only the final evade check.
     */
    private static boolean autoMode = false;
    /**
     * decideUnitAction reads it only in its escapeMode rule: with it set, an escape that would
     * open the menu is refused when the gauge is below the getGaugeLeft cost of all three equipped
     * forces.
     */
    private static boolean forced = false;
    /**
     * Cleared each frame by decideUnitAction and set by late frames of many actions and by
     * queueEvent. After the table runs, actionDone with unitSide 4 sends decideUnitAction into the
     * 2000 menu entry, so these frames mark where an action may be cut into the menu.
     */
    private static boolean actionDone;
    /**
     * Set by stepAction's 2209 to 2217. With unitSide 4 it opens the menu like actionDone, except
     * that a subAction of 4 vetoes it; this veto is checked before any escapeMode rule.
     */
    private static boolean guardMode;
    /**
     * Set near the end of many actions. Unlike actionDone and guardMode it opens the menu with any
     * unitSide, unless there is no enemy event for the slot and unitSide is not 4, or forced is
     * set and no equipped force is affordable.
     */
    private static boolean escapeMode;
    /**
     * Chooses for a grounded unit in the free branch with unitSide 4 and state3 neither 40 nor 42:
     * true opens the 2000 menu with cancelable and playFlag, false starts 2100, whose frames begin
     * at 2101 next time.
     */
    private static boolean defaultFlee = true;

    /**
     * Frame count for applyState's 607/608 descent. 607 sets it to 0 and each 608 adds one, so the
     * airborne loop back through 607 lasts at most 59 passes before 608 takes its impact branch
     * even without landing.
     */
    private static int frameCounter;
    /**
     * Length of the 502 to 510 burst. Standing (code 0) and 501 reset it, every 502 to 510 frame
     * adds one, and once it reaches 30 the next side check ends the burst in 400 instead of
     * looping.
     */
    private static int frameCounter2;
    /**
     * Latch for queueEvent: once set, later queueEvent calls do nothing until decideUnitAction
     * calls clearEventTrigger when a menu choice is applied, so each force use replays its tail at
     * most once.
     */
    private static boolean eventTriggered;
    /**
     * Chase frames of the sword attack: 455 resets it to 0, every chasing 460 frame adds one, and
     * at 15 the 460 frame stops chasing and lets the code move on to the 461 dash.
     */
    private static int attackCount;

    // Registers of the action tables (one set for this class): prepareUnit loads them from the
    // unit and clears the one-frame flags, the tables read and set them, finishUnit stores them.
    private static int actionCode;      // the unit's actionFrame
    /**
     * decideUnitAction reads this before choosing a table, so a table that changes it only changes
     * which table runs next frame. Every switch in this class also sets animPattern 3 at the same
     * time, though some frames overwrite that later in the same case.
     */
    private static int phase;           // the unit's action: 0 = stepAction's table, 1 = applyState's
    private static int imageId;         // the unit's image
    private static boolean altSprites;  // the unit's jumping (collectActions scans both values)
    /**
     * prepareUnit copies the first four moveHistory entries, so the unit's moveHistory must hold
     * at least four. finishUnit does not store them back, and collectActions sets all four to 0
     * before its scans so side-dependent branches take their default paths.
     */
    private static int unitSide, subAction, thirdInput, fourthInput; // the unit's moveHistory
    private static boolean flipX;       // the unit's facingLeft
    private static boolean flipped;     // turn the unit round
    /**
     * prepareUnit loads them from the unit every frame, so a frame whose case sets no speed keeps
     * the unit's stored one; finishUnit stores whatever the table and the transition branches
     * leave. velX is forward along the facing, so a negative value pushes the unit backwards.
     */
    private static int velX, velY;      // the unit's speed (x forward along the facing)
    /**
     * Snapshots taken after velX and velY load, so frames can test the speed the unit came in with
     * even after overwriting velX or velY, as the 306 landing, the 355 blade and the 408 return
     * do.
     */
    private static int speedX, curVelY; // the unit's speed at the start of the frame
    private static int effectType;      // the unit's attackParam
    /**
     * Gates the writes to BattleScene.cursorY and cursorHeight made by many frames and by the free
     * branch; finishUnit does not store it, so it only mirrors the unit's controlled value for
     * this frame.
     */
    private static boolean showCursor;     // the unit's controlled
    /**
     * Read by the special and energy branches of decideUnitAction and by frames such as 808, 2815,
     * 3406 and 4925. finishUnit does not store them, so resets must also write the unit's
     * chargeCount and chargeTimer directly, as decideUnitAction and applyState's 4704 do.
     */
    private static int comboCount, energyLevel; // the unit's chargeCount, chargeTimer
    // Outputs and inputs with no unit field.
    private static int effectId, animPattern, patternB, patternC, patternD, patternE, patternF, patternG, patternH;
    /**
     * prepareUnit clears effectId, playFlag, fxFlag and chainFlag each frame, but animPattern, the
     * other pattern fields, jumpFlag, offsetX, offsetY, waitTimer and chargeBonus keep their
     * values until a frame sets them again. hitState steers dashes and bursts: 20 or 21 with
     * blocked means an evade to 800.
     */
    private static int playFlag, fxFlag, chainFlag, jumpFlag, offsetX, waitTimer, offsetY, chargeBonus, hitState;
    /**
     * cancelable and interruptible are cleared by prepareUnit each frame and set by the frames
     * that allow them. With skipped set, decideUnitAction runs no table and no transition, though
     * the code is still advanced and stored.
     */
    private static boolean cancelable, interruptible, noCharge, skipped, blocked, dashInput;
    // The eight images of the basic motion (codes 1000 to 1999), set by setFrameData.
    private static final int[] motionSet = new int[8];

    // Per-stage rows; the first three columns are read by getCostLimit, getGaugeLeft and getTurnLimit.
    private static final int[][] stageTable = {
        {0, 0, 0, 0},
        {2500, 80, 25, 2400}, {2200, 80, 25, 0}, {2100, 120, 0, 0},
        {0, 0, 0, 0}, {2700, 80, 24, 5100}, {3400, 80, 22, 5300},
        {2600, 120, 0, 0}, {0, 0, 0, 0}, {3300, 80, 0, 0},
        {2800, 80, 18, 0}, {2900, 120, 0, 0}, {0, 0, 0, 0},
        {3200, 80, 22, 0}, {2300, 80, 15, 0}, {3100, 120, 0, 0},
        {0, 0, 0, 0}, {3800, 80, 0, 0}, {3600, 80, 25, 0},
        {3500, 120, 0, 0}, {0, 0, 0, 0}, {4500, 80, 10, 0},
        {4000, 80, 25, 0}, {3700, 120, 0, 0}, {0, 0, 0, 0},
        {4100, 80, 10, 0}, {4200, 80, 80, 0}, {3900, 120, 0, 0},
        {0, 0, 0, 0}, {3000, 80, 0, 0}, {4400, 80, 25, 0},
        {4300, 120, 0, 0}, {0, 0, 0, 0}, {4700, 80, 0, 0},
        {4800, 80, 12, 0}, {4600, 120, 0, 0}, {0, 0, 0, 0},
        {5200, 80, 0, 0}, {4900, 80, 24, 0}, {5000, 120, 0, 0},
        {0, 0, 0, 0}
    };

    /**
     * stageTable has 41 rows, ids 0 to 40, and every row at a multiple of 4 is all zeros. Column 3
     * is set only in rows 1, 5 and 6 (2400, 5100, 5300), the codes that applyState's 2516, 2701
     * and 3401 jump to, so getActionSequence also scans those follow-up strings.
     */
    public static final int stageCount = stageTable.length;

    // Force (skill) ids run from 0 to lastForceId, one per stageTable row.
    public static final int lastForceId = stageCount - 1;

    // Loads the registers from the unit and clears the flags that last one frame.
    private static void prepareUnit(BattleUnit unit) {
        // Loads every register the tables use from the unit. The snapshot into speedX and curVelY
        // comes after velX and velY are loaded, so the tables see the unit's incoming speed even
        // after they overwrite the live values.
        actionCode = unit.actionFrame;
        phase = unit.action;
        imageId = unit.imageId;
        unitSide = unit.moveHistory[0];
        subAction = unit.moveHistory[1];
        thirdInput = unit.moveHistory[2];
        fourthInput = unit.moveHistory[3];
        flipX = unit.facingLeft;
        altSprites = unit.jumping;
        velX = unit.velX;
        velY = unit.velY;
        speedX = velX;
        curVelY = velY;
        effectType = unit.attackParam;
        showCursor = unit.controlled;
        comboCount = unit.chargeCount;
        energyLevel = unit.chargeTimer;
        // Only these per-frame outputs and flags are cleared here; the mode flags (actionDone,
        // guardMode, escapeMode, autoMode2, actionSelected) are cleared by decideUnitAction, and
        // the pattern and offset fields are not cleared at all.
        effectId = 0;
        playFlag = 0;
        fxFlag = 0;
        chainFlag = 0;
        flipped = false;
        cancelable = false;
        interruptible = false;
    }

    // Stores the registers back into the unit.
    private static void finishUnit(BattleUnit unit) {
        // Writes back only actionFrame, action, image, speeds, attackParam and facing;
        // moveHistory, jumping, controlled, chargeCount and chargeTimer are left as the unit holds
        // them, so changes to those registers are lost here.
        unit.actionFrame = actionCode;
        unit.action = phase;
        // GameState.setUnitImage runs only when the image changed, so a frame that keeps the same
        // image makes no call; a change made through setFrameData counts like any other.
        if (imageId != unit.imageId) {
            GameState.setUnitImage(unit, imageId);
        }
        unit.velX = velX;
        unit.velY = velY;
        unit.attackParam = effectType;
        // flipped turns the facing round relative to the stored value rather than setting a
        // direction. prepareUnit clears it each frame, so several frames' cases setting it in one
        // frame still turn the unit only once.
        if (flipped) {
            unit.facingLeft = !unit.facingLeft;
        }
    }

    // Stage start: the unit stands in the stepAction table.
    private static void syncUnitState(BattleUnit unit) {
        // Code 0 in phase 0 is stepAction's standing frame. It is never advanced, and it sets
        // autoMode2, so from the next decideUnitAction on the unit stands and reads input until a
        // transition picks a new code.
        unit.actionFrame = 0;
        unit.action = 0;
    }

    private static void setFrameData(int stand, int jump, int run1, int run2, int land, int idle, int step1, int step2) {
        // Fills motionSet in argument order and shows the first image at once. stepAction,
        // applyState and refreshAction call it with three different image sets for codes 1000 to
        // 1999, so which set is shown depends on the table that ran last.
        motionSet[0] = stand;
        motionSet[1] = jump;
        motionSet[2] = run1;
        motionSet[3] = run2;
        motionSet[4] = land;
        motionSet[5] = idle;
        motionSet[6] = step1;
        motionSet[7] = step2;
        imageId = stand;
    }

    public static int getCostLimit(int stage) {
        // Column 0 is the code a force starts at. decideUnitAction sets actionCode to it and the
        // advance makes the next frame run code+1: force 5 sets 2700, so applyState runs 2701. Ids
        // past the table give 0; a negative id is not checked and throws
        // ArrayIndexOutOfBoundsException.
        return stage < stageTable.length ? stageTable[stage][0] : 0;
    }

    private static void resetStuckUnits() {
        // Every entry of GameState.playerShots is cast to BattleUnit, so the list must hold only
        // BattleUnit objects or the cast throws ClassCastException. Units with characterId 19
        // whose code lies in 500 to 599 are moved to 2100, whose first advance gives 2101.
        int count = GameState.playerShots.size();
        for (int i = 0; i < count; i++) {
            BattleUnit unit = (BattleUnit) GameState.playerShots.get(i);
            if (unit.characterId == 19 && unit.actionFrame >= 500 && unit.actionFrame < 600) {
                unit.actionFrame = 2100;
            }
        }
    }

    private static void queueEvent(BattleUnit unit, int index, int code) {
        // Acts only when ScoreRules.isPowerReady holds for this slot's weapon and the latch is
        // clear. It jumps actionCode to code and sets actionDone; the advance then runs code+1, so
        // 2130 calling with 2116 replays 2117 to 2130 once before 2131 stands.
        if (ScoreRules.isPowerReady(GameState.weaponType[slot], GameState.playerAttack[slot]) && !eventTriggered) {
            eventTriggered = true;
            actionCode = code;
            actionDone = true;
        }
    }

    private static void applyUnitEffect(BattleUnit unit, boolean flag, boolean flag2, boolean flag3) {
        // Only the local player's slot changes the effect alpha, and a null unit, as in
        // collectActions' replays, does nothing. The side passed is the unit's stored
        // moveHistory[0], not the unitSide register, though both match right after prepareUnit.
        if (unit != null && slot == BattleSync.localPlayer) {
            BattleScene.updateEffectAlpha(unit.moveHistory[0], flag, flag2, flag3);
        }
    }

    // Runs applyState over every code in the given ranges, in both passes, and gathers the distinct codes it yields.
    public static int[] collectActions(int start, int end, int start2, int end2) {
        // The buffer holds 128 image ids and is not grown, so the two scans together must yield no
        // more than 128 entries or the store throws ArrayIndexOutOfBoundsException.
        int[] buffer = new int[128];
        // The registers changed here and by the replays (actionCode, altSprites, imageId,
        // velocities, flags) are not restored afterwards, so this must not run between a unit's
        // prepareUnit and finishUnit.
        unitSide = 0;
        subAction = 0;
        thirdInput = 0;
        fourthInput = 0;
        int last = 0;
        int count = 0;
        // Each code is evaluated twice, with altSprites false and then true. Both passes share the
        // same last value, so a pass yielding the same code as the one before adds nothing.
        for (; start < end; start++) {
            altSprites = false;
            actionCode = start;
            // imageId is zeroed before each replay so a code whose case sets no image, such as a
            // force's base code 2500, adds nothing. For stage 1, 2501 gives punchFrame1 in both
            // passes and is stored once, 2502 to 2504 repeat it and are skipped, and 2505 adds
            // punchFrame2.
            imageId = 0;
            // With a null unit, calls guarded by unit != null (counters, shakes, spawns, gauge
            // costs, queueEvent) are skipped, but code changes, ScoreRules reads and unguarded
            // calls such as ActionExecutor.addPendingHp in 701 still run. A replay's code change
            // does not carry over, since actionCode is reset each pass.
            applyState(null);
            if (last != imageId && imageId != 0) {
                buffer[count] = imageId;
                count++;
                last = imageId;
            }
            altSprites = true;
            actionCode = start;
            imageId = 0;
            applyState(null);
            if (last != imageId && imageId != 0) {
                buffer[count] = imageId;
                count++;
                last = imageId;
            }
        }
        // The second range is scanned only when start2 is nonzero. It keeps its own last value,
        // starting at 0, so its first image is added even when it equals the last image of the
        // first range.
        if (start2 != 0) {
            int last2 = 0;
            for (; start2 < end2; start2++) {
                altSprites = false;
                actionCode = start2;
                imageId = 0;
                applyState(null);
                if (last2 != imageId && imageId != 0) {
                    buffer[count] = imageId;
                    count++;
                    last2 = imageId;
                }
                altSprites = true;
                actionCode = start2;
                imageId = 0;
                applyState(null);
                if (last2 != imageId && imageId != 0) {
                    buffer[count] = imageId;
                    count++;
                    last2 = imageId;
                }
            }
        }
        // Copies the filled prefix into an array of exact length; ranges that yield no image give
        // an empty array. Duplicates are removed only between neighbouring entries, so an image
        // seen earlier in the range can appear again.
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = buffer[i];
        }
        return result;
    }

    public static int getGaugeLeft(int stage) {
        if (stage < stageTable.length) {
            // Column 1 minus ScoreRules.getPenalty for this slot's weapon and the stage: stage 1
            // with a penalty of 10 costs 70, and stage 3 with the same penalty costs 110. Ids past
            // the table cost 0.
            int penalty = ScoreRules.getPenalty(GameState.weaponType[slot], GameState.playerAttack[slot], stage);
            return stageTable[stage][1] - penalty;
        }
        return 0;
    }

    private static void clearEventTrigger() {
        eventTriggered = false;
    }

    public static int getTurnLimit(int stage) {
        // Column 2 is the amount decideUnitAction passes to ActionExecutor.addPendingHp when the
        // force starts; ids past the table and every row with cost 120 give 0.
        return stage < stageTable.length ? stageTable[stage][2] : 0;
    }

    /**
     * Charges force costs, the 40 of applyState's blue dash and slide, and the 1 and 5 per-frame
     * drains of the charge dashes, changing the unit's gauge directly rather than a register.
     */
    public static void consumeEnergy(BattleUnit unit, int cost) {
        // With GameState.halfCostMode, only costs above 5 are halved, using integer division: 7 costs 3, 80
        // costs 40, and 5 still costs 5.
        if (GameState.halfCostMode) {
            if (cost > 5) {
                unit.gauge -= cost / 2;
            } else {
                unit.gauge -= cost;
            }
        } else {
            unit.gauge -= cost;
        }
        // The gauge never ends below 0: a cost of 40 on a gauge of 25 leaves 0, and with half-cost
        // mode the same cost takes 20 and leaves 5.
        if (unit.gauge < 0) {
            unit.gauge = 0;
        }
    }

    /**
     * The first range starts at the cost-limit value, the second at the row's column 3. For
     * example, stage 1 scans 2500..2599 and 2400..2499. When column 3 is 0, start2 is 0 and the
     * second scan is skipped.
     */
    public static int[] getActionSequence(int stage) {
        // Ids past the table give 0 for both starts, so only codes 0 to 99 are scanned and the
        // second scan is skipped.
        int startX = getCostLimit(stage);
        int startY = stage < stageTable.length ? stageTable[stage][3] : 0;
        return collectActions(startX, startX + 100, startY, startY + 100);
    }

    public static void startTurn(BattleUnit unit) {
        // Only the code and phase are reset; the other unit fields are untouched, and the next
        // prepareUnit loads them fresh.
        syncUnitState(unit);
    }

    public static void decideUnitAction(BattleUnit unit) {
        // The registers are loaded before anything reads them. slot must already name this unit,
        // since the tables and the branches below index GameState and BattleScene arrays by it,
        // and ScoreRules is asked about the weapon at that slot.
        prepareUnit(unit);
        // A running code moves on by one each frame; 0 (standing) and 1000 to 1999 stay.
        if (actionCode != 0 && (actionCode < 1000 || actionCode > 1999)) {
            // Example: 400 chosen last frame runs as 401 now, while 1500 or 0 run unchanged. A
            // frame that sets its own code minus one therefore runs again next frame, which is how
            // the many airborne and hold loops below repeat until a condition changes.
            actionCode++;
        }
        // The effect alpha is reset for the local player every frame; frames that want it on call
        // applyUnitEffect again with their own flags during the table run.
        applyUnitEffect(unit, false, false, false);
        // These mode flags describe only the current frame: the table below sets them, and the
        // transition branches further down read them before finishUnit.
        actionSelected = false;
        actionDone = false;
        guardMode = false;
        escapeMode = false;
        autoMode2 = false;
        // The unit's attackParam lasts only the frames whose code sets effectType.
        effectType = 0;

        // With skipped set, no table or transition runs, but the code advanced above is still
        // stored by finishUnit, so an action keeps moving through its codes without its images or
        // speeds changing.
        if (!skipped) {
            if (phase == 0) {
                stepAction(unit);
            } else if (phase == 1) {
                applyState(unit);
            }

            // A positive rare bonus replaces chargeBonus each frame; zero or less leaves it as it
            // was, and a menu choice below resets it to 0 before any spin bonus applies.
            int rare = ScoreRules.getRareBonus(GameState.weaponType[slot], GameState.playerAttack[slot]);
            if (rare > 0) {
                chargeBonus = rare;
            }

            // actionSelected comes from applyState's 2004 to 2043 menu frames once the timer is 0.
            // -1 marks that nothing was chosen yet, so the check after the options can tell
            // whether any option set a code.
            if (actionSelected) {
                unit.chargeCount = 0;
                unit.chargeTimer = 0;
                chargeBonus = 0;
                actionCode = -1;
                clearEventTrigger();
                // All three costs are computed up front from the equipped force ids, but only the
                // chosen force is charged, and only when the gauge is at least its cost.
                int energy = unit.gauge;
                int cost1 = getGaugeLeft(GameState.weaponSlot1[slot]);
                int cost2 = getGaugeLeft(GameState.weaponSlot2[slot]);
                int cost3 = getGaugeLeft(GameState.weaponSlot3[slot]);

                // 14, 11/13 and 12 select the first, second and third skill. Each fires only when
                // energy covers that skill's getGaugeLeft cost, and the action code becomes that
                // skill's getCostLimit value.
                if (BattleScene.state2[slot] == 14) {
                    // Example: a gauge of 70 against a cost of 80 skips the force, actionCode
                    // stays -1, and the check below sends the unit to 200 instead; no gauge is
                    // taken and the run count is not raised.
                    if (energy >= cost1) {
                        consumeEnergy(unit, cost1);
                        // The force keeps phase 1, so applyState runs its code+1 next frame. A
                        // force id whose row is all zeros sets 0 instead, and applyState's code 0
                        // then hands the unit back to stepAction standing.
                        actionCode = getCostLimit(GameState.weaponSlot1[slot]);
                        GameSave.incForceRunCount(GameState.weaponSlot1[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.weaponSlot1[slot]), false);
                        // A positive spin bonus for the chosen force replaces chargeBonus, which
                        // was zeroed above; zero or less leaves it at 0.
                        int bonus = ScoreRules.getSpinBonus(GameState.weaponType[slot], GameState.playerAttack[slot], GameState.weaponSlot1[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 11 || BattleScene.state2[slot] == 13) {
                    if (energy >= cost2) {
                        consumeEnergy(unit, cost2);
                        actionCode = getCostLimit(GameState.weaponSlot2[slot]);
                        GameSave.incForceRunCount(GameState.weaponSlot2[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.weaponSlot2[slot]), false);
                        int bonus = ScoreRules.getSpinBonus(GameState.weaponType[slot], GameState.playerAttack[slot], GameState.weaponSlot2[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 12) {
                    if (energy >= cost3) {
                        consumeEnergy(unit, cost3);
                        actionCode = getCostLimit(GameState.weaponSlot3[slot]);
                        GameSave.incForceRunCount(GameState.weaponSlot3[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.weaponSlot3[slot]), false);
                        int bonus = ScoreRules.getSpinBonus(GameState.weaponType[slot], GameState.playerAttack[slot], GameState.weaponSlot3[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 21) {
                    // 21 and 23 start 400 and 700 without a gauge check here; applyState's 401 and
                    // 701 then charge 40 themselves, or fall back to phase 0 so stepAction's 402
                    // or 702 runs instead.
                    ActionExecutor.addPendingHp(slot, 0, false);
                    actionCode = 400;
                    BattleScene.clearCounters();
                } else if (BattleScene.state2[slot] == 23) {
                    ActionExecutor.addPendingHp(slot, 0, false);
                    actionCode = 700;
                    BattleScene.clearCounters();
                } else if (BattleScene.state2[slot] == 24) {
                } else if (BattleScene.state2[slot] == 22) {
                    // 22 picks 600 when airborne and 300 otherwise. 24 and any other unknown value
                    // set no code and fall to the 200 default below.
                    if (altSprites) {
                        actionCode = 600;
                    } else {
                        actionCode = 300;
                    }
                    BattleScene.clearCounters();
                }

                // Nothing chosen or not affordable: 200 in phase 0, so stepAction's recoil frames
                // from 201 run next frame, pushing the unit back at -2500, -2000 and -1500.
                if (actionCode == -1) {
                    actionCode = 200;
                    phase = 0;
                    animPattern = 3;
                }
                // state2 is consumed here, so the same choice is not applied again on a later menu
                // frame.
                BattleScene.state2[slot] = 0;
            } else if (!GameSave.isTrialActive() && actionCode > 1000 && actionCode < 1999 && comboCount > 0 && ScoreRules.isSpecialAvailable(GameState.weaponType[slot], GameState.playerAttack[slot], energyLevel)) {
                playFlag = 1;
                velX = 0;
                velY = 0;
                if (phase != 1) {
                    phase = 1;
                    animPattern = 3;
                }
                actionCode = 250;
            } else if (!GameSave.isTrialActive() && energyLevel >= 1 && actionCode > 1000 && actionCode < 1999 && comboCount > 0) {
                if (BattleScene.state3[slot] == 31) {
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (!flipX) {
                        flipped = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (BattleScene.state3[slot] == 38) {
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (flipX) {
                        flipped = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (unitSide == 2) {
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 250;
                }
            } else if (GameSave.isTrialActive() && energyLevel >= 3 && actionCode > 1000 && actionCode < 1999 && comboCount > 0 && unit.gauge >= 300) {
                if (BattleScene.state3[slot] == 31) {
                    unit.gauge -= 300;
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (!flipX) {
                        flipped = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (BattleScene.state3[slot] == 38) {
                    unit.gauge -= 300;
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (flipX) {
                        flipped = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (unitSide == 2) {
                    unit.gauge -= 300;
                    playFlag = 1;
                    velX = 0;
                    velY = 0;
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                    }
                    actionCode = 250;
                }
            } else if ((actionDone && unitSide == 4) || (guardMode && unitSide == 4) || escapeMode) {
                boolean go = true;
                if (guardMode) {
                    if (subAction == 4) {
                        go = false;
                    }
                } else if (escapeMode) {
                    // An escape needs an enemy event for this slot or unitSide 4; with forced also
                    // set it needs the gauge to reach at least one equipped force's cost, e.g. a
                    // gauge of 60 against costs 80, 80 and 120 is refused.
                    if (!GameState.hasEnemyEvent(slot) && unitSide != 4) {
                        go = false;
                    } else if (forced) {
                        int energy = unit.gauge;
                        int cost1 = getGaugeLeft(GameState.weaponSlot1[slot]);
                        int cost2 = getGaugeLeft(GameState.weaponSlot2[slot]);
                        int cost3 = getGaugeLeft(GameState.weaponSlot3[slot]);
                        if (energy < cost1 && energy < cost2 && energy < cost3) {
                            go = false;
                        }
                    }
                }
                if (go) {
                    velX = 0;
                    velY = 0;
                    cancelable = true;
                    playFlag = 1;
                    effectId = 36;
                    // From phase 0 the menu starts at 2000, so applyState runs 2001; already in
                    // phase 1 it skips to 2002 and runs 2003, which marks the press and spawns
                    // sprite 36 when a unit is present.
                    if (phase != 1) {
                        phase = 1;
                        animPattern = 3;
                        actionCode = 2000;
                    } else {
                        actionCode = 2002;
                    }
                }
            } else if (autoMode2) {
                // The cursor lift applies only to an airborne controlled unit; cursorHeight
                // changes only with subAction 2.
                if (showCursor && altSprites) {
                    BattleScene.cursorY = 106;
                    if (subAction == 2) {
                        BattleScene.cursorHeight = 110;
                    }
                }
                switch (unitSide) {
                case 1:
                    if (!flipX) {
                        actionCode = 150;
                        break;
                    }
                    // state3 33 while the side matches the facing starts 400 in phase 1, so
                    // applyState's blue dash 401 runs next and costs 40.
                    if (BattleScene.state3[slot] == 33) {
                        actionCode = 400;
                        phase = 1;
                        animPattern = 3;
                        BattleScene.clearCounters();
                        break;
                    }
                    // Airborne: state3 31 gives 330 (stepAction's 331 rise), subAction 0 gives
                    // 400, and otherwise the code is left as it is.
                    if (altSprites) {
                        if (BattleScene.state3[slot] == 31) {
                            actionCode = 330;
                            BattleScene.clearCounters();
                        } else if (subAction == 0) {
                            actionCode = 400;
                        }
                    } else {
                        // Grounded with autoMode, the target nearer than 80 and noCharge clear,
                        // 2100 starts before any state3 check.
                        if (!noCharge && GameState.targetDistance[slot] < 80 && autoMode) {
                            actionCode = 2100;
                            break;
                        }
                        // Otherwise the ground choice is 400 for state3 31 and 500, the burst
                        // starting at 501, for anything else.
                        if (BattleScene.state3[slot] == 31) {
                            actionCode = 400;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 500;
                        }
                    }
                    break;
                case 3:
                    // Mirror of case 1 for a right-facing unit, with state3 39 and 38 in place of
                    // 33 and 31; a left-facing unit gets the 150 turn.
                    if (!flipX) {
                        if (BattleScene.state3[slot] == 39) {
                            actionCode = 400;
                            phase = 1;
                            animPattern = 3;
                            BattleScene.clearCounters();
                            break;
                        }
                        if (altSprites) {
                            if (BattleScene.state3[slot] == 38) {
                                actionCode = 330;
                                BattleScene.clearCounters();
                            } else if (subAction == 0) {
                                actionCode = 400;
                            }
                        } else {
                            if (!noCharge && GameState.targetDistance[slot] < 80 && autoMode) {
                                actionCode = 2100;
                                break;
                            }
                            if (BattleScene.state3[slot] == 38) {
                                actionCode = 400;
                                BattleScene.clearCounters();
                            } else {
                                actionCode = 500;
                            }
                        }
                    } else {
                        actionCode = 150;
                    }
                    break;
                case 2:
                    // Airborne with subAction 0 gives 450, the shield and sword string; on the
                    // ground state3 34 or 25 gives 800 and anything else 300, both with playFlag.
                    if (altSprites) {
                        if (subAction == 0) {
                            actionCode = 450;
                        }
                    } else {
                        if (BattleScene.state3[slot] == 34 || BattleScene.state3[slot] == 25) {
                            actionCode = 800;
                            playFlag = 1;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 300;
                            playFlag = 1;
                        }
                    }
                    break;
                case 4:
                    // Airborne with state3 41 starts 600 with velY 3000. Otherwise 40 or 42 opens
                    // the menu in the air or starts 700 on the ground, and with neither the air
                    // opens the menu while the ground follows defaultFlee.
                    if (altSprites && BattleScene.state3[slot] == 41) {
                        actionCode = 600;
                        velY = 3000;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[slot] == 40 || BattleScene.state3[slot] == 42) {
                        if (altSprites) {
                            effectId = 36;
                            actionCode = 2000;
                            velX = 0;
                            velY = 0;
                            cancelable = true;
                            playFlag = 1;
                            phase = 1;
                            animPattern = 3;
                            BattleScene.clearCounters();
                        } else {
                            effectId = 9;
                            actionCode = 700;
                            velX = 0;
                            velY = 0;
                            cancelable = true;
                            BattleScene.clearCounters();
                        }
                    } else {
                        if (altSprites) {
                            effectId = 36;
                            actionCode = 2000;
                            velX = 0;
                            velY = 0;
                            cancelable = true;
                            playFlag = 1;
                            phase = 1;
                            animPattern = 3;
                            BattleScene.clearCounters();
                        } else {
                            if (defaultFlee) {
                                effectId = 36;
                                actionCode = 2000;
                                velX = 0;
                                velY = 0;
                                cancelable = true;
                                playFlag = 1;
                                phase = 1;
                                animPattern = 3;
                                BattleScene.clearCounters();
                            } else {
                                actionCode = 2100;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Runs on every path, including skipped frames and frames with no transition, so the
        // advanced code and the table's outputs are always stored.
        finishUnit(unit);
    }


	// Step logic: maps action codes to image ids, velocities and follow-up actions, and applies energy recovery.
	/**
	 * Advances one unit by one step: regenerates energy, then maps the current actionId to an
	 * image, velocities, flags and usually a next actionId. Unit stats are read from GameState
	 * arrays by slot, so slot must name the same unit as u before the call. u must not be null,
	 * because u.gauge is read first. The private fields are static, so every call shares them.
	 */
	public static void stepAction(BattleUnit u) {

		// The cap comes from ScoreRules.getBaseScore for this slot's weapon; a gauge already at or
		// above it gains nothing this step.
		int maxEnergy = ScoreRules.getBaseScore(GameState.weaponType[ActionSequencer.slot], GameState.playerAttack[ActionSequencer.slot]);

		if ( u.gauge < maxEnergy && !GameState.timeStopActive) {

			// EN回復（上限まで）
			int ri = ScoreRules.getLevelRate(GameState.weaponType[ActionSequencer.slot], GameState.playerAttack[ActionSequencer.slot]);
			// Integer division: a rate of 150 adds 3 per step, and any rate below 50 adds nothing.
			// The clamp below keeps energy at or under the base score. There is no recovery while
			// GameState.timeStopActive is set.
			u.gauge = u.gauge + (ri * 2 / 100);

			if (u.gauge > maxEnergy) {
				u.gauge = maxEnergy;
			}

		} // 気力回復

		// Codes 1000 to 1999 only load the motion set and return, skipping commitPending and the
		// table. decideUnitAction does not advance them, so they hold until one of its branches
		// changes the code.
		if (actionCode >= 1000 && actionCode <= 1999) {
			setFrameData(ImageIds.imageNeutral, ImageIds.imageEventMove, ImageIds.imageEventJump, ImageIds.imageEventFall, ImageIds.imageEventLand, ImageIds.imageJet, ImageIds.imageEventAttack, ImageIds.imageEventHit );
			return;
		}
		
		// 0番および600未満の行動では保留分を確定する
		if (actionCode != 0 && actionCode >= 600) {

		} else {

			// Pending amounts queued by 701, 801, 2101 and others stay open while the code is 600
			// or above, and are committed on every frame whose code is below 600, including
			// standing.
			ActionExecutor.commitPending(slot);

		}

		switch (actionCode) {

		// Standing holds code 0, since it is never advanced, and sets autoMode2 each frame, so
		// decideUnitAction reads input every frame the unit stands.
		case 0: // 素立ち

			// altSprites picks the airborne images, rising while curVelY is negative; only the
			// ground branch allows interruption.
			if (altSprites) {

				if (curVelY < 0) { imageId = ImageIds.imageRise; } else { imageId = ImageIds.imageStand; }

			} else {

				interruptible = true;

				// dashInput sends the unit to 5, which advances through 6, 7 and 8 back to 0, or
				// back to 0 at 6 already when the eight bonus is positive.
				if (dashInput) {

						imageId = ImageIds.imageJet;
						actionCode = 5; // ジェットへ遷移

				} else {

						imageId = ImageIds.imageHover;

				}

				// In a trial at unitSide 0, flipped is set when the unit faces away from the target:
				// facing left while left of it, or facing right while right of it.
				if (GameSave.isTrialActive() && unitSide == 0) {

					if (GameState.player1.posX < GameState.player2.posX) {

						if (u.facingLeft) { flipped = true; } // 左右反転

					} else {

						if (!u.facingLeft) { flipped = true; } // 左右反転

					}

				}

			} // 空立ち

			// Each standing frame cancels this slot's enemy event and resets the burst counter, so
			// a burst started later counts from 0.
			GameState.cancelEvent(slot);

			frameCounter2 = 0;
			autoMode2 = true;

			break;


		case 6: // カット分岐

			if (ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot])>0) {

				actionCode = 0;

			}

			imageId = ImageIds.imageJet;

			break;

		case 7: // カット不可

			imageId = ImageIds.imageJet;

			break;


		case 8:

			imageId = ImageIds.imageJet;
			actionCode = 0;

			break;

		case 51:

			imageId = ImageIds.imageNeutral;
			actionCode = 0;

			break;

		// The turn started by 150 shows four neutral frames, turns the unit round on 152 and
		// stands again after 154.
		case 151:
			imageId = ImageIds.imageNeutral;
			break;

		case 152:
			imageId = ImageIds.imageNeutral;
			flipped = true;
			break;

		case 153:
			imageId = ImageIds.imageNeutral;
			break;

		case 154:
			imageId = ImageIds.imageNeutral;
			actionCode = 0;
			break;

		// The recoil reached through 200: velX falls -2500, -2000, -1500 over the first three
		// frames, and 204 to 207 set no speed, leaving the stored one; 208 and 209 switch to the
		// jet image.
		case 201:
			imageId = ImageIds.imageKnockbackHeavy;
			velX = -2500;
			break;

		case 202:
			imageId = ImageIds.imageKnockback;
			velX = -2000;
			break;

		case 203:
			imageId = ImageIds.imageKnockback;
			velX = -1500;
			break;

		case 204:
		case 205:
		case 206:
			imageId = ImageIds.imageKnockback;
			break;

		case 207:
			imageId = ImageIds.imageKnockbackHeavy;
			break;

		case 208:
			imageId = ImageIds.imageJet;
			break;

		case 209:

			imageId = ImageIds.imageJet;
			actionCode = 0;

			// 209 defaults to 0 and goes to 150 only on its side's unitSide. Here left uses unitSide 3
			// and right unitSide 1, the reverse of the pairing used elsewhere.
			if (flipX) {

				if (unitSide == 3) { actionCode = 150; }

			} else {

				if (unitSide == 1) { actionCode = 150; }

			}

			break;

		case 251:
			// 251 to 253 push forward at 2000, 2500 and 3500 with no vertical speed; from 254 the
			// matching side cuts the strike into 400.
			animPattern = 32;
			imageId = ImageIds.imageStrikeReady;
			playFlag = 1;
			velX = 2000;
			velY = 0;
			break;

		case 252:
			animPattern = 32;
			imageId = ImageIds.imageStrikeSwing;
			playFlag = 1;
			velX = 2500;
			velY = 0;
			break;

		case 253:
			animPattern = 32;
			imageId = ImageIds.imageStrikeSwing;
			playFlag = 1;
			velX = 3500;
			velY = 0;
			break;

		case 254:

			if (u!=null) { GameState.shakeScreen(3, 3); }

			imageId = ImageIds.imageStrikeFollow;
			playFlag = 1;
			velY = 0;

			// The left side acts in unitSide 1 and the right side in unitSide 3. The same mirrored test
			// recurs in 359, 392, 405 and 808.
			if ( (flipX && unitSide ==1) || (!flipX && unitSide ==3) ) {

				actionCode = 400;

			}

			break;

		case 255:
		case 256:
		case 257:

			imageId = ImageIds.imageStrikeFollow;
			playFlag = 1;
			velY = 0;

			if ( (flipX && unitSide ==1) || (!flipX && unitSide ==3) ) {

				actionCode = 400;

			}

			break;

		case 258:
			imageId = ImageIds.imageStrikeSwing;
			break;

		case 259:
			imageId = ImageIds.imageStrikeReady;
			break;

		case 260:
			imageId = ImageIds.imageStrikeReady;
			actionCode = 0;
			break;


		case 301: // 遠距離ライフル

			// Both shots count a jump only with a unit and break into 450 when unitSide is 2 and
			// subAction 0, so stepAction's 451 runs next frame.
			if (u!=null) { GameSave.incPlayJumpCount(); }

			effectId = 2;
			imageId = ImageIds.imageJet;
			playFlag = 1; // 弾発射判定

			if (subAction == 0) {

				if (unitSide == 2) { actionCode = 450; }

			}

			break; // 遠距離ライフル

		case 302: // 追尾ミサイル

			imageId = ImageIds.imageJet;
			playFlag = 1; // 弾発射判定

			if (subAction == 0) {

				if (unitSide == 2) { actionCode = 450; }

			}

			break; // 追尾ミサイル

		case 303: // 動きガード（左右）

			// The guard sets actionDone, so decideUnitAction can open the menu on unitSide 4.
			// state3 38 turns a left-facing unit right and 31 a right-facing unit left before 400;
			// otherwise the 450 break applies.
			applyUnitEffect(u, false,true, false);

			imageId = ImageIds.imageNeutral;
			actionDone = true;
			effectType = 8;
			playFlag = 1; // 防御

			if ( (BattleScene.state3[slot] == 38) || (BattleScene.state3[slot] == 31) ) {

				if ( (BattleScene.state3[slot] == 38 && flipX) || (BattleScene.state3[slot] == 31 && !flipX) ) { flipped = true; } // 左右反転

				actionCode = 400;
				BattleScene.clearCounters();

			} else {

				if (subAction == 0) {

					if (unitSide == 2) { actionCode = 450; }

				}

			}

			break;

		case 304: // 動きガード 急降下用（左右）

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			actionDone = true;
			// offsetX is the weapon debuff minus 2500: a debuff of 1000 gives -1500, the same
			// value 305 uses.
			offsetX = ScoreRules.getDebuff(GameState.weaponType[slot], GameState.playerAttack[slot]) - 2500;
			effectType = 8;
			playFlag = 1; // 防御

			if (subAction == 0) {

				if (unitSide == 2) { actionCode = 450; }

			}

			break;

		case 305: // 動きガード 急降下後

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			autoMode2 = true;
			offsetX = -1500;
			effectType = 8;
			playFlag = 1; // 防御

			break;

		case 306: // 動き着地

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			autoMode2 = true;
			fxFlag = 1;

			// Landing while still rising faster than 500 goes to 305, which advances straight back
			// to 306, so this frame repeats until curVelY is -500 or more and the unit stands.
			if (curVelY < -500) {

				actionCode = 305; // 急降下遷移

			} else {

				actionCode = 0; // 自由

			}

			break;

		case 331: // 高速上昇離脱

			// The rise sets velY -3200 and queues 400 at once, so the next frame runs the dash
			// 401.
			imageId = ImageIds.imageRise;
			velY = -3200; // 上昇
			cancelable = true;
			actionCode = 400;
			break;


		case 351: // シールド展開姿勢
			imageId = ImageIds.imageShieldOpen;
			break;

		case 352: // シールドを頭上へ
			imageId = ImageIds.imageShieldRaise;
			break;

		case 353: // 移行モーション
			imageId = ImageIds.imageShieldTurn;

			velX = 1800; offsetX = -2400;

			break;

		case 354: // 移行モーション
			imageId = ImageIds.imageShieldTurn;

			velX = 2400; offsetX = -1200;
			break;


		case 355: // ブレイド前進

			imageId = ImageIds.imageBladeForward;

			// Setting 354 makes the next frame run 355 again, so the blade forward holds while
			// curVelY stays below -800.
			if (curVelY < -800) { actionCode = 354; } // 高速上昇解除

			break;

		case 356: // ブレイドクロス
			imageId = ImageIds.imageBladeCross;
			break;

		case 357: // メガクロスとブレイド展開
			imageId = ImageIds.imageBladeSpread;
			break;

		case 358: // アベンジャー

			imageId = ImageIds.imageBladeSlash;
			effectType = 10;

			break; // アベンジャー

		case 359: // SO 横回転

			// In the air 358 advances back to 359, so the blade landing image repeats while
			// altSprites holds; on the ground the screen shakes with a unit and the matching side
			// cuts to 400.
			if (altSprites == true) {

				actionCode = 358;
				imageId = ImageIds.imageBladeLand;
				effectType=11;

			} else {

				imageId = ImageIds.imageJet;

				// ジェット放出(下方)
				if (u!=null) { GameState.shakeScreen(4, 3); }

				if ( (flipX && unitSide ==1) || (!flipX && unitSide ==3) ) {

					actionCode = 400;

				}

			}

			break;

		case 360:

			imageId = ImageIds.imageJet;

			// escapeMode lets decideUnitAction open the menu after this frame's table, subject to
			// its enemy-event and forced checks.
			escapeMode = true;

			break;

		case 361:
		case 362:
		case 363:
		case 364:
		case 365:

			imageId = ImageIds.imageJet; break;

		case 366:

			imageId = ImageIds.imageJet;
			actionCode = 0;

			break;

		case 381: // シールド展開姿勢 高速上昇用
			imageId = ImageIds.imageShieldOpen;
			velY = -300;
			break;

		case 382: // シールドを頭上へ 高速上昇用
			imageId = ImageIds.imageShieldRaise;
			velY = -600;
			break;

		case 383: // 移行モーション 高速上昇用
			effectId = 26;
			imageId = ImageIds.imageShieldTurn;

			velX = 800; velY = -1200;

			fxFlag = 1;

			break;

		case 384: // 移行モーション 高速上昇用
			imageId = ImageIds.imageShieldTurn;

			velX = 1200; velY = -2400;
			fxFlag = 1;

			break;


		case 385: // ブレイド展開 高速上昇用

			// The rising blade run: velX grows from 1600 to 2800 and velY eases from -3200 to -800
			// by 389; 390 and 391 set no velY and keep the stored one. Each frame sets effectType
			// 10.
			imageId = ImageIds.imageBladeForward;

			velX = 1600; velY = -3200;

			effectType = 10;
			fxFlag=1;

			break;

		case 386: // 高速上昇用

			imageId = ImageIds.imageBladeForward;

			velX = 2400; velY = -2400;

			effectType = 10;
			fxFlag=1;

			break;

		case 387: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -1600;

			effectType = 10;
			fxFlag=1;

			break;

		case 388: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -1200;

			effectType = 10;
			fxFlag=1;

			break;

		case 389: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -800;

			effectType = 10;
			fxFlag=1;

			break;

		case 390: // 高速上昇用

			imageId = ImageIds.imageBladeSpread;

			velX = 2800;

			effectType=10;
			fxFlag=1;

			break;

		case 391: // アベンジャー 高速上昇用

			imageId = ImageIds.imageBladeSlash;

			velX = 2800;

			effectType = 10;
			fxFlag=1;

			break;

		case 392: // SO 横回転 高速上昇用

			// Same air loop as 359: 391 advances back to 392 while altSprites holds.
			if (altSprites == true) {

				actionCode = 391;
				imageId = ImageIds.imageBladeLand;
				effectType=11;
				fxFlag=1;

			} else {

				imageId = ImageIds.imageJet;

				// ジェット放出(下方)
				if (u!=null) { GameState.shakeScreen(4, 3); }

				if ( (flipX && unitSide ==1) || (!flipX && unitSide ==3) ) {

					actionCode = 400;

				}

			}

			break;

		case 393:

			imageId = ImageIds.imageJet;

			escapeMode = true;

			break;

		case 394:
		case 395:
		case 396:

			imageId = ImageIds.imageJet; break;

		case 397:

			imageId = ImageIds.imageJet;
			actionCode = 0;

			break;


		case 401: // 横バーニア

			if (u!=null) { GameSave.incPlayDashCount(); }

			effectId = 22;
			imageId = ImageIds.imageDash; // 噴かし姿勢
			velX = 1200;
			velY = -600;
			cancelable = true;

			break;

		case 402:
		case 403:
		case 404:

			// Grounded frames spawn a charge-sound enemy every frame. blocked turns the dash to
			// 406, so the 407 return runs next.
			if (altSprites == false) {

				GameState.spawnEnemyFrom(u, 78, ImageIds.seCharge); // 突撃音

			}

			imageId = ImageIds.imageDash;
			velX = 2400;
			velY = 0;
			cancelable = true;

			if (blocked == true) {

				actionCode = 406;

			}

			if (showCursor) {

				BattleScene.cursorY = 111;

			}

			break;

		case 405:
		case 406:

			applyUnitEffect(u, true,false, true);

			imageId = ImageIds.imageDash;
			interruptible = true;

			if (showCursor) {

				BattleScene.cursorY = 111;

			}

			// blocked with hitState other than 20 or 21 recoils through 420, so 421 runs next; 20
			// or 21 sends the unit to 800, the knife string at 801.
			if (blocked == true) {

				if (hitState != 21 && hitState != 20) {

					effectId = 35;
					velX = -1200; velY = -1200;
					actionCode = 420;
					effectType = 9;

				} else {

					actionCode = 800; // かわし

				}

			} else {

				// The matching side keeps dashing at 6500: a 406 is set back to 404 so 405 follows
				// and the dash repeats, while 405 itself plays animPattern 80.
				if ( (flipX && unitSide ==1) || (!flipX && unitSide ==3) ) {

					velX = 6500;

					if (actionCode == 406) {

						actionCode = 404;

					} else {

						animPattern = 80;

					}

					if (altSprites == false) {

						GameState.spawnEnemyFrom(u, 78, ImageIds.seCharge); // 突撃音

					}

				} else {

					// Otherwise state3 34 (left-facing) or 25 (right-facing) starts 380 and the
					// 381 shield rise, 40 or 42 opens the menu, and anything else sets 406 and
					// returns through 407.
					if ( (flipX && BattleScene.state3[slot] == 34) || (!flipX && BattleScene.state3[slot] == 25) ) {

						actionCode = 380;
						playFlag=1;
						BattleScene.clearCounters();

					} else if ( (flipX && BattleScene.state3[slot] == 40) || (!flipX && BattleScene.state3[slot] == 42) ) {

						effectId = 36;
						actionCode = 2000;
						velX = 0; velY = 0;
						cancelable = true;
						playFlag = 1;
						phase = 1;
						animPattern = 3;
						BattleScene.clearCounters();

					} else {

						velX = 2000;
						actionCode = 406;

					}

				}

			}

			break;

		case 407: // 帰還

			applyUnitEffect(u, true,false, true);

			imageId = ImageIds.imageDash;
			velX = 1600;
			interruptible = true;

			break;

		case 408: // 帰還２

			autoMode2 = true;

			// In the air 407 advances back to 408 until landing. On the ground the unit stands
			// once speedX is within 100 of 0; otherwise it keeps returning through 407.
			if (altSprites == true) {

				imageId = ImageIds.imageStand;
				actionCode = 407;

			} else {

				if (speedX <= 100 && speedX >= -100) {

					imageId = ImageIds.imageHover;
					actionCode = 0;

				} else {

					imageId = ImageIds.imageJet;
					actionCode = 407;
					interruptible = true;

				}

			}

			break;

		case 421:

			imageId = ImageIds.imageStand; // 立ち姿勢

			// Grounded: 5 runs the jet tail back to 0. Airborne: 420 advances back to 421 and
			// repeats until landing, unless unitSide 2 with subAction 0 takes 450.
			if (altSprites == false) {

				actionCode = 5; // ジェットへ

			} else {

				autoMode2 = true;
				actionCode = 420;

				if (showCursor) { BattleScene.cursorY = 106; }

				if (unitSide == 2 && subAction == 0) { actionCode = 450; }

			}

			break;


		case 451: // ダッシュ急襲

			// 451 to 454 hold the unit still with the shield images and cancelable set; 455 then
			// picks between the sword lunge and a hop.
			if (u!=null) { GameSave.incPlayHomingCount(); }

			animPattern = 79;

			imageId = ImageIds.imageShieldOpen;
			velX = 0; velY = 0;
			fxFlag = 1;
			cancelable = true; // 運動停止

			if (showCursor) { BattleScene.cursorY = 106; }

			break; // ダッシュ急襲


		case 452:
			imageId = ImageIds.imageShieldRaise;
			velY = 0;
			fxFlag = 1;
			cancelable = true;

			if (showCursor) { BattleScene.cursorY = 106; }
			break;

		case 453:
			imageId = ImageIds.imageShieldHold;
			velY = 0;
			fxFlag = 1;
			cancelable = true;

			if (showCursor) { BattleScene.cursorY = 106; }
			break;

		case 454:
			imageId = ImageIds.imageShieldTurn;
			velY = 0;
			fxFlag = 1;
			cancelable = true;

			if (showCursor) { BattleScene.cursorY = 106; }
			break;

		case 455: // ソードアタック
			// A target nearer than 750 locks on and jumps to 458, so 459 and the 460 chase follow;
			// farther away the unit hops forward and up through 480 and 481.
			if (GameState.targetDistance[slot] < 750) {
				effectId = 9;
				GameState.targetLocked[slot] = true;
				imageId = ImageIds.imageSwordCharge;
				velY = 0;
				attackCount = 0; // 再帰回数リセット
				fxFlag = 1;
				cancelable = true;
				actionCode = 458;

				if (showCursor) { BattleScene.cursorY = 106; }
			} else {
				imageId = ImageIds.imageStand;
				velY = -1000;
				velX = 1500;
				actionCode = 480;
				break;
			}

			break; // ソードアタック


		case 459: // ソードアタックへの戻し遷移

			// 459 shows the charge image and advances to 460, so 459 and 460 alternate while the
			// chase lasts.
			GameState.targetLocked[slot] = true;

			imageId = ImageIds.imageSwordCharge;
			velY = 0;
			fxFlag = 1;
			cancelable = true;

			if (showCursor) { BattleScene.cursorY = 106; }
			break;

		case 460: // ソードアタック追尾

			GameState.targetLocked[slot] = true;

			// Chasing stops when the target is nearer than 60 with a vertical offset under 15,
			// after 15 chase frames, or when blocked; the code then advances into 461's dash.
			if ( (GameState.targetDistance[slot] < 60 && GameState.targetOffsetY[slot] < 15) || (attackCount >= 15) || blocked ) {

				imageId = ImageIds.imageSwordDash;
				effectType = 7;
				fxFlag = 1;

			} else { // 追尾可能状態

				animPattern = 32;
				imageId = ImageIds.imageSwordChase;
				fxFlag = 1;
				cancelable = true;
				actionCode = 459;

				attackCount = attackCount + 1; // 再帰回数インクリメント

				// dx is the horizontal offset less 20. velX is dx*100 clamped to ±3500: an offset
				// of 40 gives 2000, 80 gives 3500, and -40 gives dx -60 and -3500.
				int dx = GameState.targetOffsetX[slot] - 20; int dy = GameState.targetOffsetY[slot];

				if (dx >= 0) {

					if (dx >= 35) {

						velX = 3500;

					} else {

						velX = dx * 100;

					}



				} else {

					if (dx <= -35) {

						velX = -3500;

					} else {

						velX = dx * 100;

					}

				} // 左右方向セット

				// A positive dy sets velY to dy*100, capped at 3500; when velX is 3500 it is
				// divided by dx/35+1, so dx 60 and dy 10 give 1000/2 = 500. dy of 0 or less stops
				// vertical movement.
				if (dy > 0) {

					if (velX == 3500 || velX == 3500) {

						velY = (dy * 100) / ((dx / 35) +1);

					} else {

						velY = dy * 100;

					}

					if (velY > 3500) { velY = 3500; }

				} else {

					velY = 0;

				} // ベクトルセット

			} // 追尾可能状態

			if (showCursor) { BattleScene.cursorY = 106; }

			break; // ソードアタック追尾

		case 461:

			imageId = ImageIds.imageSwordDash;

			velX = 1500;

		case 462:

		case 463: // 突撃

			effectType = 7;
			fxFlag = 1;
			// 461 adds a 1500 push and falls into 462 and 463. With a combo running and posY less
			// than GameState.getCellX(posX) minus 80, the lunge jumps to 2300 so 2301's kick
			// follows.
			if (comboCount > 0 && u.posY < GameState.getCellX(u.posX) - 80) {

				actionCode = 2300;

				velY = -1000; cancelable = true;

			}

			break;

		case 464: // スピンアタック
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;

		case 465:
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;

		case 466:
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;


		case 467: // スピンアタック

			imageId = ImageIds.imageSpin;
			fxFlag = 1;

			// With a combo running the spin jumps to 2200 at 3200, so the 2201 chain follows;
			// otherwise it plays out to 471 and stands.
			if (comboCount > 0) {

				velX = 3200;

				actionCode = 2200;

			}

			break;


		case 468:
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;

		case 469:
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;

		case 470:
			imageId = ImageIds.imageSpin;
			fxFlag = 1;
			break;

		case 471: // スピンアタック後隙
			imageId = ImageIds.imageJet;
			actionCode = 0;
			break;

		case 481:
			actionDone = true;

			// Grounded: the jet tail back to 0. Airborne: 480 advances back to 481 until landing.
			// actionDone is set either way.
			if (altSprites != true) {

				imageId = ImageIds.imageJet;
				actionCode = 5;
				break;

			} else {

				imageId = ImageIds.imageStand;
				actionCode = 480;

			}

			break;


		case 501: // マシンガン
			// Starts the burst: the counter is cleared here and each 502 to 510 frame counts it
			// up.
			frameCounter2 = 0;
			applyUnitEffect(u, true,false, true);
			imageId = ImageIds.imageNeutral;
			velX = 1200;
			interruptible = true;

			// This test uses unitSide alone, not flipX: unitSide 1 with state3 33, or unitSide 3 with
			// 39, ends in 400.
			if ( (unitSide == 1) && (BattleScene.state3[slot] == 33) ) {

				actionCode = 400;

				phase = 1;
				animPattern = 3;
				BattleScene.clearCounters();

			} else {

				if ( (unitSide == 3) && (BattleScene.state3[slot] == 39) ) {

					actionCode = 400;

					phase = 1;
					animPattern = 3;
					BattleScene.clearCounters();

				}

			}

			break; // マシンガン


		case 502: // マシンガン
		case 503:
		case 504:
		case 505:
		case 506:
		case 507:
		case 508:
		case 509:

			frameCounter2 = frameCounter2 + 1;

			applyUnitEffect(u, true,false, true);

			// The inner switch only picks the image per frame; the rules after it are shared by
			// 502 to 509.
			switch(actionCode) {

			case 502:
				imageId = ImageIds.imageNeutral;
				break;

			case 503:
			case 507:
				imageId = ImageIds.imageGunLow;
				break;

			case 504:
				imageId = ImageIds.imageGunMid;
				break;

			case 505:
			case 506:
				imageId = ImageIds.imageGunHigh;
				break;

			case 508:
				imageId = ImageIds.imageGunLevel;
				break;

			case 509:
				imageId = ImageIds.imageGunUp;
				break;

			}

			velX = 1800;
			interruptible = true;

			if (showCursor) { BattleScene.cursorHeight = 109; }

			// autoMode replaces the state3 and side checks with the close-range 2100 start; the
			// evade check at the end still applies.
			if (autoMode == true) {

				if (altSprites==false && noCharge == false && GameState.targetDistance[slot] < 80) {

					actionCode = 2100;

				}

			} else {

				// state3 40 or 42 stops the burst into 700 on either facing.
				if ( (BattleScene.state3[slot] == 40) || (BattleScene.state3[slot] == 42) ) {

					effectId = 9;
					actionCode = 700;
					velX = 0; velY = 0;
					cancelable = true;
					BattleScene.clearCounters();

				} else {

					if (flipX) {

						if (BattleScene.state3[slot] == 34) {

							actionCode = 800;
							playFlag=1;
							BattleScene.clearCounters();

						} else {

							// Example: 501 clears the counter and each burst frame adds one, so
							// the 30th burst frame after 501 ends in 400.
							if (frameCounter2 >= 30) {

								actionCode = 400;

							} else {

								// The left side keeps firing only in unitSide 1, the right side only
								// in unitSide 3 (below). Any other unitSide drops to 0. The empty branch
								// leaves actionId as it is, so the burst continues next step.
								if (unitSide == 1) {



								} else {

									actionCode = 0; // 進行中断

								}


							}

						}

					} else {

						if (BattleScene.state3[slot] == 25) {

							actionCode = 800;
							playFlag=1;
							BattleScene.clearCounters();


						} else {


							if (frameCounter2 >= 30) {

								actionCode = 400;

							} else {

								if (unitSide == 3) {



								} else {

									actionCode = 0; // 進行中断

								}

							}

						}

					}

				}

			}

			// An evade overrides whatever the checks above chose.
			if (blocked && (hitState == 21 || hitState == 20)) {

				actionCode = 800; // かわし

			}



			break;


		case 510:

			frameCounter2 = frameCounter2 + 1;

			applyUnitEffect(u, true,false, true);
			imageId = ImageIds.imageGunUp;
			velX = 1800;
			interruptible = true;

			if (showCursor) { BattleScene.cursorHeight = 109; }

			// 510 shows the gun-up image and loops the burst by setting 502, so 503 runs next,
			// unless a check below replaces the code.
			actionCode = 502;

			if ( (BattleScene.state3[slot] == 40) || (BattleScene.state3[slot] == 42) ) {

				effectId = 9;
				actionCode = 700;
				velX = 0; velY = 0;
				cancelable = true;
				BattleScene.clearCounters();

			} else {

				if (flipX) {

					if (BattleScene.state3[slot] == 34) {

						actionCode = 800;
						playFlag=1;
						BattleScene.clearCounters();

					} else {


						if (frameCounter2 >= 30) {

							actionCode = 400;

						} else {

							if (unitSide == 1) {



							} else {

								actionCode = 0; // 進行中断

							}

						}

					}

				} else {

					if (BattleScene.state3[slot] == 25) {

						actionCode = 800;
						playFlag=1;
						BattleScene.clearCounters();

					} else {

						if (frameCounter2 >= 30) {

							actionCode = 400;

						} else {

							if (unitSide == 3) {



							} else {

								actionCode = 0; // 進行中断

							}

						}

					}

				}

			}

			if (blocked && (hitState == 21 || hitState == 20)) {

				actionCode = 800; // かわし

			}

			break;


		case 601: // エンドディセント

			// The dive keeps velY 9000; in the air 600 advances back to 601, and the first
			// grounded frame strikes and shakes the screen with a unit.
			velY = 9000; // 大急降下

			if (altSprites == true) {

				imageId = ImageIds.imageStand;
				actionCode = 600;

			} else {

				playFlag = 1;
				effectType=9;

				imageId = ImageIds.imageJet;
			
				if (u!=null) { GameState.shakeScreen(6, 5); }

			}

			break;

		case 602:

			playFlag = 1;
			effectType=9;

			imageId = ImageIds.imageJet;

			break;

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

			imageId = ImageIds.imageJet;

			break;

		case 614:

			imageId = ImageIds.imageJet;
			actionCode = 0;

			break;


		case 701: // スライディング

			if (u!=null) { GameSave.incPlaySlidingCount(); }

			// Queues 10 pending with true. Since 701 is above 600, stepAction commits it only once
			// the slide ends at 713 and the code drops to 0.
			ActionExecutor.addPendingHp(slot, 10, true);

			imageId = ImageIds.imageStrikeReady;
			playFlag = 1; // 攻撃
			interruptible = true;
			velX = 2000;
			break;

		case 702:
			imageId = ImageIds.imageStrikeSwing;
			playFlag = 1; // 攻撃
			velX = 2500;
			interruptible = true;
			break;

		case 703:
			imageId = ImageIds.imageSlide;
			playFlag = 1; // 攻撃
			velX = 3000;
			effectType=15;
			interruptible = true;
			break;

		case 704:
		case 705:
		case 706:
		case 707:
		case 708:
		case 709:
		case 710:
			imageId = ImageIds.imageSlide;
			velX = 2500;
			effectType=15;
			interruptible = true;
			break;

		case 711:
		case 712:
			imageId = ImageIds.imageJet;
			interruptible = true;
			break;

		case 713:
			imageId = ImageIds.imageJet;
			fxFlag = 1;
			interruptible = true;
			actionCode = 0;
			break;

		case 801: // ナイフ
			// Queues 30 pending, committed once the knife ends and the code falls below 600,
			// whether through 811, 400 or 800.
			ActionExecutor.addPendingHp(slot, 30, true);

			imageId = ImageIds.imageKnifeReady;
			playFlag = 1; // 攻撃
			velX = 1500; velY = 0; interruptible = true;
			break;

		case 802 :
			imageId = ImageIds.imageKnifeReady;
			playFlag = 1; // 攻撃
			velY = 0;
			break;

		case 803 :
			imageId = ImageIds.imageKnifeLeap;
			playFlag = 1; // 攻撃
			velX = 4000; velY = -2400;
			break;

		case 804 :
			imageId = ImageIds.imageKnifeRise;
			velX = 3200; velY = -2000;
			playFlag = 1; // 攻撃
			break;

		case 805 :
			imageId = ImageIds.imageKnifeArc;
			velX = 2400; velY = -1600;
			playFlag = 1; // 攻撃
			effectType=12;
			break;

		case 806 :
			imageId = ImageIds.imageKnifeFall;
			velX = 2000; velY = -1200;
			playFlag = 1; // 攻撃
			effectType=12;
			break;

		case 807 :
			imageId = ImageIds.imageKnifeLand;
			playFlag = 1; // 攻撃
			effectType=12;
			break;

		case 808 :

			waitTimer = 100;

			// On landing the knife goes to 807. In the air a running combo chains to 2100 before
			// any unitSide check. Without one, the side's unitSide ends the knife in 800 if blocked and
			// evading, or in 400 otherwise.
			if (altSprites == true) {

				imageId = ImageIds.imageKnifeLand;
				effectType=12;
				actionCode = 807; // 着地モーション

			} else {

				imageId = ImageIds.imageKnifeRecover;

				if (comboCount > 0) {

						actionCode = 2100;

				} else {

					if ( (flipX && unitSide == 1) || (!flipX && unitSide == 3) ) {

						if (blocked && (hitState == 21 || hitState == 20) ) { // かわし

							actionCode = 800;

						} else {

							actionCode = 400;

						}

					}

				}

			}

			break;


		case 809 :
		case 810 :
			imageId = ImageIds.imageKnifeRecover;
			break;

		case 811 :
			imageId = ImageIds.imageKnifeRecover;
			actionCode = 0;
			break;

			/* 2100: MH MINIGUN */

		case 2101 :
			// The 2100 chain queues 40 pending; 2119 allows escape into the menu, and 2145 stands.
			ActionExecutor.addPendingHp(slot, 40, true);

			imageId = ImageIds.imageMinigun;
			velX = 0; chainFlag=1; interruptible = true;
			break;

		case 2102 :
		case 2103 :
		case 2104 :
			imageId = ImageIds.imageMinigun;
			chainFlag=1;
			interruptible = true;
			break;

		case 2105 :
			imageId = ImageIds.imageStrikeReady;
			velX = 3500;
			interruptible = true;
			break;

		case 2106 :
			imageId = ImageIds.imageStrikeSwing;
			velX = 3500;
			interruptible = true;
			break;

		case 2107 :
			imageId = ImageIds.imageStrikeFollow;
			velX = 2500;
			interruptible = true;
			break;

		case 2108 : // 格闘

			imageId = ImageIds.imageMinigunFire;
			interruptible = true;
			break;

		case 2109 : // 格闘
		case 2110 : // 格闘
		case 2111 : // 格闘
			effectType = 2;
			imageId = ImageIds.imageMinigunFire;
			interruptible = true;
			break;

		case 2112 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			interruptible = true;
			// actionDone on 2112 and 2113 opens the menu only with unitSide 4.
			actionDone = true;
			break;

		case 2113 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			interruptible = true;
			actionDone = true;
			break;

		case 2114 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2000;
			interruptible = true;
			break;

		case 2115 : // 格闘
			imageId = ImageIds.imageStrikeSwing;
			velX = 1000;
			chainFlag=1;
			interruptible = true;
			break;

		case 2116 : // 格闘
		case 2117 : // 格闘
		case 2118 : // 格闘
			imageId = ImageIds.imageFinisher;
			effectType = 1;
			interruptible = true;
			break;

		case 2119 : // 格闘
			imageId = ImageIds.imageFinisher;
			interruptible = true;
			escapeMode = true;
			break;

		case 2120 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			interruptible = true;
			break;

		case 2121 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			interruptible = true;
			break;

		case 2122 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 1500;
			interruptible = true;
			break;

		case 2123 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 1500;
			interruptible = true;
			break;


		case 2124 : // 格闘
			imageId = ImageIds.imageKick;
			velX = 1000;
			interruptible = true;
			break;

		case 2125 : // 格闘
			imageId = ImageIds.imageKick;
			velX = 1000;
			interruptible = true;
			break;


		case 2126 : // 格闘
			imageId = ImageIds.imageKickFinish;
			effectType = 2;
			interruptible = true;
			break;

		case 2127 : // 格闘
		case 2128 : // 格闘
			imageId = ImageIds.imageKickFinish;
			effectType = 2;
			interruptible = true;
			break;

		case 2129 : // 格闘
			imageId = ImageIds.imageKickFinish;
			escapeMode = true;
			break;

		case 2130 : // 格闘
			imageId = ImageIds.imageKick;
			interruptible = true;
			break;

		case 2131 : // 格闘
			imageId = ImageIds.imageKick;
			interruptible = true;
			break;

		case 2132 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 2500;
			interruptible = true;
			break;

		case 2133 : // 格闘
			imageId = ImageIds.imageSpecialReady;
			velX = 1500;
			interruptible = true;
			break;

		case 2134 : // 格闘
			imageId = ImageIds.imageSpecialReady;
			velX = 1000;
			interruptible = true;
			break;

		case 2135 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			effectType = 3;
			interruptible = true;
			break;

		case 2136 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			effectType = 3;
			interruptible = true;
			break;

		case 2137 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			effectType = 3;
			interruptible = true;
			break;

		case 2138 : // 格闘
			imageId = ImageIds.imageSpecial;
			escapeMode = true;
			break;

		case 2139 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			break;

		case 2140 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			break;

		case 2141 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			break;

		case 2142 : // 格闘 奥義
			imageId = ImageIds.imageSpecialReady;
			break;

		case 2143 : // 格闘 奥義
			imageId = ImageIds.imageSpecialReady;
			break;

		case 2144 : // 格闘 奥義
			imageId = ImageIds.imageSpecialReady;
			break;

		case 2145 : // 格闘 奥義
			imageId = ImageIds.imageNeutral;
			actionCode = 0;
			break;


		// 2201 queues 40 pending and falls through to 2202's push. 2209 to 2217 set guardMode, so
		// with unitSide 4 the menu can open unless subAction is 4.
		case 2201 :
			ActionExecutor.addPendingHp(slot, 40, true);

			interruptible = true;

		case 2202 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2800;
			interruptible = true;
			fxFlag=1;
			chainFlag=1;
			break;

		case 2203 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2200;
			fxFlag=1;
			interruptible = true;
			break;

		case 2204 : // 格闘
			imageId = ImageIds.imageStrikeSwing;
			velX = 1200;
			fxFlag=1;
			interruptible = true;
			break;

		case 2205 : // 奥義
		case 2206 : // 奥義
		case 2207 : // 奥義
			imageId = ImageIds.imageFinisher;
			fxFlag=1;
			effectType = 1;
			interruptible = true;
			break;

		case 2208 : // 奥義
			imageId = ImageIds.imageFinisher;
			fxFlag=1;
			interruptible = true;
			break;

		case 2209 : // 格闘
		case 2210 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			fxFlag=1;
			guardMode = true;
			break;

		case 2211 : // 格闘
		case 2212 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 1500;
			guardMode = true;
			break;

		case 2213 : // 格闘
		case 2214 : // 格闘
			imageId = ImageIds.imageKick;
			velX = 1000;
			guardMode = true;
			break;

		case 2215 : // 奥義
		case 2216 : // 奥義
		case 2217 : // 奥義
			imageId = ImageIds.imageKickFinish;
			effectType = 3;
			guardMode = true;
			break;

		case 2218 : // 奥義
			imageId = ImageIds.imageKickFinish;
			escapeMode = true;
			break;

		case 2219 : // 奥義
			imageId = ImageIds.imageKickFinish;
			break;

		case 2220 : // 格闘
			imageId = ImageIds.imageKick;
			break;

		case 2221 : // 格闘
			imageId = ImageIds.imageKick;
			break;

		case 2222 : // 格闘離脱
			imageId = ImageIds.imageNeutral;
			actionCode = 0;
			break;


		// The 2300 kick chain queues 40 pending and stays cancelable throughout; 2313 allows
		// escape and 2314 rises into standing.
		case 2301 : // 格闘
			ActionExecutor.addPendingHp(slot, 40, true);

			imageId = ImageIds.imageKick; // バーニアキック
			fxFlag=1;
			chainFlag=1;
			cancelable = true;
			break;

		case 2302 : // 格闘
			imageId = ImageIds.imageKick;
			fxFlag=1;
			chainFlag=1;
			cancelable = true;
			break;

		case 2303 : // 奥義
		case 2304 : // 奥義
		case 2305 : // 奥義
			imageId = ImageIds.imageKickFinish;
			fxFlag=1;
			chainFlag=1;
			effectType = 13;
			cancelable = true;
			break;

		case 2306 : // 奥義
		case 2307 : // 奥義
			imageId = ImageIds.imageKickFinish;
			cancelable = true;
			break;

		case 2308 : // 追加
			imageId = ImageIds.imageKnifeRecover;
			// 2308 to 2310 rise at -1200, -600 and -300, slowing the lift before the knife frames.
			velX=1200; velY=-1200;
			cancelable = true;
			break;

		case 2309 : // 追加
			imageId = ImageIds.imageKnifeLand;
			cancelable = true;
			velY=-600;
			break;

		case 2310 : // 追加
			imageId = ImageIds.imageKnifeFall;
			cancelable = true;
			velY=-300;
			break;

		case 2311 :
			imageId = ImageIds.imageKnifeArc;
			cancelable = true;
			effectType = 14;
			velY = 0;
			break;

		case 2312 : // 奥義
			imageId = ImageIds.imageKnifeRise;
			cancelable = true;
			effectType = 14;
			velY = 0;
			break;

		case 2313 : // 奥義
			imageId = ImageIds.imageKnifeLeap;
			cancelable = true;
			escapeMode = true;
			break;

		case 2314 : // 奥義離脱
			imageId = ImageIds.imageRise;
			velY = -1200;

			actionCode = 0;
			break;

		}  // sub action

	} // stepAction

    /**
     * Phase 1 table, also replayed by collectActions with unit null. Each case sets the image,
     * speeds and flags for the current code and may set the next one. Most side effects needing
     * the unit are skipped when unit is null, but code changes still happen, so replays take the
     * same branches.
     */
    public static void applyState(BattleUnit unit) {
        // Codes 1000 to 1999 load the phase 1 motion set, the same set refreshAction loads in
        // phase 1.
        if (actionCode >= 1000 && actionCode <= 1999) {
            setFrameData(ImageIds.standFrame, ImageIds.jumpFrame, ImageIds.runFrame1, ImageIds.runFrame2, ImageIds.landFrame, ImageIds.idleFrame, ImageIds.stepFrame1, ImageIds.stepFrame2);
        } else {
            switch (actionCode) {
            // Code 0 here only hands the unit back to stepAction: phase 0 takes effect next frame,
            // where code 0 stands.
            case 0:
                phase = 0;
                animPattern = 3;
                break;

            // The jet tail after code 5 in this table: 6 to 10 then 0, cut short at 8 or 9 when
            // the eight bonus is positive.
            case 6:
            case 7:
                imageId = ImageIds.idleFrame;
                break;

            case 8:
            case 9:
                if (ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) > 0) {
                    actionCode = 0;
                }
                imageId = ImageIds.idleFrame;
                break;

            case 10:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 151:
                imageId = ImageIds.standFrame;
                break;
            case 152:
                imageId = ImageIds.standFrame;
                flipped = true;
                break;
            case 153:
                imageId = ImageIds.standFrame;
                break;
            // The turn ends standing, or, when the new facing's side is held, goes straight to 502
            // so 503 runs next.
            case 154:
                imageId = ImageIds.standFrame;
                actionCode = 0;
                if (flipX) {
                    if (unitSide == 1) {
                        actionCode = 502;
                    }
                } else {
                    if (unitSide == 3) {
                        actionCode = 502;
                    }
                }
                break;

            // The beam reached through 200: 204 adds a 3500 push, and 208 onward set actionDone,
            // so unitSide 4 can open the menu before 212 stands.
            case 201:
                imageId = ImageIds.beamFrame1;
                playFlag = 1;
                break;

            case 202:
            case 203:
                imageId = ImageIds.beamFrame1;
                playFlag = 1;
                break;

            case 204:
                imageId = ImageIds.beamFrame2;
                velX = 3500;
                effectType = 65;
                playFlag = 1;
                break;

            case 205:
            case 206:
            case 207:
                imageId = ImageIds.beamFrame2;
                effectType = 65;
                playFlag = 1;
                break;

            case 208:
            case 209:
            case 210:
            case 211:
                imageId = ImageIds.beamFrame2;
                playFlag = 1;
                actionDone = true;
                break;

            case 212:
                imageId = ImageIds.beamFrame2;
                actionDone = true;
                playFlag = 1;
                actionCode = 0;
                break;

            // Counts only with a unit. state3 31 or 38 cancels the burst into 201, turning to face
            // left or right; otherwise the unit rises at -1500. With no unit neither check runs.
            case 251:
                if (unit != null) {
                    GameSave.incPlayCounterCount();
                }
                imageId = ImageIds.burstFrame1;
                playFlag = 1;
                if (unit != null) {
                    if (BattleScene.state3[slot] == 31) {
                        velX = 0;
                        velY = 0;
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    if (BattleScene.state3[slot] == 38) {
                        velX = 0;
                        velY = 0;
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    velY = -1500;
                }
                break;

            case 252:
                imageId = ImageIds.burstFrame1;
                playFlag = 1;
                if (unit != null) {
                    if (BattleScene.state3[slot] == 31) {
                        velX = 0;
                        velY = 0;
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    if (BattleScene.state3[slot] == 38) {
                        velX = 0;
                        velY = 0;
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                }
                break;

            case 253:
            case 254:
                imageId = ImageIds.burstFrame2;
                playFlag = 1;
                if (unit != null) {
                    if (BattleScene.state3[slot] == 31) {
                        velX = 0;
                        velY = 0;
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    if (BattleScene.state3[slot] == 38) {
                        velX = 0;
                        velY = 0;
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                }
                break;

            case 255:
                // 255 adds animPattern 102 and then runs 256's body.
                animPattern = 102;
                // fall through
            case 256:
                imageId = ImageIds.burstFrame3;
                effectType = 109;
                velY = -100;
                playFlag = 1;
                if (unit != null) {
                    if (BattleScene.state3[slot] == 31) {
                        velX = 0;
                        velY = 0;
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[slot] == 38) {
                        velX = 0;
                        velY = 0;
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                    } else {
                        velY = -1500;
                    }
                }
                break;

            case 257:
            case 258:
            case 259:
                imageId = ImageIds.burstFrame3;
                effectType = 109;
                velY = -100;
                playFlag = 1;
                if (unit != null) {
                    if (BattleScene.state3[slot] == 31) {
                        velX = 0;
                        velY = 0;
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    if (BattleScene.state3[slot] == 38) {
                        velX = 0;
                        velY = 0;
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 201;
                        BattleScene.clearCounters();
                        break;
                    }
                    velY = -1500;
                }
                break;

            case 260:
            case 261:
            case 262:
            case 263:
                imageId = ImageIds.burstFrame3;
                velY = -100;
                playFlag = 1;
                break;

            // The burst ends at 0 with actionDone; counters are cleared only with a unit.
            case 264:
                imageId = ImageIds.burstFrame3;
                actionDone = true;
                playFlag = 1;
                actionCode = 0;
                if (unit != null) {
                    BattleScene.clearCounters();
                }
                break;

            // The 280 burst has no state3 cancel and ends at 294.
            case 281:
                imageId = ImageIds.burstFrame1;
                velY = -1500;
                playFlag = 1;
                break;

            case 282:
                imageId = ImageIds.burstFrame1;
                playFlag = 1;
                break;

            case 283:
            case 284:
                imageId = ImageIds.burstFrame2;
                playFlag = 1;
                break;

            case 285:
                animPattern = 102;
                // fall through
            case 286:
                imageId = ImageIds.burstFrame3;
                effectType = 109;
                velY = -100;
                playFlag = 1;
                break;

            case 287:
            case 288:
            case 289:
                imageId = ImageIds.burstFrame3;
                effectType = 109;
                velY = -100;
                playFlag = 1;
                break;

            case 290:
                GameState.setFocus(unit);
                imageId = ImageIds.burstFrame3;
                velY = -100;
                playFlag = 1;
                break;

            case 291:
            case 292:
            case 293:
                imageId = ImageIds.burstFrame3;
                velY = -100;
                playFlag = 1;
                break;

            case 294:
                imageId = ImageIds.burstFrame3;
                actionDone = true;
                playFlag = 1;
                actionCode = 0;
                break;

            case 301:
                effectId = 2;
                animPattern = 32;
                playFlag = 1;
                imageId = ImageIds.idleFrame;
                break;

            case 302:
                animPattern = 32;
                imageId = ImageIds.idleFrame;
                playFlag = 1;
                break;

            case 303:
                animPattern = 32;
                imageId = ImageIds.standFrame;
                effectType = 8;
                playFlag = 1;
                break;

            case 304:
                animPattern = 32;
                imageId = ImageIds.floatFrame;
                offsetX = ScoreRules.getDebuff(GameState.weaponType[slot], GameState.playerAttack[slot]) - 3000;
                effectType = 8;
                playFlag = 1;
                break;

            case 305:
                animPattern = 32;
                imageId = ImageIds.floatFrame;
                offsetX = -2000;
                effectType = 8;
                playFlag = 1;
                break;

            // While curVelY is below -500 the frame repeats through 305, unless unitSide 1 or 3
            // turns the unit to face left or right and starts 400; otherwise it returns to phase 0
            // standing.
            case 306:
                imageId = ImageIds.floatFrame;
                if (curVelY < -500) {
                    animPattern = 32;
                    playFlag = 1;
                    actionCode = 305;
                    if (unitSide == 1) {
                        if (!flipX) {
                            flipped = true;
                        }
                        actionCode = 400;
                    }
                    if (unitSide == 3) {
                        if (flipX) {
                            flipped = true;
                        }
                        actionCode = 400;
                    }
                    actionDone = true;
                    break;
                }
                animPattern = 3;
                phase = 0;
                actionCode = 0;
                break;

            // 381 to 391 mirror stepAction's rising blade with their own images and speeds; 381
            // also queues 20 pending when a unit is present.
            case 381:
                imageId = ImageIds.crouchFrame1;
                velY = -300;
                if (unit != null) {
                    ActionExecutor.addPendingHp(slot, 20, false);
                }
                break;
            case 382:
                imageId = ImageIds.crouchFrame2;
                velY = -600;
                break;
            case 383:
                effectId = 26;
                imageId = ImageIds.crouchFrame3;
                velX = 800;
                velY = -1200;
                fxFlag = 1;
                break;
            case 384:
                imageId = ImageIds.crouchFrame3;
                velX = 1200;
                velY = -2400;
                fxFlag = 1;
                break;
            case 385:
                imageId = ImageIds.riseFrame1;
                velX = 1600;
                velY = -3200;
                effectType = 10;
                fxFlag = 1;
                break;
            case 386:
                imageId = ImageIds.riseFrame1;
                velX = 2000;
                velY = -2400;
                effectType = 10;
                fxFlag = 1;
                break;
            case 387:
                imageId = ImageIds.riseFrame2;
                velX = 2400;
                velY = -1600;
                effectType = 10;
                fxFlag = 1;
                break;
            case 388:
                imageId = ImageIds.riseFrame2;
                velX = 2800;
                velY = -1200;
                effectType = 10;
                fxFlag = 1;
                break;
            case 389:
                imageId = ImageIds.riseFrame2;
                velX = 3200;
                velY = -800;
                effectType = 10;
                fxFlag = 1;
                break;
            case 390:
                imageId = ImageIds.riseFrame3;
                velX = 3200;
                effectType = 10;
                fxFlag = 1;
                break;
            case 391:
                imageId = ImageIds.riseFrame4;
                velX = 3200;
                effectType = 10;
                fxFlag = 1;
                break;
            case 392:
                // Same air loop as stepAction's 392: 391 advances back to 392.
                if (altSprites) {
                    actionCode = 391;
                    imageId = ImageIds.riseFrame5;
                    effectType = 11;
                    fxFlag = 1;
                } else {
                    imageId = ImageIds.idleFrame;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        if ((flipX && unitSide == 1) ||
                            (!flipX && unitSide == 3)) {
                            actionCode = 400;
                            break;
                        }
                    }
                }
                break;
            case 393:
                imageId = ImageIds.idleFrame;
                escapeMode = true;
                break;

            case 394:
            case 395:
            case 396:
                imageId = ImageIds.idleFrame;
                break;

            case 397:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            // The blue dash costs 40 on its first frame; under 40, phase 0 means stepAction's 402
            // runs next frame instead of this table's.
            case 401:
                if (unit != null) {
                    GameSave.incPlayBlueDashCount();
                }
                effectId = 22;
                imageId = ImageIds.chargeFrame;
                velX = 1200;
                velY = -800;
                cancelable = true;
                if (unit != null) {
                    if (unit.gauge >= 40) {
                        consumeEnergy(unit, 40);
                    } else {
                        phase = 0;
                        animPattern = 3;
                    }
                }
                break;

            case 402:
            case 403:
            case 404:
                imageId = ImageIds.chargeFrame;
                velX = 3200;
                velY = 0;
                cancelable = true;
                if (unit != null) {
                    // Grounded frames spawn two sparks each frame.
                    if (!altSprites) {
                        GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkImage);
                        GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkImage);
                    }
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                }
                break;

            case 405:
            case 406:
                applyUnitEffect(unit, true, false, true);
                imageId = ImageIds.chargeFrame;
                if (unit != null) {
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                    // hitState 1, 2, 12, 20 and 21 count as a hit: the dash recoils through 420
                    // and phase 0, so stepAction's 421 runs next.
                    if (hitState != 1 && hitState != 2 && hitState != 21 && hitState != 20 && hitState != 12) {
                        // The matching side dashes at 8000 and drains 1 gauge a frame; hitState 10
                        // or 11 drains 5 more and jumps to 430, so 431 runs next. An empty gauge
                        // returns to phase 0, and 406 is set back to 404 to repeat 405.
                        if ((flipX && unitSide == 1) || (!flipX && unitSide == 3)) {
                            velX = 8000;
                            effectType = 108;
                            if (unit.gauge > 0) {
                                consumeEnergy(unit, 1);
                                if (hitState == 10 || hitState == 11) {
                                    consumeEnergy(unit, 5);
                                    actionCode = 430;
                                }
                                if (unit.gauge < 0) {
                                    unit.gauge = 0;
                                }
                            } else {
                                phase = 0;
                                animPattern = 3;
                            }
                            if (actionCode == 406) {
                                actionCode = 404;
                            } else {
                                animPattern = 32;
                                patternB = 4;
                            }
                            if (!altSprites) {
                                GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkImage);
                                GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkImage);
                            }
                            break;
                        }
                        // Otherwise state3 34 or 25 by facing starts the 380 shield rise, 40 or 42
                        // opens the menu at 2002, and anything else returns through 407.
                        if ((flipX && BattleScene.state3[slot] == 34)
                                || (!flipX && BattleScene.state3[slot] == 25)) {
                            actionCode = 380;
                            playFlag = 1;
                            BattleScene.clearCounters();
                            break;
                        }
                        if ((flipX && BattleScene.state3[slot] == 40)
                                || (!flipX && BattleScene.state3[slot] == 42)) {
                            actionCode = 2002;
                            playFlag = 1;
                            BattleScene.clearCounters();
                            break;
                        }
                        velX = 2000;
                        actionCode = 406;
                        break;
                    }
                    effectId = 35;
                    velX = -1200;
                    velY = -1200;
                    actionCode = 420;
                    effectType = 108;
                    phase = 0;
                    animPattern = 3;
                }
                break;

            case 407:
                imageId = ImageIds.chargeFrame;
                velX = 1600;
                interruptible = true;
                phase = 0;
                animPattern = 3;
                if (altSprites) {
                    velY = -1200;
                }
                break;

            // As stepAction's 408 with its own images; with no unit this case changes nothing.
            case 408:
                if (unit != null) {
                    if (altSprites) {
                        imageId = ImageIds.fallFrame;
                        actionCode = 407;
                        break;
                    }
                    if (speedX <= 100 && speedX >= -100) {
                        imageId = ImageIds.skidFrame;
                        actionCode = 0;
                        break;
                    }
                    imageId = ImageIds.idleFrame;
                    actionCode = 407;
                    interruptible = true;
                }
                break;

            // Grounded opens the menu at 2002, so 2003 runs next; airborne repeats through 420.
            case 421:
                imageId = ImageIds.fallFrame;
                if (unit != null) {
                    if (!altSprites) {
                        actionCode = 2002;
                        break;
                    }
                    actionCode = 420;
                }
                break;

            // The 430 variant of the dash at 1000, entered from 405 or 406 on hitState 10 or 11;
            // 432 loops back through 404, and a hit recoils through 420 at -2000 without leaving
            // phase 1.
            case 431:
            case 432:
                applyUnitEffect(unit, true, false, true);
                imageId = ImageIds.chargeFrame;
                if (unit != null) {
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                    if (hitState != 1 && hitState != 2 && hitState != 21 && hitState != 20 && hitState != 12) {
                        if ((flipX && unitSide == 1) || (!flipX && unitSide == 3)) {
                            velX = 1000;
                            effectType = 108;
                            if (unit.gauge > 0) {
                                consumeEnergy(unit, 1);
                                if (hitState == 10 || hitState == 11) {
                                    consumeEnergy(unit, 5);
                                }
                                if (unit.gauge < 0) {
                                    unit.gauge = 0;
                                }
                            } else {
                                phase = 0;
                                animPattern = 3;
                            }
                            if (actionCode == 432) {
                                actionCode = 404;
                            } else {
                                animPattern = 32;
                                patternB = 4;
                            }
                            if (!altSprites) {
                                GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkImage);
                                GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkImage);
                            }
                            break;
                        }
                        if ((flipX && BattleScene.state3[slot] == 34)
                                || (!flipX && BattleScene.state3[slot] == 25)) {
                            actionCode = 380;
                            playFlag = 1;
                            BattleScene.clearCounters();
                            break;
                        }
                        if ((flipX && BattleScene.state3[slot] == 40)
                                || (!flipX && BattleScene.state3[slot] == 42)) {
                            actionCode = 2002;
                            playFlag = 1;
                            BattleScene.clearCounters();
                            break;
                        }
                        velX = 2000;
                        actionCode = 406;
                        break;
                    }
                    velX = -1200;
                    velY = -2000;
                    actionCode = 420;
                    effectType = 108;
                }
                break;

            case 601:
                animPattern = 32;
                velY = -3000;
                imageId = ImageIds.floatFrame;
                playFlag = 1;
                break;

            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
                animPattern = 32;
                imageId = ImageIds.floatFrame;
                playFlag = 1;
                break;

            case 607:
                animPattern = 32;
                imageId = ImageIds.floatFrame;
                playFlag = 1;
                // 607 clears frameCounter. 608 falls at the eight bonus plus 9000, and while
                // airborne under 60 counts it returns to 607 so 608 repeats; at 60, or on landing,
                // it shows the impact.
                frameCounter = 0;
                break;

            case 608:
                velY = ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) + 9000;
                frameCounter++;
                if (altSprites && frameCounter < 60) {
                    animPattern = 32;
                    imageId = ImageIds.fallFrame;
                    effectType = 110;
                    actionCode = 607;
                    playFlag = 1;
                } else {
                    effectType = 107;
                    imageId = ImageIds.idleFrame;
                    if (unit != null) {
                        GameState.shakeScreen(6, 10);
                    }
                }
                break;

            case 609:
                playFlag = 1;
                effectType = 107;
                imageId = ImageIds.idleFrame;
                break;

            case 610:
            case 611:
            case 612:
            case 613:
                // 610 to 613 return to 0 when the eight bonus is positive but still fall through
                // to set actionDone; 614 to 616 set actionDone and 617 stands.
                if (ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) > 0) {
                    actionCode = 0;
                }
                // fall through
            case 614:
            case 615:
            case 616:
                imageId = ImageIds.idleFrame;
                actionDone = true;
                break;

            case 617:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            // The blue slide counts with a unit, queues 10 pending and costs 40; under 40 it drops
            // to phase 0 so stepAction's 702 follows.
            case 701:
                if (unit != null) {
                    GameSave.incPlayBlueSlidingCount();
                }
                ActionExecutor.addPendingHp(slot, 10, false);
                animPattern = 32;
                imageId = ImageIds.thrustFrame1;
                playFlag = 1;
                interruptible = true;
                velX = 2500;
                if (unit != null) {
                    if (unit.gauge >= 40) {
                        consumeEnergy(unit, 40);
                    } else {
                        phase = 0;
                        animPattern = 3;
                    }
                }
                break;

            case 702:
                animPattern = 32;
                imageId = ImageIds.thrustFrame2;
                playFlag = 1;
                velX = 3000;
                interruptible = true;
                break;

            case 703:
                animPattern = 32;
                imageId = ImageIds.slashFrame;
                playFlag = 1;
                velX = 3500;
                effectType = 111;
                interruptible = true;
                break;

            case 704:
            case 706:
            case 708:
            case 710:
                animPattern = 32;
                imageId = ImageIds.slashFrame;
                velX = 3500;
                interruptible = true;
                fxFlag = 1;
                break;

            case 705:
            case 707:
            case 709:
                animPattern = 32;
                imageId = ImageIds.slashFrame;
                velX = 3500;
                effectType = 111;
                interruptible = true;
                fxFlag = 1;
                break;

            case 711:
                imageId = ImageIds.slashFrame;
                interruptible = true;
                fxFlag = 1;
                break;

            // The slide ends with escapeMode and code 5, so this table's 6 to 10 tail follows.
            case 712:
                imageId = ImageIds.recoverFrame;
                escapeMode = true;
                interruptible = true;
                actionCode = 5;
                break;

            case 802:
                animPattern = 14;
                imageId = ImageIds.lungeFrame1;
                jumpFlag = 1;
                interruptible = true;
                break;

            case 803:
                animPattern = 26;
                imageId = ImageIds.lungeFrame1;
                interruptible = true;
                break;

            case 804:
                imageId = ImageIds.lungeFrame1;
                interruptible = true;
                break;

            case 805:
            case 806:
            case 807:
                imageId = ImageIds.strikeFrame2;
                velX = 4000;
                interruptible = true;
                break;

            case 808:
            case 809:
            case 810:
                imageId = ImageIds.lungeFrame2;
                effectType = 5;
                interruptible = true;
                break;

            case 811:
            case 812:
            case 813:
            case 814:
            case 815:
                imageId = ImageIds.lungeFrame2;
                interruptible = true;
                break;

            case 816:
                imageId = ImageIds.lungeFrame2;
                escapeMode = true;
                break;

            case 817:
            case 818:
                imageId = ImageIds.lungeFrame2;
                break;

            case 819:
            case 820:
                imageId = ImageIds.idleFrame;
                break;

            case 821:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            // 901 returns to phase 0 standing at once.
            case 901:
                animPattern = 3;
                imageId = ImageIds.floatFrame;
                phase = 0;
                actionCode = 0;
                break;

            // The menu frames: 2001 and 2002 freeze the unit with the air or ground menu image.
            case 2001:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame1;
                } else {
                    imageId = ImageIds.groundSkillFrame1;
                }
                animPattern = 14;
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2002:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame1;
                } else {
                    imageId = ImageIds.groundSkillFrame1;
                }
                animPattern = 26;
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2003:
                animPattern = 76;
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame1;
                } else {
                    imageId = ImageIds.groundSkillFrame1;
                }
                // With a unit, 2003 marks this slot pressed and spawns sprite 36 at the unit's x
                // minus 200 and its y minus half its height and 200.
                if (unit != null) {
                    BattleScene.markPressed(slot);
                    GameState.spawnSprite(36, unit.posX - 200, unit.posY - unit.height / 2 - 200, unit);
                }
                // In a trial the unit is turned by the same facing rule as stepAction's standing
                // frame.
                if (GameSave.isTrialActive() && unit != null) {
                    if (GameState.player1.posX < GameState.player2.posX) {
                        if (unit.facingLeft) {
                            flipped = true;
                        }
                    } else if (!unit.facingLeft) {
                        flipped = true;
                    }
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2004:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame2;
                } else {
                    imageId = ImageIds.groundSkillFrame2;
                }
                // From 2004 on, a timer of 0 sets actionSelected, which decideUnitAction turns
                // into the chosen action in the same frame.
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2005:
            case 2006:
            case 2007:
            case 2008:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame3;
                } else {
                    imageId = ImageIds.groundSkillFrame3;
                }
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2009:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame3;
                } else {
                    imageId = ImageIds.groundSkillFrame4;
                }
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2010:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame4;
                } else {
                    imageId = ImageIds.groundSkillFrame5;
                }
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2011:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame5;
                } else {
                    imageId = ImageIds.groundSkillFrame5;
                }
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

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
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame6;
                } else {
                    imageId = ImageIds.groundSkillFrame6;
                }
                if (BattleScene.timer[slot] == 0) {
                    actionSelected = true;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                // During a trial 2012 to 2042 hold without playFlag.
                if (!GameSave.isTrialActive()) {
                    playFlag = 1;
                }
                break;

            case 2043:
                if (altSprites) {
                    imageId = ImageIds.airSkillFrame6;
                } else {
                    imageId = ImageIds.groundSkillFrame6;
                }
                velX = 0;
                velY = 0;
                cancelable = true;
                actionCode = 0;
                // While the timer runs, 2043 sets 2042, which advances back to 2043, so the menu
                // holds here; at 0 it selects. Example: a timer of 3 keeps looping until it
                // reaches 0.
                if (BattleScene.timer[slot] > 0) {
                    actionCode = 2042;
                    break;
                }
                actionSelected = true;
                break;

            // Airborne starts the 2150 string, so 2152 runs next with a small lift; grounded kicks
            // forward at 2400.
            case 2101: {
                if (altSprites) {
                    imageId = ImageIds.shotFrame1;
                    actionCode = 2151;
                    velY = -500;
                } else {
                    imageId = ImageIds.kickFrame1;
                    velX = 2400;
                }
                fxFlag = 1;
                break;
            }

            case 2102:
            case 2103:
                imageId = ImageIds.kickFrame1;
                fxFlag = 1;
                break;

            case 2104:
            case 2105:
            case 2106:
                imageId = ImageIds.kickFrame2;
                effectType = 112;
                fxFlag = 1;
                break;

            case 2107:
                imageId = ImageIds.kickFrame2;
                velX = 1200;
                fxFlag = 1;
                break;

            case 2108:
                imageId = ImageIds.shotFrame1;
                fxFlag = 1;
                break;

            case 2109:
                imageId = ImageIds.shotFrame2;
                fxFlag = 1;
                break;

            case 2110:
                imageId = ImageIds.shotFrame3;
                fxFlag = 1;
                break;

            case 2111:
                animPattern = 5;
                patternB = 5;
                imageId = ImageIds.shotFrame4;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                fxFlag = 1;
                break;

            case 2112:
            case 2113:
            case 2114:
            case 2115:
            case 2116:
                imageId = ImageIds.shotFrame4;
                break;

            case 2117:
                imageId = ImageIds.shotFrame5;
                break;

            case 2118:
            case 2119:
                animPattern = 5;
                patternB = 5;
                imageId = ImageIds.shotFrame6;
                break;

            case 2120:
                imageId = ImageIds.shotFrame5;
                break;

            case 2121:
            case 2122:
                animPattern = 5;
                patternB = 5;
                imageId = ImageIds.shotFrame7;
                break;

            case 2123:
                imageId = ImageIds.shotFrame5;
                break;

            case 2124:
            case 2125:
                animPattern = 5;
                patternB = 5;
                imageId = ImageIds.shotFrame6;
                break;

            case 2126:
                imageId = ImageIds.shotFrame5;
                break;

            case 2127:
            case 2128:
                animPattern = 5;
                patternB = 5;
                imageId = ImageIds.shotFrame7;
                break;

            case 2129:
                imageId = ImageIds.shotFrame7;
                break;

            case 2130:
                if (unit != null) {
                    // queueEvent can send the combo back to 2116 once, replaying 2117 to 2130
                    // before 2131 stands.
                    queueEvent(unit, 2100, 2116);
                }
                imageId = ImageIds.shotFrame7;
                break;

            case 2131:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 2152:
                imageId = ImageIds.shotFrame1;
                velY = -1200;
                fxFlag = 1;
                break;

            case 2153:
            case 2154:
            case 2155:
            case 2156:
                imageId = ImageIds.shotFrame1;
                fxFlag = 1;
                break;

            case 2157:
                imageId = ImageIds.shotFrame2;
                fxFlag = 1;
                break;

            case 2158:
            case 2159:
            case 2160:
            case 2161:
            case 2162:
            case 2163:
                // On the ground the air string hands over to 2122, so 2123 onward runs.
                if (altSprites) {
                    animPattern = 5;
                    patternB = 5;
                    patternC = 5;
                    imageId = ImageIds.shotFrame3;
                } else {
                    actionCode = 2122;
                }
                break;

            case 2165:
                actionDone = true;
                imageId = ImageIds.shotFrame3;
                break;

            case 2166: {
                imageId = ImageIds.shotFrame3;
                // The replay point depends on altSprites: 2155 in the air, 2116 on the ground.
                if (unit != null) {
                    if (altSprites) {
                        queueEvent(unit, 2100, 2155);
                    } else {
                        queueEvent(unit, 2100, 2116);
                    }
                }
                break;
            }

            case 2167:
                imageId = ImageIds.shotFrame3;
                actionCode = 0;
                break;

            case 2201:
                // Airborne jumps to the 2250 dive; grounded starts the sweep.
                jumpFlag = 1;
                fxFlag = 1;
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 2250;
                    velY = -500;
                } else {
                    imageId = ImageIds.slideFrame1;
                    interruptible = true;
                }
                break;

            case 2202:
                effectId = 26;
                imageId = ImageIds.slideFrame1;
                velX = 2500;
                interruptible = true;
                break;

            case 2203:
            case 2204:
            case 2205:
            case 2206:
                imageId = ImageIds.sweepFrame1;
                velX = 2500;
                interruptible = true;
                fxFlag = 1;
                break;

            case 2207:
                imageId = ImageIds.sweepFrame1;
                velX = 2500;
                interruptible = true;
                fxFlag = 1;
                break;

            case 2208:
                effectId = 18;
                imageId = ImageIds.sweepFrame2;
                animPattern = 6;
                velX = 3000;
                interruptible = true;
                fxFlag = 1;
                break;

            case 2209:
                imageId = ImageIds.sweepFrame2;
                velX = 2500;
                interruptible = true;
                effectType = 61;
                fxFlag = 1;
                break;

            case 2210:
                imageId = ImageIds.sweepFrame2;
                velX = 1500;
                interruptible = true;
                effectType = 61;
                break;

            case 2211:
            case 2212:
            case 2213:
                velX = 0;
                imageId = ImageIds.sweepFrame3;
                interruptible = true;
                break;

            case 2214:
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                velX = 3000;
                break;

            case 2215:
            case 2216:
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                break;

            case 2217:
                interruptible = true;
                imageId = ImageIds.punchFrame2;
                break;

            case 2218:
                interruptible = true;
                imageId = ImageIds.punchFrame3;
                break;

            case 2219:
                effectId = 23;
                imageId = ImageIds.punchFrame5;
                animPattern = 28;
                effectType = 62;
                actionDone = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 2220:
                imageId = ImageIds.punchFrame5;
                effectType = 62;
                actionDone = true;
                break;

            case 2221:
                imageId = ImageIds.punchFrame5;
                animPattern = 28;
                effectType = 62;
                actionDone = true;
                break;

            case 2222:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                escapeMode = true;
                break;

            case 2223:
            case 2224:
            case 2225:
            case 2226:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                break;

            case 2227:
                imageId = ImageIds.punchFrame2;
                interruptible = true;
                actionCode = 0;
                break;

            // In the air 2250 advances back to 2251, so the dive falls at 9000 until landing, then
            // strikes and shakes.
            case 2251:
                velY = 9000;
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 2250;
                } else {
                    playFlag = 1;
                    effectType = 9;
                    imageId = ImageIds.idleFrame;
                    if (unit != null) {
                        GameState.shakeScreen(6, 5);
                    }
                }
                break;

            case 2252:
                playFlag = 1;
                effectType = 9;
                imageId = ImageIds.idleFrame;
                break;

            case 2253:
            case 2254:
            case 2255:
            case 2256:
                imageId = ImageIds.idleFrame;
                break;

            // After the dive lands, 2257 loops to 2201, so 2202's sweep follows.
            case 2257:
                imageId = ImageIds.idleFrame;
                actionCode = 2201;
                break;

            case 2301:
                imageId = ImageIds.swingFrame1;
                jumpFlag = 1;
                // Airborne hands over to the 2350 string, so 2352 runs next.
                if (altSprites) {
                    actionCode = 2351;
                    velX = 500;
                    velY = 0;
                } else {
                    velX = 1500;
                    velY = 0;
                    interruptible = true;
                }
                break;

            case 2302:
                imageId = ImageIds.swingFrame1;
                velX = 1500;
                velY = 0;
                interruptible = true;
                break;

            case 2303:
            case 2304:
                imageId = ImageIds.swingFrame1;
                velX = 2000;
                velY = 0;
                interruptible = true;
                break;

            case 2305:
            case 2306:
                imageId = ImageIds.swingFrame2;
                velY = 0;
                interruptible = true;
                break;

            case 2307:
                effectId = 25;
                imageId = ImageIds.swingFrame3;
                animPattern = 8;
                velY = 0;
                interruptible = true;
                break;

            case 2308:
                imageId = ImageIds.swingFrame3;
                velY = 0;
                effectType = 101;
                interruptible = true;
                break;

            case 2309:
            case 2310:
                imageId = ImageIds.swingFrame4;
                effectType = 101;
                interruptible = true;
                break;

            case 2311:
            case 2312:
                imageId = ImageIds.swingFrame5;
                effectType = 101;
                velX = 1000;
                interruptible = true;
                break;

            case 2313:
            case 2314:
                imageId = ImageIds.swingFrame1;
                interruptible = true;
                break;

            case 2315:
                imageId = ImageIds.swingFrame2;
                interruptible = true;
                break;

            case 2316:
                effectId = 25;
                imageId = ImageIds.swingFrame2;
                interruptible = true;
                break;

            case 2317:
                imageId = ImageIds.swingFrame3;
                animPattern = 8;
                break;

            case 2318:
                imageId = ImageIds.swingFrame3;
                effectType = 63;
                break;

            case 2319:
            case 2320:
                effectType = 63;
                imageId = ImageIds.swingFrame4;
                break;

            case 2321:
            case 2322:
                imageId = ImageIds.swingFrame5;
                break;

            case 2323:
                escapeMode = true;
                imageId = ImageIds.idleFrame;
                break;

            case 2324:
            case 2325:
            case 2326:
            case 2327:
            case 2328:
                imageId = ImageIds.idleFrame;
                break;

            case 2329:
                imageId = ImageIds.idleFrame;
                actionDone = true;
                break;

            case 2330:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 2352:
                imageId = ImageIds.standFrame;
                velY = -1000;
                break;
            case 2353:
                imageId = ImageIds.smashFrame1;
                break;

            case 2354:
                imageId = ImageIds.smashFrame1;
                break;

            case 2355:
                imageId = ImageIds.smashFrame1;
                break;

            case 2356:
                imageId = ImageIds.smashFrame1;
                break;

            case 2357:
                imageId = ImageIds.smashFrame1;
                break;

            case 2358:
                imageId = ImageIds.smashFrame1;
                break;

            case 2359:
                imageId = ImageIds.smashFrame1;
                velY = -2000;
                break;

            case 2360:
                imageId = ImageIds.smashFrame1;
                velY = 0;
                break;
            case 2361:
                effectId = 25;
                imageId = ImageIds.smashFrame2;
                velY = 0;
                break;

            case 2362:
                imageId = ImageIds.smashFrame3;
                animPattern = 9;
                velY = 0;
                break;

            case 2363:
                imageId = ImageIds.smashFrame4;
                effectType = 102;
                velY = 0;
                break;

            case 2364:
            case 2365:
            case 2366:
                imageId = ImageIds.smashFrame4;
                velY = 0;
                break;

            case 2367:
            case 2368:
            case 2369:
                imageId = ImageIds.smashFrame1;
                velY = 0;
                break;

            case 2370:
                effectId = 25;
                imageId = ImageIds.smashFrame2;
                velY = 0;
                break;

            case 2371:
                imageId = ImageIds.smashFrame3;
                animPattern = 9;
                velY = 0;
                break;

            case 2372:
                imageId = ImageIds.smashFrame4;
                effectType = 102;
                velY = 0;
                break;

            case 2373:
            case 2374:
                imageId = ImageIds.smashFrame4;
                velY = 0;
                break;

            case 2375:
            case 2376:
            case 2377:
                imageId = ImageIds.smashFrame4;
                break;

            case 2378:
                escapeMode = true;
                imageId = ImageIds.smashFrame4;
                break;

            case 2379:
                // In the air 2376 advances through 2377 and 2378 to 2379 again, a three-frame loop
                // at offsetX -60 that sets escapeMode on each 2378.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    offsetX = -60;
                    actionCode = 2376;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 2380:
            case 2381:
                imageId = ImageIds.idleFrame;
                break;

            case 2382:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 2401:
                imageId = ImageIds.smashFrame1;
                break;

            case 2402:
                imageId = ImageIds.smashFrame1;
                break;

            case 2403:
                imageId = ImageIds.smashFrame1;
                break;

            case 2404:
                imageId = ImageIds.smashFrame1;
                break;
            case 2405:
                imageId = ImageIds.smashFrame1;
                velY = -1000;
                break;

            case 2406:
                imageId = ImageIds.smashFrame1;
                velY = 0;
                break;

            case 2407:
                effectId = 25;
                imageId = ImageIds.smashFrame2;
                velY = 0;
                break;

            case 2408:
                imageId = ImageIds.smashFrame3;
                animPattern = 9;
                velY = 0;
                break;

            case 2409:
                imageId = ImageIds.smashFrame4;
                effectType = 64;
                velY = 0;
                break;

            case 2410:
            case 2411:
            case 2412:
            case 2413:
            case 2414:
            case 2415:
                imageId = ImageIds.smashFrame4;
                velY = 0;
                break;

            case 2416:
                imageId = ImageIds.smashFrame4;
                velY = 0;
                break;

            case 2417:
                // In the air 2416 advances back to 2417, holding this frame with offsetX the eight
                // bonus minus 120.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) - 120;
                    actionCode = 2416;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 2418:
            case 2419:
                // 2418 and 2419 return to 0 when the eight bonus is positive.
                if (ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) > 0) {
                    actionCode = 0;
                }
                // fall through
            case 2420:
            case 2421:
            case 2422:
                imageId = ImageIds.idleFrame;
                break;

            // The string ends in code 5, so this table's 6 to 10 tail follows.
            case 2425:
                imageId = ImageIds.idleFrame;
                actionCode = 5;
                break;

            case 2501:
                imageId = ImageIds.punchFrame1;
                playFlag = 1;
                velX = 800;
                velY = 0;
                cancelable = true;
                break;

            case 2502:
            case 2503:
            case 2504:
                imageId = ImageIds.punchFrame1;
                playFlag = 1;
                velY = 0;
                cancelable = true;
                break;

            case 2505:
                imageId = ImageIds.punchFrame2;
                playFlag = 1;
                velY = 0;
                cancelable = true;
                break;

            case 2506:
                imageId = ImageIds.punchFrame3;
                velX = 600;
                velY = 0;
                effectType = 66;
                playFlag = 1;
                break;

            case 2507:
                effectId = 24;
                imageId = ImageIds.punchFrame4;
                animPattern = 27;
                velX = 1200;
                velY = -3000;
                effectType = 67;
                playFlag = 1;
                break;

            case 2508:
            case 2509:
            case 2510:
            case 2511:
            case 2512:
            case 2513:
                imageId = ImageIds.punchFrame4;
                animPattern = 27;
                velY = -3000;
                effectType = 67;
                playFlag = 1;
                break;

            case 2514:
                imageId = ImageIds.standFrame;
                velY = -2000;
                break;

            case 2515:
                imageId = ImageIds.smashFrame1;
                break;

            case 2516:
                imageId = ImageIds.smashFrame1;
                // Ends by jumping to 2400, so the 2401 follow-up runs next; getActionSequence
                // scans that range as the row's column 3.
                actionCode = 2400;
                break;

            case 2601:
                imageId = ImageIds.shotFrame1;
                if (altSprites) velY = -1500;
                break;

            case 2602:
            case 2603:
            case 2604:
                imageId = ImageIds.shotFrame1;
                break;

            case 2605:
                imageId = ImageIds.shotFrame2;
                velX = 1200;
                break;

            case 2606:
                imageId = ImageIds.shotFrame3;
                break;

            case 2607:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2608:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2609:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2610:
                imageId = ImageIds.cannonFrame2;
                break;

            case 2611:
            case 2612:
            case 2613:
                imageId = ImageIds.cannonFrame1;
                break;

            case 2614:
                imageId = ImageIds.cannonFrame2;
                velX = 1200;
                break;

            case 2615:
                imageId = ImageIds.swingFrame2;
                break;

            case 2616:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.cannonFrame3;
                break;

            case 2617:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.cannonFrame3;
                break;

            case 2618:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.cannonFrame3;
                break;

            case 2619:
            case 2620:
                imageId = ImageIds.cannonFrame3;
                break;

            case 2621:
            case 2622:
            case 2623:
                imageId = ImageIds.shotFrame1;
                break;

            case 2624:
                imageId = ImageIds.shotFrame2;
                velX = 1200;
                break;

            case 2625:
                imageId = ImageIds.shotFrame3;
                break;

            case 2626:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2627:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2628:
                animPattern = 29;
                patternB = 5;
                patternC = 30;
                imageId = ImageIds.shotFrame4;
                break;

            case 2629:
                imageId = ImageIds.shotFrame4;
                if (unit != null) {
                    // queueEvent replays once from 2602.
                    queueEvent(unit, 2600, 2601);
                }
                break;

            case 2630:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 2701:
                imageId = ImageIds.standFrame;
                // Airborne hands over to the 5100 string (5101 next), row 5's second scan range.
                if (altSprites) {
                    velX = 1600;
                    velY = 0;
                    actionCode = 5100;
                } else {
                    velX = 1600;
                    velY = 0;
                    cancelable = true;
                    jumpFlag = 3;
                    playFlag = 1;
                }
                break;

            case 2702:
            case 2703:
                imageId = ImageIds.kickFrame1;
                velY = 0;
                playFlag = 1;
                break;

            case 2704:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.kickFrame2;
                velX = 2400;
                velY = -3200;
                effectType = 69;
                playFlag = 1;
                break;

            case 2705:
                imageId = ImageIds.kickFrame2;
                velX = 2400;
                velY = -3200;
                playFlag = 1;
                break;

            case 2706:
                imageId = ImageIds.twirlFrame2;
                velX = 2400;
                velY = -3200;
                effectType = 70;
                playFlag = 1;
                break;

            case 2707:
                imageId = ImageIds.twirlFrame3;
                velX = 2400;
                velY = -3200;
                effectType = 70;
                fxFlag = 1;
                break;

            case 2708:
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.twirlFrame4;
                velX = 2400;
                velY = -3200;
                effectType = 70;
                fxFlag = 1;
                break;

            case 2709:
                imageId = ImageIds.twirlFrame1;
                velX = 2400;
                velY = -2800;
                effectType = 70;
                fxFlag = 1;
                break;

            case 2710:
                imageId = ImageIds.twirlFrame2;
                velX = 2400;
                velY = -2400;
                effectType = 70;
                break;

            case 2711:
                imageId = ImageIds.twirlFrame3;
                velX = 2400;
                velY = -2000;
                effectType = 70;
                break;

            case 2712:
                imageId = ImageIds.twirlFrame4;
                velX = 2000;
                velY = -1600;
                effectType = 70;
                break;

            case 2713:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.twirlFrame1;
                velX = 1600;
                velY = -1200;
                effectType = 70;
                break;

            case 2714:
                imageId = ImageIds.twirlFrame2;
                velX = 800;
                velY = -800;
                effectType = 70;
                break;

            case 2715:
                imageId = ImageIds.twirlFrame3;
                velX = 400;
                velY = -400;
                effectType = 70;
                break;

            case 2716:
                imageId = ImageIds.twirlFrame4;
                velX = 0;
                velY = 0;
                effectType = 70;
                break;

            case 2717:
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.twirlFrame1;
                velX = 0;
                velY = 0;
                effectType = 70;
                break;

            case 2718:
                imageId = ImageIds.twirlFrame2;
                velX = 0;
                velY = 0;
                break;

            case 2719:
                imageId = ImageIds.twirlFrame3;
                velX = 0;
                velY = 0;
                break;

            case 2720:
                imageId = ImageIds.twirlFrame4;
                velX = 0;
                velY = 0;
                break;

            case 2721:
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) - 120;
                    actionCode = 2720;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 2722:
            case 2723:
                if (ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) > 0) {
                    actionCode = 0;
                }
                // fall through
            case 2724:
            case 2725:
            case 2726:
                imageId = ImageIds.idleFrame;
                break;

            case 2729:
                imageId = ImageIds.idleFrame;
                actionCode = 5;
                break;

            case 2801:
            case 2802:
                imageId = ImageIds.shotFrame1;
                velX = 0;
                velY = 0;
                cancelable = true;
                playFlag = 1;
                break;

            case 2803:
                imageId = ImageIds.shotFrame2;
                velY = 0;
                velX = 1600;
                cancelable = true;
                playFlag = 1;
                break;

            case 2804:
                effectId = 26;
                animPattern = 32;
                imageId = ImageIds.shotFrame3;
                velY = 0;
                velX = 2800;
                cancelable = true;
                effectType = 71;
                playFlag = 1;
                break;

            case 2805:
            case 2806:
            case 2807:
            case 2808:
            case 2809:
            case 2810:
                animPattern = 32;
                // patternB 33 is set on even codes only: 2806, 2808 and 2810.
                if (actionCode % 2 == 0) {
                    patternB = 33;
                }
                imageId = ImageIds.shotFrame9;
                velX = 3600;
                velY = 0;
                cancelable = true;
                effectType = 72;
                fxFlag = 1;
                break;

            case 2811:
                imageId = ImageIds.shotFrame9;
                velX = 3600;
                velY = 0;
                cancelable = true;
                effectType = 72;
                jumpFlag = 1;
                break;

            case 2812:
            case 2813:
                imageId = ImageIds.shotFrame9;
                cancelable = true;
                velX = 2800;
                velY = 0;
                break;

            case 2814:
                imageId = ImageIds.shotFrame9;
                cancelable = true;
                velX = 2000;
                velY = 0;
                break;

            case 2815:
                imageId = ImageIds.swingFrame1;
                cancelable = true;
                velX = 1200;
                velY = 0;
                // Without a combo the dash stands at 2815.
                if (comboCount == 0) {
                    actionCode = 0;
                }
                break;

            case 2816:
            case 2817:
                imageId = ImageIds.flipFrame1;
                cancelable = true;
                velX = 800;
                velY = 0;
                break;

            case 2818:
                effectId = 25;
                imageId = ImageIds.flipFrame2;
                velY = -2600;
                effectType = 74;
                break;

            case 2819:
                animPattern = 44;
                imageId = ImageIds.flipFrame3;
                effectType = 74;
                break;

            case 2820:
                imageId = ImageIds.flipFrame3;
                effectType = 74;
                break;

            case 2821:
                imageId = ImageIds.flipFrame4;
                break;

            case 2822:
                imageId = ImageIds.flipFrame5;
                break;

            case 2823:
                imageId = ImageIds.flipFrame6;
                escapeMode = true;
                break;

            case 2824:
                // In the air 2823 advances back to 2824, so only 2824 repeats.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 2823;
                } else {
                    imageId = ImageIds.idleFrame;
                    actionCode = 5;
                }
                break;

            case 2901:
                playFlag = 1;
                velX = 1500;
                if (altSprites) {
                    velY = -2000;
                    imageId = ImageIds.blastFrame1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                }
                break;

            case 2902:
                playFlag = 1;
                if (altSprites) {
                    imageId = ImageIds.blastFrame1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                }
                break;

            case 2903:
                playFlag = 1;
                animPattern = 102;
                effectType = 114;
                if (altSprites) {
                    imageId = ImageIds.blastFrame1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                }
                break;

            case 2904:
            case 2905:
            case 2906:
                if (altSprites) {
                    imageId = ImageIds.blastFrame1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                }
                break;

            case 2907:
                animPattern = 39;
                patternB = 40;
                patternC = 41;
                patternD = 34;
                patternE = 36;
                patternF = 37;
                patternG = 38;
                patternH = 35;
                imageId = ImageIds.cannonFrame2;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2908:
                imageId = ImageIds.cannonFrame3;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2909:
                imageId = ImageIds.cannonFrame3;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2910:
                imageId = ImageIds.standFrame;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2911:
                imageId = ImageIds.cannonFrame4;
                animPattern = 39;
                patternB = 40;
                patternC = 41;
                patternD = 34;
                patternE = 36;
                patternF = 37;
                patternG = 38;
                patternH = 35;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2912:
                imageId = ImageIds.cannonFrame5;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2913:
            case 2914:
                imageId = ImageIds.cannonFrame6;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2915:
                imageId = ImageIds.cannonFrame6;
                animPattern = 39;
                patternB = 40;
                patternC = 41;
                patternD = 34;
                patternE = 36;
                patternF = 37;
                patternG = 38;
                patternH = 35;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2916:
                imageId = ImageIds.cannonFrame5;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2917:
            case 2918:
                imageId = ImageIds.cannonFrame6;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2919:
                imageId = ImageIds.cannonFrame6;
                animPattern = 39;
                patternB = 40;
                patternC = 41;
                patternD = 34;
                patternE = 36;
                patternF = 37;
                patternG = 38;
                patternH = 35;
                if (altSprites) {
                    velY = -100;
                }
                break;

            case 2920:
                imageId = ImageIds.cannonFrame6;
                if (unit != null) {
                    // queueEvent replays once from 2905.
                    queueEvent(unit, 2900, 2904);
                }
                break;

            case 2921:
                imageId = ImageIds.cannonFrame6;
                break;

            case 2922:
                imageId = ImageIds.cannonFrame6;
                actionCode = 0;
                break;

            case 3001:
                // Airborne hands over to the 3050 string, so 3051 runs next.
                if (altSprites) {
                    imageId = ImageIds.burstFrame1;
                    velY = -1000;
                    actionCode = 3050;
                } else {
                    imageId = ImageIds.idleFrame;
                    jumpFlag = 1;
                }
                break;
            case 3002:
            case 3003:
            case 3004:
            case 3005:
                imageId = ImageIds.strikeFrame1;
                break;

            case 3006:
            case 3007:
            case 3008:
                imageId = ImageIds.strikeFrame2;
                velX = 1800;
                break;

            case 3009:
                animPattern = 42;
                imageId = ImageIds.strikeFrame3;
                break;

            case 3010:
            case 3011:
                imageId = ImageIds.strikeFrame3;
                break;

            case 3012:
                imageId = ImageIds.punchFrame1;
                actionCode = 0;
                break;

            case 3051:
            case 3052:
            case 3053:
            case 3054:
                imageId = ImageIds.burstFrame1;
                velY = -200;
                break;

            case 3055:
                imageId = ImageIds.burstFrame2;
                velY = -200;
                break;

            case 3056:
                animPattern = 85;
                imageId = ImageIds.burstFrame3;
                velY = -1000;
                break;

            case 3057:
                imageId = ImageIds.burstFrame3;
                actionDone = true;
                break;

            case 3058:
                imageId = ImageIds.burstFrame3;
                break;

            case 3059:
                imageId = ImageIds.burstFrame3;
                actionCode = 0;
                break;

            case 3101:
                if (altSprites) {
                    imageId = ImageIds.flipFrame6;
                    velY = -1000;
                    actionCode = 3150;
                    playFlag = 1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                }
                break;

            case 3102:
            case 3103:
                imageId = ImageIds.cannonFrame1;
                break;

            case 3104:
                animPattern = 43;
                patternB = 43;
                patternC = 43;
                patternD = 43;
                imageId = ImageIds.cannonFrame2;
                break;

            case 3105:
                animPattern = 43;
                patternB = 43;
                patternC = 43;
                patternD = 43;
                imageId = ImageIds.swingFrame2;
                break;

            case 3106:
            case 3107:
                animPattern = 43;
                patternB = 43;
                patternC = 43;
                patternD = 43;
                imageId = ImageIds.cannonFrame3;
                break;

            case 3108:
                animPattern = 43;
                patternB = 43;
                patternC = 43;
                patternD = 43;
                imageId = ImageIds.cannonFrame3;
                break;

            case 3109:
                animPattern = 43;
                patternB = 43;
                patternC = 43;
                patternD = 43;
                imageId = ImageIds.standFrame;
                if (unit != null) {
                    // queueEvent sends the code to 3100, replaying the whole 3101 string once.
                    queueEvent(unit, 3100, 3100);
                }
                break;

            case 3110:
                imageId = ImageIds.standFrame;
                actionCode = 0;
                break;

            case 3151:
                imageId = ImageIds.flipFrame6;
                playFlag = 1;
                break;

            case 3152:
                imageId = ImageIds.sweepFrame1;
                playFlag = 1;
                break;

            case 3153:
                imageId = ImageIds.sweepFrame1;
                velY = -1500;
                velX = 3500;
                playFlag = 1;
                break;

            case 3154:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame1;
                fxFlag = 1;
                break;

            case 3155:
            case 3156:
            case 3157:
            case 3158:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame2;
                fxFlag = 1;
                break;

            case 3159:
                imageId = ImageIds.flipFrame6;
                if (unit != null) {
                    // queueEvent replays once from 3154.
                    queueEvent(unit, 3100, 3153);
                }
                break;

            case 3160:
                imageId = ImageIds.flipFrame6;
                fxFlag = 1;
                actionCode = 0;
                break;

            case 3201:
                imageId = ImageIds.punchFrame2;
                playFlag = 1;
                // Airborne skips to 3204, so 3205 runs next, with no vertical speed.
                if (altSprites) {
                    actionCode = 3204;
                    velY = 0;
                    cancelable = true;
                }
                break;

            case 3202:
            case 3203:
            case 3204:
                imageId = ImageIds.punchFrame1;
                playFlag = 1;
                break;

            case 3205:
            case 3206:
                imageId = ImageIds.flipFrame1;
                velX = 1600;
                playFlag = 1;
                break;

            case 3207:
                effectId = 25;
                imageId = ImageIds.flipFrame2;
                velY = -1600;
                effectType = 76;
                playFlag = 1;
                break;

            case 3208:
                imageId = ImageIds.flipFrame2;
                effectType = 76;
                fxFlag = 1;
                break;

            case 3209:
            case 3210:
                imageId = ImageIds.flipFrame3;
                animPattern = 44;
                effectType = 76;
                fxFlag = 1;
                break;

            case 3211:
                imageId = ImageIds.flipFrame4;
                velY = 0;
                effectType = 76;
                fxFlag = 1;
                break;

            case 3212:
                imageId = ImageIds.flipFrame5;
                velY = 0;
                fxFlag = 1;
                break;

            case 3213:
                imageId = ImageIds.flipFrame6;
                velY = 0;
                fxFlag = 1;
                break;

            case 3214:
                imageId = ImageIds.flipFrame1;
                velX = 600;
                velY = -2400;
                fxFlag = 1;
                break;

            case 3215:
                imageId = ImageIds.flipFrame1;
                fxFlag = 1;
                break;

            case 3216:
                imageId = ImageIds.flipFrame2;
                fxFlag = 1;
                break;

            case 3217:
                effectId = 25;
                animPattern = 45;
                imageId = ImageIds.flipFrame3;
                effectType = 77;
                fxFlag = 1;
                break;

            case 3218:
                animPattern = 45;
                imageId = ImageIds.flipFrame3;
                effectType = 77;
                fxFlag = 1;
                break;

            case 3219:
                imageId = ImageIds.flipFrame4;
                fxFlag = 1;
                break;

            case 3220:
                imageId = ImageIds.flipFrame5;
                break;

            case 3221:
                imageId = ImageIds.flipFrame6;
                break;

            case 3222:
                // In the air 3221 advances back to 3222 with offsetX the eight bonus minus 100; on
                // the ground code 5 runs the jet tail.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 3221;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) - 100;
                } else {
                    imageId = ImageIds.idleFrame;
                    actionCode = 5;
                }
                break;

            case 3301:
                imageId = ImageIds.standFrame;
                fxFlag = 1;
                if (altSprites) {
                    velY = -1800;
                } else {
                    velX = 1600;
                }
                break;

            case 3302:
            case 3303:
            case 3304:
                imageId = ImageIds.spinFrame1;
                fxFlag = 1;
                break;

            case 3305:
                imageId = ImageIds.spinFrame2;
                fxFlag = 1;
                break;

            case 3306:
                animPattern = 46;
                imageId = ImageIds.spinFrame3;
                fxFlag = 1;
                break;

            case 3307:
                animPattern = 47;
                imageId = ImageIds.spinFrame3;
                break;

            case 3308:
                animPattern = 48;
                imageId = ImageIds.spinFrame5;
                break;

            case 3309:
                animPattern = 49;
                imageId = ImageIds.spinFrame6;
                break;

            case 3310:
                animPattern = 50;
                imageId = ImageIds.spinFrame8;
                break;

            case 3311:
                animPattern = 46;
                imageId = ImageIds.spinFrame8;
                break;

            case 3312:
                animPattern = 47;
                imageId = ImageIds.spinFrame1;
                break;

            case 3313:
                animPattern = 48;
                imageId = ImageIds.spinFrame2;
                break;

            case 3314:
                animPattern = 49;
                imageId = ImageIds.spinFrame4;
                break;

            case 3315:
                animPattern = 50;
                imageId = ImageIds.spinFrame4;
                break;

            case 3316:
                animPattern = 46;
                imageId = ImageIds.spinFrame5;
                break;

            case 3317:
                animPattern = 47;
                imageId = ImageIds.spinFrame6;
                break;

            case 3318:
                animPattern = 48;
                imageId = ImageIds.spinFrame7;
                break;

            case 3319:
                animPattern = 49;
                imageId = ImageIds.spinFrame7;
                break;

            case 3320:
                animPattern = 50;
                imageId = ImageIds.spinFrame1;
                break;

            case 3321:
                animPattern = 46;
                imageId = ImageIds.spinFrame2;
                break;

            case 3322:
                animPattern = 47;
                imageId = ImageIds.spinFrame3;
                break;

            case 3323:
                animPattern = 48;
                imageId = ImageIds.spinFrame3;
                break;

            case 3324:
                animPattern = 49;
                imageId = ImageIds.spinFrame5;
                break;

            case 3325:
                animPattern = 50;
                imageId = ImageIds.spinFrame6;
                break;

            case 3326:
                animPattern = 47;
                imageId = ImageIds.spinFrame8;
                break;

            case 3327:
                animPattern = 49;
                imageId = ImageIds.spinFrame8;
                break;

            case 3328:
                imageId = ImageIds.spinFrame1;
                actionDone = true;
                break;

            case 3329:
            case 3330:
            case 3331:
                imageId = ImageIds.spinFrame1;
                break;

            case 3332:
            case 3333:
                imageId = ImageIds.blastFrame9;
                break;

            case 3334:
            case 3335:
                imageId = ImageIds.blastFrame9;
                break;

            case 3336:
                imageId = ImageIds.punchFrame1;
                break;

            case 3337:
                imageId = ImageIds.punchFrame1;
                actionCode = 0;
                break;

            case 3401:
                jumpFlag = 3;
                // Airborne hands over to row 6's 5300 string, so 5301 runs next.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 5300;
                    velY = -500;
                } else {
                    imageId = ImageIds.punchFrame1;
                    velX = 1200;
                    interruptible = true;
                }
                fxFlag = 1;
                break;

            case 3402:
                effectId = 26;
                imageId = ImageIds.punchFrame2;
                velX = 3200;
                fxFlag = 1;
                break;

            case 3403:
                effectId = 23;
                imageId = ImageIds.punchFrame2;
                fxFlag = 1;
                break;

            case 3404:
                imageId = ImageIds.punchFrame3;
                fxFlag = 1;
                break;

            case 3405:
                imageId = ImageIds.punchFrame5;
                effectType = 79;
                playFlag = 1;
                break;

            case 3406:
                // Without a combo the blast is skipped: 3480 leads to 3481 to 3488 and standing.
                if (comboCount == 0) {
                    imageId = ImageIds.punchFrame5;
                    actionCode = 3480;
                } else {
                    imageId = ImageIds.blastFrame1;
                }
                break;

            case 3407:
                imageId = ImageIds.blastFrame2;
                break;

            case 3408:
                imageId = ImageIds.blastFrame4;
                break;

            case 3409:
                imageId = ImageIds.blastFrame5;
                break;

            case 3410:
            case 3411:
                imageId = ImageIds.blastFrame6;
                break;

            case 3412:
                imageId = ImageIds.blastFrame7;
                velX = 2400;
                break;

            case 3413:
            case 3414:
            case 3415:
                imageId = ImageIds.blastFrame8;
                effectType = 80;
                break;

            case 3416:
                imageId = ImageIds.thrustFrame1;
                break;

            case 3417:
                imageId = ImageIds.thrustFrame2;
                break;

            case 3418:
                imageId = ImageIds.thrustFrame3;
                velX = 1200;
                break;

            case 3419:
                imageId = ImageIds.thrustFrame4;
                break;

            case 3420:
            case 3421:
            case 3422:
                imageId = ImageIds.thrustFrame5;
                effectType = 80;
                break;

            case 3423:
                imageId = ImageIds.thrustFrame4;
                break;

            case 3424:
                imageId = ImageIds.thrustFrame3;
                break;

            case 3425:
                imageId = ImageIds.recoverFrame;
                velX = 1200;
                break;

            case 3426:
            case 3427:
                imageId = ImageIds.kickFrame1;
                break;

            case 3428:
            case 3429:
            case 3430:
                imageId = ImageIds.kickFrame2;
                effectType = 80;
                break;

            case 3431:
            case 3432:
                imageId = ImageIds.kickFrame2;
                break;

            case 3433:
                imageId = ImageIds.kickFrame1;
                break;

            case 3434:
            case 3435:
            case 3436:
            case 3437:
                imageId = ImageIds.beamFrame1;
                break;

            case 3438:
                imageId = ImageIds.beamFrame1;
                velX = 1200;
                break;

            case 3439:
                imageId = ImageIds.beamFrame1;
                break;

            case 3440:
                imageId = ImageIds.beamFrame2;
                effectType = 81;
                break;

            case 3441:
                animPattern = 5;
                imageId = ImageIds.beamFrame2;
                break;

            case 3442:
                animPattern = 5;
                imageId = ImageIds.beamFrame2;
                break;

            case 3443:
                animPattern = 5;
                imageId = ImageIds.beamFrame2;
                escapeMode = true;
                break;

            case 3444:
            case 3445:
            case 3446:
            case 3447:
                imageId = ImageIds.beamFrame2;
                break;

            case 3448:
                imageId = ImageIds.beamFrame1;
                actionCode = 0;
                break;

            case 3451:
                velY = 9000;
                // Dive loop as in 2251; after landing, 3457 restarts the ground string at 3402.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 3450;
                } else {
                    playFlag = 1;
                    effectType = 9;
                    imageId = ImageIds.idleFrame;
                    if (unit != null) {
                        GameState.shakeScreen(6, 5);
                    }
                }
                break;

            case 3452:
                playFlag = 1;
                effectType = 9;
                imageId = ImageIds.idleFrame;
                break;

            case 3453:
            case 3454:
            case 3455:
            case 3456:
                imageId = ImageIds.idleFrame;
                break;

            case 3457:
                imageId = ImageIds.idleFrame;
                actionCode = 3401;
                break;

            case 3481:
            case 3482:
                imageId = ImageIds.punchFrame5;
                break;

            case 3484:
            case 3485:
                imageId = ImageIds.punchFrame2;
                break;

            case 3486:
            case 3487:
                imageId = ImageIds.punchFrame1;
                break;

            case 3488:
                imageId = ImageIds.standFrame;
                actionCode = 0;
                break;

            case 3501:
                imageId = ImageIds.strikeFrame1;
                if (altSprites) {
                    velY = -1800;
                } else {
                    velX = 2400;
                    interruptible = true;
                }
                playFlag = 1;
                break;

            case 3502:
                imageId = ImageIds.kickFrame1;
                interruptible = true;
                playFlag = 1;
                break;

            case 3503:
                imageId = ImageIds.rollFrame1;
                interruptible = true;
                playFlag = 1;
                break;

            case 3504:
                animPattern = 51;
                imageId = ImageIds.rollFrame2;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                playFlag = 1;
                break;

            case 3505:
                animPattern = 51;
                imageId = ImageIds.rollFrame3;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                fxFlag = 1;
                break;

            case 3506:
                animPattern = 51;
                imageId = ImageIds.rollFrame4;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                break;

            case 3507:
                animPattern = 51;
                imageId = ImageIds.rollFrame1;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                break;

            case 3508:
                animPattern = 51;
                imageId = ImageIds.rollFrame2;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                break;

            case 3509:
                animPattern = 51;
                imageId = ImageIds.rollFrame3;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                break;

            case 3510:
                animPattern = 51;
                imageId = ImageIds.rollFrame4;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                playFlag = 1;
                break;

            case 3511:
                animPattern = 51;
                imageId = ImageIds.rollFrame1;
                if (altSprites) {
                    velY = 0;
                    cancelable = true;
                } else {
                    interruptible = true;
                }
                playFlag = 1;
                break;

            case 3512:
                animPattern = 51;
                imageId = ImageIds.rollFrame2;
                if (unit != null) {
                    // queueEvent replays once from 3508.
                    queueEvent(unit, 3500, 3507);
                }
                playFlag = 1;
                break;

            case 3513:
                imageId = ImageIds.rollFrame3;
                playFlag = 1;
                break;

            case 3514:
                imageId = ImageIds.rollFrame4;
                playFlag = 1;
                actionCode = 0;
                break;

            case 3601:
                animPattern = 32;
                imageId = ImageIds.slideFrame1;
                jumpFlag = 1;
                fxFlag = 1;
                interruptible = true;
                break;

            case 3602:
                animPattern = 32;
                imageId = ImageIds.slideFrame2;
                fxFlag = 1;
                interruptible = true;
                break;

            case 3603:
            case 3604:
            case 3605:
            case 3606:
            case 3607:
                animPattern = 32;
                imageId = ImageIds.slashFrame;
                velX = 4000;
                effectType = 111;
                fxFlag = 1;
                interruptible = true;
                break;

            case 3608:
            case 3609:
                animPattern = 32;
                imageId = ImageIds.slashFrame;
                fxFlag = 1;
                interruptible = true;
                break;

            case 3610:
                animPattern = 32;
                imageId = ImageIds.slideFrame1;
                fxFlag = 1;
                break;

            case 3611:
                animPattern = 32;
                imageId = ImageIds.crouchFrame1;
                fxFlag = 1;
                break;

            case 3612:
                animPattern = 32;
                imageId = ImageIds.crouchFrame2;
                fxFlag = 1;
                break;

            case 3613:
                effectId = 26;
                animPattern = 32;
                imageId = ImageIds.crouchFrame3;
                velX = 800;
                velY = -600;
                fxFlag = 1;
                break;

            case 3614:
                animPattern = 32;
                imageId = ImageIds.crouchFrame3;
                velX = 1200;
                velY = -1000;
                fxFlag = 1;
                break;

            case 3615:
                animPattern = 32;
                imageId = ImageIds.riseFrame1;
                velX = 1600;
                velY = -1200;
                effectType = 103;
                fxFlag = 1;
                break;

            case 3616:
                animPattern = 32;
                imageId = ImageIds.riseFrame2;
                velX = 2400;
                velY = -1400;
                effectType = 103;
                fxFlag = 1;
                break;

            case 3617:
                animPattern = 32;
                imageId = ImageIds.riseFrame3;
                velX = 2400;
                effectType = 103;
                fxFlag = 1;
                break;

            case 3618:
                animPattern = 32;
                imageId = ImageIds.riseFrame4;
                velX = 2400;
                effectType = 103;
                fxFlag = 1;
                break;

            case 3619:
                // In the air 3618 advances back to 3619.
                if (altSprites) {
                    actionCode = 3618;
                    imageId = ImageIds.riseFrame5;
                    effectType = 103;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 3620:
                imageId = ImageIds.idleFrame;
                break;

            case 3621:
                imageId = ImageIds.crouchFrame1;
                break;

            case 3622:
                effectId = 26;
                imageId = ImageIds.crouchFrame2;
                velX = 1200;
                velY = -1200;
                break;

            case 3623:
                imageId = ImageIds.crouchFrame3;
                velX = 1600;
                velY = -2000;
                break;

            case 3624:
                imageId = ImageIds.riseFrame1;
                velX = 2000;
                velY = -2400;
                effectType = 103;
                break;

            case 3625:
                imageId = ImageIds.riseFrame1;
                velX = 2400;
                velY = -2000;
                effectType = 103;
                break;

            case 3626:
                imageId = ImageIds.riseFrame2;
                velX = 2800;
                velY = -1200;
                effectType = 103;
                break;

            case 3627:
                imageId = ImageIds.riseFrame2;
                velX = 3200;
                velY = -1000;
                effectType = 103;
                break;

            case 3628:
                imageId = ImageIds.riseFrame3;
                velX = 3200;
                effectType = 103;
                break;

            case 3629:
                imageId = ImageIds.riseFrame4;
                velX = 3200;
                effectType = 103;
                break;

            case 3630:
                // In the air 3629 advances back to 3630; on the ground it shakes with a unit, the
                // matching side cuts to 400, and escapeMode is set.
                if (altSprites) {
                    actionCode = 3629;
                    imageId = ImageIds.riseFrame5;
                    effectType = 104;
                } else {
                    imageId = ImageIds.idleFrame;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        if ((flipX && unitSide == 1) ||
                            (!flipX && unitSide == 3)) {
                            actionCode = 400;
                        }
                    }
                    escapeMode = true;
                }
                break;

            case 3631:
            case 3632:
                imageId = ImageIds.idleFrame;
                effectType = 104;
                break;
            case 3633:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 3701:
                // Airborne hands over to the 3750 string, so 3751 runs next.
                if (altSprites) {
                    imageId = ImageIds.flipFrame6;
                    velY = -1000;
                    actionCode = 3750;
                    playFlag = 1;
                } else {
                    imageId = ImageIds.cannonFrame1;
                    playFlag = 1;
                }
                break;

            case 3702:
            case 3703:
                imageId = ImageIds.cannonFrame1;
                playFlag = 1;
                break;

            case 3704:
                animPattern = 102;
                imageId = ImageIds.cannonFrame2;
                playFlag = 1;
                break;

            case 3705:
                imageId = ImageIds.swingFrame2;
                playFlag = 1;
                break;

            case 3706:
                imageId = ImageIds.cannonFrame3;
                playFlag = 1;
                break;

            case 3707:
            case 3708:
            case 3709:
                imageId = ImageIds.shotFrame1;
                playFlag = 1;
                break;

            case 3710:
                imageId = ImageIds.shotFrame2;
                playFlag = 1;
                break;

            case 3711:
                imageId = ImageIds.shotFrame3;
                playFlag = 1;
                break;

            case 3712:
            case 3713:
            case 3714:
            case 3715:
                animPattern = 52;
                patternB = 81;
                imageId = ImageIds.shotFrame8;
                playFlag = 1;
                break;

            case 3716:
                animPattern = 52;
                patternB = 81;
                imageId = ImageIds.shotFrame8;
                break;

            case 3717:
            case 3718:
                animPattern = 52;
                patternB = 81;
                imageId = ImageIds.shotFrame8;
                if (unit != null) {
                    // Both 3717 and 3718 call queueEvent, but the latch lets only one replay from
                    // 3708.
                    queueEvent(unit, 3700, 3707);
                }
                break;

            case 3719:
                imageId = ImageIds.standFrame;
                actionCode = 0;
                break;

            case 3751:
                imageId = ImageIds.flipFrame6;
                playFlag = 1;
                break;

            case 3752:
                imageId = ImageIds.sweepFrame1;
                playFlag = 1;
                break;

            case 3753:
                imageId = ImageIds.sweepFrame1;
                playFlag = 1;
                velY = -1500;
                break;

            case 3754:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame1;
                velX = 2000;
                fxFlag = 1;
                break;

            case 3755:
            case 3756:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame2;
                fxFlag = 1;
                break;

            case 3757:
            case 3758:
            case 3759:
                imageId = ImageIds.sweepFrame1;
                fxFlag = 1;
                break;

            case 3760:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame1;
                velX = 2000;
                fxFlag = 1;
                break;

            case 3761:
            case 3762:
                animPattern = 30;
                patternB = 30;
                patternC = 30;
                imageId = ImageIds.sweepFrame2;
                fxFlag = 1;
                break;

            case 3763:
                imageId = ImageIds.flipFrame6;
                if (unit != null) {
                    // queueEvent replays once from 3754.
                    queueEvent(unit, 3700, 3753);
                }
                break;

            case 3764:
                imageId = ImageIds.flipFrame6;
                fxFlag = 1;
                actionCode = 0;
                break;

            case 3801:
                jumpFlag = 1;
                // Airborne jumps to 3813, so 3814 runs next.
                if (altSprites) {
                    imageId = ImageIds.floatFrame;
                    velY = -1400;
                    actionCode = 3813;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 3802:
            case 3803:
            case 3804:
                imageId = ImageIds.idleFrame;
                jumpFlag = 1;
                break;

            case 3805:
                imageId = ImageIds.floatFrame;
                velX = 800;
                velY = -2400;
                break;

            case 3806:
            case 3807:
            case 3808:
                imageId = ImageIds.floatFrame;
                break;

            case 3809:
                imageId = ImageIds.burstFrame2;
                break;

            case 3810:
            case 3811:
            case 3812:
            case 3813:
            case 3814:
            case 3815:
                imageId = ImageIds.burstFrame1;
                velY = 0;
                break;

            case 3816:
                imageId = ImageIds.burstFrame2;
                offsetX = -100;
                break;

            case 3817:
                animPattern = 54;
                patternB = 55;
                patternC = 56;
                patternD = 57;
                imageId = ImageIds.burstFrame3;
                velX = -800;
                velY = -2000;
                break;

            case 3818:
            case 3819:
            case 3820:
            case 3821:
            case 3822:
                imageId = ImageIds.burstFrame3;
                offsetX = -100;
                break;

            case 3823:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 3901:
                // Airborne jumps to 3911, so 3912 runs next.
                if (altSprites) {
                    imageId = ImageIds.flipFrame1;
                    velY = -1800;
                    actionCode = 3911;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 3902:
            case 3903:
            case 3904:
            case 3905:
                imageId = ImageIds.idleFrame;
                break;

            case 3906:
                velX = 1600;
                velY = -2800;
                imageId = ImageIds.flipFrame1;
                break;

            case 3907:
            case 3908:
            case 3909:
            case 3910:
            case 3911:
                imageId = ImageIds.smashFrame1;
                break;

            case 3912:
            case 3913:
            case 3914:
                imageId = ImageIds.smashFrame1;
                break;

            case 3915:
                imageId = ImageIds.smashFrame2;
                break;

            case 3916:
                animPattern = 53;
                imageId = ImageIds.smashFrame3;
                velX = -1600;
                velY = -2000;
                break;

            case 3917:
            case 3918:
            case 3919:
            case 3920:
                imageId = ImageIds.smashFrame4;
                break;

            case 3921:
                imageId = ImageIds.smashFrame4;
                if (unit != null) {
                    // queueEvent replays once from 3912.
                    queueEvent(unit, 3900, 3911);
                }
                break;

            case 3922:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 4001:
                fxFlag = 1;
                // Airborne jumps to 4004, so the 4005 leap runs next.
                if (altSprites) {
                    imageId = ImageIds.leapFrame1;
                    velY = -1800;
                    actionCode = 4004;
                } else {
                    imageId = ImageIds.idleFrame;
                    fxFlag = 1;
                    velX = -500;
                }
                break;

            case 4002:
            case 4003:
            case 4004:
                imageId = ImageIds.idleFrame;
                fxFlag = 1;
                break;

            case 4005:
                effectId = 26;
                imageId = ImageIds.leapFrame1;
                velX = 3800;
                // Airborne leaps lower, -1800 instead of -2800.
                if (altSprites) {
                    velY = -1800;
                } else {
                    velY = -2800;
                }
                fxFlag = 1;
                break;

            case 4006:
                imageId = ImageIds.leapFrame1;
                fxFlag = 1;
                velX = 3200;
                break;

            case 4007:
                imageId = ImageIds.leapFrame1;
                fxFlag = 1;
                velX = 2800;
                break;

            case 4008:
            case 4009:
                imageId = ImageIds.leapFrame2;
                fxFlag = 1;
                break;

            case 4010:
                animPattern = 58;
                imageId = ImageIds.leapFrame3;
                fxFlag = 1;
                break;

            case 4011:
            case 4012:
                imageId = ImageIds.leapFrame4;
                fxFlag = 1;
                break;

            case 4013:
                animPattern = 58;
                imageId = ImageIds.leapFrame5;
                fxFlag = 1;
                break;

            case 4014:
                imageId = ImageIds.leapFrame5;
                fxFlag = 1;
                break;

            case 4015:
            case 4016:
                imageId = ImageIds.leapFrame6;
                fxFlag = 1;
                break;

            case 4017:
                imageId = ImageIds.leapFrame6;
                fxFlag = 1;
                break;

            case 4018:
                // In the air 4017 advances back to 4018.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 4017;
                    fxFlag = 1;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 4019:
                actionDone = true;
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                velX = 4000;
                break;

            case 4020:
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                velX = 4000;
                break;

            case 4021:
                interruptible = true;
                imageId = ImageIds.punchFrame2;
                break;

            case 4022:
                interruptible = true;
                imageId = ImageIds.punchFrame3;
                break;

            case 4023:
                effectId = 23;
                animPattern = 28;
                imageId = ImageIds.punchFrame5;
                effectType = 62;
                actionDone = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 4024:
                imageId = ImageIds.punchFrame5;
                effectType = 62;
                actionDone = true;
                break;

            case 4025:
                imageId = ImageIds.punchFrame5;
                animPattern = 28;
                effectType = 62;
                actionDone = true;
                break;

            case 4026:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                escapeMode = true;
                break;

            case 4027:
            case 4028:
            case 4029:
            case 4030:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                break;

            case 4031:
                imageId = ImageIds.punchFrame2;
                interruptible = true;
                actionCode = 0;
                break;

            case 4101:
                playFlag = 1;
                velY = 0;
                // Airborne jumps to 4112, so 4113 runs next.
                if (altSprites) {
                    imageId = ImageIds.swingFrame1;
                    actionCode = 4112;
                } else {
                    effectId = 24;
                    imageId = ImageIds.strikeFrame1;
                    velX = 2400;
                    interruptible = true;
                }
                break;

            case 4102:
            case 4103:
            case 4104:
                imageId = ImageIds.recoverFrame;
                playFlag = 1;
                velY = 0;
                interruptible = true;
                break;

            case 4105:
                effectId = 24;
                imageId = ImageIds.strikeFrame1;
                velY = 0;
                playFlag = 1;
                interruptible = true;
                break;

            case 4106:
                imageId = ImageIds.rollFrame1;
                velY = 0;
                playFlag = 1;
                interruptible = true;
                break;

            case 4107:
            case 4108:
            case 4109:
                imageId = ImageIds.rollFrame2;
                effectType = 87;
                playFlag = 1;
                interruptible = true;
                break;

            case 4110:
                imageId = ImageIds.rollFrame3;
                playFlag = 1;
                interruptible = true;
                break;

            case 4111:
                imageId = ImageIds.rollFrame4;
                playFlag = 1;
                interruptible = true;
                break;

            case 4112:
                imageId = ImageIds.rollFrame1;
                playFlag = 1;
                interruptible = true;
                velY = 0;
                break;

            case 4113:
                effectId = 23;
                imageId = ImageIds.swingFrame1;
                playFlag = 1;
                velY = 0;
                break;

            case 4114:
                imageId = ImageIds.punchFrame1;
                playFlag = 1;
                velY = 0;
                break;

            case 4115:
                imageId = ImageIds.punchFrame2;
                playFlag = 1;
                velY = 0;
                break;

            case 4116:
                imageId = ImageIds.punchFrame3;
                playFlag = 1;
                velY = 0;
                break;

            case 4117:
                imageId = ImageIds.punchFrame4;
                playFlag = 1;
                velY = 0;
                break;

            case 4118:
                effectId = 23;
                animPattern = 59;
                imageId = ImageIds.cycloneFrame1;
                velX = 2400;
                velY = -2400;
                effectType = 88;
                playFlag = 1;
                break;

            case 4119:
                imageId = ImageIds.cycloneFrame2;
                velY = -2400;
                effectType = 88;
                playFlag = 1;
                break;

            case 4120:
                imageId = ImageIds.cycloneFrame3;
                velY = -2400;
                effectType = 88;
                playFlag = 1;
                break;

            case 4121:
                animPattern = 60;
                imageId = ImageIds.cycloneFrame4;
                velY = -2400;
                effectType = 88;
                playFlag = 1;
                break;

            case 4122:
                imageId = ImageIds.punchFrame4;
                velY = -2400;
                effectType = 88;
                jumpFlag = 1;
                fxFlag = 1;
                break;

            case 4123:
                effectId = 23;
                animPattern = 59;
                imageId = ImageIds.cycloneFrame1;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4124:
                imageId = ImageIds.cycloneFrame2;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4125:
                imageId = ImageIds.cycloneFrame3;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4126:
                animPattern = 60;
                imageId = ImageIds.cycloneFrame4;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4127:
                imageId = ImageIds.punchFrame4;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4128:
                effectId = 23;
                animPattern = 59;
                imageId = ImageIds.cycloneFrame1;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4129:
                imageId = ImageIds.cycloneFrame2;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4130:
                imageId = ImageIds.cycloneFrame3;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4131:
                animPattern = 60;
                imageId = ImageIds.cycloneFrame4;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4132:
                imageId = ImageIds.punchFrame4;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4133:
                effectId = 23;
                animPattern = 59;
                imageId = ImageIds.cycloneFrame1;
                velY = -2400;
                effectType = 88;
                fxFlag = 1;
                break;

            case 4134:
                imageId = ImageIds.cycloneFrame2;
                velY = -2400;
                effectType = 90;
                fxFlag = 1;
                break;

            case 4135:
                imageId = ImageIds.cycloneFrame3;
                velY = -2400;
                effectType = 90;
                fxFlag = 1;
                break;

            case 4136:
                animPattern = 60;
                imageId = ImageIds.cycloneFrame4;
                velY = -2400;
                effectType = 90;
                fxFlag = 1;
                break;

            case 4137:
                imageId = ImageIds.standFrame;
                velY = -2400;
                break;

            case 4138:
                imageId = ImageIds.floatFrame;
                break;

            case 4139:
                // In the air 4138 advances back to 4139, setting actionDone each pass; on the
                // ground code 5 runs the jet tail.
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 4138;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[slot], GameState.playerAttack[slot]) - 150;
                    actionDone = true;
                } else {
                    imageId = ImageIds.idleFrame;
                    actionCode = 5;
                }
                break;

            case 4201:
                imageId = ImageIds.blastFrame1;
                jumpFlag = 8;
                if (altSprites) {
                    velY = -1800;
                } else {
                    velX = -1200;
                }
                break;

            case 4202:
            case 4203:
            case 4204:
                if (altSprites) {
                    imageId = ImageIds.blastFrame2;
                } else {
                    imageId = ImageIds.blastFrame2;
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
                if (altSprites) {
                    imageId = ImageIds.blastFrame3;
                } else {
                    imageId = ImageIds.blastFrame3;
                }
                break;

            case 4216:
            case 4217:
            case 4218:
                if (altSprites) {
                    imageId = ImageIds.blastFrame2;
                } else {
                    imageId = ImageIds.blastFrame2;
                }
                break;

            case 4219:
                animPattern = 32;
                imageId = ImageIds.blastFrame1;
                break;

            case 4220:
                animPattern = 32;
                imageId = ImageIds.blastFrame4;
                velX = 4800;
                break;

            case 4221:
            case 4222:
                animPattern = 32;
                imageId = ImageIds.blastFrame5;
                if (unit != null) {
                    GameState.shakeScreen(4, 4);
                }
                break;

            case 4223:
                animPattern = 32;
                imageId = ImageIds.blastFrame6;
                break;

            case 4224:
                effectId = 45;
                animPattern = 32;
                imageId = ImageIds.blastFrame7;
                playFlag = 1;
                break;

            case 4225:
                animPattern = 112;
                imageId = ImageIds.blastFrame8;
                effectType = 89;
                playFlag = 1;
                break;

            case 4226:
            case 4227:
            case 4228:
            case 4229:
                imageId = ImageIds.blastFrame8;
                effectType = 89;
                break;

            case 4230:
            case 4231:
                imageId = ImageIds.blastFrame8;
                break;

            case 4232:
                imageId = ImageIds.blastFrame8;
                escapeMode = true;
                break;

            case 4233:
                imageId = ImageIds.blastFrame9;
                break;

            case 4234:
                imageId = ImageIds.blastFrame9;
                actionCode = 0;
                break;

            case 4301:
                // Airborne jumps to 4311, so 4312 runs next.
                if (altSprites) {
                    imageId = ImageIds.floatFrame;
                    velY = -1400;
                    actionCode = 4311;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 4302:
            case 4303:
            case 4304:
                imageId = ImageIds.idleFrame;
                break;

            case 4305:
                imageId = ImageIds.floatFrame;
                velY = -2800;
                break;

            case 4306:
                imageId = ImageIds.burstFrame2;
                break;

            case 4307:
                imageId = ImageIds.burstFrame2;
                break;

            case 4308:
            case 4309:
            case 4310:
            case 4311:
                imageId = ImageIds.burstFrame1;
                break;

            case 4312:
                effectId = 8;
                animPattern = 61;
                patternB = 62;
                patternC = 63;
                patternD = 64;
                patternE = 65;
                patternF = 66;
                patternG = 67;
                patternH = 68;
                imageId = ImageIds.burstFrame1;
                playFlag = 1;
                break;

            case 4313:
                animPattern = 69;
                imageId = ImageIds.burstFrame4;
                offsetX = -350;
                playFlag = 1;
                break;

            case 4314:
            case 4315:
                imageId = ImageIds.burstFrame4;
                offsetX = -350;
                break;

            case 4316:
                imageId = ImageIds.burstFrame4;
                offsetX = -350;
                actionDone = true;
                break;

            case 4317:
            case 4318:
                imageId = ImageIds.burstFrame4;
                offsetX = -200;
                break;

            case 4319:
            case 4320:
                imageId = ImageIds.burstFrame1;
                offsetX = -100;
                if (unit != null) {
                    // queueEvent replays once from 4305.
                    queueEvent(unit, 4300, 4304);
                }
                break;

            case 4321:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 4401:
                jumpFlag = 1;
                // Airborne jumps to 4450, so 4451 runs next.
                if (altSprites) {
                    imageId = ImageIds.strikeFrame4;
                    velX = 0;
                    velY = 0;
                    cancelable = true;
                    actionCode = 4450;
                    playFlag = 1;
                } else {
                    imageId = ImageIds.lungeFrame1;
                    velX = 3200;
                }
                break;

            case 4402:
            case 4403:
                imageId = ImageIds.strikeFrame2;
                break;

            case 4404:
                imageId = ImageIds.lungeFrame2;
                break;

            case 4405:
            case 4406:
                imageId = ImageIds.lungeFrame2;
                effectType = 105;
                break;

            case 4407:
                imageId = ImageIds.strikeFrame4;
                break;

            case 4408:
                effectId = 27;
                imageId = ImageIds.strikeFrame5;
                velX = 3200;
                velY = -3200;
                break;

            case 4409:
            case 4410:
            case 4411:
                imageId = ImageIds.strikeFrame6;
                offsetY = 100;
                velY = -2400;
                break;

            case 4412:
            case 4413:
            case 4414:
            case 4415:
            case 4416:
            case 4417:
            case 4418:
                imageId = ImageIds.strikeFrame7;
                effectType = 92;
                break;

            case 4419:
                imageId = ImageIds.strikeFrame8;
                effectType = 92;
                velY = -100;
                break;

            case 4420:
                // In the air 4419 advances back to 4420 at velY 2000; on the ground escapeMode is
                // set.
                if (altSprites) {
                    imageId = ImageIds.strikeFrame8;
                    actionCode = 4419;
                    effectType = 92;
                    velY = 2000;
                } else {
                    imageId = ImageIds.strikeFrame9;
                    escapeMode = true;
                }
                break;

            case 4421:
                imageId = ImageIds.strikeFrame9;
                actionCode = 0;
                break;

            case 4451:
                effectId = 27;
                imageId = ImageIds.strikeFrame5;
                velY = -2400;
                playFlag = 1;
                break;

            case 4452:
            case 4453:
                imageId = ImageIds.strikeFrame6;
                velY = -2400;
                playFlag = 1;
                break;

            case 4454:
            case 4455:
            case 4456:
            case 4457:
            case 4458:
                imageId = ImageIds.strikeFrame7;
                effectType = 92;
                playFlag = 1;
                break;

            case 4459:
                imageId = ImageIds.strikeFrame8;
                effectType = 92;
                velX = 100;
                velY = -100;
                break;

            case 4460:
                // In the air 4459 advances back to 4460 at velY 4000; on the ground it shows the
                // impact and shakes.
                if (altSprites) {
                    animPattern = 32;
                    imageId = ImageIds.strikeFrame8;
                    actionCode = 4459;
                    effectType = 106;
                    velY = 4000;
                } else {
                    imageId = ImageIds.idleFrame;
                    effectType = 113;
                    if (unit != null) {
                        GameState.shakeScreen(16, 20);
                    }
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
                imageId = ImageIds.idleFrame;
                break;

            case 4469:
                imageId = ImageIds.idleFrame;
                escapeMode = true;
                break;

            case 4470:
                imageId = ImageIds.idleFrame;
                actionCode = 0;
                break;

            case 4501:
                imageId = ImageIds.strikeFrame1;
                playFlag = 1;
                // In the air 4501 to 4521 drift at 1200 forward and 200 down; on the ground most
                // frames are interruptible instead.
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4502:
            case 4503:
            case 4504:
                imageId = ImageIds.recoverFrame;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4505:
                effectId = 24;
                imageId = ImageIds.lungeFrame1;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    velX = 2400;
                    interruptible = true;
                }
                break;

            case 4506:
                imageId = ImageIds.punchFrame1;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4507:
                imageId = ImageIds.whirlFrame6;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4508:
                imageId = ImageIds.whirlFrame7;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4509:
                imageId = ImageIds.whirlFrame8;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4510:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.whirlFrame1;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4511:
                imageId = ImageIds.whirlFrame2;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4512:
                imageId = ImageIds.whirlFrame3;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4513:
                imageId = ImageIds.whirlFrame4;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4514:
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.whirlFrame5;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    velX = -2400;
                    interruptible = true;
                }
                break;

            case 4515:
                imageId = ImageIds.whirlFrame6;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4516:
                imageId = ImageIds.whirlFrame7;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4517: {
                imageId = ImageIds.whirlFrame8;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;
            }

            case 4518:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.whirlFrame1;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4519:
                imageId = ImageIds.whirlFrame2;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4520:
                imageId = ImageIds.whirlFrame3;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4521:
                imageId = ImageIds.whirlFrame4;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 200;
                    velX = 1200;
                } else {
                    interruptible = true;
                }
                break;

            case 4522: {
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.whirlFrame5;
                effectType = 93;
                playFlag = 1;
                if (altSprites) {
                    velY = 0;
                    velX = 1200;
                } else {
                    interruptible = true;
                    velX = 2400;
                }
                break;
            }

            case 4523:
                imageId = ImageIds.whirlFrame6;
                effectType = 94;
                break;

            case 4524:
                imageId = ImageIds.whirlFrame7;
                effectType = 94;
                break;

            case 4525:
                imageId = ImageIds.whirlFrame8;
                effectType = 94;
                break;

            case 4526:
                imageId = ImageIds.idleFrame;
                break;

            case 4527:
                imageId = ImageIds.idleFrame;
                escapeMode = true;
                break;

            case 4528:
                imageId = ImageIds.idleFrame;
                actionCode = 5;
                break;

            case 4601:
                imageId = ImageIds.idleFrame;
                // Airborne jumps to 4650, so 4651 runs next.
                if (altSprites) {
                    velY = -1200;
                    velX = -1200;
                    actionCode = 4650;
                }
                playFlag = 1;
                break;

            case 4602:
            case 4603:
                imageId = ImageIds.shotFrame5;
                playFlag = 1;
                break;

            case 4604:
                imageId = ImageIds.recoverFrame;
                velX = -1200;
                playFlag = 1;
                break;

            case 4605:
            case 4606:
                imageId = ImageIds.recoverFrame;
                playFlag = 1;
                break;

            case 4607:
                imageId = ImageIds.dashFrame1;
                playFlag = 1;
                break;

            case 4608:
                imageId = ImageIds.dashFrame1;
                animPattern = 70;
                patternB = 71;
                playFlag = 1;
                break;

            case 4609:
            case 4611:
            case 4613:
            case 4615:
            case 4617:
                imageId = ImageIds.dashFrame1;
                animPattern = 70;
                patternB = 71;
                break;

            case 4610:
            case 4612:
            case 4614:
            case 4616:
            case 4618:
                imageId = ImageIds.dashFrame1;
                animPattern = 70;
                patternB = 71;
                break;

            case 4619:
                if (unit != null) {
                    // queueEvent replays once from 4608.
                    queueEvent(unit, 4600, 4607);
                }
                imageId = ImageIds.dashFrame1;
                break;

            case 4620:
                imageId = ImageIds.shotFrame5;
                actionCode = 0;
                break;

            case 4651:
                imageId = ImageIds.dashFrame2;
                animPattern = 70;
                offsetX = -350;
                fxFlag = 1;
                break;

            case 4652:
            case 4654:
            case 4656:
            case 4658:
            case 4660:
                imageId = ImageIds.dashFrame2;
                animPattern = 70;
                patternB = 71;
                offsetX = -350;
                break;

            case 4653:
            case 4655:
            case 4657:
            case 4659:
                imageId = ImageIds.dashFrame2;
                animPattern = 70;
                patternB = 71;
                offsetX = -350;
                break;

            case 4661:
                imageId = ImageIds.fallFrame;
                if (unit != null) {
                    // queueEvent replays once from 4652.
                    queueEvent(unit, 4600, 4651);
                }
                break;

            case 4662:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 4701:
                imageId = ImageIds.punchFrame5;
                velX = 800;
                break;

            case 4702:
            case 4703:
                imageId = ImageIds.transformFrame1;
                break;

            case 4704:
                imageId = ImageIds.transformFrame2;
                // With a unit, 4704 shakes the screen and zeroes the charge counters on both the
                // registers and the unit, since finishUnit stores neither.
                if (unit != null) {
                    GameState.shakeScreen(6, 6);
                    unit.chargeCount = 0;
                    unit.chargeTimer = 0;
                    comboCount = 0;
                    energyLevel = 0;
                }
                jumpFlag = 8;
                break;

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
                imageId = ImageIds.transformFrame2;
                // Case 4704 zeroes energyLevel when it has a unit, so this branch needs energyLevel
                // raised again during 4705 to 4717. While it stays 0, the case only shows
                // transformFrame2 and keeps its code.
                if (energyLevel > 0) {
                    effectId = 40;
                    imageId = ImageIds.transformFrame3;
                    velX = 2800;
                    playFlag = 1;
                    // Code 4750 makes 4751 run next.
                    actionCode = 4750;
                    effectType = 96;
                    if (unit != null) {
                        // 12個を順に生成し、生成に失敗した時点で以降は生成しない
                        Enemy orbit1 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage12);
                        // Angles step by 30 from -90 to 240, one per image, starting with
                        // orbitImage12.
                        if (orbit1 != null) {
                            orbit1.orbiting = true;
                            orbit1.orbitAngle = -90;
                            Enemy orbit2 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage1);
                            if (orbit2 != null) {
                                orbit2.orbiting = true;
                                orbit2.orbitAngle = -60;
                                Enemy orbit3 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage2);
                                if (orbit3 != null) {
                                    orbit3.orbiting = true;
                                    orbit3.orbitAngle = -30;
                                    Enemy orbit4 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage3);
                                    if (orbit4 != null) {
                                        orbit4.orbiting = true;
                                        orbit4.orbitAngle = 0;
                                        Enemy orbit5 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage4);
                                        if (orbit5 != null) {
                                            orbit5.orbiting = true;
                                            orbit5.orbitAngle = 30;
                                            Enemy orbit6 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage5);
                                            if (orbit6 != null) {
                                                orbit6.orbiting = true;
                                                orbit6.orbitAngle = 60;
                                                Enemy orbit7 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage6);
                                                if (orbit7 != null) {
                                                    orbit7.orbiting = true;
                                                    orbit7.orbitAngle = 90;
                                                    Enemy orbit8 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage7);
                                                    if (orbit8 != null) {
                                                        orbit8.orbiting = true;
                                                        orbit8.orbitAngle = 120;
                                                        Enemy orbit9 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage8);
                                                        if (orbit9 != null) {
                                                            orbit9.orbiting = true;
                                                            orbit9.orbitAngle = 150;
                                                            Enemy orbit10 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage9);
                                                            if (orbit10 != null) {
                                                                orbit10.orbiting = true;
                                                                orbit10.orbitAngle = 180;
                                                                Enemy orbit11 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage10);
                                                                if (orbit11 != null) {
                                                                    orbit11.orbiting = true;
                                                                    orbit11.orbitAngle = 210;
                                                                    Enemy orbit12 = GameState.spawnEnemyFrom(unit, 72, ImageIds.orbitImage11);
                                                                    if (orbit12 != null) {
                                                                        orbit12.orbiting = true;
                                                                        orbit12.orbitAngle = 240;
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
                imageId = ImageIds.transformFrame2;
                actionCode = 0;
                break;

            case 4751:
                imageId = ImageIds.transformFrame3;
                playFlag = 1;
                break;

            case 4752:
                imageId = ImageIds.transformFrame3;
                playFlag = 1;
                break;

            case 4753:
            case 4754:
                imageId = ImageIds.transformFrame4;
                playFlag = 1;
                break;

            case 4755:
                imageId = ImageIds.transformFrame5;
                playFlag = 1;
                // GameState.stopTime() runs only with a unit; the image and playFlag are set either way.
                if (unit != null) {
                    GameState.stopTime();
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
                imageId = ImageIds.transformFrame5;
                playFlag = 1;
                break;

            case 4766:
                imageId = ImageIds.transformFrame5;
                playFlag = 1;
                break;

            case 4767:
                imageId = ImageIds.transformFrame4;
                actionCode = 0;
                break;

            case 4801:
                jumpFlag = 1;
                if (altSprites) {
                    imageId = ImageIds.diveFrame1;
                    // Airborne jumps to 4814, so 4815 runs next.
                    actionCode = 4814;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 4802:
            case 4803:
            case 4804:
                imageId = ImageIds.idleFrame;
                break;

            case 4805:
                effectId = 2;
                imageId = ImageIds.floatFrame;
                velX = 800;
                offsetX = -2400;
                break;

            case 4806:
                imageId = ImageIds.floatFrame;
                offsetX = -1200;
                break;

            case 4807:
            case 4808:
            case 4809:
            case 4810:
            case 4811:
            case 4812:
            case 4813:
            case 4814:
                imageId = ImageIds.floatFrame;
                break;

            case 4815:
                effectId = 26;
                // fall through
            case 4816:
                animPattern = 32;
                imageId = ImageIds.diveFrame1;
                velY = 0;
                cancelable = true;
                jumpFlag = 1;
                break;

            case 4817:
            case 4818:
                animPattern = 32;
                imageId = ImageIds.diveFrame2;
                velY = 0;
                cancelable = true;
                jumpFlag = 1;
                break;

            case 4819:
            case 4820:
                animPattern = 32;
                imageId = ImageIds.diveFrame3;
                velY = 0;
                cancelable = true;
                jumpFlag = 1;
                break;

            case 4821:
            case 4822:
            case 4823:
            case 4824:
                velX = 3000;
                velY = 650;
                effectType = 97;
                fxFlag = 1;
                // Grounded jumps to 4826, so 4827 runs next.
                if (altSprites) {
                    imageId = ImageIds.diveFrame4;
                } else {
                    imageId = ImageIds.idleFrame;
                    actionCode = 4826;
                }
                break;

            case 4825:
            case 4826:
                velX = 3000;
                velY = 650;
                effectType = 97;
                fxFlag = 1;
                // In the air 4826 sets 4824, so 4825 and 4826 alternate, setting actionDone each
                // pass.
                if (altSprites) {
                    imageId = ImageIds.diveFrame4;
                    if (actionCode == 4826) {
                        animPattern = 73;
                        actionCode = 4824;
                    } else {
                        animPattern = 32;
                    }
                    actionDone = true;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 4827:
            case 4828:
                imageId = ImageIds.flipFrame1;
                cancelable = true;
                velX = 800;
                velY = 0;
                break;

            case 4829:
                imageId = ImageIds.flipFrame2;
                velY = -2600;
                effectType = 98;
                break;

            case 4830:
                animPattern = 45;
                imageId = ImageIds.flipFrame3;
                effectType = 98;
                break;

            case 4831:
                imageId = ImageIds.flipFrame3;
                effectType = 98;
                break;

            case 4832:
                imageId = ImageIds.flipFrame4;
                break;

            case 4833:
                imageId = ImageIds.flipFrame5;
                break;

            case 4834:
                imageId = ImageIds.flipFrame6;
                break;

            case 4835:
                if (altSprites) {
                    imageId = ImageIds.fallFrame;
                    actionCode = 4834;
                } else {
                    imageId = ImageIds.idleFrame;
                    actionCode = 5;
                }
                // escapeMode is set on both paths.
                escapeMode = true;
                break;

            case 4901:
                effectId = 34;
                animPattern = 74;
                if (altSprites) {
                    imageId = ImageIds.dashFrame2;
                    offsetX = -100;
                } else {
                    imageId = ImageIds.lungeFrame1;
                }
                playFlag = 1;
                break;

            case 4902:
            case 4903:
            case 4904:
            case 4905:
            case 4906:
            case 4907:
            case 4908:
                animPattern = 74;
                if (altSprites) {
                    imageId = ImageIds.dashFrame2;
                    offsetX = -100;
                } else {
                    imageId = ImageIds.lungeFrame1;
                }
                playFlag = 1;
                break;

            case 4909:
                // In the air 4908 advances back to 4909, holding this frame until landing.
                if (altSprites) {
                    imageId = ImageIds.dashFrame2;
                    offsetX = -100;
                    if (actionCode == 4909) {
                        actionCode = 4908;
                    }
                } else {
                    imageId = ImageIds.lungeFrame1;
                }
                playFlag = 1;
                break;

            case 4910:
                effectId = 26;
                // fall through
            case 4911:
            case 4912:
                imageId = ImageIds.strikeFrame2;
                animPattern = 32;
                velX = 5000;
                interruptible = true;
                break;

            case 4913:
            case 4914:
            case 4915:
                imageId = ImageIds.lungeFrame2;
                animPattern = 32;
                effectType = 99;
                interruptible = true;
                fxFlag = 1;
                break;

            case 4916:
            case 4917:
            case 4918:
                effectType = 99;
                imageId = ImageIds.lungeFrame2;
                animPattern = 32;
                interruptible = true;
                fxFlag = 1;
                break;

            case 4919:
            case 4920:
            case 4921:
            case 4922:
                imageId = ImageIds.lungeFrame2;
                interruptible = true;
                fxFlag = 1;
                break;

            case 4923:
            case 4924:
                imageId = ImageIds.idleFrame;
                break;

            case 4925:
                imageId = ImageIds.idleFrame;
                // Without a combo, code 5 runs the jet tail.
                if (comboCount == 0) {
                    actionCode = 5;
                }
                break;

            case 4926:
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                velX = 3000;
                break;

            case 4927:
            case 4928:
                interruptible = true;
                imageId = ImageIds.punchFrame1;
                break;

            case 4929:
                interruptible = true;
                imageId = ImageIds.punchFrame2;
                break;

            case 4930:
                interruptible = true;
                imageId = ImageIds.punchFrame3;
                break;

            case 4931:
                animPattern = 28;
                imageId = ImageIds.punchFrame5;
                effectType = 62;
                actionDone = true;
                if (unit != null) {
                    GameState.shakeScreen(3, 4);
                }
                break;

            case 4932:
                imageId = ImageIds.punchFrame5;
                animPattern = 28;
                effectType = 62;
                actionDone = true;
                break;

            case 4933:
                imageId = ImageIds.punchFrame5;
                animPattern = 28;
                effectType = 62;
                actionDone = true;
                break;

            case 4934:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                escapeMode = true;
                break;

            case 4935:
            case 4936:
            case 4937:
            case 4938:
                imageId = ImageIds.punchFrame5;
                actionDone = true;
                break;

            case 4939:
                imageId = ImageIds.punchFrame2;
                interruptible = true;
                actionCode = 0;
                break;

            case 5001:
                // Airborne jumps to 5007, so 5008 runs next.
                if (altSprites) {
                    imageId = ImageIds.burstFrame1;
                    velY = -1500;
                    actionCode = 5007;
                } else {
                    imageId = ImageIds.thrustFrame1;
                    velX = -1200;
                }
                jumpFlag = 1;
                playFlag = 1;
                break;

            case 5002:
            case 5003:
            case 5004:
                imageId = ImageIds.thrustFrame2;
                playFlag = 1;
                break;

            case 5005:
                imageId = ImageIds.thrustFrame3;
                velX = 3200;
                playFlag = 1;
                break;

            case 5006:
            case 5007:
                imageId = ImageIds.thrustFrame3;
                playFlag = 1;
                break;

            case 5008:
            case 5009:
            case 5010:
            case 5011:
                if (altSprites) {
                    imageId = ImageIds.burstFrame2;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame4;
                }
                playFlag = 1;
                break;

            case 5012:
                if (altSprites) {
                    imageId = ImageIds.burstFrame3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame5;
                }
                if (unit != null) {
                    GameState.shakeScreen(5, 5);
                }
                animPattern = 75;
                playFlag = 1;
                velX = 0;
                break;

            case 5013:
            case 5014:
            case 5015:
                if (altSprites) {
                    imageId = ImageIds.burstFrame3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame5;
                }
                fxFlag = 1;
                break;

            case 5016:
                animPattern = 75;
                if (altSprites) {
                    imageId = ImageIds.burstFrame3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame5;
                }
                fxFlag = 1;
                break;

            case 5017:
            case 5018:
            case 5019:
                if (altSprites) {
                    imageId = ImageIds.burstFrame3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame5;
                }
                fxFlag = 1;
                break;

            case 5020:
                animPattern = 75;
                if (altSprites) {
                    imageId = ImageIds.burstFrame3;
                    offsetX = -200;
                } else {
                    imageId = ImageIds.thrustFrame5;
                }
                fxFlag = 1;
                if (unit != null) {
                    // queueEvent sends the code to 5000, replaying the whole string once.
                    queueEvent(unit, 5000, 5000);
                }
                break;

            case 5021:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 5101:
                imageId = ImageIds.standFrame;
                velX = 0;
                velY = 0;
                playFlag = 1;
                break;

            case 5102:
            case 5103:
                imageId = ImageIds.kickFrame1;
                velY = 0;
                playFlag = 1;
                break;

            case 5104:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.kickFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                playFlag = 1;
                break;

            case 5105:
                imageId = ImageIds.kickFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                fxFlag = 1;
                break;

            case 5106:
                imageId = ImageIds.twirlFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                fxFlag = 1;
                break;

            case 5107:
                imageId = ImageIds.twirlFrame3;
                velX = 2800;
                velY = 0;
                effectType = 70;
                fxFlag = 1;
                break;

            case 5108:
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.twirlFrame4;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5109:
                imageId = ImageIds.twirlFrame1;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5110:
                imageId = ImageIds.twirlFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5111:
                imageId = ImageIds.twirlFrame3;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5112:
                imageId = ImageIds.twirlFrame4;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5113:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.kickFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                playFlag = 1;
                break;

            case 5114:
                imageId = ImageIds.kickFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5115:
                imageId = ImageIds.twirlFrame2;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5116:
                imageId = ImageIds.twirlFrame3;
                velX = 2800;
                velY = 0;
                effectType = 70;
                break;

            case 5117: {
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.twirlFrame1;
                velY = 0;
                effectType = 70;
                break;
            }

            case 5118:
                imageId = ImageIds.twirlFrame2;
                velY = 0;
                effectType = 70;
                break;

            case 5119:
                imageId = ImageIds.twirlFrame3;
                velY = 0;
                effectType = 70;
                break;

            case 5120: {
                imageId = ImageIds.twirlFrame4;
                effectType = 70;
                break;
            }

            case 5121:
                imageId = ImageIds.twirlFrame1;
                break;

            case 5122:
                imageId = ImageIds.twirlFrame2;
                escapeMode = true;
                break;

            case 5123:
                imageId = ImageIds.twirlFrame3;
                break;

            case 5124:
                imageId = ImageIds.twirlFrame4;
                break;

            case 5125:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 5201:
                if (altSprites) {
                    imageId = ImageIds.floatFrame;
                    velY = -1400;
                    actionCode = 5211;
                } else {
                    imageId = ImageIds.idleFrame;
                }
                break;

            case 5202:
            case 5203:
            case 5204:
                imageId = ImageIds.idleFrame;
                break;

            case 5205:
                imageId = ImageIds.floatFrame;
                velY = -2800;
                break;

            case 5206:
                imageId = ImageIds.burstFrame2;
                break;

            case 5207:
                imageId = ImageIds.burstFrame2;
                break;

            case 5208:
            case 5209:
            case 5210:
            case 5211:
                imageId = ImageIds.burstFrame1;
                break;

            case 5212:
                imageId = ImageIds.burstFrame1;
                break;

            case 5213:
                effectId = 46;
                imageId = ImageIds.burstFrame4;
                if (unit != null) {
                    // With a unit, 5213 calls resetStuckUnits.
                    resetStuckUnits();
                }
                offsetX = -350;
                break;

            case 5214:
            case 5215:
                imageId = ImageIds.burstFrame4;
                offsetX = -350;
                break;

            case 5216:
                imageId = ImageIds.burstFrame4;
                offsetX = -350;
                break;

            case 5217:
            case 5218:
                imageId = ImageIds.burstFrame4;
                offsetX = -200;
                break;

            case 5219:
            case 5220:
                imageId = ImageIds.burstFrame1;
                offsetX = -100;
                break;

            case 5221:
                imageId = ImageIds.fallFrame;
                actionCode = 0;
                break;

            case 5301:
                imageId = ImageIds.standFrame;
                velX = 0;
                velY = 0;
                cancelable = true;
                break;

            case 5302:
                imageId = ImageIds.kickFrame1;
                velY = 0;
                break;

            case 5303:
                effectId = 24;
                animPattern = 83;
                imageId = ImageIds.kickFrame2;
                velX = 500;
                effectType = 115;
                break;

            case 5304:
                imageId = ImageIds.kickFrame2;
                velX = 500;
                effectType = 115;
                break;

            case 5305:
                imageId = ImageIds.twirlFrame2;
                velX = 500;
                effectType = 115;
                break;

            case 5306:
                imageId = ImageIds.twirlFrame3;
                velX = 500;
                effectType = 115;
                break;

            case 5307:
                effectId = 24;
                animPattern = 84;
                imageId = ImageIds.twirlFrame4;
                velX = 500;
                effectType = 115;
                break;

            case 5308:
                imageId = ImageIds.twirlFrame1;
                velX = 500;
                effectType = 115;
                break;

            case 5309:
                imageId = ImageIds.twirlFrame2;
                velX = 500;
                effectType = 115;
                break;

            case 5310:
                imageId = ImageIds.twirlFrame3;
                velX = 500;
                effectType = 115;
                break;

            case 5311: {
                imageId = ImageIds.twirlFrame4;
                velX = 500;
                effectType = 115;
                break;
            }

            case 5312:
                velX = 500;
                // Airborne loops back to 5304 through 5303; grounded moves on to row 6's main
                // string at 3402, leaving this frame at 4000.
                if (altSprites) {
                    effectId = 24;
                    animPattern = 83;
                    imageId = ImageIds.kickFrame2;
                    actionCode = 5303;
                    effectType = 115;
                } else {
                    actionCode = 3401;
                    velX = 4000;
                }
                break;

            default:
                break;
            }
        }
    }

    public static void refreshAction(BattleUnit unit) {
        // Re-selects the motion set for codes 1000 to 1999 without advancing the code or running a
        // table: phase 0 loads the Alt images, phase 1 the standard ones. Other codes only pass
        // through prepareUnit and finishUnit.
        prepareUnit(unit);
        // フェーズに応じて1000番台アクションのフレームデータを切り替える
        if (phase == 0) {
            if (actionCode >= 1000 && actionCode <= 1999) {
                setFrameData(ImageIds.standFrameAlt, ImageIds.jumpFrameAlt, ImageIds.runFrame1Alt, ImageIds.runFrame2Alt, ImageIds.landFrameAlt, ImageIds.idleFrameAlt, ImageIds.stepFrame1Alt, ImageIds.stepFrame2Alt);
            }
        } else if (phase == 1) {
            if (actionCode >= 1000 && actionCode <= 1999) {
                setFrameData(ImageIds.standFrame, ImageIds.jumpFrame, ImageIds.runFrame1, ImageIds.runFrame2, ImageIds.landFrame, ImageIds.idleFrame, ImageIds.stepFrame1, ImageIds.stepFrame2);
            }
        }
        finishUnit(unit);
    }
} // ActionSequencerクラス終了
