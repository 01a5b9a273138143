package jp.eltebex.estive.android.gl.sprite;

/**
 * Stand-in for the engine's texture: no image is read. It keeps the image id and the size that the
 * id's drawable name gives (GLSurfaceViewManager.getTexture).
 */
public class Texture {

	public int id;
	public int textureId;
	public int width;
	public int height;
	public boolean loaded;

	public Texture(int id, int width, int height) {
		this.id = id;
		this.textureId = id;
		this.width = width;
		this.height = height;
		this.loaded = true;
	}
}
