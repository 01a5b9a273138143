package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.render.util.ObjectPool;

/**
 * ユニットのプール。
 */
public class BattleUnitPool extends ObjectPool {

    /**
     * コンストラクタ。
     * 
     * @param initialNum
     *            初期個数。
     */
    public BattleUnitPool(int initialNum) {
        super(initialNum);
    }

    @Override
    protected void fill() {
        for (int i = 0; i < getCapacity(); i++) {
            getAvailable().add(new BattleUnit());
        }
    }

    /**
     * Clears the unit before pooling, so every acquired unit starts from the same defaults.
     */
    @Override
    public void release(Object data) {
        ((BattleUnit) data).clear();
        super.release(data);
    }

}
