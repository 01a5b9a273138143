package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the engine's tiled sprite: a sprite whose image repeats tilesX across and tilesY
 * down. Only the data is kept; nothing is drawn.
 */
public class TiledSprite extends Sprite {

	public int tilesX = 1;
	public int tilesY = 1;
}
