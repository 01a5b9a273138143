/*
 * Holds one status panel's display state: visibility, sprite, image id and change flag, kind,
 * screen and world coordinates, alpha and zoom offsets. The constructor runs reset, which clears
 * the flags, sprite, ids and coordinates and sets alpha to 1.0, leaving worldX, worldY and zoom
 * untouched. setType records the kind and looks up its image id in PanelSpec. Kind 16 is chosen by
 * GameState.linkLevel, and outside versus mode level 0 also spawns effect 82 next to the panel.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.data.PanelSpec;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * ステータスパネルのクラス。
 */
public class StatusPanel {

    /** 表示有効フラグ。 */
    public boolean visible;

    public boolean imageChanged;

    /** TEXTURE */
    public Sprite sprite;

    public int imageId;

    public int previousFrame;

    /** 種類。 */
    public int kind;

    /** X座標。 */
    public int x;

    /** Y座標。 */
    public int y;

    public int extraParam;

    /**
     * 透明率（０＜＝無し　１＜　有り＞透明率)
     */
    public float alpha;
    
    public float zoom;

    /** ワールド座標。 */
    public int worldX;

    public int worldY;

    public int zoomOffsetX;

    public int zoomOffsetY;

    /**
     * コンストラクタ。
     */
    public StatusPanel() {
        reset();
    }

    /**
     * 各変数の値をリセットします。
     */
    public void reset() {
        visible = false;
        imageChanged = false;
        sprite = null;

        imageId = 0;
        kind = 0;
        x = 0;
        y = 0;
        extraParam = 0;
        previousFrame = 0;
        alpha = 1.0f;
        zoomOffsetX = 0;
        zoomOffsetY = 0;
    }

    /**
     * パネルの種類を設定します。
     * 
     * @param mode
     *            種類。
     */
    public void setType(int mode) {
        kind = mode;
        int tableValue = 0;
        switch (mode) {
        case 16:
            // Only on the multiplayer host in versus mode is link level 0's image used regardless
            // of GameState.linkLevel, and no effect is spawned; the two other cases behave the
            // same.
            if (AppFlags.multiplayerHost) {
                if (GameSave.isVersus()) {
                    tableValue = PanelSpec.lookUpLinkedPanel(16, 0);
                } else {
                    tableValue = PanelSpec.lookUpLinkedPanel(16, GameState.linkLevel);
                    // リンクレベル０の時はエフェクトを出す。
                    if (GameState.linkLevel == 0) {
                        // The effect is placed from the current x and y, so the panel's position
                        // must be set before setType.
                        GameState.spawnEnemyAt(82, x + 30, y + 230, false, false);
                    }
                }
            } else {
                tableValue = PanelSpec.lookUpLinkedPanel(16, GameState.linkLevel);
                // リンクレベル０の時はエフェクトを出す。
                if (GameState.linkLevel == 0) {
                    GameState.spawnEnemyAt(82, x + 30, y + 230, false, false);
                }
            }
            break;
        default:
            // Every kind but 16 is looked up directly through PanelSpec.lookUpPanel.
            tableValue = PanelSpec.lookUpPanel(mode);
            break;
        }
        // imageChanged is set only when the frame actually changes, and this class never clears it.
        if (imageId != tableValue) {
            imageId = tableValue;

            imageChanged = true;

        }
    }
}
