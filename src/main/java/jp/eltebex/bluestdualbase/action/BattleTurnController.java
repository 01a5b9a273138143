/*
 * Steps one battle unit through numbered action sequences, one frame per call. processTurn copies
 * the unit's frame code, phase, move history, charge values and velocity into static registers
 * (beginTurn) and advances the code by one. It then runs the step for that code, from advanceState
 * when the phase is 0 or from dispatchEvent when it is 1. Next it picks what follows from the
 * flags the step raised, the scene's state2 and state3 values and the skill costs in statTable,
 * and writes the registers back (finishTurn). The code is advanced before the step runs, so
 * setting actionState to N makes step N + 1 run on the next frame. collectSequence and
 * getSequenceFor dry-run dispatchEvent with a null unit to list a skill's images. All state is
 * static and shared, so units must be processed one at a time, with currentIndex matching the
 * unit.
 */
package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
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

	/**
	 * Per-frame flags that the step tables raise and that processTurn reads after the phase
	 * dispatch. processTurn clears these five just before each dispatch, so a flag reflects only
	 * the step run on the current frame. skillReady comes only from dispatchEvent steps 2004-2043
	 * and takes precedence over every other branch in processTurn. actionPending comes only from
	 * advanceState, so the input cases run only on phase-0 frames.
	 */
	private static boolean actionPending;
	private static boolean skillReady;
	private static boolean attackFlag;
	private static boolean guardFlag;
	private static boolean cornered;
	/**
	 * Counts the aiming passes of phase-0 step 460. Step 455 resets it to 0 and resetUnit clears
	 * it. At 15 or more the aim loop ends even when the target is still off centre.
	 */
	private static int selectedSlot;
	/**
	 * Counts passes of the phase-1 fall loop at step 608. Step 607 sets it to 0 once when the loop
	 * is entered; the loop re-enters at 608 and not at 607, so the count keeps growing until it
	 * reaches 60.
	 */
	private static int comboCount;
	/**
	 * Counts run frames. Phase-0 step 501 zeroes it, each run step from 502 to 510 adds one, and
	 * standing (step 0) and resetUnit also clear it. It is static and not loaded from the unit, so
	 * its value is shared with whatever unit is processed next.
	 */
	private static int actionCounter;
	/**
	 * Set by the first successful latchTrigger and cleared only by clearTrigger, which runs when
	 * processTurn chooses a skill and from resetUnit. While it is set, later latchTrigger calls
	 * return at once. A looping skill therefore replays its tail at most once per activation.
	 */
	private static boolean triggerLatched;

	/** Index of the player currently being processed. */
	public static int currentIndex = 0;

	/**
	 * When true, forward input goes to sequence 2100 instead of a run if there is no target and
	 * targetDistance is below 80; this applies to input cases 1 and 3 and to run steps 502-509. In
	 * those run steps it also replaces the state3, facing and 30-frame checks, so an autopiloted
	 * run leaves only through 2100.
	 */
	private static boolean autoPilot = false;
	/**
	 * Read only by input case 4. With altForm false and a state3 other than 40 or 42, true starts
	 * the 2000 chain in phase 1 with all motion stopped. False sends the unit instead to the
	 * phase-0 sequence 2100, whose step 2101 adds 40 pending HP.
	 */
	private static boolean canPlayNext = true;
	/**
	 * Read only by the cornered branch of the emergency dash in processTurn. When true, the dash
	 * also needs enough gauge for at least one of the three slotted skills, using their full
	 * unhalved costs; the check pays nothing.
	 */
	private static boolean debugMode = false;

	// Registers of the action tables, loaded from the unit by beginTurn and stored back by
	// finishTurn. facingRight holds unit.facingLeft.
	private static int actionState, phase, imageId, poseId, animCode, effectType, playSfx, interruptible;
	/**
	 * Secondary animation codes that some dispatchEvent steps set along with animCode, as at 2907
	 * or 4312. beginTurn does not reset them and finishTurn does not copy them to the unit, so
	 * each value stays in these statics until another step overwrites it.
	 */
	private static int subAnimA, subAnimB, subAnimC, subAnimD, subAnimE, subAnimF, subAnimG;
	/**
	 * turnPhase and inputLevel mirror unit.moveHistory[0] and [1] each frame. collectSequence
	 * zeroes them, together with lastInputX and lastInputY, so its dry run sees no input. counterA
	 * and comboPhase come from the unit's chargeCount and chargeTimer, and the dash, aim, glide
	 * and burst steps branch on them and on kind.
	 */
	private static int turnPhase, inputLevel, lastInputX, lastInputY, kind, counterA, comboPhase;
	/**
	 * speedX and speedY are the velocities finishTurn writes to the unit. horizontalSpeed and
	 * verticalSpeed keep the velocity as loaded at the start of the frame. Steps such as 306, 355
	 * and 408 therefore test the value from before this frame's changes, even after a step has
	 * already rewritten speedX or speedY.
	 */
	private static int speedX, speedY, horizontalSpeed, verticalSpeed, offsetX, knockFlag, moveType;
	/**
	 * pendingGauge receives the rare bonus on each frame where it is positive. On a skill frame it
	 * is zeroed and then possibly replaced by that slot's spin bonus. shakeTime and delay are set
	 * by steps 808 and 4409 only.
	 */
	private static int shakeTime, delay, pendingGauge;
	/**
	 * altForm is loaded from unit.jumping and showCursor from unit.controlled; many steps choose
	 * an airborne branch on altForm. flipped is a one-frame request: beginTurn clears it, and any
	 * step or branch may set it during the frame.
	 */
	private static boolean altForm, facingRight, flipped, floating, keepAirborne, showCursor;
	/**
	 * Read by processTurn and the step tables but not loaded by beginTurn, so each keeps whatever
	 * value these statics already hold. locked, when set, makes processTurn skip the step dispatch
	 * and the sequence choice for the frame.
	 */
	private static boolean hasTarget, locked, interrupted, counterReady;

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

	/**
	 * The table has 41 rows, 0 to 40. Rows 0, 4, 8 and so on up to 40 are all zero. Rows 3, 7 and
	 * so on up to 39 cost 120 and have 0 in column 2, and every other row costs 80. Only rows 1, 5
	 * and 6 have a non-zero column 3.
	 */
	public static final int STAT_COUNT = statTable.length;

	/**
	 * Returns the code a skill starts from. processTurn stores it as actionState, so the first
	 * step run is this code plus one: row 3 gives 2100, and dispatchEvent's step 2101 runs on the
	 * next frame. A column at or past STAT_COUNT gives 0, the standing code; the caller must keep
	 * col non-negative.
	 */
	public static int getBaseValue(int col) {
		return col < statTable.length ? statTable[col][0] : 0;
	}

	/**
	 * Scans GameState.playerShots and moves every unit whose characterId is 19 and whose
	 * actionFrame lies in 500-599 to 2100. For example, actionFrame 540 becomes 2100 and 600
	 * stays. The size is read once before the loop, and only phase-1 step 5213 calls this, with a
	 * real unit.
	 */
	private static void resetLevelLocks() {
		int count = GameState.playerShots.size();
		for (int i = 0; i < count; i++) {
			// Every entry of playerShots must be a BattleUnit for this cast to succeed.
			BattleUnit unit = (BattleUnit) GameState.playerShots.get(i);
			if (unit.characterId == 19
					&& unit.actionFrame >= 500 && unit.actionFrame < 600) {
				unit.actionFrame = 2100;
			}
		}
	}

	/** Check power conditions and latch the sequence trigger. */
	private static void latchTrigger(BattleUnit unit, int index, int seqArg) {
		// The power check comes before the latch test. When power is not ready the call returns
		// without latching, so a later step of the same skill can still latch once power becomes
		// ready.
		if (!ScoreRules.isPowerReady(
				GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex])) {
			return;
		}
		if (triggerLatched) {
			return;
		}
		// The first successful call since clearTrigger redirects actionState to seqArg, so step
		// seqArg + 1 runs next frame. With seqArg 2116 from step 2130, steps 2117-2130 play once
		// more. attackFlag is raised on that frame as well, which with turnPhase 4 lets
		// processTurn start the emergency dash.
		triggerLatched = true;
		actionState = seqArg;
		attackFlag = true;
	}

	/** Adjust effect alpha (local player only). */
	private static void updateDisplay(
			BattleUnit unit, boolean isDown,
			boolean isJump, boolean isDash) {
		// Only the local player's unit updates the effect alpha; a null unit, as passed during
		// collectSequence, and remote players do nothing. The first argument is the unit's raw
		// moveHistory[0] rather than the turnPhase register, though both hold the same value after
		// beginTurn.
		if (unit != null && currentIndex == BattleSync.localPlayer) {
			BattleScene.updateEffectAlpha(unit.moveHistory[0], isDown, isJump, isDash);
		}
	}

	/**
	 * Resets the input state, then runs the event dispatch for every
	 * sequence of both ranges, once with each pass flag, and collects
	 * the non-zero step results in order, skipping consecutive duplicates.
	 */
	public static int[] collectSequence(int start, int end,
			int start2, int end2) {
		// The dry run writes into a fixed 128-slot buffer. count is the number of images kept so
		// far, and the used part is copied into an exact-size array at the end.
		int[] buf = new int[128];
		turnPhase = 0;
		inputLevel = 0;
		lastInputX = 0;
		lastInputY = 0;
		int count = 0;
		// last holds the most recent image kept, so only consecutive repeats are dropped. Images
		// A, A, B, A in scan order yield A, B, A.
		int last = 0;

		// Each code is dispatched twice, first with altForm false and then with it true, because
		// many steps pick a different image when altForm is set. A step that redirects actionState
		// does not disturb the scan, since actionState is reset to i before each pass.
		for (int i = start; i < end; i++) {
			// Both passes start from imageId 0, so a dispatch that sets nothing adds nothing.
			altForm = false;
			actionState = i;
			imageId = 0;
			// With a null unit, dispatchEvent skips every step body wrapped in a unit check: gauge
			// costs, counters, spawns, latches and screen shakes. verticalSpeed, counterA,
			// comboPhase, facingRight, kind and the other unloaded registers keep whatever the
			// last beginTurn or step left, so branches on them follow the last processed unit.
			dispatchEvent(null);
			// A zero image means the step set none, and it is never recorded. Because the pass
			// starts from 0, an image left over from an earlier code is not carried into this one.
			if (last != imageId && imageId != 0) {
				buf[count] = imageId;
				count++;
				last = imageId;
			}
			altForm = true;
			actionState = i;
			imageId = 0;
			dispatchEvent(null);
			if (last != imageId && imageId != 0) {
				buf[count] = imageId;
				count++;
				last = imageId;
			}
		}

		// A start2 of 0 skips the second range; getSequenceFor passes the column-3 follow-up code
		// here. last is reset first, so the second range's first image is kept even when it equals
		// the last image of the first range.
		if (start2 != 0) {
			last = 0;
			for (int i = start2; i < end2; i++) {
				altForm = false;
				actionState = i;
				imageId = 0;
				dispatchEvent(null);
				if (last != imageId && imageId != 0) {
					buf[count] = imageId;
					count++;
					last = imageId;
				}
				altForm = true;
				actionState = i;
				imageId = 0;
				dispatchEvent(null);
				if (last != imageId && imageId != 0) {
					buf[count] = imageId;
					count++;
					last = imageId;
				}
			}
		}

		// Return trimmed array
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buf[i];
		}
		// actionState, altForm, imageId and the input fields are left as the last dispatch set
		// them.
		return result;
	}

	/**
	 * Returns the gauge a skill column costs: column 1 minus ScoreRules.getPenalty for the current
	 * player's weapon type, attack and column. A cost of 120 with a penalty of 20 gives 100. A
	 * penalty above the cost gives a negative result, which any gauge passes, and a column past
	 * the table costs 0.
	 */
	public static int getStatRemaining(int col) {
		if (col < statTable.length) {
			int penalty = ScoreRules.getPenalty(
					GameState.weaponType[currentIndex],
					GameState.playerAttack[currentIndex], col);
			return statTable[col][1] - penalty;
		}
		return 0;
	}

	/**
	 * Re-arms latchTrigger. processTurn calls it when a skill is chosen, and resetUnit calls it at
	 * stage start.
	 */
	private static void clearTrigger() {
		triggerLatched = false;
	}

	/**
	 * Returns column 2 of the row, or 0 past the table. The skill section passes it to
	 * ActionExecutor.addPendingHp for the chosen slot: 25 for row 1, and 0 for rows such as 3 or
	 * 9.
	 */
	public static int getRequiredLevel(int col) {
		if (col < statTable.length) {
			return statTable[col][2];
		}
		return 0;
	}

	/** Deduct stamina with slide-mode halving. */
	public static void reduceStamina(BattleUnit unit, int cost) {
		// In halfCostMode, costs above 5 are halved with integer division, so 80 costs 40 and 7
		// costs 3. Costs of 5 or less are paid in full. The dash steps pay 1 and 5 per frame and
		// so are never reduced, while the 40 paid at steps 401 and 701 becomes 20.
		if (GameState.halfCostMode) {
			if (cost > 5) {
				unit.gauge -= cost / 2;
			} else {
				unit.gauge -= cost;
			}
		} else {
			unit.gauge -= cost;
		}
		// The gauge is clamped at 0, so a cost larger than the remaining gauge empties it instead
		// of leaving a negative value.
		if (unit.gauge < 0) {
			unit.gauge = 0;
		}
	}

	/**
	 * Build a command sequence array utilizing collectSequence().
	 */
	public static int[] getSequenceFor(int col) {
		// The second range starts at the follow-up block in column 3; a zero there (every row
		// but 1, 5 and 6) skips it.
		int cmdA = getBaseValue(col);
		// Column 3 only. Rows 1, 5 and 6 hold 2400, 5100 and 5300, the codes their own sequences
		// jump into: step 2516 writes 2400, and steps 2701 and 3401 write 5100 and 5300 when
		// altForm is set. Step 5312 later jumps back to 3401.
		int cmdB = col < statTable.length ? statTable[col][3] : 0;

		// Each range covers 100 codes with an exclusive end, so row 1 scans 2500-2599 and then
		// 2400-2499. Row 0, and any column past the table, scans 0-99 with no second range.
		return collectSequence(cmdA, cmdA + 100,
				cmdB, cmdB + 100);
	}

	/**
	 * Clears the trigger latch, actionCounter and selectedSlot. These are shared statics, so the
	 * reset applies to whichever unit is processed next.
	 */
	public static void refreshState(BattleUnit unit) {
		resetUnit(unit);
	}

	/**
	 * Run one frame of AI/player decision and action for a
	 * single battle unit.
	 */
	public static void processTurn(BattleUnit unit) {
		// beginTurn must run first: every check below reads the registers it loads, and finishTurn
		// at each exit writes them back to the same unit.
		beginTurn(unit);
		// A running code moves on by one each frame; 0 (standing) and 1000 to 1999 stay.
		if (actionState != 0 && (actionState < 1000 || actionState > 1999)) {
			actionState++;
		}

		// Called here with all three flags false. Steps such as 303, 405 and 501 call it again
		// later in the frame with their own flags.
		updateDisplay(unit, false,
				false,
				false);

		// === Action Flag Section ===
		skillReady = false;
		attackFlag = false;
		guardFlag = false;
		cornered = false;
		actionPending = false;
		// The unit's attackParam lasts only the frames whose table sets effectType.
		effectType = 0;
		// === End Flag Section ===

		// Bail if globally locked
		if (locked) {
			// Even when locked, the registers are written back, so the increment above still
			// reaches unit.actionFrame while no step runs.
			finishTurn(unit);
			return;
		}

		// Phase dispatch
		switch (phase) {

		// Phase 0 runs advanceState, which regenerates the charge and runs the phase-0 step table.
		// Phase 1 runs dispatchEvent, whose table gives many of the same codes different steps.
		// Any other phase runs no step but still takes part in the sequence choice below.
		case 0:
			advanceState(unit);
			break;

		case 1:
			dispatchEvent(unit);
			break;

		default:
			break;
		}

		// A positive rare bonus is kept in pendingGauge for this frame. The skill section below
		// zeroes pendingGauge first, so on a skill frame only a spin bonus can remain.
		int rareIdx = ScoreRules.getRareBonus(
				GameState.weaponType[currentIndex],
				GameState.playerAttack[currentIndex]);
		if (rareIdx > 0) {
			pendingGauge = rareIdx;
		}

		// === Skill Attack Section ===
		if (skillReady) {
			// Reached only on a frame where a dispatchEvent step from 2004 to 2043 saw
			// BattleScene.timer at 0. The charge values are cleared and actionState is set to -1
			// as a marker, so the fallback below can tell whether any branch chose a sequence.
			unit.chargeCount = 0;
			unit.chargeTimer = 0;
			pendingGauge = 0;
			actionState = -1;
			clearTrigger();

			int stam = unit.gauge;

			// The three costs are read up front, but each branch compares the gauge with its own
			// slot's cost only. The comparison uses the full cost even in halfCostMode: a gauge of
			// 50 cannot buy an 80 skill, although buying it would take only 40.
			int costA = getStatRemaining(GameState.weaponSlot1[currentIndex]);
			int costB = getStatRemaining(GameState.weaponSlot2[currentIndex]);
			int costC = getStatRemaining(GameState.weaponSlot3[currentIndex]);

			// BattleScene.state2 holds this player's command. Values 14, 11 or 13, and 12 pick
			// slots 1, 2 and 3. Values 21, 23 and 22 pick the built-in sequences 400, 700 and 300
			// or 600, with no cost. Any other value leaves the -1 marker for the fallback.
			if (BattleScene.state2[currentIndex] == 14) {
				// Skill A
				if (stam >= costA) {
					// With enough gauge the cost is paid, the slot's base code becomes
					// actionState, and the slot's run count and pending HP are recorded. For
					// example, row 5 with a penalty of 0 costs 80: a gauge of 100 drops to 20, or
					// to 60 in halfCostMode, and actionState 2700 makes step 2701 run next frame.
					reduceStamina(unit, costA);
					actionState = getBaseValue(GameState.weaponSlot1[currentIndex]);
					GameSave.incForceRunCount(GameState.weaponSlot1[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.weaponSlot1[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.weaponType[currentIndex],
							GameState.playerAttack[currentIndex],
							GameState.weaponSlot1[currentIndex]);
					// A positive spin bonus for the slot replaces the cleared pendingGauge; a zero
					// or negative one leaves it at 0. The same rule applies to all three slots.
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 11
					|| BattleScene.state2[currentIndex] == 13) {
				// Skill B
				if (stam >= costB) {
					reduceStamina(unit, costB);
					actionState = getBaseValue(GameState.weaponSlot2[currentIndex]);
					GameSave.incForceRunCount(GameState.weaponSlot2[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.weaponSlot2[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.weaponType[currentIndex],
							GameState.playerAttack[currentIndex],
							GameState.weaponSlot2[currentIndex]);
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 12) {
				// Skill C
				if (stam >= costC) {
					reduceStamina(unit, costC);
					actionState = getBaseValue(GameState.weaponSlot3[currentIndex]);
					GameSave.incForceRunCount(GameState.weaponSlot3[currentIndex]);

					ActionExecutor.addPendingHp(currentIndex,
							getRequiredLevel(GameState.weaponSlot3[currentIndex]),
							false);

					int spinIdx = ScoreRules.getSpinBonus(
							GameState.weaponType[currentIndex],
							GameState.playerAttack[currentIndex],
							GameState.weaponSlot3[currentIndex]);
					if (spinIdx > 0) {
						pendingGauge = spinIdx;
					}
				}
			} else if (BattleScene.state2[currentIndex] == 21) {
				// State2 21 needs no gauge. It records 0 pending HP, clears the scene counters and
				// lets step 401 of the current phase's table run next frame; in phase 1 that step
				// itself charges 40 gauge.
				ActionExecutor.addPendingHp(currentIndex,
						0,
						false);
				actionState = 400;
				BattleScene.clearCounters();
			} else if (BattleScene.state2[currentIndex] == 23) {
				ActionExecutor.addPendingHp(currentIndex,
						0,
						false);
				// State2 23 behaves like 21 with sequence 700, so the slide starts next frame.
				actionState = 700;
				BattleScene.clearCounters();
			} else if (BattleScene.state2[currentIndex] == 22) {
				// Grounded or airborne
				if (altForm) {
					actionState = 600;
				} else {
					actionState = 300;
				}
				BattleScene.clearCounters();
			}

			// Fallback when nothing was chosen: sequence 200, back in phase 0, with animCode 3.
			if (actionState == -1) {
				// A slot whose row is all zero sets actionState to 0 rather than leaving -1, so it
				// stands without reaching this fallback.
				actionState = 200;
				phase = 0;
				animCode = 3;
			}

			// state2 is cleared on every skill frame, whether or not a branch matched or the gauge
			// sufficed, so an unaffordable command is dropped rather than retried.
			BattleScene.state2[currentIndex] = 0;
		} else if (!GameSave.isTrialActive()
				&& actionState > 1000
				&& actionState < 1999
				&& counterA > 0
				&& ScoreRules.isSpecialAvailable(
						GameState.weaponType[currentIndex],
						GameState.playerAttack[currentIndex],
						comboPhase)) {
			// Needs a code strictly between 1000 and 1999, so 1000 and 1999 themselves never
			// qualify, although the increment at the top skips the whole range 1000-1999
			// inclusive. With a positive counterA and isSpecialAvailable true for comboPhase, the
			// unit goes to 250 in phase 1, where dispatchEvent's strike starts at 251.
			playSfx = 1;
			speedX = 0;
			speedY = 0;
			// phase and animCode are reset only when the unit is not already in phase 1. Every
			// branch here that enters phase 1 uses the same guard, so an ongoing phase-1 animation
			// is not restarted.
			if (phase != 1) {
				phase = 1;
				animCode = 3;
			}

			actionState = 250;
		} else if (!GameSave.isTrialActive()
			&& comboPhase >= 1
			&& actionState > 1000
			&& actionState < 1999
			&& counterA > 0) {

			// === Special Activation Section ===
			if (BattleScene.state3[currentIndex] == 31) {
			// For state3 31 a turn is requested only without facingRight; 38 below is the mirror
			// and requests it only with facingRight.
			playSfx = 1;
			// Reached outside trial when the isSpecialAvailable branch above failed and comboPhase
			// is 1 or more. State3 31 and 38 both lead to 200, so the phase-1 slash runs from step
			// 201; turnPhase 2 instead leads to 250. If none of the three matches, nothing changes
			// and no counters are cleared.
			speedX = 0;
			speedY = 0;
			if (!facingRight) {
				flipped = true;
			}
			if (phase != 1) {
				phase = 1;
				animCode = 3;
			}
			actionState = 200;
			BattleScene.clearCounters();
			} else if (BattleScene.state3[currentIndex] == 38) {
				playSfx = 1;
				speedX = 0;
				speedY = 0;
				if (facingRight) {
					flipped = true;
				}
				if (phase != 1) {
					phase = 1;
					animCode = 3;
				}
				actionState = 200;
				BattleScene.clearCounters();
			} else if (turnPhase == 2) {
				playSfx = 1;
				speedX = 0;
				speedY = 0;
				if (phase != 1) {
					phase = 1;
					animCode = 3;
				}
				actionState = 250;
			}
			// === END Section ===
		} else if (GameSave.isTrialActive()
				&& comboPhase >= 3
				&& actionState > 1000
				&& actionState < 1999
				&& counterA > 0
				&& unit.gauge >= 300) {
			// === Special Activation Section ===

			if (BattleScene.state3[currentIndex] == 31) {
			// In trial mode the 300 stamina is paid only by the branch that fires; if state3 and
			// turnPhase match none of them, nothing is deducted.
			unit.gauge -= 300;
			// The trial branch needs comboPhase 3 or more instead of 1, and it does not consult
			// isSpecialAvailable. The gauge test comes before the state3 checks, so a gauge of
			// exactly 300 qualifies and ends at 0 when a branch fires.
			playSfx = 1;
			speedX = 0;
			speedY = 0;
			if (!facingRight) {
				flipped = true;
			}
			if (phase != 1) {
				phase = 1;
				animCode = 3;
			}
			actionState = 200;
			BattleScene.clearCounters();
			} else if (BattleScene.state3[currentIndex] == 38) {
				unit.gauge -= 300;
				playSfx = 1;
				speedX = 0;
				speedY = 0;
				if (facingRight) {
					flipped = true;
				}
				if (phase != 1) {
					phase = 1;
					animCode = 3;
				}
				actionState = 200;
				BattleScene.clearCounters();
			} else if (turnPhase == 2) {
				unit.gauge -= 300;
				playSfx = 1;
				speedX = 0;
				speedY = 0;
				if (phase != 1) {
					phase = 1;
					animCode = 3;
				}
				actionState = 250;
			}
			// === END Section ===
		} else if ((attackFlag
					&& turnPhase == 4)
				|| (guardFlag
					&& turnPhase == 4)
				|| cornered) {

			// === Emergency Dash Section ===
			boolean proceed = false;
			// Guard dashes unless inputLevel is 4; cornered and airborne only dashes with
			// turnPhase 4; in debugMode a cornered dash also needs stamina for at least one of the
			// three skills.
			if (guardFlag) {
				// The outer condition admits guardFlag only with turnPhase 4 or cornered, so
				// inputLevel 4 is the single case in which a guard frame does not dash.
				proceed = (inputLevel != 4);
			} else if (cornered) {
				// A cornered unit dashes only if this player has an enemy event or turnPhase is 4.
				// For example, cornered with no enemy event and turnPhase 2 does not dash, and the
				// frame ends with actionState unchanged.
				if (!GameState.hasEnemyEvent(currentIndex) && turnPhase != 4) {
					proceed = false;
				} else {
					if (!debugMode) {
						proceed = true;
					} else {
						int stam = unit.gauge;

						int costA = getStatRemaining(
								GameState.weaponSlot1[currentIndex]);
						int costB = getStatRemaining(
								GameState.weaponSlot2[currentIndex]);
						int costC = getStatRemaining(
								GameState.weaponSlot3[currentIndex]);

						// Only the gauge is compared here; nothing is paid, and a cost that
						// getPenalty drives negative always passes.
						proceed = (stam >= costA
								|| stam >= costB
								|| stam >= costC);
					}
				}
			} else {
				// Only attackFlag with turnPhase 4 reaches this branch, and it always dashes.
				proceed = true;
			}

			// The dash stops all motion and enters the 2000 chain. From another phase it writes
			// 2000, so step 2001 runs next. From phase 1 it writes 2002 and skips to step 2003,
			// which marks the player pressed and spawns the scene sprite.
			if (proceed) {
				speedX = 0;
				speedY = 0;
				floating = true;
				playSfx = 1;

				poseId = 36;

				if (phase != 1) {
					phase = 1;
					animCode = 3;
					actionState = 2000;
				} else {
					actionState = 2002;
				}
			}
			// === END Section ===
		} else if (actionPending) {

			// Reached only on frames whose phase-0 step set actionPending (standing at 0, steps
			// 305 and 306, 408, and 421 airborne), and only after every branch above failed. A
			// controlled airborne unit moves the cursor to 106, and inputLevel 2 also sets
			// cursorHeight 110.
			if (showCursor && altForm) {
				BattleScene.cursorY = 106;
				if (inputLevel == 2) {
					BattleScene.cursorHeight = 110;
				}
			}

			// === Input Processing Section ===
			switch (turnPhase) {
			// turnPhase selects the input case. Cases 1 and 3 lead to runs, dashes and turns, case
			// 2 to 300, 450 or 800, and case 4 to 600, 700, 2000 or 2100. Any other value changes
			// nothing, so the unit keeps standing or continues its airborne step.
			case 1:
				// Cases 1 and 3 mirror each other: 1 acts with facingRight on state3 33/31, and 3
				// acts without it on state3 39/38.
				if (facingRight) {
					// State3 33 starts the dash in phase 1, so dispatchEvent's step 401 pays 40
					// gauge. The other 400 starts below keep the current phase, which is 0 on this
					// path because actionPending is raised only in phase 0, so advanceState's step
					// 401 runs at no cost.
					if (BattleScene.state3[currentIndex] == 33) {
						actionState = 400;
						phase = 1;
						animCode = 3;
						BattleScene.clearCounters();
					} else if (altForm) {
						// Airborne with state3 31 goes to 330, whose step 331 launches upward at
						// -3200 and then chains to 400. With no match, inputLevel 0 dashes, and
						// any other inputLevel leaves the state unchanged.
						if (BattleScene.state3[currentIndex] == 31) {
							actionState = 330;
							BattleScene.clearCounters();
						} else if (inputLevel == 0) {
							actionState = 400;
						}
					} else {
						// Auto-pilot with no target and targetDistance under 80 takes sequence 2100
						// instead.
						if (!hasTarget
							&& GameState.targetDistance[currentIndex] < 80
							&& autoPilot) {
							actionState = 2100;
						} else {
							// A grounded forward input with state3 31 dashes. Otherwise it starts
							// the run at 500, whose step 501 resets actionCounter and begins the
							// 30-frame count toward a dash.
							if (BattleScene.state3[currentIndex] == 31) {
								actionState = 400;
								BattleScene.clearCounters();
							} else {
								actionState = 500;
							}
						}
					}
				} else {
					// Input against the facing starts the turn at 150. Step 152 requests the flip
					// and step 154 returns to standing, four frames in all.
					actionState = 150;
				}
				break;

			case 2:
				// Airborne with inputLevel 0 starts the aim sequence at 450, beginning at step
				// 451. Airborne with another inputLevel does nothing.
				if (altForm) {
					if (inputLevel == 0) {
						actionState = 450;
					}
				} else {
					// Grounded with state3 34 or 25 starts sequence 800 and clears the counters.
					// Any other state3 starts 300, whose step 301 counts a jump with a real unit.
					if (BattleScene.state3[currentIndex] == 34
						|| BattleScene.state3[currentIndex] == 25) {
						actionState = 800;
						playSfx = 1;
						BattleScene.clearCounters();
					} else {
						actionState = 300;
						playSfx = 1;
					}
				}
				break;

			case 3:
				// Mirror of case 1. With facingRight set this input turns; otherwise state3 39 and
				// 38 take the roles that 33 and 31 have in case 1.
				if (facingRight) {
					actionState = 150;
				} else {
					if (BattleScene.state3[currentIndex] == 39) {
						actionState = 400;
						phase = 1;
						animCode = 3;
						BattleScene.clearCounters();
					} else if (altForm) {
						if (BattleScene.state3[currentIndex] == 38) {
							actionState = 330;
							BattleScene.clearCounters();
						} else if (inputLevel == 0) {
							actionState = 400;
						}
					} else {
						if (!hasTarget
								&& GameState.targetDistance[currentIndex] < 80
								&& autoPilot) {
							actionState = 2100;
						} else {
							if (BattleScene.state3[currentIndex] == 38) {
								actionState = 400;
								BattleScene.clearCounters();
							} else {
								actionState = 500;
							}
						}
					}
				}
				break;

			case 4:
				// Airborne with state3 41 goes to 600 with speedY 3000. Step 601 then sets speedY
				// 9000 and repeats while altForm stays set, and shakes the screen on landing.
				if (altForm &&
						BattleScene.state3[currentIndex] == 41) {
					actionState = 600;
					speedY = 3000;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[currentIndex] == 40
					|| BattleScene.state3[currentIndex] == 42) {
					// With state3 40 or 42, an airborne unit enters the 2000 chain in phase 1,
					// while a grounded one starts the phase-0 slide at 700 with poseId 9 and keeps
					// its phase.
					if (altForm) {
						poseId = 36;
						actionState = 2000;
						speedX = 0;
						speedY = 0;
						floating = true;
						playSfx = 1;
						phase = 1;
						animCode = 3;
						BattleScene.clearCounters();
					} else {
						poseId = 9;
						actionState = 700;
						speedX = 0;
						speedY = 0;
						floating = true;
						BattleScene.clearCounters();
					}
				} else {
					// Any other state3 enters the 2000 chain in phase 1, except a grounded unit
					// with canPlayNext false, which goes to sequence 2100 in phase 0.
					if (altForm) {
						poseId = 36;
						actionState = 2000;
						speedX = 0;
						speedY = 0;
						floating = true;
						playSfx = 1;
						phase = 1;
						animCode = 3;
						BattleScene.clearCounters();
					} else {
						if (canPlayNext) {
							poseId = 36;
							actionState = 2000;
							speedX = 0;
							speedY = 0;
							floating = true;
							playSfx = 1;
							phase = 1;
							animCode = 3;
							BattleScene.clearCounters();
						} else {
							actionState = 2100;
						}
					}
				}
				break;

			default:
				break;
			}
			// === END Section ===
		}

		// Every exit of processTurn writes the registers back, including the locked early return.
		finishTurn(unit);
	}

	/**
	 * Loads the registers from the unit. Image, speeds and attack keep the unit's values unless a
	 * table sets them; flipped starts false.
	 */
	private static void beginTurn(BattleUnit unit) {
		// actionState and phase come from the unit's actionFrame and action, the values finishTurn
		// stored on the previous call for this unit.
		actionState = unit.actionFrame;
		phase = unit.action;
		turnPhase = unit.moveHistory[0];
		inputLevel = unit.moveHistory[1];
		facingRight = unit.facingLeft;
		altForm = unit.jumping;
		showCursor = unit.controlled;
		counterA = unit.chargeCount;
		comboPhase = unit.chargeTimer;
		imageId = unit.imageId;
		// Both velocity pairs start from the unit, so a step that sets no speed leaves the unit's
		// velocity unchanged, and the loaded pair stays available for tests after the step has
		// changed speedX or speedY.
		horizontalSpeed = unit.velX;
		verticalSpeed = unit.velY;
		speedX = unit.velX;
		speedY = unit.velY;
		// processTurn overwrites this load with 0 straight after the increment, while advance
		// keeps it, so only advance passes attackParam through unchanged.
		effectType = unit.attackParam;
		flipped = false;
	}

	/** Stores the registers back to the unit; a turn request flips it. */
	private static void finishTurn(BattleUnit unit) {
		// Only these fields reach the unit. poseId, animCode, playSfx, offsetX, keepAirborne,
		// floating and the other registers stay in this class's statics.
		unit.actionFrame = actionState;
		unit.action = phase;
		unit.velX = speedX;
		unit.velY = speedY;
		unit.attackParam = effectType;
		if (flipped) {
			unit.facingLeft = !unit.facingLeft;
		}
		// GameState.setUnitImage is called only when the image changed, so a frame that keeps the
		// same sprite makes no call.
		if (imageId != unit.imageId) {
			GameState.setUnitImage(unit, imageId);
		}
	}

	/** Stage start: clears the latches that the preload (collectSequence) may have left. */
	private static void resetUnit(BattleUnit unit) {
		clearTrigger();
		// actionCounter and selectedSlot are the run and aim counters. Neither is loaded from the
		// unit, so clearing them here is their only reset outside steps 501 and 455.
		actionCounter = 0;
		selectedSlot = 0;
	}

	/** Basic motion (actions 1000-1999): of the eight images only the first is shown. */
	private static void setCommonFrames(int... frames) {
		// Only frames[0] is used, so codes 1000-1999 always show the first listed image whatever
		// the step.
		imageId = frames[0];
	}

    // Regenerates the unit's charge up to its cap, then runs the current step of the action sequence.
    public static void advanceState(BattleUnit unit) {
        // The charge cap and rate come from the current player's weapon type and attack. The gain
        // is rate * 2 / 100 with integer division: a rate of 150 adds 3 per frame, and any rate
        // below 50 adds nothing.
        int chargeCap = ScoreRules.getBaseScore(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]);
        // Regeneration pauses while GameState.timeStopActive is set. A gauge already at or above
        // the cap is left as it is rather than lowered.
        if (unit.gauge < chargeCap && !GameState.timeStopActive) {
            int gain = ScoreRules.getLevelRate(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]);
            unit.gauge += gain * 2 / 100;
            // A gauge 2 below the cap with a gain of 3 ends exactly at the cap.
            if (unit.gauge > chargeCap) unit.gauge = chargeCap;
        }
        // Sequences 1000-1999 only set the sprite set.
        if (actionState >= 1000 && actionState <= 1999) {
            setCommonFrames(ImageIds.img01, ImageIds.img02, ImageIds.img03, ImageIds.img04, ImageIds.img05, ImageIds.img06, ImageIds.img07, ImageIds.img08);
            return;
        }
        // Codes below 600, standing included, commit pending HP each frame. Slides, sweeps and the
        // 2000-range steps leave it pending, so the HP added by steps 701, 801, 2101, 2201 and
        // 2301 is committed only once the unit returns to a code below 600 in phase 0.
        if (actionState == 0 || actionState < 600) {
            ActionExecutor.commitPending(currentIndex);
        }
        switch (actionState) {
            // Standing. Airborne, the image depends on the sign of verticalSpeed. Grounded,
            // keepAirborne is set, and counterReady either starts the short recovery at 5 or shows
            // the standing image.
            case 0:
                if (altForm) {
                    if (verticalSpeed < 0) imageId = ImageIds.img09; else imageId = ImageIds.img10;
                } else {
                    keepAirborne = true;
                    if (counterReady) {
                        imageId = ImageIds.img06; actionState = 5;
                    } else {
                        imageId = ImageIds.img11;
                    }
                    // In trial mode with no input, the unit is turned so that facingLeft ends true
                    // exactly when player2.posX is not less than player1.posX; the same rule
                    // applies to both units. For example, player2 at 100 and player1 at 300 with
                    // facingLeft set requests a flip.
                    if (GameSave.isTrialActive() && turnPhase == 0) {
                        if (GameState.player2.posX < GameState.player1.posX) {
                            if (unit.facingLeft) flipped = true;
                        } else {
                            if (!unit.facingLeft) flipped = true;
                        }
                    }
                }
                // Standing cancels this player's pending event, resets the run counter and raises
                // actionPending, which lets processTurn's input cases choose a sequence on this
                // frame.
                GameState.cancelEvent(currentIndex);
                actionCounter = 0; actionPending = true; return;
            // Codes with no phase-0 step keep every register, image included. Only steps 6 and 7
            // break out of the switch and reach the fallback image after it.
            default:
                return;
            // The recovery entered at 5 runs 6, 7 and 8 and then stands; a positive eight bonus
            // cuts it short at 6. Steps 6 and 7 show img06 through the line after the switch.
            case 6:
                if (ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) > 0) actionState = 0;
                break;
            case 7:
                break;
            case 8:
                imageId = ImageIds.img06; actionState = 0; return;
            case 51:
                imageId = ImageIds.img01; actionState = 0; return;
            // Turn sequence entered at 150: step 152 requests the flip and 154 returns to
            // standing.
            case 151:
                imageId = ImageIds.img01; return;
            case 152:
                imageId = ImageIds.img01; flipped = true; return;
            case 153:
                imageId = ImageIds.img01; return;
            case 154:
                imageId = ImageIds.img01; actionState = 0; return;
            // Sequence 200 in phase 0, the skill fallback, moves at negative speedX easing from
            // -2500 to -1500. Steps 204-208 set no speed, so the unit keeps whatever velocity it
            // has.
            case 201:
                imageId = ImageIds.img12; speedX = -2500; return;
            case 202:
                imageId = ImageIds.img13; speedX = -2000; return;
            case 203:
                imageId = ImageIds.img13; speedX = -1500; return;
            case 204:
            case 205:
            case 206:
                imageId = ImageIds.img13; return;
            case 207:
                imageId = ImageIds.img12; return;
            case 208:
                imageId = ImageIds.img06; return;
            // The end of 200 stands, unless the input matches the turn case for this facing
            // (turnPhase 3 with facingRight, 1 without), which chains into the turn sequence at
            // 150.
            case 209:
                imageId = ImageIds.img06; actionState = 0;
                if (facingRight) {
                    if (turnPhase == 3) actionState = 150; } else {
                    if (turnPhase == 1) actionState = 150; }
                return;
            // Sequence 250 in phase 0: three strike frames at speedX 2000, 2500 and 3500, each
            // with animCode 32.
            case 251:
                animCode = 32; imageId = ImageIds.img14; playSfx = 1; speedX = 2000; speedY = 0; return;
            case 252:
                animCode = 32; imageId = ImageIds.img15; playSfx = 1; speedX = 2500; speedY = 0; return;
            case 253:
                animCode = 32; imageId = ImageIds.img15; playSfx = 1; speedX = 3500; speedY = 0; return;
            // From 254 to 257, the matching forward input (turnPhase 1 with facingRight, 3
            // without) cancels into the dash at 400. Only 254 shakes the screen, and only with a
            // real unit.
            case 254:
                if (unit != null) {
                    GameState.shakeScreen(3, 3); }
                imageId = ImageIds.img16; playSfx = 1; speedY = 0;
                if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) actionState = 400;
                return;
            case 255:
            case 256:
            case 257:
                imageId = ImageIds.img16; playSfx = 1; speedY = 0;
                if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) actionState = 400;
                return;
            case 258:
                imageId = ImageIds.img15; return;
            case 259:
                imageId = ImageIds.img14; return;
            case 260:
                imageId = ImageIds.img14; actionState = 0; return;
            // Sequence 300: step 301 counts a jump with a real unit. At 301 and 302, turnPhase 2
            // with inputLevel 0 switches to the aim sequence at 450.
            case 301:
                if (unit != null) {
                    GameSave.incPlayJumpCount(); }
                poseId = 2; imageId = ImageIds.img06; playSfx = 1;
                if (inputLevel == 0 && turnPhase == 2) actionState = 450;
                return;
            case 302:
                imageId = ImageIds.img06; playSfx = 1;
                if (inputLevel == 0 && turnPhase == 2) actionState = 450;
                return;
            case 303:
                updateDisplay(unit, false, true, false); imageId = ImageIds.img01; attackFlag = true; effectType = 8; playSfx = 1;
                // Unless state3 is 38 or 31, this step behaves like 304. flipped is set only
                // when the value matches the side: 38 for the player, 31 for the other.
                if (BattleScene.state3[currentIndex] != 38 && BattleScene.state3[currentIndex] != 31) {
                    if (inputLevel == 0 && turnPhase == 2) actionState = 450; return;
                }
                if ((BattleScene.state3[currentIndex] == 38 && facingRight) || (BattleScene.state3[currentIndex] == 31 && !facingRight)) flipped = true;
                // After a 38 or 31 match the step dashes at 400 and clears the counters whether or
                // not a flip was requested.
                actionState = 400; BattleScene.clearCounters(); return;
            case 304:
                // offsetX is offset by the debuff value. A debuff of 1000 gives a recoil of -1500.
                updateDisplay(unit, false, true, false); imageId = ImageIds.img09; attackFlag = true; offsetX = ScoreRules.getDebuff(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 2500; effectType = 8; playSfx = 1;
                if (inputLevel == 0 && turnPhase == 2) actionState = 450; return;
            // Steps 305 and 306 raise actionPending, so processTurn's input cases can redirect the
            // unit while it is still rising.
            case 305:
                updateDisplay(unit, false, true, false); imageId = ImageIds.img09; actionPending = true; offsetX = -1500; effectType = 8; playSfx = 1; return;
            // Holds at 306 while verticalSpeed is below -500: writing 305 brings the next frame
            // back to 306 after the increment. At -500 or above the unit stands.
            case 306:
                updateDisplay(unit, false, true, false); imageId = ImageIds.img09; actionPending = true; interruptible = 1;
                if (verticalSpeed < -500) actionState = 305; else actionState = 0; return;
            // Reached from 330 (airborne input with state3 31 or 38): one upward frame at speedY
            // -3200, then the dash at 400.
            case 331:
                imageId = ImageIds.img09; speedY = -3200; floating = true; actionState = 400; return;
            case 351:
                imageId = ImageIds.img17; return;
            case 352:
                imageId = ImageIds.img18; return;
            case 353:
                // Steps 353 and 354 move offsetX from -2400 to -1200 while speedX rises from 1800
                // to 2400.
                imageId = ImageIds.img19; speedX = 1800; offsetX = -2400; return;
            case 354:
                imageId = ImageIds.img19; speedX = 2400; offsetX = -1200; return;
            case 355:
                imageId = ImageIds.img20;
                // verticalSpeed below -800 writes 354, so 355 repeats while the unit still rises
                // fast.
                if (verticalSpeed < -800) actionState = 354; return;
            case 356:
                imageId = ImageIds.img21; return;
            case 357:
                imageId = ImageIds.img22; return;
            case 358:
                imageId = ImageIds.img23; effectType = 10; return;
            case 359:
                // Airborne, 359 writes 358 and so repeats every frame until landing. On landing it
                // shakes the screen with a real unit, and the matching forward input dashes at
                // 400.
                if (altForm) { actionState = 358; imageId = ImageIds.img24; effectType = 11; }
                else {
                    imageId = ImageIds.img06;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3); }
                    if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) actionState = 400;
                } return;
            case 360:
                // Raising cornered here lets processTurn's emergency dash fire on this frame if
                // its conditions hold.
                imageId = ImageIds.img06; cornered = true; return;
            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
                imageId = ImageIds.img06; return;
            case 366:
                imageId = ImageIds.img06; actionState = 0; return;
            case 381:
                // Sequence 380, entered from dash steps 405 and 406 with state3 34 or 25, is a
                // backward flip. Its rise peaks at 385 with speedY -3200 and levels off by 390,
                // while speedX settles at 2800.
                imageId = ImageIds.img17; speedY = -300; return;
            case 382:
                imageId = ImageIds.img18; speedY = -600; return;
            case 383:
                poseId = 26; imageId = ImageIds.img19; speedX = 800; speedY = -1200; interruptible = 1; return;
            case 384:
                imageId = ImageIds.img19; speedX = 1200; speedY = -2400; interruptible = 1; return;
            case 385:
                imageId = ImageIds.img20; speedX = 1600; speedY = -3200; effectType = 10; interruptible = 1; return;
            case 386:
                imageId = ImageIds.img20; speedX = 2400; speedY = -2400; effectType = 10; interruptible = 1; return;
            case 387:
                imageId = ImageIds.img21; speedX = 2800; speedY = -1600; effectType = 10; interruptible = 1; return;
            case 388:
                imageId = ImageIds.img21; speedX = 2800; speedY = -1200; effectType = 10; interruptible = 1; return;
            case 389:
                imageId = ImageIds.img21; speedX = 2800; speedY = -800; effectType = 10; interruptible = 1; return;
            case 390:
                imageId = ImageIds.img22; speedX = 2800; effectType = 10; interruptible = 1; return;
            case 391:
                imageId = ImageIds.img23; speedX = 2800; effectType = 10; interruptible = 1; return;
            case 392:
                // Same landing loop as 359: airborne repeats 392, and grounded shakes the screen
                // and may dash on forward input.
                if (altForm) { actionState = 391; imageId = ImageIds.img24; effectType = 11; interruptible = 1; }
                else {
                    imageId = ImageIds.img06;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3); }
                    if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) actionState = 400;
                } return;
            case 393:
                imageId = ImageIds.img06; cornered = true; return;
            case 394:
            case 395:
            case 396:
                imageId = ImageIds.img06; return;
            case 397:
                imageId = ImageIds.img06; actionState = 0; return;
            case 401:
                // Phase-0 dash: counts a dash with a real unit and launches at speedX 1200, speedY
                // -600. Unlike dispatchEvent's 401, this step costs no gauge.
                if (unit != null) {
                    GameSave.incPlayDashCount(); }
                poseId = 22; imageId = ImageIds.img40; speedX = 1200; speedY = -600; floating = true; return;
            case 402:
            case 403:
            case 404:
                // Steps 402-404 hold speedX 2400 and spawn one trail of type 78 while grounded.
                // When interrupted they jump to 406, so step 407 follows.
                if (!altForm) GameState.spawnEnemyFrom(unit, 78, ImageIds.img51);
                imageId = ImageIds.img40; speedX = 2400; speedY = 0; floating = true;
                if (interrupted) actionState = 406; if (showCursor) BattleScene.cursorY = 111; return;
            case 405:
            case 406:
                // The dash loop: holding the forward input alternates 405 and 406 at speedX 6500,
                // because 406 writes 404 so that 405 comes next. Kind 20 or 21 interrupts go to
                // 800; any other interrupt recoils to 420 with effectType 9.
                updateDisplay(unit, true, false, true); imageId = ImageIds.img40; keepAirborne = true; if (showCursor) BattleScene.cursorY = 111;
                if (interrupted) {
                    if (kind == 21 || kind == 20) actionState = 800;
                    else { poseId = 35; speedX = -1200; speedY = -1200; actionState = 420; effectType = 9; }
                    return;
                }
                if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) {
                    // From 406 the dash loops back to 404. From 405 it only extends animCode to
                    // 80.
                    speedX = 6500; if (actionState == 406) actionState = 404; else animCode = 80;
                    if (!altForm) GameState.spawnEnemyFrom(unit, 78, ImageIds.img51); return;
                }
                // Without the forward input, state3 34 for facingRight or 25 otherwise switches to
                // the backflip at 380.
                if ((facingRight && BattleScene.state3[currentIndex] == 34) || (!facingRight && BattleScene.state3[currentIndex] == 25)) {
                    actionState = 380; playSfx = 1; BattleScene.clearCounters(); return;
                }
                // State3 40 for the player or 42 for the other stops all motion and starts the
                // 2000 chain with phase 1.
                if ((facingRight && BattleScene.state3[currentIndex] == 40) || (!facingRight && BattleScene.state3[currentIndex] == 42)) {
                    poseId = 36; actionState = 2000; speedX = 0; speedY = 0; floating = true; playSfx = 1; phase = 1; animCode = 3; BattleScene.clearCounters(); return;
                }
                // Releasing the input slows to speedX 2000 and writes 406, so step 407 runs next
                // and step 408 ends the dash.
                speedX = 2000; actionState = 406; return;
            case 407:
                updateDisplay(unit, true, false, true); imageId = ImageIds.img40; speedX = 1600; keepAirborne = true; return;
            case 408:
                // Ends the dash. Airborne holds at 408 by writing 407. Grounded with
                // horizontalSpeed within 100 of zero stands; otherwise 408 repeats through 407.
                // For example, 80 stands while 150 keeps sliding.
                actionPending = true;
                if (altForm) { imageId = ImageIds.img10; actionState = 407; }
                else if (horizontalSpeed <= 100 && horizontalSpeed >= -100) { imageId = ImageIds.img11; actionState = 0; }
                else { imageId = ImageIds.img06; actionState = 407; keepAirborne = true; }
                return;
            case 421:
                // Recoil landing: grounded goes to the recovery at 5. Airborne repeats 421 through
                // 420, raises actionPending and switches to aim at 450 on turnPhase 2 with
                // inputLevel 0.
                imageId = ImageIds.img10;
                if (!altForm) actionState = 5;
                else { actionPending = true; actionState = 420; if (showCursor) BattleScene.cursorY = 106;
                    if (turnPhase == 2 && inputLevel == 0) actionState = 450; }
                return;
            case 451:
                // Sequence 450: a hover at zero speed through 451-454, then 455 decides between
                // locking on and drifting away. 451 counts a homing use with a real unit.
                if (unit != null) {
                    GameSave.incPlayHomingCount(); }
                animCode = 79; imageId = ImageIds.img17; speedX = 0; speedY = 0; interruptible = 1; floating = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 452:
                imageId = ImageIds.img18; speedY = 0; interruptible = 1; floating = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 453:
                imageId = ImageIds.img41; speedY = 0; interruptible = 1; floating = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 454:
                imageId = ImageIds.img19; speedY = 0; interruptible = 1; floating = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 455:
                // Within targetDistance 750, the unit locks the target, resets selectedSlot and
                // jumps to 458, so the aim step 459 follows. Farther away it drifts at speedX 1500
                // and speedY -1000 and goes to 480, whose step 481 lands or holds.
                if (GameState.targetDistance[currentIndex] < 750) {
                    poseId = 9; GameState.targetLocked[currentIndex] = true; imageId = ImageIds.img36; speedY = 0; selectedSlot = 0; interruptible = 1; floating = true; actionState = 458; if (showCursor) BattleScene.cursorY = 106;
                } else { imageId = ImageIds.img10; speedY = -1000; speedX = 1500; actionState = 480; }
                return;
            case 459:
                GameState.targetLocked[currentIndex] = true; imageId = ImageIds.img36; speedY = 0; interruptible = 1; floating = true; if (showCursor) BattleScene.cursorY = 106; return;
            case 460:
                GameState.targetLocked[currentIndex] = true;
                // The aiming loop stops when the timer is below 60 while targetOffsetY is below 15, when
                // the unit is interrupted, or after 15 passes. selectedSlot is reset to 0 in case
                // 455 and incremented once per pass back to 459.
                if ((GameState.targetDistance[currentIndex] < 60 && GameState.targetOffsetY[currentIndex] < 15) || selectedSlot >= 15 || interrupted) {
                    // Aim finished: the code is left at 460, so 461 runs next with effectType 7.
                    imageId = ImageIds.img38; effectType = 7; interruptible = 1;
                } else {
                    // Otherwise 460 writes 459, so 460 runs again next frame and the pass is
                    // counted in selectedSlot. When speedX has reached +3500, speedY is further
                    // divided by dx / 35 + 1: dx 40 with dy 20 gives 2000 / 2 = 1000 instead of
                    // 2000.
                    int dx, dy; animCode = 32; imageId = ImageIds.img37; interruptible = 1;
                    floating = true; actionState = 459; selectedSlot++;
                    // dx is targetOffsetX less 20, so an offset of 20 gives no horizontal
                    // correction. For example, an offset of 30 gives dx 10 and speedX 1000, while
                    // 60 gives dx 40, capped at 3500.
                    dx = GameState.targetOffsetX[currentIndex] - 20; dy = GameState.targetOffsetY[currentIndex];
                    // Horizontal speed follows the aim offset, clamped to +/-3500.
                    if (dx >= 0) { if (dx >= 35) speedX = 3500; else speedX = dx * 100; } else { if (dx <= -35) speedX = -3500; else speedX = dx * 100; }
                    // Vertical speed is 100 per unit of targetOffsetY and never exceeds 3500. A dy of 20
                    // gives 2000, and a dy of 50 is capped at 3500. A dy of zero or below leaves
                    // the unit with no vertical speed.
                    if (dy > 0) { if (speedX == 3500 || speedX == 3500) speedY = dy * 100 / (dx / 35 + 1); else speedY = dy * 100; if (speedY > 3500) speedY = 3500; }
                    else speedY = 0;
                }
                if (showCursor) BattleScene.cursorY = 106; return;
            case 461:
                // 461 sets its image and speedX 1500 and then falls through into the 462-463 code,
                // since it has no return.
                imageId = ImageIds.img38; speedX = 1500;
            case 462:
            case 463:
                effectType = 7; interruptible = 1;
                // unit.posY is read directly, so unit must be non-null here. The branch to 2300
                // needs a positive counterA and posY more than 80 below getCellX at the unit's
                // x.
                if (counterA > 0 && unit.posY < GameState.getCellX(unit.posX) - 80) { actionState = 2300; speedY = -1000; floating = true; } return;
            case 464:
            case 465:
            case 466:
                imageId = ImageIds.img39; interruptible = 1; return;
            case 467:
                // With a positive counterA, 467 leaves for sequence 2200 at speedX 3200; otherwise
                // 468-470 hold and 471 stands.
                imageId = ImageIds.img39; interruptible = 1;
                if (counterA > 0) { speedX = 3200; actionState = 2200; } return;
            case 468:
            case 469:
            case 470:
                imageId = ImageIds.img39; interruptible = 1; return;
            case 471:
                imageId = ImageIds.img06; actionState = 0; return;
            case 481:
                // Reached from 455's far branch: raises attackFlag every frame, repeats while
                // airborne by writing 480, and starts the recovery at 5 on landing.
                attackFlag = true;
                if (!altForm) { imageId = ImageIds.img06; actionState = 5; }
                else { imageId = ImageIds.img10; actionState = 480; } return;
            case 501:
                // Run start: resets actionCounter. Holding the input with state3 33 or 39 on the
                // matching side dashes in phase 1, where dispatchEvent's step 401 charges gauge.
                actionCounter = 0; updateDisplay(unit, true, false, true); imageId = ImageIds.img01; speedX = 1200; keepAirborne = true;
                if ((turnPhase == 1 && BattleScene.state3[currentIndex] == 33) || (turnPhase == 3 && BattleScene.state3[currentIndex] == 39)) {
                    actionState = 400; phase = 1; animCode = 3; BattleScene.clearCounters(); } return;
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
                // Each run frame counts actionCounter, so the 30th frame counted after 501 dashes
                // at 400. The image follows the code, and 510 writes 502, so 503-510 repeat as an
                // eight-frame cycle.
                actionCounter++; updateDisplay(unit, true, false, true);
                switch (actionState) { case 502: imageId = ImageIds.img01; break; case 503: case 507: imageId = ImageIds.img42; break; case 504: imageId = ImageIds.img43; break;
                    case 505: case 506: imageId = ImageIds.img44; break; case 508: imageId = ImageIds.img45; break; case 509: imageId = ImageIds.img46; break; }
                speedX = 1800; keepAirborne = true; if (showCursor) BattleScene.cursorHeight = 109;
                // With autoPilot, the only exit is 2100 near an untargeted enemy; the state3,
                // facing and 30-frame checks are skipped, so otherwise the run continues.
                if (autoPilot) {
                    if (!altForm && !hasTarget && GameState.targetDistance[currentIndex] < 80) actionState = 2100;
                } else if (BattleScene.state3[currentIndex] == 40 || BattleScene.state3[currentIndex] == 42) {
                    poseId = 9; actionState = 700; speedX = 0; speedY = 0; floating = true; BattleScene.clearCounters();
                } else if (facingRight) {
                    if (BattleScene.state3[currentIndex] == 34) { actionState = 800; playSfx = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) actionState = 400; else if (turnPhase != 1) actionState = 0;
                } else {
                    if (BattleScene.state3[currentIndex] == 25) { actionState = 800; playSfx = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) actionState = 400; else if (turnPhase != 3) actionState = 0;
                }
                // An interrupt of kind 20 or 21 overrides every choice above with 800.
                if (interrupted && (kind == 21 || kind == 20)) actionState = 800; return;
            case 510:
                // Same checks as 502-509 but without the autoPilot branch. The default of 502
                // keeps the cycle going when no check fires.
                actionCounter++; updateDisplay(unit, true, false, true); imageId = ImageIds.img46; speedX = 1800; keepAirborne = true; if (showCursor) BattleScene.cursorHeight = 109;
                actionState = 502;
                if (BattleScene.state3[currentIndex] == 40 || BattleScene.state3[currentIndex] == 42) {
                    poseId = 9; actionState = 700; speedX = 0; speedY = 0; floating = true; BattleScene.clearCounters();
                } else if (facingRight) {
                    if (BattleScene.state3[currentIndex] == 34) { actionState = 800; playSfx = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) actionState = 400; else if (turnPhase != 1) actionState = 0;
                } else {
                    if (BattleScene.state3[currentIndex] == 25) { actionState = 800; playSfx = 1; BattleScene.clearCounters(); }
                    else if (actionCounter >= 30) actionState = 400; else if (turnPhase != 3) actionState = 0;
                }
                if (interrupted && (kind == 21 || kind == 20)) actionState = 800; return;
            case 601:
                // Sequence 600: speedY is 9000 every frame. Airborne writes 600, so 601 repeats;
                // the first grounded frame shakes the screen (6, 5) with a real unit and continues
                // through 602-614 to standing.
                speedY = 9000;
                if (altForm) { imageId = ImageIds.img10; actionState = 600; }
                else { playSfx = 1; effectType = 9; imageId = ImageIds.img06; if (unit != null) { GameState.shakeScreen(6, 5); } } return;
            case 602:
                playSfx = 1; effectType = 9; imageId = ImageIds.img06; return;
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
                imageId = ImageIds.img06; return;
            case 614:
                imageId = ImageIds.img06; actionState = 0; return;
            case 701:
                // Sequence 700: counts a slide with a real unit, then adds 10 pending HP, which
                // stays pending until a code below 600 commits it.
                if (unit != null) {
                    GameSave.incPlaySlidingCount(); }
                ActionExecutor.addPendingHp(currentIndex, 10, true); imageId = ImageIds.img14; playSfx = 1; keepAirborne = true; speedX = 2000; return;
            case 702:
                imageId = ImageIds.img15; playSfx = 1; speedX = 2500; keepAirborne = true; return;
            case 703:
                imageId = ImageIds.img25; playSfx = 1; speedX = 3000; effectType = 15; keepAirborne = true; return;
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
                // Steps 704-710 hold speedX 2500 with effectType 15. Step 713 sets interruptible
                // and stands.
                imageId = ImageIds.img25; speedX = 2500; effectType = 15; keepAirborne = true; return;
            case 711:
            case 712:
                imageId = ImageIds.img06; keepAirborne = true; return;
            case 713:
                imageId = ImageIds.img06; interruptible = 1; keepAirborne = true; actionState = 0; return;
            case 801:
                // Sequence 800 adds 30 pending HP. Through 803-806 speedX falls from 4000 to 2000
                // and speedY from -2400 to -1200, and 805-807 set effectType 12.
                ActionExecutor.addPendingHp(currentIndex, 30, true); imageId = ImageIds.img26; playSfx = 1; speedX = 1500; speedY = 0; keepAirborne = true; return;
            case 802:
                imageId = ImageIds.img26; playSfx = 1; speedY = 0; return;
            case 803:
                imageId = ImageIds.img27; playSfx = 1; speedX = 4000; speedY = -2400; return;
            case 804:
                imageId = ImageIds.img28; speedX = 3200; speedY = -2000; playSfx = 1; return;
            case 805:
                imageId = ImageIds.img29; speedX = 2400; speedY = -1600; playSfx = 1; effectType = 12; return;
            case 806:
                imageId = ImageIds.img30; speedX = 2000; speedY = -1200; playSfx = 1; effectType = 12; return;
            case 807:
                imageId = ImageIds.img31; playSfx = 1; effectType = 12; return;
            case 808:
                shakeTime = 100;
                // A grounded unit repeats step 807. Otherwise the next step depends on
                // counterA, the side's phase and the interrupt.
                if (altForm) { imageId = ImageIds.img31; effectType = 12; actionState = 807; }
                else {
                    // A positive counterA takes precedence over the turn-phase check and goes
                    // to 2100.
                    imageId = ImageIds.img32; if (counterA > 0) actionState = 2100;
                    else if ((facingRight && turnPhase == 1) || (!facingRight && turnPhase == 3)) {
                        // The same forward input with an interrupt of kind 20 or 21 restarts
                        // sequence 800 instead of dashing.
                        if (interrupted && (kind == 21 || kind == 20)) { actionState = 800; }
                        else actionState = 400; }
                } return;
            case 809:
            case 810:
                // Steps 809-810 hold img32, and 811 stands.
                imageId = ImageIds.img32; return;
            case 811:
                imageId = ImageIds.img32; actionState = 0; return;
            case 2101:
                // Phase-0 sequence 2100, entered from autopiloted input, from 808 with counterA,
                // or from input case 4 without canPlayNext. It adds 40 pending HP, and 2101-2104
                // set knockFlag. Under dispatchEvent the same codes belong to the row-3 skill.
                ActionExecutor.addPendingHp(currentIndex, 40, true); imageId = ImageIds.img33; speedX = 0; knockFlag = 1; keepAirborne = true; return;
            case 2102:
            case 2103:
            case 2104:
                imageId = ImageIds.img33; knockFlag = 1; keepAirborne = true; return;
            case 2105:
                imageId = ImageIds.img14; speedX = 3500; keepAirborne = true; return;
            case 2106:
                imageId = ImageIds.img15; speedX = 3500; keepAirborne = true; return;
            case 2107:
                imageId = ImageIds.img16; speedX = 2500; keepAirborne = true; return;
            case 2108:
                imageId = ImageIds.img34; keepAirborne = true; return;
            case 2109:
            case 2110:
            case 2111:
                effectType = 2; imageId = ImageIds.img34; keepAirborne = true; return;
            case 2112:
            case 2113:
                imageId = ImageIds.img14; keepAirborne = true; attackFlag = true; return;
            case 2114:
                imageId = ImageIds.img14; speedX = 2000; keepAirborne = true; return;
            case 2115:
                imageId = ImageIds.img15; speedX = 1000; knockFlag = 1; keepAirborne = true; return;
            case 2116:
            case 2117:
            case 2118:
                imageId = ImageIds.img35; effectType = 1; keepAirborne = true; return;
            case 2119:
                // cornered at 2119, 2129 and 2138 gives processTurn's emergency dash a chance to
                // fire at those points.
                imageId = ImageIds.img35; keepAirborne = true; cornered = true; return;
            case 2120:
            case 2121:
                imageId = ImageIds.img14; speedX = 1500; keepAirborne = true; return;
            case 2122:
            case 2123:
                imageId = ImageIds.img45; speedX = 1500; keepAirborne = true; return;
            case 2124:
            case 2125:
                imageId = ImageIds.img49; speedX = 1000; keepAirborne = true; return;
            case 2126:
            case 2127:
            case 2128:
                imageId = ImageIds.img50; effectType = 2; keepAirborne = true; return;
            case 2129:
                imageId = ImageIds.img50; cornered = true; return;
            case 2130:
            case 2131:
                imageId = ImageIds.img49; keepAirborne = true; return;
            case 2132:
                imageId = ImageIds.img45; speedX = 2500; keepAirborne = true; return;
            case 2133:
                imageId = ImageIds.img47; speedX = 1500; keepAirborne = true; return;
            case 2134:
                imageId = ImageIds.img47; speedX = 1000; keepAirborne = true; return;
            case 2135:
            case 2136:
            case 2137:
                imageId = ImageIds.img48; effectType = 3; keepAirborne = true; return;
            case 2138:
                imageId = ImageIds.img48; cornered = true; return;
            case 2139:
            case 2140:
            case 2141:
                imageId = ImageIds.img48; return;
            case 2142:
            case 2143:
            case 2144:
                imageId = ImageIds.img47; return;
            case 2145:
                imageId = ImageIds.img01; actionState = 0; return;
            case 2201:
                // Sequence 2200, entered from 467: 2201 adds 40 pending HP and falls through into
                // 2202's code, since it has no return.
                ActionExecutor.addPendingHp(currentIndex, 40, true); keepAirborne = true;
            case 2202:
                imageId = ImageIds.img14; speedX = 2800; keepAirborne = true; interruptible = 1; knockFlag = 1; return;
            case 2203:
                imageId = ImageIds.img14; speedX = 2200; interruptible = 1; keepAirborne = true; return;
            case 2204:
                imageId = ImageIds.img15; speedX = 1200; interruptible = 1; keepAirborne = true; return;
            case 2205:
            case 2206:
            case 2207:
                imageId = ImageIds.img35; interruptible = 1; effectType = 1; keepAirborne = true; return;
            case 2208:
                imageId = ImageIds.img35; interruptible = 1; keepAirborne = true; return;
            case 2209:
            case 2210:
                // Steps 2209-2217 raise guardFlag. With turnPhase 4 that lets the emergency dash
                // fire unless inputLevel is 4.
                imageId = ImageIds.img14; speedX = 1500; interruptible = 1; guardFlag = true; return;
            case 2211:
            case 2212:
                imageId = ImageIds.img45; speedX = 1500; guardFlag = true; return;
            case 2213:
            case 2214:
                imageId = ImageIds.img49; speedX = 1000; guardFlag = true; return;
            case 2215:
            case 2216:
            case 2217:
                imageId = ImageIds.img50; effectType = 3; guardFlag = true; return;
            case 2218:
                imageId = ImageIds.img50; cornered = true; return;
            case 2219:
                imageId = ImageIds.img50; return;
            case 2220:
            case 2221:
                imageId = ImageIds.img49; return;
            case 2222:
                imageId = ImageIds.img01; actionState = 0; return;
            case 2301:
                // Sequence 2300, entered from 462-463 when the unit is high above its cell: it
                // adds 40 pending HP, floats while rising through 2308-2310, and 2314 ends
                // standing with speedY -1200.
                ActionExecutor.addPendingHp(currentIndex, 40, true); imageId = ImageIds.img49; interruptible = 1; knockFlag = 1; floating = true; return;
            case 2302:
                imageId = ImageIds.img49; interruptible = 1; knockFlag = 1; floating = true; return;
            case 2303:
            case 2304:
            case 2305:
                imageId = ImageIds.img50; interruptible = 1; knockFlag = 1; effectType = 13; floating = true; return;
            case 2306:
            case 2307:
                imageId = ImageIds.img50; floating = true; return;
            case 2308:
                imageId = ImageIds.img32; speedX = 1200; speedY = -1200; floating = true; return;
            case 2309:
                imageId = ImageIds.img31; floating = true; speedY = -600; return;
            case 2310:
                imageId = ImageIds.img30; floating = true; speedY = -300; return;
            case 2311:
                imageId = ImageIds.img29; floating = true; effectType = 14; speedY = 0; return;
            case 2312:
                imageId = ImageIds.img28; floating = true; effectType = 14; speedY = 0; return;
            case 2313:
                imageId = ImageIds.img27; floating = true; cornered = true; return;
            case 2314:
                imageId = ImageIds.img09; speedY = -1200; actionState = 0; return;
        }
        // Reached only by steps 6 and 7, the two that break instead of returning.
        imageId = ImageIds.img06;
    }

    /**
     * Sets up the frame, movement and effect values for the current action state.
     */
    public static void dispatchEvent(BattleUnit unit) {
        // States 1000-1999 share one frame set
        if (actionState >= 1000 && actionState <= 1999) {
            // Returns before the switch, so these codes only change the image, and setCommonFrames
            // reduces the list to STAND.
            setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4,
                    ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            return;
        }

        // Main state dispatch switch
        switch (actionState) {
            // Standing in phase 1 returns the unit to phase 0 with animCode 3, so advanceState
            // runs on the next frame. The switch has no default, so codes without a case change no
            // register at all.
            case 0:
                phase = 0;
                animCode = 3;
                break;
            case 8: case 9:
                // A positive eight bonus ends the recovery at 8 or 9. Either way the code falls
                // through to the IDLE image, so the recovery entered at 5 runs from 6 to 10 here,
                // two steps longer than in phase 0.
                if (ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) > 0) {
                    actionState = 0;
                }
            case 6: case 7:
            case 10:
                imageId = ImageIds.IDLE;
                if (actionState == 10) {
                    actionState = 0;
                }
                break;

            case 151:
                imageId = ImageIds.STAND;
                break;

            case 152:
                imageId = ImageIds.STAND;
                flipped = true;
                break;

            case 153:
                imageId = ImageIds.STAND;
                break;

            case 154:
                // Ends the turn at standing, or at 502 when the input matching the facing is still
                // held (turnPhase 1 with facingRight, 3 without).
                imageId = ImageIds.STAND;
                actionState = 0;
                if (facingRight) {
                    if (turnPhase == 1) {
                        actionState = 502;
                    }
                } else {
                    if (turnPhase == 3) {
                        actionState = 502;
                    }
                }
                break;

            case 201: case 202: case 203:
                // Sequence 200 in phase 1: a slash whose step 204 thrusts at speedX 3500 and whose
                // steps 208-212 raise attackFlag. With turnPhase 4 that flag starts the emergency
                // dash.
                imageId = ImageIds.SLASH_1;
                playSfx = 1;
                break;

            case 204:
                imageId = ImageIds.SLASH_2;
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
                attackFlag = true;
                break;

            case 212:
                imageId = ImageIds.SLASH_2;
                attackFlag = true;
                playSfx = 1;
                actionState = 0;
                break;

            case 251:
                if (unit != null) {
                    // Sequence 250 in phase 1, started by the special branch of processTurn. 251
                    // counts a counter with a real unit.
                    GameSave.incPlayCounterCount();
                }
                imageId = ImageIds.STRIKE_1;
                playSfx = 1;
                if (unit != null) {
                    // With a real unit, state3 31 or 38 stops the strike and jumps to 201, so the
                    // slash continues at 202. A flip is requested when 31 meets facingRight false
                    // or 38 meets it true.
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
                // 255 sets animCode 102 and continues into 256's code. Steps 255-259 carry
                // effectType 109 and either rise at speedY -1500 or, on a state3 match, restart at
                // 201.
                animCode = 102;
                // Fall through
            case 256:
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
                // Steps 260-263 hold with speedY -100 and no state3 checks. Step 264 raises
                // attackFlag, stands, and clears the counters with a real unit.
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
                    BattleScene.clearCounters();
                }
                break;

            case 281:
                // Sequence 280 repeats 250's images and speeds without the state3 checks.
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
                // setFocus receives the unit register even when it is null, as during
                // collectSequence.
                GameState.setFocus(unit);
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
                // Sequence 300 in phase 1 sets images and animCode 32 with no input checks.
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
                // offsetX here is the debuff less 3000, 500 lower than in phase 0: a debuff of
                // 1000 gives -2000.
                offsetX = ScoreRules.getDebuff(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 3000;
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
                // The follow-up runs only when verticalSpeed is below -500; exactly -500 ends the
                // action. Both lane checks run, but a unit is in at most one lane, so at most one
                // of them overrides the 305 redirect with 400.
                if (verticalSpeed < -500) {
                    animCode = 32;
                    playSfx = 1;
                    actionState = 305;
                    if (turnPhase == 1) {
                        if (!facingRight) {
                            flipped = true;
                        }
                        actionState = 400;
                    }
                    if (turnPhase == 3) {
                        if (facingRight) {
                            flipped = true;
                        }
                        actionState = 400;
                    }
                    attackFlag = true;
                } else {
                    animCode = 3;
                    phase = 0;
                    actionState = 0;
                }
                break;

            case 381:
                // Sequence 380 in phase 1: 381 adds 20 pending HP with a real unit. The backflip's
                // speedX rises to 3200 by 389, where phase 0 stops at 2800.
                imageId = ImageIds.BACKSTEP_1;
                speedY = -300;
                if (unit != null) {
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
                // Airborne writes 391, so 392 repeats. The landing shake and the forward-input
                // dash both need a real unit.
                if (altForm) {
                    actionState = 391;
                    imageId = ImageIds.FLIP_5;
                    effectType = 11;
                    interruptible = 1;
                } else {
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        if (facingRight && turnPhase == 1 || !facingRight && turnPhase == 3) {
                            actionState = 400;
                        }
                    }
                }
                break;

            case 393:
                // Raising cornered here lets processTurn's emergency dash fire on this frame if
                // its conditions hold.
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
                // Phase-1 dash start. With a real unit, a gauge of 40 or more pays 40 (20 in
                // halfCostMode). A lower gauge drops to phase 0 with the code still 401, so
                // advanceState's step 402 runs next frame and the dash goes on at no cost.
                if (unit != null) {
                    GameSave.incPlayBlueDashCount();
                }
                poseId = 22;
                imageId = ImageIds.DASH;
                speedX = 1200;
                speedY = -800;
                floating = true;
                if (unit != null) {
                    if (unit.gauge >= 40) {
                        reduceStamina(unit, 40);
                    } else {
                        phase = 0;
                        animCode = 3;
                    }
                }
                break;

            case 402: case 403: case 404:
                // Each grounded frame spawns two trails, of types 77 and 78; the phase-0 steps
                // spawn only type 78.
                imageId = ImageIds.DASH;
                speedX = 3200;
                speedY = 0;
                floating = true;
                if (unit != null) {
                    if (!altForm) {
                        GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_TRAIL);
                        GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_TRAIL);
                    }
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                }
                break;

            case 405: case 406:
                updateDisplay(unit, true, false, true);
                imageId = ImageIds.DASH;
                if (unit != null) {
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                    // Kinds 1, 2, 12, 20 and 21 recoil to 420 and drop to phase 0, so
                    // advanceState's step 421 lands the unit. Without the forward input, the
                    // state3 checks pick 380 or 2002; otherwise 406 leads to 407.
                    if (kind == 1 || kind == 2 || kind == 21 || kind == 20 || kind == 12) {
                        poseId = 35;
                        speedX = -1200;
                        speedY = -1200;
                        actionState = 420;
                        effectType = 108;
                        phase = 0;
                        animCode = 3;
                    } else if ((!facingRight || turnPhase != 1) && (facingRight || turnPhase != 3)) {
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
                        // Holding the input: speedX 8000 and 1 gauge per frame, plus 5 more and a
                        // switch to 430 for kinds 10 and 11. For example, a gauge of 3 with kind
                        // 10 pays 1, then 5, and ends at 0. An empty gauge drops to phase 0 but
                        // keeps the code.
                        speedX = 8000;
                        effectType = 108;
                        if (unit.gauge > 0) {
                            reduceStamina(unit, 1);
                            if (kind == 10 || kind == 11) {
                                reduceStamina(unit, 5);
                                actionState = 430;
                            }
                            if (unit.gauge < 0) {
                                unit.gauge = 0;
                            }
                        } else {
                            phase = 0;
                            animCode = 3;
                        }
                        // 406 writes 404, so the loop returns to 405. A code of 405, or one just
                        // set to 430, keeps its value and sets the loop animation instead.
                        if (actionState == 406) {
                            actionState = 404;
                        } else {
                            animCode = 32;
                            subAnimA = 4;
                        }
                        if (!altForm) {
                            GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_TRAIL);
                            GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_TRAIL);
                        }
                    }
                }
                break;

            case 407:
                // 407 drops to phase 0, so advanceState's 408 ends the dash; airborne, it also
                // rises at speedY -1200.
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
                // Only with a real unit; the same ending rules as phase 0's 408.
                if (unit != null) {
                    if (altForm) {
                        imageId = ImageIds.FALL;
                        actionState = 407;
                    } else if (horizontalSpeed <= 100 && horizontalSpeed >= -100) {
                        imageId = ImageIds.LAND;
                        actionState = 0;
                    } else {
                        imageId = ImageIds.IDLE;
                        actionState = 407;
                        keepAirborne = true;
                    }
                }
                break;

            case 421:
                // Grounded goes to 2002, so the recoil lands into step 2003 of the 2000 chain;
                // airborne repeats 421 through 420.
                imageId = ImageIds.FALL;
                if (unit != null) {
                    if (!altForm) {
                        actionState = 2002;
                    } else {
                        actionState = 420;
                    }
                }
                break;

            case 431: case 432:
                // Reached from 405 with kind 10 or 11. Same checks as 405 and 406, at speedX 1000,
                // with a lift of -2000 on recoil and no phase change. 432 writes 404 to rejoin the
                // loop at 405.
                updateDisplay(unit, true, false, true);
                imageId = ImageIds.DASH;
                if (unit != null) {
                    if (showCursor) {
                        BattleScene.cursorY = 111;
                    }
                    if (kind == 1 || kind == 2 || kind == 21 || kind == 20 || kind == 12) {
                        speedX = -1200;
                        speedY = -2000;
                        actionState = 420;
                        effectType = 108;
                    } else if ((!facingRight || turnPhase != 1) && (facingRight || turnPhase != 3)) {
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
                        speedX = 1000;
                        effectType = 108;
                        if (unit.gauge > 0) {
                            reduceStamina(unit, 1);
                            if (kind == 10 || kind == 11) {
                                reduceStamina(unit, 5);
                            }
                            if (unit.gauge < 0) {
                                unit.gauge = 0;
                            }
                        } else {
                            phase = 0;
                            animCode = 3;
                        }
                        if (actionState == 432) {
                            actionState = 404;
                        } else {
                            animCode = 32;
                            subAnimA = 4;
                        }
                        if (!altForm) {
                            GameState.spawnEnemyFrom(unit, 77, ImageIds.DASH_TRAIL);
                            GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_TRAIL);
                        }
                    }
                }
                break;

            case 601:
                // Sequence 600 in phase 1 rises at speedY -3000 through 601 and holds the jump
                // image to 606. 607 then resets comboCount before the fall loop.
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
                comboCount = 0;
                break;

            case 608:
                // Fall loop: speedY is the eight bonus plus 9000, and airborne writes 607 so 608
                // repeats. comboCount caps it: the 60th pass lands even in the air, so at most 59
                // repeats. The landing pass shakes (6, 10) with a real unit.
                speedY = ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) + 9000;
                comboCount++;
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

            case 610: case 611: case 612: case 613:
                // A positive eight bonus stands early at 610-613, but the code still falls through
                // and raises attackFlag for that frame.
                if (ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) > 0) {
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
                // Phase-1 slide: the same gauge rule as 401, paying 40 or dropping to phase 0 with
                // the code kept, so advanceState's step 702 continues it. The 10 pending HP are
                // added either way.
                if (unit != null) {
                    GameSave.incPlayBlueSlidingCount();
                }
                ActionExecutor.addPendingHp(currentIndex, 10, false);
                animCode = 32;
                imageId = ImageIds.SLIDE_1;
                playSfx = 1;
                keepAirborne = true;
                speedX = 2500;
                if (unit != null) {
                    if (unit.gauge >= 40) {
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
                // Codes 704, 706, 708 and 710 carry no effectType, while 705, 707 and 709 set 111,
                // so the effect alternates frame by frame.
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
                // Ends with cornered raised and the recovery at 5.
                imageId = ImageIds.RECOVER;
                cornered = true;
                keepAirborne = true;
                actionState = 5;
                break;

            case 802:
                // Sequence 800 in phase 1 starts at 802: 805-807 rush at 4000, 808-810 set
                // effectType 5, 816 raises cornered and 821 stands.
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
                // Sequence 900 is a single frame that returns to phase 0 and standing.
                animCode = 3;
                imageId = ImageIds.JUMP;
                phase = 0;
                actionState = 0;
                break;

            case 2001:
                // The 2000 chain holds the unit still in the air. 2001 and 2002 differ only in
                // animCode. processTurn enters at 2000 from other phases and at 2002 from phase 1.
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
                // With a real unit, marks this player pressed in the scene and spawns sprite 36 at
                // (posX - 200, posY - height / 2 - 200). In trial mode the unit is turned by the
                // same rule as advanceState's standing step.
                if (unit != null) {
                    BattleScene.markPressed(currentIndex);
                    GameState.spawnSprite(36, unit.posX - 200, unit.posY - unit.height / 2 - 200, unit);
                }
                if (GameSave.isTrialActive() && unit != null) {
                    if (GameState.player2.posX < GameState.player1.posX) {
                        if (unit.facingLeft) {
                            flipped = true;
                        }
                    } else {
                        if (!unit.facingLeft) {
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
                // From 2004 on, each frame with BattleScene.timer at 0 raises skillReady, and
                // processTurn then picks the skill from state2 on that same frame.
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
                // Steps 2012-2042 hold the last image. Only in this range is the sound skipped in
                // trial mode.
                if (!GameSave.isTrialActive()) {
                    playSfx = 1;
                }
                break;

            case 2043:
                if (altForm) {
                    imageId = ImageIds.ALT_STUN_6;
                } else {
                    imageId = ImageIds.STUN_6;
                }
                speedX = 0;
                speedY = 0;
                floating = true;
                actionState = 0;
                // The chain's end: a positive timer writes 2042, so 2043 repeats. At timer 0 it
                // raises skillReady and stands, and the skill choice overwrites that 0 on the same
                // frame.
                if (BattleScene.timer[currentIndex] > 0) {
                    actionState = 2042;
                } else {
                    skillReady = true;
                }
                break;

            case 2101:
                // Row-3 skill (2100). Airborne writes 2151, so the airborne steps start at 2152;
                // grounded steps forward at speedX 2400.
                if (altForm) {
                    imageId = ImageIds.VAULT_1;
                    actionState = 2151;
                    speedY = -500;
                } else {
                    imageId = ImageIds.STEP_1;
                    speedX = 2400;
                }
                interruptible = 1;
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
                // 2111 shakes the screen (3, 4) with a real unit. Later steps alternate the VAULT
                // images with animCode 5.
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
                    // With power ready and the latch clear, redirects to 2116, so 2117-2130 play
                    // once more; later passes continue to 2131 and stand.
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
                // Airborne holds the VAULT_3 image. A unit that has landed rejoins the grounded
                // steps at 2123.
                if (altForm) {
                    animCode = 5;
                    subAnimA = 5;
                    subAnimB = 5;
                    imageId = ImageIds.VAULT_3;
                } else {
                    actionState = 2122;
                }
                break;

            case 2165:
                attackFlag = true;
                imageId = ImageIds.VAULT_3;
                break;

            case 2166:
                imageId = ImageIds.VAULT_3;
                if (unit != null) {
                    // Latches back to 2155 in the air or to 2116 on the ground, so the replay
                    // resumes at 2156 or 2117.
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
                // Row-2 skill (2200). Airborne writes 2250, so the landing loop at 2251 runs;
                // grounded leaps forward.
                moveType = 1;
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.FALL;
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
                // Impact frame: shakes (3, 4) with a real unit. Steps 2219-2226 raise attackFlag,
                // and 2222 also raises cornered.
                poseId = 23;
                imageId = ImageIds.KICK_6;
                animCode = 28;
                effectType = 62;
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
                // Landing loop: speedY 9000 while airborne, repeating 2251. On the ground it
                // shakes (6, 5), and after 2257 the grounded skill restarts at 2202.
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
                actionState = 2201;
                break;

            case 2301:
                // Row-14 skill (2300). Airborne writes 2351, so 2352 follows; grounded moves
                // forward at speedX 1500.
                imageId = ImageIds.TRICK_1;
                moveType = 1;
                if (altForm) {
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
                // Airborne branch of 2300: rises at speedY -1000, and 2359 lifts again at -2000
                // before the DROP steps hold still.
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
                // Airborne writes 2376, so 2377-2379 repeat, with 2378 raising cornered on each
                // pass until landing and 2379 setting offsetX to -60.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    offsetX = -60;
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
                // Row 1's follow-up (2400), entered when 2516 writes 2400 so that 2401 runs next.
                // Its end at 2425 goes to the recovery at 5.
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
                // Airborne writes 2416 and sets offsetX to the eight bonus less 120; a bonus of 0
                // gives -120.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 120;
                    actionState = 2416;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 2418: case 2419:
                if (ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) > 0) {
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
                // Row-1 skill (2500): kicks on the ground, then rises at speedY -3000 through
                // 2507-2513. 2516 hands over to the follow-up by writing 2400.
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
                actionState = 2400;
                break;

            case 2601:
                // Row-7 skill (2600). 2629 latches back to 2601, so the whole body from 2602
                // replays once.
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
                // Row-5 skill (2700). Airborne jumps to the follow-up 5100, so 5101 runs next;
                // grounded starts a floating dash at speedX 1600.
                imageId = ImageIds.STAND;
                if (altForm) {
                    speedX = 1600;
                    speedY = 0;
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
                // Airborne writes 2720 and sets offsetX to the eight bonus less 120; grounded
                // shows IDLE and goes on to 2722.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 120;
                    actionState = 2720;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 2722: case 2723:
                if (ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) > 0) {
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
                // Row-10 skill (2800). 2805-2810 glide at speedX 3600, setting subAnimA 33 on even
                // codes only. 2815 stands early when counterA is 0.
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
                break;

            case 2815:
                imageId = ImageIds.TRICK_1;
                floating = true;
                speedX = 1200;
                speedY = 0;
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
                // Airborne writes 2823, so 2824 repeats with cornered raised on each pass;
                // grounded goes to the recovery at 5.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 2823;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 2901:
                // Row-11 skill (2900): altForm chooses FLURRY or DANCE images. 2920 latches back
                // to 2904, so 2905-2920 replay once.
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
                // 2907, 2911, 2915 and 2919 set the same eight animation codes.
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

            case 3001:
                // Row-29 skill (3000). Airborne writes 3050, so the strike steps 3051-3059 run;
                // grounded rushes and stands at 3012.
                if (altForm) {
                    imageId = ImageIds.STRIKE_1;
                    speedY = -1000;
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
                // Row-15 skill (3100). Airborne writes 3150 for the lunge steps. 3109 latches to
                // 3100, so the grounded body replays once from 3101, and 3159 latches the airborne
                // body back to 3153.
                if (altForm) {
                    imageId = ImageIds.UPPERCUT_6;
                    speedY = -1000;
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
                actionState = 0;
                break;

            case 3201:
                // Row-13 skill (3200). Airborne writes 3204, so 3205 runs next and two kick frames
                // are skipped. 3214 relaunches at speedY -2400.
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
                // Airborne writes 3221 and sets offsetX to the eight bonus less 100; grounded goes
                // to the recovery at 5.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 3221;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 100;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 3301:
                // Row-9 skill (3300): animCode runs through 46-50 as the spin images change. 3328
                // raises attackFlag, and 3337 stands.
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
                // Row-6 skill (3400). Airborne jumps to the follow-up 5300, so 5301 runs next;
                // step 5312 later returns landed units here by writing 3401.
                moveType = 3;
                if (altForm) {
                    imageId = ImageIds.FALL;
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
                // counterA of 0 skips the flurry and jumps to 3480, so the short ending 3481-3488
                // runs; otherwise the flurry continues.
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
                // Landing loop like 2251; after 3457 the grounded skill restarts at 3402.
                speedY = 9000;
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
                // Row-19 skill (3500). Twirl frames float in the air and set keepAirborne on the
                // ground. 3512 latches back to 3507, so 3508-3512 replay once.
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
                // Row-18 skill (3600): a skid at speedX 4000 with effectType 111, then a backward
                // flip with effectType 103.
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
                // Airborne writes 3618, so 3619 repeats with FLIP_5; grounded shows IDLE and
                // continues to 3620.
                if (altForm) {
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
                // Airborne writes 3629, so 3630 repeats. Landing shakes with a real unit, may dash
                // on forward input, and raises cornered.
                if (altForm) {
                    actionState = 3629;
                    imageId = ImageIds.FLIP_5;
                    effectType = 104;
                } else {
                    imageId = ImageIds.IDLE;
                    if (unit != null) {
                        GameState.shakeScreen(4, 3);
                        if (facingRight && turnPhase == 1 || !facingRight && turnPhase == 3) {
                            actionState = 400;
                        }
                    }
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
                // Row-23 skill (3700). 3717 and 3718 both call latchTrigger(3707), but only the
                // first successful call redirects. 3763 latches the airborne body back to 3753.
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
                // Row-17 skill (3800). Airborne writes 3813, so 3814 runs next. 3817 sets four
                // animation codes and a backward jump at (-800, -2000).
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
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
                actionState = 0;
                break;

            case 3901:
                // Row-27 skill (3900). Airborne writes 3911, and 3921 latches back to 3911, so
                // 3912-3921 replay once.
                if (altForm) {
                    imageId = ImageIds.UPPERCUT_1;
                    speedY = -1800;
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
                if (unit != null) {
                    latchTrigger(unit, 3900, 3911);
                }
                break;

            case 3922:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4001:
                // Row-22 skill (4000). Airborne writes 4004, so the roll starts at 4005 with the
                // smaller lift of -1800 instead of -2800.
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.ROLL_1;
                    speedY = -1800;
                    actionState = 4004;
                } else {
                    imageId = ImageIds.IDLE;
                    interruptible = 1;
                    speedX = -500;
                }
                break;

            case 4002: case 4003: case 4004:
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
                // Airborne writes 4017, so 4018 repeats; grounded continues into the kick steps
                // 4019-4031.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 4017;
                    interruptible = 1;
                } else {
                    imageId = ImageIds.IDLE;
                }
                break;

            case 4019:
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
                // Row-25 skill (4100). Airborne writes 4112, so 4113 runs next; grounded rushes at
                // speedX 2400.
                playSfx = 1;
                speedY = 0;
                if (altForm) {
                    imageId = ImageIds.TRICK_1;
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
                // Airborne writes 4138 and raises attackFlag on each pass, with offsetX at the
                // eight bonus less 150; grounded goes to the recovery at 5.
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 4138;
                    offsetX = ScoreRules.getEightBonus(GameState.weaponType[currentIndex], GameState.playerAttack[currentIndex]) - 150;
                    attackFlag = true;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                break;

            case 4201:
                // Row-26 skill (4200) starts with moveType 8. 4221-4222 shake (4, 4) with a real
                // unit, and 4232 raises cornered.
                imageId = ImageIds.FLURRY_1;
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
                // Row-31 skill (4300). 4312 sets the eight animation codes 61-68, and 4319 and
                // 4320 latch back to 4304, so 4305-4320 replay once.
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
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
                if (unit != null) {
                    latchTrigger(unit, 4300, 4304);
                }
                break;

            case 4321:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4401:
                // Row-30 skill (4400). Airborne writes 4450 for the dive steps 4451-4470; grounded
                // sweeps at speedX 3200.
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.DIVE_1;
                    speedX = 0;
                    speedY = 0;
                    floating = true;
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
                // Airborne writes 4419, so 4420 repeats with speedY 2000; grounded raises
                // cornered.
                if (altForm) {
                    imageId = ImageIds.DIVE_5;
                    actionState = 4419;
                    effectType = 92;
                    speedY = 2000;
                } else {
                    imageId = ImageIds.DIVE_6;
                    cornered = true;
                }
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
                // Airborne repeats 4460 at speedY 4000; the landing frame shakes (16, 20) with a
                // real unit.
                if (altForm) {
                    animCode = 32;
                    imageId = ImageIds.DIVE_5;
                    actionState = 4459;
                    effectType = 106;
                    speedY = 4000;
                } else {
                    imageId = ImageIds.IDLE;
                    effectType = 113;
                    if (unit != null) {
                        GameState.shakeScreen(16, 20);
                    }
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
                // Row-21 skill (4500): in the air each step drifts at speedX 1200, speedY 200.
                // 4514 pushes grounded units back at -2400 and 4522 forward at 2400; 4528 goes to
                // the recovery at 5.
                imageId = ImageIds.RUSH_1;
                playSfx = 1;
                if (altForm) {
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
                imageId = ImageIds.WHIRL_5;
                effectType = 93;
                playSfx = 1;
                if (altForm) {
                    speedY = 200;
                    speedX = 1200;
                } else {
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
                // Row-35 skill (4600). Airborne writes 4650 for 4651-4662. 4619 latches to 4607
                // and 4661 to 4651, each replaying its charge frames once.
                imageId = ImageIds.IDLE;
                if (altForm) {
                    speedY = -1200;
                    speedX = -1200;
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
                if (unit != null) {
                    latchTrigger(unit, 4600, 4651);
                }
                break;

            case 4662:
                imageId = ImageIds.FALL;
                actionState = 0;
                break;

            case 4701:
                // Row-33 skill (4700): 4704 clears the charge, 4705-4717 wait for comboPhase to
                // turn positive and fire the burst, and 4755 stops time with a real unit.
                imageId = ImageIds.KICK_6;
                speedX = 800;
                break;

            case 4702: case 4703:
                imageId = ImageIds.CAST_1;
                break;

            case 4704:
                imageId = ImageIds.CAST_2;
                if (unit != null) {
                    GameState.shakeScreen(6, 6);
                    unit.chargeCount = 0;
                    unit.chargeTimer = 0;
                    counterA = 0;
                    // Clearing happens only with a real unit. With a null unit the burst can start
                    // on the first frame where comboPhase is already positive.
                    comboPhase = 0;
                }
                moveType = 8;
                break;

            case 4705: case 4706: case 4707: case 4708: case 4709:
            case 4710: case 4711: case 4712: case 4713: case 4714:
            case 4715: case 4716: case 4717:
                imageId = ImageIds.CAST_2;
                // While comboPhase stays zero the cast holds on CAST_2. If it is still zero through
                // 4717, 4718 ends the move without the burst.
                if (comboPhase > 0) {
                    // The burst writes 4750, so 4751 runs next; the orbit spawns need a real unit.
                    poseId = 40;
                    imageId = ImageIds.CAST_3;
                    speedX = 2800;
                    playSfx = 1;
                    actionState = 4750;
                    effectType = 96;
                    if (unit != null) {
                        // Twelve orbiting effects, 30 degrees apart; stops at the first one that fails to spawn
                        var effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_12);
                        if (effect != null) {
                            effect.orbiting = true;
                            effect.orbitAngle = -90;
                            effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_1);
                            if (effect != null) {
                                effect.orbiting = true;
                                effect.orbitAngle = -60;
                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_2);
                                if (effect != null) {
                                    effect.orbiting = true;
                                    effect.orbitAngle = -30;
                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_3);
                                    if (effect != null) {
                                        effect.orbiting = true;
                                        effect.orbitAngle = 0;
                                        effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_4);
                                        if (effect != null) {
                                            effect.orbiting = true;
                                            effect.orbitAngle = 30;
                                            effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_5);
                                            if (effect != null) {
                                                effect.orbiting = true;
                                                effect.orbitAngle = 60;
                                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_6);
                                                if (effect != null) {
                                                    effect.orbiting = true;
                                                    effect.orbitAngle = 90;
                                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_7);
                                                    if (effect != null) {
                                                        effect.orbiting = true;
                                                        effect.orbitAngle = 120;
                                                        effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_8);
                                                        if (effect != null) {
                                                            effect.orbiting = true;
                                                            effect.orbitAngle = 150;
                                                            effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_9);
                                                            if (effect != null) {
                                                                effect.orbiting = true;
                                                                effect.orbitAngle = 180;
                                                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_10);
                                                                if (effect != null) {
                                                                    effect.orbiting = true;
                                                                    effect.orbitAngle = 210;
                                                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ORB_11);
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
                // Reached when comboPhase stayed 0 through 4717.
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
                // GameState.stopTime runs only on 4755 and only with a real unit.
                if (unit != null) {
                    GameState.stopTime();
                }
                break;

            case 4756: case 4757: case 4758: case 4759: case 4760:
            case 4761: case 4762: case 4763: case 4764: case 4765:
                imageId = ImageIds.CAST_5;
                playSfx = 1;
                break;

            case 4766:
                imageId = ImageIds.CAST_5;
                playSfx = 1;
                break;

            case 4767:
                imageId = ImageIds.CAST_4;
                actionState = 0;
                break;

            case 4801:
                // Row-34 skill (4800). Airborne writes 4814, so 4815 runs next; 4815 sets poseId
                // 26 and continues into 4816's code.
                moveType = 1;
                if (altForm) {
                    imageId = ImageIds.POUND_1;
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
                // Airborne keeps the pound image. A landed unit jumps to 4826, so the uppercut at
                // 4827 follows.
                speedX = 3000;
                speedY = 650;
                effectType = 97;
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.POUND_4;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 4826;
                }
                break;

            case 4825: case 4826:
                // Airborne: 4826 writes 4824, so 4825 and 4826 alternate with animCode 32 and 73
                // while raising attackFlag.
                speedX = 3000;
                speedY = 650;
                effectType = 97;
                interruptible = 1;
                if (altForm) {
                    imageId = ImageIds.POUND_4;
                    if (actionState == 4826) {
                        animCode = 73;
                        actionState = 4824;
                    } else {
                        animCode = 32;
                    }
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
                // Raises cornered on every pass, whether airborne (repeating through 4834) or
                // landing (recovery at 5).
                if (altForm) {
                    imageId = ImageIds.FALL;
                    actionState = 4834;
                } else {
                    imageId = ImageIds.IDLE;
                    actionState = 5;
                }
                cornered = true;
                break;

            case 4901:
                // Row-38 skill (4900). 4909 writes 4908 while airborne, so 4909 repeats until
                // landing; 4910 sets poseId 26 and continues into 4911.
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
                    if (actionState == 4909) {
                        actionState = 4908;
                    }
                } else {
                    imageId = ImageIds.SWEEP_1;
                }
                playSfx = 1;
                break;

            case 4910:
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
                // counterA of 0 ends the skill at the recovery at 5; otherwise the kick steps
                // 4926-4939 follow.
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
                // Row-39 skill (5000). Airborne writes 5007, so 5008 runs next. 5020 latches back
                // to 5000, so the skill replays from 5001 and re-checks altForm.
                if (altForm) {
                    imageId = ImageIds.STRIKE_1;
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
                // Row 5's follow-up (5100), reached from 2701 in the air: a level dash at speedX
                // 2800 through the spiral frames.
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
                // Row-37 skill (5200). Airborne writes 5211; 5213 calls resetLevelLocks with a
                // real unit.
                if (altForm) {
                    imageId = ImageIds.JUMP;
                    speedY = -1400;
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
                if (unit != null) {
                    resetLevelLocks();
                }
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
                // Row 6's follow-up (5300), reached from 3401 in the air: a slow spiral at speedX
                // 500 with effectType 115.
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
                // Airborne writes 5303, so 5304-5312 repeat. On landing the unit goes to 3401 at
                // speedX 4000, so step 3402 of the row-6 skill follows.
                speedX = 500;
                if (altForm) {
                    poseId = 24;
                    animCode = 83;
                    imageId = ImageIds.STEP_2;
                    actionState = 5303;
                    effectType = 115;
                } else {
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
        // beginTurn and finishTurn bracket every call, whatever the phase.
        beginTurn(unit);

        // Unlike processTurn, advance neither steps actionState nor runs either table, so a call
        // only refreshes the image for codes 1000-1999 and writes the other registers back
        // unchanged. Other phases only write back.
        if (phase == 0) {
            if (actionState >= 1000 && actionState <= 1999) {
                setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4, ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            }
        } else if (phase == 1) {
            if (actionState >= 1000 && actionState <= 1999) {
                setCommonFrames(ImageIds.STAND, ImageIds.HIT_3, ImageIds.HIT_1, ImageIds.HIT_2, ImageIds.HIT_4, ImageIds.IDLE, ImageIds.KNOCKDOWN_1, ImageIds.KNOCKDOWN_2);
            }
        }
        finishTurn(unit);
    }

}
