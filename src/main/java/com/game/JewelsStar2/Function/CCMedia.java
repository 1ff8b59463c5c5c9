/*
 * Queues sound effects by id, plays them in a batch, and switches background music on channel 0 by
 * scene. PlaySound(int) only sets a flag. MediaContrl plays each flagged sound among the first 20
 * ids, on its fixed channel or on the next of channels 3 to 7, then clears every flag.
 * PlayGameMusic picks the game track for scene 6 and the menu track otherwise, restarting only on
 * a change or when forced.
 */
package com.game.JewelsStar2.Function;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCMedia {
    /**
     * Rotating counter kept in 0..4 by ChangeChannel; MediaContrl adds 3 to it.
     */
    private static int channel = 0;
    /**
     * Indexed by sound id, so an id of 40 or more makes PlaySound throw
     * ArrayIndexOutOfBoundsException.
     */
    private static boolean[] soundQueued = new boolean[40];
    private static final int[] soundIndex = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    /**
     * Volume and channel tables have 30 entries while flags run to 40; MediaContrl plays only the
     * sounds that soundIndex holds, and the other flags are cleared unplayed.
     */
    private static final float[] soundVolumes = {1.5f, 2, 1, 1, 1, 1, 1, 1.5f, 1.5f, 1.5f, 1, 1, 1, 1, 1, 1.5f, 1.5f, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * A value other than -1 pins that sound to one channel; for example, sound 4 always plays on
     * channel 2.
     */
    private static final int[] soundChannels = {-1, -1, -1, 0, 2, 0, -1, -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * 1 is the game track, 2 the menu track and -1 none.
     */
    private static int currentMusic = -1;

    private static void ChangeChannel() {
        channel++;
        channel %= 5;
    }

    public static void InitSound() {
        // A new start's audio plays no track yet, so the next PlayGameMusic starts one.
        currentMusic = -1;
        Gbd.audio.loadSound("audio/sound.cfg", 1);
    }

    public static void InitSoundFlag() {
        for (int i = 0; i < 40; ++i) {
            soundQueued[i] = false;
        }
    }

    public static void MediaContrl() {
        for (int i = 0; i < soundIndex.length; ++i) {
            if (!soundQueued[i]) {
                continue;
            }
            // The counter advances for every played sound, fixed channel or not; from 4 it wraps
            // to 0, so that sound plays on channel 3.
            ChangeChannel();
            int fixedChannel = soundChannels[i];
            if (fixedChannel != -1) {
                Gbd.audio.playSound(fixedChannel, soundIndex[i], false, 1, soundVolumes[i]);
            } else {
                // sounds without a fixed channel rotate over channels 3..7
                Gbd.audio.playSound(channel + 3, soundIndex[i], false, 1, soundVolumes[i]);
            }
        }
        // Flags are cleared after the loop, so a sound queued several times before one call plays
        // only once.
        InitSoundFlag();
    }

    public static void PlayGameMusic(boolean isForced) {
        if (CCGame.activeScene == 6) {
            if (currentMusic != 1 || isForced) {
                Gbd.audio.stopMusic(0);
                Gbd.audio.playMusic(0, "audio/bgm_game.mp3", true);
                Gbd.audio.setMusicVolume(0, 1f);
            }
            currentMusic = 1;
        } else {
            if (currentMusic != 2 || isForced) {
                Gbd.audio.stopMusic(0);
                Gbd.audio.playMusic(0, "audio/bgm_menu.mp3", true);
                Gbd.audio.setMusicVolume(0, 1f);
            }
            currentMusic = 2;
        }
    }

    public static void PlaySound(int sound) {
        soundQueued[sound] = true;
    }

    /**
     * Plays at once, bypassing the queue and the volume table.
     */
    public static void PlaySound(int channel, int sound, boolean loop, float rate, float volume) {
        Gbd.audio.playSound(channel, sound, loop, rate, volume);
    }

    public static void StopMusic() {
        Gbd.audio.stopMusic(0);
    }

    public static void setMediaState() {
        Gbd.audio.setSoundEnable(CCSave.soundEnabled);
        Gbd.audio.setMusicEnable(CCSave.musicEnabled);
    }
}
