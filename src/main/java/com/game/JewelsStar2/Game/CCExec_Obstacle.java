package com.game.JewelsStar2.Game;

/**
 * Keeps a static array of three obstacle slots; it is created again each time a maze builds this
 * object.
 */
public class CCExec_Obstacle {
   static CCExec_Obstacle$CCObstacle[] obstacles;
   CCMaze maze;

   public CCExec_Obstacle(CCMaze maze) {
      this.maze = maze;
      obstacles = new CCExec_Obstacle$CCObstacle[3];
   }
}
