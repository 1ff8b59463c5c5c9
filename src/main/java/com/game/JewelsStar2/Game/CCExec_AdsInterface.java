/*
 * Alternates interstitial ads using ad_cnt and ad_continue = 2. Show_A shows an ad when ad_cnt is
 * 0 and skips when it is 1. On the skipped turn, Show_B accumulates time and shows the ad once it
 * reaches ms. The showing flag blocks Show_B until Init clears it.
 */
package com.game.JewelsStar2.Game;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_AdsInterface
{	
	private static int time    = 0;
	private static boolean showing = false;

	public static void Init()
	{
		time = 0;
		showing = false;
	}
	
	private static int ad_cnt = 0;
	private static int ad_continue = 0;
	public static void Show_A(){
		ad_continue = 2;
		if(ad_cnt >= ad_continue){
			ad_cnt = 0;
		}
		if((ad_cnt+1) != ad_continue ){
	        FyAdControler.showInterstitialAd();
	        ad_cnt++;
			showing = true;
		}
	}
	
	public static void Show_B(int ms){
		if(!showing){
			if((ad_cnt+1) == ad_continue ){
				time += CCPUB.getDeltaTime_H(1);
				if(time >= ms){
			        FyAdControler.showInterstitialAd();
			        ad_cnt++;
					showing = true;
				}	
			}
		}
	}
}
