/*
 * Shows the coupon for an order and polls its state until it is ready, expired or used. The
 * presenter answers each check through showPrepare, showReady, showExpired, showUsed or showError.
 * showPrepare and showError post another delayed check, and other answers stop the chain.
 * pollCount is shared between schedulePoll, the answer handlers and onStart, which starts a check
 * only when no chain is pending. The main button acts on whatever coupon state the presenter last
 * holds.
 */
package com.lorrara.oyster.order

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import com.lorrara.oyster.OysterIds
import com.lorrara.oyster.R
import com.lorrara.oyster.account.QaGroup
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.arguments.BaseRequest
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.order.detail.OrderDetailActivity
import com.lorrara.oyster.order.model.Coupon
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.qa.QAActivity
import com.lorrara.oyster.treat.model.Treat
import javax.inject.Inject

class CouponActivity : BaseActivity(), CouponView {
    /**
     * -1 means no poll is pending. schedulePoll's callback raises it from 0 upward, and showReady,
     * showExpired and the timeout branch put it back to -1.
     */
    private var pollCount = -1
    private val pollLimit = 600
    private lateinit var treat: Treat
    private lateinit var order: Order
    /**
     * Empty until refreshContent picks one of two labels. showPrepare and showReady splice it into
     * button texts, so they show no label if they run first.
     */
    private var title = ""
    private var userInfo: UserProfile? = null

    // 每 3 秒查询一次券状态，直到达到次数上限
    private fun schedulePoll() {
        // Each call posts one check only; the next one is posted only when the presenter answers
        // through showPrepare or showError.
        postDelayed({
            // Post-increment compares the old value, so checks run for old values -1 through 600.
            // When the check is skipped, the count is reset to -1. At 3 s per poll, 600 polls is about
            // 1800 s, or 30 minutes.
            if (pollCount++ <= pollLimit) {
                presenter.checkCouponState(order.id)
            } else {
                pollCount = -1
                showMessage("生成超时，请稍后重试")
            }
        }, 3000L)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun showInstructions(qaList: QaGroup) {
        QAActivity.start(this, qaList, 0, CouponActivity::class.java, QAActivity.HelpMode.GotProblem)
    }

    override fun showPrepare(coupon: Coupon) {
        this.findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonHintTextView).text = "请稍候，这通常需要 1～2 分钟"
        this.findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonTextView).text = " 正在生成" + title
        ViewUtils.setMainButtonColor(findViewById(R.id.bottomLayout), R.color.FFB300)
        this.findViewById<AppCompatTextView>(OysterIds.ViewIds.deadlineView).text = TextFormatUtils.formatDateTime(coupon.endTime)
        // Keeps the chain going after every preparing answer, including the first one triggered
        // from onStart.
        schedulePoll()
    }

    override fun showError(error: Throwable) {
        // After the last allowed check the count is one past the limit, so an error from that
        // check is shown instead of polled again: old value 600 is checked, count becomes 601, and
        // 601 > 600 shows the message.
        if (pollCount > pollLimit) {
            showMessage(error.message ?: "未知错误")
        } else {
            schedulePoll()
        }
    }

    override fun refreshContent() {
        // A null profile counts as false and gives the second label.
        title = if (userInfo?.isBaierCorp ?: false) "支付凭证" else "宴请券"
        setTitle(title)
        findViewById<AppCompatTextView>(OysterIds.ViewIds.deadlineLabelView).text = title + "有效期至："
        findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonHintTextView).visibility = View.VISIBLE
        // Without a merchant, the restaurant rows keep their laid-out content.
        when (val merchant = treat.myMerchant) {
            null -> {}
            else -> {
                findViewById<TwoTextView>(OysterIds.ViewIds.restaurantView).setContent(merchant.name)
                findViewById<TwoTextView>(OysterIds.ViewIds.restaurantLocationView).setContent(merchant.address)
            }
        }
        // The price is held in cents and formatted for display.
        findViewById<AppCompatTextView>(OysterIds.ViewIds.priceView).text = TextFormatUtils.formatCents(order.userInputPrice)
        findViewById<ProgressBar>(OysterIds.ViewIds.mainButtonProgressView).visibility = View.VISIBLE
        // SRC_IN tints the spinner drawable white whatever its own colour.
        findViewById<ProgressBar>(OysterIds.ViewIds.mainButtonProgressView).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        findViewById<ConstraintLayout>(OysterIds.ViewIds.mainButton).setActivated(true)
        findViewById<ConstraintLayout>(OysterIds.ViewIds.mainButton).setOnClickListener {
            // Uses the presenter's latest coupon. A null coupon ignores the tap, and any state
            // other than Ready or Expired does nothing.
            when (presenter.getCoupon()?.state ?: return@setOnClickListener) {
                Coupon.CouponState.Ready -> {
                    openAlipay(this@CouponActivity)
                }
                Coupon.CouponState.Expired -> {
                    finish()
                }
                else -> {
                }
            }
        }
    }

    override fun showReady(coupon: Coupon) {
        // Ends the chain so a later onStart checks again. From now on the button sends the user to
        // the payment app.
        pollCount = -1
        findViewById<AppCompatTextView>(OysterIds.ViewIds.deadlineView).text = TextFormatUtils.formatDateTime(coupon.endTime)
        ViewUtils.setMainButtonColor(findViewById(R.id.bottomLayout), R.color.blueAli)
        findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonHintTextView).text = "本次支付用于核销" + title + "，不会额外扣款"
        findViewById<ProgressBar>(OysterIds.ViewIds.mainButtonProgressView).visibility = View.GONE
        findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonTextView).text = "跳转到支付宝，向商户付款"
        findViewById<TwoTextView>(OysterIds.ViewIds.currentStatView).setContent( "已生成，等待核销")
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // The two keys differ in case, and a missing extra or one of another type throws at the
        // cast, so the starter must supply both.
        treat = intent.getSerializableExtra("treat") as Treat
        order = intent.getSerializableExtra("Order") as Order
    }

    override fun showExpired(coupon: Coupon) {
        pollCount = -1
        findViewById<AppCompatTextView>(OysterIds.ViewIds.deadlineView).text = TextFormatUtils.formatDateTime(coupon.endTime)
        findViewById<TwoTextView>(OysterIds.ViewIds.currentStatView).setContent( "逾期未使用，已自动退款")
        ViewUtils.setMainButtonColor(findViewById(R.id.bottomLayout), R.color.FFB300)
        findViewById<ProgressBar>(OysterIds.ViewIds.mainButtonProgressView).visibility = View.GONE
        findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonHintTextView).text = "逾期已作废，已支付金额将自动退款"
        findViewById<AppCompatTextView>(OysterIds.ViewIds.mainButtonTextView).text = "重新买单"
    }

    /**
     * Fills the presenter field and takes the profile from the component. onStart uses the
     * presenter, so this must run first.
     */
    override fun initPresenter() {
        val mainComponent = CouponActivityComponentImpl.builder()
                .commonComponent(getAppComponent())
                .activityModule(getHelper())
                .couponModule(CouponModule(this))
                .build()
        mainComponent.inject(this)
        userInfo = mainComponent.mainComponent()
    }

    override fun showUsed(coupon: Coupon) {
        // Updates the in-memory order and treat before the treat goes to OrderDetailActivity, so
        // the detail screen starts with the paid state. The status becomes "paidOverCost" when
        // hasExceedPay is true.
        order.state = Order.OrderState.PaidAll
        treat.status = if (order.hasExceedPay()) {
            "paidOverCost"
        } else {
            "paid"
        }
        showPosition(BaseRequest())
        finish()
        OrderDetailActivity.start(this, treat, false, null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_coupon, menu)
        resetTitleMargin()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Asks the presenter for the help list, which comes back through showInstructions.
        return if (item?.itemId == R.id.howToUse) {
            presenter.loadInstructions()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun openAlipay(activity: CouponActivity) {
            // If no app handles the alipays: URI, startActivity throws and a message is shown
            // instead.
            try {
                val uri = Uri.parse("alipays://platformapi/startapp?appId=20000056&tab=3")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                activity.showMessage("无法跳转到支付宝，请检查您是否安装了支付宝！")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips the check while a chain is pending, so coming back to the screen does not start a
        // second chain.
        if (pollCount == -1) {
            presenter.checkCouponState(order.id)
        }
    }

    /**
     * Filled by mainComponent.inject in initPresenter. Reading it before that throws.
     */
    @Inject
    lateinit var presenter: CouponPresenter
}
