/*
 * Tests play a level to one of its two ends and check the window that follows. The static helpers
 * find the type 9 jewel, play level 1 until it lands, and clear resting jewels under it until it
 * leaves the board; ProgressTest reuses them. The time tests read and set CCCondition_Time
 * directly. They count interstitial requests through FyAdControler's counter before and after the
 * fail window opens.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCMaze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a level ends: the star reaching the bottom, or the time running out. */
@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {
	/** Finds the star on the board, as {row, col}, or null. */
	static int[] star() {
		// Scans the 10 by 8 board row by row, so the topmost type 9 jewel is the one returned.
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				if (CCMaze.board[row][col] != null && CCMaze.board[row][col].type == 9) {
					return new int[] { row, col };
				}
			}
		}
		return null;
	}

	/** Plays level 1 until its backplanes are gone and the star has landed on the board. */
	static GameDriver starOnBoard() {
		GameDriver game = GameDriver.toLevel(0, 0);
		// One swap, from row 6 up to row 5 in column 4, and then up to 600 frames for the star to
		// appear.
		game.swap(6, 4, 5, 4);
		game.runUntil(() -> star() != null, 600);
		return game;
	}

	/** Clears the jewels under the star, as matches below it would, until it rests on the bottom. */
	static void bringStarDown(GameDriver game) {
		// The condition runs once per frame and does the clearing itself. It only reports true
		// once the star has left the board.
		game.runUntil(() -> {
			int[] star = star();
			if (star == null) {
				return true;
			}
			for (int row = star[0] + 1; row < 10; row++) {
				// Only jewels in mode 3, the resting mode that boardSettled checks for, are
				// cleared, so jewels still falling are left alone.
				if (CCMaze.board[row][star[1]] != null && CCMaze.board[row][star[1]].mode == 3) {
					CCMaze.SetJewelsClr1(row, star[1], 0);
				}
			}
			return false;
		}, 1500);
	}

	@Test
	public void starAppearsWithoutBackplanesAndPassesAtTheBottom() {
		GameDriver game = starOnBoard();
		assertTrue("no backplane is left", CCMaze.isAllSettled);
		// Sprite 700 must be drawn and tapped before the star is brought down.
		game.runUntil(() -> GameDriver.drawn(700) != null, 600);
		game.tapSprite(700);
		bringStarDown(game);
		game.runUntil(() -> CCGame.gameState == 7, 600);
		// The window's buttons slide in, and waiting for 560 to rise above y 600 lets them arrive
		// before they are checked.
		game.runUntil(() -> GameDriver.drawn(560) != null && GameDriver.drawn(560).y < 600, 600);
		assertNotNull("next level", GameDriver.drawn(560));
		assertNotNull("retry", GameDriver.drawn(561));
		assertNotNull("level list", GameDriver.drawn(562));
	}

	@Test
	public void timeRunsDownInPlayAndStopsInThePauseWindow() throws InterruptedException {
		GameDriver game = GameDriver.toLevel(0, 2);
		long start = CCCondition_Time.getTime();
		for (int i = 0; i < 20; i++) {
			game.frames(1);
			// The sleeps add real time between frames as well as looper time.
			Thread.sleep(5);
		}
		long running = CCCondition_Time.getTime();
		assertTrue("time runs in play", running < start);
		assertNotNull("time bar", GameDriver.drawn(202));
		assertTrue("the bar is cut to the time left", GameDriver.drawn(202).width < 48);

		// Back opens the pause window, which is state 6.
		game.back();
		game.runUntil(() -> CCGame.gameState == 6, 60);
		long paused = CCCondition_Time.getTime();
		for (int i = 0; i < 20; i++) {
			game.frames(1);
			Thread.sleep(5);
		}
		assertEquals("time stands in the pause window", paused, CCCondition_Time.getTime());
	}

	/** Runs the clock out; returns the interstitials asked for as the fail window opened. */
	private static int timeUp(GameDriver game) {
		// One unit of time is left, so the clock runs out within the next frames.
		CCCondition_Time.setTime(1);
		game.runUntil(() -> CCMaze.isTimeUp, 60);
		// The count is taken once the time-up flag is set, so atOnce holds only the requests made
		// while the fail window opens.
		int ads = FyAdControler.interstitialRequests;
		game.runUntil(() -> CCGame.gameState == 8, 600);
		int atOnce = FyAdControler.interstitialRequests - ads;
		assertNull("the board emptied", star());
		// Waits for the level list button to reach x 240, the middle of the 480-wide screen.
		game.runUntil(() -> GameDriver.drawn(562) != null && GameDriver.drawn(562).x == 240, 120);
		return atOnce;
	}

	/** Lets the fail window's buttons stay; returns the interstitials asked for meanwhile. */
	private static int stay(GameDriver game) {
		int ads = FyAdControler.interstitialRequests;
		game.frames(60);
		return FyAdControler.interstitialRequests - ads;
	}

	@Test
	public void timeUpEmptiesTheBoardAndTheFailWindowRetriesWithExtraTime() {
		GameDriver game = GameDriver.toLevel(0, 2);
		int firstAtOnce = timeUp(game);
		// Whether it asks when it opens or after its buttons have stayed, each window asks exactly
		// once.
		assertEquals("one interstitial per window", 1, firstAtOnce + stay(game));
		assertNotNull("retry", GameDriver.drawn(561));
		assertNotNull("level list", GameDriver.drawn(562));
		assertNull("no next level: level 4 is not open yet", GameDriver.drawn(563));
		game.tapSprite(561);
		game.runUntil(GameDriver::boardSettled, 600);
		assertEquals(2, CCGame.level);
		assertTrue("five more seconds after a time-up", CCCondition_Time.getTime() > 270000);

		// This records level 1 as played, with score 500 and rating 1. Levels 2 and 3 are already
		// open, so level 4 becomes the third unplayed level and opens. This time the fail window
		// shows the next-level button 563.
		CCSave.UpDataStage(0, 500, 1);
		int secondAtOnce = timeUp(game);
		assertEquals(1, secondAtOnce + stay(game));
		// One window asked on opening and the other after staying, so their at-once counts add up
		// to 1.
		assertEquals("every other window asks at once, the other once its buttons have stayed", 1,
				firstAtOnce + secondAtOnce);
		game.tapSprite(563);
		game.runUntil(GameDriver::boardSettled, 600);
		assertEquals("next level", 3, CCGame.level);
	}
}
