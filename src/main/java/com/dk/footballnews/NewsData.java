/*
 * Holds one news tab: its icon plus one of three content forms, a NewsInfo array, a single RSS
 * list or several RSS lists. Each constructor sets only its own form, leaving the other two null.
 */
package com.dk.footballnews;

class NewsData implements NewsBase {
	public NewsInfo newsInfos[];
	public NewsRssList newsRssList;
	public NewsRssList newsRssLists[];
	public NewsIcon newsIcon;
	
	public NewsData(NewsIcon newsIcon, NewsInfo newsInfos[]) {
		this.newsIcon = newsIcon;
		this.newsInfos = newsInfos;
	}
	
	public NewsData(NewsIcon newsIcon, NewsRssList newsRssList) {
		this.newsIcon = newsIcon;
		this.newsRssList = newsRssList;
	}
	
	public NewsData(NewsIcon newsIcon, NewsRssList newsRssLists[]) {
		this.newsIcon = newsIcon;
		this.newsRssLists = newsRssLists;
	}
}
