/*
 * Tab icon data: type, title and one drawable id. The on and off ids stay 0 after construction.
 */
package com.dk.footballnews;

class NewsIcon {
	public int newsType;
	public String title;
	public int resDrawableId;
	public int resDrawableOnId;
	public int resDrawableOffId;
	
	public NewsIcon(int newsType, int resourceId, String title) {
		this.newsType = newsType;
		this.title = title;
		this.resDrawableId = resourceId;
	}
}
