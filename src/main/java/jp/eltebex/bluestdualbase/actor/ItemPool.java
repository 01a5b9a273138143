/*
 * Pool of reusable Sprite objects on ObjectPool: fill adds one new Sprite per unit of capacity,
 * and release calls the sprite's reset before the base release returns it to the pool.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.render.util.ObjectPool;

/**
 * アイテムオブジェクトのプール。
 */
public class ItemPool extends ObjectPool {

    /**
     * コンストラクタ。
     */
    public ItemPool() {
    }

    /**
     * コンストラクタ。
     * 
     * @param initialNum
     *            初期個数。
     */
    public ItemPool(int initialNum) {
        super(initialNum);
    }

    @Override
    protected void fill() {
        for (int i = 0; i < getCapacity(); i++) {
            getAvailable().add(new Sprite());
        }
    }

    @Override
    public void release(Object data) {
        ((Sprite) data).reset();
        super.release(data);
    }

}
