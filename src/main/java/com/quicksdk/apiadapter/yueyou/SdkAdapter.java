/*
 * Connects the RhPlatform singleton to the QuickSDK notifiers for init and exit. init registers
 * listeners for init, logout, login, account switch, exit and pay results, then starts
 * RhPlatform's own init. Each listener forwards its result to this class, UserAdapter or
 * PayAdapter, which pass it to the matching QuickSDK notifier when one is set. exit and init catch
 * exceptions thrown by the platform calls, report them to ExCollector and send them down the
 * failure path. The notify helpers only log when no notifier is registered.
 */
package com.quicksdk.apiadapter.yueyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.dalsabex.data.RhUser;
import com.dalsabex.listener.ExitListener;
import com.dalsabex.listener.InitListener;
import com.dalsabex.listener.LoginListener;
import com.dalsabex.listener.LogoutListener;
import com.dalsabex.listener.PayListener;
import com.dalsabex.listener.SwitchAccountListener;
import com.dalsabex.platform.RhPlatform;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Copied from channelTag when the class initializes, so it stays empty if this class loads
     * before onApplicationInit runs.
     */
    private static String tag = ActivityAdapter.channelTag;
    private boolean hasExitDialog = false;

    static class AdapterHolder {

        protected static final SdkAdapter INSTANCE = new SdkAdapter();

        AdapterHolder() {
        }
    }

    private SdkAdapter() {
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * Writes the stack trace into a StringWriter so the whole trace goes out as one error-level
     * log message between begin and end markers.
     */
    public static void printThrowableInfo(Throwable th) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        Log.e(tag, stringWriter.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public void checkUpdate(Activity activity) {
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        // Only an exception thrown here counts as failure in this method; otherwise the result is
        // reported by the ExitListener registered in init, if RhPlatform calls it.
        try {
            RhPlatform.getInstance().exit(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // A null message becomes an empty string, so the notifier never receives null here;
            // the second argument is always empty.
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitFailed(Throwable th) {
        Log.e(tag, "exit failed");
        printThrowableInfo(th);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // Unlike the String overload, th.getMessage() is passed on unchanged and may be null.
            QuickSDK.getInstance().getExitNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public String getChannelSdkVersion() {
        return "1.7.0";
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public String getSdkSubVersion() {
        return "5";
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public void init(Activity activity) {
        Log.d(tag, "init");
        try {
            // The listeners are set before RhPlatform.init is called, so a result reported during
            // that init already finds its handler.
            RhPlatform.getInstance().setInitListener(new InitListener() {
                @Override // com.dalsabex.listener.InitListener
                public void onInitOver(boolean success) {
                    if (success) {
                        SdkAdapter.this.initSuccessed();
                    } else {
                        SdkAdapter.this.initFailed("");
                    }
                }
            });
            RhPlatform.getInstance().setLogoutListener(new LogoutListener() {
                @Override // com.dalsabex.listener.LogoutListener
                public void onLogoutOver(boolean success) {
                    if (success) {
                        Log.e(SdkAdapter.tag, "game logout");
                        UserAdapter.getInstance().logoutSuccessed();
                        return;
                    }
                    Log.e(SdkAdapter.tag, "game not logout");
                }
            });
            RhPlatform.getInstance().setLoginListener(new LoginListener() {
                @Override // com.dalsabex.listener.LoginListener
                public void onRhUser(RhUser rhUser) {
                    // A null user or an empty user ID is dropped without notifying anyone, so the
                    // game sees neither success nor failure for it.
                    if (rhUser != null && !rhUser.getUserId().isEmpty()) {
                        // activity is the one passed to init, captured by the listener and reused
                        // for every later login callback.
                        UserAdapter.getInstance().loginSuccessed(activity, rhUser.getUserId(), rhUser.getUserName(), rhUser.getSession());
                    }
                }
            });
            RhPlatform.getInstance().setSwitchAccountListener(new SwitchAccountListener() {
                @Override // com.dalsabex.listener.SwitchAccountListener
                public void onSwitchAccountSuccess(RhUser rhUser) {
                    if (rhUser != null && !rhUser.getUserId().isEmpty()) {
                        UserAdapter.getInstance().switchAccountSuccessed(activity, rhUser.getUserId(), rhUser.getUserName(), rhUser.getSession());
                    }
                }
            });
            RhPlatform.getInstance().setExitListener(new ExitListener() {
                @Override // com.dalsabex.listener.ExitListener
                public void onExit(boolean success) {
                    // Success goes to exitSuccessed; any other outcome reports failure with an
                    // empty message.
                    if (success) {
                        SdkAdapter.this.exitSuccessed();
                    } else if (SdkAdapter.this.hasExitDialog) {
                        SdkAdapter.this.exitFailed("");
                    } else {
                        SdkAdapter.this.exitFailed("");
                    }
                }
            });
            RhPlatform.getInstance().setPayListener(new PayListener() {
                @Override // com.dalsabex.listener.PayListener
                public void onPay(short code) {
                    // Maps the platform's short result code: 1 is success, 2 is failure and 4 is
                    // submitted; every other value, for example 0 or 3, counts as canceled.
                    if (code == 1) {
                        PayAdapter.getInstance().paySuccessed();
                    } else if (code == 2) {
                        PayAdapter.getInstance().payFailed();
                    } else if (code == 4) {
                        PayAdapter.getInstance().paySubmited();
                    } else {
                        PayAdapter.getInstance().payCanceled();
                    }
                }
            });
            RhPlatform.getInstance().init(activity);
        } catch (Exception e) {
            // A throw from any step above, including a listener setter, skips the remaining setup
            // and reports init failure with the exception message.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void initFailed(Throwable th) {
        Log.e(tag, "init failed");
        printThrowableInfo(th);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        // initSuccessed and initFailed are the callbacks used by the InitListener; they only log
        // when QuickSDK has no init notifier.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override // com.quicksdk.apiadapter.ISdkAdapter
    public boolean isShowExitDialog() {
        return RhPlatform.getInstance().hasExitGameDialog();
    }
}
