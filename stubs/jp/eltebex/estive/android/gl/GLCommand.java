package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's GL command: what it does is unknown, so run() only counts its calls. */
public class GLCommand {

	public static int runCount;

	public static void run() {
		runCount++;
	}
}
