package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's GL tools: flush() is GLCommand.run(), which only counts calls. */
public class GLTools {

	public static void flush() {
		GLCommand.run();
	}
}
