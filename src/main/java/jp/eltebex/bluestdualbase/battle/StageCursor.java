package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.data.GroundTable;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * The stage editor's cursor. Mode 1 points at a 20-pixel column and a height, any other mode at a
 * whole cell. In mode 1 GameState turns the cursor sprite into screen coordinates each frame, so
 * update() puts it back at its world position first. How the editor's input moves the cursor is not
 * in the sources: the cursor stays where start() puts it.
 */
public class StageCursor {
    public static int mode;
    public static int cursorColumn;
    public static int cursorY;
    public static int cellIndex;
    public static Sprite cursor;

    public static void start() {
        mode = 0;
        cursorColumn = 0;
        cursorY = 0;
        cursor = GLSurfaceViewManager.createSprite(120, ImageIds.blank, 0, 0, false, 1.0F);
        GLSurfaceViewManager.renderList.add(cursor);
    }

    public static void update() {
        if (mode == 1) {
            cursor.x = cursorColumn * 20;
            cursor.y = cursorY;
        } else {
            cursor.x = GameState.mapCells[cellIndex].startX;
            cursor.y = GroundTable.heights[GameState.mapCells[cellIndex].pieceId][0]
                    + GameState.mapCells[cellIndex].baseY;
        }
    }
}
