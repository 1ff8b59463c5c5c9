/*
 * Double-buffered touch input: the write methods store the latest down, move and up event, plus a
 * touching flag, in input slots. ReadTouch copies them once per frame into the read slots that
 * every query returns. Each buffer has one slot and its index wraps straight back to 0, so only
 * the last event of each kind between two ReadTouch calls survives and all indices stay 0.
 * ReadTouch clears the input slots, so each event is seen for exactly one frame.
 */
package com.game.JewelsStar2.Function;

public class CCTouch {
	private static boolean keyBack;
	private static boolean touch;
	private static int testX;
	private static int testY;
	private static int downInIndex;
	private static int moveInIndex;
	private static int upInIndex;
	private static boolean keyBackIn;
	/**
	 * Set by down and move and cleared by up, but never reset by InitTouch, so a held finger keeps
	 * reporting as touching across frames with no new events.
	 */
	private static boolean touchIn;
	private static int downIndex;
	private static int moveIndex;
	private static int upIndex;
	private static boolean downIn[] = new boolean[1];
	private static int downInX[] = new int[1];
	private static int downInY[] = new int[1];
	private static boolean moveIn[] = new boolean[1];
	private static int moveInX[] = new int[1];
	private static int moveInY[] = new int[1];
	private static boolean upIn[] = new boolean[1];
	private static int upInX[] = new int[1];
	private static int upInY[] = new int[1];
	private static boolean down[] = new boolean[1];
	private static int downX[] = new int[1];
	private static int downY[] = new int[1];
	private static boolean move[] = new boolean[1];
	private static int moveX[] = new int[1];
	private static int moveY[] = new int[1];
	private static boolean up[] = new boolean[1];
	private static int upX[] = new int[1];
	private static int upY[] = new int[1];

	public static void InitTouch() {
		for (int index = 0; index < 1; index++) {
			downIn[index] = false;
			downInX[index] = 0;
			downInY[index] = 0;
			moveIn[index] = false;
			moveInX[index] = 0;
			moveInY[index] = 0;
			upIn[index] = false;
			upInX[index] = 0;
			upInY[index] = 0;
		}

		downInIndex = moveInIndex = upInIndex = 0;
		keyBackIn = false;
	}

	/**
	 * The back key is latched the same way and cleared by InitTouch after each read.
	 */
	public static void KeyBack(boolean flag) {
		keyBackIn = flag;
	}

	// copies the events gathered since the last frame into the read buffers and clears the input buffers
	public static void ReadTouch() {
		downIndex = downInIndex;
		moveIndex = moveInIndex;
		upIndex = upInIndex;
		keyBack = keyBackIn;
		touch = touchIn;
		// Copies index + 1 entries, which is the single slot.
		System.arraycopy(downIn, 0, down, 0, downIndex + 1);
		System.arraycopy(downInX, 0, downX, 0, downIndex + 1);
		System.arraycopy(downInY, 0, downY, 0, downIndex + 1);
		System.arraycopy(moveIn, 0, move, 0, moveIndex + 1);
		System.arraycopy(moveInX, 0, moveX, 0, moveIndex + 1);
		System.arraycopy(moveInY, 0, moveY, 0, moveIndex + 1);
		System.arraycopy(upIn, 0, up, 0, upIndex + 1);
		System.arraycopy(upInX, 0, upX, 0, upIndex + 1);
		System.arraycopy(upInY, 0, upY, 0, upIndex + 1);
		// Clearing here means events that arrive after this call count toward the next frame.
		InitTouch();
	}

	/**
	 * With only one slot, a second down before ReadTouch overwrites the first.
	 */
	public static void TouchDown_W(int x, int y) {
		touchIn = true;
		downIn[downInIndex] = true;
		downInX[downInIndex] = x;
		downInY[downInIndex] = y;
		if (++downInIndex >= 1) {
			downInIndex = 0;
		}
	}

	public static void TouchMove_W(int x, int y) {
		touchIn = true;
		moveIn[moveInIndex] = true;
		moveInX[moveInIndex] = x;
		moveInY[moveInIndex] = y;
		if (++moveInIndex >= 1) {
			moveInIndex = 0;
		}
	}

	/**
	 * Debug helper: while a touch is held, prints the latest down, move or up coordinate (later
	 * kinds win) at (50,15) and (50,33).
	 */
	public static void TouchTest() {
		if (getisTouch()) {
			if (chkTouchDown()) {
				testX = getTouchDown_X();
				testY = getTouchDown_Y();
			}
			if (chkTouchMove()) {
				testX = getTouchMove_X();
				testY = getTouchMove_Y();
			}
			if (chkTouchUp()) {
				testX = getTouchUp_X();
				testY = getTouchUp_Y();
			}
			CCPUB.ShowNum_Dec(testX, 50, 15);
			CCPUB.ShowNum_Dec(testY, 50, 33);
		}
	}

	public static void TouchUp_W(int x, int y) {
		touchIn = false;
		upIn[upInIndex] = true;
		upInX[upInIndex] = x;
		upInY[upInIndex] = y;
		if (++upInIndex >= 1) {
			upInIndex = 0;
		}
	}

	public static boolean chkTouchDown() {
		return down[downIndex];
	}

	public static boolean chkTouchMove() {
		return move[moveIndex];
	}

	public static boolean chkTouchMove(int index) {
		return move[index];
	}

	public static boolean chkTouchUp() {
		return up[upIndex];
	}

	public static boolean getKeyBack() {
		return keyBack;
	}

	/**
	 * Returns the current read index, not a number of events; with one slot it is always 0.
	 */
	public static int getTouchDownCount() {
		return downIndex;
	}

	public static int getTouchDown_X() {
		return downX[downIndex];
	}

	public static int getTouchDown_Y() {
		return downY[downIndex];
	}

	public static int getTouchMoveCount() {
		return moveIndex;
	}

	public static int getTouchMove_X() {
		return moveX[moveIndex];
	}

	public static int getTouchMove_X(int index) {
		return moveX[index];
	}

	public static int getTouchMove_Y() {
		return moveY[moveIndex];
	}

	public static int getTouchMove_Y(int index) {
		return moveY[index];
	}

	public static int getTouchUpCount() {
		return upIndex;
	}

	public static int getTouchUp_X() {
		return upX[upIndex];
	}

	public static int getTouchUp_Y() {
		return upY[upIndex];
	}

	public static boolean getisTouch() {
		return touch;
	}
}
