/*
 * Holds the per-slot fields of one drawn item, including two sprites it releases, and returns them
 * to zero through reset.
 */
package jp.eltebex.bluestdualbase.g.state;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class SpriteState{

	
	public int index;

	public boolean active;
	public boolean dirty=false;
	

	
	public Sprite texture;
	public int offsetX;
	public boolean hidden;
	public Sprite overlay;
	public int delay;
	
	
	public boolean flip;
	public int phase;
	public int speed;

	public int left;
	public int top;
	public int width;
	public int height;

	
	public SpriteState(){
		reset();
	}

	/**
	 * Releases texture and overlay through GLSurfaceViewManager before dropping them, so a reused
	 * slot keeps no old sprites; dirty is left as it is. The constructor calls this while both
	 * sprites are still null, so nothing is released there.
	 */
	public void reset(){
		active = false;

		
		if(texture!=null){
			GLSurfaceViewManager.releaseSprite(texture);
			texture = null;
		}
		offsetX = 0;
		hidden = false;

		if(overlay!=null){
			GLSurfaceViewManager.releaseSprite(overlay);
			overlay = null;
		}
		delay = 0;
		
		flip = false;
		phase = 0;
		speed = 0;

		left = 0;
		top = 0;
		width = 0;
		height = 0;
		index = 0;
	}
}
