/*
 * Thin static wrappers that pass a tag and message to Android's debug and error logs.
 */
package com.dalranix.fleafinder.util;

import android.util.Log;

public class AppLog
{
	public static void debug(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg)
	{
		Log.e(tag, msg);
	}
}
