package jp.eltebex.bluestdualbase.scene;

import java.util.Comparator;
import jp.eltebex.bluestdualbase.actor.Enemy;

/**
 * Nulls sort before non-null enemies; otherwise a larger lockedTargetId sorts earlier, giving
 * descending id order. Equal ids compare as equal.
 */
final class ValueComparator implements Comparator {

	final GameState owner;

	ValueComparator(GameState sorter){
		owner = sorter;
	}
	
	public int compareValues(Enemy e1, Enemy e2) {
		if (e1 == null && e2 != null) return -1;
		if (e1 != null && e2 == null) return 1;
		if (e1 == null && e2 == null) return 0;
		return (e1.lockedTargetId < e2.lockedTargetId ? 1
			    : e1.lockedTargetId == e2.lockedTargetId ? 0 : -1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return this.compareValues((Enemy)o1, (Enemy)o2);
	}
}
