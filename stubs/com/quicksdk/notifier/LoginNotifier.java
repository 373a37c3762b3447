package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public interface LoginNotifier {
    void onSuccess(com.quicksdk.entity.UserInfo userInfo);

    void onFailed(String msg, String trace);

    void onCancel();
}
