/*
 * RhPlatform passes true for result code 1, false for 2.
 */
package com.dalsabex.listener;

public interface InitListener {
  void onInitOver(boolean success);
}
