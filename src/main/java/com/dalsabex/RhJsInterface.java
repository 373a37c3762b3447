/*
 * Exposes callbacks that JavaScript in a web page can call through Android's JavaScript bridge.
 * Login and payment results arrive as JSON strings, are parsed by Utils.fromJson, and become
 * DalsaBex result calls that are posted to the main thread. close finishes the WebActivity passed
 * in at construction, and deleteAccount passes parsed ids to Utils.deleteUser.
 */
package com.dalsabex;

import android.webkit.JavascriptInterface;

import com.dalsabex.data.SdkUserTO;
import com.dalsabex.data.LoginResponse;
import com.dalsabex.utils.Utils;

public class RhJsInterface {
  private WebActivity webActivity;

  public RhJsInterface(WebActivity webActivity) {
    this.webActivity = webActivity;
  }

  @JavascriptInterface
  public void onLoginResult(String jsonString) {
    final LoginResponse response = (LoginResponse) Utils.fromJson(jsonString, LoginResponse.class);
    Utils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        // A null parse result, or a response that is not successful, reports code 5. On success,
        // the login data is copied into an SdkUserTO, code 4 is reported first, and then
        // onLoginResult receives the SdkUserTO's string form.
        if (response != null && response.isSuccess()) {
          LoginResponse.LoginData data = response.getData();
          SdkUserTO to = new SdkUserTO();
          to.setToken(data.getToken());
          // Concatenation with an empty string turns whatever getUid returns into text; a uid of
          // 1001 becomes "1001".
          to.setUid(data.getUid() + "");
          to.setUserName(data.getUserName());
          to.setNickName(data.getNickName());
          to.setAvatar(data.getAvatar());
          to.setGender(data.getGender());
          DalsaBex.getInstance().onResult(4, "web login success");
          DalsaBex.getInstance().onLoginResult(to.toString());
        } else {
          DalsaBex.getInstance().onResult(5, "web login failed");
        }
      }
    });
  }

  @JavascriptInterface
  public void onPayResult(String jsonString) {
    final RhOrder order = (RhOrder) Utils.fromJson(jsonString, RhOrder.class);
    Utils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (order != null) {
          int result = order.getCode();
          String extension = order.getOrder();
          // Code 0 reports 11 with the order id, and code 1 reports 10 with the order id; any
          // other code reports nothing. A null order also reports 11, but with a fixed message in
          // place of an order id.
          if (result == 0) {
            DalsaBex.getInstance().onResult(11, extension);
          } else if (result == 1) {
            DalsaBex.getInstance().onResult(10, extension);
          }
        } else {
          DalsaBex.getInstance().onResult(11, "web pay failed");
        }
      }
    });
  }

  @JavascriptInterface
  public void close() {
    if (webActivity != null) {
      webActivity.finish();
    }
  }

  @JavascriptInterface
  public void deleteAccount(String uid, String uuid, String package_id) {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text such as "abc".
    // Unlike the result callbacks, this call runs directly on the bridge thread.
    Utils.deleteUser(Integer.parseInt(uid), Integer.parseInt(uuid), package_id);
  }

}
