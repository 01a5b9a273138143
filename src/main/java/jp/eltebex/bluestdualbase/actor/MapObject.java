/*
 * Plain data for a placed object: active flag, type, position and variant.
 */
package jp.eltebex.bluestdualbase.actor;

/**
 * ステージに置かれたオブジェクト（プレイヤーの開始位置、敵）のクラス。
 */
public class MapObject {

    public boolean active;
    public int type;
    public int posX;
    public int posY;
    public int variant;
}
