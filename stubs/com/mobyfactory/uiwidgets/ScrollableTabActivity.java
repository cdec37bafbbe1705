package com.mobyfactory.uiwidgets;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.footballnews.R;

import java.util.ArrayList;

/**
 * Replacement for the mobyfactory tab host library, which no registry serves, written from its
 * callers: an ActivityGroup that hosts the chosen tab's activity in its content area above a bar
 * of tab buttons. Tabs whose intents are equal share one hosted activity.
 */
public class ScrollableTabActivity extends ActivityGroup {
	public static abstract class SliderBarActivityDelegate {
		protected abstract void onTabChanged(int index);
	}

	protected LinearLayout bottomBar;
	private ViewGroup _content;
	private SliderBarActivityDelegate _delegate;
	private final ArrayList<String> _titles = new ArrayList<String>();
	private final ArrayList<Integer> _icons = new ArrayList<Integer>();
	private final ArrayList<Intent> _intents = new ArrayList<Intent>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customslidingtabhost);
		_content = (ViewGroup) findViewById(R.id.contentViewLayout);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
	}

	public void setDelegate(SliderBarActivityDelegate delegate) {
		_delegate = delegate;
	}

	/**
	 * The two state values are kept for the callers' sake; the chosen tab is told apart by its
	 * background.
	 */
	public void addTab(String title, int icon, int offState, int onState, Intent intent) {
		_titles.add(title);
		_icons.add(icon);
		_intents.add(intent);
	}

	/**
	 * Builds one button per added tab, then shows tab 0.
	 */
	public void commit() {
		for (int i = 0; i < _titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(this);
			tab.setText(_titles.get(i));
			tab.setCompoundDrawablesWithIntrinsicBounds(0, _icons.get(i), 0, 0);
			tab.setTextColor(0xFFFFFFFF);
			tab.setPadding(16, 8, 16, 8);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentTab(index);
				}
			});
			bottomBar.addView(tab);
		}
		setCurrentTab(0);
	}

	/**
	 * Marks the tab as chosen without telling the delegate.
	 */
	public void setCurrentTabStatic(int index) {
		for (int i = 0; i < bottomBar.getChildCount(); i++) {
			bottomBar.getChildAt(i).setBackgroundResource(
					i == index ? R.drawable.bottom_bar_highlight : R.drawable.bottom_bar);
		}
	}

	private void setCurrentTab(int index) {
		setCurrentTabStatic(index);
		Intent intent = _intents.get(index);
		View view = getLocalActivityManager().startActivity(intent.toUri(0), intent).getDecorView();
		if (view.getParent() != _content) {
			_content.removeAllViews();
			_content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (_delegate != null) {
			_delegate.onTabChanged(index);
		}
	}
}
