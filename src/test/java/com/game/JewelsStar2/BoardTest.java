/*
 * Drives the game frame by frame through GameDriver with swipes and taps, then checks
 * CCMaze.board, the cell attributes of CCExec_Scr and what was drawn. Most tests call fixedBoard,
 * which turns on the CCTest layout, enters the third level of world 1 and seeds the engine's
 * generator so that refills repeat from run to run. freeLayout turns the layout off after every
 * test, so later boards fill at random. readyMatch and count scan the 10 by 8 board.
 */
package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar2.Data.CCDataBTBL;
import com.game.JewelsStar2.Game.CCExec_NoMove;
import com.game.JewelsStar2.Game.CCExec_Scr;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;
import com.game.JewelsStar2.Game.CCTest;
import com.rabbit.gbd.math.MathUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Playing the board by touch: fill, swaps, matches, specials, obstacles, hints and reshuffles.
 * Most boards use the fixed jewel layout of CCTest on level 3's plain board.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	/**
	 * This runs after every test, even a failing one, so the fixed layout cannot carry over into
	 * the next test's fill.
	 */
	@After
	public void freeLayout() {
		CCTest.enabled = false;
	}

	/**
	 * The flag is set before toLevel so the level is entered with the fixed layout. The seed is
	 * set afterwards, so the jewels that drop in later come from a known sequence.
	 */
	private static GameDriver fixedBoard() {
		CCTest.enabled = true;
		// Index 2 is level 3 of world 1, which plays the PLAIN board of CCDataATBL.
		GameDriver game = GameDriver.toLevel(0, 2);
		MathUtils.random.setSeed(7);
		return game;
	}

	/** True when some row or column holds three settled jewels of one colour in a line. */
	private static boolean readyMatch() {
		// Only lines that start at a cell and run right or down are checked. The limits col < 6
		// and row < 8 keep col + 2 and row + 2 inside the 8 columns and 10 rows. Cells with type
		// -1, the magic jewel and the star are skipped, as in CCExec_Swap.hasMatch.
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				int type = CCMaze.getCellType(row, col, true, false);
				if (type == -1 || CCJewels.IsNoMatch(type)) {
					continue;
				}
				if (col < 6 && CCMaze.getCellType(row, col + 1, true, false) == type && CCMaze.getCellType(row, col + 2, true, false) == type) {
					return true;
				}
				if (row < 8 && CCMaze.getCellType(row + 1, col, true, false) == type && CCMaze.getCellType(row + 2, col, true, false) == type) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts the non-null jewels that pass the test. The form count(j -> j == jewel) == 0 shows
	 * that a given jewel object has left the board.
	 */
	private static int count(java.util.function.Predicate<CCJewels> test) {
		int count = 0;
		for (CCJewels[] row : CCMaze.board) {
			for (CCJewels jewel : row) {
				if (jewel != null && test.test(jewel)) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void boardFillsWithoutReadyMatches() {
		// The PLAIN board has all 80 cells, so a full fill holds 80 jewels.
		GameDriver first = GameDriver.toLevel(0, 2);
		assertEquals("every cell holds a jewel", 80, count(jewel -> true));
		assertFalse(GameDriver.boardText(), readyMatch());
		first.controller.pause().stop().destroy();

		GameDriver.toLevel(1, 4);
		// The first value of a levelStats row is the board number from 1, hence the minus 1.
		// Masking with 0xffff keeps only the layer bits, so 0x80001 gives 1.
		int[][] layout = CCDataBTBL.boardLayouts[CCDataBTBL.levelStats[4][0] - 1];
		int cells = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				assertEquals("world 2 plays its own table", layout[row][col] & 0xffff, CCExec_Scr.GetScrLayer(row, col));
				// Every valid cell should hold exactly one jewel.
				cells += CCExec_Scr.IsScrValid(row, col) ? 1 : 0;
			}
		}
		assertEquals(cells, count(jewel -> true));
		assertFalse(GameDriver.boardText(), readyMatch());
	}

	@Test
	public void lineOfThreeClearsScoresAndRefills() {
		GameDriver game = fixedBoard();
		CCJewels moved = CCMaze.board[7][1];
		List<CCJewels> line = List.of(CCMaze.board[7][3], CCMaze.board[7][4]);
		// In the fixed layout, moving the jewel at (7,1) right puts it in line with (7,3) and
		// (7,4).
		game.swap(7, 1, 7, 2);
		// The line has cleared once neither of its old jewels is still on its cell.
		game.runUntil(() -> CCMaze.board[7][3] != line.get(0) && CCMaze.board[7][4] != line.get(1), 120);
		assertTrue("the moved jewel left with its line", count(jewel -> jewel == moved) == 0);
		game.runUntil(GameDriver::boardSettled, 600);
		assertEquals("the gap is filled from the top", 80, count(jewel -> true));
		game.frames(120);
		assertTrue("the line scored", CCMaze.bonusCount > 0);
	}

	@Test
	public void swapThatMakesNoLineGoesBack() {
		GameDriver game = fixedBoard();
		CCJewels left = CCMaze.board[0][0];
		CCJewels right = CCMaze.board[0][1];
		// In the fixed layout this pair makes no line. startSwap exchanges the jewels at once, so
		// three frames later they have traded cells. On arrival hasMatch fails and they are
		// exchanged back.
		game.swap(0, 0, 0, 1);
		game.frames(3);
		assertSame("the jewels change places", right, CCMaze.board[0][0]);
		game.runUntil(GameDriver::boardSettled, 120);
		assertSame(left, CCMaze.board[0][0]);
		assertSame(right, CCMaze.board[0][1]);
		// slide reports arrival only when x equals the cell centre, so a returned jewel rests
		// exactly on it.
		assertEquals(CCMaze.getCell_CX(0), (int) left.getX());
		// A move that goes back adds nothing to the bonus or the step count.
		assertEquals(0, CCMaze.bonusCount + CCMaze.stepCount);
	}

	@Test
	public void tapThenTapANeighbourSwapsToo() {
		GameDriver game = fixedBoard();
		CCJewels moved = CCMaze.board[7][1];
		// The first tap selects (7,1). The second tap lands one cell away, so readTouch calls
		// startSwap.
		game.tap(CCMaze.getCell_CX(1), CCMaze.getCell_CY(7));
		game.tap(CCMaze.getCell_CX(2), CCMaze.getCell_CY(7));
		game.frames(3);
		assertSame(moved, CCMaze.board[7][2]);
	}

	@Test
	public void fourInALineMakesACrossJewelThatClearsAroundIt() {
		GameDriver game = fixedBoard();
		game.swap(7, 4, 7, 5);
		// A cross special is phase 1.
		game.runUntil(() -> count(jewel -> jewel.phase == 1) == 1, 120);
		CCJewels cross = null;
		int crossRow = 0;
		int crossCol = 0;
		game.runUntil(GameDriver::boardSettled, 600);
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				if (CCMaze.board[row][col] != null && CCMaze.board[row][col].phase == 1) {
					cross = CCMaze.board[row][col];
					crossRow = row;
					crossCol = col;
				}
			}
		}
		assertNotNull("the cross jewel stays on the board", cross);
		List<CCJewels> around = new ArrayList<>();
		// The bounds are clamped to rows 0 to 9 and columns 0 to 7, so a cross on an edge collects
		// only neighbours that exist. The list also holds the cross itself.
		for (int row = Math.max(0, crossRow - 1); row <= Math.min(9, crossRow + 1); row++) {
			for (int col = Math.max(0, crossCol - 1); col <= Math.min(7, crossCol + 1); col++) {
				around.add(CCMaze.board[row][col]);
			}
		}
		// This sets the cross off directly rather than through a match.
		CCMaze.SetJewelsClr1(crossRow, crossCol, 0);
		game.frames(20);
		for (CCJewels jewel : around) {
			assertEquals("cleared with the cross", 0, count(j -> j == jewel));
		}
	}

	@Test
	public void fiveInALineMakesAMagicJewelThatClearsAColour() {
		GameDriver game = fixedBoard();
		// Each triple is row, column, type. Row 9 becomes 3, 3, 6, 3, 3 and (8,2) becomes 3, so
		// swapping (8,2) down completes five 3s across columns 0 to 4.
		int[][] types = { { 9, 0, 3 }, { 9, 1, 3 }, { 9, 2, 6 }, { 9, 3, 3 }, { 9, 4, 3 }, { 8, 2, 3 } };
		for (int[] cell : types) {
			CCMaze.board[cell[0]][cell[1]].setType(cell[2]);
		}
		game.frames(2);
		// This confirms that the five can only come from the swap.
		assertFalse(readyMatch());
		game.swap(8, 2, 9, 2);
		game.runUntil(() -> count(jewel -> jewel.type == 8) == 1, 120);
		game.runUntil(GameDriver::boardSettled, 600);
		CCJewels magic = CCMaze.board[9][2];
		assertEquals("the magic jewel sits where the moved jewel ended", 8, magic.type);
		assertEquals("it keeps the colour it was made of", 3, magic.magic.colorIndex);

		// The colour is that of the magic jewel's swap partner. The partner is left out of the
		// list because it moves into (9,2) in the swap.
		int colour = CCMaze.board[8][2].type;
		List<CCJewels> ofColour = new ArrayList<>();
		for (CCJewels[] row : CCMaze.board) {
			for (CCJewels jewel : row) {
				if (jewel != null && jewel.type == colour && jewel != CCMaze.board[8][2]) {
					ofColour.add(jewel);
				}
			}
		}
		game.swap(9, 2, 8, 2);
		game.runUntil(() -> count(jewel -> jewel == magic) == 0, 1500);
		for (CCJewels jewel : ofColour) {
			assertEquals("every jewel of the colour is cleared", 0, count(j -> j == jewel));
		}
	}

	@Test
	public void idleBoardHintsAMove() {
		GameDriver game = fixedBoard();
		// A hint shows as two jewels with a non-zero offsetY.
		game.runUntil(() -> count(jewel -> jewel.playAct.offsetY != 0) == 2, 600);
		List<int[]> hinted = new ArrayList<>();
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				if (CCMaze.board[row][col].playAct.offsetY != 0) {
					hinted.add(new int[] { row, col });
				}
			}
		}
		// The cells are found top to bottom and left to right, so the earlier cell of the pair is
		// written first.
		String pair = hinted.get(0)[0] + "," + hinted.get(0)[1] + "-" + hinted.get(1)[0] + "," + hinted.get(1)[1];
		assertTrue("a move of the board: " + pair,
				List.of("6,4-7,4", "6,5-7,5", "7,1-7,2", "7,4-7,5", "7,5-8,5").contains(pair));
	}

	@Test
	public void boardWithNoMoveReshuffles() {
		GameDriver game = GameDriver.toLevel(0, 2);
		List<CCJewels> before = new ArrayList<>();
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				// Across a row the colour steps by 1 (row 0 gives 1,2,3,4,5,6,1,2), and down a
				// column it steps by 2 (column 0 gives 1,3,5,1,…). So no three in a line are
				// alike.
				CCMaze.board[row][col].setType((row * 2 + col) % 6 + 1);
				before.add(CCMaze.board[row][col]);
			}
		}
		game.runUntil(() -> CCExec_NoMove.active, 300);
		game.runUntil(() -> !CCExec_NoMove.active, 600);
		int moved = 0;
		for (int i = 0; i < before.size(); i++) {
			// Index i goes back to row i / 8 and column i % 8, the order in which before was
			// filled.
			if (CCMaze.board[i / 8][i % 8] != before.get(i)) {
				moved++;
			}
		}
		assertTrue("the jewels changed places", moved > 0);
		assertEquals("no jewel was lost", 80, count(jewel -> true));
		assertFalse(readyMatch());
	}

	@Test
	public void reshuffleEndsWhenEveryPartnerStillMakesALine() {
		GameDriver game = GameDriver.toLevel(0, 2);
		// Only the row 1, 1, 2, 1, 1 is left: wherever the 2 goes, a 1 takes its place in a line.
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {
				if (row > 0 || col > 4) {
					// With both the attribute and the jewel cleared, the cell leaves play.
					CCExec_Scr.cellAttrs[row][col] = 0;
					CCMaze.board[row][col] = null;
				} else {
					CCMaze.board[row][col].setType(col == 2 ? 2 : 1);
				}
			}
		}
		// The renderer is sent message 31 with zero arguments. Within ten frames the test expects
		// CCExec_NoMove to become active.
		CCGameRenderer.messages.add(31, 0, 0);
		game.runUntil(() -> CCExec_NoMove.active, 10);
		game.runUntil(() -> !CCExec_NoMove.active, 600);
	}

	@Test
	public void eachHitTakesOneStageOfOneObstacle() {
		GameDriver.toLevel(0, 2);
		int[][] cells = CCExec_Scr.cellAttrs;
		// This is ice at its first stage over two backplane layers. Each ClrScrAttr_1 moves the
		// ice 0x20000 to 0x40000 to 0x80000 to nothing.
		cells[0][0] = 0x20000 | 2;
		int[] iceStages = { 0x40000, 0x80000, 0 };
		for (int stage : iceStages) {
			CCExec_Scr.ClrScrAttr_1(0, 0);
			assertEquals("ice thaws a stage a hit", stage, CCExec_Scr.GetScrAttr(0, 0));
			assertEquals("the backplane under it stays", 2, CCExec_Scr.GetScrLayer(0, 0));
		}
		// The next hit takes the layer from 2 to 1, and the one after leaves it at 1.
		CCExec_Scr.ClrScrAttr_1(0, 0);
		CCExec_Scr.ClrScrAttr_1(0, 0);
		assertEquals("a cell keeps its last layer", 1, CCExec_Scr.GetScrLayer(0, 0));

		cells[0][1] = 0x100000 | 1;
		cells[1][0] = 0x800000 | 1;
		// This hits the cells beside (0,0). The chain at (0,1) stays, while the stone at (1,0)
		// steps from 0x800000 to 0x1000000.
		CCExec_Scr.ClrScrAttr_4(0, 0, false);
		assertEquals("a chain is not broken from beside", 0x100000, CCExec_Scr.GetScrAttr(0, 1));
		assertEquals("a stone is", 0x1000000, CCExec_Scr.GetScrAttr(1, 0));
		// A direct hit on the chain reports true and moves it on to 0x200000.
		assertTrue(CCExec_Scr.ClrScrAttr(0, 1));
		assertEquals(0x200000, CCExec_Scr.GetScrAttr(0, 1));
		assertFalse("a plain cell has nothing to break", CCExec_Scr.ClrScrAttr(0, 0));
	}

	@Test
	public void backplanesAndIceGiveWayToMatchesOnAndBesideThem() {
		// Index 20 is level 21, the TIP_FROZEN board. It has ice on rows 3 and 5 and backplanes on
		// row 4, all in columns 4 to 6.
		GameDriver game = GameDriver.toLevel(0, 20);
		assertTrue(CCExec_Scr.IsScrIce(3, 5));
		assertEquals(2, CCExec_Scr.GetScrLayer(4, 5));
		game.swap(4, 3, 4, 4);
		game.runUntil(() -> !CCExec_Scr.IsScrIce(3, 5), 120);
		for (int col = 4; col <= 6; col++) {
			assertFalse(CCExec_Scr.IsScrIce(3, col));
			assertFalse(CCExec_Scr.IsScrIce(5, col));
			assertEquals("the backplane is gone", 1, CCExec_Scr.GetScrLayer(4, col));
		}
	}

	@Test
	public void chainsGiveWayToMatchesThroughThem() {
		// Index 40 is level 41, the TIP_CHAINED board. It has locks at (4,0) and (4,2) with a
		// backplane between them.
		GameDriver game = GameDriver.toLevel(0, 40);
		assertTrue(CCExec_Scr.IsScrLock(4, 0));
		game.swap(5, 1, 4, 1);
		game.runUntil(() -> !CCExec_Scr.IsScrLock(4, 0) && !CCExec_Scr.IsScrLock(4, 2), 120);
	}

	@Test
	public void stonesGiveWayToMatchesBesideThem() {
		// Index 60 is level 61, the TIP_STONES board. Stones fill row 3, columns 1 to 6, under the
		// hinted line on row 2.
		GameDriver game = GameDriver.toLevel(0, 60);
		assertTrue(CCExec_Scr.IsScrStone(3, 5));
		assertFalse("a stone holds no jewel", CCExec_Scr.IsScrValid(3, 5));
		game.swap(2, 3, 2, 4);
		game.runUntil(() -> !CCExec_Scr.IsScrStone(3, 4) && !CCExec_Scr.IsScrStone(3, 5) && !CCExec_Scr.IsScrStone(3, 6), 120);
		// Column 1 is not next to the cleared line, so its stone stays.
		assertTrue(CCExec_Scr.IsScrStone(3, 1));
		game.runUntil(() -> CCMaze.board[3][5] != null, 300);
	}

	@Test
	public void tutorialShowsItsTipMarkerAndHintedPair() {
		// Index 0 is level 1, a tutorial level. Sprite 950 is the STAMP_SPRITE of CCMark plus
		// stamp 0.
		GameDriver game = GameDriver.toLevel(0, 0);
		game.frames(30);
		assertNotNull("tip box", GameDriver.drawn(699));
		assertNotNull("marker", GameDriver.drawn(950));
		assertEquals(CCMaze.getCell_CX(3), (int) GameDriver.drawn(950).x);
		boolean text = false;
		for (com.rabbit.gbd.graphics.g2d.CCCanvas.Draw draw : com.rabbit.gbd.Gbd.canvas.getLastFrame()) {
			text |= draw.text != null && draw.text.startsWith("Jewel star will be appeared");
		}
		assertTrue("tip text", text);
		game.runUntil(() -> CCMaze.board[5][4].playAct.offsetY != 0 && CCMaze.board[6][4].playAct.offsetY != 0, 120);

		CCJewels other = CCMaze.board[0][3];
		// While the tip runs, isMovable rejects cells outside the hinted pair, so this swap does
		// nothing.
		game.swap(1, 3, 0, 3);
		game.frames(3);
		assertSame("only the hinted pair moves during the tip", other, CCMaze.board[0][3]);
		game.swap(6, 4, 5, 4);
		// Swapping the hinted pair ends the tip, and its box stops being drawn.
		game.runUntil(() -> GameDriver.drawn(699) == null, 300);
	}
}
