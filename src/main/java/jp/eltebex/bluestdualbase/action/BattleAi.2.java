package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * モンスターAI
 */
public class BattleAi extends BattleBase{
	private static boolean actionDone;
	private static boolean cancelled;
	private static boolean counterReady;
	private static boolean chargeStarted;
	private static int comboCount;
	private static int frameCount;
	/**
	 * Selects which slot of the GameState and BattleScene arrays this update reads and writes. All
	 * fields here are static, so they are shared by every call.
	 */
	public static int unitIndex = 0;
	private static boolean bossMode = false;

	/**
	 * Runs one update step for the unit in slot unitIndex. It refills the gauge, then sets image,
	 * speed and flags for the current actionState, and a case may change actionState to pick the
	 * next state.
	 */
	public static void updateState(BattleUnit unit) {
		//ゲージを上限まで回復
		int maxGauge = ScoreRules.getBaseScore(GameState.unitLevel[unitIndex], GameState.unitType[unitIndex]);
		// Refill stops while GameState.gaugeLocked is set, and the gauge is clamped so it never
		// ends above maxGauge.
		if (unit.gauge < maxGauge && !GameState.gaugeLocked){
			// Integer math truncates here. A rate of 150 adds 3 per call, and any rate below 50
			// adds nothing.
			unit.gauge += ScoreRules.getLevelRate(GameState.unitLevel[unitIndex], GameState.unitType[unitIndex]) * 2 / 100;
			if (unit.gauge > maxGauge){
				unit.gauge = maxGauge;
			}
		}

		// States 1000 to 1999 are driven entirely by updateBossMotion with this image set and skip
		// the switch below.
		if(actionState >= 1000 && actionState <= 1999){
			//ボス共通
			updateBossMotion(ImageIds.READY,ImageIds.DASH_3,ImageIds.DASH_1,ImageIds.DASH_2,ImageIds.DASH_5,ImageIds.STAND,ImageIds.SPECIAL_1,ImageIds.SPECIAL_2);
		}else{
			// Pending actions are committed only in states below 600. States from 600 up,
			// including 701, 801 and 2101 which queue HP through addPendingHp, do not commit here.
			if (actionState == 0 || actionState < 600){
				ActionExecutor.commitPending(unitIndex);
			}
			switch(actionState){
				case 0:
					if (inAir){
						if(velocityY < 0){
							currentImage = ImageIds.JUMP;
						}else{
							currentImage = ImageIds.FALL;
						}
					} else {
						actionLocked = true;
						// A landing frame passes through state 5 before reaching idle.
						if (landing) {
							currentImage = ImageIds.STAND;
							actionState = 5;
						} else {
							currentImage = ImageIds.WAIT;
						}
					}
					GameState.resetAction(unitIndex);
					// Entering idle restarts frameCount and marks the action done before
					// returning.
					frameCount = 0;
					actionDone = true;
					return;
				case 6:
					// With no bonus this falls through into case 7 and holds STAND while staying
					// in state 6.
					if (ScoreRules.getEightBonus(GameState.unitLevel[unitIndex], GameState.unitType[unitIndex]) > 0) {
						actionState = 0;
						currentImage = ImageIds.STAND;
						return;
					}
				case 7:
					currentImage = ImageIds.STAND;
					return;
				case 8:
					currentImage = ImageIds.STAND;
					actionState = 0;
					return;

				case 51:
					currentImage = ImageIds.READY;
					actionState = 0;
					return;

				case 151:
					currentImage = ImageIds.READY;
					return;
				case 152:
					currentImage = ImageIds.READY;
					counterHit = true;
					return;
				case 153:
					currentImage = ImageIds.READY;
					return;
				case 154:
					currentImage = ImageIds.READY;
					actionState = 0;
					return;
				case 201:
					currentImage=ImageIds.BACKSTEP_1;
					speedX=-2500;
					return;
				case 202:
					currentImage=ImageIds.BACKSTEP_2;
					speedX=-2000;
					return;
				case 203:
					currentImage=ImageIds.BACKSTEP_2;
					speedX=-1500;
					return;
				case 204:
					currentImage=ImageIds.BACKSTEP_2;
					return;
				case 205:
					currentImage=ImageIds.BACKSTEP_2;
					return;
				case 206:
					currentImage=ImageIds.BACKSTEP_2;
					return;
				case 207:
					currentImage=ImageIds.BACKSTEP_1;
					return;
				case 208:
					currentImage = ImageIds.STAND;
					return;
				case 209:
					currentImage = ImageIds.STAND;
					actionState = 0;
					// Ending the backstep with direction 3 facing right, or 1 facing left, goes
					// straight into the stance states from 150.
					if (facingRight) {
						if (inputDirection == 3) {
							actionState = 150;
						}
					} else {
						if (inputDirection == 1) {
							actionState = 150;
						}
					}
					return;

				case 251:
					visualEffect = 32;
					currentImage=ImageIds.SLIDE_1;
					guardFlag = 1;
					speedX=2000;
					speedY=0;
					return;
				case 252:
					visualEffect = 32;
					currentImage=ImageIds.SLIDE_2;
					guardFlag = 1;
					speedX=2500;
					speedY=0;
					return;
				case 253:
					visualEffect = 32;
					currentImage=ImageIds.SLIDE_2;
					guardFlag = 1;
					speedX=3500;
					speedY=0;
					return;
				case 254:
					if (unit != null) {
						GameState.castSkill(3, 3);
					}
					currentImage = ImageIds.SLIDE_3;
					guardFlag = 1;
					speedY = 0;
					//１アクション後の場合は、１アクション後にする
					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
						actionState = 400;
					}
					return;
				case 255:
				case 256:
				case 257:
					currentImage = ImageIds.SLIDE_3;
					guardFlag = 1;
					speedY=0;
					//１アクション後の場合は、１アクション後にする
					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
						actionState = 400;
					}
					return;
				case 258:
					currentImage = ImageIds.SLIDE_2;
					return;
				case 259:
					currentImage = ImageIds.SLIDE_1;
					return;
				case 260:
					currentImage = ImageIds.SLIDE_1;
					actionState = 0;
					return;

				case 301:
					// Play statistics and skill casts happen only when a unit is passed, while the
					// motion fields are set either way.
					if (unit != null) {
						GameSave.incPlayJumpCount();
					}
					soundEffect = 2;
					currentImage=ImageIds.STAND;
					guardFlag = 1;
					if (inputButton == 0 && inputDirection == 2) {
						actionState = 450;
					}
					return;
				case 302:
					currentImage=ImageIds.STAND;
					guardFlag = 1;
					if (inputButton == 0 && inputDirection == 2) {
						actionState = 450;
					}
					return;
				case 303:
					setUnitState(unit, false, true, false);
					currentImage = ImageIds.READY;
					cancelled = true;
					attackType = 8;
					guardFlag = 1;
					// Either value enters 400, but counterHit is set only when the value matches
					// the facing (38 facing right, 31 facing left).
					if (BattleScene.state3[unitIndex] == 38 || BattleScene.state3[unitIndex] == 31) {
						if ((BattleScene.state3[unitIndex] == 38 && facingRight)
								|| (BattleScene.state3[unitIndex] == 31 && !facingRight)) {
							counterHit = true;
						}
						actionState = 400;
						BattleScene.clearCounters();
					} else {
						if (inputButton == 0 && inputDirection == 2){
							actionState = 450;
						}
					}
					return;
				case 304:
					setUnitState(unit, false, true, false);
					currentImage = ImageIds.JUMP;
					cancelled = true;
					jumpSpeed = ScoreRules.getDebuff(GameState.unitLevel[unitIndex], GameState.unitType[unitIndex])-2500;// 下がる力
					attackType = 8;
					guardFlag = 1;
					if (inputButton == 0 && inputDirection == 2){
						actionState = 450;
					}
					return;
				case 305:
					setUnitState(unit, false, true, false);
					currentImage = ImageIds.JUMP;
					actionDone = true;
					jumpSpeed=-1500;
					attackType = 8;
					guardFlag = 1;
					return;
				case 306:
					setUnitState(unit, false, true, false);
					currentImage = ImageIds.JUMP;
					actionDone = true;
					floatFlag = 1;
					// While velocityY stays below -500, the state goes back to 305. Otherwise the
					// jump ends in state 0.
					if (velocityY < -500) {
						actionState = 305;
					} else {
						actionState = 0;
					}
					return;

				case 331:
					currentImage=ImageIds.JUMP;
					speedY=-3200;
					freeMove = true;
					actionState = 400;
					return;

				case 351:
					currentImage=ImageIds.FLY_1;
					return;
				case 352:
					currentImage=ImageIds.FLY_2;
					return;

				case 353:
					currentImage=ImageIds.FLY_4;
					speedX=1800;
					jumpSpeed=-2400;
					return;
				case 354:
					currentImage=ImageIds.FLY_4;
					speedX=2400;
					jumpSpeed=-1200;
					return;
				case 355:
					currentImage=ImageIds.SHOT_1;
					if (velocityY < -800){
						actionState=354;
					}
					return;
				case 356:
					currentImage=ImageIds.SHOT_2;
					return;
				case 357:
					currentImage=ImageIds.SHOT_3;
					return;
				case 358:
					currentImage=ImageIds.SHOT_4;
					attackType = 10;
					return;
				case 359:
					if (inAir) {
						actionState = 358;
						currentImage=ImageIds.SHOT_5;
						attackType = 11;
					} else {

						currentImage = ImageIds.STAND;
						if (unit != null) {
							GameState.castChargedSkill(4, 3);
						}
						//１アクション後の場合は、１アクション後にする
						if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
							actionState = 400;
						}
					}
					return;
				case 360:
					currentImage=ImageIds.STAND;
					chargeStarted = true;
					return;
				case 361:
				case 362:
				case 363:
				case 364:
				case 365:
					currentImage=ImageIds.STAND;
					return;
				case 366:
					currentImage=ImageIds.STAND;
					actionState = 0;
					return;

				case 381:
					currentImage=ImageIds.FLY_1;
					speedY=-300;
					return;
				case 382:
					currentImage=ImageIds.FLY_2;
					speedY=-600;
					return;
				case 383:
					soundEffect = 26;
					currentImage=ImageIds.FLY_4;
					speedX=800;
					speedY=-1200;
					floatFlag = 1;
					return;
				case 384:
					currentImage=ImageIds.FLY_4;
					speedX=1200;
					speedY=-2400;
					floatFlag = 1;
					return;
				case 385:
					currentImage=ImageIds.SHOT_1;
					speedX=1600;
					speedY=-3200;
					attackType = 10;
					floatFlag = 1;
					return;
				case 386:
					currentImage=ImageIds.SHOT_1;
					speedX=2400;
					speedY=-2400;
					attackType = 10;
					floatFlag = 1;
					return;
				case 387:
					currentImage=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-1600;
					attackType = 10;
					floatFlag = 1;
					return;
				case 388:
					currentImage=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-1200;
					attackType = 10;
					floatFlag = 1;
					return;
				case 389:
					currentImage=ImageIds.SHOT_2;
					speedX=2800;
					speedY=-800;
					attackType = 10;
					floatFlag = 1;
					return;
				case 390:
					currentImage=ImageIds.SHOT_3;
					speedX=2800;
					attackType = 10;
					floatFlag = 1;
					return;
				case 391:
					currentImage=ImageIds.SHOT_4;
					speedX=2800;
					attackType = 10;
					floatFlag = 1;
					return;
				case 392:
					if (inAir) {
						actionState = 391;
						currentImage=ImageIds.SHOT_5;
						attackType = 11;
						floatFlag = 1;
					} else {
						currentImage=ImageIds.STAND;
						if (unit != null) {
							GameState.castChargedSkill(4, 3);
						}
						//１アクション後の場合は、１アクション後にする
						if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)) {
							actionState = 400;
						}
					}
					return;
				case 393:
					currentImage=ImageIds.STAND;
					chargeStarted = true;
					return;
				case 394:
				case 395:
				case 396:
					currentImage=ImageIds.STAND;
					return;
				case 397:
					currentImage=ImageIds.STAND;
					actionState = 0;
					return;

				case 401:
					if (unit != null) {
						GameSave.incPlayDashCount();
					}
					soundEffect = 22;
					currentImage=ImageIds.DASH_4;
					speedX=1200;
					speedY=-600;
					freeMove = true;
					return;
				case 402:
				case 403:
				case 404:
					if (!inAir){
						GameState.spawnEffect(unit, 78, ImageIds.DASH_EFFECT);
					}
					currentImage=ImageIds.DASH_4;
					speedX=2400;
					speedY=0;
					freeMove = true;
					if (followUpAllowed){
						actionState = 406;
					}
					if (showCursor){
						BattleScene.cursorY = 111;
					}
					return;

				case 405:
					//go to 406
				case 406:
					setUnitState(unit, true, false, true);
					currentImage=ImageIds.DASH_4;
					actionLocked = true;
					if (showCursor){
						BattleScene.cursorY = 111;
					}
					if (followUpAllowed) {
						// Against target state 20 or 21 the follow-up goes to the 800 chain.
						// Otherwise it starts the 420 motion with attack type 9.
						if (targetState == 21 || targetState == 20) {
							actionState = 800;
						} else {
							soundEffect = 35;
							speedX=-1200;
							speedY=-3200;
							actionState = 420;
							attackType = 9;
						}
						return;
					}

					if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)){
						speedX=2500+(4000);
						// Holding that direction in 406 sends the motion back to 404 for another
						// dash step. Arriving from 405 stays put and adds visual effect 80
						// instead.
						if (actionState == 406) {
							actionState = 404;
						} else {
							visualEffect = 80;
						}
						if (!inAir){
							GameState.spawnEffect(unit, 78, ImageIds.DASH_EFFECT);
						}
						return;
					}

					// The expected state3 value swaps with facing (34 facing right, 25 facing
					// left). clearCounters runs after each match, as in the other counter
					// branches.
					if (facingRight && BattleScene.state3[unitIndex] == 34 || !facingRight && BattleScene.state3[unitIndex] == 25){
						actionState = 380;
						guardFlag = 1;
						BattleScene.clearCounters();
						return;
					}
					if (facingRight && BattleScene.state3[unitIndex] == 40 || !facingRight && BattleScene.state3[unitIndex] == 42){
						soundEffect = 36;
						actionState = 2000;
						speedX = 0;
						speedY = 0;
						freeMove = true;
						guardFlag = 1;
						counterFlag = 1;
						visualEffect = 3;
						BattleScene.clearCounters();
						return;
					}
					// With no input or counter match, the dash settles at speedX 2000 and loops in
					// 406.
					speedX=1000 + 50 * 20;
					actionState = 406;
					return;
				case 407:
					setUnitState(unit, true, false, true);
					currentImage=ImageIds.DASH_4;
					speedX=1600;
					actionLocked = true;
					return;
				case 408:
					actionDone = true;
					if (inAir){
						currentImage=ImageIds.FALL;
						actionState = 407;
						return;
					}
					// Horizontal velocity within plus or minus 100 counts as stopped and ends the
					// dash in state 0.
					if(velocityX<=100 && velocityX>=-100){
						currentImage=ImageIds.WAIT;
						actionState = 0;
						return;
					}
					currentImage=ImageIds.STAND;
					actionState = 407;
					actionLocked = true;
					return;


				case 421:
					currentImage=ImageIds.FALL;
					if (!inAir){
						actionState = 5;
						return;
					}
					actionDone = true;
					actionState = 420;
					if (showCursor){
						BattleScene.cursorY = 106;
					}

					// Direction 2 with no button pressed starts the homing states from 450.
					if (inputDirection == 2 && inputButton == 0 ){
						actionState = 450;
					}
					return;
				case 451:
					if (unit != null) {
						GameSave.incPlayHomingCount();
					}
					visualEffect = 79;
					currentImage=ImageIds.FLY_1;
					speedX = 0;
					speedY = 0;
					floatFlag = 1;
					freeMove = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 452:
					currentImage=ImageIds.FLY_2;
					speedY = 0;
					floatFlag = 1;
					freeMove = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 453:
					currentImage=ImageIds.FLY_3;
					speedY = 0;
					floatFlag = 1;
					freeMove = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 454:
					currentImage=ImageIds.FLY_4;
					speedY = 0;
					floatFlag = 1;
					freeMove = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 455:
					// Homing starts only when the target is closer than 750. Otherwise the unit
					// drops away through 480.
					if (GameState.targetDistance[unitIndex] < 750){
						soundEffect = 9;
						GameState.pursuitFlag[unitIndex] = true;
						currentImage = ImageIds.FLY_5;
						speedY = 0;
						comboCount = 0;
						floatFlag = 1;
						freeMove = true;
						actionState = 458;
						if (showCursor) {
							BattleScene.cursorY = 106;
						}
					} else {
						currentImage=ImageIds.FALL;
						speedX = 1500;
						speedY = -1000;

						actionState = 480;
					}

					return;
				case 459:
					GameState.pursuitFlag[unitIndex] = true;
					currentImage = ImageIds.FLY_5;
					speedY = 0;
					floatFlag = 1;
					freeMove = true;
					if (showCursor) {
						BattleScene.cursorY = 106;
					}
					return;
				case 460:
					GameState.pursuitFlag[unitIndex] = true;
					// The chase ends on contact (distance under 60 and vertical offset under 15),
					// after 15 steering steps, or when a follow-up is allowed. comboCount is reset
					// to 0 in state 455, so the limit counts per homing attempt.
					if ((GameState.targetDistance[unitIndex] < 60 && GameState.targetOffsetY[unitIndex] < 15)
							|| (comboCount >= 15)
							|| followUpAllowed) {
						currentImage = ImageIds.FLY_7;
						attackType = 7;
						floatFlag = 1;
					} else {
						visualEffect = 32;
						currentImage = ImageIds.FLY_6;
						floatFlag = 1;
						freeMove = true;
						actionState = 459;
						comboCount++;

						// Steering aims at the target offset shifted by 20. offsetX 40 gives dx 20
						// and speedX 2000, and any dx of 35 or more is held at plus or minus 3500.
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
						// Only a positive vertical offset is chased, and its speed is capped at
						// 3500. A zero or negative offset stops vertical motion.
						if (dy > 0){
							if (speedX == 3500 || speedX == 3500){
								// Reached only when horizontal speed is at the 3500 cap, which
								// needs dx of at least 35, so the divisor is at least 2. With dx
								// 70 and dy 30 this gives 3000 / 3 = 1000.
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
				case 461:
					currentImage = ImageIds.FLY_7;
					// This sets the image and speed, then falls into the attack setup shared with
					// 462 and 463.
					speedX = 1500;
				case 462:
				case 463:
					attackType = 7;
					floatFlag = 1;
					// The dive into 2300 needs attackLevel above 0 and posY more than 80 less than
					// the floor value at posX.
					if (attackLevel > 0 && unit.posY < GameState.getFloorY(unit.posX) - 80) {
							actionState = 2300;
							speedY = -1000;
							freeMove = true;
						}
					return;
				case 464:
				case 465:
				case 466:
					currentImage = ImageIds.FLY_8;
					floatFlag = 1;
					return;
				case 467:
					currentImage = ImageIds.FLY_8;
					floatFlag = 1;
					if (attackLevel > 0) {
						speedX = 3200;
						actionState = 2200;
					}
					return;
				case 468:
				case 469:
				case 470:
					currentImage = ImageIds.FLY_8;
					floatFlag = 1;
					return;


				case 471:
					currentImage=ImageIds.STAND;
					actionState = 0;
					return;

				case 481:
					cancelled = true;
					if (!inAir){
						currentImage = ImageIds.STAND;
						actionState = 5;
						return;
					}
					currentImage = ImageIds.FALL;
					actionState=480;
					return;
				case 501:
					frameCount = 0;
					setUnitState(unit, true, false, true);
					currentImage = ImageIds.READY;
					speedX = 1200;
					actionLocked = true;
					//１アクション後の場合は、１アクション後にする
					if ((inputDirection == 1 && BattleScene.state3[unitIndex] == 33)
							|| (inputDirection == 3 && BattleScene.state3[unitIndex] == 39)) {
						actionState = 400;
						counterFlag = 1;
						visualEffect = 3;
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
					frameCount++;
					setUnitState(unit, true, false, true);

					switch (actionState) {
						case 502:
							currentImage = ImageIds.READY;
							break;
						case 503:
							currentImage = ImageIds.UPPER;
							break;

						case 504:
							currentImage = ImageIds.HEADBUTT;
							break;

						case 505:
						case 506:
							currentImage = ImageIds.SOMERSAULT;
							break;
						case 507:
							currentImage = ImageIds.UPPER;
							break;

						case 508:
							currentImage = ImageIds.TORNADO;
							break;
						case 509:
							currentImage = ImageIds.FLASH_KICK;
							break;
					}
					speedX = 1800;
					actionLocked = true;
					if (showCursor) {
						BattleScene.cursorHeight = 109;
					}

					// In boss mode none of the counter, timeout or release rules below apply. Only
					// a grounded, unblocked unit within 80 of the target switches to 2100.
					if (bossMode) {
						if (!inAir && !blocked){
							if (GameState.targetDistance[unitIndex] < 80) {
								actionState = 2100;
							}
						}
					}else if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42){
						soundEffect = 9;
						actionState = 700;
						speedX = 0;
						speedY = 0;
						freeMove = true;
						BattleScene.clearCounters();

					}else if (facingRight) {
						if (BattleScene.state3[unitIndex] == 34){
							actionState = 800;
							guardFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							actionState = 400;
						}else if (inputDirection != 1 ) {
							actionState = 0;
						}
					} else {
						if (BattleScene.state3[unitIndex] == 25){
							actionState = 800;
							guardFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							actionState = 400;
						} else if (inputDirection != 3) {
							actionState = 0;
						}
					}
					//追撃が許されていた場合
					if (followUpAllowed) {
						if (targetState == 21 || targetState == 20){
							actionState = 800;
						}
					}
					return;

				case 510:
					frameCount++;
					setUnitState(unit, true, false, true);
					currentImage = ImageIds.FLASH_KICK;
					speedX = 1800;
					actionLocked = true;
					if (showCursor) {
						BattleScene.cursorHeight = 109;
					}
					// The default is to loop back to 502, and the branches below may replace it.
					actionState = 502;
					if (BattleScene.state3[unitIndex] == 40 || BattleScene.state3[unitIndex] == 42){
						soundEffect = 9;
						actionState = 700;
						speedX = 0;
						speedY = 0;
						freeMove = true;
						BattleScene.clearCounters();
					}else if (facingRight) {
						if (BattleScene.state3[unitIndex] == 34){
							actionState = 800;
							guardFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							actionState = 400;
						}else if (inputDirection != 1 ) {
							actionState = 0;
						}
					} else {
						if (BattleScene.state3[unitIndex] == 25){
							actionState = 800;
							guardFlag = 1;
							BattleScene.clearCounters();
						} else if (frameCount >= 30){
							actionState = 400;
						} else if (inputDirection != 3) {
							actionState = 0;
						}
					}
					//追撃が許されていた場合
					if (followUpAllowed) {
						if (targetState == 21 || targetState == 20){
							actionState = 800;
						}
					}
					return;

				case 601:
					speedY = 9000;
					// In the air the unit is held in 600 with speedY 9000. The charged skill is
					// cast only once it is grounded.
					if (inAir) {
							currentImage = ImageIds.FALL;
							actionState = 600;
					} else {
						guardFlag = 1;
						attackType = 9;
						currentImage = ImageIds.STAND;
						if (unit != null) {
							GameState.castChargedSkill(6, 5);
						}
					}
					return;
				case 602:
					guardFlag = 1;
					attackType = 9;
					currentImage=ImageIds.STAND;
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
					currentImage = ImageIds.STAND;
					return;
				case 614:
					currentImage = ImageIds.STAND;
					actionState = 0;
					return;

				case 701:
					if (unit != null) {
						GameSave.incPlaySlidingCount();
					}

					ActionExecutor.addPendingHp(unitIndex, 10, true);

					currentImage=ImageIds.SLIDE_1;
					guardFlag = 1;
					actionLocked = true;
					speedX=2000;
					return;
				case 702:
					currentImage=ImageIds.SLIDE_2;
					guardFlag = 1;
					speedX=2500;
					actionLocked = true;
					return;
				case 703:
					currentImage=ImageIds.DARK_CHASE;
					guardFlag = 1;
					speedX=3000;
					attackType = 15;
					actionLocked = true;
					return;
				case 704:
				case 705:
				case 706:
				case 707:
				case 708:
				case 709:
				case 710:
					currentImage=ImageIds.DARK_CHASE;
					speedX=2500;
					attackType = 15;
					actionLocked = true;
					return;
				case 711:
				case 712:
					currentImage=ImageIds.STAND;
					actionLocked = true;
					return;
				case 713:
					currentImage=ImageIds.STAND;
					floatFlag = 1;
					actionLocked = true;
					actionState = 0;
					return;
				case 801:
					ActionExecutor.addPendingHp(unitIndex, 30, true);

					currentImage = ImageIds.STAKE_1;
					guardFlag = 1;
					speedX=1500;
					speedY=0;
					actionLocked = true;
					return;
				case 802:
					currentImage = ImageIds.STAKE_1;
					guardFlag = 1;
					speedY=0;
					return;
				case 803:
					currentImage=ImageIds.STAKE_2;
					guardFlag = 1;
					speedX=4000;
					speedY=-2400;
					return;
				case 804:
					currentImage=ImageIds.STAKE_3;
					speedX=3200;
					speedY=-2000;
					guardFlag = 1;
					return;
				case 805:
					currentImage=ImageIds.STAKE_4;
					speedX=2400;
					speedY=-1600;
					guardFlag = 1;
					attackType = 12;
					return;
				case 806:
					currentImage=ImageIds.STAKE_5;
					speedX=2000;
					speedY=-1200;
					guardFlag = 1;
					attackType = 12;
					return;
				case 807:
					currentImage=ImageIds.STAKE_6;
					guardFlag = 1;
					attackType = 12;
					return;
				case 808:
					waitTime = 100;
					if (inAir) {
						currentImage = ImageIds.STAKE_6;
						attackType = 12;
						actionState = 807;
					} else {
						currentImage=ImageIds.STAKE_7;
						// Once grounded, attackLevel above 0 chains into 2100 before any input is
						// looked at.
						if (attackLevel > 0) {
							actionState = 2100;
						} else {
							if ((facingRight && inputDirection == 1) || (!facingRight && inputDirection == 3)){
								//追撃が許されていた場合
								if (followUpAllowed && (targetState == 21 || targetState == 20)) {
									actionState = 800;
								} else {
								//１アクション後の場合は、１アクション後にする
									actionState = 400;
								}
							}
						}
					}
					return;
				case 809:
				case 810:
					currentImage=ImageIds.STAKE_7;
					return;
				case 811:
					currentImage=ImageIds.STAKE_7;
					actionState = 0;
					return;

				case 2101:
					ActionExecutor.addPendingHp(unitIndex, 40, true);

					currentImage=ImageIds.CHARGE_1;
					speedX=0;
					armorFlag = 1;
					actionLocked = true;
					return;
				case 2102:
				case 2103:
				case 2104:
					currentImage=ImageIds.CHARGE_1;
					armorFlag = 1;
					actionLocked = true;
					return;
				case 2105:
					currentImage=ImageIds.SLIDE_1;
					speedX=3500;
					actionLocked = true;
					return;
				case 2106:
					currentImage=ImageIds.SLIDE_2;
					speedX=3500;
					actionLocked = true;
					return;
				case 2107:
					currentImage=ImageIds.SLIDE_3;
					speedX=2500;
					actionLocked = true;
					return;
				case 2108:
					currentImage=ImageIds.CHARGE_2;
					actionLocked = true;
					return;
				case 2109:
				case 2110:
				case 2111:
					attackType = 2;
					currentImage=ImageIds.CHARGE_2;
					actionLocked = true;
					return;
				case 2112:
				case 2113:
					currentImage=ImageIds.SLIDE_1;
					actionLocked = true;
					cancelled = true;
					return;
				case 2114:
					currentImage=ImageIds.SLIDE_1;
					speedX=2000;
					actionLocked = true;
					return;
				case 2115:
					currentImage=ImageIds.SLIDE_2;
					speedX=1000;
					armorFlag = 1;
					actionLocked = true;
					return;
				case 2116:
				case 2117:
				case 2118:
					currentImage=ImageIds.FLY_9;
					attackType = 1;
					actionLocked = true;
					return;
				case 2119:
					currentImage=ImageIds.FLY_9;
					actionLocked = true;
					chargeStarted = true;
					return;
				case 2120:
				case 2121:
					currentImage=ImageIds.SLIDE_1;
					speedX=1500;
					actionLocked = true;
					return;

				case 2122:
				case 2123:
					currentImage=ImageIds.TORNADO;
					speedX=1500;
					actionLocked = true;
					return;

				case 2124:
				case 2125:
					currentImage=ImageIds.SPIN_1;
					speedX=1000;
					actionLocked = true;
					return;

				case 2126:
				case 2127:
				case 2128:
					currentImage=ImageIds.SPIN_2;
					attackType = 2;
					actionLocked = true;
					return;
				case 2129:
					currentImage=ImageIds.SPIN_2;
					chargeStarted = true;
					return;

				case 2130:
				case 2131:
					currentImage=ImageIds.SPIN_1;
					actionLocked = true;
					return;

				case 2132:
					currentImage = ImageIds.TORNADO;
					speedX=2500;
					actionLocked = true;
					return;
				case 2133:
					currentImage=ImageIds.KICK_1;
					speedX=1500;
					actionLocked = true;
					return;
				case 2134:
					currentImage=ImageIds.KICK_1;
					speedX=1000;
					actionLocked = true;
					return;

				case 2135:
				case 2136:
				case 2137:
					currentImage=ImageIds.KICK_2;
					attackType = 3;
					actionLocked = true;
					return;

				case 2138:
					currentImage=ImageIds.KICK_2;
					chargeStarted = true;
					return;
				case 2139:
				case 2140:
				case 2141:
					currentImage=ImageIds.KICK_2;
					return;

				case 2142:
				case 2143:
				case 2144:
					currentImage=ImageIds.KICK_1;
					return;

				case 2145:
					currentImage=ImageIds.READY;
					actionState = 0;
					return;
				case 2201:
					// HP is queued only on entry at 2201. The motion set in 2202 is shared through
					// fall-through.
					ActionExecutor.addPendingHp(unitIndex, 40, true);
					actionLocked = true;
				case 2202:
					currentImage=ImageIds.SLIDE_1;
					speedX=2800;
					actionLocked = true;
					floatFlag = 1;
					armorFlag = 1;
					return;
				case 2203:
					currentImage=ImageIds.SLIDE_1;
					speedX=2200;
					floatFlag = 1;
					actionLocked = true;
					return;
				case 2204:
					currentImage=ImageIds.SLIDE_2;
					speedX=1200;
					floatFlag = 1;
					actionLocked = true;
					return;
				case 2205:
				case 2206:
				case 2207:
					currentImage=ImageIds.FLY_9;
					floatFlag = 1;
					attackType = 1;
					actionLocked = true;
					return;
				case 2208:
					currentImage=ImageIds.FLY_9;
					floatFlag = 1;
					actionLocked = true;
					return;

				case 2209:
				case 2210:
					currentImage=ImageIds.SLIDE_1;
					speedX=1500;
					floatFlag = 1;
					counterReady = true;
					return;
				case 2211:
				case 2212:
					currentImage=ImageIds.TORNADO;
					speedX=1500;
					counterReady = true;
					return;
				case 2213:
				case 2214:
					currentImage=ImageIds.SPIN_1;
					speedX=1000;
					counterReady = true;
					return;
				case 2215:
				case 2216:
				case 2217:
					currentImage=ImageIds.SPIN_2;
					attackType = 3;
					counterReady = true;
					return;

				case 2218:
					currentImage=ImageIds.SPIN_2;
					chargeStarted = true;
					return;
				case 2219:
					currentImage = ImageIds.SPIN_2;
					return;
				case 2220:
				case 2221:
					currentImage = ImageIds.SPIN_1;
					return;
				case 2222:
					currentImage = ImageIds.READY;
					actionState = 0;
					return;
				case 2301:
					ActionExecutor.addPendingHp(unitIndex, 40, true);
					currentImage=ImageIds.SPIN_1;
					floatFlag = 1;
					armorFlag = 1;
					freeMove = true;
					return;
				case 2302:
					currentImage=ImageIds.SPIN_1;
					floatFlag = 1;
					armorFlag = 1;
					freeMove = true;
					return;
				case 2303:
				case 2304:
				case 2305:
					currentImage=ImageIds.SPIN_2;
					floatFlag = 1;
					armorFlag = 1;
					attackType = 13;
					freeMove = true;
					return;

				case 2306:
				case 2307:
					currentImage=ImageIds.SPIN_2;
					freeMove = true;
					return;
				case 2308:
					currentImage=ImageIds.STAKE_7;
					speedX=1200;
					speedY=-1200;
					freeMove = true;
					return;
				case 2309:
					currentImage=ImageIds.STAKE_6;
					freeMove = true;
					speedY=-600;
					return;
				case 2310:
					currentImage=ImageIds.STAKE_5;
					freeMove = true;
					speedY=-300;
					return;
				case 2311:
					currentImage=ImageIds.STAKE_4;
					freeMove = true;
					attackType = 14;
					speedY=0;
					return;
				case 2312:
					currentImage=ImageIds.STAKE_3;
					freeMove = true;
					attackType = 14;
					speedY=0;
					return;
				case 2313:
					currentImage=ImageIds.STAKE_2;
					freeMove = true;
					chargeStarted = true;
					return;
				case 2314:
					currentImage=ImageIds.JUMP;
					speedY=-1200;

					actionState = 0;
					return;
			}
		}
	}

}
