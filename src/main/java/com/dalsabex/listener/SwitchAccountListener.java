/*
 * Receives the new user from a login while one is kept.
 */
package com.dalsabex.listener;

import com.dalsabex.data.RhUser;

public interface SwitchAccountListener {
  void onSwitchAccountSuccess(RhUser user);
}
