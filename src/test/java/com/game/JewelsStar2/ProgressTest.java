/*
 * Tests check the level and world unlock rules in CCSave, both by calling them and by counting the
 * open-level and lock sprites that the menus draw. Persistence is checked by destroying the
 * activity with restart and starting a fresh GameDriver. That new game must read back scores,
 * ratings, the rate choice and the sound and music switches. The pass test reuses OutcomeTest's
 * helpers to finish level 1 by playing it.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved progress, and the rules that open levels and worlds. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	private static void restart(GameDriver game) {
		// Runs the activity down to destroyed. The next GameDriver builds a new activity, which
		// reads back what was saved.
		game.controller.pause().stop().destroy();
	}

	private static void toLevelList(GameDriver game, int world) {
		game.toWorlds();
		// The nth draw of sprite 381 is the button of world n, counting from 0. Thirty more frames
		// let the list come to rest.
		game.tapSprite(381, world);
		game.runUntil(() -> CCGame.activeScene == 5 && CCGame.gameState == 33, 3000);
		game.frames(30);
	}

	@Test
	public void passedLevelIsListedAndKeptAfterARestart() {
		GameDriver game = OutcomeTest.starOnBoard();
		game.runUntil(() -> GameDriver.drawn(700) != null, 600);
		game.tapSprite(700);
		OutcomeTest.bringStarDown(game);
		game.runUntil(() -> CCGame.gameState == 7, 600);
		int score = CCSave.getLastScores(0);
		int stars = CCSave.getRating(0);
		assertTrue(score > 0);
		assertTrue(stars >= 1);
		// A first pass sets the best score to the score just made.
		assertEquals(score, CCSave.getBestScores(0));

		game.runUntil(() -> GameDriver.drawn(562) != null && GameDriver.drawn(562).y < 700, 600);
		// The list button is waited for until it is above y 700, then given 40 more frames before
		// the tap.
		game.frames(40);
		game.tapSprite(562);
		game.runUntil(() -> CCGame.activeScene == 5 && CCGame.gameState == 33, 600);
		game.frames(30);
		// Sprite 462 is drawn once per star earned, and sprite 419 once per open level.
		assertEquals("the first level's stars", stars, GameDriver.countDrawn(462));
		// Level 1 is played, and the first three unplayed levels are 2, 3 and 4.
		assertEquals("levels 1 to 4 are open now", 4, GameDriver.countDrawn(419));

		restart(game);
		GameDriver again = GameDriver.toMenu();
		assertEquals("the menu's track starts again", "audio/bgm_menu.mp3", Gbd.audio.getMusic());
		assertEquals(score, CCSave.getLastScores(0));
		assertEquals(stars, CCSave.getRating(0));
		toLevelList(again, 0);
		assertEquals(4, GameDriver.countDrawn(419));
		assertEquals(stars, GameDriver.countDrawn(462));
	}

	@Test
	public void passRecordsTheLevelPlayedNotItsBoard() {
		GameDriver game = GameDriver.toLevel(1, 0);
		CCPUB.setGameState(7);
		game.runUntil(() -> CCGame.gameState == 7, 10);
		// World 1's level index 0 is recorded as level 0, not as the board index it plays.
		assertEquals("world 2's first level plays board 10", 0, CCSave.getStagePlayed(1));
	}

	@Test
	public void soundMusicAndRateChoicesAreKeptAfterARestart() {
		GameDriver game = GameDriver.toLevel(0, 2);
		// Jumps straight to the rate window. Sprite 697 is its never-ask button, which sets
		// useRate to 3 and moves on to the pass window.
		CCPUB.setGameState(10);
		game.runUntil(() -> CCGame.gameState == 10, 10);
		game.frames(30);
		game.tapSprite(697);
		game.runUntil(() -> CCGame.gameState == 7, 60);
		restart(game);

		game = GameDriver.toMenu();
		assertEquals(3, CCSave.useRate);
		game.tapSprite(539);
		game.runUntil(() -> !Gbd.audio.getSoundEnable(), 60);
		game.frames(20);
		game.tapSprite(540);
		game.runUntil(() -> !Gbd.audio.getMusicEnable(), 60);
		game.frames(20);
		// Back from the menu ends the activity, and the test waits for that before the restart.
		game.back();
		// This copy is never reassigned, so the lambda can capture it; game itself is assigned
		// again below, so the lambda cannot use it.
		GameDriver closing = game;
		game.runUntil(() -> closing.activity.isFinishing(), 300);
		restart(game);

		GameDriver.toMenu();
		assertFalse("sound stays off", Gbd.audio.getSoundEnable());
		assertFalse("music stays off", Gbd.audio.getMusicEnable());
		assertEquals(3, CCSave.useRate);
	}

	@Test
	public void levelIsOpenWhenPlayedOrAmongTheFirstThreeUnplayed() {
		GameDriver game = GameDriver.toMenu();
		CCGame.world = 0;
		CCSave.UpDataStage(1, 300, 2);
		CCSave.UpDataStage(5, 300, 1);
		boolean[] open = new boolean[10];
		for (int level = 0; level < open.length; level++) {
			open[level] = CCSave.chkStageWillOpen(0, level);
		}
		// played: 1 and 5; unplayed: 0, 2, 3 open, 4 and 6 on shut
		boolean[] expected = { true, true, true, true, false, true, false, false, false, false };
		for (int level = 0; level < open.length; level++) {
			assertEquals("level " + (level + 1), expected[level], open[level]);
		}
		// A level index equal to the world's level count is past its end.
		assertFalse("past the last level", CCSave.chkStageWillOpen(0, CCSave.getWorldLevelMax(0)));

		toLevelList(game, 0);
		assertEquals("the list opens the same rows", 5, GameDriver.countDrawn(419));
	}

	@Test
	public void secondWorldOpensWithTheFirstWorldsLastLevel() {
		GameDriver game = GameDriver.toMenu();
		CCGame.world = 0;
		int last = CCSave.getWorldLevelMax(0) - 1;
		// Plays levels 0 to last - 4. The first three unplayed levels are then last - 3 to last -
		// 1, so the last level stays shut.
		for (int level = 0; level < last - 3; level++) {
			CCSave.UpDataStage(level, 100, 1);
		}
		assertFalse(CCSave.chkStageWillOpen(0, last));
		game.toWorlds();
		assertEquals("world 2 shows its lock", 1, GameDriver.countDrawn(386));
		// Tapping the locked second world leaves the world select, scene 4, in place.
		game.tapSprite(381, 1);
		game.frames(30);
		assertEquals(4, CCGame.activeScene);

		game.back();
		game.runUntil(() -> CCGame.activeScene == 3 && CCGame.gameState == 33, 3000);
		CCGame.world = 0;
		// Playing last - 3 moves the three unplayed levels on to last - 2, last - 1 and last. That
		// opens the last level, and with it world 2.
		CCSave.UpDataStage(last - 3, 100, 1);
		assertTrue(CCSave.chkStageWillOpen(0, last));
		game.toWorlds();
		assertEquals("no lock", 0, GameDriver.countDrawn(386));
		game.tapSprite(381, 1);
		game.runUntil(() -> CCGame.activeScene == 5 && CCGame.gameState == 33, 3000);
		assertEquals(1, CCGame.world);
	}
}
