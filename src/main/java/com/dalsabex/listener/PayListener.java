package com.dalsabex.listener;

/**
 * code: 1 success, 2 failure, 3 cancelled, 4 submitted
 */
public interface PayListener {
  /**
   * RhPlatform delivers only 1, 2 or 3, from result codes 10, 11 and 33.
   */
  void onPay(short code);
}
