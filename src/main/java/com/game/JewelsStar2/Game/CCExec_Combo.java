/*
 * Counts rapid successive matches. addHit raises combo_cnt when hits come within 2000 ms of each
 * other and restarts it otherwise. updateCombo drops the count to 1 after a lull of more than 2
 * seconds. When the count rises above a previous value of 3 or more, it queues message 24 with
 * that previous value minus 2; for example, going from 3 to 4 passes 1.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;

public class CCExec_Combo
{
 CCMaze maze = null;
 
 public CCExec_Combo(CCMaze a_maze)
 {
  maze = a_maze;
 }
 private long now = 0;
 private long last = 0;
 private static int combo_cnt = 0;
 private static int combo_cnt_pre = 0;
  
 public static int getComboCount()
 {
  return combo_cnt;
 }
 public void startCombo()
 {
  combo_cnt_pre = 0;
  combo_cnt = 1;
  now = System.currentTimeMillis(); 
  last = System.currentTimeMillis();
 }
 
 public void updateCombo()
 {
  if(CCMaze.IsRun())
  {
   if(System.currentTimeMillis() - last > 2000)
    combo_cnt = 1;
   if(combo_cnt > combo_cnt_pre && combo_cnt_pre >= 3)
   {
    CCGameRenderer.messages.add(24,combo_cnt_pre - 2,0);
   }
   combo_cnt_pre = combo_cnt;
  }
 }
 public void addHit()
 {
  now = System.currentTimeMillis();
  // Zeroing before the increment makes a hit after a lull count as 1.
  if(now - last > 2000)
   combo_cnt = 0;
  combo_cnt++;
  last = now;
 } 
}
