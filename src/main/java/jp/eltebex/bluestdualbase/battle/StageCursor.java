package jp.eltebex.bluestdualbase.battle;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.MapCell;
import jp.eltebex.bluestdualbase.data.GroundTable;
import jp.eltebex.bluestdualbase.gimmick.GimmickTable;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.Touch;

/**
 * The stage editor's cursor. Mode 1 points at a 20-pixel column and a height, any other mode at a
 * whole cell. In mode 1 GameState turns the cursor sprite into screen coordinates each frame, so
 * update() puts it back at its world position first. A touch on a cell of the map moves the
 * cursor to it; a touch on the cursor's cell steps that cell's top type (above the cursor) or its
 * piece (at or below it), each wrapping round to 0.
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
        if (Touch.getState() != 1) {
            return;
        }
        // The camera of the last frame, as shown: zoomed about the screen centre (400, 240).
        float zoom = GameState.zoomScale;
        int top = (int) (240 + (cursor.y - GameState.cameraY - 240) * zoom);
        for (int i = 0; i < GameState.mapCells.length && GameState.mapCells[i].used; i++) {
            MapCell cell = GameState.mapCells[i];
            int left = (int) (400 + (cell.startX - GameState.cameraX - 400) * zoom);
            int right = left + (int) (60 * zoom) - 1;
            if (Touch.isTouchedInRect(left, 0, right, 479)) {
                if (i != cellIndex) {
                    cellIndex = i;
                } else if (Touch.isTouchedInRect(left, 0, right, top - 1)) {
                    cell.topType = (cell.topType + 1) % GimmickTable.unlockIds.length;
                } else {
                    cell.pieceId = (cell.pieceId + 1) % GroundTable.heights.length;
                }
                return;
            }
        }
    }
}
