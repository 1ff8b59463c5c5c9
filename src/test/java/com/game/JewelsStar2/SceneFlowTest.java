/*
 * Tests move through the scenes only by tapping sprites where they were last drawn and by pressing
 * back. On the way they check scene and state numbers, the fade, the track playing and the saved
 * file. atRest waits for a scene and state, then lets 30 more frames pass so that slides finish
 * before the next tap. fadesTo also checks that the old scene stays active until the screen is
 * fully dark. The pause and rate windows are reached by forcing game states through CCPUB, then
 * used through their buttons.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adControler.CCUtils;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Scenes, their fades, the back key, the pause and rate windows, sound and music. */
@RunWith(RobolectricTestRunner.class)
public class SceneFlowTest {
	private static final String MENU_TRACK = "audio/bgm_menu.mp3";
	private static final String GAME_TRACK = "audio/bgm_game.mp3";

	private static void atRest(GameDriver game, int scene, int state) {
		game.runUntil(() -> CCGame.activeScene == scene && CCGame.gameState == state, 3000);
		// Thirty frames more, so buttons that slide in have reached their places before they are
		// tapped.
		game.frames(30);
	}

	/** The screen fades to black, the scene changes, and it fades back in. */
	private static void fadesTo(GameDriver game, int scene, int state) {
		int from = CCGame.activeScene;
		// A fade of 0.99 counts as black, and the scene is only expected to change after it.
		game.runUntil(() -> Gbd.canvas.getFade() >= 0.99f, 300);
		assertEquals("the old scene is still shown while it fades out", from, CCGame.activeScene);
		// A fade back to exactly 0 marks the new scene as fully shown.
		game.runUntil(() -> CCGame.activeScene == scene && Gbd.canvas.getFade() == 0f, 300);
		atRest(game, scene, state);
	}

	@Test
	public void buttonsAndBackKeyWalkTheScenes() {
		GameDriver game = GameDriver.toMenu();
		game.tapSprite(535);
		fadesTo(game, 4, 33);
		// This is the second world button. World 2 is locked on a fresh save, so the tap leaves
		// scene 4 at rest.
		game.tapSprite(381, 1);
		game.frames(30);
		assertEquals("world 2 is locked at first", 4, CCGame.activeScene);
		assertEquals(33, CCGame.gameState);
		game.tapSprite(381);
		fadesTo(game, 5, 33);
		assertEquals(0, CCGame.world);
		// The third open level row plays level index 2.
		game.tapSprite(419, 2);
		fadesTo(game, 6, 5);
		assertEquals(2, CCGame.level);
		assertEquals("the game track plays in a level", GAME_TRACK, Gbd.audio.getMusic());

		// The pause button opens state 6, and 551 in the pause window leads back to the level
		// list.
		game.tapSprite(546);
		atRest(game, 6, 6);
		game.tapSprite(551);
		fadesTo(game, 5, 33);
		assertEquals("the menu track plays in the menus", MENU_TRACK, Gbd.audio.getMusic());
		// Back walks from the level list to the world select and then the menu, and from the menu
		// it closes the activity.
		game.back();
		fadesTo(game, 4, 33);
		game.back();
		fadesTo(game, 3, 33);
		game.back();
		game.runUntil(() -> game.activity.isFinishing(), 300);
		// The save file is looked for in the activity's files directory.
		assertTrue("progress is saved on the way out", new File(game.activity.getFilesDir(), "save.dat").exists());
	}

	@Test
	public void moreGamesReachesTheAdServiceAndTheMenuComesBack() {
		GameDriver game = GameDriver.toMenu();
		int before = CCUtils.moreGamesRequests;
		game.tapSprite(537);
		// The counter must rise by exactly one. The menu passes through state 32 before settling
		// at 33.
		game.runUntil(() -> CCUtils.moreGamesRequests == before + 1, 60);
		game.runUntil(() -> CCGame.gameState == 32, 5);
		atRest(game, 3, 33);
	}

	@Test
	public void pauseWindowResumesRestartsAndPausesInTheBackground() {
		GameDriver game = GameDriver.toLevel(0, 2);
		// Back toggles the pause window: the first press opens it and the second closes it.
		game.back();
		atRest(game, 6, 6);
		assertNotNull("pause window", GameDriver.drawn(548));
		game.back();
		atRest(game, 6, 5);

		game.tapSprite(546);
		atRest(game, 6, 6);
		// 549 resumes play. 550, further down, restarts the level through state 1 to a freshly
		// settled board.
		game.tapSprite(549);
		atRest(game, 6, 5);

		// Sending the activity to the background and back must leave play paused in state 6.
		game.controller.pause().stop();
		game.controller.start().resume();
		game.frames(2);
		assertEquals("back from the background, the game waits in the pause window", 6, CCGame.gameState);

		game.frames(30);
		game.tapSprite(550);
		game.runUntil(() -> CCGame.gameState == 1, 60);
		game.runUntil(GameDriver::boardSettled, 600);
	}

	@Test
	public void soundAndMusicButtonsSwitchThemOffAndOn() {
		GameDriver game = GameDriver.toMenu();
		// a sound number past the sound table is dropped, and the menu plays on
		CCMedia.PlaySound(20);
		game.frames(2);
		// Buttons 539 and 540 turn sound and music off, and 542 and 543 turn them back on. The
		// same ids work in the pause window.
		CCMedia.PlayGameMusic(true);
		game.tapSprite(539);
		game.runUntil(() -> !Gbd.audio.getSoundEnable(), 60);
		game.frames(20);
		game.tapSprite(542);
		game.runUntil(() -> Gbd.audio.getSoundEnable(), 60);
		game.frames(20);
		game.tapSprite(540);
		game.runUntil(() -> !Gbd.audio.getMusicEnable(), 60);
		// While music is off no track is set at all. Switching it on plays the scene's track.
		assertNull("no music while it is off", Gbd.audio.getMusic());
		game.frames(20);
		game.tapSprite(543);
		game.runUntil(() -> Gbd.audio.getMusicEnable(), 60);
		assertEquals(MENU_TRACK, Gbd.audio.getMusic());

		game.tapSprite(535);
		atRest(game, 4, 33);
		game.tapSprite(381);
		atRest(game, 5, 33);
		game.tapSprite(419, 2);
		game.runUntil(GameDriver::boardSettled, 3000);
		game.back();
		atRest(game, 6, 6);
		// In a level, the music switch brings back the game track, not the menu one.
		game.tapSprite(540);
		game.runUntil(() -> !Gbd.audio.getMusicEnable(), 60);
		game.frames(20);
		game.tapSprite(543);
		game.runUntil(() -> Gbd.audio.getMusicEnable(), 60);
		assertEquals(GAME_TRACK, Gbd.audio.getMusic());
		game.frames(20);
		game.tapSprite(539);
		game.runUntil(() -> !Gbd.audio.getSoundEnable(), 60);
	}

	private static GameDriver rateWindow() {
		GameDriver game = GameDriver.toLevel(0, 2);
		// Forces the rate window, state 10, on top of a running level.
		CCPUB.setGameState(10);
		atRest(game, 6, 10);
		return game;
	}

	@Test
	public void rateWindowRatesThroughTheStore() {
		GameDriver game = rateWindow();
		// 696 rates the game: it starts a store view intent for the game's package, sets useRate
		// to 1 and moves to state 7.
		game.tapSprite(696);
		game.runUntil(() -> CCGame.gameState == 7, 60);
		Intent store = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.game.JewelsStar2", store.getDataString());
		assertEquals(1, CCSave.useRate);
	}

	@Test
	public void rateWindowWaitsOrNeverAsksAgain() {
		GameDriver game = rateWindow();
		// 695 is later: useRate stays 0 and nothing is started.
		game.tapSprite(695);
		game.runUntil(() -> CCGame.gameState == 7, 60);
		assertEquals("later keeps asking", 0, CCSave.useRate);
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		CCPUB.setGameState(10);
		atRest(game, 6, 10);
		game.tapSprite(697);
		game.runUntil(() -> CCGame.gameState == 7, 60);
		assertEquals(3, CCSave.useRate);
		// Even at level index 40, chkCondition returns false once useRate is 3.
		CCGame.level = 40;
		assertFalse("never asks again", CCRate.chkCondition());
	}
}
