/*
 * Holds one item's state (position, speeds, target, counters, image and display values) and
 * advances it once per update. update() picks a behaviour class by type, and that class reads and
 * writes these fields. update() then counts lifetime down and queues the item on
 * GameState.rightItems once delay or lifetime is at or below 0. reset() returns every field to its
 * default, and the constructor calls it.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.bluestdualbase.behavior.AnimationBehavior;
import jp.eltebex.bluestdualbase.behavior.BaseBehavior;
import jp.eltebex.bluestdualbase.behavior.ChargeBehavior;
import jp.eltebex.bluestdualbase.behavior.KeyBehavior;
import jp.eltebex.bluestdualbase.behavior.MoveToTargetBehavior;
import jp.eltebex.bluestdualbase.behavior.SpeedUpBehavior;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * アイテムオブジェクトのクラス。
 */
public class Sprite {

    /**
     * 表示位置のずれ。
     */
    public static class Part {
        public int yOffset;
    }

    // 表示スプライト
    public jp.eltebex.estive.android.gl.sprite.Sprite sprite;
    /**
     * Final, so reset() zeroes its yOffset in place rather than replacing the object.
     */
    public final Part part = new Part();
    // 追いかけるユニット
    public BattleUnit target;
    // 左上の座標
    public int x;
    public int y;
    public int speedX;
    public int speedY;
    public int targetX;
    public int targetY;
    // 動作の状態と残りカウント
    public int frame;
    public int delay;
    public int lifetime;
    public int type;
    public int layer;
    public int imageId;
    // 生成元が指定した画像
    public int image;
    public boolean imageChanged;
    public int width;
    public int height;
    public int hitWidth;
    public int hitHeight;
    public float alpha;
    public float zoom;
    public float fade;
    public int zoomOffsetX;
    public int zoomOffsetY;

    /**
     * コンストラクタ。
     */
    public Sprite() {
        reset();
    }

    /**
     * 種類に応じた動作を実行します。
     */
    public void update() {
        // The type to behaviour table is not in the sources: these pairs follow the spawners
        // (gauge orbs 18 to 20, life energy 10, level-up items 23 to 29, keys 4 and 5). Other types
        // only count down.
        switch (type) {
        case 4:
        case 5:
            KeyBehavior.update(this);
            break;
        case 10:
            ChargeBehavior.update(this);
            break;
        case 18:
        case 19:
        case 20:
            MoveToTargetBehavior.update(this);
            break;
        case 23:
        case 25:
            AnimationBehavior.update(this);
            break;
        case 26:
        case 29:
            SpeedUpBehavior.update(this);
            break;
        default:
            BaseBehavior.countDown(this);
            break;
        }
        // An item leaves when its count runs out or its lifetime ends.
        lifetime--;
        if (delay <= 0 || lifetime <= 0) {
            GameState.rightItems.add(this);
        }
    }

    /**
     * 各変数の値をリセットします。
     */
    public void reset() {
        sprite = null;
        part.yOffset = 0;
        target = null;
        x = 0;
        y = 0;
        speedX = 0;
        speedY = 0;
        targetX = 0;
        targetY = 0;
        frame = 0;
        delay = 0;
        lifetime = 0;
        type = 0;
        layer = 0;
        imageId = 0;
        image = 0;
        imageChanged = false;
        width = 0;
        height = 0;
        hitWidth = 0;
        hitHeight = 0;
        // Alpha and zoom default to 1 rather than 0, while fade defaults to 0.
        alpha = 1.0F;
        zoom = 1.0F;
        fade = 0.0F;
        zoomOffsetX = 0;
        zoomOffsetY = 0;
    }
}
