/*
 * Runs the intro as a frame-counted timeline. onLoad resets sound, battle, scroll and stage state,
 * and onEnter builds the fade strip, tiled background and title sprite, then restarts the counter.
 * Each onUpdate call advances one frame: frames 2 to 61 animate, and frame 62 starts the
 * transition and requests the next scene, which onFinish creates.
 */
package jp.eltebex.bluestdualbase.scene;

import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.sound.MessageQueue;
import jp.eltebex.bluestdualbase.data.StageTable;
import jp.eltebex.bluestdualbase.h.render.StripRenderer;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.save.MovieLinks;
import jp.eltebex.bluestdualbase.save.ScreenTransition;
import jp.eltebex.bluestdualbase.save.StageScroll;
import jp.eltebex.estive.android.Scene;
import jp.eltebex.estive.android.gl.GLSurfaceViewManager;
import jp.eltebex.estive.android.gl.ScreenInfo;
import jp.eltebex.estive.android.gl.sprite.Sprite;
import jp.eltebex.estive.android.input.TouchInput;

/*
イントロパート
*/
public class IntroScene extends Scene{

	/**
	 * Static counter that drives onUpdate; onEnter sets it back to 0, so each entry replays the
	 * timeline from frame 1.
	 */
	private static int frame = 0;
	/**
	 * Set in onLoad and read in onFinish for the elapsed-time log.
	 */
	private static long startTime = 0l;
	/**
	 * Starts the strip fully transparent and registers it for drawing; onUpdate later sets its
	 * rect, offsets and alpha.
	 */
	public static void setupLayer(StripRenderer renderer) {
		renderer.layerMode = 1;
		renderer.startX = 0;
		renderer.length = 50;
		renderer.clipped = false;
		renderer.alpha = 0.0f;
		renderer.texture = GLSurfaceViewManager.loadTexture(ImageIds.FADE_STRIP);
		renderer.setTiles(1, 1);
		renderer.repeat = false;
		GLSurfaceViewManager.drawList.add(renderer);
	}
	

	StripRenderer fadeLayer = null;
	Sprite titleSprite = null;
	Sprite bgSprite  = null;
	
	@Override
	public void onLoad(){
		startTime = System.currentTimeMillis();
		MessageQueue.stopAndReset();
		MessageQueue.preloadAll();
		BattleSync.reset();
		ScreenTransition.initLayers();
		BattleSync.initSprites();
		StageScroll.reset();
		StageScroll.setEnabled(false);
		StageTable.load();
		GLSurfaceViewManager.setClearColor(0.0f, 0, 0.0f);
		fadeLayer = new StripRenderer();
		// Four entries, because onUpdate writes offsets[0] to offsets[3] on every frame from frame
		// 11.
		fadeLayer.offsets=new int[4];
		MessageQueue.releaseResources();
		GLSurfaceViewManager.loading=false;
	}
	
	@Override
	public void onEnter(){
		BattleSync.createSprites();
		
		//レイヤー
		int screenX = (ScreenInfo.getViewWidth()/160)+1;
		// One 160-pixel tile per column and row plus one extra, so an 800-wide view gets 6
		// columns.
		int screenY = (ScreenInfo.getViewHeight()/160)+1;
		setupLayer(this.fadeLayer);
		//Title BG
		this.bgSprite = GLSurfaceViewManager.createTiledSprite(20,ImageIds.TITLE_BG,0,0,screenX, screenY, 1.0f);
		this.bgSprite.posY=305;
		GLSurfaceViewManager.drawList.add(this.bgSprite);
		//Title Back
		this.titleSprite = GLSurfaceViewManager.createSprite(3, ImageIds.TITLE_BACK,-20,5,false,0.0f);
		this.titleSprite.posY=207;
		this.titleSprite.depth = 3;
		
		GLSurfaceViewManager.drawList.add(this.titleSprite);

		frame = 0;
	}
	
	
	@Override
	protected void onDraw(){
		
	}
	
	@Override
	public void onPause(){
		MessageQueue.enableGroup(0);
	}
	

	@Override
	public void onUpdate(){
		//スキップボタンか、タイマーによる自動遷移
		frame++;
		//セーブデータのロード（簡易的）
		if(frame==1){
			GameSave.setLoaded(true);
		}else if(frame<=61){
			
			//スクロール
			StageScroll.scrollTo(StageScroll.positions[frame-2][0], StageScroll.positions[frame-2][1]);
			// The scroll above reads positions rows 0 to 59, so that table needs at least 60 rows.
			// From frame 2 to 51 the title scale gains 0.02 per frame, 1.0 in total.
			if(frame<=50+1){
				this.titleSprite.scale = this.titleSprite.scale+(1.0f*0.02f);
			}
			if(frame==5+1){
				MessageQueue.playTitleBgm();
				MessageQueue.fadeIn(30);
			}
			if(frame>=10+1){
				// (int)(40/2.5f) is 16, so the strip widens 16 pixels a frame: 16 at frame 11, 816
				// at frame 61.
				int x = (frame-10)*(int)(40/2.5f);
				this.fadeLayer.rect[0] = 0;
				this.fadeLayer.rect[1] = 0;
				this.fadeLayer.rect[2] = x;
				this.fadeLayer.rect[3] = 280;
				this.fadeLayer.offsets[0] = x;
				this.fadeLayer.offsets[1] = 0;
				this.fadeLayer.offsets[2] = 1;
				this.fadeLayer.offsets[3] = 280;
				
				// Alpha rises 0.04 a frame from frame 11, so it reaches 1.0 after about 25 steps;
				// the clamp stops float overshoot past 1.0.
				if(this.fadeLayer.alpha<1.0f){
					this.fadeLayer.alpha = this.fadeLayer.alpha+(1.0f*0.04f);
					if(this.fadeLayer.alpha>1.0f) this.fadeLayer.alpha=1.0f;
				}
			}

			// Checked on frame 16 only, so the touch must be held at that moment. Each of the
			// three 100-pixel-high top regions clears the prefs, loads a different default set,
			// resets volume 37 and the movie flags, and saves.
			if(  frame == 15+1 && MovieLinks.youtubeEnabled ){
				//画面上部の左・中央・右のタッチ領域でセーブデータを初期化する
				int buttonWidth  = ScreenInfo.getScreenWidth();
				if( TouchInput.isTouchedIn(0, 0, 100, 100) ){
					GameSave.clearPrefs();
					GameSave.loadFromPrefs();
					MessageQueue.setVolume(37, 1.0f);
					MovieLinks.initFlags();
					GameSave.saveToPrefs();
				}
				if( TouchInput.isTouchedIn((buttonWidth/2)-50, 0, (buttonWidth/2)+50, 100) ){
					GameSave.clearPrefs();
					GameSave.loadDebugDefaults();
					MessageQueue.setVolume(37, 1.0f);
					MovieLinks.initFlags();
					GameSave.saveToPrefs();
				}
				if( TouchInput.isTouchedIn(buttonWidth-100, 0, buttonWidth, 100) ){
					GameSave.clearPrefs();
					GameSave.loadFirstRunDefaults();
					MessageQueue.setVolume(37, 1.0f);
					MovieLinks.initFlags();
					GameSave.saveToPrefs();
				}
			}
			
		}else if(frame==61+1){
			ScreenTransition.setMode(1,17);
		
			//フェード開始
			this.fadeLayer.texture.width=800;
			this.fadeLayer.texture.height=280;
			// Makes the strip transparent again while the transition set by setMode runs.
			this.fadeLayer.alpha= 0.0f;
			AppFlags.setBackground(5);
			AppFlags.requestScene();
			
		}
		
		// Runs every frame, including those after 62 where no branch matches, so the transition
		// keeps advancing.
		ScreenTransition.update();
	}
	
	@Override
	public void onFinish(){
		
		long endTime = System.currentTimeMillis();
		System.out.println("Init Resource Lord End Time :"+(endTime-startTime));
		AppFlags.createScene();
	}
}
