package com.game.JewelsStar2.Data;

import android.content.Context;

import com.rabbit.gbd.Gbd;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The player's progress, kept in a file in internal storage through CCFile: for each world and
 * level the last and best score and the stars earned, the level last played in each world, the
 * rate choice and the sound and music switches. Level methods act on the world being played.
 */
public class CCSave {
	private static final String FILE_NAME = "save.dat";
	private static final int WORLD_COUNT = 3;

	/** 0 until the player chooses: 1 rated, 3 never ask again. */
	public static int useRate;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	private static int[][] lastScores = newTable();
	private static int[][] bestScores = newTable();
	private static int[][] ratings = newTable();
	private static int[] stagePlayed = new int[WORLD_COUNT];
	private static boolean fileReady;

	/**
	 * One row per world, sized by that world's level count, all zero: no score and no stars.
	 */
	private static int[][] newTable() {
		int[][] table = new int[WORLD_COUNT][];
		for (int world = 0; world < WORLD_COUNT; world++) {
			table[world] = new int[getWorldLevelMax(world)];
		}
		return table;
	}

	/** Each int the file holds, in order: the flags, then per world the stage played and each level's three values. */
	private static int fileSize() {
		// Three flag ints, then for each world one stage int plus three per level; world 1 alone
		// adds 1 + 3 * 61 = 184. Each int is 4 bytes. A changed level count changes the size and
		// shifts everything stored after that world.
		int size = 3;
		for (int world = 0; world < WORLD_COUNT; world++) {
			size += 1 + 3 * getWorldLevelMax(world);
		}
		return size * 4;
	}

	/** Level count of a world: the length of its level table (A world 0, B world 1, C world 2). */
	public static int getWorldLevelMax(int world) {
		switch (world) {
		case 1:
			return CCDataBTBL.levelStats.length;
		case 2:
			return CCDataCTBL.levelStats.length;
		default:
			return CCDataATBL.levelStats.length;
		}
	}

	/** Starts from no progress, then reads the saved file if there is one. */
	public static void LoadData() {
		// Sets CCFile.internalPath, which the existence check below needs.
		CCFile.Init((Context) Gbd.app, "JewelsStar2");
		fileReady = true;
		// Defaults come first, so a missing or unreadable file leaves a fresh start and not the
		// previous values.
		useRate = 0;
		soundEnabled = true;
		musicEnabled = true;
		lastScores = newTable();
		bestScores = newTable();
		ratings = newTable();
		stagePlayed = new int[WORLD_COUNT];
		if (!new File(CCFile.internalPath, FILE_NAME).exists() || !CCFile.ReadInFile(FILE_NAME)) {
			return;
		}
		byte[] bytes = new byte[fileSize()];
		CCFile.readBuffer(bytes);
		CCFile.closeReadFile();
		// Read in exactly the order UpdataData writes; ByteBuffer's default big-endian order is
		// used both ways.
		ByteBuffer data = ByteBuffer.wrap(bytes);
		useRate = data.getInt();
		soundEnabled = data.getInt() != 0;
		musicEnabled = data.getInt() != 0;
		for (int world = 0; world < WORLD_COUNT; world++) {
			stagePlayed[world] = data.getInt();
			for (int level = 0; level < lastScores[world].length; level++) {
				lastScores[world][level] = data.getInt();
				bestScores[world][level] = data.getInt();
				ratings[world][level] = data.getInt();
			}
		}
	}

	/** Writes all progress to the file. */
	public static void UpdataData() {
		// Nothing is written before LoadData has run, so the defaults never replace a saved file.
		if (!fileReady || !CCFile.WriteInFile(FILE_NAME)) {
			return;
		}
		ByteBuffer data = ByteBuffer.allocate(fileSize());
		data.putInt(useRate);
		data.putInt(soundEnabled ? 1 : 0);
		data.putInt(musicEnabled ? 1 : 0);
		for (int world = 0; world < WORLD_COUNT; world++) {
			data.putInt(stagePlayed[world]);
			for (int level = 0; level < lastScores[world].length; level++) {
				data.putInt(lastScores[world][level]);
				data.putInt(bestScores[world][level]);
				data.putInt(ratings[world][level]);
			}
		}
		CCFile.writeBuffer(data.array());
		CCFile.closewriteFile();
	}

	/** A passed level: its last score, its best score and the most stars it has earned. */
	public static void UpDataStage(int level, int score, int stars) {
		lastScores[CCGame.world][level] = score;
		// The best score and the stars never drop on a worse replay; the last score always takes
		// the new one.
		bestScores[CCGame.world][level] = Math.max(bestScores[CCGame.world][level], score);
		ratings[CCGame.world][level] = Math.max(ratings[CCGame.world][level], stars);
	}

	/** Records the level just played in the world being played. */
	public static void UpDataPara(int level, int score, int pastTime, int propTime) {
		stagePlayed[CCGame.world] = level;
	}

	/** Forgets a level's scores and stars. */
	public static void ResetParam(int level) {
		// A last score of 0 also makes chkStageWillOpen treat the level as unplayed.
		lastScores[CCGame.world][level] = 0;
		bestScores[CCGame.world][level] = 0;
		ratings[CCGame.world][level] = 0;
	}

	/**
	 * Only set here; it reaches the file at the next UpdataData.
	 */
	public static void UpDataUseRate(int choice) {
		useRate = choice;
	}

	public static int getLastScores(int level) {
		return lastScores[CCGame.world][level];
	}

	public static int getBestScores(int level) {
		return bestScores[CCGame.world][level];
	}

	public static int getRating(int level) {
		return ratings[CCGame.world][level];
	}

	public static int getStagePlayed(int world) {
		return stagePlayed[world];
	}

	/** Stars earned over all levels of a world. */
	public static int getWorldRatingNum(int world) {
		int stars = 0;
		for (int rating : ratings[world]) {
			stars += rating;
		}
		return stars;
	}

	/**
	 * CCLevel's rule: a level is open when it has been played, or when it is among the first three
	 * unplayed levels of its world.
	 */
	public static boolean chkStageWillOpen(int world, int level) {
		if (level < 0 || level >= getWorldLevelMax(world)) {
			return false;
		}
		// Played means a non-zero last score; unlockAll opens every level in range.
		if (CCDEF.unlockAll || lastScores[world][level] != 0) {
			return true;
		}
		int unplayedBefore = 0;
		for (int i = 0; i < level; i++) {
			if (lastScores[world][i] == 0) {
				unplayedBefore++;
			}
		}
		// With nothing played, levels 0, 1 and 2 each have fewer than three unplayed levels before
		// them and open. Level 3 has three and stays shut until one of them is played.
		return unplayedBefore < 3;
	}
}
