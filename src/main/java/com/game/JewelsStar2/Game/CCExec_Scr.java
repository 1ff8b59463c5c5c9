/*
 * Keeps each board cell's layer count and attribute stages, and draws them every frame while
 * sliding the whole board sideways. The static cellAttrs grid packs the layer count into each
 * cell's low 16 bits. The bits above it hold ice stages (0x20000 to 0x80000), lock stages
 * (0x100000 to 0x400000), stone stages (0x800000 to 0x2000000), a wall bit and a mucus bit.
 * initLevel copies the level values into that grid, builds one layer act per cell that has a
 * layer, and precomputes edgeFlags once. update then draws cells and edges at the shared
 * animOffset and advances that offset. The static helpers let other game code step an attribute
 * down one stage per call, or peel one layer once no attribute is left, and they count the calls
 * that peel nothing.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCData;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.PlayAct.CCActTBL;
import com.game.JewelsStar2.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCExec_Scr
{

    /**
     * Argument passed to CCPUB.getDeltaTime_H when advancing animOffset.
     */
    private final int FRAME_DELAY = 20;
    /**
     * Bit values that computeEdges stores in edgeFlags; drawEdges pairs each one with the edge
     * sprite of the matching letter, flagBit2 with spriteEdgeA through flagBit65536 with
     * spriteEdgeP.
     */
    public final int flagBit2 = 2;
    public final int flagBit4 = 4;
    public final int flagBit8 = 8;
    public final int flagBit16 = 16;
    public final int flagBit32 = 32;
    public final int flagBit64 = 64;
    public final int flagBit128 = 128;
    public final int flagBit256 = 256;
    public final int flagBit512 = 512;
    public final int flagBit1024 = 1024;
    public final int flagBit2048 = 2048;
    public final int flagBit4096 = 4096;
    public final int flagBit8192 = 8192;
    public final int flagBit16384 = 16384;
    public final int flagBit32768 = 32768;
    public final int flagBit65536 = 65536;
    /**
     * Sprite ids passed to Gbd.canvas.writeSprite by drawEdges, which draws them on layer 0.
     */
    public final int spriteEdgeA = 243;
    public final int spriteEdgeB = 244;
    public final int spriteEdgeC = 245;
    public final int spriteEdgeD = 246;
    public final int spriteEdgeE = 247;
    public final int spriteEdgeF = 248;
    public final int spriteEdgeG = 249;
    public final int spriteEdgeH = 250;
    public final int spriteEdgeI = 251;
    public final int spriteEdgeJ = 252;
    public final int spriteEdgeK = 253;
    public final int spriteEdgeL = 254;
    public final int spriteEdgeM = 255;
    public final int spriteEdgeN = 256;
    public final int spriteEdgeO = 257;
    public final int spriteEdgeP = 258;
    /**
     * Value that isOccupied treats as an empty cell and that computeEdges uses to reset each
     * cell's flags.
     */
    public final int spriteNone = 0;
    public final int spriteBase = 1;
    CCMaze maze;
    public static int maxRow; // index of the level data's last row
    /**
     * Taken from the length of level row 1, so level data needs at least two rows.
     */
    public static int maxCol;
    public static int animOffset; // horizontal scroll offset
    public static int[][] cellAttrs; // low 16 bits: layer count, high bits: attribute flags
    public static int[][] edgeFlags; // edge sprite flags used by drawEdges()
    public static int[][] levelData; // from CCData.getLevelData()
    /**
     * One layer act per cell that had a layer count of at least 1 when it was built; entries for
     * cells without layers stay null.
     */
    public CCPlayAct[][] actGrid;
    private static int nullClearCounter = 0; // calls to SubScrMap without a layer removed

    /**
     * True while sliding in; updateOffset uses it to choose which clamp applies.
     */
    private boolean scrolling;

    /**
     * Loop cursors kept as fields; animateAct and createAct read the current cell from them rather
     * than from their parameters, so they must point at that cell when those methods run.
     */
    private int curRow;
    private int curCol;

    public CCExec_Scr(CCMaze maze)
    {
        // cellAttrs and edgeFlags are static, so each construction replaces the grids that every
        // static helper reads; the fixed 10 by 8 size bounds the row and column indexes.
        this.maze = maze;
        cellAttrs = new int[10][8];
        edgeFlags = new int[10][8];
        actGrid = new CCPlayAct[10][8];
    }

    /* Tools */

    public static boolean ClrAttr_Ice(int row, int col)
    {

        // Steps ice one stage per call, 0x20000 to 0x40000 to 0x80000 to cleared, and posts
        // message 53 at the cell centre on each step. SetScrAttr replaces all attribute bits, so
        // other flags on the cell are dropped while the layer count stays. Returns true whenever
        // some ice bit is set, even when two ice bits together match no case and nothing changes.
        int result = 0;

        if(IsScrIce(row, col))
        {
            switch(cellAttrs[row][col] & 0xe0000)
            {
                case 0x20000:
                {
                    SetScrAttr(row, col, 0x40000);
                    CCGameRenderer.messages.add(53, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x40000:
                {
                    SetScrAttr(row, col, 0x80000);
                    CCGameRenderer.messages.add(53, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x80000:
                {
                    SetScrAttr(row, col, 0);
                    CCGameRenderer.messages.add(53, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                default:
                {
                    break;
                }
            }
            result = 1; //a screen attr ice is clear
        }

        return result > 0;
    }

    public static boolean ClrAttr_Lock(int row, int col)
    {

        // Lock steps the same way through 0x100000, 0x200000 and 0x400000, posting message 51 with
        // 3, 2 and 1 as its second argument on the three steps.
        int result = 0;

        if(IsScrLock(row, col))
        {
            switch(cellAttrs[row][col] & 0x700000)
            {
                case 0x100000:
                {
                    SetScrAttr(row, col, 0x200000);
                    CCGameRenderer.messages.add(51, 3, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x200000:
                {
                    SetScrAttr(row, col, 0x400000);
                    CCGameRenderer.messages.add(51, 2, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x400000:
                {
                    SetScrAttr(row, col, 0);
                    CCGameRenderer.messages.add(51, 1, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                default:
                {
                    break;
                }
            }

            result = 1;
        }

        return result > 0;
    }

    public static boolean ClrAttr_Stone(int row, int col)
    {

        // Stone steps through 0x800000, 0x1000000 and 0x2000000; the first two steps post message
        // 56 and the final clearing step posts 55 instead.
        int result = 0;

        if(IsScrStone(row, col))
        {
            switch(cellAttrs[row][col] & 0x3800000)
            {
                case 0x800000:
                {
                    SetScrAttr(row, col, 0x1000000);
                    CCGameRenderer.messages.add(56, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x1000000:
                {
                    SetScrAttr(row, col, 0x2000000);
                    CCGameRenderer.messages.add(56, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                case 0x2000000:
                {
                    SetScrAttr(row, col, 0);
                    CCGameRenderer.messages.add(55, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
                    break;
                }
                default:
                {
                    break;
                }
            }
            result = 1;
        }

        return result > 0;
    }

    public static boolean ClrScrAttr(int row, int col)
    {
        // only the first attribute found is cleared: lock, then ice, then stone
        return ClrAttr_Lock(row, col) || ClrAttr_Ice(row, col) || ClrAttr_Stone(row, col);
    }

    public static void ClrScrAttr_1(int row, int col)
    {
        // SubScrMap runs first and returns early while any attribute is set, so one call either
        // removes one attribute stage or peels one layer, never both; with the order swapped, a
        // call that clears the last stage would also remove a layer.
        SubScrMap(row, col);
        ClrScrAttr(row, col);
    }
    
    public static void ClrScrAttr_4(int row, int col, boolean haveCombo)
    {
        // Steps ice and stone on the four orthogonal neighbours, but not lock. With haveCombo true
        // this happens only when the board cell at row, col has state bit 0x200, so that board
        // entry must be non-null.
        if(!haveCombo || (CCMaze.board[row][col].stateCode & 0x200) == 0x200)
        {
            ClrScrAttr_4Sub(row + 1, col);
            ClrScrAttr_4Sub(row - 1, col);
            ClrScrAttr_4Sub(row, col + 1);
            ClrScrAttr_4Sub(row, col - 1);
        }
    }

    public static void ClrScrAttr_4Sub(int row, int col)
    {
        // The lower bound is 0 rather than startRow or startCol; neighbours outside the range are
        // skipped.
        if(row >= 0 && row < CCMaze.endRow && col >= 0 && col < CCMaze.endCol)
        {
            ClrAttr_Ice(row, col);
            ClrAttr_Stone(row, col);
        }
    }

    public static int GetScrAttr(int row, int col)
    {
        // Everything above the 16-bit layer count, including the 0x10000 bit that IsUnInit tests.
        return cellAttrs[row][col] & ~0xffff;
    }

    public static int GetScrLayer(int row, int col)
    {
        return cellAttrs[row][col] & 0xffff;
    }

    public static boolean IsScrIce(int row, int col)
    {
        return (GetScrAttr(row, col) & 0xe0000) != 0;
    }

    public static boolean IsScrLock(int row, int col)
    {
        return (GetScrAttr(row, col) & 0x700000) != 0;
    }

    public static boolean IsScrMucus(int row, int col)
    {
        return (GetScrAttr(row, col) & 0x8000000) != 0;
    }

    public static boolean IsScrNoCtrl(int row, int col)
    {
        // 0xffe0000 covers the ice, lock, stone, wall and mucus bits but not 0x10000, so a cell
        // holding only a layer count and perhaps that bit qualifies.
        return cellAttrs[row][col] != 0 && (cellAttrs[row][col] & 0xffe0000) == 0;
    }

    public static boolean IsScrNull(int row, int col)
    {
        return cellAttrs[row][col] == 0;
    }

    public static boolean IsScrStone(int row, int col)
    {
        return (GetScrAttr(row, col) & 0x3800000) != 0;
    }

    public static boolean IsScrValid(int row, int col)
    {
        // Ice (0xe0000) and lock (0x700000) do not make a cell invalid, as a locked cell holds its
        // jewel; stone, wall and mucus (0xf800000) do.
        return cellAttrs[row][col] != 0 && (cellAttrs[row][col] & 0xf800000) == 0;
    }

    public static boolean IsScrWall(int row, int col)
    {
        return (GetScrAttr(row, col) & 0x4000000) != 0;
    }

    public static boolean IsUnInit(int row, int col)
    {
        return (cellAttrs[row][col] & 0x10000) != 0;
    }
    
    public static void ReSetNullClr() //reset nullClearCounter
    {
        nullClearCounter = 0;
    }

    public static void SetScrAttr(int row, int col, int value)
    {
        // Keeps only the layer count and then ORs in value, so value replaces the whole attribute
        // part; passing 0 clears every attribute.
        cellAttrs[row][col] &= 0xffff;
        cellAttrs[row][col] |= value;
    }

    public static void SubScrMap(int row, int col)
    {
        // No layer is removed while any attribute bit is set, and the counter is left unchanged.
        if(GetScrAttr(row, col) != 0)
            return;

        // The count never drops below 1 here: a cell with one layer, or with none, only advances
        // the counter.
        if(GetScrLayer(row, col) > 1)
        {
            cellAttrs[row][col]--;
            ReSetNullClr();
        }
        else if(nullClearCounter++ > 21)
        { // if no layer was removed for more than 21 calls, make a random thunder.
            // The post-increment compares the old value, so starting from 0 the first thunder
            // request comes on the 23rd such call in a row. Each further call asks again until
            // ReSetNullClr runs, which happens whenever a layer is removed.
            CCExec_RanBlitz.setMakeRanThunder(1);
        }
    }

    /* Tools end*/

    private void animateAct(int row, int col, int destX, int destY)
    {

        // Moves and advances the act, then fades it toward the cell's layer count. While its
        // sequence index exceeds the count, alpha drops by 0.08 per call, and when it reaches 0
        // the index steps down one; otherwise alpha climbs back to 1. From full alpha a fade-out
        // takes 13 calls, since 1 - 13 * 0.08 falls below 0.
        actGrid[row][col].x = destX;
        actGrid[row][col].y = destY;
        actGrid[row][col].update();

        // Reads curRow and curCol, not row and col; drawScreen passes the same cell, and any other
        // caller must set the cursors first.
        int scrLayer = GetScrLayer(curRow, curCol);
        int actLayer = actGrid[row][col].seqIndex;
        if(actLayer > scrLayer)
        {
            actGrid[row][col].alpha -= 0.08f;
            if(actGrid[row][col].alpha <= 0.0f)
            {
                actGrid[row][col].alpha = 0;
                actGrid[row][col].setIndex(--actLayer);
            }
        }
        else
        {
            actGrid[row][col].alpha += 0.08f;
            if(actGrid[row][col].alpha >= 1.0f)
                actGrid[row][col].alpha = 1;
        }

        actGrid[row][col].draw();
    }

    private void loadLevel()
    {
        // The level is picked by its first level parameter minus one. The last row supplies
        // jewelKindCount in initLevel, which is why maxRow is the last index rather than the row
        // count.
        levelData = CCData.getLevelData(CCData.getLevelPara(CCGame.level)[0] - 1);
        maxRow = levelData.length - 1;
        maxCol = levelData[1].length;
    }
    
    private void createAct(int row, int col) // create the layer act of the current cell
    {

        // Uses the cursors, not its parameters. Starting the frame index at the layer count makes
        // the act match the cell, so animateAct does not step it down.
        int cellLayer = GetScrLayer(curRow, curCol);
        if(cellLayer != 0)
        {
            actGrid[curRow][curCol] = new CCPlayAct();
            actGrid[curRow][curCol].setFrames(CCActTBL.SETS_10);
            actGrid[curRow][curCol].setIndex(cellLayer);
        }
    }

    private int getSpriteId(int row, int col)
    {

        int spriteId;
        // Switches on the whole attribute value, so only a single stage value matches; wall,
        // mucus, the 0x10000 bit or several bits together give -1.
        switch(GetScrAttr(row, col))
        {
            case 0x100000:
            {
                spriteId = 474;
                break;
            }
            case 0x200000:
            {
                spriteId = 475;
                break;
            }
            case 0x400000:
            {
                spriteId = 476;
                break;
            }
            case 0x20000:
            {
                spriteId = 490;
                break;
            }
            case 0x40000:
            {
                spriteId = 489;
                break;
            }
            case 0x80000:
            {
                spriteId = 488;
                break;
            }
            case 0x800000:
            {
                spriteId = 506;
                break;
            }
            case 0x1000000:
            {
                spriteId = 507;
                break;
            }
            case 0x2000000:
            {
                spriteId = 508;
                break;
            }
            default:
            {
                spriteId = -1;
                break;
            }
        }
        return spriteId;
    }
    
    private int getSpriteLayer(int row, int col)
    {

        int layer = 2;
        // Stone stages and mucus draw on layer 0; everything else uses layer 2.
        switch(GetScrAttr(row, col))
        {
            case 0x2000000:
            case 0x1000000:
            case 0x800000:
            case 0x8000000:
            {
                layer = 0;
                break;
            }
        }
        return layer;
    }

    private void computeEdges()
    {
        
        // For each cell of the whole 10 by 8 grid, builds a mask from whether the cell and its
        // eight neighbours are filled, with cells outside the grid counting as empty. Bits 2 to 16
        // mark a filled cell whose two sides and diagonal at a corner are empty. Bits 32 to 256
        // mark an empty cell with two filled sides meeting at a corner. Bits 512 to 4096 mark a
        // filled cell whose horizontal neighbour is filled but whose vertical and diagonal
        // neighbours are not, and bits 8192 to 65536 the same for a vertical neighbour. A lone
        // filled cell gets 2 | 4 | 8 | 16 = 30.
        for(int layerRow = 0; layerRow < 10; layerRow++)
        {
            for(int layerCol = 0; layerCol < 8; layerCol++)
            {
                // edgeFlags is rebuilt only here, and this runs from initLevel, so the edges
                // follow the layout at load time.
                edgeFlags[layerRow][layerCol] = spriteNone;
                boolean self = isOccupied(layerRow, layerCol);
                boolean nRow = isOccupied(layerRow - 1, layerCol);
                boolean sRow = isOccupied(layerRow + 1, layerCol);
                boolean wCol = isOccupied(layerRow, layerCol - 1);
                boolean eCol = isOccupied(layerRow, layerCol + 1);
                boolean nwCorner = isOccupied(layerRow - 1, layerCol - 1);
                boolean neCorner = isOccupied(layerRow - 1, layerCol + 1);
                boolean swCorner = isOccupied(layerRow + 1, layerCol - 1);
                boolean seCorner = isOccupied(layerRow + 1, layerCol + 1);

                if(self && !nwCorner && !wCol && !nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit2;
                if(self && !neCorner && !eCol && !nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit4;
                if(self && !swCorner && !wCol && !sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit8;
                if(self && !seCorner && !eCol && !sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit16;
                if(!self && wCol && nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit32;
                if(!self && eCol && nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit64;
                if(!self && wCol && sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit128;
                if(!self && eCol && sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit256;
                if(self && !nwCorner && wCol && !nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit512;
                if(self && !neCorner && eCol && !nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit1024;
                if(self && !swCorner && wCol && !sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit2048;
                if(self && !seCorner && eCol && !sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit4096;
                if(self && !nwCorner && !wCol && nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit8192;
                if(self && !swCorner && !wCol && sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit16384;
                if(self && !neCorner && !eCol && nRow)
                    edgeFlags[layerRow][layerCol] |= flagBit32768;
                if(self && !seCorner && !eCol && sRow)
                    edgeFlags[layerRow][layerCol] |= flagBit65536;
            }
        }
    }

    private boolean isOccupied(int row, int col)
    {
        // Any nonzero value counts as filled, including a cell with attribute bits but no layer;
        // the bounds are the fixed 10 by 8 grid, not the maze range.
        return row >= 0 && row < 10 && col >= 0 && col < 8 && cellAttrs[row][col] != spriteNone;
    }

    public static int getScrLayerAct(int row, int col)
    {
        int actId;
        // Higher layer counts give lower ids: 4 gives 195 and 1 gives 198, while 0 or more than 4
        // gives -1.
        switch(GetScrLayer(row, col))
        {
            case 4:
            {
                actId = 195;
                break;
            }
            case 3:
            {
                actId = 196;
                break;
            }
            case 2:
            {
                actId = 197;
                break;
            }
            case 1:
            {
                actId = 198;
                break;
            }
            default:
            {
                actId = -1;
                break;
            }
        }
        return actId;
    }

    public boolean isLayerShallow(int row, int col)
    {
        // True for 0 layers as well as 1.
        return GetScrLayer(row, col) <= 1;
    }

    /* Above Tools */
    
    private void drawScreen()
    {
        // Cells without a layer are skipped even if they carry attribute bits. Each other cell is
        // placed at its centre plus the game offset and the slide offset; its layer act is drawn
        // first, then its attribute stage sprite on the layer that getSpriteLayer picks.
        for(curRow = CCMaze.startRow; curRow < CCMaze.endRow; curRow++)
        {
            for(curCol = CCMaze.startCol; curCol < CCMaze.endCol; curCol++)
            {
                if(GetScrLayer(curRow, curCol) < 1)//if null, do not draw or exec.
                    continue;
                
                int drawX = CCMaze.getCell_CX(curCol) + CCGame.offsetX + animOffset;
                int drawY = CCMaze.getCell_CY(curRow) + CCGame.offsetY;
                animateAct(curRow, curCol, drawX, drawY);
                if(GetScrAttr(curRow, curCol) != 0)
                {
                    int layer = getSpriteLayer(curRow, curCol);
                    Gbd.canvas.writeSprite(getSpriteId(curRow, curCol), drawX, drawY, layer);
                }
            }
        }
    }
    
    private void updateOffset()
    {
        // animOffset grows by whatever CCPUB.getDeltaTime_H returns and is clamped only from
        // above. After setScrolling(true) it runs from -480 up to 0; after setScrolling(false) it
        // runs on from its current value to 480, which isPhaseDone(2) waits for.
        animOffset += CCPUB.getDeltaTime_H(FRAME_DELAY);
        
        if(scrolling)
        {
            if(animOffset >= 0)
                animOffset = 0;
        }
        else
        {
            if(animOffset >= 480)
                animOffset = 480;
        }
    }
    
    private void drawEdges()
    {
        // Unlike drawScreen, visits empty cells too, because bits 32 to 256 sit on empty cells.
        // Each set bit draws its own sprite on layer 0 at the same scrolled position as the cells.
        for(curRow = CCMaze.startRow; curRow < CCMaze.endRow; curRow++)
        {
            for(curCol = CCMaze.startCol; curCol < CCMaze.endCol; curCol++)
            {
                int drawX = CCMaze.getCell_CX(curCol) + CCGame.offsetX + animOffset;
                int drawY = CCMaze.getCell_CY(curRow) + CCGame.offsetY;
                if((edgeFlags[curRow][curCol] & flagBit2) == flagBit2)
                {
                    Gbd.canvas.writeSprite(spriteEdgeA, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit4) == flagBit4)
                {
                    Gbd.canvas.writeSprite(spriteEdgeB, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit8) == flagBit8)
                {
                    Gbd.canvas.writeSprite(spriteEdgeC, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit16) == flagBit16)
                {
                    Gbd.canvas.writeSprite(spriteEdgeD, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit32) == flagBit32)
                {
                    Gbd.canvas.writeSprite(spriteEdgeE, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit64) == flagBit64)
                {
                    Gbd.canvas.writeSprite(spriteEdgeF, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit128) == flagBit128)
                {
                    Gbd.canvas.writeSprite(spriteEdgeG, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit256) == flagBit256)
                {
                    Gbd.canvas.writeSprite(spriteEdgeH, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit512) == flagBit512)
                {
                    Gbd.canvas.writeSprite(spriteEdgeI, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit1024) == flagBit1024)
                {
                    Gbd.canvas.writeSprite(spriteEdgeJ, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit2048) == flagBit2048)
                {
                    Gbd.canvas.writeSprite(spriteEdgeK, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit4096) == flagBit4096)
                {
                    Gbd.canvas.writeSprite(spriteEdgeL, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit8192) == flagBit8192)
                {
                    Gbd.canvas.writeSprite(spriteEdgeM, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit16384) == flagBit16384)
                {
                    Gbd.canvas.writeSprite(spriteEdgeN, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit32768) == flagBit32768)
                {
                    Gbd.canvas.writeSprite(spriteEdgeO, drawX, drawY, 0);
                }
                if((edgeFlags[curRow][curCol] & flagBit65536) == flagBit65536)
                {
                    Gbd.canvas.writeSprite(spriteEdgeP, drawX, drawY, 0);
                }
            }
        }
    }

    /* GAME LOGIC */

    //init the level data
    public void initLevel()
    {
        loadLevel();
        
        // Both counts must fit inside the 10x8 arrays and the level data.
        for(curRow = 0; curRow < CCMaze.initRows; curRow++)
        {
            for(curCol = 0; curCol < CCMaze.initCols; curCol++)
            {
                // Each level value is copied as it stands, layer count and attribute bits
                // together; cells outside initRows by initCols keep whatever they held before.
                actGrid[curRow][curCol] = null;
                cellAttrs[curRow][curCol] = levelData[curRow][curCol];
                if(GetScrLayer(curRow, curCol) >= 1)
                {
                    createAct(curRow, curCol);
                }
            }
        }

        CCMaze.modeId = 2;
        // The first value of the level's last row gives the jewel kind count.
        CCMaze.jewelKindCount = levelData[maxRow][0];
        CCMaze.spareCounter = 2;
        CCMaze.bestScore = CCSave.getBestScores(CCGame.level);
        // Starts the offset at -480 so that update slides the board in.
        setScrolling(true);

        // Must run after cellAttrs is filled, because each cell's flags read its neighbours.
        computeEdges();

        // Clears the thunder counter left over from the previous level.
        ReSetNullClr();
    }
    
    public void setScrolling(boolean isScrolling)
    {
        // Only true resets the offset; false keeps it, so the slide-out continues from where the
        // slide-in stopped.
        if(isScrolling)
            animOffset = -480;
        
        this.scrolling = isScrolling;
    }

    public boolean isPhaseDone(int phase)
    {
        // Phase 1 is done once the slide-in reaches 0, phase 2 once the slide-out reaches 480, and
        // phase 3 at once; any other phase never reports done. The clamps in updateOffset are what
        // let these exact equality tests become true.
        return (phase == 1 && animOffset == 0) || (phase == 2 && animOffset == 480) || (phase == 3);
    }

    //search the first non-null grid in a row
    public int findFirstInRow(int row)
    {
        // Scans from column 0 rather than startCol; a row with no filled cell also returns 0, the
        // same as a hit in column 0.
        for(int c = 0; c < CCMaze.endCol; c++)
        {
            if(!IsScrNull(row, c))
            {
                return c;
            }
        }
        return 0;
    }
    
    //search the first non-null grid in a col
    public int findFirstInCol(int col, int defaultVal)
    {
        // Starts at startRow and returns defaultVal when the column has no filled cell in range;
        // CCExec_Star passes -1 to detect that.
        for(int r = CCMaze.startRow; r < CCMaze.endRow; r++)
        {
            if(!IsScrNull(r, col))
            {
                return r;
            }
        }
        return defaultVal;
    }

    public void clearAttrFlags()
    {
        // Layer counts, stage bits, wall and mucus bits are kept, so IsUnInit is false for each
        // cell in range afterwards.
        for(curRow = CCMaze.startRow; curRow < CCMaze.endRow; curRow++)
        {
            for(curCol = CCMaze.startCol; curCol < CCMaze.endCol; curCol++)
            {
                cellAttrs[curRow][curCol] &= 0x8ffeffff;// clears the 0x10000 bit and bits 28-30
            }
        }
    }
    
    //search the last non-null grid in a row
    public int findLastInRow(int row)
    {
        // i counts from the right: with endCol 8, i = 0 checks column 7. A row with no filled cell
        // returns endCol - 1.
        for(int i = 0; i < CCMaze.endCol; i++)
        {
            int c = CCMaze.endCol - i - 1;
            if(!IsScrNull(row, c))
            {
                return c;
            }
        }
        return CCMaze.endCol - 1;
    }
    
    public int findLastInCol(int col, int defaultVal)
    {
        // Mirror of findFirstInCol, scanning from endRow - 1 up to startRow.
        for(int r = CCMaze.endRow - 1; r >= CCMaze.startRow; r--)
        {
            if(!IsScrNull(r, col))
            {
                return r;
            }
        }
        return defaultVal;
    }
    
    public boolean update()
    {
        // Draws at the offset left by the previous frame, then advances it; returns true once the
        // slide-in has reached 0.
        drawScreen();
        drawEdges();
        updateOffset();
        return isPhaseDone(1);
    }

}
