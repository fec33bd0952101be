/*
 * Holds a single public developer key string constant for the app.
 */
package com.welredex.playlistsearch;

public class DeveloperKey {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
