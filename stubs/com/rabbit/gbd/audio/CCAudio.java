package com.rabbit.gbd.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's audio (no sound device here): it keeps the sound and music switches,
 * the music track that plays, and the sounds played while sound is on.
 */
public class CCAudio {
	private boolean soundEnable = true;
	private boolean musicEnable = true;
	private String music;
	private final List<Integer> soundsPlayed = new ArrayList<>();

	public void init(int musicChannels, int soundChannels, int maxSounds) {
	}

	public void loadSound(String config, int id) {
	}

	public void playSound(int channel, int sound, boolean loop, float rate, float volume) {
		if (soundEnable) {
			soundsPlayed.add(sound);
		}
	}

	public void playMusic(int channel, String path, boolean loop) {
		music = musicEnable ? path : null;
	}

	public void stopMusic(int channel) {
		music = null;
	}

	public void setMusicVolume(int channel, float volume) {
	}

	public boolean getSoundEnable() {
		return soundEnable;
	}

	public void setSoundEnable(boolean enable) {
		soundEnable = enable;
	}

	public boolean getMusicEnable() {
		return musicEnable;
	}

	public void setMusicEnable(boolean enable) {
		musicEnable = enable;
		if (!enable) {
			music = null;
		}
	}

	/** The track playing now, or null when none plays. */
	public String getMusic() {
		return music;
	}

	public List<Integer> getSoundsPlayed() {
		return soundsPlayed;
	}
}
