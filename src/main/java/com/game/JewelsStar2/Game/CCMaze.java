/*
 * Holds one match-jewel board as static state shared with its helper executors: a 10-by-8 grid of
 * CCJewels, the active row and column range, and per-frame flags such as isStable, isWaiting and
 * isTimeUp. The constructor builds each executor and checker with a reference back to this maze.
 * startLevel sets the range, the mode object and the counts; begin then resets timers and refills
 * the board. After that, update runs once per frame: timer handling always, then, only in game
 * state 5, a fixed pipeline (help, time-up clearing, scan, cell updates, fall, spawn, swap, match
 * checks, star, hint, combo, no-move, magic, blitz, mode count), then equipment and stability.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;

public class CCMaze {
	
	public static int pauseCounter;
	public static int hintCounter;
	public static int modeId;
	public static int spareCounter;

	public static int jewelKindCount;
	public static int starsEarned;
	public static int bonusCount;
	public static int stepCount;
	public static int bestScore;
	public static int stuckTicks;
	
	public static boolean isPaused;
	public static boolean isTimeUp;
	public static boolean isCheckPending;
	public static boolean isSwapPending;
	public static boolean hasFallen;
	public static boolean isLocked;
	public static boolean isStable;
	public static boolean isAllSettled;
	public static boolean hasJewels;
	public static boolean auxFlag;
	public static boolean isGameOver;
	public static boolean isWaiting;
	
	public static int sparkleTimer;
	public static int delayTimer;
	public static int auxTimer;
	public static int auxCounter;
	/**
	 * Indexed [row][col], 10 rows by 8 columns; a null entry is an empty cell, and every loop in
	 * this class checks for null before reading a jewel.
	 */
	public static CCJewels[][] board;
	public static int timeLeft;
	public static int scanRow;
	public static int scanCol;
	public static CCMode_OBJ currentMode;
	/**
	 * The active range is half-open: loops run from startRow/startCol up to, but not including,
	 * endRow/endCol.
	 */
	public static int endCol;
	public static int endRow;
	public static int startCol;
	public static int startRow;
	public static int initRows;
	public static int initCols;
	
	CCJewels tmpJewel;
	private int rowIdx;
	private int colIdx;
	private final int waitLimit = 25;
	/**
	 * Filled by shuffleOrder; spawnJewels draws only from the first jewelKindCount entries, so
	 * that count must lie between 1 and 6.
	 */
	public int[] jewelOrder;
	CCMode_Scr modeScr;
	CCExec_Fall fallExec;
	CCExec_Swap swapExec;
	CCExec_Scr scrExec;
	CCExec_Prop propExec;
	CCExec_Init initExec;
	CCExec_NoMove noMoveExec;
	CCExec_Combo comboExec;
	CCExec_Equip equipExec;
	CCExec_Magic magicExec;
	CCExec_Obstacle obstacleExec;
	CCExec_Help helpExec;
	CCExec_Star starExec;
	public CCExec_InfoBar infoBarExec;
	CCExec_RanBlitz ranBlitzExec;
	CCCHK_Same sameChecker;
	CCCHK_Hint hintChecker;

	public CCMaze() {
		board = new CCJewels[10][8];
		jewelOrder = new int[6];
		currentMode = null;
		modeScr = new CCMode_Scr(this);
		fallExec = new CCExec_Fall(this);
		swapExec = new CCExec_Swap(this);
		scrExec = new CCExec_Scr(this);
		propExec = new CCExec_Prop(this);
		initExec = new CCExec_Init(this);
		noMoveExec = new CCExec_NoMove(this);
		comboExec = new CCExec_Combo(this);
		equipExec = new CCExec_Equip(this);
		magicExec = new CCExec_Magic(this);
		obstacleExec = new CCExec_Obstacle(this);
		helpExec = new CCExec_Help(this);
		starExec = new CCExec_Star(this);
		infoBarExec = new CCExec_InfoBar(this);
		ranBlitzExec = new CCExec_RanBlitz(this);
		sameChecker = new CCCHK_Same(this);
		hintChecker = new CCCHK_Hint(this);
	}
	
	private void runRanBlitz() {
		this.ranBlitzExec.tickBlitz();
	}

	/**
	 * Returns true only if isWaiting is already set and no cell in range both lacks every bit of
	 * mask 0xf800000 and holds a jewel whose mode is not 3. Finding such a cell clears isWaiting,
	 * so later calls return false until scanBoard sets the flag again on the next frame.
	 */
	public static boolean IsAllWaiting() {
		if (isWaiting) {
			// Breaking out of this labelled block skips the return true and falls through to
			// return false.
			scan: {
				for(int row = startRow; row < endRow; ++row) {
					for(int col = startCol; col < endCol; ++col) {
						if ((CCExec_Scr.cellAttrs[row][col] & 0xf800000) == 0 && board[row][col] != null && board[row][col].mode != 3) {
							isWaiting = false;
							break scan;
						}
					}
				}

				return true;
			}
		}

		return false;
	}

	public static boolean IsRun() {
		return !isPaused && !isTimeUp && isStable;
	}

	/**
	 * Acts only on cells that hold a jewel and have a clearable type. A cell already in mode 5
	 * just gets its fadeTimer reset, unless its type is 8. A cell in mode 3 is moved to mode 5 and
	 * starts fading. processCells triggers the jewel once its fadeTimer reads 0 after its own
	 * update.
	 */
	public static void SetJewelsClr1(int row, int col, int fadeTime) {
		int cell = getCellType(row, col, false, false);
		if (cell != -1 && !CCJewels.IsNoClr(cell)) {
			if (CCMaze.getCellCtrl(row, col) == 5) {
				if (cell != 8) {
					board[row][col].fadeTimer = fadeTime;
				}
			} else if (CCMaze.getCellCtrl(row, col) == 3) {
				board[row][col].setMode(5);
				board[row][col].fadeTimer = fadeTime;
			}

		}
	}

	/**
	 * Looks at the first cell that scrExec.findFirstInCol reports for the column. The column
	 * counts as active when that cell holds a jewel whose mode is not 0, 1 or 2; spawnJewels then
	 * holds back new jewels for that column.
	 */
	private boolean hasActiveJewel(int column) {
		boolean status = false;
		int first = this.scrExec.findFirstInCol(column, startRow);
		if (board[first][column] != null) {
			switch(board[first][column].mode) {
			case 0:
			case 1:
			case 2:
				break;
			default:
				status = true;
			}
		}

		return status;
	}

	/**
	 * sparkleTimer counts every spawned jewel. On each 25th spawn the counter wraps to 0, and a
	 * plain jewel (phase 0) has a chance, when CCPUB.Random(3) returns 1, of being upgraded to one
	 * of CCJewels.specialTypes.
	 */
	private void maybeSetBonus(int row, int col) {
		++sparkleTimer;
		if (sparkleTimer >= 25) {
			sparkleTimer = 0;
			if (board[row][col].phase == 0 && CCPUB.Random(3) == 1) {
				board[row][col].phase = CCJewels.specialTypes[CCPUB.Random(3)];
			}
		}
	}

	/**
	 * Copies CCJewels.normalTypes, then, unless help is active, swaps each slot with one picked by
	 * CCPUB.Random(5). During help the order stays exactly as normalTypes.
	 */
	private void shuffleOrder() {
		int i;
		for (i = 0; i < 6; ++i) {
			this.jewelOrder[i] = CCJewels.normalTypes[i];
		}

		if (!CCExec_Help.isHelp()) {
			for (i = 0; i < 6; ++i) {
				int swapIdx = CCPUB.Random(5);
				if (swapIdx != i) {
					int tmp = this.jewelOrder[i];
					this.jewelOrder[i] = this.jewelOrder[swapIdx];
					this.jewelOrder[swapIdx] = tmp;
				}
			}
		}
	}

	/**
	 * Has no bounds or null check, so callers must already know the cell holds a jewel.
	 */
	public static int getCellCtrl(int row, int col) {
		return board[row][col].mode;
	}

	/**
	 * Returns the jewel type, or -1 when the cell is outside the range, empty, or has a null
	 * layer, or when it is iced and checkIce is set, or locked and checkLock is set. For example,
	 * getCellType(-1, 0, false, false) gives -1.
	 */
	public static int getCellType(int row, int col, boolean checkIce, boolean checkLock) {
		return row >= 0 && row < endRow && col >= 0 && col < endCol && board[row][col] != null && !CCExec_Scr.IsScrNull(row, col) && (!CCExec_Scr.IsScrIce(row, col) || !checkIce) && (!CCExec_Scr.IsScrLock(row, col) || !checkLock) ? board[row][col].type : -1;
	}

	/**
	 * Cells are 56 px apart: column 0 is centred at x 40 and column 7 at 7*56+40 = 432.
	 */
	public static int getCell_CX(int col) {
		return col * 56 + 40;
	}

	/**
	 * Row 0 is centred at y 113, and row 9 at 9*56+113 = 617.
	 */
	public static int getCell_CY(int row) {
		return row * 56 + 113;
	}

	/**
	 * Inverts getCell_CX using the left edge 12 (40 minus half of 56). With 8 columns the right
	 * edge is 460. x = 100 gives (100-12)/56 = 1, and x < 12 or x >= 460 gives -1.
	 */
	public static int getCell_Col(int x) {
		int right = endCol * 56 + 12;
		return x >= 12 && x < right ? (x - 12) / 56 : -1;
	}

	/**
	 * Top edge 85 is 113 minus 28, and with 10 rows the bottom edge is 645. y = 200 gives
	 * (200-85)/56 = 2, and anything outside gives -1.
	 */
	public static int getCell_Row(int y) {
		int bottom = endRow * 56 + 85;
		return y >= 85 && y < bottom ? (y - 85) / 56 : -1;
	}

	/**
	 * The scan starts at a random offset and wraps with modulo, so when the range starts at 0 each
	 * cell is visited once in a shifted order. The first match is left in scanRow/scanCol for the
	 * caller. Each flag adds a filter: ctrl mode 3, a no-control layer, or phase 0.
	 */
	public static boolean getRanJewels(boolean checkPhase, boolean checkCtrl, boolean phaseZero) {
		int r = CCPUB.Random(endRow);
		int c = CCPUB.Random(endCol);

		for(int i = startRow; i < endRow; ++i) {
			for(int j = startCol; j < endCol; ++j) {
				scanRow = (i + r) % endRow;
				scanCol = (j + c) % endCol;
				if (board[scanRow][scanCol] != null && (!checkPhase || CCMaze.getCellCtrl(scanRow, scanCol) == 3) && (!checkCtrl || CCExec_Scr.IsScrNoCtrl(scanRow, scanCol)) && (!phaseZero || board[scanRow][scanCol].phase == 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Wraps over the fixed 10-by-8 grid from a random offset, skipping iced cells and types that
	 * IsNoMatch rejects. It falls back to type 1 when no cell qualifies.
	 */
	public static int getRanType() {
		int r = CCPUB.Random(10);
		int c = CCPUB.Random(8);

		for(int i = 0; i < 10; ++i) {
			for(int j = 0; j < 8; ++j) {
				int cell = getCellType((i + r) % 10 + startRow, (j + c) % 8 + startCol, true, false);
				if (cell != -1 && !CCJewels.IsNoMatch(cell)) {
					return cell;
				}
			}
		}

		return 1;
	}

	/**
	 * Runs every frame, even outside game state 5. timeLeft counts down only while
	 * scrExec.isPhaseDone(1) holds and is clamped at 0. Each later check pauses the time condition
	 * independently; for example, the 64 that begin sets after a no-move reshuffle keeps the clock
	 * paused until it counts down to 0.
	 */
	private void updateTimers() {
		// Pending swaps and checks are dropped while the board is paused, out of time or still moving.
		if (CCMaze.isPaused || CCMaze.isTimeUp || !CCMaze.isStable) {
			CCMaze.hasFallen = false;
			CCMaze.isSwapPending = false;
			CCMaze.isCheckPending = false;
		}

		if (scrExec.isPhaseDone(1)) {
			CCMaze.timeLeft -= CCPUB.getDeltaTime_H(1);
			if (CCMaze.timeLeft < 0) {
				CCMaze.timeLeft = 0;
			}
		}

		if (CCMaze.timeLeft > 0) {
			CCCondition_Time.PauseTime();
		}

		if (!CCMaze.isStable) {
			CCCondition_Time.PauseTime();
		}

		if (CCExec_NoMove.active) {
			CCCondition_Time.PauseTime();
		}

		if (CCExec_Help.isHelp()) {
			CCCondition_Time.PauseTime();
		}

		if (!CCMaze.IsRun()) {
			CCCondition_Time.PauseTime();
		}

	}

	private void runHelp() {
		this.helpExec.updateHelp();
	}

	/**
	 * Resets the per-frame flags and then rebuilds them. isAllSettled turns false if any
	 * non-null-layer cell is not shallow. hasJewels turns true if any such cell holds a jewel.
	 * Scanning row by row, the last type-9 jewel found becomes starExec's target.
	 */
	private void scanBoard() {
		CCMaze.isWaiting = true;
		CCMaze.isAllSettled = true;
		CCMaze.hasJewels = false;

		for(int row = startRow; row < endRow; ++row) {
			for(int col = startCol; col < endCol; ++col) {
				if (!CCExec_Scr.IsScrNull(row, col)) {
					if (!this.scrExec.isLayerShallow(row, col)) {
						CCMaze.isAllSettled = false;
					}

					if (board[row][col] != null) {
						if (board[row][col].type == 9) {
							this.starExec.active = true;
							this.starExec.targetRow = row;
							this.starExec.targetCol = col;
						}

						CCMaze.hasJewels = true;
					}
				}
			}
		}

	}

	/**
	 * Removes one jewel per frame at a random position once time is up. Once the board is
	 * empty, the game state switches to 8 after about 65 more frames.
	 */
	private void clearOnTimeUp() {
		if (CCMaze.isTimeUp) {
			int r = CCPUB.Random(endRow);
			int c = CCPUB.Random(endCol);

			for(int i = startRow; i < endRow; ++i) {
				for(int j = startCol; j < endCol; ++j) {
					int finalRow = (i + r) % endRow;
					int finalCol = (j + c) % endCol;
					if (board[finalRow][finalCol] != null) {
						int type = board[finalRow][finalCol].type;
						int frame = board[finalRow][finalCol].playAct.spriteId;
						int px = (int)board[finalRow][finalCol].playAct.x;
						int py = (int)board[finalRow][finalCol].playAct.y;
						// The sprite frame, type and position are read and queued before
						// removeJewel drops the jewel.
						CCGameRenderer.messages.add(18, frame, 0, type, px, py);
						this.removeJewel(finalRow, finalCol);
						return;
					}
				}
			}

			// The post-increment compares the old value. With stuckTicks reset to 0 by begin, the
			// state switch happens on the 66th frame that finds the board empty.
			if (stuckTicks++ > 64) {
				CCPUB.setGameState(8);
			}
		}

	}

	private void runSwap() {
		this.swapExec.update();
	}

	private void runFall() {
		this.fallExec.update();
	}

	/**
	 * While delayTimer is positive it only counts down. Otherwise new jewels are placed only if
	 * hasFallen survived from the previous frame; since updateTimers clears it whenever the board
	 * is not running, the first running frame after a stop only re-arms spawning.
	 */
	private void spawnJewels() {
		if (delayTimer > 0) {
			delayTimer -= CCPUB.getDeltaTime_H(1);
		} else {
			if (hasFallen) {
				// colIdx is an instance field that clearMarked and processCells also use as a loop
				// index, so it must be reset here.
				colIdx = 0;
				while (colIdx < CCMaze.endCol) {
					if (fallExec.findFallRow(CCMaze.startRow, colIdx, -1) != -1) {
						if (!(board[CCMaze.startRow][colIdx] != null || hasActiveJewel(colIdx))) {
							int kind = jewelOrder[CCPUB.Random(CCMaze.jewelKindCount)];
							// The new jewel starts one cell pitch (56 px) above the top row's
							// centre, so it drops into the board rather than appearing inside it.
							setJewel(CCMaze.startRow, colIdx, CCMaze.getCell_CX(colIdx), CCMaze.getCell_CY(CCMaze.startRow) - 56, kind, 0);
							if (board[CCMaze.startRow][colIdx] != null) {
								maybeSetBonus(CCMaze.startRow, colIdx);
							}
						}
					}

					++colIdx;
				}
			}

			hasFallen = true;
		}
	}

	private void runSpecialChecks() {
		this.runSameCheck();
		this.clearMarked();
	}

	private void runSameCheck() {
		if (CCMaze.isCheckPending) {
			this.sameChecker.chkAll();
		}

	}

	/**
	 * Checks the marker bits in priority order. Bit 128 turns the jewel into a magic jewel: phase
	 * 5 and type 8, with the old type kept in magic.colorIndex. Failing that, bit 64 turns it into
	 * a cross jewel: phase 1, and cross scoring. Failing that, any of bits 2, 4 or 8 starts a
	 * zero-delay clear. Cells in mode 6 are skipped.
	 */
	private void clearMarked() {
		for(rowIdx = CCMaze.startRow; rowIdx < CCMaze.endRow; ++rowIdx) {
			for(colIdx = CCMaze.startCol; colIdx < CCMaze.endCol; ++colIdx) {
				if (CCMaze.board[rowIdx][colIdx] != null && CCMaze.getCellCtrl(rowIdx, colIdx) != 6) {
					if ((board[rowIdx][colIdx].stateCode & 128) == 128) {
						board[rowIdx][colIdx].phase = 5;
						// -1015 is ~1014, so this clears bits 2, 4, 16, 32, 64, 128, 256 and 512
						// and keeps bits 1 and 8 and everything from 1024 up.
						board[rowIdx][colIdx].stateCode &= -1015;
						board[rowIdx][colIdx].magic.colorIndex = board[rowIdx][colIdx].type;
						board[rowIdx][colIdx].setType(8);
						CCExec_Scr.SubScrMap(rowIdx, colIdx);
						CCExec_Scr.ClrScrAttr_4(rowIdx, colIdx, false);
						CCGameRenderer.messages.add(8, rowIdx, colIdx);
						CCGameRenderer.messages.add(4, rowIdx, colIdx);
					} else if ((board[rowIdx][colIdx].stateCode & 64) == 64) {
						board[rowIdx][colIdx].phase = 1;
						board[rowIdx][colIdx].stateCode &= -1015;
						CCExec_Scr.SubScrMap(rowIdx, colIdx);
						CCExec_Scr.ClrScrAttr_4(rowIdx, colIdx, false);
						CCExec_Score.setCrossScore(rowIdx, colIdx);
						CCGameRenderer.messages.add(8, rowIdx, colIdx);
						CCGameRenderer.messages.add(4, rowIdx, colIdx);
					} else if ((board[rowIdx][colIdx].stateCode & 14) != 0) {
						board[rowIdx][colIdx].stateCode |= 512;
						CCMaze.SetJewelsClr1(rowIdx, colIdx, 0);
					}
				}
			}
		}

	}

	/**
	 * Each jewel is updated first. A jewel flagged as removed is dropped from the grid; otherwise
	 * a mode-5 jewel whose fade has reached 0 is triggered.
	 */
	private void processCells() {
		for(rowIdx = startRow; rowIdx < endRow; ++rowIdx) {
			for(colIdx = startCol; colIdx < endCol; ++colIdx) {
				if (CCMaze.board[rowIdx][colIdx] != null) {
					board[rowIdx][colIdx].update();
					if (CCMaze.board[rowIdx][colIdx].removed) {
						this.removeJewel(rowIdx, colIdx);
					} else if (CCMaze.board[rowIdx][colIdx].mode == 5 && CCMaze.board[rowIdx][colIdx].fadeTimer == 0) {
						this.triggerJewel(rowIdx, colIdx);
					}
				}
			}
		}

	}

	private void runEquip() {
		this.equipExec.updateEquips();
	}

	private void updateStable() {
		CCMaze.isStable = this.scrExec.update();
	}

	/**
	 * currentMode must be set by applyMode, which startLevel calls, before update reaches this
	 * step.
	 */
	private void runMode() {
		currentMode.countRemaining();
	}

	private void runStar() {
		this.starExec.update();
	}

	private void runHint() {
		this.hintChecker.update();
	}

	private void runCombo() {
		this.comboExec.updateCombo();
	}

	private void runNoMove() {
		this.noMoveExec.updateMove();
	}

	private void runMagic() {
		this.magicExec.updateAll();
	}

	/**
	 * setRange must run before scrExec.initLevel and countAll, because both read the active range.
	 * applyMode must come before currentMode.countAll.
	 */
	public void startLevel() {
		helpExec.startHelp();
		this.shuffleOrder();
		CCMaze.initRows = 10;
		CCMaze.initCols = 8;
		CCMaze.isStable = false;
		CCMaze.isGameOver = false;
		CCExec_NoMove.active = false;
		CCMaze.starsEarned = 0;
		CCMaze.bonusCount = 0;
		CCMaze.stepCount = 0;
		this.setRange(0, 0);
		CCCondition_Time.Init();
		this.scrExec.initLevel();
		this.equipExec.clearEquips();
		this.applyMode();
		currentMode.countAll();
		this.starExec.reset();
	}

	/**
	 * endRow is 10 + startRow, and the board has only 10 rows, so only startRow 0 keeps the loops
	 * in bounds. endCol is always 8, whatever startCol is.
	 */
	public void setRange(int startRow, int startCol) {
		CCMaze.startCol = startCol;
		CCMaze.startRow = startRow;
		CCMaze.endCol = 8;
		CCMaze.endRow = 10 + CCMaze.startRow;
	}

	/**
	 * Swaps references only; the jewels keep their drawn positions, unlike swapCellsWithPos.
	 */
	public void swapJewels(int rowA, int colA, int rowB, int colB) {
		tmpJewel = board[rowA][colA];
		board[rowA][colA] = board[rowB][colB];
		board[rowB][colB] = tmpJewel;
	}

	public void setJewel(int row, int col, int px, int py, int kind, int state) {
		board[row][col] = new CCJewels(px, py, kind, state);
	}

	/**
	 * Modes 5 and 6 match each other: a cell in mode 6 asked about 5 returns true, and so does the
	 * reverse. An empty cell returns false.
	 */
	public boolean hasCtrlType(int row, int col, int targetCtrl) {
		boolean isExist = false;
		if (CCMaze.board[row][col] != null) {
			int ctrl = CCMaze.getCellCtrl(row, col);
			if (ctrl == targetCtrl) {
				isExist = true;
			} else if (ctrl == 5 && targetCtrl == 6) {
				isExist = true;
			} else if (ctrl == 6 && targetCtrl == 5) {
				isExist = true;
			}
		}

		return isExist;
	}

	public void begin() {
		// The no-move flag is read before any reset call below. When it is set, timeLeft starts at
		// 64 instead of 0, and the init steps are told a reshuffle is under way.
		boolean wasNoMove = CCExec_NoMove.active;
		CCMaze.isPaused = false;
		CCMaze.isTimeUp = false;
		CCMaze.isWaiting = false;
		CCMaze.isCheckPending = true;
		CCMaze.delayTimer = 0;
		CCMaze.sparkleTimer = 0;
		CCMaze.auxTimer = 0;
		CCMaze.auxCounter = 0;
		CCMaze.timeLeft = 0;
		CCMaze.stuckTicks = 0;
		if (wasNoMove) {
			CCMaze.timeLeft = 64;
		}

		infoBarExec.refresh();
		comboExec.startCombo();
		noMoveExec.stopMove();
		initExec.clearAll(wasNoMove);
		initExec.init(wasNoMove);
		scrExec.clearAttrFlags();
		hintChecker.reset();
		swapExec.resetAll();
		ranBlitzExec.stopBlitz();
		magicExec.clearMask();
		// Refreshes isStable for the rebuilt board before the first update.
		updateStable();
	}

	public void clearCell(int row, int col) {
		CCMaze.board[row][col] = null;
	}

	/**
	 * Also moves both jewels' drawn positions to their new cell centres, so neither cell may be
	 * empty.
	 */
	public void swapCellsWithPos(int rowA, int colA, int rowB, int colB) {
		tmpJewel = CCMaze.board[rowA][colA];
		CCMaze.board[rowA][colA] = CCMaze.board[rowB][colB];
		CCMaze.board[rowB][colB] = tmpJewel;
		CCMaze.board[rowA][colA].playAct.y = getCell_CY(rowA);
		CCMaze.board[rowA][colA].playAct.x = getCell_CX(colA);
		CCMaze.board[rowB][colB].playAct.y = getCell_CY(rowB);
		CCMaze.board[rowB][colB].playAct.x = getCell_CX(colB);
	}

	/**
	 * Only modeId 2 selects a mode; any other value leaves currentMode as it was.
	 */
	public void applyMode() {
		switch(CCMaze.modeId) {
		case 2:
			currentMode = this.modeScr;
			return;
		default:
		}
	}

	public void removeJewel(int row, int col) {
		if (CCMaze.board[row][col] != null) {
			CCMaze.board[row][col] = null;
		}
	}

	/**
	 * updateTimers, runEquip and updateStable run on every call. The ordered game pipeline runs
	 * only in game state 5, and its order matters: cells are updated before falling and spawning,
	 * and marks are cleared after the same-check.
	 */
	public void update() {
		updateTimers();
		if (CCGame.gameState == 5) {
			runHelp();
			clearOnTimeUp();
			scanBoard();
			processCells();
			runFall();
			spawnJewels();
			runSwap();
			runSpecialChecks();
			runStar();
			runHint();
			runCombo();
			runNoMove();
			runMagic();
			runRanBlitz();
			runMode();
		}

		runEquip();
		updateStable();
	}

	/**
	 * Acts only on jewels in mode 5. It moves them to mode 6, plays sound 3, and queues message 19
	 * unless the type is 8. Phase-specific effects (hit, cross, column, row, magic) run only while
	 * not paused and not out of time, and at most one fires because phase holds a single value.
	 */
	public void triggerJewel(int row, int col) {
		int cell = getCellType(row, col, false, false);
		if (cell != -1) {
			if (CCMaze.getCellCtrl(row, col) == 5) {
				CCMedia.PlaySound(3);
				board[row][col].setMode(6);
				if (cell != 8) {
					CCGameRenderer.messages.add(19, cell, 0, 0, getCell_CX(col), getCell_CY(row));
				}

				// Special effects only spread while the board is neither paused nor out of time.
				if (!CCMaze.isPaused && !CCMaze.isTimeUp) {
					CCGameRenderer.messages.add(8, row, col);
					CCExec_Scr.ClrScrAttr_1(row, col);
					CCExec_Scr.ClrScrAttr_4(row, col, true);
					int phase = board[row][col].phase;
					if (phase != 0) {  // 일반돌이 아니면
						if (phase == 6) {
							propExec.showHitEffect(row, col);
						}

						if (phase == 1) {  // 십자가 주위돌 없애기
							propExec.clearCross(row, col);
						}

						if (phase == 4) {
							propExec.clearColumn(row, col);
						}

						if (phase == 3) {
							propExec.clearRow(row, col);
						}

						if (phase == 5) {  // 마법돌이면
							propExec.removeJewel(row, col);
						}
					}

				}
			}
		}
	}

	public void runHintCheck() {
		hintChecker.waitHint();
	}

	/**
	 * Loops from row and column 0 rather than from startRow/startCol. Jewels already in mode 5 or
	 * 6 are skipped, since hasCtrlType treats those two modes as equal.
	 */
	public void markAllCells() {
		for(int i = 0; i < CCMaze.endRow; ++i) {
			for(int j = 0; j < CCMaze.endCol; ++j) {
				if (CCMaze.board[i][j] != null && !this.hasCtrlType(i, j, 5)) {
					CCMaze.board[i][j].setMode(6);
					CCGameRenderer.messages.add(19, CCMaze.board[i][j].type, 0, 0, getCell_CX(j), getCell_CY(i));
				}
			}
		}

	}
}
