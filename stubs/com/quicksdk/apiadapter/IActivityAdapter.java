package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public interface IActivityAdapter {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onApplicationInit(Context context);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
