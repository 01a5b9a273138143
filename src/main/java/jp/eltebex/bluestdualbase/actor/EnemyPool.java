/*
 * Pool of reusable Enemy objects on ObjectPool: fill creates one new Enemy for each unit of
 * capacity, and release runs Enemy.reset before the base release, so a reused object starts from
 * reset defaults.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.render.util.ObjectPool;

/**
 * 敵オブジェクトのプール。
 */
public class EnemyPool extends ObjectPool {

    /**
     * コンストラクタ。
     */
    public EnemyPool() {
    }

    /**
     * コンストラクタ。
     * 
     * @param initialNum
     *            初期個数。
     */
    public EnemyPool(int initialNum) {
        super(initialNum);
    }

    @Override
    protected void fill() {
        for (int i = 0; i < getCapacity(); i++) {
            getAvailable().add(new Enemy());
        }
    }

    @Override
    public void release(Object data) {
        ((Enemy) data).reset();
        super.release(data);
    }

}
