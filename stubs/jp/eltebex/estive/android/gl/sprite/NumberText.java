package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the engine's number text (a long drawn in digits of a font image). It keeps the
 * value; nothing is drawn.
 */
public class NumberText extends Sprite {

	public long value;
	public int digits;

	public void setValue(long value) {
		this.value = value;
	}

	public void setTime(long value) {
		setValue(value);
	}
}
