/*
 * Pooled object that moves each frame, hits battle units and other objects of this class, and
 * removes itself when its lifetime ends. update enters a live object in hitList and either runs
 * the pattern for its type or counts lifetime down. updateLate applies hit-stop and clamps speed.
 * It then moves the object by orbit, by following target, or by speed with stage-edge, terrain and
 * wall checks, and applies friction and gravity. updateLate saves prevX/prevY before moving, and
 * checkHits and checkCollisions sweep their boxes from there to the current position. Endings
 * either zero active or hand delayTimer over to pendingState.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.data.ParamTable;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.data.Scroller;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.pattern.*;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.render.util.ObjectArray;

/**
 * 敵オブジェクトのクラス。
 */
public class Enemy {

    public int lockedTargetId;
    /**
     * Counted down by update when no pattern runs; capped at 30 for every type but 2, and removal
     * is tried once it reaches 0 or less.
     */
    public int lifetime;
    // 表示スプライト
    public Sprite sprite;
    public boolean loaded;
    // 発生元キャラ
    public BattleUnit target;
    public ObjectArray ownerList;
    public ObjectArray hitList;
    public int frame;
    // 終了時に移行するパターン番号
    public int pendingState;
    // 0 以下なら無効
    public int active;
    // TRUE==重力あり
    public boolean gravityEnabled;
    public boolean followsTarget;
    /**
     * Set by checkCollisions when a queued state takes over; from then on, collisions and queued
     * hits no longer zero active.
     */
    public boolean escaped;
    // TRUE==地形移動
    public boolean followsTerrain;
    /**
     * When set, a unit hit in checkHits either moves delayTimer to pendingState or, unless
     * escaped, ends the object.
     */
    public boolean hasQueuedState;
    // TRUE==地形との当たり判定あり
    public boolean steering;
    /**
     * Adds a column-by-column scan for walls along the horizontal move; only consulted while
     * steering is set.
     */
    public boolean wallBounce;
    /**
     * A positive value turns each ending into a handover: it is copied to pendingState and zeroed,
     * and hasQueuedState and steering are cleared.
     */
    public int delayTimer;

    /**
     * Pixel position; posY is the bottom of the hit box, which reaches height pixels toward
     * smaller Y.
     */
    public int posX;
    public int posY;
    /**
     * Position before the last move, set in updateLate; hit boxes span from here to posX/posY.
     */
    public int prevX;
    public int prevY;
    public int zoomOffsetX;
    public int zoomOffsetY;
    public float zoom;
    public int hitFlashTimer;
    public int velocityX;

    // 速度（1/100 ピクセル単位）
    public int speedX;
    public int speedY;

    // 旋回運動
    public boolean orbiting;
    /**
     * Degrees, since updateLate converts it with Math.toRadians; orbitRadius is the distance in
     * pixels from centerX/centerY.
     */
    public int orbitAngle;
    public int orbitRadius;
    /**
     * Pending orbit increments: accelX is added to orbitAngle and accelY to orbitRadius, and what
     * was added is subtracted, so normally each is spent in one frame. In slow time only the share
     * divided by timeScale is spent per frame: accelX 30 with timeScale 3 adds 10 and leaves 20,
     * then adds 6 and leaves 14.
     */
    public int accelX;
    public int accelY;
    // 旋回時中心点座標
    public int centerX;
    public int centerY;

    // 当たり判定の幅、高さ
    public int width;
    /**
     * With width this is the hit box: width centered on posX, height upward from posY; checkHits
     * widens it with the parameter row.
     */
    public int height;
    // 地形判定用の幅、高さ
    public int bodyWidth;
    public int baseHeight;
    public int spawnDelay;
    public int queuedDelay;

    // 現在のパターン番号
    public int patternId;
    // ヒットストップ残りフレーム数
    public int stunTimer;
    /**
     * When set, hit-stop is dropped in updateLate instead of freezing the object, and it no longer
     * delays removal.
     */
    public boolean ignoreStun;
    /**
     * Negates horizontal motion and the orbit sign unless mirrorLocked, and swaps which side of
     * the hit box gets param[1] and param[2].
     */
    public boolean mirrored;
    /**
     * Keeps motion unflipped while mirrored; box sides, effect facing and knockback direction
     * still follow mirrored.
     */
    public boolean mirrorLocked;
    public float scaleFactor;
    public int extraValue;
    public int kakuSa;
    public int maxCount;
    public boolean reverse;

    public int type;
    public int layer;
    public int imageId;
    public boolean imageChanged;
    public float alpha;
    public int screenX;
    public int screenY;
    public int drawWidth;
    public int drawHeight;
    public boolean grounded;
    public boolean fixedDirection;

    /**
     * コンストラクタ。
     */
    public Enemy() {
        reset();
    }

    /**
     * ヒットストップ中でなければ敵を削除します。
     */
    public void removeWhenFinished() {
        // Removal waits while this object is in hit-stop (unless ignoreStun) and while target is.
        // update keeps calling this every frame once lifetime is 0 or less, so the object goes on
        // the first frame both freezes are over.
        if (stunTimer > 0) {
            if (!ignoreStun) {
                return;
            }
        }
        if (target != null && target.hitStun > 0) {
            return;
        }
        EntityManager.remove(this);
    }

    /**
     * Counts the defeat of a unit that had hp before the hit (BattleUnit.attack counts the
     * enemies that it defeats here too) and returns its points.
     */
    public static int countDefeat(BattleUnit cur) {
        // A return of 0 lets checkHits apply hit-stop; a nonzero return is added to the score
        // instead.
        int score = 0;
        // Defeats are recorded only in the single-player build. A
        // key carrier (moveType 2) scores 30, shows a popup and
        // drops object 4 200 left of the unit and 200 above it,
        // raised by half its height.
        if (!AppFlags.multiplayerHost) {
            Scroller.recordDefeat(cur);
        }
        GameSave.incPlayEnemyKill();
        if (cur.moveType == 2) {
            score = 30;
            GameState.showPopup(30, cur);
            GameState.spawnSprite(4,
                    cur.posX - 200,
                    cur.posY
                            - (cur.height / 2) - 200,
                    null);
        }
        return score;
    }

    /**
     * 当たり判定をチェックします。
     * 
     * @param pcList
     */
    public void checkHits(ObjectArray pcList) {
        // patternId 0 means no hit values, so such an object never hits.
        if (active <= 0) {
            return;
        }
        if (patternId <= 0) {
            return;
        }
        // Columns used: 0 damage, 1 and 2 extension to the left and right when unmirrored, 3
        // upward, 4 downward, 5 and 6 horizontal and vertical knockback, 7 hit-stop, 8 stateTimer,
        // 9 pushback, 10 outward-throw flag, 11 reaction, 12 effect, 13 invulnerability and
        // stagger frame, 14 combo break, 15 sound, 16 hit tally flag, 17 reaches heavy units.
        int param[] = null;
        if (GameSave.isTrialActive()) {
            param = ParamTable.parameters[patternId];
        } else {
            if (!AppFlags.multiplayerHost) {
                param = ParamTable.parameters[patternId];
            } else {
                param = ParamTable.parameters[patternId];
            }
        }
        // The box covers the whole move since the last updateLate, so a fast object cannot pass a
        // unit between frames; prevX 100, posX 140 and width 20 give min_x 90 and max_x 150.
        int min_x = 0;
        int max_x = 0;
        int min_y = 0;
        int max_y = 0;

        // 移動のminmax取得
        if (posX < prevX) {
            min_x = posX - (width / 2);
            max_x = prevX + (width / 2);
        } else {
            min_x = prevX - (width / 2);
            max_x = posX + (width / 2);
        }
        // Vertically it runs from height plus param[3] above the higher bottom edge to param[4]
        // below the lower one.
        if (posY < prevY) {
            min_y = posY - height - param[3];
            max_y = prevY + param[4];
        } else {
            min_y = prevY - height - param[3];
            max_y = posY + param[4];
        }

        // Mirroring swaps the sides that param[1] and param[2] extend.
        if (!mirrored) {
            min_x -= param[1];
            max_x += param[2];
        } else {
            min_x -= param[2];
            max_x += param[1];
        }
        int dmg = param[0];
        // Facing flag passed to the spawned hit effect.
        boolean abV = !mirrored;
        int be = param[10];
        // ke 0 means push only with no damage; otherwise the unit's normal reaction is actionFrame
        // 1 + ke.
        int ke = param[11];
        int st = param[13];
        // hb makes a hit wipe the whole combo count instead of one step.
        boolean hb = false;
        if (param[14] == 1) {
            hb = true;
        }
        // sb lets the hit reach heavy units.
        boolean sb = false;
        if (param[17] == 1) {
            sb = true;
        }
        // ヒットストップ時間
        int hitStop = param[7];
        for (int i = 0, size = pcList.size(); i < size; i++) {
            BattleUnit cur = (BattleUnit) pcList.get(i);
            // A unit is tested only with no invulnerability or cooldown left, while hittable, and,
            // unless sb is set, only when it is not heavy.
            if (cur.invulnTimer == 0) {
                if (cur.cooldownTimer == 0) {
                    if (cur.hittable) {
                        if (sb || !cur.heavy) {

                            // 当たり判定
                            int p_min_x = cur.posX - (cur.hitWidth / 2);
                            int p_max_x = cur.posX + (cur.hitWidth / 2);
                            int p_min_y = cur.posY - cur.height;
                            int p_max_y = cur.posY;
                            // The unit box is hitWidth wide around posX and height tall above
                            // posY; the overlap test is strict, so boxes that only touch do not
                            // hit.
                            if (max_x > p_min_x && min_x < p_max_x
                                    && max_y > p_min_y && min_y < p_max_y) {
                                int score = 0;
                                // 距離による吹き飛び量の補正（％）
                                int correction = (1200 - Math.abs(Math.abs(posX) - Math.abs(cur.posX))) / 12;
                                // The gap is taken between absolute X positions: 0 apart gives
                                // 100, 600 apart gives 50 and 1200 apart gives 0, so param[5] 300
                                // at 600 apart gives distX 150.
                                int distX = param[5] * correction / 100;
                                int distY = correction * param[6] / 100;
                                int addboss = param[9];
                                // Units in condition 5 get neither knockback nor pushback.
                                if (cur.condition == 5) {
                                    addboss = 0;
                                    distX = distY = 0;
                                }
                                boolean weaponSmash = false;
                                if (ke != 0) {
                                    // A zero-damage hit does nothing here while the unit's
                                    // actionFrame is in 1000 to 1999, the range holding the
                                    // fall-down action 1011; pushback and the effect below still
                                    // apply.
                                    if (dmg != 0 || cur.actionFrame < 1000 || cur.actionFrame > 1999) {
                                        // hp before this hit, so a defeat is counted only on the
                                        // hit that takes hp from above 0 down to 0.
                                        int badhp = cur.hp;
                                        // Objects owned by player 1, or by player 2 on the
                                        // multiplayer host, scale damage by that player's boost
                                        // rate in percent: dmg 40 at rate 150 gives 60.
                                        int damageRate = 100;
                                        if (target == GameState.player1) {
                                            damageRate = ScoreRules.getBoostRate(GameState.weaponType[0],
                                                    GameState.playerAttack[0], false, cur.heavy);
                                        }
                                        if (AppFlags.multiplayerHost && target == GameState.player2) {
                                            damageRate = ScoreRules.getBoostRate(GameState.weaponType[1],
                                                    GameState.playerAttack[1], false, cur.heavy);
                                        }
                                        int damage = damageRate * dmg / 100;
                                        // A player unit with a combo running has the damage scaled
                                        // again by its own recovery-rate percent.
                                        if (cur == GameState.player1 && cur.comboCount > 0) {
                                            damage = damage * ScoreRules.getRecoveryRate(GameState.weaponType[0],
                                                    GameState.playerAttack[0]) / 100;
                                        }
                                        if (AppFlags.multiplayerHost && cur == GameState.player2
                                                && cur.comboCount > 0) {
                                            damage = damage * ScoreRules.getRecoveryRate(GameState.weaponType[1],
                                                    GameState.playerAttack[1]) / 100;
                                        }

                                        // Zero or negative damage leaves hp unchanged.
                                        if (damage > 0) {
                                            cur.hp -= damage;
                                        }

                                        // 死亡確認
                                        if (cur.hp <= 0) {
                                            cur.hp = 0;
                                            if (badhp > 0) {
                                                score = countDefeat(cur);
                                            }
                                        }
                                        // 連鎖値減算
                                        boolean chained = false;
                                        boolean falldown = false;
                                        // With a combo running and the unit alive, the hit takes
                                        // one combo count, or all of it with hb. Count left means
                                        // a stagger, a count spent after chainStep above 3 means a
                                        // fall-down, and every other case gets the normal
                                        // reaction.
                                        if (cur.comboCount > 0 && cur.hp > 0) {
                                            if (hb) {
                                                cur.comboCount = 0;
                                            } else {
                                                cur.comboCount--;
                                            }
                                            if (cur.comboCount > 0) {
                                                chained = true;
                                            } else {
                                                if (cur.chainStep > 3) {
                                                    falldown = true;
                                                }
                                            }
                                        }
                                        if (chained) {
                                            MessageQueue.playByDistance(35, cur.posX, cur.posY);
                                            // Stagger uses a third of the knockback: +distX/3 when
                                            // mirrored equals the unit's facingLeft and -distX/3
                                            // otherwise, so distX 90 moves velX by 30; only heavy
                                            // units also get a third of distY.
                                            cur.animFrame = st;
                                            if (mirrored == cur.facingLeft) {
                                                cur.velX += distX / 3;
                                            } else {
                                                cur.velX += -(distX / 3);
                                            }
                                            if (cur.heavy) {
                                                cur.velY += distY / 3;
                                            }
                                        } else if (falldown) {
                                            MessageQueue.playByDistance(43, cur.posX, cur.posY);
                                            // Fall-down uses fixed action 1011, scores 15 and
                                            // swaps the effect for 110; because score is then
                                            // nonzero, points are added instead of hit-stop.
                                            cur.actionFrame = 1011;
                                            cur.stateTimer = 8;
                                            cur.reset();
                                            score = 15;
                                            weaponSmash = true;
                                        } else {
                                            MessageQueue.playByDistance(param[15], cur.posX, cur.posY);
                                            cur.actionFrame = 1 + ke;
                                            cur.reset();
                                            // accumulateMode adds knockback to the current
                                            // velocity instead of replacing it, and also skips the
                                            // invulnerability set below.
                                            if (!GameState.accumulateMode) {
                                                cur.velY = distY;
                                            } else {
                                                cur.velY += distY;
                                            }
                                            cur.stateTimer = param[8];
                                            // With be 1, facingLeft is set from which side of the
                                            // unit the object is on; otherwise it is the opposite
                                            // of mirrored. velX gets -distX either way.
                                            if (be == 1) {
                                                // 攻撃位置から外側へ吹き飛ばす
                                                if (posX < cur.posX) {
                                                    cur.facingLeft = true;
                                                } else {
                                                    cur.facingLeft = false;
                                                }
                                                if (!GameState.accumulateMode) {
                                                    cur.velX = -distX;
                                                } else {
                                                    cur.velX += -distX;
                                                }
                                            } else {
                                                if (!GameState.accumulateMode) {
                                                    cur.velX = -distX;
                                                } else {
                                                    cur.velX += -distX;
                                                }
                                                cur.facingLeft = !mirrored;
                                            }
                                            if (cur == GameState.player1) {
                                                ActionExecutor.decayCharge();
                                            }
                                        }
                                        // Only damaging hits give invulnerability for st frames,
                                        // credit the owner and log damage; target must be non-null
                                        // here, since comboHits is incremented without a check.
                                        if (dmg != 0) {
                                            if (!GameState.accumulateMode) {
                                                cur.invulnTimer = st;
                                            }
                                            target.comboHits++;
                                            cur.hitsTaken++;
                                            // In trial mode hits are tallied under param[16] even
                                            // on units already at 0 hp, while shots need badhp
                                            // above 0; otherwise both need badhp above 0.
                                            if (target == GameState.player1) {
                                                ActionExecutor.addCharge(dmg, true);
                                                if (GameSave.isTrialActive()) {
                                                    if (param[16] == 1) {
                                                        ActionExecutor.addHit(0, damage);
                                                    }
                                                    if (badhp > 0) {
                                                        GameState.addShot(0, cur);
                                                    }
                                                } else {
                                                    if (badhp > 0) {
                                                        if (param[16] == 1) {
                                                            ActionExecutor.addHit(0, damage);
                                                        }
                                                        GameState.addShot(0, cur);
                                                    }
                                                }
                                            }
                                            if (AppFlags.multiplayerHost && target == GameState.player2) {
                                                ActionExecutor.addCharge(dmg, false);
                                                if (GameSave.isTrialActive()) {
                                                    if (param[16] == 1) {
                                                        ActionExecutor.addHit(1, damage);
                                                    }
                                                    if (badhp > 0) {
                                                        GameState.addShot(1, cur);
                                                    }
                                                } else {
                                                    if (badhp > 0) {
                                                        if (param[16] == 1) {
                                                            ActionExecutor.addHit(1, damage);
                                                        }
                                                        GameState.addShot(1, cur);
                                                    }
                                                }
                                            }

                                            // The struck unit's own damage log, separate from the
                                            // owner credit above.
                                            if (cur == GameState.player1) {
                                                ActionExecutor.addDamage(0, dmg, true, false);
                                            }
                                            if (AppFlags.multiplayerHost && cur == GameState.player2) {
                                                ActionExecutor.addDamage(1, dmg, true, false);
                                            }
                                        }
                                    }
                                } else {
                                    // 攻撃位置から押し出すのみ
                                    if (posX < cur.posX) {
                                        // distX is signed by which side of the object the unit is
                                        // on, and distY is added as is.
                                        cur.velX += distX;
                                    } else {
                                        cur.velX += -distX;
                                    }
                                    cur.velY += distY;
                                }
                                // ノックバック
                                cur.pushback = addboss;
                                // Pushback was set on every overlap, even when a zero-damage hit
                                // did nothing else.
                                int efN = param[12];
                                if (weaponSmash) {
                                    efN = 110;
                                }
                                // The effect sits halfway between the facing edges of both boxes:
                                // with the object right of the unit, min_x 100 and p_max_x 120
                                // give px 110.
                                if (efN != 0) {
                                    int px = 0;
                                    int py = 0;
                                    if (posX > cur.posX) {
                                        px = (min_x + p_max_x) / 2;
                                    } else {
                                        px = (max_x + p_min_x) / 2;
                                    }
                                    if (posY > cur.posY) {
                                        py = (min_y + p_max_y) / 2;
                                    } else {
                                        py = (max_y + p_min_y) / 2;
                                    }
                                    GameState.spawnEnemyAt(efN, px, py, abV, true);
                                }
                                // Units with characterId 19 get neither hit-stop nor points.
                                // Hit-stop only raises the three timers to hitStop and never
                                // shortens a longer one.
                                if (cur.characterId != 19) {
                                    if (score == 0) {
                                        // ヒットストップ設定
                                        if (stunTimer < hitStop) {
                                            stunTimer = hitStop;
                                        }
                                        if (target != null && target.hitStun < hitStop) {
                                            target.hitStun = hitStop;
                                        }
                                        if (cur.hitStun < hitStop) {
                                            cur.hitStun = hitStop;
                                        }
                                    } else {
                                        GameState.addScore(score);
                                    }
                                }
                                // A queued object hands delayTimer to pendingState and keeps
                                // testing the remaining units; without a delay it ends, clears
                                // patternId and leaves the loop, unless escaped.
                                if (hasQueuedState) {
                                    if (delayTimer > 0) {
                                        pendingState = delayTimer;
                                        delayTimer = 0;
                                        hasQueuedState = false;
                                        steering = false;
                                    } else {
                                        if (!escaped) {
                                            active = 0;
                                            patternId = 0;
                                            return;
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

    /**
     * 種類ごとのパターンを実行します（通常フレームのみ）。
     */
    public void update() {
        // Live objects with hit parameters enter this frame's hit list, which GameState tests and
        // clears.
        if (active > 0 && patternId > 0 && hitList != null) {
            hitList.add(this);
        }
        // The type to pattern table is not in the sources, and no spawner in the tree uses these
        // types: 201 to 220 are placeholders outside every type that is spawned.
        switch (type) {
        case 201: AimedShot.runPattern(this); break;
        case 202: BurstShot.runPattern(this); break;
        case 203: ChaseShot.runPattern(this); break;
        case 204: ChaseShotMirror.runPattern(this); break;
        case 205: HomingShot.runPattern(this); break;
        case 206: HomingShotAlt.runPattern(this); break;
        case 207: OrbitShot.runPattern(this); break;
        case 208: ReverseShot.runPattern(this); break;
        case 209: RingShot.runPattern(this); break;
        case 210: SpiralShot.runPattern(this); break;
        case 211: SpiralShotAlt.runPattern(this); break;
        case 212: SweepShot.runPattern(this); break;
        case 213: SweepShotBack.runPattern(this); break;
        case 214: SweepShotBurst.runPattern(this); break;
        case 215: SweepShotLeft.runPattern(this); break;
        case 216: SweepShotNarrow.runPattern(this); break;
        case 217: SweepShotRight.runPattern(this); break;
        case 218: SweepShotWide.runPattern(this); break;
        case 219: TimedVolley.runPattern(this); break;
        case 220: WideShot.runPattern(this); break;
        default:
            // Without a pattern an object only lives out its lifetime. The sources hold no effect
            // lengths, so everything but the stage marker (type 2) ends within 30 frames.
            frame++;
            if (type != 2 && lifetime > 30) {
                lifetime = 30;
            }
            // A fresh object whose lifetime was left at 0 reaches -1 here and is removed on its
            // first frame.
            lifetime--;
            if (lifetime <= 0) {
                removeWhenFinished();
            }
            break;
        }
    }

    /**
     * 敵のステイタスを更新します。
     */
    public void updateLate() {
        // Stays true only when wallBounce clamps the object at a stage edge, which then ends it
        // below.
        boolean blocked = true;
        // Each stun frame freezes the object entirely; ignoreStun drops the stun and lets the
        // frame go on.
        if (stunTimer > 0) {
            if (ignoreStun) {
                stunTimer = 0;
            } else {
                stunTimer -= 1;
                return;
            }
        }
        // The owner's hit-stop freezes the object too, without updating prevX/prevY.
        if (target == null || target.hitStun <= 0) {
            prevX = posX;
            prevY = posY;
            // 速度リミット確認
            if ((speedX / 100) >= 128) {
                // Speeds are in 1/100 pixel, so a whole-pixel part reaching ±128 is set to ±127
                // pixels: speedX 13050 becomes 12700.
                speedX = 127 * 100;
            }
            if ((speedX / 100) <= -128) {
                speedX = -127 * 100;
            }
            if ((speedY / 100) >= 128) {
                speedY = 127 * 100;
            }
            if ((speedY / 100) <= -128) {
                speedY = -127 * 100;
            }
            // 移動前の座標
            int tempX = posX;
            int tempY = posY;
            // Working copies of the step; mirroring and slow time change these, not speedX/speedY.
            int adjustX = speedX;
            int adjustY = speedY;
            if (orbiting) {
                // 回転運動
                if (followsTarget) {
                    // Centering on target needs target to be non-null.
                    centerX = target.posX;
                    centerY = target.posY;
                }
                int adjangX = accelX;
                int adjangY = accelY;
                // Slow time spreads the pending orbit change over frames by dividing it by
                // timeScale; the rest stays in accelX/accelY.
                if (GameState.slowTimer > 0) {
                    adjangX /= GameState.timeScale;
                    adjangY /= GameState.timeScale;
                }
                orbitAngle += adjangX;
                orbitRadius += adjangY;
                accelX -= adjangX;
                accelY -= adjangY;
                int rota = orbitAngle;
                int Blen = orbitRadius;
                // Negating both angle and radius mirrors the orbit horizontally only: x becomes
                // -r·cos a while y stays r·sin a.
                if (mirrored) {
                    if (!mirrorLocked) {
                        rota = -rota;
                        Blen = -Blen;
                    }
                }
                double radians = Math.toRadians(rota);
                double cos = Math.cos(radians);
                double sin = Math.sin(radians);
                // Angle 90 with radius 100 puts posX at centerX and posY at centerY + 100.
                posX = (int) (Blen * cos) + centerX;
                posY = (int) (sin * Blen) + centerY;
            } else if (followsTarget) {
                // Snaps to target; speed is not applied and keeps its value.
                posX = target.posX;
                posY = target.posY;
            } else {
                // 通常移動
                if (mirrored) {
                    if (!mirrorLocked) {
                        adjustX = -adjustX;
                    }
                }

                // Slow time divides the step by timeScale, and the speed is rebuilt from it after
                // the move.
                if (GameState.slowTimer > 0) {
                    adjustX /= GameState.timeScale;
                    adjustY /= GameState.timeScale;
                }
                // ステージ端を越えたら終了
                if (tempX + (adjustX / 100) < 0) {
                    // A move past the left edge is cut to land on 0 and ends the object: tempX 5
                    // with adjustX -800 becomes adjustX -500.
                    adjustX = -(tempX * 100);
                    if (delayTimer > 0) {
                        pendingState = delayTimer;
                        delayTimer = 0;
                        hasQueuedState = false;
                        steering = false;
                    } else {
                        active = 0;
                    }
                }
                // Likewise, a move past GameState.maxX lands on maxX and ends the object.
                if (GameState.maxX < tempX + (adjustX / 100)) {
                    adjustX = (GameState.maxX - tempX) * 100;
                    if (delayTimer > 0) {
                        pendingState = delayTimer;
                        delayTimer = 0;
                        hasQueuedState = false;
                        steering = false;
                    } else {
                        active = 0;
                    }
                }
                // Only whole pixels move; the hundredths of the speed are dropped from the step.
                tempX += adjustX / 100;
                int nextY = tempY + adjustY / 100;
                posX = tempX;
                // Terrain movers take Y from GameState.getCellY and ignore speedY.
                if (followsTerrain) {
                    posY = GameState.getCellY(posX, posY);
                } else {
                    posY = nextY;
                }
                // Rebuilding the speed from the divided step loses the remainder: speedX 1000 with
                // timeScale 3 moves 3 pixels and becomes 999.
                if (GameState.slowTimer > 0) {
                    speedX = GameState.timeScale * adjustX;
                    speedY = adjustY * GameState.timeScale;
                }
            }
            if (steering) {
                // 地形との当たり判定
                int floorY = GameState.getCellX(tempX);
                // tempX is the moved X in speed-driven movement but still the pre-move X when
                // orbiting or following.
                int footY = posY - baseHeight / 2;
                if (wallBounce) {
                    // 移動経路上の壁を探す
                    boolean hitWall;
                    // Scans pixel columns from prevX toward the body's leading edge; the first
                    // column where footY reaches the terrain value places the body against it.
                    if (prevX < posX) {
                        int limit = bodyWidth / 2 + posX;
                        int scanX = prevX;
                        while (true) {
                            if (scanX > limit) {
                                hitWall = false;
                                break;
                            }
                            if (footY >= GameState.getCellX(scanX)) {
                                posX = scanX - bodyWidth / 2;
                                hitWall = true;
                                break;
                            }
                            scanX++;
                        }
                    } else {
                        // The leftward scan also stops at column 0.
                        int limit = posX - bodyWidth / 2;
                        int scanX = prevX;
                        while (true) {
                            if (scanX < limit) {
                                hitWall = false;
                                break;
                            }
                            if (scanX < 0) {
                                hitWall = false;
                                break;
                            }
                            if (footY >= GameState.getCellX(scanX)) {
                                posX = scanX + bodyWidth / 2;
                                hitWall = true;
                                break;
                            }
                            scanX--;
                        }
                    }
                    // When clamped at either stage edge, blocked stays true and the object ends;
                    // inside the stage, blocked is whether a wall was found.
                    if (posX - bodyWidth / 2 < 0) {
                        posX = bodyWidth / 2;
                    } else if (posX + bodyWidth / 2 >= GameState.maxX) {
                        posX = GameState.maxX - bodyWidth / 2;
                    } else {
                        blocked = hitWall;
                    }
                } else {
                    blocked = false;
                }
                // Ends when footY reaches the terrain value at tempX or a wall blocked the move.
                if (footY >= floorY || blocked) {
                    if (delayTimer > 0) {
                        pendingState = delayTimer;
                        delayTimer = 0;
                        hasQueuedState = false;
                        steering = false;
                    } else {
                        active = 0;
                    }
                }
            }
            // Speed is rebuilt from the step just taken: 94 percent horizontally in the air and 74
            // on terrain (adjustX 1000 gives 940 or 740), with 180, or 1.8 pixels, added to
            // speedY. In slow time GameState.ratioB/ratioA replace the percentages, the result is
            // scaled back up by timeScale, and gravity is divided by it.
            if (gravityEnabled) {
                // 減速と重力
                if (GameState.slowTimer > 0) {
                    if (!followsTerrain) {
                        speedX = GameState.ratioB * adjustX / 100 * GameState
                                .timeScale;
                    } else {
                        speedX = GameState.ratioA * adjustX / 100 * GameState
                                .timeScale;
                    }
                    speedY = 180 / GameState.timeScale + speedY;
                } else {
                    if (!followsTerrain) {
                        speedX = adjustX * 94 / 100;
                    } else {
                        speedX = adjustX * 74 / 100;
                    }
                    speedY = 180 + speedY;
                }
            }
            if (mirrored && (gravityEnabled || GameState.slowTimer > 0)) {
                speedX = -speedX;
            }
        }
    }

    /**
     * 他の敵オブジェクトとの当たり判定をチェックします。
     * 
     * @param enemies
     */
    public void checkCollisions(ObjectArray enemies) {
        // Unlike checkHits, patternId 0 is not skipped, so row 0 of ParamTable.parameters supplies
        // the box extensions.
        if (active <= 0) {
            return;
        }
        int param[] = null;
        if (GameSave.isTrialActive()) {
            param = ParamTable.parameters[patternId];
        } else {
            if (!AppFlags.multiplayerHost) {
                param = ParamTable.parameters[patternId];
            } else {
                param = ParamTable.parameters[patternId];
            }
        }
        // The own box is built the same way as in checkHits.
        int min_x = 0;
        int max_x = 0;
        int min_y = 0;
        int max_y = 0;
        // 移動のminmax取得
        if (posX < prevX) {
            min_x = posX - (width / 2);
            max_x = prevX + (width / 2);
        } else {
            min_x = prevX - (width / 2);
            max_x = posX + (width / 2);
        }
        if (posY < prevY) {
            min_y = posY - height - param[3];
            max_y = prevY + param[4];
        } else {
            min_y = prevY - height - param[3];
            max_y = posY + param[4];
        }
        if (!mirrored) {
            min_x -= param[1];
            max_x += param[2];
        } else {
            min_x -= param[2];
            max_x += param[1];
        }
        boolean hit = false;
        for (int i = 0, size = enemies.size(); i < size; i++) {
            Enemy eny = (Enemy) enemies.get(i);
            if (eny.active > 0) {
                int ex = eny.posX;
                int ey = eny.posY;
                // The other object's box is swept the same way but without parameter extensions.
                int ogX = eny.width / 2;
                int ox0 = 0;
                int ox1 = 0;
                int oy0 = 0;
                int oy1 = 0;
                if (ex < eny.prevX) {
                    ox0 = ex - ogX;
                    ox1 = eny.prevX + ogX;
                } else {
                    ox0 = eny.prevX - ogX;
                    ox1 = ex + ogX;
                }
                if (ey < eny.prevY) {
                    oy0 = ey - eny.height;
                    oy1 = eny.prevY;
                } else {
                    oy0 = eny.prevY - eny.height;
                    oy1 = ey;
                }
                if ((max_x > ox0 && min_x < ox1)
                        && (max_y > oy0 && min_y < oy1)) {
                    // Each overlap spawns effect 17 at the midpoint of the two positions.
                    GameState.spawnEnemyAt(17, (posX + eny.posX) / 2, (posY + eny.posY) / 2, false, true);
                    // The other object hands over to its queued state and becomes escaped, which
                    // keeps it alive through later collisions; otherwise it ends unless already
                    // escaped.
                    if (eny.delayTimer > 0) {
                        eny.pendingState = eny.delayTimer;
                        eny.delayTimer = 0;
                        eny.hasQueuedState = false;
                        eny.steering = false;
                        eny.escaped = true;
                    } else {
                        if (!eny.escaped) {
                            eny.active = 0;
                        }
                    }
                    // An escaped object ends others without being ended itself.
                    if (!escaped) {
                        hit = true;
                    }
                }
            }
        }
        // This object ends only after all others are processed, so one pass can end several of
        // them; a delay hands over instead and marks it escaped.
        if (hit) {
            if (delayTimer > 0) {
                pendingState = delayTimer;
                delayTimer = 0;
                hasQueuedState = false;
                steering = false;
                escaped = true;
                return;
            }
            active = 0;
        }
    }

    /**
     * 敵のステータスをリセットします。
     */
    public void reset() {
        // Restores spawn defaults for pool reuse and hands any sprite to
        // GLSurfaceViewManager.releaseSprite; type, layer, imageId, alpha and the drawing fields
        // are not changed here.
        lockedTargetId = 0;
        target = null;
        ownerList = null;
        hitList = null;
        pendingState = 0;
        active = 0;
        gravityEnabled = false;
        hasQueuedState = false;
        steering = false;
        wallBounce = false;
        escaped = false;
        followsTerrain = false;
        delayTimer = 0;
        frame = 0;
        lifetime = 0;
        posX = 0;
        posY = 0;
        prevX = 0;
        prevY = 0;
        zoomOffsetX = 0;
        zoomOffsetY = 0;
        zoom = 1.0F;
        hitFlashTimer = 0;
        velocityX = 0;
        bodyWidth = 0;
        baseHeight = 0;
        spawnDelay = 0;
        queuedDelay = 0;
        width = 0;
        height = 0;
        speedX = 0;
        speedY = 0;
        followsTarget = false;
        orbiting = false;
        orbitAngle = 0;
        orbitRadius = 0;
        accelX = 0;
        accelY = 0;
        centerX = 0;
        centerY = 0;
        mirrored = false;
        mirrorLocked = false;
        scaleFactor = 1.0F;
        patternId = 0;
        stunTimer = 0;
        ignoreStun = false;
        extraValue = 0;
        if (sprite != null) {
            GLSurfaceViewManager.releaseSprite(sprite);
        }
        loaded = false;
    }
}
