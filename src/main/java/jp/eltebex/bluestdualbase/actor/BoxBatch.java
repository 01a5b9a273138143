/*
 * Extends the engine sprite with a count, two flags, two four-element edge arrays, and x, y, fill
 * and length arrays that start unallocated.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * ユニットの hp ゲージをまとめて描くスプライト。
 */
public class BoxBatch extends Sprite {

    public int count;
    public boolean anchored;
    public boolean rotating;
    public int[] edgeStart = new int[4];
    public int[] edgeEnd = new int[4];
    public int[] xs;
    public int[] ys;
    public int[] filled;
    public int[] lengths;
}
