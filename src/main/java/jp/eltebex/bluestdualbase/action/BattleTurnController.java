package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * Battle controller: picks the next action sequence of a unit
 * from its input, gauges and skills.
 */
public class BattleTurnController extends BattleBase {

	private static boolean actionPending;
	private static boolean skillReady;
	private static boolean attackFlag;
	private static boolean guardFlag;
	private static boolean cornered;
	private static int selectedSlot;
	private static int comboCount;
	private static int hitCount;
	private static boolean triggerLatched;

	/** Index of the player currently being processed. */
	public static int currentIndex = 0;

	private static boolean autoPilot = false;
	private static boolean canPlayNext = true;
	private static boolean debugMode = false;

	// Per-skill rows; columns 0-2 hold the base sequence, the stamina cost
	// and the required level.
	private static final int[][] statTable = {
			{0, 0, 0, 0},
			{2500, 80, 25, 2400},
			{2200, 80, 25, 0},
			{2100, 120, 0, 0},
			{0, 0, 0, 0},
			{2700, 80, 24, 5100},
			{3400, 80, 22, 5300},
			{2600, 120, 0, 0},
			{0, 0, 0, 0},
			{3300, 80, 0, 0},
			{2800, 80, 18, 0},
			{2900, 120, 0, 0},
			{0, 0, 0, 0},
			{3200, 80, 22, 0},
			{2300, 80, 15, 0},
			{3100, 120, 0, 0},
			{0, 0, 0, 0},
			{3800, 80, 0, 0},
			{3600, 80, 25, 0},
			{3500, 120, 0, 0},
			{0, 0, 0, 0},
			{4500, 80, 10, 0},
			{4000, 80, 25, 0},
			{3700, 120, 0, 0},
			{0, 0, 0, 0},
			{4100, 80, 10, 0},
			{4200, 80, 80, 0},
			{3900, 120, 0, 0},
			{0, 0, 0, 0},
			{3000, 80, 0, 0},
			{4400, 80, 25, 0},
			{4300, 120, 0, 0},
			{0, 0, 0, 0},
			{4700, 80, 0, 0},
			{4800, 80, 12, 0},
			{4600, 120, 0, 0},
			{0, 0, 0, 0},
			{5200, 80, 0, 0},
			{4900, 80, 24, 0},
			{5000, 120, 0, 0},
			{0, 0, 0, 0}
	};

	public static final int STAT_COUNT = statTable.length;

	/**
	 * Only the upper bound is checked: a column past the last row yields 0, and a negative one
	 * throws.
	 */
	public static int getBaseValue(int col) {
		return col < statTable.length ? statTable[col][0] : 0;
	}

	/**
	 * Every unit of kind 19 with a state from 500 to 599 is put back to state 2100; other units
	 * are left unchanged.
	 */
	private static void resetLevelLocks() {
		int count = GameState.units.size();
		for (int i = 0; i < count; i++) {
			BattleUnit unit = (BattleUnit) GameState.units.get(i);
			if (unit.kind == 19
					&& unit.state >= 500 && unit.state < 600) {
				unit.state = 2100;
			}
		}
	}

	/** Check power conditions and latch the sequence trigger. */
	private static void latchTrigger(BattleUnit unit, int index, int seqArg) {
		// With the power gauge not ready nothing is latched, and attackFlag and sequence keep
		// their values.
		if (!ScoreRules.isPowerReady(
				GameState.powerLevel[currentIndex], GameState.powerType[currentIndex])) {
			return;
		}
		// Once latched, later calls are ignored until clearTrigger() runs, so only the first
		// seqArg of a latch is used.
		if (triggerLatched) {
			return;
		}
		triggerLatched = true;
		sequence = seqArg;
		attackFlag = true;
	}

	/** Adjust effect alpha (local player only). */
	private static void updateDisplay(
			BattleUnit unit, boolean isDown,
			boolean isJump, boolean isDash) {
		// Effect alpha is adjusted only for the local player, and a null unit is skipped.
		if (unit != null && currentIndex == BattleSync.localPlayer) {
			BattleScene.updateEffectAlpha(unit.spriteIds[0], isDown, isJump, isDash);
		}
	}

	/**
	 * Resets the input state, then runs the event dispatch for every
	 * sequence of both ranges, once with each pass flag, and collects
	 * the non-zero step results in order, skipping consecutive duplicates.
	 */
	public static int[] collectSequence(int start, int end,
			int start2, int end2) {
		int[] buf = new int[128];
		inputType = 0;
		inputLevel = 0;
		lastInputX = 0;
		lastInputY = 0;
		int count = 0;
		int last = 0;

		for (int i = start; i < end; i++) {
			// Both passes start from stepResult 0, so a dispatch that sets nothing adds nothing.
			secondPass = false;
			sequence = i;
			stepResult = 0;
			dispatchEvent(null);
			// Only a change from the previous kept value is stored: results 5, 5, 7, 5 keep 5, 7,
			// 5.
			if (last != stepResult && stepResult != 0) {
				buf[count] = stepResult;
				count++;
				last = stepResult;
			}
			secondPass = true;
			sequence = i;
			stepResult = 0;
			dispatchEvent(null);
			if (last != stepResult && stepResult != 0) {
				buf[count] = stepResult;
				count++;
				last = stepResult;
			}
		}

		// A start2 of 0 disables the second range.
		if (start2 != 0) {
			// The duplicate check restarts here, so a value that ended the first range is kept
			// again if it opens the second.
			last = 0;
			for (int i = start2; i < end2; i++) {
				secondPass = false;
				sequence = i;
				stepResult = 0;
				dispatchEvent(null);
				if (last != stepResult && stepResult != 0) {
					buf[count] = stepResult;
					count++;
					last = stepResult;
				}
				secondPass = true;
				sequence = i;
				stepResult = 0;
				dispatchEvent(null);
				if (last != stepResult && stepResult != 0) {
					buf[count] = stepResult;
					count++;
					last = stepResult;
				}
			}
		}

		// Return trimmed array
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buf[i];
		}
		// sequence, secondPass, stepResult and the input fields are left as the last dispatch set
		// them.
		return result;
	}

	/**
	 * Cost after the power penalty, e.g. a table cost of 80 with a penalty of 20 gives 60; a
	 * column past the table costs 0.
	 */
	public static int getStatRemaining(int col) {
		if (col < statTable.length) {
			int penalty = ScoreRules.getPenalty(
					GameState.powerLevel[currentIndex],
					GameState.powerType[currentIndex], col);
			return statTable[col][1] - penalty;
		}
		return 0;
	}

	private static void clearTrigger() {
		triggerLatched = false;
	}

	/**
	 * Column 2 of the row, or 0 past the table; the skill branches pass this value to
	 * addPendingHp.
	 */
	public static int getRequiredLevel(int col) {
		if (col < statTable.length) {
			return statTable[col][2];
		}
		return 0;
	}

	/** Deduct stamina with slide-mode halving. */
	public static void reduceStamina(BattleUnit unit, int cost) {
		// In sliding mode costs above 5 are halved with integer division: 81 deducts 40, while 5
		// deducts the full 5.
		if (GameState.slidingMode) {
			if (cost > 5) {
				unit.stamina -= cost / 2;
			} else {
				unit.stamina -= cost;
			}
		} else {
			unit.stamina -= cost;
		}
		// Stamina never stays below 0 after a deduction here.
		if (unit.stamina < 0) {
			unit.stamina = 0;
		}
	}

	/**
	 * Build a command sequence array utilizing collectSequence().
	 */
	public static int[] getSequenceFor(int col) {
		// Both ranges start at the same base value, so the same 100 sequences are collected twice;
		// a zero base (rows 0, 4, 8 … 40) also skips the second range.
		int cmdA = getBaseValue(col);
		int cmdB = getBaseValue(col);

		return collectSequence(cmdA, cmdA + 100,
				cmdB, cmdB + 100);
	}

	public static void refreshState(BattleUnit unit) {
		resetUnit(unit);
	}

	/**
	 * Run one frame of AI/player decision and action for a
	 * single battle unit.
	 */
	public static void processTurn(BattleUnit unit) {
		beginTurn(unit);

		updateDisplay(unit, false,
				false,
				false);

		// === Action Flag Section ===
		skillReady = false;
		// Flags are cleared at the start of every frame, so none carries over from the previous
		// one.
		attackFlag = false;
		guardFlag = false;
		cornered = false;
		actionPending = false;
		// === End Flag Section ===

		// Bail if globally locked
		if (locked) {
			// finishTurn still runs on the locked path, so every beginTurn is paired with it.
			finishTurn(unit);
			return;
		}

		// Phase dispatch
		switch (phase) {

		case 0:
			advanceState(unit);
			break;

		case 1:
			dispatchEvent(unit);
			break;

		default:
			break;
		}

		// Written before the skill section, which clears pendingGauge, so there a skill's spin
		// bonus replaces the rare bonus.
		int rareIdx = ScoreRules.getRareBonus(
				GameState.powerLevel[currentIndex],
				GameState.powerType[currentIndex]);
		if (rareIdx > 0) {
			pendingGauge = rareIdx;
		}

		// === Skill Attack Section ===
		if (skillReady) {
			unit.hitCount = 0;
			unit.guardCount = 0;
			pendingGauge = 0;
			// -1 marks that no command was taken; it survives when state2 matches no branch or the
			// chosen skill cannot be paid for.
			sequence = -1;
			clearTrigger();

			// Stamina is read once before any deduction, and each cost already includes the power
			// penalty.
			int stam = unit.stamina;

			int costA = getStatRemaining(GameState.skillA[currentIndex]);
			int costB = getStatRemaining(GameState.skillB[currentIndex]);
			int costC = getStatRemaining(GameState.skillC[currentIndex]);

			// state2 picks the command: 14 skill A, 11 or 13 skill B, 12 skill C, and 21, 23 and
			// 22 the fixed sequences 400, 700 and 300/600.
			if (BattleScene.state2[currentIndex] == 14) {
				// Skill A
				if (stam >= costA) {
					reduceStamina(unit, costA);
					sequence = getBaseValue(GameState.skillA[currentIndex]);
					GameSave.incForceRunCount(GameState.skillA[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.skillA[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.powerLevel[currentIndex],
							GameState.powerType[currentIndex],
							GameState.skillA[currentIndex]);
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 11
					|| BattleScene.state2[currentIndex] == 13) {
				// Skill B
				if (stam >= costB) {
					reduceStamina(unit, costB);
					sequence = getBaseValue(GameState.skillB[currentIndex]);
					GameSave.incForceRunCount(GameState.skillB[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.skillB[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.powerLevel[currentIndex],
							GameState.powerType[currentIndex],
							GameState.skillB[currentIndex]);
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 12) {
				// Skill C
				if (stam >= costC) {
					reduceStamina(unit, costC);
					sequence = getBaseValue(GameState.skillC[currentIndex]);
					GameSave.incForceRunCount(GameState.skillC[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.skillC[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.powerLevel[currentIndex],
							GameState.powerType[currentIndex],
							GameState.skillC[currentIndex]);
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 21) {
				ActionExecutor.addPendingHp(currentIndex,
						0,
						false);
				sequence = 400;
				BattleScene.clearCounters();
			} else if (BattleScene.state2[currentIndex] == 23) {
				ActionExecutor.addPendingHp(currentIndex,
						0,
						false);
				sequence = 700;
				BattleScene.clearCounters();
			} else if (BattleScene.state2[currentIndex] == 22) {
				// Grounded or airborne
				if (secondPass) {
					sequence = 600;
				} else {
					sequence = 300;
				}
				BattleScene.clearCounters();
			}

			// Fallback when nothing was chosen: sequence 200, back in phase 0, with stateTimer 3.
			if (sequence == -1) {
				sequence = 200;
				phase = 0;
				stateTimer = 3;
			}

			// The command is consumed so the same state2 is not acted on again next frame.
			BattleScene.state2[currentIndex] = 0;
		} else if (!GameSave.isTrialActive()
				&& sequence > 1000
				&& sequence < 1999
				&& availableCount > 0
				&& ScoreRules.isSpecialAvailable(
						GameState.powerLevel[currentIndex],
						GameState.powerType[currentIndex],
						comboPhase)) {
			// Takes precedence over the comboPhase branch below; only sequences 1001 to 1998
			// qualify.
			requestFlag = 1;
			offsetA = 0;
			offsetB = 0;
			// The timer restarts only on entering phase 1, not while phase 1 is already running.
			if (phase != 1) {
				phase = 1;
				stateTimer = 3;
			}

			sequence = 250;
		} else if (!GameSave.isTrialActive()
			&& comboPhase >= 1
			&& sequence > 1000
			&& sequence < 1999
			&& availableCount > 0) {

			// === Special Activation Section ===
			if (BattleScene.state3[currentIndex] == 31) {
			// For state3 31 a turn is requested only without consumeAlt; 38 below is the mirror
			// and requests it only with consumeAlt.
			requestFlag = 1;
			offsetA = 0;
			offsetB = 0;
			if (!consumeAlt) {
				turnRequested = true;
			}
			if (phase != 1) {
				phase = 1;
				stateTimer = 3;
			}
			sequence = 200;
			BattleScene.clearCounters();
			} else if (BattleScene.state3[currentIndex] == 38) {
				requestFlag = 1;
				offsetA = 0;
				offsetB = 0;
				if (consumeAlt) {
					turnRequested = true;
				}
				if (phase != 1) {
					phase = 1;
					stateTimer = 3;
				}
				sequence = 200;
				BattleScene.clearCounters();
			} else if (inputType == 2) {
				requestFlag = 1;
				offsetA = 0;
				offsetB = 0;
				if (phase != 1) {
					phase = 1;
					stateTimer = 3;
				}
				sequence = 250;
			}
			// === END Section ===
		} else if (GameSave.isTrialActive()
				&& comboPhase >= 3
				&& sequence > 1000
				&& sequence < 1999
				&& availableCount > 0
				&& unit.stamina >= 300) {
			// === Special Activation Section ===

			if (BattleScene.state3[currentIndex] == 31) {
			// In trial mode the 300 stamina is paid only by the branch that fires; if state3 and
			// inputType match none of them, nothing is deducted.
			unit.stamina -= 300;
			requestFlag = 1;
			offsetA = 0;
			offsetB = 0;
			if (!consumeAlt) {
				turnRequested = true;
			}
			if (phase != 1) {
				phase = 1;
				stateTimer = 3;
			}
			sequence = 200;
			BattleScene.clearCounters();
			} else if (BattleScene.state3[currentIndex] == 38) {
				unit.stamina -= 300;
				requestFlag = 1;
				offsetA = 0;
				offsetB = 0;
				if (consumeAlt) {
					turnRequested = true;
				}
				if (phase != 1) {
					phase = 1;
					stateTimer = 3;
				}
				sequence = 200;
				BattleScene.clearCounters();
			} else if (inputType == 2) {
				unit.stamina -= 300;
				requestFlag = 1;
				offsetA = 0;
				offsetB = 0;
				if (phase != 1) {
					phase = 1;
					stateTimer = 3;
				}
				sequence = 250;
			}
			// === END Section ===
		} else if ((attackFlag
					&& inputType == 4)
				|| (guardFlag
					&& inputType == 4)
				|| cornered) {

			// === Emergency Dash Section ===
			boolean proceed = false;
			// Guard dashes unless inputLevel is 4; cornered and airborne only dashes with
			// inputType 4; in debugMode a cornered dash also needs stamina for at least one of the
			// three skills.
			if (guardFlag) {
				proceed = (inputLevel != 4);
			} else if (cornered) {
				if (!GameState.isGrounded(currentIndex) && inputType != 4) {
					proceed = false;
				} else {
					if (!debugMode) {
						proceed = true;
					} else {
						int stam = unit.stamina;

						int costA = getStatRemaining(
								GameState.skillA[currentIndex]);
						int costB = getStatRemaining(
								GameState.skillB[currentIndex]);
						int costC = getStatRemaining(
								GameState.skillC[currentIndex]);

						proceed = (stam >= costA
								|| stam >= costB
								|| stam >= costC);
					}
				}
			} else {
				proceed = true;
			}

			if (proceed) {
				offsetA = 0;
				offsetB = 0;
				forceRelease = true;
				requestFlag = 1;

				animIndex = 36;

				// 2000 starts the dash on entering phase 1; 2002 is used when phase 1 is already
				// running.
				if (phase != 1) {
					phase = 1;
					stateTimer = 3;
					sequence = 2000;
				} else {
					sequence = 2002;
				}
			}
			// === END Section ===
		} else if (actionPending) {

			// The cursor moves only on the second pass with special pressed; its height changes
			// only at inputLevel 2.
			if (specialPressed && secondPass) {
				BattleScene.cursorY = 106;
				if (inputLevel == 2) {
					BattleScene.cursorHeight = 110;
				}
			}

			// === Input Processing Section ===
			switch (inputType) {
			case 1:
				// Cases 1 and 3 mirror each other: 1 acts with consumeAlt on state3 33/31, and 3
				// acts without it on state3 39/38.
				if (consumeAlt) {
					if (BattleScene.state3[currentIndex] == 33) {
						sequence = 400;
						phase = 1;
						stateTimer = 3;
						BattleScene.clearCounters();
					} else if (secondPass) {
						if (BattleScene.state3[currentIndex] == 31) {
							sequence = 330;
							BattleScene.clearCounters();
						} else if (inputLevel == 0) {
							sequence = 400;
						}
					} else {
						// Auto-pilot with no target and blueDashCount under 80 takes sequence 2100
						// instead.
						if (!hasTarget
							&& GameState.blueDashCount[currentIndex] < 80
							&& autoPilot) {
							sequence = 2100;
						} else {
							if (BattleScene.state3[currentIndex] == 31) {
								sequence = 400;
								BattleScene.clearCounters();
							} else {
								sequence = 500;
							}
						}
					}
				} else {
					sequence = 150;
				}
				break;

			case 2:
				if (secondPass) {
					if (inputLevel == 0) {
						sequence = 450;
					}
				} else {
					if (BattleScene.state3[currentIndex] == 34
						|| BattleScene.state3[currentIndex] == 25) {
						sequence = 800;
						requestFlag = 1;
						BattleScene.clearCounters();
					} else {
						sequence = 300;
						requestFlag = 1;
					}
				}
				break;

			case 3:
				if (consumeAlt) {
					sequence = 150;
				} else {
					if (BattleScene.state3[currentIndex] == 39) {
						sequence = 400;
						phase = 1;
						stateTimer = 3;
						BattleScene.clearCounters();
					} else if (secondPass) {
						if (BattleScene.state3[currentIndex] == 38) {
							sequence = 330;
							BattleScene.clearCounters();
						} else if (inputLevel == 0) {
							sequence = 400;
						}
					} else {
						if (!hasTarget
								&& GameState.blueDashCount[currentIndex] < 80
								&& autoPilot) {
							sequence = 2100;
						} else {
							if (BattleScene.state3[currentIndex] == 38) {
								sequence = 400;
								BattleScene.clearCounters();
							} else {
								sequence = 500;
							}
						}
					}
				}
				break;

			case 4:
				if (secondPass &&
						BattleScene.state3[currentIndex] == 41) {
					sequence = 600;
					offsetB = 3000;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[currentIndex] == 40
					|| BattleScene.state3[currentIndex] == 42) {
					if (secondPass) {
						animIndex = 36;
						sequence = 2000;
						offsetA = 0;
						offsetB = 0;
						forceRelease = true;
						requestFlag = 1;
						phase = 1;
						stateTimer = 3;
						BattleScene.clearCounters();
					} else {
						animIndex = 9;
						sequence = 700;
						offsetA = 0;
						offsetB = 0;
						forceRelease = true;
						BattleScene.clearCounters();
					}
				} else {
					if (secondPass) {
						animIndex = 36;
						sequence = 2000;
						offsetA = 0;
						offsetB = 0;
						forceRelease = true;
						requestFlag = 1;
						phase = 1;
						stateTimer = 3;
						BattleScene.clearCounters();
					} else {
						// When canPlayNext is off, the first pass falls back to 2100 instead of
						// dashing.
						if (canPlayNext) {
							animIndex = 36;
							sequence = 2000;
							offsetA = 0;
							offsetB = 0;
							forceRelease = true;
							requestFlag = 1;
							phase = 1;
							stateTimer = 3;
							BattleScene.clearCounters();
						} else {
							sequence = 2100;
						}
					}
				}
				break;

			default:
				break;
			}
			// === END Section ===
		}

		finishTurn(unit);
	}

}
