/*
 * Plain holder for one status panel's display values: visibility, sprite, image id and its change
 * flag, kind, position, alpha, and zoom with its offsets. The constructor calls reset, which sets
 * alpha to 1.0 and clears the flags, sprite, ids, coordinates and offsets; zoom is left unchanged.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * ステータスパネルのクラス。
 */
public class PanelState {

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

    public int zoomOffsetX;

    public int zoomOffsetY;

    /**
     * コンストラクタ。
     */
    public PanelState() {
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

}
