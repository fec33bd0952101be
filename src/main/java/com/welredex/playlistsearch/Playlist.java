/*
 * Plain data holder for one playlist entry; every field is a public String.
 */
package com.welredex.playlistsearch;

public class Playlist {

    public String id;
    public String listid;
    public String title_orig;
    public String title;
    public String url_thumb;
    public String count;
    public String index;
  
}
