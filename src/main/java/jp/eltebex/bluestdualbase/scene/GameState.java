/*
 * Runs one battle round as a scene. onLoad reads the save and builds the pools, lists and map
 * arrays. onEnter loads the stage map and then, by gameMode, sets up play (0), the StageCursor
 * editor (1) or the result screen (2). onUpdate advances the simulation each frame and onDraw
 * copies the results into GL sprites. Nearly all state sits in static fields that other classes
 * read and write directly: unit lists, the two players, timers and the camera. In modes 0 and 2
 * each full step runs a fixed order: time stop, target selection, unit think, move, animate and
 * collide, enemies, bullets and hits, dead-object removal, then stage checks. The camera, shadows,
 * zoom and input run after that on every frame. A countdown in nextStage ends the round by calling
 * AppFlags.requestScene, and onFinish then saves the round's time and coins and advances round.
 */
package jp.eltebex.bluestdualbase.scene;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.action.ActionHandler;
import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.bluestdualbase.action.BattleAi;
import jp.eltebex.bluestdualbase.action.BattleBase;
import jp.eltebex.bluestdualbase.action.BattleTurnController;
import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.BattleUnitPool;
import jp.eltebex.bluestdualbase.actor.BoxBatch;
import jp.eltebex.bluestdualbase.actor.Enemy;
import jp.eltebex.bluestdualbase.actor.EnemyPool;
import jp.eltebex.bluestdualbase.actor.HazardBatch;
import jp.eltebex.bluestdualbase.actor.ItemPool;
import jp.eltebex.bluestdualbase.actor.MapCell;
import jp.eltebex.bluestdualbase.actor.MapObject;
import jp.eltebex.bluestdualbase.actor.PanelState;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.actor.StatusPanel;
import jp.eltebex.bluestdualbase.battle.ActionExecutor;
import jp.eltebex.bluestdualbase.battle.BattleScene;
import jp.eltebex.bluestdualbase.battle.BattleView;
import jp.eltebex.bluestdualbase.battle.HudLayer;
import jp.eltebex.bluestdualbase.battle.StageCursor;
import jp.eltebex.bluestdualbase.behavior.SpawnRules;
import jp.eltebex.bluestdualbase.data.CharacterTable;
import jp.eltebex.bluestdualbase.data.FrameTable;
import jp.eltebex.bluestdualbase.data.GroundTable;
import jp.eltebex.bluestdualbase.data.PieceTables;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.data.WeaponRules;
import jp.eltebex.bluestdualbase.gimmick.GimmickTable;
import jp.eltebex.bluestdualbase.pattern.SpriteManager;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.Bonus;
import jp.eltebex.bluestdualbase.save.BonusEntry;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.OpponentSync;
import jp.eltebex.bluestdualbase.save.ResourceLoader;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.Scene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.Screen;
import jp.eltebex.estive.android.gl.sprite.Texture;
import jp.eltebex.estive.android.gl.sprite.TiledSprite;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;
import jp.eltebex.estive.android.input.Keys;
import jp.eltebex.estive.android.input.Touch;

public class GameState extends Scene {
    /**
     * Stage number taken from GameSave.getPlayStage in onLoad. A value of 0 also turns the trial
     * flag on. The same number is the key for the best-time and best-link records written in
     * loadResultStage.
     */
    public static int stageIndex;
    /**
     * Round within the stage, from GameSave.getStageIndex. Round 0 puts onLoad into gameMode 2. A
     * value equal to GameSave.getSelectedMessage is treated as the first round of a run, which
     * resets the saved round times, coins and carried hp. onFinish adds 1 and wraps to 0 once it
     * passes getSelectedSkill.
     */
    public static int round;
    /**
     * Running time of the round. prepareStage restores it from the saved time for rounds 1 to 3.
     * onUpdate adds 33 per full step, or 33 / timeScale on the in-between frames of a slow event.
     * onFinish writes it back for the current round.
     */
    public static long elapsedTime;
    /**
     * Per-round times loaded in loadGameStage and loadResultStage. loadResultStage sums them into
     * totalTime and compares the sum against the stage's best.
     */
    public static long timeAct1;
    public static long timeAct2;
    public static long timeAct3;
    /**
     * Sum of the three round times in loadResultStage. It is forced to 0 when
     * GameSave.isTimeRecordValid is false.
     */
    public static long totalTime;
    /**
     * Points for this round. prepareStage sets it to 0, addScore increases it, and onFinish saves
     * it as the current round's coins.
     */
    public static int coinCount;
    /**
     * Compared against attackCount when checkStageState consumes keyCheckPending. onEnter resets
     * it to 0.
     */
    public static int keyCount;
    /**
     * Target count set in prepareStage. It counts variant-2 map enemies and, when there is no
     * rival, type-14 gimmick cells, and is capped at 3. Once keyCount reaches it, type-15 cells
     * become type 16.
     */
    public static int attackCount;
    /**
     * Tile set from the stage header cell [0][0]. It picks the panel images in updateScrollX
     * through PieceTables.lookup and is passed to BattleView.setup and MessageQueue.playOnTouch.
     */
    public static int tileSet;
    /**
     * Event id and argument for this round, read by loadStage from header pairs ([0][1],[0][2])
     * for round 1, ([0][3],[0][4]) for round 2 and ([0][5],[0][6]) for round 3. Both are forced to
     * 0 in multiplayer.
     */
    public static int roundEventId;
    public static int roundEventArg;
    /**
     * Set together in loadStage. They become true and 0 when the local weapon level is at its cap,
     * when the round has no event, or in multiplayer; otherwise they are false and 30.
     */
    public static boolean eventSkipped;
    public static int eventDelay;
    /**
     * Counts onUpdate calls from 0, which onEnter sets. Frame 1 snaps the camera onto the focus
     * unit, frame 15 starts sound playback, and the back key is ignored until the count passes 15.
     */
    public static int frameCount;
    /**
     * One-shot request consumed at the end of checkStageState. It runs the
     * keyCount-versus-attackCount check once and is then cleared.
     */
    public static boolean keyCheckPending;
    /**
     * While nonzero, a finished countdown in onUpdate waits; the scene is requested anyway once
     * nextStage reaches -90.
     */
    public static int busyCount;
    /**
     * Holds every BattleUnit made by spawnEnemy, including both players and the followers. The
     * camera, shadows, zoom, draw and per-step unit updates all walk this list. removePlayerShot
     * takes a unit out of it.
     */
    public static SpriteList playerShots;
    /**
     * Cleared at the start of each full step in updateTimeStop. Its entries get followUp from
     * updateHomingUnits later in the same step, and also on in-between slow frames.
     */
    public static SpriteList homingUnits;
    /**
     * Removal queue for units. removeDeadObjects releases each entry through removePlayerShot and
     * then empties the list.
     */
    public static SpriteList effects;
    /**
     * Side that the solo and co-op players spawn into. spawnEnemy gives its units leftBullets as
     * their attack list, and updateBullets checks that list against leftUnits.
     */
    public static SpriteList neutralUnits;
    /**
     * Side for the map enemies and for the versus player 2. spawnEnemy gives its units
     * rightBullets, which hit neutralUnits. onFinish counts its living units as survivors.
     */
    public static SpriteList leftUnits;
    public static SpriteList rightUnits;
    /**
     * Per-step attack buffer. updateBullets checks each entry against leftUnits, and
     * checkStageState empties the list later in the same step.
     */
    public static SpriteList leftBullets;
    /**
     * Latched by checkStageState when a round-ending condition first holds, so the countdown and
     * transition start only once. The latched value also picks the background when the countdown
     * ends and keeps onFinish from advancing round. onEnter resets it.
     */
    private static boolean eventFired;
    /**
     * Wraps from 31 back to 0. updateTimeStop advances it once per full step.
     */
    public static int animTick;
    /**
     * Current draw scale. updateZoom moves it toward zoomTarget by 0.05 per frame and applies it
     * to every on-screen object.
     */
    public static float zoomScale;
    public static float zoomTarget;
    /**
     * Frames left for the zoom; updateZoom decrements it and resets both scales to 1 when it
     * reaches 0. When zoomCenterX and zoomCenterY are both not 65535 they give the screen point
     * kept centred, otherwise zoomActor is centred.
     */
    public static int zoomTimer;
    public static int zoomCenterX;
    public static int zoomCenterY;
    public static BattleUnit zoomActor;
    /**
     * While positive, each full step only counts it down and skips the simulation. extendPause can
     * only raise it, never shorten it.
     */
    protected static int pauseTimer;
    /**
     * Frames left in a slow-motion event started by startEvent. A full step runs only when
     * slowTimer is a multiple of timeScale; frames between run movement only.
     */
    public static int slowTimer;
    /**
     * Largest screenY of any unit found on screen in the last updateShadows pass. It starts at
     * -65535.
     */
    protected static int topY;
    /**
     * Turned on by stopTime and off by updateTimeStop once both players' gauges are empty.
     */
    public static boolean timeStopActive;
    public static boolean halfCostMode;
    /** Set once the other phone reports ready in a sync packet (BattleSync). */
    public static boolean remoteReady;
    /** Battle HUD settings; nothing in the tree sets autoPlay, hasBar or hitTarget (no auto play, no charge bar). */
    public static boolean autoPlay;
    public static boolean hasBar;
    public static boolean bonusReady;
    public static boolean accumulateMode;
    public static int slot1Frame;
    public static int slot2Frame;
    public static int slot3Frame;
    public static int selectedSlot;
    public static int cursorPos;
    public static int barValue;
    public static int maxHits;
    public static int hitTarget;
    public static int bonusFrames;
    public static int fxTimer;
    public static int linkLevel;
    /**
     * Enemy made with spawnEnemyAt type 2 at the end of prepareStage. checkStageState hides it
     * (frame 65535, alpha 0, no target) unless command 106 is selected and the local target is
     * nearer than 750.
     */
    public static Enemy lockOnMarker;
    /**
     * Set by markStageCleared. In mode 0 it stops the camera from following, while screen shake
     * still applies.
     */
    private static boolean cameraLocked;
    /**
     * Leftmost and rightmost map cell drawn by the last updateScrollX. updateCamera reads them
     * before that pass runs again, so it always uses the previous frame's range.
     */
    private static int minIndex;
    private static int maxIndex;
    /**
     * Set by shakeScreen. updateCamera spends one shakeTimer frame per even slowTimer value,
     * nudging cameraY by shakeAmount.
     */
    private static int shakeTimer;
    private static int shakeAmount;
    /**
     * Unit that the focus camera modes aim at; setFocus and setFocusWithTime set it.
     */
    private static BattleUnit focusTarget;
    /**
     * Per-step attack buffer checked against neutralUnits by updateBullets and emptied in
     * checkStageState.
     */
    public static SpriteList rightBullets;
    /**
     * Collects the leader units spawned from map objects in prepareStage.
     */
    public static SpriteList cannonCharge;
    /**
     * Per-player lists filled by addShot. hasEnemyEvent looks for a living entry and then empties
     * the list through cancelEvent.
     */
    public static SpriteList leftShots;
    public static SpriteList rightShots;
    /**
     * The two player units. player2 is only spawned in multiplayer; in solo only player1 is read.
     */
    public static BattleUnit player1;
    public static BattleUnit player2;
    /**
     * Removal queue for Enemy objects. removeDeadObjects releases each entry through removeEnemy
     * and then empties the list.
     */
    public static SpriteList leftEnemyList;
    protected static SpriteList rightEnemyList;
    /**
     * Holds every Sprite made by spawnSprite. updateItems and onDraw walk it, and removeSprite
     * takes a sprite out of it.
     */
    public static SpriteList neutralItems;
    /**
     * Removal queue for sprites, drained by removeDeadItems.
     */
    public static SpriteList rightItems;
    /**
     * 2048 map cells, each 60 world units wide. Only the first cellCount are filled by loadStage;
     * the rest keep used = false and pieceId = 0.
     */
    public static MapCell[] mapCells;
    protected static int cellCount;
    /**
     * 160 map objects, of which loadStage fills the first objectCount. prepareStage turns them
     * into the players' start points and the enemies.
     */
    public static MapObject[] mapObjects;
    protected static int objectCount;
    /**
     * Last world x inside the map, cellCount * 60 - 1; for example 40 cells give 2399. Columns
     * past it are drawn with the empty tile.
     */
    public static int maxX;
    /**
     * Cleared in onEnter. When true at the end of a countdown, onUpdate picks background 3 and
     * saves player1's hp and gauge.
     */
    private static boolean restartPending;
    /**
     * World point that the camera aims at while focusTimerC runs.
     */
    private static int focusX;
    private static int focusY;
    /**
     * Draw batches that updateShadows refills every frame and updateZoom rescales. Each holds up
     * to 32 entries.
     */
    private static BoxBatch hpGauges;
    private static HazardBatch unitShadows;
    private static long lastTime;
    /**
     * Latched by updateScrollY once any type-16 gimmick is drawn; onEnter resets it.
     */
    private static boolean hasMaxLevel;
    /**
     * Frames until sound is unmuted after a time stop ends; -1 means idle.
     */
    private static int resumeDelay;
    /**
     * Set by onPause in mode 0; checkPendingMenu opens the menu on the next update and clears it.
     */
    private static boolean pendingSound;
    /**
     * Round-end countdown; 65535 means none is running. setCountdown starts it, getBossState
     * returns it, and onUpdate decrements it until the scene is requested.
     */
    private static int nextStage;
    /**
     * Per-slot draw state. panelLeft holds terrain pieces, panelRight holds the empty tile outside
     * the map, statusLeft holds top gimmicks and statusRight holds bottom gimmicks. Each array has
     * slotCount entries.
     */
    private static PanelState[] panelLeft;
    private static PanelState[] panelRight;
    private static StatusPanel[] statusLeft;
    private static StatusPanel[] statusRight;
    /**
     * Object pools sized 160 units, 256 enemies and 128 sprites. The spawn methods acquire from
     * them and the remove methods release back.
     */
    private static BattleUnitPool unitPool;
    private static EnemyPool enemyPool;
    /**
     * Holds every Enemy from the spawn methods. removeEnemy takes an entry out of it.
     */
    protected static SpriteList enemies;
    private static SpriteList neutralEnemyList;
    private static SpriteList leftEnemies;
    private static SpriteList rightEnemies;
    private static SpriteList neutralEnemies;
    private static ItemPool itemPool;
    /**
     * Tiled sprites made in prepareStage. onUpdate makes them opaque only in solo play while
     * player 0's cut-in timer runs.
     */
    private static TiledSprite leftGauge;
    private static TiledSprite rightGauge;
    /**
     * 0 is normal play, 1 is the StageCursor editor (GameSave.isTouchDebugOn) and 2 is the round-0
     * result screen, as chosen in onLoad.
     */
    public static int gameMode;
    /**
     * Set by the back key in mode 0. onUpdate opens the menu once menuCooldown is 0; onPause
     * clears the request.
     */
    public static boolean menuRequested;
    public static int menuCooldown;
    /**
     * True when any weapon slot of either player equals 37. It changes which gimmick cells load,
     * the enemy variants, the followers and the round-end rule.
     */
    public static boolean hasRival;
    /**
     * Living character-19 units in neutralUnits, recounted each step while hasRival is true. It is
     * saved as the follower count in onFinish.
     */
    public static int remainingCount;
    /**
     * Set by the back key in mode 1 or by a polled menu entry. It starts the countdown, picks
     * background 2 at the end and keeps onFinish from advancing round.
     */
    public static boolean endRequested;
    /**
     * Weapon level per player, read from the skill level that matches weaponType (4, 8, 12, 16, 20
     * map to N, G, R, B, S).
     */
    public static int[] playerAttack = new int[2];
    /**
     * Number of 60-wide panel slots across the view: 20, or 80 in the editor, where onLoad
     * multiplies it by 4.
     */
    protected static int slotCount = 20;
    public static int[] weaponSlot1 = new int[2];
    public static int[] weaponSlot2 = new int[2];
    public static int[] weaponSlot3 = new int[2];
    public static int[] weaponType = new int[2];
    /**
     * Slow-motion divisor set by startEvent. A value of 4 runs one full step in four frames.
     */
    public static int timeScale = 1;
    /**
     * Camera follow rates derived in startEvent from timeScale. updateCamera uses ratioC and
     * ratioD while slowTimer runs.
     */
    public static int ratioA = 0;
    public static int ratioB = 0;
    public static int ratioC = 0;
    public static int ratioD = 0;
    /**
     * Distance from the camera's top-left to the focus unit. updateCamera switches it between 260,
     * 320, 600 and 680 horizontally and 280 or 310 vertically, by facing and weapon.
     */
    private static int cameraOffsetX = 320;
    private static int cameraOffsetY = 280;
    /**
     * World position of the view's top-left corner. Screen coordinates of every unit and enemy are
     * world position minus this.
     */
    public static int cameraX = 0;
    public static int cameraY = 0;
    /**
     * Frame counters for the three focus camera modes, checked in the order focusTimerB,
     * focusTimer, focusTimerC.
     */
    private static int focusTimer = 0;
    private static int focusTimerB = 0;
    private static int focusTimerC = 0;
    /**
     * When true, checkStageState revives the fallen partner with half of the survivor's hp and
     * then clears it.
     */
    protected static boolean cooldownFlag = false;
    /**
     * Next id given to a spawned enemy as lockedTargetId. It restarts at 0 in onLoad.
     */
    private static int nextId = 0;
    /**
     * Per-player lock state from updateTargetSelection. targetDistance is 65535 with no candidate
     * and -1 when a locked target has left the window; the offsets run from the player's front
     * edge to the target's near edge.
     */
    public static boolean[] targetLocked = new boolean[2];
    public static int[] targetDistance = new int[2];
    public static int[] targetOffsetX = new int[2];
    public static int[] targetOffsetY = new int[2];
    public static BattleUnit[] lockedTarget = new BattleUnit[2];

    /**
     * Runs Enemy.update on every enemy once per full step. The loop bound is read once before any
     * update runs.
     */
    private static void updateEnemies() {
        int count = enemies.size();
        for (int i = 0; i < count; i++) {
            ((Enemy) enemies.get(i)).update();
        }
    }

    /**
     * Runs Enemy.updateLate on every enemy. It runs on full steps and also on the in-between
     * frames of a slow event.
     */
    private static void updateEnemiesLate() {
        int count = enemies.size();
        for (int i = 0; i < count; i++) {
            ((Enemy) enemies.get(i)).updateLate();
        }
    }

    /**
     * Checks each enemy in rightEnemies against the neutralEnemies list, pairing the two hit lists
     * that spawnEnemyFrom and spawnEnemyWith assign.
     */
    private static void clashRightEnemies() {
        int count = rightEnemies.size();
        for (int i = 0; i < count; i++) {
            ((Enemy) rightEnemies.get(i)).checkCollisions(neutralEnemies);
        }
    }

    /**
     * Resolves both attack buffers. leftBullets hit leftUnits and rightBullets hit neutralUnits,
     * matching the attack lists that spawnEnemy gives each side.
     */
    private static void updateBullets() {
        int i = 0;
        int leftCount = leftBullets.size();
        for (int j = 0; j < leftCount; j++) {
            ((BattleUnit) leftBullets.get(j)).attack(leftUnits);
        }
        int rightCount = rightBullets.size();
        for (; i < rightCount; i++) {
            ((BattleUnit) rightBullets.get(i)).attack(neutralUnits);
        }
    }

    /**
     * Lets each enemy in a hit list strike the side opposite its source. rightEnemies (from
     * neutral sources) check leftUnits, and neutralEnemies (from left sources) check neutralUnits.
     */
    private static void updateEnemyHits() {
        int i = 0;
        int rightCount = rightEnemies.size();
        for (int j = 0; j < rightCount; j++) {
            ((Enemy) rightEnemies.get(j)).checkHits(leftUnits);
        }
        int neutralCount = neutralEnemies.size();
        for (; i < neutralCount; i++) {
            ((Enemy) neutralEnemies.get(i)).checkHits(neutralUnits);
        }
    }

    /**
     * Calls update on every sprite from spawnSprite. It runs every frame in modes 0 and 2, even
     * during pauses.
     */
    private static void updateItems() {
        int count = neutralItems.size();
        for (int i = 0; i < count; i++) {
            ((Sprite) neutralItems.get(i)).update();
        }
    }

    /**
     * Drains the two removal queues, walking each from its last index down to 0 and emptying the
     * queue afterwards. Each unit leaves its owner list, playerShots and the renderer and returns
     * to unitPool, and each enemy does the same through removeEnemy.
     */
    private static void removeDeadObjects() {
        int unitCount = effects.size();
        if (unitCount > 0) {
            unitCount--;
            for (; unitCount >= 0; unitCount--) {
                removePlayerShot((BattleUnit) effects.get(unitCount));
            }
            effects.clear();
        }
        int enemyCount = leftEnemyList.size();
        if (enemyCount > 0) {
            enemyCount--;
            for (; enemyCount >= 0; enemyCount--) {
                removeEnemy((Enemy) leftEnemyList.get(enemyCount));
            }
            leftEnemyList.clear();
            return;
        }
    }

    /**
     * Drains rightItems the same way, releasing each sprite through removeSprite before the queue
     * is emptied.
     */
    private static void removeDeadItems() {
        int count = rightItems.size();
        if (count > 0) {
            count--;
            for (; count >= 0; count--) {
                removeSprite((Sprite) rightItems.get(count));
            }
            rightItems.clear();
            return;
        }
    }

    /**
     * Sets cameraX and cameraY for the current mode and then refreshes every panel and screen
     * position from them. In mode 0 each axis keeps a percentage of the gap to its target per
     * frame. For example, target 1000, camera 900 and rate 60 give 1000 - 100 * 60 / 100 = 940. A
     * rate of 100 leaves the camera where it is.
     */
    private static void updateCamera() {
        int followX = 100;
        BattleUnit focusUnit;
        // In multiplayer the camera follows player1 while local player 0 is alive, or whenever
        // player2 is dead; otherwise it follows player2.
        if (AppFlags.multiplayerHost) {
            if (BattleSync.localPlayer == 0 && GameState.player1.hp > 0 || player2.hp <= 0) {
                focusUnit = GameState.player1;
            } else {
                focusUnit = player2;
            }
        } else {
            focusUnit = GameState.player1;
        }
        if (gameMode == 0) {
            if (!cameraLocked) {
                int rateX;
                int rateY;
                // During a slow event the rates come from startEvent. With timeScale 4, ratioC =
                // (10000 - 1000) / 100 = 90, so the camera closes only 10% of the gap per frame
                // instead of 40%.
                if (slowTimer > 0) {
                    rateX = GameState.ratioC;
                    rateY = GameState.ratioD;
                } else {
                    rateX = 60;
                    rateY = 75;
                }
                int targetX;
                int targetY;
                // Snap mode: the camera jumps straight to the target less 400 and 240. rateY is
                // set to 100, which keeps cameraY on the value just assigned.
                if (focusTimerB > 0) {
                    targetX = focusTarget.posX - 400;
                    targetY = focusTarget.posY - 240;
                    cameraX = targetX;
                    cameraY = targetY;
                    focusTimerB--;
                    rateY = 100;
                } else if (focusTimer > 0) {
                    if (focusUnit.posX < focusTarget.posX) {
                        targetX = focusTarget.posX - 650;
                    } else {
                        targetX = focusTarget.posX - 300;
                    }
                    targetY = focusTarget.posY - 300;
                    focusTimer--;
                    followX = rateX;
                } else if (focusTimerC > 0) {
                    if (focusUnit.posX < focusX) {
                        targetX = focusX - 650;
                    } else {
                        targetX = focusX - 300;
                    }
                    targetY = focusY - 300;
                    focusTimerC--;
                    followX = rateX;
                } else {
                    boolean facingLeft = focusUnit.facingLeft;
                    // These weapons raise the origin 30 higher, so the unit sits 30 lower on
                    // screen.
                    if (WeaponRules.raisesCamera(weaponType[BattleSync.localPlayer],
                            GameState.playerAttack[BattleSync.localPlayer])) {
                        cameraOffsetY = 310;
                    } else {
                        cameraOffsetY = 280;
                    }
                    // Widened framing: the origin sits 260 behind a unit facing right, or 680 when
                    // facing left.
                    if (WeaponRules.widensCamera(weaponType[BattleSync.localPlayer],
                            GameState.playerAttack[BattleSync.localPlayer])) {
                        if (!facingLeft) {
                            cameraOffsetX = 260;
                            followX = rateX;
                        } else {
                            cameraOffsetX = 680;
                            followX = rateX;
                        }
                    } else if (focusUnit.action == 1 && focusUnit.actionFrame >= 405 && focusUnit.actionFrame <= 406) {
                        if (slowTimer == 0) {
                            rateY = 75;
                            rateX = 20;
                        }
                        if (!facingLeft) {
                            cameraOffsetX = 320;
                            followX = rateX;
                        } else {
                            cameraOffsetX = 600;
                            followX = rateX;
                        }
                    } else if (!facingLeft) {
                        cameraOffsetX = 320;
                        followX = rateX;
                    } else {
                        cameraOffsetX = 600;
                        followX = rateX;
                    }
                    // Ground height at the first column of the rightmost drawn cell when facing
                    // right, or the leftmost when facing left. The cell range comes from the
                    // previous updateScrollX.
                    int groundY;
                    if (!facingLeft) {
                        groundY = GroundTable.heights[mapCells[maxIndex].pieceId][0] + mapCells[maxIndex].baseY;
                    } else {
                        groundY = GroundTable.heights[mapCells[minIndex].pieceId][0] + mapCells[minIndex].baseY;
                    }
                    int centerY;
                    // The vertical aim averages the ground with the unit, and with the locked
                    // target when there is one, and is then clamped to within 80 of the unit. For
                    // example, ground 500 and unit 300 give 400, clamped to 380.
                    if (targetLocked[BattleSync.localPlayer]) {
                        centerY = (groundY + (focusUnit.posY + lockedTarget[BattleSync.localPlayer].posY)) / 3;
                    } else {
                        centerY = (groundY + focusUnit.posY) / 2;
                    }
                    if (centerY > focusUnit.posY + 80) {
                        centerY = focusUnit.posY + 80;
                    } else if (centerY < focusUnit.posY - 80) {
                        centerY = focusUnit.posY - 80;
                    }
                    targetX = focusUnit.posX - cameraOffsetX;
                    targetY = centerY - cameraOffsetY;
                }
                // On the first frame the camera snaps and scrolls BattleView at once, so the round
                // does not open with a pan from the origin.
                if (frameCount == 1) {
                    cameraX = focusUnit.posX - cameraOffsetX;
                    cameraY = focusUnit.posY - cameraOffsetY;
                    BattleView.scroll(cameraX, cameraY);
                } else {
                    cameraX = targetX - (targetX - cameraX) * followX / 100;
                    cameraY = targetY - (targetY - cameraY) * rateY / 100;
                }
            }
            // Shake only advances when slowTimer is even, so it slows with slow motion. The offset
            // alternates sign with shakeTimer's parity and is left in cameraY, so the next frame's
            // smoothing eases it out.
            if (shakeTimer > 0 && slowTimer % 2 == 0) {
                if (shakeTimer % 2 == 0) {
                    cameraY += shakeAmount;
                } else {
                    cameraY -= shakeAmount;
                }
                shakeTimer--;
            }
        } else if (gameMode == 2) {
            cameraX = 20;
            cameraY = -60;
        } else if (gameMode == 1) {
            int targetX;
            int targetY;
            if (StageCursor.mode == 1) {
                targetX = StageCursor.cursorColumn * 20;
                targetY = StageCursor.cursorY + 40;
            } else {
                targetX = mapCells[StageCursor.cellIndex].startX;
                targetY = GroundTable.heights[mapCells[StageCursor.cellIndex].pieceId][0]
                        + (mapCells[StageCursor.cellIndex].baseY + 40);
            }
            targetX -= 400;
            cameraX = targetX;
            targetY -= 320;
            cameraY = targetY;
            if (StageCursor.mode == 1) {
                StageCursor.cursor.x -= cameraX;
                StageCursor.cursor.y -= cameraY;
            }
        }
        // These four passes must follow the camera update because they derive panel and screen
        // positions from the final cameraX and cameraY. updateZoom later rescales those positions
        // in place.
        updateScrollX(cameraX, cameraY);
        updateScrollY(cameraX, cameraY);
        updateUnitOffsets(cameraX, cameraY);
        updateEnemyOffsets(cameraX, cameraY);
    }

    /**
     * Collects hp gauges and ground shadows for the units on screen.
     */
    private void updateShadows() {
        // Counts fill hpGauges and unitShadows; each stops at 32, the size of their arrays from
        // onLoad.
        int gaugeCount = 0;
        int shadowCount = 0;
        int right = Screen.getViewWidth() + 240;
        int bottom = Screen.getViewHeight() + 240;
        topY = -65535;
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            BattleUnit unit = (BattleUnit) playerShots.get(i);
            int screenX = unit.screenX;
            int screenY = unit.screenY;
            // Only units within 240 of the view edges get a gauge or a shadow.
            if (screenX > -240 && screenX < right && screenY > -240 && screenY < bottom) {
                if (topY < screenY) {
                    topY = screenY;
                }
                // Bars are a quarter of the hp values and centred over the unit's top. For
                // example, maxHp 100 and hp 60 give a 25-long bar with 15 filled, starting at
                // screenX - 12. Units with maxHp under 40, character 1, versus mode and, in
                // multiplayer, the local player's own character (21 or 22) get no bar.
                int filled = unit.hp / 4;
                int length = unit.maxHp / 4;
                int characterId = unit.characterId;
                if (length >= 10 && characterId != 1 && gaugeCount < 32 && !GameSave.isVersus()
                        && (!AppFlags.multiplayerHost || BattleSync.localPlayer != 0 || characterId != 21)
                        && (!AppFlags.multiplayerHost || BattleSync.localPlayer != 1 || characterId != 22)) {
                    hpGauges.xs[gaugeCount] = screenX - length / 2;
                    hpGauges.ys[gaugeCount] = screenY - unit.baseHeight;
                    hpGauges.filled[gaugeCount] = filled;
                    hpGauges.lengths[gaugeCount] = length;
                    gaugeCount++;
                }
                if (shadowCount < 32) {
                    int posX = unit.posX;
                    int posY = unit.posY;
                    int unitTop = posY - unit.height;
                    int radius;
                    // Case 0 records type 0 and falls into the default radius of 0, so no ground
                    // columns are written for that slot, though it is still counted.
                    switch (unit.shadowSize) {
                        case 0:
                            unitShadows.shadowTypes[shadowCount] = 0;
                        default:
                            radius = 0;
                            break;
                        case 1:
                            radius = HazardBatch.smallRadius * 2;
                            unitShadows.shadowTypes[shadowCount] = 1;
                            break;
                        case 2:
                            radius = HazardBatch.mediumRadius * 2;
                            unitShadows.shadowTypes[shadowCount] = 2;
                            break;
                        case 3:
                            radius = HazardBatch.largeRadius * 2;
                            unitShadows.shadowTypes[shadowCount] = 3;
                            break;
                    }
                    // Samples the ground every 4 units across the shadow's width, one column each,
                    // so a radius of 20 gives 10 columns. Each sample takes the higher of the
                    // surfaces at x and x + 3 under the same platform and floor rules as getCellY.
                    if (radius != 0) {
                        unitShadows.xs[shadowCount] = screenX - radius;
                        int offset = -radius;
                        int column = 0;
                        while (offset < radius) {
                            int x = posX + offset;
                            // x is clamped to 0 through maxX - 1 so samples near the map ends read
                            // an existing cell.
                            if (x < 0) {
                                x = 0;
                            } else if (x >= maxX) {
                                x = maxX - 1;
                            }
                            int cell = x / 60;
                            int cellBase = mapCells[cell].baseY;
                            int ground = cellBase + GroundTable.heights[mapCells[cell].pieceId][x % 60];
                            int groundY;
                            if (mapCells[cell].topType == 1) {
                                groundY = mapCells[cell].topHeight + cellBase - 60;
                                if (posY > groundY) {
                                    groundY = ground;
                                }
                            } else {
                                groundY = ground;
                            }
                            if (mapCells[cell].bottomType == 1) {
                                int floorY = mapCells[cell].bottomHeight + cellBase - 60;
                                if (posY <= floorY) {
                                    groundY = floorY;
                                }
                            }
                            x += 3;
                            int nextCell = x / 60;
                            int nextBase = mapCells[nextCell].baseY;
                            int nextGround = nextBase + GroundTable.heights[mapCells[nextCell].pieceId][x % 60];
                            int nextGroundY;
                            if (mapCells[nextCell].topType == 1) {
                                nextGroundY = mapCells[nextCell].topHeight + nextBase - 60;
                                if (posY > nextGroundY) {
                                    nextGroundY = nextGround;
                                }
                            } else {
                                nextGroundY = nextGround;
                            }
                            if (mapCells[nextCell].bottomType == 1) {
                                int floorY = mapCells[nextCell].bottomHeight + nextBase - 60;
                                if (posY <= floorY) {
                                    nextGroundY = floorY;
                                }
                            }
                            // Screen y grows downward, so keeping the smaller of the two samples
                            // keeps the higher surface.
                            if (groundY >= nextGroundY) {
                                groundY = nextGroundY;
                            }
                            // A column whose surface lies above the unit's top gets 65535 instead
                            // of a screen y. Other columns store the surface 4 higher, in screen
                            // space.
                            if (unitTop > groundY) {
                                unitShadows.groundYs[shadowCount][column] = 65535;
                            } else {
                                int[] columns = unitShadows.groundYs[shadowCount];
                                groundY -= 4;
                                columns[column] = groundY - cameraY;
                            }
                            offset += 4;
                            column++;
                        }
                    }
                    shadowCount++;
                }
            }
        }
        hpGauges.count = gaugeCount;
        unitShadows.count = shadowCount;
    }

    /**
     * Eases zoomScale toward zoomTarget by 0.05 per frame and then rescales everything placed this
     * frame around a chosen origin. It must run after updateCamera and updateShadows, since a
     * second pass on the same frame would scale positions again. When zoomTimer reaches 0 both
     * values snap back to 1.
     */
    private static void updateZoom() {
        int i = 0;
        if (zoomTimer > 0) {
            zoomTimer--;
        }
        if (zoomTimer <= 0) {
            GameState.zoomScale = 1.0F;
            zoomTarget = 1.0F;
        }
        if (zoomTarget > GameState.zoomScale) {
            GameState.zoomScale += 0.05F;
            if (zoomTarget < GameState.zoomScale) {
                GameState.zoomScale = zoomTarget;
            }
        } else if (zoomTarget < GameState.zoomScale) {
            GameState.zoomScale -= 0.05F;
            if (zoomTarget > GameState.zoomScale) {
                GameState.zoomScale = zoomTarget;
            }
        }
        // Keeps the zoom able to return to 1 before zoomTimer ends. If the remaining distance
        // times 20 exceeds the frames left, the scale and target step back 0.05. For example,
        // scale 1.4 with 6 frames left gives 8 > 6, so both drop to 1.35.
        if (GameState.zoomScale > 1.0F) {
            if ((GameState.zoomScale - 1.0F) * 20.0F > zoomTimer) {
                GameState.zoomScale -= 0.05F;
                zoomTarget -= 0.05F;
            }
        } else if (GameState.zoomScale < 1.0F && (1.0F - GameState.zoomScale) * 20.0F > zoomTimer) {
            GameState.zoomScale += 0.05F;
            zoomTarget += 0.05F;
        }
        float scale = GameState.zoomScale;
        // At exactly 1 every scale is reset and positions are left as computed. Empty-tile panels
        // are pinned at the top of the screen area, and BattleView.update runs instead of
        // applyZoom.
        if (scale == 1.0F) {
            int unitCount = playerShots.size();
            for (int j = 0; j < unitCount; j++) {
                ((BattleUnit) playerShots.get(j)).zoom = 1.0F;
            }
            int enemyCount = enemies.size();
            for (int j = 0; j < enemyCount; j++) {
                ((Enemy) enemies.get(j)).zoom = 1.0F;
            }
            for (int j = 0; j < slotCount; j++) {
                statusLeft[j].zoom = 1.0F;
                statusRight[j].zoom = 1.0F;
            }
            for (; i < slotCount; i++) {
                GameState.panelLeft[i].zoom = 1.0F;
                PanelState panel = panelRight[i];
                panel.zoom = 1.0F;
                if (panel.imageId == ImageIds.emptyTile) {
                    panel.y = -((Screen.getViewHeight() - Screen.getScreenHeight()) / 2);
                }
            }
            hpGauges.zoom = 1.0F;
            unitShadows.zoom = 1.0F;
            BattleView.update();
            return;
        }
        float screenWidth = Screen.getScreenWidth();
        float screenHeight = Screen.getScreenHeight();
        float originX;
        float originY;
        // The origin maps the chosen point to the screen centre. For an 800-wide screen with
        // centre x 400 and scale 2, originX = 800 - 400 = 400, and a point at 400 maps to 400 * 2
        // - 400 = 400. A centre of 65535 selects zoomActor, and without an actor the origin is 0.
        if (zoomCenterX != 65535 && zoomCenterY != 65535) {
            originX = zoomCenterX * scale - screenWidth / 2.0F;
            originY = zoomCenterY * scale - screenHeight / 2.0F;
        } else if (zoomActor != null) {
            originX = zoomActor.screenX * scale - screenWidth / 2.0F;
            originY = (zoomActor.screenY - zoomActor.baseHeight / 2.0F) * scale - screenHeight / 2.0F;
        } else {
            originY = 0.0F;
            originX = 0.0F;
        }
        int unitCount = playerShots.size();
        for (int j = 0; j < unitCount; j++) {
            BattleUnit unit = (BattleUnit) playerShots.get(j);
            unit.zoom = scale;
            unit.screenX = (int) (unit.screenX * scale - originX);
            unit.screenY = (int) (unit.screenY * scale - originY);
            unit.zoomOffsetX = 0;
            unit.zoomOffsetY = 0;
            unit.drawWidth = (int) (unit.drawWidth * scale);
            unit.drawHeight = (int) (unit.drawHeight * scale);
        }
        int enemyCount = enemies.size();
        for (int j = 0; j < enemyCount; j++) {
            Enemy enemy = (Enemy) enemies.get(j);
            enemy.zoom = scale;
            enemy.screenX = (int) (enemy.screenX * scale - originX);
            enemy.screenY = (int) (enemy.screenY * scale - originY);
            enemy.zoomOffsetX = 0;
            enemy.zoomOffsetY = 0;
            enemy.drawWidth = (int) (enemy.drawWidth * scale);
            enemy.drawHeight = (int) (enemy.drawHeight * scale);
        }
        for (int j = 0; j < slotCount; j++) {
            StatusPanel upper = statusLeft[j];
            upper.zoom = scale;
            upper.x = (int) (upper.x * scale - originX);
            upper.y = (int) (upper.y * scale - originY);
            upper.zoomOffsetX = 0;
            upper.zoomOffsetY = 0;
            StatusPanel lower = statusRight[j];
            lower.zoom = scale;
            lower.x = (int) (lower.x * scale - originX);
            lower.y = (int) (lower.y * scale - originY);
            lower.zoomOffsetX = 0;
            lower.zoomOffsetY = 0;
        }
        for (int j = 0; j < slotCount; j++) {
            PanelState ground = GameState.panelLeft[j];
            // Terrain panels are drawn at scale + 0.02, slightly larger than the other objects.
            ground.zoom = 0.02F + scale;
            float groundX = ground.x * scale - originX;
            float groundY = ground.y * scale - originY;
            ground.x = (int) groundX;
            ground.y = (int) groundY;
            ground.zoomOffsetX = 0;
            ground.zoomOffsetY = 0;
            PanelState empty = panelRight[j];
            empty.zoom = 0.02F + scale;
            float emptyX = empty.x * scale - originX;
            float emptyY = empty.y * scale - originY;
            empty.x = (int) emptyX;
            empty.y = (int) emptyY;
            empty.zoomOffsetX = 0;
            empty.zoomOffsetY = 0;
            if (empty.imageId == ImageIds.emptyTile) {
                empty.y = -((Screen.getViewHeight() - Screen.getScreenHeight()) / 2);
            }
        }
        hpGauges.zoom = scale;
        int gaugeCount = hpGauges.count;
        for (int j = 0; j < gaugeCount; j++) {
            hpGauges.xs[j] = (int) (hpGauges.xs[j] * scale - originX);
            hpGauges.ys[j] = (int) (hpGauges.ys[j] * scale - originY);
            hpGauges.filled[j] = (int) (hpGauges.filled[j] * scale);
            hpGauges.lengths[j] = (int) (hpGauges.lengths[j] * scale);
        }
        unitShadows.zoom = scale;
        int shadowCount = unitShadows.count;
        for (int j = 0; j < shadowCount; j++) {
            unitShadows.xs[j] = (int) (unitShadows.xs[j] * scale - originX);
            for (int column = 0; column < 32; column++) {
                unitShadows.groundYs[j][column] = (int) (unitShadows.groundYs[j][column] * scale - originY);
            }
        }
        BattleView.applyZoom(scale, originX, originY);
    }

    /**
     * Reads debug touches, the menu key and the back key once per frame. The back key requires
     * backEnabled, a mode other than 2, more than 15 frames and no countdown running, since
     * getBossState returns 65535 only when none is.
     */
    private static void handleInput() {
        // With the multi-touch debug option on, a second touch sets the hp of every unit in
        // leftUnits to 0.
        if (GameSave.getDisplayMultiTouchDebug() == 1 && Touch.isTouching() && Touch.isSecondTouch()) {
            MessageQueue.setVolume(37, 1.0f);
            int count = leftUnits.size();
            for (int i = 0; i < count; i++) {
                ((BattleUnit) leftUnits.get(i)).hp = 0;
            }
        }
        // With the touch debug option on, tapping the 100 by 100 top-left square starts a 90-frame
        // event at one fifth speed, so slowTimer becomes 450.
        if (GameSave.getDisplayTouchDebug() == 1 && gameMode != 1 && Touch.isTouchedIn(0, 0, 100, 100) && slowTimer == 0) {
            startEvent(90, 5);
        }
        if (Keys.getMenuKey() == 1) {
            if (gameMode == 0) {
                // Character change in mode 0 swaps player1 between 1 and 19 when there is a rival,
                // or cycles 1 through CharacterTable.count. Resetting the action and reapplying
                // the pattern restarts the new character cleanly.
                if (GameSave.getCharacterChange() == 1) {
                    if (hasRival) {
                        if (player1.characterId == 19) {
                            player1.characterId = 1;
                        } else {
                            player1.characterId = 19;
                        }
                    } else {
                        player1.characterId++;
                        if (player1.characterId > CharacterTable.count) {
                            player1.characterId = 1;
                        }
                    }
                    if (player1.characterId == 1) {
                        BattleSync.setCounterVisible(false);
                    } else {
                        BattleSync.setCounterVisible(true);
                    }
                    player1.actionFrame = 0;
                    player1.action = 0;
                    BattleBase.applyPattern(player1, player1.characterId);
                }
            } else if (gameMode == 1) {
                // In the editor the menu key zooms out to 0.25 for 65535 frames, or sets a 1-frame
                // return to scale 1.
                if (zoomTarget == 1.0F) {
                    setZoom(65535, 0.25F, 400, 240);
                } else {
                    setZoom(1, 1.0F, 400, 240);
                }
            }
        }
        if (Keys.getBackKey() == 1 && Keys.backEnabled && gameMode != 2 && frameCount > 15 && getBossState() == 65535) {
            if (gameMode == 0) {
                if (menuCooldown == 0) {
                    menuRequested = true;
                }
            } else if (gameMode == 1) {
                endRequested = true;
                setCountdown(15);
                if (GameSave.getStageOpenCount() == 1) {
                    ScreenTransition.setMode(15, 10);
                } else {
                    ScreenTransition.setMode(15, 12);
                }
                MessageQueue.fadeOut(15);
                StageTable.save(stageIndex, round, mapCells, cellCount, playerShots);
            } else if (gameMode == 2) {
                MessageQueue.setVolume(17, 1.0f);
                setCountdown(20);
                ScreenTransition.setMode(20, 11);
            }
        }
    }

    /**
     * Takes a unit from unitPool and returns null when the pool is empty, so callers must check.
     * The unit is reset, given a fresh sprite, and added to playerShots, the owner list and the
     * renderer. removePlayerShot undoes these steps and must be used to release it. The owner list
     * decides the attack list: neutralUnits → leftBullets, leftUnits → rightBullets.
     */
    public static BattleUnit spawnEnemy(int characterId, boolean leader, int moveType, SpriteList ownerList,
            int x, int y, boolean pinned, boolean facingLeft) {
        BattleUnit unit = (BattleUnit) unitPool.acquire();
        if (unit != null) {
            unit.ownerList = ownerList;
            if (ownerList == neutralUnits) {
                unit.attackList = leftBullets;
            } else if (ownerList == leftUnits) {
                unit.attackList = rightBullets;
            }
            BattleBase.applyPattern(unit, characterId);
            unit.moveHistory[0] = 0;
            unit.moveHistory[1] = 0;
            unit.moveHistory[2] = 0;
            unit.moveHistory[3] = 0;
            unit.stateTimer = 0;
            unit.isFollower = false;
            unit.actionFrame = 0;
            unit.characterId = characterId;
            unit.posX = x;
            unit.posY = y;
            unit.velX = 0;
            unit.velY = 0;
            unit.pinned = pinned;
            unit.facingLeft = facingLeft;
            unit.isLeader = leader;
            unit.followerCount = 0;
            unit.moveType = moveType;
            unit.alpha = 1.0F;
            unit.zoom = 1.0F;
            unit.zoomOffsetX = 0;
            unit.zoomOffsetY = 0;
            unit.hitFlag = false;
            unit.downFlag = false;
            // The unit starts on the blank image, and its base size comes from that sprite until
            // setUnitImage loads a real image.
            unit.imageId = ImageIds.blank;
            unit.sprite = GLSurfaceViewManager.createSprite(unit.layer, unit.imageId, x, y, facingLeft, 1.0F);
            unit.baseWidth = unit.sprite.width;
            unit.baseHeight = unit.sprite.height;
            unit.active = true;
            playerShots.add(unit);
            ownerList.add(unit);
            GLSurfaceViewManager.renderer.add(unit.sprite);
        }
        return unit;
    }

    /**
     * Spawns a free-standing enemy at a point, owned by leftEnemies, with no target and a unique
     * lockedTargetId. Enemies whose type sets fixedDirection are never mirrored. raised moves it
     * down by half its sprite height. It returns null when enemyPool is empty.
     */
    public static Enemy spawnEnemyAt(int type, int x, int y, boolean flipped, boolean raised) {
        Enemy enemy = (Enemy) enemyPool.acquire();
        if (enemy != null) {
            SpawnRules.apply(enemy, type);
            enemy.lockedTargetId = nextId;
            nextId++;
            enemy.ownerList = leftEnemies;
            enemy.target = null;
            enemy.frame = 0;
            enemy.lifetime = 65535;
            enemy.type = type;
            enemy.posX = x;
            enemy.posY = y;
            enemy.centerX = x;
            enemy.centerY = y;
            enemy.speedX = 0;
            enemy.speedY = 0;
            enemy.grounded = false;
            enemy.accelX = 0;
            enemy.accelY = 0;
            enemy.orbitAngle = 0;
            enemy.orbitRadius = 0;
            if (!enemy.fixedDirection) {
                enemy.mirrored = flipped;
            } else {
                enemy.mirrored = false;
            }
            enemy.alpha = 1.0F;
            enemy.zoom = 1.0F;
            enemy.zoomOffsetX = 0;
            enemy.zoomOffsetY = 0;
            enemy.sprite = GLSurfaceViewManager.createSprite(enemy.layer, enemy.imageId, enemy.posX, enemy.posY,
                    enemy.mirrored, 1.0F);
            enemy.width = enemy.sprite.width;
            enemy.height = enemy.sprite.height;
            enemy.bodyWidth = enemy.width;
            enemy.baseHeight = enemy.height;
            if (raised) {
                enemy.posY += enemy.height / 2;
            }
            enemies.add(enemy);
            enemy.ownerList.add(enemy);
            GLSurfaceViewManager.renderer.add(enemy.sprite);
        }
        return enemy;
    }

    /**
     * Spawns an enemy at a source unit, owned and hit-listed by the source's side: neutralUnits →
     * rightEnemyList and rightEnemies, leftUnits → neutralEnemyList and neutralEnemies, rightUnits
     * → leftEnemies. The enemy takes the given image. It returns null when enemyPool is empty.
     */
    public static Enemy spawnEnemyFrom(BattleUnit source, int type, int imageId) {
        Enemy enemy = (Enemy) enemyPool.acquire();
        if (enemy != null) {
            if (source.ownerList == neutralUnits) {
                enemy.ownerList = rightEnemyList;
                enemy.hitList = rightEnemies;
            } else if (source.ownerList == leftUnits) {
                enemy.ownerList = neutralEnemyList;
                enemy.hitList = neutralEnemies;
            }
            if (source.ownerList == rightUnits) {
                enemy.ownerList = leftEnemies;
            }
            SpawnRules.apply(enemy, type);
            enemy.lockedTargetId = nextId;
            nextId++;
            enemy.target = source;
            enemy.frame = 0;
            enemy.lifetime = 65535;
            enemy.type = type;
            enemy.posX = source.posX;
            enemy.posY = source.posY;
            enemy.centerX = source.posX;
            enemy.centerY = source.posY;
            enemy.speedX = 0;
            enemy.speedY = 0;
            enemy.grounded = false;
            enemy.accelX = 0;
            enemy.accelY = 0;
            enemy.orbitAngle = 0;
            enemy.orbitRadius = 0;
            if (!enemy.fixedDirection) {
                enemy.mirrored = source.facingLeft;
            } else {
                enemy.mirrored = false;
            }
            enemy.alpha = 1.0F;
            enemy.zoom = 1.0F;
            enemy.zoomOffsetX = 0;
            enemy.zoomOffsetY = 0;
            enemy.imageId = imageId;
            enemy.sprite = GLSurfaceViewManager.createSprite(enemy.layer, enemy.imageId, enemy.posX, enemy.posY,
                    enemy.mirrored, 1.0F);
            enemy.width = enemy.sprite.width;
            enemy.height = enemy.sprite.height;
            enemy.bodyWidth = enemy.width;
            enemy.baseHeight = enemy.height;
            // extraValue is 1 only for enemies spawned by player 2's character, which prepareStage
            // creates as 24 in versus and 22 in co-op; all others get 0.
            if (GameSave.isVersus()) {
                if (source.characterId == 23) {
                    enemy.extraValue = 0;
                } else if (source.characterId == 24) {
                    enemy.extraValue = 1;
                } else {
                    enemy.extraValue = 0;
                }
            } else if (source.characterId == 21) {
                enemy.extraValue = 0;
            } else if (source.characterId == 22) {
                enemy.extraValue = 1;
            } else {
                enemy.extraValue = 0;
            }
            enemies.add(enemy);
            enemy.ownerList.add(enemy);
            GLSurfaceViewManager.renderer.add(enemy.sprite);
        }
        return enemy;
    }

    /**
     * Takes a sprite from itemPool, resets it, creates its GL sprite on the blank image and adds
     * it to neutralItems and the renderer. removeSprite undoes all three steps.
     */
    public static Sprite spawnSprite(int type, int x, int y, BattleUnit target) {
        Sprite sprite = (Sprite) itemPool.acquire();
        SpriteManager.apply(sprite, type);
        sprite.frame = 0;
        sprite.lifetime = 65535;
        sprite.type = type;
        sprite.x = x;
        sprite.y = y;
        sprite.speedX = 0;
        sprite.speedY = 0;
        sprite.alpha = 1.0F;
        sprite.zoom = 1.0F;
        sprite.zoomOffsetX = 0;
        sprite.zoomOffsetY = 0;
        sprite.imageId = ImageIds.blank;
        sprite.target = target;
        sprite.sprite = GLSurfaceViewManager.createSprite(sprite.layer, sprite.imageId, sprite.x, sprite.y, false, 1.0F);
        sprite.width = sprite.sprite.width;
        sprite.height = sprite.sprite.height;
        neutralItems.add(sprite);
        GLSurfaceViewManager.renderer.add(sprite.sprite);
        return sprite;
    }

    /**
     * Runs the menu request left by onPause, opening Bonus entry 77 in challenge mode or 2
     * otherwise. onUpdate polls these entries and may end the round.
     */
    private void checkPendingMenu() {
        if (pendingSound) {
            MessageQueue.setVolume(14, 1.0f);
            if (GameSave.isChallengeMode()) {
                Bonus.open(77);
            } else {
                Bonus.open(2);
            }
            pendingSound = false;
        }
    }

    /**
     * Zooms toward a fixed screen point for time frames. Clearing zoomActor makes updateZoom use
     * the point, as long as x and y are not 65535.
     */
    public static void setZoom(int time, float scale, int x, int y) {
        GameState.zoomTarget = scale;
        GameState.zoomTimer = time;
        GameState.zoomCenterX = x;
        GameState.zoomCenterY = y;
        zoomActor = null;
    }

    /**
     * Builds the map cells and map objects for the given stage and round.
     */
    private static void loadStage(int stage, int stageRound) {
        // Map rows are chained so each cell's first column meets the previous cell's end. baseY =
        // nextY - firstHeight, then nextY = baseY + lastHeight + heightShift. For example, heights
        // 20 and 40 with shift 1 from nextY 300 give baseY 280 and a next nextY of 321.
        int nextY = 300;
        // All 2048 cells are cleared first, so cells from a longer previous map are not read as
        // used.
        for (int i = 0; i < 2048; i++) {
            mapCells[i].used = false;
            mapCells[i].pieceId = 0;
        }
        int[][] header = StageTable.load(stage, 0);
        tileSet = header[0][0];
        roundEventId = 0;
        roundEventArg = 0;
        int maxed;
        // maxed is 1 when the local weapon level has reached the cap that the level-up loop in
        // loadResultStage stops at: 10 or 20 for type 4, 50 for types 8, 12 and 16, and 99 for
        // type 20. The level is read from playerAttack[0].
        switch (weaponType[BattleSync.localPlayer]) {
            case 4:
                if (MovieLinks.premium) {
                    if (playerAttack[0] >= 10) {
                        maxed = 1;
                        break;
                    }
                    maxed = 0;
                    break;
                }
                if (playerAttack[0] >= 20) {
                    maxed = 1;
                    break;
                }
                maxed = 0;
                break;
            case 8:
                if (playerAttack[0] >= 50) {
                    maxed = 1;
                    break;
                }
                maxed = 0;
                break;
            case 12:
                if (playerAttack[0] >= 50) {
                    maxed = 1;
                    break;
                }
                maxed = 0;
                break;
            case 16:
                if (playerAttack[0] >= 50) {
                    maxed = 1;
                    break;
                }
                maxed = 0;
                break;
            case 20:
                if (playerAttack[0] >= 99) {
                    maxed = 1;
                    break;
                }
                maxed = 0;
                break;
            default:
                maxed = 0;
                break;
        }
        if (maxed != 0) {
            eventDelay = 0;
            eventSkipped = true;
        } else {
            eventDelay = 30;
            eventSkipped = false;
        }
        if (stageRound == 1) {
            roundEventId = header[0][1];
            roundEventArg = header[0][2];
        } else if (stageRound == 2) {
            roundEventId = header[0][3];
            roundEventArg = header[0][4];
        } else if (stageRound == 3) {
            roundEventId = header[0][5];
            roundEventArg = header[0][6];
        }
        if (roundEventId == 0) {
            eventDelay = 0;
            eventSkipped = true;
        }
        if (AppFlags.multiplayerHost) {
            roundEventId = 0;
            roundEventArg = 0;
            eventDelay = 0;
            eventSkipped = true;
        }
        // The result screen always loads round 32 of stage 0 for its map; the header and events
        // above still come from the real stage.
        if (gameMode == 2) {
            stageRound = 32;
            stage = 0;
        }
        // Rows of data are: 0 piece ids, 1 top gimmick, 2 top height, 3 bottom gimmick, 4 bottom
        // height, 5 to 8 object type, x, y and variant.
        int[][] data = StageTable.load(stage, stageRound);
        cellCount = data[0].length;
        maxX = cellCount * 60 - 1;
        for (int i = 0; i < cellCount; i++) {
            int firstHeight = GroundTable.heights[data[0][i]][0];
            int lastHeight = GroundTable.heights[data[0][i]][59];
            mapCells[i].used = true;
            mapCells[i].pieceId = data[0][i];
            mapCells[i].startX = i * 60;
            int baseY = nextY - firstHeight;
            mapCells[i].baseY = baseY;
            nextY = baseY + (lastHeight + GroundTable.getHeightShift(data[0][i]));
            if (gameMode == 1) {
                mapCells[i].topType = data[1][i];
                mapCells[i].bottomType = data[3][i];
            } else {
                // Outside the editor a gimmick is kept only if it is unlocked (16 or below, an
                // unlock flag of 0, or full unlock). Types 14 to 16 are dropped in mode 0 with a
                // rival, and type 11 only appears with a rival. The unlock table is indexed only
                // for types above 16.
                int top = data[1][i];
                int bottom = data[3][i];
                mapCells[i].topType = 0;
                if ((top <= 16 || GameSave.getMessageInfo(GimmickTable.unlockIds[top]) == 0
                        || GameSave.isFullUnlock()) && (gameMode != 0 || !hasRival || top != 15 && top != 16 && top != 14)
                        && (hasRival || top != 11)) {
                    mapCells[i].topType = top;
                }
                mapCells[i].bottomType = 0;
                if ((bottom <= 16 || GameSave.getMessageInfo(GimmickTable.unlockIds[bottom]) == 0
                        || GameSave.isFullUnlock())
                        && (gameMode != 0 || !hasRival || bottom != 15 && bottom != 16 && bottom != 14)
                        && (hasRival || bottom != 11)) {
                    mapCells[i].bottomType = bottom;
                }
            }
            // Gimmick heights are stored relative to the cell's first-column height, so getCellY
            // adds baseY and subtracts 60 to reach world y.
            mapCells[i].topHeight = data[2][i] + firstHeight;
            mapCells[i].bottomHeight = firstHeight + data[4][i];
        }
        objectCount = data[5].length;
        for (int i = 0; i < objectCount; i++) {
            mapObjects[i].active = true;
            mapObjects[i].type = data[5][i];
            // Type 0 marks an empty slot, so its position and variant are left unread. Variants
            // other than 1 to 3 become 0.
            if (mapObjects[i].type > 0) {
                mapObjects[i].posX = data[6][i];
                mapObjects[i].posY = data[7][i];
                if (data[8][i] == 3) {
                    mapObjects[i].variant = 3;
                } else if (data[8][i] == 2) {
                    mapObjects[i].variant = 2;
                } else if (data[8][i] == 1) {
                    mapObjects[i].variant = 1;
                } else {
                    mapObjects[i].variant = 0;
                }
            }
        }
        if (gameMode == 1) {
            StageCursor.cellIndex = cellCount - 1;
        }
    }

    /**
     * Writes the gimmicks of cells 6 to 11, tops first, then bottoms. isSpecialReady reports
     * whether any of these twelve is nonzero.
     */
    private static void setCellGimmicks(int top6, int top7, int top8, int top9, int top10, int top11, int bottom6,
            int bottom7, int bottom8, int bottom9, int bottom10, int bottom11) {
        mapCells[6].topType = top6;
        mapCells[7].topType = top7;
        mapCells[8].topType = top8;
        mapCells[9].topType = top9;
        mapCells[10].topType = top10;
        mapCells[11].topType = top11;
        mapCells[6].bottomType = bottom6;
        mapCells[7].bottomType = bottom7;
        mapCells[8].bottomType = bottom8;
        mapCells[9].bottomType = bottom9;
        mapCells[10].bottomType = bottom10;
        mapCells[11].bottomType = bottom11;
    }

    /**
     * Player 0 adds to leftShots; any other value adds to rightShots.
     */
    public static void addShot(int player, BattleUnit unit) {
        if (player == 0) {
            leftShots.add(unit);
        } else {
            rightShots.add(unit);
        }
    }

    /**
     * Aims the camera at a unit for 30 frames. It also starts a 15-frame event at quarter speed if
     * none is running, and pauses full steps for at least 15 frames.
     */
    public static void setFocus(BattleUnit focusTarget) {
        GameState.focusTarget = focusTarget;
        focusTimer = 30;
        startEvent(15, 4);
        extendPause(15);
    }

    /**
     * Adds hit stun to every unit except actor and stun to every enemy whose target is not actor,
     * so only actor and the enemies it spawned keep moving. BattleView.pulse grows by the same
     * amount.
     */
    public static void applyKnockback(BattleUnit actor, int amount) {
        int i = 0;
        int unitCount = playerShots.size();
        for (int j = 0; j < unitCount; j++) {
            BattleUnit unit = (BattleUnit) playerShots.get(j);
            if (actor != unit) {
                unit.hitStun += amount;
            }
        }
        int enemyCount = enemies.size();
        for (; i < enemyCount; i++) {
            Enemy enemy = (Enemy) enemies.get(i);
            if (actor != enemy.target) {
                enemy.stunTimer += amount;
            }
        }
        BattleView.pulse += amount;
    }

    /**
     * A null target always applies the zoom. Otherwise the zoom applies only when the target is
     * the local player's unit (player1 for local 0, player2 for local 1), so zooms on the other
     * player's unit are ignored. The 65535 centres make updateZoom follow zoomActor.
     */
    public static void setZoomFocus(BattleUnit target, int zoomTimer, float zoomTarget, BattleUnit zoomActor) {
        if (target == null) {
            GameState.zoomTarget = zoomTarget;
            GameState.zoomTimer = zoomTimer;
            zoomCenterX = 65535;
            zoomCenterY = 65535;
            GameState.zoomActor = zoomActor;
        } else if (BattleSync.localPlayer == 0 && target == player1 || BattleSync.localPlayer == 1 && target == player2) {
            GameState.zoomTarget = zoomTarget;
            GameState.zoomTimer = zoomTimer;
            zoomCenterX = 65535;
            zoomCenterY = 65535;
            GameState.zoomActor = zoomActor;
        }
    }

    /**
     * Sets up the hp gauge batch on layer 34 at 0.8 alpha and registers it with the renderer;
     * startStage calls it once per stage.
     */
    public static void initBoxBatch(BoxBatch batch) {
        batch.layer = 34;
        batch.x = 0;
        batch.y = 0;
        batch.flipped = false;
        batch.alpha = 0.8F;
        batch.texture = GLSurfaceViewManager.getTexture(ImageIds.hpGauge);
        batch.setSize(1, 1);
        int width = batch.width;
        int height = batch.height;
        batch.anchored = false;
        batch.rotating = false;
        batch.edgeStart[0] = 0;
        batch.edgeStart[1] = height;
        batch.edgeStart[2] = width;
        batch.edgeStart[3] = -height;
        batch.edgeEnd[0] = width;
        batch.edgeEnd[1] = height;
        batch.edgeEnd[2] = -width;
        batch.edgeEnd[3] = -height;
        GLSurfaceViewManager.renderer.add(batch);
    }

    /**
     * Sets up the shadow batch on layer 81 at 0.4 alpha; otherwise identical to initBoxBatch.
     */
    public static void initHazardBatch(HazardBatch batch) {
        batch.layer = 81;
        batch.x = 0;
        batch.y = 0;
        batch.flipped = false;
        batch.alpha = 0.4F;
        batch.texture = GLSurfaceViewManager.getTexture(ImageIds.shadow);
        batch.setSize(1, 1);
        int width = batch.width;
        int height = batch.height;
        batch.anchored = false;
        batch.rotating = false;
        batch.edgeStart[0] = 0;
        batch.edgeStart[1] = height;
        batch.edgeStart[2] = width;
        batch.edgeStart[3] = -height;
        batch.edgeEnd[0] = width;
        batch.edgeEnd[1] = height;
        batch.edgeEnd[2] = -width;
        batch.edgeEnd[3] = -height;
        GLSurfaceViewManager.renderer.add(batch);
    }

    /**
     * Reverses spawnEnemyAt and the other enemy spawns: the enemy leaves its owner list, enemies
     * and the renderer and is returned to enemyPool.
     */
    public static void removeEnemy(Enemy enemy) {
        enemy.ownerList.remove(enemy, true);
        enemies.remove(enemy, true);
        GLSurfaceViewManager.renderer.remove(enemy.sprite);
        enemyPool.release(enemy);
    }

    /**
     * Sizes are updated at once from the texture for this frame's layout. The image itself is
     * swapped on the next onDraw through imageChanged.
     */
    public static void setEnemyImage(Enemy enemy, int imageId) {
        enemy.imageId = imageId;
        enemy.imageChanged = true;
        Texture texture = GLSurfaceViewManager.getTexture(imageId);
        enemy.width = texture.width;
        enemy.height = texture.height;
        enemy.bodyWidth = enemy.width;
        enemy.baseHeight = enemy.height;
    }

    public static void removeSprite(Sprite sprite) {
        neutralItems.remove(sprite, true);
        GLSurfaceViewManager.renderer.remove(sprite.sprite);
        itemPool.release(sprite);
    }

    public static void setSpriteImage(Sprite sprite, int imageId) {
        sprite.imageId = imageId;
        sprite.imageChanged = true;
        Texture texture = GLSurfaceViewManager.getTexture(imageId);
        sprite.width = texture.width;
        sprite.height = texture.height;
    }

    /**
     * Per-step housekeeping run first in each full step. While a time stop runs, each player with
     * gauge left loses 1 per step. Every unit and enemy not tied to a player with gauge left is
     * stunned for 1 step, or for 15 when both gauges run out and the stop ends. For example, a
     * player whose gauge drops from 1 to 0 is stunned in that same step.
     */
    private void updateTimeStop() {
        BattleScene.updateAiTargets();
        animTick++;
        if (animTick >= 32) {
            animTick = 0;
        }
        if (timeStopActive) {
            int stop;
            if (player1.gauge == 0 && player2.gauge == 0) {
                timeStopActive = false;
                resumeDelay = 15;
                stop = 15;
            } else {
                timeStopActive = true;
                if (player1.gauge > 0) {
                    player1.gauge--;
                }
                if (player2.gauge > 0) {
                    player2.gauge--;
                }
                stop = 1;
            }
            int unitCount = playerShots.size();
            for (int i = 0; i < unitCount; i++) {
                BattleUnit unit = (BattleUnit) playerShots.get(i);
                if ((player1 != unit || player1.gauge <= 0 || !timeStopActive)
                        && (player2 != unit || player2.gauge <= 0 || !timeStopActive)) {
                    unit.hitStun = stop;
                }
            }
            int enemyCount = enemies.size();
            for (int i = 0; i < enemyCount; i++) {
                Enemy enemy = (Enemy) enemies.get(i);
                if ((player1 != enemy.target || player1.gauge <= 0 || !timeStopActive)
                        && (player2 != enemy.target || player2.gauge <= 0 || !timeStopActive)) {
                    enemy.stunTimer = stop;
                }
            }
            BattleView.pulse = 1;
        }
        // Counts down the 15 steps after a time stop, then unmutes the sound and parks the counter
        // at -1.
        if (resumeDelay >= 0) {
            resumeDelay--;
            if (resumeDelay == 0) {
                MessageQueue.setMuted(false);
                resumeDelay = -1;
            }
        }
        homingUnits.clear();
    }

    /**
     * Converts world position to screen position and resets the draw size to the unzoomed base
     * size. updateZoom may rescale these values later in the frame.
     */
    private static void updateUnitOffsets(int scrollX, int scrollY) {
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            BattleUnit unit = (BattleUnit) playerShots.get(i);
            unit.screenX = unit.posX - cameraX;
            unit.screenY = unit.posY - cameraY;
            unit.drawWidth = unit.baseWidth;
            unit.drawHeight = unit.baseHeight;
        }
    }

    /**
     * Snaps the camera onto the unit for 30 frames, zooms to 1.4 on it for time frames, and pauses
     * full steps for at least that long.
     */
    public static void setFocusWithTime(int time, BattleUnit focusTarget) {
        GameState.focusTarget = focusTarget;
        focusTimerB = 30;
        setZoomFocus(null, time, 1.4F, focusTarget);
        extendPause(time);
    }

    /**
     * Reverses spawnEnemy: the unit leaves its owner list, playerShots and the renderer and goes
     * back to unitPool.
     */
    public static void removePlayerShot(BattleUnit unit) {
        unit.ownerList.remove(unit, true);
        playerShots.remove(unit, true);
        GLSurfaceViewManager.renderer.remove(unit.sprite);
        unitPool.release(unit);
    }

    public static void setUnitImage(BattleUnit unit, int imageId) {
        unit.imageId = imageId;
        unit.imageChanged = true;
        Texture texture = GLSurfaceViewManager.getTexture(imageId);
        unit.baseWidth = texture.width;
        unit.baseHeight = texture.height;
    }

    /**
     * Returns the standing surface at x for a body at y. Terrain is baseY plus the piece height at
     * x % 60. A type-1 top gimmick at topHeight + baseY - 60 counts only for bodies at or above
     * it, and a type-1 bottom gimmick overrides both for bodies at or above it. x must lie in 0 to
     * maxX so that a filled cell is read.
     */
    public static int getCellY(int x, int y) {
        int cell = x / 60;
        int cellBase = mapCells[cell].baseY;
        int ground = cellBase + GroundTable.heights[mapCells[cell].pieceId][x % 60];
        int groundY;
        if (mapCells[cell].topType == 1) {
            // Example: baseY 300 and topHeight 100 put the platform at 340. A body at y 330 stands
            // on it, while one at y 350 falls through to the terrain.
            groundY = mapCells[cell].topHeight + cellBase - 60;
            if (y > groundY) {
                groundY = ground;
            }
        } else {
            groundY = ground;
        }
        if (mapCells[cell].bottomType == 1) {
            int floorY = mapCells[cell].bottomHeight + cellBase - 60;
            if (y <= floorY) {
                groundY = floorY;
            }
        }
        return groundY;
    }

    /**
     * Same as spawnEnemyFrom, except the enemy keeps the image chosen by SpawnRules.apply.
     */
    public static Enemy spawnEnemyWith(BattleUnit source, int type) {
        Enemy enemy = (Enemy) enemyPool.acquire();
        if (enemy != null) {
            if (source.ownerList == neutralUnits) {
                enemy.ownerList = rightEnemyList;
                enemy.hitList = rightEnemies;
            } else if (source.ownerList == leftUnits) {
                enemy.ownerList = neutralEnemyList;
                enemy.hitList = neutralEnemies;
            }
            if (source.ownerList == rightUnits) {
                enemy.ownerList = leftEnemies;
            }
            SpawnRules.apply(enemy, type);
            enemy.lockedTargetId = nextId;
            nextId++;
            enemy.target = source;
            enemy.frame = 0;
            enemy.lifetime = 65535;
            enemy.type = type;
            enemy.posX = source.posX;
            enemy.posY = source.posY;
            enemy.centerX = source.posX;
            enemy.centerY = source.posY;
            enemy.speedX = 0;
            enemy.speedY = 0;
            enemy.grounded = false;
            enemy.accelX = 0;
            enemy.accelY = 0;
            enemy.orbitAngle = 0;
            enemy.orbitRadius = 0;
            if (!enemy.fixedDirection) {
                enemy.mirrored = source.facingLeft;
            } else {
                enemy.mirrored = false;
            }
            enemy.alpha = 1.0F;
            enemy.zoom = 1.0F;
            enemy.zoomOffsetX = 0;
            enemy.zoomOffsetY = 0;
            enemy.sprite = GLSurfaceViewManager.createSprite(enemy.layer, enemy.imageId, enemy.posX, enemy.posY,
                    enemy.mirrored, 1.0F);
            enemy.width = enemy.sprite.width;
            enemy.height = enemy.sprite.height;
            enemy.bodyWidth = enemy.width;
            enemy.baseHeight = enemy.height;
            if (GameSave.isVersus()) {
                if (source.characterId == 23) {
                    enemy.extraValue = 0;
                } else if (source.characterId == 24) {
                    enemy.extraValue = 1;
                } else {
                    enemy.extraValue = 0;
                }
            } else if (source.characterId == 21) {
                enemy.extraValue = 0;
            } else if (source.characterId == 22) {
                enemy.extraValue = 1;
            } else {
                enemy.extraValue = 0;
            }
            enemies.add(enemy);
            enemy.ownerList.add(enemy);
            GLSurfaceViewManager.renderer.add(enemy.sprite);
        }
        return enemy;
    }

    /**
     * End-of-step checks: cut-in starts, the lock-on marker, emptying the per-step attack and hit
     * buffers, the round-end and revive rules, the rival count and the key check. It runs last in
     * each full step because it reads the hp and frames set by the updates before it.
     */
    private void checkStageState() {
        // A requested cut-in starts its timer at BattleScene.cutInLength; the request flag is
        // consumed here.
        if (BattleScene.cutInRequested[0]) {
            BattleScene.cutInTimers[0] = BattleScene.cutInLength;
            BattleScene.cutInRequested[0] = false;
        }
        if (BattleScene.cutInRequested[1]) {
            BattleScene.cutInTimers[1] = BattleScene.cutInLength;
            BattleScene.cutInRequested[1] = false;
        }
        // Command 106 shows the lock-on marker on the current target.
        if (BattleScene.selectedCommand == 106) {
            if (targetDistance[BattleSync.localPlayer] < 750) {
                if (lockOnMarker.frame == 65535) {
                    lockOnMarker.frame = 1;
                }
                lockOnMarker.target = lockedTarget[BattleSync.localPlayer];
            } else {
                lockOnMarker.frame = 65535;
                lockOnMarker.alpha = 0.0F;
                lockOnMarker.target = null;
            }
        } else {
            lockOnMarker.frame = 65535;
            lockOnMarker.alpha = 0.0F;
            lockOnMarker.target = null;
        }
        leftBullets.clear();
        rightBullets.clear();
        rightEnemies.clear();
        neutralEnemies.clear();
        // In solo play the round ends once player1's actionFrame enters 1980 to 1998. It counts a
        // play, starts a 60-frame countdown and may open Bonus entry 70 after 250 plays on later
        // rounds.
        if (!AppFlags.multiplayerHost) {
            if (player1.actionFrame >= 1980 && player1.actionFrame < 1999 && !eventFired) {
                eventFired = true;
                GameSave.incrementPlayCount();
                setCountdown(60);
                if (GameSave.getPlayCount() >= 250 && round >= GameSave.getSelectedMessage() + 1) {
                    Bonus.open(70);
                }
                if (GameSave.getStageOpenCount() == 1) {
                    ScreenTransition.setMode(60, 10);
                } else {
                    ScreenTransition.setMode(60, 13);
                }
            }
        } else if (player1.hp <= 0 && player2.hp <= 0) {
            if (!eventFired) {
                eventFired = true;
                setCountdown(60);
                if (GameSave.getStageOpenCount() == 1) {
                    ScreenTransition.setMode(60, 10);
                } else {
                    ScreenTransition.setMode(60, 13);
                }
                BattleSync.setHeld(false);
            }
        } else if (BattleSync.localPlayer == 0 && player2.hp <= 0 && !cooldownFlag) {
            if (round != 0 && !GameSave.isVersus()) {
                if (player1.hp >= 40) {
                    BattleSync.setSpecialState(true, ImageIds.reviveMessage);
                } else {
                    BattleSync.setSpecialState(true, ImageIds.reviveWeakMessage);
                }
            }
        } else if (BattleSync.localPlayer == 1 && player1.hp <= 0 && !cooldownFlag) {
            if (round != 0 && !GameSave.isVersus()) {
                if (player2.hp >= 40) {
                    BattleSync.setSpecialState(true, ImageIds.reviveMessage);
                } else {
                    BattleSync.setSpecialState(true, ImageIds.reviveWeakMessage);
                }
            }
        } else if (cooldownFlag) {
            // The surviving partner shares half of its hp with the fallen one.
            MessageQueue.setVolume(17, 1.0f);
            cooldownFlag = false;
            BattleSync.setHeld(false);
            // Example: a survivor at 90 hp drops to 45 and the fallen partner returns with 45,
            // restarting at frame 280 of action 1.
            if (player2.hp <= 0) {
                player1.hp /= 2;
                player2.hp = player1.hp;
                player2.actionFrame = 280;
                player2.action = 1;
                player2.alpha = 1.0F;
                player2.active = true;
            } else if (player1.hp <= 0) {
                player2.hp /= 2;
                player1.hp = player2.hp;
                player1.actionFrame = 280;
                player1.action = 1;
                player1.alpha = 1.0F;
                player1.active = true;
            }
        }
        // With a rival the round also ends when no living character-19 unit remains among
        // neutralUnits.
        if (hasRival) {
            int count = neutralUnits.size();
            int alive = 0;
            for (int i = 0; i < count; i++) {
                BattleUnit unit = (BattleUnit) neutralUnits.get(i);
                alive = unit.characterId == 19 && unit.hp > 0 ? alive + 1 : alive;
            }
            remainingCount = alive;
            if (remainingCount == 0 && !eventFired) {
                eventFired = true;
                setCountdown(60);
                if (GameSave.getStageOpenCount() == 1) {
                    ScreenTransition.setMode(60, 10);
                } else {
                    ScreenTransition.setMode(60, 13);
                }
            }
        }
        // Once keyCount reaches attackCount, every type-15 gimmick becomes type 16. The request is
        // consumed either way.
        if (keyCheckPending) {
            if (keyCount >= attackCount) {
                for (int i = 0; i < cellCount; i++) {
                    if (mapCells[i].topType == 15) {
                        mapCells[i].topType = 16;
                    }
                    if (mapCells[i].bottomType == 15) {
                        mapCells[i].bottomType = 16;
                    }
                }
            }
            keyCheckPending = false;
        }
        BattleScene.drawCursor(BattleSync.localPlayer);
    }

    /**
     * Picks each player's nearest target ahead of it. The search window spans from one body height
     * above the player's feet to three heights below. Distance runs from the player's front edge
     * to the candidate's near edge. For example, front 500,300 to edge 560,380 gives sqrt(3600 +
     * 6400) = 100.
     */
    private void updateTargetSelection() {
        int playerMax = !AppFlags.multiplayerHost ? 1 : 2;
        for (int cid = 0; cid < playerMax; cid++) {
            boolean facingLeft;
            int posY;
            int height;
            int frontX;
            if (cid == 0) {
                facingLeft = player1.facingLeft;
                int width = player1.hitWidth;
                height = player1.height;
                if (!facingLeft) {
                    int posX = player1.posX;
                    frontX = width / 2 + posX;
                } else {
                    frontX = player1.posX - width / 2;
                }
                posY = player1.posY;
            } else {
                facingLeft = player2.facingLeft;
                int width = player2.hitWidth;
                height = player2.height;
                if (!facingLeft) {
                    int posX = player2.posX;
                    frontX = width / 2 + posX;
                } else {
                    frontX = player2.posX - width / 2;
                }
                posY = player2.posY;
            }
            int top = posY - height;
            int bottom = posY + height * 3;
            int distance = 65535;
            // Without a lock, leftUnits are searched, or neutralUnits for player 2 in versus,
            // skipping inactive units and condition 5. With no candidate, distance stays 65535 and
            // lockedTarget keeps its old value.
            if (!targetLocked[cid]) {
                int count = GameSave.isVersus() && cid == 1 ? neutralUnits.size() : leftUnits.size();
                for (int i = 0; i < count; i++) {
                    BattleUnit unit;
                    if (GameSave.isVersus() && cid == 1) {
                        unit = (BattleUnit) neutralUnits.get(i);
                    } else {
                        unit = (BattleUnit) leftUnits.get(i);
                    }
                    if (unit.condition != 5 && unit.active) {
                        int width = unit.hitWidth;
                        int unitHeight = unit.height;
                        int nearX;
                        if (!facingLeft) {
                            nearX = unit.posX - width / 2;
                        } else {
                            int unitX = unit.posX;
                            nearX = width / 2 + unitX;
                        }
                        int unitY = unit.posY;
                        if (unitY - unitHeight <= bottom && unitY >= top
                                && (!facingLeft && nearX >= frontX || facingLeft && nearX <= frontX)) {
                            double diffX = Math.pow(frontX - nearX, 2.0);
                            int dist = (int) Math.sqrt(Math.pow(posY - unitY, 2.0) + diffX);
                            if (dist < distance) {
                                lockedTarget[cid] = unit;
                                distance = dist;
                            }
                        }
                    }
                }
            } else {
                // A locked target is only re-measured, with distance -1 when it has left the
                // window. The lock is cleared every pass, so it lasts only until it is set again.
                int width = lockedTarget[cid].hitWidth;
                int unitHeight = lockedTarget[cid].height;
                int nearX;
                if (!facingLeft) {
                    nearX = lockedTarget[cid].posX - width / 2;
                } else {
                    int unitX = lockedTarget[cid].posX;
                    nearX = width / 2 + unitX;
                }
                int unitY = lockedTarget[cid].posY;
                if (unitY - unitHeight <= bottom && unitY >= top
                        && (!facingLeft && nearX >= frontX || facingLeft && nearX <= frontX)) {
                    double diffX = Math.pow(frontX - nearX, 2.0);
                    distance = (int) Math.sqrt(Math.pow(posY - unitY, 2.0) + diffX);
                } else {
                    distance = -1;
                }
                targetLocked[cid] = false;
            }
            targetDistance[cid] = distance;
            if (distance != 65535 && distance >= 0) {
                int width = lockedTarget[cid].hitWidth;
                int nearX;
                if (!facingLeft) {
                    nearX = lockedTarget[cid].posX - width / 2;
                } else {
                    int unitX = lockedTarget[cid].posX;
                    nearX = width / 2 + unitX;
                }
                int unitY = lockedTarget[cid].posY;
                if (!facingLeft && nearX >= frontX) {
                    targetOffsetX[cid] = nearX - frontX;
                } else if (facingLeft && nearX <= frontX) {
                    targetOffsetX[cid] = frontX - nearX;
                }
                targetOffsetY[cid] = unitY - posY;
            } else {
                targetOffsetX[cid] = 0;
                targetOffsetY[cid] = 0;
            }
        }
    }

    /**
     * Only runs at effect level 2. A new shake replaces the current one when either its length or
     * its strength is larger.
     */
    public static void shakeScreen(int shakeTimer, int shakeAmount) {
        if (AppFlags.effectLevel == 2 && (GameState.shakeTimer < shakeTimer || GameState.shakeAmount < shakeAmount)) {
            MessageQueue.setVolume(28, 0.5F);
            GameState.shakeTimer = shakeTimer;
            GameState.shakeAmount = shakeAmount;
        }
    }

    private static void prepareUnits() {
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            ((BattleUnit) playerShots.get(i)).init();
        }
    }

    /**
     * Ignored while a slow event is running. Otherwise slowTimer = timeScale * duration, so (15,
     * 4) gives 60 frames. ratioC = (10000 - 4000 / timeScale) / 100 and ratioD = (10000 - 1500 /
     * timeScale) / 100; with timeScale 4 they are 90 and 96. timeScale must be nonzero for these
     * divisions.
     */
    public static void startEvent(int duration, int timeScale) {
        if (slowTimer == 0) {
            GameState.timeScale = timeScale;
            slowTimer = GameState.timeScale * duration;
            ratioA = (10000 - 2600 / GameState.timeScale) / 100;
            ratioB = (10000 - 600 / GameState.timeScale) / 100;
            ratioC = (10000 - 4000 / GameState.timeScale) / 100;
            ratioD = (10000 - 1500 / GameState.timeScale) / 100;
        }
    }

    private static void updateUnits() {
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            ((BattleUnit) playerShots.get(i)).think();
        }
    }

    /**
     * Empties player 0's leftShots or any other player's rightShots.
     */
    public static void cancelEvent(int player) {
        if (player == 0) {
            if (leftShots.size() > 0) {
                leftShots.clear();
            }
        } else if (rightShots.size() > 0) {
            rightShots.clear();
        }
    }

    /**
     * Converts enemies to screen space and resets their draw size from width and height, the same
     * way updateUnitOffsets does for units.
     */
    private static void updateEnemyOffsets(int scrollX, int scrollY) {
        int count = enemies.size();
        for (int i = 0; i < count; i++) {
            Enemy enemy = (Enemy) enemies.get(i);
            enemy.screenX = enemy.posX - cameraX;
            enemy.screenY = enemy.posY - cameraY;
            enemy.drawWidth = enemy.width;
            enemy.drawHeight = enemy.height;
        }
    }

    /**
     * Calls followUp on every unit currently in homingUnits.
     */
    private static void updateHomingUnits() {
        int count = homingUnits.size();
        for (int i = 0; i < count; i++) {
            ((BattleUnit) homingUnits.get(i)).followUp();
        }
    }

    /**
     * Assigns one 60-wide map column to each slot, starting 120 left of the camera (1800 in the
     * zoomed editor). Drawing subtracts the same shift, so positions stay relative to the real
     * camera. For example, camera 500 and shift 120 put slot 0 at x 380, which is cell 6, drawn at
     * 360 - 380 - 120 = -140.
     */
    private static void updateScrollX(int scrollX, int scrollY) {
        int shift;
        if (gameMode == 1) {
            if (zoomTarget != 1.0F) {
                scrollX -= 1800;
                shift = 1800;
            } else {
                shift = 0;
            }
        } else {
            scrollX -= 120;
            shift = 120;
        }
        GameState.minIndex = 2047;
        maxIndex = 0;
        for (int i = 0; i < slotCount; i++) {
            int x = scrollX + i * 60;
            // Left of the map the empty tile is snapped to the 60 grid. Java division rounds
            // toward zero, so the column is lowered by one when there is a remainder: x -70 gives
            // -1, then -2, so the tile is placed at -120.
            if (x < 0) {
                panelRight[i].visible = true;
                panelLeft[i].visible = false;
                int column = x / 60;
                if (x % 60 != 0) {
                    column--;
                }
                int drawX = column * 60 - scrollX - shift;
                panelRight[i].x = drawX;
                panelRight[i].y = 0;
                int emptyTile = ImageIds.emptyTile;
                if (panelRight[i].imageId != emptyTile) {
                    panelRight[i].imageId = emptyTile;
                    panelRight[i].imageChanged = true;
                }
            } else if (x > maxX) {
                panelRight[i].visible = true;
                panelLeft[i].visible = false;
                int drawX = x / 60 * 60 - scrollX - shift;
                panelRight[i].x = drawX;
                panelRight[i].y = 0;
                int emptyTile = ImageIds.emptyTile;
                if (panelRight[i].imageId != emptyTile) {
                    panelRight[i].imageId = emptyTile;
                    panelRight[i].imageChanged = true;
                }
            } else {
                panelLeft[i].visible = true;
                panelRight[i].visible = false;
                int index = x / 60;
                int pieceId = mapCells[index].pieceId;
                int image = PieceTables.lookup(tileSet, pieceId);
                // The range of drawn cells is recorded for updateCamera's ground lookup on the
                // next frame.
                if (GameState.minIndex > index) {
                    GameState.minIndex = index;
                }
                if (maxIndex < index) {
                    maxIndex = index;
                }
                int drawX = mapCells[index].startX - scrollX - shift;
                int drawY = mapCells[index].baseY - scrollY;
                panelLeft[i].kind = pieceId;
                panelLeft[i].x = drawX;
                panelLeft[i].y = drawY - 2;
                if (panelLeft[i].imageId != image) {
                    panelLeft[i].imageId = image;
                    panelLeft[i].imageChanged = true;
                }
            }
        }
    }

    /**
     * Returns whether the player's shot list holds an entry with hp above 0, and empties that
     * list. Every call therefore consumes the list. For weapon type 20 it returns false and leaves
     * the list alone.
     */
    public static boolean hasEnemyEvent(int player) {
        boolean found = false;
        if (weaponType[player] != 20) {
            if (player == 0) {
                int count = leftShots.size();
                int i = 0;
                while (true) {
                    if (i >= count) {
                        found = false;
                        break;
                    }
                    if ((BattleUnit) leftShots.get(i) != null && ((BattleUnit) leftShots.get(i)).hp > 0) {
                        found = true;
                        break;
                    }
                    i++;
                }
            } else {
                int count = rightShots.size();
                int i = 0;
                while (true) {
                    if (i >= count) {
                        found = false;
                        break;
                    }
                    if ((BattleUnit) rightShots.get(i) != null && ((BattleUnit) rightShots.get(i)).hp > 0) {
                        found = true;
                        break;
                    }
                    i++;
                }
            }
            cancelEvent(player);
        }
        return found;
    }

    /**
     * Terrain surface at x, ignoring gimmick platforms. prepareStage uses it to place the players
     * at x 100 before the map start point moves them.
     */
    public static int getCellX(int x) {
        return mapCells[x / 60].baseY + GroundTable.heights[mapCells[x / 60].pieceId][x % 60];
    }

    /**
     * Calls move on every unit; it runs on full steps and on the in-between frames of slow events.
     */
    private static void updateUnitPhysics() {
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            ((BattleUnit) playerShots.get(i)).move();
        }
    }

    /**
     * Places the top and bottom gimmick overlays for the cells under each slot. Overlays sit at
     * the gimmick height above the cell base, 60 lower and 2 higher on screen, as getCellY
     * measures them.
     */
    private static void updateScrollY(int scrollX, int scrollY) {
        int shift;
        if (gameMode == 1 && zoomTarget != 1.0F) {
            scrollX -= 1440;
            shift = 1440;
        } else {
            shift = 0;
        }
        for (int i = 0; i < slotCount; i++) {
            int x = i * 60 + scrollX;
            if (x >= 0 && x <= maxX) {
                int index = x / 60;
                int topType = mapCells[index].topType;
                int bottomType = mapCells[index].bottomType;
                int drawX = mapCells[index].startX - scrollX - shift;
                int drawY = mapCells[index].baseY - scrollY;
                if (topType > 0) {
                    statusLeft[i].visible = true;
                    statusLeft[i].worldX = mapCells[index].startX;
                    statusLeft[i].worldY = mapCells[index].baseY + mapCells[index].topHeight - 60;
                    statusLeft[i].x = drawX;
                    statusLeft[i].y = mapCells[index].topHeight + drawY - 60 - 2;
                    statusLeft[i].setType(topType);
                    if (!hasMaxLevel && topType == 16) {
                        hasMaxLevel = true;
                    }
                } else {
                    statusLeft[i].visible = false;
                }
                if (bottomType > 0) {
                    statusRight[i].visible = true;
                    statusRight[i].worldX = mapCells[index].startX;
                    statusRight[i].worldY = mapCells[index].baseY + mapCells[index].bottomHeight - 60;
                    statusRight[i].x = drawX;
                    statusRight[i].y = mapCells[index].bottomHeight + drawY - 60 - 2;
                    statusRight[i].setType(bottomType);
                    if (!hasMaxLevel && bottomType == 16) {
                        hasMaxLevel = true;
                    }
                } else {
                    statusRight[i].visible = false;
                }
            } else {
                statusLeft[i].visible = false;
                statusRight[i].visible = false;
            }
        }
    }

    /**
     * Runs collision both ways, neutral units against leftUnits and left units against
     * neutralUnits, so each side gets its own callbacks.
     */
    private static void updateUnitCollisions() {
        int i = 0;
        int allyCount = neutralUnits.size();
        for (int j = 0; j < allyCount; j++) {
            ((BattleUnit) neutralUnits.get(j)).collide(leftUnits);
        }
        int enemyCount = leftUnits.size();
        for (; i < enemyCount; i++) {
            ((BattleUnit) leftUnits.get(i)).collide(neutralUnits);
        }
    }

    /** A defeat's points go to the round's coins (saved as the round score in onFinish). */
    public static void addScore(int points) {
        coinCount += points;
    }

    /** The points shown over a defeated unit (Enemy adds them through addScore). No popup art is in the tree. */
    public static void showPopup(int points, BattleUnit unit) {
    }

    /**
     * Starts the round-end countdown in frames. onUpdate decrements it and requests the next scene
     * at 0, or at -90 if busyCount is still nonzero.
     */
    public static void setCountdown(int nextStage) {
        GameState.nextStage = nextStage;
    }

    /**
     * Calls animate on every unit; it runs on full steps and on in-between slow frames.
     */
    private static void updateUnitAnimations() {
        int count = playerShots.size();
        for (int i = 0; i < count; i++) {
            ((BattleUnit) playerShots.get(i)).animate();
        }
    }

    /**
     * Keeps the longer of the current and requested pause.
     */
    public static void extendPause(int pauseTimer) {
        if (pauseTimer > GameState.pauseTimer) {
            GameState.pauseTimer = pauseTimer;
        }
    }

    public static boolean isSpecialReady() {
        return mapCells[6].topType != 0 || mapCells[7].topType != 0 || mapCells[8].topType != 0
                || mapCells[9].topType != 0 || mapCells[10].topType != 0 || mapCells[11].topType != 0
                || mapCells[6].bottomType != 0 || mapCells[7].bottomType != 0 || mapCells[8].bottomType != 0
                || mapCells[9].bottomType != 0 || mapCells[10].bottomType != 0 || mapCells[11].bottomType != 0;
    }

    /**
     * Returns nextStage; 65535 means no countdown is running.
     */
    public static int getBossState() {
        return nextStage;
    }

    /**
     * Starts a time stop with sound muted and clears the saved ready flag. loadGameStage sets the
     * flag again on the first round of a run.
     */
    public static void stopTime() {
        timeStopActive = true;
        MessageQueue.setMuted(true);
        GameSave.setTimeStopReady(false);
    }

    /**
     * Freezes the mode-0 camera follow until onEnter clears the flag.
     */
    public static void markStageCleared() {
        cameraLocked = true;
    }

    /**
     * Reads the run state from GameSave and builds every pool, list and array, so it must run
     * before onEnter. Mode is 1 with touch debug on, 2 for round 0, and 0 otherwise.
     */
    @Override
    public void onLoad() {
        lastTime = System.currentTimeMillis();
        stageIndex = GameSave.getPlayStage();
        if (stageIndex == 0) {
            GameSave.setTrialActive(true);
        } else {
            GameSave.setTrialActive(false);
        }
        round = GameSave.getStageIndex();
        gameMode = GameSave.isTouchDebugOn() ? 1 : round > 0 ? 0 : 2;
        weaponSlot1[0] = GameSave.getSelectForceG();
        weaponSlot2[0] = GameSave.getSelectForceYR();
        weaponSlot3[0] = GameSave.getSelectForceB();
        weaponType[0] = GameSave.getSelectForceP();
        if (AppFlags.multiplayerHost) {
            weaponSlot1[1] = OpponentSync.getSelectForceG();
            weaponSlot2[1] = OpponentSync.getSelectForceYR();
            weaponSlot3[1] = OpponentSync.getSelectForceB();
            weaponType[1] = OpponentSync.getSelectForceP();
        }
        // On the first round of a run the saved round times, stage gains and last stage and weapon
        // are reset.
        if (round == GameSave.getSelectedMessage()) {
            GameSave.setLastStage(stageIndex);
            GameSave.resetStageGains();
            GameSave.setLastWeaponType(weaponType[BattleSync.localPlayer]);
            GameSave.setRound1Time(0L);
            GameSave.setRound2Time(0L);
            GameSave.setRound3Time(0L);
        }
        // Each player's level comes from the skill level matching its weapon type; player 2's
        // comes from OpponentSync.
        if (AppFlags.multiplayerHost) {
            switch (weaponType[0]) {
                case 4:
                    playerAttack[0] = GameSave.getSkillForceLevelN();
                    break;
                case 8:
                    playerAttack[0] = GameSave.getSkillForceLevelG();
                    break;
                case 12:
                    playerAttack[0] = GameSave.getSkillForceLevelR();
                    break;
                case 16:
                    playerAttack[0] = GameSave.getSkillForceLevelB();
                    break;
                case 20:
                    playerAttack[0] = GameSave.getSkillForceLevelS();
                    break;
                default:
                    break;
            }
            switch (weaponType[1]) {
                case 4:
                    playerAttack[1] = OpponentSync.getSkillLevelN();
                    break;
                case 8:
                    playerAttack[1] = OpponentSync.getSkillLevelG();
                    break;
                case 12:
                    playerAttack[1] = OpponentSync.getSkillLevelR();
                    break;
                case 16:
                    playerAttack[1] = OpponentSync.getSkillLevelB();
                    break;
                case 20:
                    playerAttack[1] = OpponentSync.getSkillLevelS();
                    break;
                default:
                    break;
            }
        } else {
            switch (weaponType[0]) {
                case 4:
                    playerAttack[0] = GameSave.getSkillForceLevelN();
                    break;
                case 8:
                    playerAttack[0] = GameSave.getSkillForceLevelG();
                    break;
                case 12:
                    playerAttack[0] = GameSave.getSkillForceLevelR();
                    break;
                case 16:
                    playerAttack[0] = GameSave.getSkillForceLevelB();
                    break;
                case 20:
                    playerAttack[0] = GameSave.getSkillForceLevelS();
                    break;
                default:
                    break;
            }
        }
        hasRival = false;
        if (weaponSlot3[0] == 37 || weaponSlot2[0] == 37 || weaponSlot1[0] == 37) {
            hasRival = true;
        }
        if (AppFlags.multiplayerHost && (weaponSlot3[1] == 37 || weaponSlot2[1] == 37 || weaponSlot1[1] == 37)) {
            hasRival = true;
        }
        if (round == GameSave.getSelectedMessage()) {
            MessageQueue.stopAndReset();
        }
        MessageQueue.preloadAll();
        Bonus.init();
        BattleSync.reset();
        ResourceLoader.begin(true);
        ScreenTransition.initLayers();
        if (gameMode == 2) {
            HudLayer.initSprites();
        }
        // Capacities match the pools: 160 units, 256 enemies and 128 sprites, so the lists cannot
        // outgrow the objects that can exist.
        unitPool = new BattleUnitPool(160);
        playerShots = new SpriteList(160);
        homingUnits = new SpriteList(160);
        effects = new SpriteList(160);
        neutralUnits = new SpriteList(160);
        leftUnits = new SpriteList(160);
        rightUnits = new SpriteList(160);
        leftBullets = new SpriteList(160);
        rightBullets = new SpriteList(160);
        cannonCharge = new SpriteList(160);
        leftShots = new SpriteList(160);
        rightShots = new SpriteList(160);
        enemyPool = new EnemyPool(256);
        // Only enemies, rightEnemies and neutralEnemies get the comparator; onUpdate sorts the two
        // hit lists each full step.
        ValueComparator comparator = new ValueComparator(this);
        enemies = new SpriteList(256);
        enemies.setComparator(comparator);
        leftEnemyList = new SpriteList(256);
        rightEnemyList = new SpriteList(256);
        neutralEnemyList = new SpriteList(256);
        leftEnemies = new SpriteList(256);
        rightEnemies = new SpriteList(256);
        rightEnemies.setComparator(comparator);
        neutralEnemies = new SpriteList(256);
        neutralEnemies.setComparator(comparator);
        itemPool = new ItemPool(128);
        neutralItems = new SpriteList(128);
        rightItems = new SpriteList(128);
        slotCount = 20;
        // The editor draws four times as many slots, enough to cover the zoomed-out view.
        if (gameMode == 1) {
            slotCount *= 4;
        }
        panelLeft = new PanelState[slotCount];
        for (int i = 0; i < slotCount; i++) {
            panelLeft[i] = new PanelState();
        }
        panelRight = new PanelState[slotCount];
        for (int i = 0; i < slotCount; i++) {
            panelRight[i] = new PanelState();
        }
        statusLeft = new StatusPanel[slotCount];
        for (int i = 0; i < slotCount; i++) {
            statusLeft[i] = new StatusPanel();
        }
        statusRight = new StatusPanel[slotCount];
        for (int i = 0; i < slotCount; i++) {
            statusRight[i] = new StatusPanel();
        }
        mapCells = new MapCell[2048];
        for (int i = 0; i < 2048; i++) {
            mapCells[i] = new MapCell();
        }
        mapObjects = new MapObject[160];
        for (int i = 0; i < 160; i++) {
            mapObjects[i] = new MapObject();
        }
        hpGauges = new BoxBatch();
        hpGauges.count = 0;
        hpGauges.xs = new int[32];
        hpGauges.ys = new int[32];
        hpGauges.filled = new int[32];
        hpGauges.lengths = new int[32];
        unitShadows = new HazardBatch();
        unitShadows.count = 0;
        unitShadows.xs = new int[32];
        unitShadows.shadowTypes = new int[32];
        unitShadows.groundYs = new int[32][32];
        BattleScene.initSprites();
        BattleView.init();
        ActionExecutor.initObjects();
        nextId = 0;
        GLSurfaceViewManager.loading = false;
    }

    /**
     * Loads the stage map, creates one GL sprite per panel slot, runs the mode's setup, and resets
     * the round's flags and zoom. loadStage must come first because the setups read the map cells
     * and objects.
     */
    @Override
    public void onEnter() {
        pendingSound = false;
        nextStage = 65535;
        busyCount = 0;
        menuRequested = false;
        menuCooldown = 0;
        cameraLocked = false;
        eventFired = false;
        restartPending = false;
        endRequested = false;
        hasMaxLevel = false;
        loadStage(stageIndex, round);
        Bonus.reset();
        BattleSync.createSprites();
        BattleSync.setHeld(true);
        ResourceLoader.clear();
        ScreenTransition.resetCounters();
        BattleScene.reset();
        BattleView.setup(tileSet);
        for (int i = 0; i < slotCount; i++) {
            panelLeft[i].sprite = GLSurfaceViewManager.createSprite(101, ImageIds.blank, 0, 0, false, 1.0F);
            panelRight[i].sprite = GLSurfaceViewManager.createSprite(42, ImageIds.blank, 0, 0, false, 1.0F);
            GLSurfaceViewManager.renderer.add(panelLeft[i].sprite);
            GLSurfaceViewManager.renderer.add(panelRight[i].sprite);
        }
        for (int i = 0; i < slotCount; i++) {
            statusLeft[i].sprite = GLSurfaceViewManager.createSprite(91, ImageIds.blank, 0, 0, false, 1.0F);
            statusRight[i].sprite = GLSurfaceViewManager.createSprite(91, ImageIds.blank, 0, 0, false, 1.0F);
            GLSurfaceViewManager.renderer.add(statusLeft[i].sprite);
            GLSurfaceViewManager.renderer.add(statusRight[i].sprite);
        }
        if (gameMode == 0) {
            loadGameStage();
        } else if (gameMode == 1) {
            StageCursor.start();
        } else if (gameMode == 2) {
            loadResultStage();
        }
        ResourceLoader.finish();
        GLSurfaceViewManager.renderer.refresh();
        MessageQueue.releaseResources();
        frameCount = 0;
        keyCount = 0;
        keyCheckPending = false;
        animTick = 0;
        timeStopActive = false;
        resumeDelay = -1;
        cooldownFlag = false;
        zoomTarget = 1.0F;
        zoomTimer = 0;
        zoomCenterX = 0;
        zoomCenterY = 0;
        zoomActor = null;
        BattleSync.updateSpriteState();
        System.gc();
    }

    /**
     * Spawns the players and the map enemies for the round and resets timers, focus, zoom and
     * target state. The order matters: players are spawned before the map objects move them, and
     * enemies are spawned before leaders are assigned.
     */
    public void prepareStage() {
        if (round == 1) {
            elapsedTime = GameSave.getRound1Time();
        } else if (round == 2) {
            elapsedTime = GameSave.getRound2Time();
        } else if (round == 3) {
            elapsedTime = GameSave.getRound3Time();
        }
        coinCount = 0;
        pauseTimer = 0;
        slowTimer = 0;
        timeScale = 0;
        ratioB = 0;
        ratioA = 0;
        shakeTimer = 0;
        zoomScale = 1.0F;
        zoomTimer = 0;
        zoomCenterX = 0;
        zoomCenterY = 0;
        zoomActor = null;
        shakeAmount = 0;
        focusTimer = 0;
        focusTimerB = 0;
        focusTarget = null;
        focusTimerC = 0;
        focusX = 0;
        focusY = 0;
        targetLocked[0] = false;
        targetLocked[1] = false;
        targetDistance[0] = 65535;
        targetDistance[1] = 65535;
        lockedTarget[0] = null;
        lockedTarget[1] = null;
        lockOnMarker = null;
        BattleScene.startHitEffect(false, 0);
        BattleScene.startHitEffect(false, 1);
        int columns = Screen.getViewWidth() / 100 + 2;
        leftGauge = GLSurfaceViewManager.createTiledSprite(38, ImageIds.gaugeLeft, 0, 0, columns, 1, 1.0F);
        leftGauge.depth = 205;
        rightGauge = GLSurfaceViewManager.createTiledSprite(38, ImageIds.gaugeRight, 0, 0, columns, 1, 1.0F);
        rightGauge.depth = 207;
        rightGauge.blendMode = 3;
        GLSurfaceViewManager.renderer.add(leftGauge);
        GLSurfaceViewManager.renderer.add(rightGauge);
        leftGauge.alpha = 0.0F;
        rightGauge.alpha = 0.0F;
        // Players first stand at x 100 on the terrain. Solo uses character 1, versus uses 23 and
        // 24 on opposite sides, and co-op uses 21 and 22 on neutralUnits. Only the local player's
        // unit is marked controlled.
        if (!AppFlags.multiplayerHost) {
            player1 = spawnEnemy(1, false, 0, neutralUnits, 100, getCellX(100), false, false);
            BattleBase.applyWeapon(player1, weaponType[0]);
            player1.controlled = true;
        } else {
            if (GameSave.isVersus()) {
                player1 = spawnEnemy(23, false, 0, neutralUnits, 100, getCellX(100), false, false);
                player2 = spawnEnemy(24, false, 0, leftUnits, 100, getCellX(100), false, false);
                ActionSequencer.slot = 0;
                BattleTurnController.currentIndex = 1;
            } else {
                player1 = spawnEnemy(21, false, 0, neutralUnits, 100, getCellX(100), false, false);
                player2 = spawnEnemy(22, false, 0, neutralUnits, 100, getCellX(100), false, false);
                ActionHandler.playerIndex = 0;
                BattleAi.unitIndex = 1;
            }
            BattleBase.applyWeapon(player1, weaponType[0]);
            BattleBase.applyWeapon(player2, weaponType[1]);
            if (BattleSync.localPlayer == 0) {
                player1.controlled = true;
            } else {
                player2.controlled = true;
            }
        }
        // The first round saves the freshly spawned hp and gauge; later rounds restore the values
        // carried from the previous round.
        if (round == GameSave.getSelectedMessage()) {
            GameSave.setHp(player1.hp);
            GameSave.setSkillPoints(player1.gauge);
            if (AppFlags.multiplayerHost) {
                OpponentSync.setHp(player2.hp);
                OpponentSync.setSkillPoints(player2.gauge);
            }
        } else {
            player1.hp = GameSave.getHp();
            player1.gauge = GameSave.getSkillPoints();
            if (AppFlags.multiplayerHost) {
                player2.hp = OpponentSync.getHp();
                player2.gauge = OpponentSync.getSkillPoints();
            }
        }
        cannonCharge.clear();
        int typeCount = BattleBase.characters.length;
        boolean[] usedTypes = new boolean[typeCount];
        for (int i = 0; i < typeCount; i++) {
            usedTypes[i] = false;
        }
        attackCount = 0;
        int placedPlayers = 0;
        for (int i = 0; i < objectCount; i++) {
            if (mapObjects[i].active) {
                int type = mapObjects[i].type;
                int posX = mapObjects[i].posX;
                int posY = mapObjects[i].posY;
                // Type-1 objects are start points. Versus puts player 1 on the first and player 2
                // facing left on the next; co-op puts player 2 80 behind player 1.
                if (type == 1) {
                    if (GameSave.isVersus()) {
                        if (placedPlayers == 0) {
                            player1.posX = posX;
                            player1.posY = posY;
                            placedPlayers = 1;
                        } else {
                            player2.posX = posX;
                            player2.posY = posY;
                            player2.facingLeft = true;
                        }
                    } else if (!AppFlags.multiplayerHost) {
                        player1.posX = posX;
                        player1.posY = posY;
                    } else {
                        player1.posX = posX;
                        player1.posY = posY;
                        player2.posX = posX - 80;
                        player2.posY = posY;
                    }
                } else if (type > 0) {
                    int variant = mapObjects[i].variant;
                    boolean leader;
                    // Variants 1 and 2 spawn leaders. With a rival, variant 2 is lowered to 1, so
                    // only the spawned unit's move type changes and the unit no longer counts
                    // toward attackCount.
                    if (mapObjects[i].variant != 2 && mapObjects[i].variant != 1) {
                        leader = false;
                    } else {
                        leader = true;
                    }
                    if (hasRival && variant == 2) {
                        variant = 1;
                    }
                    BattleUnit spawned = spawnEnemy(type, leader, variant, leftUnits, posX, posY, false, true);
                    if (variant == 2) {
                        attackCount++;
                    }
                    if (leader) {
                        cannonCharge.add(spawned);
                    }
                    int frameTotal;
                    // Each enemy's animation starts offset by i * 20 frames, wrapped at its total
                    // frame length from the normal or the hard table. For example, object 7 with
                    // 100 frames starts at 40.
                    if (GameSave.getCurrentMode() == 0 && stageIndex < 10 || GameSave.getCurrentMode() == 1) {
                        int frameTypes = FrameTable.normalFrames[type].length;
                        frameTotal = 0;
                        for (int j = 1; j < frameTypes; j++) {
                            frameTotal = FrameTable.normalFrames[type][j][0] + frameTotal;
                        }
                    } else {
                        int frameTypes = FrameTable.hardFrames[type].length;
                        frameTotal = 0;
                        for (int j = 1; j < frameTypes; j++) {
                            frameTotal = FrameTable.hardFrames[type][j][0] + frameTotal;
                        }
                    }
                    spawned.animOffset = i * 20 % frameTotal;
                    usedTypes[type] = true;
                }
            }
        }
        // Followers line up behind player1, 40 apart in mode 0 or 20 otherwise, clamped at x 0,
        // and are linked to player1 as partner.
        if (hasRival) {
            int followers = GameSave.getFollowerCount();
            for (int i = 0; i < followers; i++) {
                int spawnX;
                if (gameMode == 0) {
                    spawnX = player1.posX - i * 40;
                } else {
                    spawnX = player1.posX - i * 20;
                }
                if (spawnX < 0) {
                    spawnX = 0;
                }
                BattleUnit follower = spawnEnemy(19, false, 0, player1.ownerList, spawnX, player1.posY, false, false);
                if (follower != null) {
                    follower.partner = player1;
                    follower.isFollower = true;
                    follower.animOffset = 1;
                    follower.attachToLeader();
                }
            }
        }
        if (!hasRival) {
            for (int i = 0; i < cellCount; i++) {
                if (mapCells[i].topType == 14) {
                    attackCount++;
                }
                if (mapCells[i].bottomType == 14) {
                    attackCount++;
                }
            }
        }
        if (attackCount > 3) {
            attackCount = 3;
        }
        // Loads the resources of every enemy type the map placed.
        for (int i = 0; i < typeCount; i++) {
            if (usedTypes[i]) {
                int resourceCount = ResourceLoader.enemyResources[i].length;
                for (int j = 0; j < resourceCount; j++) {
                    ResourceLoader.load(ResourceLoader.enemyResources[i][j]);
                }
            }
        }
        // Every non-leader enemy follows the nearest leader placed ahead of it.
        BattleUnit leader = null;
        int enemyTotal = leftUnits.size();
        for (int i = 0; i < enemyTotal; i++) {
            BattleUnit unit = (BattleUnit) leftUnits.get(i);
            if (!unit.isLeader) {
                // The leader found for the previous unit is kept while it is still ahead of this
                // one; otherwise the units are searched for a leader ahead with no other leader in
                // between. For example, leaders at 600 and 900 and a unit at 500 give 600. Units
                // are visited in leftUnits order.
                if (leader == null || leader.posX < unit.posX) {
                    int j = 0;
                    while (true) {
                        if (j >= enemyTotal) {
                            leader = null;
                            break;
                        }
                        leader = (BattleUnit) leftUnits.get(j);
                        if (leader.isLeader && leader.posX > unit.posX) {
                            int between = 0;
                            for (int k = 0; k < enemyTotal; k++) {
                                BattleUnit other = (BattleUnit) leftUnits.get(k);
                                between = !other.isLeader ? between
                                        : other.posX < leader.posX && other.posX > unit.posX ? 1 : between;
                            }
                            if (between == 0) {
                                break;
                            }
                        }
                        j++;
                    }
                }
                unit.partner = leader;
                if (leader != null) {
                    leader.followerCount++;
                }
            }
        }
        lockOnMarker = spawnEnemyAt(2, 0, 0, false, false);
        lockOnMarker.alpha = 0.0F;
    }

    /**
     * Finishes setup after prepareStage. It places the camera, registers both batches, empties the
     * per-step lists and calls init on every unit.
     */
    public void startStage() {
        cameraX = player1.posX;
        cameraY = player1.posY;
        initBoxBatch(hpGauges);
        initHazardBatch(unitShadows);
        homingUnits.clear();
        leftBullets.clear();
        rightBullets.clear();
        rightEnemies.clear();
        neutralEnemies.clear();
        cancelEvent(0);
        cancelEvent(1);
        prepareUnits();
    }

    /**
     * Mode-0 setup. It resets or restores the run's saved values, loads the action and weapon
     * resources for each player's controller, then runs prepareStage, ActionExecutor.initSprites
     * and startStage in that order.
     */
    public void loadGameStage() {
        if (round == GameSave.getSelectedMessage()) {
            timeAct1 = 0L;
            timeAct2 = 0L;
            timeAct3 = 0L;
            GameSave.setRound1Time(0L);
            GameSave.setRound2Time(0L);
            GameSave.setRound3Time(0L);
            GameSave.setRound1Coins(0);
            GameSave.setRound2Coins(0);
            GameSave.setRound3Coins(0);
            GameSave.setSurvivorCount(0);
            GameSave.setFollowerCount(16);
            GameSave.setTimeStopReady(true);
        } else {
            timeAct1 = GameSave.getRound1Time();
            timeAct2 = GameSave.getRound2Time();
            timeAct3 = GameSave.getRound3Time();
        }
        if (hasRival) {
            remainingCount = GameSave.getFollowerCount();
        }
        // Solo loads through ActionSequencer; versus adds BattleTurnController for player 2; co-op
        // loads through ActionHandler and BattleAi.
        if (!AppFlags.multiplayerHost) {
            ResourceLoader.load(ActionSequencer.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot1[0]));
            int count1 = ResourceLoader.weaponResources[weaponSlot1[0]].length;
            for (int i = 0; i < count1; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot2[0]));
            int count2 = ResourceLoader.weaponResources[weaponSlot2[0]].length;
            for (int i = 0; i < count2; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot3[0]));
            int count3 = ResourceLoader.weaponResources[weaponSlot3[0]].length;
            for (int i = 0; i < count3; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[0]][i]);
            }
        } else if (GameSave.isVersus()) {
            ResourceLoader.load(ActionSequencer.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot1[0]));
            int count1 = ResourceLoader.weaponResources[weaponSlot1[0]].length;
            for (int i = 0; i < count1; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot2[0]));
            int count2 = ResourceLoader.weaponResources[weaponSlot2[0]].length;
            for (int i = 0; i < count2; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot3[0]));
            int count3 = ResourceLoader.weaponResources[weaponSlot3[0]].length;
            for (int i = 0; i < count3; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[0]][i]);
            }
            ResourceLoader.load(BattleTurnController.collectSequence(0, 1000, 0, 0));
            ResourceLoader.load(BattleTurnController.collectSequence(1000, 2000, 0, 0));
            ResourceLoader.load(BattleTurnController.collectSequence(2000, 2100, 0, 0));
            ResourceLoader.load(BattleTurnController.getSequenceFor(weaponSlot1[1]));
            int count4 = ResourceLoader.weaponResources[weaponSlot1[1]].length;
            for (int i = 0; i < count4; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[1]][i]);
            }
            ResourceLoader.load(BattleTurnController.getSequenceFor(weaponSlot2[1]));
            int count5 = ResourceLoader.weaponResources[weaponSlot2[1]].length;
            for (int i = 0; i < count5; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[1]][i]);
            }
            ResourceLoader.load(BattleTurnController.getSequenceFor(weaponSlot3[1]));
            int count6 = ResourceLoader.weaponResources[weaponSlot3[1]].length;
            for (int i = 0; i < count6; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[1]][i]);
            }
        } else {
            ResourceLoader.load(ActionHandler.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(ActionHandler.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(ActionHandler.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(ActionHandler.getTargetList(weaponSlot1[0]));
            int count1 = ResourceLoader.weaponResources[weaponSlot1[0]].length;
            for (int i = 0; i < count1; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[0]][i]);
            }
            ResourceLoader.load(ActionHandler.getTargetList(weaponSlot2[0]));
            int count2 = ResourceLoader.weaponResources[weaponSlot2[0]].length;
            for (int i = 0; i < count2; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[0]][i]);
            }
            ResourceLoader.load(ActionHandler.getTargetList(weaponSlot3[0]));
            int count3 = ResourceLoader.weaponResources[weaponSlot3[0]].length;
            for (int i = 0; i < count3; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[0]][i]);
            }
            ResourceLoader.load(BattleAi.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(BattleAi.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(BattleAi.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(BattleAi.collectSkillActions(weaponSlot1[1]));
            int count4 = ResourceLoader.weaponResources[weaponSlot1[1]].length;
            for (int i = 0; i < count4; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[1]][i]);
            }
            ResourceLoader.load(BattleAi.collectSkillActions(weaponSlot2[1]));
            int count5 = ResourceLoader.weaponResources[weaponSlot2[1]].length;
            for (int i = 0; i < count5; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[1]][i]);
            }
            ResourceLoader.load(BattleAi.collectSkillActions(weaponSlot3[1]));
            int count6 = ResourceLoader.weaponResources[weaponSlot3[1]].length;
            for (int i = 0; i < count6; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[1]][i]);
            }
        }
        prepareStage();
        ActionExecutor.initSprites();
        startStage();
        spawnSprite(1, 350, 0, null);
        ScreenTransition.setMode(5, 26);
    }

    /**
     * Result-screen setup. It updates the best records and unlocks, loads resources, builds the
     * scene and then grants pending level-ups, marking each on map cells 6 to 11.
     */
    public void loadResultStage() {
        timeAct1 = GameSave.getRound1Time();
        timeAct2 = GameSave.getRound2Time();
        timeAct3 = GameSave.getRound3Time();
        totalTime = timeAct1 + timeAct2 + timeAct3;
        // The best total is replaced only when the record is valid and the new total is lower; the
        // weapons and per-round times are then saved with it.
        if (GameSave.isTimeRecordValid()) {
            if (GameSave.getBestTimeTotal(stageIndex) > totalTime) {
                GameSave.setBestTimeTotal(stageIndex, totalTime);
                GameSave.setBestForceG(stageIndex, weaponSlot1[BattleSync.localPlayer]);
                GameSave.setBestForceYR(stageIndex, weaponSlot2[BattleSync.localPlayer]);
                GameSave.setBestForceB(stageIndex, weaponSlot3[BattleSync.localPlayer]);
                GameSave.setBestForceP(stageIndex, weaponType[BattleSync.localPlayer]);
                GameSave.setBestTimeAct1(stageIndex, timeAct1);
                GameSave.setBestTimeAct2(stageIndex, timeAct2);
                GameSave.setBestTimeAct3(stageIndex, timeAct3);
            }
        } else {
            totalTime = 0L;
        }
        if (GameSave.isTimeRecordValid()) {
            if (GameSave.getRound1Score() > GameSave.getBestLinkAct1(stageIndex)) {
                GameSave.setBestLinkAct1(stageIndex, GameSave.getRound1Score());
            }
            if (GameSave.getRound2Score() > GameSave.getBestLinkAct2(stageIndex)) {
                GameSave.setBestLinkAct2(stageIndex, GameSave.getRound2Score());
            }
            if (GameSave.getRound3Score() > GameSave.getBestLinkAct3(stageIndex)) {
                GameSave.setBestLinkAct3(stageIndex, GameSave.getRound3Score());
            }
        }
        // A total of 0 survivors across the rounds sets the kill-all record.
        if (GameSave.getSurvivorCount() == 0) {
            GameSave.setKillAllRecord(stageIndex, 1);
        }
        if (hasRival && GameSave.getFollowerCount() > 0) {
            GameSave.setEltebexRecord(stageIndex, 1);
        }
        if (GameSave.isChallengeMode()) {
            GameSave.setChallengeMode(false);
        } else {
            GameSave.incStageClearCount(stageIndex);
        }
        int bonus = 0;
        if (GameSave.isBonusPending()) {
            bonus = 1;
            GameSave.addPlayExpChip(96000);
            GameSave.setBonusPending(false);
        }
        BattleSync.setHeld(true);
        int stageCount = StageTable.getStageCount();
        // Clearing the newest open stage opens the next one, as long as it exists.
        if (stageIndex >= GameSave.getStageOpenCount() && stageIndex < stageCount) {
            GameSave.setStageOpenCount(stageIndex + 1);
            GameSave.setPlaying(true);
        }
        if (GameSave.isFullUnlock() || bonus != 0) {
            GameSave.setPlaying(true);
        }
        if (!AppFlags.multiplayerHost) {
            ResourceLoader.load("result");
            ResourceLoader.load(ActionSequencer.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(ActionSequencer.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot1[0]));
            int count1 = ResourceLoader.weaponResources[weaponSlot1[0]].length;
            for (int i = 0; i < count1; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot2[0]));
            int count2 = ResourceLoader.weaponResources[weaponSlot2[0]].length;
            for (int i = 0; i < count2; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot3[0]));
            int count3 = ResourceLoader.weaponResources[weaponSlot3[0]].length;
            for (int i = 0; i < count3; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[0]][i]);
            }
            // Each slot's next weapon id, slot + 4, is preloaded unless it would pass 40, in which
            // case the current one is reloaded.
            int nextSlot1;
            if (weaponSlot1[0] + 4 > 40) {
                nextSlot1 = weaponSlot1[0];
            } else {
                nextSlot1 = weaponSlot1[0] + 4;
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(nextSlot1));
            int count4 = ResourceLoader.weaponResources[nextSlot1].length;
            for (int i = 0; i < count4; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[nextSlot1][i]);
            }
            int nextSlot2;
            if (weaponSlot2[0] + 4 > 40) {
                nextSlot2 = weaponSlot2[0];
            } else {
                nextSlot2 = weaponSlot2[0] + 4;
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(nextSlot2));
            int count5 = ResourceLoader.weaponResources[nextSlot2].length;
            for (int i = 0; i < count5; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[nextSlot2][i]);
            }
            int nextSlot3;
            if (weaponSlot3[0] + 4 > 40) {
                nextSlot3 = weaponSlot3[0];
            } else {
                nextSlot3 = weaponSlot3[0] + 4;
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(nextSlot3));
            int count6 = ResourceLoader.weaponResources[nextSlot3].length;
            for (int i = 0; i < count6; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[nextSlot3][i]);
            }
        } else {
            ResourceLoader.load("result");
            ResourceLoader.load(ActionHandler.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(ActionHandler.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(ActionHandler.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(ActionHandler.getTargetList(weaponSlot1[0]));
            int count1 = ResourceLoader.weaponResources[weaponSlot1[0]].length;
            for (int i = 0; i < count1; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot2[0]));
            int count2 = ResourceLoader.weaponResources[weaponSlot2[0]].length;
            for (int i = 0; i < count2; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[0]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot3[0]));
            int count3 = ResourceLoader.weaponResources[weaponSlot3[0]].length;
            for (int i = 0; i < count3; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[0]][i]);
            }
            ResourceLoader.load(BattleAi.collectActions(0, 1000, 0, 0));
            ResourceLoader.load(BattleAi.collectActions(1000, 2000, 0, 0));
            ResourceLoader.load(BattleAi.collectActions(2000, 2100, 0, 0));
            ResourceLoader.load(BattleAi.collectSkillActions(weaponSlot1[1]));
            int count4 = ResourceLoader.weaponResources[weaponSlot1[1]].length;
            for (int i = 0; i < count4; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot1[1]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot2[1]));
            int count5 = ResourceLoader.weaponResources[weaponSlot2[1]].length;
            for (int i = 0; i < count5; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot2[1]][i]);
            }
            ResourceLoader.load(ActionSequencer.getActionSequence(weaponSlot3[1]));
            int count6 = ResourceLoader.weaponResources[weaponSlot3[1]].length;
            for (int i = 0; i < count6; i++) {
                ResourceLoader.load(ResourceLoader.weaponResources[weaponSlot3[1]][i]);
            }
        }
        prepareStage();
        HudLayer.buildScreen();
        startStage();
        if (bonus == 0) {
            spawnSprite(8, 350, 0, null);
        }
        int levelUps = 0;
        int repeat = 1;
        int oldLevel = playerAttack[0];
        if (!AppFlags.multiplayerHost) {
            GameSave.addSkillExpN(GameSave.getStageGreenGain());
            GameSave.addSkillExpG(GameSave.getStageSkillGain());
            GameSave.addSkillExpR(GameSave.getStageRedGain());
            GameSave.addSkillExpB(GameSave.getStageBlueGain());
            GameSave.addSkillExpS(GameSave.getStageSpecialGain());
        }
        GameSave.resetStageGains();
        // Up to three level-ups are granted at once, each unlocking more gimmick cells on the result map.
        while (repeat != 0) {
            repeat = 0;
            if (levelUps >= 3) {
                break;
            }
            switch (weaponType[0]) {
                case 4:
                    {
                        if (GameSave.getSkillForceExpN() != 32000 && GameSave.getEveryLevelUp() != 1) {
                            continue;
                        }
                        int canLevel = 0;
                        if (MovieLinks.premium) {
                            if (GameSave.getSkillForceLevelN() < 10) {
                                canLevel = 1;
                            }
                        } else if (GameSave.getSkillForceLevelN() < 20) {
                            canLevel = 1;
                        }
                        if (canLevel != 0) {
                            GameSave.refillSkillExpN();
                            GameSave.setSkillForceLevelN(GameSave.getSkillForceLevelN() + 1);
                            // The check is recomputed after leveling, so reaching the cap (10 or
                            // 20) zeroes exp in the same pass.
                            canLevel = MovieLinks.premium ? GameSave.getSkillForceLevelN() < 10 ? 1 : 0
                                    : GameSave.getSkillForceLevelN() < 20 ? 1 : 0;
                            // Level-up 1 marks three top cells, 2 marks six, and 3 marks five top
                            // and four bottom cells.
                            switch (++levelUps) {
                                case 1:
                                    setCellGimmicks(9, 8, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                                    break;
                                case 2:
                                    setCellGimmicks(9, 9, 8, 8, 10, 10, 0, 0, 0, 0, 0, 0);
                                    break;
                                case 3:
                                    setCellGimmicks(9, 9, 8, 10, 10, 0, 0, 9, 8, 8, 10, 0);
                                    break;
                                default:
                                    break;
                            }
                            repeat = 1;
                        } else {
                            repeat = 0;
                        }
                        if (levelUps == 3) {
                            GameSave.setSkillForceExpN(0);
                            GameSave.setSkillForceExpOverN(0);
                        }
                        if (canLevel == 0) {
                            GameSave.setSkillForceExpN(0);
                            GameSave.setSkillForceExpOverN(0);
                        }
                        continue;
                    }
                case 8:
                    if (GameSave.getSkillForceExpG() != 32000 && GameSave.getEveryLevelUp() != 1) {
                        continue;
                    }
                    if (GameSave.getSkillForceLevelG() < 50) {
                        GameSave.refillSkillExpG();
                        GameSave.setSkillForceLevelG(GameSave.getSkillForceLevelG() + 1);
                        switch (++levelUps) {
                            case 1:
                                setCellGimmicks(8, 8, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                                break;
                            case 2:
                                setCellGimmicks(8, 8, 8, 8, 8, 8, 0, 0, 0, 0, 0, 0);
                                break;
                            case 3:
                                setCellGimmicks(8, 8, 8, 8, 8, 0, 0, 8, 8, 8, 8, 0);
                                break;
                            default:
                                break;
                        }
                        repeat = 1;
                    }
                    if (levelUps == 3) {
                        GameSave.setSkillForceExpG(0);
                        GameSave.setSkillForceExpOverG(0);
                    }
                    if (GameSave.getSkillForceLevelG() >= 50) {
                        GameSave.setSkillForceExpG(0);
                        GameSave.setSkillForceExpOverG(0);
                    }
                    continue;
                case 12:
                    if (GameSave.getSkillForceExpR() != 32000 && GameSave.getEveryLevelUp() != 1) {
                        continue;
                    }
                    if (GameSave.getSkillForceLevelR() < 50) {
                        GameSave.refillSkillExpR();
                        GameSave.setSkillForceLevelR(GameSave.getSkillForceLevelR() + 1);
                        switch (++levelUps) {
                            case 1:
                                setCellGimmicks(9, 9, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                                break;
                            case 2:
                                setCellGimmicks(9, 9, 9, 9, 9, 9, 0, 0, 0, 0, 0, 0);
                                break;
                            case 3:
                                setCellGimmicks(9, 9, 9, 9, 9, 0, 0, 9, 9, 9, 9, 0);
                                break;
                            default:
                                break;
                        }
                        repeat = 1;
                    }
                    if (levelUps == 3) {
                        GameSave.setSkillForceExpR(0);
                        GameSave.setSkillForceExpOverR(0);
                    }
                    if (GameSave.getSkillForceLevelR() >= 50) {
                        GameSave.setSkillForceExpR(0);
                        GameSave.setSkillForceExpOverR(0);
                    }
                    continue;
                case 16:
                    if (GameSave.getSkillForceExpB() != 32000 && GameSave.getEveryLevelUp() != 1) {
                        continue;
                    }
                    if (GameSave.getSkillForceLevelB() < 50) {
                        GameSave.refillSkillExpB();
                        GameSave.setSkillForceLevelB(GameSave.getSkillForceLevelB() + 1);
                        switch (++levelUps) {
                            case 1:
                                setCellGimmicks(10, 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                                break;
                            case 2:
                                setCellGimmicks(10, 10, 10, 10, 10, 10, 0, 0, 0, 0, 0, 0);
                                break;
                            case 3:
                                setCellGimmicks(10, 10, 10, 10, 10, 0, 0, 10, 10, 10, 10, 0);
                                break;
                            default:
                                break;
                        }
                        repeat = 1;
                    }
                    if (levelUps == 3) {
                        GameSave.setSkillForceExpB(0);
                        GameSave.setSkillForceExpOverB(0);
                    }
                    if (GameSave.getSkillForceLevelB() >= 50) {
                        GameSave.setSkillForceExpB(0);
                        GameSave.setSkillForceExpOverB(0);
                    }
                    continue;
                case 20:
                    if (GameSave.getSkillForceExpS() != 32000 && GameSave.getEveryLevelUp() != 1) {
                        continue;
                    }
                    if (GameSave.getSkillForceLevelS() < 99) {
                        GameSave.refillSkillExpS();
                        GameSave.setSkillForceLevelS(GameSave.getSkillForceLevelS() + 1);
                        setCellGimmicks(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                        levelUps++;
                        repeat = 1;
                    }
                    if (levelUps == 3) {
                        GameSave.setSkillForceExpS(0);
                        GameSave.setSkillForceExpOverS(0);
                    }
                    if (GameSave.getSkillForceLevelS() >= 99) {
                        GameSave.setSkillForceExpS(0);
                        GameSave.setSkillForceExpOverS(0);
                    }
                    continue;
                default:
                    continue;
            }
        }
        // The new level is read back so the HUD and spawned sprites can show the old and new
        // values.
        switch (weaponType[BattleSync.localPlayer]) {
            case 4:
                playerAttack[0] = GameSave.getSkillForceLevelN();
                break;
            case 8:
                playerAttack[0] = GameSave.getSkillForceLevelG();
                break;
            case 12:
                playerAttack[0] = GameSave.getSkillForceLevelR();
                break;
            case 16:
                playerAttack[0] = GameSave.getSkillForceLevelB();
                break;
            case 20:
                playerAttack[0] = GameSave.getSkillForceLevelS();
                break;
            default:
                break;
        }
        if (levelUps > 0) {
            HudLayer.setValues(true, oldLevel, playerAttack[0]);
            spawnSprite(17, -135, 101, null).sprite.depth = 105;
            spawnSprite(34, -100, 20, null).delay = 4;
            spawnSprite(34, -80, 20, null).delay = 6;
            spawnSprite(34, -60, 20, null).delay = 8;
            spawnSprite(34, -40, 20, null).delay = 10;
            spawnSprite(34, -20, 20, null).delay = 12;
            spawnSprite(34, 20, 20, null).delay = 14;
            spawnSprite(34, 40, 20, null).delay = 16;
            spawnSprite(34, 60, 20, null).delay = 18;
        } else {
            setCellGimmicks(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        if (bonus != 0) {
            ScreenTransition.setMode(15, 20);
            MessageQueue.playEndingBgm();
        } else {
            ScreenTransition.setMode(15, 25);
        }
    }

    /**
     * Copies the simulation state into GL sprites. Units and enemies are drawn centred on screenX
     * with their feet at screenY. A hidden panel drops its texture and flags imageChanged, so the
     * image reloads when it becomes visible again.
     */
    @Override
    protected void onDraw() {
        Bonus.draw();
        int unitCount = playerShots.size();
        for (int i = 0; i < unitCount; i++) {
            BattleUnit unit = (BattleUnit) playerShots.get(i);
            if (unit.imageChanged) {
                GLSurfaceViewManager.setImage(unit.sprite, unit.imageId);
                unit.imageChanged = false;
            }
            int screenX = unit.screenX;
            int screenY = unit.screenY;
            int drawWidth = unit.drawWidth;
            int drawHeight = unit.drawHeight;
            float alpha = unit.alpha;
            boolean facingLeft = unit.facingLeft;
            unit.sprite.x = screenX - drawWidth / 2;
            unit.sprite.y = screenY - drawHeight;
            unit.sprite.flipped = facingLeft;
            unit.sprite.alpha = alpha;
            unit.sprite.scale = unit.zoom;
            unit.sprite.scaleOffsetX = unit.zoomOffsetX;
            unit.sprite.scaleOffsetY = unit.zoomOffsetY;
        }
        int enemyCount = enemies.size();
        for (int i = 0; i < enemyCount; i++) {
            Enemy enemy = (Enemy) enemies.get(i);
            if (enemy.imageChanged) {
                GLSurfaceViewManager.setImage(enemy.sprite, enemy.imageId);
                enemy.imageChanged = false;
            }
            int screenX = enemy.screenX;
            int screenY = enemy.screenY;
            int drawWidth = enemy.drawWidth;
            int drawHeight = enemy.drawHeight;
            float alpha = enemy.alpha;
            boolean flipped = enemy.mirrored;
            enemy.sprite.x = screenX - drawWidth / 2;
            enemy.sprite.y = screenY - drawHeight;
            enemy.sprite.flipped = flipped;
            enemy.sprite.alpha = alpha;
            enemy.sprite.scale = enemy.zoom;
            enemy.sprite.scaleOffsetX = enemy.zoomOffsetX;
            enemy.sprite.scaleOffsetY = enemy.zoomOffsetY;
        }
        for (int i = 0; i < slotCount; i++) {
            PanelState panel = panelLeft[i];
            if (panel.visible) {
                if (panel.imageChanged) {
                    GLSurfaceViewManager.setImage(panel.sprite, panel.imageId);
                    panel.imageChanged = false;
                }
                int x = panel.x;
                int y = panel.y;
                panel.sprite.x = x;
                panel.sprite.y = y;
                panel.sprite.scale = panel.zoom;
                panel.sprite.scaleOffsetX = panel.zoomOffsetX;
                panel.sprite.scaleOffsetY = panel.zoomOffsetY;
            } else {
                panel.sprite.texture = null;
                panel.imageChanged = true;
            }
        }
        for (int i = 0; i < slotCount; i++) {
            PanelState panel = panelRight[i];
            if (panel.visible) {
                if (panel.imageChanged) {
                    GLSurfaceViewManager.setImage(panel.sprite, panel.imageId);
                    panel.imageChanged = false;
                }
                int x = panel.x;
                int y = panel.y;
                panel.sprite.x = x;
                panel.sprite.y = y;
                panel.sprite.scale = panel.zoom;
                panel.sprite.scaleOffsetX = panel.zoomOffsetX;
                panel.sprite.scaleOffsetY = panel.zoomOffsetY;
            } else {
                panel.sprite.texture = null;
                panel.imageChanged = true;
            }
        }
        for (int i = 0; i < slotCount; i++) {
            StatusPanel upper = statusLeft[i];
            if (upper.visible) {
                if (upper.imageChanged) {
                    GLSurfaceViewManager.setImage(upper.sprite, upper.imageId);
                    upper.imageChanged = false;
                }
                int x = upper.x;
                int y = upper.y;
                upper.sprite.x = x;
                upper.sprite.y = y;
                upper.sprite.scale = upper.zoom;
                upper.sprite.scaleOffsetX = upper.zoomOffsetX;
                upper.sprite.scaleOffsetY = upper.zoomOffsetY;
            } else {
                upper.sprite.texture = null;
                upper.imageChanged = true;
            }
            StatusPanel lower = statusRight[i];
            if (lower.visible) {
                if (lower.imageChanged) {
                    GLSurfaceViewManager.setImage(lower.sprite, lower.imageId);
                    lower.imageChanged = false;
                }
                int x = lower.x;
                int y = lower.y;
                lower.sprite.x = x;
                lower.sprite.y = y;
                lower.sprite.scale = lower.zoom;
                lower.sprite.scaleOffsetX = lower.zoomOffsetX;
                lower.sprite.scaleOffsetY = lower.zoomOffsetY;
            } else {
                lower.sprite.texture = null;
                lower.imageChanged = true;
            }
        }
        int itemCount = neutralItems.size();
        for (int i = 0; i < itemCount; i++) {
            Sprite item = (Sprite) neutralItems.get(i);
            if (item.imageChanged) {
                GLSurfaceViewManager.setImage(item.sprite, item.imageId);
                item.imageChanged = false;
            }
            int x = item.x;
            int y = item.y;
            float alpha = item.alpha;
            item.sprite.x = x;
            item.sprite.y = y;
            item.sprite.alpha = alpha;
            item.sprite.scale = item.zoom;
            item.sprite.scaleOffsetX = item.zoomOffsetX;
            item.sprite.scaleOffsetY = item.zoomOffsetY;
        }
        BattleView.draw();
    }

    /**
     * Drops any pending menu request. In mode 0 it asks checkPendingMenu to open the menu unless a
     * Bonus entry is already busy.
     */
    @Override
    public void onPause() {
        menuRequested = false;
        switch (gameMode) {
            case 0:
                if (!Bonus.isBusy()) {
                    pendingSound = true;
                }
                break;
            default:
                break;
        }
        MessageQueue.enableGroup(3);
    }

    /**
     * Per-frame driver. It reads sync data, handles pending menu results, then runs either the
     * editor, a movement-only slow frame or a full step. The camera, shadows, transition, input
     * and zoom follow, and the round-end countdown runs last.
     */
    @Override
    public void onUpdate() {
        frameCount++;
        if (frameCount == 1) {
            GLSurfaceViewManager.loading = false;
            System.currentTimeMillis();
        }
        // Sound starts on frame 15, and the link timeout is set to 5000 for the battle; onFinish
        // restores it to 15000.
        if (frameCount == 15) {
            MessageQueue.playOnTouch(AppFlags.getPendingScene(), tileSet, stageIndex, round);
            BluetoothGameActivity.manager.setTimeout(5000);
        }
        // Nothing advances once BattleSync has ended the link session.
        if (!BattleSync.receiveSyncData()) {
            if (endRequested && nextStage == 65535) {
                setCountdown(15);
                if (GameSave.getStageOpenCount() == 1) {
                    ScreenTransition.setMode(15, 10);
                } else {
                    ScreenTransition.setMode(15, 12);
                }
                MessageQueue.fadeOut(15);
                BattleSync.setHeld(false);
            }
            // Entries 2 and 73 start a 15-frame menu cooldown, and an active result ends the
            // round.
            if (!Bonus.isBusy() && Bonus.hasPending()) {
                BonusEntry result = Bonus.poll();
                switch (result.code) {
                    case 2:
                    case 73:
                        menuCooldown = 15;
                        if (result.active) {
                            endRequested = true;
                        }
                        break;
                    default:
                        break;
                }
            }
            if (gameMode == 1) {
                StageCursor.update();
                BattleSync.setHeld(false);
                removeDeadObjects();
            } else {
                // An in-between frame of a slow event: with timeScale 4 and slowTimer 60, frames
                // 59, 58 and 57 only move units, and 56 runs a full step.
                if (slowTimer != 0 && slowTimer % timeScale != 0) {
                    // In-between frames of a slow-motion event only advance movement.
                    if (BattleScene.cutInTimers[0] == 0 && !AppFlags.multiplayerHost || AppFlags.multiplayerHost) {
                        BattleSync.setSpecialHeld(false);
                        if (pauseTimer <= 0) {
                            if (nextStage == 65535) {
                                // Integer division: with timeScale 4 each in-between frame adds 8.
                                elapsedTime += 33 / timeScale;
                            }
                            updateUnitPhysics();
                            updateHomingUnits();
                            updateUnitAnimations();
                            updateUnitCollisions();
                            updateEnemiesLate();
                            clashRightEnemies();
                            removeDeadObjects();
                        }
                    }
                } else {
                    // Gauges stay hidden in multiplayer. In solo they show during player 0's
                    // cut-in, and the sprites and gauges stop animating while it runs.
                    if (AppFlags.multiplayerHost) {
                        leftGauge.alpha = 0.0F;
                        rightGauge.alpha = 0.0F;
                        BattleScene.updateCutIn();
                        BattleScene.animateSprites();
                        BattleScene.updateGauges();
                    } else if (BattleScene.cutInTimers[0] > 0) {
                        leftGauge.alpha = 1.0F;
                        rightGauge.alpha = 1.0F;
                        BattleScene.updateCutIn();
                    } else {
                        leftGauge.alpha = 0.0F;
                        rightGauge.alpha = 0.0F;
                        BattleScene.updateCutIn();
                        BattleScene.animateSprites();
                        BattleScene.updateGauges();
                    }
                    if (BattleScene.cutInTimers[0] == 0 && !AppFlags.multiplayerHost || AppFlags.multiplayerHost) {
                        if (pauseTimer > 0) {
                            pauseTimer--;
                        } else {
                            if (nextStage == 65535 && player1 != null) {
                                // Solo time stops while player1 is in hit stun or in action frames
                                // 2000 to 2019.
                                if (!AppFlags.multiplayerHost) {
                                    if (player1.hitStun == 0
                                            && (player1.actionFrame < 2000 || player1.actionFrame >= 2020)) {
                                        elapsedTime += 33L;
                                    }
                                } else {
                                    elapsedTime += 33L;
                                }
                            }
                            updateTimeStop();
                            updateTargetSelection();
                            updateUnits();
                            updateHomingUnits();
                            updateUnitAnimations();
                            updateUnitCollisions();
                            updateEnemies();
                            updateEnemiesLate();
                            clashRightEnemies();
                            // The hit lists are sorted before bullets and hits resolve, so hits
                            // are handled in the comparator's order.
                            rightEnemies.sort(true);
                            neutralEnemies.sort(true);
                            updateBullets();
                            updateEnemyHits();
                            if (gameMode == 0) {
                                ActionExecutor.resetState();
                            }
                            removeDeadObjects();
                            checkStageState();
                        }
                    }
                }
                if (slowTimer > 0) {
                    slowTimer--;
                }
                updateItems();
                removeDeadItems();
                if (gameMode == 0) {
                    ActionExecutor.updateFrame();
                } else if (gameMode == 2) {
                    HudLayer.updateScreen();
                }
            }
            updateCamera();
            BattleView.scroll(cameraX, cameraY);
            updateShadows();
            ScreenTransition.update();
            BattleScene.updateInputs();
            updateZoom();
            handleInput();
            checkPendingMenu();
            // The menu opens only after the cooldown from a polled entry has run out: 77 in
            // challenge mode, 73 for menu type 1, 2 otherwise.
            if (menuCooldown > 0) {
                menuCooldown--;
            } else if (menuRequested && menuCooldown == 0) {
                menuRequested = false;
                MessageQueue.setVolume(14, 1.0f);
                if (GameSave.isChallengeMode()) {
                    Bonus.open(77);
                } else if (GameSave.getMenuType() == 1) {
                    Bonus.open(73);
                } else {
                    Bonus.open(2);
                }
            }
            if (nextStage != 65535) {
                nextStage--;
                // The scene is requested at 0 once busyCount is 0, or 90 frames later regardless.
                // The background is 2 after an ended or decided round and 3 for a restart or an
                // undecided one.
                if (nextStage <= 0 && busyCount == 0 || nextStage <= -90) {
                    if (endRequested) {
                        GameSave.setChallengeMode(false);
                        AppFlags.setBackground(2);
                    } else if (gameMode == 2) {
                        if (GameSave.isChallengeMode()) {
                            AppFlags.setBackground(3);
                        } else {
                            GameSave.setChallengeMode(false);
                            AppFlags.setBackground(2);
                        }
                    } else if (restartPending) {
                        AppFlags.setBackground(3);
                        BattleBase.applyWeapon(player1, weaponType[0]);
                        GameSave.setHp(player1.hp);
                        GameSave.setSkillPoints(player1.gauge);
                    } else if (eventFired) {
                        GameSave.setChallengeMode(false);
                        AppFlags.setBackground(2);
                    } else {
                        AppFlags.setBackground(3);
                    }
                    if (!restartPending && !endRequested && round == GameSave.getSelectedSkill()) {
                        MessageQueue.playEndingBgm();
                    }
                    AppFlags.requestScene();
                }
            }
        }
    }

    /**
     * Saves the round's time and coins and adds the living leftUnits to the survivor count. If the
     * round ended normally it advances round, wrapping to 0 past getSelectedSkill so the next load
     * enters mode 2. The result screen sends round back to the first.
     */
    @Override
    public void onFinish() {
        if (round == 1) {
            GameSave.setRound1Time(elapsedTime);
        } else if (round == 2) {
            GameSave.setRound2Time(elapsedTime);
        } else if (round == 3) {
            GameSave.setRound3Time(elapsedTime);
        }
        if (round == 1) {
            GameSave.setRound1Coins(coinCount);
        } else if (round == 2) {
            GameSave.setRound2Coins(coinCount);
        } else if (round == 3) {
            GameSave.setRound3Coins(coinCount);
        }
        int count = leftUnits.size();
        int alive = 0;
        for (int i = 0; i < count; i++) {
            alive = ((BattleUnit) leftUnits.get(i)).hp > 0 ? alive + 1 : alive;
        }
        GameSave.setSurvivorCount(GameSave.getSurvivorCount() + alive);
        if (hasRival) {
            GameSave.setFollowerCount(remainingCount);
        }
        if (!endRequested && !eventFired) {
            if (gameMode == 2) {
                round = GameSave.getSelectedMessage();
            } else {
                round++;
                if (round > GameSave.getSelectedSkill()) {
                    round = 0;
                }
                ActionExecutor.commitPending(0);
                if (AppFlags.multiplayerHost) {
                    ActionExecutor.commitPending(1);
                }
                GameSave.setStageIndex(round);
                // Carried hp and gauge grow by the weapon's per-round bonuses before being saved
                // for the next round's prepareStage.
                player1.hp += WeaponRules.getHpBonus(weaponType[0], playerAttack[0]);
                GameSave.setHp(player1.hp);
                player1.gauge += WeaponRules.getSkillBonus(weaponType[0], playerAttack[0]);
                GameSave.setSkillPoints(player1.gauge);
                if (AppFlags.multiplayerHost) {
                    player2.hp += WeaponRules.getHpBonus(weaponType[1], playerAttack[1]);
                    OpponentSync.setHp(player2.hp);
                    player2.gauge += WeaponRules.getSkillBonus(weaponType[1], playerAttack[1]);
                    OpponentSync.setSkillPoints(player2.gauge);
                }
            }
        }
        MessageQueue.setMuted(false);
        MessageQueue.stopOnModeChange(AppFlags.getPendingScene(), stageIndex, round);
        AppFlags.createScene();
        BluetoothGameActivity.manager.setTimeout(15000);
        GLSurfaceViewManager.loading = false;
    }
}
