package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActTBL;
import com.game.JewelsStar2.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

/**
 * One jewel on the board. Types 1 to 7 are colours, 8 the magic jewel and 9 the star. Modes: 0
 * falling, 1 and 2 sliding down left and right, 3 settled, 4 being swapped, 5 matched (fadeTimer
 * counts down to its trigger), 6 vanishing (then removed is set). Phases mark specials: 1 cross,
 * 3 row, 4 column, 5 magic.
 */
public class CCJewels {
	/** The colours a board is filled with, in the order the level's jewel kind count takes them. */
	public static final int[] normalTypes = { 1, 2, 3, 4, 5, 6 };
	/** Specials a new jewel may bring: cross, column and row. */
	public static final int[] specialTypes = { 1, 3, 4 };

	public int type;
	public int mode;
	public int phase;
	/** Match bits from CCCHK_Same and the clear marks. */
	public int stateCode;
	/** Combo count of the match that clears it; the jewel scores five times this. */
	public int combo;
	public int maxCount;
	/** Reshuffle animation state of CCExec_NoMove: 1 done, 2 shrinking, 3 growing, 4 settling. */
	public int shuffleState;
	/** Ticks the reshuffle animation waits before it starts on this jewel. */
	public int shuffleDelay;
	public int fadeTimer;
	public boolean removed;
	public CCPlayAct playAct;
	public CCExec_Magic.CCMagic magic;
	private int bobTimer;

	/**
	 * playAct must exist before setType, which loads its frames. shuffleState 1 means a new jewel
	 * is not in a reshuffle.
	 */
	public CCJewels(int x, int y, int jewelType, int jewelMode) {
		playAct = new CCPlayAct();
		playAct.x = x;
		playAct.y = y;
		playAct.layer = 1;
		magic = new CCExec_Magic.CCMagic();
		shuffleState = 1;
		setType(jewelType);
		setMode(jewelMode);
	}

	/** The star neither matches nor clears: it leaves the board at the bottom. */
	public static boolean IsNoClr(int jewelType) {
		return jewelType == 9;
	}

	/** The magic jewel has no colour to match, and the star matches nothing. */
	public static boolean IsNoMatch(int jewelType) {
		return jewelType == 8 || jewelType == 9;
	}

	/** The star keeps its cell when the board is reshuffled. */
	public static boolean IsNoSwapPos(int jewelType) {
		return jewelType == 9;
	}

	/**
	 * Any type outside 2 to 9, including 0, draws as type 1.
	 */
	public static int[][] getJewelsTBL(int jewelType) {
		switch (jewelType) {
		case 2:
			return CCActTBL.SETS_2;
		case 3:
			return CCActTBL.SETS_3;
		case 4:
			return CCActTBL.SETS_4;
		case 5:
			return CCActTBL.SETS_5;
		case 6:
			return CCActTBL.SETS_6;
		case 7:
			return CCActTBL.SETS_7;
		case 8:
			return CCActTBL.SETS_8;
		case 9:
			return CCActTBL.SETS_9;
		default:
			return CCActTBL.SETS_1;
		}
	}

	public float getX() {
		return playAct.x;
	}

	public float getY() {
		return playAct.y;
	}

	public void setMode(int jewelMode) {
		mode = jewelMode;
	}

	public void setType(int jewelType) {
		type = jewelType;
		playAct.setFrames(getJewelsTBL(jewelType));
	}

	/** Starts the small bounce of a jewel that has just landed. */
	public void resetBobTimer() {
		// Draws the jewel up to 4 px higher (8 / 2 = 4), coming down a pixel every two ticks as
		// the timer runs out.
		bobTimer = 8;
	}

	/**
	 * Animates the jewel, counts a matched jewel down to its trigger, shrinks a vanishing one until
	 * it is removed, and draws it where the board is (its slide-in and the screen shake).
	 */
	public void update() {
		playAct.update();
		// Only a matched jewel counts down; it stops at 0 and never goes below.
		if (mode == 5 && fadeTimer > 0) {
			fadeTimer -= CCPUB.getDeltaTime_H(1);
			if (fadeTimer < 0) {
				fadeTimer = 0;
			}
		} else if (mode == 6) {
			// From a scale of 1, shrinking 0.25 a tick takes four ticks; removed is set at 0, and
			// the jewel is still drawn at scale 0.
			playAct.scaleX -= CCPUB.getDeltaTime_H(0.25f);
			if (playAct.scaleX <= 0.0f) {
				playAct.scaleX = 0.0f;
				removed = true;
			}
			playAct.scaleY = playAct.scaleX;
		}
		if (bobTimer > 0) {
			bobTimer -= CCPUB.getDeltaTime_H(1);
		}
		// The scroll and shake offsets are added only when drawing, so playAct.x and y stay the
		// cell centre that swaps compare against.
		float drawX = playAct.x + playAct.offsetX + CCExec_Scr.animOffset + CCGame.offsetX;
		float drawY = playAct.y + playAct.offsetY + CCGame.offsetY - Math.max(bobTimer, 0) / 2;
		Gbd.canvas.writeSprite(playAct.spriteId, drawX, drawY, playAct.layer, 1.0f, 1.0f, 1.0f, playAct.alpha,
				playAct.scaleX, playAct.scaleY, playAct.angle, false, false);
	}
}
