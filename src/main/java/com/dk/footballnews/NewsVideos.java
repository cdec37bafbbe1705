/*
 * Wraps a NewsIcon with the given name strings copied into an ArrayList; a null names array throws
 * NullPointerException.
 */
package com.dk.footballnews;

import java.util.ArrayList;
import java.util.Arrays;

class NewsVideos implements NewsBase
{
    ArrayList<String> youtubeUsers = new ArrayList<String>();
    NewsIcon newsIcon;
    
    public NewsVideos(NewsIcon newsIcon, String[] youtubeNames)
    {
        youtubeUsers.addAll(Arrays.asList(youtubeNames));
        this.newsIcon = newsIcon;
    }
}
