/*
 * One RSS entry with title, a set of urls and a thumbnail. The first constructor attaches team
 * info and sets outside-link to false; the second leaves teamInfo null.
 */
package com.dk.footballnews;

class NewsRss  implements NewsBase {
	public String title;
	public String urls[];
	public String thumbnail;
	public TeamInfo teamInfo;
	public boolean bOutsideLink;
	
	public NewsRss(String title, String urls[], String thumbnail, TeamInfo teaminfo) {
		this.title = title;
		this.urls = urls;
		this.thumbnail = thumbnail;
		this.teamInfo = teaminfo;
		this.bOutsideLink = false;
	}
	
	public NewsRss(String title, String urls[], String thumbnail, boolean bOutsideLink) {
		this.title = title;
		this.urls = urls;
		this.thumbnail = thumbnail;
		this.bOutsideLink = bOutsideLink;
	}
}
