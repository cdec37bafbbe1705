/*
 * Shared Robolectric fixture for the app's tests. resetProcessState clears static state before
 * each test. start then launches the app and stores the main activity, the hosted page activity,
 * the list WebView's shadow and the jsnative bridge in fields. The helpers drive taps, clicks and
 * dialogs through those fields, idling the main looper after each step so posted work has run
 * before any assert. Java talks to the page by loading javascript: URLs, so the recorded URL list
 * is also the log of scripts sent. start must run before any helper, because every helper reads
 * the fields it sets.
 */
package com.dk.footballnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONValue;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app as the launcher does and plays the page's part through the registered jsnative
 * object. The WebView shadow records every loaded URL and page move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.RecordingWebView.class)
public abstract class AppTestBase {
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * Every loaded URL in order, scripts included; tests clear it so that a size check counts
		 * only what one step sent.
		 */
		final List<String> urls = new ArrayList<String>();
		int pageUps, pageDowns;

		/**
		 * Still passes the call on to ShadowWebView, so getLastLoadedUrl and lastScript keep
		 * working.
		 */
		@Implementation
		protected void loadUrl(String url) {
			urls.add(url);
			super.loadUrl(url);
		}

		/**
		 * pageUp and pageDown only count the call and report success; nothing scrolls.
		 */
		@Implementation
		protected boolean pageUp(boolean top) {
			pageUps++;
			return true;
		}

		@Implementation
		protected boolean pageDown(boolean bottom) {
			pageDowns++;
			return true;
		}
	}

	ActivityController<MainActivity> controller;
	MainActivity main;
	WebviewActivity page;
	RecordingWebView list;
	JsNativeBridge jsnative;

	@Before
	public void resetProcessState() throws Exception {
		// Statics outlive a test in the same JVM, so the bridge singleton, its history depth and
		// JS-ready flag, the NewsSource singleton and the header flag are reset;
		// chosenSourcesSurviveAStopAndANewStart also calls this mid-test to act as a new process.
		setStatic(JsNativeBridge.class, "_instance", null);
		setStatic(JsNativeBridge.class, "_historyDeep", 0);
		setStatic(JsNativeBridge.class, "_bJsInit", false);
		setStatic(NewsSource.class, "_instance", null);
		ShareInfo.bHideNav = false;
		// Host set-up: the SDK-sandbox check in ActivityThread has no system context here.
		setStatic(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FeatureFlags.class }, (proxy, method, args) -> false));
	}

	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		// getDeclaredField finds only fields declared on cls itself; a null target works for
		// static fields, and a boxed 0 or false is unboxed into an int or boolean field.
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	void start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the manifest's launcher entry stops being MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start, resume and visible, and ShareInfo's current activity and
		// WebViews are read only after it.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		main = controller.get();
		page = (WebviewActivity) ShareInfo.CurrentActivity;
		list = Shadow.extract(ShareInfo.CurrentWebview);
		jsnative = (JsNativeBridge) list.getJavascriptInterface("jsnative");
		idle();
	}

	static void idle() {
		// Runs only the tasks already due, without moving the looper clock; delayed tasks need
		// idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String lastScript() {
		return list.getLastLoadedUrl();
	}

	String[] values(int arrayId) {
		return page.getResources().getStringArray(arrayId);
	}

	void tap(int tab) {
		((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(tab).performClick();
		idle();
	}

	void click(int id) {
		page.findViewById(id).performClick();
		idle();
	}

	int visibility(int id) {
		return page.findViewById(id).getVisibility();
	}

	/** The items of the last list that Java sent to the page. */
	JSONArray sentItems() {
		String script = lastScript();
		// Takes the text from the first [ to the last ] inclusive, so
		// javascript:global.setCurrentPage("page3", null, true, [{...}],true); yields [{...}]; a
		// script with no [ makes substring throw.
		return (JSONArray) JSONValue.parse(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
	}

	RecordingWebView article() {
		// The second WebView, where gotoUrl and website picks load their pages.
		return Shadow.extract(ShareInfo.CurrentWebview2);
	}
}
