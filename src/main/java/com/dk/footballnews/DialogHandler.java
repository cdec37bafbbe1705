/*
 * Handles the news-source choice dialog for one news type. A click records the picked index with
 * NewsSource and dismisses the shared dialog. After a successful pick it either reloads a tab
 * through JsNativeBridge or opens the chosen NewsInfo. A cancel on the score-to-websites types
 * restores page layout, tab and back button from the bridge's current state. Both callbacks rely
 * on ShareInfo holding the current dialog, activity, tab activity and webview.
 */
package com.dk.footballnews;

import android.content.DialogInterface;

class DialogHandler implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	/**
	 * Fixed at construction, this type selects which branch runs in both callbacks.
	 */
	private int _newsType = -1;

	public DialogHandler(int newsType) {
		_newsType = newsType;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The cast needs ShareInfo.CurrentActivity to be a WebviewActivity whenever one of the
		// listed types is cancelled; other types do nothing.
		switch (_newsType) {
		case NewsSource.NEWS_SCORE:
		case NewsSource.NEWS_SCHEDULE:
		case NewsSource.NEWS_STANDING:
		case NewsSource.NEWS_STAT:
		case NewsSource.NEWS_WEBSITES:
			((WebviewActivity) ShareInfo.CurrentActivity)
					.updatePageLayout(JsNativeBridge.getInstance()
							.getCurrentNewsInfo());
			ShareInfo.TabActivity.setCurrentTabStatic(JsNativeBridge
					.getInstance().getCurrentTabIndex());
			JsNativeBridge.getInstance().updateBackBtnStatus();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For types not listed below bResult stays true, so which is used directly as an index
		// into that type's newsInfos array.
		boolean bResult = true;
		switch (_newsType) {
		case NewsSource.NEWS:
		case NewsSource.NEWS2:
		case NewsSource.NEWS_LEAGUE:
		case NewsSource.NEWS_SCORE:
		case NewsSource.NEWS_SCHEDULE:
		case NewsSource.NEWS_STANDING:
		case NewsSource.NEWS_STAT:
		case NewsSource.NEWS_1:
		case NewsSource.NEWS_2:
		case NewsSource.NEWS_3:
		case NewsSource.NEWS_4:
			bResult = NewsSource.getInstance().setCurrentNewsSource(_newsType,
					which);
			break;
		}

		// The dialog is dismissed and its shared slot cleared whether or not the source change
		// succeeded.
		ShareInfo.CurrentDialog.dismiss();
		ShareInfo.CurrentDialog = null;

		if (bResult) {
			switch (_newsType) {
			case NewsSource.NEWS_1:
			case NewsSource.NEWS_2:
			case NewsSource.NEWS_3:
			case NewsSource.NEWS_4:
			case NewsSource.NEWS_LEAGUE:
			case NewsSource.NEWS_SCORE:
			case NewsSource.NEWS_SCHEDULE:
			case NewsSource.NEWS_STANDING:
			case NewsSource.NEWS_STAT:
				JsNativeBridge.getInstance().setCurrentTabIndex2(_newsType);
				ShareInfo.CurrentWebview.pageUp(true);
				break;
			default:
				NewsInfo newsInfo = ((NewsData) NewsSource.getInstance().newsData
						.get(_newsType)).newsInfos[which];
				if (newsInfo.bOutsideLink) {
					JsNativeBridge.getInstance().gotoUrl(newsInfo.url);
				} else {
					JsNativeBridge.getInstance().setCurrentTabIndex(_newsType,
							newsInfo);
				}
				break;
			}
		}
	}
}
