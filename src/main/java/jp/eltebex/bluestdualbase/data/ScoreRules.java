/*
 * Gives fixed scores, rates, bonuses and flags from a weapon type and level, stepping them up as
 * the saved skill force levels (N, B, G, R, S) cross thresholds. Several methods also read live
 * battle state: BattleScene.timer[0], GameState weapon types, attack levels and player1.gauge, and
 * ActionExecutor.hitCount. Results follow that state at the moment of the call, and none of the
 * methods writes it. Some methods ignore their type or level arguments.
 */
package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

public class ScoreRules {

    public static int getBaseScore(int type, int level) {
        // Outside a trial the result is 160; a trial gives 200 for every type, and only outside a
        // trial can type 4 at level 15 or more reach 240.
        int score = 160;
        if (GameSave.isTrialActive()) {
            score = 200;
        } else if (type == 4 && level >= 15) {
            score = 240;
        }
        return score;
    }

    public static int getLevelRate(int type, int level) {
        int result = 100;
        // type and level are unused; only the saved N force level decides, giving 200 from level
        // 5.
        if (GameSave.getSkillForceLevelN() >= 5) {
            result = 200;
        }
        return result;
    }

    public static int getAlternateBonus(int type, int level) {
        int bonus = 0;
        if (GameSave.getSkillForceLevelB() >= 50) {
            bonus = 300;
        }
        return bonus;
    }

    public static int getHighRate(int type, int level) {
        int result = 100;
        if (GameSave.getSkillForceLevelG() >= 50) {
            result = 150;
        }
        return result;
    }

    public static int getRecoveryRate(int type, int level) {
        int result;
        // Higher R force levels lower the result in both modes: 95, 90, 85 in a trial and 60, 40,
        // 20 otherwise, with steps at 8 and 50; e.g. R level 10 outside a trial gives 40.
        if (GameSave.isTrialActive()) {
            if (GameSave.getSkillForceLevelR() >= 50) {
                result = 85;
            } else if (GameSave.getSkillForceLevelR() >= 8) {
                result = 90;
            } else {
                result = 95;
            }
        } else if (GameSave.getSkillForceLevelR() >= 50) {
            result = 20;
        } else if (GameSave.getSkillForceLevelR() >= 8) {
            result = 40;
        } else {
            result = 60;
        }
        return result;
    }

    public static int getDebuff(int type, int level) {
        int result = 0;
        // Only type 16 gets a value, and it is negative; level is ignored.
        if (type == 16) {
            result = -800;
        }
        return result;
    }

    public static boolean isChargedFor16(int type, int level) {
        boolean result = false;
        // Needs BattleScene.timer to have at least one element; true only while timer[0] is
        // positive and the type matches.
        if (((BattleScene.timer[0]) > 0) && type == 16) {
            result = true;
        }
        return result;
    }

    public static boolean isChargedFor8(int type, int level) {
        boolean result = false;
        if (((BattleScene.timer[0]) > 0) && type == 8) {
            result = true;
        }
        return result;
    }

    public static int getTimeScore(int type, int level) {
        int score = 100;
        int forceLevel = GameSave.getSkillForceLevelS();
        // The two checks are not else-if, so the 57 check must stay second: level 60 overwrites
        // 200 with 250, while level 20 keeps 200.
        if (forceLevel >= 15) {
            score = 200;
        }
        if (forceLevel >= 57) {
            score = 250;
        }
        return score;
    }

    // The force level bonus replaces the type bonus; the lowest tier only applies when there is none.
    public static int getTimeBonus(int type, int level,
                                   boolean forceN,
                                   boolean forceG) {
        int bonus = 0;
        // e.g. type 4 at level 12 starts at 400; with forceN and N level 20 the 200 tier is
        // skipped and 400 stays, while N level 45 raises it to 600. forceN wins when both flags
        // are true, and with neither the R level is used.
        if (type == 4 && level >= 10) {
            bonus = 400;
        }
        if (forceN) {
            int forceLevel = GameSave.getSkillForceLevelN();
            if (forceLevel >= 43) {
                bonus = 600;
            } else if (forceLevel >= 29) {
                bonus = 400;
            } else if (forceLevel >= 15 && bonus == 0) {
                bonus = 200;
            }
        } else if (forceG) {
            int forceLevel = GameSave.getSkillForceLevelG();
            if (forceLevel >= 43) {
                bonus = 600;
            } else if (forceLevel >= 29) {
                bonus = 400;
            } else if (forceLevel >= 15 && bonus == 0) {
                bonus = 200;
            }
        } else {
            int forceLevel = GameSave.getSkillForceLevelR();
            if (forceLevel >= 43) {
                bonus = 600;
            } else if (forceLevel >= 29) {
                bonus = 400;
            } else if (forceLevel >= 15 && bonus == 0) {
                bonus = 200;
            }
        }
        return bonus;
    }

    public static int getSmallBonus(int type, int level) {
        int bonus = 0;
        if (type == 16 && level >= 8) {
            bonus = 5;
        }
        return bonus;
    }

    public static int getEightBonus(int type, int level) {
        int bonus = 0;
        // Type 8 from level 8 gets 250, while getSmallBonus gives type 16 only 5 at the same
        // level.
        if (type == 8 && level >= 8) {
            bonus = 250;
        }
        return bonus;
    }

    public static boolean isPowerReady(int type, int level) {
        boolean result = false;
        if (type == 16 && level >= 36) {
            result = true;
        }
        return result;
    }

    public static int getPenalty(int type, int level, int count) {
        // slot repeats every four counts: count 5 or 9 gives slot 1 and penalizes type 8, count 6
        // type 12, count 7 type 16.
        int slot = count % 4;
        int penalty = 0;
        // Type 4 ignores slot and depends only on level 20 or more with player 1's gauge at 40 or
        // less.
        if (type == 4) {
            if (level >= 20 && GameState.player1.gauge <= 40) {
                penalty = 40;
            }
        } else if ((type == 8 && slot == 1) || (type == 12 && slot == 2) || (type == 16 && slot == 3) || (type == 20 && level >= 43
                && ActionExecutor.hitCount >= 30)) {
            // In the condition above, && binds tighter than ||, so the level 43 and hit count test
            // applies to type 20 alone.
            penalty = 40;
        }
        return penalty;
    }

    public static int getSpinBonus(int type, int level, int count) {
        int bonus = 0;
        // Matches the slot that getPenalty penalizes for type 12, e.g. count 6 at level 8 or more
        // gives 3.
        if (type == 12 && level >= 8 && count % 4 == 2) {
            bonus = 3;
        }
        return bonus;
    }

    public static int getRareBonus(int type, int level) {
        int bonus = 0;
        if (type == 20 && level >= 85 && ActionExecutor.hitCount >= 30) {
            bonus = 3;
        }
        return bonus;
    }

    public static boolean isSpecialAvailable(int type,
                                             int level,
                                             int count) {
        boolean result = false;
        // Always false in a trial; level is unused, and type 4 needs a count of at least 4.
        if (!GameSave.isTrialActive()) {
            if (type == 4 && count >= 4) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Needs at least two entries in GameState.weaponType and GameState.playerAttack; either
     * character alone can meet the condition.
     */
    public static boolean isBonusActive() {
        boolean result = false;
        int firstType = GameState.weaponType[0];
        int secondType = GameState.weaponType[1];
        int firstLevel = GameState.playerAttack[0];
        int secondLevel = GameState.playerAttack[1];
        // The hit count of 30 applies to both sides, and either weapon at type 20 with level 29 or
        // more is enough.
        if ((firstType == 20 && firstLevel >= 29 && ActionExecutor.hitCount >= 30)
                || (secondType == 20 && secondLevel >= 29 && ActionExecutor.hitCount >= 30)) {
            result = true;
        }
        return result;
    }

    public static int getZeroBonus(int type, int level) {
        // Always 0, whatever the arguments.
        return 0;
    }

    public static int getBoostRate(int type, int level,
                                   boolean forceN,
                                   boolean forceG) {
        int rate = 100;
        // Each type needs its own flag combination: type 8 needs forceG without forceN, type 12
        // neither flag, type 16 forceN with forceG ignored, and type 20 takes no flag but needs
        // level 71 and 30 hits.
        if (type == 8) {
            if (!forceN && forceG) {
                // The 150 tier also needs player 1's gauge at 40 or less; e.g. level 40 with gauge
                // 60 falls to the level 22 tier and gives 130.
                if (level >= 36 && GameState.player1.gauge <= 40) {
                    rate = 150;
                } else if (level >= 22) {
                    rate = 130;
                }
            }
        } else if (type == 12) {
            if (!forceN && !forceG) {
                if (level >= 36 && GameState.player1.gauge <= 40) {
                    rate = 150;
                } else if (level >= 22) {
                    rate = 130;
                }
            }
        } else if (type == 16) {
            if (level >= 22 && forceN) {
                rate = 130;
            }
        } else if (type == 20 && level >= 71
                && ActionExecutor.hitCount >= 30) {
            rate = 130;
        }
        return rate;
    }

    public static int getBaseRate() {
        int result = 75;
        int firstType = GameState.weaponType[0];
        int secondType = GameState.weaponType[1];
        int firstLevel = GameState.playerAttack[0];
        int secondLevel = GameState.playerAttack[1];
        // Same type 20 and level 29 test as isBonusActive but with no hit count check, so it gives
        // 100 before 30 hits.
        if ((firstType == 20 && firstLevel >= 29) || (secondType == 20 && secondLevel >= 29)) {
            result = 100;
        }
        return result;
    }
}
