/*
 * Runs the level-select scene. Each frame reads touch input and steps a three-state slide machine:
 * 32 slides the rows and back button in, 33 scrolls and accepts level taps, and 34 slides them
 * out. It then draws the scrolling list of level rows with their scores and stars. Rows sit at
 * startY plus index times rowSpacing, shifted by scrollY, and only rows strictly inside the
 * visible band are drawn or given buttons. Drawing and button handling both walk the levels in
 * ascending order after resetting unlockCount, because whether a never-played level is open
 * depends on that order.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLevel implements CCObject {
	/**
	 * Ten-frame tables handed to CCPUB.ShowNum, one each for the level number, the last score and
	 * the best score.
	 */
	private static final int[] levelNumFrames = { 446, 447, 448, 449, 450, 451, 452, 453, 454, 455 };
	private static final int[] lastScoreFrames = { 424, 425, 426, 427, 428, 429, 430, 431, 432, 433 };
	private static final int[] bestScoreFrames = { 435, 436, 437, 438, 439, 440, 441, 442, 443, 444 };

	/**
	 * Count of never-played levels already granted as open in the current pass; only
	 * isLevelUnlocked advances it and only resetUnlockCount zeroes it.
	 */
	private int unlockCount;
	private boolean panelOpen;

	private int panelY;

	private int maxLevel;
	/**
	 * List scroll offset, kept by clampScroll between -scrollMin and scrollMax; more negative
	 * values move the rows up.
	 */
	private int scrollY;
	private int scrollMax;
	private int scrollMin;
	/**
	 * Horizontal slide offset shared by all rows: hiddenSlideX puts them off screen, and offsetX
	 * (0) puts them at centerX.
	 */
	private int slideX;
	/**
	 * Scene to set when the slide-out ends; in CCMain.switchScene, 4 is the world scene and 6 the
	 * run scene.
	 */
	private int returnMode;
	private float timer;
	private float pulse;
	private final int centerX = 232;
	private final int startY = 96;
	private final int rowSpacing = 92;
	private final int padding = 4;
	private final int visibleBottom = 648;
	private final int startIndex = 1;
	private final int hiddenSlideX = -530;
	private final int offsetX = 0;
	private final int moveSpeed = 24;
	private final int panelHiddenY = 720 + 40;
	private final int panelShownY = 720 - 40;
	private final int scrollSpeed = 24;
	private final int progressBarWidth = 487;
	private final int[] worldIcons = { 458, 459, 460 };

	/**
	 * Unlocked rows show the level number, the last and best score, and a pulsing marker while the
	 * last score is 0; locked rows show placeholders. Stars come from CCSave.getRating: a rating
	 * of 2 fills the first two of the three slots at px+124, px+154 and px+184.
	 */
	private void drawLevelPanel(boolean unlocked, int index, int x, int y) {
		// even rows slide in from one side, odd rows from the other
		int px;
		// With slideX at -530, row 0 sits at 232-530 = -298 and row 1 at 232+530 = 762; at slideX
		// 0 both sit at 232.
		if (index % 2 == 0) {
			px = slideX + x;
		} else {
			px = x - slideX;
		}

		if (unlocked) {
			Gbd.canvas.writeSprite(419, px, y, 1);
			Gbd.canvas.writeSprite(468, px - 185, y + 45, 1);
			CCPUB.ShowNum(index + 1, px - 185, y + 47, 18, 1, 5, levelNumFrames, 1);

			Gbd.canvas.writeSprite(464, px - 90, y + 26, 1);
			CCPUB.ShowNum(CCSave.getLastScores(index), px - 90, y + 56, 18, 1, 5, lastScoreFrames, 1);

			Gbd.canvas.writeSprite(465, px + 40, y + 26, 1);
			CCPUB.ShowNum(CCSave.getBestScores(index), px + 40, y + 56, 18, 1, 5, bestScoreFrames, 1);

			if (CCSave.getLastScores(index) == 0) {
				// pulse is passed twice, so this marker follows the animation driven by
				// updatePulse.
				Gbd.canvas.writeSprite(470, px + 165, y + 18, 1, 1, 1, 1, 1, pulse, pulse, 0, false, false);
			}
		} else {
			Gbd.canvas.writeSprite(420, px, y, 1);
			Gbd.canvas.writeSprite(468, px - 185, y + 45, 1);
			Gbd.canvas.writeSprite(469, px - 185, y + 45, 1);
			Gbd.canvas.writeSprite(466, px - 90, y + 26, 1);
			Gbd.canvas.writeSprite(445, px - 100, y + 56, 1);
			Gbd.canvas.writeSprite(445, px - 80, y + 56, 1);
			Gbd.canvas.writeSprite(467, px + 40, y + 26, 1);
			Gbd.canvas.writeSprite(445, px + 25, y + 56, 1);
			Gbd.canvas.writeSprite(445, px + 45, y + 56, 1);
		}

		int rating = CCSave.getRating(index);
		for (int star = 0; star < 3; star++) {
			if (rating > star) {
				Gbd.canvas.writeSprite(462, px + 124 + star * 30, y + 45, 1);
			} else {
				Gbd.canvas.writeSprite(461, px + 124 + star * 30, y + 45, 1);
			}
		}
	}

	/**
	 * The bounds are strict, so a row at y 4 or y 648 counts as hidden.
	 */
	private boolean isOnScreen(int pos) {
		return pos > padding && pos < visibleBottom;
	}

	/**
	 * A targetMode that differs from currentMode starts one fade out, guarded by fadeState 2, and
	 * the scene switches only once the canvas sets fadeOutDone.
	 */
	private void updateStateTransition() {
		if (CCGame.currentMode != CCGame.targetMode) {
			if (CCGame.fadeState != 2) {
				fadeOutScene();
			}
			if (CCGame.fadeOutDone) {
				CCGameRenderer.scene.switchScene(CCGame.targetMode);
			}
		}
	}

	// only the first three unplayed levels count as open, unless everything is unlocked
	private boolean isLevelUnlocked(int index) {
		boolean unlocked = true;
		// A level with a nonzero last score is always open. For last scores 500,0,0,0,0 checked in
		// order, index 0 is open without counting, indexes 1 to 3 take the three slots, and index
		// 4 is locked.
		if (!CCDEF.unlockAll && CCSave.getLastScores(index) == 0) {
			if (unlockCount < 3) {
				unlockCount++;
			} else {
				unlocked = false;
			}
		}
		return unlocked;
	}

	private void enterMenuScene() {
		CCPUB.loadText("menub.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		CCGame.fadeState = 1;
	}

	private void fadeOutScene() {
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGame.fadeState = 2;
	}

	/**
	 * Touch reading takes the same lock as onTouchEvent. The state step runs before drawing so
	 * rows are drawn at this frame's positions. updateStateTransition runs last, so a mode set
	 * during the frame is acted on within it.
	 */
	private void runFrame() {
		synchronized (this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();

		switch (CCGame.gameState) {
		case 32:
			slidePanelIn();
			break;
		case 33:
			updateScrolling();
			break;
		case 34:
			slidePanelOut();
			break;
		default:
			break;
		}

		CCPUB.ScaleRun(0.2f, 0.001f);
		updatePulse(0.2f, 0.003f);

		drawProgressBar();
		drawLevelList();
		drawFooter();
		drawWorldHeader();
		updateBackButton();
		handleButtons();

		CCAd.Ad();
		CCPUB.ExecGameState();
		CCMedia.MediaContrl();
		updateStateTransition();
	}

	private void drawProgressBar() {
		if (CCGame.gameState == 33) {
			Gbd.canvas.writeSprite(472, 472, 96, 5);
			// With 20 levels, scrollMin is 20*92-644 = 1196, so a scrollY of -598 gives
			// 598/1196*487 = 243 pixels of fill.
			int fill = (int) ((float) Math.abs(scrollY) / Math.abs(scrollMin) * progressBarWidth);
			Gbd.canvas.writeSprite(471, 472, fill + 96, 5);
		}
	}

	private void drawWorldHeader() {
		Gbd.canvas.writeSprite(457, 200, 60, 3);
		// world must be 0..2 to index worldIcons.
		Gbd.canvas.writeSprite(worldIcons[CCGame.world], 330, 60, 3);
	}

	private void drawFooter() {
		Gbd.canvas.writeSprite(422, 240, 0, 3);
		Gbd.canvas.writeSprite(423, 240, 730, 3);
	}

	private void slidePanelIn() {
		// CCPUB.getOffset gives a step toward the target; state 33 starts only when slideX lands
		// exactly on offsetX, and panelY is not checked.
		panelY += CCPUB.getOffset(panelY, panelShownY, CCPUB.getDeltaTime_H(moveSpeed));
		slideX += CCPUB.getOffset(slideX, offsetX, CCPUB.getDeltaTime_H(moveSpeed));
		if (slideX == offsetX) {
			CCPUB.setGameState(33);
		}
	}

	private void updateScrolling() {
		handleScrollTouch();
	}

	private void slidePanelOut() {
		panelY += CCPUB.getOffset(panelY, panelHiddenY, CCPUB.getDeltaTime_H(moveSpeed));
		slideX += CCPUB.getOffset(slideX, hiddenSlideX, CCPUB.getDeltaTime_H(moveSpeed));
		// The mode is set once the rows are fully off screen; updateStateTransition then fades and
		// switches.
		if (slideX == hiddenSlideX) {
			CCPUB.setGameMode(returnMode);
		}
	}

	private void updateBackButton() {
		panelOpen = false;
		// The back button is active only when panelY equals panelShownY exactly, so it cannot be
		// pressed mid-slide.
		if (panelY == panelShownY) {
			panelOpen = true;
		}
		CCBTN.BTNFun(13, 389, 390, 380, panelY, 3, panelOpen);
	}

	private void handleButtons() {
		CCBTN.BTNRun();
		// Button 13 is the back button, which onKeyDown also fires for the hardware back key.
		switch (CCBTN.lastPressed) {
		case 13:
			returnMode = 4;
			CCPUB.setGameState(34);
			break;
		default:
			break;
		}

		// Resetting lets isLevelUnlocked walk the levels in the same order as drawLevelList, so
		// both agree on which are open; level buttons use ids 400 plus index.
		resetUnlockCount();
		for (int i = 0; i <= maxLevel; i++) {
			if ((isLevelUnlocked(i) || CCDEF.unlockAll) && CCBTN.lastPressed == i + 400) {
				CCGame.level = i;
				returnMode = 6;
				CCPUB.setGameState(34);
			}
		}

		// Clearing the press makes each press act for one frame only.
		CCBTN.lastPressed = -1;
	}

	private void handleScrollTouch() {
		CCPUB.CHKTouchMove_Y();
		// A drag subtracts its move distance before clamping. This runs only in state 33, so rows
		// cannot be tapped while they slide.
		scrollY -= CCPUB.getMoveArea();
		clampScroll();

		for (int i = 0; i <= maxLevel; i++) {
			int y = scrollY + startY + i * rowSpacing;
			if (isOnScreen(y)) {
				CCBTN.BTNFun_Up(400 + i, -1, 421, centerX, y, 2, CCPUB.IsClick());
			}
		}
	}

	/**
	 * The lower bound is checked last, so it wins if the range is inverted. With 5 levels,
	 * scrollMin is 460-644 = -184, and scrollY ends at 184.
	 */
	private void clampScroll() {
		if (scrollY > scrollMax) {
			scrollY = scrollMax;
		}
		if (scrollY < -scrollMin) {
			scrollY = -scrollMin;
		}
	}

	private void drawLevelList() {
		// Every level is checked, visible or not, so hidden rows above the screen also use up
		// unlock slots.
		resetUnlockCount();
		int rowY = startY;
		for (int i = 0, index = 0; i <= maxLevel; i++, index++) {
			int levelY = scrollY + rowY;
			boolean unlocked = isLevelUnlocked(index);
			if (isOnScreen(levelY)) {
				drawLevelPanel(unlocked, index, centerX, levelY);
			}
			rowY += rowSpacing;
		}
	}

	private void resetUnlockCount() {
		unlockCount = 0;
	}

	/**
	 * The scroll limits are set before clampScroll, and currentMode is matched to targetMode so
	 * updateStateTransition stays idle until a new mode is set.
	 */
	public void initLevelSelect() {
		panelOpen = false;
		panelY = panelHiddenY;
		maxLevel = CCSave.getWorldLevelMax(CCGame.world) - 1;
		slideX = hiddenSlideX;
		// Puts the row two before the played-stage count at the top: with 10 played, scrollY is
		// -736 and row 8 sits at y 96.
		scrollY = -(CCSave.getStagePlayed(CCGame.world) - 2) * rowSpacing;
		scrollMax = 0;
		scrollMin = (maxLevel + 1) * rowSpacing - 644;
		clampScroll();

		CCGame.stateTime = 0;
		CCGame.gameState = 32;
		CCGame.nextGameState = 32;
		CCGame.currentMode = CCGame.targetMode;

		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.InitTouchMove();
		CCMedia.PlayGameMusic(false);
		enterMenuScene();
	}

	@Override
	public void update(float deltaTime) {
		runFrame();
		return;
	}

	/**
	 * pulse is a triangle wave between 1 - period/2 and 1; for a period of 0.2, timer%0.2 at 0
	 * gives 1.0 and at 0.1 gives 0.9.
	 */
	public void updatePulse(float period, float step) {
		float half = period / 2;
		timer += CCPUB.getDeltaTime_H(step);
		pulse = Math.abs(timer % period - half) - half + 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key presses button 13, so it leaves the same way as tapping back.
		case KeyEvent.KEYCODE_BACK:
			CCBTN.ExecBTN(13);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchDown_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchMove_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchUp_W(x, y);
			}
		}
		return false;
	}
}
