package jp.eltebex.bluestdualbase.data;

/**
 * Number of playable characters the debug key cycles through. The tree does not give it; 24 is
 * the highest character id the battle code names (a placeholder).
 */
public class CharacterTable {

	public static final int count = 24;
}
