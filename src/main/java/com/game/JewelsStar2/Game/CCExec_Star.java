/*
 * Places a star jewel of type 9 and removes it once it sits on the lowest filled cell of its
 * column. A static state drives the sequence: reset sets -1, then update picks a random column
 * that has a filled cell and posts message 22. setJewelsStar moves the state to 1, and in state 1
 * update removes the jewel when its board entry has mode 3 on that last row, then pauses the maze.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Star
{
    /**
     * Static, so reset, update and setJewelsStar share it across instances; update does nothing in
     * states 0 and 2.
     */
    private static int state;
    public boolean active;
    
    public int targetRow;
    public int targetCol;

    private int foundRow;
    private int foundCol;

    CCMaze maze;

    /* Tools */
    public static void setJewelsStar(int row, int col)
    {
        state = 1;
        while(CCMaze.board[row][col] == null && row != 0)
        { // move up to the nearest jewel in this column
            row--;
        }
        // If the upward walk reaches row 0 and that cell is empty too, a new jewel is created
        // there; otherwise the found jewel is converted and its animation restarted.
        if(CCMaze.board[row][col] == null)
        {
            CCMaze.board[row][col] = new CCJewels(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), 9, 0);
        }
        else
        {
            CCMaze.board[row][col].setType(9);
            CCMaze.board[row][col].playAct.setIndex(0);
            CCMaze.board[row][col].mode = 0;
            CCMaze.board[row][col].phase = 0;
        }
        
        CCMedia.PlaySound(6);
    }

    /* Above tools */

    /* Game Logic */

    public CCExec_Star(CCMaze maze)
    {
        this.maze = maze;
    }
    
    public void reset()
    {
        active = false;
        targetRow = -1;
        targetCol = -1;

        state = -1;
    }

    public void update()
    {
        switch(state)
        {
            case -1 : // find target jewel
            {
                if(!CCMaze.isAllSettled)
                    break;

                // Needs at least one column with a filled cell between startRow and endRow; the
                // loop keeps drawing columns until it finds one, and never exits without one.
                do
                {
                    foundCol = CCPUB.Random(CCMaze.endCol);
                    foundRow = maze.scrExec.findFirstInCol(foundCol, -1);
                } while(foundRow == -1);

                CCGameRenderer.messages.add(22, foundCol, foundRow);
                state = 0;
                break;
            }
            case 1 : // remove the star jewel once it reaches the bottom
            {
                if(!active)
                    break;

                // targetRow and targetCol are set here only by reset, to -1; active guards their
                // use.
                if(CCMaze.getCellType(targetRow, targetCol, false, false) == 9)
                {
                    if(CCMaze.board[targetRow][targetCol].mode == 3
                        && targetRow == maze.scrExec.findLastInCol(targetCol, -1))
                    {
                        maze.markAllCells();
                        maze.removeJewel(targetRow, targetCol);
                        CCGameRenderer.messages.add(23, targetCol, targetRow);
                        
                        state = 2;
                        CCMaze.isPaused = true;
                    }

                    // Runs whenever the target still holds the star jewel, whether or not it was
                    // removed in this call.
                    maze.helpExec.triggerWaitHelp();
                } 
                break;
            }
            default:
            {
                break;
            }

        }
    }
    /* Above game logic */

}
