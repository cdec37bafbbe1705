/*
 * List of NewsRss entries, copied from the given array, usable as NewsBase.
 */
package com.dk.footballnews;

import java.util.ArrayList;
import java.util.Arrays;

class NewsRssList extends ArrayList<NewsRss> implements NewsBase {
	public NewsRssList(NewsRss newsRss[]) {
		this.addAll(Arrays.asList(newsRss));
	}
}
