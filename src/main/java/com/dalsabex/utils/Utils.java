/*
 * Static helpers for JSON, main-thread posting, screen units and intents, plus one network call.
 * JSON goes through one shared Gson instance and main-thread work through one Handler on the main
 * looper, both built when the class loads. deleteUser combines them: it posts a form to the SDK
 * server on a new thread, turns the reply into a BaseTO with fromJson, and on success uses
 * runOnMainThread so the logout happens on the main thread.
 */
package com.dalsabex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalsabex.DalsaBex;
import com.dalsabex.WebActivity;
import com.dalsabex.data.BaseTO;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Utils {
  private static final String TAG = "Utils";
  private static final Gson GSON = new Gson();
  /**
   * Bound to the main looper, so a post from any thread runs on the UI thread.
   */
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  /**
   * Returns null for JSON that does not parse.
   */
  public static Object fromJson(String json, Class<?> clazz) {
    try {
      // Gson's syntax errors extend JsonParseException, so malformed text lands in the catch; the
      // caller must cast the Object result to clazz.
      return GSON.fromJson(json, clazz);
    } catch (JsonParseException e) {
      Log.e(TAG, "bad json: " + json, e);
      return null;
    }
  }

  public static String toJsonString(Object object) {
    return GSON.toJson(object);
  }

  public static void runOnMainThread(Runnable runnable) {
    // post only queues the runnable; even when called on the main thread it runs after the current
    // work, not inline.
    MAIN_HANDLER.post(runnable);
  }

  public static int dp2Px(Context context, float dp) {
    // Adding 0.5 before the int cast rounds to nearest for positive sizes: 3dp at density 1.5 is
    // 4.5 + 0.5 = 5.0, so 5 pixels, where a plain cast of 4.5 gives 4.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static void toWebActivity(Context context, String title, String url) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(WebActivity.EXTRA_TITLE, title);
    intent.putExtra(WebActivity.EXTRA_URL, url);
    // Android refuses an activity start from a non-Activity context, such as the Application,
    // without a new task; an Activity context keeps the page in the caller's task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * params reaches doInBackground as it is given.
   */
  public static void executeTask(AsyncTask task, Object[] params) {
    // THREAD_POOL_EXECUTOR lets tasks run in parallel, where plain execute runs them one after
    // another.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
  }

  public static boolean isAppInstalled(Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Starts the app's launch activity; false when it has none.
   */
  public static boolean openApp(Context context, String packageName) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }

  public static void installApk(Context context, String path) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Asks the SDK server to delete the account, off the main thread; once it has, the SDK logs the
   * user out.
   */
  public static void deleteUser(final int uid, final int uuid, final String packageId) {
    // Android refuses network access on the main thread, so the request runs on its own thread and
    // only the logout is posted back.
    new Thread(new Runnable() {
      @Override
      public void run() {
        BaseTO result = null;
        try {
          HttpURLConnection connection = (HttpURLConnection) new URL(DalsaBex.getInstance().getServerUrl() + "/user/delete").openConnection();
          connection.setRequestMethod("POST");
          connection.setDoOutput(true);
          connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
          // uid and uuid are ints and need no escaping; only packageId is form-encoded, so a space
          // becomes +.
          String body = "uid=" + uid + "&uuid=" + uuid + "&package_id=" + URLEncoder.encode(packageId, "UTF-8");
          OutputStream out = connection.getOutputStream();
          out.write(body.getBytes("UTF-8"));
          out.close();
          // The \A delimiter makes Scanner return the whole response as one token; for HTTP error
          // statuses getInputStream throws an IOException and result stays null.
          result = (BaseTO) fromJson(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), BaseTO.class);
        } catch (IOException e) {
          Log.e(TAG, "deleteUser failed", e);
        }
        // Only a reply that parsed and reports success logs the user out; a failed request, bad
        // JSON or a refusal all reach the error log.
        if (result != null && result.isSuccess()) {
          runOnMainThread(new Runnable() {
            @Override
            public void run() {
              DalsaBex.getInstance().sdkLogout();
            }
          });
        } else {
          Log.e(TAG, "deleteUser refused: " + (result == null ? "no answer" : result.getMsg()));
        }
      }
    }).start();
  }
}
