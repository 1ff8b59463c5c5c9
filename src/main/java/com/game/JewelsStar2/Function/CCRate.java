/*
 * Rate prompt, shown at most once per Init, that draws a three-button dialog over the pause
 * overlay.
 */
package com.game.JewelsStar2.Function;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCRate {
	private static long startTime;
	private static boolean rateShown;

	public static void Init() {
		
		startTime = System.currentTimeMillis();
		rateShown = false;
	}

	public static void Run() {
		CCGame.pauseScreen = true;
		Gbd.canvas.writeSprite(694, 240, 330, 6);
		CCBTN.BTNFun(202, 695, 698, 90, 520, 6,true);
		CCBTN.BTNFun(201, 696, 698, 240, 520, 6,true);
		CCBTN.BTNFun(203, 697, 698, 390, 520, 6,true);
	}

	/**
	 * Skipped when already shown, when useRate is 1 or 3, or at level 30 or below. Otherwise it
	 * fires once 30 whole minutes have passed since Init and queues state 10.
	 */
	public static boolean chkCondition() {
		boolean flag = false;
		if (rateShown || CCSave.useRate == 1 || CCSave.useRate == 3
				|| CCGame.level <= 30)
			flag = false;
		else
		if ((System.currentTimeMillis() - startTime) / 60000L >= 30L) {
			rateShown = true;
			CCPUB.setGameState(10);
			flag = true;
		} 
		return flag;
	}
}
