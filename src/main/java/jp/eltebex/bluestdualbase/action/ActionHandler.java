/*
 * Runs the per-frame action state machine of a battle unit, with every register kept in static
 * fields. decideAction first copies the unit's fields into those registers through beginFrame and
 * moves the running action code on by one. It then lets applyAction (mode 0) or applyAction2 (mode
 * 1) fill in the frame's image, impulses and flags, and reads the flags those tables set to pick
 * the next move, charge or skill before finishUnit writes the registers back. A skill starts from
 * its unitStats row: the row's start frame leads into the mode-1 table, and its cost comes off the
 * unit's gauge through consumeResource. collectActions replays applyAction2 with a null unit to
 * list the images a frame range shows, and onFrame does only the load, basic-motion and store
 * steps. Calls must not overlap, and playerIndex must hold the unit's player, because every method
 * works on the same static registers and per-player arrays.
 */
package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * Every member is static and there is no instance state, so the class works on whichever
 * BattleUnit it is handed and holds the values between calls in its fields.
 */
public class ActionHandler extends BattleBase {

    // =========================================================================
    //  静的フィールド
    // =========================================================================
    private static boolean menuMode;
    /**
     * Only applyAction2's charge frames 2004 to 2043 set this, and only when BattleScene.timer for
     * the player reads 0. decideAction clears it before it runs the table. When the table leaves
     * it true, decideAction spends the gauge on the slot, dash or slide named by
     * BattleScene.state2 on that same frame.
     */
    private static boolean actionReady;
    /**
     * Cleared by decideAction before the table runs. Attack frames and tryTrigger set it. When it
     * comes back true while phase is 4, it opens the branch that starts the 2000 charge.
     */
    private static boolean hitPending;
    /**
     * Only the mode-0 frames 2209 to 2217 set this. In decideAction it allows the charge for phase
     * 4 unless subAction is 4, and when it is true the waitFlag rules are not checked at all.
     */
    private static boolean defendFlag;
    /**
     * Set on frames near the end of a move, for example 360, 2119, 2222 and 4527. It opens the
     * charge branch without needing phase 4, but the charge then starts only if
     * GameState.hasEnemyEvent reports an event for the player or phase is 4.
     */
    private static boolean waitFlag;
    /** アクション 460 の繰り返し回数（15 回で打ち切り）。 */
    private static int attemptCount;
    /** アクション 501-510 の経過カウント（30 で 400 へ移行）。 */
    private static int counterC;
    /**
     * Counts the frames spent in the mode-1 fall loop. 607 resets it to 0 and each 608 frame adds
     * one, so after 60 frames the fall ends even if the unit is still in the air.
     */
    private static int counterB;
    /**
     * Latch for tryTrigger. Only clearPending resets it, and decideAction calls that only when it
     * starts a skill from actionReady, so at most one tryTrigger takes effect between two such
     * skill starts.
     */
    private static boolean cooldownActive;

    /**
     * Index into the per-player arrays of GameState, BattleScene and ActionExecutor. The methods
     * read it instead of taking a player parameter, so it must be set for the unit's player before
     * each call. applyEffect also compares it with BattleSync.localPlayer.
     */
    public static int playerIndex = 0;
    /**
     * Starts false. While it is false, the near-target switch to 2100 in the phase 1 and phase 3
     * menu choices never fires, and neither does the same check in frames 502 to 509.
     */
    private static boolean autoMode = false;
    /**
     * Starts true. On the ground it makes the phase 4 menu choice start the 2000 charge. When
     * false, the same choice starts 2100 instead.
     */
    private static boolean canAttack = true;
    /**
     * Starts false. When true, a waitFlag charge is refused if the gauge is below the cost of
     * every one of the three weapon slots.
     */
    private static boolean checkCosts = false;

    // Registers of one frame. beginFrame loads them from the unit (the outputs keep the unit's
    // values or start at 0) and finishUnit stores the outputs back. collectActions sets its own.
    private static int actionCode;      // <-> unit.actionFrame
    /**
     * Mode 0 frames can switch this to 1, as the charge and some dash choices do, and several
     * mode-1 frames set it back to 0. finishUnit stores the new value, so the next frame is
     * handled by the other table.
     */
    private static int actionMode;      // <-> unit.action: 0 = applyAction, 1 = applyAction2
    /**
     * beginFrame resets this to 0 each frame, so a frame whose case sets no image leaves the unit
     * showing its current image.
     */
    private static int imageId;         // frame image, 0 = no change
    /**
     * Read but never stored back. collectActions sets it to false and then to true so that both
     * branches of each case that depends on it are covered.
     */
    private static boolean isHard;      // in the air
    /**
     * Values 1 to 4 select the menu choice in decideAction. Many checks pair phase 1 with leftSide
     * and phase 3 with !leftSide, and this pairing is called the facing-paired phase below.
     */
    private static int phase;           // command history: unit.moveHistory[0..3]
    /**
     * Also read from moveHistory, at index 1. A value of 0 lets the jump and rise frames switch to
     * 450, and a value of 2 leads to the cursorHeight and 250 choices.
     */
    private static int subAction;
    private static int moveX;
    private static int moveY;
    /**
     * Never written back directly. A frame turns the unit by setting turnFlag, so leftSide keeps
     * its start-of-frame value for every check in the same frame.
     */
    private static boolean leftSide;    // unit.facingLeft
    /**
     * beginFrame clears it. finishUnit flips unit.facingLeft once when it is set, so two cases
     * that set it in one frame still turn the unit only once.
     */
    private static boolean turnFlag;    // turns the unit round
    /**
     * A case that does not assign impulseX or impulseY leaves the unit's speed as it was, because
     * beginFrame loaded them from velX and velY and finishUnit writes them back.
     */
    private static int impulseX;        // <-> unit.velX / velY
    private static int impulseY;
    /**
     * Cases only read these two, so a check such as the landing window in 408 sees the speed from
     * before any change this frame made.
     */
    private static int startVelX;        // the unit's speed when the frame starts
    private static int startVelY;
    /**
     * Gates every write to BattleScene.cursorY and cursorHeight, so only the unit marked as
     * controlled moves the shared cursor.
     */
    private static boolean highlight;   // unit.controlled (the local player's unit)
    /**
     * A positive value lets finishers chain into 2100, 2200 and 2300 and lets some moves go on.
     * 4704 clears it together with unit.chargeCount.
     */
    private static int countdown;       // unit.chargeCount
    /**
     * decideAction compares it with 1 and with 3 in the special branches, and frames 4705 to 4717
     * test whether it is positive to launch the orbit.
     */
    private static int specialLevel;    // unit.chargeTimer
    /**
     * onFrame and skipped frames write it back without change, so there attackParam keeps the
     * loaded value. collectActions never stores it at all.
     */
    private static int effectId;        // <-> unit.attackParam
    // Outputs and inputs with no unit field.
    private static int seqId, animIndex, moveMode, slotO, slotP, slotQ, slotR, slotS, slotT, slotU;
    /**
     * Frames only ever assign 1 to effectOn, blockFlag and jumpFlag. Once set, they stay 1 for
     * later frames and later units in this class.
     */
    private static int effectOn, blockFlag, jumpFlag, offsetX, shake, lift, chargeBonus, kind;
    /**
     * pushFlag and fixedPos are likewise only ever set to true. isLocked, skipAction, interrupted
     * and isCounter are only read here.
     */
    private static boolean fixedPos, pushFlag, isLocked, skipAction, interrupted, isCounter;
    /**
     * A new array is built on every basic-motion frame, so a reference taken on an earlier frame
     * still points to the older set.
     */
    private static int[] motionSet;     // the eight images of the basic motion (setMotionSet)

    // 各行: [開始フレーム, 基本コスト, 付加値, 第4値]
    private static final int[][] unitStats;

    static {
        // The row index is a weapon slot number taken from GameState.weaponSlot1 to 3. The columns
        // give the skill's start frame, its gauge cost before penalty, the amount passed to
        // ActionExecutor.addPendingHp, and a second frame range for getTargetList. Every row whose
        // index is a multiple of 4 is all zeros, so a slot holding such an index starts code 0 at
        // no cost.
        int[][] t = new int[41][];
        t[0]  = new int[]{   0,   0,   0,    0};
        // getTargetList(1) scans 2500 to 2599 and then, through the fourth value, 2400 to 2499.
        // 2516 stores 2400, so that second range is where this skill goes on.
        t[1]  = new int[]{2500,  80,  25, 2400};
        t[2]  = new int[]{2200,  80,  25,    0};
        // Every row of the form 4k+3 costs 120 and has a third value of 0. The other nonzero rows
        // cost 80.
        t[3]  = new int[]{2100, 120,   0,    0};
        t[4]  = new int[]{   0,   0,   0,    0};
        // 2701 in the air switches to 5100, the fourth value of this row, so getTargetList(5) also
        // covers the aerial frames 5100 to 5199.
        t[5]  = new int[]{2700,  80,  24, 5100};
        // In the same way, 3401 in the air switches to 5300, which is this row's fourth value, and
        // 5312 on landing returns to 3401.
        t[6]  = new int[]{3400,  80,  22, 5300};
        t[7]  = new int[]{2600, 120,   0,    0};
        t[8]  = new int[]{   0,   0,   0,    0};
        t[9]  = new int[]{3300,  80,   0,    0};
        t[10] = new int[]{2800,  80,  18,    0};
        t[11] = new int[]{2900, 120,   0,    0};
        t[12] = new int[]{   0,   0,   0,    0};
        t[13] = new int[]{3200,  80,  22,    0};
        t[14] = new int[]{2300,  80,  15,    0};
        t[15] = new int[]{3100, 120,   0,    0};
        t[16] = new int[]{   0,   0,   0,    0};
        t[17] = new int[]{3800,  80,   0,    0};
        t[18] = new int[]{3600,  80,  25,    0};
        t[19] = new int[]{3500, 120,   0,    0};
        t[20] = new int[]{   0,   0,   0,    0};
        t[21] = new int[]{4500,  80,  10,    0};
        t[22] = new int[]{4000,  80,  25,    0};
        t[23] = new int[]{3700, 120,   0,    0};
        t[24] = new int[]{   0,   0,   0,    0};
        t[25] = new int[]{4100,  80,  10,    0};
        t[26] = new int[]{4200,  80,  80,    0};
        t[27] = new int[]{3900, 120,   0,    0};
        t[28] = new int[]{   0,   0,   0,    0};
        t[29] = new int[]{3000,  80,   0,    0};
        t[30] = new int[]{4400,  80,  25,    0};
        t[31] = new int[]{4300, 120,   0,    0};
        t[32] = new int[]{   0,   0,   0,    0};
        t[33] = new int[]{4700,  80,   0,    0};
        t[34] = new int[]{4800,  80,  12,    0};
        t[35] = new int[]{4600, 120,   0,    0};
        t[36] = new int[]{   0,   0,   0,    0};
        t[37] = new int[]{5200,  80,   0,    0};
        t[38] = new int[]{4900,  80,  24,    0};
        t[39] = new int[]{5000, 120,   0,    0};
        t[40] = new int[]{   0,   0,   0,    0};
        unitStats = t;
    }

    /**
     * Equals 41, one more than the highest row index. The getters return 0 for any index from 41
     * up.
     */
    public static final int statCount = unitStats.length;

    // =========================================================================
    //  ヘルパーメソッド群
    // =========================================================================

    public static int getBaseValue(int index) {
        // An index past the table gives 0, the same as an empty row. decideAction then stores
        // actionCode 0 for the slot instead of leaving it at -1.
        if (index < unitStats.length) return unitStats[index][0];
        return 0;
    }

    /**
     * Column 2 is the amount decideAction passes to ActionExecutor.addPendingHp when a slot skill
     * starts. For example, slot 26 gives 80.
     */
    public static int getSecondaryValue(int index) {
        if (index < unitStats.length) return unitStats[index][2];
        return 0;
    }

    public static int getRemainingAmount(int index) {
        if (index < unitStats.length) {
            // The penalty depends on the player's weapon type and attack and on the slot. With a
            // penalty of 20, row 3 costs 120 - 20 = 100.
            int penalty = ScoreRules.getPenalty(
                GameState.weaponType[playerIndex],
                GameState.playerAttack[playerIndex],
                index
            );
            return unitStats[index][1] - penalty;
        }
        return 0;
    }

    /**
     * Goes through GameState.playerShots and moves any entry whose characterId is 19 and whose
     * actionFrame lies in 500 to 599 to frame 2100. Each entry is cast to BattleUnit, so the list
     * must hold only that type. Only frame 5213 calls it.
     */
    private static void adjustSpecialUnits() {
        int listSize = GameState.playerShots.size();
        for (int i = 0; i < listSize; i++) {
            BattleUnit u = (BattleUnit) GameState.playerShots.get(i);
            if (u.characterId == 19 && u.actionFrame >= 500 && u.actionFrame < 600) {
                u.actionFrame = 2100;
            }
        }
    }

    /**
     * Reopens tryTrigger. decideAction calls it only on the actionReady path, just before it
     * chooses the new skill.
     */
    private static void clearPending() {
        cooldownActive = false;
    }

    /**
     * Sends the running move back to result once. Because decideAction adds one on the next frame,
     * result + 1 runs next. For example, 2130 passes 2116, so frames 2117 to 2130 play again, and
     * on that second pass the latch is closed and the move ends at 2131.
     */
    private static void tryTrigger(BattleUnit unit, int chance, int result) {
        // cooldownActive allows only one trigger until clearPending runs. Later calls leave
        // actionCode and hitPending untouched.
        if (ScoreRules.isPowerReady(
                GameState.weaponType[playerIndex],
                GameState.playerAttack[playerIndex]) && !cooldownActive) {
            // Because hitPending is set here, a phase of 4 makes decideAction's charge branch run
            // on this same frame, and that branch replaces the stored result with 2000 or 2002.
            cooldownActive = true;
            actionCode = result;
            hitPending = true;
        }
    }

    /**
     * Does nothing for a null unit, so collectActions never changes the effect alpha. It also does
     * nothing for any player other than BattleSync.localPlayer. The phase it passes is read from
     * the unit's own moveHistory, not from the phase register.
     */
    private static void applyEffect(BattleUnit unit, boolean flip, boolean state, boolean enable) {
        if (unit != null && playerIndex == BattleSync.localPlayer) {
            BattleScene.updateEffectAlpha(unit.moveHistory[0], flip, state, enable);
        }
    }

    /**
     * Must be paired with finishUnit. phase, subAction, moveX, moveY, isHard, highlight, countdown
     * and specialLevel are loaded but never stored, so a frame can change them without the unit
     * seeing it, unless a case writes the unit directly, as 4704 does.
     */
    private static void beginFrame(BattleUnit unit) {
        actionCode = unit.actionFrame;
        actionMode = unit.action;
        phase = unit.moveHistory[0];
        subAction = unit.moveHistory[1];
        moveX = unit.moveHistory[2];
        moveY = unit.moveHistory[3];
        leftSide = unit.facingLeft;
        isHard = unit.jumping;
        impulseX = startVelX = unit.velX;
        impulseY = startVelY = unit.velY;
        highlight = unit.controlled;
        countdown = unit.chargeCount;
        specialLevel = unit.chargeTimer;
        effectId = unit.attackParam;
        imageId = 0;
        turnFlag = false;
    }

    /**
     * actionCode, actionMode, the velocity and attackParam are stored even when the frame left
     * them unchanged. The image goes through GameState.setUnitImage only when it is nonzero and
     * differs from the unit's, so an unchanged image is not set again.
     */
    private static void finishUnit(BattleUnit unit) {
        unit.actionFrame = actionCode;
        unit.action = actionMode;
        if (imageId != 0 && imageId != unit.imageId) {
            GameState.setUnitImage(unit, imageId);
        }
        unit.velX = impulseX;
        unit.velY = impulseY;
        if (turnFlag) {
            unit.facingLeft = !unit.facingLeft;
        }
        unit.attackParam = effectId;
    }

    /**
     * Puts the unit back to code 0 in mode 0, the standing entry of applyAction. Velocity, gauge
     * and facing are left as they are.
     */
    private static void prepareUnit(BattleUnit unit) {
        unit.actionFrame = 0;
        unit.action = 0;
    }

    /**
     * Basic motion (codes 1000-1999): keeps its eight images; the frame shows the first.
     */
    private static void setMotionSet(int a, int b, int c, int d, int e, int f, int g, int h) {
        // Allocates a new array even when the set is the same as on the previous frame.
        motionSet = new int[] {a, b, c, d, e, f, g, h};
        imageId = a;
    }

    // =========================================================================
    //  アクション収集
    // =========================================================================

    public static int[] collectActions(int phase1Start, int phase1End,
                                       int phase2Start, int phase2End) {
        // Calls pass a null unit and overwrite the shared static fields actionCode, isHard,
        // imageId, phase, subAction, moveX and moveY. isHard is left true
        // afterwards, so callers must not rely on its earlier value.
        int[] results = new int[128];

        // Zeroing the history makes the phase-dependent cases take their phase-0 branch. For
        // example, 154 keeps 0 instead of 502. startVelY, leftSide, kind and countdown are not
        // reset, so the branches that depend on them follow whatever the last real frame left.
        ActionHandler.phase = 0;
        ActionHandler.subAction = 0;
        ActionHandler.moveX = 0;
        ActionHandler.moveY = 0;

        // Only repeats of the entry just recorded are dropped: images A, A, B, A are recorded as
        // A, B, A.
        int lastResult = 0;
        int resultCount = 0;

        // 範囲1: 各フレームを isHard=false, true の 2回実行
        for (int v = phase1Start; v < phase1End; v++) {
            // isHard=false
            ActionHandler.isHard = false;
            // actionCode is set again before each call because many cases rewrite it. For example,
            // 212 stores 0 and 392 in the air stores 391.
            ActionHandler.actionCode = v;
            ActionHandler.imageId = 0;
            // With a null unit, applyAction2 skips every call guarded by a unit check, such as
            // shakes, play counters, spawns, gauge costs and tryTrigger. It still runs the calls
            // that have no such guard, such as addPendingHp in 701.
            applyAction2(null);
            // A frame that sets no image leaves imageId at 0 and is not recorded. When both passes
            // give the same image, as 2501 does, only the first pass records it.
            if (lastResult != ActionHandler.imageId && ActionHandler.imageId != 0) {
                results[resultCount] = ActionHandler.imageId;
                resultCount++;
                lastResult = ActionHandler.imageId;
            }
            // isHard=true
            ActionHandler.isHard = true;
            ActionHandler.actionCode = v;
            ActionHandler.imageId = 0;
            applyAction2(null);
            if (lastResult != ActionHandler.imageId && ActionHandler.imageId != 0) {
                results[resultCount] = ActionHandler.imageId;
                resultCount++;
                lastResult = ActionHandler.imageId;
            }
        }

        // 範囲2: phase2Start=0 の場合は省略
        if (phase2Start != 0) {
            // Resetting lastResult lets the second range record the first range's last image again
            // as its own first entry.
            lastResult = 0;
            for (int v = phase2Start; v < phase2End; v++) {
                // isHard=false
                ActionHandler.isHard = false;
                ActionHandler.actionCode = v;
                ActionHandler.imageId = 0;
                applyAction2(null);
                if (lastResult != ActionHandler.imageId && ActionHandler.imageId != 0) {
                    results[resultCount] = ActionHandler.imageId;
                    resultCount++;
                    lastResult = ActionHandler.imageId;
                }
                // isHard=true
                ActionHandler.isHard = true;
                ActionHandler.actionCode = v;
                ActionHandler.imageId = 0;
                applyAction2(null);
                if (lastResult != ActionHandler.imageId && ActionHandler.imageId != 0) {
                    results[resultCount] = ActionHandler.imageId;
                    resultCount++;
                    lastResult = ActionHandler.imageId;
                }
            }
        }

        // The returned array has exactly resultCount entries, in the order they were first seen.
        int[] compact = new int[resultCount];
        for (int i = 0; i < resultCount; i++) {
            compact[i] = results[i];
        }
        return compact;
    }

    // =========================================================================
    //  リソース消費
    // =========================================================================

    public static void consumeResource(BattleUnit unit, int amount) {
        // In halfCostMode an amount over 5 is halved with integer division, so 40 becomes 20 and 7
        // becomes 3, while amounts from 1 to 5 are charged in full. The gauge is then floored at
        // 0, so charging more than the gauge holds leaves it at 0.
        if (GameState.halfCostMode) {
            if (amount > 5) {
                unit.gauge = unit.gauge - (amount / 2);
            } else {
                unit.gauge = unit.gauge - amount;
            }
        } else {
            unit.gauge = unit.gauge - amount;
        }
        if (unit.gauge < 0) {
            unit.gauge = 0;
        }
    }

    // =========================================================================
    //  getTargetList
    // =========================================================================

    public static int[] getTargetList(int index) {
        // Each range is 100 frames long. The first starts at the row's start frame, the second at
        // its fourth value; a fourth value of 0 skips the second range.
        int base = getBaseValue(index);
        // An index past the table gives 0 here, which makes collectActions skip the second range.
        int secondary = index < unitStats.length ? unitStats[index][3] : 0;
        // Example: index 2 gives collectActions(2200, 2300, 0, 100), and the 0 start drops the
        // second range.
        return collectActions(base, base + 100, secondary, secondary + 100);
    }

    // =========================================================================
    //  updateUnit
    // =========================================================================

    public static void updateUnit(BattleUnit unit) {
        // Only resets the code and mode. The registers are not touched, so the next decideAction
        // reloads everything from the unit.
        prepareUnit(unit);
    }

    // =========================================================================
    //  decideAction
    // =========================================================================

    public static void decideAction(BattleUnit unit) {
        // The order is: load, advance, flag reset, table, choices, store. The choices below read
        // flags that the table has just set, so the reset has to come before the table runs.
        beginFrame(unit);
        // A running code moves on by one each frame; 0 (standing) and 1000 to 1999 stay.
        if (actionCode != 0 && (actionCode < 1000 || actionCode > 1999)) {
            // The advance comes before the table, so a case handles the code one past what the
            // previous frame stored. Storing 200 makes 201 run next. A case that stores 358 makes
            // 359 run again, which is how a frame held in the air repeats until the unit lands.
            actionCode++;
        }
        // The unit's attackParam lasts only the frames whose code sets effectId.
        effectId = 0;
        // Turns the effect off each frame for the local player. Frames such as 405, 407 and 501
        // turn it back on with their own applyEffect call.
        applyEffect(unit, false, false, false);
        actionReady = false;
        ActionHandler.hitPending = false;
        defendFlag = false;
        waitFlag = false;
        menuMode = false;
        // When set, the frame only advances the code and clears effectId. The table, the flags and
        // every choice below are skipped.
        if (skipAction) {
            finishUnit(unit);
            return;
        }

        // A mode other than 0 or 1 runs neither table, but the choices below still run with the
        // flags cleared.
        if (actionMode == 0) {
            applyAction(unit);
        } else if (actionMode == 1) {
            applyAction2(unit);
        }

        // レアボーナスがあればチャージボーナスに反映
        int bonus = ScoreRules.getRareBonus(
            GameState.weaponType[playerIndex],
            GameState.playerAttack[playerIndex]
        );
        // A zero or negative rare bonus keeps the previous chargeBonus. Only a positive value
        // replaces it.
        if (bonus > 0) {
            chargeBonus = bonus;
        }

        // Only applyAction2 sets actionReady, so actionMode is 1 here and a chosen skill's start
        // frame is advanced into the mode-1 table. chargeCount and chargeTimer are reset on the
        // unit itself because the register copies are never stored back.
        if (actionReady) {
            // わざを使う
            unit.chargeCount = 0;
            unit.chargeTimer = 0;
            chargeBonus = 0;
            // -1 marks that no skill has been chosen yet. Each branch that starts something
            // overwrites it, and the fallback below handles the rest.
            actionCode = -1;

            // Reopens the tryTrigger latch for the skill about to start.
            clearPending();
            int a = unit.gauge;
            // Only the cost of the slot named by state2 is compared with the gauge. The comparison
            // uses the full cost even in halfCostMode, where consumeResource then charges half.
            // Example: a gauge of 90 against a cost of 100 is refused.
            int b = getRemainingAmount(GameState.weaponSlot1[playerIndex]);
            int c = getRemainingAmount(GameState.weaponSlot2[playerIndex]);
            int d = getRemainingAmount(GameState.weaponSlot3[playerIndex]);

            // state2 14 spends slot 1, 11 and 13 spend slot 2, and 12 spends slot 3. On success
            // the code becomes the row's start frame, the slot's run count and pending HP are
            // recorded, and a positive spin bonus replaces chargeBonus. A short gauge leaves -1
            // for the fallback.
            if (BattleScene.state2[playerIndex] == 14) {
                if (a >= b) {
                    consumeResource(unit, b);
                    actionCode = getBaseValue(GameState.weaponSlot1[playerIndex]);
                    GameSave.incForceRunCount(GameState.weaponSlot1[playerIndex]);
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.weaponSlot1[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex], GameState.weaponSlot1[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 11 || BattleScene.state2[playerIndex] == 13) {
                if (a >= c) {
                    consumeResource(unit, c);
                    actionCode = getBaseValue(GameState.weaponSlot2[playerIndex]);
                    GameSave.incForceRunCount(GameState.weaponSlot2[playerIndex]);
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.weaponSlot2[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex], GameState.weaponSlot2[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 12) {
                if (a >= d) {
                    consumeResource(unit, d);
                    actionCode = getBaseValue(GameState.weaponSlot3[playerIndex]);
                    GameSave.incForceRunCount(GameState.weaponSlot3[playerIndex]);
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.weaponSlot3[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex], GameState.weaponSlot3[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 21) {
                // state2 21 queues pending HP of 0 and stores 400, which leads to the mode-1 dash
                // at 401 with its cost of 40. state2 23 does the same with 700, which leads to the
                // mode-1 slide at 701.
                ActionExecutor.addPendingHp(playerIndex, 0, false);
                actionCode = 400;
                BattleScene.clearCounters();
            } else if (BattleScene.state2[playerIndex] == 23) {
                ActionExecutor.addPendingHp(playerIndex, 0, false);
                actionCode = 700;
                BattleScene.clearCounters();
            } else if (BattleScene.state2[playerIndex] == 24) {
                // 何もしない
            } else if (BattleScene.state2[playerIndex] == 22) {
                // state2 22 picks 600 in the air and 300 on the ground, which lead to the mode-1
                // fall at 601 and the jump at 301. state2 24 and any value without a branch reach
                // the fallback.
                if (isHard) {
                    actionCode = 600;
                } else {
                    actionCode = 300;
                }
                BattleScene.clearCounters();
            }

            // Fallback when no skill started: frame 200 in mode 0. Every branch above must assign
            // actionCode if it means to avoid this.
            if (actionCode == -1) {
                // Because the fallback also switches to mode 0, the next frame runs applyAction's
                // 201, the retreat step with a speed of -2500.
                actionCode = 200;
                actionMode = 0;
                animIndex = 3;
            }

            // state2 is cleared whether or not a skill started, so a request refused for lack of
            // gauge is not tried again on the next frame.
            BattleScene.state2[playerIndex] = 0;

        } else if (!GameSave.isTrialActive() && actionCode > 1000 && actionCode < 1999 && countdown > 0 && ScoreRules.isSpecialAvailable(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex], specialLevel)) {
            // These branches need a code strictly between 1000 and 1999, so the basic-motion codes
            // 1000 and 1999 themselves never start a special. In that range both tables return
            // before setting any flag, so the later branches could not fire this frame anyway.
            effectOn = 1;
            impulseX = 0;
            impulseY = 0;
            if (actionMode != 1) {
                actionMode = 1;
                animIndex = 3;
            }
            // 250 becomes 251 on the next frame, the start of the mode-1 counter move.
            actionCode = 250;

        } else if (!GameSave.isTrialActive() && specialLevel >= 1 && actionCode > 1000 && actionCode < 1999 && countdown > 0) {
            // Outside trial mode, with specialLevel at least 1, state3 31 or 38 stops the unit,
            // turns it if needed and starts the mode-1 200 sequence, and subAction 2 starts 250.
            // If none of these applies, the frame keeps its basic motion.
            if (BattleScene.state3[playerIndex] == 31) {
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (!leftSide) {
                    // 31 and 38 mirror each other: each sets turnFlag only for the opposite
                    // facing, so after either one the unit faces the same way whichever way it
                    // faced before.
                    turnFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 200;
                BattleScene.clearCounters();
            } else if (BattleScene.state3[playerIndex] == 38) {
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (leftSide) {
                    turnFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 200;
                BattleScene.clearCounters();
            } else if (subAction == 2) {
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 250;
            }

        } else if (GameSave.isTrialActive() && specialLevel >= 3 && actionCode > 1000 && actionCode < 1999 && countdown > 0 && unit.gauge >= 300) {
            // mp を300消費して発動
            if (BattleScene.state3[playerIndex] == 31) {
                // In trial mode the gauge pays 300 directly rather than through consumeResource,
                // so halfCostMode does not halve it. The branch condition has already required at
                // least 300, so the gauge cannot go below 0.
                unit.gauge = unit.gauge - 300;
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (!leftSide) {
                    turnFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 200;
                BattleScene.clearCounters();
            } else if (BattleScene.state3[playerIndex] == 38) {
                unit.gauge = unit.gauge - 300;
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (leftSide) {
                    turnFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 200;
                BattleScene.clearCounters();
            } else if (subAction == 2) {
                unit.gauge = unit.gauge - 300;
                effectOn = 1;
                impulseX = 0;
                impulseY = 0;
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                }
                actionCode = 250;
            }

        } else if ((ActionHandler.hitPending && phase == 4)
            || (defendFlag && phase == 4)
            || waitFlag) {
            // The first true flag decides. defendFlag refuses when subAction is 4 and does not
            // look at waitFlag. waitFlag needs an enemy event or phase 4. hitPending on its own is
            // always allowed.
            boolean enabled = true;
            if (defendFlag) {
                enabled = (subAction == 4) ? false : true;
            } else if (waitFlag) {
                if (GameState.hasEnemyEvent(playerIndex) || phase == 4) {
                    if (checkCosts) {
                        // どのわざのコストも払えなければ発動しない
                        int a = unit.gauge;
                        int b = getRemainingAmount(GameState.weaponSlot1[playerIndex]);
                        int c = getRemainingAmount(GameState.weaponSlot2[playerIndex]);
                        int d = getRemainingAmount(GameState.weaponSlot3[playerIndex]);
                        // The charge is refused only when the gauge is below all three costs, so
                        // one affordable slot is enough. Example: a gauge of 90 with costs 100, 80
                        // and 120 allows it.
                        if (a < b && a < c && a < d) {
                            enabled = false;
                        }
                    }
                } else {
                    enabled = false;
                }
            }
            if (enabled) {
                impulseX = 0;
                impulseY = 0;
                fixedPos = true;
                effectOn = 1;
                seqId = 36;
                // From mode 0 this switches tables, commits pending work and stores 2000, so 2001
                // runs next. Already in mode 1 it stores 2002, so the next frame is 2003, which
                // marks the press and spawns the sprite.
                if (actionMode != 1) {
                    actionMode = 1;
                    animIndex = 3;
                    ActionExecutor.commitPending(playerIndex);
                    actionCode = 2000;
                } else {
                    actionCode = 2002;
                }
            }

        } else if (menuMode) {
            // Only the mode-0 frames 0, 305, 306, 408 and 421 set menuMode, so these choices run
            // only from those frames. The cursor writes apply only to the controlled unit in the
            // air.
            if (highlight) {
                if (isHard) {
                    BattleScene.cursorY = 106;
                    if (subAction == 2) {
                        BattleScene.cursorHeight = 110;
                    }
                }
            }
            // A phase outside 1 to 4 chooses nothing, so the code the table stored stands.
            switch (phase) {
                case 1:
                    // Phase 1 while leftSide: state3 33 forces the mode-1 dash at 400. In the air,
                    // 31 gives 330 and subAction 0 gives 400. On the ground, autoMode near a
                    // target gives 2100, 31 gives 400, and anything else starts the 500 walk.
                    // Phase 1 with the other facing starts the 150 turn.
                    if (leftSide) {
                        if (BattleScene.state3[playerIndex] == 33) {
                            actionCode = 400;
                            actionMode = 1;
                            animIndex = 3;
                            BattleScene.clearCounters();
                        } else if (isHard) {
                            if (BattleScene.state3[playerIndex] == 31) {
                                actionCode = 330;
                                BattleScene.clearCounters();
                            } else if (subAction == 0) {
                                actionCode = 400;
                            }
                        } else {
                            // Needs autoMode, a clear isLocked and a target closer than 80.
                            boolean cond = (!isLocked && GameState.targetDistance[playerIndex] < 80 && autoMode);
                            if (cond) {
                                actionCode = 2100;
                            } else if (BattleScene.state3[playerIndex] == 31) {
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

                // Phase 2: in the air with subAction 0 it starts the homing move at 450. On the
                // ground, state3 34 or 25 starts the 800 cross and clears the counters, and
                // anything else starts the 300 jump.
                case 2:
                    if (isHard) {
                        if (subAction == 0) {
                            actionCode = 450;
                        }
                    } else {
                        if (BattleScene.state3[playerIndex] == 34 || BattleScene.state3[playerIndex] == 25) {
                            actionCode = 800;
                            effectOn = 1;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 300;
                            effectOn = 1;
                        }
                    }
                    break;

                // Mirror of phase 1 with the facing test reversed, using state3 39 and 38 where
                // phase 1 uses 33 and 31.
                case 3:
                    if (leftSide) {
                        actionCode = 150;
                    } else if (BattleScene.state3[playerIndex] == 39) {
                        actionCode = 400;
                        actionMode = 1;
                        animIndex = 3;
                        BattleScene.clearCounters();
                    } else if (isHard) {
                        if (BattleScene.state3[playerIndex] == 38) {
                            actionCode = 330;
                            BattleScene.clearCounters();
                        } else if (subAction == 0) {
                            actionCode = 400;
                        }
                    } else {
                        boolean cond = (!isLocked && GameState.targetDistance[playerIndex] < 80 && autoMode);
                        if (cond) {
                            actionCode = 2100;
                        } else if (BattleScene.state3[playerIndex] == 38) {
                            actionCode = 400;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 500;
                        }
                    }
                    break;

                case 4:
                    // State 41 reacts only on the second pass and also sets impulseY to 3000.
                    if (isHard && BattleScene.state3[playerIndex] == 41) {
                        // In the air, state3 41 drops the unit straight into the 600 fall with a
                        // downward push of 3000.
                        actionCode = 600;
                        impulseY = 3000;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                        // state3 40 or 42 charges in the air. On the ground it starts the 700
                        // slide with seqId 9 and the unit frozen.
                        if (isHard) {
                            seqId = 36;
                            actionCode = 2000;
                            impulseX = 0;
                            impulseY = 0;
                            fixedPos = true;
                            effectOn = 1;
                            actionMode = 1;
                            animIndex = 3;
                            BattleScene.clearCounters();
                        } else {
                            seqId = 9;
                            actionCode = 700;
                            impulseX = 0;
                            impulseY = 0;
                            fixedPos = true;
                            BattleScene.clearCounters();
                        }
                    } else {
                        // With no special state, the unit charges in the air, and on the ground it
                        // charges only while canAttack holds.
                        if (isHard) {
                            seqId = 36;
                            actionCode = 2000;
                            impulseX = 0;
                            impulseY = 0;
                            fixedPos = true;
                            effectOn = 1;
                            actionMode = 1;
                            animIndex = 3;
                            BattleScene.clearCounters();
                        } else {
                            if (canAttack) {
                                seqId = 36;
                                actionCode = 2000;
                                impulseX = 0;
                                impulseY = 0;
                                fixedPos = true;
                                effectOn = 1;
                                actionMode = 1;
                                animIndex = 3;
                                BattleScene.clearCounters();
                            } else {
                                actionCode = 2100;
                            }
                        }
                    }
                    break;
            }
        }

        // Runs on every path that got past skipAction, including frames where no choice was made,
        // so the table's registers are always stored.
        finishUnit(unit);
    }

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
                GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]);
        // Growth stops once the gauge reaches the base score for the current level and kind, and
        // also while GameState.timeStopActive is set.
        if (unit.gauge < baseCharge && !GameState.timeStopActive) {
            // Growth per frame is 2 * rate / 100 with integer division. A rate of 150 adds 3, and
            // any rate below 50 adds nothing. The clamp stops an increase from going past
            // baseCharge.
            int rate = ScoreRules.getLevelRate(
                    GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]);
            unit.gauge += (2 * rate) / 100;
            if (unit.gauge > baseCharge) unit.gauge = baseCharge;
        }

        // アクションコード範囲でスプライトセットをまとめて設定（1000-1999）
        if (actionCode >= 1000 && actionCode <= 1999) {
            // The gauge has already grown on this frame. Basic motion then returns before
            // commitPending and the switch.
            setMotionSet(ImageIds.readyPose, ImageIds.presetPose2, ImageIds.presetPose3, ImageIds.presetPose4,
                         ImageIds.presetPose5, ImageIds.defaultPose, ImageIds.presetPose7, ImageIds.presetPose8);
            return;
        }

        // Every code below 600, including 0 and any negative value, commits the player's pending
        // work before its case runs. Codes from 600 up leave it pending.
        if (actionCode == 0 || actionCode < 600) {
            ActionExecutor.commitPending(playerIndex);
        }

        switch (actionCode) {
            // Standing. menuMode lets decideAction choose the next move from phase on this same
            // frame. counterC is reset to 0 so that a new 500 walk counts from the start.
            case 0:
                // The flipped branch uses the reverse pose when startVelY is negative, and it does
                // not set needsRefresh.
                if (isHard) {
                    if (startVelY < 0) imageId = ImageIds.flippedReversePose;
                    else imageId = ImageIds.flippedPose;
                } else {
                    pushFlag = true;
                    // Code 5 runs 6 next. 6 returns to standing when the eight bonus is positive
                    // and otherwise carries on through 7 and 8 back to 0.
                    if (isCounter) {
                        imageId = ImageIds.defaultPose;
                        actionCode = 5;
                    } else {
                        imageId = ImageIds.standPose;
                    }
                }
                // Any GameState event for the player is cancelled on each standing frame.
                GameState.cancelEvent(playerIndex);
                counterC = 0;
                menuMode = true;
                return;

            // Reached from code 5. With no eight bonus the code stays at 6, and the shared line
            // after the switch shows the default pose.
            case 6:
                if (ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) > 0) {
                    actionCode = 0;
                }
                break;

            case 7:
                break;

            case 8:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            // A one-frame ready pose followed by standing.
            case 51:
                imageId = ImageIds.readyPose;
                actionCode = 0;
                return;

            // The turn started by storing 150: 151 to 154 show the ready pose, only 152 flips the
            // facing, and 154 returns to standing.
            case 151:
                imageId = ImageIds.readyPose;
                return;
            case 152:
                imageId = ImageIds.readyPose;
                turnFlag = true;
                return;
            case 153:
                imageId = ImageIds.readyPose;
                return;
            case 154:
                imageId = ImageIds.readyPose;
                actionCode = 0;
                return;

            // The retreat that the mode-0 fallback starts. Speeds are -2500, -2000 and -1500, and
            // frames 204 to 208 then keep whatever speed the unit has.
            case 201:
                imageId = ImageIds.retreatPose1;
                impulseX = -2500;
                return;

            case 202:
                imageId = ImageIds.retreatPose2;
                impulseX = -2000;
                return;
            case 203:
                imageId = ImageIds.retreatPose2;
                impulseX = -1500;
                return;
            case 204:
            case 205:
            case 206:
                imageId = ImageIds.retreatPose2;
                return;

            case 207:
                imageId = ImageIds.retreatPose1;
                return;

            case 208:
                imageId = ImageIds.defaultPose;
                return;

            // Ends the retreat. Phase 3 while leftSide, or phase 1 otherwise, turns the unit
            // through 150 instead of standing. This is the reverse of the facing-paired phase used
            // by the forward checks.
            case 209:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                if (leftSide) {
                    if (phase == 3) actionCode = 150;
                } else {
                    if (phase == 1) actionCode = 150;
                }
                return;

            // Dash frames 251 to 253 raise the forward speed from 2000 to 3500 and hold the
            // vertical speed at 0.
            case 251:
                animIndex = 32;
                imageId = ImageIds.dashPose1;
                effectOn = 1;
                impulseX = 2000;
                impulseY = 0;
                return;

            case 252:
                animIndex = 32;
                imageId = ImageIds.dashPose2;
                effectOn = 1;
                impulseX = 2500;
                impulseY = 0;
                return;

            case 253:
                animIndex = 32;
                imageId = ImageIds.dashPose2;
                effectOn = 1;
                impulseX = 3500;
                impulseY = 0;
                return;

            case 254:
                if (unit != null) GameState.shakeScreen(3, 3);
                imageId = ImageIds.dashPose3;
                effectOn = 1;
                impulseY = 0;
                // While the facing-paired phase is held, the dash carries on into the rush.
                // actionMode stays 0, so applyAction's 401 runs next.
                if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 255:
            case 256:
            case 257:
                imageId = ImageIds.dashPose3;
                effectOn = 1;
                impulseY = 0;
                if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 258:
                imageId = ImageIds.dashPose2;
                return;

            case 259:
                imageId = ImageIds.dashPose1;
                return;

            case 260:
                imageId = ImageIds.dashPose1;
                actionCode = 0;
                return;

            // The jump runs from 301 to 306. With subAction 0 and phase 2, frames 301 to 304
            // switch to 450, so 451 starts the homing move.
            case 301:
                if (unit != null) GameSave.incPlayJumpCount();
                seqId = 2;
                imageId = ImageIds.defaultPose;
                effectOn = 1;
                if (subAction == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 302:
                imageId = ImageIds.defaultPose;
                effectOn = 1;
                if (subAction == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            // Sets hitPending, so with phase 4 decideAction may start the charge. state3 38 or 31
            // turns the unit if needed and goes into the 400 rush.
            case 303:
                applyEffect(unit, false, true, false);
                imageId = ImageIds.readyPose;
                hitPending = true;
                effectId = 8;
                effectOn = 1;
                if (BattleScene.state3[playerIndex] == 38 || BattleScene.state3[playerIndex] == 31) {
                    if (BattleScene.state3[playerIndex] == 38 && leftSide
                            || BattleScene.state3[playerIndex] == 31 && !leftSide) {
                        turnFlag = true;
                    }
                    actionCode = 400;
                    BattleScene.clearCounters();
                } else if (subAction == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            case 304:
                applyEffect(unit, false, true, false);
                imageId = ImageIds.flippedReversePose;
                hitPending = true;
                // The offset is the ScoreRules debuff minus 2500. A debuff of 1000 gives -1500,
                // the same offset that 305 uses.
                offsetX = ScoreRules.getDebuff(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 2500;
                effectId = 8;
                effectOn = 1;
                if (subAction == 0 && phase == 2) {
                    actionCode = 450;
                }
                return;

            // 305 and 306 set menuMode, so a new command can take over while the unit is falling.
            case 305:
                applyEffect(unit, false, true, false);
                imageId = ImageIds.flippedReversePose;
                menuMode = true;
                offsetX = -1500;
                effectId = 8;
                effectOn = 1;
                return;

            case 306:
                applyEffect(unit, false, true, false);
                imageId = ImageIds.flippedReversePose;
                menuMode = true;
                blockFlag = 1;
                // A startVelY below -500 repeats 305; otherwise the sequence ends at 0.
                if (startVelY < -500) {
                    actionCode = 305;
                } else {
                    actionCode = 0;
                }
                return;

            // Entered from the 330 choice in the air. The unit gets a fixed upward push and goes
            // straight into the 401 rush on the next frame.
            case 331:
                imageId = ImageIds.flippedReversePose;
                impulseY = -3200;
                fixedPos = true;
                actionCode = 400;
                return;

            case 351:
                imageId = ImageIds.risePose1;
                return;

            case 352:
                imageId = ImageIds.risePose2;
                return;

            case 353:
                imageId = ImageIds.risePose4;
                impulseX = 1800;
                offsetX = -2400;
                return;

            case 354:
                imageId = ImageIds.risePose4;
                impulseX = 2400;
                offsetX = -1200;
                return;

            case 355:
                // 355 shows the first arc pose. 356 to 358 step through the arc poses, and 358
                // turns on effect 10 for the landing that follows.
                imageId = ImageIds.arcPose1;
                // A startVelY below -800 steps back to 354 and repeats its rise.
                if (startVelY < -800) actionCode = 354;
                return;

            case 356:
                imageId = ImageIds.arcPose2;
                return;

            case 357:
                imageId = ImageIds.arcPose3;
                return;

            case 358:
                imageId = ImageIds.arcPose4;
                effectId = 10;
                return;

            // In the air, 359 rewinds to 358 with the fifth arc pose, so 359 runs again next
            // frame. On landing it shakes the screen, and the facing-paired phase chains into the
            // rush.
            case 359:
                if (isHard) {
                    actionCode = 358;
                    imageId = ImageIds.arcPose5;
                    effectId = 11;
                    return;
                }
                imageId = ImageIds.defaultPose;
                if (unit != null) GameState.shakeScreen(4, 3);
                if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            // Opens decideAction's charge branch for this frame only. Frames 361 to 366 then
            // settle back to standing.
            case 360:
                imageId = ImageIds.defaultPose;
                waitFlag = true;
                return;

            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
                imageId = ImageIds.defaultPose;
                return;

            case 366:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            // The 380 arc started from the rush. The upward speed peaks at -3200 on 385 and eases
            // to -800 by 389. From 390 on, the vertical speed is left as the unit has it, while
            // the forward speed holds at 2800.
            case 381:
                imageId = ImageIds.risePose1;
                impulseY = -300;
                return;

            case 382:
                imageId = ImageIds.risePose2;
                impulseY = -600;
                return;

            case 383:
                seqId = 26;
                imageId = ImageIds.risePose4;
                impulseX = 800;
                impulseY = -1200;
                blockFlag = 1;
                return;

            case 384:
                imageId = ImageIds.risePose4;
                impulseX = 1200;
                impulseY = -2400;
                blockFlag = 1;
                return;

            case 385:
                imageId = ImageIds.arcPose1;
                impulseX = 1600;
                impulseY = -3200;
                effectId = 10;
                blockFlag = 1;
                return;

            case 386:
                imageId = ImageIds.arcPose1;
                impulseX = 2400;
                impulseY = -2400;
                effectId = 10;
                blockFlag = 1;
                return;

            case 387:
                imageId = ImageIds.arcPose2;
                impulseX = 2800;
                impulseY = -1600;
                effectId = 10;
                blockFlag = 1;
                return;

            case 388:
                imageId = ImageIds.arcPose2;
                impulseX = 2800;
                impulseY = -1200;
                effectId = 10;
                blockFlag = 1;
                return;

            case 389:
                imageId = ImageIds.arcPose2;
                impulseX = 2800;
                impulseY = -800;
                effectId = 10;
                blockFlag = 1;
                return;

            case 390:
                imageId = ImageIds.arcPose3;
                impulseX = 2800;
                effectId = 10;
                blockFlag = 1;
                return;

            case 391:
                imageId = ImageIds.arcPose4;
                impulseX = 2800;
                effectId = 10;
                blockFlag = 1;
                return;

            // Same hold as 359: in the air it stores 391 so 392 repeats, and on landing it shakes
            // the screen and may chain into the rush.
            case 392:
                if (isHard) {
                    actionCode = 391;
                    imageId = ImageIds.arcPose5;
                    effectId = 11;
                    blockFlag = 1;
                    return;
                }
                imageId = ImageIds.defaultPose;
                if (unit != null) GameState.shakeScreen(4, 3);
                if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    actionCode = 400;
                }
                return;

            case 393:
                imageId = ImageIds.defaultPose;
                waitFlag = true;
                return;

            case 394:
            case 395:
            case 396:
                imageId = ImageIds.defaultPose;
                return;

            case 397:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            // Start of the mode-0 rush. The play counter is counted only for a real unit, so
            // collectActions leaves it alone.
            case 401:
                if (unit != null) GameSave.incPlayDashCount();
                seqId = 22;
                imageId = ImageIds.rushPose;
                impulseX = 1200;
                impulseY = -600;
                fixedPos = true;
                return;

            // Each grounded frame spawns a type-78 balloon. interrupted stores 406, so the next
            // frame is 407 and the interruption handling of 405 and 406 is skipped.
            case 402:
            case 403:
            case 404:
                if (!isHard) GameState.spawnEnemyFrom(unit, 78, ImageIds.rushBalloon);
                imageId = ImageIds.rushPose;
                impulseX = 2400;
                impulseY = 0;
                fixedPos = true;
                if (interrupted) actionCode = 406;
                if (highlight) BattleScene.cursorY = 111;
                return;

            // The facing-paired phase keeps the rush going at 6500. 405 keeps its code and sets
            // animIndex 80, and 406 drops back to 404, so holding alternates between 405 and 406
            // and spawns a balloon on each grounded step.
            case 405:
            case 406:
                applyEffect(unit, true, false, true);
                imageId = ImageIds.rushPose;
                pushFlag = true;
                if (highlight) BattleScene.cursorY = 111;
                // An interruption of kind 20 or 21 switches to the 800 cross. Any other kind
                // bounces the unit back with -1200 and -3200 into 420, whose 421 waits for
                // landing.
                if (interrupted) {
                    if (kind == 21 || kind == 20) {
                        actionCode = 800;
                    } else {
                        seqId = 35;
                        impulseX = -1200;
                        impulseY = -3200;
                        actionCode = 420;
                        effectId = 9;
                    }
                } else if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    impulseX = 6500;
                    if (actionCode == 406) {
                        actionCode = 404;
                    } else {
                        animIndex = 80;
                    }
                    if (!isHard) GameState.spawnEnemyFrom(unit, 78, ImageIds.rushBalloon);
                } else if (leftSide && BattleScene.state3[playerIndex] == 34
                        || !leftSide && BattleScene.state3[playerIndex] == 25) {
                    // state3 34 or 25, matched to the facing, turns the rush into the 380 arc. 40
                    // or 42 switches to the mode-1 charge.
                    actionCode = 380;
                    effectOn = 1;
                    BattleScene.clearCounters();
                } else if (leftSide && BattleScene.state3[playerIndex] == 40
                        || !leftSide && BattleScene.state3[playerIndex] == 42) {
                    seqId = 36;
                    actionCode = 2000;
                    impulseX = 0;
                    impulseY = 0;
                    fixedPos = true;
                    effectOn = 1;
                    actionMode = 1;
                    animIndex = 3;
                    BattleScene.clearCounters();
                } else {
                    // Letting go of the direction eases the speed to 2000 and stores 406, so 407
                    // and the 408 landing check follow.
                    impulseX = 2000;
                    actionCode = 406;
                }
                return;

            case 407:
                applyEffect(unit, true, false, true);
                imageId = ImageIds.rushPose;
                impulseX = 1600;
                pushFlag = true;
                return;

            // In the air, 408 shows the flipped pose and stores 407, so 408 runs again. On the
            // ground, a speed past 100 either way keeps sliding, and otherwise the unit stands.
            // Example: a startVelX of 150 repeats, and 100 stands.
            case 408:
                menuMode = true;
                if (isHard) {
                    imageId = ImageIds.flippedPose;
                    actionCode = 407;
                    return;
                }
                if (startVelX > 100 || startVelX < -100) {
                    imageId = ImageIds.defaultPose;
                    actionCode = 407;
                    pushFlag = true;
                    return;
                }
                imageId = ImageIds.standPose;
                actionCode = 0;
                return;

            // Waits after a bounce. On the ground it lands through code 5. In the air it repeats
            // via 420, with menuMode open, and phase 2 with subAction 0 can switch to the homing
            // move.
            case 421:
                imageId = ImageIds.flippedPose;
                if (!isHard) {
                    actionCode = 5;
                    return;
                }
                menuMode = true;
                actionCode = 420;
                if (highlight) BattleScene.cursorY = 106;
                if (phase == 2 && subAction == 0) {
                    actionCode = 450;
                }
                return;

            // Start of the homing move. The play counter is counted for a real unit, and frames
            // 451 to 454 freeze the unit while the rise poses play.
            case 451:
                if (unit != null) GameSave.incPlayHomingCount();
                animIndex = 79;
                imageId = ImageIds.risePose1;
                impulseX = 0;
                impulseY = 0;
                blockFlag = 1;
                fixedPos = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 452:
                imageId = ImageIds.risePose2;
                impulseY = 0;
                blockFlag = 1;
                fixedPos = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 453:
                imageId = ImageIds.risePose3;
                impulseY = 0;
                blockFlag = 1;
                fixedPos = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 454:
                imageId = ImageIds.risePose4;
                impulseY = 0;
                blockFlag = 1;
                fixedPos = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            // Within 750 of the target, the unit locks on, resets the retry count and stores 458,
            // so the chase begins at 459. Farther away it gives up into 480, whose 481 waits in
            // the air and lands through code 5.
            case 455:
                if (GameState.targetDistance[playerIndex] < 750) {
                    seqId = 9;
                    GameState.targetLocked[playerIndex] = true;
                    imageId = ImageIds.holdPose1;
                    impulseY = 0;
                    attemptCount = 0;
                    blockFlag = 1;
                    fixedPos = true;
                    actionCode = 458;
                    if (highlight) BattleScene.cursorY = 106;
                    return;
                }
                imageId = ImageIds.flippedPose;
                impulseY = -1000;
                impulseX = 1500;
                actionCode = 480;
                return;

            case 459:
                GameState.targetLocked[playerIndex] = true;
                imageId = ImageIds.holdPose1;
                impulseY = 0;
                blockFlag = 1;
                fixedPos = true;
                if (highlight) BattleScene.cursorY = 106;
                return;

            case 460: {
                GameState.targetLocked[playerIndex] = true;
                // The chase repeats 460 by storing 459. It keeps steering while the target is at
                // least 60 away or targetOffsetY is at least 15, fewer than 15 retries have been
                // made, and nothing has interrupted it. Otherwise it shows the release pose and
                // 461 follows.
                if ((GameState.targetDistance[playerIndex] >= 60
                                || GameState.targetOffsetY[playerIndex] >= 15)
                        && attemptCount < 15 && !interrupted) {
                    animIndex = 32;
                    imageId = ImageIds.holdPose2;
                    blockFlag = 1;
                    fixedPos = true;
                    actionCode = 459;
                    attemptCount++;

                    // Example: targetOffsetX 90 gives ax 70 and a forward speed of 3500, and
                    // targetOffsetY 60 then gives 6000 / (70 / 35 + 1) = 2000. With targetOffsetX
                    // 30, ax is 10 and the forward speed 1000, and the same offset gives 6000,
                    // which is capped to 3500.
                    int ax = GameState.targetOffsetX[playerIndex] - 20;
                    int p  = GameState.targetOffsetY[playerIndex];
                    // 速度は ±3500 で頭打ち
                    if (ax >= 0) {
                        impulseX = (ax >= 35) ? 3500 : ax * 100;
                    } else {
                        impulseX = (ax <= -35) ? -3500 : ax * 100;
                    }
                    if (p > 0) {
                        // The division only applies when the forward speed is capped at 3500. A
                        // value of -3500 uses p * 100 directly.
                        impulseY = (impulseX == 3500 || impulseX == 3500)
                             ? (p * 100) / (ax / 35 + 1) : p * 100;
                        if (impulseY > 3500) impulseY = 3500;
                    } else {
                        impulseY = 0;
                    }
                } else {
                    imageId = ImageIds.releasePose;
                    effectId = 7;
                    blockFlag = 1;
                }
                if (highlight) BattleScene.cursorY = 106;
                return;
            }

            // 461 sets the release speed once. 462 and 463 only repeat the release checks.
            case 461:
                imageId = ImageIds.releasePose;
                impulseX = 1500;
                // fall-through
            case 462:
            case 463:
                effectId = 7;
                blockFlag = 1;
                // With a combo active and the unit more than 80 above the ground, the release turns
                // into the 2300 sequence.
                if (countdown > 0
                        && unit.posY < GameState.getCellX(unit.posX) - 80) {
                    actionCode = 2300;
                    impulseY = -1000;
                    fixedPos = true;
                }
                return;

            case 464:
            case 465:
            case 466:
                imageId = ImageIds.recoverPose;
                blockFlag = 1;
                return;

            // With a combo still counting, the recovery is cut short into 2200 with a forward
            // speed of 3200.
            case 467:
                imageId = ImageIds.recoverPose;
                blockFlag = 1;
                if (countdown > 0) {
                    impulseX = 3200;
                    actionCode = 2200;
                }
                return;

            case 468:
            case 469:
            case 470:
                imageId = ImageIds.recoverPose;
                blockFlag = 1;
                return;

            case 471:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            // While still in the air, the code stays at 481 by storing 480. The hitPending set on
            // every pass lets a phase-4 command start the charge.
            case 481:
                hitPending = true;
                if (!isHard) {
                    imageId = ImageIds.defaultPose;
                    actionCode = 5;
                    return;
                }
                imageId = ImageIds.flippedPose;
                actionCode = 480;
                return;

            // counterC starts again from 0 on each 501. state3 33 with phase 1, or 39 with phase
            // 3, switches to the mode-1 dash at 400.
            case 501:
                counterC = 0;
                applyEffect(unit, true, false, true);
                imageId = ImageIds.readyPose;
                impulseX = 1200;
                pushFlag = true;
                if ((phase == 1 && BattleScene.state3[playerIndex] == 33)
                        || (phase == 3 && BattleScene.state3[playerIndex] == 39)) {
                    actionCode = 400;
                    actionMode = 1;
                    animIndex = 3;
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
                // counterC counts every walking frame from 502 on. Because 510 stores 502, frames
                // 503 to 510 repeat until counterC reaches 30, and then the walk becomes the 400
                // rush.
                counterC++;
                applyEffect(unit, true, false, true);

                switch (actionCode) {
                    case 502:
                        imageId = ImageIds.readyPose;
                        break;
                    case 503:
                    case 507:
                        imageId = ImageIds.slashPose1;
                        break;
                    case 504:
                        imageId = ImageIds.slashPose2;
                        break;
                    case 505:
                    case 506:
                        imageId = ImageIds.slashPose3;
                        break;
                    case 508:
                        imageId = ImageIds.slashPose4;
                        break;
                    case 509:
                        imageId = ImageIds.slashPose5;
                        break;
                    default:
                        break;
                }
                impulseX = 1800;
                pushFlag = true;
                if (highlight) BattleScene.cursorHeight = 109;

                // While autoMode is true, only the near-target 2100 check runs. The state3,
                // counter and release checks are skipped for that frame.
                if (autoMode) {
                    if (!isHard && !isLocked
                            && GameState.targetDistance[playerIndex] < 80) {
                        actionCode = 2100;
                    }
                } else if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                    seqId = 9;
                    actionCode = 700;
                    impulseX = 0;
                    impulseY = 0;
                    fixedPos = true;
                    BattleScene.clearCounters();
                } else if (leftSide) {
                    if (BattleScene.state3[playerIndex] == 34) {
                        actionCode = 800;
                        effectOn = 1;
                        BattleScene.clearCounters();
                    } else if (counterC >= 30) {
                        actionCode = 400;
                    } else if (phase != 1) {
                        actionCode = 0;
                    }
                } else if (BattleScene.state3[playerIndex] == 25) {
                    actionCode = 800;
                    effectOn = 1;
                    BattleScene.clearCounters();
                } else if (counterC >= 30) {
                    actionCode = 400;
                } else if (phase != 3) {
                    actionCode = 0;
                }

                // An interruption of kind 20 or 21 overrides every choice above with the 800
                // cross.
                if (interrupted && (kind == 21 || kind == 20)) {
                    actionCode = 800;
                }
                return;

            case 510:
                counterC++;
                applyEffect(unit, true, false, true);
                imageId = ImageIds.slashPose5;
                impulseX = 1800;
                pushFlag = true;
                if (highlight) BattleScene.cursorHeight = 109;
                // Loops the walk. The checks below can still replace the 502 with 700, 800, 400 or
                // 0.
                actionCode = 502;

                if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                    seqId = 9;
                    actionCode = 700;
                    impulseX = 0;
                    impulseY = 0;
                    fixedPos = true;
                    BattleScene.clearCounters();
                } else if (leftSide) {
                    if (BattleScene.state3[playerIndex] == 34) {
                        actionCode = 800;
                        effectOn = 1;
                        BattleScene.clearCounters();
                    } else if (counterC >= 30) {
                        actionCode = 400;
                    } else if (phase != 1) {
                        actionCode = 0;
                    }
                } else if (BattleScene.state3[playerIndex] == 25) {
                    actionCode = 800;
                    effectOn = 1;
                    BattleScene.clearCounters();
                } else if (counterC >= 30) {
                    actionCode = 400;
                } else if (phase != 3) {
                    actionCode = 0;
                }

                if (interrupted && (kind == 21 || kind == 20)) {
                    actionCode = 800;
                }
                return;

            // The 600 fall. Each frame in the air pushes down at 9000 and stores 600, so 601 runs
            // again until landing. On landing the unit shakes the screen and plays 602 to 614
            // before standing.
            case 601:
                impulseY = 9000;
                if (isHard) {
                    imageId = ImageIds.flippedPose;
                    actionCode = 600;
                    return;
                }
                effectOn = 1;
                effectId = 9;
                imageId = ImageIds.defaultPose;
                if (unit != null) GameState.shakeScreen(6, 5);
                return;

            case 602:
                effectOn = 1;
                effectId = 9;
                imageId = ImageIds.defaultPose;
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
                imageId = ImageIds.defaultPose;
                return;

            case 614:
                imageId = ImageIds.defaultPose;
                actionCode = 0;
                return;

            // The mode-0 slide queues pending HP of 10 with true as the last argument, while the
            // mode-1 slide passes false.
            case 701:
                if (unit != null) GameSave.incPlaySlidingCount();
                ActionExecutor.addPendingHp(playerIndex, 10, true);
                imageId = ImageIds.dashPose1;
                effectOn = 1;
                pushFlag = true;
                impulseX = 2000;
                return;

            case 702:
                imageId = ImageIds.dashPose2;
                effectOn = 1;
                impulseX = 2500;
                pushFlag = true;
                return;

            case 703:
                imageId = ImageIds.slidePose;
                effectOn = 1;
                impulseX = 3000;
                effectId = 15;
                pushFlag = true;
                return;

            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
                imageId = ImageIds.slidePose;
                impulseX = 2500;
                effectId = 15;
                pushFlag = true;
                return;

            case 711:
            case 712:
                imageId = ImageIds.defaultPose;
                pushFlag = true;
                return;

            case 713:
                imageId = ImageIds.defaultPose;
                blockFlag = 1;
                pushFlag = true;
                actionCode = 0;
                return;

            // The 800 cross queues pending HP of 30 with true as the last argument, then arcs
            // forward and up over 803 to 806.
            case 801:
                ActionExecutor.addPendingHp(playerIndex, 30, true);
                imageId = ImageIds.crossPose1;
                effectOn = 1;
                impulseX = 1500;
                impulseY = 0;
                pushFlag = true;
                return;

            case 802:
                imageId = ImageIds.crossPose1;
                effectOn = 1;
                impulseY = 0;
                return;

            case 803:
                imageId = ImageIds.crossPose2;
                effectOn = 1;
                impulseX = 4000;
                impulseY = -2400;
                return;

            case 804:
                imageId = ImageIds.crossPose3;
                impulseX = 3200;
                impulseY = -2000;
                effectOn = 1;
                return;

            case 805:
                imageId = ImageIds.crossPose4;
                impulseX = 2400;
                impulseY = -1600;
                effectOn = 1;
                effectId = 12;
                return;

            case 806:
                imageId = ImageIds.crossPose5;
                impulseX = 2000;
                impulseY = -1200;
                effectOn = 1;
                effectId = 12;
                return;

            case 807:
                imageId = ImageIds.crossPose6;
                effectOn = 1;
                effectId = 12;
                return;

            // Landing of the cross. In the air it stores 807, so 808 repeats. On the ground, a
            // positive countdown chains into 2100. Otherwise the facing-paired phase chains into
            // 400, or into 800 again if an interruption of kind 20 or 21 is pending.
            case 808:
                shake = 100;
                if (isHard) {
                    imageId = ImageIds.crossPose6;
                    effectId = 12;
                    actionCode = 807;
                    return;
                }
                imageId = ImageIds.crossPose7;
                if (countdown > 0) {
                    actionCode = 2100;
                    return;
                }
                if (leftSide && phase == 1 || !leftSide && phase == 3) {
                    if (interrupted && (kind == 21 || kind == 20)) {
                        actionCode = 800;
                        return;
                    }
                    actionCode = 400;
                }
                return;

            case 809:
            case 810:
                imageId = ImageIds.crossPose7;
                return;

            case 811:
                imageId = ImageIds.crossPose7;
                actionCode = 0;
                return;

            // First mode-0 combo finisher, from 2101 to 2145. It queues pending HP of 40, and
            // later frames set effectId 1, 2 or 3 on its hit frames.
            case 2101:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                imageId = ImageIds.spinPose1;
                impulseX = 0;
                jumpFlag = 1;
                pushFlag = true;
                return;

            case 2102:
            case 2103:
            case 2104:
                imageId = ImageIds.spinPose1;
                jumpFlag = 1;
                pushFlag = true;
                return;

            case 2105:
                imageId = ImageIds.dashPose1;
                impulseX = 3500;
                pushFlag = true;
                return;

            case 2106:
                imageId = ImageIds.dashPose2;
                impulseX = 3500;
                pushFlag = true;
                return;

            case 2107:
                imageId = ImageIds.dashPose3;
                impulseX = 2500;
                pushFlag = true;
                return;

            case 2108:
                imageId = ImageIds.spinPose2;
                pushFlag = true;
                return;

            case 2109:
            case 2110:
            case 2111:
                effectId = 2;
                imageId = ImageIds.spinPose2;
                pushFlag = true;
                return;

            // hitPending on these two frames lets a phase-4 command cut the combo into the charge.
            case 2112:
            case 2113:
                imageId = ImageIds.dashPose1;
                pushFlag = true;
                hitPending = true;
                return;

            case 2114:
                imageId = ImageIds.dashPose1;
                impulseX = 2000;
                pushFlag = true;
                return;

            case 2115:
                imageId = ImageIds.dashPose2;
                impulseX = 1000;
                jumpFlag = 1;
                pushFlag = true;
                return;

            case 2116:
            case 2117:
            case 2118:
                imageId = ImageIds.lowPose;
                effectId = 1;
                pushFlag = true;
                return;

            // waitFlag at 2119, 2129 and 2138 marks the points where decideAction may turn the
            // combo into the charge.
            case 2119:
                imageId = ImageIds.lowPose;
                pushFlag = true;
                waitFlag = true;
                return;

            case 2120:
            case 2121:
                imageId = ImageIds.dashPose1;
                impulseX = 1500;
                pushFlag = true;
                return;

            case 2122:
            case 2123:
                imageId = ImageIds.slashPose4;
                impulseX = 1500;
                pushFlag = true;
                return;

            case 2124:
            case 2125:
                imageId = ImageIds.upperPose1;
                impulseX = 1000;
                pushFlag = true;
                return;

            case 2126:
            case 2127:
            case 2128:
                imageId = ImageIds.upperPose2;
                effectId = 2;
                pushFlag = true;
                return;

            case 2129:
                imageId = ImageIds.upperPose2;
                waitFlag = true;
                return;

            case 2130:
            case 2131:
                imageId = ImageIds.upperPose1;
                pushFlag = true;
                return;

            case 2132:
                imageId = ImageIds.slashPose4;
                impulseX = 2500;
                pushFlag = true;
                return;

            case 2133:
                imageId = ImageIds.sweepPose1;
                impulseX = 1500;
                pushFlag = true;
                return;

            case 2134:
                imageId = ImageIds.sweepPose1;
                impulseX = 1000;
                pushFlag = true;
                return;

            case 2135:
            case 2136:
            case 2137:
                imageId = ImageIds.sweepPose2;
                effectId = 3;
                pushFlag = true;
                return;

            case 2138:
                imageId = ImageIds.sweepPose2;
                waitFlag = true;
                return;

            case 2139:
            case 2140:
            case 2141:
                imageId = ImageIds.sweepPose2;
                return;

            case 2142:
            case 2143:
            case 2144:
                imageId = ImageIds.sweepPose1;
                return;

            case 2145:
                imageId = ImageIds.readyPose;
                actionCode = 0;
                return;

            // 2201 queues pending HP of 40, then shares the settings of 2202.
            case 2201:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                pushFlag = true;
                // fall-through

            case 2202:
                imageId = ImageIds.dashPose1;
                impulseX = 2800;
                pushFlag = true;
                blockFlag = 1;
                jumpFlag = 1;
                return;

            case 2203:
                imageId = ImageIds.dashPose1;
                impulseX = 2200;
                blockFlag = 1;
                pushFlag = true;
                return;

            case 2204:
                imageId = ImageIds.dashPose2;
                impulseX = 1200;
                blockFlag = 1;
                pushFlag = true;
                return;

            case 2205:
            case 2206:
            case 2207:
                imageId = ImageIds.lowPose;
                blockFlag = 1;
                effectId = 1;
                pushFlag = true;
                return;

            case 2208:
                imageId = ImageIds.lowPose;
                blockFlag = 1;
                pushFlag = true;
                return;

            // With phase 4, these defendFlag frames from 2209 to 2217 start the charge unless
            // subAction is 4.
            case 2209:
            case 2210:
                imageId = ImageIds.dashPose1;
                impulseX = 1500;
                blockFlag = 1;
                defendFlag = true;
                return;

            case 2211:
            case 2212:
                imageId = ImageIds.slashPose4;
                impulseX = 1500;
                defendFlag = true;
                return;

            case 2213:
            case 2214:
                imageId = ImageIds.upperPose1;
                impulseX = 1000;
                defendFlag = true;
                return;

            case 2215:
            case 2216:
            case 2217:
                imageId = ImageIds.upperPose2;
                effectId = 3;
                defendFlag = true;
                return;

            case 2218:
                imageId = ImageIds.upperPose2;
                waitFlag = true;
                return;

            case 2219:
                imageId = ImageIds.upperPose2;
                return;

            case 2220:
            case 2221:
                imageId = ImageIds.upperPose1;
                return;

            case 2222:
                imageId = ImageIds.readyPose;
                actionCode = 0;
                return;

            // Third mode-0 finisher, reached from the homing release when the unit is high enough.
            // It queues pending HP of 40 and holds its position with fixedPos until 2313.
            case 2301:
                ActionExecutor.addPendingHp(playerIndex, 40, true);
                imageId = ImageIds.upperPose1;
                blockFlag = 1;
                jumpFlag = 1;
                fixedPos = true;
                return;

            case 2302:
                imageId = ImageIds.upperPose1;
                blockFlag = 1;
                jumpFlag = 1;
                fixedPos = true;
                return;

            case 2303:
            case 2304:
            case 2305:
                imageId = ImageIds.upperPose2;
                blockFlag = 1;
                jumpFlag = 1;
                effectId = 13;
                fixedPos = true;
                return;

            case 2306:
            case 2307:
                imageId = ImageIds.upperPose2;
                fixedPos = true;
                return;

            case 2308:
                imageId = ImageIds.crossPose7;
                impulseX = 1200;
                impulseY = -1200;
                fixedPos = true;
                return;

            case 2309:
                imageId = ImageIds.crossPose6;
                fixedPos = true;
                impulseY = -600;
                return;

            case 2310:
                imageId = ImageIds.crossPose5;
                fixedPos = true;
                impulseY = -300;
                return;

            case 2311:
                imageId = ImageIds.crossPose4;
                fixedPos = true;
                effectId = 14;
                impulseY = 0;
                return;

            case 2312:
                imageId = ImageIds.crossPose3;
                fixedPos = true;
                effectId = 14;
                impulseY = 0;
                return;

            // waitFlag opens the charge branch one frame before the finisher ends.
            case 2313:
                imageId = ImageIds.crossPose2;
                fixedPos = true;
                waitFlag = true;
                return;

            // Ends with a small upward push and standing.
            case 2314:
                imageId = ImageIds.flippedReversePose;
                impulseY = -1200;
                actionCode = 0;
                return;

            // A code with no case, such as 400, 500 or 700 itself, changes nothing, and the next
            // advance reaches the first case of that sequence.
            default:
                return;
        }
        // break で抜けたケース（6, 7）は既定スプライトに戻す
        imageId = ImageIds.defaultPose;
    }

	/*
	 * Per-frame action table for one battle unit. Each call reads actionCode and writes the frame's
	 * image, impulses, effect and flag fields of the registers above. Both methods are static, so
	 * every field they touch is class-wide: a value set for one call persists into the next call,
	 * whichever unit that is, unless a case overwrites it.
	 */
	public static void applyAction2(BattleUnit unit) {
		// Inclusive range, so 1000 and 1999 both take this branch and never reach the switch.
		// onFrame makes the same range check for actionMode 0 and 1.
		if (actionCode >= 1000 && actionCode <= 1999) {
			// Unlike applyAction, this table neither grows the gauge nor commits pending work, so
			// mode-1 frames leave both to other paths.
			setMotionSet(ImageIds.BASIC_1, ImageIds.BASIC_2, ImageIds.BASIC_3, ImageIds.BASIC_4, ImageIds.BASIC_5,
					ImageIds.BASIC_6, ImageIds.BASIC_7, ImageIds.BASIC_8);
		} else {
			// A code without a case returns at default. decideAction still advances it, so a
			// stored code such as 2000 or 2400 runs its first case on the next frame.
			switch (actionCode) {
			// Code 0 is the idle reset. It forces actionMode 0 and animIndex 3, the same pair the
			// energy-failure and landing paths below write by hand.
			case 0:
				actionMode = 0;
				animIndex = 3;
				break;
			// Same as mode 0's case 6 except that it sets BASIC_6 itself.
			case 6:
				if (ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) > 0) {
					actionCode = 0;
				}
				imageId = ImageIds.BASIC_6;
				break;
			// In mode 1, code 7 ends at once, while applyAction's 7 carries on to 8.
			case 7:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			case 151:
				imageId = ImageIds.BASIC_1;
				break;
			case 152:
				imageId = ImageIds.BASIC_1;
				turnFlag = true;
				break;
			case 153:
				imageId = ImageIds.BASIC_1;
				break;
			case 154:
				imageId = ImageIds.BASIC_1;
				actionCode = 0;
				// The mode-1 turn ends at 154 by standing, or by storing 502 while the
				// facing-paired phase is held.
				if (leftSide) {
					if (phase == 1) {
						actionCode = 502;
					}
				} else {
					if (phase == 3) {
						actionCode = 502;
					}
				}
				break;
			// Entered from 200, which decideAction stores for the specials, and from 201, which
			// the counter's state3 redirects store. 204 gives a push of 3500, and 208 to 212 set
			// hitPending, so with phase 4 the charge can follow.
			case 201:
				imageId = ImageIds.MOTION_200_1;
				effectOn = 1;
				break;
			case 202:
			case 203:
				imageId = ImageIds.MOTION_200_1;
				effectOn = 1;
				break;
			case 204:
				imageId = ImageIds.MOTION_200_2;
				impulseX = 3500;
				effectId = 65;
				effectOn = 1;
				break;
			case 205:
			case 206:
			case 207:
				imageId = ImageIds.MOTION_200_2;
				effectId = 65;
				effectOn = 1;
				break;
			case 208:
			case 209:
			case 210:
			case 211:
				imageId = ImageIds.MOTION_200_2;
				effectOn = 1;
				hitPending = true;
				break;
			case 212:
				imageId = ImageIds.MOTION_200_2;
				hitPending = true;
				effectOn = 1;
				// Storing 0 in mode 1 costs one more frame. The next call runs case 0 of this
				// table, which switches to mode 0, and only the frame after that runs
				// applyAction's standing case.
				actionCode = 0;
				break;
			// The counter move that starts from a stored 250. On a real unit, state3 31 or 38 on
			// any frame from 251 to 259 stops it, turns the unit if needed and stores 201, so the
			// 200 sequence resumes at 202. Without a redirect, 251 and 255 to 259 rise at -1500.
			case 251:
				if (unit != null) {
					GameSave.incPlayCounterCount();
				}
				imageId = ImageIds.COUNTER_1;
				effectOn = 1;
				if (unit != null) {
					if (BattleScene.state3[playerIndex] == 31) {
						impulseX = 0;
						impulseY = 0;
						if (!leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else if (BattleScene.state3[playerIndex] == 38) {
						impulseX = 0;
						impulseY = 0;
						if (leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else {
						impulseY = -1500;
					}
				}
				break;
			case 252:
				imageId = ImageIds.COUNTER_1;
				effectOn = 1;
				if (unit != null) {
					if (BattleScene.state3[playerIndex] == 31) {
						impulseX = 0;
						impulseY = 0;
						if (!leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else if (BattleScene.state3[playerIndex] == 38) {
						impulseX = 0;
						impulseY = 0;
						if (leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					}
				}
				break;
			case 253:
			case 254:
				imageId = ImageIds.COUNTER_2;
				effectOn = 1;
				if (unit != null) {
					if (BattleScene.state3[playerIndex] == 31) {
						impulseX = 0;
						impulseY = 0;
						if (!leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else if (BattleScene.state3[playerIndex] == 38) {
						impulseX = 0;
						impulseY = 0;
						if (leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					}
				}
				break;
			// 255 only adds animIndex 102 and then shares the settings of 256 to 259. With a null
			// unit the rise stays at -100.
			case 255:
				animIndex = 102;
			case 256:
			case 257:
			case 258:
			case 259:
				imageId = ImageIds.COUNTER_3;
				effectId = 109;
				impulseY = -100;
				effectOn = 1;
				if (unit != null) {
					if (BattleScene.state3[playerIndex] == 31) {
						impulseX = 0;
						impulseY = 0;
						if (!leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else if (BattleScene.state3[playerIndex] == 38) {
						impulseX = 0;
						impulseY = 0;
						if (leftSide) {
							turnFlag = true;
						}
						actionCode = 201;
						BattleScene.clearCounters();
					} else {
						impulseY = -1500;
					}
				}
				break;
			case 260:
			case 261:
			case 262:
			case 263:
				imageId = ImageIds.COUNTER_3;
				impulseY = -100;
				effectOn = 1;
				break;
			// Ends with hitPending. For a real unit, BattleScene's counters are also cleared.
			case 264:
				imageId = ImageIds.COUNTER_3;
				hitPending = true;
				effectOn = 1;
				actionCode = 0;
				if (unit != null) {
					BattleScene.clearCounters();
				}
				break;
			// A form of the counter without the state3 redirects. 285 falls through the same way
			// 255 does, 290 passes the unit to GameState.setFocus, and 294 ends with hitPending.
			case 281:
				imageId = ImageIds.COUNTER_1;
				impulseY = -1500;
				effectOn = 1;
				break;
			case 282:
				imageId = ImageIds.COUNTER_1;
				effectOn = 1;
				break;
			case 283:
			case 284:
				imageId = ImageIds.COUNTER_2;
				effectOn = 1;
				break;
			case 285:
				animIndex = 102;
			case 286:
				imageId = ImageIds.COUNTER_3;
				effectId = 109;
				impulseY = -100;
				effectOn = 1;
				break;
			case 287:
			case 288:
			case 289:
				imageId = ImageIds.COUNTER_3;
				effectId = 109;
				impulseY = -100;
				effectOn = 1;
				break;
			case 290:
				GameState.setFocus(unit);
				imageId = ImageIds.COUNTER_3;
				impulseY = -100;
				effectOn = 1;
				break;
			case 291:
			case 292:
			case 293:
				imageId = ImageIds.COUNTER_3;
				impulseY = -100;
				effectOn = 1;
				break;
			case 294:
				imageId = ImageIds.COUNTER_3;
				hitPending = true;
				effectOn = 1;
				actionCode = 0;
				break;
			// The mode-1 jump. Each frame from 301 to 305 sets animIndex 32 and effectOn.
			case 301:
				seqId = 2;
				animIndex = 32;
				effectOn = 1;
				imageId = ImageIds.BASIC_6;
				break;
			case 302:
				animIndex = 32;
				imageId = ImageIds.BASIC_6;
				effectOn = 1;
				break;
			case 303:
				animIndex = 32;
				imageId = ImageIds.BASIC_1;
				effectId = 8;
				effectOn = 1;
				break;
			case 304:
				animIndex = 32;
				imageId = ImageIds.MOTION_300_1;
				// Same debuff rule as mode 0's 304, but with 3000 subtracted. A debuff of 1000
				// gives -2000, the offset that 305 uses.
				offsetX = ScoreRules.getDebuff(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 3000;
				effectId = 8;
				effectOn = 1;
				break;
			case 305:
				animIndex = 32;
				imageId = ImageIds.MOTION_300_1;
				offsetX = -2000;
				effectId = 8;
				effectOn = 1;
				break;
			// While the unit still rises faster than -500, the jump loops on 305. Phase 1 or 3
			// overrides that: it turns the unit to the side the phase is paired with and starts
			// the 400 dash. Otherwise the jump ends in mode 0 standing.
			case 306:
				imageId = ImageIds.MOTION_300_1;
				if (startVelY < -500) {
					animIndex = 32;
					effectOn = 1;
					actionCode = 305;
					if (phase == 1) {
						if (!leftSide) {
							turnFlag = true;
						}
						actionCode = 400;
					}
					if (phase == 3) {
						if (leftSide) {
							turnFlag = true;
						}
						actionCode = 400;
					}
					hitPending = true;
				} else {
					animIndex = 3;
					actionMode = 0;
					actionCode = 0;
				}
				break;
			// For a real unit, queues pending HP of 20 at the start of the arc. The speeds follow
			// the same shape as applyAction's arc but reach 3200 forward.
			case 381:
				imageId = ImageIds.MOTION_380_1;
				impulseY = -300;
				if (unit != null) {
					ActionExecutor.addPendingHp(playerIndex, 20, false);
				}
				break;
			case 382:
				imageId = ImageIds.MOTION_380_2;
				impulseY = -600;
				break;
			case 383:
				seqId = 26;
				imageId = ImageIds.MOTION_380_3;
				impulseX = 800;
				impulseY = -1200;
				blockFlag = 1;
				break;
			case 384:
				imageId = ImageIds.MOTION_380_3;
				impulseX = 1200;
				impulseY = -2400;
				blockFlag = 1;
				break;
			case 385:
				imageId = ImageIds.MOTION_380_4;
				impulseX = 1600;
				impulseY = -3200;
				effectId = 10;
				blockFlag = 1;
				break;
			case 386:
				imageId = ImageIds.MOTION_380_4;
				impulseX = 2000;
				impulseY = -2400;
				effectId = 10;
				blockFlag = 1;
				break;
			case 387:
				imageId = ImageIds.MOTION_380_5;
				impulseX = 2400;
				impulseY = -1600;
				effectId = 10;
				blockFlag = 1;
				break;
			case 388:
				imageId = ImageIds.MOTION_380_5;
				impulseX = 2800;
				impulseY = -1200;
				effectId = 10;
				blockFlag = 1;
				break;
			case 389:
				imageId = ImageIds.MOTION_380_5;
				impulseX = 3200;
				impulseY = -800;
				effectId = 10;
				blockFlag = 1;
				break;
			case 390:
				imageId = ImageIds.MOTION_380_6;
				impulseX = 3200;
				effectId = 10;
				blockFlag = 1;
				break;
			case 391:
				imageId = ImageIds.MOTION_380_7;
				impulseX = 3200;
				effectId = 10;
				blockFlag = 1;
				break;
			// Same landing hold as mode 0's 392. The rush chain on landing needs a real unit.
			case 392:
				if (isHard) {
					actionCode = 391;
					imageId = ImageIds.MOTION_380_8;
					effectId = 11;
					blockFlag = 1;
				} else {
					imageId = ImageIds.BASIC_6;
					if (unit != null) {
						GameState.shakeScreen(4, 3);
						if ((leftSide && phase == 1) || (!leftSide && phase == 3)) {
							actionCode = 400;
							break;
						}
					}
				}
				break;
			case 393:
				imageId = ImageIds.BASIC_6;
				waitFlag = true;
				break;
			case 394:
			case 395:
			case 396:
				imageId = ImageIds.BASIC_6;
				break;
			case 397:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			case 401:
				if (unit != null) {
					GameSave.incPlayBlueDashCount();
				}
				seqId = 22;
				imageId = ImageIds.DASH_1;
				impulseX = 1200;
				impulseY = -800;
				fixedPos = true;
				if (unit != null) {
					// The dash costs 40 energy and proceeds only if the unit has at least that
					// much. With 39 or less, nothing is charged and actionMode/animIndex are forced to
					// the idle pair. The seqId, impulse and fixedPos values above are still
					// applied this frame.
					if (unit.gauge >= 40) {
						consumeResource(unit, 40);
						break;
					}
					actionMode = 0;
					animIndex = 3;
				}
				break;
			// Grounded frames spawn two effect enemies, of types 77 and 78, each frame.
			case 402:
			case 403:
			case 404:
				imageId = ImageIds.DASH_1;
				impulseX = 3200;
				impulseY = 0;
				fixedPos = true;
				if (unit != null) {
					if (!isHard) {
						GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_EFFECT);
						GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_EFFECT);
					}
					if (highlight) {
						// cursorY is set to 111 when highlight is true. It is left untouched when
						// highlight is false.
						BattleScene.cursorY = 111;
					}
				}
				break;
			case 405:
			case 406:
				applyEffect(unit, true, false, true);
				imageId = ImageIds.DASH_1;
				if (unit != null) {
					if (highlight) {
						BattleScene.cursorY = 111;
					}
					// kind 1, 2, 12, 20 and 21 bounce the dash back into 420 in mode 0. Any other
					// kind goes on to the direction checks.
					if (kind != 1 && kind != 2 && kind != 21 && kind != 20 && kind != 12) {
						if ((leftSide && phase == 1) || (!leftSide && phase == 3)) {
							// A held dash moves at 8000 and costs one gauge point per frame, plus
							// 5 more for kind 10 or 11, which also diverts to 430 so 431 follows.
							// Even in halfCostMode both amounts are 5 or less, so kind 10 still
							// pays 6. With an empty gauge the mode drops to 0, and applyAction's
							// rush handles the next frame.
							impulseX = 8000;
							effectId = 108;
							if (unit.gauge > 0) {
								consumeResource(unit, 1);
								if (kind == 10 || kind == 11) {
									consumeResource(unit, 5);
									actionCode = 430;
								}
								if (unit.gauge < 0)
									unit.gauge = 0;
							} else {
								actionMode = 0;
								animIndex = 3;
							}
							// 405 keeps its code and sets animIndex 32 and slotO 4, while 406
							// drops back to 404, so holding alternates between 405 and 406. A
							// diversion to 430 is not 406, so it takes the first path.
							if (actionCode == 406) {
								actionCode = 404;
							} else {
								animIndex = 32;
								slotO = 4;
							}
							if (!isHard) {
								GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_EFFECT);
								GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_EFFECT);
							}
							break;
						}
						// With the direction released, state3 34 or 25 matched to the facing turns
						// into the 380 arc, 40 or 42 resumes the charge at 2003, and anything else
						// eases to 2000 into 407.
						if ((leftSide && BattleScene.state3[playerIndex] == 34) || (!leftSide && BattleScene.state3[playerIndex] == 25)) {
							actionCode = 380;
							effectOn = 1;
							BattleScene.clearCounters();
						} else if ((leftSide && BattleScene.state3[playerIndex] == 40) || (!leftSide && BattleScene.state3[playerIndex] == 42)) {
							actionCode = 2002;
							effectOn = 1;
							BattleScene.clearCounters();
						} else {
							impulseX = 2000;
							actionCode = 406;
						}
					} else {
						seqId = 35;
						impulseX = -1200;
						impulseY = -3200;
						actionCode = 420;
						effectId = 108;
						actionMode = 0;
						animIndex = 3;
					}
				}
				break;
			// Switches to mode 0, so the next frame's 408 is decided by applyAction's landing
			// case. In the air it also pushes up at -2500.
			case 407:
				imageId = ImageIds.DASH_1;
				impulseX = 1600;
				pushFlag = true;
				actionMode = 0;
				animIndex = 3;
				if (isHard) {
					impulseY = -2500;
				}
				break;
			case 408:
				if (unit != null) {
					if (isHard) {
						imageId = ImageIds.FALL;
						actionCode = 407;
						break;
					}
					// Inclusive window: startVelX from -100 to 100 lands and ends the
					// move. Anything outside it, for example 101, repeats the pushed 407 frame.
					if (startVelX <= 100 && startVelX >= -100) {
						imageId = ImageIds.LANDING;
						actionCode = 0;
					} else {
						imageId = ImageIds.BASIC_6;
						actionCode = 407;
						pushFlag = true;
					}
				}
				break;
			// On the ground it stores 2002, so the charge resumes at 2003. In the air it stores
			// 420, so 421 repeats.
			case 421:
				imageId = ImageIds.FALL;
				if (unit != null) {
					if (!isHard) {
						actionCode = 2002;
						break;
					}
					actionCode = 420;
				}
				break;
			// The weaker form of 405 and 406, entered through 430. It moves at 1000 instead of
			// 8000, makes no further diversion, and 432 returns to 404. Its bounce keeps mode 1.
			case 431:
			case 432:
				applyEffect(unit, true, false, true);
				imageId = ImageIds.DASH_1;
				if (unit != null) {
					if (highlight) {
						BattleScene.cursorY = 111;
					}
					if (kind != 1 && kind != 2 && kind != 21 && kind != 20 && kind != 12) {
						if ((leftSide && phase == 1) || (!leftSide && phase == 3)) {
							impulseX = 1000;
							effectId = 108;
							if (unit.gauge > 0) {
								consumeResource(unit, 1);
								if (kind == 10 || kind == 11) {
									consumeResource(unit, 5);
								}
								if (unit.gauge < 0)
									unit.gauge = 0;
							} else {
								actionMode = 0;
								animIndex = 3;
							}
							if (actionCode == 432) {
								actionCode = 404;
							} else {
								animIndex = 32;
								slotO = 4;
							}
							if (!isHard) {
								GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_EFFECT);
								GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_EFFECT);
							}
							break;
						}
						if ((leftSide && BattleScene.state3[playerIndex] == 34) || (!leftSide && BattleScene.state3[playerIndex] == 25)) {
							actionCode = 380;
							effectOn = 1;
							BattleScene.clearCounters();
						} else if ((leftSide && BattleScene.state3[playerIndex] == 40) || (!leftSide && BattleScene.state3[playerIndex] == 42)) {
							actionCode = 2002;
							effectOn = 1;
							BattleScene.clearCounters();
						} else {
							impulseX = 2000;
							actionCode = 406;
						}
					} else {
						impulseX = -1200;
						impulseY = -2000;
						actionCode = 420;
						effectId = 108;
					}
				}
				break;
			// The mode-1 fall. 601 rises at -3000 and 602 to 607 show the same pose, with 607 also
			// resetting counterB so the loop at 608 can count.
			case 601:
				animIndex = 32;
				impulseY = -3000;
				imageId = ImageIds.MOTION_300_1;
				effectOn = 1;
				break;
			case 602:
			case 603:
			case 604:
			case 605:
			case 606:
				animIndex = 32;
				imageId = ImageIds.MOTION_300_1;
				effectOn = 1;
				break;
			case 607:
				animIndex = 32;
				imageId = ImageIds.MOTION_300_1;
				effectOn = 1;
				counterB = 0;
				break;
			// Falls at 9000 plus the eight bonus. In the air it stores 607, so 608 runs again
			// without resetting counterB. After 59 rewinds, or on landing, it shows the landing
			// effect, shakes the screen for a real unit and goes on to 609.
			case 608:
				impulseY = ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) + 9000;
				counterB++;
				if (isHard && counterB < 60) {
					animIndex = 32;
					imageId = ImageIds.FALL;
					effectId = 110;
					actionCode = 607;
					effectOn = 1;
					break;
				}
				effectId = 107;
				imageId = ImageIds.BASIC_6;
				if (unit != null) {
					GameState.shakeScreen(6, 10);
				}
				break;
			case 609:
				effectOn = 1;
				effectId = 107;
				imageId = ImageIds.BASIC_6;
				break;
			// A positive eight bonus ends the landing at 0, but the fall-through still shows
			// BASIC_6 and sets hitPending on this frame.
			case 610:
			case 611:
			case 612:
			case 613:
				if (ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) > 0) {
					actionCode = 0;
				}
			case 614:
			case 615:
			case 616:
				imageId = ImageIds.BASIC_6;
				hitPending = true;
				break;
			case 617:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// The mode-1 slide costs 40 as 401 does, with the same drop to mode 0 when the gauge
			// is short. Its pending HP of 10 is queued even for a null unit.
			case 701:
				if (unit != null) {
					GameSave.incPlayBlueSlidingCount();
				}
				ActionExecutor.addPendingHp(playerIndex, 10, false);
				animIndex = 32;
				imageId = ImageIds.SLIDE_1;
				effectOn = 1;
				pushFlag = true;
				impulseX = 2500;
				if (unit != null) {
					if (unit.gauge >= 40) {
						consumeResource(unit, 40);
						break;
					}
					actionMode = 0;
					animIndex = 3;
				}
				break;
			case 702:
				animIndex = 32;
				imageId = ImageIds.SLIDE_2;
				effectOn = 1;
				impulseX = 3000;
				pushFlag = true;
				break;
			case 703:
				animIndex = 32;
				imageId = ImageIds.SLIDE_6;
				effectOn = 1;
				impulseX = 3500;
				effectId = 111;
				pushFlag = true;
				break;
			case 704:
			case 706:
			case 708:
			case 710:
				animIndex = 32;
				imageId = ImageIds.SLIDE_6;
				impulseX = 3500;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 705:
			case 707:
			case 709:
				animIndex = 32;
				imageId = ImageIds.SLIDE_6;
				impulseX = 3500;
				effectId = 111;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 711:
				imageId = ImageIds.SLIDE_6;
				pushFlag = true;
				blockFlag = 1;
				break;
			// Ends through code 5, so 6 runs next, with waitFlag set so that the charge branch may
			// take over first.
			case 712:
				imageId = ImageIds.SLIDE_7;
				waitFlag = true;
				pushFlag = true;
				actionCode = 5;
				break;
			// The mode-1 800 sequence starts at 802. A stored 800 passes 801 at default before 802
			// runs.
			case 802:
				animIndex = 14;
				imageId = ImageIds.MOTION_800_1;
				moveMode = 1;
				pushFlag = true;
				break;
			case 803:
				animIndex = 26;
				imageId = ImageIds.MOTION_800_1;
				pushFlag = true;
				break;
			case 804:
				imageId = ImageIds.MOTION_800_1;
				pushFlag = true;
				break;
			case 805:
			case 806:
			case 807:
				imageId = ImageIds.MOTION_300_3;
				impulseX = 4000;
				pushFlag = true;
				break;
			case 808:
			case 809:
			case 810:
				imageId = ImageIds.MOTION_800_2;
				effectId = 5;
				pushFlag = true;
				break;
			case 811:
			case 812:
			case 813:
			case 814:
			case 815:
				imageId = ImageIds.MOTION_800_2;
				pushFlag = true;
				break;
			case 816:
				imageId = ImageIds.MOTION_800_2;
				waitFlag = true;
				break;
			case 817:
			case 818:
				imageId = ImageIds.MOTION_800_2;
				break;
			case 819:
			case 820:
				imageId = ImageIds.BASIC_6;
				break;
			case 821:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// Returns to mode 0 standing in a single frame.
			case 901:
				animIndex = 3;
				imageId = ImageIds.MOTION_300_1;
				actionMode = 0;
				actionCode = 0;
				break;
			// The charge. 2001 and 2002 differ only in animIndex, 14 or 26, and both freeze the
			// unit. From mode 0, decideAction stores 2000, so 2001 runs. From mode 1 it stores
			// 2002, so the first two frames are skipped.
			case 2001:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_1;
				} else {
					imageId = ImageIds.MOTION_2000_1;
				}
				animIndex = 14;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2002:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_1;
				} else {
					imageId = ImageIds.MOTION_2000_1;
				}
				animIndex = 26;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2003:
				animIndex = 76;
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_1;
				} else {
					imageId = ImageIds.MOTION_2000_1;
				}
				if (unit != null) {
					BattleScene.markPressed(playerIndex);
					// Spawns sprite 36 at 200 less than posX and 200 less than the unit's vertical
					// middle. For example, posX 5000, posY 8000 and height 400 give (4800, 7600).
					GameState.spawnSprite(36, unit.posX - 200, unit.posY - unit.height / 2 - 200, unit);
				}
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			// From 2004 on, each frame with BattleScene.timer at 0 sets actionReady, so
			// decideAction starts whatever state2 names on that same frame. While the timer runs,
			// the charge keeps advancing.
			case 2004:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_2;
				} else {
					imageId = ImageIds.MOTION_2000_2;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2005:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_3;
				} else {
					imageId = ImageIds.MOTION_2000_3;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2006:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_3;
				} else {
					imageId = ImageIds.MOTION_2000_3;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2007:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_3;
				} else {
					imageId = ImageIds.MOTION_2000_3;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2008:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_3;
				} else {
					imageId = ImageIds.MOTION_2000_3;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2009:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_3;
				} else {
					imageId = ImageIds.MOTION_2000_4;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2010:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_4;
				} else {
					imageId = ImageIds.MOTION_2000_5;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2011:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_5;
				} else {
					imageId = ImageIds.MOTION_2000_5;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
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
				// In trial mode these frames leave effectOn as it was.
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_6;
				} else {
					imageId = ImageIds.MOTION_2000_6;
				}
				if (BattleScene.timer[playerIndex] == 0)
					actionReady = true;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				if (!GameSave.isTrialActive()) {
					effectOn = 1;
				}
				break;
			// Holds the charge. A running timer stores 2042, so 2043 repeats. Once the timer
			// reaches 0, actionReady fires, and decideAction replaces the stored 0 with its skill
			// choice.
			case 2043:
				if (isHard) {
					imageId = ImageIds.MOTION_2000_ALT_6;
				} else {
					imageId = ImageIds.MOTION_2000_6;
				}
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				actionCode = 0;
				if (BattleScene.timer[playerIndex] > 0) {
					actionCode = 2042;
					break;
				}
				actionReady = true;
				break;
			// Skill of the row starting at 2100 (row 3). In the air it stores 2151, so the aerial
			// part runs from 2152. On the ground it pushes forward at 2400.
			case 2101:
				if (isHard) {
					imageId = ImageIds.MOTION_2100_1;
					actionCode = 2151;
					impulseY = -500;
				} else {
					imageId = ImageIds.MOTION_2100_8;
					impulseX = 2400;
				}
				blockFlag = 1;
				break;
			case 2102:
			case 2103:
				imageId = ImageIds.MOTION_2100_8;
				blockFlag = 1;
				break;
			case 2104:
			case 2105:
			case 2106:
				imageId = ImageIds.MOTION_2100_9;
				effectId = 112;
				blockFlag = 1;
				break;
			case 2107:
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 1200;
				blockFlag = 1;
				break;
			case 2108:
				imageId = ImageIds.MOTION_2100_1;
				blockFlag = 1;
				break;
			case 2109:
				imageId = ImageIds.MOTION_2100_2;
				blockFlag = 1;
				break;
			case 2110:
				imageId = ImageIds.MOTION_2100_3;
				blockFlag = 1;
				break;
			case 2111:
				animIndex = 5;
				slotO = 5;
				imageId = ImageIds.MOTION_2100_4;
				if (unit != null) {
					GameState.shakeScreen(3, 4);
				}
				blockFlag = 1;
				break;
			case 2112:
			case 2113:
			case 2114:
			case 2115:
			case 2116:
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2117:
				imageId = ImageIds.MOTION_2100_5;
				break;
			case 2118:
			case 2119:
				animIndex = 5;
				slotO = 5;
				imageId = ImageIds.MOTION_2100_6;
				break;
			case 2120:
				imageId = ImageIds.MOTION_2100_5;
				break;
			case 2121:
			case 2122:
				animIndex = 5;
				slotO = 5;
				imageId = ImageIds.MOTION_2100_7;
				break;
			case 2123:
				imageId = ImageIds.MOTION_2100_5;
				break;
			case 2124:
			case 2125:
				animIndex = 5;
				slotO = 5;
				imageId = ImageIds.MOTION_2100_6;
				break;
			case 2126:
				imageId = ImageIds.MOTION_2100_5;
				break;
			case 2127:
			case 2128:
				animIndex = 5;
				slotO = 5;
				imageId = ImageIds.MOTION_2100_7;
				break;
			case 2129:
				imageId = ImageIds.MOTION_2100_7;
				break;
			// One replay: if ScoreRules.isPowerReady allows it and the latch is open, the code
			// becomes 2116 and 2117 to 2130 play again. The second pass ends at 2131.
			case 2130:
				if (unit != null) {
					tryTrigger(unit, 2100, 2116);
				}
				imageId = ImageIds.MOTION_2100_7;
				break;
			case 2131:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			case 2152:
				imageId = ImageIds.MOTION_2100_1;
				impulseY = -1200;
				blockFlag = 1;
				break;
			case 2153:
			case 2154:
			case 2155:
			case 2156:
				imageId = ImageIds.MOTION_2100_1;
				blockFlag = 1;
				break;
			case 2157:
				imageId = ImageIds.MOTION_2100_2;
				blockFlag = 1;
				break;
			case 2158:
			case 2159:
			case 2160:
			case 2161:
			case 2162:
			case 2163:
				// Landing during the aerial part stores 2122, so the move joins the ground part at
				// 2123.
				if (isHard) {
					animIndex = 5;
					slotO = 5;
					slotP = 5;
					imageId = ImageIds.MOTION_2100_3;
				} else {
					actionCode = 2122;
				}
				break;
			case 2165:
				hitPending = true;
				imageId = ImageIds.MOTION_2100_3;
				break;
			// The aerial ending replays from 2156, and the ground path replays from 2117, as 2130
			// does.
			case 2166:
				imageId = ImageIds.MOTION_2100_3;
				if (unit != null) {
					if (isHard) {
						tryTrigger(unit, 2100, 2155);
					} else {
						tryTrigger(unit, 2100, 2116);
					}
				}
				break;
			case 2167:
				imageId = ImageIds.MOTION_2100_3;
				actionCode = 0;
				break;
			// Skill of the row starting at 2200 (row 2). In the air it stores 2250, so the slam at
			// 2251 runs first, and its last frame 2257 stores 2201, so the ground part starts at
			// 2202.
			case 2201:
				moveMode = 1;
				blockFlag = 1;
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 2250;
					impulseY = -500;
					break;
				}
				imageId = ImageIds.MOTION_2200_1;
				pushFlag = true;
				break;
			case 2202:
				seqId = 26;
				imageId = ImageIds.MOTION_2200_1;
				impulseX = 2500;
				pushFlag = true;
				break;
			case 2203:
			case 2204:
			case 2205:
			case 2206:
				imageId = ImageIds.MOTION_2200_3;
				impulseX = 2500;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 2207:
				imageId = ImageIds.MOTION_2200_3;
				impulseX = 2500;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 2208:
				seqId = 18;
				imageId = ImageIds.MOTION_2200_4;
				animIndex = 6;
				impulseX = 3000;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 2209:
				imageId = ImageIds.MOTION_2200_4;
				impulseX = 2500;
				pushFlag = true;
				effectId = 61;
				blockFlag = 1;
				break;
			case 2210:
				imageId = ImageIds.MOTION_2200_4;
				impulseX = 1500;
				pushFlag = true;
				effectId = 61;
				break;
			case 2211:
			case 2212:
			case 2213:
				impulseX = 0;
				imageId = ImageIds.MOTION_2200_5;
				pushFlag = true;
				break;
			case 2214:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				impulseX = 3000;
				break;
			case 2215:
			case 2216:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				break;
			case 2217:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_7;
				break;
			case 2218:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_8;
				break;
			case 2219:
				seqId = 23;
				imageId = ImageIds.MOTION_2200_10;
				animIndex = 28;
				effectId = 62;
				hitPending = true;
				if (unit != null) {
					GameState.shakeScreen(3, 4);
				}
				break;
			case 2220:
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				break;
			case 2221:
				imageId = ImageIds.MOTION_2200_10;
				animIndex = 28;
				effectId = 62;
				hitPending = true;
				break;
			case 2222:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				waitFlag = true;
				break;
			case 2223:
			case 2224:
			case 2225:
			case 2226:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				break;
			case 2227:
				imageId = ImageIds.MOTION_2200_7;
				pushFlag = true;
				actionCode = 0;
				break;
			// Falls at 9000 and stores 2250 while in the air, so 2251 repeats until the unit
			// lands.
			case 2251:
				impulseY = 9000;
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 2250;
					break;
				}
				effectOn = 1;
				effectId = 9;
				imageId = ImageIds.BASIC_6;
				if (unit != null) {
					GameState.shakeScreen(6, 5);
				}
				break;
			case 2252:
				effectOn = 1;
				effectId = 9;
				imageId = ImageIds.BASIC_6;
				break;
			case 2253:
			case 2254:
			case 2255:
			case 2256:
				imageId = ImageIds.BASIC_6;
				break;
			case 2257:
				imageId = ImageIds.BASIC_6;
				actionCode = 2201;
				break;
			// Skill of the row starting at 2300 (row 14). In the air it stores 2351, so the aerial
			// part starts at 2352.
			case 2301:
				imageId = ImageIds.MOTION_2300_1;
				moveMode = 1;
				if (isHard) {
					actionCode = 2351;
					impulseX = 500;
					impulseY = 0;
					break;
				}
				impulseX = 1500;
				impulseY = 0;
				pushFlag = true;
				break;
			case 2302:
				imageId = ImageIds.MOTION_2300_1;
				impulseX = 1500;
				impulseY = 0;
				pushFlag = true;
				break;
			case 2303:
			case 2304:
				imageId = ImageIds.MOTION_2300_1;
				impulseX = 2000;
				impulseY = 0;
				pushFlag = true;
				break;
			case 2305:
			case 2306:
				imageId = ImageIds.MOTION_2300_2;
				impulseY = 0;
				pushFlag = true;
				break;
			case 2307:
				seqId = 25;
				imageId = ImageIds.MOTION_2300_3;
				animIndex = 8;
				impulseY = 0;
				pushFlag = true;
				break;
			case 2308:
				imageId = ImageIds.MOTION_2300_3;
				impulseY = 0;
				effectId = 101;
				pushFlag = true;
				break;
			case 2309:
			case 2310:
				imageId = ImageIds.MOTION_2300_4;
				effectId = 101;
				pushFlag = true;
				break;
			case 2311:
			case 2312:
				imageId = ImageIds.MOTION_2300_5;
				effectId = 101;
				impulseX = 1000;
				pushFlag = true;
				break;
			case 2313:
			case 2314:
				imageId = ImageIds.MOTION_2300_1;
				pushFlag = true;
				break;
			case 2315:
				imageId = ImageIds.MOTION_2300_2;
				pushFlag = true;
				break;
			case 2316:
				seqId = 25;
				imageId = ImageIds.MOTION_2300_2;
				pushFlag = true;
				break;
			case 2317:
				imageId = ImageIds.MOTION_2300_3;
				animIndex = 8;
				break;
			case 2318:
				imageId = ImageIds.MOTION_2300_3;
				effectId = 63;
				break;
			case 2319:
			case 2320:
				effectId = 63;
				imageId = ImageIds.MOTION_2300_4;
				break;
			case 2321:
			case 2322:
				imageId = ImageIds.MOTION_2300_5;
				break;
			case 2323:
				waitFlag = true;
				imageId = ImageIds.BASIC_6;
				break;
			case 2324:
			case 2325:
			case 2326:
			case 2327:
			case 2328:
				imageId = ImageIds.BASIC_6;
				break;
			case 2329:
				imageId = ImageIds.BASIC_6;
				hitPending = true;
				break;
			case 2330:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			case 2352:
				imageId = ImageIds.BASIC_1;
				impulseY = -1000;
				break;
			case 2353:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2354:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2355:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2356:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2357:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2358:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2359:
				imageId = ImageIds.MOTION_2300_6;
				impulseY = -2000;
				break;
			case 2360:
				imageId = ImageIds.MOTION_2300_6;
				impulseY = 0;
				break;
			case 2361:
				seqId = 25;
				imageId = ImageIds.MOTION_2300_7;
				impulseY = 0;
				break;
			case 2362:
				imageId = ImageIds.MOTION_2300_8;
				animIndex = 9;
				impulseY = 0;
				break;
			case 2363:
				imageId = ImageIds.MOTION_2300_9;
				effectId = 102;
				impulseY = 0;
				break;
			case 2364:
			case 2365:
			case 2366:
				imageId = ImageIds.MOTION_2300_9;
				impulseY = 0;
				break;
			case 2367:
			case 2368:
			case 2369:
				imageId = ImageIds.MOTION_2300_6;
				impulseY = 0;
				break;
			case 2370:
				seqId = 25;
				imageId = ImageIds.MOTION_2300_7;
				impulseY = 0;
				break;
			case 2371:
				imageId = ImageIds.MOTION_2300_8;
				animIndex = 9;
				impulseY = 0;
				break;
			case 2372:
				imageId = ImageIds.MOTION_2300_9;
				effectId = 102;
				impulseY = 0;
				break;
			case 2373:
			case 2374:
				imageId = ImageIds.MOTION_2300_9;
				impulseY = 0;
				break;
			case 2375:
			case 2376:
			case 2377:
				imageId = ImageIds.MOTION_2300_9;
				break;
			case 2378:
				waitFlag = true;
				imageId = ImageIds.MOTION_2300_9;
				break;
			// In the air it stores 2376, so 2377 to 2379 repeat with an offset of -60 until the
			// unit lands.
			case 2379:
				if (isHard) {
					imageId = ImageIds.FALL;
					offsetX = -60;
					actionCode = 2376;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 2380:
			case 2381:
				imageId = ImageIds.BASIC_6;
				break;
			case 2382:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// Reached when 2516 stores 2400, and listed by getTargetList(1) through row 1's fourth
			// value.
			case 2401:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2402:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2403:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2404:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 2405:
				imageId = ImageIds.MOTION_2300_6;
				impulseY = -1000;
				break;
			case 2406:
				imageId = ImageIds.MOTION_2300_6;
				impulseY = 0;
				break;
			case 2407:
				seqId = 25;
				imageId = ImageIds.MOTION_2300_7;
				impulseY = 0;
				break;
			case 2408:
				imageId = ImageIds.MOTION_2300_8;
				animIndex = 9;
				impulseY = 0;
				break;
			case 2409:
				imageId = ImageIds.MOTION_2300_9;
				effectId = 64;
				impulseY = 0;
				break;
			case 2410:
			case 2411:
			case 2412:
			case 2413:
			case 2414:
			case 2415:
				imageId = ImageIds.MOTION_2300_9;
				impulseY = 0;
				break;
			case 2416:
				imageId = ImageIds.MOTION_2300_9;
				impulseY = 0;
				waitFlag = true;
				break;
			// In the air it stores 2416, so 2417 repeats. The offset is the eight bonus minus 120.
			case 2417:
				if (isHard) {
					imageId = ImageIds.FALL;
					offsetX = ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 120;
					actionCode = 2416;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			// A positive eight bonus ends at 0, but the fall-through still shows BASIC_6 on this
			// frame.
			case 2418:
			case 2419:
				if (ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) > 0) {
					actionCode = 0;
				}
			case 2420:
			case 2421:
			case 2422:
				imageId = ImageIds.BASIC_6;
				break;
			// Ends through code 5, so 6 runs next in this table.
			case 2425:
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of row 1, which starts at 2500. It slides forward with vertical speed frozen,
			// then launches at 2507 with speeds of 1200 and -3000.
			case 2501:
				imageId = ImageIds.MOTION_2200_6;
				effectOn = 1;
				impulseX = 800;
				impulseY = 0;
				fixedPos = true;
				break;
			case 2502:
			case 2503:
			case 2504:
				imageId = ImageIds.MOTION_2200_6;
				effectOn = 1;
				impulseY = 0;
				fixedPos = true;
				break;
			case 2505:
				imageId = ImageIds.MOTION_2200_7;
				effectOn = 1;
				impulseY = 0;
				fixedPos = true;
				break;
			case 2506:
				imageId = ImageIds.MOTION_2200_8;
				impulseX = 600;
				impulseY = 0;
				effectId = 66;
				effectOn = 1;
				break;
			case 2507:
				seqId = 24;
				imageId = ImageIds.MOTION_2200_9;
				animIndex = 27;
				impulseX = 1200;
				impulseY = -3000;
				effectId = 67;
				effectOn = 1;
				break;
			case 2508:
			case 2509:
			case 2510:
			case 2511:
			case 2512:
			case 2513:
				imageId = ImageIds.MOTION_2200_9;
				animIndex = 27;
				impulseY = -3000;
				effectId = 67;
				effectOn = 1;
				break;
			case 2514:
				imageId = ImageIds.BASIC_1;
				impulseY = -2000;
				break;
			case 2515:
				imageId = ImageIds.MOTION_2300_6;
				break;
			// Stores 2400, so row 1's skill goes on into 2401 on the next frame.
			case 2516:
				imageId = ImageIds.MOTION_2300_6;
				actionCode = 2400;
				break;
			// Skill of the row starting at 2600 (row 7). It has no aerial branch, and 2629 may
			// replay it from 2602.
			case 2601:
				imageId = ImageIds.MOTION_2100_1;
				if (isHard) {
					impulseY = -1500;
				}
				break;
			case 2602:
			case 2603:
			case 2604:
				imageId = ImageIds.MOTION_2100_1;
				break;
			case 2605:
				imageId = ImageIds.MOTION_2100_2;
				impulseX = 1200;
				break;
			case 2606:
				imageId = ImageIds.MOTION_2100_3;
				break;
			case 2607:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2608:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2609:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2610:
				imageId = ImageIds.MOTION_2600_2;
				break;
			case 2611:
			case 2612:
			case 2613:
				imageId = ImageIds.MOTION_2600_1;
				break;
			case 2614:
				imageId = ImageIds.MOTION_2600_2;
				impulseX = 1200;
				break;
			case 2615:
				imageId = ImageIds.MOTION_2300_2;
				break;
			case 2616:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 2617:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 2618:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 2619:
			case 2620:
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 2621:
			case 2622:
			case 2623:
				imageId = ImageIds.MOTION_2100_1;
				break;
			case 2624:
				imageId = ImageIds.MOTION_2100_2;
				impulseX = 1200;
				break;
			case 2625:
				imageId = ImageIds.MOTION_2100_3;
				break;
			case 2626:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2627:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			case 2628:
				animIndex = 29;
				slotO = 5;
				slotP = 30;
				imageId = ImageIds.MOTION_2100_4;
				break;
			// A successful trigger stores 2601, so the move replays from 2602.
			case 2629:
				imageId = ImageIds.MOTION_2100_4;
				if (unit != null) {
					tryTrigger(unit, 2600, 2601);
				}
				break;
			case 2630:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// Skill of row 5, which starts at 2700. In the air it stores 5100, so the aerial form
			// runs from 5101.
			case 2701:
				imageId = ImageIds.BASIC_1;
				if (isHard) {
					impulseX = 1600;
					impulseY = 0;
					actionCode = 5100;
					break;
				}
				impulseX = 1600;
				impulseY = 0;
				fixedPos = true;
				moveMode = 3;
				effectOn = 1;
				break;
			case 2702:
			case 2703:
				imageId = ImageIds.MOTION_2100_8;
				impulseY = 0;
				effectOn = 1;
				break;
			case 2704:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2400;
				impulseY = -3200;
				effectId = 69;
				effectOn = 1;
				break;
			case 2705:
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2400;
				impulseY = -3200;
				effectOn = 1;
				break;
			case 2706:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 2400;
				impulseY = -3200;
				effectId = 70;
				effectOn = 1;
				break;
			case 2707:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 2400;
				impulseY = -3200;
				effectId = 70;
				blockFlag = 1;
				break;
			case 2708:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 2400;
				impulseY = -3200;
				effectId = 70;
				blockFlag = 1;
				break;
			case 2709:
				imageId = ImageIds.MOTION_2700_1;
				impulseX = 2400;
				impulseY = -2800;
				effectId = 70;
				blockFlag = 1;
				break;
			case 2710:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 2400;
				impulseY = -2400;
				effectId = 70;
				break;
			case 2711:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 2400;
				impulseY = -2000;
				effectId = 70;
				break;
			case 2712:
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 2000;
				impulseY = -1600;
				effectId = 70;
				break;
			case 2713:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_2700_1;
				impulseX = 1600;
				impulseY = -1200;
				effectId = 70;
				break;
			case 2714:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 800;
				impulseY = -800;
				effectId = 70;
				break;
			case 2715:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 400;
				impulseY = -400;
				effectId = 70;
				break;
			case 2716:
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 0;
				impulseY = 0;
				effectId = 70;
				break;
			case 2717:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_2700_1;
				impulseX = 0;
				impulseY = 0;
				effectId = 70;
				break;
			case 2718:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 0;
				impulseY = 0;
				waitFlag = true;
				break;
			case 2719:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 0;
				impulseY = 0;
				break;
			case 2720:
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 0;
				impulseY = 0;
				break;
			// In the air it stores 2720, so 2721 repeats with the eight bonus minus 120 as the
			// offset.
			case 2721:
				if (isHard) {
					imageId = ImageIds.FALL;
					offsetX = ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 120;
					actionCode = 2720;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 2722:
			case 2723:
				if (ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) > 0) {
					actionCode = 0;
				}
			case 2724:
			case 2725:
			case 2726:
				imageId = ImageIds.BASIC_6;
				break;
			case 2729:
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of the row starting at 2800 (row 10). It moves forward with fixedPos and
			// builds up to 3600.
			case 2801:
			case 2802:
				imageId = ImageIds.MOTION_2100_1;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2803:
				imageId = ImageIds.MOTION_2100_2;
				impulseY = 0;
				impulseX = 1600;
				fixedPos = true;
				effectOn = 1;
				break;
			case 2804:
				seqId = 26;
				animIndex = 32;
				imageId = ImageIds.MOTION_2100_3;
				impulseY = 0;
				impulseX = 2800;
				fixedPos = true;
				effectId = 71;
				effectOn = 1;
				break;
			case 2805:
			case 2806:
			case 2807:
			case 2808:
			case 2809:
			case 2810:
				animIndex = 32;
				// The even codes 2806, 2808 and 2810 also set slotO 33. The odd codes leave it
				// unchanged.
				if (actionCode % 2 == 0) {
					slotO = 33;
				}
				imageId = ImageIds.MOTION_2800_1;
				impulseX = 3600;
				impulseY = 0;
				fixedPos = true;
				effectId = 72;
				blockFlag = 1;
				break;
			case 2811:
				imageId = ImageIds.MOTION_2800_1;
				impulseX = 3600;
				impulseY = 0;
				fixedPos = true;
				effectId = 72;
				moveMode = 1;
				break;
			case 2812:
			case 2813:
				imageId = ImageIds.MOTION_2800_1;
				fixedPos = true;
				impulseX = 2800;
				impulseY = 0;
				break;
			case 2814:
				imageId = ImageIds.MOTION_2800_1;
				fixedPos = true;
				impulseX = 2000;
				impulseY = 0;
				break;
			// With no combo left, the skill stops here at 0. Otherwise it goes on to the 2816
			// jump.
			case 2815:
				imageId = ImageIds.MOTION_2300_1;
				fixedPos = true;
				impulseX = 1200;
				impulseY = 0;
				if (countdown == 0) {
					actionCode = 0;
				}
				break;
			case 2816:
			case 2817:
				imageId = ImageIds.MOTION_2800_2;
				fixedPos = true;
				impulseX = 800;
				impulseY = 0;
				break;
			case 2818:
				seqId = 25;
				imageId = ImageIds.MOTION_2800_3;
				impulseY = -2600;
				effectId = 74;
				break;
			case 2819:
				animIndex = 44;
				imageId = ImageIds.MOTION_2800_4;
				effectId = 74;
				break;
			case 2820:
				imageId = ImageIds.MOTION_2800_4;
				effectId = 74;
				break;
			case 2821:
				imageId = ImageIds.MOTION_2800_5;
				break;
			case 2822:
				imageId = ImageIds.MOTION_2800_6;
				break;
			case 2823:
				imageId = ImageIds.MOTION_2800_7;
				waitFlag = true;
				break;
			case 2824:
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 2823;
					break;
				}
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of the row starting at 2900 (row 11). In the air it rises at -2000 with the
			// MOTION_2900 pose. Frames 2907 to 2919 drift at -100 while in the air.
			case 2901:
				effectOn = 1;
				impulseX = 1500;
				if (isHard) {
					impulseY = -2000;
					imageId = ImageIds.MOTION_2900_1;
				} else {
					imageId = ImageIds.MOTION_2600_1;
				}
				break;
			case 2902:
				effectOn = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_2900_1;
				} else {
					imageId = ImageIds.MOTION_2600_1;
				}
				break;
			case 2903:
				effectOn = 1;
				animIndex = 102;
				effectId = 114;
				if (isHard) {
					imageId = ImageIds.MOTION_2900_1;
				} else {
					imageId = ImageIds.MOTION_2600_1;
				}
				break;
			case 2904:
			case 2905:
			case 2906:
				if (isHard) {
					imageId = ImageIds.MOTION_2900_1;
				} else {
					imageId = ImageIds.MOTION_2600_1;
				}
				break;
			// Sets animIndex and all seven slots together, as 2911, 2915 and 2919 also do.
			case 2907:
				animIndex = 39;
				slotO = 40;
				slotP = 41;
				slotQ = 34;
				slotR = 36;
				slotS = 37;
				slotT = 38;
				slotU = 35;
				imageId = ImageIds.MOTION_2600_2;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2908:
				imageId = ImageIds.MOTION_2600_3;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2909:
				imageId = ImageIds.MOTION_2600_3;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2910:
				imageId = ImageIds.BASIC_1;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2911:
				imageId = ImageIds.MOTION_2600_4;
				animIndex = 39;
				slotO = 40;
				slotP = 41;
				slotQ = 34;
				slotR = 36;
				slotS = 37;
				slotT = 38;
				slotU = 35;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2912:
				imageId = ImageIds.MOTION_2600_5;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2913:
			case 2914:
				imageId = ImageIds.MOTION_2600_6;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2915:
				imageId = ImageIds.MOTION_2600_6;
				animIndex = 39;
				slotO = 40;
				slotP = 41;
				slotQ = 34;
				slotR = 36;
				slotS = 37;
				slotT = 38;
				slotU = 35;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2916:
				imageId = ImageIds.MOTION_2600_5;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2917:
			case 2918:
				imageId = ImageIds.MOTION_2600_6;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2919:
				imageId = ImageIds.MOTION_2600_6;
				animIndex = 39;
				slotO = 40;
				slotP = 41;
				slotQ = 34;
				slotR = 36;
				slotS = 37;
				slotT = 38;
				slotU = 35;
				if (isHard) {
					impulseY = -100;
				}
				break;
			case 2920:
				imageId = ImageIds.MOTION_2600_6;
				if (unit != null) {
					// A successful trigger stores 2904, so the move replays from 2905.
					tryTrigger(unit, 2900, 2904);
				}
				break;
			case 2921:
				imageId = ImageIds.MOTION_2600_6;
				break;
			case 2922:
				imageId = ImageIds.MOTION_2600_6;
				actionCode = 0;
				break;
			// Skill of the row starting at 3000 (row 29). In the air it stores 3050, so the aerial
			// form runs from 3051.
			case 3001:
				if (isHard) {
					imageId = ImageIds.COUNTER_1;
					impulseY = -1000;
					actionCode = 3050;
					break;
				}
				imageId = ImageIds.BASIC_6;
				moveMode = 1;
				break;
			case 3002:
			case 3003:
			case 3004:
			case 3005:
				imageId = ImageIds.MOTION_300_2;
				break;
			case 3006:
			case 3007:
			case 3008:
				imageId = ImageIds.MOTION_300_3;
				impulseX = 1800;
				break;
			case 3009:
				animIndex = 42;
				imageId = ImageIds.MOTION_300_4;
				break;
			case 3010:
			case 3011:
				imageId = ImageIds.MOTION_300_4;
				break;
			case 3012:
				imageId = ImageIds.MOTION_2200_6;
				actionCode = 0;
				break;
			case 3051:
			case 3052:
			case 3053:
			case 3054:
				imageId = ImageIds.COUNTER_1;
				impulseY = -200;
				break;
			case 3055:
				imageId = ImageIds.COUNTER_2;
				impulseY = -200;
				break;
			case 3056:
				animIndex = 85;
				imageId = ImageIds.COUNTER_3;
				impulseY = -1000;
				break;
			case 3057:
				imageId = ImageIds.COUNTER_3;
				hitPending = true;
				break;
			case 3058:
				imageId = ImageIds.COUNTER_3;
				break;
			case 3059:
				imageId = ImageIds.COUNTER_3;
				actionCode = 0;
				break;
			// Skill of the row starting at 3100 (row 15). In the air it stores 3150, so the aerial
			// form runs from 3151.
			case 3101:
				if (isHard) {
					imageId = ImageIds.MOTION_2800_7;
					impulseY = -1000;
					actionCode = 3150;
					effectOn = 1;
					break;
				}
				imageId = ImageIds.MOTION_2600_1;
				break;
			case 3102:
			case 3103:
				imageId = ImageIds.MOTION_2600_1;
				break;
			case 3104:
				animIndex = 43;
				slotO = 43;
				slotP = 43;
				slotQ = 43;
				imageId = ImageIds.MOTION_2600_2;
				break;
			case 3105:
				animIndex = 43;
				slotO = 43;
				slotP = 43;
				slotQ = 43;
				imageId = ImageIds.MOTION_2300_2;
				break;
			case 3106:
			case 3107:
				animIndex = 43;
				slotO = 43;
				slotP = 43;
				slotQ = 43;
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 3108:
				animIndex = 43;
				slotO = 43;
				slotP = 43;
				slotQ = 43;
				imageId = ImageIds.MOTION_2600_3;
				break;
			case 3109:
				animIndex = 43;
				slotO = 43;
				slotP = 43;
				slotQ = 43;
				imageId = ImageIds.BASIC_1;
				if (unit != null) {
					// The replay stores 3100, so 3101 runs next and checks the air branch again,
					// which means the whole move may restart in its other form.
					tryTrigger(unit, 3100, 3100);
				}
				break;
			case 3110:
				imageId = ImageIds.BASIC_1;
				actionCode = 0;
				break;
			case 3151:
				imageId = ImageIds.MOTION_2800_7;
				effectOn = 1;
				break;
			case 3152:
				imageId = ImageIds.MOTION_2200_3;
				effectOn = 1;
				break;
			case 3153:
				imageId = ImageIds.MOTION_2200_3;
				impulseY = -1500;
				impulseX = 3500;
				effectOn = 1;
				break;
			case 3154:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_3;
				blockFlag = 1;
				break;
			case 3155:
			case 3156:
			case 3157:
			case 3158:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_4;
				blockFlag = 1;
				break;
			case 3159:
				imageId = ImageIds.MOTION_2800_7;
				// A successful trigger stores 3153, so the aerial part replays from 3154.
				if (unit != null) {
					tryTrigger(unit, 3100, 3153);
				}
				break;
			case 3160:
				imageId = ImageIds.MOTION_2800_7;
				blockFlag = 1;
				actionCode = 0;
				break;
			// Skill of the row starting at 3200 (row 13). In the air it stores 3204 with vertical
			// speed stopped, so the move continues from 3205.
			case 3201:
				imageId = ImageIds.MOTION_2200_7;
				effectOn = 1;
				if (isHard) {
					actionCode = 3204;
					impulseY = 0;
					fixedPos = true;
				}
				break;
			case 3202:
			case 3203:
			case 3204:
				imageId = ImageIds.MOTION_2200_6;
				effectOn = 1;
				break;
			case 3205:
			case 3206:
				imageId = ImageIds.MOTION_2800_2;
				impulseX = 1600;
				effectOn = 1;
				break;
			case 3207:
				seqId = 25;
				imageId = ImageIds.MOTION_2800_3;
				impulseY = -1600;
				effectId = 76;
				effectOn = 1;
				break;
			case 3208:
				imageId = ImageIds.MOTION_2800_3;
				effectId = 76;
				blockFlag = 1;
				break;
			case 3209:
			case 3210:
				imageId = ImageIds.MOTION_2800_4;
				animIndex = 44;
				effectId = 76;
				blockFlag = 1;
				break;
			case 3211:
				imageId = ImageIds.MOTION_2800_5;
				impulseY = 0;
				effectId = 76;
				blockFlag = 1;
				break;
			case 3212:
				imageId = ImageIds.MOTION_2800_6;
				impulseY = 0;
				blockFlag = 1;
				break;
			case 3213:
				imageId = ImageIds.MOTION_2800_7;
				impulseY = 0;
				blockFlag = 1;
				break;
			case 3214:
				imageId = ImageIds.MOTION_2800_2;
				impulseX = 600;
				impulseY = -2400;
				blockFlag = 1;
				break;
			case 3215:
				imageId = ImageIds.MOTION_2800_2;
				blockFlag = 1;
				break;
			case 3216:
				imageId = ImageIds.MOTION_2800_3;
				blockFlag = 1;
				break;
			case 3217:
				seqId = 25;
				animIndex = 45;
				imageId = ImageIds.MOTION_2800_4;
				effectId = 77;
				blockFlag = 1;
				break;
			case 3218:
				animIndex = 45;
				imageId = ImageIds.MOTION_2800_4;
				effectId = 77;
				blockFlag = 1;
				break;
			case 3219:
				imageId = ImageIds.MOTION_2800_5;
				waitFlag = true;
				blockFlag = 1;
				break;
			case 3220:
				imageId = ImageIds.MOTION_2800_6;
				break;
			case 3221:
				imageId = ImageIds.MOTION_2800_7;
				break;
			// In the air it stores 3221, so 3222 repeats. On landing it ends through code 5.
			case 3222:
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 3221;
					offsetX = ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 100;
					break;
				}
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of the row starting at 3300 (row 9). The air test changes only the first push.
			// After that, animIndex steps through 46 to 50 while the poses change.
			case 3301:
				imageId = ImageIds.BASIC_1;
				blockFlag = 1;
				if (isHard) {
					impulseY = -1800;
					break;
				}
				impulseX = 1600;
				break;
			case 3302:
			case 3303:
			case 3304:
				imageId = ImageIds.MOTION_3300_1;
				blockFlag = 1;
				break;
			case 3305:
				imageId = ImageIds.MOTION_3300_2;
				blockFlag = 1;
				break;
			case 3306:
				animIndex = 46;
				imageId = ImageIds.MOTION_3300_3;
				blockFlag = 1;
				break;
			case 3307:
				animIndex = 47;
				imageId = ImageIds.MOTION_3300_3;
				break;
			case 3308:
				animIndex = 48;
				imageId = ImageIds.MOTION_3300_5;
				break;
			case 3309:
				animIndex = 49;
				imageId = ImageIds.MOTION_3300_6;
				break;
			case 3310:
				animIndex = 50;
				imageId = ImageIds.MOTION_3300_8;
				break;
			case 3311:
				animIndex = 46;
				imageId = ImageIds.MOTION_3300_8;
				break;
			case 3312:
				animIndex = 47;
				imageId = ImageIds.MOTION_3300_1;
				break;
			case 3313:
				animIndex = 48;
				imageId = ImageIds.MOTION_3300_2;
				break;
			case 3314:
				animIndex = 49;
				imageId = ImageIds.MOTION_3300_4;
				break;
			case 3315:
				animIndex = 50;
				imageId = ImageIds.MOTION_3300_4;
				break;
			case 3316:
				animIndex = 46;
				imageId = ImageIds.MOTION_3300_5;
				break;
			case 3317:
				animIndex = 47;
				imageId = ImageIds.MOTION_3300_6;
				break;
			case 3318:
				animIndex = 48;
				imageId = ImageIds.MOTION_3300_7;
				break;
			case 3319:
				animIndex = 49;
				imageId = ImageIds.MOTION_3300_7;
				break;
			case 3320:
				animIndex = 50;
				imageId = ImageIds.MOTION_3300_1;
				break;
			case 3321:
				animIndex = 46;
				imageId = ImageIds.MOTION_3300_2;
				break;
			case 3322:
				animIndex = 47;
				imageId = ImageIds.MOTION_3300_3;
				break;
			case 3323:
				animIndex = 48;
				imageId = ImageIds.MOTION_3300_3;
				break;
			case 3324:
				animIndex = 49;
				imageId = ImageIds.MOTION_3300_5;
				break;
			case 3325:
				animIndex = 50;
				imageId = ImageIds.MOTION_3300_6;
				break;
			case 3326:
				animIndex = 47;
				imageId = ImageIds.MOTION_3300_8;
				break;
			case 3327:
				animIndex = 49;
				imageId = ImageIds.MOTION_3300_8;
				break;
			case 3328:
				imageId = ImageIds.MOTION_3300_1;
				hitPending = true;
				break;
			case 3329:
			case 3330:
			case 3331:
				imageId = ImageIds.MOTION_3300_1;
				break;
			case 3332:
			case 3333:
				imageId = ImageIds.MOTION_2900_9;
				break;
			case 3334:
			case 3335:
				imageId = ImageIds.MOTION_2900_9;
				break;
			case 3336:
				imageId = ImageIds.MOTION_2200_6;
				break;
			case 3337:
				imageId = ImageIds.MOTION_2200_6;
				actionCode = 0;
				break;
			// Skill of row 6, which starts at 3400. In the air it stores 5300, so the aerial form
			// runs from 5301.
			case 3401:
				moveMode = 3;
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 5300;
					impulseY = -500;
				} else {
					imageId = ImageIds.MOTION_2200_6;
					impulseX = 1200;
					pushFlag = true;
				}
				blockFlag = 1;
				break;
			case 3402:
				seqId = 26;
				imageId = ImageIds.MOTION_2200_7;
				impulseX = 3200;
				blockFlag = 1;
				break;
			case 3403:
				seqId = 23;
				imageId = ImageIds.MOTION_2200_7;
				blockFlag = 1;
				break;
			case 3404:
				imageId = ImageIds.MOTION_2200_8;
				blockFlag = 1;
				break;
			case 3405:
				imageId = ImageIds.MOTION_2200_10;
				effectId = 79;
				effectOn = 1;
				break;
			case 3406:
				// With no combo left it stores 3480, so 3481 to 3488 finish the move. A positive
				// countdown goes on into the 3407 follow-up.
				if (countdown == 0) {
					imageId = ImageIds.MOTION_2200_10;
					actionCode = 3480;
					break;
				}
				imageId = ImageIds.MOTION_2900_1;
				break;
			case 3407:
				imageId = ImageIds.MOTION_2900_2;
				break;
			case 3408:
				imageId = ImageIds.MOTION_2900_4;
				break;
			case 3409:
				imageId = ImageIds.MOTION_2900_5;
				break;
			case 3410:
			case 3411:
				imageId = ImageIds.MOTION_2900_6;
				break;
			case 3412:
				imageId = ImageIds.MOTION_2900_7;
				impulseX = 2400;
				break;
			case 3413:
			case 3414:
			case 3415:
				imageId = ImageIds.MOTION_2900_8;
				effectId = 80;
				break;
			case 3416:
				imageId = ImageIds.SLIDE_1;
				break;
			case 3417:
				imageId = ImageIds.SLIDE_2;
				break;
			case 3418:
				imageId = ImageIds.SLIDE_3;
				impulseX = 1200;
				break;
			case 3419:
				imageId = ImageIds.SLIDE_4;
				break;
			case 3420:
			case 3421:
			case 3422:
				imageId = ImageIds.SLIDE_5;
				effectId = 80;
				break;
			case 3423:
				imageId = ImageIds.SLIDE_4;
				break;
			case 3424:
				imageId = ImageIds.SLIDE_3;
				break;
			case 3425:
				imageId = ImageIds.SLIDE_7;
				impulseX = 1200;
				break;
			case 3426:
			case 3427:
				imageId = ImageIds.MOTION_2100_8;
				break;
			case 3428:
			case 3429:
			case 3430:
				imageId = ImageIds.MOTION_2100_9;
				effectId = 80;
				break;
			case 3431:
			case 3432:
				imageId = ImageIds.MOTION_2100_9;
				break;
			case 3433:
				imageId = ImageIds.MOTION_2100_8;
				break;
			case 3434:
			case 3435:
			case 3436:
			case 3437:
				imageId = ImageIds.MOTION_200_1;
				break;
			case 3438:
				imageId = ImageIds.MOTION_200_1;
				impulseX = 1200;
				break;
			case 3439:
				imageId = ImageIds.MOTION_200_1;
				break;
			case 3440:
				imageId = ImageIds.MOTION_200_2;
				effectId = 81;
				break;
			case 3441:
				animIndex = 5;
				imageId = ImageIds.MOTION_200_2;
				break;
			case 3442:
				animIndex = 5;
				imageId = ImageIds.MOTION_200_2;
				break;
			case 3443:
				animIndex = 5;
				imageId = ImageIds.MOTION_200_2;
				waitFlag = true;
				break;
			case 3444:
			case 3445:
			case 3446:
			case 3447:
				imageId = ImageIds.MOTION_200_2;
				break;
			case 3448:
				imageId = ImageIds.MOTION_200_1;
				actionCode = 0;
				break;
			case 3451:
				impulseY = 9000;
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 3450;
					break;
				}
				effectOn = 1;
				effectId = 9;
				imageId = ImageIds.BASIC_6;
				if (unit != null) {
					GameState.shakeScreen(6, 5);
				}
				break;
			case 3452:
				effectOn = 1;
				effectId = 9;
				imageId = ImageIds.BASIC_6;
				break;
			case 3453:
			case 3454:
			case 3455:
			case 3456:
				imageId = ImageIds.BASIC_6;
				break;
			// Stores 3401, so the ground form of row 6 starts at 3402 on the next frame.
			case 3457:
				imageId = ImageIds.BASIC_6;
				actionCode = 3401;
				break;
			case 3481:
			case 3482:
				imageId = ImageIds.MOTION_2200_10;
				break;
			case 3484:
			case 3485:
				imageId = ImageIds.MOTION_2200_7;
				break;
			case 3486:
			case 3487:
				imageId = ImageIds.MOTION_2200_6;
				break;
			case 3488:
				imageId = ImageIds.BASIC_1;
				actionCode = 0;
				break;
			// Skill of the row starting at 3500 (row 19). From 3504 on, in the air it freezes
			// vertically with fixedPos, and on the ground it sets pushFlag instead.
			case 3501:
				imageId = ImageIds.MOTION_300_2;
				if (isHard) {
					impulseY = -1800;
				} else {
					impulseX = 2400;
					pushFlag = true;
				}
				effectOn = 1;
				break;
			case 3502:
				imageId = ImageIds.MOTION_2100_8;
				pushFlag = true;
				effectOn = 1;
				break;
			case 3503:
				imageId = ImageIds.MOTION_3500_1;
				pushFlag = true;
				effectOn = 1;
				break;
			case 3504:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_2;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				effectOn = 1;
				break;
			case 3505:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_3;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				blockFlag = 1;
				break;
			case 3506:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_4;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				break;
			case 3507:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_1;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				break;
			case 3508:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_2;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				break;
			case 3509:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_3;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				break;
			case 3510:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_4;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				effectOn = 1;
				break;
			case 3511:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_1;
				if (isHard) {
					impulseY = 0;
					fixedPos = true;
				} else {
					pushFlag = true;
				}
				effectOn = 1;
				break;
			case 3512:
				animIndex = 51;
				imageId = ImageIds.MOTION_3500_2;
				// A successful trigger stores 3507, so the move replays from 3508.
				if (unit != null) {
					tryTrigger(unit, 3500, 3507);
				}
				effectOn = 1;
				break;
			case 3513:
				imageId = ImageIds.MOTION_3500_3;
				effectOn = 1;
				break;
			case 3514:
				imageId = ImageIds.MOTION_3500_4;
				effectOn = 1;
				actionCode = 0;
				break;
			// Skill of the row starting at 3600 (row 18): a slide from 3601 to 3610, then an arc
			// from 3611.
			case 3601:
				animIndex = 32;
				imageId = ImageIds.MOTION_2200_1;
				moveMode = 1;
				blockFlag = 1;
				pushFlag = true;
				break;
			case 3602:
				animIndex = 32;
				imageId = ImageIds.MOTION_2200_2;
				blockFlag = 1;
				pushFlag = true;
				break;
			case 3603:
			case 3604:
			case 3605:
			case 3606:
			case 3607:
				animIndex = 32;
				imageId = ImageIds.SLIDE_6;
				impulseX = 4000;
				effectId = 111;
				blockFlag = 1;
				pushFlag = true;
				break;
			case 3608:
			case 3609:
				animIndex = 32;
				imageId = ImageIds.SLIDE_6;
				blockFlag = 1;
				pushFlag = true;
				break;
			case 3610:
				animIndex = 32;
				imageId = ImageIds.MOTION_2200_1;
				blockFlag = 1;
				break;
			case 3611:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_1;
				blockFlag = 1;
				break;
			case 3612:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_2;
				blockFlag = 1;
				break;
			case 3613:
				seqId = 26;
				animIndex = 32;
				imageId = ImageIds.MOTION_380_3;
				impulseX = 800;
				impulseY = -600;
				blockFlag = 1;
				break;
			case 3614:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_3;
				impulseX = 1200;
				impulseY = -1000;
				blockFlag = 1;
				break;
			case 3615:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_4;
				impulseX = 1600;
				impulseY = -1200;
				effectId = 103;
				blockFlag = 1;
				break;
			case 3616:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_5;
				impulseX = 2400;
				impulseY = -1400;
				effectId = 103;
				blockFlag = 1;
				break;
			case 3617:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_6;
				impulseX = 2400;
				effectId = 103;
				blockFlag = 1;
				break;
			case 3618:
				animIndex = 32;
				imageId = ImageIds.MOTION_380_7;
				impulseX = 2400;
				effectId = 103;
				blockFlag = 1;
				break;
			case 3619:
				if (isHard) {
					actionCode = 3618;
					imageId = ImageIds.MOTION_380_8;
					effectId = 103;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 3620:
				imageId = ImageIds.BASIC_6;
				break;
			case 3621:
				imageId = ImageIds.MOTION_380_1;
				break;
			case 3622:
				seqId = 26;
				imageId = ImageIds.MOTION_380_2;
				impulseX = 1200;
				impulseY = -1200;
				break;
			case 3623:
				imageId = ImageIds.MOTION_380_3;
				impulseX = 1600;
				impulseY = -2000;
				break;
			case 3624:
				imageId = ImageIds.MOTION_380_4;
				impulseX = 2000;
				impulseY = -2400;
				effectId = 103;
				break;
			case 3625:
				imageId = ImageIds.MOTION_380_4;
				impulseX = 2400;
				impulseY = -2000;
				effectId = 103;
				break;
			case 3626:
				imageId = ImageIds.MOTION_380_5;
				impulseX = 2800;
				impulseY = -1200;
				effectId = 103;
				break;
			case 3627:
				imageId = ImageIds.MOTION_380_5;
				impulseX = 3200;
				impulseY = -1000;
				effectId = 103;
				break;
			case 3628:
				imageId = ImageIds.MOTION_380_6;
				impulseX = 3200;
				effectId = 103;
				break;
			case 3629:
				imageId = ImageIds.MOTION_380_7;
				impulseX = 3200;
				effectId = 103;
				break;
			// In the air it stores 3629, so 3630 repeats. On the ground it shakes the screen, may
			// chain into the rush, and sets waitFlag.
			case 3630:
				if (isHard) {
					actionCode = 3629;
					imageId = ImageIds.MOTION_380_8;
					effectId = 104;
					break;
				}
				imageId = ImageIds.BASIC_6;
				if (unit != null) {
					GameState.shakeScreen(4, 3);
					if ((leftSide && phase == 1) || (!leftSide && phase == 3)) {
						actionCode = 400;
					}
				}
				waitFlag = true;
				break;
			case 3631:
			case 3632:
				imageId = ImageIds.BASIC_6;
				effectId = 104;
				break;
			case 3633:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// Skill of the row starting at 3700 (row 23). In the air it stores 3750, so the aerial
			// form runs from 3751.
			case 3701:
				if (isHard) {
					imageId = ImageIds.MOTION_2800_7;
					impulseY = -1000;
					actionCode = 3750;
					effectOn = 1;
					break;
				}
				imageId = ImageIds.MOTION_2600_1;
				effectOn = 1;
				break;
			case 3702:
			case 3703:
				imageId = ImageIds.MOTION_2600_1;
				effectOn = 1;
				break;
			case 3704:
				animIndex = 102;
				imageId = ImageIds.MOTION_2600_2;
				effectOn = 1;
				break;
			case 3705:
				imageId = ImageIds.MOTION_2300_2;
				effectOn = 1;
				break;
			case 3706:
				imageId = ImageIds.MOTION_2600_3;
				effectOn = 1;
				break;
			case 3707:
			case 3708:
			case 3709:
				imageId = ImageIds.MOTION_2100_1;
				effectOn = 1;
				break;
			case 3710:
				imageId = ImageIds.MOTION_2100_2;
				effectOn = 1;
				break;
			case 3711:
				imageId = ImageIds.MOTION_2100_3;
				effectOn = 1;
				break;
			case 3712:
			case 3713:
			case 3714:
			case 3715:
				animIndex = 52;
				slotO = 81;
				imageId = ImageIds.MOTION_3700_1;
				effectOn = 1;
				break;
			case 3716:
				animIndex = 52;
				slotO = 81;
				imageId = ImageIds.MOTION_3700_1;
				break;
			case 3717:
			case 3718:
				animIndex = 52;
				slotO = 81;
				imageId = ImageIds.MOTION_3700_1;
				// A successful trigger stores 3707, so the move replays from 3708. 3717 and 3718
				// both try, but the latch lets only one of them take effect.
				if (unit != null) {
					tryTrigger(unit, 3700, 3707);
				}
				break;
			case 3719:
				imageId = ImageIds.BASIC_1;
				actionCode = 0;
				break;
			case 3751:
				imageId = ImageIds.MOTION_2800_7;
				effectOn = 1;
				break;
			case 3752:
				imageId = ImageIds.MOTION_2200_3;
				effectOn = 1;
				break;
			case 3753:
				imageId = ImageIds.MOTION_2200_3;
				effectOn = 1;
				impulseY = -1500;
				break;
			case 3754:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_3;
				impulseX = 2000;
				blockFlag = 1;
				break;
			case 3755:
			case 3756:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_4;
				blockFlag = 1;
				break;
			case 3757:
			case 3758:
			case 3759:
				imageId = ImageIds.MOTION_2200_3;
				blockFlag = 1;
				break;
			case 3760:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_3;
				impulseX = 2000;
				blockFlag = 1;
				break;
			case 3761:
			case 3762:
				animIndex = 30;
				slotO = 30;
				slotP = 30;
				imageId = ImageIds.MOTION_2200_4;
				blockFlag = 1;
				break;
			case 3763:
				imageId = ImageIds.MOTION_2800_7;
				if (unit != null) {
					tryTrigger(unit, 3700, 3753);
				}
				break;
			case 3764:
				imageId = ImageIds.MOTION_2800_7;
				blockFlag = 1;
				actionCode = 0;
				break;
			// Skill of the row starting at 3800 (row 17). In the air it stores 3813, so the move
			// continues from 3814.
			case 3801:
				moveMode = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_300_1;
					impulseY = -1400;
					actionCode = 3813;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 3802:
			case 3803:
			case 3804:
				imageId = ImageIds.BASIC_6;
				moveMode = 1;
				break;
			case 3805:
				imageId = ImageIds.MOTION_300_1;
				impulseX = 800;
				impulseY = -2400;
				break;
			case 3806:
			case 3807:
			case 3808:
				imageId = ImageIds.MOTION_300_1;
				break;
			case 3809:
				imageId = ImageIds.COUNTER_2;
				break;
			case 3810:
			case 3811:
			case 3812:
			case 3813:
			case 3814:
			case 3815:
				imageId = ImageIds.COUNTER_1;
				impulseY = 0;
				break;
			case 3816:
				imageId = ImageIds.COUNTER_2;
				offsetX = -100;
				break;
			case 3817:
				animIndex = 54;
				slotO = 55;
				slotP = 56;
				slotQ = 57;
				imageId = ImageIds.COUNTER_3;
				impulseX = -800;
				impulseY = -2000;
				break;
			case 3818:
			case 3819:
			case 3820:
			case 3821:
			case 3822:
				imageId = ImageIds.COUNTER_3;
				offsetX = -100;
				break;
			case 3823:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Skill of the row starting at 3900 (row 27). In the air it stores 3911, so the move
			// continues from 3912, and 3921 may replay from the same point.
			case 3901:
				if (isHard) {
					imageId = ImageIds.MOTION_2800_2;
					impulseY = -1800;
					actionCode = 3911;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 3902:
			case 3903:
			case 3904:
			case 3905:
				imageId = ImageIds.BASIC_6;
				break;
			case 3906:
				impulseX = 1600;
				impulseY = -2800;
				imageId = ImageIds.MOTION_2800_2;
				break;
			case 3907:
			case 3908:
			case 3909:
			case 3910:
			case 3911:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 3912:
			case 3913:
			case 3914:
				imageId = ImageIds.MOTION_2300_6;
				break;
			case 3915:
				imageId = ImageIds.MOTION_2300_7;
				break;
			case 3916:
				animIndex = 53;
				imageId = ImageIds.MOTION_2300_8;
				impulseX = -1600;
				impulseY = -2000;
				break;
			case 3917:
			case 3918:
			case 3919:
			case 3920:
				imageId = ImageIds.MOTION_2300_9;
				break;
			case 3921:
				imageId = ImageIds.MOTION_2300_9;
				if (unit != null) {
					tryTrigger(unit, 3900, 3911);
				}
				break;
			case 3922:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Skill of the row starting at 4000 (row 22). In the air it stores 4004, so the launch
			// at 4005 comes sooner.
			case 4001:
				blockFlag = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_4000_1;
					impulseY = -1800;
					actionCode = 4004;
					break;
				}
				imageId = ImageIds.BASIC_6;
				blockFlag = 1;
				impulseX = -500;
				break;
			case 4002:
			case 4003:
			case 4004:
				imageId = ImageIds.BASIC_6;
				blockFlag = 1;
				break;
			// The air test here is made on this frame, so an aerial start that has landed by now
			// still launches at -2800.
			case 4005:
				seqId = 26;
				imageId = ImageIds.MOTION_4000_1;
				impulseX = 3800;
				if (isHard) {
					impulseY = -1800;
				} else {
					impulseY = -2800;
				}
				blockFlag = 1;
				break;
			case 4006:
				imageId = ImageIds.MOTION_4000_1;
				blockFlag = 1;
				impulseX = 3200;
				break;
			case 4007:
				imageId = ImageIds.MOTION_4000_1;
				blockFlag = 1;
				impulseX = 2800;
				break;
			case 4008:
			case 4009:
				imageId = ImageIds.MOTION_4000_2;
				blockFlag = 1;
				break;
			case 4010:
				animIndex = 58;
				imageId = ImageIds.MOTION_4000_3;
				blockFlag = 1;
				break;
			case 4011:
			case 4012:
				imageId = ImageIds.MOTION_4000_4;
				blockFlag = 1;
				break;
			case 4013:
				animIndex = 58;
				imageId = ImageIds.MOTION_4000_5;
				blockFlag = 1;
				break;
			case 4014:
				imageId = ImageIds.MOTION_4000_5;
				blockFlag = 1;
				break;
			case 4015:
			case 4016:
				imageId = ImageIds.MOTION_4000_6;
				blockFlag = 1;
				break;
			case 4017:
				imageId = ImageIds.MOTION_4000_6;
				blockFlag = 1;
				break;
			case 4018:
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 4017;
					blockFlag = 1;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 4019:
				hitPending = true;
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				impulseX = 4000;
				break;
			case 4020:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				impulseX = 4000;
				break;
			case 4021:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_7;
				break;
			case 4022:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_8;
				break;
			case 4023:
				seqId = 23;
				animIndex = 28;
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				if (unit != null) {
					GameState.shakeScreen(3, 4);
				}
				break;
			case 4024:
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				break;
			case 4025:
				imageId = ImageIds.MOTION_2200_10;
				animIndex = 28;
				effectId = 62;
				hitPending = true;
				break;
			case 4026:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				waitFlag = true;
				break;
			case 4027:
			case 4028:
			case 4029:
			case 4030:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				break;
			case 4031:
				imageId = ImageIds.MOTION_2200_7;
				pushFlag = true;
				actionCode = 0;
				break;
			// Skill of the row starting at 4100 (row 25). In the air it stores 4112, so the move
			// continues from 4113.
			case 4101:
				effectOn = 1;
				impulseY = 0;
				if (isHard) {
					imageId = ImageIds.MOTION_2300_1;
					actionCode = 4112;
					break;
				}
				seqId = 24;
				imageId = ImageIds.MOTION_300_2;
				impulseX = 2400;
				pushFlag = true;
				break;
			case 4102:
			case 4103:
			case 4104:
				imageId = ImageIds.SLIDE_7;
				effectOn = 1;
				impulseY = 0;
				pushFlag = true;
				break;
			case 4105:
				seqId = 24;
				imageId = ImageIds.MOTION_300_2;
				impulseY = 0;
				effectOn = 1;
				pushFlag = true;
				break;
			case 4106:
				imageId = ImageIds.MOTION_3500_1;
				impulseY = 0;
				effectOn = 1;
				pushFlag = true;
				break;
			case 4107:
			case 4108:
			case 4109:
				imageId = ImageIds.MOTION_3500_2;
				effectId = 87;
				effectOn = 1;
				pushFlag = true;
				break;
			case 4110:
				imageId = ImageIds.MOTION_3500_3;
				effectOn = 1;
				pushFlag = true;
				break;
			case 4111:
				imageId = ImageIds.MOTION_3500_4;
				effectOn = 1;
				pushFlag = true;
				break;
			case 4112:
				imageId = ImageIds.MOTION_3500_1;
				effectOn = 1;
				pushFlag = true;
				impulseY = 0;
				break;
			case 4113:
				seqId = 23;
				imageId = ImageIds.MOTION_2300_1;
				effectOn = 1;
				impulseY = 0;
				break;
			case 4114:
				imageId = ImageIds.MOTION_2200_6;
				effectOn = 1;
				impulseY = 0;
				break;
			case 4115:
				imageId = ImageIds.MOTION_2200_7;
				effectOn = 1;
				impulseY = 0;
				break;
			case 4116:
				imageId = ImageIds.MOTION_2200_8;
				effectOn = 1;
				impulseY = 0;
				break;
			case 4117:
				imageId = ImageIds.MOTION_2200_9;
				effectOn = 1;
				impulseY = 0;
				break;
			case 4118:
				seqId = 23;
				animIndex = 59;
				imageId = ImageIds.MOTION_4100_1;
				impulseX = 2400;
				impulseY = -2400;
				effectId = 88;
				effectOn = 1;
				break;
			case 4119:
				imageId = ImageIds.MOTION_4100_2;
				impulseY = -2400;
				effectId = 88;
				effectOn = 1;
				break;
			case 4120:
				imageId = ImageIds.MOTION_4100_3;
				impulseY = -2400;
				effectId = 88;
				effectOn = 1;
				break;
			case 4121:
				animIndex = 60;
				imageId = ImageIds.MOTION_4100_4;
				impulseY = -2400;
				effectId = 88;
				effectOn = 1;
				break;
			case 4122:
				imageId = ImageIds.MOTION_2200_9;
				impulseY = -2400;
				effectId = 88;
				moveMode = 1;
				blockFlag = 1;
				break;
			case 4123:
				seqId = 23;
				animIndex = 59;
				imageId = ImageIds.MOTION_4100_1;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4124:
				imageId = ImageIds.MOTION_4100_2;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4125:
				imageId = ImageIds.MOTION_4100_3;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4126:
				animIndex = 60;
				imageId = ImageIds.MOTION_4100_4;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4127:
				imageId = ImageIds.MOTION_2200_9;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4128:
				seqId = 23;
				animIndex = 59;
				imageId = ImageIds.MOTION_4100_1;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4129:
				imageId = ImageIds.MOTION_4100_2;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4130:
				imageId = ImageIds.MOTION_4100_3;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4131:
				animIndex = 60;
				imageId = ImageIds.MOTION_4100_4;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4132:
				imageId = ImageIds.MOTION_2200_9;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4133:
				seqId = 23;
				animIndex = 59;
				imageId = ImageIds.MOTION_4100_1;
				impulseY = -2400;
				effectId = 88;
				blockFlag = 1;
				break;
			case 4134:
				imageId = ImageIds.MOTION_4100_2;
				impulseY = -2400;
				effectId = 90;
				blockFlag = 1;
				break;
			case 4135:
				imageId = ImageIds.MOTION_4100_3;
				impulseY = -2400;
				effectId = 90;
				blockFlag = 1;
				break;
			case 4136:
				animIndex = 60;
				imageId = ImageIds.MOTION_4100_4;
				impulseY = -2400;
				effectId = 90;
				blockFlag = 1;
				break;
			case 4137:
				imageId = ImageIds.BASIC_1;
				impulseY = -2400;
				break;
			case 4138:
				imageId = ImageIds.MOTION_300_1;
				waitFlag = true;
				break;
			case 4139:
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 4138;
					offsetX = ScoreRules.getEightBonus(GameState.weaponType[playerIndex], GameState.playerAttack[playerIndex]) - 150;
					hitPending = true;
					break;
				}
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of the row starting at 4200 (row 26). It has no aerial branch, and its hold
			// frames show the same pose in either state.
			case 4201:
				imageId = ImageIds.MOTION_2900_1;
				moveMode = 8;
				if (isHard) {
					impulseY = -1800;
					break;
				}
				impulseX = -1200;
				break;
			case 4202:
			case 4203:
			case 4204:
				if (isHard) {
					imageId = ImageIds.MOTION_2900_2;
					break;
				}
				imageId = ImageIds.MOTION_2900_2;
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
				if (isHard) {
					imageId = ImageIds.MOTION_2900_3;
					break;
				}
				imageId = ImageIds.MOTION_2900_3;
				break;
			case 4216:
			case 4217:
			case 4218:
				if (isHard) {
					imageId = ImageIds.MOTION_2900_2;
					break;
				}
				imageId = ImageIds.MOTION_2900_2;
				break;
			case 4219:
				animIndex = 32;
				imageId = ImageIds.MOTION_2900_1;
				break;
			case 4220:
				animIndex = 32;
				imageId = ImageIds.MOTION_2900_4;
				impulseX = 4800;
				break;
			case 4221:
			case 4222:
				animIndex = 32;
				imageId = ImageIds.MOTION_2900_5;
				if (unit != null) {
					GameState.shakeScreen(4, 4);
				}
				break;
			case 4223:
				animIndex = 32;
				imageId = ImageIds.MOTION_2900_6;
				break;
			case 4224:
				seqId = 45;
				animIndex = 32;
				imageId = ImageIds.MOTION_2900_7;
				effectOn = 1;
				break;
			case 4225:
				animIndex = 112;
				imageId = ImageIds.MOTION_2900_8;
				effectId = 89;
				effectOn = 1;
				break;
			case 4226:
			case 4227:
			case 4228:
			case 4229:
				imageId = ImageIds.MOTION_2900_8;
				effectId = 89;
				break;
			case 4230:
			case 4231:
				imageId = ImageIds.MOTION_2900_8;
				break;
			case 4232:
				imageId = ImageIds.MOTION_2900_8;
				waitFlag = true;
				break;
			case 4233:
				imageId = ImageIds.MOTION_2900_9;
				break;
			case 4234:
				imageId = ImageIds.MOTION_2900_9;
				actionCode = 0;
				break;
			// Skill of the row starting at 4300 (row 31). In the air it stores 4311, so the move
			// continues from 4312, and 4319 or 4320 may replay from 4305.
			case 4301:
				if (isHard) {
					imageId = ImageIds.MOTION_300_1;
					impulseY = -1400;
					actionCode = 4311;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 4302:
			case 4303:
			case 4304:
				imageId = ImageIds.BASIC_6;
				break;
			case 4305:
				imageId = ImageIds.MOTION_300_1;
				impulseY = -2800;
				break;
			case 4306:
				imageId = ImageIds.COUNTER_2;
				break;
			case 4307:
				imageId = ImageIds.COUNTER_2;
				break;
			case 4308:
			case 4309:
			case 4310:
			case 4311:
				imageId = ImageIds.COUNTER_1;
				break;
			case 4312:
				seqId = 8;
				animIndex = 61;
				slotO = 62;
				slotP = 63;
				slotQ = 64;
				slotR = 65;
				slotS = 66;
				slotT = 67;
				slotU = 68;
				imageId = ImageIds.COUNTER_1;
				effectOn = 1;
				break;
			case 4313:
				animIndex = 69;
				imageId = ImageIds.COUNTER_4;
				offsetX = -350;
				effectOn = 1;
				break;
			case 4314:
			case 4315:
				imageId = ImageIds.COUNTER_4;
				offsetX = -350;
				break;
			case 4316:
				imageId = ImageIds.COUNTER_4;
				offsetX = -350;
				hitPending = true;
				break;
			case 4317:
			case 4318:
				imageId = ImageIds.COUNTER_4;
				offsetX = -200;
				break;
			case 4319:
			case 4320:
				imageId = ImageIds.COUNTER_1;
				offsetX = -100;
				if (unit != null) {
					tryTrigger(unit, 4300, 4304);
				}
				break;
			case 4321:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Skill of the row starting at 4400 (row 30). In the air it freezes and stores 4450,
			// so the aerial form runs from 4451.
			case 4401:
				moveMode = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_4400_1;
					impulseX = 0;
					impulseY = 0;
					fixedPos = true;
					actionCode = 4450;
					effectOn = 1;
					break;
				}
				imageId = ImageIds.MOTION_800_1;
				impulseX = 3200;
				break;
			case 4402:
			case 4403:
				imageId = ImageIds.MOTION_300_3;
				break;
			case 4404:
				imageId = ImageIds.MOTION_800_2;
				break;
			case 4405:
			case 4406:
				imageId = ImageIds.MOTION_800_2;
				effectId = 105;
				break;
			case 4407:
				imageId = ImageIds.MOTION_4400_1;
				break;
			case 4408:
				seqId = 27;
				imageId = ImageIds.MOTION_4400_2;
				impulseX = 3200;
				impulseY = -3200;
				break;
			case 4409:
			case 4410:
			case 4411:
				imageId = ImageIds.MOTION_4400_3;
				lift = 100;
				impulseY = -2400;
				break;
			case 4412:
			case 4413:
			case 4414:
			case 4415:
			case 4416:
			case 4417:
			case 4418:
				imageId = ImageIds.MOTION_4400_4;
				effectId = 92;
				break;
			case 4419:
				imageId = ImageIds.MOTION_4400_5;
				effectId = 92;
				impulseY = -100;
				break;
			// In the air it stores 4419 with a downward push of 2000, so 4420 repeats. On landing
			// it sets waitFlag.
			case 4420:
				if (isHard) {
					imageId = ImageIds.MOTION_4400_5;
					actionCode = 4419;
					effectId = 92;
					impulseY = 2000;
					break;
				}
				imageId = ImageIds.MOTION_4400_6;
				waitFlag = true;
				break;
			case 4421:
				imageId = ImageIds.MOTION_4400_6;
				actionCode = 0;
				break;
			case 4451:
				seqId = 27;
				imageId = ImageIds.MOTION_4400_2;
				impulseY = -2400;
				effectOn = 1;
				break;
			case 4452:
			case 4453:
				imageId = ImageIds.MOTION_4400_3;
				impulseY = -2400;
				effectOn = 1;
				break;
			case 4454:
			case 4455:
			case 4456:
			case 4457:
			case 4458:
				imageId = ImageIds.MOTION_4400_4;
				effectId = 92;
				effectOn = 1;
				break;
			case 4459:
				imageId = ImageIds.MOTION_4400_5;
				effectId = 92;
				impulseX = 100;
				impulseY = -100;
				break;
			case 4460:
				if (isHard) {
					animIndex = 32;
					imageId = ImageIds.MOTION_4400_5;
					actionCode = 4459;
					effectId = 106;
					// Hard mode rewinds to 4459 with a downward 4000. 4459 writes -100 again. The
					// non-hard shake below runs only for a real unit.
					impulseY = 4000;
					break;
				}
				imageId = ImageIds.BASIC_6;
				effectId = 113;
				if (unit != null) {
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
				imageId = ImageIds.BASIC_6;
				break;
			case 4469:
				imageId = ImageIds.BASIC_6;
				waitFlag = true;
				break;
			case 4470:
				imageId = ImageIds.BASIC_6;
				actionCode = 0;
				break;
			// Skill of the row starting at 4500 (row 21). In the air each frame from 4501 to 4522
			// drifts at 1200 forward and 200 down instead of pushing.
			case 4501:
				imageId = ImageIds.MOTION_300_2;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4502:
			case 4503:
			case 4504:
				imageId = ImageIds.SLIDE_7;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4505:
				seqId = 24;
				imageId = ImageIds.MOTION_800_1;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				impulseX = 2400;
				pushFlag = true;
				break;
			case 4506:
				imageId = ImageIds.MOTION_2200_6;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4507:
				imageId = ImageIds.MOTION_4500_6;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4508:
				imageId = ImageIds.MOTION_4500_7;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4509:
				imageId = ImageIds.MOTION_4500_8;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4510:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_4500_1;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4511:
				imageId = ImageIds.MOTION_4500_2;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4512:
				imageId = ImageIds.MOTION_4500_3;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4513:
				imageId = ImageIds.MOTION_4500_4;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4514:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_4500_5;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				impulseX = -2400;
				pushFlag = true;
				break;
			case 4515:
				imageId = ImageIds.MOTION_4500_6;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4516:
				imageId = ImageIds.MOTION_4500_7;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4517:
				imageId = ImageIds.MOTION_4500_8;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4518:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_4500_1;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4519:
				imageId = ImageIds.MOTION_4500_2;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4520:
				imageId = ImageIds.MOTION_4500_3;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4521:
				imageId = ImageIds.MOTION_4500_4;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 200;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				break;
			case 4522:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_4500_5;
				effectId = 93;
				effectOn = 1;
				if (isHard) {
					impulseY = 0;
					impulseX = 1200;
					break;
				}
				pushFlag = true;
				impulseX = 2400;
				break;
			case 4523:
				imageId = ImageIds.MOTION_4500_6;
				effectId = 94;
				break;
			case 4524:
				imageId = ImageIds.MOTION_4500_7;
				effectId = 94;
				break;
			case 4525:
				imageId = ImageIds.MOTION_4500_8;
				effectId = 94;
				break;
			case 4526:
				imageId = ImageIds.BASIC_6;
				break;
			case 4527:
				imageId = ImageIds.BASIC_6;
				waitFlag = true;
				break;
			case 4528:
				imageId = ImageIds.BASIC_6;
				actionCode = 5;
				break;
			// Skill of the row starting at 4600 (row 35). In the air it stores 4650, so the aerial
			// form runs from 4651.
			case 4601:
				imageId = ImageIds.BASIC_6;
				if (isHard) {
					impulseY = -1200;
					impulseX = -1200;
					actionCode = 4650;
				}
				effectOn = 1;
				break;
			case 4602:
			case 4603:
				imageId = ImageIds.MOTION_2100_5;
				effectOn = 1;
				break;
			case 4604:
				imageId = ImageIds.SLIDE_7;
				impulseX = -1200;
				effectOn = 1;
				break;
			case 4605:
			case 4606:
				imageId = ImageIds.SLIDE_7;
				effectOn = 1;
				break;
			case 4607:
				imageId = ImageIds.MOTION_4600_1;
				effectOn = 1;
				break;
			case 4608:
				imageId = ImageIds.MOTION_4600_1;
				animIndex = 70;
				slotO = 71;
				effectOn = 1;
				break;
			case 4609:
			case 4611:
			case 4613:
			case 4615:
			case 4617:
				imageId = ImageIds.MOTION_4600_1;
				animIndex = 70;
				slotO = 71;
				break;
			case 4610:
			case 4612:
			case 4614:
			case 4616:
			case 4618:
				imageId = ImageIds.MOTION_4600_1;
				animIndex = 70;
				slotO = 71;
				break;
			case 4619:
				// A successful trigger stores 4607, so the move replays from 4608.
				if (unit != null) {
					tryTrigger(unit, 4600, 4607);
				}
				imageId = ImageIds.MOTION_4600_1;
				break;
			case 4620:
				imageId = ImageIds.MOTION_2100_5;
				actionCode = 0;
				break;
			case 4651:
				imageId = ImageIds.MOTION_4600_2;
				animIndex = 70;
				offsetX = -350;
				blockFlag = 1;
				break;
			case 4652:
			case 4654:
			case 4656:
			case 4658:
			case 4660:
				imageId = ImageIds.MOTION_4600_2;
				animIndex = 70;
				slotO = 71;
				offsetX = -350;
				break;
			case 4653:
			case 4655:
			case 4657:
			case 4659:
				imageId = ImageIds.MOTION_4600_2;
				animIndex = 70;
				slotO = 71;
				offsetX = -350;
				break;
			case 4661:
				imageId = ImageIds.FALL;
				if (unit != null) {
					tryTrigger(unit, 4600, 4651);
				}
				break;
			case 4662:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Skill of the row starting at 4700 (row 33). 4704 clears the charge counters, and
			// 4705 to 4717 decide whether the orbit launch happens.
			case 4701:
				imageId = ImageIds.MOTION_2200_10;
				impulseX = 800;
				break;
			case 4702:
			case 4703:
				imageId = ImageIds.MOTION_4700_1;
				break;
			case 4704:
				imageId = ImageIds.MOTION_4700_2;
				if (unit != null) {
					GameState.shakeScreen(6, 6);
					// These resets happen only for a real unit. With a null unit, specialLevel keeps
					// its previous value into the 4705 check.
					unit.chargeCount = 0;
					unit.chargeTimer = 0;
					countdown = 0;
					specialLevel = 0;
				}
				moveMode = 8;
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
				imageId = ImageIds.MOTION_4700_2;
				// Each frame from 4705 to 4717 checks specialLevel. The first positive reading
				// switches to 4750, which has no case (4751 follows). If no frame sees it
				// positive, the move reaches 4718 and ends.
				if (specialLevel > 0) {
					seqId = 40;
					imageId = ImageIds.MOTION_4700_3;
					impulseX = 2800;
					effectOn = 1;
					actionCode = 4750;
					effectId = 96;
					if (unit != null) {
						// twelve orbiting effects spaced 30 degrees apart; stops at the first one that fails to spawn
						Enemy homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_12);
						if (homing != null) {
							homing.orbiting = true;
							homing.orbitAngle = -90;
							homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_1);
							if (homing != null) {
								homing.orbiting = true;
								homing.orbitAngle = -60;
								homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_2);
								if (homing != null) {
									homing.orbiting = true;
									homing.orbitAngle = -30;
									homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_3);
									if (homing != null) {
										homing.orbiting = true;
										homing.orbitAngle = 0;
										homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_4);
										if (homing != null) {
											homing.orbiting = true;
											homing.orbitAngle = 30;
											homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_5);
											if (homing != null) {
												homing.orbiting = true;
												homing.orbitAngle = 60;
												homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_6);
												if (homing != null) {
													homing.orbiting = true;
													homing.orbitAngle = 90;
													homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_7);
													if (homing != null) {
														homing.orbiting = true;
														homing.orbitAngle = 120;
														homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_8);
														if (homing != null) {
															homing.orbiting = true;
															homing.orbitAngle = 150;
															homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_9);
															if (homing != null) {
																homing.orbiting = true;
																homing.orbitAngle = 180;
																homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_10);
																if (homing != null) {
																	homing.orbiting = true;
																	homing.orbitAngle = 210;
																	homing = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORBIT_11);
																	if (homing != null) {
																		homing.orbiting = true;
																		homing.orbitAngle = 240;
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
				imageId = ImageIds.MOTION_4700_2;
				actionCode = 0;
				break;
			case 4751:
				imageId = ImageIds.MOTION_4700_3;
				effectOn = 1;
				break;
			case 4752:
				imageId = ImageIds.MOTION_4700_3;
				effectOn = 1;
				break;
			case 4753:
			case 4754:
				imageId = ImageIds.MOTION_4700_4;
				effectOn = 1;
				break;
			case 4755:
				imageId = ImageIds.MOTION_4700_5;
				effectOn = 1;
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
				imageId = ImageIds.MOTION_4700_5;
				effectOn = 1;
				break;
			case 4766:
				imageId = ImageIds.MOTION_4700_5;
				effectOn = 1;
				break;
			case 4767:
				imageId = ImageIds.MOTION_4700_4;
				actionCode = 0;
				break;
			// Skill of the row starting at 4800 (row 34). In the air it stores 4814, so the move
			// continues from 4815.
			case 4801:
				moveMode = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_4800_1;
					actionCode = 4814;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 4802:
			case 4803:
			case 4804:
				imageId = ImageIds.BASIC_6;
				break;
			case 4805:
				seqId = 2;
				imageId = ImageIds.MOTION_300_1;
				impulseX = 800;
				offsetX = -2400;
				break;
			case 4806:
				imageId = ImageIds.MOTION_300_1;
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
				imageId = ImageIds.MOTION_300_1;
				break;
			case 4815:
				seqId = 26;
			case 4816:
				animIndex = 32;
				imageId = ImageIds.MOTION_4800_1;
				impulseY = 0;
				fixedPos = true;
				moveMode = 1;
				break;
			case 4817:
			case 4818:
				animIndex = 32;
				imageId = ImageIds.MOTION_4800_2;
				impulseY = 0;
				fixedPos = true;
				moveMode = 1;
				break;
			case 4819:
			case 4820:
				animIndex = 32;
				imageId = ImageIds.MOTION_4800_3;
				impulseY = 0;
				fixedPos = true;
				moveMode = 1;
				break;
			// In the air, 4821 to 4824 advance normally. On the ground each of them stores 4826,
			// so the move skips to 4827.
			case 4821:
			case 4822:
			case 4823:
			case 4824:
				impulseX = 3000;
				impulseY = 650;
				effectId = 97;
				blockFlag = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_4800_4;
					break;
				}
				imageId = ImageIds.BASIC_6;
				actionCode = 4826;
				break;
			// Still in the air, 4825 sets hitPending with animIndex 32, and 4826 stores 4824, so
			// the move alternates between 4825 and 4826 until the unit lands. After landing, the
			// frame shows BASIC_6 and goes on.
			case 4825:
			case 4826:
				impulseX = 3000;
				impulseY = 650;
				effectId = 97;
				blockFlag = 1;
				if (isHard) {
					imageId = ImageIds.MOTION_4800_4;
					if (actionCode == 4826) {
						animIndex = 73;
						actionCode = 4824;
					} else {
						animIndex = 32;
					}
					hitPending = true;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 4827:
			case 4828:
				imageId = ImageIds.MOTION_2800_2;
				fixedPos = true;
				impulseX = 800;
				impulseY = 0;
				break;
			case 4829:
				imageId = ImageIds.MOTION_2800_3;
				impulseY = -2600;
				effectId = 98;
				break;
			case 4830:
				animIndex = 45;
				imageId = ImageIds.MOTION_2800_4;
				effectId = 98;
				break;
			case 4831:
				imageId = ImageIds.MOTION_2800_4;
				effectId = 98;
				break;
			case 4832:
				imageId = ImageIds.MOTION_2800_5;
				break;
			case 4833:
				imageId = ImageIds.MOTION_2800_6;
				break;
			case 4834:
				imageId = ImageIds.MOTION_2800_7;
				break;
			case 4835:
				if (isHard) {
					imageId = ImageIds.FALL;
					actionCode = 4834;
				} else {
					imageId = ImageIds.BASIC_6;
					actionCode = 5;
				}
				waitFlag = true;
				break;
			// Skill of the row starting at 4900 (row 38). The air test picks the pose and the -100
			// offset on each frame from 4901 to 4909.
			case 4901:
				seqId = 34;
				animIndex = 74;
				if (isHard) {
					imageId = ImageIds.MOTION_4600_2;
					offsetX = -100;
				} else {
					imageId = ImageIds.MOTION_800_1;
				}
				effectOn = 1;
				break;
			case 4902:
			case 4903:
			case 4904:
			case 4905:
			case 4906:
			case 4907:
			case 4908:
				animIndex = 74;
				if (isHard) {
					imageId = ImageIds.MOTION_4600_2;
					offsetX = -100;
				} else {
					imageId = ImageIds.MOTION_800_1;
				}
				effectOn = 1;
				break;
			// In the air it stores 4908, so 4909 repeats until the unit lands.
			case 4909:
				if (isHard) {
					imageId = ImageIds.MOTION_4600_2;
					offsetX = -100;
					if (actionCode == 4909) {
						actionCode = 4908;
					}
				} else {
					imageId = ImageIds.MOTION_800_1;
				}
				effectOn = 1;
				break;
			case 4910:
				seqId = 26;
			case 4911:
			case 4912:
				imageId = ImageIds.MOTION_300_3;
				animIndex = 32;
				impulseX = 5000;
				pushFlag = true;
				break;
			case 4913:
			case 4914:
			case 4915:
				imageId = ImageIds.MOTION_800_2;
				animIndex = 32;
				effectId = 99;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 4916:
			case 4917:
			case 4918:
				effectId = 99;
				imageId = ImageIds.MOTION_800_2;
				animIndex = 32;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 4919:
			case 4920:
			case 4921:
			case 4922:
				imageId = ImageIds.MOTION_800_2;
				pushFlag = true;
				blockFlag = 1;
				break;
			case 4923:
			case 4924:
				imageId = ImageIds.BASIC_6;
				break;
			case 4925:
				imageId = ImageIds.BASIC_6;
				if (countdown == 0) {
					actionCode = 5;
				}
				break;
			case 4926:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				impulseX = 3000;
				break;
			case 4927:
			case 4928:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_6;
				break;
			case 4929:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_7;
				break;
			case 4930:
				pushFlag = true;
				imageId = ImageIds.MOTION_2200_8;
				break;
			case 4931:
				animIndex = 28;
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				if (unit != null) {
					GameState.shakeScreen(3, 4);
				}
				break;
			case 4932:
				animIndex = 28;
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				break;
			case 4933:
				animIndex = 28;
				imageId = ImageIds.MOTION_2200_10;
				effectId = 62;
				hitPending = true;
				break;
			case 4934:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				waitFlag = true;
				break;
			case 4935:
			case 4936:
			case 4937:
			case 4938:
				imageId = ImageIds.MOTION_2200_10;
				hitPending = true;
				break;
			case 4939:
				imageId = ImageIds.MOTION_2200_7;
				pushFlag = true;
				actionCode = 0;
				break;
			// Skill of the row starting at 5000 (row 39). In the air it stores 5007, so the move
			// continues from 5008 with the counter poses.
			case 5001:
				if (isHard) {
					imageId = ImageIds.COUNTER_1;
					impulseY = -1500;
					actionCode = 5007;
				} else {
					imageId = ImageIds.SLIDE_1;
					impulseX = -1200;
				}
				moveMode = 1;
				effectOn = 1;
				break;
			case 5002:
			case 5003:
			case 5004:
				imageId = ImageIds.SLIDE_2;
				effectOn = 1;
				break;
			case 5005:
				imageId = ImageIds.SLIDE_3;
				impulseX = 3200;
				effectOn = 1;
				break;
			case 5006:
			case 5007:
				imageId = ImageIds.SLIDE_3;
				effectOn = 1;
				break;
			case 5008:
			case 5009:
			case 5010:
			case 5011:
				if (isHard) {
					imageId = ImageIds.COUNTER_2;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_4;
				}
				effectOn = 1;
				break;
			case 5012:
				if (isHard) {
					imageId = ImageIds.COUNTER_3;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_5;
				}
				if (unit != null) {
					GameState.shakeScreen(5, 5);
				}
				animIndex = 75;
				effectOn = 1;
				impulseX = 0;
				break;
			case 5013:
			case 5014:
			case 5015:
				if (isHard) {
					imageId = ImageIds.COUNTER_3;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_5;
				}
				blockFlag = 1;
				break;
			case 5016:
				animIndex = 75;
				if (isHard) {
					imageId = ImageIds.COUNTER_3;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_5;
				}
				blockFlag = 1;
				break;
			case 5017:
			case 5018:
			case 5019:
				if (isHard) {
					imageId = ImageIds.COUNTER_3;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_5;
				}
				blockFlag = 1;
				break;
			case 5020:
				animIndex = 75;
				if (isHard) {
					imageId = ImageIds.COUNTER_3;
					offsetX = -200;
				} else {
					imageId = ImageIds.SLIDE_5;
				}
				blockFlag = 1;
				// A successful trigger stores 5000, so 5001 runs next and the whole move restarts,
				// checking the air branch again.
				if (unit != null) {
					tryTrigger(unit, 5000, 5000);
				}
				break;
			case 5021:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Aerial form of row 5's skill, reached when 2701 in the air stores 5100.
			case 5101:
				imageId = ImageIds.BASIC_1;
				impulseX = 0;
				impulseY = 0;
				effectOn = 1;
				break;
			case 5102:
			case 5103:
				imageId = ImageIds.MOTION_2100_8;
				impulseY = 0;
				effectOn = 1;
				break;
			case 5104:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				effectOn = 1;
				break;
			case 5105:
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				blockFlag = 1;
				break;
			case 5106:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				blockFlag = 1;
				break;
			case 5107:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				blockFlag = 1;
				break;
			case 5108:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5109:
				imageId = ImageIds.MOTION_2700_1;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5110:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5111:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5112:
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5113:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				effectOn = 1;
				break;
			case 5114:
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5115:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5116:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 2800;
				impulseY = 0;
				effectId = 70;
				break;
			case 5117:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_2700_1;
				impulseY = 0;
				effectId = 70;
				break;
			case 5118:
				imageId = ImageIds.MOTION_2700_2;
				impulseY = 0;
				effectId = 70;
				break;
			case 5119:
				imageId = ImageIds.MOTION_2700_3;
				impulseY = 0;
				effectId = 70;
				break;
			case 5120:
				imageId = ImageIds.MOTION_2700_4;
				effectId = 70;
				break;
			case 5121:
				imageId = ImageIds.MOTION_2700_1;
				break;
			case 5122:
				imageId = ImageIds.MOTION_2700_2;
				waitFlag = true;
				break;
			case 5123:
				imageId = ImageIds.MOTION_2700_3;
				break;
			case 5124:
				imageId = ImageIds.MOTION_2700_4;
				break;
			case 5125:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Skill of the row starting at 5200 (row 37). In the air it stores 5211, so the move
			// continues from 5212.
			case 5201:
				if (isHard) {
					imageId = ImageIds.MOTION_300_1;
					impulseY = -1400;
					actionCode = 5211;
					break;
				}
				imageId = ImageIds.BASIC_6;
				break;
			case 5202:
			case 5203:
			case 5204:
				imageId = ImageIds.BASIC_6;
				break;
			case 5205:
				imageId = ImageIds.MOTION_300_1;
				impulseY = -2800;
				break;
			case 5206:
				imageId = ImageIds.COUNTER_2;
				break;
			case 5207:
				imageId = ImageIds.COUNTER_2;
				break;
			case 5208:
			case 5209:
			case 5210:
			case 5211:
				imageId = ImageIds.COUNTER_1;
				break;
			case 5212:
				imageId = ImageIds.COUNTER_1;
				break;
			case 5213:
				seqId = 46;
				imageId = ImageIds.COUNTER_4;
				// adjustSpecialUnits runs on this frame only, before the offset is applied.
				if (unit != null) {
					adjustSpecialUnits();
				}
				offsetX = -350;
				break;
			case 5214:
			case 5215:
				imageId = ImageIds.COUNTER_4;
				offsetX = -350;
				break;
			case 5216:
				imageId = ImageIds.COUNTER_4;
				offsetX = -350;
				break;
			case 5217:
			case 5218:
				imageId = ImageIds.COUNTER_4;
				offsetX = -200;
				break;
			case 5219:
			case 5220:
				imageId = ImageIds.COUNTER_1;
				offsetX = -100;
				break;
			case 5221:
				imageId = ImageIds.FALL;
				actionCode = 0;
				break;
			// Aerial form of row 6's skill, reached when 3401 in the air stores 5300.
			case 5301:
				imageId = ImageIds.BASIC_1;
				impulseX = 0;
				impulseY = 0;
				fixedPos = true;
				break;
			case 5302:
				imageId = ImageIds.MOTION_2100_8;
				impulseY = 0;
				break;
			case 5303:
				seqId = 24;
				animIndex = 83;
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 500;
				effectId = 115;
				break;
			case 5304:
				imageId = ImageIds.MOTION_2100_9;
				impulseX = 500;
				effectId = 115;
				break;
			case 5305:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 500;
				effectId = 115;
				break;
			case 5306:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 500;
				effectId = 115;
				break;
			case 5307:
				seqId = 24;
				animIndex = 84;
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 500;
				effectId = 115;
				break;
			case 5308:
				imageId = ImageIds.MOTION_2700_1;
				impulseX = 500;
				effectId = 115;
				break;
			case 5309:
				imageId = ImageIds.MOTION_2700_2;
				impulseX = 500;
				effectId = 115;
				break;
			case 5310:
				imageId = ImageIds.MOTION_2700_3;
				impulseX = 500;
				effectId = 115;
				break;
			case 5311:
				imageId = ImageIds.MOTION_2700_4;
				impulseX = 500;
				effectId = 115;
				break;
			// In the air it stores 5303 to repeat the loop from 5304. On the ground it stores
			// 3401, so row 6's ground form resumes at 3402 with a push of 4000.
			case 5312:
				impulseX = 500;
				if (isHard) {
					seqId = 24;
					animIndex = 83;
					imageId = ImageIds.MOTION_2100_9;
					actionCode = 5303;
					effectId = 115;
					break;
				}
				actionCode = 3401;
				impulseX = 4000;
				break;
			default:
				return;
			}
		}
	}

	/**
	 * Refreshes only basic-motion images. For codes 1000 to 1999 it loads the ALT set in mode 0 or
	 * the BASIC set in mode 1. Any other code passes through without advancing, so finishUnit
	 * writes the loaded values back and changes no image.
	 */
	public static void onFrame(BattleUnit unit) {

		// Must run before the mode check, because actionCode and actionMode are read right after it.
		beginFrame(unit);

		// Modes other than 0 and 1 skip both sets but are still stored back unchanged.
		if (actionMode == 0) {
			if (actionCode >= 1000 && actionCode <= 1999) {
				setMotionSet(ImageIds.BASIC_ALT_1, ImageIds.BASIC_ALT_2, ImageIds.BASIC_ALT_3, ImageIds.BASIC_ALT_4,
						ImageIds.BASIC_ALT_5, ImageIds.BASIC_ALT_6, ImageIds.BASIC_ALT_7, ImageIds.BASIC_ALT_8);
			}
		} else if (actionMode == 1) {
			if (actionCode >= 1000 && actionCode <= 1999) {
				setMotionSet(ImageIds.BASIC_1, ImageIds.BASIC_2, ImageIds.BASIC_3, ImageIds.BASIC_4, ImageIds.BASIC_5,
						ImageIds.BASIC_6, ImageIds.BASIC_7, ImageIds.BASIC_8);
			}
		}
		finishUnit(unit);

	}
}
