/*
 * Runs a full-board shuffle in which every jewel spins and shrinks to nothing, the board is
 * rebuilt, and the jewels spin and grow back. SetToSmall stamps state 2 on each jewel. While the
 * static active flag is set, updateMove runs checkMoveEnd each tick, which steps each non-null
 * cell through updateCell and counts their states. The static row and col counters are shared by
 * three loops, so none of those loops may run inside another.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_NoMove {
   public static boolean active;
   private static int row;
   private static int col;
   CCJewels jewel;
   CCMaze maze;

   public CCExec_NoMove(CCMaze maze) {
      this.maze = maze;
   }

   /**
    * Starts the grow-back stage: shuffleState 3 grows the jewel, and shuffleDelay delays the growth
    * by 4 ticks per row, so rows appear top to bottom.
    */
   public static void SetToBig() {
      for(row = CCMaze.startRow; row < CCMaze.endRow; ++row) {
         for(col = CCMaze.startCol; col < CCMaze.endCol; ++col) {
            if (CCMaze.board[row][col] != null) {
               CCMaze.board[row][col].playAct.angle = 0.0F;
               CCMaze.board[row][col].shuffleState = 3;
               CCMaze.board[row][col].shuffleDelay = 4 * row;
            }
         }
      }

   }

   /**
    * Starts the shrink stage. The extra 32 holds every row back before the 4-per-row stagger, so
    * row 0 waits 32 ticks and row 3 waits 44.
    */
   public static void SetToSmall() {
      for(row = CCMaze.startRow; row < CCMaze.endRow; ++row) {
         for(col = CCMaze.startCol; col < CCMaze.endCol; ++col) {
            if (CCMaze.board[row][col] != null) {
               CCMaze.board[row][col].shuffleState = 2;
               CCMaze.board[row][col].shuffleDelay = 4 * row + 32;
            }
         }
      }

   }

   public void stopMove() {
      active = false;
   }

   /**
    * The cell must be non-null, and checkMoveEnd checks this before calling. Shrink (2) ends at
    * scale 0, grow (3) hands over to settle (4), and settle hands over to done (1).
    */
   public void updateCell(int cellRow, int cellCol) {
      this.jewel = CCMaze.board[cellRow][cellCol];
      switch(this.jewel.shuffleState) {
      case 1:
         this.jewel.shuffleDelay = 0;
         break;
      case 2:
         if (this.jewel.shuffleDelay > 0) {
            // Counts the stagger delay down first; the animation starts only when shuffleDelay
            // reaches zero or below.
            this.jewel.shuffleDelay -= CCPUB.getDeltaTime_H(1);
            return;
         }

         this.jewel.playAct.angle += CCPUB.getDeltaTime_H(16.0F);
         this.jewel.playAct.scaleX -= CCPUB.getDeltaTime_H(0.04F);
         // The clamp lets scaleX land exactly on 0, which checkMoveEnd tests with ==.
         if (this.jewel.playAct.scaleX < 0.0F) {
            this.jewel.playAct.scaleX = 0.0F;
         }
         break;
      case 3:
         if (this.jewel.shuffleDelay > 0) {
            this.jewel.shuffleDelay -= CCPUB.getDeltaTime_H(1);
            return;
         }

         this.jewel.playAct.angle += CCPUB.getDeltaTime_H(16.0F);
         this.jewel.playAct.scaleX += CCPUB.getDeltaTime_H(0.04F);
         if (this.jewel.playAct.scaleX >= 1.0F) {
            this.jewel.playAct.scaleX = 1.0F;
            this.jewel.shuffleState = 4;
         }
         break;
      case 4:
         this.jewel.playAct.scaleX = 1.0F;
         // Moves the angle on toward the next whole turn with getOffset so the jewel stops
         // upright. State 1 follows only when the angle is an exact multiple of 360.
         this.jewel.playAct.angle = (float)(this.jewel.playAct.angle + CCPUB.getOffset(this.jewel.playAct.angle % 360.0F, 360.0D, CCPUB.getDeltaTime_H(16.0F)));
         if (this.jewel.playAct.angle % 360.0F == 0.0F) {
            this.jewel.playAct.angle = 0.0F;
            this.jewel.shuffleState = 1;
         }
      }

      // Keeps the scale uniform. A cell that returned early while waiting out its delay skips this
      // line.
      this.jewel.playAct.scaleY = this.jewel.playAct.scaleX;
   }

   public void updateMove() {
      if (active) {
         CCMaze.isSwapPending = false;
         CCMaze.hasFallen = false;
         CCMaze.isCheckPending = false;
         this.checkMoveEnd();
      }
   }

   public void checkMoveEnd() {
      // On an empty board total is 0, so both tests below pass in one call: the board is resolved,
      // SetToBig runs and active clears.
      int total = 0;
      int moveEndCount = 0;
      int shrinkEndCount = 0;

      for(row = CCMaze.startRow; row < CCMaze.endRow; ++row) {
         for(col = CCMaze.startCol; col < CCMaze.endCol; ++col) {
            if (CCMaze.board[row][col] != null) {
               ++total;
               this.updateCell(row, col);
               if (CCMaze.board[row][col].shuffleState == 1) {
                  ++moveEndCount;
               }

               if (CCMaze.board[row][col].shuffleState == 2 && CCMaze.board[row][col].playAct.scaleX == 0.0F) {
                  ++shrinkEndCount;
               }
            }
         }
      }

      // every jewel has shrunk away: rebuild the board and let the jewels grow back
      if (total == shrinkEndCount) {
         this.maze.initExec.resolveAll();
         SetToBig();
      }

      if (total == moveEndCount) {
         active = false;
      }

   }
}
