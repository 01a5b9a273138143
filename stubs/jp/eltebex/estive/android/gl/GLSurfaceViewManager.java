package jp.eltebex.estive.android.gl;

import jp.eltebex.estive.android.gl.sprite.CursorSprite;
import jp.eltebex.estive.android.gl.sprite.NumberText;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.gl.sprite.SpriteBar;
import jp.eltebex.estive.android.gl.sprite.SpriteButton;
import jp.eltebex.estive.android.gl.sprite.Texture;
import jp.eltebex.estive.android.gl.sprite.TiledSprite;
import jp.eltebex.estive.android.gl.sprite.TimeSprite;
import jp.eltebex.estive.android.gl.sprite.list.SpriteList;

/**
 * Stand-in for the engine's GL surface manager. Nothing is drawn and no image is read: the
 * factories build plain sprites, and the scenes keep them in the one display list renderList
 * (the other names are the same list). A texture takes the size that its image id's drawable
 * name ends with (_WWWW_HHHH), else 64 x 64.
 */
public class GLSurfaceViewManager {

	public static final SpriteList renderList = new SpriteList(512);
	public static final SpriteList renderQueue = renderList;
	public static final SpriteList spriteManager = renderList;
	public static final SpriteList spriteList = renderList;
	public static final SpriteList drawList = renderList;
	public static final SpriteList sprites = renderList;
	public static final SpriteList renderer = renderList;

	/** Set by the frame loop when a scene is loaded; the scenes clear it. */
	public static boolean loading;

	public static float clearRed;
	public static float clearGreen;
	public static float clearBlue;

	/**
	 * Sizes of the com.garbevan.R$drawable images, taken once from the _WWWW_HHHH end of their
	 * names: runs of {first entry, width, height}, an entry being id - 0x7F020000. The names
	 * without a size are 64 x 64.
	 */
	private static final int[] SIZES = {
		0, 200, 250, 1, 200, 190, 2, 200, 250, 4, 200, 20, 5, 200, 250, 8, 200, 50, 9, 16, 48,
		10, 200, 250, 12, 200, 140, 13, 200, 250, 14, 200, 30, 15, 200, 250, 19, 200, 140, 20, 400, 280,
		21, 200, 250, 23, 200, 140, 24, 200, 256, 25, 200, 250, 27, 200, 100, 28, 200, 250, 30, 200, 100,
		31, 200, 250, 32, 200, 50, 33, 16, 48, 34, 200, 250, 36, 200, 140, 37, 200, 200, 38, 200, 250,
		39, 200, 30, 40, 200, 200, 41, 200, 250, 43, 200, 140, 44, 400, 300, 45, 16, 48, 47, 200, 250,
		49, 200, 100, 50, 200, 250, 51, 200, 30, 52, 200, 250, 56, 200, 256, 57, 200, 250, 59, 200, 150,
		60, 200, 250, 61, 200, 200, 62, 16, 48, 63, 200, 250, 65, 200, 140, 66, 200, 250, 68, 200, 200,
		69, 200, 250, 71, 200, 140, 72, 60, 80, 73, 60, 75, 74, 60, 90, 76, 60, 120, 79, 60, 75,
		81, 60, 150, 83, 60, 120, 87, 60, 90, 91, 60, 80, 95, 60, 150, 97, 60, 110, 102, 60, 500,
		103, 60, 80, 104, 60, 90, 106, 60, 120, 108, 60, 80, 112, 60, 120, 115, 60, 80, 116, 60, 90,
		118, 60, 80, 124, 60, 150, 126, 60, 110, 128, 60, 80, 130, 60, 90, 132, 60, 80, 136, 60, 110,
		138, 60, 80, 140, 60, 100, 142, 60, 130, 144, 60, 85, 146, 60, 110, 148, 60, 80, 149, 60, 100,
		151, 60, 80, 153, 60, 150, 155, 60, 120, 159, 120, 120, 189, 80, 80, 243, 100, 100, 244, 64, 64,
		245, 120, 120, 259, 80, 80, 262, 120, 120, 263, 80, 80, 377, 120, 80, 385, 80, 80, 535, 120, 80,
		543, 80, 80, 703, 200, 200, 729, 160, 160, 756, 80, 80, 779, 60, 60, 800, 160, 160, 827, 60, 60,
		851, 80, 80, 873, 140, 140, 896, 80, 80, 916, 70, 70, 933, 80, 80, 979, 90, 90, 999, 80, 640,
		1000, 64, 64, 1001, 40, 40, 1075, 480, 270, 1077, 480, 80, 1078, 80, 80, 1080, 240, 80,
		1082, 120, 120, 1084, 80, 80, 1086, 200, 150, 1094, 120, 120, 1097, 320, 320, 1105, 80, 80,
		1109, 180, 180, 1113, 120, 120, 1115, 80, 80, 1119, 120, 120, 1121, 180, 180, 1123, 80, 80,
		1126, 100, 100, 1131, 80, 80, 1135, 180, 180, 1137, 60, 60, 1139, 120, 120, 1141, 80, 120,
		1144, 120, 120, 1150, 256, 256, 1158, 360, 360, 1161, 100, 100, 1163, 120, 120, 1165, 60, 60,
		1178, 80, 80, 1179, 180, 180, 1183, 240, 240, 1187, 200, 200, 1191, 80, 80, 1192, 60, 60,
		1193, 160, 160, 1206, 60, 60, 1208, 180, 180, 1212, 256, 256, 1217, 60, 60, 1219, 180, 180,
		1224, 60, 60, 1227, 120, 120, 1231, 240, 80, 1233, 400, 400, 1237, 60, 60, 1243, 120, 120,
		1249, 240, 240, 1264, 48, 48, 1265, 60, 60, 1267, 320, 320, 1275, 240, 240, 1280, 512, 512,
		1285, 480, 480, 1290, 240, 240, 1295, 200, 200, 1301, 240, 240, 1306, 512, 512, 1311, 480, 480,
		1316, 240, 240, 1321, 256, 256, 1328, 48, 48, 1331, 80, 80, 1335, 256, 256, 1341, 80, 80,
		1345, 48, 48, 1349, 400, 400, 1357, 40, 40, 1358, 48, 48, 1359, 240, 240, 1369, 50, 50,
		1370, 80, 80, 1375, 40, 40, 1376, 425, 425, 1377, 100, 240, 1379, 425, 425, 1381, 256, 256,
		1382, 64, 64, 1386, 80, 80, 1388, 400, 460, 1390, 80, 80, 1391, 240, 80, 1392, 80, 80,
		1393, 90, 80, 1395, 80, 80, 1396, 60, 60, 1397, 100, 100, 1398, 160, 160, 1399, 100, 100,
		1403, 60, 480, 1404, 15, 480, 1405, 80, 80, 1407, 200, 200, 1408, 160, 160, 1409, 80, 80,
		1410, 60, 60, 1411, 160, 160, 1412, 60, 60, 1413, 80, 80, 1414, 140, 140, 1415, 80, 80,
		1416, 70, 70, 1417, 80, 80, 1419, 90, 90, 1420, 100, 100, 1423, 80, 80, 1425, 200, 200,
		1426, 160, 160, 1427, 80, 80, 1428, 60, 60, 1429, 160, 160, 1430, 60, 60, 1431, 80, 80,
		1432, 140, 140, 1433, 80, 80, 1434, 70, 70, 1435, 80, 80, 1437, 90, 90, 1438, 80, 80,
		1440, 200, 200, 1441, 160, 160, 1442, 80, 80, 1443, 60, 60, 1444, 160, 160, 1445, 60, 60,
		1446, 80, 80, 1447, 140, 140, 1448, 80, 80, 1449, 70, 70, 1450, 80, 80, 1452, 90, 90,
		1453, 100, 100, 1460, 60, 60, 1461, 100, 100, 1462, 60, 60, 1485, 460, 180, 1488, 460, 240,
		1502, 460, 180, 1506, 460, 60, 1536, 460, 270, 1542, 460, 180, 1548, 90, 66, 1549, 125, 90,
		1550, 50, 33, 1551, 250, 180, 1552, 270, 20, 1553, 320, 40, 1554, 80, 80, 1556, 320, 40,
		1557, 240, 20, 1558, 120, 120, 1559, 64, 64, 1604, 300, 40, 1605, 120, 120, 1613, 425, 425,
		1614, 502, 480, 1615, 502, 24, 1621, 110, 110, 1622, 400, 20, 1624, 480, 60, 1626, 512, 512,
		1642, 240, 240, 1643, 160, 160, 1645, 500, 128, 1646, 1024, 720, 1647, 60, 60, 1648, 502, 72,
		1649, 500, 15, 1650, 88, 28, 1652, 120, 100, 1653, 170, 60, 1654, 120, 40, 1656, 160, 160,
		1659, 100, 100, 1662, 160, 160, 1664, 250, 60, 1667, 240, 162, 1671, 160, 160, 1685, 100, 100,
		1689, 160, 160, 1692, 300, 40, 1693, 320, 40, 1696, 240, 240, 1698, 1024, 720, 1699, 240, 240,
		1716, 240, 100, 1717, 400, 400, 1720, 240, 100, 1721, 32, 10, 1722, 80, 12, 1727, 256, 256,
		1737, 120, 30, 1739, 122, 120, 1741, 124, 120, 1742, 122, 120, 1743, 60, 40, 1744, 122, 120,
		1747, 52, 120, 1748, 122, 120, 1750, 120, 120, 1751, 122, 120, 1754, 120, 30, 1755, 60, 60,
		1757, 120, 30, 1758, 80, 80, 1759, 60, 60, 1761, 4, 12, 1762, 400, 400, 1764, 60, 60,
		1765, 80, 80, 1766, 360, 120, 1767, 1600, 480, 1768, 800, 480, 1770, 506, 480, 1771, 294, 480,
		1772, 506, 480, 1773, 294, 480, 1774, 100, 100, 1775, 80, 80, 1776, 800, 280, 1778, 240, 120,
		1779, 100, 100, 1780, 10, 10, 1781, 64, 64,
	};

	public static Texture getTexture(int id) {
		int entry = id - 0x7F020000;
		int w = 64;
		int h = 64;
		if (entry >= 0 && entry < 1782) {
			for (int i = 0; i < SIZES.length && SIZES[i] <= entry; i += 3) {
				w = SIZES[i + 1];
				h = SIZES[i + 2];
			}
		}
		return new Texture(id, w, h);
	}

	public static Texture loadTexture(int id) {
		return getTexture(id);
	}

	public static void setImage(Sprite sprite, int id) {
		sprite.texture = getTexture(id);
		sprite.image = sprite.texture;
		sprite.width = sprite.texture.width;
		sprite.height = sprite.texture.height;
	}

	public static void setFrame(Sprite sprite, int id) {
		setImage(sprite, id);
	}

	private static <T extends Sprite> T init(T sprite, int layer, int id, int x, int y, float alpha) {
		sprite.layer = layer;
		setImage(sprite, id);
		sprite.x = x;
		sprite.y = y;
		sprite.alpha = alpha;
		return sprite;
	}

	public static Sprite createSprite(int layer, int id, int x, int y, boolean flipped, float alpha) {
		Sprite sprite = init(new Sprite(), layer, id, x, y, alpha);
		sprite.flipped = flipped;
		return sprite;
	}

	public static Sprite createSprite(int layer, int id, int x, int y, boolean flipped, float alpha, boolean flag) {
		return createSprite(layer, id, x, y, flipped, alpha);
	}

	public static Sprite createIcon(int layer, int id, int x, int y, boolean flipped, float alpha, boolean flag) {
		return createSprite(layer, id, x, y, flipped, alpha);
	}

	public static Sprite createLayerSprite(int layer, int id, int x, int y, boolean flipped, int alpha, boolean flag) {
		return createSprite(layer, id, x, y, flipped, alpha);
	}

	public static TiledSprite createTiledSprite(int layer, int id, int x, int y, int tilesX, int tilesY, float alpha) {
		TiledSprite sprite = init(new TiledSprite(), layer, id, x, y, alpha);
		sprite.tilesX = tilesX;
		sprite.tilesY = tilesY;
		sprite.setRepeat(tilesX, tilesY);
		return sprite;
	}

	public static TiledSprite createTiledSprite(int layer, int id, int x, int y, int tilesX, int tilesY, float alpha, boolean flag) {
		return createTiledSprite(layer, id, x, y, tilesX, tilesY, alpha);
	}

	public static TiledSprite createSprite(int layer, int id, int x, int y, int tilesX, int tilesY, float alpha) {
		return createTiledSprite(layer, id, x, y, tilesX, tilesY, alpha);
	}

	public static TiledSprite createSprite(int layer, int id, int x, int y, int tilesX, int tilesY, float alpha, boolean flag) {
		return createTiledSprite(layer, id, x, y, tilesX, tilesY, alpha);
	}

	public static SpriteButton createSpriteButton(int layer, int font, int x, int y, int value, int digits, int spacing,
			boolean flag1, boolean flag2, float alpha, boolean flag3) {
		SpriteButton sprite = init(new SpriteButton(), layer, font, x, y, alpha);
		sprite.value = value;
		sprite.digits = digits;
		return sprite;
	}

	public static SpriteButton createNumberSprite(int layer, int font, int x, int y, int value, int digits, int spacing,
			boolean flag1, boolean flag2, float alpha, boolean flag3) {
		return createSpriteButton(layer, font, x, y, value, digits, spacing, flag1, flag2, alpha, flag3);
	}

	public static SpriteButton createCounter(int layer, int font, int x, int y, int value, int digits, int spacing,
			boolean flag1, boolean flag2, float alpha, boolean flag3) {
		return createSpriteButton(layer, font, x, y, value, digits, spacing, flag1, flag2, alpha, flag3);
	}

	private static <T extends NumberText> T initText(T sprite, int layer, int font, int x, int y, long value, int digits,
			float alpha) {
		init(sprite, layer, font, x, y, alpha);
		sprite.value = value;
		sprite.digits = digits;
		return sprite;
	}

	public static NumberText createNumberText(int layer, int font, int x, int y, long value, int digits, boolean flag1,
			float alpha, boolean flag2) {
		return initText(new NumberText(), layer, font, x, y, value, digits, alpha);
	}

	public static SpriteBar createSpriteBar(int layer, int font, int x, int y, long value, int digits, boolean flag1,
			float alpha, boolean flag2) {
		return initText(new SpriteBar(), layer, font, x, y, value, digits, alpha);
	}

	public static TimeSprite createTimeSprite(int layer, int font, int x, int y, long value, int digits, boolean flag1,
			float alpha, boolean flag2) {
		return initText(new TimeSprite(), layer, font, x, y, value, digits, alpha);
	}

	public static CursorSprite createCursor(int layer, int font, int x, int y, long value, int digits, boolean flag1,
			float alpha, boolean flag2) {
		return initText(new CursorSprite(), layer, font, x, y, value, digits, alpha);
	}

	/** Takes the sprite out of the display list. */
	public static void releaseSprite(Sprite sprite) {
		renderList.remove(sprite);
	}

	public static void setClearColor(float red, float green, float blue) {
		clearRed = red;
		clearGreen = green;
		clearBlue = blue;
	}
}
