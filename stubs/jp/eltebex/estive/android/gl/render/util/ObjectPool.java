package jp.eltebex.estive.android.gl.render.util;

import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/**
 * Stand-in for the engine's object pool: fill() puts getCapacity() objects into getAvailable()
 * when the pool is built; acquire() hands one out (null when none is left), release() takes it
 * back.
 */
public abstract class ObjectPool {

	private final int capacity;
	private final SpriteList available;

	public ObjectPool() {
		this(16);
	}

	public ObjectPool(int capacity) {
		this.capacity = capacity;
		available = new SpriteList(capacity);
		fill();
	}

	protected abstract void fill();

	public int getCapacity() {
		return capacity;
	}

	public SpriteList getAvailable() {
		return available;
	}

	public Object acquire() {
		int n = available.size();
		if (n == 0) {
			return null;
		}
		Object o = available.get(n - 1);
		available.remove(o, true);
		return o;
	}

	public void release(Object o) {
		available.add(o);
	}
}
