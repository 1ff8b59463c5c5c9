package com.game.JewelsStar2.Game;

/**
 * Has no members, so each obstacle slot holds only a reference.
 */
public class CCExec_Obstacle$CCObstacle {
}
