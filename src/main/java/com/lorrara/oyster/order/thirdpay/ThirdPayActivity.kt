/*
 * Runs the personal payment screen: the user picks UnionPay, WeChat or Alipay, sees the order's
 * price breakdown, and the chosen method is handed to the injected presenter. initPresenter
 * injects the presenter, reads the Treat and Order extras written by Launcher.start and asks the
 * presenter to load them; the presenter answers through showOrder and showPaidOrder. The selection
 * is held twice, as selectedIndex for the check icons and as payWay for the pay button, and every
 * place that changes one changes the other. Alipay results come back through a local broadcast
 * receiver and WeChat results through onEvent; both set the presenter's poll count.
 */
package com.lorrara.oyster.order.thirdpay

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrara.android.toolkit.pay.PayUtils
import com.lorrara.android.toolkit.pay.alipay.PayResult
import com.lorrara.oyster.OysterIds.ViewIds
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.arguments.BaseRequest
import com.lorrara.oyster.common.arguments.EmptyRequest
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.wxapi.WxPayResultEvent
import javax.inject.Inject

class ThirdPayActivity : com.lorrara.oyster.base.BaseActivity(), ThirdPayView2 {

    companion object Launcher {
        /**
         * The extra keys "treat" and "Order" differ in case and must match the keys read in
         * initPresenter exactly. Both objects are later read back with getSerializableExtra.
         */
        fun start(activity: Activity, treat: Treat, order: Order) {
            val intent = Intent(activity, ThirdPayActivity::class.java)
            intent.putExtra("treat", treat)
            intent.putExtra("Order", order)
            activity.startActivity(intent)
        }

        fun start3(activity: Activity, treat: Treat, order: Order) = start(activity, treat, order)
    }

    @Inject
    lateinit var presenter: BaseThirdPayPresenter

    /**
     * Loaded lazily on the first refreshCheckIcons call and cleared in onDestroy.
     */
    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null

    /**
     * Set in initPresenter. showOrder uses it only to pick the Alipay wording, where a null
     * profile counts the same as isBaierCorp being false.
     */
    private var corpInfo: UserProfile? = null

    /**
     * Row position in the list built by refreshCheckIcons: 0 is UnionPay, 1 is WeChat, 2 is
     * Alipay.
     */
    private var selectedIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_order_pay
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * UnionPay matches selectedIndex 0, so the first icon refresh checks the UnionPay row.
     */
    private var payWay = PayWay.UnionPay

    override fun refreshContent() {
        this.title = "个人支付"
        // All three rows start with the unchecked icon, and refreshCheckIcons below then checks
        // the selected row.
        findViewById<TextView>(ViewIds.unionPayView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_union_pay, 0, R.drawable.v_uncheck, 0)
        findViewById<TextView>(ViewIds.wxpay).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wxpay_30, 0, R.drawable.v_uncheck, 0)
        findViewById<TextView>(ViewIds.alipay).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alipay_30, 0, R.drawable.v_uncheck, 0)
        findViewById<AppCompatTextView>(ViewIds.mainButtonHintTextView).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.mainButtonTextView).text = "确认支付"
        findViewById<ConstraintLayout>(ViewIds.mainButton).isActivated = true
        findViewById<ConstraintLayout>(ViewIds.mainButton).setOnClickListener {
            when (payWay) {
                PayWay.WeiXin -> {
                    // The installed check comes first, so a missing app gets the install message
                    // rather than the version message; in both failure cases no payment starts.
                    if (PayUtils.isWechatInstalled(this)) {
                        if (PayUtils.isWechatPaySupported(this)) {
                            presenter.pay(PayWay.WeiXin)
                        } else {
                            showMessage("当前微信版本太低，请升级后再试！")
                        }
                    } else {
                        showMessage("请先安装微信再使用该方式支付！")
                    }
                }
                PayWay.ALiPay -> {
                    // The receiver is registered before the Alipay request so it is already
                    // listening when the result broadcast arrives. It unregisters itself once it
                    // has handled a result.
                    LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, IntentFilter("com.lorrara.oyster.PAY_RESULT"))
                    presenter.pay(PayWay.ALiPay)
                }
                PayWay.UnionPay -> presenter.pay(PayWay.UnionPay)
                PayWay.None -> {
                    showMessage("请先选择支付方式")
                }
                else -> {}
            }
        }
        refreshCheckIcons()

        findViewById<TextView>(ViewIds.unionPayView).setOnClickListener {
            selectedIndex = 0
            payWay = PayWay.UnionPay
            refreshCheckIcons()
        }
        findViewById<TextView>(ViewIds.wxpay).setOnClickListener {
            selectedIndex = 1
            payWay = PayWay.WeiXin
            refreshCheckIcons()
        }
        findViewById<TextView>(ViewIds.alipay).setOnClickListener {
            selectedIndex = 2
            payWay = PayWay.ALiPay
            refreshCheckIcons()
        }
    }

    /**
     * Only the right-hand icon changes. The left icon is read back from compoundDrawables[0], and
     * top and bottom are cleared. For example, with selectedIndex 2 the Alipay row gets
     * checkedDrawable and the other two rows get uncheckedDrawable. The list order must match the
     * indices set in the click listeners.
     */
    private fun refreshCheckIcons() {
        if (checkedDrawable == null) {
            checkedDrawable = ContextCompat.getDrawable(this, R.drawable.v_check)
        }
        if (uncheckedDrawable == null) {
            uncheckedDrawable = ContextCompat.getDrawable(this, R.drawable.v_uncheck)
        }
        listOf<TextView>(findViewById(ViewIds.unionPayView),
                findViewById(ViewIds.wxpay),
                findViewById(ViewIds.alipay))
                .forEachIndexed { i, textView ->
                    if (i == selectedIndex) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(textView.compoundDrawables[0], null, checkedDrawable, null)
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(textView.compoundDrawables[0], null, uncheckedDrawable, null)
                    }
                }
    }

    private val payResultReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The cast throws if the broadcast lacks a "payResult" extra or carries a different
            // type.
            var payResult = intent.getSerializableExtra("payResult") as PayResult
            val resultStatus = payResult.resultStatus

            println("alipay result=$payResult")

            // 状态码为“9000”或“8000”时视为支付成功，其余视为支付失败
            if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
                // On success the payment is not finished here; the presenter's poll count is set
                // to 5, as on the WeChat path. On failure only a message is shown.
                presenter.setMaxPollTimes(5)
            } else {
                showMessage("支付失败")
            }

            // Each registration made by the pay button therefore handles a single result.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        }
    }

    override fun showOrder(treat: Treat, order: Order) {
        // Called by the presenter. Amounts are in cents and are formatted for display.
        findViewById<TextView>(ViewIds.personalAmountView).text = TextFormatUtils.formatCents(order.personPaidPrice)
        //清空一次
        findViewById<LinearLayout>(ViewIds.detailLayout).removeAllViews()
        //设置订单项详细
        order.details.forEach { detail ->
            val detailView = TwoTextView(this)
            // The detail rows are rebuilt from scratch, so a repeated call does not duplicate
            // them.
            detailView.title = detail.title
            detailView.content = TextFormatUtils.formatCents(detail.price)
            detailView.titleTextColor = ContextCompat.getColor(this, R.color.grayADB0BF)
            findViewById<LinearLayout>(ViewIds.detailLayout).addView(detailView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // Takeout orders cannot use UnionPay.
        if (order is TakeoutOrder) {
            findViewById<TextView>(ViewIds.unionPayView).visibility = View.GONE
            // The hidden UnionPay row can't stay the selection: WeChat is selected instead.
            selectedIndex = 1
            payWay = PayWay.WeiXin
            // Redraws the icons so the check moves to the WeChat row.
            refreshCheckIcons()
        }
        val colorId: Int
        // This switches on the order's own payWay, not on the user's selection field. Each branch
        // assigns colorId, which is what allows the val to be read below. The Alipay branch also
        // replaces the button text that refreshContent set.
        when (order.payWay) {
            PayWay.DianPing -> {
                findViewById<AppCompatTextView>(ViewIds.mainButtonHintTextView).text = "请告知服务员：使用美团点评买单"
                colorId = R.color.orange_dianping
            }
            PayWay.ALiPay -> {
                findViewById<AppCompatTextView>(ViewIds.mainButtonHintTextView).text = "该渠道买单需要支付两次，本次支付用于生成${if (corpInfo?.isBaierCorp == true) "支付凭证" else "宴请券"}"
                findViewById<AppCompatTextView>(ViewIds.mainButtonTextView).text = "确认支付，生成${if (corpInfo?.isBaierCorp == true) "支付凭证" else "宴请券"}"
                colorId = R.color.blueAli
            }
            PayWay.LorraRa -> {
                findViewById<AppCompatTextView>(ViewIds.mainButtonHintTextView).text = "请告知服务员：使用美餐宴请买单"
                colorId = R.color.ac9255
            }
            else -> {
                findViewById<AppCompatTextView>(ViewIds.mainButtonHintTextView).visibility = View.GONE
                colorId = R.color.ac9255
            }
        }
        ViewUtils.setMainButtonColor(findViewById<ConstraintLayout>(ViewIds.mainButtonLayout), colorId)

        // The thumbnail check keeps thumbnails[0] in BlurThread within range.
        if (treat.myMerchant != null && treat.myMerchant!!.thumbnails.isNotEmpty()) {
            BlurThread(treat.myMerchant!!, this).start()
        }
    }

    /**
     * Shows position with an empty request, then closes the screen.
     */
    override fun showPaidOrder(order: Order) {
        showPosition(BaseRequest())
        finish()
    }

    override fun initPresenter() {
        // Injection must come first, because presenter is lateinit and loadOrder is what leads to
        // showOrder.
        DaggerThirdPayComponent.builder().setAppComponent(getAppComponent()).setThirdPayModule(ThirdPayModule(this)).build().inject(this)
        corpInfo = appComponent.userProfile()
        // The keys match those written by Launcher.start, and the casts throw if an extra is
        // missing.
        val order = intent.getSerializableExtra("Order") as Order
        val treat = intent.getSerializableExtra("treat") as Treat
        presenter.loadOrder(treat, order)

    }

    /**
     * Loads the blurred background from the merchant's first thumbnail on a separate thread
     * instead of the calling thread.
     */
    private class BlurThread(private val merchant: Merchant, private val activity: ThirdPayActivity) : Thread() {

        override fun run() {
            ViewUtils.loadBlurredBackground(activity.findViewById(ViewIds.blur), merchant.thumbnails[0])
        }

    }

    /**
     * Unregisters the receiver for the case where an Alipay request was started but no result
     * broadcast arrived before the screen closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkedDrawable = null
        uncheckedDrawable = null
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(payResultReceiver)
    }

    /**
     * Receiving an EmptyRequest event closes the screen.
     */
    fun onEvent(request: EmptyRequest) {
        finish()
    }

    /**
     * The event's contents are not read; any WeChat result event sets the presenter's poll count
     * to 5.
     */
    fun onEvent(paySuccessEvent: WxPayResultEvent) {
        presenter.setMaxPollTimes(5)
    }
}
