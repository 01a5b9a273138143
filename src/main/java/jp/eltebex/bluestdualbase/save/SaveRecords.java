package jp.eltebex.bluestdualbase.save;

/**
 * Called once at boot after the save data are read. GameSave.initialize already loads the
 * records, so there is nothing left to do here.
 */
public class SaveRecords {

	public static void initialize() {
	}
}
