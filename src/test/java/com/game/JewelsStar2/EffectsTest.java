/*
 * Each test drives the game through GameDriver frames and sets static game state directly where
 * that is quicker than playing. It then reads the sprites Gbd.canvas recorded for the last frame.
 * Queued messages, the level banner, jewel bursts, the info bar and the pass window are checked by
 * sprite id ranges, positions, layers and changes between frames. The final test calls
 * CCPUB.ShowNum on an empty frame to pin down its digit layout and alignments.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCMaze;
import com.game.JewelsStar2.Game.CCTest;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Effects from the message queue, and the digit sprites behind every number on screen. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	@After
	public void freeLayout() {
		// CCTest.enabled is a static switch that one test turns on. Clearing it after every test
		// keeps it from carrying into the next.
		CCTest.enabled = false;
	}

	/** The last frame's first draw of any sprite from first to last, or null. */
	private static CCCanvas.Draw drawnIn(int first, int last) {
		// Draws are walked in the order they were made, so with several matches the earliest wins.
		// Both bounds are inclusive.
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			if (draw.id >= first && draw.id <= last) {
				return draw;
			}
		}
		return null;
	}

	@Test
	public void queuedMessagesBecomeEffects() {
		GameDriver game = GameDriver.toLevel(0, 2);
		// The asserts below tie 4 to the cell row and 2 to the cell column.
		CCGameRenderer.messages.add(9, 4, 2);
		assertEquals(1, CCGameRenderer.messages.getCount());
		game.frames(1);
		assertEquals("the queue is emptied into effects", 0, CCGameRenderer.messages.getCount());
		// The effects are looked for in the frame after the one that drained the queue.
		game.frames(1);
		CCCanvas.Draw flash = drawnIn(377, 380);
		CCCanvas.Draw strike = drawnIn(369, 376);
		assertNotNull("lightning", flash);
		assertNotNull("and the spark that kind 9 adds", strike);
		assertEquals(CCMaze.getCell_CX(2), (int) flash.x);
		assertEquals(CCMaze.getCell_CY(4), (int) strike.y);
		assertTrue("one layer apart", flash.layer > strike.layer);
	}

	@Test
	public void levelBannerSlidesInAndOutBeforePlay() {
		GameDriver game = GameDriver.toMenu();
		game.toWorlds();
		CCPUB.setGameMode(5);
		game.runUntil(() -> CCGame.activeScene == 5 && CCGame.gameState == 33, 3000);
		// Level index 11 is shown as 12, so the banner draws digit sprite 1 and then digit sprite
		// 2.
		CCGame.level = 11;
		CCPUB.setGameMode(6);
		game.runUntil(() -> CCGame.activeScene == 6 && CCGame.gameState == 4, 600);
		game.runUntil(() -> GameDriver.drawn(CCNumActTBL.digitSprites[1]) != null, 60);
		float enter = GameDriver.drawn(CCNumActTBL.digitSprites[1]).x;
		game.frames(5);
		// A smaller x than at first sight means the banner moved left.
		assertTrue("slides in", GameDriver.drawn(CCNumActTBL.digitSprites[1]).x < enter);
		assertNotNull("level 12: tens then units", GameDriver.drawn(CCNumActTBL.digitSprites[2]));
		game.runUntil(() -> CCGame.gameState == 5, 600);
		// Once play starts, the tens digit is either gone or past x 480, the right edge of the
		// 480-wide screen.
		assertTrue("slid out", GameDriver.drawn(CCNumActTBL.digitSprites[1]) == null
				|| GameDriver.drawn(CCNumActTBL.digitSprites[1]).x > 480);
	}

	@Test
	public void matchedJewelsBurstWithTheirScoresRising() {
		// This is set before the level loads, and the After hook clears it.
		CCTest.enabled = true;
		GameDriver game = GameDriver.toLevel(0, 2);
		game.swap(7, 1, 7, 2);
		game.runUntil(() -> drawnIn(870, 939) != null, 120);
		float y = drawnIn(870, 939).y;
		assertNotNull("the jewels burst", drawnIn(51, 64));
		game.frames(10);
		// A smaller y is higher on the screen.
		assertTrue("the score rises", drawnIn(870, 939).y < y);
	}

	@Test
	public void infoBarShowsWorldLevelScoreAndBest() {
		GameDriver game = GameDriver.toLevel(0, 2);
		CCMaze.bonusCount = 57;
		game.frames(2);
		List<CCCanvas.Draw> frame = Gbd.canvas.getLastFrame();
		StringBuilder bar = new StringBuilder();
		for (CCCanvas.Draw draw : frame) {
			// On layer 4, sprites 800 to 809 are the digits 0 to 9 and 810 is the dash.
			if (draw.id >= 800 && draw.id <= 810 && draw.layer == 4) {
				bar.append(draw.id == 810 ? "-" : String.valueOf(draw.id - 800));
			}
		}
		// The world is 1, then the dash. Level 3 is drawn low digit first, as 3 then 0. The score
		// 57 is drawn as 7 then 5, and the best score 0 as 0. Together they give 1-30750.
		assertEquals("world 1 - level 03, score 57 (digits drawn lowest first), best 0", "1-30750", bar.toString());
	}

	@Test
	public void passWindowCountsItsScoresAndDropsItsStars() {
		GameDriver game = GameDriver.toLevel(0, 2);
		CCMaze.bonusCount = 2500;
		CCPUB.setGameState(7);
		game.runUntil(() -> CCGame.gameState == 7, 10);
		game.frames(2);
		// The total is read two frames after the pass window opens, and again five frames later.
		int total = shown(CCNumActTBL.largeDigits);
		game.frames(5);
		assertTrue("the total counts up", shown(CCNumActTBL.largeDigits) > total);
		game.runUntil(() -> GameDriver.drawn(585) != null, 600);
		// Sprite 585 is waited for, then its horizontal scale must shrink over three frames.
		float scale = GameDriver.drawn(585).scaleX;
		game.frames(3);
		assertTrue("the star drops into place", GameDriver.drawn(585).scaleX < scale);
	}

	/** The number the last frame drew with a digit table, read right to left as ShowNum draws. */
	private static int shown(int[] digits) {
		int value = 0;
		int scale = 1;
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			for (int digit = 0; digit < 10; digit++) {
				if (draw.id == digits[digit]) {
					// The first matching draw gives the units and each later one the next power of
					// ten, so draws of 9, 0 and 4 give 9 + 0 + 400 = 409. Every draw from the
					// table in the frame adds to this one number.
					value += digit * scale;
					scale *= 10;
				}
			}
		}
		return value;
	}

	@Test
	public void numberIsDrawnDigitByDigit() {
		GameDriver.launch().frames(1);
		int[] digits = CCNumActTBL.smallDigits;
		// beginFrame starts an empty list, which getFrame then returns without another game frame.
		Gbd.canvas.beginFrame();
		CCPUB.ShowNum(409, 100, 50, 10, 1, 1, digits, 3);
		CCPUB.ShowNum(7, 100, 80, 10, 3, 2, digits, 3);
		CCPUB.ShowNum(25, 100, 110, 10, 1, 5, digits, 3);
		List<CCCanvas.Draw> frame = Gbd.canvas.getFrame();
		// The spacing is 10 and each number's units are drawn first. Alignment 1 puts the highest
		// digit at x, so 409 is drawn as 4 at 100, 0 at 110 and 9 at 120. Alignment 2 pads to the
		// fifth argument's three digits and ends at x, so 7 is drawn as 007 from 80 to 100.
		// Alignment 5 centres on x, so 25 is drawn as 2 at 95 and 5 at 105.
		int[][] expected = { { 9, 120, 50 }, { 0, 110, 50 }, { 4, 100, 50 }, { 7, 100, 80 }, { 0, 90, 80 }, { 0, 80, 80 },
				{ 5, 105, 110 }, { 2, 95, 110 } };
		assertEquals(expected.length, frame.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(digits[expected[i][0]], frame.get(i).id);
			assertEquals(expected[i][1], (int) frame.get(i).x);
			assertEquals(expected[i][2], (int) frame.get(i).y);
		}
		Gbd.canvas.beginFrame();
		CCPUB.ShowNum(5, 100, 50, 10, 1, 4, digits, 3);
		assertTrue("an unknown alignment draws nothing", Gbd.canvas.getFrame().isEmpty());
	}
}
