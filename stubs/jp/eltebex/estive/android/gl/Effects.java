package jp.eltebex.estive.android.gl;

/** Stand-in for the engine's effects: playEffect() is GLCommand.run(), which only counts calls. */
public class Effects {

	public static void playEffect() {
		GLCommand.run();
	}
}
