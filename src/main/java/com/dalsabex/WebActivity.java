/*
 * Opens the intent's URL in a WebView with JavaScript on, shows the intent's title, and finishes
 * when the close view is tapped. The script interface gets this activity and is added before
 * loadUrl, so the first page load can already call it.
 */
package com.dalsabex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalsabex.utils.ResourceUtils;

/**
 * Shows an SDK web page (login, pay, a notice link); the page answers through RhJsInterface,
 * registered under JS_NAME.
 */
public class WebActivity extends Activity {
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_URL = "url";
  public static final String JS_NAME = "rhsdk";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(ResourceUtils.getLayoutId(this, "rh_web_layout"));
    TextView title = (TextView) findViewById(ResourceUtils.getId(this, "rh_title"));
    title.setText(getIntent().getStringExtra(EXTRA_TITLE));
    findViewById(ResourceUtils.getId(this, "rh_close")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    WebView webView = (WebView) findViewById(ResourceUtils.getId(this, "rh_webview"));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.addJavascriptInterface(new RhJsInterface(this), JS_NAME);
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }
}
