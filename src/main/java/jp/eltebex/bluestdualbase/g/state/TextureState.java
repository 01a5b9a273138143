package jp.eltebex.bluestdualbase.g.state;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class TextureState{

	public boolean enabled;

	
	public Sprite texture;
	public int tick;
	
	public int originX;
	public int originY;
	public int angle;
	public boolean flipped;
	
	public TextureState(){
		reset();
	}

	/**
	 * Returns the slot to disabled and unflipped, with zero tick, origin and angle and no texture.
	 */
	public void reset(){
		enabled = false;

		
		texture = null;
		if(texture!=null){
			GLSurfaceViewManager.releaseSprite(texture);
		}
		tick = 0;
		flipped = false;
		
		originX = 0;
		originY = 0;
		angle = 0;
	}
}
