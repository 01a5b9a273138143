/*
 * Draws a texture as 120 horizontal bands of 4 texture rows each. Each band is stretched to its
 * own width and darkened by its own brightness, and the source rows are shifted by offset and
 * wrapped within 480. The crop values are written into cropRect itself, so every draw overwrites
 * the sprite's stored cropRect.
 */
package jp.eltebex.bluestdualbase.h.render;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.eltebex.estive.android.gl.ViewScale;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class WaveRenderer extends Sprite {


	public int offset;

	

	public WaveRenderer(){
		super();
		
	}
	@Override
	public void reset() {
		texture = null;
		frameX = 0;
		frameY = 0;
		frameWidth = 0;
		frameHeight = 0;
		animationFrame = 0;
		animationTimer = 0;
		animationLoop = false;
		alpha = 1;
		mirrored = false;
		visible = true;
		// cropRect and clipRect are zeroed in place only when they are four-element arrays;
		// otherwise they are left as they are.
		if (cropRect != null && cropRect.length == 4) {
			cropRect[0] = 0;
			cropRect[1] = 0;
			cropRect[2] = 0;
			cropRect[3] = 0;
		}
		if (clipRect != null && clipRect.length == 4) {
			clipRect[0] = 0;
			clipRect[1] = 0;
			clipRect[2] = 0;
			clipRect[3] = 0;
		}
		mirrored = false;
		scaleFactor = 1;
	}

	@Override
	public void draw(GL10 gl) {
		if (texture != null && texture.loaded && alpha!=0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId );

			ViewScale.update();
			
			// Crop
			int screenTopHeight = ViewScale.getScreenTopHeight();
			
			int viewPortHeight = ViewScale.getViewportHeight();
			float scale = ViewScale.getScale();
			int left = ViewScale.getAnchorX(anchor);
			int top = ViewScale.getAnchorY(anchor);
			int[] PARAMS =   cropRect;
			
			PARAMS[0] = 0;
			PARAMS[2] = 800;
			PARAMS[3] = -4;
			float c = 4 * scale;
			int t = viewPortHeight - top;
			float k = 0;
			// 4ドットの行ごとに幅と明るさを変えて描画する
			for(int j = 0 ; j < 480 ; j += 4){
				// Source rows wrap here: with an offset of 10, j = 8 gives -2, so the band reads
				// from row 478.
				int instanceOffset = (j-offset);
				if(instanceOffset<4){
					instanceOffset += 480;
				}
				PARAMS[1] = instanceOffset;
				
				int ang = (j >= 240) ? (480 - j) : j;
				// ang mirrors around 240 and is divided by 4 as an int before being used as
				// degrees. At j = 0, brightness is 0.5 and width 1600 starting at -400 scaled. At
				// j = 240 (60°), brightness is 0.125 and width 800 starting at x 0.
				float distanceScale = (float) (1 - (1 - Math.cos(Math.toRadians(ang / 4))) * 1.5)/2f;
				if(distanceScale<0){
					distanceScale = 0;
				}
				float dx = 2400 - (float) (Math.cos(Math.toRadians(ang / 4 + 300.0)) * 1600);

				gl.glColor4f(distanceScale, distanceScale, distanceScale, distanceScale);
				((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, PARAMS, 0);
				float xOffset = ((1600 - dx) / 2f - 400) * scale;
				float lineWidth = dx * scale + xOffset % 1;
				t -= (int) c;
				int h = (int) c;
				// Fractional band heights build up in k. When k reaches 1, the band grows by one
				// pixel and moves down by one, so the bands tile the height without gaps; with a
				// scale of 1.1, the third band gets 5 pixels instead of 4.
				k = c % 1 + k;
				if(k>=1){
					t-=1;
					h+=1;
					k-=1;
				}
				// A band is never drawn narrower than screenTopHeight.
				float dys = lineWidth < screenTopHeight ? screenTopHeight : lineWidth;

				((GL11Ext) gl).glDrawTexiOES((int) xOffset + left, t, 0, (int) dys, h);
			}
			// The colour is reset to white so later sprites are not darkened.
			gl.glColor4f(1f, 1f, 1f, 1f);
				
		}

	}
	


}
