/*
 * Shows one takeout order of a treat. refreshContent reads the treat and order from the launch
 * intent, passes them to the injected presenter and wires the click handlers. showOrderAndMerchant
 * then redraws the screen from whatever order and merchant the presenter sends back. Each render
 * stores the order in the tags of both buttons and the change banner. The click handlers read the
 * order state from those tags, so they act on the last rendered state. The presenter reloads on
 * every onStart and on pull-to-refresh.
 */
package com.lorrara.oyster.takeout.detail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.order.model.Order.OrderState
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity
import com.lorrara.oyster.takeout.TakeOutHelper
import com.lorrara.oyster.takeout.TakeOutMerchant
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.takeout.pickdish.DishAdapter
import com.lorrara.oyster.treat.model.Treat
import kotlinx.android.synthetic.main.activity_take_out_detail.*
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class TakeOutDetailActivity : BaseActivity(), TakeOutDetailView {
    companion object Launcher {
        /**
         * Formats the hour without padding, for example 9:05 or 14:30; it is created once and
         * shared by all instances.
         */
        private val timeFormat = SimpleDateFormat("H:mm", Locale.getDefault())

        /**
         * The extra keys must match the ones read in refreshContent, and both values must be
         * Serializable because they are read back with getSerializableExtra.
         */
        fun launch(context: Context, treat: Treat, order: TakeoutOrder) {
            val intent = Intent(context, TakeOutDetailActivity::class.java)
            intent.putExtra("treat", treat)
            intent.putExtra("Order", order)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: TakeOutDetailPresenter

    @Inject
    lateinit var adapter: DishAdapter

    override fun getLayoutId(): Int = R.layout.activity_take_out_detail

    private val cancelLabel = "取消订单"
    private val serviceLabel = "联系客服"

    override fun refreshContent() {
        title = "外卖订单详情"

        // These casts fail if the screen was started without the extras written by launch; this
        // order is only the initial one, and later renders use the presenter's copies.
        val treat = intent.getSerializableExtra("treat") as Treat
        val order = intent.getSerializableExtra("Order") as TakeoutOrder
        presenter.bindOrder(treat, order)

        cartRecyclerView.adapter = adapter
        // The tag holds the merchant's first phone number and is set only when the merchant has
        // one; before that, a click does nothing.
        cartTitle2View.setOnClickListener {
            (it.tag as? String)?.let { TextFormatUtils.dial(this, it) }
        }

        showOrderChangeView.setOnClickListener {
            (orderHasChangeLayout.tag as? TakeoutOrder)?.let {
                TakeOutOrderHistoryActivity.openInstance(this, it)
            }
        }

        // Both buttons carry the current order as their tag; the action depends on its state.
        button1.setOnClickListener {
            (it.tag as? TakeoutOrder)?.let { order ->
                when (order.state) {
                    // In these states button1 shows the cancel label; only the negative dialog
                    // button cancels the order, and the positive one just closes the dialog.
                    OrderState.Prepare, OrderState.PaidPart, OrderState.PaidAll -> {
                        AlertDialog.Builder(this).setTitle("确定取消此订单吗").setPositiveButton("暂不取消", null).setNegativeButton("确定取消") { _, _ ->
                            presenter.cancelOrder()
                        }.show()
                    }
                    // In these states button1 carries the service label.
                    OrderState.Delivering, OrderState.Confirmed -> {
                        TextFormatUtils.callService(this)
                    }
                    else -> {
                    }
                }
            }
        }

        button2.setOnClickListener {
            (it.tag as? TakeoutOrder)?.let { order ->
                when (order.state) {
                    // In these states button2 is the activated pay button.
                    OrderState.Prepare, OrderState.PaidPart -> {
                        presenter.checkOrderStatus()
                    }
                    OrderState.Delivering, OrderState.Confirmed -> {
                        // As in the cancel dialog, only the negative button leads to
                        // confirmDelivery.
                        AlertDialog.Builder(this).setTitle("是否确认送达？").setNegativeButton("确认") { _, _ ->
                            presenter.confirmDelivery()
                        }.setPositiveButton("取消", null).show()
                    }
                    else -> {
                        // This covers PaidAll, Confirming, Delivered, Finish, Cancel, Failed and
                        // any other state, where button2 shows the service label.
                        TextFormatUtils.callService(this)
                    }
                }
            }
        }

        callDelivererView.setOnClickListener {
            (it.tag as? String)?.let { TextFormatUtils.dial(this, it) }
        }

        // Pull-to-refresh uses (false, false), while onStart uses (true, true).
        refreshLayout.setOnRefreshListener { presenter.refresh(false, false) }
    }

    override fun showOrderAndMerchant(order: TakeoutOrder, merchant: TakeOutMerchant) {
        // The spinner started by pull-to-refresh stops here on success; handleError stops it on
        // failure.
        refreshLayout.isRefreshing = false

        // The views are reset on every render. A state not matched below is then left with blank
        // text and two visible buttons, instead of keeping the previous state's settings.
        stateTitleView.text = ""
        stateHintView.text = ""

        button1.visibility = View.VISIBLE
        button2.visibility = View.VISIBLE
        // isActivated becomes true again only in the pay states.
        button2.isActivated = false

        button1.tag = order
        button2.tag = order

        when (order.state) {
            OrderState.PaidPart, OrderState.Prepare -> {
                stateTitleView.text = "等待支付"
                // An expireAt of 14:05 puts 14:05 into this hint.
                stateHintView.text = "请在 ${timeFormat.format(order.expireAt)} 前完成支付"
                button1.text = cancelLabel
                button2.text = "去支付"
                button2.isActivated = true
            }
            OrderState.PaidAll -> {
                stateTitleView.text = "支付完成"
                stateHintView.text = "订单等待处理中"
                button1.text = cancelLabel
                button2.text = serviceLabel
            }
            OrderState.Confirming -> {
                stateTitleView.text = "订单处理中"
                stateHintView.text = "正在确认餐品信息与送达时间"
                // The visibility reset at the top lets a later render show button1 again.
                button1.visibility = View.GONE
                button2.text = serviceLabel
            }
            OrderState.Confirmed -> {
                stateTitleView.text = "商家已接单"
                stateHintView.text = "订单信息已确认，请等待送达"
                button1.text = serviceLabel
                button2.text = "确认送达"
            }
            OrderState.Delivering -> {
                stateTitleView.text = "订单配送中"
                stateHintView.text = "订单信息已确认，请等待送达"
                button1.text = serviceLabel
                button2.text = "确认送达"
            }
            OrderState.Delivered, OrderState.Finish -> {
                stateTitleView.text = "订单已完成"
                stateHintView.text = "餐品已送达，祝您用餐愉快"
                button1.visibility = View.GONE
                button2.text = serviceLabel
            }
            OrderState.Cancel, OrderState.Failed -> {
                stateTitleView.text = "订单已取消"
                stateHintView.text = "请回到首页重新选择宴请餐厅"
                button2.text = serviceLabel
                button1.visibility = View.GONE
            }
            else -> {
            }
        }

        // The list and the total below are built from the same five values, so they stay
        // consistent.
        adapter.setItems(TakeOutHelper.buildDishItems(order.dishes, order.delivery.price, order.sumBoxPrice, order.actualNeedPayPrice, order.personPaidPrice))

        cartCloseButton.visibility = View.GONE

        cartTitleView.text = merchant.name
        // With no phone numbers, the merchant-contact view is not touched and keeps its earlier
        // visibility, text and tag.
        if (merchant.phoneNumbers.isNotEmpty()) {
            cartTitle2View.visibility = View.VISIBLE
            cartTitle2View.text = "联系商家"
            cartTitle2View.tag = merchant.phoneNumbers[0]
        }

        sumLayout.visibility = View.VISIBLE

        // Only the first part of the calculated pair is shown, cut to Int before formatting.
        sumPriceView.text = "￥ ${TextFormatUtils.formatAmount(TakeOutHelper.calculateTotal(order.dishes,
                order.delivery.price, order.sumBoxPrice, order.actualNeedPayPrice, order.personPaidPrice).first.toInt())}"

        orderHasChangeLayout.visibility = if (order.hasChange) View.VISIBLE else View.GONE
        orderHasChangeLayout.tag = order

        if (!order.delivery.phone.isBlank()) {
            callDelivererView.visibility = View.VISIBLE
            callDelivererView.tag = order.delivery.phone
        } else {
            callDelivererView.visibility = View.GONE
        }

        // first() throws NoSuchElementException if the merchant has no types, so at least one is
        // required.
        val mainPayWay = merchant.types.first()

        // The expected time is hidden when it is 0 or when the merchant's first pay way is Eleme.
        if (order.expectReceiveTime == 0L || mainPayWay.payWay == PayWay.Eleme) {
            expectReceiveTimeView.visibility = View.GONE
        } else {
            expectReceiveTimeView.visibility = View.VISIBLE
            expectReceiveTimeView.content = TakeOutHelper.formatReceiveTime(order.expectReceiveTime)
        }
        receiveAddressView.content = "${order.address}\n${order.receiverName} ${order.receiverPhone}"

        if (mainPayWay.payWay == PayWay.Eleme) {
            deliverServiceView.setContentTextColor(ContextCompat.getColor(this, R.color.ac9255))
            deliverServiceView.content = "查看详情"

            // The listener goes on the child with id contentView; if that child is missing,
            // nothing is wired.
            deliverServiceView.findViewById<View>(R.id.contentView)?.setOnClickListener {
                presenter.loadPickupCode()
            }
        } else {
            deliverServiceView.setContentTextColor(ContextCompat.getColor(this, R.color.gray99))
            deliverServiceView.content = order.delivery.serviceName
        }

        orderNumView.content = order.payInfo

        invoiceView.content = "${order.invoice.title}\n${order.invoice.taxNum}"

        attendeeView.content = "${order.actualAttendee} 人"

        orderTimeView.content = TextFormatUtils.formatDateTime(order.createAt)
        // Each amount row below is hidden when its value is zero and shown otherwise.
        if (order.corpPaidPrice == 0L) {
            corpPaidPriceView.visibility = View.GONE
        } else {
            corpPaidPriceView.visibility = View.VISIBLE
            corpPaidPriceView.content = TextFormatUtils.formatCents(order.corpPaidPrice)
        }

        if (order.corpPaidDeliveryPrice == 0) {
            corpPaidDeliveryPriceView.visibility = View.GONE
        } else {
            corpPaidDeliveryPriceView.visibility = View.VISIBLE
            // This value is an Int formatted with formatAmount, unlike the neighbouring Long
            // values formatted with formatCents.
            corpPaidDeliveryPriceView.content = TextFormatUtils.formatAmount(order.corpPaidDeliveryPrice)
        }

        if (order.personPaidPrice == 0L) {
            personalAmountView.visibility = View.GONE
        } else {
            personalAmountView.visibility = View.VISIBLE
            personalAmountView.content = TextFormatUtils.formatCents(order.personPaidPrice)
        }
    }

    override fun showTreatOrder(treat: Treat, order: TakeoutOrder) {
        ThirdPayActivity.Launcher.start(this, treat, order)
    }

    override fun showOrderNote(url: String) {
        WebShowActivity.startInstance(this, url)
    }

    /**
     * The spinner is cleared first so that a failed refresh does not leave it running.
     */
    override fun handleError(e: Throwable, alertDialog: Boolean) {
        refreshLayout.isRefreshing = false
        super.handleError(e, alertDialog)
    }

    override fun onStart() {
        super.onStart()
        // The order is reloaded each time the screen becomes visible again, for example after returning
        // from payment.
        presenter.refresh(true, true)
    }

    override fun onStop() {
        // The base class's subscriptions are cleared when the screen is hidden; onStart loads
        // again when the screen returns.
        subscriptions.clear()
        super.onStop()
    }

    override fun initPresenter() {
        super.initPresenter()

        // Injection fills the lateinit presenter and adapter. Reading either one before this runs
        // throws UninitializedPropertyAccessException.
        TakeOutDetailComponentImpl.builder().appComponent(appComponent)
                .activityModule(helper)
                .takeOutDetailModule(TakeOutDetailModule(this))
                .build()
                .inject(this)
    }
}
