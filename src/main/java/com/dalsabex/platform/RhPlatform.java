/*
 * Becomes DalsaBex's result listener when getInstance first creates it, replacing any listener set
 * before. Earlier results go to the previous listener or nowhere. handleResult maps codes 1 and 2
 * to init, 7 to an SDK-side logout, and 10, 11 and 33 to pay codes 1, 2 and 3; any other code is
 * only logged. handleLoginResult keeps the parsed user, and whether one was already kept decides
 * between login and account switch. Game calls go straight to DalsaBex, role calls with a type
 * constant and lifecycle calls with a name.
 */
package com.dalsabex.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dalsabex.DalsaBex;
import com.dalsabex.PayParams;
import com.dalsabex.data.RhUser;
import com.dalsabex.data.RoleInfo;
import com.dalsabex.data.SdkUserTO;
import com.dalsabex.listener.ExitListener;
import com.dalsabex.listener.InitListener;
import com.dalsabex.listener.LoginListener;
import com.dalsabex.listener.LogoutListener;
import com.dalsabex.listener.PayListener;
import com.dalsabex.listener.SwitchAccountListener;
import com.dalsabex.utils.Utils;

/**
 * The SDK's facade for the game: forwards each call to DalsaBex and turns its results into calls
 * of the listeners set here. user is null while no one is logged in.
 */
public class RhPlatform {
  private static final String TAG = "RhPlatform";
  private static RhPlatform instance;

  private InitListener initListener;
  private LoginListener loginListener;
  private LogoutListener logoutListener;
  private SwitchAccountListener switchAccountListener;
  private ExitListener exitListener;
  private PayListener payListener;
  private RhUser user;

  private RhPlatform() {
    DalsaBex.getInstance().setResultListener(new DalsaBex.ResultListener() {
      @Override
      public void onResult(int code, String msg) {
        handleResult(code, msg);
      }

      @Override
      public void onLoginResult(String userJson) {
        handleLoginResult(userJson);
      }
    });
  }

  public static synchronized RhPlatform getInstance() {
    if (instance == null) {
      instance = new RhPlatform();
    }
    return instance;
  }

  private void handleResult(int code, String msg) {
    switch (code) {
      // Both init codes go to the one listener; code 2 gives onInitOver(false).
      case 1:
      case 2:
        if (initListener != null) {
          initListener.onInitOver(code == 1);
        }
        break;
      case 7:
        // Cleared before the listener runs, so the next login goes to onRhUser, not to the switch
        // listener.
        user = null;
        if (logoutListener != null) {
          logoutListener.onLogoutOver(true);
        }
        break;
      case 10:
        // PayListener's code 4 is never produced by this switch.
        onPay((short) 1);
        break;
      case 11:
        onPay((short) 2);
        break;
      case 33:
        onPay((short) 3);
        break;
      default:
        Log.d(TAG, "result " + code + " " + msg);
    }
  }

  private void onPay(short code) {
    if (payListener != null) {
      payListener.onPay(code);
    }
  }

  // A login while a user is logged in is an account switch
  private void handleLoginResult(String userJson) {
    // When parsing yields null, user and both listeners are left as they were.
    SdkUserTO to = (SdkUserTO) Utils.fromJson(userJson, SdkUserTO.class);
    if (to == null) {
      return;
    }
    RhUser previous = user;
    // user is replaced before either listener runs, and the token is kept as the session.
    user = new RhUser(to.getUid(), to.getUserName(), to.getToken());
    // After logout() or result code 7, user is null and onRhUser is called. A second login with no
    // logout between goes to onSwitchAccountSuccess. If the matching listener is unset, nothing is
    // called.
    if (previous != null) {
      if (switchAccountListener != null) {
        switchAccountListener.onSwitchAccountSuccess(user);
      }
    } else if (loginListener != null) {
      loginListener.onRhUser(user);
    }
  }

  public void setInitListener(InitListener listener) {
    initListener = listener;
  }

  public void setLoginListener(LoginListener listener) {
    loginListener = listener;
  }

  public void setLogoutListener(LogoutListener listener) {
    logoutListener = listener;
  }

  public void setSwitchAccountListener(SwitchAccountListener listener) {
    switchAccountListener = listener;
  }

  public void setExitListener(ExitListener listener) {
    exitListener = listener;
  }

  public void setPayListener(PayListener listener) {
    payListener = listener;
  }

  public void init(Activity activity) {
    DalsaBex.getInstance().init(activity);
  }

  public void login(Activity activity) {
    DalsaBex.getInstance().login(activity);
  }

  public void logout(Activity activity) {
    // Cleared before the channel is told, and no listener is called here; onLogoutOver comes only
    // from result code 7.
    user = null;
    DalsaBex.getInstance().logout(activity);
  }

  public void exit(Activity activity) {
    // The channel runs this when its exit completes; onExit is only ever called with true.
    DalsaBex.getInstance().exit(activity, new Runnable() {
      @Override
      public void run() {
        if (exitListener != null) {
          exitListener.onExit(true);
        }
      }
    });
  }

  public void pay(Activity activity, PayParams params) {
    DalsaBex.getInstance().pay(activity, params);
  }

  /**
   * The three role calls differ only in the RoleInfo type constant passed on.
   */
  public void createNewRole(Activity activity, RoleInfo roleInfo) {
    DalsaBex.getInstance().submitRoleInfo(activity, RoleInfo.TYPE_CREATE_NEW_ROLE, roleInfo);
  }

  public void enterGame(Activity activity, RoleInfo roleInfo) {
    DalsaBex.getInstance().submitRoleInfo(activity, RoleInfo.TYPE_ENTER_GAME, roleInfo);
  }

  public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
    DalsaBex.getInstance().submitRoleInfo(activity, RoleInfo.TYPE_LEVEL_UP, roleInfo);
  }

  // The SDK shows no exit dialog of its own
  public boolean hasExitGameDialog() {
    return false;
  }

  /**
   * Only the event name goes on: requestCode, resultCode and data are dropped, as is the intent in
   * onNewIntent.
   */
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    DalsaBex.getInstance().onLifecycle(activity, "onActivityResult");
  }

  public void onCreate(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onCreate");
  }

  public void onDestroy(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onDestroy");
  }

  public void onNewIntent(Activity activity, Intent intent) {
    DalsaBex.getInstance().onLifecycle(activity, "onNewIntent");
  }

  public void onPause(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onPause");
  }

  public void onRestart(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onRestart");
  }

  public void onResume(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onResume");
  }

  public void onStart(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onStart");
  }

  public void onStop(Activity activity) {
    DalsaBex.getInstance().onLifecycle(activity, "onStop");
  }
}
