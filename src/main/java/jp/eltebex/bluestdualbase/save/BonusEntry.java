package jp.eltebex.bluestdualbase.save;

/**
 * The answer to a prompt: its id, and whether the player chose yes.
 */
public class BonusEntry {

	public int code;
	public boolean active;

	public BonusEntry(int code, boolean active) {
		this.code = code;
		this.active = active;
	}
}
