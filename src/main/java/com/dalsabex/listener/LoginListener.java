/*
 * Receives the user from a login made while none was kept.
 */
package com.dalsabex.listener;

import com.dalsabex.data.RhUser;

public interface LoginListener {
  void onRhUser(RhUser user);
}
