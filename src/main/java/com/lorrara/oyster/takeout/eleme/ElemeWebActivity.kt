/*
 * Hosts a web ordering page in a WebView and connects it to an injected presenter through the
 * ElemeMvpView callbacks. Page start and finish events go to the presenter. The presenter in turn
 * drives the progress mask, loads URLs through showTip and opens the attendee confirmation screen.
 * A JavaScript bridge registered as "AndroidJSInterface" lets the page report a new order id, and
 * the activity then steps the WebView back and shows TakeOutListFragment. Dagger injection in
 * initPresenter has to happen before refreshContent and onStart, which both call the presenter.
 */
package com.lorrara.oyster.takeout.eleme

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.injection.providers.ActivityModule
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeOutListFragment
import com.lorrara.oyster.takeout.TakeOutMerchant
import com.lorrara.oyster.treat.model.Treat
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_eleme_web.*

class ElemeWebActivity : BaseActivity(), ElemeMvpView {
    @field:Inject lateinit var presenter: ElemePresenterBase

    // Set through showInvoiceDialog; once true, every finished page goes to
    // presenter.onPageFinished.
    var pageLoaded = false

    // pageLoadCount only moves from 0 to 1, so loadTip fires at most once per
    // activity.
    private var pageLoadCount = 0

    override fun showInvoiceDialog(loaded: Boolean) {
        pageLoaded = loaded
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            // Only the first page finished before loading completes is reported separately
            if (!pageLoaded && pageLoadCount == 0) {
                pageLoadCount++
                presenter.loadTip(url)
            } else {
                presenter.onPageFinished(url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // A null URL returns early, so the presenter is not told about it.
            presenter.onPageNavigated(url ?: return)
        }
    }

    // Created with the activity, so it is already there when refreshContent registers it.
    private val jsBridge = ElemeJsBridge(this)

    override fun getLayoutId(): Int = R.layout.activity_eleme_web

    override fun showTip(url: String) {
        webView.loadUrl(url)
    }

    override fun refreshContent() {
        // The progress callbacks below read this controller; calling them before refreshContent
        // throws UninitializedPropertyAccessException.
        progressViewController = ProgressAnimator(progressView)
        // mutate gives this bar its own drawable state, so the color filter does not tint other
        // views sharing the same drawable.
        val drawable = progressView.progressDrawable.mutate()
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.ac9255), PorterDuff.Mode.SRC_IN)
        progressView.progressDrawable = drawable

        webView.webViewClient = webViewClient
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page reaches ElemeJsBridge methods under this name.
        webView.addJavascriptInterface(jsBridge, "AndroidJSInterface")

        val merchant = intent.getSerializableExtra("merchant") as? TakeOutMerchant
        // treat is a hard cast because start always puts it, while merchant and receivePosition
        // use as? and come through as null when left out.
        val treat = intent.getSerializableExtra("treat") as Treat
        val receivePosition = intent.getSerializableExtra("receivePosition") as? RegularAddress
        presenter.setupTakeOut(treat, merchant, receivePosition)
    }

    private lateinit var progressViewController: ProgressAnimator

    override fun showProgress() {
        maskLayout.visibility = View.VISIBLE
        // Each show restarts the bar from 0, targets 50, and starts stepping after delay.
        progressViewController.progressBar.progress = 0
        progressViewController.progress = 50
        progressViewController.progressBar.postDelayed(progressViewController.ticker, progressViewController.delay)
    }

    override fun onBackPressed() {
        // Back steps through the web history first and only reaches the presenter when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            presenter.goBack()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        webView.destroy()
        super.onDestroy()
    }

    override fun initPresenter() {
        DaggerElemeWebComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .module(ElemeWebModule(this))
                .build()
                .injectActivity(this)
    }

    override fun onStart() {
        // The presenter registers before the base onStart runs.
        presenter.registerFlow()
        super.onStart()
    }

    override fun hideProgressMask() {
        progressViewController.advanceProgress()
        // The mask stays visible for 1000 ms after the last progress step, then hides.
        maskLayout.postDelayed({ maskLayout.visibility = View.GONE }, 1000)
    }

    override fun stopProgress() {
        progressViewController.advanceProgress()
    }

    override fun showConfirmAttendee() {
        ConfirmActualAttendeeActivity.start(this)
    }

    class ElemeJsBridge(activity: ElemeWebActivity) {
        /**
         * A weak reference keeps the bridge, which the WebView holds, from keeping a finished
         * activity alive.
         */
        private val activityRef = WeakReference(activity)

        @Suppress("unused")
        @JavascriptInterface
        fun _yanqing_elemeNewOrder(orderId: Long) {
            println("_yanqing_elemeNewOrder($orderId)")

            // JavascriptInterface methods are called on a WebView background thread, so the view
            // work is handed to runAsap.
            val activity = activityRef.get() ?: return
            activity.runAsap {
                // The reference is read again because the activity may be gone by the time the
                // block runs.
                val that = activityRef.get() ?: return@runAsap
                // Two goBack calls leave two history entries behind before the list fragment is
                // shown and the order id is passed to selectAddress.
                that.webView.goBack()
                that.webView.goBack()
                that.showPosition(TakeOutListFragment())
                that.presenter.selectAddress(orderId)
            }
        }
    }

    companion object {
        fun start(context: Context, treat: Treat, merchant: TakeOutMerchant?, receivePosition: RegularAddress?) {
            val intent = Intent(context, ElemeWebActivity::class.java)
            intent.putExtra("treat", treat)
            // Null values are left out so the reads in refreshContent see them as absent.
            if (merchant != null) intent.putExtra("merchant", merchant)
            if (receivePosition != null) intent.putExtra("receivePosition", receivePosition)
            context.startActivity(intent)
        }
    }
}
