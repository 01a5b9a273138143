package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * The battle background: one sprite that follows the camera at half its speed. The background
 * image of each tile set is not in the sources, so the blank image stands in for it.
 */
public class BattleView {
    /**
     * Flash frames left. Hit stop adds to it, and draw() counts it down.
     */
    public static int pulse;
    private static Sprite background;

    public static void init() {
        pulse = 0;
    }

    public static void setup(int tileSet) {
        background = GLSurfaceViewManager.createSprite(1, ImageIds.blank, 0, 0, false, 1.0F);
        GLSurfaceViewManager.renderList.add(background);
    }

    public static void scroll(int cameraX, int cameraY) {
        background.x = -cameraX / 2;
        background.y = -cameraY / 2;
    }

    public static void update() {
        background.scale = 1.0F;
    }

    public static void applyZoom(float scale, float originX, float originY) {
        background.scale = scale;
    }

    public static void draw() {
        if (pulse > 0) {
            pulse--;
        }
    }
}
