package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.actor.MapCell;
import jp.eltebex.bluestdualbase.stagedata.BaseTable;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/**
 * Stage registry. The tree holds the data of one stage only (stagedata.StageTable, stage 0), so
 * every stage reads that table: a placeholder. Stages run from 1 to getStageCount(), as on the
 * world map. An edit saved by the stage editor is kept in memory and returned by later loads.
 */
public class StageTable {

	private static BaseTable[] tables;
	// Edited rows by stage and code; null where nothing was saved.
	private static int[][][][] edited;

	public static void load() {
		tables = new BaseTable[getStageCount() + 1];
		edited = new int[tables.length][33][][];
		BaseTable stage0 = new jp.eltebex.bluestdualbase.stagedata.StageTable();
		for (int i = 0; i < tables.length; i++) {
			tables[i] = stage0;
		}
	}

	/**
	 * Rows of one stage code: 0 the header, 1 to 5 the rounds, 32 the result layout.
	 */
	public static int[][] load(int stage, int code) {
		if (tables == null) {
			load();
		}
		if (edited[stage][code] != null) {
			return edited[stage][code];
		}
		return tables[stage].getRows(code);
	}

	/**
	 * Keeps the edited cells (rows 0 to 4) of a round; the object rows 5 to 8 stay as loaded.
	 */
	public static void save(int stage, int code, MapCell[] cells, int count, SpriteList units) {
		int[][] rows = load(stage, code).clone();
		for (int r = 0; r < 5; r++) {
			rows[r] = new int[count];
		}
		for (int i = 0; i < count; i++) {
			int firstHeight = GroundTable.heights[cells[i].pieceId][0];
			rows[0][i] = cells[i].pieceId;
			rows[1][i] = cells[i].topType;
			rows[2][i] = cells[i].topHeight - firstHeight;
			rows[3][i] = cells[i].bottomType;
			rows[4][i] = cells[i].bottomHeight - firstHeight;
		}
		edited[stage][code] = rows;
	}

	/** 16, the cap of GameSave.setStageOpenCount: the wheel wraps only when every stage is open. */
	public static int getStageCount() {
		return 16;
	}

	public static int getIconIndexA() {
		return 0;
	}

	public static int getIconIndexB() {
		return 0;
	}
}
