/*
 * Runs the battle's per-frame player input step, the enemy AI step and the touch-pad overlay
 * sprites, all through static state shared by two player slots indexed 0 and 1. updateInputs reads
 * each player's newest direction command from BattleSync.frameHistory, tracks two-direction
 * combos, flips facing, sets state2 action codes and copies the four newest commands into the
 * player's moveHistory. updateAiTargets shifts every unit's moveHistory back and writes a new
 * command into slot 0, using FrameTable rows and the distance to the chosen player. initSprites
 * must run before updateEffectAlpha, updateSpriteSelect or animateSprites, because those
 * dereference the sprites it creates.
 */
package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.FrameTable;
import jp.eltebex.bluestdualbase.data.ParamTable;
import jp.eltebex.bluestdualbase.data.GroundTable;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.GLTools;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * Every member is static, and the methods use inherited static fields such as player1, player2,
 * gameMode, stageIndex, leftUnits and mapCells directly.
 */
public class BattleScene extends GameState {
    /**
     * Eight cursor frames for mainSprite, indexed by animFrame, which animateSprites cycles from 0
     * to 7.
     */
    private static final int[] frameIdsA = { ImageIds.CURSOR_FRAME_1, ImageIds.CURSOR_FRAME_2, ImageIds.CURSOR_FRAME_3, ImageIds.CURSOR_FRAME_4, ImageIds.CURSOR_FRAME_5, ImageIds.CURSOR_FRAME_6, ImageIds.CURSOR_FRAME_7, ImageIds.CURSOR_FRAME_8 };
    /**
     * Eight frames shared by hudSprite and the three line sprites, indexed by the same animFrame
     * so that all four stay in step.
     */
    private static final int[] frameIdsB = { ImageIds.HUD_FRAME_1, ImageIds.HUD_FRAME_2, ImageIds.HUD_FRAME_3, ImageIds.HUD_FRAME_4, ImageIds.HUD_FRAME_5, ImageIds.HUD_FRAME_6, ImageIds.HUD_FRAME_7, ImageIds.HUD_FRAME_8 };
    /**
     * The ten three-frame tables are indexed by animTick / 3, which is 0, 1 or 2. Each table
     * belongs to one combo, guard or hit sprite in animateSprites.
     */
    private static final int[] frameIdsC = { ImageIds.COMBO_A_1, ImageIds.COMBO_A_2, ImageIds.COMBO_A_3 };
    private static final int[] frameIdsD = { ImageIds.COMBO_B_1, ImageIds.COMBO_B_2, ImageIds.COMBO_B_3 };
    private static final int[] frameIdsE = { ImageIds.GUARD_D_1, ImageIds.GUARD_D_2, ImageIds.GUARD_D_3 };
    private static final int[] frameIdsF = { ImageIds.GUARD_A_1, ImageIds.GUARD_A_2, ImageIds.GUARD_A_3 };
    private static final int[] frameIdsG = { ImageIds.GUARD_C_1, ImageIds.GUARD_C_2, ImageIds.GUARD_C_3 };
    private static final int[] frameIdsH = { ImageIds.GUARD_B_1, ImageIds.GUARD_B_2, ImageIds.GUARD_B_3 };
    private static final int[] frameIdsI = { ImageIds.GUARD_E_1, ImageIds.GUARD_E_2, ImageIds.GUARD_E_3 };
    private static final int[] frameIdsJ = { ImageIds.HIT_A_1, ImageIds.HIT_A_2, ImageIds.HIT_A_3 };
    private static final int[] frameIdsK = { ImageIds.HIT_B_1, ImageIds.HIT_B_2, ImageIds.HIT_B_3 };
    private static final int[] frameIdsL = { ImageIds.HIT_C_1, ImageIds.HIT_C_2, ImageIds.HIT_C_3 };
    /**
     * Cursor rectangle that drawCursor sends to BattleSync when it differs from the cached drawX,
     * drawY, drawWidth and drawHeight. resetCursor sets it to 101, 102, 103 and 104.
     */
    public static int cursorHeight;
    public static int cursorWidth;
    public static int cursorX;
    public static int cursorY;
    /**
     * Per-player flag set by markPressed. While it is set and timer is positive, a held command 4
     * only keeps the pattern-4 effect lit in updateInputs. Any other command clears it.
     */
    public static boolean[] flagA = new boolean[2];
    /**
     * Per-player flag set when command 1 or 3 flipped the player's facing. While either of those
     * commands is held, updateInputs skips the rest of that player's timer step, and a different
     * command clears it.
     */
    public static boolean[] flagB = new boolean[2];
    /**
     * Set by markPressed and cleared by initSprites.
     */
    public static boolean[] pressed = new boolean[2];
    /**
     * Per-player action code written in updateInputs: 11 to 14 for commands 1 to 4, and 21 to 24
     * for a finished combo. markPressed and initSprites put it back to 0.
     */
    public static int[] state2 = new int[2];
    /**
     * Per-player combo code looked up from the first and the current direction, ranging from 25 to
     * 42, or 0 when no pair is tracked.
     */
    public static int[] state3 = new int[2];
    /**
     * Per-player countdown. updateInputs does its facing, action and effect work only while it is
     * positive, and startHitEffect sets it to 0.
     */
    public static int[] timer = new int[2];
    /**
     * animFrame steps from 0 to 7 for the eight-frame tables. animTick steps from 0 to 8 and is
     * divided by 3 for the three-frame tables.
     */
    private static int animFrame;
    private static int animTick;
    private static Sprite comboSpriteA;
    private static Sprite comboSpriteB;
    /**
     * Last rectangle passed to BattleSync.applyRemoteSlots. It is kept so that drawCursor sends a
     * rectangle only when the cursor changes.
     */
    private static int drawHeight;
    private static int drawWidth;
    private static int drawX;
    private static int drawY;
    private static Sprite guardSpriteA;
    private static Sprite guardSpriteB;
    private static Sprite guardSpriteC;
    private static Sprite guardSpriteD;
    private static Sprite guardSpriteE;
    private static Sprite hitSpriteA;
    private static Sprite hitSpriteB;
    private static Sprite hitSpriteC;
    private static Sprite hudSprite;
    private static Sprite lineSpriteCenter;
    private static Sprite lineSpriteLeft;
    private static Sprite lineSpriteRight;
    private static Sprite mainSprite;
    public static int viewWidth = 240;
    /**
     * Combo tracker per player. lastCmd is the first direction, pendingCmd is the second, and
     * repeatCount counts the frames the second direction has been held; at 45 the pair is dropped.
     */
    private static int[] lastCmd = new int[2];
    private static int[] pendingCmd = new int[2];
    private static int[] repeatCount = new int[2];
    /**
     * Cut-in state per player. GameState starts a requested cut-in at cutInLength frames, and
     * updateCutIn counts it down; the full battle update waits while player 1's runs. Nothing in
     * the sources requests one, and their length is not in the sources either.
     */
    public static boolean[] cutInRequested = new boolean[2];
    public static int[] cutInTimers = new int[2];
    public static int cutInLength = 30;
    /**
     * The command chosen on the touch panel (106 shows the lock-on marker). Nothing in the sources
     * sets it.
     */
    public static int selectedCommand;
    /**
     * The cursor rectangle each player pushes while its status is 1, and the AI freeze and dash
     * flags. Nothing in the sources sets the rectangles or frozen.
     */
    public static int[] rectLeft = new int[2];
    public static int[] rectTop = new int[2];
    public static int[] rectBottom = new int[2];
    public static int frozen;
    /**
     * Set by updateInputs whenever any player's command is 7. In this class only reset clears it.
     */
    public static boolean dashFlag;

    /**
     * When the player at index has status 1 (player2 only when hosting with index 1), the
     * rectangle arrays are sent on every call. Otherwise the cursor rectangle is sent only when it
     * differs from the cache. gameMode 0 passes 0 as the last argument and gameMode 2 passes 116;
     * any other mode sends nothing but still updates the cache.
     */
    public static void drawCursor(int index) {
        if ((AppFlags.multiplayerHost && index == 1 ? player2 : player1).statusCode == 1) {
            if (gameMode == 0) {
                BattleSync.applyRemoteSlots(rectLeft[index], rectTop[index], rectLeft[index], rectBottom[index], 0, 0);
            } else if (gameMode == 2) {
                BattleSync.applyRemoteSlots(rectLeft[index], rectTop[index], rectLeft[index], rectBottom[index], 0, 116);
            }
            // The cache takes exactly the values just sent, with rectLeft filling both drawX and
            // drawWidth. Once status leaves 1, the next comparison with the cursor fields decides
            // whether to send again.
            drawX = rectLeft[index];
            drawY = rectTop[index];
            drawWidth = rectLeft[index];
            drawHeight = rectBottom[index];
            return;
        }
        // Example: right after initSprites, both the cache and the cursor are 101, 102, 103, 104,
        // so nothing is sent until one of the cursor fields changes.
        if (drawX != cursorX || drawY != cursorY || drawWidth != cursorWidth || drawHeight != cursorHeight) {
            if (gameMode == 0) {
                BattleSync.applyRemoteSlots(cursorX, cursorY, cursorWidth, cursorHeight, 0, 0);
            } else if (gameMode == 2) {
                BattleSync.applyRemoteSlots(cursorX, cursorY, cursorWidth, cursorHeight, 0, 116);
            }
            drawX = cursorX;
            drawY = cursorY;
            drawWidth = cursorWidth;
            drawHeight = cursorHeight;
        }
    }

    /**
     * Every hit, combo and guard sprite is hidden first, and then only those picked by pattern and
     * the flags are shown at 0.6, so each call replaces the previous effect rather than adding to
     * it. Pattern 0, or any value above 4, lights none of them. The hud sprite and the three line
     * sprites then follow the flags alone.
     */
    public static void updateEffectAlpha(int pattern, boolean showHud, boolean showLines, boolean showCenter) {
        hitSpriteA.alpha = 0.0f;
        hitSpriteB.alpha = 0.0f;
        hitSpriteC.alpha = 0.0f;
        comboSpriteA.alpha = 0.0f;
        comboSpriteB.alpha = 0.0f;
        guardSpriteC.alpha = 0.0f;
        guardSpriteD.alpha = 0.0f;
        guardSpriteE.alpha = 0.0f;
        guardSpriteA.alpha = 0.0f;
        guardSpriteB.alpha = 0.0f;
        // Example: pattern 4 with showHud and showLines true and showCenter false lights
        // hitSpriteA and hitSpriteC through showLines and hitSpriteB through showHud. Below, it
        // also lights hudSprite and the left and right line sprites and hides lineSpriteCenter.
        switch (pattern) {
            case 1:
                if (showHud) {
                    guardSpriteA.alpha = 0.6f;
                }
                if (showCenter) {
                    guardSpriteC.alpha = 0.6f;
                    break;
                }
                break;
            case 2:
                if (showLines) {
                    comboSpriteB.alpha = 0.6f;
                    comboSpriteA.alpha = 0.6f;
                }
                if (showCenter) {
                    guardSpriteD.alpha = 0.6f;
                    break;
                }
                break;
            case 3:
                if (showHud) {
                    guardSpriteB.alpha = 0.6f;
                }
                if (showCenter) {
                    guardSpriteE.alpha = 0.6f;
                    break;
                }
                break;
            case 4:
                if (showLines) {
                    hitSpriteC.alpha = 0.6f;
                    hitSpriteA.alpha = 0.6f;
                }
                if (showHud) {
                    hitSpriteB.alpha = 0.6f;
                    break;
                }
                break;
        }
        // These four outline sprites are set on every call whatever the pattern.
        // updateEffectAlpha(0, false, false, false) therefore hides every effect sprite except
        // mainSprite.
        if (showHud) {
            hudSprite.alpha = 0.6f;
        } else {
            hudSprite.alpha = 0.0f;
        }
        if (showLines) {
            lineSpriteLeft.alpha = 0.6f;
            lineSpriteRight.alpha = 0.6f;
        } else {
            lineSpriteLeft.alpha = 0.0f;
            lineSpriteRight.alpha = 0.0f;
        }
        if (showCenter) {
            lineSpriteCenter.alpha = 0.6f;
        } else {
            lineSpriteCenter.alpha = 0.0f;
        }
    }

    /**
     * Ends one player's effect window by zeroing its timer and both flags, so updateInputs skips
     * that player's timer step until timer is positive again. With spawn true it calls spawnSprite
     * kind 3 for that player, and skips the call when the player is null. For posX 500, posY 300
     * and height 100 the position is (300, 50).
     */
    public static void startHitEffect(boolean spawn, int index) {
        timer[index] = 0;
        flagA[index] = false;
        flagB[index] = false;
        if (index == 0) {
            if (spawn && player1 != null) {
                spawnSprite(3, player1.posX - 200, player1.posY - player1.height / 2 - 200, player1);
            }
        } else if (spawn && player2 != null) {
            spawnSprite(3, player2.posX - 200, player2.posY - player2.height / 2 - 200, player2);
        }
    }

    /**
     * Resets the cursor cache and all per-player input state, then creates the fifteen overlay
     * sprites and adds each one to GLSurfaceViewManager.spriteList at zOrder 207. It must run
     * before any method here that touches a sprite field, because those static fields are null
     * until assigned here.
     */
    public static void initSprites() {
        // These four values match what resetCursor sets below. The rectangle sent here is
        // therefore already the cached one, and drawCursor stays quiet until the cursor moves.
        drawX = 101;
        drawY = 102;
        drawWidth = 103;
        drawHeight = 104;
        if (gameMode == 0) {
            BattleSync.applyRemoteSlots(drawX, drawY, drawWidth, drawHeight, 0, 0);
        } else if (gameMode == 2) {
            BattleSync.applyRemoteSlots(drawX, drawY, drawWidth, drawHeight, 0, 116);
        }
        resetCursor();
        // Same clearing as clearCounters, plus the pressed, timer, flag and state2 entries of both
        // players.
        pressed[0] = false;
        pressed[1] = false;
        timer[0] = 0;
        timer[1] = 0;
        flagA[0] = false;
        flagA[1] = false;
        flagB[0] = false;
        flagB[1] = false;
        lastCmd[0] = 0;
        lastCmd[1] = 0;
        pendingCmd[0] = 0;
        pendingCmd[1] = 0;
        state3[0] = 0;
        state3[1] = 0;
        repeatCount[0] = 0;
        repeatCount[1] = 0;
        state2[0] = 0;
        state2[1] = 0;
        // mainSprite is the highlight that updateSpriteSelect moves onto the button of the held
        // direction.
        mainSprite = GLSurfaceViewManager.createSprite(4, ImageIds.EFFECT_SHEET, 0, 0, false, 0.0f, true);
        mainSprite.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(mainSprite);
        // The hud sprite and the three line sprites sit at button positions held in BattleSync,
        // the same positions updateSpriteSelect moves mainSprite to. All four share the 0.7 scale
        // and the 120 by 120 size.
        hudSprite = GLSurfaceViewManager.createSprite(4, ImageIds.EFFECT_SHEET, BattleSync.initX3, BattleSync.initY3, false, 0.0f, true);
        hudSprite.zOrder = 207;
        hudSprite.scale = 0.7f;
        hudSprite.width = 120;
        hudSprite.height = 120;
        GLSurfaceViewManager.spriteList.add(hudSprite);
        lineSpriteLeft = GLSurfaceViewManager.createSprite(4, ImageIds.EFFECT_SHEET, BattleSync.chargeX, BattleSync.chargeY, false, 0.0f, true);
        lineSpriteLeft.zOrder = 207;
        lineSpriteLeft.scale = 0.7f;
        lineSpriteLeft.width = 120;
        lineSpriteLeft.height = 120;
        GLSurfaceViewManager.spriteList.add(lineSpriteLeft);
        lineSpriteRight = GLSurfaceViewManager.createSprite(4, ImageIds.EFFECT_SHEET, BattleSync.shadowX4, BattleSync.shadowY4, false, 0.0f, true);
        lineSpriteRight.zOrder = 207;
        lineSpriteRight.scale = 0.7f;
        lineSpriteRight.width = 120;
        lineSpriteRight.height = 120;
        GLSurfaceViewManager.spriteList.add(lineSpriteRight);
        lineSpriteCenter = GLSurfaceViewManager.createSprite(4, ImageIds.EFFECT_SHEET, BattleSync.shadowX6, BattleSync.shadowY6, false, 0.0f, true);
        lineSpriteCenter.zOrder = 207;
        lineSpriteCenter.scale = 0.7f;
        lineSpriteCenter.width = 120;
        lineSpriteCenter.height = 120;
        GLSurfaceViewManager.spriteList.add(lineSpriteCenter);
        // The ten effect sprites use five positions, each shared by two of them: comboSpriteA and
        // guardSpriteA at (70, -290), comboSpriteB and guardSpriteB at (160, -185), hitSpriteA and
        // guardSpriteC at (-10, -210), hitSpriteB and guardSpriteD at (60, -180), and hitSpriteC
        // and guardSpriteE at (90, -110).
        comboSpriteA = GLSurfaceViewManager.createSprite(4, ImageIds.COMBO_A_1, 70, -290, false, 0.0f, true);
        comboSpriteA.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(comboSpriteA);
        comboSpriteB = GLSurfaceViewManager.createSprite(4, ImageIds.COMBO_B_1, 160, -185, false, 0.0f, true);
        comboSpriteB.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(comboSpriteB);
        hitSpriteA = GLSurfaceViewManager.createSprite(4, ImageIds.HIT_A_1, -10, -210, false, 0.0f, true);
        hitSpriteA.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(hitSpriteA);
        hitSpriteB = GLSurfaceViewManager.createSprite(4, ImageIds.HIT_B_1, 60, -180, false, 0.0f, true);
        hitSpriteB.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(hitSpriteB);
        hitSpriteC = GLSurfaceViewManager.createSprite(4, ImageIds.HIT_C_1, 90, -110, false, 0.0f, true);
        hitSpriteC.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(hitSpriteC);
        guardSpriteA = GLSurfaceViewManager.createSprite(4, ImageIds.GUARD_A_1, 70, -290, false, 0.0f, true);
        guardSpriteA.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(guardSpriteA);
        guardSpriteB = GLSurfaceViewManager.createSprite(4, ImageIds.GUARD_B_1, 160, -185, false, 0.0f, true);
        guardSpriteB.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(guardSpriteB);
        guardSpriteC = GLSurfaceViewManager.createSprite(4, ImageIds.GUARD_C_1, -10, -210, false, 0.0f, true);
        guardSpriteC.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(guardSpriteC);
        guardSpriteD = GLSurfaceViewManager.createSprite(4, ImageIds.GUARD_D_1, 60, -180, false, 0.0f, true);
        guardSpriteD.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(guardSpriteD);
        guardSpriteE = GLSurfaceViewManager.createSprite(4, ImageIds.GUARD_E_1, 90, -110, false, 0.0f, true);
        guardSpriteE.zOrder = 207;
        GLSurfaceViewManager.spriteList.add(guardSpriteE);
        // animateSprites increments before it reads. The first frame it shows is therefore index 1
        // of each eight-frame table, and animTick 1, which still maps to index 0 of the
        // three-frame tables.
        animFrame = 0;
        animTick = 0;
    }

    public static void resetPlayer() {
    }

    /**
     * Called by updateInputs for the local player only. Commands 1 to 4 move mainSprite onto the
     * matching button and set its alpha to 0.8; other nonzero commands except 7 leave it in place
     * but still set 0.8. Commands 0 and 7 fade it out and hide every effect and outline sprite.
     */
    public static void updateSpriteSelect(int command) {
        // Highlight the button of the current direction; fade out when none is held
        if (command != 0 && command != 7) {
            switch (command) {
                case 1:
                    // With the highlight over the button at chargeX, lineSpriteLeft is hidden;
                    // command 3 does the same with lineSpriteRight. Commands 2 and 4 leave the hud
                    // and center sprites as they are.
                    mainSprite.x = BattleSync.chargeX;
                    mainSprite.y = BattleSync.chargeY;
                    lineSpriteLeft.alpha = 0.0f;
                    break;
                case 2:
                    mainSprite.x = BattleSync.initX3;
                    mainSprite.y = BattleSync.initY3;
                    break;
                case 3:
                    mainSprite.x = BattleSync.shadowX4;
                    mainSprite.y = BattleSync.shadowY4;
                    lineSpriteRight.alpha = 0.0f;
                    break;
                case 4:
                    mainSprite.x = BattleSync.shadowX6;
                    mainSprite.y = BattleSync.shadowY6;
                    break;
                default:
                    break;
            }
            mainSprite.alpha = 0.8f;
        } else {
            // The fade loses 0.2 per call. Repeated float subtraction may not land exactly on 0,
            // so any value under 0.2 is snapped to 0, which also stops animateSprites from setting
            // the sprite's frame.
            if (mainSprite.alpha > 0.0f) {
                mainSprite.alpha -= 0.2f;
                if (mainSprite.alpha < 0.2f) {
                    mainSprite.alpha = 0.0f;
                }
            }
            updateEffectAlpha(0, false, false, false);
        }
    }

    /**
     * These values equal the initial cursor cache set in initSprites.
     */
    public static void resetCursor() {
        cursorX = 101;
        cursorY = 102;
        cursorWidth = 103;
        cursorHeight = 104;
    }

    /**
     * Marks one player's press by clearing its state2 and setting flagA. flagA lets a held command
     * 4 keep the pattern-4 effect during that player's timer window in updateInputs.
     */
    public static void markPressed(int index) {
        pressed[index] = true;
        state2[index] = 0;
        flagA[index] = true;
    }

    /**
     * The eight-frame sprites advance on every call, and the three-frame sprites change every
     * third call. Sprites with alpha 0 get no new frame, so they keep the frame they had when
     * hidden until they are visible during a later call.
     */
    public static void animateSprites() {
        animFrame++;
        if (animFrame >= 8) {
            animFrame = 0;
        }
        if (mainSprite.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(mainSprite, frameIdsA[animFrame]);
        }
        if (hudSprite.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(hudSprite, frameIdsB[animFrame]);
        }
        if (lineSpriteLeft.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(lineSpriteLeft, frameIdsB[animFrame]);
        }
        if (lineSpriteRight.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(lineSpriteRight, frameIdsB[animFrame]);
        }
        if (lineSpriteCenter.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(lineSpriteCenter, frameIdsB[animFrame]);
        }
        animTick++;
        if (animTick >= 9) {
            animTick = 0;
        }
        // animTick values 0 to 8 divided by 3 give 0,0,0,1,1,1,2,2,2, so each of the three frames
        // lasts three calls.
        int i2 = animTick / 3;
        if (hitSpriteA.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(hitSpriteA, frameIdsJ[i2]);
        }
        if (hitSpriteB.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(hitSpriteB, frameIdsK[i2]);
        }
        if (hitSpriteC.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(hitSpriteC, frameIdsL[i2]);
        }
        if (comboSpriteA.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(comboSpriteA, frameIdsC[i2]);
        }
        if (comboSpriteB.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(comboSpriteB, frameIdsD[i2]);
        }
        if (guardSpriteC.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(guardSpriteC, frameIdsG[i2]);
        }
        if (guardSpriteD.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(guardSpriteD, frameIdsE[i2]);
        }
        if (guardSpriteE.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(guardSpriteE, frameIdsI[i2]);
        }
        if (guardSpriteA.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(guardSpriteA, frameIdsF[i2]);
        }
        if (guardSpriteB.alpha > 0.0f) {
            GLSurfaceViewManager.setFrame(guardSpriteB, frameIdsH[i2]);
        }
    }

    /**
     * Clears only the combo tracker of both players and leaves timers, flags and state2 as they
     * are.
     */
    public static void clearCounters() {
        lastCmd[0] = 0;
        lastCmd[1] = 0;
        pendingCmd[0] = 0;
        pendingCmd[1] = 0;
        state3[0] = 0;
        state3[1] = 0;
        repeatCount[0] = 0;
        repeatCount[1] = 0;
    }

    /**
     * Each frame, updates BattleSync's input frame, then handles each player (one unless hosting).
     * For each it reads the newest command and updates the combo tracker. While that player's
     * timer is positive it also flips facing, sets state2, shows effects and may start a hit
     * effect. Last, it copies the four newest commands into the player's moveHistory.
     */
    public static void updateInputs() {
        // updateFrame gets true when getBossState returns 65535 or fewer than five frames have
        // passed, and false otherwise.
        int touchState = GameState.getBossState();
        if (touchState != 65535 && GameState.frameCount >= 5) {
            BattleSync.updateFrame(false);
        } else {
            BattleSync.updateFrame(true);
        }

        // In two-player mode player2 must not be null, because its facingLeft flag and moveHistory
        // are written below.
        int playerCount = !AppFlags.multiplayerHost ? 1 : 2;

        for (int idx = 0; idx < playerCount; ++idx) {
            int command;
            boolean prevPressed;
            // Both branches read the same command and activity flag. Only the local player's
            // command also drives the on-screen button highlight.
            if (idx == BattleSync.localPlayer) {
                prevPressed = BattleSync.playerActive[idx];
                command = BattleSync.frameHistory[idx][0];
                updateSpriteSelect(command);
            } else {
                prevPressed = BattleSync.playerActive[idx];
                command = BattleSync.frameHistory[idx][0];
            }

            if (command == 7) {
                dashFlag = true;
            }

            // Combo detection from the previous and the current direction
            if (command == 0 || command == 7) {
                lastCmd[idx] = 0;
                pendingCmd[idx] = 0;
                state3[idx] = 0;
                repeatCount[idx] = 0;
            } else if (lastCmd[idx] == 0 || prevPressed) {
                lastCmd[idx] = command;
                state3[idx] = 0;
                pendingCmd[idx] = 0;
                repeatCount[idx] = 0;
            } else {
                // Going back to the first direction clears a pending second direction that differs
                // from it, together with its combo code and repeat count.
                if (lastCmd[idx] == command) {
                    if (pendingCmd[idx] != command) {
                        state3[idx] = 0;
                        pendingCmd[idx] = 0;
                        repeatCount[idx] = 0;
                    }
                } else {
                    if (pendingCmd[idx] == 0) {
                        pendingCmd[idx] = command;
                        repeatCount[idx] = 0;
                    } else if (pendingCmd[idx] != command) {
                        lastCmd[idx] = pendingCmd[idx];
                        pendingCmd[idx] = command;
                        repeatCount[idx] = 0;
                    } else {
                        // Holding the same second direction for 45 consecutive frames drops
                        // lastCmd. The switch below then sets state3 to 0, and on the next frame
                        // the command being held starts a new pair.
                        repeatCount[idx]++;
                        if (repeatCount[idx] >= 45) {
                            lastCmd[idx] = 0;
                        }
                    }

                    // state3 is looked up from the pair. Example: lastCmd 1 then command 4 gives
                    // 40, and lastCmd 4 then command 1 gives 33. Commands above 4 match no inner
                    // case, so state3 keeps its earlier value.
                    switch (lastCmd[idx]) {
                        case 0:
                            state3[idx] = 0;
                            break;
                        case 1:
                            switch (command) {
                                case 2:
                                    state3[idx] = 34;
                                    break;
                                case 3:
                                    state3[idx] = 37;
                                    break;
                                case 4:
                                    state3[idx] = 40;
                                    break;
                            }
                            break;
                        case 2:
                            switch (command) {
                                case 1:
                                    state3[idx] = 31;
                                    break;
                                case 3:
                                    state3[idx] = 38;
                                    break;
                                case 4:
                                    state3[idx] = 41;
                                    break;
                            }
                            break;
                        case 3:
                            switch (command) {
                                case 1:
                                    state3[idx] = 32;
                                    break;
                                case 2:
                                    state3[idx] = 25;
                                    break;
                                case 4:
                                    state3[idx] = 42;
                                    break;
                            }
                            break;
                        case 4:
                            switch (command) {
                                case 1:
                                    state3[idx] = 33;
                                    break;
                                case 2:
                                    state3[idx] = 36;
                                    break;
                                case 3:
                                    state3[idx] = 39;
                                    break;
                            }
                            break;
                    }
                }
            }

            // The timer is decremented first, and the direction cases below add one back when they
            // set state2. Holding a direction therefore keeps the count, while a facing flip,
            // command 0 or any command above 4 lets it run down.
            if (timer[idx] > 0) {
                timer[idx]--;
                // A press marked by markPressed only holds pattern 4 while command 4 stays down,
                // and skips facing and state2.
                if (flagA[idx] && command == 4) {
                    updateEffectAlpha(4, true, true, false);
                } else if (!flagB[idx] || command != 1 && command != 3) {
                    if (command != 4) {
                        flagA[idx] = false;
                    }
                    if (command != 1 && command != 3) {
                        flagB[idx] = false;
                    }
                    // The effect pattern follows the first direction of the tracked pair. lastCmd
                    // 4 gives pattern 4 with hud and lines, and lastCmd 1 and 3 give patterns 1
                    // and 3 with the center sprite. lastCmd 2 or 0 leaves the effect sprites
                    // unchanged.
                    if (lastCmd[idx] == 4) {
                        updateEffectAlpha(4, true, true, false);
                    } else if (lastCmd[idx] == 1) {
                        updateEffectAlpha(1, false, false, true);
                    } else if (lastCmd[idx] == 3) {
                        updateEffectAlpha(3, false, false, true);
                    }

                    // If the player does not yet face left, command 1 turns it left and sets
                    // flagB, leaving state2 and timer untouched; if it already faces left, command
                    // 1 sets state2 11 and keeps the timer. Command 3 mirrors this toward the
                    // right with 13, and commands 2 and 4 always set 12 and 14. When not hosting
                    // only player1 is used; when hosting, idx 1 uses player2.
                    switch (command) {
                        case 1:
                            if (!AppFlags.multiplayerHost) {
                                if (!player1.facingLeft) {
                                    player1.facingLeft = true;
                                    flagB[idx] = true;
                                    break;
                                }
                                state2[idx] = 11;
                                timer[idx]++;
                                break;
                            } else if (idx != 0) {
                                if (!player2.facingLeft) {
                                    player2.facingLeft = true;
                                    flagB[idx] = true;
                                    break;
                                }
                                state2[idx] = 11;
                                timer[idx]++;
                                break;
                            } else if (!player1.facingLeft) {
                                player1.facingLeft = true;
                                flagB[idx] = true;
                                break;
                            } else {
                                state2[idx] = 11;
                                timer[idx]++;
                                break;
                            }
                        case 2:
                            state2[idx] = 12;
                            timer[idx]++;
                            break;
                        case 3:
                            if (!AppFlags.multiplayerHost) {
                                if (player1.facingLeft) {
                                    player1.facingLeft = false;
                                    flagB[idx] = true;
                                    break;
                                }
                                state2[idx] = 13;
                                timer[idx]++;
                                break;
                            } else if (idx != 0) {
                                if (player2.facingLeft) {
                                    player2.facingLeft = false;
                                    flagB[idx] = true;
                                    break;
                                }
                                state2[idx] = 13;
                                timer[idx]++;
                                break;
                            } else if (player1.facingLeft) {
                                player1.facingLeft = false;
                                flagB[idx] = true;
                                break;
                            } else {
                                state2[idx] = 13;
                                timer[idx]++;
                                break;
                            }
                        case 4:
                            state2[idx] = 14;
                            timer[idx]++;
                            break;
                    }

                    // A finished combo overrides the state2 set by the direction. Codes 33 and 39
                    // give 21, 36 gives 22, 40 and 42 give 23, and 41 gives 24; codes 25, 31, 32,
                    // 34, 37 and 38 trigger nothing. Example: lastCmd 4 then command 3 gives
                    // state3 39 and so state2 21.
                    boolean triggered = false;
                    switch (state3[idx]) {
                        case 33:
                        case 39:
                            state2[idx] = 21;
                            triggered = true;
                            break;
                        case 36:
                            state2[idx] = 22;
                            triggered = true;
                            break;
                        case 40:
                        case 42:
                            state2[idx] = 23;
                            triggered = true;
                            break;
                        case 41:
                            state2[idx] = 24;
                            triggered = true;
                            break;
                    }

                    // On release (command 0), state3 has just been cleared, so no combo triggers.
                    // Instead the hit effect starts when the previous frame's command in
                    // frameHistory slot 1 was nonzero and state2 is still set. startHitEffect then
                    // zeroes the timer, which closes the window.
                    if (command == 0) {
                        if (idx == 0) {
                            if (BattleSync.frameHistory[idx][1] != 0 && state2[idx] != 0) {
                                startHitEffect(true, 0);
                            }
                        } else if (idx == 1) {
                            if (BattleSync.frameHistory[idx][1] != 0 && state2[idx] != 0) {
                                startHitEffect(true, 1);
                            }
                        }
                    } else if (triggered) {
                        startHitEffect(true, idx);
                    }
                }
            }

            // frameHistory slots 0 to 3, with slot 0 the current command and slot 1 the one before
            // it, become the player's moveHistory. When not hosting, the loop only reaches idx 0.
            if (idx == 0) {
                for (int histIdx = 0; histIdx < 4; ++histIdx) {
                    player1.moveHistory[histIdx] = BattleSync.frameHistory[idx][histIdx];
                }
            } else if (idx == 1) {
                for (int histIdx = 0; histIdx < 4; ++histIdx) {
                    player2.moveHistory[histIdx] = BattleSync.frameHistory[idx][histIdx];
                }
            }

            // In gameMode 2, each pass with command 6 calls MessageQueue.setVolume with 17 and
            // 1.0f and then GLTools.flush.
            if (gameMode == 2) {
                if (command == 6) {
                    MessageQueue.setVolume(17, 1.0f);
                    GLTools.flush();
                }
            }
        }
    }

    /**
     * Sets each leftUnits unit's stepTimer to a third of its duration, rounded down by integer
     * division and never below 3. Example: duration 30 gives 10, and duration 7 gives 2, which is
     * raised to 3.
     */
    public static void updateSpeeds() {
        int count = leftUnits.size();
        for (int i = 0; i < count; i++) {
            BattleUnit battleUnit = (BattleUnit) leftUnits.get(i);
            battleUnit.stepTimer = battleUnit.duration / 3;
            if (battleUnit.stepTimer < 3) {
                battleUnit.stepTimer = 3;
            }
        }
    }

    /**
     * Each frame, shifts the older entries of every AI unit's four-slot moveHistory back and
     * writes a new command into slot 0. The target is player1, or, when hosting, the living player
     * nearer in x. Row 0 of the unit's FrameTable gives its ranges and flags, and later rows give
     * weighted actions. The written value is 0, 1 or 3 to turn or move relative to the target, 2,
     * or 61, 62 or 63, and units on cooldown repeat their previous command.
     */
    public static void updateAiTargets() {
        // When not hosting, these player1 values serve every unit. When hosting, each unit that
        // reaches the decision replaces them below.
        int x = player1.posX;
        int y = player1.posY;
        int charge = player1.gauge;
        int chargeLimit = player1.gaugeMax;
        boolean targetFacingLeft = player1.facingLeft;
        int allCount = playerShots.size();
        int activeCount = leftUnits.size();
        // When every player is down (both players when hosting, player1 otherwise), all units'
        // histories are cleared and no decisions are made this frame.
        boolean playersDown = false;
        if (AppFlags.multiplayerHost) {
            if (player1.hp <= 0 && player2.hp <= 0) {
                playersDown = true;
            }
        } else if (player1.hp <= 0) {
            playersDown = true;
        }
        if (playersDown) {
            for (int i = 0; i < activeCount; i++) {
                BattleUnit unit = (BattleUnit) leftUnits.get(i);
                for (int slot = 0; slot < 4; slot++) {
                    unit.moveHistory[slot] = 0;
                }
            }
            return;
        }
        // In gameMode 0 with autoPlay, each playerShots unit other than player1 with characterId
        // 19 that is not jumping gets command 3 in slot 0 when it does not face left, and command
        // 1 when it does.
        if (gameMode == 0 && autoPlay) {
            for (int i = 0; i < allCount; i++) {
                BattleUnit unit = (BattleUnit) playerShots.get(i);
                if (unit != player1 && unit.characterId == 19) {
                    if (!unit.facingLeft) {
                        if (!unit.jumping) {
                            unit.moveHistory[0] = 3;
                        }
                    } else if (unit.facingLeft && !unit.jumping) {
                        unit.moveHistory[0] = 1;
                    }
                }
            }
        }
        for (int i = 0; i < activeCount; i++) {
            BattleUnit unit = (BattleUnit) leftUnits.get(i);
            // In a trial, player2 is skipped here, so its history is neither shifted nor
            // rewritten.
            if (!GameSave.isTrialActive() || unit != player2) {
                // Copying from slot 3 downward keeps each old value until it has been moved: [a,
                // b, c, d] becomes [a, a, b, c] before slot 0 is rewritten.
                for (int slot = 3; slot > 0; slot--) {
                    unit.moveHistory[slot] = unit.moveHistory[slot - 1];
                }
                // While on cooldown, the unit repeats its previous command, which now sits in slot
                // 1. The cooldown only counts down while frozen is 0, so a cooldown of 10 holds
                // one command for ten more frames.
                if (unit.cooldown > 0) {
                    unit.moveHistory[0] = unit.moveHistory[1];
                    if (frozen == 0) {
                        unit.cooldown--;
                    }
                } else {
                    // Slot 0 starts at 0, so any path below that writes nothing leaves the unit
                    // with command 0.
                    unit.moveHistory[0] = 0;
                    // A characterId 9 unit on stage 17 makes no decision and keeps command 0.
                    // While isOverwriteOnSave is true, so does every unit except characterId 13.
                    if (stageIndex != 17 || unit.characterId != 9) {
                        if (!GameSave.isOverwriteOnSave() || unit.characterId == 13) {
                            int unitX = unit.posX;
                            int unitY = unit.posY;
                            int unitKind = unit.characterId;
                            boolean unitJumping = unit.jumping;
                            boolean unitCrouched = unit.facingLeft;
                            // When hosting, a downed player is never the target. With both players
                            // alive, the one nearer in x is chosen, and an equal distance picks
                            // player2.
                            if (AppFlags.multiplayerHost) {
                                if (player1.hp <= 0) {
                                    x = player2.posX;
                                    y = player2.posY;
                                    charge = player2.gauge;
                                    chargeLimit = player2.gaugeMax;
                                    targetFacingLeft = player2.facingLeft;
                                } else if (player2.hp <= 0) {
                                    x = player1.posX;
                                    y = player1.posY;
                                    charge = player1.gauge;
                                    chargeLimit = player1.gaugeMax;
                                    targetFacingLeft = player1.facingLeft;
                                } else if (Math.abs(player1.posX - unitX) < Math.abs(player2.posX - unitX)) {
                                    x = player1.posX;
                                    y = player1.posY;
                                    charge = player1.gauge;
                                    chargeLimit = player1.gaugeMax;
                                    targetFacingLeft = player1.facingLeft;
                                } else {
                                    x = player2.posX;
                                    y = player2.posY;
                                    charge = player2.gauge;
                                    chargeLimit = player2.gaugeMax;
                                    targetFacingLeft = player2.facingLeft;
                                }
                            }
                            // targetLeft is true only when the target is strictly left of the
                            // unit.
                            boolean targetLeft = x < unitX;
                            // facingUnit is true when the target is left of the unit with targetFacingLeft
                            // false, or right of it with targetFacingLeft true. Equal x gives false.
                            boolean facingUnit = x < unitX && !targetFacingLeft || x > unitX && targetFacingLeft;
                            int attackType = unit.attackType;
                            int distX = Math.abs(x - unitX);
                            int distY = Math.abs(y - unitY);
                            // Example: unitX 130 gives column 2 and columnOffset 10. With a ground
                            // height of 20 at that offset, baseY 300 and unitY 280, heightDiff is
                            // 40. unitX must be non-negative, and its column must lie inside
                            // mapCells.
                            int column = unitX / 60;
                            int columnOffset = unitX % 60;
                            int baseY = mapCells[column].baseY;
                            // Height of the unit above the ground of its column
                            int heightDiff = GroundTable.heights[mapCells[column].pieceId][columnOffset] + baseY - unitY;
                            int[][] table;
                            // normalFrames is used in mode 1, or in mode 0 before stage 10. Every other
                            // case reads hardFrames.
                            if (GameSave.getCurrentMode() == 0 && stageIndex < 10 || GameSave.getCurrentMode() == 1) {
                                table = FrameTable.normalFrames[unitKind];
                            } else {
                                table = FrameTable.hardFrames[unitKind];
                            }
                            // Row 0 holds the unit's parameters: detection x and y, near and far
                            // ranges and their alternatives, tolerance, height limits, the two
                            // partner flags, and the hurt and engage actions. Rows 1 and up hold
                            // pairs of weight and action.
                            int detectX = table[0][0];
                            int detectY = table[0][1];
                            int nearRange = table[0][2];
                            int farRange = table[0][3];
                            int altNearRange = table[0][4];
                            int altFarRange = table[0][5];
                            int tolerance = table[0][6];
                            int minHeight = table[0][7];
                            int maxHeight = table[0][8];
                            int actionId = unit.actionFrame;
                            boolean busy = false;
                            // A unit counts as busy while its actionFrame is from 1000 to 1999 or
                            // it has lost any hp. Busy units engage at once and pick no new table
                            // action.
                            if (actionId >= 1000 && actionId <= 1999) {
                                busy = true;
                            }
                            if (unit.hp < unit.maxHp) {
                                busy = true;
                            }
                            // hasPartner is true only for a non-leader whose partner exists and
                            // still has hp.
                            boolean hasPartner = !unit.isLeader && unit.partner != null && unit.partner.hp > 0;
                            // The base ranges stay as read, even when the partner rule below swaps
                            // nearRange and farRange for the alternatives.
                            int baseNearRange = table[0][2];
                            int baseFarRange = table[0][3];
                            boolean needsPartner = table[0][9] != 0;
                            boolean waitForPartner = table[0][10] != 0;
                            int hurtAction = table[0][11];
                            int engageAction = table[0][12];
                            boolean inNearRange = distX < baseNearRange;
                            boolean inDetectRange = distX < detectX;
                            boolean useHurtAction = false;
                            // useHurtAction needs a nonzero hurt action, lost hp and the target
                            // inside the base near range.
                            if (hurtAction != 0 && unit.maxHp > unit.hp && inNearRange) {
                                useHurtAction = true;
                            }
                            boolean canAttack;
                            // When the table needs a partner, a living unit with a living partner
                            // attacks with the base ranges if the partner canAct, and so does a
                            // unit without one. If the partner cannot act, the unit attacks with
                            // the alternative ranges, or, with waitForPartner set, does not attack
                            // but still uses the alternative ranges.
                            if (needsPartner) {
                                if (hasPartner && unit.hp > 0 ? unit.partner.canAct() : true) {
                                    canAttack = true;
                                } else if (!waitForPartner) {
                                    canAttack = true;
                                    farRange = altFarRange;
                                    nearRange = altNearRange;
                                } else {
                                    canAttack = false;
                                    farRange = altFarRange;
                                    nearRange = altNearRange;
                                }
                            } else {
                                canAttack = true;
                            }
                            // An idle unit engages when the target is strictly inside both
                            // detection distances, when its partner is engaged, or when it is
                            // busy. An engaging leader calls setFocus, setZoom and spawnSprite
                            // kind 2 on itself, and an unengaged partner is engaged and gets the
                            // same three calls.
                            if (!unit.engaged) {
                                boolean engage = false;
                                if (detectX > distX && detectY > distY) {
                                    engage = true;
                                } else if (hasPartner && unit.partner.engaged) {
                                    engage = true;
                                } else if (busy) {
                                    engage = true;
                                }
                                if (engage) {
                                    unit.engaged = true;
                                    if (unit.isLeader) {
                                        setFocus(unit);
                                        setZoom(60, 1.2f, 480, 240);
                                        spawnSprite(2, 350, 0, unit);
                                    }
                                    if (hasPartner && !unit.partner.engaged) {
                                        unit.partner.engaged = true;
                                        setFocus(unit.partner);
                                        setZoom(60, 1.2f, 480, 240);
                                        spawnSprite(2, 350, 0, unit.partner);
                                    }
                                }
                                // From stage 10, an engage action sets cooldown 10, so the command
                                // written here repeats on the following frames. unitCrouched holds
                                // unit.facingLeft. A unit not facing left with the target on its
                                // left gets 1, a unit facing left with the target on its right
                                // gets 3, and only otherwise does the action give 61, 62 or 63.
                                if (engage && engageAction > 0 && stageIndex >= 10) {
                                    unit.cooldown = 10;
                                    switch (engageAction) {
                                        case 10:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 61;
                                            }
                                            break;
                                        case 11:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 62;
                                            }
                                            break;
                                        case 12:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 63;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // moveMode 1, set after an attack row is picked, is dropped again
                                // whenever actionFrame reads 0.
                                int moveMode = unit.moveMode;
                                int moveStep = unit.moveStep;
                                if (moveMode == 1 && actionId == 0) {
                                    moveMode = 0;
                                }
                                // No new action is picked while moveMode is 1 or the unit is busy.
                                // Slot 0 then stays 0, and the mode and step are stored unchanged.
                                if (moveMode == 0 && !busy) {
                                    // Pick the next action from the weighted rows of the table
                                    int stepSum = 0;
                                    // moveStep counts through the rows by weight: the chosen row
                                    // is the first one whose running total of column 0 exceeds
                                    // moveStep. Example with weights 2 and 3: steps 0 and 1 pick
                                    // row 1, and steps 2 to 4 pick row 2. Step 5 runs past the
                                    // end, so the action becomes table[0][1] and moveStep restarts
                                    // at 0.
                                    int length = table.length;
                                    int row = 1;
                                    int action;
                                    while (true) {
                                        if (row >= length) {
                                            action = 0;
                                            break;
                                        }
                                        stepSum += table[row][0];
                                        if (moveStep >= stepSum) {
                                            row++;
                                            continue;
                                        }
                                        action = table[row][1];
                                        // Attack actions 10 to 13 become 0 and advance the step
                                        // when the unit cannot attack. Otherwise the step
                                        // advances, and moveMode becomes 1, only when actionFrame
                                        // is 0, so the same row is tried again while actionFrame
                                        // is nonzero. Every other action advances the step on each
                                        // pick.
                                        switch (action) {
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 13:
                                                if (!canAttack) {
                                                    action = 0;
                                                    moveStep++;
                                                    break;
                                                }
                                                if (actionId == 0) {
                                                    moveStep++;
                                                    moveMode = 1;
                                                }
                                                break;
                                            default:
                                                moveStep++;
                                                break;
                                        }
                                        break;
                                    }
                                    if (row == length) {
                                        action = table[0][1];
                                        moveStep = 0;
                                    }
                                    // A leader reads chaseDist: the smallest distX recorded while
                                    // the target was to the left, or 0 once it was not. It chases
                                    // when that value is below 1600, then resets it to 65535. A
                                    // non-leader with a living partner lowers the partner's
                                    // chaseDist and copies the partner's canChase. A lone unit
                                    // chases when it is within 1600 or the target is not to its
                                    // left.
                                    boolean chase = false;
                                    if (unit.isLeader) {
                                        if (!targetLeft) {
                                            unit.chaseDist = 0;
                                        } else if (unit.chaseDist > distX) {
                                            unit.chaseDist = distX;
                                        }
                                        if (unit.chaseDist < 1600) {
                                            unit.canChase = true;
                                            chase = true;
                                        } else {
                                            unit.canChase = false;
                                        }
                                        unit.chaseDist = 65535;
                                    } else if (unit.partner != null && unit.partner.hp > 0) {
                                        if (!targetLeft) {
                                            unit.partner.chaseDist = 0;
                                        } else if (unit.partner.chaseDist > distX) {
                                            unit.partner.chaseDist = distX;
                                        }
                                        chase = unit.partner.canChase;
                                    } else {
                                        chase = distX <= 1600 || !targetLeft;
                                    }
                                    // Outside the detection x distance, the unit only positions
                                    // itself and skips action handling. A chasing unit other than
                                    // attackType 20 or 21 keeps distX within farRange plus or
                                    // minus tolerance. With farRange 300 and tolerance 20, distX
                                    // 350 moves toward the target, 250 moves away, and 290 only
                                    // turns to face it when actionFrame is 0. attackType 20 or 21
                                    // gives 2, and no chase gives 0.
                                    if (!inDetectRange) {
                                        if (chase) {
                                            if (attackType != 21 && attackType != 20) {
                                                if (distX > farRange + tolerance) {
                                                    if (targetLeft) {
                                                        unit.moveHistory[0] = 1;
                                                    } else {
                                                        unit.moveHistory[0] = 3;
                                                    }
                                                } else if (distX < farRange - tolerance) {
                                                    if (targetLeft) {
                                                        unit.moveHistory[0] = 3;
                                                    } else {
                                                        unit.moveHistory[0] = 1;
                                                    }
                                                } else if (actionId == 0) {
                                                    if (!unitCrouched && x < unitX) {
                                                        unit.moveHistory[0] = 1;
                                                    } else if (unitCrouched && x > unitX) {
                                                        unit.moveHistory[0] = 3;
                                                    }
                                                }
                                            } else {
                                                unit.moveHistory[0] = 2;
                                            }
                                        } else {
                                            unit.moveHistory[0] = 0;
                                        }
                                        // moveMode and moveStep are not stored while the target is out of range
                                        continue;
                                    }
                                    // A damaged unit with the target inside the base near range
                                    // uses the hurt action, with the same turn-first pattern as
                                    // the engage action, and skips the table action.
                                    if (useHurtAction) {
                                        switch (hurtAction) {
                                            case 10:
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 61;
                                                }
                                                break;
                                            case 11:
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 62;
                                                }
                                                break;
                                            case 12:
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 63;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        continue;
                                    }
                                    // Action 0 only turns the unit to face the target. Actions 1
                                    // and 21 hold the near range, and 2 and 22 hold the far range,
                                    // each giving 2 instead for attackType 21.
                                    switch (action) {
                                        case 0:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            }
                                            break;
                                        case 1:
                                        case 21:
                                            // For 21 the height check comes first. heightDiff
                                            // under minHeight gives 2, over maxHeight gives 63,
                                            // and only inside the limits does the range
                                            // positioning run.
                                            if (action == 21 && heightDiff < minHeight) {
                                                unit.moveHistory[0] = 2;
                                            } else if (action == 21 && heightDiff > maxHeight) {
                                                unit.moveHistory[0] = 63;
                                            } else if (attackType == 21) {
                                                unit.moveHistory[0] = 2;
                                            } else if (distX > nearRange + tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 1;
                                                } else {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            } else if (distX < nearRange - tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 1;
                                                }
                                            } else if (actionId == 0) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            }
                                            break;
                                        case 2:
                                        case 22:
                                            // Action 22 applies the same height check as 21 before
                                            // positioning at the far range.
                                            if (action == 22 && heightDiff < minHeight) {
                                                unit.moveHistory[0] = 2;
                                            } else if (action == 22 && heightDiff > maxHeight) {
                                                unit.moveHistory[0] = 63;
                                            } else if (attackType == 21) {
                                                unit.moveHistory[0] = 2;
                                            } else if (distX > farRange + tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 1;
                                                } else {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            } else if (distX < farRange - tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 1;
                                                }
                                            } else if (actionId == 0) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            }
                                            break;
                                        // Action 3 only corrects height, and only while
                                        // actionFrame is 0.
                                        case 3:
                                            if (actionId == 0) {
                                                if (heightDiff < minHeight) {
                                                    unit.moveHistory[0] = 2;
                                                } else if (heightDiff > maxHeight) {
                                                    unit.moveHistory[0] = 63;
                                                }
                                            }
                                            break;
                                        // Actions 10 to 12 use the same turn-first pattern as the
                                        // engage action and give 61, 62 or 63.
                                        case 10:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 61;
                                            }
                                            break;
                                        case 11:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 62;
                                            }
                                            break;
                                        case 12:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else {
                                                unit.moveHistory[0] = 63;
                                            }
                                            break;
                                        // Action 13 turns first, then gives 2 on the ground or 61
                                        // while jumping.
                                        case 13:
                                            if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            } else if (!unitJumping) {
                                                unit.moveHistory[0] = 2;
                                            } else {
                                                unit.moveHistory[0] = 61;
                                            }
                                            break;
                                        case 31:
                                            // Action 31 gives 61, after turning if needed, when
                                            // all of these hold: the target is within 400 in x and
                                            // 80 in y, its gauge is over 1000, its gaugeMax is
                                            // under 1500, and facingUnit is true. Otherwise it
                                            // falls back to near-range positioning.
                                            if (distX < 400 && distY < 80 && charge > 1000 && chargeLimit < 1500 && facingUnit) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 61;
                                                }
                                            } else if (attackType == 21) {
                                                unit.moveHistory[0] = 2;
                                            } else if (distX > nearRange + tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 1;
                                                } else {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            } else if (distX < nearRange - tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 1;
                                                }
                                            } else if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            }
                                            break;
                                        case 32: {
                                            // Look for a live enemy object between the target and this unit heading towards it
                                            int enemyCount = enemies.size();
                                            boolean threatBetween = false;
                                            for (int enemyIndex = 0; enemyIndex < enemyCount; enemyIndex++) {
                                                Enemy enemy = (Enemy) enemies.get(enemyIndex);
                                                if (enemy.patternId > 0) {
                                                    int enemyX = enemy.posX;
                                                    boolean mirrored = enemy.mirrored;
                                                    // An enemy counts when it lies strictly between
                                                    // target and unit in x, points toward the unit (left
                                                    // of it and not mirrored, or right of it and
                                                    // mirrored), and the first ParamTable value for its
                                                    // pattern is positive. Enemies with patternId 0 or
                                                    // less are never checked.
                                                    if ((x < enemyX && enemyX < unitX || x > enemyX && enemyX > unitX)
                                                            && (enemyX < unitX && !mirrored || enemyX > unitX && mirrored)
                                                            && (GameSave.isTrialActive()
                                                            ? ParamTable.parameters[enemy.patternId][0]
                                                            : !AppFlags.multiplayerHost
                                                            ? ParamTable.parameters[enemy.patternId][0]
                                                            : ParamTable.parameters[enemy.patternId][0]) > 0) {
                                                        threatBetween = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            // A threat found gives 62 after turning if needed.
                                            // Otherwise the unit falls back to near-range
                                            // positioning.
                                            if (threatBetween) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 62;
                                                }
                                            } else if (attackType == 21) {
                                                unit.moveHistory[0] = 2;
                                            } else if (distX > nearRange + tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 1;
                                                } else {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            } else if (distX < nearRange - tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 1;
                                                }
                                            } else if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            }
                                            break;
                                        }
                                        case 33:
                                            // When facingUnit holds and the target is within 200
                                            // in x, action 33 gives 62 under 50 in y, or 61 under
                                            // 400, each after turning if needed. Other targets
                                            // fall back to near-range positioning.
                                            if (distX < 200 && distY < 50 && facingUnit) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 62;
                                                }
                                            } else if (distX < 200 && distY < 400 && facingUnit) {
                                                if (!unitCrouched && x < unitX) {
                                                    unit.moveHistory[0] = 1;
                                                } else if (unitCrouched && x > unitX) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 61;
                                                }
                                            } else if (attackType == 21) {
                                                unit.moveHistory[0] = 2;
                                            } else if (distX > nearRange + tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 1;
                                                } else {
                                                    unit.moveHistory[0] = 3;
                                                }
                                            } else if (distX < nearRange - tolerance) {
                                                if (targetLeft) {
                                                    unit.moveHistory[0] = 3;
                                                } else {
                                                    unit.moveHistory[0] = 1;
                                                }
                                            } else if (!unitCrouched && x < unitX) {
                                                unit.moveHistory[0] = 1;
                                            } else if (unitCrouched && x > unitX) {
                                                unit.moveHistory[0] = 3;
                                            }
                                            break;
                                        case 34:
                                            // Action 34 acts only after the unit has lost hp. It
                                            // gives 63, which is replaced by a turn toward the
                                            // target once actionFrame passes 2200 and the unit
                                            // faces away. At full hp, slot 0 stays 0.
                                            if (unit.hp < unit.maxHp) {
                                                unit.moveHistory[0] = 63;
                                                if (unit.actionFrame > 2200) {
                                                    if (!unitCrouched && x < unitX) {
                                                        unit.moveHistory[0] = 1;
                                                    } else if (unitCrouched && x > unitX) {
                                                        unit.moveHistory[0] = 3;
                                                    }
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Only paths that reach here store the advanced step and mode. The
                                // out-of-range and hurt branches continue past it, so the same row
                                // is tried again on the next pick.
                                unit.moveMode = moveMode;
                                unit.moveStep = moveStep;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the cut-in, command and flag state at stage start.
     */
    public static void reset() {
        // Both player slots are cleared, and cutInLength is left unchanged.
        for (int i = 0; i < 2; i++) {
            cutInRequested[i] = false;
            cutInTimers[i] = 0;
        }
        selectedCommand = 0;
        frozen = 0;
        dashFlag = false;
    }

    /**
     * Counts the running cut-ins down by one frame.
     */
    public static void updateCutIn() {
        // A timer at 0 stays at 0, so it never goes negative.
        for (int i = 0; i < 2; i++) {
            if (cutInTimers[i] > 0) {
                cutInTimers[i]--;
            }
        }
    }

    /**
     * The gauge strips' per-frame update is not in the sources; GameState sets their alpha itself.
     */
    public static void updateGauges() {
    }
}
