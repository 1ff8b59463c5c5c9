/*
 * Fires timed random lightning strikes. setMakeRanThunder adds ticks to the static blitzTimer.
 * tickBlitz, called each tick, counts the timer down and strikes when the value before the
 * decrement is a multiple of 32. Each strike searches up to three passes for a blitzable cell and
 * posts a code-9 message for the first one found.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_RanBlitz {
   private static int blitzTimer;
   private static int blitzRow;
   private static int blitzCol;
   CCMaze maze;

   public CCExec_RanBlitz(CCMaze maze) {
      this.maze = maze;
   }

   private boolean isBlitzable(int row, int col) {
      boolean blitzable = true;
      // A cell where ClrScrAttr is true qualifies at once. Otherwise the jewel must exist and have
      // mode 3, and it is cleared here as a side effect of the check.
      if (!CCExec_Scr.ClrScrAttr(row, col)) {
         if (CCMaze.board[row][col] == null) {
            blitzable = false;
         } else if (CCMaze.board[row][col].mode != 3) {
            blitzable = false;
         } else {
            CCMaze.SetJewelsClr1(row, col, 0);
         }
      }

      return blitzable;
   }

   public static void setMakeRanThunder(int type) {
      CCExec_Scr.ReSetNullClr();
      // Starting from 0, type 1 gives 33 and one strike at 32, while type 2 gives 65 and strikes
      // at 64 and 32. After stopBlitz sets -1, type 1 gives 32, which strikes on the next tick.
      blitzTimer += 1 + 32 * type;
   }

   public void stopBlitz() {
      blitzTimer = -1;
   }

   public void tickBlitz() {
      // one strike every 32 ticks while the timer runs
      if (blitzTimer > 0 && blitzTimer-- % 32 == 0) {
         int startRow;
         int startCol;
         if (!CCMaze.isLocked) {
            startRow = CCPUB.Random(CCMaze.endRow);
            startCol = CCPUB.Random(CCMaze.endCol);

            // Starting at a random cell and wrapping with %, the scan visits every cell once. This
            // pass runs only when the maze is unlocked and skips shallow-layer cells.
            for(blitzRow = 0; blitzRow < CCMaze.endRow; ++blitzRow) {
               for(blitzCol = 0; blitzCol < CCMaze.endCol; ++blitzCol) {
                  int r = (blitzRow + startRow) % CCMaze.endRow;
                  int c = (blitzCol + startCol) % CCMaze.endCol;
                  if (!this.maze.scrExec.isLayerShallow(r, c) && this.isBlitzable(r, c)) {
                     CCGameRenderer.messages.add(9, r, c);
                     return;
                  }
               }
            }
         }

         if (this.maze.starExec.active) {
            startRow = CCMaze.endRow - (this.maze.starExec.targetRow + 1);
            startCol = CCPUB.Random(startRow);

            for(blitzRow = this.maze.starExec.targetRow + 1; blitzRow < CCMaze.endRow; ++blitzRow) {
               // Wraps the offset within the span below the target. For example, endRow 9,
               // targetRow 5 and offset 2 check rows 8, 6, then 7.
               startCol %= startRow;
               int r = this.maze.starExec.targetRow + 1 + startCol;
               int col = this.maze.starExec.targetCol;
               if (this.isBlitzable(r, col)) {
                  CCGameRenderer.messages.add(9, r, col);
                  return;
               }

               ++startCol;
            }
         }

         // The last pass repeats the wrapped scan without the shallow-layer filter.
         startRow = CCPUB.Random(CCMaze.endRow);
         startCol = CCPUB.Random(CCMaze.endCol);

         for(blitzRow = 0; blitzRow < CCMaze.endRow; ++blitzRow) {
            for(blitzCol = 0; blitzCol < CCMaze.endCol; ++blitzCol) {
               int r = (blitzRow + startRow) % CCMaze.endRow;
               int c = (blitzCol + startCol) % CCMaze.endCol;
               if (this.isBlitzable(r, c)) {
                  CCGameRenderer.messages.add(9, r, c);
                  return;
               }
            }
         }

      }
   }
}
