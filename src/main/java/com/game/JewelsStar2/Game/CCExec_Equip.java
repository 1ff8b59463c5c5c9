/*
 * Lets the player drag an item from one of three slots onto a board cell. Each frame, updateEquips
 * runs every filled slot and then the single shared CCCtrl held in control. A slot creates that
 * control when it is pressed while it has uses left. The control follows the touch in state 1. On
 * release over a valid cell with type 5, it moves to state 3, applies the item on the next update
 * and clears itself. A release anywhere else moves it to state 2, where it flies toward (0, 740)
 * and is cleared once it passes y 730.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Equip
{
	// ==========================================================
	// 屬性
	// ==========================================================
	public static CCEquip[] equips = null;// 三格的裝備
	// ==========================================================
	// 裝備
	// ==========================================================
	public static class CCEquip
	{
		int offsetX;// 圖片偏移X座標
		int offsetY;// 圖片偏移Y座標
		int kind;// 裝備類型
		int usesLeft;// 使用裝備的剩餘次數
		CCExec_Equip owner;
		/**
		 * Slots with no uses left can neither be touched nor drawn.
		 */
		final void update()
		{
			if(usesLeft > 0)
			{
				handleTouch();
				draw();
			}
		}
		private void handleTouch()
		{
			// A new drag starts only when no item is being dragged, the slot has uses left and a
			// touch-down happened this frame.
			if(!(control == null && usesLeft != 0 && CCTouch.chkTouchDown()))
				return;
            int x = CCTouch.getTouchDown_X();
            int y = CCTouch.getTouchDown_Y();
            // The hit test uses sprite 24 placed at the panel origin plus this slot's offsets.
            if(Gbd.canvas.collideRectonSprite(
            		x, 
            		y, 
                    2, 2, 2, 2,
                    24,owner.originX + offsetX, owner.originY + offsetY)) 
            {
            	// Y is shifted up by touchOffsetY (60) so the dragged item appears above the touch
            	// point.
            	owner.setControl(kind, x, y - owner.touchOffsetY);
            }
		}
		private void draw()
		{
			// The sprite is chosen through spriteIds by kind.
			Gbd.canvas.writeSprite(
					owner.spriteIds[kind], 
					owner.originX + offsetX, 					
                    owner.originY + offsetY,
                    5, 
                    1, 1, 1, 1, 
                    0.8f, 0.8f, 
                    0, 
                    false, false);
		}
	}
	// ==========================================================
	// 控制
	// ==========================================================
	public static class CCCtrl
	{
		final CCExec_Equip owner;
		int type; // 裝備類型
		int touchX; // 裝備觸碰位置X
		int touchY; // 裝備觸碰位置Y
		private int targetRow = 0;// 裝備使用位置行號
		private int targetCol = 0;// 裝備使用位置列號
        /**
         * State 1 means dragging, state 2 means returning after an invalid drop, and state 3 means
         * the item is applied on the next update.
         */
        private int state = 1;// 狀態
        float rotation = 0;
		float scale = 1f;
		
		public CCCtrl(CCExec_Equip owner)
		{
			this.owner = owner;
			type = 0;
			touchX = 0;
			touchY = 0;
			targetRow = 0;
			targetCol = 0;
			state = 1;
			rotation = 0;
			scale = 1;
		}
		
		final void update()
		{
			updateState();
			draw();
    	}
		// ==========================================================
		// 使用道具
		// ==========================================================
		private void applyEquip(int targetRow, int targetColumn)
		{
			// This uses control.type, and consumeEquip removes one use from the first slot holding
			// that kind.
			owner.consumeEquip(control.type, 1);
			CCMedia.PlaySound(16);
			// Phases 1, 3, 4 and 5 set here are the phases CCCHK_Same skips when adding its 64 and
			// 128 marks.
			switch(control.type)
			{
				case 1:
					CCMaze.board[targetRow][targetColumn].setType(8);
					CCMaze.board[targetRow][targetColumn].phase = 5;
					break;
				case 2:
					CCMaze.board[targetRow][targetColumn].phase = 1;
					break;
				case 3:
					CCMaze.board[targetRow][targetColumn].phase = 3;
					break;
				case 4:
					CCMaze.board[targetRow][targetColumn].phase = 4;
					break;
				case 5:
					clearCell(targetRow,targetColumn);
					break;
				default:
					break;
			}		
		}
		// ==========================================================
		// 更新狀態
		// ==========================================================
		private void updateState()
		{
    		switch(state)
    		{
    			case 1:
    				handleDrag();
    				break;
    			case 2:
    				// 無效位置放開時，道具飛回畫面下方
    				double r = Math.atan2(740 - touchY, 0 - touchX);
    				touchX += (int) (20 * Math.cos(r));
    				touchY += (int) (20 * Math.sin(r));
    				
    				// The control is dropped once it passes y 730. From y 500 on, CCPUB.getOffset
    				// adjusts the scale toward 0.4.
    				if(touchY > 730)
    					control = null;
    				if(touchY > 500)
    					scale += CCPUB.getOffset(scale, 0.4f, CCPUB.getDeltaTime_H(0.02f));
    				break;
    			case 3:
    				applyEquip(targetRow,targetCol);
    				// The item is applied once, then the control is dropped so later updates do
    				// nothing more.
    				control = null;
    				break;
    			default:
    				break;
    		}
    	}
		// ==========================================================
	    // 消除符石
	    // ==========================================================
		private void clearCell(int x, int y) 
		{
			// Ice is removed first, otherwise stone. An empty cell goes to SubScrMap. A piece is
			// cleared only when its type is not -1 and getCellCtrl returns 3; every other case
			// does nothing.
			if(CCExec_Scr.IsScrIce(x, y))
				CCExec_Scr.ClrAttr_Ice(x, y);
			else if(CCExec_Scr.IsScrStone(x, y))
				CCExec_Scr.ClrAttr_Stone(x, y);
			else if(CCMaze.board[x][y] == null)
				CCExec_Scr.SubScrMap(x, y);
			else if (CCMaze.getCellType(x, y, false, false) == -1)
				;
			else if (CCMaze.getCellCtrl(x, y) != 3)
				;
			else
				CCMaze.SetJewelsClr1(x, y, 0);
		}
		// ==========================================================
		// 處理滑鼠
		// ==========================================================
		private void handleDrag()
		{
            if(CCTouch.chkTouchMove()) 
            {
            	touchX = CCTouch.getTouchMove_X() + 0;
            	// Using the same 60 px offset as at the start of the drag keeps the item from
            	// jumping when the first move arrives.
            	touchY = CCTouch.getTouchMove_Y() - owner.touchOffsetY;
            }
            if(CCTouch.chkTouchUp()) 
            {
            	// The column comes from x and the row from y. isTargetValid treats -1 in either as
            	// no cell.
            	targetCol = CCMaze.getCell_Col(control.touchX);
            	targetRow = CCMaze.getCell_Row(control.touchY);
                if(isTargetValid()) 
                {
                    // Only type 5 changes state here; a valid drop of any other type stays in
                    // state 1.
                    if(control.type == 5) 
                        state = 3;
                } else 
                   state = 2;
            }
		}
		
		private boolean isTargetValid()
		{
			// A target is valid only when both indices differ from -1, IsScrNull is false and the
			// cell holds a piece.
			return
        			targetCol != -1 && targetRow != -1 &&
                	!CCExec_Scr.IsScrNull(targetRow, targetCol) && CCMaze.board[targetRow][targetCol] != null;
		}
		private void draw()
		{
			if(control != null)
            {
				int x = touchX;
				int y = touchY;
                Gbd.canvas.writeSprite(
                		owner.spriteIds[type],
                		x, y,
                		6,
                		1, 1, 1, 1,
                		scale,
                		scale,
                		rotation,
                		false, false);
                 // The target marker is hidden while the item flies back. It uses only the index
                 // and IsScrNull tests, not the piece check from isTargetValid.
                 if(state != 2) 
                 {
                	targetCol = CCMaze.getCell_Col(this.touchX);
                	targetRow = CCMaze.getCell_Row(this.touchY);
                    if(targetCol != -1 &&targetRow != -1 &&
                       !CCExec_Scr.IsScrNull(targetRow, targetCol)) 
                    {
                    	Gbd.canvas.writeSprite(553, 
		                     				   CCMaze.getCell_CX(targetCol), 
		                     				   CCMaze.getCell_CY(targetRow), 5);// 目標位置效果
                    }
                 }
             }
		}
		
	}
	/**
	 * Being static, this allows only one item to be dragged at a time.
	 */
	public static CCCtrl control = null;// 目前正在使用或拖曳的裝備：NULL表示沒有，非NULL表示有
	// ==========================================================
	// 常數
	// ==========================================================
	int originX;// 面板原位置X座標
	int originY;// 面板原位置Y座標
	private final int typeNone  = 0;
	private final int typeMagnet  = 1;
	private final int typeHammer = 2;
	private final int typeBomb = 3;
	private final int typeWand = 4;
	private final int typeStar = 5;
	private final int typeLimit = 5;
	private final int typeZero = 0;
	private final int touchOffsetY = 60;// 拖曳道具到畫面上的Y偏移
	/**
	 * This is indexed by item kind.
	 */
	final int[] spriteIds = new int[]{-1, 30, 24, 24, 24, 24, 24};// 裝備圖片
	private final int maxEquips = 3;
	private final int slotFirst = 1;
	private final int slotSecond = 2;
	private final int slotThird = 3;

	public CCExec_Equip(CCMaze parent)
	{
		equips = new CCEquip[3];
		clearEquips();
	}
	final void consumeEquip(int type, int quantity)
	{
		// Only the first slot holding the kind loses a use, and usesLeft never drops below 0.
		for(int i = 0; i < maxEquips; i++)
			if(equips[i] != null && equips[i].kind == type)
			{
				equips[i].usesLeft -= 1;
				if(equips[i].usesLeft < 0) equips[i].usesLeft = 0;
				break;
			}
	}
	final void setControl(int type, int x, int y)
	{
		// Passing typeNone cancels the drag. Otherwise a control is created only when none exists,
		// so a second press during a drag is ignored.
		if(type == typeNone)
			control = null;
		else if(control == null)
		{
			control = new CCCtrl(this);
			control.type = type;
			control.touchX = x;
			control.touchY = y;
		}
	}
	// ==========================================================
	// 清除道具按鈕
	// ==========================================================
	public void clearEquips()
	{
		equips[0] = null;
		equips[1] = null;
		equips[2] = null;
		// Clearing the slots also cancels any drag in progress.
		control   = null;
	}
	// ==========================================================
	// 更新道具按鈕
	// ==========================================================
	public void updateEquips()
	{
		// Slots run before the control, so a control created by a slot's touch this frame is also
		// updated and drawn in the same frame.
		for(int i = 0; i < maxEquips; i++)
			if(equips[i] != null)
				equips[i].update();
		if(control != null)
			control.update();
	}
}
