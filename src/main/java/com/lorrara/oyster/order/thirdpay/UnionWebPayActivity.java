/*
 * Hosts a WebView that loads the URL passed by Companion.start, with JavaScript on and a bridge
 * object exposed to the page. Three routes close the screen through onBackPressed: navigating to a
 * URL that starts with callbackUrl, the page calling onBindFinished or onPaymentFinished, or the
 * user pressing back. onBackPressed then tells the registered CardBindCallback to cancel, so
 * closing this screen is what ends the card-binding wait.
 */
package com.lorrara.oyster.order.thirdpay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class UnionWebPayActivity extends BaseActivity {
    public static final Companion Companion = new Companion((byte) 0);
    private static String callbackUrl = "https://mcashier.95516.com/mobile/authPay/callback.action?transNumber=";
    /**
     * start writes the extra under this key and onPreCreate reads it back, so both sides must use
     * this same key.
     */
    private static String urlExtraKey = "KeyUrl";
    private HashMap viewCache;
    private final PaymentJsBridge jsBridge;
    private String url;
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Leave the page once the payment callback URL is reached
            if (kotlin.text.StringsKt.startsWith(String.valueOf(request != null ? request.getUrl() : null), UnionWebPayActivity.getCallbackUrl(), false)) {
                UnionWebPayActivity.this.onBackPressed();
                return true;
            }
            return false;
        }
    };

    public static final class PaymentJsBridge {
        /**
         * A weak reference lets the activity be collected even while the WebView still holds this
         * bridge.
         */
        WeakReference<UnionWebPayActivity> activityRef;

        public PaymentJsBridge(UnionWebPayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public final void onBindFinished() {
            onPaymentFinished();
        }

        @JavascriptInterface
        public final void onPaymentFinished() {
            System.out.println((Object) "onPaymentFinish");
            UnionWebPayActivity unionWebPayActivity = (UnionWebPayActivity) this.activityRef.get();
            if (unionWebPayActivity != null) {
                // Methods called from JavaScript run on a WebView background thread, not the main
                // thread, so the back action is posted to the decor view.
                unionWebPayActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public final void run() {
                        // The activity is read again inside the Runnable because it may have been
                        // collected between posting and running.
                        UnionWebPayActivity activity = PaymentJsBridge.this.activityRef.get();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Puts the URL under urlExtraKey. A null url leaves the page blank, because refreshContent
         * skips loading when url is null.
         */
        public static void start(Context context, String url) {
            Intent intent = new Intent(context, UnionWebPayActivity.class);
            intent.putExtra(UnionWebPayActivity.getUrlExtraKey(), url);
            context.startActivity(intent);
        }
    }

    public UnionWebPayActivity() {
        this.jsBridge = new PaymentJsBridge(this);
    }

    public static final String getCallbackUrl() {
        return callbackUrl;
    }

    public static final String getUrlExtraKey() {
        return urlExtraKey;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_web_pay_union;
    }

    @Override
    public final void refreshContent() {
        setTitle("银联在线支付");
        WebView webView = (WebView) findCachedViewById(OysterIds.ViewIds.webView);
        webView.setWebViewClient(this.webViewClient);
        WebView settingsWebView = (WebView) findCachedViewById(OysterIds.ViewIds.webView);
        WebSettings settings = settingsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(OysterIds.ViewIds.webView)).addJavascriptInterface(this.jsBridge, "AndroidJSInterface");
        // The bridge is registered as "AndroidJSInterface" before loading, so the loaded page can
        // call it. With no URL extra, nothing is loaded.
        if (this.url != null) {
            ((WebView) findCachedViewById(OysterIds.ViewIds.webView)).loadUrl(this.url);
        }
    }

    @Override
    public final void onPreCreate() {
        super.onPreCreate();
        // Reads the URL passed by Companion.start; it stays null if the extra is missing.
        this.url = getIntent().getStringExtra(urlExtraKey);
    }

    @Override
    public final void onBackPressed() {
        // super runs first, then the registered callback's onCancel, which in CardBindImpl clears
        // the static slot and completes the waiting Single.
        super.onBackPressed();
        CardBindCallback instance = CardBindCallback.getInstance();
        if (instance != null) {
            instance.onCancel();
        }
    }

    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so missing ids are looked up again on each call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
