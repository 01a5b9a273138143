package jp.eltebex.estive.android;

/** Stand-in for the engine's frame clock: counts the frames that BluetoothGameActivity's loop runs. */
public class FrameClock {

	static long frameCount;

	public static long getFrameCount() {
		return frameCount;
	}
}
