/*
 * Plain data for one map cell: whether it is used, its ground piece and position, and two gimmick
 * slots.
 */
package jp.eltebex.bluestdualbase.actor;

/**
 * ステージの 1 区画（幅 60 ピクセル）のクラス。
 */
public class MapCell {

    public boolean used;
    // 地形ピースの番号（GroundTable の行）
    public int pieceId;
    public int startX;
    public int baseY;
    // 上下のギミックの種類と高さ
    public int topType;
    public int topHeight;
    public int bottomType;
    public int bottomHeight;
}
