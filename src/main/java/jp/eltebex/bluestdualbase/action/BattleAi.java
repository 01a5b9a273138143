package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;

public class BattleAi extends BattleBase {

	private static boolean actionDone;
	private static boolean actionReady;
	private static boolean cancelled;
	private static boolean counterReady;
	private static boolean chargeStarted;
	private static int comboCount;
	private static int frameCounter;
	private static int frameCount;
	private static boolean actionLocked;

	public static int unitIndex = 0;

	private static boolean bossMode = false;
	private static boolean fallbackAttack = true;
	private static boolean preferSafe = false;

	// Indexed by skill id; columns 0..2 are read by getBaseDamage, getNetCost and getThreshold.
	private static final int[][] skillTable = {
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

	/**
	 * The table has 41 rows, so valid skill ids are 0 to 40.
	 */
	public static final int SKILL_COUNT = skillTable.length;

	public static int getBaseDamage(int skill) {
		// Only the upper bound is checked. Ids past the table yield 0, and a negative id throws
		// ArrayIndexOutOfBoundsException.
		return skill < skillTable.length ? skillTable[skill][0] : 0;
	}

	private static void resetRecoveringUnits() {
		int sz = GameState.units.size();
		for (int i = 0; i < sz; i++) {
			BattleUnit u = (BattleUnit) GameState.units.get(i);
			// Units of type 19 with a value from 500 to 599 are set to 2100. All other values are
			// left alone.
			if (u.type == 19 && u.value >= 500 && u.value < 600) u.value = 2100;
		}
	}

	private static void queueAction(BattleUnit bu, int cond, int action) {
		// Nothing is queued unless the power is ready. After that the first action wins until
		// clearQueued releases the lock.
		if (!ScoreRules.isPowerReady(GameState.charIds[unitIndex], GameState.levels[unitIndex])) return;
		if (!actionLocked) {
			actionLocked = true;
			actionId = action;
			cancelled = true;
		}
	}

	private static void setUnitState(BattleUnit bu, boolean a, boolean b, boolean c) {
		if (bu == null) return;
		// Effect alpha is only updated for the local player's unit.
		if (unitIndex == BattleSync.localPlayer) {
			BattleScene.updateEffectAlpha(bu.sprites[0], a, b, c);
		}
	}

	// Runs applyEvent in both passes for each action id and gathers the distinct consecutive results.
	public static int[] collectActions(int start1, int end1, int start2, int end2) {
		// Fixed capacity of 128. The two id ranges together must yield no more than 128 recorded
		// results, or the write at buffer[count] goes out of bounds.
		int[] buffer = new int[128];
		phase = 0;
		subPhase = 0;
		stepCount = 0;
		stepIndex = 0;
		int prev = 0;
		int count = 0;

		for (int i = start1; i < end1; i++) {
			secondPass = false;
			actionId = i;
			resultAction = 0;
			applyEvent(null);
			// Only consecutive repeats are dropped, so a result seen earlier can be recorded again
			// after a different one.
			if (prev != resultAction && resultAction != 0) {
				buffer[count] = resultAction;
				count++;
				prev = resultAction;
			}
			secondPass = true;
			actionId = i;
			resultAction = 0;
			applyEvent(null);
			if (prev != resultAction && resultAction != 0) {
				buffer[count] = resultAction;
				count++;
				prev = resultAction;
			}
		}

		if (start2 != 0) {
			// prev is cleared here, so the first result of the second range is kept even if it
			// equals the last result of the first range.
			prev = 0;
			for (int i = start2; i < end2; i++) {
				secondPass = false;
				actionId = i;
				resultAction = 0;
				applyEvent(null);
				if (prev != resultAction && resultAction != 0) {
					buffer[count] = resultAction;
					count++;
					prev = resultAction;
				}
				secondPass = true;
				actionId = i;
				resultAction = 0;
				applyEvent(null);
				if (prev != resultAction && resultAction != 0) {
					buffer[count] = resultAction;
					count++;
					prev = resultAction;
				}
			}
		}

		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buffer[i];
		}
		return result;
	}

	public static int getNetCost(int skill) {
		int cost;
		if (skill < skillTable.length) {
			int discount = ScoreRules.getCostDiscount(GameState.charIds[unitIndex], GameState.levels[unitIndex], skill);
			// Example: skill 1 costs 80, so a discount of 10 gives a net cost of 70. The discount
			// is not bounded here.
			cost = skillTable[skill][1] - discount;
		} else {
			cost = 0;
		}
		return cost;
	}

	private static void clearQueued() {
		actionLocked = false;
	}

	public static int getThreshold(int skill) {
		return skill < skillTable.length ? skillTable[skill][2] : 0;
	}

	public static void deductPoints(BattleUnit bu, int cost) {
		if (GameState.halfCostMode) {
			// Halving uses integer division and applies only above 5. A cost of 81 deducts 40, and
			// a cost of 5 deducts 5.
			if (cost > 5) {
				bu.points -= cost / 2;
			} else {
				bu.points -= cost;
			}
		} else {
			bu.points -= cost;
		}
		// Points are clamped at 0, so a cost larger than the balance empties it rather than going
		// negative.
		if (bu.points < 0) {
			bu.points = 0;
		}
	}

	public static int[] collectSkillActions(int skill) {
		int base = getBaseDamage(skill);
		int base2 = getBaseDamage(skill);
		// Both ranges span base to base+100. Skill 1 scans 2500..2600 twice. A skill whose base is
		// 0 scans 0..100 only once, because a start2 of 0 skips the second range.
		return collectActions(base, base + 100, base2, base2 + 100);
	}

	public static void updateUnit(BattleUnit bu) {
		tickUnit(bu);
	}

	public static void decideAction(BattleUnit bu) {
		prepareUnit(bu);
		setUnitState(bu, false, false, false);
		actionReady = false;
		cancelled = false;
		counterReady = false;
		chargeStarted = false;
		actionDone = false;

		if (!skipDecide) {
			if (decisionMode == 0) {
				updateState(bu);
			} else if (decisionMode == 1) {
				applyEvent(bu);
			}

			int bonusDelay = ScoreRules.getRareBonus(GameState.charIds[unitIndex], GameState.levels[unitIndex]);
			// This runs before the branches, so the actionReady path can zero this delay again and
			// a positive spin bonus can replace it.
			if (bonusDelay > 0) nextDelay = bonusDelay;

			if (actionReady) {
				bu.comboCount = 0;
				bu.counter = 0;
				nextDelay = 0;
				actionId = -1;
				// Releases the queue lock so the next queueAction can set an action.
				clearQueued();

				int pts = bu.points;
				int p1 = getNetCost(GameState.skill1[unitIndex]);
				int p2 = getNetCost(GameState.skill2[unitIndex]);
				int p3 = getNetCost(GameState.skill3[unitIndex]);

				if (BattleScene.state2[unitIndex] == 14) {
					// The skill only fires when points cover its net cost. Otherwise actionId
					// stays -1 and the fallback below applies.
					if (pts >= p1) {
						deductPoints(bu, p1);
						actionId = getBaseDamage(GameState.skill1[unitIndex]);
						GameSave.incForceRunCount(GameState.skill1[unitIndex]);
						// Example: skill 1 passes threshold 25.
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.skill1[unitIndex]), false);
						int rd = ScoreRules.getSpinBonus(GameState.charIds[unitIndex], GameState.levels[unitIndex], GameState.skill1[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 11 || BattleScene.state2[unitIndex] == 13) {
					if (pts >= p2) {
						deductPoints(bu, p2);
						actionId = getBaseDamage(GameState.skill2[unitIndex]);
						GameSave.incForceRunCount(GameState.skill2[unitIndex]);
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.skill2[unitIndex]), false);
						int rd = ScoreRules.getSpinBonus(GameState.charIds[unitIndex], GameState.levels[unitIndex], GameState.skill2[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 12) {
					if (pts >= p3) {
						deductPoints(bu, p3);
						actionId = getBaseDamage(GameState.skill3[unitIndex]);
						GameSave.incForceRunCount(GameState.skill3[unitIndex]);
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.skill3[unitIndex]), false);
						int rd = ScoreRules.getSpinBonus(GameState.charIds[unitIndex], GameState.levels[unitIndex], GameState.skill3[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 21) {
					ActionExecutor.addPendingHp(unitIndex, 0, false);
					actionId = 400;
					BattleScene.clearCounters();
				} else if (BattleScene.state2[unitIndex] == 23) {
					ActionExecutor.addPendingHp(unitIndex, 0, false);
					actionId = 700;
					BattleScene.clearCounters();
				} else if (BattleScene.state2[unitIndex] == 24) {
					// no action
				} else if (BattleScene.state2[unitIndex] == 22) {
					if (secondPass) {
						actionId = 600;
					} else {
						actionId = 300;
					}
					BattleScene.clearCounters();
				}

				// -1 means no branch chose an action: the skill was unaffordable, the state was
				// 24, or the state is not listed. The fallback is 200, with decisionMode back to
				// 0.
				if (actionId == -1) {
					actionId = 200;
					decisionMode = 0;
					timer = 3;
				}
				// The state is consumed here, so it drives at most one decision.
				BattleScene.state2[unitIndex] = 0;

			} else if (GameSave.isTrialActive() == false && actionId > 1000 && actionId < 1999
					&& chargeCount > 0 && ScoreRules.isSpecialAvailable(GameState.charIds[unitIndex], GameState.levels[unitIndex], energy)) {
				// This branch is tested before the energy branch below, so when the special is
				// available it takes precedence and picks 250.
				nextStep = 1;
				holdA = 0;
				holdB = 0;
				// The timer is reset only when switching into mode 1, not while already in it.
				if (decisionMode != 1) {
					decisionMode = 1;
					timer = 3;
				}
				actionId = 250;

			} else if (GameSave.isTrialActive() == false && energy >= 1 && actionId > 1000 && actionId < 1999 && chargeCount > 0) {
				if (BattleScene.state3[unitIndex] == 31) {
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (!flipped) swapPending = true;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 200;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[unitIndex] == 38) {
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (flipped) swapPending = true;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 200;
					BattleScene.clearCounters();
				} else if (phase == 2) {
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 250;
				}

			} else if (GameSave.isTrialActive() && energy >= 3 && actionId > 1000 && actionId < 1999
					&& chargeCount > 0 && bu.points >= 300) {
				// The trial path charges a flat 300 directly rather than through deductPoints, so
				// half-cost mode does not apply. The points >= 300 condition keeps the balance
				// non-negative.
				if (BattleScene.state3[unitIndex] == 31) {
					bu.points -= 300;
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (!flipped) swapPending = true;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 200;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[unitIndex] == 38) {
					bu.points -= 300;
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (flipped) swapPending = true;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 200;
					BattleScene.clearCounters();
				} else if (phase == 2) {
					bu.points -= 300;
					nextStep = 1;
					holdA = 0;
					holdB = 0;
					if (decisionMode != 1) { decisionMode = 1; timer = 3; }
					actionId = 250;
				}

			} else if ((cancelled && phase == 4) || (counterReady && phase == 4) || chargeStarted) {
				boolean fire = false;
				if (counterReady) {
					// A counter fires unless subPhase is 4.
					fire = (subPhase == 4) ? false : true;
				} else if (chargeStarted) {
					if (!GameState.isActive(unitIndex) && phase != 4) {
						fire = false;
					} else if (preferSafe) {
						int pts = bu.points;
						int p1 = getNetCost(GameState.skill1[unitIndex]);
						int p2 = getNetCost(GameState.skill2[unitIndex]);
						int p3 = getNetCost(GameState.skill3[unitIndex]);
						if (pts >= p1 || pts >= p2 || pts >= p3) {
							fire = true;
						}
					} else {
						fire = true;
					}
				} else {
					fire = true;
				}

				if (fire) {
					holdA = 0;
					holdB = 0;
					forceAttack = true;
					nextStep = 1;
					animCode = 36;
					// Entering mode 1 calls commitPending and picks 2000. When already in mode 1,
					// 2002 is picked and nothing is committed.
					if (decisionMode != 1) {
						decisionMode = 1;
						timer = 3;
						ActionExecutor.commitPending(unitIndex);
						actionId = 2000;
					} else {
						actionId = 2002;
					}
				}

			} else if (actionDone) {
				if (frameCounter2 && secondPass) {
					BattleScene.cursorY = 106;
					if (subPhase == 2) {
						BattleScene.cursorHeight = 110;
					}
				}

				switch (phase) {
					case 1:
						if (flipped) {
							if (BattleScene.state3[unitIndex] == 33) {
								actionId = 400;
								decisionMode = 1;
								timer = 3;
								BattleScene.clearCounters();
								break;
							}
							if (secondPass) {
								if (BattleScene.state3[unitIndex] == 31) {
									actionId = 330;
									BattleScene.clearCounters();
									break;
								}
								// In the second pass with a nonzero subPhase, actionId is left
								// unchanged.
								if (subPhase == 0) {
									actionId = 400;
								}
								break;
							}
							// This picks 2100 only in boss mode, without barrier, and with
							// dashCount under 80.
							if (!barrier && GameState.dashCount[unitIndex] < 80 && bossMode) {
								actionId = 2100;
								break;
							}
							if (BattleScene.state3[unitIndex] == 31) {
								actionId = 400;
								BattleScene.clearCounters();
								break;
							}
							actionId = 500;
							break;
						} else {
							actionId = 150;
							break;
						}

					case 2:
						if (secondPass) {
							if (subPhase == 0) {
								actionId = 450;
							}
						} else if (BattleScene.state3[unitIndex] == 34 || BattleScene.state3[unitIndex] == 25) {
							actionId = 800;
							nextStep = 1;
							BattleScene.clearCounters();
						} else {
							actionId = 300;
							nextStep = 1;
						}
						break;

					case 3:
						// Case 3 mirrors case 1 with flipped inverted, using states 39 and 38
						// where case 1 uses 33 and 31.
						if (flipped) {
							actionId = 150;
							break;
						}
						if (BattleScene.state3[unitIndex] == 39) {
							actionId = 400;
							decisionMode = 1;
							timer = 3;
							BattleScene.clearCounters();
							break;
						}
						if (secondPass) {
							if (BattleScene.state3[unitIndex] == 38) {
								actionId = 330;
								BattleScene.clearCounters();
								break;
							}
							if (subPhase == 0) {
								actionId = 400;
							}
							break;
						}
						if (!barrier && GameState.dashCount[unitIndex] < 80 && bossMode) {
							actionId = 2100;
							break;
						}
						if (BattleScene.state3[unitIndex] == 38) {
							actionId = 400;
							BattleScene.clearCounters();
							break;
						}
						actionId = 500;
						break;

					case 4:
						if (secondPass && BattleScene.state3[unitIndex] == 41) {
							actionId = 600;
							holdB = 3000;
							BattleScene.clearCounters();
						} else if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42) {
							if (secondPass) {
								animCode = 36;
								actionId = 2000;
								holdA = 0;
								holdB = 0;
								forceAttack = true;
								nextStep = 1;
								decisionMode = 1;
								timer = 3;
								BattleScene.clearCounters();
							} else {
								animCode = 9;
								actionId = 700;
								holdA = 0;
								holdB = 0;
								forceAttack = true;
								BattleScene.clearCounters();
							}
						} else if (secondPass) {
							animCode = 36;
							actionId = 2000;
							holdA = 0;
							holdB = 0;
							forceAttack = true;
							nextStep = 1;
							decisionMode = 1;
							timer = 3;
							BattleScene.clearCounters();
						} else if (fallbackAttack) {
							animCode = 36;
							actionId = 2000;
							holdA = 0;
							holdB = 0;
							forceAttack = true;
							nextStep = 1;
							decisionMode = 1;
							timer = 3;
							BattleScene.clearCounters();
						} else {
							// With fallbackAttack false, an unmatched first pass picks 2100
							// instead of forcing an attack.
							actionId = 2100;
						}
						break;
				}
			}
		}

		finishUnit(bu);
	}

}
