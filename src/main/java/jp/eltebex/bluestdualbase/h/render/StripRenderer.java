/*
 * Draws a texture as two side-by-side pieces across an 800-unit-wide strip, using the
 * GL_OES_draw_texture crop and draw calls. The left piece takes its crop from sourceRect, and the
 * remaining width takes its crop from offsets. Both pieces share the same vertical placement and
 * honour the sprite's tint, alpha, anchor and zoom.
 */
package jp.eltebex.bluestdualbase.h.render;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.eltebex.estive.android.gl.ViewScale;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class StripRenderer extends Sprite{

	/**
	 * Crop values for the right piece, in the same layout as sourceRect; offsets[0] also gives its
	 * horizontal start. It must hold four values whenever sourceRect[2] is under 800.
	 */
	public int[] offsets;
	

	public StripRenderer(){
		super();
		
	}
	@Override
	public void draw(GL10 gl) {
		
		if (texture != null && texture.loaded && alpha!=0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId );
			
			if (tinted) {
				gl.glColor4f(tintRed, tintGreen, tintBlue, tintAlpha);
			} else {
				if (alpha < 1) {
					gl.glColor4f(alpha, alpha, alpha, alpha);
				}
			}

			float dotted = ViewScale.getScale();
			// The scale is kept to four decimals for the vertical position; a scale of 1.5 gives
			// 15000.
			int unit = (int) (10000*dotted);

			int left = ViewScale.getAnchorX(anchor);
			int top = ViewScale.getAnchorY(anchor);
			float y = ViewScale.getViewportHeight();
			
			// sourceRect の範囲を描画
			if(sourceRect[2]>0){
				float w1 =  sourceRect[2], h1 = texture.height;
				int[] PARAMS = { sourceRect[0], sourceRect[3], sourceRect[2], -(sourceRect[1]+sourceRect[3] )};
				((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
						GL11Ext.GL_TEXTURE_CROP_RECT_OES, PARAMS, 0);
				
				// GL draw coordinates count upward from the bottom, so subtracting the scaled
				// (height + 50) from the viewport height leaves the top edge 50 scaled units below
				// the top. The fractional part of ypos is added to the height so that truncating
				// both to int keeps that top edge.
				float ypos = (-h1 - 50) * unit / 10000f + y;
				float width = w1 * dotted;
				float height = h1 * dotted + ypos % 1;
				float xpos = ViewScale.getZoomOffsetX(zoom, (int) width);
				float yposDot = ypos + ViewScale.getZoomOffsetY(zoom, (int) height);
				((GL11Ext) gl).glDrawTexiOES((int) xpos + left, (int) yposDot - top, 0, (int) width, (int) height);
			}
			
			// 残りの幅を offsets の範囲で描画
			if(sourceRect[2]<800){
				// For example, a sourceRect[2] of 300 leaves 500 units, drawn starting at
				// offsets[0] times the scale.
				float w1 =  800-sourceRect[2];
				float h1 = texture.height;
				int[] PARAMS = {offsets[0], offsets[3], offsets[2], -(offsets[1]+offsets[3] )};
				((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
						GL11Ext.GL_TEXTURE_CROP_RECT_OES, PARAMS, 0);
				
				float xposDot = offsets[0] * dotted;
				float ypos = (-h1 - 50) * unit / 10000f + y;
				float width = xposDot % 1 + w1 * dotted;
				float height = h1 * dotted + ypos % 1;
				float xpos = ViewScale.getZoomOffsetX(zoom, (int) width) + xposDot;
				float yposDot = ypos + ViewScale.getZoomOffsetY(zoom, (int) height);
				((GL11Ext) gl).glDrawTexiOES((int) xpos + left, (int) yposDot - top, 0, (int) width, (int) height);
			}
			
			// White is restored only when the colour was changed above.
			if((tinted )|| alpha<1){
				gl.glColor4f(1f, 1f, 1f, 1f);
			}
		}
	}

	
}
