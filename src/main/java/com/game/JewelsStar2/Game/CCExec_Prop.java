/*
 * Carries out prop effects on the board. clearCross, clearColumn and clearRow read the source
 * jewel's combo and copy it onto each target. They clear targets through SetJewelsClr1, skipping
 * cells where ClrScrAttr is true or isClearableCell fails, and each posts a renderer message for
 * its effect. removeJewel instead hands the jewel to magicExec with a colour that magicExec picks.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;

public class CCExec_Prop {
   CCMaze maze;

   public CCExec_Prop(CCMaze maze) {
      this.maze = maze;
   }

   private void clearIfMatched(int row, int col, int combo) {
      // Off-board neighbours are skipped, so clearCross at corner (0,0) tests only 4 of the 9
      // cells. The bounds start at 0, not at startRow or startCol.
      if (row >= 0 && row < CCMaze.endRow && col >= 0 && col < CCMaze.endCol && !CCExec_Scr.ClrScrAttr(row, col) && this.isClearableCell(row, col)) {
         CCExec_Score.setJewelsCombo(row, col, combo);
         CCMaze.SetJewelsClr1(row, col, 0);
      }

   }

   /**
    * Posts three code-17 messages: one at the cell centre and one 16 pixels diagonally to each
    * side.
    */
   public void showHitEffect(int row, int col) {
      int _cx = CCMaze.getCell_CX(col);
      int _cy = CCMaze.getCell_CY(row);
      CCGameRenderer.messages.add(17, 0, 0, 0, _cx, _cy);
      CCGameRenderer.messages.add(17, 0, 0, 0, _cx + 16, _cy - 16);
      CCGameRenderer.messages.add(17, 0, 0, 0, _cx - 16, _cy + 16);
   }

   /**
    * Clears the 3x3 block around the cell, the centre included. Every cleared jewel gets the
    * source jewel's combo as its own.
    */
   public void clearCross(int row, int col) {
      int _cx = CCMaze.getCell_CX(col);
      int _cy = CCMaze.getCell_CY(row);
      CCGameRenderer.messages.add(7, 0, 0, 0, _cx, _cy);
      CCMaze.board[row][col].phase = 0;
      // Sets the 512 bit on the source jewel's stateCode before its neighbours are cleared.
      CCMaze.board[row][col].stateCode |= 512;
      int combo = CCMaze.board[row][col].combo;
      CCExec_Score.setJewelsCombo(row, col, combo);
      this.clearIfMatched(row - 1, col - 1, combo);
      this.clearIfMatched(row - 1, col + 0, combo);
      this.clearIfMatched(row - 1, col + 1, combo);
      this.clearIfMatched(row + 0, col - 1, combo);
      // The source cell goes through the same checks as its neighbours, so it is cleared only if
      // clearable.
      this.clearIfMatched(row + 0, col + 0, combo);
      this.clearIfMatched(row + 0, col + 1, combo);
      this.clearIfMatched(row + 1, col - 1, combo);
      this.clearIfMatched(row + 1, col + 0, combo);
      this.clearIfMatched(row + 1, col + 1, combo);
   }

   /**
    * Clears every cell in column col, from row 0 to endRow-1.
    */
   public void clearColumn(int row, int col) {
      int _cx = CCMaze.getCell_CX(col);
      int _cy = CCMaze.getCell_CY(row);
      CCMaze.board[row][col].phase = 0;
      int combo = CCMaze.board[row][col].combo;
      CCExec_Score.setJewelsCombo(row, col, combo);

      // The sweep starts at row 0 whatever row is given. row and col only pick the source jewel
      // and the effect position.
      for(int r = 0; r < CCMaze.endRow; ++r) {
         if (!CCExec_Scr.ClrScrAttr(r, col) && this.isClearableCell(r, col)) {
            CCExec_Score.setJewelsCombo(r, col, combo);
            CCMaze.SetJewelsClr1(r, col, 0);
         }
      }

      // The code-6 message carries the findFirstInCol and findLastInCol results for this column,
      // together with the source position.
      CCGameRenderer.messages.add(6, this.maze.scrExec.findFirstInCol(col, 0), this.maze.scrExec.findLastInCol(col, CCMaze.endRow - 1), 0, _cx, _cy);
   }

   /**
    * Clears every cell in row row, from column 0 to endCol-1.
    */
   public void clearRow(int row, int col) {
      int _cx = CCMaze.getCell_CX(col);
      int _cy = CCMaze.getCell_CY(row);
      CCMaze.board[row][col].phase = 0;
      int combo = CCMaze.board[row][col].combo;
      CCExec_Score.setJewelsCombo(row, col, combo);

      for(int c = 0; c < CCMaze.endCol; ++c) {
         if (!CCExec_Scr.ClrScrAttr(row, c) && this.isClearableCell(row, c)) {
            CCExec_Score.setJewelsCombo(row, c, combo);
            CCMaze.SetJewelsClr1(row, c, 0);
         }
      }

      CCGameRenderer.messages.add(5, this.maze.scrExec.findFirstInRow(row), this.maze.scrExec.findLastInRow(row), 0, _cx, _cy);
   }

   public void removeJewel(int row, int col) {
      CCMaze.board[row][col].phase = 0;
      CCExec_Score.setJewelsCombo(row, col, CCMaze.board[row][col].combo);
      int targetType = this.maze.magicExec.pickColor();
      this.maze.magicExec.castMagic(CCMaze.board[row][col], targetType);
   }

   /**
    * A cell counts as clearable only if its type is not -1 and its control value is 3 or 5. Any
    * other control value leaves it unclearable.
    */
   public boolean isClearableCell(int row, int col) {
      boolean clearable = false;
      if (CCMaze.getCellType(row, col, false, false) != -1) {
         int ctrl = CCMaze.getCellCtrl(row, col);
         if (ctrl == 3) {
            clearable = true;
         } else if (ctrl == 5) {
            clearable = true;
         }
      }

      return clearable;
   }
}
