/*
 * Drives the app as a user and the page would. The tests tap tabs, click buttons, pick dialog
 * items and call the jsnative bridge as the page's script would. They then check the javascript:
 * URLs sent to the list WebView, the views' visibility, the dialogs, toasts, logs and started
 * intents. Each test begins with start() after a fresh reset, and most steps idle the looper
 * before asserting. The private helpers open the news-source and search dialogs and read back sent
 * list items.
 */
package com.dk.footballnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class JobsTest extends AppTestBase {
	@Test
	public void pageReadyResendsTheTabEndsLoadingAndToastsErrors() {
		start();
		WebView web = ShareInfo.CurrentWebview;
		Dialog loading = ShadowDialog.getLatestDialog();
		String tab0 = lastScript();
		// Cleared so that the size check below counts only what onPageFinished sends.
		list.urls.clear();
		// With the page marked ready, onPageFinished resends the current tab's script exactly
		// once, the same one sent at start.
		jsnative.setJsInit(true);
		list.getWebViewClient().onPageFinished(web, "file:///android_asset/www/index.html");
		assertEquals(tab0, lastScript());
		assertEquals(1, list.urls.size());

		// Progress 100 ends loading: the loading dialog closes, the refresh button replaces its
		// spinner and both arrows show.
		list.getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(loading.isShowing());
		assertEquals(View.VISIBLE, visibility(R.id.btn_refresh));
		assertEquals(View.GONE, visibility(R.id.btn_refresh_progress));
		assertEquals(View.VISIBLE, visibility(R.id.arrow_up));
		assertEquals(View.VISIBLE, visibility(R.id.arrow_down));

		// The toast is "Oh no! " followed by the description; the error code and URL are not in
		// it.
		list.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://example.com/");
		assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsSendTheirListsAndWebsitesOffersItsSites() {
		start();
		tap(1);
		assertEquals("javascript:global.setCurrentPage(\"page1\", \"" + values(R.array.world_news_values)[0] + "\");",
				lastScript());
		// firstGroups[tab - 2] is the value array that must head the tab's list; for example, tab
		// 3 uses england_results_values.
		int[] firstGroups = { R.array.bbc_league_values, R.array.england_results_values, R.array.england_fixtures_values,
				R.array.england_tables_values, R.array.england_scorers_values };
		for (int tab = 2; tab <= 6; tab++) {
			tap(tab);
			// Tabs 2 to 6 send a list: null where tab 1 sent a URL, then true, then the JSON
			// items.
			assertTrue(lastScript().startsWith("javascript:global.setCurrentPage(\"page" + tab + "\", null, true, ["));
			JSONObject first = (JSONObject) sentItems().get(0);
			assertEquals(values(firstGroups[tab - 2])[0], first.get("url"));
			// Only tab 2's items carry the football2.png thumbnail and have bOutsideLink false;
			// the other tabs' items have no thumbnail and bOutsideLink true.
			assertEquals(tab == 2 ? "football2.png" : null, first.get("thumbnail"));
			assertEquals(tab != 2, first.get("bOutsideLink"));
		}

		tap(7);
		AlertDialog sites = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(values(R.array.websites)[1], shadowOf(sites).getItems()[1].toString());
	}

	@Test
	public void newsButtonChoosesASourceAndTheSameChoiceChangesNothing() {
		start();
		click(R.id.btn_news);
		AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
		// Before any choice, the dialog checks item 0.
		assertEquals(0, sources.getListView().getCheckedItemPosition());
		shadowOf(sources).clickOnItem(2);
		idle();
		assertEquals("javascript:global.setCurrentPage(\"page0\", \"" + values(R.array.news_values)[2] + "\");",
				lastScript());

		// On tab 3, picking item 1 makes the list start with scottish_results_values[0]; the news
		// button's dialog follows the current tab.
		tap(3);
		chooseSource(1);
		assertEquals(values(R.array.scottish_results_values)[0], sentUrl(0));

		click(R.id.btn_news);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, again.getListView().getCheckedItemPosition());
		// Picking the item that is already checked must load nothing, yet the dialog still closes.
		int sent = list.urls.size();
		shadowOf(again).clickOnItem(1);
		idle();
		assertEquals(sent, list.urls.size());
		assertFalse(again.isShowing());
	}

	@Test
	public void searchSendsEscapedWordsAndRefusesEmptyOnes() {
		start();
		int sent = list.urls.size();
		// Empty input is refused with a toast, and no script is sent.
		search("");
		assertEquals("Please input search keywords", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, list.urls.size());

		// Each double quote in the words reaches the page escaped as backslash-quote, so Kane
		// "hat-trick" becomes "Kane \"hat-trick\"" inside the call.
		search("Kane \"hat-trick\"");
		assertEquals("javascript:global.setSearchPage(\"Kane \\\"hat-trick\\\"\");", lastScript());
	}

	private void chooseSource(int which) {
		click(R.id.btn_news);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		idle();
	}

	private Object sentUrl(int index) {
		return ((JSONObject) sentItems().get(index)).get("url");
	}

	private boolean pressBack() {
		// Calls onKeyDown directly, so the return value shows whether the page consumed Back.
		return page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void search(String words) {
		click(R.id.btn_search);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.search)).setText(words);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void refreshResendsTheChosenListOrReloadsTheArticle() {
		start();
		tap(3);
		chooseSource(1);
		// Cleared so that lastScript and sentUrl see only what the refresh sends.
		list.urls.clear();
		click(R.id.btn_refresh);
		// A refresh resends the chosen list ending with true; its second item is
		// scottish_results_values[1], so items follow the value array's order.
		assertTrue(lastScript().endsWith(",true);"));
		assertEquals(values(R.array.scottish_results_values)[1], sentUrl(1));

		// With an article open, refresh reloads the second WebView and sends nothing to the list,
		// which keeps the one URL from the earlier refresh.
		jsnative.gotoUrl("http://news.bbc.co.uk/sport1/hi/football/scot_prem/results/default.stm");
		idle();
		click(R.id.btn_refresh);
		assertEquals(1, list.urls.size());
		assertEquals(1, article().getReloadInvocations());
	}

	@Test
	public void articleViewOpensFromThePageAndBackRestoresTheList() {
		start();
		// The bar's parent is the whole bottom strip, which the article view hides.
		View bar = (View) main.findViewById(R.id.bottomBar).getParent();
		// The espn story link is rewritten to the mobile host with id renamed storyId and the
		// other parameters dropped.
		jsnative.gotoUrl("http://espn.go.com/soccer/story?id=5021&sec=x");
		idle();
		assertEquals("http://m.espn.go.com/soccer/story?storyId=5021", article().getLastLoadedUrl());
		assertEquals(View.VISIBLE, visibility(R.id.webview2));
		assertEquals(View.GONE, visibility(R.id.webview));
		assertEquals(View.GONE, visibility(R.id.arrow_up));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, visibility(R.id.back));
		// Back returns true, meaning consumed, and brings the list back.
		assertTrue(pressBack());
		idle();
		assertEquals(View.GONE, visibility(R.id.webview2));
		assertEquals(View.VISIBLE, visibility(R.id.webview));
		assertEquals(View.VISIBLE, bar.getVisibility());

		// Tab 3 and then tab 7 with website 0 opens that site in the article view; the back button
		// then restores the list, and the highlight returns to tab 3, not 7.
		tap(3);
		tap(7);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals(values(R.array.websites_values)[0], article().getLastLoadedUrl());
		click(R.id.back);
		assertEquals(View.VISIBLE, visibility(R.id.webview));
		assertEquals(View.VISIBLE, visibility(R.id.arrow_up));
		assertEquals(View.GONE, visibility(R.id.back));
		assertEquals(View.VISIBLE, bar.getVisibility());
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottomBar);
		assertEquals(R.drawable.bottom_bar_highlight, shadowOf(tabs.getChildAt(3).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bottom_bar, shadowOf(tabs.getChildAt(7).getBackground()).getCreatedFromResId());
	}

	@Test
	public void pageHistoryGoesBackThroughThePageAndNeverBelowZero() {
		start();
		// One push gives depth 1, and updateBackBtnStatus then shows the back button.
		jsnative.pushHistory();
		jsnative.updateBackBtnStatus();
		idle();
		assertEquals(View.VISIBLE, visibility(R.id.back));
		int pageUps = list.pageUps;
		// With page history, Back runs the page's goBack script, with its doubled semicolon, and
		// does not scroll the list.
		pressBack();
		assertEquals("javascript:global.historys.goBack();;", lastScript());
		assertEquals(pageUps, list.pageUps);

		// Two pops from depth 1 leave 0, not -1, and the back button hides.
		jsnative.popHistory();
		jsnative.popHistory();
		jsnative.updateBackBtnStatus();
		idle();
		assertEquals(0, jsnative.getHistoryDeep());
		assertEquals(View.GONE, visibility(R.id.back));
		// At depth 0, goback pages the list up once instead.
		jsnative.goback();
		assertEquals(pageUps + 1, list.pageUps);
	}

	@Test
	public void contextMenuSearchesTheTitleOrSharesTheStory() {
		start();
		String story = "{\"title\":\"Kane scores twice\",\"link\":\"http://news.bbc.co.uk/sport1/hi/football/1.stm\"}";
		// The argument is the story as JSON with a title and a link.
		jsnative.showContextMenu(story);
		idle();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Search Related News", shadowOf(menu).getItems()[0].toString());
		shadowOf(menu).clickOnItem(0);
		idle();
		assertEquals("javascript:global.setSearchPage(\"Kane scores twice\");", lastScript());

		jsnative.showContextMenu(story);
		idle();
		// Item 1 starts a chooser whose inner intent carries the title as subject and the link as
		// text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Kane scores twice", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://news.bbc.co.uk/sport1/hi/football/1.stm", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void videoOpensTheYoutubeAppOrSaysThereIsNone() {
		start();
		jsnative.showVideoPlayerDialog("http://www.youtube.com/watch?v=dQw4w9WgXcQ", "dQw4w9WgXcQ");
		idle();
		// The video id becomes a vnd.youtube: URI.
		assertEquals("vnd.youtube:dQw4w9WgXcQ",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// With activity checks on, no app handles that URI, so startActivity throws
		// ActivityNotFoundException and the app shows the "No Youtube player" dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		jsnative.showVideoPlayerDialog("http://www.youtube.com/watch?v=abc", "abc");
		idle();
		assertEquals("No Youtube player", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void optionsMenuHidesAndShowsTheHeader() {
		start();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		RoboMenuItem item = (RoboMenuItem) menu.getItem(0);
		// Each click toggles the header and swaps the item's title to the opposite action.
		item.click();
		assertEquals(View.GONE, visibility(R.id.header));
		assertEquals(main.getString(R.string.show_nav), item.getTitle().toString());
		item.click();
		assertEquals(View.VISIBLE, visibility(R.id.header));
		assertEquals(main.getString(R.string.hide_nav), item.getTitle().toString());
	}

	@Test
	public void chosenSourcesSurviveAStopAndANewStart() throws Exception {
		start();
		tap(3);
		chooseSource(2);
		// The stop comes before the reset, so the choice must come back from storage that outlives
		// the statics; tab 3 then opens with item 2's european results.
		controller.pause().stop();

		resetProcessState();
		start();
		tap(3);
		assertEquals(values(R.array.european_results_values)[0], sentUrl(0));
	}

	@Test
	public void withoutNetworkNothingIsSentAndTheErrorDialogShows() {
		start();
		Dialog loading = ShadowDialog.getLatestDialog();
		// A null active network is what HasNetConnection reads as offline.
		shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Moves the looper clock 300 ms so that delayed tasks due by then run; the loading dialog
		// must be closed afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(loading.isShowing());

		int sent = list.urls.size();
		tap(3);
		click(R.id.btn_refresh);
		search("Kane");
		// The tab tap, refresh and search all send nothing while offline.
		assertEquals(sent, list.urls.size());

		jsnative.invokeNetworkError();
		assertEquals(page.getString(R.string.network_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void arrowsPageTheVisibleWebviewAndHideWhileDragging() throws Exception {
		start();
		jsnative.updateRefreshProgressStatus(true);
		idle();
		int pageUps = list.pageUps;
		// The arrows page whichever WebView is visible, here the list: one page up and one page
		// down.
		click(R.id.arrow_up);
		click(R.id.arrow_down);
		assertEquals(pageUps + 1, list.pageUps);
		assertEquals(1, list.pageDowns);

		WebView web = ShareInfo.CurrentWebview;
		// A drag 80 pixels downward, with 600 ms of real time between its moves, hides both arrows
		// until the finger lifts.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		Thread.sleep(600);
		web.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_MOVE, 10, 90, 0));
		assertEquals(View.GONE, visibility(R.id.arrow_up));
		assertEquals(View.GONE, visibility(R.id.arrow_down));
		web.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 10, 90, 0));
		assertEquals(View.VISIBLE, visibility(R.id.arrow_up));

		// With an article open, the down arrow pages the article, and the list's count stays at 1.
		jsnative.gotoUrl("http://news.bbc.co.uk/sport1/hi/football/1.stm");
		idle();
		click(R.id.arrow_down);
		assertEquals(1, article().pageDowns);
		assertEquals(1, list.pageDowns);
	}

	@Test
	public void pageMessagesShowAToastAndLog() {
		start();
		jsnative.showToastMessage("No news found for zzz");
		assertEquals("No news found for zzz", ShadowToast.getTextOfLatestToast());
		// log writes the message under the given tag.
		jsnative.log("page", "12 rows shown");
		assertEquals("12 rows shown", ShadowLog.getLogsForTag("page").get(0).msg);
	}

	@Test
	public void dialogListAdapterShowsATitleAndThumbnailPerEntry() {
		start();
		DialogListItemsAdapter adapter = new DialogListItemsAdapter(page, NewsSource.NEWS_WEBSITES);
		// One row per entry of the websites array.
		assertEquals(values(R.array.websites).length, adapter.getCount());
		View row = adapter.getView(1, null, null);
		assertEquals(values(R.array.websites)[1], ((TextView) row.findViewById(R.id.title)).getText().toString());
		// An entry without a drawable id hides its thumbnail.
		assertEquals(View.GONE, row.findViewById(R.id.thumbnail).getVisibility());

		((NewsData) NewsSource.getInstance().newsData.get(NewsSource.NEWS_WEBSITES)).newsInfos[1].resDrawableId = R.drawable.football;
		ImageView thumbnail = (ImageView) adapter.getView(1, null, null).findViewById(R.id.thumbnail);
		assertEquals(View.VISIBLE, thumbnail.getVisibility());
		assertEquals(R.drawable.football, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
	}
}
