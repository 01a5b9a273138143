/*
 * Steps a battle unit through numbered action codes kept in static registers. decideAction loads
 * the unit with prepareUnit and advances the code. It then runs updateState in decisionMode 0 or
 * applyEvent in mode 1, reads the flags that table raised to choose the next code, and finishUnit
 * stores the registers back. The registers are static and the scene arrays are read at unitIndex,
 * so one unit's load, table and store must end before another unit's begin. skillTable gives each
 * skill its start code, cost and pending amount, and collectActions replays applyEvent without a
 * unit to list the images a code range shows.
 */
package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;

/**
 * モンスターAI
 */
public class BattleAi extends BattleBase {

	/**
	 * Raised by updateState on the frames where input may be read (0, 305, 306, 408 and 421).
	 * decideAction clears it at the start of each frame, and when it is set afterwards it picks a
	 * move from inputDirection.
	 */
	private static boolean actionDone;
	/**
	 * Raised by applyEvent's 2004–2043 frames once BattleScene.timer for the slot is 0.
	 * decideAction then spends gauge on the move that BattleScene.state2 selects.
	 */
	private static boolean actionReady;
	/**
	 * Raised by many ending and hitting frames and by queueAction. Together with inputDirection 4
	 * it makes decideAction start the 2001 sequence on the same frame.
	 */
	private static boolean cancelled;
	/**
	 * Raised on updateState's 2209–2217 frames. With inputDirection 4 it starts the 2001 sequence
	 * unless subPhase is 4.
	 */
	private static boolean counterReady;
	/**
	 * Raised near the end of most moves. decideAction then starts the 2001 sequence when
	 * GameState.hasEnemyEvent is true for the slot or inputDirection is 4; under preferSafe this
	 * also needs the gauge to cover one weapon slot's net cost.
	 */
	private static boolean chargeStarted;
	/**
	 * Counts the chase frames of updateState's 455–460 frames. It is reset to 0 when 455 locks on
	 * and raised by each chasing 460, and at 15 the strike image is forced.
	 */
	private static int comboCount;
	/**
	 * Counts the 608 frames of applyEvent's drop. 607 resets it, and on the 60th 608 the landing
	 * branch runs even if the unit is still airborne.
	 */
	private static int frameCounter;
	/**
	 * Walk frame count in updateState. It is 0 on standing and on 501 and gains 1 on each of
	 * 502–510, and at 30 the walk turns into 400.
	 */
	private static int frameCount;
	/**
	 * Lock for queueAction. Once a call has redirected action, later calls do nothing until
	 * clearQueued runs in decideAction's actionReady branch.
	 */
	private static boolean actionLocked;

	/**
	 * Slot index used for every GameState, BattleScene and BattleSync array read here. This class
	 * never assigns it, so it has to name the slot of the unit passed in before any call.
	 */
	public static int unitIndex = 0;

	/**
	 * When set, ground input 1 or 3 and the 502–509 walk frames switch to 2100 on the ground when
	 * there is no barrier and targetDistance is under 80.
	 */
	private static boolean bossMode = false;
	/**
	 * Chooses the ground move for inputDirection 4 when no state3 value matched. Set, it starts
	 * the 2001 sequence in mode 1; clear, it sets 2100, so updateState's 2101 follows.
	 */
	private static boolean fallbackAttack = true;
	/**
	 * When set, chargeStarted starts the 2001 sequence only if the gauge is at least one weapon
	 * slot's net cost.
	 */
	private static boolean preferSafe = false;

	// Registers of the action tables (one set for this class): prepareUnit loads them from the
	// unit and clears the outputs of one frame, the tables read and set them, finishUnit stores
	// them back.
	private static int action;              // the unit's actionFrame
	private static int decisionMode;        // the unit's action: 0 = updateState's table, 1 = applyEvent's
	private static int sprite;              // the unit's image
	private static boolean airborne;        // the unit's jumping (collectActions scans both values)
	/**
	 * inputDirection drives the input choices. 1 and 3 are matched against facingRight, and 2 and
	 * 4 open their own moves. A subPhase of 0 is needed for several airborne choices, and a
	 * subPhase of 4 blocks the counterReady follow-up.
	 */
	private static int inputDirection, subPhase, stepCount, stepIndex; // the unit's moveHistory
	private static boolean facingRight;     // the unit's facingLeft (the tables pair it with input 1)
	private static boolean turnRequested;   // turn the unit round
	/**
	 * finishUnit always stores both speeds, so a frame that sets neither leaves the speed loaded
	 * from the unit in place.
	 */
	private static int speedX, speedY;      // the unit's speed (x forward along the facing)
	/**
	 * The tables never assign these. Tests such as velocityY below -500 in 306 and the ±100 stop
	 * check in 408 therefore see the speed from before this frame's changes.
	 */
	private static int velocityX, velocityY; // the unit's speed at the start of the frame
	private static int attackId;            // the unit's attackParam
	private static boolean showCursor;      // the unit's controlled
	/**
	 * Loaded each frame from the unit, but finishUnit does not store them. The unit's counts
	 * change only where code writes the unit directly, as 4704 and decideAction's actionReady
	 * branch do.
	 */
	private static int holdCounter, energy; // the unit's chargeCount, chargeTimer
	// Outputs and inputs with no unit field.
	private static int voiceId, firstEffect, secondEffect, thirdEffect, fourthEffect, fifthEffect, sixthEffect, seventhEffect, eighthEffect;
	/**
	 * Raised by table cases; finishUnit stores none of these on the unit.
	 */
	private static int invincibleFlag, armorFlag, knockFlag, cancelLevel, accelY, waitTime, accelX, nextDelay, targetState;
	/**
	 * fixedMotion and groundMotion are outputs of the tables. barrier, skipDecide, followUpAllowed
	 * and landing are only read here: barrier blocks the bossMode rush, followUpAllowed redirects
	 * several moves, landing picks the landing image at 0, and skipDecide stops decideAction from
	 * running a table.
	 */
	private static boolean fixedMotion, groundMotion, barrier, skipDecide, followUpAllowed, landing;
	// The eight images of the basic motion (codes 1000 to 1999), set by setSpriteSet.
	private static final int[] motionSet = new int[8];

	/**
	 * Copies the unit into the registers at the start of a frame. velX and velY go both to the
	 * working speed and to the start-of-frame copy.
	 */
	private static void prepareUnit(BattleUnit unit) {
		action = unit.actionFrame;
		decisionMode = unit.action;
		sprite = unit.imageId;
		airborne = unit.jumping;
		inputDirection = unit.moveHistory[0];
		subPhase = unit.moveHistory[1];
		stepCount = unit.moveHistory[2];
		stepIndex = unit.moveHistory[3];
		facingRight = unit.facingLeft;
		// speedX and velocityX start equal. A table case may change speedX, while velocityX keeps
		// the value the frame began with.
		speedX = velocityX = unit.velX;
		speedY = velocityY = unit.velY;
		// showCursor gates the BattleScene cursor writes in the dash, homing, walk and input
		// frames.
		showCursor = unit.controlled;
		holdCounter = unit.chargeCount;
		energy = unit.chargeTimer;
		// finishUnit flips facingLeft whenever this is set, so a request must not carry over from
		// the previous unit or frame.
		turnRequested = false;
		attackId = unit.attackParam;
	}

	/**
	 * Stores action, decisionMode, speed and attackId. jumping, moveHistory, controlled,
	 * chargeCount and chargeTimer are not written, so register changes to those last only for the
	 * frame.
	 */
	private static void finishUnit(BattleUnit unit) {
		unit.actionFrame = action;
		unit.action = decisionMode;
		// GameState.setUnitImage is called only when the image changed, so a frame that keeps the
		// same image makes no call.
		if (sprite != unit.imageId) {
			GameState.setUnitImage(unit, sprite);
		}
		// Speeds are stored even when unchanged, which writes back the values prepareUnit loaded.
		unit.velX = speedX;
		unit.velY = speedY;
		unit.attackParam = attackId;
		// The flip is relative to the stored facing, so turn requests on two frames in a row leave
		// the unit facing as it began.
		if (turnRequested) {
			unit.facingLeft = !unit.facingLeft;
		}
	}

	// Stage start: the unit stands in updateState's table.
	private static void tickUnit(BattleUnit unit) {
		unit.actionFrame = 0;
		unit.action = 0;
	}

	/**
	 * Stores the eight images of the 1000–1999 motion in motionSet in parameter order and shows
	 * the first, standing, image this frame. updateState, applyEvent and tick each call it with
	 * their own image set.
	 */
	private static void setSpriteSet(int stand, int jump, int run1, int run2, int land, int idle, int step1, int step2) {
		motionSet[0] = stand;
		motionSet[1] = jump;
		motionSet[2] = run1;
		motionSet[3] = run2;
		motionSet[4] = land;
		motionSet[5] = idle;
		motionSet[6] = step1;
		motionSet[7] = step2;
		sprite = stand;
	}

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
	 * 41 rows, ids 0 to 40. Every fourth row from 0 is all zeros, so those ids start at code 0,
	 * cost nothing and add no pending amount.
	 */
	public static final int SKILL_COUNT = skillTable.length;

	/**
	 * Column 0 is the code a skill starts from. decideAction stores it in action, so the next
	 * frame runs that code plus one, as 2501 for skill 1. Ids at or past the table end give 0.
	 */
	public static int getBaseDamage(int skill) {
		return skill < skillTable.length ? skillTable[skill][0] : 0;
	}

	/**
	 * Sends the units in GameState.playerShots whose characterId is 19 and whose actionFrame is
	 * 500–599 to actionFrame 2100; applyEvent calls it on 5213. Example: actionFrame 512 becomes
	 * 2100, while 600 stays as it is.
	 */
	private static void resetRecoveringUnits() {
		// The size is read once before the loop, so the list must keep its length while the loop
		// runs.
		int sz = GameState.playerShots.size();
		for (int i = 0; i < sz; i++) {
			BattleUnit u = (BattleUnit) GameState.playerShots.get(i);
			if (u.characterId == 19 && u.actionFrame >= 500 && u.actionFrame < 600) u.actionFrame = 2100;
		}
	}

	/**
	 * Sends the running move back to a repeat code when ScoreRules.isPowerReady allows it for the
	 * slot's weapon. The first accepted call sets action and cancelled and takes the lock, and
	 * later calls change nothing until clearQueued.
	 */
	private static void queueAction(BattleUnit bu, int cond, int action) {
		if (!ScoreRules.isPowerReady(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex])) return;
		if (!actionLocked) {
			actionLocked = true;
			// The parameter hides the field of the same name, hence the class prefix. Example:
			// 2130 queues 2116, so 2117 runs next frame and the burst images repeat.
			BattleAi.action = action;
			// cancelled also lets inputDirection 4 start the 2001 sequence on this same frame.
			cancelled = true;
		}
	}

	/**
	 * Forwards the three flags and the unit's stored moveHistory[0] to
	 * BattleScene.updateEffectAlpha, only for the local player's slot; a null unit does nothing.
	 */
	private static void setUnitState(BattleUnit bu, boolean a, boolean b, boolean c) {
		if (bu == null) return;
		if (unitIndex == BattleSync.localPlayer) {
			BattleScene.updateEffectAlpha(bu.moveHistory[0], a, b, c);
		}
	}

	// Runs applyEvent in both passes for each action id and gathers the distinct consecutive results.
	public static int[] collectActions(int start1, int end1, int start2, int end2) {
		// Room for 128 images; each scanned code can append at most two, one per pass.
		int[] buffer = new int[128];
		// The moveHistory registers are zeroed so input-driven branches see no input. Other
		// registers keep whatever the last prepared unit or earlier scan left, and the scan
		// overwrites action, sprite and airborne, so it must not run between prepareUnit and
		// finishUnit.
		inputDirection = 0;
		subPhase = 0;
		stepCount = 0;
		stepIndex = 0;
		// prev holds the last appended image, so only runs of one image collapse; an image that
		// comes back after another is appended again.
		int prev = 0;
		int count = 0;

		for (int i = start1; i < end1; i++) {
			// Each code is run on the ground and then in the air, because many cases choose their
			// image, or a jump to another range, by airborne.
			airborne = false;
			// action is set again before each run because a case may change it, as 2101 moves to
			// 2151 when airborne.
			action = i;
			// Starting from 0 lets the test below skip codes the switch does not match and cases
			// that set no image.
			sprite = 0;
			// Without a unit, applyEvent skips the scene, save and gauge work guarded by unit !=
			// null but still sets the shared registers.
			applyEvent(null);
			if (prev != sprite && sprite != 0) {
				buffer[count] = sprite;
				count++;
				prev = sprite;
			}
			airborne = true;
			action = i;
			sprite = 0;
			applyEvent(null);
			if (prev != sprite && sprite != 0) {
				buffer[count] = sprite;
				count++;
				prev = sprite;
			}
		}

		// A start2 of 0 means the skill has no second range.
		if (start2 != 0) {
			// prev is reset, so the second range's first image is kept even when it equals the
			// first range's last one.
			prev = 0;
			for (int i = start2; i < end2; i++) {
				airborne = false;
				action = i;
				sprite = 0;
				applyEvent(null);
				if (prev != sprite && sprite != 0) {
					buffer[count] = sprite;
					count++;
					prev = sprite;
				}
				airborne = true;
				action = i;
				sprite = 0;
				applyEvent(null);
				if (prev != sprite && sprite != 0) {
					buffer[count] = sprite;
					count++;
					prev = sprite;
				}
			}
		}

		// Copies only the filled part, so a scan that found nothing returns a zero-length array.
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = buffer[i];
		}
		return result;
	}

	/**
	 * Returns column 1 minus ScoreRules.getPenalty for the slot's weapon and this skill; ids past
	 * the table cost 0. Example: skill 1 with a penalty of 10 costs 80 - 10 = 70.
	 */
	public static int getNetCost(int skill) {
		int cost;
		if (skill < skillTable.length) {
			int discount = ScoreRules.getPenalty(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex], skill);
			cost = skillTable[skill][1] - discount;
		} else {
			cost = 0;
		}
		return cost;
	}

	/**
	 * Releases the queueAction lock. decideAction calls it whenever a new move is being chosen, so
	 * each move can queue one repeat.
	 */
	private static void clearQueued() {
		actionLocked = false;
	}

	/**
	 * Column 2, the amount decideAction passes to ActionExecutor.addPendingHp when the skill
	 * starts. Ids past the table give 0.
	 */
	public static int getThreshold(int skill) {
		return skill < skillTable.length ? skillTable[skill][2] : 0;
	}

	/**
	 * Subtracts the cost and floors the gauge at 0. In halfCostMode a cost above 5 is halved by
	 * integer division. Example: a cost of 41 takes 20 there, while a cost of 5 takes all 5; a
	 * gauge of 30 charged 40 ends at 0.
	 */
	public static void deductPoints(BattleUnit bu, int cost) {
		if (GameState.halfCostMode) {
			if (cost > 5) {
				bu.gauge -= cost / 2;
			} else {
				bu.gauge -= cost;
			}
		} else {
			bu.gauge -= cost;
		}
		if (bu.gauge < 0) {
			bu.gauge = 0;
		}
	}

	/**
	 * Column 3 names a second range that the skill's frames lead into. Skill 5's airborne 2701
	 * jumps to 5100, skill 6's airborne 3401 jumps to 5300, and skill 1's 2516 moves on to 2400,
	 * so those codes count as part of the skill.
	 */
	public static int[] collectSkillActions(int skill) {
		int base = getBaseDamage(skill);
		int base2 = skill < skillTable.length ? skillTable[skill][3] : 0;
		// Both ranges span 100 codes: the first from the base, the second from column 3. Skill 1
		// scans 2500..2600 and 2400..2500; a column 3 of 0 skips the second range.
		return collectActions(base, base + 100, base2, base2 + 100);
	}

	/**
	 * Returns the unit to standing in updateState's table, with action 0 and decisionMode 0.
	 */
	public static void updateUnit(BattleUnit bu) {
		tickUnit(bu);
	}

	/**
	 * Per-frame driver for the unit in slot unitIndex. After loading and advancing the code it
	 * clears the one-frame flags and runs one table. It then takes the first matching branch:
	 * skill choice on actionReady, reactions in codes 1001–1998, the 2001 sequence on cancel,
	 * counter or charge, or an input move on actionDone. Any code a branch sets runs next frame
	 * after the increment.
	 */
	public static void decideAction(BattleUnit bu) {
		prepareUnit(bu);
		// A running code moves on by one each frame; 0 (standing) and 1000 to 1999 stay.
		if (action != 0 && (action < 1000 || action > 1999)) {
			action++;
		}
		// The unit's attackParam lasts only the frames whose code sets attackId.
		attackId = 0;
		// All three flags go out false first each frame; table cases that need other values send
		// them afterwards.
		setUnitState(bu, false, false, false);
		// These five flags describe only the frame about to run: the table raises them and the
		// branches below read them.
		actionReady = false;
		cancelled = false;
		counterReady = false;
		chargeStarted = false;
		actionDone = false;

		// When skipDecide is set, the code still advances and finishUnit stores it, but no table
		// runs and no branch below is taken.
		if (!skipDecide) {
			// decisionMode 0 selects updateState and 1 applyEvent; any other value runs neither
			// table, though the branches below are still checked.
			if (decisionMode == 0) {
				updateState(bu);
			} else if (decisionMode == 1) {
				// applyEvent gets the unit here, so its unit-guarded scene, save and gauge work
				// runs. collectActions is the caller that passes null.
				applyEvent(bu);
			}

			// A positive ScoreRules.getRareBonus overwrites nextDelay before the branches. The
			// actionReady branch then resets it to 0 and may replace it with a spin bonus.
			int bonusDelay = ScoreRules.getRareBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]);
			if (bonusDelay > 0) nextDelay = bonusDelay;

			// The wait in 2004–2043 is over, so the move chosen by BattleScene.state2 starts.
			// action is set to -1 first to mark that nothing has been chosen yet.
			if (actionReady) {
				// The charge counts are cleared on the unit directly, because finishUnit does not
				// store holdCounter or energy.
				bu.chargeCount = 0;
				bu.chargeTimer = 0;
				// nextDelay is cleared so that only the chosen skill's spin bonus can set it for
				// this move.
				nextDelay = 0;
				action = -1;
				clearQueued();

				// The net costs of all three weapon slots are computed up front, although only the
				// one matching state2 is used.
				int pts = bu.gauge;
				int p1 = getNetCost(GameState.weaponSlot1[unitIndex]);
				int p2 = getNetCost(GameState.weaponSlot2[unitIndex]);
				int p3 = getNetCost(GameState.weaponSlot3[unitIndex]);

				// state2 14 picks slot 1, 11 or 13 slot 2, and 12 slot 3. 21 leads to 401, 23 to
				// 701, and 22 to 601 in the air or 301 on the ground. 24 and any other value leave
				// action at -1.
				if (BattleScene.state2[unitIndex] == 14) {
					// The skill only fires when points cover its net cost. Otherwise action
					// stays -1 and the fallback below applies.
					if (pts >= p1) {
						// Example: a gauge of 100 and slot 1 holding skill 5 with no penalty. The
						// cost of 80 leaves 20, action becomes 2700, and addPendingHp receives 24.
						deductPoints(bu, p1);
						// decisionMode is still 1 from the 2001 wait, so the skill's first frame,
						// start code plus one, runs in applyEvent next frame.
						action = getBaseDamage(GameState.weaponSlot1[unitIndex]);
						// GameSave counts each start per skill id.
						GameSave.incForceRunCount(GameState.weaponSlot1[unitIndex]);
						// The pending amount is column 2 of the slot's skill, passed with false;
						// updateState's own moves pass true.
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.weaponSlot1[unitIndex]), false);
						// A positive spin bonus for the skill replaces nextDelay; zero or less
						// leaves it at 0.
						int rd = ScoreRules.getSpinBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex], GameState.weaponSlot1[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 11 || BattleScene.state2[unitIndex] == 13) {
					// Slot 2 serves both state2 11 and 13.
					if (pts >= p2) {
						deductPoints(bu, p2);
						action = getBaseDamage(GameState.weaponSlot2[unitIndex]);
						GameSave.incForceRunCount(GameState.weaponSlot2[unitIndex]);
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.weaponSlot2[unitIndex]), false);
						int rd = ScoreRules.getSpinBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex], GameState.weaponSlot2[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 12) {
					if (pts >= p3) {
						deductPoints(bu, p3);
						action = getBaseDamage(GameState.weaponSlot3[unitIndex]);
						GameSave.incForceRunCount(GameState.weaponSlot3[unitIndex]);
						ActionExecutor.addPendingHp(unitIndex, getThreshold(GameState.weaponSlot3[unitIndex]), false);
						int rd = ScoreRules.getSpinBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex], GameState.weaponSlot3[unitIndex]);
						if (rd > 0) nextDelay = rd;
					}
				} else if (BattleScene.state2[unitIndex] == 21) {
					// A pending amount of 0 is added. The next frame runs applyEvent's 401, which
					// takes 40 gauge or ends mode 1 when the gauge is short.
					ActionExecutor.addPendingHp(unitIndex, 0, false);
					action = 400;
					BattleScene.clearCounters();
				} else if (BattleScene.state2[unitIndex] == 23) {
					// The next frame runs applyEvent's 701, which takes 40 gauge and adds a
					// pending 10.
					ActionExecutor.addPendingHp(unitIndex, 0, false);
					action = 700;
					BattleScene.clearCounters();
				} else if (BattleScene.state2[unitIndex] == 24) {
					// no action
				} else if (BattleScene.state2[unitIndex] == 22) {
					// 600 leads to applyEvent's 601–617 frames, 300 to its 301–306 frames.
					if (airborne) {
						action = 600;
					} else {
						action = 300;
					}
					BattleScene.clearCounters();
				}

				// Nothing affordable or no matching state2. 200 with mode 0 leads to updateState's
				// 201–209 frames, which move the unit back at speedX -2500, -2000 and -1500.
				if (action == -1) {
					// decisionMode 0 hands the unit back to updateState, and firstEffect 3 goes
					// with every return to mode 0.
					action = 200;
					decisionMode = 0;
					firstEffect = 3;
				}
				// state2 is consumed here, so a later actionReady frame sees 0 and takes the 200
				// fallback unless state2 is set again.
				BattleScene.state2[unitIndex] = 0;

			} else if (GameSave.isTrialActive() == false && action > 1000 && action < 1999
					&& holdCounter > 0 && ScoreRules.isSpecialAvailable(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex], energy)) {
				// Reached in codes strictly between 1000 and 1999 outside trial play, with a
				// positive hold counter and ScoreRules.isSpecialAvailable accepting energy. 250
				// leads to applyEvent's 251, whose own state3 checks may still turn it into 201.
				invincibleFlag = 1;
				// Speed is zeroed on entry; applyEvent's 251 then lifts the unit with speedY -1500
				// unless state3 is 31 or 38.
				speedX = 0;
				speedY = 0;
				// The firstEffect is reset only when switching into mode 1, not while already in it.
				if (decisionMode != 1) {
					decisionMode = 1;
					firstEffect = 3;
				}
				action = 250;

			} else if (GameSave.isTrialActive() == false && energy >= 1 && action > 1000 && action < 1999 && holdCounter > 0) {
				if (BattleScene.state3[unitIndex] == 31) {
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					// For 31 the unit has facingRight set from the next frame on, for 38 it is
					// cleared; the flip itself happens in finishUnit.
					if (!facingRight) turnRequested = true;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					// 200 in mode 1 leads to applyEvent's 201–212 frames, which hit with attackId
					// 65 on 204–207.
					action = 200;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[unitIndex] == 38) {
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					if (facingRight) turnRequested = true;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					action = 200;
					BattleScene.clearCounters();
				} else if (inputDirection == 2) {
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					action = 250;
				}

			} else if (GameSave.isTrialActive() && energy >= 3 && action > 1000 && action < 1999
					&& holdCounter > 0 && bu.gauge >= 300) {
				// Trial play needs energy 3 and 300 gauge. The 300 is taken straight from the
				// gauge rather than through deductPoints, so halfCostMode does not halve it, and
				// the gauge test keeps the result at 0 or above.
				if (BattleScene.state3[unitIndex] == 31) {
					bu.gauge -= 300;
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					if (!facingRight) turnRequested = true;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					action = 200;
					BattleScene.clearCounters();
				} else if (BattleScene.state3[unitIndex] == 38) {
					bu.gauge -= 300;
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					if (facingRight) turnRequested = true;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					action = 200;
					BattleScene.clearCounters();
				} else if (inputDirection == 2) {
					bu.gauge -= 300;
					invincibleFlag = 1;
					speedX = 0;
					speedY = 0;
					if (decisionMode != 1) { decisionMode = 1; firstEffect = 3; }
					action = 250;
				}

			} else if ((cancelled && inputDirection == 4) || (counterReady && inputDirection == 4) || chargeStarted) {
				// Entered on cancelled or counterReady with inputDirection 4, or on chargeStarted
				// with any input; fire decides whether the 2001 sequence starts.
				boolean fire = false;
				if (counterReady) {
					// A subPhase of 4 blocks the counter follow-up.
					fire = (subPhase == 4) ? false : true;
				} else if (chargeStarted) {
					// With no enemy event for the slot and no input 4, the charge point passes and
					// the move goes on.
					if (!GameState.hasEnemyEvent(unitIndex) && inputDirection != 4) {
						fire = false;
					} else if (preferSafe) {
						int pts = bu.gauge;
						int p1 = getNetCost(GameState.weaponSlot1[unitIndex]);
						int p2 = getNetCost(GameState.weaponSlot2[unitIndex]);
						int p3 = getNetCost(GameState.weaponSlot3[unitIndex]);
						// Example: a gauge of 70 with net costs 80, 120 and 60 fires, because 70
						// covers slot 3.
						if (pts >= p1 || pts >= p2 || pts >= p3) {
							fire = true;
						}
					} else {
						fire = true;
					}
				} else {
					fire = true;
				}

				// From mode 0 the unit switches to mode 1, pending amounts are committed, and 2000
				// leads to 2001. A unit already in mode 1 goes to 2002, so 2003 runs next and
				// 2001–2002 are skipped.
				if (fire) {
					speedX = 0;
					speedY = 0;
					fixedMotion = true;
					invincibleFlag = 1;
					// voiceId 36 goes with every entry into the 2001 sequence.
					voiceId = 36;
					if (decisionMode != 1) {
						decisionMode = 1;
						firstEffect = 3;
						// ActionExecutor.commitPending is called only on the switch from mode 0; a
						// unit already in mode 1 makes no call here.
						ActionExecutor.commitPending(unitIndex);
						action = 2000;
					} else {
						action = 2002;
					}
				}

			} else if (actionDone) {
				// Airborne units with showCursor move BattleScene.cursorY to 106, and cursorHeight
				// to 110 on subPhase 2.
				if (showCursor && airborne) {
					BattleScene.cursorY = 106;
					if (subPhase == 2) {
						BattleScene.cursorHeight = 110;
					}
				}

				// 1 and 3 mirror each other through facingRight; 2 leads to 301, 451 or 801, and 4
				// to 601, 701, 2001 or 2101. Any other value keeps the code, so standing
				// continues.
				switch (inputDirection) {
					case 1:
						if (facingRight) {
							// state3 33 while facing right starts applyEvent's 401, which takes 40
							// gauge, instead of updateState's 401, which does not.
							if (BattleScene.state3[unitIndex] == 33) {
								action = 400;
								decisionMode = 1;
								firstEffect = 3;
								BattleScene.clearCounters();
								break;
							}
							// In the air, state3 31 leads to 331, which lifts at speedY -3200 and
							// then moves on to 400; otherwise subPhase 0 starts the 401 frames.
							if (airborne) {
								if (BattleScene.state3[unitIndex] == 31) {
									action = 330;
									BattleScene.clearCounters();
									break;
								}
								// In the second pass with a nonzero subPhase, action is left
								// unchanged.
								if (subPhase == 0) {
									action = 400;
								}
								break;
							}
							// This picks 2100 only in boss mode, without barrier, and with
							// targetDistance under 80.
							if (!barrier && GameState.targetDistance[unitIndex] < 80 && bossMode) {
								action = 2100;
								break;
							}
							if (BattleScene.state3[unitIndex] == 31) {
								action = 400;
								BattleScene.clearCounters();
								break;
							}
							// 500 leads to the 501–510 walk, which counts frames toward a dash.
							action = 500;
							break;
						} else {
							// Input 1 while facing left starts the 151–154 turn, and 152 requests
							// the flip.
							action = 150;
							break;
						}

					case 2:
						// Airborne input 2 with subPhase 0 starts the 451 frames; any other
						// subPhase keeps the current code.
						if (airborne) {
							if (subPhase == 0) {
								action = 450;
							}
						} else if (BattleScene.state3[unitIndex] == 34 || BattleScene.state3[unitIndex] == 25) {
							action = 800;
							invincibleFlag = 1;
							BattleScene.clearCounters();
						} else {
							// 300 leads to updateState's 301, which GameSave counts and whose
							// first frames are invincible.
							action = 300;
							invincibleFlag = 1;
						}
						break;

					case 3:
						// Case 3 mirrors case 1 with facingRight inverted, using states 39 and 38
						// where case 1 uses 33 and 31.
						if (facingRight) {
							action = 150;
							break;
						}
						if (BattleScene.state3[unitIndex] == 39) {
							action = 400;
							decisionMode = 1;
							firstEffect = 3;
							BattleScene.clearCounters();
							break;
						}
						if (airborne) {
							if (BattleScene.state3[unitIndex] == 38) {
								action = 330;
								BattleScene.clearCounters();
								break;
							}
							if (subPhase == 0) {
								action = 400;
							}
							break;
						}
						if (!barrier && GameState.targetDistance[unitIndex] < 80 && bossMode) {
							action = 2100;
							break;
						}
						if (BattleScene.state3[unitIndex] == 38) {
							action = 400;
							BattleScene.clearCounters();
							break;
						}
						action = 500;
						break;

					case 4:
						// state3 41 in the air: 600 leads to updateState's 601, which repeats at
						// speedY 9000 until landing.
						if (airborne && BattleScene.state3[unitIndex] == 41) {
							// speedY 3000 is set now; 601 raises it to 9000 next frame.
							action = 600;
							speedY = 3000;
							BattleScene.clearCounters();
						} else if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42) {
							if (airborne) {
								voiceId = 36;
								action = 2000;
								speedX = 0;
								speedY = 0;
								fixedMotion = true;
								invincibleFlag = 1;
								decisionMode = 1;
								firstEffect = 3;
								BattleScene.clearCounters();
							} else {
								// On the ground 701 starts without invincibility and in the
								// current mode, so updateState's 701 runs.
								voiceId = 9;
								action = 700;
								speedX = 0;
								speedY = 0;
								fixedMotion = true;
								BattleScene.clearCounters();
							}
						} else if (airborne) {
							// Airborne input 4 with no state3 match always starts the 2001
							// sequence.
							voiceId = 36;
							action = 2000;
							speedX = 0;
							speedY = 0;
							fixedMotion = true;
							invincibleFlag = 1;
							decisionMode = 1;
							firstEffect = 3;
							BattleScene.clearCounters();
						} else if (fallbackAttack) {
							voiceId = 36;
							action = 2000;
							speedX = 0;
							speedY = 0;
							fixedMotion = true;
							invincibleFlag = 1;
							decisionMode = 1;
							firstEffect = 3;
							BattleScene.clearCounters();
						} else {
							// 2100 leads to updateState's 2101 frames in mode 0.
							action = 2100;
						}
						break;
				}
			}
		}

		// Runs even when no branch changed anything, so the advanced code always persists.
		finishUnit(bu);
	}

	/**
	 * Runs one update step for the unit in slot unitIndex. It refills the gauge, then sets image,
	 * speed and flags for the current action, and a case may change action to pick the
	 * next state.
	 */
	public static void updateState(BattleUnit unit) {
		//ゲージを上限まで回復
		int maxGauge = ScoreRules.getBaseScore(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]);
		// Refill stops while GameState.timeStopActive is set, and the gauge is clamped so it never
		// ends above maxGauge.
		if (unit.gauge < maxGauge && !GameState.timeStopActive){
			// Adds the level rate times 2 divided by 100 in integer arithmetic: a rate of 150 adds
			// 3, and any rate under 50 adds 0. The gauge is read from unit directly, so
			// updateState needs a non-null unit.
			unit.gauge += ScoreRules.getLevelRate(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) * 2 / 100;
			// Example: a gauge of 998 with a maximum of 1000 plus 3 gives 1001, cut back to 1000.
			if (unit.gauge > maxGauge){
				unit.gauge = maxGauge;
			}
		}

		// States 1000 to 1999 are driven entirely by setSpriteSet with this image set and skip
		// the switch below.
		if(action >= 1000 && action <= 1999){
			//ボス共通
			setSpriteSet(ImageIds.READY,ImageIds.DASH_3,ImageIds.DASH_1,ImageIds.DASH_2,ImageIds.DASH_5,ImageIds.STAND,ImageIds.SPECIAL_1,ImageIds.SPECIAL_2);
		}else{
			// Pending amounts are committed on every code below 600, standing included. Codes from
			// 600 up, such as 2101–2314, skip the call.
			if (action == 0 || action < 600){
				ActionExecutor.commitPending(unitIndex);
			}
			switch(action){
				// Standing picks the air or ground image, calls GameState.cancelEvent for the slot
				// and resets the walk count. It also raises actionDone so decideAction reads input
				// this same frame.
				case 0:
					if (airborne){
						// A negative start-of-frame vertical speed shows JUMP; zero or positive
						// shows FALL.
						if(velocityY < 0){
							sprite = ImageIds.JUMP;
						}else{
							sprite = ImageIds.FALL;
						}
					} else {
						groundMotion = true;
						// When landing is set the unit shows STAND and goes to 5, so 6 follows
						// before it stands again.
						if (landing) {
							sprite = ImageIds.STAND;
							action = 5;
						} else {
							sprite = ImageIds.WAIT;
						}
					}
					GameState.cancelEvent(unitIndex);
					frameCount = 0;
					// actionDone lets decideAction's input branch replace action 0 on this same
					// frame.
					actionDone = true;
					return;
				// With a positive getEightBonus the landing ends here at 0. Otherwise there is no
				// break and case 7's body runs, so the landing lasts through 7 and 8.
				case 6:
					if (ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) > 0) {
						action = 0;
						sprite = ImageIds.STAND;
						return;
					}
				case 7:
					sprite = ImageIds.STAND;
					return;
				case 8:
					sprite = ImageIds.STAND;
					action = 0;
					return;

				// 51 shows READY for one frame and returns to standing.
				case 51:
					sprite = ImageIds.READY;
					action = 0;
					return;

				// 151–154 turn the unit: 152 requests the flip and 154 returns to standing.
				case 151:
					sprite = ImageIds.READY;
					return;
				case 152:
					sprite = ImageIds.READY;
					turnRequested = true;
					return;
				case 153:
					sprite = ImageIds.READY;
					return;
				case 154:
					sprite = ImageIds.READY;
					action = 0;
					return;
				// 201–209 step back at speedX -2500, -2000 and -1500. From 204 on speedX is not
				// set, so it stays as loaded from the unit.
				case 201:
					sprite=ImageIds.BACKSTEP_1;
					speedX=-2500;
					return;
				case 202:
					sprite=ImageIds.BACKSTEP_2;
					speedX=-2000;
					return;
				case 203:
					sprite=ImageIds.BACKSTEP_2;
					speedX=-1500;
					return;
				case 204:
					sprite=ImageIds.BACKSTEP_2;
					return;
				case 205:
					sprite=ImageIds.BACKSTEP_2;
					return;
				case 206:
					sprite=ImageIds.BACKSTEP_2;
					return;
				case 207:
					sprite=ImageIds.BACKSTEP_1;
					return;
				case 208:
					sprite = ImageIds.STAND;
					return;
				// At the end, input pointing away from the facing (3 facing right, 1 facing left)
				// turns the unit through 150 instead of standing.
				case 209:
					sprite = ImageIds.STAND;
					action = 0;
					if (facingRight) {
						if (inputDirection == 3) {
							action = 150;
						}
					} else {
						if (inputDirection == 1) {
							action = 150;
						}
					}
					return;

				// 251–260 in this table slide forward at 2000, 2500 and 3500 with invincibility.
				// 254 shakes the screen, and 254–257 move on to 400 when the input matches the
				// facing.
				case 251:
					firstEffect = 32;
					sprite=ImageIds.SLIDE_1;
					invincibleFlag = 1;
					speedX=2000;
					speedY=0;
					return;
				case 252:
					firstEffect = 32;
					sprite=ImageIds.SLIDE_2;
					invincibleFlag = 1;
					speedX=2500;
					speedY=0;
					return;
				case 253:
					firstEffect = 32;
					sprite=ImageIds.SLIDE_2;
					invincibleFlag = 1;
					speedX=3500;
					speedY=0;
					return;
				case 254:
					if (unit != null) {
						GameState.shakeScreen(3, 3);
					}
					sprite = ImageIds.SLIDE_3;
					invincibleFlag = 1;
					speedY = 0;
					//１アクション後の場合は、１アクション後にする
					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
						action = 400;
					}
					return;
				case 255:
				case 256:
				case 257:
					sprite = ImageIds.SLIDE_3;
					invincibleFlag = 1;
					speedY=0;
					//１アクション後の場合は、１アクション後にする
					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
						action = 400;
					}
					return;
				case 258:
					sprite = ImageIds.SLIDE_2;
					return;
				case 259:
					sprite = ImageIds.SLIDE_1;
					return;
				case 260:
					sprite = ImageIds.SLIDE_1;
					action = 0;
					return;

				// 301–306 are the jump. Each of 301–304 switches to the 451 frames on input 2 with
				// subPhase 0, and 303 and 304 hit with attackId 8.
				case 301:
					if (unit != null) {
						GameSave.incPlayJumpCount();
					}
					voiceId = 2;
					sprite=ImageIds.STAND;
					invincibleFlag = 1;
					if (subPhase == 0 && inputDirection == 2) {
						action = 450;
					}
					return;
				case 302:
					sprite=ImageIds.STAND;
					invincibleFlag = 1;
					if (subPhase == 0 && inputDirection == 2) {
						action = 450;
					}
					return;
				case 303:
					setUnitState(unit, false, true, false);
					sprite = ImageIds.READY;
					cancelled = true;
					attackId = 8;
					invincibleFlag = 1;
					// Either value enters 400, but turnRequested is set only when the value matches
					// the facing (38 facing right, 31 facing left).
					if (BattleScene.state3[unitIndex] == 38 || BattleScene.state3[unitIndex] == 31) {
						if ((BattleScene.state3[unitIndex] == 38 && facingRight)
								|| (BattleScene.state3[unitIndex] == 31 && !facingRight)) {
							turnRequested = true;
						}
						action = 400;
						BattleScene.clearCounters();
					} else {
						if (subPhase == 0 && inputDirection == 2){
							action = 450;
						}
					}
					return;
				case 304:
					setUnitState(unit, false, true, false);
					sprite = ImageIds.JUMP;
					cancelled = true;
					// Example: a getDebuff of 500 gives accelY -2000; applyEvent's 304 subtracts
					// 3000 instead of 2500.
					accelY = ScoreRules.getDebuff(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex])-2500;// 下がる力
					attackId = 8;
					invincibleFlag = 1;
					if (subPhase == 0 && inputDirection == 2){
						action = 450;
					}
					return;
				// 305 and 306 raise actionDone, so decideAction reads input throughout the rise.
				case 305:
					setUnitState(unit, false, true, false);
					sprite = ImageIds.JUMP;
					actionDone = true;
					accelY=-1500;
					attackId = 8;
					invincibleFlag = 1;
					return;
				case 306:
					setUnitState(unit, false, true, false);
					sprite = ImageIds.JUMP;
					actionDone = true;
					armorFlag = 1;
					// While the start-of-frame vertical speed is below -500, 306 sets 305, so 306
					// runs again next frame; otherwise the jump ends at 0.
					if (velocityY < -500) {
						action = 305;
					} else {
						action = 0;
					}
					return;

				// Reached from 330, which airborne input with state3 31 or 38 sets. It lifts with
				// speedY -3200 and then sets 400, so 401 follows.
				case 331:
					sprite=ImageIds.JUMP;
					speedY=-3200;
					fixedMotion = true;
					action = 400;
					return;

				// 351–366 use the FLY and SHOT images. 355 holds at 354 while the vertical speed
				// is below -800, and 358–359 hit with attackId 10 and then 11.
				case 351:
					sprite=ImageIds.FLY_1;
					return;
				case 352:
					sprite=ImageIds.FLY_2;
					return;

				case 353:
					sprite=ImageIds.FLY_4;
					speedX=1800;
					accelY=-2400;
					return;
				case 354:
					sprite=ImageIds.FLY_4;
					speedX=2400;
					accelY=-1200;
					return;
				case 355:
					sprite=ImageIds.SHOT_1;
					// Example: a start-of-frame speedY of -1200 keeps 355 repeating; -600 lets 356
					// follow.
					if (velocityY < -800){
						action=354;
					}
					return;
				case 356:
					sprite=ImageIds.SHOT_2;
					return;
				case 357:
					sprite=ImageIds.SHOT_3;
					return;
				case 358:
					sprite=ImageIds.SHOT_4;
					attackId = 10;
					return;
				// In the air 359 sets 358, so 359 repeats with attackId 11 until landing. On the
				// ground it shakes the screen and moves to 400 on input matching the facing.
				case 359:
					if (airborne) {
						action = 358;
						sprite=ImageIds.SHOT_5;
						attackId = 11;
					} else {

						sprite = ImageIds.STAND;
						if (unit != null) {
							GameState.shakeScreen(4, 3);
						}
						//１アクション後の場合は、１アクション後にする
						if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
							action = 400;
						}
					}
					return;
				// chargeStarted marks the point where decideAction may break into the 2001
				// sequence.
				case 360:
					sprite=ImageIds.STAND;
					chargeStarted = true;
					return;
				case 361:
				case 362:
				case 363:
				case 364:
				case 365:
					sprite=ImageIds.STAND;
					return;
				case 366:
					sprite=ImageIds.STAND;
					action = 0;
					return;

				// 381–397 are reached from 380, which 405/406 set on state3 34 or 25. Speed builds
				// from speedY -300 to speedX 2800, with armorFlag and attackId 10 on the fast
				// frames.
				case 381:
					sprite=ImageIds.FLY_1;
					speedY=-300;
					return;
				case 382:
					sprite=ImageIds.FLY_2;
					speedY=-600;
					return;
				case 383:
					voiceId = 26;
					sprite=ImageIds.FLY_4;
					speedX=800;
					speedY=-1200;
					armorFlag = 1;
					return;
				case 384:
					sprite=ImageIds.FLY_4;
					speedX=1200;
					speedY=-2400;
					armorFlag = 1;
					return;
				case 385:
					sprite=ImageIds.SHOT_1;
					speedX=1600;
					speedY=-3200;
					attackId = 10;
					armorFlag = 1;
					return;
				case 386:
					sprite=ImageIds.SHOT_1;
					speedX=2400;
					speedY=-2400;
					attackId = 10;
					armorFlag = 1;
					return;
				case 387:
					sprite=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-1600;
					attackId = 10;
					armorFlag = 1;
					return;
				case 388:
					sprite=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-1200;
					attackId = 10;
					armorFlag = 1;
					return;
				case 389:
					sprite=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-800;
					attackId = 10;
					armorFlag = 1;
					return;
				case 390:
					sprite=ImageIds.SHOT_3;
					speedX=2800;
					attackId = 10;
					armorFlag = 1;
					return;
				case 391:
					sprite=ImageIds.SHOT_4;
					speedX=2800;
					attackId = 10;
					armorFlag = 1;
					return;
				// In the air 392 sets 391, so 392 repeats with attackId 11 until landing. Landing
				// shakes the screen and moves to 400 on input matching the facing.
				case 392:
					if (airborne) {
						action = 391;
						sprite=ImageIds.SHOT_5;
						attackId = 11;
						armorFlag = 1;
					} else {
						sprite=ImageIds.STAND;
						if (unit != null) {
							GameState.shakeScreen(4, 3);
						}
						//１アクション後の場合は、１アクション後にする
						if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
							action = 400;
						}
					}
					return;
				case 393:
					sprite=ImageIds.STAND;
					chargeStarted = true;
					return;
				case 394:
				case 395:
				case 396:
					sprite=ImageIds.STAND;
					return;
				case 397:
					sprite=ImageIds.STAND;
					action = 0;
					return;

				// 401–408 are updateState's dash. 401 counts it in GameSave without taking gauge,
				// whereas applyEvent's 401 takes 40.
				case 401:
					if (unit != null) {
						GameSave.incPlayDashCount();
					}
					voiceId = 22;
					sprite=ImageIds.DASH_4;
					speedX=1200;
					speedY=-600;
					fixedMotion = true;
					return;
				// 402–404 run at speedX 2400 and spawn the dash effect from the unit only on the
				// ground.
				case 402:
				case 403:
				case 404:
					if (!airborne){
						GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_EFFECT);
					}
					sprite=ImageIds.DASH_4;
					speedX=2400;
					speedY=0;
					fixedMotion = true;
					// followUpAllowed cuts the run short at 406, so 407 follows next frame.
					if (followUpAllowed){
						action = 406;
					}
					if (showCursor){
						BattleScene.cursorY = 111;
					}
					return;

				// 405 and 406 share one body; entered from 404, or from 1111's rewind.
				case 405:
					//go to 406
				case 406:
					setUnitState(unit, true, false, true);
					sprite=ImageIds.DASH_4;
					groundMotion = true;
					if (showCursor){
						BattleScene.cursorY = 111;
					}
					// followUpAllowed wins over the stick. targetState 20 or 21 leads to 801; any
					// other value bounces the unit into the 421 fall with attackId 9.
					if (followUpAllowed) {
						if (targetState == 21 || targetState == 20) {
							action = 800;
						} else {
							voiceId = 35;
							speedX=-1200;
							speedY=-3200;
							action = 420;
							attackId = 9;
						}
						return;
					}

					// Holding the facing direction keeps the dash at speedX 6500. Entered as 406
					// the code rewinds to 404, so 405 runs next; entered as 405 it stays, so 406
					// follows and 405 sets firstEffect 80. The two frames alternate while the
					// input is held.
					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)){
						speedX=2500+(4000);
						if (action == 406) {
							action = 404;
						} else {
							firstEffect = 80;
						}
						if (!airborne){
							GameState.spawnEnemyFrom(unit, 78, ImageIds.DASH_EFFECT);
						}
						return;
					}

					// Without held input, state3 34 facing right or 25 facing left turns the dash
					// into the 381 frames.
					if (facingRight && BattleScene.state3[unitIndex] == 34 || !facingRight && BattleScene.state3[unitIndex] == 25){
						action = 380;
						invincibleFlag = 1;
						BattleScene.clearCounters();
						return;
					}
					// state3 40 facing right or 42 facing left enters the 2001 sequence in mode 1,
					// the same way decideAction does.
					if (facingRight && BattleScene.state3[unitIndex] == 40 || !facingRight && BattleScene.state3[unitIndex] == 42){
						voiceId = 36;
						action = 2000;
						speedX = 0;
						speedY = 0;
						fixedMotion = true;
						invincibleFlag = 1;
						decisionMode = 1;
						firstEffect = 3;
						BattleScene.clearCounters();
						return;
					}
					// No input and no match: speedX 1000 + 50 * 20 = 2000 and 406, so 407 and 408
					// wind down next.
					speedX=1000 + 50 * 20;
					action = 406;
					return;
				case 407:
					setUnitState(unit, true, false, true);
					sprite=ImageIds.DASH_4;
					speedX=1600;
					groundMotion = true;
					return;
				// 408 raises actionDone. In the air it sets 407, so 408 repeats; on the ground a
				// start-of-frame speed within 100 of 0 stops at 0, otherwise 408 repeats while
				// sliding.
				case 408:
					actionDone = true;
					if (airborne){
						sprite=ImageIds.FALL;
						action = 407;
						return;
					}
					// Example: a start-of-frame speedX of 80 stops at 0, while 150 keeps 408
					// repeating.
					if(velocityX<=100 && velocityX>=-100){
						sprite=ImageIds.WAIT;
						action = 0;
						return;
					}
					sprite=ImageIds.STAND;
					action = 407;
					groundMotion = true;
					return;


				// 421 is the fall after the bounce. Landing goes to 5; while airborne it repeats
				// through 420 and raises actionDone.
				case 421:
					sprite=ImageIds.FALL;
					if (!airborne){
						action = 5;
						return;
					}
					actionDone = true;
					action = 420;
					if (showCursor){
						BattleScene.cursorY = 106;
					}

					// Input 2 with subPhase 0 during the fall starts the 451 frames again.
					if (inputDirection == 2 && subPhase == 0 ){
						action = 450;
					}
					return;
				// 451–454 hold the unit still with armour while the homing move starts, and 451
				// counts it in GameSave.
				case 451:
					if (unit != null) {
						GameSave.incPlayHomingCount();
					}
					firstEffect = 79;
					sprite=ImageIds.FLY_1;
					speedX = 0;
					speedY = 0;
					armorFlag = 1;
					fixedMotion = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 452:
					sprite=ImageIds.FLY_2;
					speedY = 0;
					armorFlag = 1;
					fixedMotion = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 453:
					sprite=ImageIds.FLY_3;
					speedY = 0;
					armorFlag = 1;
					fixedMotion = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 454:
					sprite=ImageIds.FLY_4;
					speedY = 0;
					armorFlag = 1;
					fixedMotion = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				// Within targetDistance 750 the target is locked and 458 leads to 459. Farther
				// away the unit drops out at speedX 1500, speedY -1000, and 480 leads to 481.
				case 455:
					if (GameState.targetDistance[unitIndex] < 750){
						voiceId = 9;
						// targetLocked is set for the slot on 455, 459 and 460.
						GameState.targetLocked[unitIndex] = true;
						sprite = ImageIds.FLY_5;
						speedY = 0;
						comboCount = 0;
						armorFlag = 1;
						fixedMotion = true;
						action = 458;
						if (showCursor) {
							BattleScene.cursorY = 106;
						}
					} else {
						sprite=ImageIds.FALL;
						speedX = 1500;
						speedY = -1000;

						action = 480;
					}

					return;
				// 459 and 460 alternate while chasing: the chasing 460 sets 459, so 460 runs again
				// next frame.
				case 459:
					GameState.targetLocked[unitIndex] = true;
					sprite = ImageIds.FLY_5;
					speedY = 0;
					armorFlag = 1;
					fixedMotion = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 460:
					GameState.targetLocked[unitIndex] = true;
					// The strike starts when targetDistance is under 60 and targetOffsetY under
					// 15, after 15 chase frames, or when followUpAllowed is set. action stays 460,
					// so 461 follows.
					if ((GameState.targetDistance[unitIndex] < 60 && GameState.targetOffsetY[unitIndex] < 15)
							|| (comboCount >= 15)
							|| followUpAllowed) {
						sprite = ImageIds.FLY_7;
						attackId = 7;
						armorFlag = 1;
					} else {
						firstEffect = 32;
						sprite = ImageIds.FLY_6;
						armorFlag = 1;
						fixedMotion = true;
						action = 459;
						comboCount++;

						// Chase speed comes from the x offset minus 20, at 100 per unit, capped at
						// ±3500. Example: offset 45 gives dx 25 and speedX 2500; offset 80 gives
						// dx 60 and speedX 3500.
						int dx = GameState.targetOffsetX[unitIndex] - 20;
						int dy = GameState.targetOffsetY[unitIndex];
						if (dx >= 0) {
							if (dx >= 35){
								speedX = 3500;
							}else{
								speedX = dx * 100;
							}
						} else {
							if (dx <= -35){
								speedX = -3500;
							}else{
								speedX = dx * 100;
							}
						}
						// A positive y offset sets speedY. At the +3500 cap it is divided by dx /
						// 35 + 1, so dx 60 and dy 20 give 2000 / 2 = 1000; otherwise dy 10 gives
						// 1000. The result is capped at 3500, and a dy of 0 or less gives 0.
						if (dy > 0){
							if (speedX == 3500 || speedX == 3500){
								speedY = dy * 100 / (dx/35+1);
							}else{
								speedY = dy * 100;
							}
							if (speedY > 3500){
								speedY = 3500;
							}
						}else{
							speedY =0;
						}
					}
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				// 461 sets speedX 1500 and falls through into 462–463.
				case 461:
					sprite = ImageIds.FLY_7;
					speedX = 1500;
				case 462:
				case 463:
					// attackId 7 and armour hold on 461–463. unit.posY is read directly, so these
					// frames need a unit.
					attackId = 7;
					armorFlag = 1;
					// The dive into 2300 needs holdCounter above 0 and posY more than 80 less than
					// the floor value at posX.
					if (holdCounter > 0 && unit.posY < GameState.getCellX(unit.posX) - 80) {
							action = 2300;
							speedY = -1000;
							fixedMotion = true;
						}
					return;
				case 464:
				case 465:
				case 466:
					sprite = ImageIds.FLY_8;
					armorFlag = 1;
					return;
				// A positive hold counter at 467 redirects to 2200 at speedX 3200, so 2201
				// follows; otherwise 468–471 finish the strike and stand.
				case 467:
					sprite = ImageIds.FLY_8;
					armorFlag = 1;
					if (holdCounter > 0) {
						speedX = 3200;
						action = 2200;
					}
					return;
				case 468:
				case 469:
				case 470:
					sprite = ImageIds.FLY_8;
					armorFlag = 1;
					return;


				case 471:
					sprite=ImageIds.STAND;
					action = 0;
					return;

				// 481 is the dropped-out fall. It raises cancelled, repeats through 480 while
				// airborne and goes to 5 on landing.
				case 481:
					cancelled = true;
					if (!airborne){
						sprite = ImageIds.STAND;
						action = 5;
						return;
					}
					sprite = ImageIds.FALL;
					action=480;
					return;
				// 501 starts the walk at speedX 1200 and resets frameCount. state3 33 with input
				// 1, or 39 with input 3, turns it into applyEvent's 401 in mode 1.
				case 501:
					frameCount = 0;
					setUnitState(unit, true, false, true);
					sprite = ImageIds.READY;
					speedX = 1200;
					groundMotion = true;
					//１アクション後の場合は、１アクション後にする
					if ((inputDirection == 1 && BattleScene.state3[unitIndex] == 33)
							|| (inputDirection == 3 && BattleScene.state3[unitIndex] == 39)) {
						action = 400;
						decisionMode = 1;
						firstEffect = 3;
						BattleScene.clearCounters();
					}
					return;
				// 502–510 walk at speedX 1800 and count frames. With nothing redirecting, 509
				// moves to 510, which sets 502, so 503–510 loop.
				case 502:
				case 503:
				case 504:
				case 505:
				case 506:
				case 507:
				case 508:
				case 509:
					// frameCount is 1 on 502 and gains 1 per walk frame, so the 30th walk frame
					// after 501 goes to 400.
					frameCount++;
					setUnitState(unit, true, false, true);

					switch (action) {
						case 502:
							sprite = ImageIds.READY;
							break;
						case 503:
							sprite = ImageIds.UPPER;
							break;

						case 504:
							sprite = ImageIds.HEADBUTT;
							break;

						case 505:
						case 506:
							sprite = ImageIds.SOMERSAULT;
							break;
						case 507:
							sprite = ImageIds.UPPER;
							break;

						case 508:
							sprite = ImageIds.TORNADO;
							break;
						case 509:
							sprite = ImageIds.FLASH_KICK;
							break;
					}
					// speedX 1800 and groundMotion are set on every walk frame before the checks,
					// which may still change both.
					speedX = 1800;
					groundMotion = true;
					if (showCursor) {
						BattleScene.cursorHeight = 109;
					}

					// In bossMode only the rush check runs: on the ground, with no barrier and
					// targetDistance under 80, the walk turns into 2101, and the state3 and input
					// checks below are skipped.
					if (bossMode) {
						if (!airborne && !barrier){
							if (GameState.targetDistance[unitIndex] < 80) {
								action = 2100;
							}
						}
					}else if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42){
						// state3 40 or 42 stops the walk and starts the 701 frames.
						voiceId = 9;
						action = 700;
						speedX = 0;
						speedY = 0;
						fixedMotion = true;
						BattleScene.clearCounters();

					}else if (facingRight) {
						// Facing right, these run in order: state3 34 leads to 801, then 30
						// counted frames lead to 400, then any input other than 1 stops at 0.
						if (BattleScene.state3[unitIndex] == 34){
							action = 800;
							invincibleFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							action = 400;
						}else if (inputDirection != 1 ) {
							action = 0;
						}
					} else {
						if (BattleScene.state3[unitIndex] == 25){
							action = 800;
							invincibleFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							action = 400;
						} else if (inputDirection != 3) {
							action = 0;
						}
					}
					//追撃が許されていた場合
					if (followUpAllowed) {
						// This check runs last, so targetState 20 or 21 overrides every choice
						// above, bossMode's rush included.
						if (targetState == 21 || targetState == 20){
							action = 800;
						}
					}
					return;

				// 510 repeats the walk checks without the bossMode rush.
				case 510:
					frameCount++;
					setUnitState(unit, true, false, true);
					sprite = ImageIds.FLASH_KICK;
					speedX = 1800;
					groundMotion = true;
					if (showCursor) {
						BattleScene.cursorHeight = 109;
					}
					// The default is 502, so 503 runs next and the walk loops over 503–510.
					action = 502;
					if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42){
						voiceId = 9;
						action = 700;
						speedX = 0;
						speedY = 0;
						fixedMotion = true;
						BattleScene.clearCounters();
					}else if (facingRight) {
						if (BattleScene.state3[unitIndex] == 34){
							action = 800;
							invincibleFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							action = 400;
						}else if (inputDirection != 1 ) {
							action = 0;
						}
					} else {
						if (BattleScene.state3[unitIndex] == 25){
							action = 800;
							invincibleFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							action = 400;
						} else if (inputDirection != 3) {
							action = 0;
						}
					}
					//追撃が許されていた場合
					if (followUpAllowed) {
						if (targetState == 21 || targetState == 20){
							action = 800;
						}
					}
					return;

				// 601–614 are the drop. In the air 601 sets 600, so it repeats; on landing it hits
				// with attackId 9 and shakes the screen, and 602–614 recover to 0.
				case 601:
					// speedY 9000 is set on every 601 frame, in the air and on landing.
					speedY = 9000;
					if (airborne) {
							sprite = ImageIds.FALL;
							action = 600;
					} else {
						invincibleFlag = 1;
						attackId = 9;
						sprite = ImageIds.STAND;
						if (unit != null) {
							GameState.shakeScreen(6, 5);
						}
					}
					return;
				case 602:
					invincibleFlag = 1;
					attackId = 9;
					sprite=ImageIds.STAND;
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
					sprite = ImageIds.STAND;
					return;
				case 614:
					sprite = ImageIds.STAND;
					action = 0;
					return;

				// 701–713 are updateState's slide. 701 counts it and adds a pending 10, 703–710
				// hit with attackId 15, and 713 ends at 0 with armour.
				case 701:
					if (unit != null) {
						GameSave.incPlaySlidingCount();
					}

					// The third argument is true here; applyEvent's 701 passes false.
					ActionExecutor.addPendingHp(unitIndex, 10, true);

					sprite=ImageIds.SLIDE_1;
					invincibleFlag = 1;
					groundMotion = true;
					speedX=2000;
					return;
				case 702:
					sprite=ImageIds.SLIDE_2;
					invincibleFlag = 1;
					speedX=2500;
					groundMotion = true;
					return;
				case 703:
					sprite=ImageIds.DARK_CHASE;
					invincibleFlag = 1;
					speedX=3000;
					attackId = 15;
					groundMotion = true;
					return;
				case 704:
				case 705:
				case 706:
				case 707:
				case 708:
				case 709:
				case 710:
					sprite=ImageIds.DARK_CHASE;
					speedX=2500;
					attackId = 15;
					groundMotion = true;
					return;
				case 711:
				case 712:
					sprite=ImageIds.STAND;
					groundMotion = true;
					return;
				case 713:
					sprite=ImageIds.STAND;
					armorFlag = 1;
					groundMotion = true;
					action = 0;
					return;
				// 801–811 are the stake move, adding a pending 30. 805–807 hit with attackId 12
				// while speed eases from 3200 to 2000.
				case 801:
					ActionExecutor.addPendingHp(unitIndex, 30, true);

					sprite = ImageIds.STAKE_1;
					invincibleFlag = 1;
					speedX=1500;
					speedY=0;
					groundMotion = true;
					return;
				case 802:
					sprite = ImageIds.STAKE_1;
					invincibleFlag = 1;
					speedY=0;
					return;
				case 803:
					sprite=ImageIds.STAKE_2;
					invincibleFlag = 1;
					speedX=4000;
					speedY=-2400;
					return;
				case 804:
					sprite=ImageIds.STAKE_3;
					speedX=3200;
					speedY=-2000;
					invincibleFlag = 1;
					return;
				case 805:
					sprite=ImageIds.STAKE_4;
					speedX=2400;
					speedY=-1600;
					invincibleFlag = 1;
					attackId = 12;
					return;
				case 806:
					sprite=ImageIds.STAKE_5;
					speedX=2000;
					speedY=-1200;
					invincibleFlag = 1;
					attackId = 12;
					return;
				case 807:
					sprite=ImageIds.STAKE_6;
					invincibleFlag = 1;
					attackId = 12;
					return;
				// 808 repeats through 807 while airborne and on landing decides the next code.
				case 808:
					// waitTime is set on every 808 frame, in the air and on the ground.
					waitTime = 100;
					if (airborne) {
						sprite = ImageIds.STAKE_6;
						attackId = 12;
						action = 807;
					} else {
						sprite=ImageIds.STAKE_7;
						// Once grounded, holdCounter above 0 chains into 2100 before any input is
						// looked at.
						if (holdCounter > 0) {
							action = 2100;
						} else {
							if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)){
								//追撃が許されていた場合
								if (followUpAllowed && (targetState == 21 || targetState == 20)) {
									action = 800;
								} else {
								//１アクション後の場合は、１アクション後にする
									action = 400;
								}
							}
						}
					}
					return;
				case 809:
				case 810:
					sprite=ImageIds.STAKE_7;
					return;
				case 811:
					sprite=ImageIds.STAKE_7;
					action = 0;
					return;

				// 2101–2145 are a ground combo run in mode 0, adding a pending 40. attackId 2, 1,
				// 2 and 3 mark its hit frames, and 2119, 2129 and 2138 raise chargeStarted, so an
				// enemy event or input 4 can break into the 2001 sequence there.
				case 2101:
					ActionExecutor.addPendingHp(unitIndex, 40, true);

					sprite=ImageIds.CHARGE_1;
					speedX=0;
					knockFlag = 1;
					groundMotion = true;
					return;
				case 2102:
				case 2103:
				case 2104:
					sprite=ImageIds.CHARGE_1;
					knockFlag = 1;
					groundMotion = true;
					return;
				case 2105:
					sprite=ImageIds.SLIDE_1;
					speedX=3500;
					groundMotion = true;
					return;
				case 2106:
					sprite=ImageIds.SLIDE_2;
					speedX=3500;
					groundMotion = true;
					return;
				case 2107:
					sprite=ImageIds.SLIDE_3;
					speedX=2500;
					groundMotion = true;
					return;
				case 2108:
					sprite=ImageIds.CHARGE_2;
					groundMotion = true;
					return;
				case 2109:
				case 2110:
				case 2111:
					attackId = 2;
					sprite=ImageIds.CHARGE_2;
					groundMotion = true;
					return;
				// 2112 and 2113 raise cancelled, which with input 4 opens the 2001 sequence.
				case 2112:
				case 2113:
					sprite=ImageIds.SLIDE_1;
					groundMotion = true;
					cancelled = true;
					return;
				case 2114:
					sprite=ImageIds.SLIDE_1;
					speedX=2000;
					groundMotion = true;
					return;
				case 2115:
					sprite=ImageIds.SLIDE_2;
					speedX=1000;
					knockFlag = 1;
					groundMotion = true;
					return;
				case 2116:
				case 2117:
				case 2118:
					sprite=ImageIds.FLY_9;
					attackId = 1;
					groundMotion = true;
					return;
				case 2119:
					sprite=ImageIds.FLY_9;
					groundMotion = true;
					// chargeStarted on 2119 lets decideAction end the combo early.
					chargeStarted = true;
					return;
				case 2120:
				case 2121:
					sprite=ImageIds.SLIDE_1;
					speedX=1500;
					groundMotion = true;
					return;

				case 2122:
				case 2123:
					sprite=ImageIds.TORNADO;
					speedX=1500;
					groundMotion = true;
					return;

				case 2124:
				case 2125:
					sprite=ImageIds.SPIN_1;
					speedX=1000;
					groundMotion = true;
					return;

				case 2126:
				case 2127:
				case 2128:
					sprite=ImageIds.SPIN_2;
					attackId = 2;
					groundMotion = true;
					return;
				case 2129:
					sprite=ImageIds.SPIN_2;
					chargeStarted = true;
					return;

				case 2130:
				case 2131:
					sprite=ImageIds.SPIN_1;
					groundMotion = true;
					return;

				case 2132:
					sprite = ImageIds.TORNADO;
					speedX=2500;
					groundMotion = true;
					return;
				case 2133:
					sprite=ImageIds.KICK_1;
					speedX=1500;
					groundMotion = true;
					return;
				case 2134:
					sprite=ImageIds.KICK_1;
					speedX=1000;
					groundMotion = true;
					return;

				case 2135:
				case 2136:
				case 2137:
					sprite=ImageIds.KICK_2;
					attackId = 3;
					groundMotion = true;
					return;

				case 2138:
					sprite=ImageIds.KICK_2;
					chargeStarted = true;
					return;
				case 2139:
				case 2140:
				case 2141:
					sprite=ImageIds.KICK_2;
					return;

				case 2142:
				case 2143:
				case 2144:
					sprite=ImageIds.KICK_1;
					return;

				case 2145:
					sprite=ImageIds.READY;
					action = 0;
					return;
				// 2201 adds a pending 40 and falls through into 2202's run at speedX 2800 with
				// armour.
				case 2201:
					ActionExecutor.addPendingHp(unitIndex, 40, true);
					groundMotion = true;
				case 2202:
					sprite=ImageIds.SLIDE_1;
					speedX=2800;
					groundMotion = true;
					armorFlag = 1;
					knockFlag = 1;
					return;
				case 2203:
					sprite=ImageIds.SLIDE_1;
					speedX=2200;
					armorFlag = 1;
					groundMotion = true;
					return;
				case 2204:
					sprite=ImageIds.SLIDE_2;
					speedX=1200;
					armorFlag = 1;
					groundMotion = true;
					return;
				case 2205:
				case 2206:
				case 2207:
					sprite=ImageIds.FLY_9;
					armorFlag = 1;
					attackId = 1;
					groundMotion = true;
					return;
				case 2208:
					sprite=ImageIds.FLY_9;
					armorFlag = 1;
					groundMotion = true;
					return;

				// 2209–2217 raise counterReady, so input 4 with a subPhase other than 4 breaks
				// into the 2001 sequence.
				case 2209:
				case 2210:
					sprite=ImageIds.SLIDE_1;
					speedX=1500;
					armorFlag = 1;
					counterReady = true;
					return;
				case 2211:
				case 2212:
					sprite=ImageIds.TORNADO;
					speedX=1500;
					counterReady = true;
					return;
				case 2213:
				case 2214:
					sprite=ImageIds.SPIN_1;
					speedX=1000;
					counterReady = true;
					return;
				case 2215:
				case 2216:
				case 2217:
					sprite=ImageIds.SPIN_2;
					attackId = 3;
					counterReady = true;
					return;

				case 2218:
					sprite=ImageIds.SPIN_2;
					// 2218 raises chargeStarted; 2219–2222 finish the move and end at 0.
					chargeStarted = true;
					return;
				case 2219:
					sprite = ImageIds.SPIN_2;
					return;
				case 2220:
				case 2221:
					sprite = ImageIds.SPIN_1;
					return;
				case 2222:
					sprite = ImageIds.READY;
					action = 0;
					return;
				// 2301–2314 are the dive chosen on 462–463, adding a pending 40. attackId 13 and
				// then 14 mark its hits.
				case 2301:
					ActionExecutor.addPendingHp(unitIndex, 40, true);
					sprite=ImageIds.SPIN_1;
					armorFlag = 1;
					knockFlag = 1;
					fixedMotion = true;
					return;
				case 2302:
					sprite=ImageIds.SPIN_1;
					armorFlag = 1;
					knockFlag = 1;
					fixedMotion = true;
					return;
				case 2303:
				case 2304:
				case 2305:
					sprite=ImageIds.SPIN_2;
					armorFlag = 1;
					knockFlag = 1;
					attackId = 13;
					fixedMotion = true;
					return;

				case 2306:
				case 2307:
					sprite=ImageIds.SPIN_2;
					fixedMotion = true;
					return;
				case 2308:
					sprite=ImageIds.STAKE_7;
					speedX=1200;
					speedY=-1200;
					fixedMotion = true;
					return;
				case 2309:
					sprite=ImageIds.STAKE_6;
					fixedMotion = true;
					speedY=-600;
					return;
				case 2310:
					sprite=ImageIds.STAKE_5;
					fixedMotion = true;
					speedY=-300;
					return;
				case 2311:
					sprite=ImageIds.STAKE_4;
					fixedMotion = true;
					attackId = 14;
					speedY=0;
					return;
				case 2312:
					sprite=ImageIds.STAKE_3;
					fixedMotion = true;
					attackId = 14;
					speedY=0;
					return;
				case 2313:
					sprite=ImageIds.STAKE_2;
					fixedMotion = true;
					// 2313 raises chargeStarted before 2314 ends at 0 with speedY -1200.
					chargeStarted = true;
					return;
				case 2314:
					sprite=ImageIds.JUMP;
					speedY=-1200;

					action = 0;
					return;
			}
		}
	}

    /**
     * Applies the frame for the current action code to the shared fields this class declares
     * (sprite, speedX/speedY, accelY, attackId, the effect slots, voiceId and the motion and
     * defence flags). A case that assigns action picks the next code itself: 0 on the last frame
     * of most moves, 5 on several landings, the code one below its own to rewind, or the first
     * code of another sequence. unit may be null. Most scene, save and effect calls are skipped
     * then, but the shared fields are still set.
     */
    public static void applyEvent(BattleUnit unit) {
        // Codes 1000–1999 only set the guard image set; every other code goes through the switch.
        if (action >= 1000 && action <= 1999) {
            setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
        } else {

            switch (action) {
                // The decisionMode 0 and firstEffect 3 pair set here recurs wherever a move is cut
                // short: lack of gauge, the end of 306, 407 and 901.
                case 0:
                    decisionMode = 0;
                    firstEffect = 3;
                    break;

                // With a positive getEightBonus the landing ends at 0 here; otherwise 7 follows
                // and ends it, so mode 1 landings last two frames.
                case 6:
                    if (ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) > 0) {
                        action = 0;
                        sprite = ImageIds.standPose;
                    } else {
                        sprite = ImageIds.standPose;
                    }
                    break;

                // 7 ends the landing regardless of the bonus.
                case 7:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                case 151:
                    sprite = ImageIds.readyPose;
                    break;

                case 152:
                    sprite = ImageIds.readyPose;
                    turnRequested = true;
                    break;

                case 153:
                    sprite = ImageIds.readyPose;
                    break;

                // action is reset to 0 first. It is replaced with 502 only when inputDirection
                // matches the facing: 1 while facing right, or 3 while facing left. This is the
                // same pairing case 306 uses when it turns the unit.
                case 154:
                    sprite = ImageIds.readyPose;
                    action = 0;
                    if (facingRight) {
                        if (inputDirection == 1) {
                            action = 502;
                        }
                    } else {
                        if (inputDirection == 3) {
                            action = 502;
                        }
                    }
                    break;

                // The 201–212 frames are where the counter aborts in 251–259 land. All keep
                // invincibility. 204–207 carry attack 65, and 208–212 set cancelled, with 212
                // ending at action 0.
                case 201:
                    sprite = ImageIds.recoilFrame1;
                    invincibleFlag = 1;
                    break;

                case 202:
                case 203:
                    sprite = ImageIds.recoilFrame1;
                    invincibleFlag = 1;
                    break;

                // 204 adds a forward push of speedX 3500 on the first hitting frame.
                case 204:
                    sprite = ImageIds.recoilFrame2;
                    speedX = 3500;
                    attackId = 65;
                    invincibleFlag = 1;
                    break;

                case 205:
                case 206:
                case 207:
                    sprite = ImageIds.recoilFrame2;
                    attackId = 65;
                    invincibleFlag = 1;
                    break;

                case 208:
                case 209:
                case 210:
                case 211:
                    sprite = ImageIds.recoilFrame2;
                    invincibleFlag = 1;
                    cancelled = true;
                    break;

                case 212:
                    sprite = ImageIds.recoilFrame2;
                    cancelled = true;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                // 251–264 are the counter stance. With a unit, each of 251–259 checks state3: 31
                // or 38 stops the unit, faces it the matching way and jumps to 201, so the 202–212
                // frames follow.
                case 251:
                    if (unit != null) {
                        GameSave.incPlayCounterCount();
                    }
                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    if (unit != null) {
                        // Without a unit these checks are skipped, so collectActions sees the
                        // plain stance images.
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else {
                            // With no match, 251 lifts the unit with speedY -1500.
                            speedY = -1500;
                        }
                    }
                    break;

                case 252:
                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        }
                    }
                    break;

                // 253 and 254 switch to the second stance image; a state3 match still redirects to
                // 201.
                case 253:
                case 254:
                    sprite = ImageIds.counterFrame2;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        }
                    }
                    break;

                // 255 sets firstEffect 102 and falls through into 256–259, which hit with attackId
                // 109 while drifting at speedY -100; a state3 match still overrides the speed and
                // code.
                case 255:
                    firstEffect = 102;
                case 256:
                case 257:
                case 258:
                case 259:
                    sprite = ImageIds.counterFrame3;

                    attackId = 109;
                    speedY = -100;
                    invincibleFlag = 1;

                    if (unit != null) {
                        if (BattleScene.state3[unitIndex] == 31) {
                            speedX = 0;
                            speedY = 0;
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else if (BattleScene.state3[unitIndex] == 38) {
                            speedX = 0;
                            speedY = 0;
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 201;
                            BattleScene.clearCounters();
                        } else {
                            speedY = -1500;
                        }
                    }
                    break;

                // 260–263 hold the stance without a hit; 264 ends at 0 with cancelled.
                case 260:
                case 261:
                case 262:
                case 263:
                    sprite = ImageIds.counterFrame3;
                    speedY = -100;
                    invincibleFlag = 1;
                    break;

                // With a unit, 264 calls BattleScene.clearCounters even when no state3 value
                // matched.
                case 264:
                    sprite = ImageIds.counterFrame3;
                    cancelled = true;
                    invincibleFlag = 1;
                    action = 0;

                    if (unit != null) {
                        BattleScene.clearCounters();
                    }
                    break;

                // 281–294 are a second stance with the same images and attackId 109 but no state3
                // checks.
                case 281:
                    sprite = ImageIds.counterFrame1;
                    speedY = -1500;
                    invincibleFlag = 1;
                    break;

                case 282:
                    sprite = ImageIds.counterStancePose;
                    invincibleFlag = 1;
                    break;

                case 283:
                case 284:
                    sprite = ImageIds.counterFrame2;
                    invincibleFlag = 1;
                    break;

                // 285 sets firstEffect 102 and falls through into 286's hit.
                case 285:
                    firstEffect = 102;
                case 286:
                    sprite = ImageIds.counterFrame3;
                    attackId = 109;
                    speedY = -100;
                    invincibleFlag = 1;
                    break;

                case 287:
                case 288:
                case 289:
                    sprite = ImageIds.counterFrame3;
                    attackId = 109;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                // 290 passes unit to GameState.setFocus even when it is null.
                case 290:
                    GameState.setFocus(unit);

                    sprite = ImageIds.counterFrame3;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                case 291:
                case 292:
                case 293:
                    sprite = ImageIds.counterFrame3;
                    speedY = -100;

                    invincibleFlag = 1;
                    break;

                case 294:
                    sprite = ImageIds.counterFrame3;
                    cancelled = true;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                // 301–305 in mode 1 keep invincibility and firstEffect 32. 304 uses getDebuff
                // minus 3000, 500 more than updateState's 304.
                case 301:
                    voiceId = 2;
                    firstEffect = 32;
                    invincibleFlag = 1;
                    sprite = ImageIds.standPose;
                    break;

                case 302:
                    firstEffect = 32;
                    sprite = ImageIds.standPose;
                    invincibleFlag = 1;
                    break;

                case 303:
                    firstEffect = 32;
                    sprite = ImageIds.readyPose;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                case 304:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    accelY = ScoreRules.getDebuff(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) - 3000;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                case 305:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    accelY = -2000;
                    attackId = 8;
                    invincibleFlag = 1;
                    break;

                // While velocityY is below -500 the move continues and action goes back to 305. A
                // inputDirection of 1 or 3 sends it to 400 instead. A unit facing left is turned
                // for 1, and a unit facing right for 3. At -500 or above, it ends with action 0,
                // decisionMode 0 and firstEffect 3.
                case 306:
                    sprite = ImageIds.jumpPose;
                    if (velocityY < -500) {
                        firstEffect = 32;
                        invincibleFlag = 1;
                        action = 305;

                        if (inputDirection == 1) {
                            if (!facingRight) {
                                turnRequested = true;
                            }
                            action = 400;
                        }
                        if (inputDirection == 3) {
                            if (facingRight) {
                                turnRequested = true;
                            }
                            action = 400;
                        }
                        cancelled = true;
                    } else {
                        firstEffect = 3;
                        decisionMode = 0;
                        action = 0;
                    }
                    break;

                // 381–397 repeat updateState's flip with faster horizontal speeds up to 3200, and
                // 381 adds a pending 20 when a unit is given.
                case 381:
                    sprite = ImageIds.flipStartFrame1;
                    speedY = -300;
                    if (unit != null) {
                        ActionExecutor.addPendingHp(unitIndex, 20, false);
                    }
                    break;

                case 382:
                    sprite = ImageIds.flipStartFrame2;
                    speedY = -600;
                    break;

                case 383:
                    voiceId = 26;
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 800;
                    speedY = -1200;
                    armorFlag = 1;
                    break;

                case 384:
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1200;
                    speedY = -2400;
                    armorFlag = 1;
                    break;

                case 385:
                    sprite = ImageIds.flipFrame1;
                    speedX = 1600;
                    speedY = -3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 386:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2000;
                    speedY = -2400;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 387:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2400;
                    speedY = -1600;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 388:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2800;
                    speedY = -1200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 389:
                    sprite = ImageIds.flipFrame2;
                    speedX = 3200;
                    speedY = -800;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 390:
                    sprite = ImageIds.flipFrame3;
                    speedX = 3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                case 391:
                    sprite = ImageIds.flipFrame4;
                    speedX = 3200;
                    attackId = 10;
                    armorFlag = 1;
                    break;

                // In the air 392 sets 391, so 392 repeats with attackId 11. The landing shake and
                // the move on to 400 need a unit.
                case 392:
                    if (airborne) {
                        action = 391;
                        sprite = ImageIds.flipFrame5;
                        attackId = 11;
                        armorFlag = 1;
                    } else {
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(4, 3);
                            if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
                                action = 400;
                            }
                        }
                    }
                    break;

                case 393:
                    sprite = ImageIds.standPose;
                    chargeStarted = true;
                    break;

                case 394:
                case 395:
                case 396:
                    sprite = ImageIds.standPose;
                    break;

                case 397:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // The dash costs 40 gauge up front. Below 40, the dash frame still plays this
                // call, but decisionMode drops to 0 with firstEffect 3. GameSave counts the use
                // before the gauge check, so a dash refused for lack of gauge is still counted.
                case 401:
                    if (unit != null) {
                        GameSave.incPlayBlueDashCount();
                    }
                    voiceId = 22;
                    sprite = ImageIds.dashPose;
                    speedX = 1200;
                    speedY = -800;
                    fixedMotion = true;

                    if (unit != null) {
                        if (unit.gauge >= 40) {
                            deductPoints(unit, 40);
                        } else {
                            decisionMode = 0;
                            firstEffect = 3;
                        }
                    }
                    break;

                // Sparks spawn only on the ground. showCursor moves BattleScene.cursorY to 111.
                // Both need a unit.
                case 402:
                case 403:
                case 404:
                    sprite = ImageIds.dashPose;
                    speedX = 3200;
                    speedY = 0;
                    fixedMotion = true;

                    if (unit != null) {
                        if (!airborne) {
                            GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkEffect);
                            GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkEffect);
                        }

                        if (showCursor) {
                            BattleScene.cursorY = 111;
                        }
                    }
                    break;

                // Dash continuation shared by 405 and 406. The branches are checked in this order.
                // A targetState of 1, 2, 12, 20 or 21 throws the unit back into 420. With the stick
                // held the way the unit faces, it keeps dashing at speedX 8000 and drains the
                // gauge. Otherwise the state3 checks choose 380, 2002 or the slower 406.
                case 405:
                case 406:
                    setUnitState(unit, true, false, true);

                    sprite = ImageIds.dashPose;

                    if (unit != null) {
                        if (showCursor) {
                            BattleScene.cursorY = 111;
                        }

                        // These five targetState values win over the stick. Even with the stick held,
                        // the unit gets speedX -1200, speedY -3200 and action 420. It also gets
                        // the decisionMode 0 and firstEffect 3 pair that case 0 uses.
                        if (targetState == 1 || targetState == 2 || targetState == 21 || targetState == 20 || targetState == 12) {
                            voiceId = 35;
                            speedX = -1200;
                            speedY = -3200;
                            action = 420;
                            attackId = 108;
                            decisionMode = 0;
                            firstEffect = 3;
                        } else {
                            if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
                                speedX = 8000;
                                attackId = 108;

                                // The gauge is charged only while it is above 0: 1 per call, plus
                                // 5 more on a targetState of 10 or 11. At 0 the dash still moves this
                                // call, but decisionMode drops to 0 with firstEffect 3.
                                if (unit.gauge > 0) {
                                    deductPoints(unit, 1);

                                    // A targetState of 10 or 11 costs the extra 5 and redirects to
                                    // 430. This assignment must stay before the action == 406 test
                                    // below. That test then sees 430 and takes the effect branch
                                    // instead of rewinding to 404, even when the case was entered
                                    // as 406.
                                    if (targetState == 10 || targetState == 11) {
                                        deductPoints(unit, 5);
                                        action = 430;
                                    }

                                    if (unit.gauge < 0) {
                                        unit.gauge = 0;
                                    }
                                } else {
                                    decisionMode = 0;
                                    firstEffect = 3;
                                }

                                if (action == 406) {
                                    action = 404;
                                } else {
                                    firstEffect = 32;
                                    secondEffect = 4;
                                }

                                if (!airborne) {
                                    GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkEffect);
                                    GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkEffect);
                                }
                            } else {
                                if ((facingRight && BattleScene.state3[unitIndex] == 34) || (!facingRight && BattleScene.state3[unitIndex] == 25)) {
                                    action = 380;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else if ((facingRight && BattleScene.state3[unitIndex] == 40) || (!facingRight && BattleScene.state3[unitIndex] == 42)) {
                                    action = 2002;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else {
                                    speedX = 2000;
                                    action = 406;
                                }
                            }
                        }
                    }
                    break;

                // Ends the mode (decisionMode 0, firstEffect 3) while still moving at speedX 1600.
                // An airborne unit also gets speedY -2500.
                case 407:
                    sprite = ImageIds.dashPose;
                    speedX = 1600;
                    groundMotion = true;
                    decisionMode = 0;
                    firstEffect = 3;

                    if (airborne) {
                        speedY = -2500;
                    }
                    break;

                // With no unit, 408 sets nothing. In the air it repeats through 407; on the ground
                // it stops at 0 when the start-of-frame speed is within 100, otherwise it repeats
                // while sliding.
                case 408:
                    if (unit != null) {
                        if (airborne == true) {
                            sprite = ImageIds.fallPose;
                            action = 407;
                        } else {
                            if (velocityX <= 100 && velocityX >= -100) {
                                sprite = ImageIds.brakePose;
                                action = 0;
                            } else {
                                sprite = ImageIds.standPose;
                                action = 407;
                                groundMotion = true;
                            }
                        }
                    }
                    break;

                // Landing after the bounce goes to 2002, so 2003 runs next and the wait in
                // 2004–2043 begins. In the air 421 repeats through 420.
                case 421:
                    sprite = ImageIds.fallPose;
                    if (unit != null) {
                        if (airborne == false) {
                            action = 2002;
                        } else {
                            action = 420;
                        }
                    }
                    break;

                // Same structure as 405/406 with different numbers. The bounce-back uses speedY
                // -2000 and leaves decisionMode and firstEffect untouched. The held dash moves at
                // speedX 1000. A targetState of 10 or 11 costs the extra 5 without redirecting to
                // 430.
                case 431:
                case 432:
                    setUnitState(unit, true, false, true);

                    sprite = ImageIds.dashPose;

                    if (unit != null) {
                        if (showCursor) {
                            BattleScene.cursorY = 111;
                        }

                        if (targetState == 1 || targetState == 2 || targetState == 21 || targetState == 20 || targetState == 12) {
                            speedX = -1200;
                            speedY = -2000;
                            action = 420;
                            attackId = 108;
                        } else {
                            if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
                                speedX = 1000;
                                attackId = 108;

                                if (unit.gauge > 0) {
                                    deductPoints(unit, 1);

                                    if (targetState == 10 || targetState == 11) {
                                        deductPoints(unit, 5);
                                    }

                                    if (unit.gauge < 0) {
                                        unit.gauge = 0;
                                    }
                                } else {
                                    decisionMode = 0;
                                    firstEffect = 3;
                                }

                                if (action == 432) {
                                    action = 404;
                                } else {
                                    firstEffect = 32;
                                    secondEffect = 4;
                                }

                                if (!airborne) {
                                    GameState.spawnEnemyFrom(unit, 77, ImageIds.sparkEffect);
                                    GameState.spawnEnemyFrom(unit, 78, ImageIds.sparkEffect);
                                }
                            } else {
                                if ((facingRight && BattleScene.state3[unitIndex] == 34) || (!facingRight && BattleScene.state3[unitIndex] == 25)) {
                                    action = 380;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else if ((facingRight && BattleScene.state3[unitIndex] == 40) || (!facingRight && BattleScene.state3[unitIndex] == 42)) {
                                    action = 2002;
                                    invincibleFlag = 1;
                                    BattleScene.clearCounters();
                                } else {
                                    speedX = 2000;
                                    action = 406;
                                }
                            }
                        }
                    }
                    break;

                // 601–617 are the drop of mode 1, which first lifts at speedY -3000.
                case 601:
                    firstEffect = 32;
                    speedY = -3000;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;
                    break;

                case 602:
                case 603:
                case 604:
                case 605:
                case 606:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;
                    break;

                // 607 resets frameCounter; 608 then repeats through 607 while airborne.
                case 607:
                    firstEffect = 32;
                    sprite = ImageIds.jumpPose;
                    invincibleFlag = 1;

                    frameCounter = 0;
                    break;

                case 608:
                    // Falling speed is 9000 plus getEightBonus, so a bonus of 500 falls at 9500.
                    // On landing, or on the 60th 608, it hits with attackId 107 and shakes the
                    // screen.
                    speedY = 9000 + ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]);
                    frameCounter++;

                    if (airborne == true && frameCounter < 60) {
                        firstEffect = 32;
                        sprite = ImageIds.fallPose;
                        attackId = 110;
                        action = 607;
                        invincibleFlag = 1;
                    } else {
                        attackId = 107;
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 10);
                        }
                    }
                    break;

                case 609:
                    invincibleFlag = 1;
                    attackId = 107;
                    sprite = ImageIds.standPose;
                    break;

                // No break: after the bonus check, these codes fall into the 614–616 body and also
                // set cancelled. With a positive bonus, action becomes 0 on the first of them.
                case 610:
                case 611:
                case 612:
                case 613:
                    if (ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) > 0) {
                        action = 0;
                        sprite = ImageIds.standPose;
                    } else {
                        sprite = ImageIds.standPose;
                    }
                case 614:
                case 615:
                case 616:
                    sprite = ImageIds.standPose;
                    cancelled = true;
                    break;

                case 617:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 701–712 are the slide of mode 1. 701 takes 40 gauge, or ends the mode when the
                // gauge is lower; 703, 705, 707 and 709 hit with attackId 111.
                case 701:
                    if (unit != null) {
                        GameSave.incPlayBlueSlidingCount();
                    }
                    ActionExecutor.addPendingHp(unitIndex, 10, false);
                    firstEffect = 32;
                    sprite = ImageIds.slideFrame1;
                    invincibleFlag = 1;
                    groundMotion = true;
                    speedX = 2500;

                    if (unit != null) {
                        if (unit.gauge >= 40) {
                            deductPoints(unit, 40);
                        } else {
                            decisionMode = 0;
                            firstEffect = 3;
                        }
                    }
                    break;

                case 702:
                    firstEffect = 32;
                    sprite = ImageIds.slideFrame2;
                    invincibleFlag = 1;
                    speedX = 3000;
                    groundMotion = true;
                    break;

                case 703:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    invincibleFlag = 1;
                    speedX = 3500;
                    attackId = 111;
                    groundMotion = true;
                    break;

                // The even codes 704–710 carry armour without a hit; the odd codes 705–709 below
                // add attackId 111.
                case 704:
                case 706:
                case 708:
                case 710:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    speedX = 3500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 705:
                case 707:
                case 709:
                    firstEffect = 32;
                    sprite = ImageIds.slideLoopPose;
                    speedX = 3500;
                    attackId = 111;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 711:
                    sprite = ImageIds.slideLoopPose;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                // 712 raises chargeStarted and goes to 5, so the landing frames from 6 follow.
                case 712:
                    sprite = ImageIds.crouchPose;
                    chargeStarted = true;
                    groundMotion = true;
                    action = 5;
                    break;

                // 802–821 are the stake of mode 1: a forward run at speedX 4000, hits with
                // attackId 5 on 808–810, chargeStarted on 816 and the end at 0 on 821.
                case 802:
                    firstEffect = 14;
                    sprite = ImageIds.riseFrame1;
                    cancelLevel = 1;
                    groundMotion = true;
                    break;

                case 803:
                    firstEffect = 26;
                    sprite = ImageIds.riseFrame1;
                    groundMotion = true;
                    break;

                case 804:
                    sprite = ImageIds.riseFrame1;
                    groundMotion = true;
                    break;

                case 805:
                case 806:
                case 807:
                    sprite = ImageIds.stepFrame2;
                    speedX = 4000;
                    groundMotion = true;
                    break;

                case 808:
                case 809:
                case 810:
                    sprite = ImageIds.riseFrame2;
                    attackId = 5;
                    groundMotion = true;
                    break;

                case 811:
                case 812:
                case 813:
                case 814:
                case 815:
                    sprite = ImageIds.riseFrame2;
                    groundMotion = true;
                    break;

                case 816:
                    sprite = ImageIds.riseFrame2;
                    chargeStarted = true;
                    break;

                case 817:
                case 818:
                    sprite = ImageIds.riseFrame2;
                    break;

                case 819:
                case 820:
                    sprite = ImageIds.standPose;
                    break;

                case 821:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                case 901:
                    firstEffect = 3;
                    sprite = ImageIds.jumpPose;
                    decisionMode = 0;
                    action = 0;
                    break;

                // 2001–2043 are the wait entered from decideAction's 2000 or 2002. Motion is
                // frozen with fixedMotion and zero speed, and the image follows airborne; 2001 and
                // 2002 differ only in firstEffect.
                case 2001:
                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    firstEffect = 14;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2002:
                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    firstEffect = 26;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                // 2003 is the first frame for a unit that was already in mode 1. With a unit it
                // calls BattleScene.markPressed and spawns sprite 36.
                case 2003:
                    firstEffect = 76;

                    if (airborne == true) {
                        sprite = ImageIds.downAirFrame1;
                    } else {
                        sprite = ImageIds.downGroundFrame1;
                    }

                    if (unit != null) {
                        BattleScene.markPressed(unitIndex);
                        // The effect sits 200 left of unit.posX, at y minus half the height minus
                        // 200. Example: x 5000, y 8000, height 1000 gives (4800, 7300).
                        GameState.spawnSprite(36, unit.posX - 200, unit.posY - unit.height / 2 - 200, unit);
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                // From 2004 on, each frame raises actionReady once BattleScene.timer for the slot
                // reaches 0, so decideAction chooses the next move on that frame.
                case 2004:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame2;
                    } else {
                        sprite = ImageIds.downGroundFrame2;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2005:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2006:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2007:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2008:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame3;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2009:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame3;
                    } else {
                        sprite = ImageIds.downGroundFrame4;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2010:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame4;
                    } else {
                        sprite = ImageIds.downGroundFrame5;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                case 2011:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame5;
                    } else {
                        sprite = ImageIds.downGroundFrame5;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    invincibleFlag = 1;
                    break;

                // 2012–2042 keep the last images; invincibility is set only outside trial play.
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
                    if (airborne) {
                        sprite = ImageIds.downAirFrame6;
                    } else {
                        sprite = ImageIds.downGroundFrame6;
                    }

                    if (BattleScene.timer[unitIndex] == 0) {
                        actionReady = true;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;

                    if (!GameSave.isTrialActive()) {
                        invincibleFlag = 1;
                    }
                    break;

                // While the timer runs, 2043 sets 2042, so 2043 repeats until the timer reaches 0
                // and actionReady is raised.
                case 2043:
                    if (airborne) {
                        sprite = ImageIds.downAirFrame6;
                    } else {
                        sprite = ImageIds.downGroundFrame6;
                    }

                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    action = 0;

                    if (BattleScene.timer[unitIndex] > 0) {
                        action = 2042;
                    } else {
                        actionReady = true;
                    }
                    break;

                // 2101–2131 are skill 3's move (start code 2100). In the air 2101 jumps to 2151,
                // so the 2152–2167 frames run; on the ground it runs at speedX 2400 with armour.
                case 2101:
                    if (airborne) {
                        sprite = ImageIds.burstFrame1;
                        action = 2151;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.runFrame1;
                        speedX = 2400;
                    }

                    armorFlag = 1;
                    break;

                case 2102:
                case 2103:
                    sprite = ImageIds.runFrame1;
                    armorFlag = 1;
                    break;

                case 2104:
                case 2105:
                case 2106:
                    sprite = ImageIds.runFrame2;
                    attackId = 112;
                    armorFlag = 1;
                    break;

                case 2107:
                    sprite = ImageIds.runFrame2;
                    speedX = 1200;
                    armorFlag = 1;
                    break;

                case 2108:
                    sprite = ImageIds.burstFrame1;
                    armorFlag = 1;
                    break;

                case 2109:
                    sprite = ImageIds.burstFrame2;
                    armorFlag = 1;
                    break;

                case 2110:
                    sprite = ImageIds.burstFrame3;
                    armorFlag = 1;
                    break;

                // 2111 sets two effects and shakes the screen; effect pairs then recur on
                // alternating burst images through 2128.
                case 2111:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame4;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }

                    armorFlag = 1;
                    break;

                case 2112:
                case 2113:
                case 2114:
                case 2115:
                case 2116:
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2117:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2118:
                case 2119:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame6;
                    break;

                case 2120:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2121:
                case 2122:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame7;
                    break;

                case 2123:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2124:
                case 2125:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame6;
                    break;

                case 2126:
                    sprite = ImageIds.burstFrame5;
                    break;

                case 2127:
                case 2128:
                    firstEffect = 5;
                    secondEffect = 5;
                    sprite = ImageIds.burstFrame7;
                    break;

                case 2129:
                    sprite = ImageIds.burstFrame7;
                    break;

                // 2130 queues 2116, so 2117 runs next and the burst frames repeat once queueAction
                // accepts.
                case 2130:
                    if (unit != null) {
                        queueAction(unit, 2100, 2116);
                    }

                    sprite = ImageIds.burstFrame7;
                    break;

                case 2131:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 2152–2167 are the air branch of 2101, rising at speedY -1200 with armour.
                case 2152:
                    sprite = ImageIds.burstFrame1;
                    speedY = -1200;
                    armorFlag = 1;
                    break;

                case 2153:
                case 2154:
                case 2155:
                case 2156:
                    sprite = ImageIds.burstFrame1;
                    armorFlag = 1;
                    break;

                case 2157:
                    sprite = ImageIds.burstFrame2;
                    armorFlag = 1;
                    break;

                // Landing during 2158–2163 drops to 2122, so the ground frames from 2123 finish
                // the move.
                case 2158:
                case 2159:
                case 2160:
                case 2161:
                case 2162:
                case 2163:
                    if (airborne) {
                        firstEffect = 5;
                        secondEffect = 5;
                        thirdEffect = 5;
                        sprite = ImageIds.burstFrame3;
                    } else {
                        action = 2122;
                    }

                    break;

                case 2165:
                    cancelled = true;
                    sprite = ImageIds.burstFrame3;
                    break;

                // 2166 queues a repeat: 2155 in the air, 2116 on the ground.
                case 2166:
                    sprite = ImageIds.burstFrame3;

                    if (unit != null) {
                        if (airborne) {
                            queueAction(unit, 2100, 2155);
                        } else {
                            queueAction(unit, 2100, 2116);
                        }
                    }

                    break;

                case 2167:
                    sprite = ImageIds.burstFrame3;
                    action = 0;
                    break;

                // 2201–2257 are skill 2's move (start code 2200). In the air 2201 goes to 2250, so
                // the 2251 drop runs; on the ground it lunges, hitting with attackId 61 and then
                // 62.
                case 2201:
                    cancelLevel = 1;
                    armorFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        action = 2250;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.lungeFrame1;
                        groundMotion = true;
                    }
                    break;

                case 2202:
                    voiceId = 26;
                    sprite = ImageIds.lungeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    break;

                case 2203:
                case 2204:
                case 2205:
                case 2206:
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 2207:
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2500;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                // 2208 sets voiceId 18 and firstEffect 6 at speedX 3000; 2209–2210 hit with
                // attackId 61.
                case 2208:
                    voiceId = 18;
                    sprite = ImageIds.chargeFrame2;
                    firstEffect = 6;
                    speedX = 3000;
                    groundMotion = true;
                    armorFlag = 1;
                    break;

                case 2209:
                    sprite = ImageIds.chargeFrame2;
                    speedX = 2500;
                    groundMotion = true;
                    attackId = 61;
                    armorFlag = 1;
                    break;

                case 2210:
                    sprite = ImageIds.chargeFrame2;
                    speedX = 1500;
                    groundMotion = true;
                    attackId = 61;
                    break;

                case 2211:
                case 2212:
                case 2213:
                    speedX = 0;
                    sprite = ImageIds.chargeFrame3;
                    groundMotion = true;
                    break;

                case 2214:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 3000;
                    break;

                case 2215:
                case 2216:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 2217:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 2218:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                // 2219–2226 raise cancelled, so input 4 can break into the 2001 sequence; 2222
                // also raises chargeStarted.
                case 2219:
                    voiceId = 23;
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    cancelled = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }
                    break;

                case 2220:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 2221:
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 2222:
                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;
                    chargeStarted = true;
                    break;

                case 2223:
                case 2224:
                case 2225:
                case 2226:
                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;
                    break;

                case 2227:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // The drop repeats at speedY 9000 while airborne and hits with attackId 9 on
                // landing. 2257 returns to 2201, so the ground lunge resumes at 2202.
                case 2251:
                    speedY = 9000;

                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 2250;
                    } else {
                        invincibleFlag = 1;
                        attackId = 9;
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 5);
                        }
                    }
                    break;

                case 2252:
                    invincibleFlag = 1;
                    attackId = 9;
                    sprite = ImageIds.standPose;
                    break;

                case 2253:
                case 2254:
                case 2255:
                case 2256:
                    sprite = ImageIds.standPose;
                    break;

                case 2257:
                    sprite = ImageIds.standPose;
                    action = 2201;
                    break;

                // 2301–2382 are skill 14's move (start code 2300): a ground uppercut hitting with
                // 101 and 63, or from the air the 2352–2382 frames hitting with 102.
                case 2301:
                    sprite = ImageIds.uppercutFrame1;
                    cancelLevel = 1;

                    if (airborne) {
                        action = 2351;
                        speedX = 500;
                        speedY = 0;
                    } else {
                        speedX = 1500;
                        speedY = 0;
                        groundMotion = true;
                    }

                    break;

                case 2302:
                    sprite = ImageIds.uppercutFrame1;
                    speedX = 1500;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2303:
                case 2304:
                    sprite = ImageIds.uppercutFrame1;
                    speedX = 2000;
                    speedY = 0;

                    groundMotion = true;
                    break;

                case 2305:
                case 2306:
                    sprite = ImageIds.uppercutFrame2;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2307:
                    voiceId = 25;
                    sprite = ImageIds.uppercutFrame3;
                    firstEffect = 8;
                    speedY = 0;
                    groundMotion = true;
                    break;

                case 2308:
                    sprite = ImageIds.uppercutFrame3;
                    speedY = 0;
                    attackId = 101;
                    groundMotion = true;
                    break;

                case 2309:
                case 2310:
                    sprite = ImageIds.uppercutFrame4;
                    attackId = 101;
                    groundMotion = true;
                    break;

                case 2311:
                case 2312:
                    sprite = ImageIds.uppercutFrame5;
                    attackId = 101;
                    speedX = 1000;
                    groundMotion = true;
                    break;

                case 2313:
                case 2314:
                    sprite = ImageIds.uppercutFrame1;
                    groundMotion = true;
                    break;

                case 2315:
                    sprite = ImageIds.uppercutFrame2;
                    groundMotion = true;
                    break;

                case 2316:
                    voiceId = 25;
                    sprite = ImageIds.uppercutFrame2;
                    groundMotion = true;
                    break;

                case 2317:
                    sprite = ImageIds.uppercutFrame3;
                    firstEffect = 8;
                    break;

                case 2318:
                    sprite = ImageIds.uppercutFrame3;
                    attackId = 63;
                    break;

                case 2319:
                case 2320:
                    attackId = 63;
                    sprite = ImageIds.uppercutFrame4;
                    break;

                case 2321:
                case 2322:
                    sprite = ImageIds.uppercutFrame5;
                    break;

                case 2323:
                    chargeStarted = true;
                    sprite = ImageIds.standPose;
                    break;

                case 2324:
                case 2325:
                case 2326:
                case 2327:
                case 2328:
                    sprite = ImageIds.standPose;
                    break;

                case 2329:
                    sprite = ImageIds.standPose;
                    cancelled = true;
                    break;

                case 2330:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 2352–2382 are the air branch entered from 2301. speedY -2000 on 2359 and 0 from
                // 2360 hold the unit in the air.
                case 2352:
                    sprite = ImageIds.readyPose;
                    speedY = -1000;
                    break;

                case 2353:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2354:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2355:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2356:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2357:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2358:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 2359:
                    sprite = ImageIds.twistFrame1;

                    speedY = -2000;
                    break;

                case 2360:
                    sprite = ImageIds.twistFrame1;

                    speedY = 0;
                    break;

                case 2361:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;

                    break;

                case 2362:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;

                    break;

                case 2363:
                    sprite = ImageIds.twistFrame4;
                    attackId = 102;
                    speedY = 0;
                    break;

                case 2364:
                case 2365:
                case 2366:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;

                    break;

                case 2367:
                case 2368:
                case 2369:
                    sprite = ImageIds.twistFrame1;
                    speedY = 0;

                    break;

                case 2370:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;
                    break;

                case 2371:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;

                    break;

                case 2372:
                    sprite = ImageIds.twistFrame4;
                    attackId = 102;
                    speedY = 0;
                    break;

                case 2373:
                case 2374:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;

                    break;

                case 2375:
                case 2376:
                case 2377:
                    sprite = ImageIds.twistFrame4;

                    break;

                // 2378 raises chargeStarted.
                case 2378:
                    sprite = ImageIds.twistFrame4;
                    chargeStarted = true;
                    break;

                // In the air 2379 sets 2376 with accelY -60, so 2377–2379 repeat until landing.
                case 2379:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        accelY = -60;
                        action = 2376;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 2380:
                case 2381:
                    sprite = ImageIds.standPose;

                    break;

                case 2382:
                    sprite = ImageIds.standPose;
                    action = 0;

                    break;

                // 2401–2425 are the second range of skill 1, reached from 2516, with one hit using
                // attackId 64 on 2409.
                case 2401:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2402:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2403:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2404:
                    sprite = ImageIds.twistFrame1;

                    break;

                case 2405:
                    sprite = ImageIds.twistFrame1;

                    speedY = -1000;
                    break;

                case 2406:
                    sprite = ImageIds.twistFrame1;

                    speedY = 0;
                    break;

                case 2407:
                    voiceId = 25;
                    sprite = ImageIds.twistFrame2;
                    speedY = 0;
                    break;

                case 2408:
                    sprite = ImageIds.twistFrame3;
                    firstEffect = 9;
                    speedY = 0;
                    break;

                case 2409:
                    sprite = ImageIds.twistFrame4;
                    attackId = 64;
                    speedY = 0;
                    break;

                case 2410:
                case 2411:
                case 2412:
                case 2413:
                case 2414:
                case 2415:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;
                    break;

                case 2416:
                    sprite = ImageIds.twistFrame4;
                    speedY = 0;
                    chargeStarted = true;
                    break;

                // accelY is getEightBonus minus 120, so -120 with no bonus. 2417 repeats through
                // 2416 while airborne.
                case 2417:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        accelY = ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) - 120;
                        action = 2416;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                // A positive bonus ends the move at 0; there is no break, so 2420's image is set
                // as well.
                case 2418:
                case 2419:
                    if (ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) > 0) {
                        action = 0;
                    }

                case 2420:
                case 2421:
                case 2422:
                    sprite = ImageIds.standPose;

                    break;

                // 2425 goes to 5, so the landing frames follow.
                case 2425:
                    sprite = ImageIds.standPose;
                    action = 5;
                    break;

                // 2501–2516 are skill 1's start (code 2500): a slow step, a hit with 66, then a
                // rising hit with 67 at speedY -3000.
                case 2501:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedX = 800;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2502:
                case 2503:
                case 2504:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2505:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 2506:
                    sprite = ImageIds.strikeFrame3;
                    speedX = 600;
                    speedY = 0;
                    attackId = 66;
                    invincibleFlag = 1;
                    break;

                case 2507:
                    voiceId = 24;
                    sprite = ImageIds.strikeFrame4;
                    firstEffect = 27;
                    speedX = 1200;
                    speedY = -3000;
                    attackId = 67;
                    invincibleFlag = 1;
                    break;

                case 2508:
                case 2509:
                case 2510:
                case 2511:
                case 2512:
                case 2513:
                    sprite = ImageIds.strikeFrame4;
                    firstEffect = 27;
                    speedY = -3000;
                    attackId = 67;
                    invincibleFlag = 1;
                    break;

                case 2514:
                    sprite = ImageIds.readyPose;
                    speedY = -2000;
                    break;

                case 2515:
                    sprite = ImageIds.twistFrame1;
                    break;

                // 2400 is column 3 of skill 1, so the 2401 frames run next and collectSkillActions
                // scans them with this skill.
                case 2516:
                    sprite = ImageIds.twistFrame1;
                    action = 2400;
                    break;

                // 2601–2630 are skill 7's move (start code 2600), with effect triples 29, 5 and
                // 30. 2629 queues 2601, so 2602 repeats the swing.
                case 2601:
                    sprite = ImageIds.burstFrame1;
                    if (airborne == true) {
                        speedY = -1500;
                    }

                    break;

                case 2602:
                case 2603:
                case 2604:
                    sprite = ImageIds.burstFrame1;

                    break;

                case 2605:
                    sprite = ImageIds.burstFrame2;
                    speedX = 1200;
                    break;

                case 2606:
                    sprite = ImageIds.burstFrame3;
                    break;

                case 2607:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2608:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2609:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2610:
                    sprite = ImageIds.swingFrame2;
                    break;

                case 2611:
                case 2612:
                case 2613:
                    sprite = ImageIds.swingFrame1;
                    break;

                case 2614:
                    sprite = ImageIds.swingFrame2;
                    speedX = 1200;
                    break;

                case 2615:
                    sprite = ImageIds.uppercutFrame2;
                    break;

                case 2616:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2617:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2618:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2619:
                case 2620:
                    sprite = ImageIds.swingFrame3;
                    break;

                case 2621:
                case 2622:
                case 2623:
                    sprite = ImageIds.burstFrame1;

                    break;

                case 2624:
                    sprite = ImageIds.burstFrame2;
                    speedX = 1200;
                    break;

                case 2625:
                    sprite = ImageIds.burstFrame3;
                    break;

                case 2626:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2627:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2628:
                    firstEffect = 29;
                    secondEffect = 5;
                    thirdEffect = 30;
                    sprite = ImageIds.burstFrame4;
                    break;

                case 2629:
                    sprite = ImageIds.burstFrame4;

                    if (unit != null) {
                        queueAction(unit, 2600, 2601);
                    }

                    break;

                case 2630:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 2701–2729 are skill 5's move (start code 2700). From the air 2701 jumps to 5100,
                // the column 3 range; on the ground it is invincible with cancelLevel 3.
                case 2701:
                    sprite = ImageIds.readyPose;

                    if (airborne) {
                        speedX = 1600;
                        speedY = 0;
                        action = 5100;
                    } else {
                        speedX = 1600;
                        speedY = 0;
                        fixedMotion = true;
                        invincibleFlag = 1;
                        cancelLevel = 3;
                    }
                    break;

                case 2702:
                case 2703:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    break;

                // 2704 launches at speedX 2400 and speedY -3200 with attackId 69. The wheel frames
                // keep attackId 70 while speed eases to 0 at 2716.
                case 2704:
                    voiceId = 24;
                    firstEffect = 83;
                    sprite = ImageIds.runFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 69;
                    invincibleFlag = 1;
                    break;

                case 2705:
                    sprite = ImageIds.runFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    invincibleFlag = 1;
                    break;

                case 2706:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    invincibleFlag = 1;
                    break;

                case 2707:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2708:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2400;
                    speedY = -3200;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2709:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 2400;
                    speedY = -2800;
                    attackId = 70;
                    armorFlag = 1;
                    break;

                case 2710:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2400;
                    speedY = -2400;
                    attackId = 70;
                    break;

                case 2711:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2400;
                    speedY = -2000;
                    attackId = 70;
                    break;

                case 2712:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2000;
                    speedY = -1600;
                    attackId = 70;
                    break;

                case 2713:
                    voiceId = 24;
                    firstEffect = 83;
                    sprite = ImageIds.wheelFrame1;
                    speedX = 1600;
                    speedY = -1200;
                    attackId = 70;
                    break;

                case 2714:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 800;
                    speedY = -800;
                    attackId = 70;
                    break;

                case 2715:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 400;
                    speedY = -400;
                    attackId = 70;
                    break;

                case 2716:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 0;
                    speedY = 0;
                    attackId = 70;
                    break;

                case 2717:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.wheelFrame1;
                    speedX = 0;
                    speedY = 0;
                    attackId = 70;
                    break;

                case 2718:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 0;
                    speedY = 0;
                    chargeStarted = true;
                    break;

                case 2719:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 0;
                    speedY = 0;
                    break;

                case 2720:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 0;
                    speedY = 0;
                    break;

                // accelY is getEightBonus minus 120, and 2721 repeats through 2720 while airborne.
                case 2721:
                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        accelY = ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) - 120;
                        action = 2720;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                // A positive bonus ends at 0 early; 2729 goes to 5.
                case 2722:
                case 2723:
                    if (ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) > 0) {
                        action = 0;
                    }

                case 2724:
                case 2725:
                case 2726:
                    sprite = ImageIds.standPose;

                    break;

                case 2729:
                    sprite = ImageIds.standPose;
                    action = 5;
                    break;

                // 2801–2824 are skill 10's move: a whirl at speedX 3600 hitting with 71 and 72,
                // then a somersault hitting with 74.
                case 2801:
                case 2802:
                    sprite = ImageIds.burstFrame1;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    invincibleFlag = 1;
                    break;

                case 2803:
                    sprite = ImageIds.burstFrame2;
                    speedY = 0;
                    speedX = 1600;
                    fixedMotion = true;
                    invincibleFlag = 1;
                    break;

                case 2804:
                    voiceId = 26;
                    firstEffect = 32;
                    sprite = ImageIds.burstFrame3;
                    speedY = 0;
                    speedX = 2800;
                    fixedMotion = true;
                    attackId = 71;
                    invincibleFlag = 1;
                    break;

                case 2805:
                case 2806:
                case 2807:
                case 2808:
                case 2809:
                case 2810:
                    firstEffect = 32;
                    // secondEffect 33 is added only on the even codes 2806, 2808 and 2810.
                    if (action % 2 == 0) {
                        secondEffect = 33;
                    }

                    sprite = ImageIds.whirlFrame2;
                    speedX = 3600;
                    speedY = 0;
                    fixedMotion = true;
                    attackId = 72;
                    armorFlag = 1;
                    break;

                case 2811:
                    sprite = ImageIds.whirlFrame2;
                    speedX = 3600;
                    speedY = 0;
                    fixedMotion = true;
                    attackId = 72;
                    cancelLevel = 1;
                    break;

                case 2812:
                case 2813:
                    sprite = ImageIds.whirlFrame2;
                    fixedMotion = true;
                    speedX = 2800;
                    speedY = 0;
                    break;

                case 2814:
                    sprite = ImageIds.whirlFrame2;
                    fixedMotion = true;
                    speedX = 2000;
                    speedY = 0;
                    break;

                // Without a held charge the move ends here at 0; with one, the somersault
                // 2816–2824 follows.
                case 2815:
                    sprite = ImageIds.uppercutFrame1;
                    fixedMotion = true;
                    speedX = 1200;
                    speedY = 0;
                    if (holdCounter == 0) {
                        action = 0;
                    }
                    break;

                case 2816:
                case 2817:
                    sprite = ImageIds.somersaultFrame1;
                    fixedMotion = true;
                    speedX = 800;
                    speedY = 0;
                    break;

                // 2818–2820 hit with attackId 74 as the unit rises at speedY -2600.
                case 2818:
                    voiceId = 25;
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -2600;
                    attackId = 74;
                    break;

                case 2819:
                    firstEffect = 44;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 74;
                    break;

                case 2820:
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 74;
                    break;

                case 2821:
                    sprite = ImageIds.somersaultFrame4;
                    break;

                case 2822:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 2823:
                    sprite = ImageIds.somersaultFrame6;
                    chargeStarted = true;
                    break;

                // In the air 2824 repeats through 2823; landing goes to 5.
                case 2824:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 2823;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // 2901–2922 are skill 11's move. 2907, 2911, 2915 and 2919 set all eight effect
                // slots, and the airborne frames from 2907 to 2919 set speedY -100.
                case 2901:
                    invincibleFlag = 1;
                    speedX = 1500;
                    if (airborne) {
                        speedY = -2000;

                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }

                    break;

                case 2902:
                    invincibleFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                case 2903:
                    invincibleFlag = 1;
                    firstEffect = 102;
                    attackId = 114;

                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                case 2904:
                case 2905:
                case 2906:
                    if (airborne) {
                        sprite = ImageIds.powerFrame1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }
                    break;

                case 2907:
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    sprite = ImageIds.swingFrame2;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2908:
                    sprite = ImageIds.swingFrame3;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2909:
                    sprite = ImageIds.swingFrame3;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2910:
                    sprite = ImageIds.readyPose;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2911:
                    sprite = ImageIds.swingFrame4;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2912:
                    sprite = ImageIds.swingFrame5;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2913:
                case 2914:
                    sprite = ImageIds.swingFrame6;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2915:
                    sprite = ImageIds.swingFrame6;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2916:
                    sprite = ImageIds.swingFrame5;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2917:
                case 2918:
                    sprite = ImageIds.swingFrame6;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                case 2919:
                    sprite = ImageIds.swingFrame6;
                    firstEffect = 39;
                    secondEffect = 40;
                    thirdEffect = 41;
                    fourthEffect = 34;
                    fifthEffect = 36;
                    sixthEffect = 37;
                    seventhEffect = 38;
                    eighthEffect = 35;

                    if (airborne) {
                        speedY = -100;
                    }
                    break;

                // 2920 queues 2904, so 2905 repeats the swing once accepted.
                case 2920:
                    sprite = ImageIds.swingFrame6;

                    if (unit != null) {
                        queueAction(unit, 2900, 2904);
                    }
                    break;

                case 2921:
                    sprite = ImageIds.swingFrame6;
                    break;

                case 2922:
                    sprite = ImageIds.swingFrame6;
                    action = 0;
                    break;

                // 3001–3059 are skill 29's move (start code 3000), with no hitting frame in either
                // branch; in the air 3001 jumps to 3050.
                case 3001:
                    if (airborne) {
                        sprite = ImageIds.counterFrame1;
                        speedY = -1000;
                        action = 3050;
                    } else {
                        sprite = ImageIds.standPose;
                        cancelLevel = 1;
                    }

                    break;

                case 3002:
                case 3003:
                case 3004:
                case 3005:
                    sprite = ImageIds.stepFrame1;
                    break;

                case 3006:
                case 3007:
                case 3008:
                    sprite = ImageIds.stepFrame2;
                    speedX = 1800;
                    break;

                case 3009:
                    firstEffect = 42;
                    sprite = ImageIds.stepFrame3;
                    break;

                case 3010:
                case 3011:
                    sprite = ImageIds.stepFrame3;
                    break;

                // 3012 ends the ground branch at 0.
                case 3012:
                    sprite = ImageIds.strikeFrame1;
                    action = 0;
                    break;

                // 3051–3059 are the air branch entered from 3001, rising at speedY -200 and ending
                // at 0 on 3059.
                case 3051:
                case 3052:
                case 3053:
                case 3054:
                    sprite = ImageIds.counterFrame1;
                    speedY = -200;
                    break;

                case 3055:
                    sprite = ImageIds.counterFrame2;
                    speedY = -200;
                    break;

                case 3056:
                    firstEffect = 85;
                    sprite = ImageIds.counterFrame3;
                    speedY = -1000;
                    break;

                case 3057:
                    sprite = ImageIds.counterFrame3;
                    cancelled = true;
                    break;

                case 3058:
                    sprite = ImageIds.counterFrame3;
                    break;

                case 3059:
                    sprite = ImageIds.counterFrame3;
                    action = 0;
                    break;

                // 3101–3160 are skill 15's move. 3109 queues 3100, so 3101 runs again with its air
                // check, and the air branch queues 3153 on 3159.
                case 3101:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame6;
                        speedY = -1000;
                        action = 3150;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                    }

                    break;

                case 3102:
                case 3103:
                    sprite = ImageIds.swingFrame1;

                    break;

                case 3104:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame2;
                    break;

                case 3105:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.uppercutFrame2;
                    break;

                case 3106:
                case 3107:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame3;

                    break;

                case 3108:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.swingFrame3;
                    break;

                case 3109:
                    firstEffect = 43;
                    secondEffect = 43;
                    thirdEffect = 43;
                    fourthEffect = 43;
                    sprite = ImageIds.readyPose;

                    if (unit != null) {
                        queueAction(unit, 3100, 3100);
                    }
                    break;

                case 3110:
                    sprite = ImageIds.readyPose;
                    action = 0;

                    break;

                case 3151:
                    sprite = ImageIds.somersaultFrame6;
                    invincibleFlag = 1;

                    break;

                case 3152:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;

                    break;

                case 3153:
                    sprite = ImageIds.chargeFrame1;
                    speedY = -1500;
                    speedX = 3500;

                    invincibleFlag = 1;
                    break;

                case 3154:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    armorFlag = 1;
                    break;

                case 3155:
                case 3156:
                case 3157:
                case 3158:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3159:
                    sprite = ImageIds.somersaultFrame6;

                    if (unit != null) {
                        queueAction(unit, 3100, 3153);
                    }
                    break;

                case 3160:
                    sprite = ImageIds.somersaultFrame6;
                    armorFlag = 1;
                    action = 0;
                    break;

                // 3201–3222 are skill 13's move. In the air 3201 skips to 3204 and holds height;
                // hits use attackId 76 and then 77.
                case 3201:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;

                    if (airborne) {
                        action = 3204;

                        speedY = 0;
                        fixedMotion = true;
                    }

                    break;

                case 3202:
                case 3203:
                case 3204:
                    sprite = ImageIds.strikeFrame1;

                    invincibleFlag = 1;

                    break;

                case 3205:
                case 3206:
                    sprite = ImageIds.somersaultFrame1;
                    speedX = 1600;

                    invincibleFlag = 1;
                    break;

                case 3207:
                    voiceId = 25;
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -1600;
                    attackId = 76;

                    invincibleFlag = 1;
                    break;

                case 3208:
                    sprite = ImageIds.somersaultFrame2;
                    attackId = 76;

                    armorFlag = 1;
                    break;

                case 3209:
                case 3210:
                    sprite = ImageIds.somersaultFrame3;
                    firstEffect = 44;
                    attackId = 76;

                    armorFlag = 1;
                    break;

                case 3211:
                    sprite = ImageIds.somersaultFrame4;
                    speedY = 0;
                    attackId = 76;
                    armorFlag = 1;
                    break;

                case 3212:
                    sprite = ImageIds.somersaultFrame5;
                    speedY = 0;
                    armorFlag = 1;
                    break;

                case 3213:
                    sprite = ImageIds.somersaultFrame6;
                    speedY = 0;
                    armorFlag = 1;
                    break;

                // 3214 starts a second rise at speedY -2400 for the 3217–3218 hit with attackId
                // 77.
                case 3214:
                    sprite = ImageIds.somersaultFrame1;
                    speedX = 600;
                    speedY = -2400;
                    armorFlag = 1;
                    break;

                case 3215:
                    sprite = ImageIds.somersaultFrame1;
                    armorFlag = 1;
                    break;

                case 3216:
                    sprite = ImageIds.somersaultFrame2;
                    armorFlag = 1;
                    break;

                case 3217:
                    voiceId = 25;
                    firstEffect = 45;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 77;

                    armorFlag = 1;
                    break;

                case 3218:
                    firstEffect = 45;
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 77;

                    armorFlag = 1;
                    break;

                case 3219:
                    sprite = ImageIds.somersaultFrame4;
                    chargeStarted = true;
                    armorFlag = 1;
                    break;

                case 3220:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 3221:
                    sprite = ImageIds.somersaultFrame6;
                    break;

                // accelY is getEightBonus minus 100, and 3222 repeats through 3221 while airborne;
                // landing goes to 5.
                case 3222:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 3221;
                        accelY = ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) - 100;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // 3301–3337 are skill 9's move. firstEffect cycles through 46–50 on 3306–3327 with
                // no hitting frame, and 3328 raises cancelled.
                case 3301:
                    sprite = ImageIds.readyPose;
                    armorFlag = 1;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = 1600;
                    }

                    break;

                case 3302:
                case 3303:
                case 3304:
                    sprite = ImageIds.spinFrame1;
                    armorFlag = 1;

                    break;

                case 3305:
                    sprite = ImageIds.spinFrame2;
                    armorFlag = 1;

                    break;

                case 3306:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame3;
                    armorFlag = 1;
                    break;

                case 3307:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3308:
                    firstEffect = 48;
                    sprite = ImageIds.spinFrame5;
                    break;

                case 3309:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3310:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3311:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3312:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame1;
                    break;

                case 3313:
                    firstEffect = 48;
                    sprite = ImageIds.spinFrame2;
                    break;

                case 3314:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame4;
                    break;

                case 3315:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame4;
                    break;

                case 3316:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame5;
                    break;

                case 3317:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3318:
                    firstEffect = 48;

                    sprite = ImageIds.spinFrame7;
                    break;

                case 3319:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame7;
                    break;

                case 3320:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame1;
                    break;

                case 3321:
                    firstEffect = 46;

                    sprite = ImageIds.spinFrame2;
                    break;

                case 3322:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3323:
                    firstEffect = 48;

                    sprite = ImageIds.spinFrame3;
                    break;

                case 3324:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame5;
                    break;

                case 3325:
                    firstEffect = 50;

                    sprite = ImageIds.spinFrame6;
                    break;

                case 3326:
                    firstEffect = 47;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3327:
                    firstEffect = 49;

                    sprite = ImageIds.spinFrame8;
                    break;

                case 3328:
                    sprite = ImageIds.spinFrame1;
                    cancelled = true;
                    break;

                case 3329:
                case 3330:
                case 3331:
                    sprite = ImageIds.spinFrame1;

                    break;

                case 3332:
                case 3333:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 3334:
                case 3335:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 3336:
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 3337:
                    sprite = ImageIds.strikeFrame1;
                    action = 0;
                    break;

                // 3401–3488 are skill 6's move. In the air 3401 jumps to 5300, the column 3 range,
                // and 5312 returns to 3401 on landing.
                case 3401:
                    cancelLevel = 3;

                    if (airborne) {
                        sprite = ImageIds.fallPose;
                        action = 5300;
                        speedY = -500;
                    } else {
                        sprite = ImageIds.strikeFrame1;
                        speedX = 1200;
                        groundMotion = true;
                    }

                    armorFlag = 1;
                    break;

                case 3402:
                    voiceId = 26;
                    sprite = ImageIds.strikeFrame2;
                    speedX = 3200;
                    armorFlag = 1;
                    break;

                case 3403:
                    voiceId = 23;
                    sprite = ImageIds.strikeFrame2;
                    armorFlag = 1;
                    break;

                case 3404:
                    sprite = ImageIds.strikeFrame3;
                    armorFlag = 1;
                    break;

                // 3405 hits with attackId 79 while invincible, just before 3406 checks the charge.
                case 3405:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 79;

                    invincibleFlag = 1;
                    break;

                // Without a held charge 3406 jumps to 3480, so the short 3481–3488 ending follows;
                // with one, the powered frames run on, hitting with 80 and then 81.
                case 3406:
                    if (holdCounter == 0) {
                        sprite = ImageIds.strikeFrame5;
                        action = 3480;
                    } else {
                        sprite = ImageIds.powerFrame1;
                    }

                    break;

                case 3407:
                    sprite = ImageIds.powerFrame2;
                    break;

                case 3408:
                    sprite = ImageIds.powerFrame4;
                    break;

                case 3409:
                    sprite = ImageIds.powerFrame5;
                    break;

                case 3410:
                case 3411:
                    sprite = ImageIds.powerFrame6;
                    break;

                case 3412:
                    sprite = ImageIds.powerFrame7;
                    speedX = 2400;
                    break;

                case 3413:
                case 3414:
                case 3415:
                    sprite = ImageIds.powerFrame8;
                    attackId = 80;
                    break;

                case 3416:
                    sprite = ImageIds.slideFrame1;
                    break;

                case 3417:
                    sprite = ImageIds.slideFrame2;
                    break;

                case 3418:
                    sprite = ImageIds.slideFrame3;
                    speedX = 1200;
                    break;

                case 3419:
                    sprite = ImageIds.slideFrame4;
                    break;

                case 3420:
                case 3421:
                case 3422:
                    sprite = ImageIds.slideFrame5;
                    attackId = 80;
                    break;

                case 3423:
                    sprite = ImageIds.slideFrame4;
                    break;

                case 3424:
                    sprite = ImageIds.slideFrame3;
                    break;

                case 3425:
                    sprite = ImageIds.crouchPose;
                    speedX = 1200;
                    break;

                case 3426:
                case 3427:
                    sprite = ImageIds.runFrame1;
                    break;

                case 3428:
                case 3429:
                case 3430:
                    sprite = ImageIds.runFrame2;
                    attackId = 80;
                    break;

                case 3431:
                case 3432:
                    sprite = ImageIds.runFrame2;
                    break;

                case 3433:
                    sprite = ImageIds.runFrame1;
                    break;

                case 3434:
                case 3435:
                case 3436:
                case 3437:
                    sprite = ImageIds.recoilFrame1;
                    break;

                case 3438:
                    sprite = ImageIds.recoilFrame1;
                    speedX = 1200;
                    break;

                case 3439:
                    sprite = ImageIds.recoilFrame1;
                    break;

                // 3440 hits with 81; 3441–3443 add firstEffect 5, and 3443 raises chargeStarted.
                case 3440:
                    sprite = ImageIds.recoilFrame2;
                    attackId = 81;
                    break;

                case 3441:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    break;

                case 3442:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    break;

                case 3443:
                    firstEffect = 5;
                    sprite = ImageIds.recoilFrame2;
                    chargeStarted = true;
                    break;

                case 3444:
                case 3445:
                case 3446:
                case 3447:
                    sprite = ImageIds.recoilFrame2;

                    break;

                case 3448:
                    sprite = ImageIds.recoilFrame1;
                    action = 0;
                    break;

                // The 3451 drop repeats at speedY 9000 while airborne and hits with attackId 9 on
                // landing; 3457 returns to 3401.
                case 3451:
                    speedY = 9000;

                    if (airborne == true) {
                        sprite = ImageIds.fallPose;

                        action = 3450;
                    } else {
                        invincibleFlag = 1;
                        attackId = 9;

                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(6, 5);
                        }
                    }
                    break;

                case 3452:
                    invincibleFlag = 1;
                    attackId = 9;

                    sprite = ImageIds.standPose;
                    break;

                case 3453:
                case 3454:
                case 3455:
                case 3456:
                    sprite = ImageIds.standPose;

                    break;

                case 3457:
                    sprite = ImageIds.standPose;
                    action = 3401;
                    break;

                // 3481–3488 are the short ending after an uncharged 3406, and 3488 ends at 0.
                case 3481:
                case 3482:
                    sprite = ImageIds.strikeFrame5;

                    break;

                case 3484:
                case 3485:
                    sprite = ImageIds.strikeFrame2;

                    break;

                case 3486:
                case 3487:
                    sprite = ImageIds.strikeFrame1;

                    break;

                case 3488:
                    sprite = ImageIds.readyPose;
                    action = 0;

                    break;

                // 3501–3514 are skill 19's move. Airborne frames from 3504 freeze vertical speed
                // with fixedMotion, and 3512 queues 3507, so 3508 repeats the twirl.
                case 3501:
                    sprite = ImageIds.stepFrame1;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = 2400;
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3502:
                    sprite = ImageIds.runFrame1;
                    groundMotion = true;

                    invincibleFlag = 1;
                    break;

                case 3503:
                    sprite = ImageIds.twirlFrame1;
                    groundMotion = true;

                    invincibleFlag = 1;
                    break;

                case 3504:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3505:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame3;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    armorFlag = 1;
                    break;

                case 3506:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame4;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }
                    break;

                case 3507:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame1;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }
                    break;

                case 3508:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 3509:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame3;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 3510:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame4;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3511:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame1;

                    if (airborne) {
                        speedY = 0;
                        fixedMotion = true;
                    } else {
                        groundMotion = true;
                    }

                    invincibleFlag = 1;
                    break;

                case 3512:
                    firstEffect = 51;

                    sprite = ImageIds.twirlFrame2;

                    if (unit != null) {
                        queueAction(unit, 3500, 3507);
                    }

                    invincibleFlag = 1;
                    break;

                case 3513:
                    sprite = ImageIds.twirlFrame3;
                    invincibleFlag = 1;
                    break;

                case 3514:
                    sprite = ImageIds.twirlFrame4;
                    invincibleFlag = 1;
                    action = 0;
                    break;

                // 3601–3633 are skill 18's move: a slide at speedX 4000 hitting with 111, then two
                // flips hitting with 103 and 104.
                case 3601:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame1;
                    cancelLevel = 1;
                    armorFlag = 1;
                    groundMotion = true;
                    break;

                case 3602:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame2;
                    armorFlag = 1;
                    groundMotion = true;
                    break;

                case 3603:
                case 3604:
                case 3605:
                case 3606:
                case 3607:
                    firstEffect = 32;

                    sprite = ImageIds.slideLoopPose;
                    speedX = 4000;
                    attackId = 111;

                    armorFlag = 1;
                    groundMotion = true;

                    break;

                case 3608:
                case 3609:
                    firstEffect = 32;

                    sprite = ImageIds.slideLoopPose;

                    armorFlag = 1;
                    groundMotion = true;

                    break;

                case 3610:
                    firstEffect = 32;

                    sprite = ImageIds.lungeFrame1;

                    armorFlag = 1;
                    break;

                case 3611:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame1;

                    armorFlag = 1;
                    break;

                case 3612:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame2;

                    armorFlag = 1;
                    break;

                case 3613:
                    voiceId = 26;
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame3;
                    speedX = 800;
                    speedY = -600;

                    armorFlag = 1;
                    break;

                case 3614:
                    firstEffect = 32;

                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1200;
                    speedY = -1000;

                    armorFlag = 1;
                    break;

                case 3615:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame1;
                    speedX = 1600;
                    speedY = -1200;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3616:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame2;
                    speedX = 2400;
                    speedY = -1400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3617:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame3;
                    speedX = 2400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                case 3618:
                    firstEffect = 32;

                    sprite = ImageIds.flipFrame4;
                    speedX = 2400;
                    attackId = 103;

                    armorFlag = 1;
                    break;

                // In the air 3619 repeats through 3618 with attackId 103; on landing 3620 and the
                // second flip from 3621 follow.
                case 3619:
                    if (airborne) {
                        action = 3618;

                        sprite = ImageIds.flipFrame5;
                        attackId = 103;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3620:
                    sprite = ImageIds.standPose;

                    break;

                // 3621–3630 are the second flip, rising more steeply and hitting with 103.
                case 3621:
                    sprite = ImageIds.flipStartFrame1;

                    break;

                case 3622:
                    voiceId = 26;
                    sprite = ImageIds.flipStartFrame2;
                    speedX = 1200;
                    speedY = -1200;
                    break;

                case 3623:
                    sprite = ImageIds.flipStartFrame3;
                    speedX = 1600;
                    speedY = -2000;
                    break;

                case 3624:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2000;
                    speedY = -2400;
                    attackId = 103;
                    break;

                case 3625:
                    sprite = ImageIds.flipFrame1;
                    speedX = 2400;
                    speedY = -2000;
                    attackId = 103;
                    break;

                case 3626:
                    sprite = ImageIds.flipFrame2;
                    speedX = 2800;
                    speedY = -1200;
                    attackId = 103;
                    break;

                case 3627:
                    sprite = ImageIds.flipFrame2;
                    speedX = 3200;
                    speedY = -1000;
                    attackId = 103;
                    break;

                case 3628:
                    sprite = ImageIds.flipFrame3;
                    speedX = 3200;
                    attackId = 103;
                    break;

                case 3629:
                    sprite = ImageIds.flipFrame4;
                    speedX = 3200;
                    attackId = 103;
                    break;

                // Landing sets chargeStarted even when unit is null. The shake and the stick-driven
                // switch to 400 need a unit.
                case 3630:
                    if (airborne) {
                        action = 3629;

                        sprite = ImageIds.flipFrame5;
                        attackId = 104;
                    } else {
                        sprite = ImageIds.standPose;

                        if (unit != null) {
                            GameState.shakeScreen(4, 3);

                            if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
                                action = 400;
                            }
                        }

                        chargeStarted = true;
                    }
                    break;

                case 3631:
                case 3632:
                    sprite = ImageIds.standPose;
                    attackId = 104;

                    break;

                case 3633:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 3701–3764 are skill 23's move. 3717 and 3718 queue 3707, so 3708 repeats, and
                // the air branch from 3750 queues 3753 on 3763.
                case 3701:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame6;
                        speedY = -1000;
                        action = 3750;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.swingFrame1;
                        invincibleFlag = 1;
                    }

                    break;

                case 3702:
                case 3703:
                    sprite = ImageIds.swingFrame1;

                    invincibleFlag = 1;
                    break;

                case 3704:
                    firstEffect = 102;
                    sprite = ImageIds.swingFrame2;
                    invincibleFlag = 1;
                    break;

                case 3705:
                    sprite = ImageIds.uppercutFrame2;
                    invincibleFlag = 1;
                    break;

                case 3706:
                    sprite = ImageIds.swingFrame3;

                    invincibleFlag = 1;
                    break;

                case 3707:
                case 3708:
                case 3709:
                    sprite = ImageIds.burstFrame1;

                    invincibleFlag = 1;
                    break;

                case 3710:
                    sprite = ImageIds.burstFrame2;
                    invincibleFlag = 1;
                    break;

                case 3711:
                    sprite = ImageIds.burstFrame3;
                    invincibleFlag = 1;
                    break;

                case 3712:
                case 3713:
                case 3714:
                case 3715:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;
                    invincibleFlag = 1;
                    break;

                case 3716:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;
                    break;

                case 3717:
                case 3718:
                    firstEffect = 52;
                    secondEffect = 81;
                    sprite = ImageIds.whirlFrame1;

                    if (unit != null) {
                        queueAction(unit, 3700, 3707);
                    }
                    break;

                case 3719:
                    sprite = ImageIds.readyPose;
                    action = 0;
                    break;

                // 3751–3764 are the air branch entered from 3701.
                case 3751:
                    sprite = ImageIds.somersaultFrame6;
                    invincibleFlag = 1;
                    break;

                case 3752:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;
                    break;

                case 3753:
                    sprite = ImageIds.chargeFrame1;
                    invincibleFlag = 1;
                    speedY = -1500;
                    break;

                case 3754:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2000;

                    armorFlag = 1;
                    break;

                case 3755:
                case 3756:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3757:
                case 3758:
                case 3759:
                    sprite = ImageIds.chargeFrame1;
                    armorFlag = 1;
                    break;

                case 3760:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame1;
                    speedX = 2000;

                    armorFlag = 1;
                    break;

                case 3761:
                case 3762:
                    firstEffect = 30;
                    secondEffect = 30;
                    thirdEffect = 30;
                    sprite = ImageIds.chargeFrame2;
                    armorFlag = 1;
                    break;

                case 3763:
                    sprite = ImageIds.somersaultFrame6;

                    if (unit != null) {
                        queueAction(unit, 3700, 3753);
                    }
                    break;

                case 3764:
                    sprite = ImageIds.somersaultFrame6;
                    armorFlag = 1;
                    action = 0;
                    break;

                // 3801–3823 are skill 17's move, with no hitting frame. In the air 3801 jumps to
                // 3813, and 3817 sets four effects while moving at speedX -800.
                case 3801:
                    cancelLevel = 1;

                    if (airborne) {
                        sprite = ImageIds.jumpPose;

                        speedY = -1400;
                        action = 3813;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3802:
                case 3803:
                case 3804:
                    sprite = ImageIds.standPose;

                    cancelLevel = 1;

                    break;

                case 3805:
                    sprite = ImageIds.jumpPose;
                    speedX = 800;
                    speedY = -2400;
                    break;

                case 3806:
                case 3807:
                case 3808:
                    sprite = ImageIds.jumpPose;
                    break;

                case 3809:
                    sprite = ImageIds.counterFrame2;
                    break;

                case 3810:
                case 3811:
                case 3812:
                case 3813:
                case 3814:
                case 3815:
                    sprite = ImageIds.counterFrame1;
                    speedY = 0;
                    break;

                case 3816:
                    sprite = ImageIds.counterFrame2;
                    accelY = -100;
                    break;

                case 3817:
                    firstEffect = 54;
                    secondEffect = 55;
                    thirdEffect = 56;
                    fourthEffect = 57;
                    sprite = ImageIds.counterFrame3;
                    speedX = -800;
                    speedY = -2000;
                    break;

                case 3818:
                case 3819:
                case 3820:
                case 3821:
                case 3822:
                    sprite = ImageIds.counterFrame3;
                    accelY = -100;
                    break;

                case 3823:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 3901–3922 are skill 27's move, with no hitting frame. In the air it jumps to
                // 3911, and 3921 queues 3911 so 3912 repeats.
                case 3901:
                    if (airborne) {
                        sprite = ImageIds.somersaultFrame1;
                        speedY = -1800;
                        action = 3911;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 3902:
                case 3903:
                case 3904:
                case 3905:
                    sprite = ImageIds.standPose;
                    break;

                case 3906:
                    speedX = 1600;
                    speedY = -2800;
                    sprite = ImageIds.somersaultFrame1;
                    break;

                case 3907:
                case 3908:
                case 3909:
                case 3910:
                case 3911:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 3912:
                case 3913:
                case 3914:
                    sprite = ImageIds.twistFrame1;
                    break;

                case 3915:
                    sprite = ImageIds.twistFrame2;
                    break;

                case 3916:
                    firstEffect = 53;

                    sprite = ImageIds.twistFrame3;
                    speedX = -1600;
                    speedY = -2000;
                    break;

                case 3917:
                case 3918:
                case 3919:
                case 3920:
                    sprite = ImageIds.twistFrame4;
                    break;

                case 3921:
                    sprite = ImageIds.twistFrame4;

                    if (unit != null) {
                        queueAction(unit, 3900, 3911);
                    }
                    break;

                case 3922:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 4001–4031 are skill 22's move. In the air 4001 skips to 4004, and 4005 rises at
                // speedY -1800 when airborne or -2800 when grounded.
                case 4001:
                    armorFlag = 1;

                    if (airborne) {
                        sprite = ImageIds.kickFrame1;
                        speedY = -1800;
                        action = 4004;
                    } else {
                        sprite = ImageIds.standPose;
                        armorFlag = 1;
                        speedX = -500;
                    }

                    break;

                case 4002:
                case 4003:
                case 4004:
                    sprite = ImageIds.standPose;

                    armorFlag = 1;

                    break;

                case 4005:
                    voiceId = 26;

                    sprite = ImageIds.kickFrame1;
                    speedX = 3800;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedY = -2800;
                    }

                    armorFlag = 1;
                    break;

                case 4006:
                    sprite = ImageIds.kickFrame1;
                    armorFlag = 1;
                    speedX = 3200;
                    break;

                case 4007:
                    sprite = ImageIds.kickFrame1;
                    armorFlag = 1;
                    speedX = 2800;
                    break;

                case 4008:
                case 4009:
                    sprite = ImageIds.kickFrame2;
                    armorFlag = 1;
                    break;

                case 4010:
                    firstEffect = 58;
                    sprite = ImageIds.kickFrame3;
                    armorFlag = 1;
                    break;

                case 4011:
                case 4012:
                    sprite = ImageIds.kickFrame4;
                    armorFlag = 1;
                    break;

                case 4013:
                    firstEffect = 58;
                    sprite = ImageIds.kickFrame5;
                    armorFlag = 1;
                    break;

                case 4014:
                    sprite = ImageIds.kickFrame5;
                    armorFlag = 1;
                    break;

                case 4015:
                case 4016:
                    sprite = ImageIds.kickFrame6;
                    armorFlag = 1;
                    break;

                case 4017:
                    sprite = ImageIds.kickFrame6;
                    armorFlag = 1;
                    break;

                // While airborne 4018 repeats through 4017 with armour.
                case 4018:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4017;
                        armorFlag = 1;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                // 4019–4031 follow the landing: a ground strike at speedX 4000 hitting with 62,
                // raising cancelled on 4019 and on 4023–4030, so input 4 can break in.
                case 4019:
                    cancelled = true;
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 4000;
                    break;

                case 4020:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 4000;
                    break;

                case 4021:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 4022:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                case 4023:
                    voiceId = 23;
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;

                    cancelled = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }
                    break;

                case 4024:
                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 4025:
                    sprite = ImageIds.strikeFrame5;
                    firstEffect = 28;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 4026:
                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;
                    chargeStarted = true;
                    break;

                case 4027:
                case 4028:
                case 4029:
                case 4030:
                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;
                    break;

                case 4031:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // 4101–4139 are skill 25's move. In the air 4101 skips to 4112; the rising spiral
                // 4118–4137 holds speedY -2400 and hits with 88 and then 90.
                case 4101:
                    invincibleFlag = 1;
                    speedY = 0;

                    if (airborne) {
                        sprite = ImageIds.uppercutFrame1;
                        action = 4112;
                    } else {
                        voiceId = 24;
                        sprite = ImageIds.stepFrame1;
                        speedX = 2400;
                        groundMotion = true;
                    }

                    break;

                case 4102:
                case 4103:
                case 4104:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;
                    speedY = 0;

                    groundMotion = true;
                    break;

                case 4105:
                    voiceId = 24;

                    sprite = ImageIds.stepFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4106:
                    sprite = ImageIds.twirlFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4107:
                case 4108:
                case 4109:
                    sprite = ImageIds.twirlFrame2;
                    attackId = 87;

                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4110:
                    sprite = ImageIds.twirlFrame3;
                    invincibleFlag = 1;
                    groundMotion = true;
                    break;

                case 4111:
                    sprite = ImageIds.twirlFrame4;
                    invincibleFlag = 1;
                    groundMotion = true;

                    break;

                // 4112 begins the air branch, where speedY 0 holds height until the spiral.
                case 4112:
                    sprite = ImageIds.twirlFrame1;
                    invincibleFlag = 1;
                    groundMotion = true;
                    speedY = 0;
                    break;

                case 4113:
                    voiceId = 23;
                    sprite = ImageIds.uppercutFrame1;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4114:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4115:
                    sprite = ImageIds.strikeFrame2;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4116:
                    sprite = ImageIds.strikeFrame3;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4117:
                    sprite = ImageIds.strikeFrame4;
                    invincibleFlag = 1;
                    speedY = 0;

                    break;

                case 4118:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedX = 2400;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4119:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4120:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                case 4121:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    invincibleFlag = 1;
                    break;

                // Within the spiral, cancelLevel 1 is set only on 4122.
                case 4122:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    cancelLevel = 1;
                    armorFlag = 1;
                    break;

                case 4123:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4124:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4125:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4126:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4127:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4128:
                    voiceId = 23;
                    firstEffect = 59;
                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4129:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4130:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4131:
                    firstEffect = 60;
                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4132:
                    sprite = ImageIds.strikeFrame4;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4133:
                    voiceId = 23;
                    firstEffect = 59;

                    sprite = ImageIds.spiralFrame1;
                    speedY = -2400;

                    attackId = 88;
                    armorFlag = 1;
                    break;

                case 4134:
                    sprite = ImageIds.spiralFrame2;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4135:
                    sprite = ImageIds.spiralFrame3;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4136:
                    firstEffect = 60;

                    sprite = ImageIds.spiralFrame4;
                    speedY = -2400;

                    attackId = 90;
                    armorFlag = 1;
                    break;

                case 4137:
                    sprite = ImageIds.readyPose;
                    speedY = -2400;
                    break;

                case 4138:
                    sprite = ImageIds.jumpPose;
                    chargeStarted = true;
                    break;

                // accelY is getEightBonus minus 150; a bonus of 40 gives -110. While airborne,
                // action goes back to 4138 and cancelled is set. Landing sets action 5.
                case 4139:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4138;
                        cancelled = true;
                        accelY = ScoreRules.getEightBonus(GameState.weaponType[unitIndex], GameState.playerAttack[unitIndex]) - 150;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }
                    break;

                // 4201–4234 are skill 26's move with cancelLevel 8: a long wind-up, a push at
                // speedX 4800 with screen shakes, then hits with 89.
                case 4201:
                    sprite = ImageIds.powerFrame1;
                    cancelLevel = 8;

                    if (airborne) {
                        speedY = -1800;
                    } else {
                        speedX = -1200;
                    }

                    break;

                case 4202:
                case 4203:
                case 4204:
                    if (airborne) {
                        sprite = ImageIds.powerFrame2;
                    } else {
                        sprite = ImageIds.powerFrame2;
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
                    if (airborne) {
                        sprite = ImageIds.powerFrame3;
                    } else {
                        sprite = ImageIds.powerFrame3;
                    }

                    break;

                case 4216:
                case 4217:
                case 4218:
                    if (airborne) {
                        sprite = ImageIds.powerFrame2;
                    } else {
                        sprite = ImageIds.powerFrame2;
                    }

                    break;

                case 4219:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame1;

                    break;

                case 4220:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame4;
                    speedX = 4800;
                    break;

                case 4221:
                case 4222:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame5;

                    if (unit != null) {
                        GameState.shakeScreen(4, 4);
                    }
                    break;

                case 4223:
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame6;
                    break;

                case 4224:
                    voiceId = 45;
                    firstEffect = 32;
                    sprite = ImageIds.powerFrame7;
                    invincibleFlag = 1;
                    break;

                case 4225:
                    firstEffect = 112;
                    sprite = ImageIds.powerFrame8;
                    attackId = 89;
                    invincibleFlag = 1;
                    break;

                case 4226:
                case 4227:
                case 4228:
                case 4229:
                    sprite = ImageIds.powerFrame8;
                    attackId = 89;

                    break;

                case 4230:
                case 4231:
                    sprite = ImageIds.powerFrame8;
                    break;

                case 4232:
                    sprite = ImageIds.powerFrame8;
                    chargeStarted = true;
                    break;

                case 4233:
                    sprite = ImageIds.powerFrame9;
                    break;

                case 4234:
                    sprite = ImageIds.powerFrame9;
                    action = 0;
                    break;

                // 4301–4321 are skill 31's move. In the air it skips to 4311; 4312 sets all eight
                // effect slots, and 4319–4320 queue 4304 so 4305 repeats the rise.
                case 4301:
                    if (airborne == true) {
                        sprite = ImageIds.jumpPose;
                        speedY = -1400;
                        action = 4311;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4302:
                case 4303:
                case 4304:
                    sprite = ImageIds.standPose;

                    break;

                case 4305:
                    sprite = ImageIds.jumpPose;
                    speedY = -2800;

                    break;

                case 4306:
                case 4307:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 4308:
                case 4309:
                case 4310:
                case 4311:
                    sprite = ImageIds.counterFrame1;
                    break;

                case 4312:
                    voiceId = 8;
                    firstEffect = 61;
                    secondEffect = 62;
                    thirdEffect = 63;
                    fourthEffect = 64;
                    fifthEffect = 65;
                    sixthEffect = 66;
                    seventhEffect = 67;
                    eighthEffect = 68;

                    sprite = ImageIds.counterFrame1;
                    invincibleFlag = 1;

                    break;

                case 4313:
                    firstEffect = 69;

                    sprite = ImageIds.counterFrame4;
                    accelY = -350;

                    invincibleFlag = 1;
                    break;

                case 4314:
                case 4315:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 4316:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    cancelled = true;
                    break;

                case 4317:
                case 4318:
                    sprite = ImageIds.counterFrame4;
                    accelY = -200;

                    break;

                case 4319:
                case 4320:
                    sprite = ImageIds.counterFrame1;
                    accelY = -100;

                    if (unit != null) {
                        queueAction(unit, 4300, 4304);
                    }
                    break;

                case 4321:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 4401–4470 are skill 30's move. In the air 4401 freezes the unit and jumps to
                // 4450; the ground branch hits with 105 and then 92.
                case 4401:
                    cancelLevel = 1;
                    if (airborne == true) {
                        sprite = ImageIds.tackleFrame1;

                        speedX = 0;
                        speedY = 0;
                        fixedMotion = true;
                        action = 4450;
                        invincibleFlag = 1;
                    } else {
                        sprite = ImageIds.riseFrame1;
                        speedX = 3200;
                    }

                    break;

                case 4402:
                case 4403:
                    sprite = ImageIds.stepFrame2;
                    break;

                case 4404:
                    sprite = ImageIds.riseFrame2;
                    break;

                case 4405:
                case 4406:

                    sprite = ImageIds.riseFrame2;
                    attackId = 105;
                    break;

                case 4407:
                    sprite = ImageIds.tackleFrame1;

                    break;

                // 4408 launches at speedX 3200 and speedY -3200; 4409–4411 add accelX 100 while
                // rising at -2400.
                case 4408:
                    voiceId = 27;

                    sprite = ImageIds.tackleFrame2;
                    speedX = 3200;
                    speedY = -3200;
                    break;

                case 4409:
                case 4410:
                case 4411:
                    sprite = ImageIds.tackleFrame3;
                    accelX = 100;
                    speedY = -2400;

                    break;

                case 4412:
                case 4413:
                case 4414:
                case 4415:
                case 4416:
                case 4417:
                case 4418:
                    sprite = ImageIds.tackleFrame4;
                    attackId = 92;

                    break;

                case 4419:
                    sprite = ImageIds.tackleFrame5;
                    attackId = 92;
                    speedY = -100;
                    break;

                // Airborne: action goes back to 4419 with speedY 2000. Landing: the last tackle
                // sprite, and chargeStarted is set.
                case 4420:
                    if (airborne) {
                        sprite = ImageIds.tackleFrame5;
                        attackId = 92;

                        action = 4419;
                        speedY = 2000;
                    } else {
                        sprite = ImageIds.tackleFrame6;
                        chargeStarted = true;
                    }

                    break;

                case 4421:
                    sprite = ImageIds.tackleFrame6;
                    action = 0;
                    break;

                // 4451–4470 are the air branch entered from 4401.
                case 4451:
                    voiceId = 27;

                    sprite = ImageIds.tackleFrame2;
                    speedY = -2400;
                    invincibleFlag = 1;
                    break;

                case 4452:
                case 4453:
                    sprite = ImageIds.tackleFrame3;
                    speedY = -2400;
                    invincibleFlag = 1;
                    break;

                case 4454:
                case 4455:
                case 4456:
                case 4457:
                case 4458:
                    sprite = ImageIds.tackleFrame4;
                    attackId = 92;

                    invincibleFlag = 1;
                    break;

                case 4459:
                    sprite = ImageIds.tackleFrame5;
                    attackId = 92;
                    speedX = 100;
                    speedY = -100;

                    break;

                // The air branch falls at speedY 4000 with attackId 106, repeating through 4459;
                // landing hits with 113 and shakes the screen by 16 and 20.
                case 4460:
                    if (airborne) {
                        firstEffect = 32;

                        sprite = ImageIds.tackleFrame5;
                        attackId = 106;
                        action = 4459;

                        speedY = 4000;
                    } else {
                        sprite = ImageIds.standPose;
                        attackId = 113;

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
                    sprite = ImageIds.standPose;

                    break;

                case 4469:
                    sprite = ImageIds.standPose;
                    chargeStarted = true;

                    break;

                case 4470:
                    sprite = ImageIds.standPose;
                    action = 0;
                    break;

                // 4501–4528 are skill 21's move. The airborne frames through 4521 set speedY 200
                // and speedX 1200; hits use 93 and then 94, and 4528 goes to 5.
                case 4501:
                    sprite = ImageIds.stepFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4502:
                case 4503:
                case 4504:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4505:
                    voiceId = 24;

                    sprite = ImageIds.riseFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                        speedX = 2400;
                    }

                    break;

                case 4506:
                    sprite = ImageIds.strikeFrame1;
                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4507:
                    sprite = ImageIds.rollFrame6;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4508:
                    sprite = ImageIds.rollFrame7;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4509:
                    sprite = ImageIds.rollFrame8;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4510:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.rollFrame1;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4511:
                    sprite = ImageIds.rollFrame2;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4512:
                    sprite = ImageIds.rollFrame3;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4513:
                    sprite = ImageIds.rollFrame4;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                // On the ground speedX is -2400 here; the airborne branch replaces it with 1200.
                case 4514:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.rollFrame5;
                    attackId = 93;
                    speedX = -2400;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;

                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4515:
                    sprite = ImageIds.rollFrame6;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4516:
                    sprite = ImageIds.rollFrame7;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4517:
                    sprite = ImageIds.rollFrame8;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4518:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.rollFrame1;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4519:
                    sprite = ImageIds.rollFrame2;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4520:
                    sprite = ImageIds.rollFrame3;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                case 4521:
                    sprite = ImageIds.rollFrame4;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 200;
                        speedX = 1200;
                    } else {
                        groundMotion = true;
                    }

                    break;

                // 4522 is the last invincible frame; in the air it sets speedY 0, on the ground
                // speedX 2400.
                case 4522:
                    voiceId = 24;
                    firstEffect = 84;
                    sprite = ImageIds.rollFrame5;
                    attackId = 93;

                    invincibleFlag = 1;

                    if (airborne) {
                        speedY = 0;

                        speedX = 1200;
                    } else {
                        groundMotion = true;
                        speedX = 2400;
                    }

                    break;

                case 4523:
                    sprite = ImageIds.rollFrame6;
                    attackId = 94;
                    break;

                case 4524:
                    sprite = ImageIds.rollFrame7;
                    attackId = 94;
                    break;

                case 4525:
                    sprite = ImageIds.rollFrame8;
                    attackId = 94;
                    break;

                case 4526:
                    sprite = ImageIds.standPose;

                    break;

                case 4527:
                    sprite = ImageIds.standPose;
                    chargeStarted = true;
                    break;

                case 4528:
                    sprite = ImageIds.standPose;
                    action = 5;

                    break;

                // 4601–4662 are skill 35's move. In the air 4601 jumps to 4650; 4619 queues 4607
                // and 4661 queues 4651, so each loop repeats once accepted.
                case 4601:
                    sprite = ImageIds.standPose;
                    if (airborne == true) {
                        speedY = -1200;
                        speedX = -1200;
                        action = 4650;
                    }

                    invincibleFlag = 1;
                    break;

                case 4602:
                case 4603:
                    sprite = ImageIds.burstFrame5;

                    invincibleFlag = 1;
                    break;

                case 4604:
                    sprite = ImageIds.crouchPose;
                    speedX = -1200;
                    invincibleFlag = 1;
                    break;

                case 4605:
                case 4606:
                    sprite = ImageIds.crouchPose;
                    invincibleFlag = 1;
                    break;

                case 4607:
                    sprite = ImageIds.floatFrame1;
                    invincibleFlag = 1;
                    break;

                case 4608:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    invincibleFlag = 1;
                    break;

                case 4609:
                case 4611:
                case 4613:
                case 4615:
                case 4617:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    break;

                case 4610:
                case 4612:
                case 4614:
                case 4616:
                case 4618:
                    sprite = ImageIds.floatFrame1;
                    firstEffect = 70;
                    secondEffect = 71;
                    break;

                case 4619:
                    if (unit != null) {
                        queueAction(unit, 4600, 4607);
                    }
                    sprite = ImageIds.floatFrame1;

                    break;

                case 4620:
                    sprite = ImageIds.burstFrame5;
                    action = 0;
                    break;

                // 4651–4662 are the air branch entered from 4601, slowing with accelY -350.
                case 4651:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    accelY = -350;
                    armorFlag = 1;
                    break;

                case 4652:
                case 4654:
                case 4656:
                case 4658:
                case 4660:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    secondEffect = 71;
                    accelY = -350;

                    break;

                case 4653:
                case 4655:
                case 4657:
                case 4659:
                    sprite = ImageIds.floatFrame2;
                    firstEffect = 70;
                    secondEffect = 71;
                    accelY = -350;

                    break;

                case 4661:
                    sprite = ImageIds.fallPose;
                    if (unit != null) {
                        queueAction(unit, 4600, 4651);
                    }
                    break;

                case 4662:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 4701–4767 are skill 33's move.
                case 4701:
                    sprite = ImageIds.strikeFrame5;
                    speedX = 800;
                    break;

                case 4702:
                case 4703:
                    sprite = ImageIds.finisherFrame1;
                    break;

                // With a unit, this clears chargeCount and chargeTimer on the unit and the shared
                // holdCounter and energy. The 4705–4717 check therefore sees energy 0 unless
                // it is raised again after this frame. cancelLevel 8 is set regardless.
                case 4704:
                    sprite = ImageIds.finisherFrame2;
                    if (unit != null) {
                        GameState.shakeScreen(6, 6);

                        unit.chargeCount = 0;
                        unit.chargeTimer = 0;

                        holdCounter = 0;
                        energy = 0;
                    }

                    cancelLevel = 8;
                    break;

                // On any of these 13 frames, a positive energy switches to 4750 with attack 96,
                // speedX 2800 and the ring of effects. Otherwise the unit stays on the second
                // finisher sprite until 4718 sets action 0.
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
                    sprite = ImageIds.finisherFrame2;
                    if (energy > 0) {
                        voiceId = 40;

                        sprite = ImageIds.finisherFrame3;
                        speedX = 2800;

                        invincibleFlag = 1;
                        action = 4750;

                        attackId = 96;

                        if (unit != null) {
                            // ring of twelve effects at 30-degree steps; stops at the first that cannot be spawned
                            Enemy effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect12);
                            if (effect != null) {
                                effect.orbiting = true;
                                effect.orbitAngle = -90;

                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect1);
                                if (effect != null) {
                                    effect.orbiting = true;
                                    effect.orbitAngle = -60;

                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect2);
                                    if (effect != null) {
                                        effect.orbiting = true;
                                        effect.orbitAngle = -30;

                                        effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect3);
                                        if (effect != null) {
                                            effect.orbiting = true;
                                            effect.orbitAngle = 0;

                                            effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect4);
                                            if (effect != null) {
                                                effect.orbiting = true;
                                                effect.orbitAngle = 30;

                                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect5);
                                                if (effect != null) {
                                                    effect.orbiting = true;
                                                    effect.orbitAngle = 60;

                                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect6);
                                                    if (effect != null) {
                                                        effect.orbiting = true;
                                                        effect.orbitAngle = 90;

                                                        effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect7);
                                                        if (effect != null) {
                                                            effect.orbiting = true;
                                                            effect.orbitAngle = 120;

                                                            effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect8);
                                                            if (effect != null) {
                                                                effect.orbiting = true;
                                                                effect.orbitAngle = 150;

                                                                effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect9);
                                                                if (effect != null) {
                                                                    effect.orbiting = true;
                                                                    effect.orbitAngle = 180;

                                                                    effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect10);
                                                                    if (effect != null) {
                                                                        effect.orbiting = true;
                                                                        effect.orbitAngle = 210;

                                                                        effect = GameState.spawnEnemyFrom(unit, 72, ImageIds.ringEffect11);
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
                    sprite = ImageIds.finisherFrame2;
                    action = 0;
                    break;

                // 4751–4767 are entered from 4705–4717 with positive energy. Every frame is
                // invincible, 4755 calls GameState.stopTime when a unit is given, and 4767 ends at
                // 0.
                case 4751:
                    sprite = ImageIds.finisherFrame3;

                    invincibleFlag = 1;
                    break;

                case 4752:
                    sprite = ImageIds.finisherFrame3;

                    invincibleFlag = 1;
                    break;

                case 4753:
                case 4754:
                    sprite = ImageIds.finisherFrame4;
                    invincibleFlag = 1;
                    break;

                case 4755:
                    sprite = ImageIds.finisherFrame5;
                    invincibleFlag = 1;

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
                    sprite = ImageIds.finisherFrame5;

                    invincibleFlag = 1;
                    break;

                case 4766:
                    sprite = ImageIds.finisherFrame5;
                    invincibleFlag = 1;

                    break;

                case 4767:
                    sprite = ImageIds.finisherFrame4;
                    action = 0;

                    break;

                // 4801–4835 are skill 34's move. In the air 4801 skips to 4814; the dive hits with
                // 97, and the somersault afterwards hits with 98.
                case 4801:
                    cancelLevel = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame1;
                        action = 4814;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4802:
                case 4803:
                case 4804:
                    sprite = ImageIds.standPose;

                    break;

                case 4805:
                    voiceId = 2;

                    sprite = ImageIds.jumpPose;
                    speedX = 800;
                    accelY = -2400;

                    break;

                case 4806:
                    sprite = ImageIds.jumpPose;
                    accelY = -1200;

                    break;

                case 4807:
                case 4808:
                case 4809:
                case 4810:
                case 4811:
                case 4812:
                case 4813:
                case 4814:
                    sprite = ImageIds.jumpPose;

                    break;

                // 4815 adds voiceId 26 and falls through into 4816. 4815–4820 hold height with
                // fixedMotion and cancelLevel 1.
                case 4815:
                    voiceId = 26;
                case 4816:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame1;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                case 4817:
                case 4818:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame2;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                case 4819:
                case 4820:
                    firstEffect = 32;

                    sprite = ImageIds.diveFrame3;

                    speedY = 0;
                    fixedMotion = true;

                    cancelLevel = 1;

                    break;

                // Landing during 4821–4824 sets 4826, so 4827 follows.
                case 4821:
                case 4822:
                case 4823:
                case 4824:
                    speedX = 3000;
                    speedY = 650;
                    attackId = 97;

                    armorFlag = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame4;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 4826;
                    }

                    break;

                // Airborne on 4826 sets firstEffect 73 and rewinds to 4824. Airborne on 4825 gets
                // firstEffect 32. cancelled is set only while airborne.
                case 4825:
                case 4826:
                    speedX = 3000;
                    speedY = 650;
                    attackId = 97;

                    armorFlag = 1;

                    if (airborne == true) {
                        sprite = ImageIds.diveFrame4;

                        if (action == 4826) {
                            firstEffect = 73;
                            action = 4824;
                        } else {
                            firstEffect = 32;
                        }

                        cancelled = true;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 4827:
                case 4828:
                    sprite = ImageIds.somersaultFrame1;
                    fixedMotion = true;
                    speedX = 800;
                    speedY = 0;
                    break;

                case 4829:
                    sprite = ImageIds.somersaultFrame2;
                    speedY = -2600;
                    attackId = 98;
                    break;

                case 4830:
                    firstEffect = 45;

                    sprite = ImageIds.somersaultFrame3;
                    attackId = 98;
                    break;

                case 4831:
                    sprite = ImageIds.somersaultFrame3;
                    attackId = 98;
                    break;

                case 4832:
                    sprite = ImageIds.somersaultFrame4;
                    break;

                case 4833:
                    sprite = ImageIds.somersaultFrame5;
                    break;

                case 4834:
                    sprite = ImageIds.somersaultFrame6;
                    break;

                // chargeStarted is set on both paths. Airborne goes back to 4834; landing sets action
                // 5.
                case 4835:
                    if (airborne == true) {
                        sprite = ImageIds.fallPose;
                        action = 4834;
                    } else {
                        sprite = ImageIds.standPose;
                        action = 5;
                    }

                    chargeStarted = true;
                    break;

                // 4901–4939 are skill 38's move. 4909 repeats while airborne, 4913–4918 hit with
                // 99, and 4925 ends at 5 unless the charge is held, in which case the strike from
                // 4926 follows.
                case 4901:
                    voiceId = 34;
                    firstEffect = 113;

                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                case 4902:
                case 4903:
                case 4904:
                case 4905:
                case 4906:
                case 4907:
                case 4908:
                    firstEffect = 113;

                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                case 4909:
                    if (airborne) {
                        sprite = ImageIds.floatFrame2;
                        accelY = -100;

                        if (action == 4909) {
                            action = 4908;
                        }
                    } else {
                        sprite = ImageIds.riseFrame1;
                    }

                    invincibleFlag = 1;
                    break;

                case 4910:
                    voiceId = 26;
                case 4911:
                case 4912:
                    sprite = ImageIds.stepFrame2;

                    firstEffect = 32;
                    speedX = 5000;
                    groundMotion = true;
                    break;

                case 4913:
                case 4914:
                case 4915:

                    sprite = ImageIds.riseFrame2;

                    firstEffect = 32;
                    attackId = 99;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4916:
                case 4917:
                case 4918:

                    attackId = 99;
                    sprite = ImageIds.riseFrame2;

                    firstEffect = 32;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4919:
                case 4920:
                case 4921:
                case 4922:

                    sprite = ImageIds.riseFrame2;

                    groundMotion = true;

                    armorFlag = 1;

                    break;

                case 4923:
                case 4924:
                    sprite = ImageIds.standPose;

                    break;

                case 4925:
                    sprite = ImageIds.standPose;

                    if (holdCounter == 0) {
                        action = 5;
                    }

                    break;

                case 4926:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    speedX = 3000;
                    break;

                case 4927:
                case 4928:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame1;
                    break;

                case 4929:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame2;
                    break;

                case 4930:
                    groundMotion = true;
                    sprite = ImageIds.strikeFrame3;
                    break;

                case 4931:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;

                    cancelled = true;

                    if (unit != null) {
                        GameState.shakeScreen(3, 4);
                    }

                    break;

                case 4932:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 4933:
                    firstEffect = 28;

                    sprite = ImageIds.strikeFrame5;
                    attackId = 62;
                    cancelled = true;
                    break;

                case 4934:
                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;
                    chargeStarted = true;
                    break;

                case 4935:
                case 4936:
                case 4937:
                case 4938:

                    sprite = ImageIds.strikeFrame5;
                    cancelled = true;

                    break;

                case 4939:
                    sprite = ImageIds.strikeFrame2;
                    groundMotion = true;
                    action = 0;
                    break;

                // 5001–5021 are skill 39's move, with no hitting frame. 5020 queues 5000, so 5001
                // runs again with its air check.
                case 5001:
                    if (airborne) {
                        sprite = ImageIds.counterFrame1;
                        speedY = -1500;
                        action = 5007;
                    } else {
                        sprite = ImageIds.slideFrame1;
                        speedX = -1200;
                    }

                    cancelLevel = 1;

                    invincibleFlag = 1;
                    break;

                case 5002:
                case 5003:
                case 5004:
                    sprite = ImageIds.slideFrame2;

                    invincibleFlag = 1;
                    break;

                case 5005:
                    sprite = ImageIds.slideFrame3;
                    speedX = 3200;

                    invincibleFlag = 1;
                    break;

                case 5006:
                case 5007:
                    sprite = ImageIds.slideFrame3;

                    invincibleFlag = 1;
                    break;

                case 5008:
                case 5009:
                case 5010:
                case 5011:

                    if (airborne) {
                        sprite = ImageIds.counterFrame2;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame4;
                    }

                    invincibleFlag = 1;
                    break;

                case 5012:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    if (unit != null) {
                        GameState.shakeScreen(5, 5);
                    }

                    firstEffect = 75;
                    invincibleFlag = 1;
                    speedX = 0;
                    break;

                case 5013:
                case 5014:
                case 5015:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5016:
                    firstEffect = 75;

                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5017:
                case 5018:
                case 5019:
                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;
                    break;

                case 5020:
                    firstEffect = 75;

                    if (airborne) {
                        sprite = ImageIds.counterFrame3;
                        accelY = -200;
                    } else {
                        sprite = ImageIds.slideFrame5;
                    }

                    armorFlag = 1;

                    if (unit != null) {
                        queueAction(unit, 5000, 5000);
                    }
                    break;

                case 5021:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 5101–5125 are the second range of skill 5, entered from an airborne 2701. They
                // hit with attackId 70 and end at 0.
                case 5101:
                    sprite = ImageIds.readyPose;
                    speedX = 0;
                    speedY = 0;
                    invincibleFlag = 1;
                    break;

                case 5102:
                case 5103:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    invincibleFlag = 1;
                    break;

                case 5104:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    invincibleFlag = 1;
                    break;

                case 5105:
                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5106:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5107:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    armorFlag = 1;
                    break;

                case 5108:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame4;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5109:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5110:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5111:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5112:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5113:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    invincibleFlag = 1;
                    break;

                case 5114:
                    sprite = ImageIds.runFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5115:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5116:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 2800;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5117:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame1;
                    speedY = 0;

                    attackId = 70;
                    break;

                case 5118:
                    sprite = ImageIds.wheelFrame2;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5119:
                    sprite = ImageIds.wheelFrame3;
                    speedY = 0;

                    attackId = 70;

                    break;

                case 5120:
                    sprite = ImageIds.wheelFrame4;

                    attackId = 70;

                    break;

                case 5121:
                    sprite = ImageIds.wheelFrame1;

                    break;

                case 5122:
                    sprite = ImageIds.wheelFrame2;

                    chargeStarted = true;
                    break;

                case 5123:
                    sprite = ImageIds.wheelFrame3;

                    break;

                case 5124:
                    sprite = ImageIds.wheelFrame4;

                    break;

                case 5125:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 5201–5221 are skill 37's move. In the air it skips to 5211, and with a unit 5213
                // calls resetRecoveringUnits.
                case 5201:
                    if (airborne == true) {
                        sprite = ImageIds.jumpPose;
                        speedY = -1400;
                        action = 5211;
                    } else {
                        sprite = ImageIds.standPose;
                    }

                    break;

                case 5202:
                case 5203:
                case 5204:
                    sprite = ImageIds.standPose;

                    break;

                case 5205:
                    sprite = ImageIds.jumpPose;
                    speedY = -2800;

                    break;

                case 5206:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 5207:
                    sprite = ImageIds.counterFrame2;

                    break;

                case 5208:
                case 5209:
                case 5210:
                case 5211:

                    sprite = ImageIds.counterFrame1;

                    break;

                case 5212:
                    sprite = ImageIds.counterFrame1;

                    break;

                case 5213:
                    voiceId = 46;

                    sprite = ImageIds.counterFrame4;

                    if (unit != null) {
                        resetRecoveringUnits();
                    }
                    accelY = -350;

                    break;

                case 5214:
                case 5215:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 5216:
                    sprite = ImageIds.counterFrame4;
                    accelY = -350;
                    break;

                case 5217:
                case 5218:
                    sprite = ImageIds.counterFrame4;
                    accelY = -200;

                    break;

                case 5219:
                case 5220:
                    sprite = ImageIds.counterFrame1;
                    accelY = -100;

                    break;

                case 5221:
                    sprite = ImageIds.fallPose;
                    action = 0;
                    break;

                // 5301–5312 are the second range of skill 6, entered from an airborne 3401. 5312
                // repeats through 5303 while airborne and on landing returns to 3401 at speedX
                // 4000.
                case 5301:
                    sprite = ImageIds.readyPose;
                    speedX = 0;
                    speedY = 0;
                    fixedMotion = true;
                    break;

                case 5302:
                    sprite = ImageIds.runFrame1;
                    speedY = 0;

                    break;

                case 5303:
                    voiceId = 24;
                    firstEffect = 83;

                    sprite = ImageIds.runFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5304:
                    sprite = ImageIds.runFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5305:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5306:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5307:
                    voiceId = 24;
                    firstEffect = 84;

                    sprite = ImageIds.wheelFrame4;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5308:
                    sprite = ImageIds.wheelFrame1;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5309:
                    sprite = ImageIds.wheelFrame2;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5310:
                    sprite = ImageIds.wheelFrame3;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5311:
                    sprite = ImageIds.wheelFrame4;
                    speedX = 500;

                    attackId = 115;
                    break;

                case 5312:
                    speedX = 500;

                    if (airborne) {
                        voiceId = 24;
                        firstEffect = 83;

                        sprite = ImageIds.runFrame2;
                        action = 5303;

                        attackId = 115;
                    } else {
                        action = 3401;
                        speedX = 4000;
                    }

                    break;
            }

        }
    }

    /**
     * Per-frame update order: prepareUnit, then the guard sprite set for codes 1000–1999, then
     * finishUnit.
     */
    public static void tick(BattleUnit unit) {
        // Unlike decideAction, tick does not advance the code, reset attackId or run a table.
        // finishUnit stores the loaded values back, so only the image can change.
        prepareUnit(unit);

        // Modes 0 and 1 apply the same guard sprite set. Any other decisionMode skips it here.
        if (decisionMode == 0) {
            if (action >= 1000 && action <= 1999) {
                setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
            }
        } else if (decisionMode == 1) {
            if (action >= 1000 && action <= 1999) {
                setSpriteSet(ImageIds.readyPose, ImageIds.guardFrame3, ImageIds.guardFrame1, ImageIds.guardFrame2, ImageIds.guardFrame4, ImageIds.standPose, ImageIds.guardBackFrame1, ImageIds.guardBackFrame2);
            }
        }

        // prepareUnit cleared turnRequested, so no flip happens here.
        finishUnit(unit);
    }
}
