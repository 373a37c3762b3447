/*
 * RhPlatform passes true when the channel reports the exit done.
 */
package com.dalsabex.listener;

public interface ExitListener {
  void onExit(boolean success);
}
