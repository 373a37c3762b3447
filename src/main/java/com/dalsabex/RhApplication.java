/*
 * Receives Android application lifecycle events and forwards each one to the DalsaBex singleton,
 * calling the superclass method first. In attachBaseContext, the CrashUtils crash handler is
 * installed before DalsaBex receives the base context.
 */
package com.dalsabex;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dalsabex.utils.CrashUtils;

/**
 * 对应AndroidManifest文件中的application name
 */
public class RhApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    DalsaBex.getInstance().onAppCreate(this);
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // attachBaseContext runs before onCreate, so the crash handler is already installed when
    // onAppCreate runs.
    CrashUtils.getInstance().initCrashHandler(base);
    DalsaBex.getInstance().onAppAttachBaseContext(this, base);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    DalsaBex.getInstance().onAppConfigurationChanged(this, newConfig);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    DalsaBex.getInstance().onTerminate();
  }

}
