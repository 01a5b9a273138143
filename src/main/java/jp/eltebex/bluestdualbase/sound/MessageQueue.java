/*
 * Manages sound effects and music on top of SoundSystem.instance. Effects live in numbered slots.
 * loadSound loads a slot lazily from soundTable the first time and reactivates it later if it was
 * switched off. The menu, stage and battle loaders each load a fixed slot set, and enableGroup
 * switches off the slots a group does not need. Playback methods look up the slot handle, and the
 * music methods keep the loaded track in bgmHandle or pendingBgmHandle. Most music starters do
 * nothing while GameSave.getPromotion() is nonzero.
 */
package jp.eltebex.bluestdualbase.sound;

import jp.eltebex.bluestdualbase.SoundIds;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.estive.android.SoundSystem;
import jp.eltebex.estive.android.gl.Screen;

/**
 * Static sound state. handles and disabled are indexed by soundTable slot, and a handle of -1 means
 * the slot is not loaded. init must run first, because it allocates both arrays.
 */
public class MessageQueue {

	/**
	 * Music handle from the last loadMusic call of the looping starters. playOnTouch tests it
	 * against -1 to decide whether to play.
	 */
	private static int bgmHandle;

	// Sound id and load parameter per slot; slot 0 is unused.
	private static final int[][] soundTable = new int[][] {
			new int[2],
			{SoundIds.SE_01, 100},
			{SoundIds.SE_02, 100},
			{SoundIds.SE_03, 100},
			{SoundIds.SE_04, 100},
			{SoundIds.SE_05, 100},
			{SoundIds.SE_06, 100},
			{SoundIds.SE_07, 100},
			{SoundIds.SE_08, 100},
			{SoundIds.SE_09, 100},
			{SoundIds.SE_10, 100},
			{SoundIds.SE_11, 100},
			{SoundIds.SE_12, 100},
			{SoundIds.SE_13, 200},
			{SoundIds.SE_14, 200},
			{SoundIds.SE_15, 200},
			{SoundIds.SE_16, 200},
			{SoundIds.SE_17, 200},
			{SoundIds.SE_18, 100},
			{SoundIds.SE_19, 200},
			{SoundIds.SE_20, 200},
			{SoundIds.SE_21, 200},
			{SoundIds.SE_22, 100},
			{SoundIds.SE_23, 100},
			{SoundIds.SE_24, 100},
			{SoundIds.SE_25, 100},
			{SoundIds.SE_26, 100},
			{SoundIds.SE_27, 100},
			{SoundIds.SE_28, 100},
			{SoundIds.SE_29, 200},
			{SoundIds.SE_30, 200},
			{SoundIds.SE_31, 200},
			{SoundIds.SE_32, 100},
			{SoundIds.SE_33, 200},
			{SoundIds.SE_34, 100},
			{SoundIds.SE_35, 100},
			{SoundIds.SE_36, 200},
			{SoundIds.SE_37, 200},
			{SoundIds.SE_38, 100},
			{SoundIds.SE_39, 100},
			{SoundIds.SE_40, 100},
			{SoundIds.SE_41, 100},
			{SoundIds.SE_42, 100},
			{SoundIds.SE_43, 100},
			{SoundIds.SE_44, 100},
			{SoundIds.SE_45, 100},
			{SoundIds.SE_46, 100},
			{SoundIds.SE_47, 100},
	};

	/**
	 * Counts the unused slot 0, so valid effect ids run from 1 to soundCount - 1, which is 1 to 47
	 * for this table.
	 */
	private static final int soundCount = soundTable.length;

	private static int[] handles;
	private static boolean[] disabled;
	/**
	 * Set only by playEndingBgm, which keeps the non-looping ending track here and leaves
	 * bgmHandle alone.
	 */
	private static int pendingBgmHandle;

	/**
	 * Only forgets the two music handles; it does not stop or release any music.
	 */
	public static void reset() {
		bgmHandle = -1;
		pendingBgmHandle = -1;
	}

	// Deactivates every loaded sound that the given group does not use.
	public static void enableGroup(int group) {
		int i;
		for (i = 1; i < soundCount; i++) {
			disabled[i] = true;
		}
		// Group 3 keeps every slot. A group id not listed here leaves every slot marked disabled.
		switch (group) {
		case 0:
			disabled[37] = false;
			break;
		case 1:
			disabled[1] = false;
			disabled[2] = false;
			disabled[3] = false;
			disabled[14] = false;
			disabled[17] = false;
			break;
		case 2:
			disabled[35] = false;
			disabled[20] = false;
			disabled[21] = false;
			disabled[4] = false;
			disabled[19] = false;
			disabled[16] = false;
			disabled[15] = false;
			disabled[13] = false;
			disabled[14] = false;
			disabled[17] = false;
			break;
		case 3:
			for (i = 1; i < soundCount; i++) {
				disabled[i] = false;
			}
			break;
		case 4:
			disabled[14] = false;
			disabled[17] = false;
			break;
		}
		// Only the slots still marked are switched off here. The slots a group keeps just have
		// their flag cleared, with no call to SoundSystem.
		for (i = 1; i < soundCount; i++) {
			if (disabled[i]) {
				SoundSystem.instance.setActive(handles[i], false);
			}
		}
	}

	/**
	 * Stops the slot before playing it, so the sound restarts at the given volume. Ids outside 1
	 * to soundCount - 1, and slots never loaded, are ignored.
	 */
	public static void setVolume(int id, float volume) {
		if (id > 0 && id < soundCount) {
			if (handles[id] != -1) {
				SoundSystem.instance.stop(handles[id]);
				SoundSystem.instance.play(handles[id], volume);
			}
		}
	}

	/**
	 * Volume falls linearly with distance from the screen center, which is the camera position
	 * plus half the screen size. For example, on an 800 by 480 screen with the camera at 0,0 the
	 * center is 400,240. A sound at 1000,240 is 600 away and plays at (1000 - 600) / 1000 = 0.4.
	 * At 1000 or more it is not played at all.
	 */
	public static void playByDistance(int id, int x, int y) {
		if (id > 0 && id < soundCount) {
			if (handles[id] != -1) {
				int playerX = GameState.cameraX + Screen.getWidth() / 2;
				int playerY = GameState.cameraY + Screen.getHeight() / 2;
				float distance = (float) Math.sqrt(Math.pow(x - playerX, 2)
						+ Math.pow(y - playerY, 2));
				if (distance < 1000f) {
					setVolume(id, (1000f - distance) / 1000f);
				}
			}
		}
	}

	/**
	 * Plays only when there is no promotion, the message id is nonzero and it matches the selected
	 * message. Tracks 5 and 8 reuse the stage 0 music and track 6 reuses the stage 3 music.
	 */
	public static void playOnTouch(int id, int track, int option, int messageId) {
		if (GameSave.getPromotion() != 0) {
			return;
		}
		if (messageId == 0) {
			return;
		}
		if (messageId != GameSave.getSelectedMessage()) {
			return;
		}
		// Clears bgmHandle first, so a track value with no case below leaves it at -1 and nothing
		// plays.
		reset();
		SoundSystem.instance.setLooping(true);
		switch (track) {
		case 0:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_0);
			break;
		case 1:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_1);
			break;
		case 3:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_3);
			break;
		case 4:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_4);
			break;
		case 5:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_0);
			break;
		case 6:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_3);
			break;
		case 7:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_7);
			break;
		case 8:
			bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_STAGE_0);
			break;
		}
		if (bgmHandle != -1) {
			SoundSystem.instance.playMusic(bgmHandle, 0);
		}
	}

	public static void setMuted(boolean muted) {
		if (muted) {
			SoundSystem.instance.setMuted(true);
		} else {
			SoundSystem.instance.setMuted(false);
		}
	}

	/**
	 * Marks every slot, including slot 0, as unloaded and enabled. It only touches these arrays
	 * and calls nothing on SoundSystem.
	 */
	public static void clearHandles() {
		for (int i = 0; i < soundCount; i++) {
			handles[i] = -1;
			disabled[i] = false;
		}
	}

	public static void stopSound(int id) {
		if (id > 0 && id < soundCount && handles[id] != -1) {
			SoundSystem.instance.stop(handles[id]);
		}
	}

	/**
	 * Only the mode is checked; mode 3 keeps the music playing through the change.
	 */
	public static void stopOnModeChange(int mode, int previous, int next) {
		if (mode != 3) {
			SoundSystem.instance.stopMusic();
		}
	}

	public static void init() {
		// Both arrays must exist before clearHandles, which writes every slot to -1.
		handles = new int[soundCount];
		disabled = new boolean[soundCount];
		SoundSystem.instance.initialize();
		reset();
		clearHandles();
		SoundSystem.instance.setMasterVolume(1.0f);
		SoundSystem.instance.setMusicVolume(1.0f);
		SoundSystem.instance.setEffectVolume(1.0f);
		SoundSystem.instance.setLooping(true);
		SoundSystem.instance.clearFade();
	}

	/**
	 * Fades from silence up to the current music volume over the given time, with a loop count of
	 * 0.
	 */
	public static void fadeIn(int time) {
		float maxVolume = SoundSystem.instance.getMusicVolume();
		int defaultLoops = 0;
		SoundSystem.instance.fade(0f, maxVolume, time, defaultLoops);
	}


	/**
	 * Loads slots 1 to 47 in order. Slots that are already loaded are not reloaded; they are only
	 * reactivated if disabled.
	 */
	public static void preloadAll() {
		System.currentTimeMillis();
		for (int i = 1; i < soundCount; i++) {
			loadSound(i);
		}
		System.currentTimeMillis();
	}

	/**
	 * Fades from the current music volume down to 0 over the given time, with a loop count of 0.
	 */
	public static void fadeOut(int time) {
		float currentVolume = SoundSystem.instance.getMusicVolume();
		int defaultLoops = 0;
		SoundSystem.instance.fade(currentVolume, 0f, time, defaultLoops);
	}

	public static void releaseAll() {
	}

	/**
	 * A handle of -1 loads the slot with its table id and second value. An existing handle is only
	 * switched back on, and only if it is flagged disabled.
	 */
	private static void loadSound(int index) {
		if (handles[index] == -1) {
			int id = soundTable[index][0];
			int volume = soundTable[index][1];
			handles[index] = SoundSystem.instance.loadSound(id, volume);

		} else {
			if (disabled[index]) {
				SoundSystem.instance.setActive(handles[index], true);
				disabled[index] = false;
			}
		}
	}

	/**
	 * Loads the same slots that enableGroup(1) keeps, plus slots 40 and 47.
	 */
	public static void loadMenuSounds() {
		loadSound(17);
		loadSound(14);
		loadSound(1);
		loadSound(2);
		loadSound(3);
		loadSound(40);
		loadSound(47);
	}

	/**
	 * Loads exactly the slots that enableGroup(2) keeps.
	 */
	public static void loadStageSounds() {
		loadSound(17);
		loadSound(14);
		loadSound(13);
		loadSound(15);
		loadSound(16);
		loadSound(19);
		loadSound(4);
		loadSound(21);
		loadSound(20);
		loadSound(35);
	}

	/**
	 * Loads exactly the slots that enableGroup(4) keeps.
	 */
	public static void loadBattleSounds() {
		loadSound(17);
		loadSound(14);
	}

	public static void releaseResources() {

	}

	/**
	 * Restores full music volume and clears any fade before releasing, then forgets the music
	 * handles. The effect handles array is left as it is.
	 */
	public static void stopAndReset() {
		SoundSystem.instance.setMusicVolume(1.0f);
		SoundSystem.instance.clearFade();
		SoundSystem.instance.release();
		reset();
	}

	/**
	 * Unlike playMenuBgm, this plays the same title track without the promotion check and turns
	 * looping on after loading.
	 */
	public static void playTitleBgm() {
		bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_TITLE);
		SoundSystem.instance.setLooping(true);
		SoundSystem.instance.playMusic(bgmHandle, 0);
	}

	public static void playMenuBgm() {
		if (GameSave.getPromotion() != 0) {
			return;
		}
		SoundSystem.instance.setLooping(true);
		bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_TITLE);
		SoundSystem.instance.playMusic(bgmHandle, 0);
	}

	public static void playBattleBgm() {
		if (GameSave.getPromotion() != 0) {
			return;
		}
		SoundSystem.instance.setLooping(true);
		bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_BATTLE);
		SoundSystem.instance.playMusic(bgmHandle, 0);
	}

	public static void playBossBgm() {
		if (GameSave.getPromotion() != 0) {
			return;
		}
		SoundSystem.instance.setLooping(true);
		bgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_BOSS);
		SoundSystem.instance.playMusic(bgmHandle, 0);
	}

	/**
	 * Clears any running fade and turns looping off, so the ending track plays once.
	 */
	public static void playEndingBgm() {
		if (GameSave.getPromotion() != 0) {
			return;
		}
		SoundSystem.instance.clearFade();
		SoundSystem.instance.setLooping(false);
		pendingBgmHandle = SoundSystem.instance.loadMusic(SoundIds.BGM_ENDING);
		SoundSystem.instance.playMusic(pendingBgmHandle, 0);
	}

	/**
	 * Stops music only; loaded effects are left untouched, as in stopAll and silenceAll.
	 */
	public static void pauseAll() {
		SoundSystem.instance.stopMusic();
	}

	public static void stopAll() {
		SoundSystem.instance.stopMusic();
	}

	public static void silenceAll() {
		SoundSystem.instance.stopMusic();
	}
}
