package jp.eltebex.estive.android.gl.render.util;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for the engine's object array: a list of objects kept in order, with a comparator for
 * sort(). SpriteList is one.
 */
public class ObjectArray {

	private final ArrayList<Object> items;
	private Comparator comparator;

	public ObjectArray(int capacity) {
		items = new ArrayList<Object>(capacity);
	}

	public void add(Object o) {
		items.add(o);
	}

	public Object get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	/** Removes o (the same object), keeping the others' order. */
	public void remove(Object o, boolean keepOrder) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == o) {
				items.remove(i);
				return;
			}
		}
	}

	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	/** Sorts by the comparator (List.sort: stable, and it may throw on a comparator that breaks the contract). */
	public void sort(boolean ascending) {
		if (comparator != null) {
			items.sort(comparator);
		}
	}
}
