/*
 * Describes one news link with type, url, title, optional drawable and category and outside-link
 * flags. Every shorter constructor delegates to the six-argument one with bCategory false.
 */
package com.dk.footballnews;

class NewsInfo implements NewsBase {
	public int type;
	public String url;
	public String title;
	public int resDrawableId;
	public boolean bOutsideLink;
	public boolean bCategory;
	
	public NewsInfo(int type, String url) {
		// The two-argument form gives an empty title, no drawable and marks the link as outside.
		this(type, url, "", false, 0, true);
	}

	public NewsInfo(int type, String url, String title) {
		this(type, url, title, false, 0, false);
	}
	
	public NewsInfo(int type, String url, String title, boolean bOutsideLink) {
		this(type, url, title, false, 0, bOutsideLink);
	}
	
	/**
	 * Sets the drawable id and leaves the link inside.
	 */
	public NewsInfo(int type, String url, String title, int resourceId) {
		this(type, url, title, false, resourceId, false);
	}
	
	public NewsInfo(int type, String url, String title, boolean bCategory, int resourceId, boolean bOutsideLink) {
		this.type = type;
		this.url = url;
		this.title = title;
		this.bCategory = bCategory;
		this.resDrawableId = resourceId;
		this.bOutsideLink = bOutsideLink;
	}
}
