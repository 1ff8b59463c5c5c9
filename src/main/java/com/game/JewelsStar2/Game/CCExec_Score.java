package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Score {
   /**
    * Marks matching neighbours up to two cells away on each of the four sides. The second cell is
    * tried only if the first one matched, so a gap ends that side.
    */
   public static void setCrossScore(int row, int col) {
      CCMaze.board[row][col].maxCount = 30;
      int type = CCMaze.board[row][col].type;
      int combo = CCMaze.board[row][col].combo;
      if (setCrossScoreSub(type, combo, 4, row - 1, col)) {
         setCrossScoreSub(type, combo, 4, row - 2, col);
      }
      if (setCrossScoreSub(type, combo, 4, row + 1, col)) {
         setCrossScoreSub(type, combo, 4, row + 2, col);
      }
      if (setCrossScoreSub(type, combo, 2, row, col - 1)) {
         setCrossScoreSub(type, combo, 2, row, col - 2);
      }
      if (setCrossScoreSub(type, combo, 2, row, col + 1)) {
         setCrossScoreSub(type, combo, 2, row, col + 2);
      }
      
   }
   
   /**
    * bit is the stateCode bit that must be set for the link: 4 for vertical, 2 for horizontal. A
    * neighbour passes only if it is on the board, is not null, has the same type and has that bit
    * set.
    */
   public static boolean setCrossScoreSub(int type, int combo, int bit, int row, int col) {
	   if (row < 0 || row >= CCMaze.endRow || col < 0 || col >= CCMaze.endCol) {
		      return false;
	   }
	   if (CCMaze.board[row][col] == null) return false;
	   
	   if (CCMaze.board[row][col].type != type) return false;
	   
	   if (!CCPUB.chkBit(CCMaze.board[row][col].stateCode, bit)) return false;
	   
	   CCMaze.board[row][col].maxCount = 30;
	   CCMaze.board[row][col].combo = combo;
	   return true;
   }

   /**
    * Cells outside the board and empty cells are skipped, so callers can pass indices at the edges
    * without checking.
    */
   public static void setJewelsCombo(int r, int c, int combo) {
      if (r >= 0 && r < CCMaze.endRow && c >= 0 && c < CCMaze.endCol && CCMaze.board[r][c] != null) {
         CCMaze.board[r][c].combo = combo;
      }

   }
}
