package jp.eltebex.bluestdualbase.gimmick;

import jp.eltebex.bluestdualbase.attack.AttackHandler;

/**
 * ギミックの種類ごとの解放 id。種類 17〜32 は取ると AttackHandler が同じ id の特典を与える。
 */
public class GimmickTable {

    public static final int[] unlockIds = AttackHandler.skillIds;
}
