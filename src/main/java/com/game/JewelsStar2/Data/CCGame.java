package com.game.JewelsStar2.Data;

import com.rabbit.gbd.math.MathUtils;

import java.util.Random;

/**
 * The game's shared state: the scene shown and the one asked for, the world and level played, the
 * game state of the scene, fades, screen shake and the activity's lifecycle flags.
 */
public class CCGame {
	/** The scene switched to last (CCMain ids: 2 logo, 3 menu, 4 worlds, 5 levels, 6 play). */
	public static int activeScene;
	/** The scene a scene runs as; it fades out and switches once targetMode differs. */
	public static int currentMode;
	/** The scene asked for, through CCPUB.setGameMode. */
	public static int targetMode;

	/** World played, from 0 (the player sees worlds 1 to 3). */
	public static int world;
	/** Level in that world, from 0. */
	public static int level;
	public static int difficulty;

	public static int gameState;
	public static int nextGameState;
	public static int frameCount;
	public static int stateTime;
	public static int sceneTimer;

	/** 1 while a scene fades in, 2 once its fade out has started. */
	public static int fadeState;
	public static boolean fadeInDone;
	public static boolean fadeOutDone;
	public static boolean firstMenuEntry;
	public static boolean actLoaded;

	/** Screen shake: ticks left, delay between steps, and the offset the board is drawn at. */
	public static int dashCount;
	public static int dashDelay;
	/**
	 * CCJewels adds both to every jewel's drawn position but never to playAct.x or y, so the shake
	 * moves the board on screen without changing the cell positions that moves are judged by.
	 */
	public static int offsetX;
	public static int offsetY;

	public static boolean pauseScreen;
	public static boolean gamePaused;
	/** Set when the activity resumes; the logo waits for it. */
	public static boolean gameReady;
	/** Set when the activity goes to the background; the run scene pauses on it. */
	public static boolean pauseRequested;
	public static boolean resumeRequested;

	/** The engine's generator, which the renderer seeds at start. */
	public static Random random = MathUtils.random;
}
