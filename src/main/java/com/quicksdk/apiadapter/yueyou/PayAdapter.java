/*
 * pay gathers the order, the role (stored first in CheckGameRoleInfo) and the logged-in UID into
 * PayParams and hands them to RhPlatform; any exception on the way is reported to ExCollector and
 * answered with payFailed. The public result methods forward to QuickSDK's pay notifier. cpOrderID
 * links the two sides: pay stores it and paySuccessed returns it, so a second pay before the first
 * result replaces the order ID that the first success reports.
 */
package com.quicksdk.apiadapter.yueyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.dalsabex.PayParams;
import com.dalsabex.platform.RhPlatform;

/**
 * Turns a QuickSDK order into PayParams for RhPlatform. The pay results reach the game through
 * the pay notifier, which is skipped when it is null.
 */
public class PayAdapter implements IPayAdapter {

    /**
     * Set from ActivityAdapter.channelTag once, in the constructor; a later change to channelTag
     * is not picked up.
     */
    private String tag = "";
    // The cpOrderID of the last order, handed back to the game with the result
    private String cpOrderID = "";

    /**
     * INSTANCE is built on the first getInstance call; JVM class initialisation makes that
     * creation happen once even across threads.
     */
    static class AdapterHolder {

        protected static final PayAdapter INSTANCE = new PayAdapter();

        AdapterHolder() {
        }
    }

    private PayAdapter() {
        this.tag = ActivityAdapter.channelTag;
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override // com.quicksdk.apiadapter.IPayAdapter
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(this.tag, "pay");
        try {
            this.cpOrderID = orderInfo.getCpOrderID();
            // Stored before the role getters below run, so they read this order's role; a null
            // role makes each of them "".
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            PayParams payParams = new PayParams();
            UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
            // With nobody logged in the user ID is empty instead of an exception.
            payParams.setUserId(userInfo == null ? "" : userInfo.getUID());
            payParams.setCpOrderId(orderInfo.getCpOrderID());
            payParams.setProductId(orderInfo.getGoodsID());
            payParams.setProductName(orderInfo.getGoodsName());
            payParams.setProductDesc(orderInfo.getGoodsDesc());
            payParams.setPrice((float) orderInfo.getPrice());
            payParams.setCount(orderInfo.getCount());
            payParams.setAmount(orderInfo.getAmount());
            payParams.setExtension(orderInfo.getExtrasParams());
            payParams.setServerId(CheckGameRoleInfo.getServerID());
            payParams.setServerName(CheckGameRoleInfo.getServerName());
            payParams.setRoleId(CheckGameRoleInfo.getGameRoleID());
            payParams.setRoleName(CheckGameRoleInfo.getGameRoleName());
            payParams.setVip(CheckGameRoleInfo.getVipLevel());
            try {
                // Level "12" gives 12; "" or "12a" throws NumberFormatException and falls back to
                // 0 instead of failing the payment.
                payParams.setRoleLevel(Integer.parseInt(CheckGameRoleInfo.getGameRoleLevel()));
            } catch (Exception e) {
                payParams.setRoleLevel(0);
            }
            RhPlatform.getInstance().pay(activity, payParams);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);
            payFailed();
        }
    }

    public void paySuccessed() {
        Log.d(this.tag, "pay successed");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(this.cpOrderID);
        }
    }

    public void payFailed() {
        Log.e(this.tag, "pay failed");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // The failure carries a fixed message and an empty second argument, whatever exception
            // led here.
            QuickSDK.getInstance().getPayNotifier().onFailed("pay failed", "");
        }
    }

    // A submitted payment is reported to the game as a success
    public void paySubmited() {
        Log.d(this.tag, "pay submited");
        paySuccessed();
    }

    public void payCanceled() {
        Log.d(this.tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel();
        }
    }
}
