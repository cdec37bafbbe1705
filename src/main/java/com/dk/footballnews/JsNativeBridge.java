/*
 * Connects native Android code with the page scripts in a WebView. Navigation calls store the
 * current tab index, NewsInfo and NewsBase, post layout and progress messages to the UI handler,
 * and then call a global JS function with the data encoded as JSON. gotoUrl instead hands a URL to
 * the second webview through the handler. A static depth counter follows the script history, so
 * the back button and goback know when the first page is reached. refreshCurrentPage replays the
 * last setCurrentTabIndex call from the stored NewsBase.
 */
package com.dk.footballnews;

import android.app.AlertDialog;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Singleton created on first getInstance call. History depth and the JS-init flag are static. UI
 * work is posted to ShareInfo.CurrentHandler with WebviewActivity's message codes.
 */
public class JsNativeBridge {
	private static JsNativeBridge _instance = null;
	/**
	 * Raised by pushHistory and lowered by popHistory but never below zero; emptyHistory resets
	 * it.
	 */
	private static int _historyDeep = 0;
	private static boolean _bJsInit = false;

	/**
	 * RSS, video and grouped-tab pages store a placeholder NewsInfo whose type is the index and
	 * whose second argument is null.
	 */
	private NewsInfo _currentNewsInfo;
	/**
	 * Holds what refreshCurrentPage replays; its runtime class picks which setCurrentTabIndex
	 * overload is called again.
	 */
	private NewsBase _currentNewsBase;
	/**
	 * The current tab's news type; scripts name the page "page" followed by this number.
	 */
	private int _index = 0;

	public static JsNativeBridge getInstance() {
		if (null == _instance) {
			_instance = new JsNativeBridge();
		}
		return _instance;
	}

	public void callJsFunction(String script) {
		if (isCurrentWebviewAvailable()) {
			// The script runs by loading a javascript: URL in the current webview, and nothing
			// happens when no webview is set.
			ShareInfo.CurrentWebview.loadUrl("javascript:" + script + ";");
		}
	}

	public void emptyHistory() {
		_historyDeep = 0;
	}

	public NewsInfo getCurrentNewsInfo() {
		return _currentNewsInfo;
	}

	public int getCurrentTabIndex() {
		return _index;
	}

	public int getHistoryDeep() {
		return _historyDeep;
	}

	public void goback() {
		updateRefreshProgressStatus(false);
		String script = "global.historys.goBack();";
		callJsFunction(script);
		// With no recorded history left, the page is also scrolled to its top.
		if (0 == _historyDeep) {
			ShareInfo.CurrentWebview.pageUp(true);
		}
	}

	/**
	 * Sends a layout with type NEWS_DUMMY first. The message is VIEW_NEWS2 when the current tab is 3
	 * to 6, otherwise VIEW_NEWS. Nothing is sent without CurrentWebview2.
	 */
	public void gotoUrl(String url) {
		updatePageLayout(new NewsInfo(NewsSource.NEWS_DUMMY, null));
		if (isCurrentWebview2Available()) {
			Message handleMsg = Message.obtain();
			switch (_index) {
			case NewsSource.NEWS_SCORE:
			case NewsSource.NEWS_SCHEDULE:
			case NewsSource.NEWS_STANDING:
			case NewsSource.NEWS_STAT:
				handleMsg.what = WebviewActivity.VIEW_NEWS2;
				break;
			default:
				handleMsg.what = WebviewActivity.VIEW_NEWS;
				break;
			}
			handleMsg.obj = url;
			ShareInfo.CurrentHandler.sendMessage(handleMsg);
		}
	}

	public void gotoUrl(String url, int newsType) {
		// The type is recorded only when no current NewsInfo exists. This overload always sends
		// VIEW_NEWS.
		if (null == _currentNewsInfo) {
			_currentNewsInfo = new NewsInfo(newsType, null);
		}
		updatePageLayout(new NewsInfo(NewsSource.NEWS_DUMMY, null));
		if (isCurrentWebview2Available()) {
			Message handleMsg = Message.obtain();
			handleMsg.what = WebviewActivity.VIEW_NEWS;
			handleMsg.obj = url;
			ShareInfo.CurrentHandler.sendMessage(handleMsg);
		}
	}

	public void invokeNetworkError() {
		invokeNetworkError(R.string.network_error);
	}

	/**
	 * message is a string resource id; the dialog is built on ShareInfo.CurrentActivity, which
	 * must be set.
	 */
	public void invokeNetworkError(int message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				ShareInfo.CurrentActivity);
		alertbox.setIcon(android.R.drawable.alert_dark_frame).setMessage(message)
				.setNegativeButton("Ok", null);
		AlertDialog alert = alertbox.create();
		alert.show();
	}

	public boolean isJsInit() {
		return _bJsInit;
	}

	public void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public void popHistory() {
		// Clamped, so an unmatched pop leaves the depth at zero.
		if (_historyDeep > 0)
			_historyDeep--;
	}

	public void pushHistory() {
		_historyDeep++;
	}

	public void refreshCurrentPage() {
		if (UtilHelper.HasNetConnection(ShareInfo.CurrentActivity)) {
			// These tabs are not reloaded on refresh. Other indexes rebuild from _currentNewsBase,
			// and RSS lists pass refresh=true so the script knows it is a refresh.
			switch (_index) {
			case NewsSource.NEWS_LEAGUE:
			case NewsSource.NEWS_1:
			case NewsSource.NEWS_2:
			case NewsSource.NEWS_3:
			case NewsSource.NEWS_4:
			case NewsSource.NEWS_VIDEO:
				break;
			default:
				updateRefreshProgressStatus(false);
				if (_currentNewsBase != null) {
					if (_currentNewsBase instanceof NewsInfo) {
						NewsInfo newsInfo = (NewsInfo) _currentNewsBase;
						setCurrentTabIndex(_index, newsInfo);
					} else if (_currentNewsBase instanceof NewsRssList) {
						setCurrentTabIndex(_index, (NewsRssList) _currentNewsBase,
								true);
					} else if (_currentNewsBase instanceof NewsVideos) {
						setCurrentTabIndex(_index, (NewsVideos) _currentNewsBase);
					}
				}
			}
		}
	}

	public void setCurrentNewsInfo(NewsInfo info) {
		_currentNewsInfo = info;
	}

	public void setCurrentTabIndex(int index) {
		if (UtilHelper.HasNetConnection(ShareInfo.CurrentActivity)) {
			// Grouped tabs go straight to setCurrentTabIndex2. Other types ask
			// NewsSource.showDialog for a NewsBase, and a null result changes nothing here.
			switch (index) {
			case NewsSource.NEWS_LEAGUE:
			case NewsSource.NEWS_SCORE:
			case NewsSource.NEWS_SCHEDULE:
			case NewsSource.NEWS_STANDING:
			case NewsSource.NEWS_STAT:
			case NewsSource.NEWS_1:
			case NewsSource.NEWS_2:
			case NewsSource.NEWS_3:
			case NewsSource.NEWS_4:
				setCurrentTabIndex2(index);
				ShareInfo.CurrentWebview.pageUp(true);
				break;
			default:
				NewsBase newsBase = NewsSource.getInstance().showDialog(
						index, true);
				if (newsBase != null) {
					if (newsBase instanceof NewsInfo) {
						NewsInfo newsInfo = (NewsInfo) newsBase;
						// An outside link is loaded in the second webview rather than becoming the
						// current page.
						if (newsInfo.bOutsideLink) {
							gotoUrl(newsInfo.url);
						} else {
							setCurrentTabIndex(index, newsInfo);
							ShareInfo.CurrentWebview.pageUp(true);
						}
					} else {
						// The two checks are separate, so a NewsBase of neither kind only scrolls
						// the page up.
						if (newsBase instanceof NewsRssList) {
							setCurrentTabIndex(index,
									(NewsRssList) newsBase, false);
						}
						if (newsBase instanceof NewsVideos) {
							setCurrentTabIndex(index, (NewsVideos) newsBase);
						}
						ShareInfo.CurrentWebview.pageUp(true);
					}
				}
				break;
			}
		}
	}

	public void setCurrentTabIndex(int index, NewsInfo newsInfo) {
		if (newsInfo != null) {
			updateRefreshProgressStatus(false);

			_index = index;
			_currentNewsInfo = newsInfo;
			_currentNewsBase = newsInfo;
			updatePageLayout(_currentNewsInfo);
			// Example: index 7 and url a.html give global.setCurrentPage("page7", "a.html").
			String script = "global.setCurrentPage(\"page" + _index + "\", "
					+ "\"" + _currentNewsInfo.url + "\")";
			callJsFunction(script);
		}
	}

	public void setCurrentTabIndex(int index, NewsRssList rssList,
			boolean refresh) {
		if (rssList != null) {
			updateRefreshProgressStatus(false);

			_index = index;
			_currentNewsInfo = new NewsInfo(index, null);
			_currentNewsBase = rssList;

			updatePageLayout(new NewsInfo(index, null));

			JSONArray jsonArray = new JSONArray();
			int i = 0;
			for (NewsRss rss : rssList) {
				JSONObject jsonObj = new JSONObject();
				// An entry without urls becomes a section label, styled teamlabel1 on the league
				// tab and teamlabel2 elsewhere.
				if (rss.urls == null) {
					jsonObj.put("label", rss.title);
					jsonObj.put("css",
							_index == NewsSource.NEWS_LEAGUE ? "teamlabel1"
									: "teamlabel2");
				} else {
					jsonObj.put("categoryId", _index);
					// i counts every entry, labels included, so each id equals the entry's
					// position in rssList.
					jsonObj.put("id", i);
					jsonObj.put("title", rss.title);
					// The list is already the chosen source's; each entry has one url.
					jsonObj.put("url", rss.urls[0]);
					jsonObj.put("thumbnail", rss.thumbnail);
					jsonObj.put("bOutsideLink", rss.bOutsideLink);
				}
				++i;
				jsonArray.add(jsonObj);
			}

			boolean bVideoCase = _index == NewsSource.NEWS_VIDEO;
			// Example: index 5 with refresh false on a non-video tab gives
			// global.setCurrentPage("page5", null, true, [...],false); with NEWS_VIDEO a trailing
			// ,true is added.
			String script = "global.setCurrentPage(\"page" + _index + "\","
					+ " null, true, " + jsonArray.toJSONString()
					+ (refresh ? ",true" : ",false") + (bVideoCase ? ",true" : "") + ")";
			callJsFunction(script);
		}
	}

	public void setCurrentTabIndex(int index, NewsVideos newsVideos) {
		if (newsVideos != null) {
			updateRefreshProgressStatus(false);
			
			_index = index;
			_currentNewsInfo = new NewsInfo(index, null);
			_currentNewsBase = newsVideos;

			// The layout always uses type NEWS_VIDEO, whatever index is.
			updatePageLayout(new NewsInfo(NewsSource.NEWS_VIDEO, null));
			
			String script = "global.setVideoPage(\"page" + _index + "\", "
					+ parseVideosToJson(newsVideos) + ")";
			callJsFunction(script);
		}
	}

	public void setCurrentTabIndex2(int index) {
		// Only these nine types go on; any other index leaves all state unchanged.
		boolean bNews1Or2 = (index == NewsSource.NEWS_1 || index == NewsSource.NEWS_2);
		boolean bNews3Or4 = (index == NewsSource.NEWS_3 || index == NewsSource.NEWS_4);
		boolean bLeague = (index == NewsSource.NEWS_LEAGUE);
		boolean bScoreToStat = (index == NewsSource.NEWS_SCORE || index == NewsSource.NEWS_SCHEDULE
				|| index == NewsSource.NEWS_STANDING || index == NewsSource.NEWS_STAT);
		
		if (bNews1Or2 || bNews3Or4 || bLeague || bScoreToStat) {
			// Score, schedule, standing and stat entries are all flagged as outside links,
			// whatever the entry itself says.
			boolean bOutsideLink = (index == NewsSource.NEWS_SCORE || index == NewsSource.NEWS_STANDING
					|| index == NewsSource.NEWS_SCHEDULE || index == NewsSource.NEWS_STAT);
			updateRefreshProgressStatus(false);

			// The chosen source picks one of the type's RSS lists, so it must be a valid index
			// into newsRssLists.
			int newsSource = NewsSource.getInstance().getCurrentNewsSource(index);
			_index = index;
			_currentNewsInfo = new NewsInfo(index, null);
			NewsRssList rssList = ((NewsData) NewsSource.getInstance().newsData
					.get(_index)).newsRssLists[newsSource];
			_currentNewsBase = rssList;

			// These tabs all use the NEWS_1 layout, and their script call carries no refresh
			// argument.
			updatePageLayout(new NewsInfo(NewsSource.NEWS_1, null));

			JSONArray jsonArray = new JSONArray();
			int i = 0;
			for (NewsRss rss : rssList) {
				JSONObject jsonObj = new JSONObject();
				if (rss.urls == null) {
					jsonObj.put("label", rss.title);
					jsonObj.put("css", _index == NewsSource.NEWS_LEAGUE ? "teamlabel1" : "teamlabel2");
				} else {
					jsonObj.put("categoryId", _index);
					jsonObj.put("id", i);
					jsonObj.put("title", rss.title);
					jsonObj.put("url", rss.urls[0]);
					jsonObj.put("thumbnail", rss.thumbnail);
					jsonObj.put("bOutsideLink", bOutsideLink);
				}
				++i;
				jsonArray.add(jsonObj);
			}
			String script = "global.setCurrentPage(\"page" + _index + "\","
					+ " null, true, " + jsonArray.toJSONString() + ")";
			callJsFunction(script);
		}
	}

	public void setJsInit(boolean bInit) {
		_bJsInit = bInit;
	}

	public void setSearchPage(String key) {
		if (UtilHelper.HasNetConnection(ShareInfo.CurrentActivity)) {
			updateRefreshProgressStatus(false);
			// escape the key so it cannot break out of the JS string literal
			String script = "global.setSearchPage(\"" + JSONValue.escape(key) + "\")";
			callJsFunction(script);
		}
	}

	public void showContextMenu(String objString) {
		// JSONValue.parse returns null for text it cannot parse, and that null is posted as is.
		JSONObject obj = (JSONObject) JSONValue.parse(objString);

		if (isCurrentActivityAvailable()) {
			Message msg = Message.obtain();
			msg.what = WebviewActivity.SHOW_CONTEXT_MENU;
			msg.obj = obj;
			ShareInfo.CurrentHandler.sendMessage(msg);
		}
	}

	public void showToastMessage(String msg) {
		Toast.makeText(ShareInfo.CurrentApp, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void showVideoPlayerDialog(String url, String yId) {
		if (isCurrentActivityAvailable()) {
			Message msg = Message.obtain();
			msg.what = WebviewActivity.SHOW_VIDEOPLAYER_DIALOG;
			msg.obj = yId;
			ShareInfo.CurrentHandler.sendMessage(msg);
		}
	}

	public void updateBackBtnStatus() {
		if (isCurrentActivityAvailable()) {
			Message msg = Message.obtain();
			msg.what = WebviewActivity.SHOW_BACKBTN;
			// Show back while history exists.
			msg.obj = _historyDeep > 0 ? View.VISIBLE : View.GONE;
			ShareInfo.CurrentHandler.sendMessage(msg);
		}
	}

	public void updateRefreshProgressStatus(boolean bHide) {
		if (isCurrentActivityAvailable()) {
			Message msg = Message.obtain();
			msg.what = WebviewActivity.REFRESH_PROGRESS;
			// The flag is boxed into obj for the handler; every caller in this class passes false.
			msg.obj = bHide;
			ShareInfo.CurrentHandler.sendMessage(msg);
		}
	}

	private boolean isCurrentActivityAvailable() {
		boolean bResult = true;
		if (null == ShareInfo.CurrentActivity) {
			bResult = false;
			Log.i(Logging.LOG_INFO, "CurrentActivity is null");
		}
		return bResult;
	}

	private boolean isCurrentAppAvailable() {
		boolean bResult = true;
		if (null == ShareInfo.CurrentApp) {
			bResult = false;
			Log.i(Logging.LOG_INFO, "CurrentApp is null");
		}
		return bResult;
	}

	private boolean isCurrentWebview2Available() {
		boolean bResult = true;
		if (null == ShareInfo.CurrentWebview2) {
			bResult = false;
			Log.i(Logging.LOG_INFO, "ShareInfo.CurrentWebview2 is null");
		}
		return bResult;
	}

	private boolean isCurrentWebviewAvailable() {
		boolean bResult = true;
		if (null == ShareInfo.CurrentWebview) {
			bResult = false;
			Log.i(Logging.LOG_INFO, "ShareInfo.CurrentWebview is null");
		}
		return bResult;
	}

	/**
	 * Example: users a and b give [{"user":"a"},{"user":"b"}].
	 */
	private String parseVideosToJson(NewsVideos newsVideos) {
		JSONArray jsonArray = new JSONArray();
		for (String user : newsVideos.youtubeUsers) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("user", user);
			jsonArray.add(jsonObj);
		}
		return jsonArray.toJSONString();
	}

	private void updatePageLayout(NewsInfo newsInfo) {
		if (isCurrentActivityAvailable()) {
			Message msg = Message.obtain();
			msg.what = WebviewActivity.UPDATE_PAGE_LAYOUT;
			// A null argument falls back to the stored NewsInfo. Going through CurrentHandler runs
			// the layout change on the handler's thread.
			msg.obj = newsInfo != null ? newsInfo : _currentNewsInfo;
			ShareInfo.CurrentHandler.sendMessage(msg);
		}
	}
}
