package jp.eltebex.estive.android;

import java.util.ArrayList;

/**
 * Stand-in for the engine's sound system: hands out handles and records what would play; it plays
 * nothing and keeps no fade.
 */
public class SoundSystem {

	public static SoundSystem instance;

	/** The resource id of each handle (a handle is an index into this list). */
	public final ArrayList<Integer> loaded = new ArrayList<Integer>();
	/** The resource ids of the sounds played, in order. */
	public final ArrayList<Integer> played = new ArrayList<Integer>();
	/** The resource id of the music playing, or -1. */
	public int music = -1;
	public float masterVolume = 1;
	public float musicVolume = 1;
	public float effectVolume = 1;
	public boolean looping;
	public boolean muted;

	public void initialize() {
	}

	public void release() {
		this.music = -1;
	}

	public void setMasterVolume(float volume) {
		this.masterVolume = volume;
	}

	public void setMusicVolume(float volume) {
		this.musicVolume = volume;
	}

	public void setEffectVolume(float volume) {
		this.effectVolume = volume;
	}

	public float getMusicVolume() {
		return this.musicVolume;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void clearFade() {
	}

	public void fade(float from, float to, int time, int loops) {
	}

	public int loadMusic(int id) {
		this.loaded.add(id);
		return this.loaded.size() - 1;
	}

	public int loadSound(int id, int volume) {
		return this.loadMusic(id);
	}

	public void play(int handle, float volume) {
		this.played.add(this.loaded.get(handle));
	}

	public void stop(int handle) {
	}

	public void playMusic(int handle, int loops) {
		this.music = this.loaded.get(handle);
	}

	public void stopMusic() {
		this.music = -1;
	}

	public void setActive(int handle, boolean active) {
	}
}
