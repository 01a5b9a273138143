/*
 * Gives item behaviours a shared read-modify-write step: beginUpdate copies an item's values into
 * static fields, a subclass changes them, and endUpdate writes them back. The fields are static
 * and shared, so each beginUpdate must be followed by its endUpdate before another item starts.
 */
package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * アイテムの動作の基底クラス。動作は static で、更新のたびにアイテムの値を読み込み、書き戻す。
 */
public class BaseBehavior {

    // 状態（更新ごとに 1 進む）、カウンタ（更新ごとに 1 減る）
    protected static int state;
    protected static int counter;
    protected static int image;
    protected static float scale;
    protected static float alpha;
    protected static int hitWidth;
    protected static int hitHeight;

    /**
     * アイテムの値を読み込みます。
     */
    protected static void beginUpdate(Sprite spr) {
        state = spr.frame + 1;
        counter = spr.delay - 1;
        image = spr.imageId;
        scale = spr.zoom;
        alpha = spr.alpha;
        hitWidth = spr.hitWidth;
        hitHeight = spr.hitHeight;
    }

    /**
     * アイテムに値を書き戻します。
     */
    protected static void endUpdate(Sprite spr) {
        spr.frame = state;
        spr.delay = counter;
        spr.zoom = scale;
        spr.alpha = alpha;
        spr.hitWidth = hitWidth;
        spr.hitHeight = hitHeight;
        // The image is applied through GameState.setSpriteImage only when it changed, rather than
        // copied directly.
        if (image != spr.imageId) {
            GameState.setSpriteImage(spr, image);
        }
    }

    /**
     * 動作のない種類は状態とカウンタを進めるだけです。
     */
    public static void countDown(Sprite spr) {
        beginUpdate(spr);
        endUpdate(spr);
    }
}
