/*
 * Builds and animates the battle heads-up display: bars, counters, cursors, slot markers and
 * arrows, all kept in static fields shared by every method. Game code feeds events in through
 * addHit, addDamage, addPendingHp and addCharge. flushPending and commitPending then move the
 * pending amounts into each unit's gauge. Every frame, updateFrame clamps the values and redraws.
 * Displayed numbers ease toward the real ones: 24 per frame for bars, and 1 or 8 per frame for
 * counters. There are two layouts: a trial layout (GameSave.isTrialActive) showing both players
 * side by side, and a local-player layout that also shows skill exp, slot markers and a charge
 * bar. initObjects must run before initSprites, and initSprites before any update method, because
 * the updates dereference the sprites created there.
 */
package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.data.ItemTable;
import jp.eltebex.bluestdualbase.data.Scroller;
import jp.eltebex.bluestdualbase.data.ScoreRules;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.sprite.ScrollingSprite;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.CursorSprite;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;

/**
 * All members are static, so there is one HUD per process, and each call to initSprites rebuilds
 * it in place. Inside initGauge, playerAttack resolves unqualified to the inherited GameState
 * field.
 */
public class ActionExecutor extends GameState {
    /**
     * Hits counted by addHit. clampValues caps it at 999, and resetState or initSprites set it
     * back to 0. The on-screen number is displayedHits, which chases this value.
     */
    public static int hitCount = 0;
    private static Sprite panelSprite;
    private static Sprite timerSprite;
    private static Sprite stripSprite;
    private static Sprite scoreSprite;
    private static Sprite faceSprite;
    private static Sprite statusSprite;
    private static Sprite rightStatusSprite;
    private static ScrollingSprite leftHpBar;
    /**
     * Only addHit in trial mode adds to this total, and only for the local player's hits. It is
     * shown through displayedDamage on gaugeSpriteC.
     */
    public static int damageTotal = 0;
    private static SpriteButton chargeIcon;
    /**
     * The keyCount last drawn into slotSprites, so updateBars redraws the slot markers only when
     * keyCount changes. initSprites sets it to 65535 so the first pass redraws unless keyCount
     * equals that value.
     */
    private static int lastFilledSlots = 0;
    /**
     * Set by addHit on every hit after the first. updateAnimation consumes it, spawning sprite 32
     * once and clearing the flag, so several hits in one frame spawn it once.
     */
    private static boolean bonusPending = false;
    private static Sprite bonusIconA;
    private static Sprite bonusIconB;
    private static Sprite leftArrowUp;
    private static Sprite rightArrowUp;
    private static Sprite leftArrowDown;
    private static Sprite rightArrowDown;
    private static ScrollingSprite rightHpBar;
    private static ScrollingSprite leftDamageBar;
    private static ScrollingSprite rightDamageBar;
    /**
     * Despite its name, this holds an eased copy of a unit's gauge, not its hp. updateBars moves
     * it 24 per frame toward the gauge and draws it as leftDamageBar; clampValues never lets it
     * exceed the gauge.
     */
    private static int displayedLeftHp = 0;
    private static int displayedRightHp = 0;
    private static ScrollingSprite leftHealBar;
    private static ScrollingSprite rightHealBar;
    /**
     * Eased copy of the pending gauge amount (pendingDamage), drawn as leftHealBar right after the
     * end of leftDamageBar.
     */
    private static int displayedLeftDamage = 0;
    private static int displayedRightDamage = 0;
    private static Sprite gaugeIcon1;
    private static Sprite gaugeIcon2;
    private static SpriteButton gaugeLabel1;
    private static SpriteButton gaugeLabel2;
    private static ScrollingSprite gaugeBar;
    private static ScrollingSprite gaugeFrame;
    private static Sprite labelSprite;
    private static CursorSprite selectCursor1;
    private static CursorSprite selectCursor2;
    private static CursorSprite selectCursor3;
    private static SpriteButton gaugeSpriteA;
    private static SpriteButton gaugeSpriteB;
    private static SpriteButton gaugeSpriteC;
    /**
     * Charge level between 0 and ScoreRules.getBaseRate(). addCharge raises it. resetState lowers
     * it by 1 per call, and decayCharge lowers it by 25. updateAnimation places chargeBar from it.
     */
    private static int chargeValue = 0;
    private static ScrollingSprite chargeBar;
    private static Sprite[] slotSprites;
    private static Sprite centerIcon;
    /**
     * The right edge and top of leftHpBar, recomputed in every updateBars pass. They are public so
     * other code can place effects at the bar's tip.
     */
    public static int leftBarEnd;
    public static int leftBarTop;
    public static int leftDamageEnd;
    public static int leftDamageTop;
    /**
     * The right edge and top of the skill exp bar, recomputed by updateGaugeBars.
     */
    public static int gaugeEnd;
    public static int gaugeTop;
    public static SpriteButton powerIcon;
    /**
     * Slide offset of the counter panel. 240/120 is fully slid out and 0/0 is in place.
     * updateAnimation steps them by 40 and 20, so a full slide takes 6 frames on both axes.
     */
    private static int panelOffsetX = 0;
    private static int panelOffsetY = 0;
    private static int displayedHits = 0;
    private static int displayedDamage = 0;
    private static Sprite statusFrame;
    private static Sprite choiceSprite1;
    private static Sprite choiceSprite2;
    private static Sprite choiceSprite3;
    /**
     * Per player (index 0 or 1), the amount waiting to be added to that unit's gauge by
     * commitPending. addDamage and flushPending increase it. clampValues trims it so the unit's
     * gauge plus this amount never exceeds gaugeMax.
     */
    private static int[] pendingDamage = new int[2];
    /**
     * Per player amount fed by addPendingHp. It only reaches the gauge once flushPending adds it
     * into pendingDamage, and commitPending clears it.
     */
    private static int[] pendingHeal = new int[2];
    /**
     * Allocates the ScrollingSprite objects that initSprites and initGauge later configure in
     * place with initScrollSprite. Without this call those methods would hit null fields.
     * slotSprites gets room for the three slot markers initSprites may create.
     */
    public static void initObjects() {
        slotSprites = new Sprite[3];
        leftHpBar = new ScrollingSprite();
        rightHpBar = new ScrollingSprite();
        leftDamageBar = new ScrollingSprite();
        leftHealBar = new ScrollingSprite();
        rightDamageBar = new ScrollingSprite();
        rightHealBar = new ScrollingSprite();
        chargeBar = new ScrollingSprite();
        gaugeBar = new ScrollingSprite();
        gaugeFrame = new ScrollingSprite();
    }
    /**
     * Sets up the skill exp bar and the item icon and attack label for the given weapon type. The
     * stored exp is the normal plus the over amount for that type. A type outside the five cases
     * leaves the exp at 0 and the icon at ImageIds.Ex. gaugeFrame starts invisible (alpha 0) until
     * updateGaugeBars shows it.
     */
    public static void initGauge(int type) {
        int gaugeValue = 0;
        int iconId = ImageIds.Ex;
        switch (type) {
            case 4:
                gaugeValue = GameSave.getSkillForceExpN() + GameSave.getSkillForceExpOverN();
                iconId = ImageIds.Dy;
                break;
            case 8:
                gaugeValue = GameSave.getSkillForceExpG() + GameSave.getSkillForceExpOverG();
                iconId = ImageIds.Dx;
                break;
            case 12:
                gaugeValue = GameSave.getSkillForceExpR() + GameSave.getSkillForceExpOverR();
                iconId = ImageIds.Dz;
                break;
            case 16:
                gaugeValue = GameSave.getSkillForceExpB() + GameSave.getSkillForceExpOverB();
                iconId = ImageIds.Dw;
                break;
            case 20:
                gaugeValue = GameSave.getSkillForceExpS() + GameSave.getSkillForceExpOverS();
                iconId = ImageIds.DA;
                break;
        }
        ScrollingSprite.initScrollSprite(gaugeFrame, 31, iconId, 24, 106, false, 0, 0,
                80, 4, 0.0f);
        gaugeFrame.layer = 105;
        gaugeFrame.width = 80;
        gaugeFrame.height = 4;
        GLSurfaceViewManager.renderQueue.add(gaugeFrame);
        ScrollingSprite.initScrollSprite(gaugeBar, 31, iconId, 24, 106, false, 0, 0,
                80, 4, 1.0f);
        gaugeBar.layer = 105;
        // Width is 400 exp per pixel, so 16000 stored exp gives a 40-pixel bar out of 80.
        gaugeBar.width = gaugeValue / 400;
        gaugeBar.height = 4;
        GLSurfaceViewManager.renderQueue.add(gaugeBar);
        gaugeIcon1 = GLSurfaceViewManager.createIcon(31, ItemTable.getItemId(type), 10, 10, false, 1.0f, true);
        gaugeIcon1.layer = 105;
        GLSurfaceViewManager.renderQueue.add(gaugeIcon1);
        // The label shows player 0's playerAttack value and is anchored with anchor 3 at (78, 102)
        // beside the item icon.
        gaugeLabel1 = GLSurfaceViewManager.createSpriteButton(31, ImageIds.Bm, 78, 102, playerAttack[0], 2, 0, true, false, 1.0f, true);
        gaugeLabel1.layer = 105;
        gaugeLabel1.anchor = 3;
        GLSurfaceViewManager.renderQueue.add(gaugeLabel1);
    }
    /**
     * In trial mode, only hits by the local player count, and they also add their damage to
     * damageTotal. Otherwise every call counts, whichever player is passed, and damage is ignored.
     * In both modes the second and later hits raise bonusPending.
     */
    public static void addHit(int player, int damage) {
        if (GameSave.isTrialActive()) {
            if (BattleSync.localPlayer == player) {
                hitCount++;
                damageTotal += damage;
                if (hitCount > 1) {
                    bonusPending = true;
                }
            }
        } else {
            hitCount++;
            if (hitCount > 1) {
                bonusPending = true;
            }
        }
    }
    /**
     * Three cases. With autoPlay, the player's pending heal is cleared. For damage, the amount is
     * scaled by ScoreRules.getTimeScore percent and added, but only while that player's hp is
     * above 0 and the scale is positive. Otherwise the amount replaces the pending value. Example:
     * amount 50 at scale 30 adds 50*30/100 = 15. Amount 3 at scale 30 adds 0 through integer
     * truncation.
     */
    public static void addPendingHp(int player, int amount, boolean isDamage) {
        if (GameState.autoPlay) {
            pendingHeal[player] = 0;
        } else if (isDamage) {
            int scale = ScoreRules.getTimeScore(GameState.weaponType[player], GameState.playerAttack[player]);
            if (scale > 0) {
                if (player == 0) {
                    if (GameState.player1.hp > 0) {
                        pendingHeal[player] += (amount * scale) / 100;
                    }
                } else if (GameState.player2.hp > 0) {
                    pendingHeal[player] += (amount * scale) / 100;
                }
            }
        } else {
            pendingHeal[player] = amount;
        }
    }
    /**
     * The percentage scale comes from ScoreRules.getTimeBonus for the player's weapon and attack
     * with the power and fever flags. A scale of 0 or less does nothing, and so does a unit at 0
     * hp or below.
     */
    public static void addDamage(int player, int amount, boolean power, boolean fever) {
        int scale = ScoreRules.getTimeBonus(GameState.weaponType[player], GameState.playerAttack[player], power, fever);
        if (scale > 0) {
            // Trial mode skips the pending stage and adds to the gauge at once, using a fifth of
            // the scale, capped at gaugeMax. Example: scale 50 and amount 200 give 50/5 = 10, so
            // the gauge rises by 10*200/100 = 20. A scale under 5 truncates to 0 and adds nothing.
            if (GameSave.isTrialActive()) {
                int gaugeDivisor = scale / 5;
                if (player == 0) {
                    if (GameState.player1.hp > 0) {
                        GameState.player1.gauge += (gaugeDivisor * amount) / 100;
                        if (GameState.player1.gauge > GameState.player1.gaugeMax) {
                            GameState.player1.gauge = GameState.player1.gaugeMax;
                        }
                    }
                } else if (GameState.player2.hp > 0) {
                    GameState.player2.gauge += (gaugeDivisor * amount) / 100;
                    if (GameState.player2.gauge > GameState.player2.gaugeMax) {
                        GameState.player2.gauge = GameState.player2.gaugeMax;
                    }
                }
            } else if (player == 0) {
                if (GameState.player1.hp > 0) {
                    pendingDamage[player] += (scale * amount) / 100;
                }
            } else if (GameState.player2.hp > 0) {
                pendingDamage[player] += (scale * amount) / 100;
            }
        }
    }
    /**
     * Does nothing in trial mode. Negative amounts count as 0. With reset, the 20-point bonus is
     * added only when the charge is empty. Without reset, it is added every time. The result is
     * capped at ScoreRules.getBaseRate(). Example: charge 0, reset, amount 10 gives 30. Charge 15,
     * reset, amount 10 gives 25. Charge 15, no reset, amount 10 gives 45.
     */
    public static void addCharge(int amount, boolean reset) {
        if (!GameSave.isTrialActive()) {
            if (amount < 0) {
                amount = 0;
            }
            if (reset) {
                if (chargeValue <= 0) {
                    chargeValue += 20;
                }
                chargeValue += amount;
            } else {
                chargeValue += amount + 20;
            }
            if (chargeValue > ScoreRules.getBaseRate()) {
                chargeValue = ScoreRules.getBaseRate();
            }
        }
    }
    /**
     * Builds the whole HUD for the current battle and resets every counter and pending amount. The
     * first branch picks one of three layouts: trial, local weapon type other than 4, or local
     * weapon type 4. The shared parts follow: status icon, gauge, cursors, slot markers, counter
     * panel, charge bar and arrows. Every sprite is added to GLSurfaceViewManager.renderQueue as
     * it is made.
     */
    public static void initSprites() {
        // The trial layout mirrors both players: left bars start at x 120, right bars at x 430,
        // and each bar scales to 250 pixels, matching the 250 used in updateBars.
        if (GameSave.isTrialActive()) {
            choiceSprite1 = GLSurfaceViewManager.createSprite(33, ImageIds.DS, 0, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(choiceSprite1);
            choiceSprite2 = GLSurfaceViewManager.createSprite(33, ImageIds.DT, 122, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(choiceSprite2);
            choiceSprite3 = GLSurfaceViewManager.createSprite(33, ImageIds.DU, 244, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(choiceSprite3);
            faceSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DW, 678, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(faceSprite);
            scoreSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DX, 556, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(scoreSprite);
            stripSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DU, 434, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(stripSprite);
            timerSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DY, 340, 0, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(timerSprite);
            ScrollingSprite.initScrollSprite(leftHpBar, 32, ImageIds.Ec, 120, 33, false,
                    0, 0, 120, 10, 1.0f);
            GLSurfaceViewManager.renderQueue.add(leftHpBar);
            ScrollingSprite.initScrollSprite(leftHealBar, 32, ImageIds.DL, 120, 57,
                    false, 0, 20, 120, 30, 0.0f);
            GLSurfaceViewManager.renderQueue.add(leftHealBar);
            ScrollingSprite.initScrollSprite(leftDamageBar, 32, ImageIds.DL, 120, 57,
                    false, 0, 0, 120, 10, 1.0f);
            leftDamageBar.maxWidth = 250;
            GLSurfaceViewManager.renderQueue.add(leftDamageBar);
            ScrollingSprite.initScrollSprite(rightHpBar, 32, ImageIds.Ec, 430, 33, false,
                    0, 0, 120, 10, 1.0f);
            GLSurfaceViewManager.renderQueue.add(rightHpBar);
            ScrollingSprite.initScrollSprite(rightHealBar, 32, ImageIds.DM, 430, 57,
                    false, 0, 20, 120, 30, 0.0f);
            GLSurfaceViewManager.renderQueue.add(rightHealBar);
            ScrollingSprite.initScrollSprite(rightDamageBar, 32, ImageIds.DM, 430, 57,
                    false, 0, 0, 120, 10, 1.0f);
            rightDamageBar.maxWidth = 250;
            GLSurfaceViewManager.renderQueue.add(rightDamageBar);
        } else if (GameState.weaponType[BattleSync.localPlayer] != 4) {
            choiceSprite1 = GLSurfaceViewManager.createSprite(33, ImageIds.DN, 0, 0, false, 1.0f);
            choiceSprite1.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite1);
            choiceSprite2 = GLSurfaceViewManager.createSprite(33, ImageIds.DO, 122, 0, false, 1.0f);
            choiceSprite2.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite2);
            choiceSprite3 = GLSurfaceViewManager.createSprite(33, ImageIds.DP, 244, 0, false, 1.0f);
            choiceSprite3.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite3);
            panelSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DP, 366, 0, false, 1.0f);
            panelSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(panelSprite);
            timerSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DP, 488, 0, false, 1.0f);
            timerSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(timerSprite);
            stripSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DQ, 610, 0, false, 1.0f);
            stripSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(stripSprite);
            ScrollingSprite.initScrollSprite(leftHpBar, 32, ImageIds.Ec, 120, 43, false,
                    0, 0, 120, 10, 1.0f);
            leftHpBar.layer = 105;
            GLSurfaceViewManager.renderQueue.add(leftHpBar);
            ScrollingSprite.initScrollSprite(leftHealBar, 32, ImageIds.DL, 120, 43, false,
                    0, 20, 120, 30, 0.0f);
            leftHealBar.layer = 105;
            GLSurfaceViewManager.renderQueue.add(leftHealBar);
            ScrollingSprite.initScrollSprite(leftDamageBar, 32, ImageIds.DL, 120, 43, true
                    , 0, 0, 120, 10, 1.0f);
            leftDamageBar.layer = 105;
            // Starts at 0 because updateBars replaces it with maxGauge / 2 in every frame of this
            // layout.
            leftDamageBar.maxWidth = 0;
            GLSurfaceViewManager.renderQueue.add(leftDamageBar);
            // labelSprite is created only in this layout. updateBars moves it only under the same
            // condition (not trial, local weapon type not 4).
            labelSprite = GLSurfaceViewManager.createSprite(31, ImageIds.DR, 320, 23, false, 1.0f);
            labelSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(labelSprite);
        } else {
            choiceSprite1 = GLSurfaceViewManager.createSprite(33, ImageIds.DS, 0, 0, false, 1.0f);
            choiceSprite1.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite1);
            choiceSprite2 = GLSurfaceViewManager.createSprite(33, ImageIds.DT, 122, 0, false, 1.0f);
            choiceSprite2.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite2);
            choiceSprite3 = GLSurfaceViewManager.createSprite(33, ImageIds.DU, 244, 0, false, 1.0f);
            choiceSprite3.layer = 105;
            GLSurfaceViewManager.renderQueue.add(choiceSprite3);
            panelSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DU, 366, 0, false, 1.0f);
            panelSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(panelSprite);
            timerSprite = GLSurfaceViewManager.createSprite(33, ImageIds.DV, 488, 0, false, 1.0f);
            timerSprite.layer = 105;
            GLSurfaceViewManager.renderQueue.add(timerSprite);
            ScrollingSprite.initScrollSprite(leftHpBar, 32, ImageIds.Ec, 120, 33, false,
                    0, 0, 120, 10, 1.0f);
            leftHpBar.layer = 105;
            GLSurfaceViewManager.renderQueue.add(leftHpBar);
            ScrollingSprite.initScrollSprite(leftHealBar, 32, ImageIds.DL, 120, 57,
                    false, 0, 20, 120, 30, 0.0f);
            leftHealBar.layer = 105;
            GLSurfaceViewManager.renderQueue.add(leftHealBar);
            ScrollingSprite.initScrollSprite(leftDamageBar, 32, ImageIds.DL, 120, 57,
                    true, 0, 0, 120, 10, 1.0f);
            leftDamageBar.layer = 105;
            leftDamageBar.maxWidth = 400;
            GLSurfaceViewManager.renderQueue.add(leftDamageBar);
        }
        // The status icon changes from ImageIds.DZ to ImageIds.Ea when the local weapon's skill
        // level equals the cap that updateGaugeBars uses for it: 20, or 10 with
        // MovieLinks.premium, for type 4; 50 for types 8, 12 and 16; 99 for type 20. Being the
        // multiplayer host overrides both with ImageIds.Eb.
        int iconRes = ImageIds.DZ;
        switch (GameState.weaponType[BattleSync.localPlayer]) {
            case 4:
                if (MovieLinks.premium) {
                    if (GameSave.getSkillForceLevelN() == 10) {
                        iconRes = ImageIds.Ea;
                    }
                } else if (GameSave.getSkillForceLevelN() == 20) {
                    iconRes = ImageIds.Ea;
                }
                break;
            case 8:
                if (GameSave.getSkillForceLevelG() == 50) {
                    iconRes = ImageIds.Ea;
                }
                break;
            case 12:
                if (GameSave.getSkillForceLevelR() == 50) {
                    iconRes = ImageIds.Ea;
                }
                break;
            case 16:
                if (GameSave.getSkillForceLevelB() == 50) {
                    iconRes = ImageIds.Ea;
                }
                break;
            case 20:
                if (GameSave.getSkillForceLevelS() == 99) {
                    iconRes = ImageIds.Ea;
                }
                break;
        }
        if (AppFlags.multiplayerHost) {
            iconRes = ImageIds.Eb;
        }
        statusSprite = GLSurfaceViewManager.createSprite(33, iconRes, 0, 10, false, 1.0f);
        statusSprite.layer = 105;
        GLSurfaceViewManager.renderQueue.add(statusSprite);
        if (GameSave.isTrialActive()) {
            rightStatusSprite = GLSurfaceViewManager.createSprite(33, iconRes, 628, 10, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(rightStatusSprite);
        }
        // Trial mode gives player 0's weapon the full gauge and player 1's weapon only an icon and
        // label on the right. Otherwise only the local player's weapon gets a gauge.
        if (GameSave.isTrialActive()) {
            initGauge(GameState.weaponType[0]);
            initGaugeLabel(GameState.weaponType[1]);
        } else {
            initGauge(GameState.weaponType[BattleSync.localPlayer]);
        }
        // The three cursors sit at x 113, 257 and 401, using GameState.slot1Frame to slot3Frame as
        // their initial values. The selected one is raised to alpha 1. The overwrite and trial
        // check comes after and hides all three, so it must stay after the selection step.
        selectCursor1 = GLSurfaceViewManager.createCursor(31, ImageIds.Bm, 113, 5,
                GameState.slot1Frame,
                28, true, 0.6f, true);
        selectCursor1.layer = 105;
        selectCursor2 = GLSurfaceViewManager.createCursor(31, ImageIds.Bm, 257, 5,
                GameState.slot2Frame,
                28, true, 0.6f, true);
        selectCursor2.layer = 105;
        selectCursor3 = GLSurfaceViewManager.createCursor(31, ImageIds.Bm, 401, 5,
                GameState.slot3Frame,
                28, true, 0.6f, true);
        selectCursor3.layer = 105;
        GLSurfaceViewManager.renderQueue.add(selectCursor1);
        GLSurfaceViewManager.renderQueue.add(selectCursor2);
        GLSurfaceViewManager.renderQueue.add(selectCursor3);
        if (GameState.selectedSlot == 1) {
            selectCursor1.alpha = 1.0f;
        } else if (GameState.selectedSlot == 2) {
            selectCursor2.alpha = 1.0f;
        } else if (GameState.selectedSlot == 3) {
            selectCursor3.alpha = 1.0f;
        }
        if (GameSave.isOverwriteOnSave() || GameSave.isTrialActive()) {
            selectCursor1.alpha = 0.0f;
            selectCursor2.alpha = 0.0f;
            selectCursor3.alpha = 0.0f;
        }
        // attackCount decides the slot markers. With 0, a center icon and a charge readout appear
        // only when GameState.hasBar is set. With 1 to 3, that many slotSprites entries are filled
        // from index 0. updateBars later swaps their images as keys are collected.
        switch (GameState.attackCount) {
            case 0:
                if (GameState.hasBar) {
                    centerIcon = GLSurfaceViewManager.createSprite(31, ImageIds.sw, 173, 83, false
                            , 1.0f);
                    centerIcon.layer = 105;
                    GLSurfaceViewManager.renderQueue.add(centerIcon);
                    chargeIcon = GLSurfaceViewManager.createSpriteButton(31, ImageIds.Bm, 177, 113,
                            0, 2, 0, true, false, 1.0f, true);
                    chargeIcon.layer = 105;
                    GLSurfaceViewManager.renderQueue.add(chargeIcon);
                }
                break;
            case 1:
                slotSprites[0] = GLSurfaceViewManager.createSprite(31, ImageIds.ys, 173, 83,
                        false, 1.0f);
                slotSprites[0].layer = 105;
                GLSurfaceViewManager.renderQueue.add(slotSprites[0]);
                break;
            case 2:
                slotSprites[0] = GLSurfaceViewManager.createSprite(31, ImageIds.ys, 113, 83,
                        false, 1.0f);
                slotSprites[0].layer = 105;
                slotSprites[1] = GLSurfaceViewManager.createSprite(31, ImageIds.ys, 173, 83,
                        false, 1.0f);
                slotSprites[1].layer = 105;
                GLSurfaceViewManager.renderQueue.add(slotSprites[0]);
                GLSurfaceViewManager.renderQueue.add(slotSprites[1]);
                break;
            case 3:
                slotSprites[0] = GLSurfaceViewManager.createSprite(31, ImageIds.ys,
                        113, 83, false, 1.0f);
                slotSprites[0].layer = 105;
                slotSprites[1] = GLSurfaceViewManager.createSprite(31, ImageIds.ys, 143, 113,
                        false, 1.0f);
                slotSprites[1].layer = 105;
                slotSprites[2] = GLSurfaceViewManager.createSprite(31, ImageIds.ys,
                        173, 83, false, 1.0f);
                slotSprites[2].layer = 105;
                GLSurfaceViewManager.renderQueue.add(slotSprites[0]);
                GLSurfaceViewManager.renderQueue.add(slotSprites[1]);
                GLSurfaceViewManager.renderQueue.add(slotSprites[2]);
                break;
        }
        // Forces the first updateBars pass to redraw the slot markers, since this value differs
        // from the keyCount.
        lastFilledSlots = 65535;
        // gaugeSpriteA shows GameState.hitTarget and starts invisible. gaugeSpriteB shows the
        // eased hit count. Both are anchored with anchor 2, and updateAnimation adds the panel
        // offsets to their base positions each frame.
        gaugeSpriteA = GLSurfaceViewManager.createSpriteButton(33, ImageIds.Bp, -85, 0, 0, 3, 0,
                true, false, 0.0f, true);
        gaugeSpriteA.layer = 108;
        gaugeSpriteA.anchor = 2;
        gaugeSpriteA.scale = 1.0f;
        gaugeSpriteA.cellWidth = 72;
        gaugeSpriteA.cellHeight = 30;
        GLSurfaceViewManager.renderQueue.add(gaugeSpriteA);
        gaugeSpriteB = GLSurfaceViewManager.createSpriteButton(33, ImageIds.Bp, -85, -80, 0, 3, 0,
                true, false, 1.0f, true);
        gaugeSpriteB.layer = 108;
        gaugeSpriteB.anchor = 2;
        gaugeSpriteB.scale = 1.0f;
        gaugeSpriteB.cellWidth = 72;
        gaugeSpriteB.cellHeight = 30;
        GLSurfaceViewManager.renderQueue.add(gaugeSpriteB);
        // gaugeSpriteC exists only in trial mode, so updateAnimation touches it only under the
        // same check.
        if (GameSave.isTrialActive()) {
            gaugeSpriteC = GLSurfaceViewManager.createSpriteButton(33, ImageIds.Bp, -37, 0, 0, 3, 0,
                    true, false, 1.0f, true);
            gaugeSpriteC.layer = 108;
            gaugeSpriteC.anchor = 2;
            gaugeSpriteC.scale = 1.0f;
            gaugeSpriteC.cellWidth = 72;
            gaugeSpriteC.cellHeight = 30;
            GLSurfaceViewManager.renderQueue.add(gaugeSpriteC);
        }
        if (GameSave.isTrialActive()) {
            statusFrame = GLSurfaceViewManager.createSprite(33, ImageIds.Du, 0, 0, false, 1.0f);
        } else {
            statusFrame = GLSurfaceViewManager.createSprite(33, ImageIds.Dq, 0, 0, false, 1.0f);
        }
        statusFrame.layer = 108;
        statusFrame.anchor = 2;
        GLSurfaceViewManager.renderQueue.add(statusFrame);
        // The panel starts fully slid out. updateAnimation slides it in once enough hits are
        // counted.
        panelOffsetX = 240;
        panelOffsetY = 120;
        // The eased gauge copies start at the current gauges so the bars do not grow from zero on
        // the first frames. Outside trial, the host playing as player 1 shows player 2's gauge on
        // the left.
        if (GameSave.isTrialActive()) {
            displayedLeftHp = GameState.player1.gauge;
            displayedRightHp = GameState.player2.gauge;
            displayedLeftDamage = 0;
            displayedRightDamage = 0;
        } else {
            if (BattleSync.localPlayer == 1 && AppFlags.multiplayerHost) {
                displayedLeftHp = GameState.player2.gauge;
            } else {
                displayedLeftHp = GameState.player1.gauge;
            }
            displayedLeftDamage = 0;
        }
        pendingDamage[0] = 0;
        pendingDamage[1] = 0;
        pendingHeal[0] = 0;
        pendingHeal[1] = 0;
        hitCount = 0;
        displayedHits = 0;
        // damageTotal only grows in trial mode, so it is reset only there.
        if (GameSave.isTrialActive()) {
            damageTotal = 0;
            displayedDamage = 0;
        }
        bonusPending = false;
        // The charge bar is local-player only. Its 150-pixel width is redrawn by resetState, and
        // updateAnimation slides its x with chargeValue.
        if (!GameSave.isTrialActive()) {
            ScrollingSprite.initScrollSprite(chargeBar, 32, ImageIds.Ef, -85, -64, false
                    , 0, 0, 120, 10, 1.0f);
            chargeBar.layer = 108;
            chargeBar.anchor = 2;
            chargeBar.width = 150;
            chargeBar.height = 10;
            GLSurfaceViewManager.renderQueue.add(chargeBar);
        }
        chargeValue = 0;
        // Shows GameSave.getPlayExpChip(), refreshed every updateBars pass, and is hidden when
        // this device is the multiplayer host.
        powerIcon = GLSurfaceViewManager.createSpriteButton(31, ImageIds.Bo, 20, 117,
                GameSave.getPlayExpChip(), 8, 0, true, false, 1.0f, true);
        powerIcon.layer = 105;
        GLSurfaceViewManager.renderQueue.add(powerIcon);
        // The two icons are mutually exclusive. Force auto-run takes precedence, and only
        // bonusIconA is animated in updateFrame.
        if (GameSave.isForceAutoRun()) {
            bonusIconA = GLSurfaceViewManager.createSprite(31, ImageIds.Eg, 723, -3, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(bonusIconA);
        } else if (GameSave.isOverwriteOnSave()) {
            bonusIconB = GLSurfaceViewManager.createSprite(31, ImageIds.En, 723, -3, false, 1.0f);
            GLSurfaceViewManager.renderQueue.add(bonusIconB);
        }
        if (AppFlags.multiplayerHost) {
            powerIcon.alpha = 0.0f;
        }
        // All four arrows start invisible. updateArrows reveals one at x 0 or one at x 740 when
        // the opponent leaves the visible range.
        leftArrowUp = GLSurfaceViewManager.createSprite(31, ImageIds.Ee, 0, 120, false, 0.0f);
        GLSurfaceViewManager.renderQueue.add(leftArrowUp);
        leftArrowDown = GLSurfaceViewManager.createSprite(31, ImageIds.Ei, 740, 120,
                false, 0.0f);
        GLSurfaceViewManager.renderQueue.add(leftArrowDown);
        rightArrowUp = GLSurfaceViewManager.createSprite(31, ImageIds.Ed, 0, 120, false, 0.0f);
        GLSurfaceViewManager.renderQueue.add(rightArrowUp);
        rightArrowDown = GLSurfaceViewManager.createSprite(31, ImageIds.Eh, 740, 120, false, 0.0f);
        GLSurfaceViewManager.renderQueue.add(rightArrowDown);
    }
    /**
     * Places player 1's item icon and playerAttack[1] label on the right edge, at x 710 and 708,
     * mirroring gaugeIcon1 and gaugeLabel1. Only trial mode calls this, from initSprites.
     */
    public static void initGaugeLabel(int type) {
        int iconId = ImageIds.Ex;
        switch (type) {
            case 4:
                iconId = ImageIds.Dy;
                break;
            case 8:
                iconId = ImageIds.Dx;
                break;
            case 12:
                iconId = ImageIds.Dz;
                break;
            case 16:
                iconId = ImageIds.Dw;
                break;
            case 20:
                iconId = ImageIds.DA;
                break;
        }
        gaugeIcon2 = GLSurfaceViewManager.createIcon(31, ItemTable.getItemId(type), 710,
                10, false, 1.0f, true);
        GLSurfaceViewManager.renderQueue.add(gaugeIcon2);
        gaugeLabel2 = GLSurfaceViewManager.createSpriteButton(31, ImageIds.Bm, 708, 102,
                GameState.playerAttack[1], 2, 0, true, false, 1.0f, true);
        gaugeLabel2.anchor = 3;
        GLSurfaceViewManager.renderQueue.add(gaugeLabel2);
    }
    /**
     * Per-frame entry point. clampValues runs first so the bar and counter updates see capped
     * values. The auto-run icon then pulses: alpha = 1.2 - (frameCount % 30) / 30, so at frame
     * count 15 it is 1.2 - 0.5 = 0.7, and it returns to 1.2 every 30 frames.
     */
    public static void updateFrame() {
        clampValues();
        updateCursor();
        updateBars();
        updateAnimation();
        updateArrows();
        if (GameSave.isForceAutoRun()) {
            bonusIconA.alpha = 1.2f - (GameState.frameCount % 30) / 30.0f;
        }
    }
    /**
     * Redraws the skill exp bar from stored exp plus this stage's gain for the weapon type,
     * together with the current level and that type's level cap. A type outside the five cases
     * leaves every value at 0, which draws an empty bar.
     */
    public static void updateGaugeBars(int type) {
        int expTotal = 0;
        int levelValue = 0;
        int remainder = 0;
        int maxLevel = 0;
        switch (type) {
            case 4:
                expTotal = GameSave.getSkillForceExpN() + GameSave.getSkillForceExpOverN() + GameSave.getStageGreenGain();
                levelValue = GameSave.getSkillForceLevelN();
                maxLevel = 20;
                if (MovieLinks.premium) {
                    maxLevel = 10;
                }
                break;
            case 8:
                expTotal = GameSave.getSkillForceExpG() + GameSave.getSkillForceExpOverG() + GameSave.getStageSkillGain();
                levelValue = GameSave.getSkillForceLevelG();
                maxLevel = 50;
                break;
            case 12:
                expTotal = GameSave.getSkillForceExpR() + GameSave.getSkillForceExpOverR() + GameSave.getStageRedGain();
                levelValue = GameSave.getSkillForceLevelR();
                maxLevel = 50;
                break;
            case 16:
                expTotal = GameSave.getSkillForceExpB() + GameSave.getSkillForceExpOverB() + GameSave.getStageBlueGain();
                levelValue = GameSave.getSkillForceLevelB();
                maxLevel = 50;
                break;
            case 20:
                expTotal = GameSave.getSkillForceExpS() + GameSave.getSkillForceExpOverS() + GameSave.getStageSpecialGain();
                levelValue = GameSave.getSkillForceLevelS();
                maxLevel = 99;
                break;
        }
        // One tier is 32000 exp, drawn as an 80-pixel bar at 400 exp per pixel
        if (expTotal >= 32000) {
            remainder = expTotal - 32000;
        }
        // The bar counts as maxed when the level plus whole 32000-exp tiers reaches the cap.
        // Example: level 49 with 40000 exp gives 49 + 1 = 50, which meets a cap of 50.
        boolean levelUp = levelValue + (expTotal / 32000) >= maxLevel;
        // Below one full tier (remainder 0), the frame is hidden and the bar uses texture rows 0
        // to 4. Exactly 32000 also lands here and draws the full 80 pixels.
        if (remainder == 0) {
            gaugeFrame.alpha = 0.0f;
            gaugeBar.width = (expTotal / 400);
            gaugeBar.texRect[1] = 0;
            gaugeBar.texRect[3] = 4;
        } else if (levelUp) {
            gaugeFrame.width = 80;
            gaugeFrame.texRect[1] = 0;
            gaugeFrame.texRect[3] = 4;
            gaugeFrame.alpha = 1.0f;
            if (GameState.frameCount % 4 == 0) {
                gaugeBar.alpha = 0.0f;
            } else {
                gaugeBar.alpha = 1.0f;
                gaugeBar.width = 80;
                gaugeBar.texRect[1] = 8;
                gaugeBar.texRect[3] = 12;
            }
        } else if (remainder <= 32000) {
            gaugeFrame.width = 80;
            gaugeFrame.texRect[1] = 0;
            gaugeFrame.texRect[3] = 4;
            gaugeFrame.alpha = 1.0f;
            gaugeBar.width = (remainder / 400);
            gaugeBar.texRect[1] = 4;
            gaugeBar.texRect[3] = 8;
        } else if (remainder <= 64000) {
            gaugeFrame.width = 80;
            gaugeFrame.texRect[1] = 4;
            gaugeFrame.texRect[3] = 8;
            gaugeFrame.alpha = 1.0f;
            gaugeBar.width = ((remainder - 32000) / 400);
            gaugeBar.texRect[1] = 8;
            gaugeBar.texRect[3] = 12;
        } else {
            gaugeFrame.width = 80;
            gaugeFrame.texRect[1] = 0;
            gaugeFrame.texRect[3] = 4;
            gaugeFrame.alpha = 1.0f;
            if (GameState.frameCount % 4 == 0) {
                gaugeBar.alpha = 0.0f;
            } else {
                gaugeBar.alpha = 1.0f;
                gaugeBar.width = 80;
                gaugeBar.texRect[1] = 8;
                gaugeBar.texRect[3] = 12;
            }
        }
        // These are written before the host check, so they still reflect the bar's geometry even
        // when the bar is hidden.
        gaugeEnd = gaugeBar.x + gaugeBar.width;
        gaugeTop = gaugeBar.y;
        if (AppFlags.multiplayerHost) {
            gaugeBar.alpha = 0.0f;
            gaugeFrame.alpha = 0.0f;
        }
    }
    /**
     * Clamps unit values before drawing. It covers player 1 alone, or both players when this
     * device is the multiplayer host. For weapon types other than 4 outside trial, maxHp follows
     * hp and gaugeMax is derived from it. Example: hp 100 gives gaugeMax 1200 - 400 = 800.
     */
    public static void clampValues() {
        int playerCount = AppFlags.multiplayerHost ? 2 : 1;
        for (int i = 0; i < playerCount; i++) {
            BattleUnit unit = i == 0 ? GameState.player1 : GameState.player2;
            if (!GameSave.isTrialActive() && GameState.weaponType[i] != 4) {
                unit.maxHp = unit.hp;
            }
            if (unit.hp > unit.maxHp) {
                unit.hp = unit.maxHp;
            }
            if (!GameSave.isTrialActive() && GameState.weaponType[i] != 4) {
                unit.gaugeMax = 1200 - (unit.maxHp * 4);
            }
            // The gauge is capped first, so the later subtraction gaugeMax - gauge cannot make the
            // pending amount negative.
            if (unit.gauge > unit.gaugeMax) {
                unit.gauge = unit.gaugeMax;
            }
            // The eased copies may not stay above the gauge, so a drop in gauge shows at once
            // instead of shrinking 24 per frame.
            if (GameSave.isTrialActive()) {
                if (i == 0) {
                    if (displayedLeftHp > unit.gauge) {
                        displayedLeftHp = unit.gauge;
                    }
                } else if (displayedRightHp > unit.gauge) {
                    displayedRightHp = unit.gauge;
                }
            } else if (BattleSync.localPlayer == i && displayedLeftHp > unit.gauge) {
                displayedLeftHp = unit.gauge;
            }
            // Pending amounts are trimmed so gauge plus pending never exceeds gaugeMax. Example:
            // gauge 700, pending 150 and max 800 cut pending to 100. The eased display value is
            // pulled down with it.
            if (GameSave.isTrialActive()) {
                if (i == 0) {
                    if (unit.gauge + pendingDamage[0] > unit.gaugeMax) {
                        pendingDamage[0] = unit.gaugeMax - unit.gauge;
                        if (displayedLeftDamage > pendingDamage[0]) {
                            displayedLeftDamage = pendingDamage[0];
                        }
                    }
                } else if (unit.gauge + pendingDamage[1] > unit.gaugeMax) {
                    pendingDamage[1] = unit.gaugeMax - unit.gauge;
                    if (displayedRightDamage > pendingDamage[1]) {
                        displayedRightDamage = pendingDamage[1];
                    }
                }
            } else if (unit.gauge + pendingDamage[i] > unit.gaugeMax) {
                pendingDamage[i] = unit.gaugeMax - unit.gauge;
                if (BattleSync.localPlayer == i && displayedLeftDamage > pendingDamage[i]) {
                    displayedLeftDamage = pendingDamage[i];
                }
            }
        }
        // Caps the hit counter at 999 and records the highest count reached in GameState.maxHits.
        if (hitCount > 999) {
            hitCount = 999;
        }
        if (GameState.maxHits < hitCount) {
            GameState.maxHits = hitCount;
        }
    }
    /**
     * Adds the pending heal into the pending gauge amount without clearing it. Each call adds it
     * again until commitPending clears both.
     */
    public static void flushPending(int player) {
        pendingDamage[player] += pendingHeal[player];
    }
    /**
     * Feeds GameState.cursorPos to the cursor of the selected slot only. It is skipped entirely
     * when saves overwrite.
     */
    public static void updateCursor() {
        if (!GameSave.isOverwriteOnSave()) {
            if (GameState.selectedSlot == 1) {
                selectCursor1.setValue(GameState.cursorPos);
            } else if (GameState.selectedSlot == 2) {
                selectCursor2.setValue(GameState.cursorPos);
            } else if (GameState.selectedSlot == 3) {
                selectCursor3.setValue(GameState.cursorPos);
            }
        }
    }
    /**
     * Moves the pending amount into the unit's gauge when it is positive, but only while the
     * unit's hp is above 0. Both pending values are cleared either way. The gauge is not capped
     * here; the next clampValues caps it.
     */
    public static void commitPending(int player) {
        if (pendingDamage[player] > 0) {
            if (player == 0) {
                if (GameState.player1.hp > 0) {
                    GameState.player1.gauge += pendingDamage[player];
                }
            } else if (GameState.player2.hp > 0) {
                GameState.player2.gauge += pendingDamage[player];
            }
            pendingDamage[player] = 0;
            pendingHeal[player] = 0;
        }
    }
    /**
     * Recomputes the width, position and texture rows of every bar from current values. Widths are
     * scaled through hundredths of a percent (value * 10000 / max) to keep integer precision. A
     * value of 0 or less draws a 1-pixel stub instead of nothing.
     */
    public static void updateBars() {
        int maxHp;
        int hp;
        int maxGauge;
        int gauge;
        // Trial hp bars map to 250 pixels. Example: hp 60 of maxHp 200 gives 3000 hundredths, and
        // 3000 * 250 / 10000 gives 75 pixels.
        if (GameSave.isTrialActive()) {
            hp = GameState.player1.hp;
            maxHp = GameState.player1.maxHp;
            if (hp > 0) {
                leftHpBar.width = ((((hp * 10000) / maxHp) * 250) / 10000);
            } else {
                leftHpBar.width = 1;
            }
            leftHpBar.height = 10;
            hp = GameState.player2.hp;
            maxHp = GameState.player2.maxHp;
            if (hp > 0) {
                rightHpBar.width = ((((hp * 10000) / maxHp) * 250) / 10000);
            } else {
                rightHpBar.width = 1;
            }
            // The right bar keeps its right edge at x 680 and grows leftward. A 150-pixel bar
            // starts at x 530.
            rightHpBar.x = 430 + (250 - rightHpBar.width);
            rightHpBar.height = 10;
        } else {
            // Outside trial, the local unit is chosen. A local player 1 that is not the host gets
            // hp 0, which draws the 1-pixel stub.
            if (BattleSync.localPlayer == 0) {
                hp = GameState.player1.hp;
                maxHp = GameState.player1.maxHp;
            } else if (AppFlags.multiplayerHost) {
                hp = GameState.player2.hp;
                maxHp = GameState.player2.maxHp;
            } else {
                hp = 0;
                maxHp = 0;
            }
            if (hp > 0) {
                if (GameState.weaponType[BattleSync.localPlayer] != 4) {
                    // Works out to about 2 pixels per hp point. Example: hp 50 of maxHp 80 gives
                    // 6250 hundredths, and 6250 * 2 * 80 / 10000 gives 100 pixels.
                    leftHpBar.width = (((((hp * 10000) / maxHp) * 1) * 2) * maxHp) / 10000;
                } else {
                    leftHpBar.width = ((((hp * 10000) / maxHp) * 400) / 10000);
                }
            } else {
                leftHpBar.width = 1;
            }
            leftHpBar.height = 10;
            // At 40 hp or less, the bar cycles texture rows over 4 frames: rows 20 to 30 on frame
            // 0, rows 10 to 20 on frame 1, and the normal rows 0 to 10 on frames 2 and 3.
            if (hp <= 40) {
                if (GameState.frameCount % 4 == 0) {
                    leftHpBar.texRect[1] = 20;
                    leftHpBar.texRect[3] = 30;
                } else if (GameState.frameCount % 4 == 1) {
                    leftHpBar.texRect[1] = 10;
                    leftHpBar.texRect[3] = 20;
                } else {
                    leftHpBar.texRect[1] = 0;
                    leftHpBar.texRect[3] = 10;
                }
            } else {
                leftHpBar.texRect[1] = 0;
                leftHpBar.texRect[3] = 10;
            }
        }
        leftBarEnd = leftHpBar.x + leftHpBar.width;
        leftBarTop = leftHpBar.y;
        if (GameSave.isTrialActive()) {
            gauge = GameState.player1.gauge;
            maxGauge = GameState.player1.gaugeMax;
            if (gauge > 0) {
                // The copy eases toward the gauge in steps of 24 and is clamped so it does not
                // overshoot. Example: going from 0 to 50 shows 24, then 48, then 50.
                if (displayedLeftHp < gauge) {
                    displayedLeftHp += 24;
                    if (displayedLeftHp > gauge) {
                        displayedLeftHp = gauge;
                    }
                } else if (displayedLeftHp > gauge) {
                    displayedLeftHp -= 24;
                    if (displayedLeftHp < gauge) {
                        displayedLeftHp = gauge;
                    }
                }
                leftDamageBar.width = (((displayedLeftHp * 10000) / maxGauge) * 250) / 10000;
            } else {
                leftDamageBar.width = 1;
            }
            leftDamageBar.height = 10;
            leftDamageEnd = leftDamageBar.x + leftDamageBar.width;
            leftDamageTop = leftDamageBar.y;
            // The pending amount is eased the same way. It is drawn after the gauge bar's end so
            // it reads as an extension of it.
            if (displayedLeftDamage < pendingDamage[0]) {
                displayedLeftDamage += 24;
                if (displayedLeftDamage > pendingDamage[0]) {
                    displayedLeftDamage = pendingDamage[0];
                }
            } else if (displayedLeftDamage > pendingDamage[0]) {
                displayedLeftDamage -= 24;
                if (displayedLeftDamage < pendingDamage[0]) {
                    displayedLeftDamage = pendingDamage[0];
                }
            }
            if (displayedLeftDamage > 0) {
                leftHealBar.width = (((displayedLeftDamage * 10000) / maxGauge) * 250) / 10000;
                leftHealBar.x = leftDamageBar.x + leftDamageBar.width;
                leftHealBar.alpha = 1.0f;
            } else {
                leftHealBar.alpha = 0.0f;
            }
            leftHealBar.height = 10;
            gauge = GameState.player2.gauge;
            maxGauge = GameState.player2.gaugeMax;
            if (gauge > 0) {
                if (displayedRightHp < gauge) {
                    displayedRightHp += 24;
                    if (displayedRightHp > gauge) {
                        displayedRightHp = gauge;
                    }
                } else if (displayedRightHp > gauge) {
                    displayedRightHp -= 24;
                    if (displayedRightHp < gauge) {
                        displayedRightHp = gauge;
                    }
                }
                rightDamageBar.width = (((displayedRightHp * 10000) / maxGauge) * 250) / 10000;
            } else {
                rightDamageBar.width = 1;
            }
            // The mirrored damage bar keeps its right edge at x 680, and its pending bar is placed
            // to its left.
            rightDamageBar.x = 430 + (250 - rightDamageBar.width);
            rightDamageBar.height = 10;
            if (displayedRightDamage < pendingDamage[1]) {
                displayedRightDamage += 24;
                if (displayedRightDamage > pendingDamage[1]) {
                    displayedRightDamage = pendingDamage[1];
                }
            } else if (displayedRightDamage > pendingDamage[1]) {
                displayedRightDamage -= 24;
                if (displayedRightDamage < pendingDamage[1]) {
                    displayedRightDamage = pendingDamage[1];
                }
            }
            if (displayedRightDamage > 0) {
                rightHealBar.width = (((displayedRightDamage * 10000) / maxGauge) * 250) / 10000;
                rightHealBar.x = rightDamageBar.x - rightHealBar.width;
                rightHealBar.alpha = 1.0f;
            } else {
                rightHealBar.alpha = 0.0f;
            }
            rightHealBar.height = 10;
        } else {
            if (BattleSync.localPlayer == 0) {
                gauge = GameState.player1.gauge;
                maxGauge = GameState.player1.gaugeMax;
            } else if (AppFlags.multiplayerHost) {
                gauge = GameState.player2.gauge;
                maxGauge = GameState.player2.gaugeMax;
            } else {
                gauge = 0;
                maxGauge = 0;
            }
            if (gauge > 0) {
                if (displayedLeftHp < gauge) {
                    displayedLeftHp += 24;
                    if (displayedLeftHp > gauge) {
                        displayedLeftHp = gauge;
                    }
                } else if (displayedLeftHp > gauge) {
                    displayedLeftHp -= 24;
                    if (displayedLeftHp < gauge) {
                        displayedLeftHp = gauge;
                    }
                }
                // For weapon types other than 4, the gauge bar follows the hp bar's tip, the label
                // sits 20 pixels before it, and the full gauge spans maxGauge / 2 pixels. Example:
                // maxGauge 800 and a displayed value of 400 give 5000 hundredths, and 5000 * 400 /
                // 10000 gives 200 pixels out of 400.
                if (GameState.weaponType[BattleSync.localPlayer] != 4) {
                    leftDamageBar.x = leftHpBar.x + leftHpBar.width;
                    labelSprite.x = leftDamageBar.x - 20;
                    leftDamageBar.width = (((displayedLeftHp * 10000) / maxGauge) * (maxGauge / 2)) / 10000;
                    leftDamageBar.maxWidth = maxGauge / 2;
                } else {
                    leftDamageBar.width = (((displayedLeftHp * 10000) / maxGauge) * 400) / 10000;
                }
            } else {
                leftDamageBar.width = 1;
            }
            leftDamageBar.height = 10;
            leftDamageEnd = leftDamageBar.x + leftDamageBar.width;
            leftDamageTop = leftDamageBar.y;
            // The pending index follows the local player, so player 1 sees its own pending amount
            // on the left bar.
            if (BattleSync.localPlayer == 0) {
                if (displayedLeftDamage < pendingDamage[0]) {
                    displayedLeftDamage += 24;
                    if (displayedLeftDamage > pendingDamage[0]) {
                        displayedLeftDamage = pendingDamage[0];
                    }
                } else if (displayedLeftDamage > pendingDamage[0]) {
                    displayedLeftDamage -= 24;
                    if (displayedLeftDamage < pendingDamage[0]) {
                        displayedLeftDamage = pendingDamage[0];
                    }
                }
            } else {
                if (displayedLeftDamage < pendingDamage[1]) {
                    displayedLeftDamage += 24;
                    if (displayedLeftDamage > pendingDamage[1]) {
                        displayedLeftDamage = pendingDamage[1];
                    }
                } else if (displayedLeftDamage > pendingDamage[1]) {
                    displayedLeftDamage -= 24;
                    if (displayedLeftDamage < pendingDamage[1]) {
                        displayedLeftDamage = pendingDamage[1];
                    }
                }
            }
            // The pending bar uses the same pixel scale as the gauge bar for the weapon type, so
            // their lengths add up consistently.
            if (displayedLeftDamage > 0) {
                if (GameState.weaponType[BattleSync.localPlayer] != 4) {
                    leftHealBar.width = ((((displayedLeftDamage * 10000) / maxGauge) * (maxGauge / 2)) / 10000);
                } else {
                    leftHealBar.width = (((displayedLeftDamage * 10000) / maxGauge) * 400) / 10000;
                }
                leftHealBar.x = leftDamageBar.x + leftDamageBar.width;
                leftHealBar.alpha = 1.0f;
            } else {
                leftHealBar.alpha = 0.0f;
            }
            leftHealBar.height = 10;
            updateGaugeBars(GameState.weaponType[BattleSync.localPlayer]);
            // Redraws the slot markers only when the key count changed. Collected slots use
            // ImageIds.yb at full alpha and the rest use ImageIds.ys at 0.6. When the count first
            // reaches a nonzero attackCount, sprite 7 is spawned once.
            if (lastFilledSlots != GameState.keyCount) {
                for (int i = 0; i < GameState.attackCount && i < 3; i++) {
                    if (GameState.keyCount > i) {
                        GLSurfaceViewManager.setImage(slotSprites[i], ImageIds.yb);
                        slotSprites[i].alpha = 1.0f;
                    } else {
                        GLSurfaceViewManager.setImage(slotSprites[i], ImageIds.ys);
                        slotSprites[i].alpha = 0.6f;
                    }
                }
                lastFilledSlots = GameState.keyCount;
                if (GameState.keyCount == GameState.attackCount && GameState.attackCount != 0) {
                    GameState.spawnSprite(7, 350, 0, null);
                }
            }
            // Shows GameState.barValue in the charge readout that initSprites created for the
            // hasBar case.
            if (GameState.hasBar) {
                chargeIcon.setValue(GameState.barValue);
            }
        }
        powerIcon.setValue(GameSave.getPlayExpChip());
    }
    /**
     * Animates the counter panel. The hit counter catches up 8 per frame while more than 16
     * behind, then 1 per frame, enlarged to 1.2 while it is catching up. Example: from 0 toward 30
     * it shows 8, then 16, then 17, and so on up to 30.
     */
    public static void updateAnimation() {
        int totalPlayers;
        if (displayedHits < hitCount) {
            gaugeSpriteB.scale = 1.2f;
            if (displayedHits < hitCount - 16) {
                displayedHits += 8;
            } else {
                displayedHits++;
            }
        } else {
            gaugeSpriteB.scale = 1.0f;
        }
        // In trial mode the damage counter catches up with damageTotal using the same steps and is
        // shown on gaugeSpriteC.
        if (GameSave.isTrialActive()) {
            if (displayedDamage < damageTotal) {
                gaugeSpriteC.scale = 1.2f;
                if (displayedDamage < damageTotal - 16) {
                    displayedDamage += 8;
                } else {
                    displayedDamage++;
                }
            } else {
                gaugeSpriteC.scale = 1.0f;
            }
            gaugeSpriteC.setValue(displayedDamage);
        }
        // gaugeSpriteA shows the hit target and gaugeSpriteB shows the eased hit count.
        gaugeSpriteA.setValue(GameState.hitTarget);
        gaugeSpriteB.setValue(displayedHits);
        if (GameSave.isTrialActive()) {
            if (displayedDamage < damageTotal) {
                gaugeSpriteC.scale = 1.2f;
                if (displayedDamage < damageTotal - 16) {
                    displayedDamage += 8;
                } else {
                    displayedDamage++;
                }
            } else {
                gaugeSpriteC.scale = 1.0f;
            }
            gaugeSpriteC.setValue(displayedDamage);
        }
        // The panel slides in once the hit count reaches 1 in trial mode or 2 otherwise, and
        // slides back out when it drops below. It moves 40 and 20 pixels per frame until the
        // limits of 0 and 240 or 120 are reached.
        if (GameSave.isTrialActive()) {
            totalPlayers = 1;
        } else {
            totalPlayers = 2;
        }
        if (hitCount >= totalPlayers) {
            if (panelOffsetX > 0) {
                panelOffsetX -= 40;
            }
            if (panelOffsetY > 0) {
                panelOffsetY -= 20;
            }
        } else {
            if (panelOffsetX < 240) {
                panelOffsetX += 40;
            }
            if (panelOffsetY < 120) {
                panelOffsetY += 20;
            }
        }
        statusFrame.alpha = 1.0f;
        statusFrame.x = 0 + panelOffsetX;
        statusFrame.y = 0 + panelOffsetY;
        gaugeSpriteA.x = -85 + panelOffsetX;
        gaugeSpriteA.y = 0 + panelOffsetY;
        gaugeSpriteB.x = -85 + panelOffsetX;
        gaugeSpriteB.y = -80 + panelOffsetY;
        if (GameSave.isTrialActive()) {
            gaugeSpriteC.x = -37 + panelOffsetX;
            gaugeSpriteC.y = 0 + panelOffsetY;
        }
        if (!GameSave.isTrialActive()) {
            // Slides the charge bar left as the charge falls short of the base rate. Example: base
            // rate 100 gives a scale of 150, and a charge of 60 moves the bar to -85 - 150 * 40 /
            // 100 = -145 before the panel offset.
            int barScale = 15000 / ScoreRules.getBaseRate();
            chargeBar.x = -85 - (barScale * (ScoreRules.getBaseRate() - chargeValue)) / 100 + panelOffsetX;
            chargeBar.y = -64 + panelOffsetY;
            // While a score bonus is active, the bar alternates texture rows 20 to 30 and 10 to
            // 20, switching on every fourth frame.
            if (ScoreRules.isBonusActive()) {
                if (GameState.frameCount % 4 == 0) {
                    chargeBar.texRect[1] = 20;
                    chargeBar.texRect[3] = 30;
                } else {
                    chargeBar.texRect[1] = 10;
                    chargeBar.texRect[3] = 20;
                }
            } else {
                chargeBar.texRect[1] = 0;
                chargeBar.texRect[3] = 10;
            }
        }
        // The hit counter is dimmed to 0.4 when there are no hits.
        if (hitCount > 0) {
            gaugeSpriteB.alpha = 1.0f;
        } else {
            gaugeSpriteB.alpha = 0.4f;
        }
        if (GameState.bonusFrames > 0) {
            gaugeSpriteA.alpha = 1.0f;
        } else {
            gaugeSpriteA.alpha = 0.0f;
        }
        // Spawns the bonus sprite once for any number of hits flagged since the previous frame.
        if (bonusPending) {
            GameState.spawnSprite(32, 544, 224, null);
            bonusPending = false;
        }
        // bonusReady latches once the hit count reaches the target and is never cleared here.
        if (hitCount >= GameState.hitTarget && !GameState.bonusReady) {
            GameState.bonusReady = true;
        }
        // The scale is reset each frame so the 1.5 pulse below only lasts while bonus frames
        // remain.
        gaugeSpriteA.scale = 1.0f;
        // While the bonus runs, each frame uses up one bonus frame and scrolls by
        // GameState.fxTimer / 30. Both counters blink between alpha 1 and 0.4 on alternate frames
        // at scale 1.5, overriding the alpha and scale set earlier in this method.
        if (GameState.bonusReady && GameState.bonusFrames > 0) {
            GameState.bonusFrames--;
            Scroller.scroll(GameState.fxTimer / 30);
            if (GameState.bonusFrames % 2 == 0) {
                gaugeSpriteA.alpha = 1.0f;
                gaugeSpriteA.scale = 1.5f;
                gaugeSpriteB.alpha = 1.0f;
                gaugeSpriteB.scale = 1.5f;
            } else {
                gaugeSpriteA.alpha = 0.4f;
                gaugeSpriteA.scale = 1.5f;
                gaugeSpriteB.alpha = 0.4f;
                gaugeSpriteB.scale = 1.5f;
            }
        }
    }
    /**
     * Indicates where the opponent is when its screenX lies outside 0 to 800. Player 0 uses the
     * left arrows and player 1 the right arrows. The arrow at x 0 shows when the opponent's posX
     * is smaller, the one at x 740 when it is larger. An equal posX leaves the arrows as they
     * were.
     */
    public static void updateArrows() {
        if (BattleSync.localPlayer == 0) {
            rightArrowUp.alpha = 0.0f;
            rightArrowDown.alpha = 0.0f;
            if (GameState.player2.screenX >= 0 && GameState.player2.screenX <= 800) {
                leftArrowUp.alpha = 0.0f;
                leftArrowDown.alpha = 0.0f;
            } else {
                if (GameState.player2.posX < GameState.player1.posX) {
                    leftArrowUp.alpha = 1.0f;
                    leftArrowDown.alpha = 0.0f;
                } else if (GameState.player2.posX > GameState.player1.posX) {
                    leftArrowUp.alpha = 0.0f;
                    leftArrowDown.alpha = 1.0f;
                }
            }
        } else {
            leftArrowUp.alpha = 0.0f;
            leftArrowDown.alpha = 0.0f;
            if (GameState.player1.screenX >= 0 && GameState.player1.screenX <= 800) {
                rightArrowUp.alpha = 0.0f;
                rightArrowDown.alpha = 0.0f;
            } else {
                if (GameState.player1.posX < GameState.player2.posX) {
                    rightArrowUp.alpha = 1.0f;
                    rightArrowDown.alpha = 0.0f;
                } else if (GameState.player1.posX > GameState.player2.posX) {
                    rightArrowUp.alpha = 0.0f;
                    rightArrowDown.alpha = 1.0f;
                }
            }
        }
    }
    /**
     * In trial mode, all counters are cleared whenever the opponent's actionFrame is below 1000 or
     * at least 1950. Otherwise each call drains the charge by 1 and recomputes the charge bar
     * width. Example: base rate 100 and charge 50 give 49, and 150 * 49 / 100 gives 73 pixels.
     * Once the charge is empty, the hit counters are cleared.
     */
    public static void resetState() {
        if (GameSave.isTrialActive()) {
            if (BattleSync.localPlayer == 0) {
                if (GameState.player2.actionFrame < 1000 || GameState.player2.actionFrame >= 1950) {
                    hitCount = 0;
                    displayedHits = 0;
                    damageTotal = 0;
                    displayedDamage = 0;
                }
            } else if (GameState.player1.actionFrame < 1000 || GameState.player1.actionFrame >= 1950) {
                hitCount = 0;
                displayedHits = 0;
                damageTotal = 0;
                displayedDamage = 0;
            }
        } else {
            if (chargeValue > 0) {
                chargeValue--;
                int barScale = 15000 / ScoreRules.getBaseRate();
                chargeBar.width = (barScale * chargeValue) / 100;
            } else {
                hitCount = 0;
                displayedHits = 0;
            }
        }
    }
    /**
     * Drops the charge by 25, stopping at 0. Unlike addCharge and resetState, it does not check
     * trial mode.
     */
    public static void decayCharge() {
        chargeValue -= 25;
        if (chargeValue < 0) {
            chargeValue = 0;
        }
    }
}
