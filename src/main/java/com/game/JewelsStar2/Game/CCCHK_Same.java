/*
 * Finds straight runs of three or more matching pieces, first along rows and then along columns,
 * and records them in each cell's stateCode. chk() walks one run recursively through the shared
 * cursor fields row, col, line, lineMode and modeType. Each recursion level remembers its own
 * cell. After the deeper levels return with the full run length in line, that level scores its
 * cell and places the 64 or 128 marks for runs of four, runs of five or more, and crossing runs.
 * Bits 2 and 4 record that a cell belongs to a row run or a column run.
 */
package com.game.JewelsStar2.Game;

public class CCCHK_Same
{
 CCMaze maze = null;
 
 public CCCHK_Same(CCMaze a_maze)
 {
  maze = a_maze;
 }
 
 private int comboCount = 0;
//============================================================
//對珠子加上標記
//============================================================
 private void  chk_all_mark(int x,int y,int mode)
 {
  // Adding mark 128 or 64 also calls CCExec_RanBlitz.setMakeRanThunder, with 2 or 1 respectively.
  CCMaze.board[x][y].stateCode |= mode;
  if(mode == 128)
   CCExec_RanBlitz.setMakeRanThunder(2);
  if(mode == 64)
   CCExec_RanBlitz.setMakeRanThunder(1);
 }
 
 private void  chk_all()
 {
  // Mode 7 moves the cursor along col and mode 8 along row. chk() leaves the cursor on the last
  // cell it accepted, so the loop increment resumes after the run instead of rescanning inside it.
  // Example: in a row A A A B, chk visits columns 0 to 3, and the B makes back() return the cursor
  // to column 2. Three cells are marked, and col++ starts the next run at the B.
  mode = 7;
  row  = CCMaze.startRow;
  while(row < CCMaze.endRow)
  {
   col  = CCMaze.startCol;
   while(col < CCMaze.endCol)
   {
    lineMode = 0;
    line  = 0;
    modeType = -1; 
    chk();
    col++;
   }
   row++;
  }
  mode = 8;
  col  = CCMaze.startCol;
  while(col < CCMaze.endCol)
  {
   row  = CCMaze.startRow;
   while(row < CCMaze.endRow)
   {
    lineMode = 0;
    line  = 0;
    modeType = -1; 
    chk();
    row++;     
   }
   col++;
  }
 }
 
//============================================================
//累計連線中珠子已有的標記
//============================================================
 private void  chk_all_line(int row,int col)
 {
  if(mode == 7)
  {
   if((CCMaze.board[row][col].stateCode & 4) == 4)
   {
    // In row mode, a cell already flagged 4 (column run) sets both bits of 6 in lineMode, and in
    // column mode flag 2 does the same. (lineMode & 6) == 6 therefore means this run crosses a run
    // in the other direction. Bit 0x100 is carried over in the same way.
    lineMode |= 6;
   }
  }
  if(mode == 8)
  {
   if((CCMaze.board[row][col].stateCode & 2) == 2)
   {
    lineMode |= 6;
   }   
  }  
  if((CCMaze.board[row][col].stateCode & 0x100) == 256)
  {
   lineMode |= 0x100;
  }
 }
 
//============================================================
//標記該珠子已被此方向的連線檢查到
//============================================================
 private void  chk_all_line_mark(int row,int col)
 {
  if(mode == 7)
   CCMaze.board[row][col].stateCode |= 2;
  if(mode == 8)
   CCMaze.board[row][col].stateCode |= 4;
 }
 
 
 private void chk()
 {
  // These saved values identify this level's cell and how many cells came before it, so tempLine
  // == 0 marks the first cell of the run.
  int tempCol  = col;
  int tempRow  = row;
  int tempLine = line;
  int checkJewelsMode = -1; 
  int jewelType = chkMatchJewels(row,col);
  if(!CCJewels.IsNoMatch(jewelType))
  {
   if(modeType == -1)//第一次找到不為空的珠子
   {
    modeType = jewelType;//暫存第一次找到的珠子屬性號碼
   }
   if(jewelType != -1)
   {
    // back() only moves the shared cursor. This level then returns without marking its cell.
    if(modeType != jewelType)//找到的珠子非為同一屬性，則回到上一個位置
    {
     back();
    }
    else if(CCMaze.getCellCtrl(row, col) == 3)//找到的珠子為同一屬性
    {
     line++;//消除行列數量累計增加
     chk_all_line(row,col);//累計該珠子已有的標記
     // The recursion finishes before the test below, so every level sees the full run length in
     // the shared line rather than its own position.
     if(next())//如果還能往下一個移動
      chk();//則繼續尋找下一個
     if(line >= 3)
     {
      chk_all_line_mark(tempRow,tempCol);
      // Scoring and the combo hit are skipped when the run crosses a run already found in the
      // other direction. addHit is called only from the first cell of a run.
      if((lineMode & 6) != 6)
      { 
       comboCount = CCExec_Combo.getComboCount();
       CCExec_Score.setJewelsCombo(tempRow,tempCol,comboCount);
       if(tempLine == 0)
       {
        maze.comboExec.addHit();
       }
      }
      checkJewelsMode = CCMaze.board[tempRow][tempCol].phase;
      // Runs of five or more get 128 and runs of four get 64. Otherwise, only a cell flagged in
      // both directions within a crossing run gets 128. The 64 or 128 mark goes on a 0x100 cell of
      // the run if the run has one, and otherwise on its first cell.
      if(checkJewelsMode == 1 || 
         checkJewelsMode == 3 ||
         checkJewelsMode == 4 || 
         checkJewelsMode == 5)
      {
       //這些狀態的珠子不再加上標記
      }
      else if(line >= 5)
      {
       if((lineMode & 0x100) == 256)//連線中含有0x100標記的珠子
       {
        if((CCMaze.board[tempRow][tempCol].stateCode & 0x100) == 256)
         chk_all_mark(tempRow,tempCol,128);//只在帶有0x100標記的珠子位置標記
       }
       else
       {
        if(tempLine == 0)
        {
         chk_all_mark(tempRow,tempCol,128);//只在連線第一顆珠子的位置標記
        }
       }
      }
      else if(line == 4)
      {
       if((lineMode & 0x100) == 256)//連線中含有0x100標記的珠子
       {
        if((CCMaze.board[tempRow][tempCol].stateCode & 0x100) == 256)
         chk_all_mark(tempRow,tempCol,64);//只在帶有0x100標記的珠子位置標記
       }
       else
       {
        if(tempLine == 0)
        {
         chk_all_mark(tempRow,tempCol,64);//只在連線第一顆珠子的位置標記
        }
       }
      }
      else if((lineMode & 6) == 6 &&
              (CCMaze.board[tempRow][tempCol].stateCode & 6) == 6)//兩個方向都連線到的珠子
      {
       chk_all_mark(tempRow,tempCol, 128);
      }
     
     }
    }
   }
  }
 }
 
 private int mode = 0;
 private int col  = 0;
 private int row  = 0;
 private int line = 0;
 private int lineMode = 0;
 private int modeType = 0;
//============================================================
//移動到下一個位置
//mode = 7 時移動 col
//mode = 8 時移動 row
//============================================================
 private boolean next()
 {
  boolean v = true;
  // Returns false at the last column or row, which ends the recursion at the board edge with the
  // cursor on the final cell.
  if(mode == 7 && col < CCMaze.endCol - 1)
   col++;
  else if(mode == 8 && row < CCMaze.endRow - 1)
   row++;
  else
   v = false;
  return v;
 }
 
//============================================================
//移動到上一個位置
//mode = 7 時移動 col
//mode = 8 時移動 row
//============================================================
 private boolean back()
 {
  boolean v = true;
  if(mode == 7 && col >= 1)
   col--;
  else if(mode == 8 && row >= 1)
   row--;
  else
   v = false;
  return v;
 }
 
//============================================================
//傳回珠子屬性
//若回傳的屬性不為-1則代表該位置可配對珠子，否則為空
//============================================================
 public int chkMatchJewels(int x,int y)
 {
  // Gives a piece type only for a usable cell whose mode is 3, and -1 for every other cell.
  int v = -1;
  if (CCMaze.getCellType(x, y, true, false) == -1)
   v = -1;
  else if(CCMaze.board[x][y].mode != 3)
   v = -1;
  else
   v = CCMaze.board[x][y].type;
  return v;
 }
  
 public void chkAll()
 {
  chk_all();
 }
}
