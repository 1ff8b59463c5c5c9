package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;

/**
 * The player's move. A touch takes a settled jewel; dragging it half a cell toward a neighbour, or
 * tapping a neighbour next, swaps the two. The swap is kept when either cell then makes a line of
 * three or a magic jewel is involved (the magic jewel then clears a colour); otherwise the jewels
 * swap back. Moves are taken only while CCMaze.isSwapPending survives the frame, which the board
 * drops while paused, out of time or moving.
 */
public class CCExec_Swap {
	private static final int NONE = -1;
	CCMaze maze;
	private int touchRow = NONE;
	private int touchCol = NONE;
	private int rowA;
	private int colA;
	private int rowB;
	private int colB;
	private boolean swapping;
	private boolean returning;

	public CCExec_Swap(CCMaze maze) {
		this.maze = maze;
	}

	public void resetAll() {
		touchRow = NONE;
		touchCol = NONE;
		swapping = false;
		returning = false;
	}

	public void update() {
		if (swapping) {
			moveJewels();
		} else if (CCMaze.isSwapPending) {
			readTouch();
		} else {
			touchRow = NONE;
		}
		// Re-armed every frame. When the board clears it during the frame, the next update takes
		// no input and drops the held jewel.
		CCMaze.isSwapPending = true;
	}

	/** True when the jewel at (row, col) lines up with two or more of its colour in a row or column. */
	public boolean hasMatch(int row, int col) {
		int type = CCMaze.getCellType(row, col, true, false);
		if (type == -1 || CCJewels.IsNoMatch(type)) {
			return false;
		}
		return countSame(type, row, col, 0, -1) + countSame(type, row, col, 0, 1) >= 2
				|| countSame(type, row, col, -1, 0) + countSame(type, row, col, 1, 0) >= 2;
	}

	private int countSame(int type, int row, int col, int rowStep, int colStep) {
		int count = 0;
		for (int r = row + rowStep, c = col + colStep; CCMaze.getCellType(r, c, true, false) == type; r += rowStep, c += colStep) {
			count++;
		}
		return count;
	}

	/** A jewel can be moved when it is settled on a cell with no ice, lock or stone, and, during a tutorial tip, is one of the tip's pair. */
	private boolean isMovable(int row, int col) {
		return row != NONE && col != NONE && CCMaze.board[row][col] != null && CCMaze.board[row][col].mode == 3
				&& CCExec_Scr.IsScrNoCtrl(row, col) && (!CCExec_Help.isHelp() || maze.helpExec.containsCell(row, col));
	}

	private void readTouch() {
		if (CCTouch.chkTouchDown()) {
			int row = CCMaze.getCell_Row(CCTouch.getTouchDown_Y());
			int col = CCMaze.getCell_Col(CCTouch.getTouchDown_X());
			// A neighbour of the held jewel, never a diagonal, starts a swap; any other touch
			// picks a new jewel or drops the hold.
			if (touchRow != NONE && Math.abs(row - touchRow) + Math.abs(col - touchCol) == 1) {
				startSwap(row, col);
			} else if (isMovable(row, col)) {
				touchRow = row;
				touchCol = col;
			} else {
				touchRow = NONE;
			}
		} else if (touchRow != NONE && CCTouch.chkTouchMove()) {
			int dx = CCTouch.getTouchMove_X() - CCMaze.getCell_CX(touchCol);
			int dy = CCTouch.getTouchMove_Y() - CCMaze.getCell_CY(touchRow);
			// Past 28 px on either axis, the longer axis picks the neighbour: dx 30 and dy -10
			// swap with col + 1.
			if (Math.abs(dx) > 28 || Math.abs(dy) > 28) {
				if (Math.abs(dx) > Math.abs(dy)) {
					startSwap(touchRow, touchCol + Integer.signum(dx));
				} else {
					startSwap(touchRow + Integer.signum(dy), touchCol);
				}
			}
		}
	}

	private void startSwap(int row, int col) {
		// The bounds check comes first because isMovable indexes the board; a drag off the edge
		// gives row or col -1 or the end index.
		boolean movable = row >= 0 && row < CCMaze.endRow && col >= 0 && col < CCMaze.endCol && isMovable(touchRow, touchCol)
				&& isMovable(row, col);
		if (movable) {
			rowA = touchRow;
			colA = touchCol;
			rowB = row;
			colB = col;
			exchange();
			returning = false;
			swapping = true;
		}
		// The hold ends whether or not the swap started, so a refused drag needs a new touch.
		touchRow = NONE;
	}

	private void exchange() {
		maze.swapJewels(rowA, colA, rowB, colB);
		// Mode 4 keeps both jewels out of isMovable until they arrive.
		CCMaze.board[rowA][colA].setMode(4);
		CCMaze.board[rowB][colB].setMode(4);
	}

	/** Slides both jewels to their new cells; on arrival the swap is judged, or ends if it was the way back. */
	private void moveJewels() {
		if (CCMaze.board[rowA][colA] == null || CCMaze.board[rowB][colB] == null) {
			// The board was emptied under the move (time is up).
			swapping = false;
			return;
		}
		boolean arrivedA = slide(CCMaze.board[rowA][colA], rowA, colA);
		boolean arrivedB = slide(CCMaze.board[rowB][colB], rowB, colB);
		if (!arrivedA || !arrivedB) {
			return;
		}
		CCJewels a = CCMaze.board[rowA][colA];
		CCJewels b = CCMaze.board[rowB][colB];
		a.setMode(3);
		b.setMode(3);
		swapping = false;
		// The way back is not judged again, so a refused swap ends after one return.
		if (returning) {
			return;
		}
		// Magic is checked before lines, so a swap with a magic jewel is always kept; when both
		// are magic, both cast.
		if (a.type == 8 || b.type == 8) {
			castMagic(a, b);
			castMagic(b, a);
		} else if (hasMatch(rowA, colA) || hasMatch(rowB, colB)) {
			// The moved jewels carry the mark that puts a special made by this move on them.
			a.stateCode |= 0x100;
			b.stateCode |= 0x100;
		} else {
			// Swapping the same cells again sends both jewels back to where they started.
			exchange();
			returning = true;
			swapping = true;
			return;
		}
		CCExec_Help.setFlag(false);
	}

	private boolean slide(CCJewels jewel, int row, int col) {
		float step = CCPUB.getDeltaTime_H(8.0f);
		jewel.playAct.x += CCPUB.getOffset(jewel.playAct.x, CCMaze.getCell_CX(col), step);
		jewel.playAct.y += CCPUB.getOffset(jewel.playAct.y, CCMaze.getCell_CY(row), step);
		return jewel.playAct.x == CCMaze.getCell_CX(col) && jewel.playAct.y == CCMaze.getCell_CY(row);
	}

	/** A magic jewel clears the colour it was swapped with, or a colour of the board's choosing. */
	private void castMagic(CCJewels magic, CCJewels other) {
		if (magic.type == 8) {
			// The star and another magic jewel have no colour, so the board picks the colour.
			maze.magicExec.castMagic(magic, CCJewels.IsNoMatch(other.type) ? maze.magicExec.pickColor() : other.type);
		}
	}
}
