/*
 * Loads the URL from the "keyUrl" extra in a WebView with JavaScript and DOM storage on. Links
 * starting with "tel:" go to the dialer, and every other URL loads inside the view. The chrome
 * client copies load progress into progressView.
 */
package com.lorrara.oyster.takeout.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_show.*

class WebShowActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_show

    override fun refreshContent() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webChromeClient = chromeClient
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which fails the tel check and falls
                // through to normal loading.
                val urlNewString = request?.url.toString()
                // Phone links open the dialer instead of loading in the page
                if (urlNewString.toLowerCase().startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(urlNewString)
                    startActivity(intent)
                    return true
                }
                // Returning false lets the WebView load the URL itself.
                return false
            }
        }

        // The URL comes from startInstance; launching without it passes null to loadUrl.
        webView.loadUrl(intent.getStringExtra("keyUrl"))
    }

    // Built when the activity is constructed, so it already exists when refreshContent assigns it.
    private val chromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // WebView reports progress from 0 to 100, which fits the bar directly.
            progressView.progress = newProgress
        }
    }

    companion object {
        fun startInstance(context: Context, url: String) {
            context.startActivity(Intent(context, WebShowActivity::class.java).putExtra("keyUrl", url))
        }
    }
}
