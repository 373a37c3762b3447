/*
 * Keeps the signed-in user's details and turns login, logout, account switch and role reports into
 * RhPlatform calls and QuickSDK notifier callbacks. SdkAdapter's login and switch listeners call
 * loginSuccessed and switchAccountSuccessed. These store a new UserInfo, reset firstEnterGame and
 * hand the user to Connect with the login or switch notifier; logout clears the stored user.
 * setGameRoleInfo builds a RoleInfo from the game's data and reports it as a new role, a first
 * entry or a level-up, depending on isCreateRole and firstEnterGame. One shared instance is
 * reached through getInstance.
 */
package com.quicksdk.apiadapter.yueyou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.dalsabex.data.RoleInfo;
import com.dalsabex.platform.RhPlatform;

public class UserAdapter implements IUserAdapter {

    /**
     * Null until a login or account switch succeeds, and null again after logout; getUserInfo
     * returns it as is.
     */
    private UserInfo userInfo = null;

    private String tag = "";
    // True until the first enterGame report after a login
    public boolean firstEnterGame = true;

    static class AdapterHolder {

        protected static final UserAdapter INSTANCE = new UserAdapter();

        AdapterHolder() {
        }
    }

    private UserAdapter() {
        // Copied once when the instance is built, so it stays empty if this runs before
        // onApplicationInit.
        this.tag = ActivityAdapter.channelTag;
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override // com.quicksdk.apiadapter.IUserAdapter
    public UserInfo getUserInfo(Activity activity) {
        return this.userInfo;
    }

    @Override // com.quicksdk.apiadapter.IUserAdapter
    public void login(Activity activity) {
        Log.d(this.tag, "login");
        try {
            // Only a thrown exception is reported here; success is reported only when SdkAdapter's
            // LoginListener calls loginSuccessed.
            RhPlatform.getInstance().login(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginCanceled() {
        Log.d(this.tag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void loginFailed(String msg) {
        Log.e(this.tag, "login failed content：" + msg);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void loginFailed(Throwable th) {
        Log.e(this.tag, "login failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void loginSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(this.tag, "login successed");
        // Reset so that the next non-create role report for this user is sent as a plain
        // enterGame.
        this.firstEnterGame = true;
        this.userInfo = new UserInfo();
        this.userInfo.setUID(uid);
        this.userInfo.setUserName(userName);
        this.userInfo.setToken(token);
        // The stored userInfo is passed to Connect together with the login notifier; this method
        // never calls the notifier itself.
        Connect.getInstance().login(activity, this.userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    @Override // com.quicksdk.apiadapter.IUserAdapter
    public void logout(Activity activity) {
        Log.d(this.tag, "logout");
        try {
            // Success is reported as soon as RhPlatform.logout returns without throwing, which
            // clears userInfo; the LogoutListener in SdkAdapter can also call logoutSuccessed.
            RhPlatform.getInstance().logout(activity);
            logoutSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutFailed(String msg) {
        Log.e(this.tag, "logout failed content：" + msg);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void logoutFailed(Throwable th) {
        Log.e(this.tag, "logout failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void logoutSuccessed() {
        Log.d(this.tag, "logout successed");
        // Cleared before notifying, so getUserInfo already returns null inside the notifier's
        // onSuccess.
        this.userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    @Override // com.quicksdk.apiadapter.IUserAdapter
    @SuppressLint({"NewApi"})
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        Log.d(this.tag, "setGameRoleInfo");
        // CheckGameRoleInfo receives the whole GameRoleInfo first; the balance, role, VIP and
        // server values below are read back from it rather than from gameRoleInfo.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        RoleInfo roleInfo = new RoleInfo();
        try {
            // A balance that is missing or fails to parse falls back to 0.
            roleInfo.setMoneyNum(Integer.parseInt(CheckGameRoleInfo.getGameBalance()));
        } catch (Exception e) {
            e.printStackTrace();
            roleInfo.setMoneyNum(0);
        }
        try {
            // The creation time is taken as milliseconds and cut to seconds, e.g. "1700000000123"
            // gives 1700000000; if it does not parse, the current time in seconds is used instead.
            roleInfo.setRoleCreateTime(Long.parseLong(gameRoleInfo.getRoleCreateTime()) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            roleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000);
        }
        roleInfo.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        roleInfo.setRoleID(CheckGameRoleInfo.getGameRoleID());
        roleInfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
        roleInfo.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
        roleInfo.setVip(CheckGameRoleInfo.getVipLevel());
        // An empty gender maps to 0; otherwise exactly "男" maps to 0 and any other text maps to 1.
        if (gameRoleInfo.getGameRoleGender().isEmpty()) {
            roleInfo.setRoleGender(0);
        } else {
            roleInfo.setRoleGender(gameRoleInfo.getGameRoleGender().equals("男") ? 0 : 1);
        }
        roleInfo.setProfessionID(gameRoleInfo.getProfessionId());
        roleInfo.setProfessionName(gameRoleInfo.getProfession());
        roleInfo.setPower(gameRoleInfo.getGameRolePower());
        roleInfo.setPartyID(gameRoleInfo.getPartyId());
        roleInfo.setPartyName(gameRoleInfo.getPartyName());
        // The four party-role fields are fixed values, not taken from gameRoleInfo.
        roleInfo.setPartyRoleId("0");
        roleInfo.setPartyRoleName("长老");
        roleInfo.setPartyMasterID("0");
        roleInfo.setPartyMasterName("会长");
        roleInfo.setFriendList(gameRoleInfo.getFriendlist());
        try {
            roleInfo.setServerID(Integer.parseInt(CheckGameRoleInfo.getServerID()));
        } catch (Exception e) {
            e.printStackTrace();
            roleInfo.setServerID(1);
        }
        roleInfo.setServerName(CheckGameRoleInfo.getServerName());
        // Example: after a login, an existing-role report sends enterGame and clears
        // firstEnterGame; the next report sends roleLevelUp then enterGame; a create-role report
        // sends createNewRole then enterGame and leaves the flag unchanged.
        if (isCreateRole) {
            RhPlatform.getInstance().createNewRole(activity, roleInfo);
            RhPlatform.getInstance().enterGame(activity, roleInfo);
        } else if (this.firstEnterGame) {
            RhPlatform.getInstance().enterGame(activity, roleInfo);
            this.firstEnterGame = false;
        } else {
            RhPlatform.getInstance().roleLevelUp(activity, roleInfo);
            RhPlatform.getInstance().enterGame(activity, roleInfo);
        }
    }

    public void switchAccountCanceled() {
        Log.d(this.tag, "login canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void switchAccountFailed(String msg) {
        Log.e(this.tag, "login failed content：" + msg);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(this.tag, "switchAccount successed");
        // As in loginSuccessed, the new account's first existing-role report is an enterGame only.
        this.firstEnterGame = true;
        this.userInfo = new UserInfo();
        this.userInfo.setUID(uid);
        this.userInfo.setUserName(userName);
        this.userInfo.setToken(token);
        // Same hand-off as loginSuccessed, but with the switch-account notifier, so the result
        // reaches that notifier rather than the login one.
        Connect.getInstance().login(activity, this.userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }
}
