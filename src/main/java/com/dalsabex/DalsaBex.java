package com.dalsabex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.dalsabex.channel.sample.SampleChannel;
import com.dalsabex.data.RoleInfo;

/**
 * Core of the SDK: keeps the application, hands each platform call to the channel and passes the
 * results on to the listener that RhPlatform registers.
 */
public class DalsaBex {
  private static final String TAG = "DalsaBex";
  // Application meta-data that holds the SDK server address
  public static final String META_SERVER_URL = "rh_server_url";

  /**
   * Result codes sent through onResult in the shown code: 1 and 2 for init, 7 for SDK logout.
   * RhPlatform also maps 10, 11 and 33 to pay results.
   */
  public interface ResultListener {
    void onResult(int code, String msg);

    void onLoginResult(String userJson);
  }

  /**
   * Created lazily; getInstance is synchronized, so every caller shares one instance.
   */
  private static DalsaBex instance;
  private Application application;
  private ResultListener resultListener;
  /**
   * Every platform call goes to this one channel.
   */
  private final SampleChannel channel = new SampleChannel();

  private DalsaBex() {
  }

  public static synchronized DalsaBex getInstance() {
    if (instance == null) {
      instance = new DalsaBex();
    }
    return instance;
  }

  public Application getApplication() {
    return application;
  }

  /**
   * The application is set here as well as in onAppCreate, so it is available from
   * attachBaseContext on.
   */
  public void onAppAttachBaseContext(Application app, Context base) {
    application = app;
  }

  public void onAppCreate(Application app) {
    application = app;
  }

  public void onAppConfigurationChanged(Application app, Configuration newConfig) {
    Log.d(TAG, "onAppConfigurationChanged " + newConfig);
  }

  public void onTerminate() {
    Log.d(TAG, "onTerminate");
  }

  public void setResultListener(ResultListener listener) {
    resultListener = listener;
  }

  /**
   * With no listener registered, the result is only logged and dropped.
   */
  public void onResult(int code, String msg) {
    Log.d(TAG, "onResult " + code + " " + msg);
    if (resultListener != null) {
      resultListener.onResult(code, msg);
    }
  }

  public void onLoginResult(String userJson) {
    Log.d(TAG, "onLoginResult " + userJson);
    if (resultListener != null) {
      resultListener.onLoginResult(userJson);
    }
  }

  /**
   * The SDK server address from the application's meta-data, or null when it is not set.
   */
  public String getServerUrl() {
    // application must be set before this is called. Null also comes back when the manifest has no
    // meta-data at all.
    try {
      ApplicationInfo info = application.getPackageManager()
          .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
      return info.metaData == null ? null : info.metaData.getString(META_SERVER_URL);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public void init(Activity activity) {
    channel.init(activity);
  }

  public void login(Activity activity) {
    channel.login(activity);
  }

  public void logout(Activity activity) {
    channel.logout(activity);
  }

  // The SDK side logs the user out, e.g. after the account was deleted
  public void sdkLogout() {
    channel.sdkLogout();
  }

  public void pay(Activity activity, PayParams params) {
    channel.pay(activity, params);
  }

  public void submitRoleInfo(Activity activity, int type, RoleInfo roleInfo) {
    channel.submitRoleInfo(activity, type, roleInfo);
  }

  public void onLifecycle(Activity activity, String name) {
    channel.onLifecycle(activity, name);
  }

  public void exit(Activity activity, Runnable onExitDone) {
    channel.exit(activity, onExitDone);
  }
}
