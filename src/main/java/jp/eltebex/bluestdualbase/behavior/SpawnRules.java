package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.actor.Enemy;

/**
 * 敵オブジェクトの種類ごとの初期値を設定する。
 */
public class SpawnRules {

    /**
     * The per-type table is not in the sources: every type gets the same defaults (active, the
     * effect layer, the blank image, no hit parameters, no gravity or terrain checks).
     */
    public static void apply(Enemy e, int type) {
        e.active = 1;
        e.layer = 110;
        e.imageId = ImageIds.blank;
        e.fixedDirection = false;
        e.patternId = 0;
    }
}
