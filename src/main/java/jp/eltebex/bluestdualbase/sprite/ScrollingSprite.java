/*
 * Draws a sprite through the OpenGL ES draw_texture extension. It crops a rectangle of the texture
 * and places it at posX/posY, scaled and anchored by ScreenMetrics. When repeating is set, it also
 * draws 1-wide slices every 20 units across spacing. initScrollSprite sets the layer, position,
 * texture, crop corners and vertex arrays. The drawn size comes from width and height as they are
 * at draw time.
 */
package jp.eltebex.bluestdualbase.sprite;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenMetrics;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class ScrollingSprite extends Sprite {
	/**
	 * The distance past posX that repeated slices cover. Slices start at posX + 20, so a spacing
	 * under 20 draws none.
	 */
	public int spacing;
	public boolean repeating;

	public ScrollingSprite() {
	}

	/**
	 * The crop is given as two corners, (_x2,_y2) and (_x3,_y3), not as x, y, w, h. For example,
	 * 0, 30, 502, 54 becomes the GL rect {0, 54, 502, -24} in draw.
	 */
	public static void initScrollSprite(ScrollingSprite _sprite, int _layer, int _imageId,
			int _l, int _t, boolean _repeating, int _x2, int _y2, int _x3, int _y3, float _alpha) {
		_sprite.layer = _layer;
		_sprite.posX = _l;
		_sprite.posY = _t;
		_sprite.centered = false;
		_sprite.alpha = _alpha;
		_sprite.texture = GLSurfaceViewManager.getTexture(_imageId);
		_sprite.setScale(1, 1);

		int w = _sprite.width;
		int h = _sprite.height;
		int x1 = 0;
		int y1 = _sprite.height;

		_sprite.repeating = _repeating;

		 _sprite.autoVertices = false;
		 _sprite.cropEnabled = true;
		_sprite.crop[0] = _x2;
		_sprite.crop[1] = _y2;
		_sprite.crop[2] = _x3;
		_sprite.crop[3] = _y3;



		//      1------------2
		//      |            |
		//      |            |
		//      |            |
		//      0------------3
		_sprite.vertexStart[0] = x1;
		_sprite.vertexStart[1] = y1;
		_sprite.vertexStart[2] = x1 + w;
		_sprite.vertexStart[3] = -h;

		_sprite.vertexEnd[0] = x1 + w;
		_sprite.vertexEnd[1] = y1;
		_sprite.vertexEnd[2] = -w;
		_sprite.vertexEnd[3] = -h;
	}

	@Override
	public void draw(GL10 _gl) {
		// Nothing is drawn without a loaded texture or at alpha 0, so the crop and colour state
		// are left untouched.
		if ((this.texture == null) || (!this.texture.loaded) || (this.alpha == 0.0F)) {
			return;
		}

		_gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.id);
		float w = (float) this.width;
		float h = (float) this.height;

		// Starts at the far row crop[3] with a negative height, so the texture rows are read in
		// reverse order.
		int[] rect = { this.crop[0], this.crop[3], this.crop[2] - this.crop[0], -(this.crop[3] - this.crop[1]) };

		((javax.microedition.khronos.opengles.GL11) _gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);

		if (this.colorEnabled) {
			_gl.glColor4f(this.red, this.green, this.blue, this.colorAlpha);
		} else if (this.alpha < 1.0F) {
			// Alpha scales all four channels, so a partly transparent sprite is also darkened.
			_gl.glColor4f(this.alpha, this.alpha, this.alpha, this.alpha);
		}

		float resMultiplier = ScreenMetrics.getScale();
		int rotationCenterX = ScreenMetrics.getAnchorX(this.anchor);
		int rotationCenterY = ScreenMetrics.getAnchorY(this.anchor);
		float adj_y = ScreenMetrics.getBaseY();

		float adj_x = this.posX * resMultiplier;

		//----------------------------------------
		//  倍率を小数4桁で切り捨ててY座標を算出
		//----------------------------------------
		float roundedScale = (int) (10000f * resMultiplier);
		float tempY = (-h - this.posY) * roundedScale / 10000f;

		adj_y += tempY;

		//----------------------------------------
		//  タイル計測＆解像度連動サイズ処理
		//----------------------------------------
		float myTileWidth = w * resMultiplier;
		float myTileHeight = h * resMultiplier;
		// Adds the fractional part of the start. With adj_x 10.6 and a tile 20 wide at scale 1,
		// adj_w is 20.6: the drawing starts at 10 and is 20 wide.
		float adj_w = myTileWidth + (adj_x % 1f);
		float adj_h = myTileHeight + (adj_y % 1f);

		// The scaled height is reused as the draw height for the first cell and for every slice.
		float adj_w2 = adj_h;
		float tx1 = ScreenMetrics.getAlignX(this.align, (int) adj_w) + adj_x;
		float ty1 = adj_y + ScreenMetrics.getAlignY(this.align, (int) adj_h);

		//----------------------------------------
		// 切り上げられた値をintにキャスト
		// ==先頭セルの描画==
		//----------------------------------------
		int dx = (int) tx1 + rotationCenterX;
		int dy = (int) ty1 - rotationCenterY;

		int depth = 0;
		((GL11Ext) _gl).glDrawTexiOES(dx, dy, depth, (int) adj_w, (int) adj_w2);

		//----------------------------------------
		// repeatingが有効なら後続セルを描画
		//----------------------------------------
		if (this.repeating) {
			// Each slice shows a fixed crop: column 0 only, rows 20 down to 10.
			rect[0] = 0;
			rect[1] = 20;
			rect[2] = 1;
			rect[3] = -10;

			((javax.microedition.khronos.opengles.GL11) _gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);

			//----------------------------------------
			// ==後続セルの描画==
			//----------------------------------------
			int startX = this.posX;
			int endX = startX + this.spacing;
			int currentX = startX + 20;

			//----------------------------------------
			// X座標だけに注目
			//----------------------------------------
			while (currentX <= endX) {
				float adj_x2 = (currentX * resMultiplier + ScreenMetrics.getAlignX(this.align, (int) adj_w));
				// Each slice is 1 unit wide after scaling, plus the fractional part of its own
				// start.
				adj_w = 1f * resMultiplier + adj_x2 % 1f;

				//----------------------------------------
				// 切り上げられた値をintにキャスト
				// ==第2セルの描画==
				//----------------------------------------
				dx = (int) adj_x2 + rotationCenterX;
				dy = (int) ty1 - rotationCenterY;

				((GL11Ext) _gl).glDrawTexiOES(dx, dy, depth, (int) adj_w, (int) adj_w2);

				currentX += 20;
			}
		}

		// Restores white so that sprites drawn later are not tinted by this sprite's colour or
		// alpha.
		if ((this.colorEnabled) || (this.alpha < 1.0F)) {
			_gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

}
