package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

public class ActionHandler extends BattleBase {

    // =========================================================================
    //  静的フィールド
    // =========================================================================
    private static boolean holdPending;
    private static boolean actionReady;
    private static boolean hitPending;
    private static boolean defendFlag;
    private static boolean waitFlag;
    private static int shieldDuration;
    private static int healDuration;
    private static int stunDuration;
    private static boolean cooldownActive;

    /**
     * Selects which player's entries in GameState and BattleScene every lookup in this class
     * reads.
     */
    public static int playerIndex = 0;
    private static boolean autoMode = false;
    private static boolean canAttack = true;
    private static boolean checkCosts = false;
    // ※ pressedFlag / isSecondPass はBattleBaseから継承

    // 各行: [開始フレーム, 基本コスト, 付加値, 第4値]
    private static final int[][] unitStats;

    static {
        // 41 rows, indexed by skill slot value. Every row whose index is a multiple of 4 is all
        // zeros. In each group, the third row costs 120 and has an added value of 0, while the
        // others cost 80.
        int[][] t = new int[41][];
        t[0]  = new int[]{   0,   0,   0,    0};
        t[1]  = new int[]{2500,  80,  25, 2400};
        t[2]  = new int[]{2200,  80,  25,    0};
        t[3]  = new int[]{2100, 120,   0,    0};
        t[4]  = new int[]{   0,   0,   0,    0};
        t[5]  = new int[]{2700,  80,  24, 5100};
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

    public static final int statCount = unitStats.length;

    // =========================================================================
    //  ヘルパーメソッド群
    // =========================================================================

    public static int getBaseValue(int index) {
        // Only the upper bound is checked. An index past the table yields 0.
        if (index < unitStats.length) return unitStats[index][0];
        return 0;
    }

    public static int getSecondaryValue(int index) {
        if (index < unitStats.length) return unitStats[index][2];
        return 0;
    }

    /**
     * The base cost is reduced by a per-character, per-level penalty, so 80 with a penalty of 15
     * gives 65. An index past the table returns 0, which any mp value can pay.
     */
    public static int getRemainingAmount(int index) {
        if (index < unitStats.length) {
            int penalty = ScoreRules.getPenalty(
                GameState.characterIds[playerIndex],
                GameState.characterLevels[playerIndex],
                index
            );
            return unitStats[index][1] - penalty;
        }
        return 0;
    }

    private static void adjustSpecialUnits() {
        int listSize = GameState.units.size();
        for (int i = 0; i < listSize; i++) {
            BattleUnit u = (BattleUnit) GameState.units.get(i);
            // Kind 19 units whose actionFrame is between 500 and 599 are moved to frame 2100.
            // Frames outside that range are left as they are.
            if (u.kind == 19 && u.actionFrame >= 500 && u.actionFrame < 600) {
                u.actionFrame = 2100;
            }
        }
    }

    private static void clearPending() {
        cooldownActive = false;
    }

    private static void tryTrigger(BattleUnit unit, int chance, int result) {
        // cooldownActive allows only one trigger until clearPending runs. Later calls leave
        // nextFrame and hitPending untouched.
        if (ScoreRules.isTriggerAvailable(
                GameState.characterIds[playerIndex],
                GameState.characterLevels[playerIndex]) && !cooldownActive) {
            cooldownActive = true;
            nextFrame = result;
            hitPending = true;
        }
    }

    private static void applyEffect(BattleUnit unit, boolean flip, boolean state, boolean enable) {
        // Effects are drawn only for the local player. A null unit is ignored.
        if (unit != null && playerIndex == BattleSync.localPlayer) {
            BattleScene.updateEffectAlpha(unit.sprites[0], flip, state, enable);
        }
    }

    // =========================================================================
    //  アクション収集
    // =========================================================================

    public static int[] collectActions(int phase1Start, int phase1End,
                                       int phase2Start, int phase2End) {
        // Calls pass a null unit and overwrite the shared static fields nextFrame, isSecondPass,
        // actionResult, actionType, subAction, moveX and moveY. isSecondPass is left true
        // afterwards, so callers must not rely on its earlier value.
        int[] results = new int[128];

        ActionHandler.actionType = 0;
        ActionHandler.subAction = 0;
        ActionHandler.moveX = 0;
        ActionHandler.moveY = 0;

        int lastResult = 0;
        int resultCount = 0;

        // 範囲1: 各フレームを isSecondPass=false, true の 2回実行
        for (int v = phase1Start; v < phase1End; v++) {
            // isSecondPass=false
            ActionHandler.isSecondPass = false;
            ActionHandler.nextFrame = v;
            ActionHandler.actionResult = 0;
            applySecondaryAction(null);
            // A result is kept only when it is non-zero and differs from the last kept one, so
            // repeats on consecutive passes collapse into one entry while a value that returns
            // after a different one is kept again.
            if (lastResult != ActionHandler.actionResult && ActionHandler.actionResult != 0) {
                results[resultCount] = ActionHandler.actionResult;
                resultCount++;
                lastResult = ActionHandler.actionResult;
            }
            // isSecondPass=true
            ActionHandler.isSecondPass = true;
            ActionHandler.nextFrame = v;
            ActionHandler.actionResult = 0;
            applySecondaryAction(null);
            if (lastResult != ActionHandler.actionResult && ActionHandler.actionResult != 0) {
                results[resultCount] = ActionHandler.actionResult;
                resultCount++;
                lastResult = ActionHandler.actionResult;
            }
        }

        // 範囲2: phase2Start=0 の場合は省略
        if (phase2Start != 0) {
            // Resetting here lets the first result of the second range be kept even when it equals
            // the last result of the first range.
            lastResult = 0;
            for (int v = phase2Start; v < phase2End; v++) {
                // isSecondPass=false
                ActionHandler.isSecondPass = false;
                ActionHandler.nextFrame = v;
                ActionHandler.actionResult = 0;
                applySecondaryAction(null);
                if (lastResult != ActionHandler.actionResult && ActionHandler.actionResult != 0) {
                    results[resultCount] = ActionHandler.actionResult;
                    resultCount++;
                    lastResult = ActionHandler.actionResult;
                }
                // isSecondPass=true
                ActionHandler.isSecondPass = true;
                ActionHandler.nextFrame = v;
                ActionHandler.actionResult = 0;
                applySecondaryAction(null);
                if (lastResult != ActionHandler.actionResult && ActionHandler.actionResult != 0) {
                    results[resultCount] = ActionHandler.actionResult;
                    resultCount++;
                    lastResult = ActionHandler.actionResult;
                }
            }
        }

        // The result is trimmed to the number of entries kept, so an empty array comes back when
        // no pass produced a non-zero result.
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
        // In half-cost mode, amounts above 5 are halved with integer division: 80 costs 40, 81
        // costs 40, and 5 still costs 5. The result never drops below 0.
        if (GameState.halfCostMode) {
            if (amount > 5) {
                unit.mp = unit.mp - (amount / 2);
            } else {
                unit.mp = unit.mp - amount;
            }
        } else {
            unit.mp = unit.mp - amount;
        }
        if (unit.mp < 0) {
            unit.mp = 0;
        }
    }

    // =========================================================================
    //  getTargetList
    // =========================================================================

    public static int[] getTargetList(int index) {
        // Each range is 100 frames long and starts at the row's start frame. A start frame of 0
        // skips the second range.
        int base = getBaseValue(index);
        int secondary = getBaseValue(index);
        return collectActions(base, base + 100, secondary, secondary + 100);
    }

    // =========================================================================
    //  updateUnit
    // =========================================================================

    public static void updateUnit(BattleUnit unit) {
        prepareUnit(unit);
    }

    // =========================================================================
    //  decideAction
    // =========================================================================

    public static void decideAction(BattleUnit unit) {
        // The flags are cleared before the skipAction check, so the early-return path also leaves
        // them false.
        resetUnit(unit);
        applyEffect(unit, false, false, false);
        actionReady = false;
        ActionHandler.hitPending = false;
        defendFlag = false;
        waitFlag = false;
        holdPending = false;
        if (skipAction) {
            finishUnit(unit);
            return;
        }

        if (actionMode == 0) {
            applyPrimaryAction(unit);
        } else if (actionMode == 1) {
            applySecondaryAction(unit);
        }

        // レアボーナスがあればチャージボーナスに反映
        int bonus = ScoreRules.getRareBonus(
            GameState.characterIds[playerIndex],
            GameState.characterLevels[playerIndex]
        );
        if (bonus > 0) {
            chargeBonus = bonus;
        }

        // actionReady takes priority over every other branch. Its path zeroes chargeBonus, which
        // overrides the rare bonus set just above unless a spin bonus replaces it.
        if (actionReady) {
            // わざを使う
            unit.chargeCount = 0;
            unit.chargeTimer = 0;
            chargeBonus = 0;
            // -1 marks "no frame chosen yet". It stays -1 when the cost cannot be paid, when
            // state2 is 24, or when state2 matches no branch.
            nextFrame = -1;

            clearPending();
            int a = unit.mp;
            int b = getRemainingAmount(GameState.skillSlotA[playerIndex]);
            int c = getRemainingAmount(GameState.skillSlotB[playerIndex]);
            int d = getRemainingAmount(GameState.skillSlotC[playerIndex]);

            if (BattleScene.state2[playerIndex] == 14) {
                // Affordability is checked against the full cost, and any halving in
                // consumeResource applies only after this check passes.
                if (a >= b) {
                    consumeResource(unit, b);
                    nextFrame = getBaseValue(GameState.skillSlotA[playerIndex]);
                    GameSave.recordSkillUse(GameState.skillSlotA[playerIndex]);
                    // The row's third column is queued as pending HP for this player.
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.skillSlotA[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.characterIds[playerIndex], GameState.characterLevels[playerIndex], GameState.skillSlotA[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 11 || BattleScene.state2[playerIndex] == 13) {
                if (a >= c) {
                    consumeResource(unit, c);
                    nextFrame = getBaseValue(GameState.skillSlotB[playerIndex]);
                    GameSave.recordSkillUse(GameState.skillSlotB[playerIndex]);
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.skillSlotB[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.characterIds[playerIndex], GameState.characterLevels[playerIndex], GameState.skillSlotB[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 12) {
                if (a >= d) {
                    consumeResource(unit, d);
                    nextFrame = getBaseValue(GameState.skillSlotC[playerIndex]);
                    GameSave.recordSkillUse(GameState.skillSlotC[playerIndex]);
                    ActionExecutor.addPendingHp(playerIndex, getSecondaryValue(GameState.skillSlotC[playerIndex]), false);
                    int sb = ScoreRules.getSpinBonus(GameState.characterIds[playerIndex], GameState.characterLevels[playerIndex], GameState.skillSlotC[playerIndex]);
                    if (sb > 0) {
                        chargeBonus = sb;
                    }
                }
            } else if (BattleScene.state2[playerIndex] == 21) {
                ActionExecutor.addPendingHp(playerIndex, 0, false);
                nextFrame = 400;
                BattleScene.clearCounters();
            } else if (BattleScene.state2[playerIndex] == 23) {
                ActionExecutor.addPendingHp(playerIndex, 0, false);
                nextFrame = 700;
                BattleScene.clearCounters();
            } else if (BattleScene.state2[playerIndex] == 24) {
                // 何もしない
            } else if (BattleScene.state2[playerIndex] == 22) {
                if (isSecondPass) {
                    nextFrame = 600;
                } else {
                    nextFrame = 300;
                }
                BattleScene.clearCounters();
            }

            // Fallback when no skill started: frame 200 in mode 0. Every branch above must assign
            // nextFrame if it means to avoid this.
            if (nextFrame == -1) {
                nextFrame = 200;
                actionMode = 0;
                modeTimer = 3;
            }

            // Clearing state2 means a request is handled only once, even when it could not be paid
            // for.
            BattleScene.state2[playerIndex] = 0;

        } else if (!GameSave.isTrialActive() && nextFrame > 1000 && nextFrame < 1999 && specialUses > 0 && ScoreRules.isSpecialAvailable(GameState.characterIds[playerIndex], GameState.characterLevels[playerIndex], specialLevel)) {
            attackPhase = 1;
            timerA = 0;
            timerB = 0;
            if (actionMode != 1) {
                actionMode = 1;
                modeTimer = 3;
            }
            nextFrame = 250;

        } else if (!GameSave.isTrialActive() && specialLevel >= 1 && nextFrame > 1000 && nextFrame < 1999 && specialUses > 0) {
            // State 31 forces an action only when not guarding, and state 38 only when guarding.
            // When neither matches, subAction 2 starts the special without forcing.
            if (BattleScene.state3[playerIndex] == 31) {
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (!guardFlag) {
                    forceFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 200;
                BattleScene.clearCounters();
            } else if (BattleScene.state3[playerIndex] == 38) {
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (guardFlag) {
                    forceFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 200;
                BattleScene.clearCounters();
            } else if (subAction == 2) {
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 250;
            }

        } else if (GameSave.isTrialActive() && specialLevel >= 3 && nextFrame > 1000 && nextFrame < 1999 && specialUses > 0 && unit.mp >= 300) {
            // mp を300消費して発動
            if (BattleScene.state3[playerIndex] == 31) {
                unit.mp = unit.mp - 300;
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (!guardFlag) {
                    forceFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 200;
                BattleScene.clearCounters();
            } else if (BattleScene.state3[playerIndex] == 38) {
                unit.mp = unit.mp - 300;
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (guardFlag) {
                    forceFlag = true;
                }
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 200;
                BattleScene.clearCounters();
            } else if (subAction == 2) {
                unit.mp = unit.mp - 300;
                attackPhase = 1;
                timerA = 0;
                timerB = 0;
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                }
                nextFrame = 250;
            }

        } else if ((ActionHandler.hitPending && actionType == 4)
            || (defendFlag && actionType == 4)
            || waitFlag) {
            boolean enabled = true;
            if (defendFlag) {
                // The defend path is disabled only when subAction is 4.
                enabled = (subAction == 4) ? false : true;
            } else if (waitFlag) {
                if (GameState.isSkillReady(playerIndex) || actionType == 4) {
                    // When cost checking is on, the wait path is refused only if mp is below all
                    // three slot costs. Being able to pay any one of them is enough.
                    if (checkCosts) {
                        // どのわざのコストも払えなければ発動しない
                        int a = unit.mp;
                        int b = getRemainingAmount(GameState.skillSlotA[playerIndex]);
                        int c = getRemainingAmount(GameState.skillSlotB[playerIndex]);
                        int d = getRemainingAmount(GameState.skillSlotC[playerIndex]);
                        if (a < b && a < c && a < d) {
                            enabled = false;
                        }
                    }
                } else {
                    enabled = false;
                }
            }
            if (enabled) {
                timerA = 0;
                timerB = 0;
                holdFlag = true;
                attackPhase = 1;
                animId = 36;
                // Only the first entry into mode 1 commits the pending values and starts at 2000.
                // If mode 1 is already active, the action continues at 2002 without committing
                // again.
                if (actionMode != 1) {
                    actionMode = 1;
                    modeTimer = 3;
                    ActionExecutor.commitPending(playerIndex);
                    nextFrame = 2000;
                } else {
                    nextFrame = 2002;
                }
            }

        } else if (holdPending) {
            // The cursor is moved only on the second pass of a press. The height changes only for
            // subAction 2.
            if (pressedFlag) {
                if (isSecondPass) {
                    BattleScene.cursorY = 106;
                    if (subAction == 2) {
                        BattleScene.cursorHeight = 110;
                    }
                }
            }
            switch (actionType) {
                case 1:
                    if (guardFlag) {
                        if (BattleScene.state3[playerIndex] == 33) {
                            nextFrame = 400;
                            actionMode = 1;
                            modeTimer = 3;
                            BattleScene.clearCounters();
                        } else if (isSecondPass) {
                            if (BattleScene.state3[playerIndex] == 31) {
                                nextFrame = 330;
                                BattleScene.clearCounters();
                            } else if (subAction == 0) {
                                nextFrame = 400;
                            }
                        } else {
                            // Auto mode jumps to 2100 on the first pass when not locked and HP is
                            // below 80 percent. This check comes before the state3 31 test.
                            boolean cond = (!isLocked && GameState.hpPercent[playerIndex] < 80 && autoMode);
                            if (cond) {
                                nextFrame = 2100;
                            } else if (BattleScene.state3[playerIndex] == 31) {
                                nextFrame = 400;
                                BattleScene.clearCounters();
                            } else {
                                nextFrame = 500;
                            }
                        }
                    } else {
                        nextFrame = 150;
                    }
                    break;

                case 2:
                    if (isSecondPass) {
                        if (subAction == 0) {
                            nextFrame = 450;
                        }
                    } else {
                        if (BattleScene.state3[playerIndex] == 34 || BattleScene.state3[playerIndex] == 25) {
                            nextFrame = 800;
                            attackPhase = 1;
                            BattleScene.clearCounters();
                        } else {
                            nextFrame = 300;
                            attackPhase = 1;
                        }
                    }
                    break;

                case 3:
                    // Case 3 mirrors case 1 with the guard role reversed: guarding here goes
                    // straight to 150, and 39 and 38 take the places of 33 and 31.
                    if (guardFlag) {
                        nextFrame = 150;
                    } else if (BattleScene.state3[playerIndex] == 39) {
                        nextFrame = 400;
                        actionMode = 1;
                        modeTimer = 3;
                        BattleScene.clearCounters();
                    } else if (isSecondPass) {
                        if (BattleScene.state3[playerIndex] == 38) {
                            nextFrame = 330;
                            BattleScene.clearCounters();
                        } else if (subAction == 0) {
                            nextFrame = 400;
                        }
                    } else {
                        boolean cond = (!isLocked && GameState.hpPercent[playerIndex] < 80 && autoMode);
                        if (cond) {
                            nextFrame = 2100;
                        } else if (BattleScene.state3[playerIndex] == 38) {
                            nextFrame = 400;
                            BattleScene.clearCounters();
                        } else {
                            nextFrame = 500;
                        }
                    }
                    break;

                case 4:
                    // State 41 reacts only on the second pass and also sets timerB to 3000.
                    if (isSecondPass && BattleScene.state3[playerIndex] == 41) {
                        nextFrame = 600;
                        timerB = 3000;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[playerIndex] == 40 || BattleScene.state3[playerIndex] == 42) {
                        if (isSecondPass) {
                            animId = 36;
                            nextFrame = 2000;
                            timerA = 0;
                            timerB = 0;
                            holdFlag = true;
                            attackPhase = 1;
                            actionMode = 1;
                            modeTimer = 3;
                            BattleScene.clearCounters();
                        } else {
                            animId = 9;
                            nextFrame = 700;
                            timerA = 0;
                            timerB = 0;
                            holdFlag = true;
                            BattleScene.clearCounters();
                        }
                    } else {
                        if (isSecondPass) {
                            animId = 36;
                            nextFrame = 2000;
                            timerA = 0;
                            timerB = 0;
                            holdFlag = true;
                            attackPhase = 1;
                            actionMode = 1;
                            modeTimer = 3;
                            BattleScene.clearCounters();
                        } else {
                            // Outside states 40 to 42, the second pass always attacks, but the
                            // first pass attacks only when canAttack is set. Otherwise it goes to
                            // 2100.
                            if (canAttack) {
                                animId = 36;
                                nextFrame = 2000;
                                timerA = 0;
                                timerB = 0;
                                holdFlag = true;
                                attackPhase = 1;
                                actionMode = 1;
                                modeTimer = 3;
                                BattleScene.clearCounters();
                            } else {
                                nextFrame = 2100;
                            }
                        }
                    }
                    break;
            }
        }

        finishUnit(unit);
    }
}
