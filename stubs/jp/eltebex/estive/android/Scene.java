package jp.eltebex.estive.android;

/**
 * Stand-in for the engine's scene base class: the hooks that BluetoothGameActivity's frame loop
 * calls, all empty here.
 */
public class Scene {

	/** Called once when the scene starts, before onEnter. */
	public void onLoad() {
	}

	/** Called once after onLoad. */
	public void onEnter() {
	}

	/** Called every frame after onUpdate. */
	protected void onDraw() {
	}

	/** Called when the activity is paused. */
	public void onPause() {
	}

	/** Called every frame. */
	public void onUpdate() {
	}

	/** Called when a scene change was requested; the scene builds its successor here. */
	public void onFinish() {
	}
}
