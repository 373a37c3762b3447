/*
 * RhPlatform calls it with true only for result code 7.
 */
package com.dalsabex.listener;

public interface LogoutListener {
  void onLogoutOver(boolean success);
}
