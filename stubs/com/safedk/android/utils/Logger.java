/*
 * Stand-in for SafeDK's logger, which no registry serves: d() writes the message to android.util.Log at debug level.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
