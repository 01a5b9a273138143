package jp.eltebex.bluestdualbase.save;

import java.util.ArrayList;

import jp.eltebex.bluestdualbase.action.ActionSequencer;
import jp.eltebex.bluestdualbase.action.BattleBase;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;

/**
 * Books the textures of a scene. begin opens the booking, load adds image ids, finish books every
 * recorded id through the renderer, clear drops the list.
 * The extra image ids per force and per enemy kind are not in the tree, so their rows are empty
 * (a placeholder).
 */
public class ResourceLoader {

	// One row per force id 0 to lastForceId, one per character id; each row lists image id groups.
	public static final int[][][] weaponResources = new int[ActionSequencer.lastForceId + 1][0][];
	public static final int[][][] enemyResources = new int[BattleBase.characters.length][0][];

	private static boolean enabled;
	private static final ArrayList<Integer> imageIds = new ArrayList<Integer>();

	public static void begin(boolean enable) {
		enabled = enable;
		imageIds.clear();
	}

	// The group's images are booked as the scene creates its sprites.
	public static void load(String name) {
	}

	public static void load(int[] ids) {
		for (int id : ids) {
			// 0 marks no image.
			if (id != 0 && !imageIds.contains(id)) {
				imageIds.add(id);
			}
		}
	}

	public static void finish() {
		if (enabled) {
			for (int id : imageIds) {
				GLSurfaceViewManager.getTexture(id);
			}
		}
	}

	public static void clear() {
		imageIds.clear();
	}
}
