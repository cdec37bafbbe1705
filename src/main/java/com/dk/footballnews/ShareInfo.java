/*
 * Keeps static, process-wide references to the main activity, the current screen objects, the
 * handlers and the application, so any class can reach them directly.
 */
package com.dk.footballnews;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;

public class ShareInfo 
{
    /**
     * Starts false, while every reference field starts null until some code assigns it.
     */
    public static boolean bHideNav = false;
    public static MainActivity TabActivity;
    public static Activity CurrentActivity;
    public static Dialog CurrentDialog;
    public static WebView CurrentWebview;
    public static WebView CurrentWebview2;
    public static Handler CurrentHandler;
    public static Handler TabHandler;
    public static Application CurrentApp;
}
