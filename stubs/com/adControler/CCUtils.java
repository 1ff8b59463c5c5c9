package com.adControler;

/**
 * Stand-in for the ad service's "more games" page (no store here): it counts the requests.
 */
public class CCUtils {
	public static int moreGamesRequests;

	public static void moreGames() {
		moreGamesRequests++;
	}
}
