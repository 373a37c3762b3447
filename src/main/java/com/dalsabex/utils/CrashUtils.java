package com.dalsabex.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashUtils implements Thread.UncaughtExceptionHandler {
  private static final String TAG = "CrashUtils";
  private static CrashUtils instance;
  private Thread.UncaughtExceptionHandler previousHandler;
  private String packageName;

  private CrashUtils() {
  }

  /**
   * synchronized, so threads racing on the first call still share one instance.
   */
  public static synchronized CrashUtils getInstance() {
    if (instance == null) {
      instance = new CrashUtils();
    }
    return instance;
  }

  public void initCrashHandler(Context context) {
    // Set before the handler is installed, so every crash logged here has a package name.
    packageName = context.getPackageName();
    // Installed once: taking itself as the previous handler would loop
    if (Thread.getDefaultUncaughtExceptionHandler() != this) {
      previousHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    Log.e(TAG, packageName + " crashed in " + thread.getName(), throwable);
    // With no earlier handler, the crash ends here after logging.
    if (previousHandler != null) {
      previousHandler.uncaughtException(thread, throwable);
    }
  }
}
