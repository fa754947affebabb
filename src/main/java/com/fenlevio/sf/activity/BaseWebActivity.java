/*
 * Base activity for screens that show web content in one WebView under a title bar, with a
 * spinning loading overlay. Subclasses call initWebview after initContentView has bound the views;
 * it configures settings, keeps link navigation inside the view, optionally forwards page progress
 * to a listener and exposes a JavaScript object, then loads the content either as a URL or as
 * inline HTML. showLoadingView swaps visibility between the WebView and the overlay, and the back
 * key always goes to doWebBack, which closes the activity unless a subclass overrides it.
 */
package com.fenlevio.sf.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.fenlevio.sf.R;

@SuppressWarnings("deprecation")
public abstract class BaseWebActivity extends BaseActivity {

    private static final String LOG_TAG = "BaseWebActivity";

    protected RelativeLayout rl_loading;
    protected ImageView iv_loading;
    protected WebView wv_webview;
    protected FrameLayout fl_title;
    protected TextView tv_title_name;
    protected ImageView iv_title_back;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_web);

        fl_title = (FrameLayout) findViewById(R.id.fl_title);
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        fl_title.setBackgroundResource(R.color.white);
    }

    // layout
    protected void showLoadingView(boolean bShow) {
        // The WebView is GONE, not just covered, while loading is shown, and the spinner runs only
        // while the overlay is visible.
        if (bShow) {
            startRotateAnimation(iv_loading);
            wv_webview.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
        } else {
            wv_webview.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);

            stopRotateAnimation(iv_loading);
        }

    }

    // end

    // webview
    public interface onWebProgressListener {
        void onProgressStart();

        void onProgressComplete();
    }

    /**
     * The shorter overloads pass null for the JavaScript object and, here, for the progress
     * listener.
     */
    protected WebView initWebview(String content, Activity act) {
        return initWebview(content,act, null,null);
    }

    protected WebView initWebview(String content, Activity act, onWebProgressListener listener) {
        return initWebview(content, act,null, listener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected WebView initWebview(String content, Activity act,
                                  Object classObj, final onWebProgressListener listener) {
        // Returns null without touching the WebView when act is null, so callers must allow for a
        // null result.
        if (act == null) {
            LogUtil.d(LOG_TAG, "activity is null!");
            return null;
        }
        // wv_webview is bound in initContentView, which must have run first.
        WebSettings ws = wv_webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setDisplayZoomControls(false);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        wv_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true keeps the system
                // from handing it to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书有误：取消加载
            }

        });
        if (listener != null) {
            wv_webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    // Progress runs from 0 to 100, and every value below 100 counts as a start, so
                    // onProgressStart can fire many times per load before a single
                    // onProgressComplete at 100.
                    if (100 == progress) {
                        if (listener != null)
                            listener.onProgressComplete();
                    } else {
                        if (listener != null)
                            listener.onProgressStart();
                    }
                }
            });
        }

        if (classObj != null) {
            // Page scripts reach the object's @JavascriptInterface methods under the global name
            // JavaScriptInterface.
            wv_webview.addJavascriptInterface(classObj, "JavaScriptInterface");
        }

        // Empty content leaves the WebView unloaded; it is still configured and returned.
        if (!StringUtils.isEmpty(content)) {
            loadWebPage(wv_webview, content);
        }

        return wv_webview;

    }

    private void loadWebPage(WebView view, String content) {

        if (isUrl(content)) {
            LogUtil.v(LOG_TAG, "url：" + content);
            view.loadUrl(content);
        } else {
            // Anything not judged a URL is rendered as HTML with no base URL, so relative links in
            // the markup have nothing to resolve against.
            view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }

    }

    private boolean isUrl(String content) {
        boolean bReturn = false;

        // Strings shorter than four characters are never treated as URLs.
        if (StringUtils.isEmpty(content) || content.length() < 4)
            return bReturn;

        String strTmp = content.substring(0, 4);

        if (StringUtils.isEmpty(strTmp))
            return bReturn;

        if ("http".equals(strTmp) || "https".equals(strTmp)) {
            bReturn = true;
        } else {
            bReturn = false;
        }

        return bReturn;
    }

    // end

    // layout
    private void startRotateAnimation(ImageView iv) {
        if (iv != null) {
            // One full turn around the image's centre every 2 s at constant speed, repeated until
            // stopRotateAnimation clears it.
            RotateAnimation animation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(animation);
        }
    }

    private void stopRotateAnimation(ImageView iv) {
        if (iv != null) {
            iv.clearAnimation();
        }
    }

    // end

    // web onkey back event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = false;

        // The back key never steps back through WebView history; it always goes to doWebBack and
        // is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doWebBack();
            bReturn = true;
        } else {
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }

    // end

    protected void doWebBack() {
        finish();
    }

}
