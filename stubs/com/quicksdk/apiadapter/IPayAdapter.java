package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the QuickSDK framework (the host that loads the channel adapter), which is not
 * available here: only the members the adapters call and the setters the game uses.
 */
public interface IPayAdapter {
    void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
