package jp.eltebex.estive.android.input;

import android.view.MotionEvent;

import java.util.ArrayList;

import jp.eltebex.estive.android.gl.ScreenInfo;

/**
 * Stand-in for the engine's touch input: BluetoothGameActivity queues the touch events (in the
 * game's 800x480 screen) and update() takes them once a frame. A rectangle test counts while the
 * screen is touched and on the frame of the release, at the last position.
 */
public class TouchInput {

	private static final ArrayList<int[]> events = new ArrayList<int[]>();
	private static int x;
	private static int y;
	private static int pointers;
	private static boolean pressed;
	private static boolean released;

	/** Queues an event for the next frame; pointers is the count after the event. */
	public static void post(int action, float x, float y, int pointers) {
		events.add(new int[] {action, (int) x, (int) y, pointers});
	}

	/** Takes the events queued since the last frame. */
	public static void update() {
		pressed = false;
		released = false;
		for (int[] event : events) {
			pressed |= event[0] == MotionEvent.ACTION_DOWN;
			released |= event[3] == 0 && pointers > 0;
			x = event[1];
			y = event[2];
			pointers = event[3];
		}
		events.clear();
	}

	public static boolean isTouchedInRect(int x1, int y1, int x2, int y2) {
		return (pointers > 0 || released) && x1 <= x && x <= x2 && y1 <= y && y <= y2;
	}

	public static boolean isTouchedIn(int x1, int y1, int x2, int y2) {
		return isTouchedInRect(x1, y1, x2, y2);
	}

	public static boolean isTouchInRect(int x1, int y1, int x2, int y2) {
		return isTouchedInRect(x1, y1, x2, y2);
	}

	/** A rectangle given by its centre and size. */
	public static boolean isTouched(int centerX, int centerY, int width, int height) {
		return isTouchedInRect(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
	}

	/**
	 * A circle whose centre is given from an anchor point of the screen (ScreenInfo.getAnchorX/Y).
	 * Unlike the rectangles it counts on the release frame only for a touch that began in that
	 * frame: the buttons read a release as the end of the press.
	 */
	public static boolean isTouchedInCircle(int offsetX, int offsetY, int radius, int anchor) {
		int dx = x - (ScreenInfo.getAnchorX(anchor) + offsetX);
		int dy = y - (ScreenInfo.getAnchorY(anchor) + offsetY);
		return (pointers > 0 || released && pressed) && dx * dx + dy * dy <= radius * radius;
	}

	/** True on the frame the last finger leaves the screen. */
	public static boolean isTouchReleased() {
		return released;
	}

	public static boolean isReleased() {
		return released;
	}

	/** 0 no touch, 1 touched down this frame, 2 held, 3 released this frame. */
	public static int getState() {
		return pressed ? 1 : released ? 3 : pointers > 0 ? 2 : 0;
	}

	public static boolean isTouching() {
		return pointers >= 1;
	}

	public static boolean isSecondTouch() {
		return pointers >= 2;
	}

	/** An edition check; the stand-in has no edition, so it answers false. */
	public static boolean isPremium() {
		return false;
	}
}
