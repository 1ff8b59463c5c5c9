package com.game.JewelsStar2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCExec_Scr;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the game the way a player does: starts the activity, lets the main looper run frames,
 * touches the screen where sprites are drawn and presses keys.
 */
public class GameDriver {
	public final ActivityController<main> controller;
	public final main activity;

	private GameDriver() {
		// setup() takes the activity through create, start and resume before any frame runs.
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	/** Starts the game and plays until the menu is at rest. */
	public static GameDriver toMenu() {
		GameDriver game = new GameDriver();
		game.frames(1);
		// After exactly one frame the logo scene must already be active.
		assertTrue("the logo comes first", CCGame.activeScene == 2);
		game.runUntil(() -> CCGame.activeScene == 3 && CCGame.gameState == 33, 5000);
		return game;
	}

	/** Starts the game and opens a level from the menu the way the level list does. */
	public static GameDriver toLevel(int world, int level) {
		GameDriver game = toMenu();
		game.toWorlds();
		CCGame.world = world;
		CCPUB.setGameMode(5);
		game.runUntil(() -> CCGame.activeScene == 5 && CCGame.gameState == 33, 3000);
		CCGame.level = level;
		CCPUB.setGameMode(6);
		// Reaching scene 6 is not enough; the board must also be settled before moves are made.
		game.runUntil(GameDriver::boardSettled, 3000);
		return game;
	}

	/** In play, with the board slid in and every jewel resting in its cell. */
	public static boolean boardSettled() {
		if (CCGame.activeScene != 6 || CCGame.gameState != 5 || !CCMaze.isStable) {
			return false;
		}
		for (CCJewels[] row : CCMaze.board) {
			for (CCJewels jewel : row) {
				// Only jewels in mode 3 count as resting in their cell.
				if (jewel != null && jewel.mode != 3) {
					return false;
				}
			}
		}
		for (int col = 0; col < 8; col++) {
			// An empty cell on the top row is accepted only where IsScrNull holds for it.
			if (CCMaze.board[0][col] == null && !CCExec_Scr.IsScrNull(0, col)) {
				return false;
			}
		}
		return true;
	}

	/** The board's jewel types, row by row, "." for no jewel. */
	public static String boardText() {
		StringBuilder text = new StringBuilder();
		for (CCJewels[] row : CCMaze.board) {
			for (CCJewels jewel : row) {
				text.append(jewel == null ? "." : String.valueOf(jewel.type));
			}
			text.append('\n');
		}
		return text.toString();
	}

	/** Drags the jewel at (row, col) one cell toward (toRow, toCol). */
	public void swap(int row, int col, int toRow, int toCol) {
		// Arguments come as row then column, while getCell_CX takes the column.
		drag(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), CCMaze.getCell_CX(toCol), CCMaze.getCell_CY(toRow));
	}

	/** Presses play in the menu and waits for the world select to rest. */
	public void toWorlds() {
		tapSprite(535);
		runUntil(() -> CCGame.activeScene == 4 && CCGame.gameState == 33, 3000);
	}

	/** Starts the game without playing a frame. */
	public static GameDriver launch() {
		return new GameDriver();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each frame advances the main looper by 16 ms of its clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/**
	 * Plays frames until the condition holds. The logo waits on the wall clock, so frames are also
	 * spaced out in real time.
	 */
	public void runUntil(BooleanSupplier condition, int maxFrames) {
		// The condition is checked before every frame, so a condition already true plays no frame.
		// It must hold by maxFrames or the test fails.
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
			frames(1);
			if (CCGame.activeScene == 2) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		assertTrue("condition not reached in " + maxFrames + " frames: scene " + CCGame.activeScene + " state " + CCGame.gameState + " ready " + CCGame.gameReady + " loaded " + CCGame.actLoaded, condition.getAsBoolean());
	}

	/** The last frame's draw of the sprite, or null when it was not drawn. */
	public static CCCanvas.Draw drawn(int sprite) {
		return drawn(sprite, 0);
	}

	/** The last frame's nth draw of the sprite, counting from 0, or null. */
	public static CCCanvas.Draw drawn(int sprite, int nth) {
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			// nth is counted down only on matching draws, because && skips the decrement
			// otherwise.
			if (draw.id == sprite && nth-- == 0) {
				return draw;
			}
		}
		return null;
	}

	public static int countDrawn(int sprite) {
		int count = 0;
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			if (draw.id == sprite) {
				count++;
			}
		}
		return count;
	}

	private void touch(int action, float x, float y) {
		// Scales game coordinates to the view. For example, with a 960-wide view, x 240 becomes
		// 480.
		float viewX = x * activity.getEngineView().getWidth() / 480f;
		float viewY = y * activity.getEngineView().getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// One frame follows every event, so down, move and up each reach the game in a frame of
		// their own.
		frames(1);
	}

	/** Touches down and lifts at a point of the game's 480 by 800 screen. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Touches down at one point, drags to another and lifts there. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Taps the sprite where the last frame drew it. */
	public void tapSprite(int sprite) {
		tapSprite(sprite, 0);
	}

	/** Taps the sprite's nth draw of the last frame. */
	public void tapSprite(int sprite, int nth) {
		CCCanvas.Draw draw = drawn(sprite, nth);
		// A missing sprite fails with its id instead of a NullPointerException.
		assertTrue("sprite " + sprite + " is not on screen", draw != null);
		tap(draw.x, draw.y);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Down and up are sent together and then one frame is played.
		frames(1);
	}
}
