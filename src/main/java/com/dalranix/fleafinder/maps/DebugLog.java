/*
 * Writes messages to the Android error log, but only while the static enabled flag is true.
 */
package com.dalranix.fleafinder.maps;

import android.util.Log;

public class DebugLog
{
    public static boolean enabled = false;

    public static void log(String tag, String msg)
    {
        if (enabled)
        {
            Log.e("" + tag, "" + msg);
        }
    }
}
