/*
 * Finds a swap that would complete a line of three and, once the player has been idle long enough,
 * bobs the two pieces up and down as a hint. update() is the per-frame entry point and runs three
 * steps in order. HintCheck drops a hint whose pieces are moving, gone or blocked. HintCheckTip
 * scans for a new pair once wait_seconds reaches wait_seconds_init, and posts message 31 if there
 * is none. HintMove animates the pair once wait_seconds reaches wait_seconds_max. The scan stores
 * its result through setHintPair, and reset() clears the pair, the timer and the animation phase
 * together.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;

public class CCCHK_Hint
{
 CCMaze maze = null;
 
 public CCCHK_Hint(CCMaze a_maze)
 {
  maze = a_maze;
 }
 
//============================================================
//提示狀態
//============================================================
 private boolean active = false;
//============================================================
//提示的第一顆珠子座標
//============================================================
 private int x1 = 0;
 private int y1 = 0;
//============================================================
//提示的第二顆珠子座標
//============================================================
 private int x2 = 0;
 private int y2 = 0;
//============================================================
//提示的試探時間
//============================================================
 private int wait_seconds = 0;
//============================================================
//提示的試探上限時間
//============================================================
 private final int wait_seconds_max = 60 * 5;
//============================================================
//提示的試探啟動時間
//============================================================
 private final int wait_seconds_init = 60; 
//============================================================
//試探該位置是否鎖定(超出盤面視為鎖定)
//============================================================
 public boolean isLocked(int x,int y)
 {
  // Coordinates below 0, or at or past endRow/endCol, count as locked. Callers can therefore probe
  // the neighbours of an edge cell without indexing outside the board, and a locked neighbour is
  // never offered as a swap partner.
  if(x < 0 || x >= CCMaze.endRow || y < 0 || y >= CCMaze.endCol)
   return true;
  else
   return CCExec_Scr.IsScrLock(x, y);
 }
 
 
 /**
  * Lock flags of the four neighbours of the cell last probed by CHK_Hint(int,int). Each probe
  * overwrites them and the type fields below, so they only mean something inside that call. Up and
  * down step the second coordinate by -1 and +1; left and right step the first.
  */
 private boolean up = false;
 private boolean down = false;
 private boolean left = false;
 private boolean right = false;
 
//============================================================
//試探上下左右一格及兩格的珠子類型
//============================================================
 private int upType    = -1;
 private int downType  = -1;
 private int leftType  = -1;
 private int rightType = -1;
 private int upTypeFar    = -1;
 private int downTypeFar  = -1;
 private int leftTypeFar  = -1;
 private int rightTypeFar = -1;
 
//============================================================
//提示珠子配對(以座標的方式傳入)
//============================================================ 
 public void setHintPair(int rowA,int colA,int rowB,int colB)
 {
  // Sets active without touching wait_seconds, so the pieces only start moving once the idle timer
  // has reached wait_seconds_max.
  x1 = rowA;
  y1 = colA;
  x2 = rowB;
  y2 = colB;
  active = true;  
 }
//============================================================
//試探該位置的珠子是否可配對，若可則回傳其類型，否則回傳-1
//============================================================ 
 private int SearchJewelsStar(int x,int y)
 {
  // Returns -1 for an empty or unusable cell, for a cell whose mode is not 3, and for a type
  // rejected by CCJewels.IsNoMatch. Every pattern test in CHK_Hint also checks for -1, so two
  // unusable neighbours never count as a match.
  int modereturn = -1;
  int type = CCMaze.getCellType(x, y, true, false);
  if(type != -1 && CCMaze.board[x][y].mode == 3 && !CCJewels.IsNoMatch(type))
   modereturn = type; 
  return modereturn;
 }
 
//============================================================
//停止提示(已經攔截到使用者的點擊，或是珠子已被玩家對換)
//============================================================ 
 public void reset()
 {
  // A coordinate of -1 means there is no pair, and the guards skip it. Setting offsetY back to 0
  // leaves both pieces at rest before the hint is dropped.
  if(x1 != -1 && y1 != -1 && CCMaze.board[x1][y1] != null)
   CCMaze.board[x1][y1].playAct.offsetY = 0;
  if(x2 != -1 && y2 != -1 && CCMaze.board[x2][y2] != null)
   CCMaze.board[x2][y2].playAct.offsetY = 0;
  active = false;
  wait_seconds = 0;
  // Phase 16 makes the next bob start at offset 0: 16 mod 64 is 16, and |16 - 32| - 16 = 0.
  tracePhase = 16;
  x1 = -1;
  y1 = -1;
  x2 = -1;
  y2 = -1;
 }
//============================================================
//開始提示(啟動及初始化資訊)
//============================================================  
 public void startHint(int row,int col,int row2,int col2)
 {
  active = true;
  x1 = row;
  y1 = col;
  x2 = row2;
  y2 = col2;
  // The second assignment replaces the first, so wait_seconds ends at wait_seconds_max and
  // HintMove animates the pair from the next update().
  wait_seconds = wait_seconds_init;
  wait_seconds = wait_seconds_max;
 }
 
//============================================================
//將試探時間設為上限，若尚無提示則立即試探
//============================================================
 public void waitHint()
 {
  // The timer ends at wait_seconds_max here too. If no hint is active, the board is scanned at
  // once, so any pair found starts bobbing on the next update().
  wait_seconds = wait_seconds_init;
  wait_seconds = wait_seconds_max; 
  if(!active)
   CHK_Hint();
 }
 
 
//============================================================
//提示之後的試探成果是否有效
//============================================================
 private void HintCheck()
 {
  // This reset clears active, so the checks below are skipped and never index the board with the
  // -1 coordinates it leaves behind.
  if(!CCMaze.IsAllWaiting() || !CCMaze.IsRun() || CCExec_NoMove.active)//如果珠子在跑
  {
   this.reset();//刪除提示訊息
  }
  if(active)
  {
   // The null checks run before the IsScrNoCtrl calls. The hint is dropped when IsScrNoCtrl
   // returns false for either cell.
   if(CCMaze.board[x1][y1] == null)
    this.reset();//刪除提示訊息(第一顆珠子已不存在)
   else if(CCMaze.board[x2][y2] == null)
    this.reset();//刪除提示訊息(第二顆珠子已不存在)
   else if(!CCExec_Scr.IsScrNoCtrl(x1, y1))
    this.reset();//刪除提示訊息(第一顆珠子不可操作)
   else if(!CCExec_Scr.IsScrNoCtrl(x2, y2))
    this.reset();//刪除提示訊息(第二顆珠子不可操作)
  }  
 }
 
//============================================================
//沒有可提示之配對時顯示提示訊息
//============================================================
 private void HintCheckTip()
 {
  // While no hint is active and wait_seconds has reached wait_seconds_init, the board is rescanned
  // on every update(). Message 31 is queued only when the scan finds nothing and CCGame.gameState
  // is 5.
  if(!active)
  {
   if(wait_seconds >= wait_seconds_init && !CHK_Hint())
   {
    if(CCGame.gameState == 5)
    {
     CCGameRenderer.messages.add(31,0,0); 
    }
   }
  }
 }

 
//============================================================
//從隨機位置開始，試探盤面上是否有可提示之配對
//============================================================ 
private boolean CHK_Hint()
{
 // The random offsets only choose where the scan starts. The modulo wraps each coordinate, so the
 // loops still cover the same 10 × 8 cells from startRow/startCol. For example, x = 7 visits first
 // coordinates 7, 8, 9, 0, … 6, so different calls may settle on different pairs.
 int x = CCPUB.Random(10);
 int y = CCPUB.Random(8);
 int col,row;
 for(col = 0;col < 10;col++)
 {
  for(row = 0;row < 8;row++)
  {
   if(CHK_Hint((col + x) % 10 + CCMaze.startRow,(row + y) % 8 + CCMaze.startCol))
    return true; 
  }
 }
 return false;
}
 
//============================================================
//試探該位置的珠子是否有可提示之配對，若有則設定提示
//============================================================ 
private boolean CHK_Hint(int x,int y)
{
 // The centre's own type only matters for -1, which is skipped, and for 8. The pattern checks
 // below look only at neighbours, because the swap moves a neighbour's piece into this cell.
 int type = CCMaze.getCellType(x, y, true, true);
 if(type == -1)
  return false;
 up    = isLocked(x, y - 1);
 down  = isLocked(x, y + 1);
 left  = isLocked(x - 1, y);
 right = isLocked(x + 1, y);
 upType  = SearchJewelsStar(x, y - 1);
 downType  = SearchJewelsStar(x, y + 1);
 leftType  = SearchJewelsStar(x - 1, y);
 rightType = SearchJewelsStar(x + 1, y);
 upTypeFar = SearchJewelsStar(x, y - 2);
 downTypeFar = SearchJewelsStar(x, y + 2);
 leftTypeFar = SearchJewelsStar(x - 2, y);
 rightTypeFar = SearchJewelsStar(x + 2, y);
 
 
 // Neighbours are tried in the order up, down, left, right, and the first matchable, unlocked one
 // wins. If none qualifies, the ordinary patterns below are still tried.
 if(type == 8)//類型8的珠子可與任一相鄰珠子交換
 {
  if(upType != -1 && !up)
  {
   setHintPair(x, y, x, y - 1);
   return true;
  }
  if(downType != -1 && !down)
  {
   setHintPair(x, y, x, y + 1);
   return true;
  }
  if(leftType != -1 && !left)
  {
   setHintPair(x, y, x - 1, y);
   return true;
  }
  if(rightType != -1 && !right)
  {
   setHintPair(x, y, x + 1, y);
   return true;
  }
 }
//============================================================
//相鄰三方的珠子為同一類型時，與第三方交換
//============================================================  
 if(upType != -1 && upType == downType && //----上下珠子相同時
    upType == leftType && !left)//---且相同並左方非鎖定
 {
  setHintPair(x, y, x - 1, y);
  return true;
 }
 else if(upType != -1 && upType == downType && //--上下珠子相同時
         upType == rightType && !right)//-----且相同並右方非鎖定
 {
  setHintPair(x, y, x + 1, y);
  return true;
 }
 else if(leftType != -1 && leftType == rightType && //左右珠子相同時
         leftType == upType  && !up)//-------且相同並上方非鎖定
 {
  setHintPair(x, y, x, y - 1);
  return true;
 }
 else if(leftType != -1 && leftType == rightType && //左右珠子相同時
         leftType == downType && !down)//----且相同並下方非鎖定
 {
  setHintPair(x, y, x, y + 1);
  return true;
 }
//============================================================
//同一方向兩格珠子相同時，試探與其他方向交換
//============================================================   
 else
 {
  // Example: up (y - 1) and upFar (y - 2) both hold 3, and right holds 3. Swapping with right puts
  // a 3 at y, which completes y - 2, y - 1, y.
  if(upType == upTypeFar && upType != -1)
  {
   if(upType == downType && !down)
   {
    setHintPair(x, y, x, y + 1);
    return true;
   }
   if(upType == leftType && !left)
   {
    setHintPair(x, y, x - 1, y);
    return true;
   }
   if(upType == rightType && !right)
   {
    setHintPair(x, y, x + 1, y);
    return true;
   }
  }
  if(downType == downTypeFar && downType != -1)
  {
   if(downType == upType && !up)
   {
    setHintPair(x, y, x, y - 1);
    return true;
   }
   if(downType == leftType && !left)
   {
    setHintPair(x, y, x - 1, y);
    return true;
   }
   if(downType == rightType && !right)
   {
    setHintPair(x, y, x + 1, y);
    return true;
   }
  }
  if(leftType == leftTypeFar && leftType != -1)
  {
   if(leftType == rightType && !right)
   {
    setHintPair(x, y, x + 1, y);
    return true;
   }
   if(leftType == upType && !up)
   {
    setHintPair(x, y, x, y - 1);
    return true;
   }
   if(leftType == downType && !down)
   {
    setHintPair(x, y, x, y + 1);
    return true;
   }
  }
  if(rightType == rightTypeFar && rightType != -1)
  {
   if(rightType == leftType && !left)
   {
    setHintPair(x, y, x - 1, y);
    return true;
   }
   else if(rightType == upType && !up)
   {
    setHintPair(x, y, x, y - 1);
    return true;
   }
   else if(rightType == downType && !down)
   {
    setHintPair(x, y, x, y + 1);
    return true;
   }
  }
 }
 // Returning false lets the outer scan move on to the next cell.
 return false;
}
 
//============================================================
//如果有可提示之配對，則每隔固定時間進行提示
//============================================================ 
 private void HintMove()
 {
  // HintCheck runs earlier in the same update() and has already dropped the hint if either cell
  // became null, so these writes always reach existing pieces.
  if(active && wait_seconds >= wait_seconds_max)//如果提示啟動且試探時間到了
  {
   HintMoveTrace();
   CCMaze.board[x1][y1].playAct.offsetY = traceOffset;
   CCMaze.board[x2][y2].playAct.offsetY = traceOffset;
  }
 }
  
//============================================================
//提示變動的路線
//============================================================ 
private float tracePhase = 0;//提示位移的相位
private float traceOffset = 0;//提示位移量
private final float traceAmplitude = 32;//提示振幅
private final float traceSpeed = 1.2f;//提示速度
 private void HintMoveTrace()
 {
  // This is a triangle wave, offset = |phase mod 64 - 32| - 16. It falls from 16 at phase 0 to -16
  // at phase 32 and rises back to 16 at phase 64. The phase grows by getDeltaTime_H(1.2) per call.
  traceOffset = tracePhase % (traceAmplitude * 2);
  traceOffset = Math.abs(traceOffset - traceAmplitude) - traceAmplitude / 2;
  tracePhase += CCPUB.getDeltaTime_H(traceSpeed);
 }

 
 public void update()
 {
  HintCheck();//提示之後的試探成果是否有效
  HintCheckTip();//沒有可配對珠子時顯示提示訊息
  HintMove();//提示(若有可配對之珠子則進行位移)
  // Once the cap is reached, the timer stays there until reset(), so a hint found later is
  // animated straight away.
  if(wait_seconds < wait_seconds_max)//累計試探時間
   wait_seconds += CCPUB.getDeltaTime_H(1);
 }
}
