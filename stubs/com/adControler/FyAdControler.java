package com.adControler;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service (no ad network here): it records what the game asks for, and no
 * banner is ever received.
 */
public class FyAdControler {
	public static int bannerRequests;
	public static int interstitialRequests;
	public static boolean started;

	public static void init(Activity activity, ViewGroup layout) {
		bannerRequests = 0;
		interstitialRequests = 0;
		started = false;
	}

	public static void start() {
		started = true;
	}

	public static void showBannerBottom() {
		bannerRequests++;
	}

	public static boolean isBannerReceived() {
		return false;
	}

	public static void showInterstitialAd() {
		interstitialRequests++;
	}

	public static void onStart() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
