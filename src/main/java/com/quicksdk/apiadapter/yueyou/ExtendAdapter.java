/*
 * Answers the extension-function queries with fixed results: no function type is reported as
 * supported, and every call returns an empty string. Each query is logged, and one shared instance
 * is reached through getInstance.
 */
package com.quicksdk.apiadapter.yueyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {

    private String tag = "";

    static class AdapterHolder {

        protected static final ExtendAdapter INSTANCE = new ExtendAdapter();

        AdapterHolder() {
        }
    }

    private ExtendAdapter() {
        // The tag is copied once, when the instance is built, so it stays empty if the first
        // getInstance call comes before onApplicationInit sets channelTag.
        this.tag = ActivityAdapter.channelTag;
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override // com.quicksdk.apiadapter.IExtendAdapter
    public String callFunction(Activity activity, int funcType) {
        Log.d(this.tag, "callFunction");
        return "";
    }

    @Override // com.quicksdk.apiadapter.IExtendAdapter
    public boolean isFunctionSupported(int funcType) {
        Log.d(this.tag, "isSupportedFunc");
        return false;
    }
}
