/*
 * Checks the rules behind links and saved choices. It covers how gotoUrl rewrites news links
 * before the article WebView loads them, and how NewsSource reads, refuses and offers choices per
 * news type. It also checks that an older stored versionCode clears the saved choices at start.
 */
package com.dk.footballnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestBase {
	/**
	 * Returns what the article WebView loaded for the link.
	 */
	private String opened(String url) {
		jsnative.gotoUrl(url);
		idle();
		return article().getLastLoadedUrl();
	}

	@Test
	public void newsLinksOpenAsMobilePagesWhereTheSectionIsKnown() {
		start();
		// Known espn sections move to m.espn.go.com; a boxscore becomes a gamecast that keeps
		// gameId.
		assertEquals("http://m.espn.go.com/nfl/story?storyId=123", opened("http://espn.go.com/nfl/story?id=123&x=1"));
		assertEquals("http://m.espn.go.com/nba/gamecast?gameId=400123",
				opened("http://espn.go.com/nba/boxscore?gameId=400123&x=1"));
		// BBC sport1/hi links go to sport2/mobile with the league folder dropped.
		assertEquals("http://news.bbc.co.uk/sport2/mobile/football/8123456.stm",
				opened("http://news.bbc.co.uk/sport1/hi/football/eng_prem/8123456.stm"));
		// An unknown section leaves the link as it was.
		assertEquals("http://espn.go.com/xyz/story?id=123&x=1", opened("http://espn.go.com/xyz/story?id=123&x=1"));
	}

	@Test
	public void anUnsetTypeReadsTheFirstSourceAndTheSameChoiceIsRefused() {
		start();
		NewsSource source = NewsSource.getInstance();
		assertEquals(0, source.getCurrentNewsSource(NewsSource.NEWS_1));
		// Setting the choice a type already has returns false.
		assertFalse(source.setCurrentNewsSource(NewsSource.NEWS_SCORE, 0));
		assertTrue(source.setCurrentNewsSource(NewsSource.NEWS_1, 1));
		assertEquals(1, source.getCurrentNewsSource(NewsSource.NEWS_1));
	}

	@Test
	public void typesWithoutAChoiceOrDataOpenWithoutFailing() throws Exception {
		start();
		setStatic(NewsSource.class, "_instance", null);
		NewsSource source = NewsSource.getInstance();
		// After a fresh NewsSource, showDialog with true returns NEWS's first entry, a type
		// without data gives null, and false shows the dialog and returns null.
		assertEquals(values(R.array.news_values)[0], ((NewsInfo) source.showDialog(NewsSource.NEWS, true)).url);
		assertNull(source.showDialog(NewsSource.NEWS_VIDEO, true));
		assertNull(source.showDialog(NewsSource.NEWS_1, false));
		assertTrue(ShareInfo.CurrentDialog.isShowing());
	}

	@Test
	public void aNewerVersionClearsTheSavedChoices() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_info", 0);
		// Seeds versionCode 0 and a saved choice before start; after start the choice reads 0 and
		// versionCode is 1.
		prefs.edit().putInt("versionCode", 0).putInt("currentPos3", 2).commit();
		start();
		assertEquals(0, NewsSource.getInstance().getCurrentNewsSource(NewsSource.NEWS_SCORE));
		assertEquals(1, prefs.getInt("versionCode", 0));
	}
}
