/*
 * Hosts two WebViews: a primary one that loads the bundled start page and exposes the
 * JsNativeBridge singleton to its script as "jsnative", and a secondary one with zoom controls
 * that shows single articles or linked pages. Other code drives the screen by sending messages to
 * _handler, which initBaseSetting publishes in ShareInfo together with the activity and both
 * views. The back key first steps back in the secondary history, then closes the secondary view,
 * then steps back in the primary, then in the bridge's own history. Progress callbacks, header
 * buttons and a touch listener keep the header bar, refresh spinner and paging arrows in step with
 * page loading.
 */
package com.dk.footballnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.json.simple.JSONObject;

public class WebviewActivity extends Activity {
    /**
     * Filled once by the static block below with six file extensions, each written with its
     * leading dot.
     */
    public static ArrayList<String> supportMediaFormat = new ArrayList<String>();
    
    
    /*
     * Message components
     */
	public final static int HIDE_TITLEICON_NEWS = 0;
	public final static int HIDE_TITLEICON_REFRESH = 1;
	public final static int HIDE_TITLEICON_SEARCH = 2;
	/**
	 * UPDATE_PAGE_LAYOUT through DISSMISS_PROGRESS are message codes for _handler; codes 0 to 2
	 * there belong to VIEW_NEWS, VIEW_NEWS2 and REFRESH_PROGRESS, while in this class the
	 * HIDE_TITLEICON values only serve as iconType for setTitleIconsVisibility.
	 */
	public final static int UPDATE_PAGE_LAYOUT = 3;
	public final static int SHOW_BACKBTN = 4;
	public final static int SHOW_CONTEXT_MENU = 5;
	public final static int SHOW_VIDEOPLAYER_DIALOG = 6;
	public final static int DISSMISS_PROGRESS = 7;
  
    /**
     * Loaded into the primary view as the last step of onCreate.
     */
    private String getDefaultUrl(){
		return "file:///android_asset/www/index.html";
    }
    
    static {
		supportMediaFormat.addAll(Arrays.asList(
				".3gp",
				".mp4",
				".m4a",
				".mp3",
				".ogg",
				".wav"));
	}
    /**
     * Created in onCreate and shown in onStart; it is set to null once dismissed by
     * DISSMISS_PROGRESS or by a finished load, so later onStart calls no longer show it.
     */
    ProgressDialog _progressDialog;
    private WebView _webview;
    private WebView _webview2;
    /**
     * Step count passed to canGoBackOrForward for the secondary view: -1 lets back work with one
     * earlier entry, and after the first close it is -2, so two earlier entries are needed before
     * back steps instead of closing the view.
     */
    private int _backLimit = -1;
    private ViewGroup _header;
    private TextView _progress;
    
    private ImageButton _btnRefresh;
    private ViewGroup _btnRefreshParent;
    private ImageButton _btnNews;
    private ViewGroup _btnNewsListParent;
    private ImageButton _btnSearch;
    private ViewGroup _btnSearchParent;
    private ImageView _btnArrowUp;
    private ImageView _btnArrowDown;
    private ProgressBar _btnRefreshProgress;
    private Button _backNav;
    private WebChromeClientImp _chromeclient;
    private WebViewClientImp _webViewClient;
    /**
     * True from onCreate until the first check that finds the script side initialised; that check
     * re-applies the current tab index once.
     */
    private boolean _firstInit = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * messages sent through ShareInfo.CurrentHandler run on the UI thread.
     */
    private Handler _handler = new Handler() {
      	@Override
      	public void handleMessage(Message msg) {
      		switch (msg.what) {
      			case VIEW_NEWS:
      			// Both codes show the secondary view with msg.obj as a String URL; only VIEW_NEWS
      			// runs it through changeToMobileUrl. The clients are set again because closing the
      			// view with back detaches them.
      			case VIEW_NEWS2: {
      				_backNav.setVisibility(View.VISIBLE);
      				_webview2.clearView();
      				_webview2.setWebChromeClient(_chromeclient);
      				_webview2.setWebViewClient(_webViewClient);
      				if (msg.what == VIEW_NEWS) {
						_webview2.loadUrl(changeToMobileUrl((String)msg.obj));
					}
					else{
						_webview2.loadUrl((String)msg.obj);
					}
      				_webview2.setVisibility(View.VISIBLE);
  					_webview.setVisibility(View.GONE);
  					_btnArrowUp.setVisibility(View.GONE);
  					_btnArrowDown.setVisibility(View.GONE);
      				break;
      			}
				case REFRESH_PROGRESS:
      				// msg.obj is a Boolean: true shows the refresh button and arrows, false shows
      				// the spinner.
      				_activity.updateRefreshProgressStatus((Boolean)msg.obj);
					break;
				case UPDATE_PAGE_LAYOUT:
					_activity.updatePageLayout((NewsInfo)msg.obj);
					break;
				case SHOW_BACKBTN:
					// msg.obj must be one of the View visibility constants boxed as Integer.
					_activity._backNav.setVisibility((Integer)msg.obj);
					break;
				case SHOW_CONTEXT_MENU:{
					final JSONObject obj = (JSONObject)msg.obj;
					AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
					builder.setTitle("Select");
					boolean bTeamCase = false; 
					try {
						// A missing teamCase key throws on toString and is swallowed; parseBoolean
						// gives false for any text but "true" in any case, so bTeamCase defaults
						// to false.
						bTeamCase = Boolean.parseBoolean(obj.get("teamCase").toString());
					} catch (Exception e) {}
					if (!bTeamCase) {
						String[] items = null;
						final String[] finalValues;
						String[] values;
						if (bTeamCase) {
		    				int id = Integer.parseInt(obj.get("id").toString());
		    				int newsType = Integer.parseInt(obj.get("categoryId").toString());
		    				items = new String[]{
		    						"Team Page",
		    						"Schedule",
		    						"Stats",
		    						"Injuries",
		    						"Transactions",
		    				};
		    				NewsRss rss = ((NewsData) NewsSource.getInstance().newsData.get(newsType)).newsRssList.get(id);  
		    				TeamInfo teamInfo = rss.teamInfo;
		    				builder.setTitle(rss.title);
		    				values = new String[]{teamInfo.homeUrl, teamInfo.scheduleUrl, teamInfo.statsUrl, teamInfo.injuriesUrl, teamInfo.transactionUrl};
						}
						else{
							items = new String[]{
			    				"Search Related News",
		    					"Share",
							};
							// obj must carry title and link; unlike teamCase these reads sit
							// outside any try block.
							values = new String[]{
									obj.get("title").toString(),
									obj.get("link").toString()};
							builder.setTitle("News:\n"+obj.get("title").toString());
						}
						finalValues = values;
						builder.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// Dispatch depends on the array size: more than two values opens
								// the chosen value as a URL, while the two-value array maps item 0
								// to a search on the title and item 1 to sharing title and link.
								if (finalValues.length > 2) {
									JsNativeBridge.getInstance().gotoUrl(finalValues[item], NewsSource.NEWS_1);
								}
								else{
									switch (item) {
										case 0: 
											JsNativeBridge.getInstance().setSearchPage(finalValues[0]);
					    					break;
										case 1: 
											_activity.shareToOtherAPs(finalValues[0], finalValues[1]);
					    					break;
									}
								}
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
					break;
				}
				case SHOW_VIDEOPLAYER_DIALOG:
					try {
						// msg.obj is appended to the vnd.youtube scheme; when no app handles that
						// intent startActivity throws and the alert below is shown instead.
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+msg.obj));
						startActivity(i);
					} catch (Exception e) {
						AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
				    	builder.setMessage("Please install Youtube AP to play video. You can go to market to download.")
				    		   .setTitle("No Youtube player")
				    		   .setIcon(android.R.drawable.ic_dialog_alert)
				    	       .setPositiveButton("Ok", null);
				    	AlertDialog alert = builder.create();
				    	alert.show();
					}
					break;
				case DISSMISS_PROGRESS:
					// Nulling after dismiss makes onProgressChanged, onStart and onDestroy skip
					// the dialog from then on.
					if (_progressDialog != null) {
						_progressDialog.dismiss();
						_progressDialog = null;
					}
					break;
	    	}
	    }
    };
    /**
     * Display width in pixels, used to scale the progress strip in onProgressChanged.
     */
    private int _headerWidth = 0;
    
    /**
     * Lets the inner classes and the handler reach the activity's members.
     */
    private WebviewActivity _activity = this;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        
        _progressDialog = new ProgressDialog(this);
        _webview = (WebView) findViewById(R.id.webview);
        _webview2 = (WebView) findViewById(R.id.webview2);
        _header = (ViewGroup)findViewById(R.id.header);
        _headerWidth = getWindowManager().getDefaultDisplay().getWidth();
        _progress = (TextView)_header.findViewById(R.id.progress); 
        _btnRefresh = (ImageButton)_header.findViewById(R.id.btn_refresh);
        _btnSearch = (ImageButton)_header.findViewById(R.id.btn_search);
        _btnRefreshProgress = (ProgressBar)_header.findViewById(R.id.btn_refresh_progress);
        _backNav = (Button)findViewById(R.id.back);
        _btnNews = (ImageButton)findViewById(R.id.btn_news);
        _btnRefreshParent = (ViewGroup)_btnRefresh.getParent();
        _btnNewsListParent = (ViewGroup)_btnNews.getParent();
        _btnSearchParent = (ViewGroup)_btnSearch.getParent();
        _btnArrowUp = (ImageView)findViewById(R.id.arrow_up);
        // ImageView alpha runs 0 to 255, so 70 leaves the arrows at about 27 percent opacity.
        _btnArrowUp.setAlpha(70);
        _btnArrowUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The primary view is checked first; if neither view is visible the tap does
				// nothing.
				if(_webview.getVisibility() == View.VISIBLE){
					_webview.pageUp(true);	
				}
				else if(_webview2.getVisibility() == View.VISIBLE){
					_webview2.pageUp(true);	
				}
			}
        });
        _btnArrowDown = (ImageView)findViewById(R.id.arrow_down);
        _btnArrowDown.setAlpha(70);
        _btnArrowDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_webview.getVisibility() == View.VISIBLE){
					_webview.pageDown(true);
				}
				else if(_webview2.getVisibility() == View.VISIBLE){
					_webview2.pageDown(true);	
				}
			}
        });
		
        /*
		 * Initial Settings
		 */
		initBaseSetting();
		
		// Only the primary view gets the bridge; the secondary view runs script but has no
		// "jsnative" object.
		_webview.getSettings().setJavaScriptEnabled(true);
		_webview.addJavascriptInterface(JsNativeBridge.getInstance(), "jsnative");
		_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			
		_webview2.getSettings().setJavaScriptEnabled(true);
		_webview2.getSettings().setBuiltInZoomControls(true); 
		_webview2.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		_chromeclient = new WebChromeClientImp();
		_webViewClient = new WebViewClientImp();
		// Both views share one client instance of each kind, so progress from either view moves
		// the same header strip and dialog.
		_webview.setWebChromeClient(_chromeclient);
		_webview.setWebViewClient(_webViewClient);
		
		_webview2.setWebChromeClient(_chromeclient);
		_webview2.setWebViewClient(_webViewClient);
		
		WebViewEventHandler webviewEventHandler = new WebViewEventHandler();
		// Only the primary view hides its arrows while being dragged.
		_webview.setOnTouchListener(webviewEventHandler);
		
		//turn off the cache-draw bitmap where the WebView offers it
		phoneErrorCorrect(_webview);
		phoneErrorCorrect(_webview2);
		// Set before loadUrl so onPageFinished for this first load can see it.
		_firstInit = true;
		_webview.loadUrl(getDefaultUrl());
    }
    
    @Override
    public void onDestroy(){
    	// Both views are cleared and destroyed before the base call; the dialog is dismissed only
    	// if it was not already dismissed and nulled.
    	_webview.clearHistory();
    	_webview.clearFormData();
    	_webview.clearCache(true);
    	_webview2.clearHistory();
    	_webview2.clearFormData();
    	_webview2.clearCache(true);
    	_webview.destroy();
    	_webview2.destroy();
    	if (_progressDialog != null) {
    		_progressDialog.dismiss();
    	}
    	super.onDestroy();
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Visible secondary view with enough history: step back inside it and consume the key.
    		if ((_webview2.getVisibility() == View.VISIBLE) && _webview2.canGoBackOrForward(_backLimit)) {
        		_webview2.goBack();
        		return true;
        	}
        	else if(_webview.getVisibility() == View.GONE){
        		//hide
    			_backLimit = -2;
    			// Closing the secondary view: clients are detached before stopLoading so callbacks
    			// from the stopped load no longer reach this activity's header.
    			setBottomNavBar(View.VISIBLE, false);
    			AnimationMgr.leftOut(this, _webview2);
    			_webview2.setWebChromeClient(null);
        		_webview2.setWebViewClient(null);
        		_webview2.stopLoading();
        		_webview2.clearView();
        		try {
        			// Any exception from clearing history is ignored so the rest of the close
        			// still runs.
        			_webview2.clearHistory();
				} catch (Exception e) {}
				_progress.setVisibility(View.GONE);
        		_webview.setVisibility(View.VISIBLE);
        		_backNav.setVisibility(View.GONE);
        		_webview2.setVisibility(View.GONE);
        		updateRefreshProgressStatus(true);
        		_btnArrowUp.setVisibility(View.VISIBLE);
        		_btnArrowDown.setVisibility(View.VISIBLE);
        		// Restores header icons and bottom bar for the bridge's current news entry and
        		// re-selects its tab.
        		updatePageLayout(JsNativeBridge.getInstance().getCurrentNewsInfo());
        		ShareInfo.TabActivity.setCurrentTabStatic(JsNativeBridge.getInstance().getCurrentTabIndex());
        		
        		JsNativeBridge.getInstance().updateBackBtnStatus();
        		return true;
        	}
        	else if(_webview.getVisibility() == View.VISIBLE && _webview.canGoBack()){
        		_webview.goBack();
        		return true;
        	}
        	else if(_webview.getVisibility() == View.VISIBLE && JsNativeBridge.getInstance().getHistoryDeep() > 0){
        		JsNativeBridge.getInstance().goback();
        		return true;
        	}
    	}
    	// None of the cases matched, for example the primary view with no history on either side,
    	// so the platform's default back handling applies.
    	return super.onKeyDown(keyCode, event);
    }
    
    /*
     * Header button events
     */
    public void onNavBackClick(View v){
    	// Builds a synthetic back key-down so the header button follows the same steps as the
    	// hardware key.
    	onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, 0));
    }
    public void onRefreshClick(View v){
    	// The primary view refreshes through the bridge; the secondary view simply reloads its
    	// page.
    	if(_webview2.getVisibility() == View.GONE){
    		JsNativeBridge.getInstance().refreshCurrentPage();
    	}
    	else{
    		_webview2.reload();
    	}
    }
    public void onSearchClick(View v){
    	LayoutInflater inflater = getLayoutInflater();
    	final View layout = inflater.inflate(R.layout.search_dialog, null);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(layout);
    	builder.setCancelable(true);
    	builder.setNegativeButton("Cancel", null);
    	builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			EditText search = (EditText)((AlertDialog)dialog).findViewById(R.id.search);
    			CharSequence key = search.getText().toString();
    			// An empty keyword only shows a toast; otherwise the text goes to the bridge's
    			// search page.
    			if (key.length() == 0) {
					Toast.makeText(_activity, "Please input search keywords", Toast.LENGTH_SHORT).show();
				}
    			else{
        			dialog.dismiss();
    				JsNativeBridge.getInstance().setSearchPage(key.toString());
    			}
    		}
    	});
    	
    	AlertDialog alert = builder.create();  	
    	alert.show();
    }
    public void onShowNewsDialog(View v){
  	
    	NewsSource.getInstance().showDialog(JsNativeBridge.getInstance().getCurrentTabIndex(),false);
    }
    @Override
    public void onStart(){
    	super.onStart();
    	// Shows the loading dialog on each start until it has been dismissed and nulled; if script
    	// init is already done, it is left for onProgressChanged to dismiss at 100.
    	if (_progressDialog != null) {
			
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			_progressDialog.setMessage("Loading...");
			_progressDialog.show();
			
			if(JsNativeBridge.getInstance().isJsInit()){
				return;
			}
			
			// Polls script init every 300 ms: first run 300 ms after onStart, and each rescheduled
			// run 300 ms after the previous one.
			this._handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!JsNativeBridge.getInstance().isJsInit()) {
						// Without a network connection polling stops: the strip is hidden, the
						// buttons restored and the dialog dismissed.
						if (!UtilHelper.HasNetConnection(ShareInfo.CurrentActivity)) {
							WebviewActivity.this._progress.setVisibility(View.GONE);
							WebviewActivity.this.updateRefreshProgressStatus(true);
							Message msg = new Message();
							msg.what = DISSMISS_PROGRESS;
							// handleMessage is called directly, so the dismissal happens at once
							// inside this runnable rather than being queued.
							WebviewActivity.this._handler.handleMessage(msg);
						}
						else{
							// Reposts this same runnable, continuing the poll while the network is
							// up and init is still pending.
							WebviewActivity.this._handler.postAtTime(this, SystemClock.uptimeMillis()+300);
						}
					}
					else if(_progressDialog != null){
						// Same one-time tab re-selection that onPageFinished does when init
						// finishes there first.
						_firstInit = false;
						JsNativeBridge.getInstance().setCurrentTabIndex(JsNativeBridge.getInstance().getCurrentTabIndex());
						WebviewActivity.this._progress.setVisibility(View.GONE);
						WebviewActivity.this.updateRefreshProgressStatus(true);
						Message msg = new Message();
						msg.what = DISSMISS_PROGRESS;
						WebviewActivity.this._handler.handleMessage(msg);
					}
				}
			},300);
    	}
    }
	public final static int ESPN_STORY = 1;
	public final static int ESPN_GAME = 2;
	public final static String ESPN_STORY_KEY = "/story?";
	public final static String ESPN_GAME_KEY = "gameId=";
	/**
	 * Each format takes the section type first, then the id.
	 */
	public final static String ESPN_STORY_MURL_FORMATE = "http://m.espn.go.com/%s/story?storyId=%s";
	public final static String ESPN_GAME_MURL_FORMATE = "http://m.espn.go.com/%s/gamecast?gameId=%s";
	public final static String BBC_SPORTS_MURL_FORMTE = "http://news.bbc.co.uk/sport2/mobile/%s/%s";
	public class WebChromeClientImp extends WebChromeClient
    {
        /**
         * Any progress report swaps the refresh button for the spinner and widens the strip in
         * proportion: with a 480 px header and progress 50 it is 240 px wide.
         */
        public void onProgressChanged(WebView view, int progress)
        {
        	_btnRefresh.setVisibility(View.GONE);
        	_btnRefreshProgress.setVisibility(View.VISIBLE);
        	_progress.setVisibility(View.VISIBLE);
        	int value = (_headerWidth * progress)/100;
        	_progress.setWidth(value);
        	if(_progressDialog != null){
        		_progressDialog.setProgress(progress);
        	}
        	// Loading is treated as finished only when progress reaches 100 and the script side
        	// reports init; otherwise the spinner stays.
        	if (progress == 100 && JsNativeBridge.getInstance().isJsInit()) {
        		WebviewActivity.this._progress.setVisibility(View.GONE);
        		WebviewActivity.this.updateRefreshProgressStatus(true);
        		if (_progressDialog != null) {
    				_progressDialog.dismiss();
    				_progressDialog = null;
    			}
        	}
        }
    }
	
	public class WebViewClientImp extends WebViewClient {
		public void onPageFinished(WebView view, String url)
		{
			// Re-selects the current tab once, at the first finished page after script init.
			if (_firstInit && JsNativeBridge.getInstance().isJsInit()) {
				_firstInit = false;
				JsNativeBridge.getInstance().setCurrentTabIndex(JsNativeBridge.getInstance().getCurrentTabIndex());
			}
			_progress.setVisibility(View.GONE);
		    super.onPageFinished(view, url);
		}
		
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	// Shows the error description as a short toast through ShareInfo.CurrentApp.
	    	Toast.makeText(ShareInfo.CurrentApp, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	    }
	}
	
	/**
	 * Changes the button's parent container so the whole slot is hidden or shown; other iconType
	 * values are ignored.
	 */
	public void setTitleIconsVisibility(int iconType, int visibleType){
		switch (iconType) {
			case HIDE_TITLEICON_NEWS:
				_btnNewsListParent.setVisibility(visibleType);
				break;
			case HIDE_TITLEICON_REFRESH:
				_btnRefreshParent.setVisibility(visibleType);
				break;
			case HIDE_TITLEICON_SEARCH:
				_btnSearchParent.setVisibility(visibleType);
				break;
		}
	}
	/**
	 * Hides the paging arrows during a long drag on the primary view and shows them again when the
	 * finger lifts; returning false leaves the event for the WebView to scroll.
	 */
	public class WebViewEventHandler implements View.OnTouchListener{
		boolean _bHideAllNavBar = false;
		long _elpased = 0L;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int actionMask = event.getAction();
			if (actionMask == MotionEvent.ACTION_MOVE) {
				if (_elpased == 0L) {
					// The first move event only records the start time.
					_elpased = System.nanoTime();
				}
				else if(!_bHideAllNavBar){
					// Times are nanoseconds, divided by 1000 into microseconds: a drag of
					// 600,000,000 ns gives 600,000, which meets the 500,000 limit.
					long currentTime = System.nanoTime();
					// hide the arrows after half a second of moving
					if (((currentTime - _elpased)/1000) >= 500000) {
						_bHideAllNavBar = true;
						_activity._btnArrowUp.setVisibility(View.GONE);
						_activity._btnArrowDown.setVisibility(View.GONE);
					}
				}
			}
			else if((actionMask&MotionEvent.ACTION_UP) > 0 || (actionMask&MotionEvent.ACTION_POINTER_UP) > 0){
				if (_bHideAllNavBar) {
					_bHideAllNavBar = false;
					_activity._btnArrowUp.setVisibility(View.VISIBLE);
					_activity._btnArrowDown.setVisibility(View.VISIBLE);
				}
				// Cleared on lift so the next gesture starts timing again.
				_elpased = 0L;
				
			}
			return false;
		}
		
	}
	public void shareToOtherAPs(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Opens the system chooser for plain-text sharing with request code 0.
		startActivityForResult(Intent.createChooser(intent, "Choose app to share"), 0);
	}
	
	public void updatePageLayout(NewsInfo newsInfo){
		
		// A null entry leaves the layout unchanged; otherwise the news type selects which header
		// icons and bottom bar are shown.
		if (newsInfo != null) {
			switch (newsInfo.type) {
			case NewsSource.NEWS_DUMMY:
			case NewsSource.NEWS_WEBSITES:
				setBottomNavBar(View.GONE, true);
				setTitleIconsVisibility(HIDE_TITLEICON_SEARCH, View.GONE);
				setTitleIconsVisibility(HIDE_TITLEICON_NEWS, View.GONE);
				setTitleIconsVisibility(HIDE_TITLEICON_REFRESH, View.VISIBLE);
				break;
			case NewsSource.NEWS_VIDEO:
				setTitleIconsVisibility(HIDE_TITLEICON_SEARCH, View.GONE);
				setTitleIconsVisibility(HIDE_TITLEICON_NEWS, View.GONE);
				setTitleIconsVisibility(HIDE_TITLEICON_REFRESH, View.VISIBLE);
				setBottomNavBar(View.VISIBLE, false);
				break;

			default:
				setTitleIconsVisibility(HIDE_TITLEICON_SEARCH, View.VISIBLE);
				setTitleIconsVisibility(HIDE_TITLEICON_NEWS, View.VISIBLE);
				setTitleIconsVisibility(HIDE_TITLEICON_REFRESH, View.VISIBLE);
				setBottomNavBar(View.VISIBLE, false);
				break;
			}
		}
		
	}
	/**
	 * Publishes the activity, both views and the handler in ShareInfo for use by other classes.
	 */
	private void initBaseSetting() {
		ShareInfo.CurrentActivity = this;
		ShareInfo.CurrentWebview = _webview;
		ShareInfo.CurrentWebview2 = _webview2;
		ShareInfo.CurrentHandler = _handler;
	}
	private void phoneErrorCorrect(WebView webview) {
		try {
			// getMethod finds only a public method of that name taking one boolean; when it is
			// absent the exception is ignored and the layout algorithm stays at its default.
			Method m = webview.getClass().getMethod("setIsCacheDrawBitmap", boolean.class);
			if (m != null) {
				m.invoke(webview, false);
				webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			}
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	private void updateRefreshProgressStatus(boolean bHide) {
		// bHide true means loading is done: refresh button and arrows shown, spinner hidden; false
		// is the reverse.
		_btnRefresh.setVisibility(bHide?View.VISIBLE:View.GONE);
		_btnRefreshProgress.setVisibility(bHide?View.GONE:View.VISIBLE);
		_btnArrowUp.setVisibility(bHide?View.VISIBLE:View.GONE);
		_btnArrowDown.setVisibility(bHide?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Rewrites a page URL into a mobile form for two site families and otherwise returns it
	 * unchanged. Example: a URL containing "/story?", "storyId=123&" and a path segment "/T/"
	 * where T is in espnNewsTypes becomes ESPN_STORY_MURL_FORMATE filled with T and 123.
	 */
	String changeToMobileUrl(String url){
		if (url.indexOf("espn") != -1) {
			int mobileType = 0;
			if (url.indexOf(ESPN_STORY_KEY) > -1) {
				mobileType = ESPN_STORY;
			}
			else if (url.indexOf(ESPN_GAME_KEY) > -1) {
				mobileType = ESPN_GAME;
			}
			String espnId = null;
			String espnType = null;
			if (mobileType > 0) {
				int start = 0;
				String key = "id=";
				// The search is on the lowercased URL, so "storyId=" and "gameId=" both match
				// "id="; the positions match the original URL, which is where the id is cut from.
				start = url.toLowerCase().indexOf(key, start);
				if (start > -1) {
					start += key.length();
					int end = url.indexOf("&", start);
					// The id must be followed by "&"; as the last parameter it stays null and the
					// URL is returned unchanged.
					if (end != -1) {
						espnId = url.substring(start, end);
					}
				}
				for (String type : NewsSource.getInstance().espnNewsTypes) {
					if (url.indexOf("/"+type+"/") > -1) {
						if (type == "tennis") {
							espnType = "general"+"/"+type;
						}
						else{
							espnType = type;
						}
						break;
					}
				}
				// Both id and section type are needed; otherwise the URL is left as is.
				if (espnId != null && espnType != null) {
					switch (mobileType) {
						case ESPN_STORY:{
							url = String.format(ESPN_STORY_MURL_FORMATE, espnType,espnId);
							break;
						}
						case ESPN_GAME:{
							url = String.format(ESPN_GAME_MURL_FORMATE, espnType,espnId);
							break;
						}
					}
				}
			}
		}
		else if (url.indexOf("http://news.bbc.co.uk") != -1) {
			String type = null;
			Vector<String> bbcNewsTypes = NewsSource.getInstance().bbcNewsTypes;
			int count = bbcNewsTypes.size();
			for (int i = 0; i < count; i++) {
				// Takes the first listed type found anywhere in the URL; with none found the URL
				// is returned unchanged.
				if (url.indexOf(bbcNewsTypes.get(i)) != -1) {
					type = bbcNewsTypes.get(i);
					break;
				}
			}
			if (type != null) {
				int start = url.lastIndexOf("/") + 1;
				if (start != -1) {
					// The last path segment, for example "123.stm", is kept as the page part of
					// the mobile URL.
					url = String.format(BBC_SPORTS_MURL_FORMTE, type,url.substring(start));
				}
			}
		}
		return url;
	}


	/**
	 * These share values 0 to 2 with the HIDE_TITLEICON constants; in _handler they are read as
	 * message codes.
	 */
	protected static final int VIEW_NEWS = 0;
	protected static final int VIEW_NEWS2 = 1;
	protected static final int REFRESH_PROGRESS = 2;
	
	/**
	 * Posts SHOW_NAV_BAR with the boxed visibility to ShareInfo.TabHandler, which must be set
	 * before this is called.
	 */
	void setBottomNavBar(int visibility, boolean force){
		Message msg = Message.obtain();
        msg.what = MainActivity.SHOW_NAV_BAR;
        // The int is boxed to Integer so the receiving handler can read it back.
        msg.obj = visibility;
        ShareInfo.TabHandler.sendMessage(msg);
	}
	
	void setHeaderNavBar(int visibility, boolean force){
		// Acts only when navigation is not globally hidden or force is set; the animation starts
		// before the visibility is set.
		if (false == ShareInfo.bHideNav || force) {
			if (visibility == View.GONE) {
				AnimationMgr.topOut(_activity, _header);
			}
			else{
				AnimationMgr.topIn(_activity, _header);
			}
			_header.setVisibility(visibility);
		}
	}
}
