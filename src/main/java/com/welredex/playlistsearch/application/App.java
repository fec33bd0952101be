/*
 * Application subclass holding app-wide static values: a page token, initially empty, and an ad
 * unit id.
 */
package com.welredex.playlistsearch.application;

import android.app.Application;

public class App extends Application {

	public static String pageToken = "";
	public static String ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // 広告ｉｄ

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
