package com.game.JewelsStar2.Data;

public class CCData {
	
	/**
	 * Returns the board grid for a level; a fixed-board setting overrides the world and the level
	 * number.
	 */
	public static int[][] getLevelData(int level)
	{
		int[][] p = null;
	
		if(CCDEF.useFixedBoard)
			p = CCDataTTBL.boardLayouts[0];
		 else
		 {
			switch(CCGame.world){
			// Any world other than 1 or 2 uses the A tables; level must be a valid index or the
			// array access throws.
			default:
				p = CCDataATBL.boardLayouts[level];
				break;
			case 1:
				p = CCDataBTBL.boardLayouts[level];	
				break;
			case 2:
				p = CCDataCTBL.boardLayouts[level];
				break;
			}
		 }
		
		return p;
	}
	
	public static int[] getLevelPara(int level)
	{
		int[] p = null;
		
		if(CCDEF.useDefaultLevelPara)
			p = new int[]{level + 1, 0, 0, 0, 0};
		else
		{
			switch(CCGame.world){
			default:
				p = CCDataATBL.levelStats[level];
				break;
			case 1:
				p = CCDataBTBL.levelStats[level];	
				break;
			case 2:
				p = CCDataCTBL.levelStats[level];
				break;
			}
		}
		
		return p;
	}

}
