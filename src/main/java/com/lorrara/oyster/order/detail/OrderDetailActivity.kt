/*
 * Shows one paid order over a blurred capture of the screen that opened it. start puts the treat,
 * an optional order, a history flag and that blurred bitmap into the intent, and onPreCreate reads
 * them back. initPresenter injects orderRepo and reads the user session. refreshContent wires the
 * views and fetches the order, whose result onOrderLoaded passes to OrderRenderer and
 * ReminderRenderer. canShowQrCode is shared with OrderRenderer through the companion accessors,
 * and the back key and ok_btn both go through handleBack.
 */
package com.lorrara.oyster.order.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorrara.oyster.OysterIds.IdRes
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.arguments.EmptyRequest
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.SawtoothView
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.OrderService
import com.lorrara.oyster.qa.QAListActivity
import com.lorrara.oyster.treat.model.Treat
import io.codetail.animation.ViewAnimationUtils
import javax.inject.Inject

class OrderDetailActivity : BaseActivity() {
    private var userSession: UserProfile? = null
    private var payment: Order? = null
    lateinit var treat: Treat
    /**
     * When true, leaving neither posts EmptyRequest nor reacts to one in onEvent.
     */
    private var isHistory = false
    private var background: Bitmap? = null
    /**
     * Starts true and is only ever set to false here, once the tips layer is revealed; after that
     * back leaves the screen, and OrderRenderer reads it to decide whether to show the partner
     * badge.
     */
    private var canShowQrCode = true
    /**
     * Set by the Dagger injection in initPresenter; refreshContent reads it, so that injection has
     * to come first or the lateinit access throws.
     */
    @Inject
    lateinit var orderRepo: OrderService

    /**
     * Hides the QR code and grows overTipsLayout as a circle from the centre of plate. The radius
     * reaches the farthest corner of normalLayout: with the centre at x 100, y 150 in a 400 by 600
     * layout it is hypot(300, 450), about 541.
     */
    private fun revealTipsLayout() {
        canShowQrCode = false
        findViewById<AppCompatImageView>(IdRes.qrCodeView).visibility = View.GONE
        val showX = (findViewById<ImageView>(IdRes.plate).left +
                findViewById<ImageView>(IdRes.plate).right) / 2.0
        val showY = (findViewById<ImageView>(IdRes.plate).top +
                findViewById<ImageView>(IdRes.plate).bottom) / 2.0
        val radius = Math.hypot(Math.max(showX, (findViewById<LinearLayout>(IdRes.normalLayout).width - showX)),
                Math.max(showY, (findViewById<LinearLayout>(IdRes.normalLayout).height - showY))).toFloat()
        ViewAnimationUtils.createCircularReveal(findViewById<ConstraintLayout>(IdRes.overTipsLayout),
                showX.toInt(), showY.toInt(), 0f, radius).apply {
            setInterpolator(AccelerateDecelerateInterpolator())
            setDuration(500)
        }.start()
        findViewById<ConstraintLayout>(IdRes.overTipsLayout).visibility = View.VISIBLE
        // Posted 501 ms out so the sawtooth edge appears only after the 500 ms reveal has ended.
        findViewById<SawtoothView>(IdRes.tipsSawtoothView).postDelayed({
            findViewById<SawtoothView>(IdRes.tipsSawtoothView).visibility = View.VISIBLE
        },501)
        findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.GONE
    }

    private fun onOrderLoaded(order: Order){
        val orderRenderer = OrderRenderer(this)
        val reminderRenderer = ReminderRenderer(this)
        payment = order
        orderRenderer(payment)
        reminderRenderer(order.reminder)
    }

    /**
     * Each call takes one step: close the QR info overlay if it is showing, otherwise reveal the
     * tips once, and only after that leave. A non-history screen posts EmptyRequest before
     * finishing, so other screens listening for it can react.
     */
    private fun handleBack() {
        when {
            findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).visibility == View.VISIBLE -> {
                findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).visibility = View.GONE
            }
            canShowQrCode -> {
                canShowQrCode = false
                revealTipsLayout()
            }
            else -> {
                if (!isHistory) {
                    postEvent(EmptyRequest())
                }
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_order_detail

    override fun onPreCreate() {
        val intent = intent
        // The treat extra is required, because the cast to a non-null Treat throws when it is
        // missing; a missing Payment extra just gives null.
        treat = intent.getSerializableExtra("treat") as Treat
        payment = intent.getSerializableExtra("Payment") as? Order
        isHistory = intent.getBooleanExtra("isHistory", false)
        background = intent.getParcelableExtra("background")
    }

    override fun refreshContent() {
        findViewById<AppCompatButton>(IdRes.nextBtn).isActivated = true
        findViewById<Button>(IdRes.ok_btn).isActivated = true
        ViewUtils.makeStatusBarTransparent(window)
        ViewUtils.addStatusBarPadding(findViewById<TextView>(IdRes.contactServer),
                findViewById<RelativeLayout>(IdRes.content_layout),
                findViewById<ImageView>(IdRes.plate))
        // The blurred capture passed by start; without it the layout keeps its own background.
        background?.apply {
            findViewById<RelativeLayout>(IdRes.parent_layout).background = BitmapDrawable(resources,this)
        }
        // The views are filled only when fetchOrder emits. On error the stack trace is printed and
        // a message is shown, and the views stay as laid out.
        subscriptions.add(orderRepo.fetchOrder(treat).subscribe({ order: Order ->
            onOrderLoaded(order)
        },{e: Throwable ->
            (e as java.lang.Throwable).printStackTrace()
            showMessage("账单刷新失败，请重试")
        }))
        findViewById<AppCompatButton>(IdRes.nextBtn).setOnClickListener { revealTipsLayout() }
        findViewById<TextView>(IdRes.contactServer).setOnClickListener { QAListActivity.start(this) }
        findViewById<Button>(IdRes.ok_btn).setOnClickListener { handleBack() }
    }

    override fun initPresenter() {
        DaggerOrderDetailComponent.builder()
                .appComponent(appComponent)
                .activityModule(helper)
                .build()
                .inject(this)
        userSession = appComponent.userSession()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    companion object {
        internal fun getUserSession(activity: OrderDetailActivity): UserProfile? {
            return activity.userSession
        }

        internal fun isCanShowQrCode(activity: OrderDetailActivity): Boolean {
            return activity.canShowQrCode
        }

        /**
         * Captures the caller's content view, blurs it and passes it as the new screen's
         * background, then opens with the same slide animations that finish applies when leaving.
         */
        @JvmStatic
        fun start(activity: Activity,
                  treat: Treat,
                  isHistory: Boolean,
                  payment: Order?) {
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("treat", treat)
            intent.putExtra("Payment", payment)
            intent.putExtra("isHistory", isHistory)
            val screenshot = ViewUtils.captureView(activity.findViewById(android.R.id.content))
            intent.putExtra("background", ViewUtils.blur(activity.application, screenshot))
            activity.startActivity(intent,
                    ActivityOptionsCompat.makeCustomAnimation(activity,R.anim.slide_up,R.anim.slide_down).toBundle())
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Finishes this screen when an EmptyRequest arrives, unless it was opened as history.
     */
    fun onEvent(event: EmptyRequest) {
        if (!isHistory) finish()
    }

}
