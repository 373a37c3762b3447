package com.quicksdk.apiadapter.yueyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.dalsabex.platform.RhPlatform;

/**
 * Forwards each host lifecycle call to RhPlatform and logs it under channelTag. onApplicationInit
 * must run before any getResId call, since that call reads appContext.
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set by onApplicationInit, cleared by onDestroy and set again by the next onCreate. getResId
     * throws NullPointerException while it is null.
     */
    private static Context appContext = null;

    /**
     * Set in onCreate so that onNewIntent, which receives no Activity, can pass one on. It stays
     * null until onCreate has run.
     */
    private static Activity currentActivity = null;

    // Log tag, set to "channel.<channel name>" on application init
    public static String channelTag = "";

    static class AdapterHolder {

        protected static final ActivityAdapter INSTANCE = new ActivityAdapter();

        AdapterHolder() {
        }
    }

    private ActivityAdapter() {
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * Looks up a resource by name and type in the app's own package. The mdwsw R fields call this
     * in their static initializers, so loading R before onApplicationInit, or after onDestroy and
     * before the next onCreate, fails. getIdentifier returns 0 for an unknown name.
     */
    public static int getResId(String name, String type) {
        Resources resources = appContext.getResources();
        return resources.getIdentifier(name, type, appContext.getPackageName());
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        RhPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        Log.d(channelTag, "onActivityResult");
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onApplicationInit(Context context) {
        // Must come first. Both the channelTag below and getResId depend on this context.
        appContext = context;
        String configValue = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        // With channel name "x" the tag becomes "channel.x". Adapters that copy channelTag before
        // this line keep the empty tag.
        channelTag = "channel." + configValue;
        Log.d(channelTag, "onApplicationInit");
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onCreate(Activity activity) {
        Log.d(channelTag, "onCreate");
        currentActivity = activity;
        // A recreated activity gets no new application init, so it restores what onDestroy cleared.
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        RhPlatform.getInstance().onCreate(activity);
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onDestroy(Activity activity) {
        Log.d(channelTag, "onDestroy");
        RhPlatform.getInstance().onDestroy(activity);
        // After this, getResId throws until onCreate or onApplicationInit runs again.
        // currentActivity is not cleared here.
        appContext = null;
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onNewIntent(Intent intent) {
        // currentActivity is null if onCreate has not run yet.
        RhPlatform.getInstance().onNewIntent(currentActivity, intent);
        Log.d(channelTag, "onNewIntent");
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onPause(Activity activity) {
        Log.d(channelTag, "onPause");
        RhPlatform.getInstance().onPause(activity);
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onRestart(Activity activity) {
        Log.d(channelTag, "onRestart");
        RhPlatform.getInstance().onRestart(activity);
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onResume(Activity activity) {
        Log.d(channelTag, "onResume");
        RhPlatform.getInstance().onResume(activity);
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onStart(Activity activity) {
        Log.d(channelTag, "onStart");
        RhPlatform.getInstance().onStart(activity);
    }

    @Override // com.quicksdk.apiadapter.IActivityAdapter
    public void onStop(Activity activity) {
        Log.d(channelTag, "onStop");
        RhPlatform.getInstance().onStop(activity);
    }
}
