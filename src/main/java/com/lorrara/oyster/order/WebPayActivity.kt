/*
 * Shows a payment web page from the intent URL in a WebView. Page scripts can close the screen or
 * ask the shared order presenter to handle payment for the treat. The presenter is borrowed from
 * OrderActivity's static component, and showTreatPayment hands off to ThirdPayActivity. Most other
 * OrderView callbacks are empty.
 */
package com.lorrara.oyster.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorrara.oyster.OysterIds
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity
import com.lorrara.oyster.treat.model.Treat
import java.lang.ref.WeakReference

class WebPayActivity : BaseActivity(), OrderView {
    /**
     * Null when OrderActivity's component is absent. In that case the bridge's payment request
     * does nothing.
     */
    private var payment: OrderPresenter? = null
    companion object {
    }

    private var userInfo: UserProfile? = null
    /**
     * Read in onPreCreate. When it is null or empty, refreshContent loads no page.
     */
    private var url: String? = null
    private lateinit var treat: Treat

    override fun getLayoutId(): Int = R.layout.activity_web_pay

    override fun refreshContent() {
        findViewById<WebView>(OysterIds.ViewIds.webView).webViewClient = urlClient
        findViewById<WebView>(OysterIds.ViewIds.webView).settings.run {
            javaScriptEnabled = true
        }
        // The bridge is added and RESULT_OK is set only when there is a page to load.
        if (!TextUtils.isEmpty(url)) {
            findViewById<WebView>(OysterIds.ViewIds.webView).addJavascriptInterface(jsBridge, "AndroidJSInterface")
            findViewById<WebView>(OysterIds.ViewIds.webView).loadUrl(url!!)
            setResult(Activity.RESULT_OK)
        }
    }

    private val urlClient = object : WebViewClient() {
        // 第二次进入 mopay 页面时关闭当前页
        private var mopayVisited = false

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Only the URL string is inspected. The final false lets the WebView load every other
            // URL itself, including the first matching payment page.
            request?.url?.toString()?.let {
                println("url=$it")
                // A lowercased URL that starts with "tel:" goes to the dialer. Returning true keeps
                // the WebView from loading it.
                if (it.toLowerCase().startsWith("tel:")) {
                    startActivity(Intent().apply {
                        action = Intent.ACTION_DIAL
                        data = Uri.parse(it)
                    })
                    return true
                } else if (it.contains("https://m.dianping.com/hui/mopay")) {
                    // The flag lives in this client object, so it resets only when the activity is
                    // recreated.
                    if (mopayVisited) {
                        finish()
                        return true
                    } else {
                        mopayVisited = true
                    }
                }
            }
            return false
        }
    }

    /**
     * Holds the activity weakly, so the bridge kept by the WebView does not keep a finished
     * activity reachable. Calls do nothing once the activity is collected. Page scripts reach the
     * annotated methods under the name "AndroidJSInterface".
     */
    class JsBridge internal constructor(webPayActivity: WebPayActivity) {
        private val activityRef: WeakReference<WebPayActivity> = WeakReference(webPayActivity)
        @JavascriptInterface
        fun onPaymentFinish() {
            println("onPaymentFinish")
            activityRef.get()?.finish()
        }
        @JavascriptInterface
        fun onPaymentRequired() {
            println("onPaymentRequired")
            activityRef.get()?.run {
                // Passes the activity's treat to the presenter. It reads the private field
                // directly because the bridge is nested in the activity.
                payment?.showTreat(this.treat, false, 0)
            }
        }
    }

    /**
     * Created with the activity, so it already exists when refreshContent registers it.
     */
    private val jsBridge = JsBridge(this)

    override fun showMerchant(merchant: Merchant?) {}

    override fun showTreat(treat: Treat) {}

    override fun hideMerchant(merchant: Merchant) {}

    override fun hideTreat(treat: Treat) {}

    override fun showTreatDetail(url: String, treat: Treat) {}

    override fun showPayment(order: Order) {}

    override fun hidePayment(order: Order) {}

    override fun onPreCreate() {
        url = intent.getStringExtra("keyUrl")
        treat = intent.getSerializableExtra("keyTreat") as Treat
    }

    /**
     * Continues with both models in ThirdPayActivity and closes the web page.
     */
    override fun showTreatPayment(treat: Treat, order: Order) {
        ThirdPayActivity.start(this, treat, order)
        finish()
    }

    override fun hideTreatPayment(treat: Treat, order: Order) {}

    override fun initPresenter() {
        val component = OrderActivity.presenterComponent
        payment = component?.presenter
        // Attaching this view routes the presenter's callbacks here.
        payment?.attachView(this)
    }

    override fun handleError(e: Throwable?, silent: Boolean) {
        super.handleError(e, silent)
        // Any reported error closes the page after the base handling.
        finish()
    }

    override fun getActivity(): Activity = this
    override fun dismissLoading() {}

    override fun getNavigator(): UserProfile? = userInfo

    override fun onDestroy() {
        // Destroys the WebView before the base teardown, which releases its page and the
        // registered bridge.
        findViewById<WebView>(OysterIds.ViewIds.webView).destroy()
        super.onDestroy()
    }
}
