/*
 * Models one battle unit as public fields plus the per-frame steps that act on them. init, think
 * and animate pass the unit to a controller chosen by characterId. In think, units with other ids
 * run the command in moveHistory[0] instead. think then calls move, which applies speed, gravity,
 * ground and map gimmicks, and afterwards registers the unit in GameState's attack, homing and
 * effect lists as its state requires. collide and attack work against another side's SpriteList,
 * and clear resets every field.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.bluestdualbase.action.ActionHandler;
import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.bluestdualbase.action.BattleAi;
import jp.eltebex.bluestdualbase.action.BattleTurnController;
import jp.eltebex.bluestdualbase.attack.AttackHandler;
import jp.eltebex.bluestdualbase.data.ParamTable;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/**
 * ユニット（プレイヤー、フォロワー、敵キャラクター）のクラス。
 */
public class BattleUnit {

    // キャラクター番号（1 = シングル、19 = フォロワー、21〜24 = 各プレイヤー）
    public int characterId;
    // マップオブジェクトの種類 0〜3（2 = 鍵持ち）
    public int moveType;
    public boolean isLeader;
    // 従う相手（リーダー）
    public BattleUnit partner;
    public boolean isFollower;
    public int followerCount;
    public boolean pinned;
    public boolean controlled;
    public boolean hitFlag;
    public boolean downFlag;
    public boolean active;
    public boolean launched;
    // 所属リストと攻撃判定リスト
    public SpriteList ownerList;
    public SpriteList attackList;
    public int layer;
    // 5 = 狙われない、吹き飛ばない
    public int condition;
    public int statusCode;

    // アクション番号（1000〜1999 = 基本動作）とモード（0 / 1）
    public int actionFrame;
    public int action;
    public int stateTimer;
    // ヒットストップ残りフレーム数
    public int hitStun;
    public int invulnTimer;
    public int cooldownTimer;
    public int animFrame;
    public int animOffset;
    public int pushback;
    public boolean hittable;
    public boolean heavy;
    // コマンド履歴（[0] = 今回のコマンド）
    public int[] moveHistory = new int[4];
    public int chargeCount;
    public int chargeTimer;
    public int comboCount;
    public int chainStep;
    public int hitsTaken;
    public int comboHits;
    // 攻撃判定のパラメータ番号（ParamTable の行、0 = 判定なし）
    public int attackParam;

    // 敵 AI
    public int cooldown;
    public int duration;
    public int stepTimer;
    public int moveMode;
    public int moveStep;
    public int attackType;
    /**
     * clear() starts this at 65535 rather than 0.
     */
    public int chaseDist;
    public boolean engaged;
    public boolean canChase;
    public boolean jumping;

    // 足元の座標
    public int posX;
    public int posY;
    // 速度（1/100 ピクセル単位、velX は向いている方が正）
    public int velX;
    public int velY;
    public boolean facingLeft;
    // 当たり判定の幅、高さ
    public int hitWidth;
    public int height;
    public int baseWidth;
    public int baseHeight;
    public int screenX;
    public int screenY;
    public int drawWidth;
    public int drawHeight;
    public int zoomOffsetX;
    public int zoomOffsetY;
    public int imageId;
    public float zoom;
    public float alpha;
    public boolean imageChanged;
    public int shadowSize;
    public Sprite sprite;

    public int hp;
    public int maxHp;
    // 技ゲージ
    public int gauge;
    public int gaugeMax;

    // 敵キャラクターの歩行速度、ジャンプ初速、攻撃フレーム数（データがないための仮の値）
    private static final int WALK_SPEED = 200;
    /**
     * Speeds are in 1/100 pixel per frame, so WALK_SPEED moves 2 pixels a frame. A jump at -1800
     * rises 18 pixels in its first frame, and with move() adding 180 each airborne frame it stops
     * rising after 10 frames.
     */
    private static final int JUMP_SPEED = -1800;
    private static final int ATTACK_FRAMES = 20;

    /**
     * Runs clear() so a new unit has the same defaults as a cleared one, such as hittable true,
     * zoom and alpha 1, and chaseDist 65535.
     */
    public BattleUnit() {
        clear();
    }

    /**
     * ステージ開始時の初期化。
     */
    public void init() {
        // The weighted AI pick starts at the step prepareStage staggered per object.
        moveStep = animOffset;
        // init(), think() and animate() share the same id-to-controller mapping, with ids 1 and 23
        // both using ActionSequencer. A changed mapping must be changed in all three switches.
        switch (characterId) {
        case 21:
            ActionHandler.updateUnit(this);
            break;
        case 22:
            BattleAi.updateUnit(this);
            break;
        case 1:
        case 23:
            ActionSequencer.startTurn(this);
            break;
        case 24:
            BattleTurnController.refreshState(this);
            break;
        default:
            break;
        }
    }

    /**
     * 毎フレームの行動決定。
     */
    public void think() {
        // Hit stop freezes the controller; move() counts it down.
        if (hitStun == 0) {
            // Hit states set by Enemy.checkHits (1000 to 1979) last stateTimer frames. A unit left
            // without hp then goes down (1980, which ends a single-player stage).
            if (actionFrame >= 1000 && actionFrame < 1980 && stateTimer > 0) {
                // While the hit timer runs, the down check is skipped, so a unit hit to 0 hp goes
                // down only after its hit state. With stateTimer 2 and hp 0, the timer goes to 1,
                // then 0, and the third frame sets 1980.
                stateTimer--;
            } else if (hp <= 0 && actionFrame < 1980) {
                actionFrame = 1980;
                stateTimer = 0;
            } else if (actionFrame >= 1000 && actionFrame < 1980) {
                // The hit state is over and the unit still has hp, so it returns to action 0
                // before its controller runs in this same frame.
                actionFrame = 0;
            }
            switch (characterId) {
            case 21:
                ActionHandler.decideAction(this);
                break;
            case 22:
                BattleAi.decideAction(this);
                break;
            case 1:
            case 23:
                ActionSequencer.decideUnitAction(this);
                break;
            case 24:
                BattleTurnController.processTurn(this);
                break;
            default:
                // Units without a controller act only outside hit and down states. From 1000
                // upward the command in moveHistory[0] is ignored.
                if (actionFrame < 1000) {
                    runCommand();
                }
                break;
            }
        }
        // Called even during hit stop, because move() is what counts hitStun down. Skipping it
        // would leave the unit frozen.
        move();
        if (attackParam > 0 && attackList != null) {
            attackList.add(this);
        }
        if (isFollower && partner != null) {
            GameState.homingUnits.add(this);
        }
        // Dead units other than the players leave once their hit state is over.
        if (hp <= 0 && active && stateTimer == 0 && characterId != 1 && (characterId < 21 || characterId > 24)) {
            // Clearing active makes this run only once, so each dead unit is added to effects a
            // single time.
            active = false;
            GameState.effects.add(this);
        }
    }

    /**
     * Carries out the command that BattleScene.updateAiTargets chose in moveHistory[0]: 1 left, 3
     * right, 2 jump, 61 to 63 attacks, anything else stands.
     */
    private void runCommand() {
        // An attack (actions 61 to 63) blocks new commands until stateTimer reaches 0. Command 62
        // sets stateTimer to 20, the next 20 calls only count down, and the 21st clears the attack
        // and reads a new command.
        if (actionFrame >= 61 && actionFrame <= 63) {
            if (stateTimer > 0) {
                stateTimer--;
                return;
            }
            actionFrame = 0;
            attackParam = 0;
        }
        int command = moveHistory[0];
        if (command == 1 || command == 3) {
            // velX stays positive, and the direction comes from facingLeft, which move() uses to
            // negate it.
            facingLeft = command == 1;
            velX = WALK_SPEED;
        } else if (command == 2 && !jumping) {
            velY = JUMP_SPEED;
        } else if (command >= 61 && command <= 63) {
            actionFrame = command;
            stateTimer = ATTACK_FRAMES;
            attackParam = command - 60;
            velX = 0;
        } else if (!jumping) {
            // Other commands, and a jump command while airborne, zero velX only on the ground. In
            // the air the horizontal speed is kept.
            velX = 0;
        }
    }

    /**
     * 移動（速度、重力、地形）。
     */
    public void move() {
        // During hit stop the invulnerability and cooldown timers also pause, since this returns
        // before them.
        if (hitStun > 0) {
            hitStun--;
            return;
        }
        if (invulnTimer > 0) {
            invulnTimer--;
        }
        if (cooldownTimer > 0) {
            cooldownTimer--;
        }
        // A pinned unit still counts its timers down but neither moves nor feels gravity or
        // gimmicks.
        if (pinned) {
            return;
        }
        // Like Enemy.updateLate: speeds are in 1/100 pixel and divided during slow motion.
        int scale = GameState.slowTimer > 0 ? GameState.timeScale : 1;
        posX += (facingLeft ? -velX : velX) / scale / 100;
        posY += velY / scale / 100;
        if (posX < 0) {
            posX = 0;
        } else if (posX > GameState.maxX) {
            posX = GameState.maxX;
        }
        int groundY = GameState.getCellY(posX, posY);
        // Landing needs velY >= 0, so a rising unit passes up through the ground line. On the
        // ground the horizontal speed decays to 94% each frame: 200, 188, 176.
        if (posY >= groundY && velY >= 0) {
            posY = groundY;
            velY = 0;
            jumping = false;
            launched = false;
            velX = velX * 94 / 100;
        } else {
            velY += 180 / scale;
            jumping = true;
        }
        touchGimmicks();
    }

    /**
     * Gimmicks of the cell under the unit act on it while its body overlaps them; a gimmick fills
     * the 60 pixels below its y, like a type 1 block (getCellY). Pick-ups and bonuses that report
     * success are taken off the map.
     */
    private void touchGimmicks() {
        int cell = posX / 60;
        MapCell mapCell = GameState.mapCells[cell];
        int top = mapCell.baseY + mapCell.topHeight - 60;
        // Types 0 and 1 are skipped. applyAction runs on every frame of overlap for any higher
        // type, but only a result of 2 on a type of 8 or more, other than 16, clears the slot. The
        // bottom slot follows the same rules.
        if (mapCell.topType > 1 && posY >= top && posY - height <= top + 60
                && AttackHandler.applyAction(cell, mapCell.topType, this) == 2 && mapCell.topType >= 8
                && mapCell.topType != 16) {
            mapCell.topType = 0;
        }
        int bottom = mapCell.baseY + mapCell.bottomHeight - 60;
        if (mapCell.bottomType > 1 && posY >= bottom && posY - height <= bottom + 60
                && AttackHandler.applyAction(cell, mapCell.bottomType, this) == 2 && mapCell.bottomType >= 8
                && mapCell.bottomType != 16) {
            mapCell.bottomType = 0;
        }
    }

    /**
     * 画像の更新。
     */
    public void animate() {
        switch (characterId) {
        case 21:
            ActionHandler.onFrame(this);
            break;
        case 22:
            BattleAi.tick(this);
            break;
        case 1:
        case 23:
            ActionSequencer.refreshAction(this);
            break;
        case 24:
            BattleTurnController.advance(this);
            break;
        default:
            break;
        }
    }

    /**
     * リーダーに付いていく。
     */
    public void followUp() {
        // A follower that falls more than 120 pixels behind its leader walks back to it.
        int gap = partner.posX - posX;
        // Inside 120 pixels velX is left as it is. With the leader at 500 and the follower at 350
        // the gap is 150, so the follower faces right and walks. partner must not be null.
        if (gap > 120 || gap < -120) {
            facingLeft = gap < 0;
            velX = WALK_SPEED;
        }
    }

    /**
     * リーダーの隣に配置する。
     */
    public void attachToLeader() {
        // Copies facing and posY but not posX. Each call adds one to the leader's followerCount,
        // so calling it twice for one follower counts that follower twice.
        facingLeft = partner.facingLeft;
        posY = partner.posY;
        partner.followerCount++;
    }

    /**
     * 相手側のユニットと押し合う。
     */
    public void collide(SpriteList others) {
        if (hp <= 0 || pinned) {
            return;
        }
        for (int i = 0, size = others.size(); i < size; i++) {
            BattleUnit other = (BattleUnit) others.get(i);
            if (other.hp <= 0 || other.condition == 5) {
                continue;
            }
            // Widths 40 and 40 with posX 100 and 120 give an overlap of 40 - 20 = 20, so this unit
            // moves 10 to the left.
            int overlap = (hitWidth + other.hitWidth) / 2 - Math.abs(posX - other.posX);
            if (overlap > 0 && posY > other.posY - other.height && posY - height < other.posY) {
                // Each side moves itself by half, since both lists are walked; like move(), it
                // stays on the map (BattleScene reads the ground under it).
                posX += posX < other.posX ? -(overlap / 2) : overlap / 2;
                posX = Math.max(0, Math.min(GameState.maxX, posX));
            }
        }
    }

    /**
     * 攻撃判定を相手側のユニットに対して調べる。
     */
    public void attack(SpriteList targets) {
        // Like Enemy.checkHits without a pattern: an attack that a hit earlier in this frame
        // cancelled (reset) does nothing.
        if (attackParam <= 0) {
            return;
        }
        // Columns used: 0 damage, 1 to 4 box extents, 5 and 6 knockback speeds, 7 hit stop, 8
        // hit-state frames, 11 hit action, 12 enemy to spawn, 13 invulnerability frames.
        int[] param = ParamTable.parameters[attackParam];
        // The box reaches half of hitWidth in front of the unit, widened by param[1] behind and param[2]
        // ahead, and spans height plus param[3] above the feet down to param[4] below them.
        int minX = facingLeft ? posX - hitWidth / 2 - param[2] : posX - param[1];
        int maxX = facingLeft ? posX + param[1] : posX + hitWidth / 2 + param[2];
        int minY = posY - height - param[3];
        int maxY = posY + param[4];
        for (int i = 0, size = targets.size(); i < size; i++) {
            BattleUnit cur = (BattleUnit) targets.get(i);
            if (cur.invulnTimer > 0 || !cur.hittable || cur.hp <= 0) {
                continue;
            }
            if (maxX > cur.posX - cur.hitWidth / 2 && minX < cur.posX + cur.hitWidth / 2
                    && maxY > cur.posY - cur.height && minY < cur.posY) {
                cur.hp -= param[0];
                if (cur.hp <= 0) {
                    cur.hp = 0;
                    // Only enemies that the players' side defeats count, score and drop.
                    if (targets == GameState.leftUnits) {
                        GameState.addScore(Enemy.countDefeat(cur));
                    }
                }
                if (param[11] != 0) {
                    // The target enters hit state 1 + param[11] for param[8] frames, and reset()
                    // drops any attack it had started.
                    cur.actionFrame = 1 + param[11];
                    cur.stateTimer = param[8];
                    cur.reset();
                }
                cur.facingLeft = !facingLeft;
                // The target faces the attacker, so a negative velX pushes it away. With the
                // attacker facing right, move() turns -param[5] into +param[5], to the right.
                cur.velX = -param[5];
                cur.velY = param[6];
                cur.invulnTimer = param[13];
                cur.hitStun = param[7];
                hitStun = param[7];
                if (param[12] != 0) {
                    GameState.spawnEnemyAt(param[12], cur.posX, cur.posY - cur.height / 2, facingLeft, true);
                }
                // One hit per attack.
                attackParam = 0;
                return;
            }
        }
    }

    /**
     * アクションを最初からやり直す（actionFrame、stateTimer、hp はそのまま）。
     */
    public void reset() {
        attackParam = 0;
        moveMode = 0;
        animFrame = 0;
    }

    /**
     * フォロワーが今攻撃してよいか。
     */
    public boolean canAct() {
        return engaged;
    }

    /**
     * 全変数をリセットします（プール用）。
     */
    public void clear() {
        characterId = 0;
        moveType = 0;
        isLeader = false;
        partner = null;
        isFollower = false;
        followerCount = 0;
        pinned = false;
        controlled = false;
        hitFlag = false;
        downFlag = false;
        active = false;
        launched = false;
        ownerList = null;
        attackList = null;
        layer = 0;
        condition = 0;
        statusCode = 0;
        actionFrame = 0;
        action = 0;
        stateTimer = 0;
        hitStun = 0;
        invulnTimer = 0;
        cooldownTimer = 0;
        animFrame = 0;
        animOffset = 0;
        pushback = 0;
        hittable = true;
        heavy = false;
        moveHistory = new int[4];
        chargeCount = 0;
        chargeTimer = 0;
        comboCount = 0;
        chainStep = 0;
        hitsTaken = 0;
        comboHits = 0;
        attackParam = 0;
        cooldown = 0;
        duration = 0;
        stepTimer = 0;
        moveMode = 0;
        moveStep = 0;
        attackType = 0;
        chaseDist = 65535;
        engaged = false;
        canChase = false;
        jumping = false;
        posX = 0;
        posY = 0;
        velX = 0;
        velY = 0;
        facingLeft = false;
        hitWidth = 0;
        height = 0;
        baseWidth = 0;
        baseHeight = 0;
        screenX = 0;
        screenY = 0;
        drawWidth = 0;
        drawHeight = 0;
        zoomOffsetX = 0;
        zoomOffsetY = 0;
        imageId = 0;
        zoom = 1.0F;
        alpha = 1.0F;
        imageChanged = false;
        shadowSize = 0;
        sprite = null;
        hp = 0;
        maxHp = 0;
        gauge = 0;
        gaugeMax = 0;
    }
}
