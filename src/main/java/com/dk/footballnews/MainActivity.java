/*
 * Builds the main tabbed screen and keeps shared app state around it. onCreate adds an ad view and
 * stores the app, this activity and _handler in ShareInfo statics. It then restores the per-source
 * positions from shared preferences, installs a delegate that reports tab changes to
 * JsNativeBridge, and adds one tab per NewsSource entry. Other code can post SHOW_NAV_BAR messages
 * through ShareInfo.TabHandler to slide the bottom bar in or out. onStop clears the JS init flag
 * and writes the positions back.
 */
package com.dk.footballnews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.ViewGroup;

import com.mobyfactory.uiwidgets.ScrollableTabActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MainActivity extends ScrollableTabActivity {
	private final static String PREFS_NAME = "shared_info";
	
	/**
	 * Message code handled by _handler; msg.obj must hold an Integer visibility value such as
	 * View.GONE or View.VISIBLE.
	 */
	protected static final int SHOW_NAV_BAR = 0;
	
	private Handler _handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_NAV_BAR:
				// Unboxing cast, so a null or non-Integer obj throws here.
				int sh = (Integer)msg.obj;
				// Nothing happens when the bar already has the requested visibility, so the
				// animation is not replayed.
				if (sh != _bottomBarParent.getVisibility()) {
					if (sh == View.GONE) {
						// When hiding, the out animation starts before the view is set to GONE;
						// when showing, the view is made visible first and then animated in.
						AnimationMgr.bottomOut(self, _bottomBarParent);
						_bottomBarParent.setVisibility(sh);
					} else {
						_bottomBarParent.setVisibility(sh);
						AnimationMgr.bottomIn(self, _bottomBarParent);				
					}	
				}
				
				break;
			}
			
		}		
	};
	
	private ViewGroup _bottomBarParent;
	
	/**
	 * Lets the anonymous Handler reach the activity, since inside it this refers to the Handler.
	 */
	private MainActivity self = this;	
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The parent of the inherited bottomBar is the view the handler shows and hides.
        _bottomBarParent = (ViewGroup)bottomBar.getParent();
        addADView((ViewGroup)findViewById(R.id.ad_parent));
        
        // Runs before any tab is added, so ShareInfo fields and the restored source positions are
        // already set.
        initBaseSetting();
        
        setDelegate(new SliderBarActivityDelegateImpl());
        
        Set<Integer> keys = NewsSource.getInstance().newsData.keySet();
        
        // One intent is shared by every tab; tabs differ only in title and icon.
        Intent intent = new Intent(this, WebviewActivity.class);
        Iterator<Integer> iter = keys.iterator();
        
        // Tabs follow the keySet iteration order of newsData; entries that are neither NewsData
        // nor NewsVideos get no tab.
        while(iter.hasNext()) {
        	NewsBase nb = NewsSource.getInstance().newsData.get(iter.next());
        	
        	if (nb instanceof NewsData) {
        		NewsData nd = (NewsData)nb;
            	
            	addTab(nd.newsIcon.title, nd.newsIcon.resDrawableId, 0x00, 0x01, intent);
        	} else if(nb instanceof NewsVideos) {
        		NewsVideos nv = (NewsVideos)nb;
            	
        		// Video tabs use a fixed drawable instead of newsIcon.resDrawableId.
        		addTab(nv.newsIcon.title, R.drawable.video, 0x00, 0x01, intent);
        	}
        }
        // Called once, after all addTab calls.
        commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater menuInflater = this.getMenuInflater();
    	
	    menuInflater.inflate(R.menu.main_nav, menu);
	    
	    // Only the first menu item gets the click listener.
	    MenuItem item = menu.getItem(0);
	    
	    item.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int id = item.getItemId();				
				
				switch(id) {
				 case R.id.mi_nav_switch:
					 ShareInfo.bHideNav = !ShareInfo.bHideNav;
					 ((WebviewActivity)ShareInfo.CurrentActivity).setHeaderNavBar(ShareInfo.bHideNav ? View.GONE : View.VISIBLE, true);
					 item.setIcon(R.drawable.showhide_nav);
					 // The title names the action the next tap will take.
					 item.setTitle(ShareInfo.bHideNav ? R.string.show_nav : R.string.hide_nav);
					 break;				 
				}
				return true;
			}        	
        });
	    
	    return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	
    	
    }
    
    private void initBaseSetting() {
    	ShareInfo.CurrentApp = getApplication();
    	ShareInfo.TabActivity = this;
    	ShareInfo.TabHandler = _handler;
    	
    	restoreSharedSetting();
    }
    
    private class SliderBarActivityDelegateImpl extends SliderBarActivityDelegate {
    	/**
    	 * Starts at -1 so the first change, even to index 0, is forwarded.
    	 */
    	private int _currentTabIndex = -1;
    	
		@Override
		protected void onTabChanged(int index) {
			// Repeated calls with the same index are ignored.
			if(_currentTabIndex != index) {
				_currentTabIndex = index;
				JsNativeBridge.getInstance().setCurrentTabIndex(index);
				Log.d("onTabChanged", "" + index);
			}
		}

		
		
    }
    
    @Override 
    protected void onStop() {
    	JsNativeBridge.getInstance().setJsInit(false);
    	
    	super.onStop(); 
    	
    	saveSharedSetting();
    }
    
    /**
     * Inflates the ad layout into vg and makes its R.id.ad view visible.
     */
    void addADView(ViewGroup vg) {
    	vg.addView(LayoutInflater.from(this).inflate(R.layout.admob_view, null));
    	vg.findViewById(R.id.ad).setVisibility(View.VISIBLE);
    	
    	vg.invalidate();
    }
    
    void restoreSharedSetting() {
    	PackageInfo pi;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
		// Reads 0 when never stored, so the first run with a positive versionCode clears the file.
		int versionCode = settings.getInt("versionCode", 0);
		
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Stored settings are reset after the app has been updated
			if(pi.versionCode > versionCode) {
				editor.clear();
				editor.putInt("versionCode", pi.versionCode);
	    		
				Log.i("versionCode", String.valueOf(pi.versionCode));
	    		editor.commit();
			}
		} catch (PackageManager.NameNotFoundException e) {			
		}    	
    	
		// Keys 0 to 6 are filled from preferences, each defaulting to 0 when absent.
		HashMap<Integer, Integer> currNewsSrc = NewsSource.getInstance().getCurrentNewsSource();
   	
		currNewsSrc.put(0, settings.getInt("currentPos0", 0));
		currNewsSrc.put(1, settings.getInt("currentPos1", 0));
		currNewsSrc.put(2, settings.getInt("currentPos2", 0));
		currNewsSrc.put(3, settings.getInt("currentPos3", 0));
		currNewsSrc.put(4, settings.getInt("currentPos4", 0));
		currNewsSrc.put(5, settings.getInt("currentPos5", 0));
		currNewsSrc.put(6, settings.getInt("currentPos6", 0));
    }
    
    void saveSharedSetting() {
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
		HashMap<Integer, Integer> currNewsSource = NewsSource.getInstance().getCurrentNewsSource();

		
		// Each get is unboxed, so a missing key from 0 to 6 throws NullPointerException.
		editor.putInt("currentPos0", currNewsSource.get(0));
		editor.putInt("currentPos1", currNewsSource.get(1));
		editor.putInt("currentPos2", currNewsSource.get(2));
		editor.putInt("currentPos3", currNewsSource.get(3));
		editor.putInt("currentPos4", currNewsSource.get(4));
		editor.putInt("currentPos5", currNewsSource.get(5));
		editor.putInt("currentPos6", currNewsSource.get(6));

    	// commit writes synchronously before onStop returns.
    	editor.commit();
    }
}
