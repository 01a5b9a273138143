package jp.eltebex.bluestdualbase.save;

/**
 * Number of message flags GameSave keeps (BluestMessageInfo0 to count-1). The tree does not give
 * it; it must exceed 54 (the trial import) and cover the prompt and unlock ids, so 100.
 */
public class MessageTable {

	public static final int count = 100;
}
