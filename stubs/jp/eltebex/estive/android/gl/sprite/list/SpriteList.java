package jp.eltebex.estive.android.gl.sprite.list;

import jp.eltebex.estive.android.gl.render.util.ObjectArray;
import jp.eltebex.estive.android.gl.sprite.Sprite;

/**
 * Stand-in for the engine's sprite list: an ObjectArray. As GLSurfaceViewManager's display list it
 * only holds the sprites; nothing is drawn, and there is no tree of parents.
 */
public class SpriteList extends ObjectArray {

	public SpriteList(int capacity) {
		super(capacity);
	}

	public void remove(Sprite sprite) {
		remove(sprite, true);
	}

	public void addButton(Sprite sprite) {
		add(sprite);
	}

	public void setParent(Sprite sprite, Object parent) {
	}

	public void attach(Sprite sprite, Object parent) {
	}

	public void refresh() {
	}
}
