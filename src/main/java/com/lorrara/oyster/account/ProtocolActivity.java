/*
 * Shows a company's protocol page in a WebView, using the company id that LoginActivity passes as
 * the corpId extra. onPreCreate reads the id, and initViews then loads the page. An id of 0, which
 * is also the default when the extra is missing, leaves the WebView empty.
 */
package com.lorrara.oyster.account;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrara.oyster.OysterIds.ViewIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;

import java.util.HashMap;

public final class ProtocolActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    private long corpId;

    private HashMap mViewCache;

    public final static class Companion {

        private Companion() {
        }
    }

    private View getViewCached(int id) {
        if (mViewCache == null) {
            mViewCache = new HashMap();
        }
        View view = (View) mViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            mViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onPreCreate() {
        corpId = getIntent().getLongExtra("corpId", 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_protocal;
    }

    @Override
    public final void initViews() {
        WebView webView = (WebView) getViewCached(ViewIds.webView);

        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (corpId != 0) {
            ((WebView) getViewCached(ViewIds.webView))
                    .loadUrl("https://app.example/protocol/zh/" + corpId);
        }
    }
}
