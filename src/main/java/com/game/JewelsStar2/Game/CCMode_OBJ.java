/*
 * Counting contract for a level mode: a full count at start, then a per-frame recount.
 */
package com.game.JewelsStar2.Game;

public interface CCMode_OBJ {
	void countAll();

	void countRemaining();
}
