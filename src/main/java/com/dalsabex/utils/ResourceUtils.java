package com.dalsabex.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; 0 for an unknown name.
 */
public class ResourceUtils {

  public static int getLayoutId(Context context, String name) {
    return context.getResources().getIdentifier(name, "layout", context.getPackageName());
  }

  /**
   * Same lookup with the "id" type; the result feeds findViewById.
   */
  public static int getId(Context context, String name) {
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }
}
