/*
 * Keeps the maze and a static three-slot obstacle array that each constructor call replaces.
 */
package com.game.JewelsStar2.Game;

public class CCExec_Obstacle {
   static CCObstacle[] obstacles;
   CCMaze maze;

   public CCExec_Obstacle(CCMaze maze) {
      this.maze = maze;
      obstacles = new CCObstacle[3];
   }

   public static class CCObstacle {
   }
}
