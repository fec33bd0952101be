package com.welredex.playlistsearch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
