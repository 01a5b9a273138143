package jp.eltebex.estive.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import jp.eltebex.estive.android.connection.BluetoothManager;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenInfo;
import jp.eltebex.estive.android.input.KeyInput;
import jp.eltebex.estive.android.input.TouchInput;

/**
 * Stand-in for the engine's activity: a plain View stands for the GL surface (nothing is drawn),
 * and a Handler on the main looper runs the frame loop every 33 ms while the activity is resumed:
 * input, scene start and change (Base.state), onUpdate and onDraw, with the Bluetooth link pumped
 * around them while connected.
 */
public abstract class BluetoothGameActivity extends Activity {

	public static BluetoothManager manager;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runFrame();
			handler.postDelayed(this, 33);
		}
	};

	public abstract Base getBase();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
		manager = new BluetoothManager(this);
		getBase().initialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A link that outlived a pause ends here. The return from the match screen keeps its new
		// link: the manager skips the first call after the reset that matching starts with.
		manager.sendDisconnect();
		this.handler.postDelayed(this.frame, 33);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.handler.removeCallbacks(this.frame);
		if (Base.scene != null && Base.state != 0) {
			Base.scene.onPause();
		}
	}

	private void runFrame() {
		TouchInput.update();
		KeyInput.update();
		if (Base.state == 3) {
			// The scene's finish hook builds the next scene.
			Base.scene.onFinish();
			Base.state = 0;
		}
		if (Base.scene == null) {
			return;
		}
		if (Base.state == 0) {
			GLSurfaceViewManager.renderList.clear();
			GLSurfaceViewManager.loading = true;
			Base.scene.onLoad();
			Base.scene.onEnter();
			Base.state = 1;
		}
		if (BluetoothManager.isConnected()) {
			manager.syncCounters();
		}
		Base.scene.onUpdate();
		Base.scene.onDraw();
		if (BluetoothManager.isConnected()) {
			manager.sendFrame();
		}
		FrameClock.frameCount++;
	}

	/** Queues the touch for the next frame, scaled from the window to the game's screen. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View window = getWindow().getDecorView();
		float scaleX = window.getWidth() > 0 ? ScreenInfo.getWidth() / (float) window.getWidth() : 1;
		float scaleY = window.getHeight() > 0 ? ScreenInfo.getHeight() / (float) window.getHeight() : 1;
		int action = event.getActionMasked();
		int pointers = event.getPointerCount();
		if (action == MotionEvent.ACTION_CANCEL) {
			pointers = 0;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			pointers--;
		}
		TouchInput.post(action, event.getX() * scaleX, event.getY() * scaleY, pointers);
		return true;
	}

	/** The back and menu keys go to the game; it quits by itself. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			KeyInput.post(keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
