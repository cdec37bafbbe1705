/*
 * Checks the first screen after launch: the ad view, the eight labelled tabs with icons and the
 * loading dialog. It also checks that the page loads from the asset index.html and is then sent
 * the first news feed through the jsnative singleton.
 */
package com.dk.footballnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {
	@Test
	public void launcherShowsTabsAdAndLoadsThePageWithTheFirstNewsFeed() {
		start();
		View ad = main.findViewById(R.id.ad);
		assertTrue(ad instanceof com.admob.android.ads.AdView);
		assertEquals(View.VISIBLE, ad.getVisibility());

		ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottomBar);
		String[] titles = { "news", "football", "leagues", "results", "fixtures", "tables", "scorers", "websites" };
		assertEquals(titles.length, bar.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			TextView tab = (TextView) bar.getChildAt(i);
			assertEquals(titles[i], tab.getText().toString());
			// Index 1 of getCompoundDrawables is the icon above the text.
			assertNotNull(tab.getCompoundDrawables()[1]);
		}

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The first load is the page itself; the feed script comes after it.
		assertEquals("file:///android_asset/www/index.html", list.urls.get(0));
		assertSame(JsNativeBridge.getInstance(), jsnative);
		assertEquals("javascript:global.setCurrentPage(\"page0\", \"" + values(R.array.news_values)[0] + "\");",
				lastScript());
	}
}
