package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the engine's number sprite (an int drawn in digits of a font image). It keeps the
 * value; nothing is drawn.
 */
public class SpriteButton extends Sprite {

	public int value;
	public int digits;
	public int cellWidth;
	public int cellHeight;

	public void setValue(int value) {
		this.value = value;
	}

	public void setNumber(int value) {
		setValue(value);
	}
}
