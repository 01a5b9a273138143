package jp.eltebex.bluestdualbase.stagedata;

/**
 * テーブルの基底クラス
 */
public class BaseTable {

	/**
	 * 指定コードの行データを返す。基底の実装では null を返す。
	 */
	public int[][] getRows(int stage_code){
		// StageTable overrides this. A caller holding a BaseTable must allow for null.
		return null;
	}

}
