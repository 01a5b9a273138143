package jp.eltebex.bluestdualbase.action;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;

// Step logic: maps action codes to image ids, velocities and follow-up actions, and applies energy recovery.
public class ActionSequencer extends BattleBase {

	private static boolean autoMode2;
	private static boolean actionDone;
	private static boolean guardMode;
	private static boolean escapeMode;

	private static int attackCount;   // 追尾の再帰回数

	private static int frameCounter2; // マシンガン継続カウンタ

	public static int slot = 0;

	private static boolean autoMode = false;
	private static boolean defaultFlee = true;
	private static boolean forced = false;

	/**
	 * Advances one unit by one step: regenerates energy, then maps the current actionId to an
	 * image, velocities, flags and usually a next actionId. Unit stats are read from GameState
	 * arrays by slot, so slot must name the same unit as u before the call. u must not be null,
	 * because u.energy is read first. The private fields are static, so every call shares them.
	 */
	public static void stepAction(BattleUnit u) {

		int maxEnergy = ScoreRules.getBaseScore(GameState.unitType[ActionSequencer.slot], GameState.unitLevel[ActionSequencer.slot]);

		if ( u.energy < maxEnergy && !GameState.noBonus) {

			// EN回復（上限まで）
			int ri = ScoreRules.getLevelRate(GameState.unitType[ActionSequencer.slot], GameState.unitLevel[ActionSequencer.slot]);
			// Integer division: a rate of 150 adds 3 per step, and any rate below 50 adds nothing.
			// The clamp below keeps energy at or under the base score. There is no recovery while
			// GameState.noBonus is set.
			u.energy = u.energy + (ri * 2 / 100);

			if (u.energy > maxEnergy) {
				u.energy = maxEnergy;
			}

		} // 気力回復

		// Event actions 1000–1999 still get the energy recovery above. They return before
		// commitPending and the switch, so here they neither commit pending HP nor change
		// actionId.
		if (actionId >= 1000 && actionId <= 1999) {
			setFrameSet(ImageIds.imageNeutral, ImageIds.imageEventMove, ImageIds.imageEventJump, ImageIds.imageEventFall, ImageIds.imageEventLand, ImageIds.imageJet, ImageIds.imageEventAttack, ImageIds.imageEventHit );
			return;
		}
		
		// 0番および600未満の行動では保留分を確定する
		if (actionId != 0 && actionId >= 600) {

		} else {

			// Negative ids also land here, since only ids of 600 and up skip this. HP queued by
			// addPendingHp in 701, 801, 2101, 2201 and 2301 waits for a step with such an id.
			ActionExecutor.commitPending(slot);

		}

		switch (actionId) {

		case 0: // 素立ち

			if (grounded) {

				if (curVelY < 0) { imageId = ImageIds.imageRise; } else { imageId = ImageIds.imageStand; }

			} else {

				holdPose = true;

				if (dashInput) {

						imageId = ImageIds.imageJet;
						actionId = 5; // ジェットへ遷移

				} else {

						imageId = ImageIds.imageHover;

				}

				// In a trial at phase 0, reversed is set when the unit faces away from the target:
				// facing left while left of it, or facing right while right of it.
				if (GameSave.isTrialActive() && phase == 0) {

					if (GameState.player.x < GameState.target.x) {

						if (u.facingLeft) { reversed = true; } // 左右反転

					} else {

						if (!u.facingLeft) { reversed = true; } // 左右反転

					}

				}

			} // 空立ち

			GameState.resetPose(slot);

			// Clears the gun count so the next 501–510 burst starts from 0.
			frameCounter2 = 0;
			autoMode2 = true;

			break;


		case 6: // カット分岐

			// With a positive eight bonus the jet is cut back to 0 here; otherwise 6 continues.
			if (ScoreRules.getEightBonus(GameState.unitType[slot], GameState.unitLevel[slot])>0) {

				actionId = 0;

			}

			imageId = ImageIds.imageJet;

			break;

		case 7: // カット不可

			imageId = ImageIds.imageJet;

			break;


		case 8:

			imageId = ImageIds.imageJet;
			actionId = 0;

			break;

		case 51:

			imageId = ImageIds.imageNeutral;
			actionId = 0;

			break;

		case 151:
			imageId = ImageIds.imageNeutral;
			break;

		case 152:
			imageId = ImageIds.imageNeutral;
			reversed = true;
			break;

		case 153:
			imageId = ImageIds.imageNeutral;
			break;

		case 154:
			imageId = ImageIds.imageNeutral;
			actionId = 0;
			break;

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
			actionId = 0;

			// 209 defaults to 0 and goes to 150 only on its side's phase. Here left uses phase 3
			// and right phase 1, the reverse of the pairing used elsewhere.
			if (leftSide) {

				if (phase == 3) { actionId = 150; }

			} else {

				if (phase == 1) { actionId = 150; }

			}

			break;

		case 251:
			effectId = 32;
			imageId = ImageIds.imageStrikeReady;
			hitActive = 1;
			velX = 2000;
			velY = 0;
			break;

		case 252:
			effectId = 32;
			imageId = ImageIds.imageStrikeSwing;
			hitActive = 1;
			velX = 2500;
			velY = 0;
			break;

		case 253:
			effectId = 32;
			imageId = ImageIds.imageStrikeSwing;
			hitActive = 1;
			velX = 3500;
			velY = 0;
			break;

		case 254:

			if (u!=null) { GameState.spawnHitEffect(3, 3); }

			imageId = ImageIds.imageStrikeFollow;
			hitActive = 1;
			velY = 0;

			// The left side acts in phase 1 and the right side in phase 3. The same mirrored test
			// recurs in 359, 392, 405 and 808.
			if ( (leftSide && phase ==1) || (!leftSide && phase ==3) ) {

				actionId = 400;

			}

			break;

		case 255:
		case 256:
		case 257:

			imageId = ImageIds.imageStrikeFollow;
			hitActive = 1;
			velY = 0;

			if ( (leftSide && phase ==1) || (!leftSide && phase ==3) ) {

				actionId = 400;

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
			actionId = 0;
			break;


		case 301: // 遠距離ライフル

			if (u!=null) { GameSave.incPlayJumpCount(); }

			power = 2;
			imageId = ImageIds.imageJet;
			hitActive = 1; // 弾発射判定

			if (subPhase == 0) {

				if (phase == 2) { actionId = 450; }

			}

			break; // 遠距離ライフル

		case 302: // 追尾ミサイル

			imageId = ImageIds.imageJet;
			hitActive = 1; // 弾発射判定

			if (subPhase == 0) {

				if (phase == 2) { actionId = 450; }

			}

			break; // 追尾ミサイル

		case 303: // 動きガード（左右）

			applyUnitEffect(u, false,true, false);

			imageId = ImageIds.imageNeutral;
			actionDone = true;
			attackKind = 8;
			hitActive = 1; // 防御

			// state3 38 or 31 cancels the guard into 400 and clears counters. The flip applies
			// only when the value matches the side: 38 for left, 31 for right.
			if ( (BattleScene.state3[slot] == 38) || (BattleScene.state3[slot] == 31) ) {

				if ( (BattleScene.state3[slot] == 38 && leftSide) || (BattleScene.state3[slot] == 31 && !leftSide) ) { reversed = true; } // 左右反転

				actionId = 400;
				BattleScene.clearCounters();

			} else {

				if (subPhase == 0) {

					if (phase == 2) { actionId = 450; }

				}

			}

			break;

		case 304: // 動きガード 急降下用（左右）

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			actionDone = true;
			// For example, a debuff of 1000 gives knockX -1500.
			knockX = ScoreRules.getDebuff(GameState.unitType[slot], GameState.unitLevel[slot]) - 2500;
			attackKind = 8;
			hitActive = 1; // 防御

			if (subPhase == 0) {

				if (phase == 2) { actionId = 450; }

			}

			break;

		case 305: // 動きガード 急降下後

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			autoMode2 = true;
			knockX = -1500;
			attackKind = 8;
			hitActive = 1; // 防御

			break;

		case 306: // 動き着地

			applyUnitEffect(u, false,true, false);
			imageId = ImageIds.imageRise;
			autoMode2 = true;
			chargeFlag = 1;

			// curVelY below -500 sends the unit to 305; otherwise it is released to 0.
			if (curVelY < -500) {

				actionId = 305; // 急降下遷移

			} else {

				actionId = 0; // 自由

			}

			break;

		case 331: // 高速上昇離脱

			imageId = ImageIds.imageRise;
			velY = -3200; // 上昇
			keepVel = true;
			actionId = 400;
			break;


		case 351: // シールド展開姿勢
			imageId = ImageIds.imageShieldOpen;
			break;

		case 352: // シールドを頭上へ
			imageId = ImageIds.imageShieldRaise;
			break;

		case 353: // 移行モーション
			imageId = ImageIds.imageShieldTurn;

			velX = 1800; knockX = -2400;

			break;

		case 354: // 移行モーション
			imageId = ImageIds.imageShieldTurn;

			velX = 2400; knockX = -1200;
			break;


		case 355: // ブレイド前進

			imageId = ImageIds.imageBladeForward;

			if (curVelY < -800) { actionId = 354; } // 高速上昇解除

			break;

		case 356: // ブレイドクロス
			imageId = ImageIds.imageBladeCross;
			break;

		case 357: // メガクロスとブレイド展開
			imageId = ImageIds.imageBladeSpread;
			break;

		case 358: // アベンジャー

			imageId = ImageIds.imageBladeSlash;
			attackKind = 10;

			break; // アベンジャー

		case 359: // SO 横回転

			if (grounded == true) {

				actionId = 358;
				imageId = ImageIds.imageBladeLand;
				attackKind=11;

			} else {

				imageId = ImageIds.imageJet;

				// ジェット放出(下方)
				if (u!=null) { GameState.spawnEffect(4, 3); }

				if ( (leftSide && phase ==1) || (!leftSide && phase ==3) ) {

					actionId = 400;

				}

			}

			break;

		case 360:

			imageId = ImageIds.imageJet;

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
			actionId = 0;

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
			power = 26;
			imageId = ImageIds.imageShieldTurn;

			velX = 800; velY = -1200;

			chargeFlag = 1;

			break;

		case 384: // 移行モーション 高速上昇用
			imageId = ImageIds.imageShieldTurn;

			velX = 1200; velY = -2400;
			chargeFlag = 1;

			break;


		case 385: // ブレイド展開 高速上昇用

			imageId = ImageIds.imageBladeForward;

			velX = 1600; velY = -3200;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 386: // 高速上昇用

			imageId = ImageIds.imageBladeForward;

			velX = 2400; velY = -2400;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 387: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -1600;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 388: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -1200;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 389: // ブレイドクロス 高速上昇用

			imageId = ImageIds.imageBladeCross;

			velX = 2800; velY = -800;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 390: // 高速上昇用

			imageId = ImageIds.imageBladeSpread;

			velX = 2800;

			attackKind=10;
			chargeFlag=1;

			break;

		case 391: // アベンジャー 高速上昇用

			imageId = ImageIds.imageBladeSlash;

			velX = 2800;

			attackKind = 10;
			chargeFlag=1;

			break;

		case 392: // SO 横回転 高速上昇用

			if (grounded == true) {

				actionId = 391;
				imageId = ImageIds.imageBladeLand;
				attackKind=11;
				chargeFlag=1;

			} else {

				imageId = ImageIds.imageJet;

				// ジェット放出(下方)
				if (u!=null) { GameState.spawnEffect(4, 3); }

				if ( (leftSide && phase ==1) || (!leftSide && phase ==3) ) {

					actionId = 400;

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
			actionId = 0;

			break;


		case 401: // 横バーニア

			if (u!=null) { GameSave.incPlayDashCount(); }

			power = 22;
			imageId = ImageIds.imageDash; // 噴かし姿勢
			velX = 1200;
			velY = -600;
			keepVel = true;

			break;

		case 402:
		case 403:
		case 404:

			if (grounded == false) {

				GameState.playSe(u, 78, ImageIds.seCharge); // 突撃音

			}

			imageId = ImageIds.imageDash;
			velX = 2400;
			velY = 0;
			keepVel = true;

			if (blocked == true) {

				actionId = 406;

			}

			if (soundOn) {

				BattleScene.cursorY = 111;

			}

			break;

		case 405:
		case 406:

			applyUnitEffect(u, true,false, true);

			imageId = ImageIds.imageDash;
			holdPose = true;

			if (soundOn) {

				BattleScene.cursorY = 111;

			}

			// When blocked, stances 20 and 21 evade to 800. Any other stance rebounds diagonally
			// into 420 with power 35.
			if (blocked == true) {

				if (stance != 21 && stance != 20) {

					power = 35;
					velX = -1200; velY = -1200;
					actionId = 420;
					attackKind = 9;

				} else {

					actionId = 800; // かわし

				}

			} else {

				if ( (leftSide && phase ==1) || (!leftSide && phase ==3) ) {

					velX = 6500;

					// 406 goes back to the 404 charge; 405 stays as it is and only gets effect 80.
					if (actionId == 406) {

						actionId = 404;

					} else {

						effectId = 80;

					}

					if (grounded == false) {

						GameState.playSe(u, 78, ImageIds.seCharge); // 突撃音

					}

				} else {

					// state3 34 (left) or 25 (right) leads to 380. 40 (left) or 42 (right) freezes
					// the unit and starts 2000. Otherwise it keeps approaching at 2000 through
					// 406.
					if ( (leftSide && BattleScene.state3[slot] == 34) || (!leftSide && BattleScene.state3[slot] == 25) ) {

						actionId = 380;
						hitActive=1;
						BattleScene.clearCounters();

					} else if ( (leftSide && BattleScene.state3[slot] == 40) || (!leftSide && BattleScene.state3[slot] == 42) ) {

						power = 36;
						actionId = 2000;
						velX = 0; velY = 0;
						keepVel = true;
						hitActive = 1;
						extraCount = 1;
						effectId = 3;
						BattleScene.clearCounters();

					} else {

						velX = 2000;
						actionId = 406;

					}

				}

			}

			break;

		case 407: // 帰還

			applyUnitEffect(u, true,false, true);

			imageId = ImageIds.imageDash;
			velX = 1600;
			holdPose = true;

			break;

		case 408: // 帰還２

			autoMode2 = true;

			if (grounded == true) {

				imageId = ImageIds.imageStand;
				actionId = 407;

			} else {

				// Within 100 horizontally, an airborne unit hovers and is released. Further away
				// it keeps returning through 407.
				if (gapX <= 100 && gapX >= -100) {

					imageId = ImageIds.imageHover;
					actionId = 0;

				} else {

					imageId = ImageIds.imageJet;
					actionId = 407;
					holdPose = true;

				}

			}

			break;

		case 421:

			imageId = ImageIds.imageStand; // 立ち姿勢

			if (grounded == false) {

				actionId = 5; // ジェットへ

			} else {

				autoMode2 = true;
				actionId = 420;

				if (soundOn) { BattleScene.cursorY = 106; }

				// Phase 2 with subPhase 0 overrides the 420 set above.
				if (phase == 2 && subPhase == 0) { actionId = 450; }

			}

			break;


		case 451: // ダッシュ急襲

			if (u!=null) { GameSave.incPlayHomingCount(); }

			effectId = 79;

			imageId = ImageIds.imageShieldOpen;
			velX = 0; velY = 0;
			chargeFlag = 1;
			keepVel = true; // 運動停止

			if (soundOn) { BattleScene.cursorY = 106; }

			break; // ダッシュ急襲


		case 452:
			imageId = ImageIds.imageShieldRaise;
			velY = 0;
			chargeFlag = 1;
			keepVel = true;

			if (soundOn) { BattleScene.cursorY = 106; }
			break;

		case 453:
			imageId = ImageIds.imageShieldHold;
			velY = 0;
			chargeFlag = 1;
			keepVel = true;

			if (soundOn) { BattleScene.cursorY = 106; }
			break;

		case 454:
			imageId = ImageIds.imageShieldTurn;
			velY = 0;
			chargeFlag = 1;
			keepVel = true;

			if (soundOn) { BattleScene.cursorY = 106; }
			break;

		case 455: // ソードアタック
			// Closer than 750 starts the charge into 458 and resets the chase count. Otherwise the
			// unit hops back (velY -1000, velX 1500) into 480.
			if (GameState.distance[slot] < 750) {
				power = 9;
				GameState.dashed[slot] = true;
				imageId = ImageIds.imageSwordCharge;
				velY = 0;
				attackCount = 0; // 再帰回数リセット
				chargeFlag = 1;
				keepVel = true;
				actionId = 458;

				if (soundOn) { BattleScene.cursorY = 106; }
			} else {
				imageId = ImageIds.imageStand;
				velY = -1000;
				velX = 1500;
				actionId = 480;
				break;
			}

			break; // ソードアタック


		case 459: // ソードアタックへの戻し遷移

			GameState.dashed[slot] = true;

			imageId = ImageIds.imageSwordCharge;
			velY = 0;
			chargeFlag = 1;
			keepVel = true;

			if (soundOn) { BattleScene.cursorY = 106; }
			break;

		case 460: // ソードアタック追尾

			GameState.dashed[slot] = true;

			// The chase turns into the dash when the target is under 60 away with posY under 15,
			// after 15 chase steps, or when blocked. attackCount is reset in case 455, so reaching
			// 460 by another route keeps the old count.
			if ( (GameState.distance[slot] < 60 && GameState.posY[slot] < 15) || (attackCount >= 15) || blocked ) {

				imageId = ImageIds.imageSwordDash;
				attackKind = 7;
				chargeFlag = 1;

			} else { // 追尾可能状態

				effectId = 32;
				imageId = ImageIds.imageSwordChase;
				chargeFlag = 1;
				keepVel = true;
				actionId = 459;

				attackCount = attackCount + 1; // 再帰回数インクリメント

				// dx is posX less 20. Each unit of dx gives 100 of velX, capped at ±3500 from |dx|
				// 35 upward. For example, dx 12 gives velX 1200 and dx 50 gives 3500.
				int dx = GameState.posX[slot] - 20; int dy = GameState.posY[slot];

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

				// While velX sits at the positive cap, dy*100 is divided by dx/35+1, so dx 70 and
				// dy 20 give 2000/3 = 666. Otherwise velY is dy*100. In both branches velY is
				// capped at 3500, and dy of zero or less gives 0.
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

			if (soundOn) { BattleScene.cursorY = 106; }

			break; // ソードアタック追尾

		case 461:

			imageId = ImageIds.imageSwordDash;

			velX = 1500;

		// 461 has no break and runs on into this code, so it gets SwordDash and velX 1500 plus
		// attackKind 7, chargeFlag and the combo check. 462 and 463 keep whatever imageId was set
		// before.
		case 462:

		case 463: // 突撃

			attackKind = 7;
			chargeFlag = 1;
			// Smaller y is higher, so with a combo running this fires only more than 80 above the
			// ground at u.x.
			if (comboCount > 0 && u.y < GameState.groundY(u.x) - 80) {

				actionId = 2300;

				velY = -1000; keepVel = true;

			}

			break;

		case 464: // スピンアタック
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;

		case 465:
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;

		case 466:
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;


		case 467: // スピンアタック

			imageId = ImageIds.imageSpin;
			chargeFlag = 1;

			if (comboCount > 0) {

				velX = 3200;

				actionId = 2200;

			}

			break;


		case 468:
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;

		case 469:
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;

		case 470:
			imageId = ImageIds.imageSpin;
			chargeFlag = 1;
			break;

		case 471: // スピンアタック後隙
			imageId = ImageIds.imageJet;
			actionId = 0;
			break;

		case 481:
			actionDone = true;

			if (grounded != true) {

				imageId = ImageIds.imageJet;
				actionId = 5;
				break;

			} else {

				imageId = ImageIds.imageStand;
				actionId = 480;

			}

			break;


		case 501: // マシンガン
			frameCounter2 = 0;
			applyUnitEffect(u, true,false, true);
			imageId = ImageIds.imageNeutral;
			velX = 1200;
			holdPose = true;

			// This test uses phase alone, not leftSide: phase 1 with state3 33, or phase 3 with
			// 39, ends in 400.
			if ( (phase == 1) && (BattleScene.state3[slot] == 33) ) {

				actionId = 400;

				extraCount = 1;
				effectId = 3;
				BattleScene.clearCounters();

			} else {

				if ( (phase == 3) && (BattleScene.state3[slot] == 39) ) {

					actionId = 400;

					extraCount = 1;
					effectId = 3;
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

			// frameCounter2 is cleared in cases 0 and 501 and counts each 502–510 step. At 30 the
			// burst hands off to 400.
			frameCounter2 = frameCounter2 + 1;

			applyUnitEffect(u, true,false, true);

			switch(actionId) {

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
			holdPose = true;

			if (soundOn) { BattleScene.cursorHeight = 109; }

			// With autoMode, the state3 checks and the 30-step cutoff are skipped. Only an
			// airborne unit within 80 that is not ignoring the enemy breaks into 2100.
			if (autoMode == true) {

				if (grounded==false && ignoreEnemy == false && GameState.distance[slot] < 80) {

					actionId = 2100;

				}

			} else {

				// state3 40 or 42 is checked for both sides and stops the unit into 700.
				if ( (BattleScene.state3[slot] == 40) || (BattleScene.state3[slot] == 42) ) {

					power = 9;
					actionId = 700;
					velX = 0; velY = 0;
					keepVel = true;
					BattleScene.clearCounters();

				} else {

					if (leftSide) {

						if (BattleScene.state3[slot] == 34) {

							actionId = 800;
							hitActive=1;
							BattleScene.clearCounters();

						} else {

							if (frameCounter2 >= 30) {

								actionId = 400;

							} else {

								// The left side keeps firing only in phase 1, the right side only
								// in phase 3 (below). Any other phase drops to 0. The empty branch
								// leaves actionId as it is, so the burst continues next step.
								if (phase == 1) {



								} else {

									actionId = 0; // 進行中断

								}


							}

						}

					} else {

						if (BattleScene.state3[slot] == 25) {

							actionId = 800;
							hitActive=1;
							BattleScene.clearCounters();


						} else {


							if (frameCounter2 >= 30) {

								actionId = 400;

							} else {

								if (phase == 3) {



								} else {

									actionId = 0; // 進行中断

								}

							}

						}

					}

				}

			}

			// This runs after every branch above and overrides the actionId they chose, 700 and
			// 400 included. A blocked unit in stance 20 or 21 always ends in 800.
			if (blocked && (stance == 21 || stance == 20)) {

				actionId = 800; // かわし

			}



			break;


		case 510:

			frameCounter2 = frameCounter2 + 1;

			applyUnitEffect(u, true,false, true);
			imageId = ImageIds.imageGunUp;
			velX = 1800;
			holdPose = true;

			if (soundOn) { BattleScene.cursorHeight = 109; }

			// 510 loops back to 502 by default. The checks below may replace that.
			actionId = 502;

			if ( (BattleScene.state3[slot] == 40) || (BattleScene.state3[slot] == 42) ) {

				power = 9;
				actionId = 700;
				velX = 0; velY = 0;
				keepVel = true;
				BattleScene.clearCounters();

			} else {

				if (leftSide) {

					if (BattleScene.state3[slot] == 34) {

						actionId = 800;
						hitActive=1;
						BattleScene.clearCounters();

					} else {


						if (frameCounter2 >= 30) {

							actionId = 400;

						} else {

							if (phase == 1) {



							} else {

								actionId = 0; // 進行中断

							}

						}

					}

				} else {

					if (BattleScene.state3[slot] == 25) {

						actionId = 800;
						hitActive=1;
						BattleScene.clearCounters();

					} else {

						if (frameCounter2 >= 30) {

							actionId = 400;

						} else {

							if (phase == 3) {



							} else {

								actionId = 0; // 進行中断

							}

						}

					}

				}

			}

			if (blocked && (stance == 21 || stance == 20)) {

				actionId = 800; // かわし

			}

			break;


		case 601: // エンドディセント

			velY = 9000; // 大急降下

			// Landing ends the dive in 600. While airborne each step is a hit with attackKind 9.
			if (grounded == true) {

				imageId = ImageIds.imageStand;
				actionId = 600;

			} else {

				hitActive = 1;
				attackKind=9;

				imageId = ImageIds.imageJet;
			
				if (u!=null) { GameState.spawnEffect(6, 5); }

			}

			break;

		case 602:

			hitActive = 1;
			attackKind=9;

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
			actionId = 0;

			break;


		case 701: // スライディング

			if (u!=null) { GameSave.incPlaySlidingCount(); }

			ActionExecutor.addPendingHp(slot, 10, true);

			imageId = ImageIds.imageStrikeReady;
			hitActive = 1; // 攻撃
			holdPose = true;
			velX = 2000;
			break;

		case 702:
			imageId = ImageIds.imageStrikeSwing;
			hitActive = 1; // 攻撃
			velX = 2500;
			holdPose = true;
			break;

		case 703:
			imageId = ImageIds.imageSlide;
			hitActive = 1; // 攻撃
			velX = 3000;
			attackKind=15;
			holdPose = true;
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
			attackKind=15;
			holdPose = true;
			break;

		case 711:
		case 712:
			imageId = ImageIds.imageJet;
			holdPose = true;
			break;

		case 713:
			imageId = ImageIds.imageJet;
			chargeFlag = 1;
			holdPose = true;
			actionId = 0;
			break;

		case 801: // ナイフ
			ActionExecutor.addPendingHp(slot, 30, true);

			imageId = ImageIds.imageKnifeReady;
			hitActive = 1; // 攻撃
			velX = 1500; velY = 0; holdPose = true;
			break;

		case 802 :
			imageId = ImageIds.imageKnifeReady;
			hitActive = 1; // 攻撃
			velY = 0;
			break;

		case 803 :
			imageId = ImageIds.imageKnifeLeap;
			hitActive = 1; // 攻撃
			velX = 4000; velY = -2400;
			break;

		case 804 :
			imageId = ImageIds.imageKnifeRise;
			velX = 3200; velY = -2000;
			hitActive = 1; // 攻撃
			break;

		case 805 :
			imageId = ImageIds.imageKnifeArc;
			velX = 2400; velY = -1600;
			hitActive = 1; // 攻撃
			attackKind=12;
			break;

		case 806 :
			imageId = ImageIds.imageKnifeFall;
			velX = 2000; velY = -1200;
			hitActive = 1; // 攻撃
			attackKind=12;
			break;

		case 807 :
			imageId = ImageIds.imageKnifeLand;
			hitActive = 1; // 攻撃
			attackKind=12;
			break;

		case 808 :

			waitTimer = 100;

			// On landing the knife goes to 807. In the air a running combo chains to 2100 before
			// any phase check. Without one, the side's phase ends the knife in 800 if blocked and
			// evading, or in 400 otherwise.
			if (grounded == true) {

				imageId = ImageIds.imageKnifeLand;
				attackKind=12;
				actionId = 807; // 着地モーション

			} else {

				imageId = ImageIds.imageKnifeRecover;

				if (comboCount > 0) {

						actionId = 2100;

				} else {

					if ( (leftSide && phase == 1) || (!leftSide && phase == 3) ) {

						if (blocked && (stance == 21 || stance == 20) ) { // かわし

							actionId = 800;

						} else {

							actionId = 400;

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
			actionId = 0;
			break;

			/* 2100: MH MINIGUN */

		case 2101 :
			ActionExecutor.addPendingHp(slot, 40, true);

			imageId = ImageIds.imageMinigun;
			velX = 0; chainFlag=1; holdPose = true;
			break;

		case 2102 :
		case 2103 :
		case 2104 :
			imageId = ImageIds.imageMinigun;
			chainFlag=1;
			holdPose = true;
			break;

		case 2105 :
			imageId = ImageIds.imageStrikeReady;
			velX = 3500;
			holdPose = true;
			break;

		case 2106 :
			imageId = ImageIds.imageStrikeSwing;
			velX = 3500;
			holdPose = true;
			break;

		case 2107 :
			imageId = ImageIds.imageStrikeFollow;
			velX = 2500;
			holdPose = true;
			break;

		case 2108 : // 格闘

			imageId = ImageIds.imageMinigunFire;
			holdPose = true;
			break;

		case 2109 : // 格闘
		case 2110 : // 格闘
		case 2111 : // 格闘
			attackKind = 2;
			imageId = ImageIds.imageMinigunFire;
			holdPose = true;
			break;

		case 2112 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			holdPose = true;
			actionDone = true;
			break;

		case 2113 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			holdPose = true;
			actionDone = true;
			break;

		case 2114 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2000;
			holdPose = true;
			break;

		case 2115 : // 格闘
			imageId = ImageIds.imageStrikeSwing;
			velX = 1000;
			chainFlag=1;
			holdPose = true;
			break;

		case 2116 : // 格闘
		case 2117 : // 格闘
		case 2118 : // 格闘
			imageId = ImageIds.imageFinisher;
			attackKind = 1;
			holdPose = true;
			break;

		case 2119 : // 格闘
			imageId = ImageIds.imageFinisher;
			holdPose = true;
			escapeMode = true;
			break;

		case 2120 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			holdPose = true;
			break;

		case 2121 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			holdPose = true;
			break;

		case 2122 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 1500;
			holdPose = true;
			break;

		case 2123 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 1500;
			holdPose = true;
			break;


		case 2124 : // 格闘
			imageId = ImageIds.imageKick;
			velX = 1000;
			holdPose = true;
			break;

		case 2125 : // 格闘
			imageId = ImageIds.imageKick;
			velX = 1000;
			holdPose = true;
			break;


		case 2126 : // 格闘
			imageId = ImageIds.imageKickFinish;
			attackKind = 2;
			holdPose = true;
			break;

		case 2127 : // 格闘
		case 2128 : // 格闘
			imageId = ImageIds.imageKickFinish;
			attackKind = 2;
			holdPose = true;
			break;

		case 2129 : // 格闘
			imageId = ImageIds.imageKickFinish;
			escapeMode = true;
			break;

		case 2130 : // 格闘
			imageId = ImageIds.imageKick;
			holdPose = true;
			break;

		case 2131 : // 格闘
			imageId = ImageIds.imageKick;
			holdPose = true;
			break;

		case 2132 : // 格闘
			imageId = ImageIds.imageGunLevel;
			velX = 2500;
			holdPose = true;
			break;

		case 2133 : // 格闘
			imageId = ImageIds.imageSpecialReady;
			velX = 1500;
			holdPose = true;
			break;

		case 2134 : // 格闘
			imageId = ImageIds.imageSpecialReady;
			velX = 1000;
			holdPose = true;
			break;

		case 2135 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			attackKind = 3;
			holdPose = true;
			break;

		case 2136 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			attackKind = 3;
			holdPose = true;
			break;

		case 2137 : // 格闘 奥義
			imageId = ImageIds.imageSpecial;
			attackKind = 3;
			holdPose = true;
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
			actionId = 0;
			break;


		case 2201 :
			ActionExecutor.addPendingHp(slot, 40, true);

			// No break: 2201 runs on into 2202 and ends with 2202's image, velX 2800 and both
			// flags, on top of the 40 pending HP.
			holdPose = true;

		case 2202 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2800;
			holdPose = true;
			chargeFlag=1;
			chainFlag=1;
			break;

		case 2203 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 2200;
			chargeFlag=1;
			holdPose = true;
			break;

		case 2204 : // 格闘
			imageId = ImageIds.imageStrikeSwing;
			velX = 1200;
			chargeFlag=1;
			holdPose = true;
			break;

		case 2205 : // 奥義
		case 2206 : // 奥義
		case 2207 : // 奥義
			imageId = ImageIds.imageFinisher;
			chargeFlag=1;
			attackKind = 1;
			holdPose = true;
			break;

		case 2208 : // 奥義
			imageId = ImageIds.imageFinisher;
			chargeFlag=1;
			holdPose = true;
			break;

		case 2209 : // 格闘
		case 2210 : // 格闘
			imageId = ImageIds.imageStrikeReady;
			velX = 1500;
			chargeFlag=1;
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
			attackKind = 3;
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
			actionId = 0;
			break;


		case 2301 : // 格闘
			ActionExecutor.addPendingHp(slot, 40, true);

			imageId = ImageIds.imageKick; // バーニアキック
			chargeFlag=1;
			chainFlag=1;
			keepVel = true;
			break;

		case 2302 : // 格闘
			imageId = ImageIds.imageKick;
			chargeFlag=1;
			chainFlag=1;
			keepVel = true;
			break;

		case 2303 : // 奥義
		case 2304 : // 奥義
		case 2305 : // 奥義
			imageId = ImageIds.imageKickFinish;
			chargeFlag=1;
			chainFlag=1;
			attackKind = 13;
			keepVel = true;
			break;

		case 2306 : // 奥義
		case 2307 : // 奥義
			imageId = ImageIds.imageKickFinish;
			keepVel = true;
			break;

		case 2308 : // 追加
			imageId = ImageIds.imageKnifeRecover;
			velX=1200; velY=-1200;
			keepVel = true;
			break;

		case 2309 : // 追加
			imageId = ImageIds.imageKnifeLand;
			keepVel = true;
			velY=-600;
			break;

		case 2310 : // 追加
			imageId = ImageIds.imageKnifeFall;
			keepVel = true;
			velY=-300;
			break;

		case 2311 :
			imageId = ImageIds.imageKnifeArc;
			keepVel = true;
			attackKind = 14;
			velY = 0;
			break;

		case 2312 : // 奥義
			imageId = ImageIds.imageKnifeRise;
			keepVel = true;
			attackKind = 14;
			velY = 0;
			break;

		case 2313 : // 奥義
			imageId = ImageIds.imageKnifeLeap;
			keepVel = true;
			escapeMode = true;
			break;

		case 2314 : // 奥義離脱
			imageId = ImageIds.imageRise;
			velY = -1200;

			actionId = 0;
			break;

		}  // sub action

	} // stepAction



} // ActionSequencerクラス終了
