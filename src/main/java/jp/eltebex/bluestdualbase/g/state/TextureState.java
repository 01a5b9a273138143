package jp.eltebex.bluestdualbase.g.state;

import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.sprite.Sprite;

public class TextureState{

	public boolean dirty;

	
	public Sprite texture;
	public int imageIndex;
	
	public int posX;
	public int posY;
	public int angle;
	public boolean flipped;
	
	public TextureState(){
		reset();
	}

	/**
	 * Returns the slot to clean and unflipped, with zero imageIndex, position and angle and no
	 * texture. A texture still held is released first.
	 */
	public void reset(){
		dirty = false;

		
		if(texture!=null){
			GLSurfaceViewManager.releaseSprite(texture);
		}
		texture = null;
		imageIndex = 0;
		flipped = false;
		
		posX = 0;
		posY = 0;
		angle = 0;
	}
}
