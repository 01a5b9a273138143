package jp.eltebex.estive.android.gl.sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's sprite: a plain data object kept in GLSurfaceViewManager's list.
 * draw(GL10) is never called and nothing is drawn.
 */
public class Sprite {

	public int layer;
	public int anchor;
	public int align;
	public int x;
	public int y;
	public int width;
	public int height;
	public float alpha = 1;
	public float scale = 1;
	public int scaleCenterX;
	public int scaleCenterY;
	public boolean flipped;
	public boolean clipEnabled;
	public int[] clipRect = new int[4];
	public Texture texture;
	public boolean tinted;
	public float tintRed = 1;
	public float tintGreen = 1;
	public float tintBlue = 1;
	public float tintAlpha = 1;
	public int blendMode;
	public boolean visible = true;
	public int frameX;
	public int frameY;
	public int frameWidth;
	public int frameHeight;
	public int animationFrame;
	public int animationTimer;
	public boolean animationLoop;
	public float scaleFactor = 1;

	// Other names that callers give such data; the stand-in only keeps what they write.
	public int posX, posY, offsetX, offsetY, startX, length, maxWidth;
	public int drawGroup, drawMode, drawOption, depth, zOrder, orientation, priority, period, layerMode;
	public int scaleX, scaleY, scaleOffsetX, scaleOffsetY, zoomX, zoomY;
	public int waveX, waveY, scrollX, scrollY, scrollOffset;
	public float zoom = 1;
	public boolean colorEnabled;
	public float red = 1, green = 1, blue = 1, colorAlpha = 1;
	public boolean cropEnabled, clipped, mirrorEnabled, mirror, mirrored, mirrorX, mirrorY;
	public boolean centered, autoVertices, loop, repeat, wrap;
	public int[] crop = new int[4], cropRect = new int[4], sourceRect = new int[4], rect = new int[4];
	public int[] texRect = new int[4], mirrorRect = new int[4], dx = new int[4], dy = new int[4];
	public int[] vertX = new int[4], vertY = new int[4], vertexStart = new int[4], vertexEnd = new int[4];
	/** The same texture as {@link #texture} (GLSurfaceViewManager.setImage sets both). */
	public Texture image;

	public Sprite() {
	}

	public void draw(GL10 gl) {
	}

	public void reset() {
	}

	/** Sets the size to the texture's size times n across and m down. */
	public void setRepeat(int n, int m) {
		if (texture != null) {
			width = texture.width * n;
			height = texture.height * m;
		}
	}

	public void setStep(int n, int m) {
		setRepeat(n, m);
	}

	public void setTiles(int n, int m) {
		setRepeat(n, m);
	}

	public void setScale(int n, int m) {
		setRepeat(n, m);
	}

	public void setSize(int n, int m) {
		setRepeat(n, m);
	}
}
