package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public interface ISdkAdapter {
    void checkUpdate(Activity activity);

    void exit(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void init(Activity activity);

    boolean isShowExitDialog();
}
