package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

public class ActionSequencer extends BattleBase {

    // --- per-slot / mode flags ---
    private static boolean autoMode2;
    private static boolean actionSelected;
    public static int slot = 0;
    private static boolean autoMode = false;
    private static boolean forced = false;
    private static boolean actionDone;
    private static boolean guardMode;
    private static boolean escapeMode;
    private static boolean defaultFlee = true;

    private static int frameCounter;
    private static int frameCounter2;
    private static boolean eventTriggered;
    private static int attackCount;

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

    public static final int stageCount = stageTable.length;

    /**
     * Stages at or beyond stageCount give 0, while a negative stage still throws.
     */
    public static int getCostLimit(int stage) {
        return stage < stageTable.length ? stageTable[stage][0] : 0;
    }

    private static void resetStuckUnits() {
        int count = GameState.units.count();
        for (int i = 0; i < count; i++) {
            BattleUnit unit = (BattleUnit) GameState.units.get(i);
            if (unit.typeId == 19 && unit.actionCode >= 500 && unit.actionCode < 600) {
                unit.actionCode = 2100;
            }
        }
    }

    private static void queueEvent(BattleUnit unit, int index, int code) {
        if (ScoreRules.hasTrigger(GameState.unitTypes[slot], GameState.unitGrades[slot]) && !eventTriggered) {
            eventTriggered = true;
            actionCode = code;
            actionDone = true;
        }
    }

    private static void applyUnitEffect(BattleUnit unit, boolean flag, boolean flag2, boolean flag3) {
        if (unit != null && slot == BattleSync.activeSlot) {
            BattleScene.updateEffectAlpha(unit.effects[0], flag, flag2, flag3);
        }
    }

    // Runs applyState over every code in the given ranges, in both passes, and gathers the distinct codes it yields.
    public static int[] collectActions(int start, int end, int start2, int end2) {
        // Holds at most 128 entries. The ranges must keep no more than that, since a 129th write
        // throws ArrayIndexOutOfBoundsException.
        int[] buffer = new int[128];
        // Zeroed so that every applyState(null) call below starts from the same stance and inputs
        // rather than whatever the last real turn left.
        stance = 0;
        subAction = 0;
        thirdInput = 0;
        fourthInput = 0;
        // Only a repeat of the value kept just before is dropped. A code seen earlier and again
        // after a different one is kept twice.
        int last = 0;
        int count = 0;
        // Each code is evaluated twice, with secondPass false and then true. Both passes share the
        // same last value, so a pass yielding the same code as the one before adds nothing.
        for (; start < end; start++) {
            secondPass = false;
            actionCode = start;
            collectedAction = 0;
            applyState(null);
            if (last != collectedAction && collectedAction != 0) {
                buffer[count] = collectedAction;
                count++;
                last = collectedAction;
            }
            secondPass = true;
            actionCode = start;
            collectedAction = 0;
            applyState(null);
            if (last != collectedAction && collectedAction != 0) {
                buffer[count] = collectedAction;
                count++;
                last = collectedAction;
            }
        }
        if (start2 != 0) {
            // last2 starts from 0, so the second range is not deduplicated against the first, and
            // entries it shares with the first are appended again.
            int last2 = 0;
            for (; start2 < end2; start2++) {
                secondPass = false;
                actionCode = start2;
                collectedAction = 0;
                applyState(null);
                if (last2 != collectedAction && collectedAction != 0) {
                    buffer[count] = collectedAction;
                    count++;
                    last2 = collectedAction;
                }
                secondPass = true;
                actionCode = start2;
                collectedAction = 0;
                applyState(null);
                if (last2 != collectedAction && collectedAction != 0) {
                    buffer[count] = collectedAction;
                    count++;
                    last2 = collectedAction;
                }
            }
        }
        // Trimmed to the entries actually kept, giving an empty array when nothing was collected.
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = buffer[i];
        }
        return result;
    }

    public static int getGaugeLeft(int stage) {
        if (stage < stageTable.length) {
            // The result is the row's column value less the penalty. For example, stage 3 holds
            // 120, so a penalty of 20 leaves 100.
            int penalty = ScoreRules.getCostPenalty(GameState.unitTypes[slot], GameState.unitGrades[slot], stage);
            return stageTable[stage][1] - penalty;
        }
        return 0;
    }

    private static void clearEventTrigger() {
        eventTriggered = false;
    }

    public static int getTurnLimit(int stage) {
        return stage < stageTable.length ? stageTable[stage][2] : 0;
    }

    public static void consumeEnergy(BattleUnit unit, int cost) {
        // With halfCost, only costs above 5 are halved, using integer division: 7 costs 3, 80
        // costs 40, and 5 still costs 5.
        if (GameState.halfCost) {
            if (cost > 5) {
                unit.energy -= cost / 2;
            } else {
                unit.energy -= cost;
            }
        } else {
            unit.energy -= cost;
        }
        // Energy is clamped so a deduction never leaves it negative.
        if (unit.energy < 0) {
            unit.energy = 0;
        }
    }

    /**
     * Both ranges start at the same cost-limit value, so one 100-code window is scanned twice. For
     * example, stage 1 scans 2500..2599 in each range. When the limit is 0, start2 is 0 and the
     * second scan is skipped, leaving only 0..99.
     */
    public static int[] getActionSequence(int stage) {
        int startX = getCostLimit(stage);
        int startY = getCostLimit(stage);
        return collectActions(startX, startX + 100, startY, startY + 100);
    }

    public static void startTurn(BattleUnit unit) {
        syncUnitState(unit);
    }

    public static void decideUnitAction(BattleUnit unit) {
        beginUnitTurn(unit);
        // Effects update only for the slot BattleSync marks active, and a null unit is ignored.
        applyUnitEffect(unit, false, false, false);
        // Reset at the start of every call so nothing from the previous turn drives the branches
        // below.
        actionSelected = false;
        actionDone = false;
        guardMode = false;
        escapeMode = false;
        autoMode2 = false;

        if (!skipped) {
            if (phase == 0) {
                stepAction(unit);
            } else if (phase == 1) {
                applyState(unit);
            }

            // Only a positive base charge overwrites chargeBonus, so 0 or less leaves the previous
            // value.
            int rare = ScoreRules.getBaseCharge(GameState.unitTypes[slot], GameState.unitGrades[slot]);
            if (rare > 0) {
                chargeBonus = rare;
            }

            if (actionSelected) {
                unit.comboTimer = 0;
                unit.comboStep = 0;
                chargeBonus = 0;
                // -1 marks that no state2 branch below picked an action. It is checked right after
                // the chain.
                actionCode = -1;
                clearEventTrigger();
                int energy = unit.energy;
                int costAm = getGaugeLeft(GameState.thirdSkill[slot]);
                int costAl = getGaugeLeft(GameState.secondSkill[slot]);
                int costAk = getGaugeLeft(GameState.firstSkill[slot]);

                // 14, 11/13 and 12 select the third, second and first skill. Each fires only when
                // energy covers that skill's getGaugeLeft cost, and the action code becomes that
                // skill's getCostLimit value.
                if (BattleScene.state2[slot] == 14) {
                    if (energy >= costAm) {
                        consumeEnergy(unit, costAm);
                        actionCode = getCostLimit(GameState.thirdSkill[slot]);
                        GameSave.incForceRunCount(GameState.thirdSkill[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.thirdSkill[slot]), false);
                        int bonus = ScoreRules.getBonusCharge(GameState.unitTypes[slot], GameState.unitGrades[slot], GameState.thirdSkill[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 11 || BattleScene.state2[slot] == 13) {
                    if (energy >= costAl) {
                        consumeEnergy(unit, costAl);
                        actionCode = getCostLimit(GameState.secondSkill[slot]);
                        GameSave.incForceRunCount(GameState.secondSkill[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.secondSkill[slot]), false);
                        int bonus = ScoreRules.getBonusCharge(GameState.unitTypes[slot], GameState.unitGrades[slot], GameState.secondSkill[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 12) {
                    if (energy >= costAk) {
                        consumeEnergy(unit, costAk);
                        actionCode = getCostLimit(GameState.firstSkill[slot]);
                        GameSave.incForceRunCount(GameState.firstSkill[slot]);
                        ActionExecutor.addPendingHp(slot, getTurnLimit(GameState.firstSkill[slot]), false);
                        int bonus = ScoreRules.getBonusCharge(GameState.unitTypes[slot], GameState.unitGrades[slot], GameState.firstSkill[slot]);
                        if (bonus > 0) {
                            chargeBonus = bonus;
                        }
                    }
                } else if (BattleScene.state2[slot] == 21) {
                    ActionExecutor.addPendingHp(slot, 0, false);
                    actionCode = 400;
                    BattleScene.clearCounters();
                } else if (BattleScene.state2[slot] == 23) {
                    ActionExecutor.addPendingHp(slot, 0, false);
                    actionCode = 700;
                    BattleScene.clearCounters();
                } else if (BattleScene.state2[slot] == 24) {
                } else if (BattleScene.state2[slot] == 22) {
                    if (secondPass) {
                        actionCode = 600;
                    } else {
                        actionCode = 300;
                    }
                    BattleScene.clearCounters();
                }

                // Reached when energy fell short, when state2 was 24, or when it matched none of
                // the codes. The action then falls back to 200 in phase 0.
                if (actionCode == -1) {
                    actionCode = 200;
                    phase = 0;
                    phaseTimer = 3;
                }
                // state2 is consumed here whether or not the skill fired, so a request that lacked
                // energy is not retried next turn.
                BattleScene.state2[slot] = 0;
            } else if (!GameSave.isTrialActive() && actionCode > 1000 && actionCode < 1999 && comboCount > 0 && ScoreRules.allowsQuickCancel(GameState.unitTypes[slot], GameState.unitGrades[slot], energyLevel)) {
                actionLock = 1;
                holdA = 0;
                holdB = 0;
                // Phase 1 is entered and its timer restarted only when not already in it, so a
                // running phase-1 timer is left alone. The same pattern repeats below.
                if (phase != 1) {
                    phase = 1;
                    phaseTimer = 3;
                }
                actionCode = 250;
            } else if (!GameSave.isTrialActive() && energyLevel >= 1 && actionCode > 1000 && actionCode < 1999 && comboCount > 0) {
                // 31 and 38 mirror each other: 31 queues only on the left side, and 38 only on the
                // right.
                if (BattleScene.state3[slot] == 31) {
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (!rightSide) {
                        queuedFlag = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (BattleScene.state3[slot] == 38) {
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (rightSide) {
                        queuedFlag = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (stance == 2) {
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 250;
                }
            } else if (GameSave.isTrialActive() && energyLevel >= 3 && actionCode > 1000 && actionCode < 1999 && comboCount > 0 && unit.energy >= 300) {
                if (BattleScene.state3[slot] == 31) {
                    unit.energy -= 300;
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (!rightSide) {
                        queuedFlag = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (BattleScene.state3[slot] == 38) {
                    unit.energy -= 300;
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (rightSide) {
                        queuedFlag = true;
                    }
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 200;
                    BattleScene.clearCounters();
                } else if (stance == 2) {
                    unit.energy -= 300;
                    actionLock = 1;
                    holdA = 0;
                    holdB = 0;
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                    }
                    actionCode = 250;
                }
            } else if ((actionDone && stance == 4) || (guardMode && stance == 4) || escapeMode) {
                boolean go = true;
                if (guardMode) {
                    if (subAction == 4) {
                        go = false;
                    }
                } else if (escapeMode) {
                    // Outside stance 4, escape does not fire unless the skill is ready.
                    if (!GameState.isSkillReady(slot) && stance != 4) {
                        go = false;
                    } else if (forced) {
                        int energy = unit.energy;
                        int costAm = getGaugeLeft(GameState.thirdSkill[slot]);
                        int costAl = getGaugeLeft(GameState.secondSkill[slot]);
                        int costAk = getGaugeLeft(GameState.firstSkill[slot]);
                        if (energy < costAm && energy < costAl && energy < costAk) {
                            go = false;
                        }
                    }
                }
                if (go) {
                    holdA = 0;
                    holdB = 0;
                    forceFire = true;
                    actionLock = 1;
                    nextStep = 36;
                    // Entering phase 1 gives 2000, while already being in phase 1 gives 2002.
                    if (phase != 1) {
                        phase = 1;
                        phaseTimer = 3;
                        actionCode = 2000;
                    } else {
                        actionCode = 2002;
                    }
                }
            } else if (autoMode2) {
                if (heavy && secondPass) {
                    BattleScene.cursorY = 106;
                    if (subAction == 2) {
                        BattleScene.cursorHeight = 110;
                    }
                }
                // Stances 1 and 3 mirror each other by side. Each acts only on its own side and
                // otherwise gives 150.
                switch (stance) {
                case 1:
                    if (!rightSide) {
                        actionCode = 150;
                        break;
                    }
                    if (BattleScene.state3[slot] == 33) {
                        actionCode = 400;
                        phase = 1;
                        phaseTimer = 3;
                        BattleScene.clearCounters();
                        break;
                    }
                    if (secondPass) {
                        if (BattleScene.state3[slot] == 31) {
                            actionCode = 330;
                            BattleScene.clearCounters();
                        } else if (subAction == 0) {
                            actionCode = 400;
                        }
                    } else {
                        // In the first pass under autoMode, charge below 80 takes 2100 ahead of
                        // any state3 code unless noCharge is set.
                        if (!noCharge && GameState.chargeLevels[slot] < 80 && autoMode) {
                            actionCode = 2100;
                            break;
                        }
                        if (BattleScene.state3[slot] == 31) {
                            actionCode = 400;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 500;
                        }
                    }
                    break;
                case 3:
                    if (!rightSide) {
                        if (BattleScene.state3[slot] == 39) {
                            actionCode = 400;
                            phase = 1;
                            phaseTimer = 3;
                            BattleScene.clearCounters();
                            break;
                        }
                        if (secondPass) {
                            if (BattleScene.state3[slot] == 38) {
                                actionCode = 330;
                                BattleScene.clearCounters();
                            } else if (subAction == 0) {
                                actionCode = 400;
                            }
                        } else {
                            if (!noCharge && GameState.chargeLevels[slot] < 80 && autoMode) {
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
                    if (secondPass) {
                        if (subAction == 0) {
                            actionCode = 450;
                        }
                    } else {
                        if (BattleScene.state3[slot] == 34 || BattleScene.state3[slot] == 25) {
                            actionCode = 800;
                            actionLock = 1;
                            BattleScene.clearCounters();
                        } else {
                            actionCode = 300;
                            actionLock = 1;
                        }
                    }
                    break;
                case 4:
                    // 41 is honoured only in the second pass. In the first pass it falls through
                    // to the last branch.
                    if (secondPass && BattleScene.state3[slot] == 41) {
                        actionCode = 600;
                        holdB = 3000;
                        BattleScene.clearCounters();
                    } else if (BattleScene.state3[slot] == 40 || BattleScene.state3[slot] == 42) {
                        if (secondPass) {
                            nextStep = 36;
                            actionCode = 2000;
                            holdA = 0;
                            holdB = 0;
                            forceFire = true;
                            actionLock = 1;
                            phase = 1;
                            phaseTimer = 3;
                            BattleScene.clearCounters();
                        } else {
                            nextStep = 9;
                            actionCode = 700;
                            holdA = 0;
                            holdB = 0;
                            forceFire = true;
                            BattleScene.clearCounters();
                        }
                    } else {
                        if (secondPass) {
                            nextStep = 36;
                            actionCode = 2000;
                            holdA = 0;
                            holdB = 0;
                            forceFire = true;
                            actionLock = 1;
                            phase = 1;
                            phaseTimer = 3;
                            BattleScene.clearCounters();
                        } else {
                            // defaultFlee starts true, so the first pass fires 2000 unless it has
                            // been turned off.
                            if (defaultFlee) {
                                nextStep = 36;
                                actionCode = 2000;
                                holdA = 0;
                                holdB = 0;
                                forceFire = true;
                                actionLock = 1;
                                phase = 1;
                                phaseTimer = 3;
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
        // Runs for skipped turns as well.
        endUnitTurn(unit);
    }

}
