/*
 * Holds the game's global flags and drives scene changes through static state shared with Base. A
 * scene change runs in a fixed order. First setBackground stores the pending scene id and sets the
 * GL clear color. Then requestScene sets Base.state to 3 while an id is pending. Finally
 * createScene builds the matching scene, moves currentScene into previousScene and clears the
 * pending id to -1. initialize prepares saves, records and sound and starts on the intro scene.
 * getConfig supplies the fixed display and connection settings.
 */
package jp.eltebex.bluestdualbase;

import android.content.Context;
import android.content.Intent;

import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.SaveData;
import jp.eltebex.bluestdualbase.save.SaveRecords;
import jp.eltebex.bluestdualbase.scene.GameScene;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.IntroScene;
import jp.eltebex.bluestdualbase.scene.TitleScene;
import jp.eltebex.bluestdualbase.scene.TitleScene2;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.ConnectionConfig;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;

public class AppFlags extends Base {
    public static int currentScene = 1;
    public static int previousScene = 1;
    /**
     * A value of -1 means no change is pending; createScene sets it once it has used an id.
     */
    private static int pendingScene = 1;

    public static boolean soundEnabled = false;
    public static boolean multiplayerHost = false;
    // Release settings: no debug unlocks, full screen shake, status shown, store links of the jp package.
    public static boolean debug = false;
    public static int debugMode = 0;
    public static int effectLevel = 2;
    public static boolean statusHidden = false;
    public static boolean altPackage = false;

    private static ConnectionConfig cachedConfig;

    /**
     * Writes the context and intent into Base's static fields, so getContext returns whatever the
     * most recently built instance was given.
     */
    public AppFlags(Context ctx, Intent intent, boolean sound, boolean mp) {
        super();
        Base.context = ctx; Base.intent = intent; soundEnabled = sound; multiplayerHost = mp;
    }

    /**
     * Ids 0 and 2 clear to black, and ids 1, 3, 4 and 5 clear to white. Other ids are still stored
     * but leave the clear color unchanged. For example, setBackground(2) sets pendingScene to 2
     * and a black clear color.
     */
    public static void setBackground(int scene) {
        pendingScene = scene;
        switch (pendingScene) {
            case 0: GLSurfaceViewManager.setClearColor(0.0f, 0.0f, 0.0f); break;
            case 1: GLSurfaceViewManager.setClearColor(1.0f, 1.0f, 1.0f); break;
            case 2: GLSurfaceViewManager.setClearColor(0.0f, 0.0f, 0.0f); break;
            case 3: GLSurfaceViewManager.setClearColor(1.0f, 1.0f, 1.0f); break;
            case 4: GLSurfaceViewManager.setClearColor(1.0f, 1.0f, 1.0f); break;
            case 5: GLSurfaceViewManager.setClearColor(1.0f, 1.0f, 1.0f); break;
            default: break;
        }
    }

    public static Context getContext() { return Base.context; }

    public static int getPendingScene() { return pendingScene; }

    public static void requestScene() { if (pendingScene != -1) Base.state = 3; }

    /**
     * Ids outside 0 to 5 leave Base.scene null but still shift currentScene. Because pendingScene
     * is reset to -1, later requestScene calls do nothing until the next setBackground.
     */
    public static void createScene() {
        Base.scene = null;
        switch (pendingScene) {
            case 0: Base.scene = new IntroScene(); break;
            case 1: Base.scene = new TitleScene(); break;
            case 2: Base.scene = new WheelScene(); break;
            case 3: Base.scene = new GameState(); break;
            case 4: Base.scene = new TitleScene2(); break;
            case 5: Base.scene = new GameScene(); break;
            default: break;
        }
        previousScene = currentScene;
        currentScene  = pendingScene;
        pendingScene  = -1;
    }

    @Override
    public void initialize() {
        super.initialize();
        GameSave.initialize();
        SaveData.getInstance().initPreferences(getContext());
        MovieLinks.initFlags();
        Base.state = 0;

        SaveRecords.initialize();
        MessageQueue.init();
        Base.scene = new IntroScene();
        // Sets the scene ids directly instead of going through createScene, so pendingScene keeps
        // its value and both ids start at 0.
        currentScene = 0;
        previousScene = currentScene;
    }

    @Override
    public ConnectionConfig getConfig() {
        ConnectionConfig config;
        // While cachedConfig is null, each call builds a new config with the same fixed values.
        if (cachedConfig != null) {
            config = cachedConfig;
        } else {
            config = new ConnectionConfig();
            config.screenWidth = 800; config.screenHeight = 480; config.viewWidth = 800; config.viewHeight = 480;
            config.textureWidth = 1024; config.textureHeight = 1024;
            config.maxSprites = 400; config.connectTimeout = 15000; config.maxTextures = 64; config.maxSounds = 16;
            config.maxMusic = 8; config.bufferCount = 64; config.playerCount = 2; config.protocolVersion = 11; config.packetSize = 32;
            config.readTimeout = 15000; config.serviceUuid = "52C294EB-04F2-47ab-A35C-C35DA24DBFEB";
        }
        return config;
    }
}
