/*
 * Each call is appended to TestLog under a fixed name, then handled in one of three ways. init and
 * sdkLogout report a code through DalsaBex.onResult. login and pay open an SDK page under the
 * server URL with Utils.toWebActivity. The rest only record, apart from exit, which shows the
 * check of the records and completes when that is dismissed.
 */
package com.dalsabex.channel.sample;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsabex.DalsaBex;
import com.dalsabex.PayParams;
import com.dalsabex.data.RoleInfo;
import com.dalsabex.dialog.TipsDialog;
import com.dalsabex.utils.Utils;

/**
 * The sample channel: records every call it receives in TestLog and does the work through the
 * SDK's web pages and dialogs.
 */
public class SampleChannel {

    public void init(Activity activity) {
        String serverUrl = DalsaBex.getInstance().getServerUrl();
        TestLog.put(new TestLog.TestRecord("初始化init", "serverUrl=" + serverUrl));
        // A null or empty meta-data value reports code 2 and anything else code 1; RhPlatform
        // turns these into onInitOver(false) and onInitOver(true).
        if (TextUtils.isEmpty(serverUrl)) {
            DalsaBex.getInstance().onResult(2, "meta-data " + DalsaBex.META_SERVER_URL + " is not set");
        } else {
            DalsaBex.getInstance().onResult(1, "init success");
        }
    }

    public void login(Activity activity) {
        TestLog.put(new TestLog.TestRecord("登录login", ""));
        Utils.toWebActivity(activity, "登录", DalsaBex.getInstance().getServerUrl() + "/login");
    }

    public void logout(Activity activity) {
        TestLog.put(new TestLog.TestRecord("游戏内注销logout", ""));
    }

    public void sdkLogout() {
        TestLog.put(new TestLog.TestRecord("悬浮窗注销logout", ""));
        // Code 7 makes RhPlatform drop its user and call onLogoutOver(true).
        DalsaBex.getInstance().onResult(7, "sdk logout");
    }

    public void pay(Activity activity, PayParams params) {
        TestLog.put(new TestLog.TestRecord("支付pay", params.toString()));
        // Each order field becomes an encoded query parameter; for example, amount 6 adds amount=6
        // and cp-order-1 adds cp_order_id=cp-order-1.
        Uri uri = Uri.parse(DalsaBex.getInstance().getServerUrl() + "/pay").buildUpon()
                .appendQueryParameter("cp_order_id", params.getCpOrderId())
                .appendQueryParameter("product_id", params.getProductId())
                .appendQueryParameter("product_name", params.getProductName())
                .appendQueryParameter("amount", String.valueOf(params.getAmount()))
                .appendQueryParameter("user_id", params.getUserId())
                .appendQueryParameter("server_id", params.getServerId())
                .appendQueryParameter("role_id", params.getRoleId())
                .build();
        Utils.toWebActivity(activity, "支付", uri.toString());
    }

    public void submitRoleInfo(Activity activity, int type, RoleInfo roleInfo) {
        String name = "进入游戏enterGame";
        // Any type other than create and level-up is recorded as enterGame.
        if (type == RoleInfo.TYPE_CREATE_NEW_ROLE) {
            name = "创建角色createNewRole";
        } else if (type == RoleInfo.TYPE_LEVEL_UP) {
            name = "角色升级roleLevelUp";
        }
        TestLog.put(new TestLog.TestRecord(name, Utils.toJsonString(roleInfo)));
    }

    public void onLifecycle(Activity activity, String name) {
        // The detail is the activity's class name, or empty when activity is null.
        TestLog.put(new TestLog.TestRecord("生命周期" + name, activity == null ? "" : activity.getClass().getName()));
    }

    /**
     * Shows which required calls were made; the exit is done once the report is dismissed.
     */
    public void exit(Activity activity, final Runnable onExitDone) {
        TestLog.put(new TestLog.TestRecord("退出游戏exit", ""));
        // The report is built after this exit was recorded, so it includes the exit itself.
        TipsDialog dialog = new TipsDialog(activity, TestLog.checkLog(activity));
        // onExitDone runs on any dismissal of the report, and not before it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onExitDone.run();
            }
        });
        dialog.show();
    }
}
