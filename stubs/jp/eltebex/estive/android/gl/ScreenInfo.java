package jp.eltebex.estive.android.gl;

/**
 * Stand-in for the engine's screen metrics: the game's virtual screen is 800 x 480 and the view
 * shows it at scale 1 (nothing is drawn). Screen, GLScreen, ScreenLayout, ScreenMetrics and
 * ViewScale are this class under the names their callers use.
 * Anchors (a point of the view that sprite and touch coordinates start from): 105/106/107 top
 * left/centre/right; 205/206/207/208 top-left/top-right/bottom-left/bottom-right; 305 the centre;
 * any other code the top-left corner. Aligns: 1 centred, 2 bottom, 3 right, 4 bottom right.
 */
public class ScreenInfo {

	private static final int screenWidth = 800;
	private static final int screenHeight = 480;
	private static final int viewWidth = 800;
	private static final int viewHeight = 480;

	public static int getWidth() {
		return screenWidth;
	}

	public static int getHeight() {
		return screenHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getViewWidth() {
		return viewWidth;
	}

	public static int getViewHeight() {
		return viewHeight;
	}

	public static int getViewportHeight() {
		return viewHeight;
	}

	public static float getScale() {
		return 1f;
	}

	public static void update() {
	}

	public static int getAnchorX(int anchor) {
		switch (anchor) {
		case 106: case 305: return viewWidth / 2;
		case 107: case 206: case 208: return viewWidth;
		default: return 0;
		}
	}

	public static int getAnchorY(int anchor) {
		switch (anchor) {
		case 305: return viewHeight / 2;
		case 207: case 208: return viewHeight;
		default: return 0;
		}
	}

	public static int getOffsetX(int anchor) {
		return getAnchorX(anchor);
	}

	public static int getOffsetY(int anchor) {
		return getAnchorY(anchor);
	}

	public static int getAlignX(int align, int size) {
		return align == 1 ? -size / 2 : align == 3 || align == 4 ? -size : 0;
	}

	public static int getAlignY(int align, int size) {
		return align == 1 ? -size / 2 : align == 2 || align == 4 ? -size : 0;
	}

	public static float getBaseY() {
		return viewHeight;
	}

	public static int getScreenTopHeight() {
		return 0;
	}

	public static float getZoomOffsetX(float zoom, int size) {
		return (1 - zoom) * size / 2;
	}

	public static float getZoomOffsetY(float zoom, int size) {
		return (1 - zoom) * size / 2;
	}
}
