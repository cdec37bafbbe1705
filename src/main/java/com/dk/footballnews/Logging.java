package com.dk.footballnews;

/**
 * Tag strings for android.util.Log calls, such as those in JsNativeBridge.
 */
class Logging {
	public static final String LOG_INFO = "[INFO]";
	public static final String LOG_WARNING = "[WARNING]";
	public static final String LOG_ERROR = "[ERROR]";
}
