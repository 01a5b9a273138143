/*
 * Extends the engine sprite with static shadow radii, plus a count, flags, edge arrays and
 * unallocated position, shadow type and ground height arrays.
 */
package jp.eltebex.bluestdualbase.actor;

import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * ユニットの影をまとめて描くスプライト。
 */
public class HazardBatch extends Sprite {

    // 影の半径（大きさ 1〜3）。半径の 2 倍の列数が groundYs の 32 列に収まる値（仮の値）
    public static int smallRadius = 8;
    /**
     * The radii are static and not final, so changing one affects every batch.
     */
    public static int mediumRadius = 12;
    public static int largeRadius = 16;

    public int count;
    public boolean anchored;
    public boolean rotating;
    public int[] edgeStart = new int[4];
    public int[] edgeEnd = new int[4];
    public int[] xs;
    public int[] shadowTypes;
    public int[][] groundYs;
}
