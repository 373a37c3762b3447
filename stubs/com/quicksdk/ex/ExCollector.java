package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public class ExCollector {
    public static void reportError(Throwable throwable, ExNode node) {
        Log.e("QuickSDK", "error at " + node, throwable);
    }
}
