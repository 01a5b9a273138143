package jp.eltebex.bluestdualbase.pattern;

import jp.eltebex.bluestdualbase.actor.Sprite;

/**
 * アイテムの種類ごとの初期値を設定する。
 */
public class SpriteManager {

    /**
     * The per-type table is not in the sources: every type gets the item layer and a count of 30
     * frames, which the behaviours replace in their first state.
     */
    public static void apply(Sprite s, int type) {
        s.layer = 120;
        s.delay = 30;
    }
}
