/*
 * Shows the change history and price summary of one takeout order passed in the "Order" extra.
 * refreshContent configures the cart-style views, then asks TakeoutService.fetchOrderSummary for a
 * pair: the first part fills the change list, the second fills the dish list, total and refund
 * row. The repository and DishAdapter are created in initPresenter, and refreshContent reads both,
 * so initPresenter has to run first. The two private helpers are extensions on the activity so
 * they can reach its synthetic views and adapter.
 */
package com.lorrara.oyster.takeout.detail

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.takeout.OrderChange
import com.lorrara.oyster.takeout.TakeOutHelper
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.takeout.TakeoutService
import com.lorrara.oyster.takeout.pickdish.DishAdapter
import kotlinx.android.synthetic.main.activity_take_out_order_change.*
import kotlinx.android.synthetic.main.item_take_out_order_change.view.*

class TakeOutOrderHistoryActivity : BaseActivity() {

    private lateinit var takeOutRepo: TakeoutService
    private lateinit var adapter: DishAdapter

    override fun getLayoutId(): Int = R.layout.activity_take_out_order_change

    // Shows the loading state before the request and clears it on both success and error, so the
    // spinner never stays up after the call ends.
    override fun refreshContent() {
        title = "订单更变详情"

        cartTitleView.text = "原始订单"
        cartCloseButton.visibility = View.GONE

        cartRecyclerView.adapter = adapter
        sumLayout.visibility = View.VISIBLE

        // The cast throws if the "Order" extra is missing or is not a TakeoutOrder, so every
        // caller must put one.
        val order = intent.getSerializableExtra("Order") as TakeoutOrder

        showLoading()
        subscriptions.add(
                takeOutRepo.fetchOrderSummary(order)
                        .subscribe({
                            hideLoading()

                            // The pair's first value is the list of changes; the second is the
                            // order whose prices are shown.
                            showOrderChanges(it.first)
                            bindOrderPrices(it.second)
                        }, {
                            hideLoading()
                            // The false flag goes to handleError unchanged.
                            handleError(it, false)
                        })
        )
    }

    // Both lateinit fields are assigned here; reading them in refreshContent before this runs
    // throws UninitializedPropertyAccessException.
    override fun initPresenter() {
        super.initPresenter()
        adapter = DishAdapter(this)
        takeOutRepo = applicationComponent.takeOutRepo
    }

    companion object {
        fun openInstance(context: Context, order: TakeoutOrder) {
            context.startActivity(Intent(context, TakeOutOrderHistoryActivity::class.java).putExtra("Order", order))
        }

        private fun TakeOutOrderHistoryActivity.bindOrderPrices(order: TakeoutOrder) {
            // A negative difference means part of the paid amount is refunded
            val refundFen = TakeOutHelper.subtract(order.actualNeedPayPrice, order.personPaidPrice)
            // Only a negative difference shows the row, and the sign is flipped for display, so if
            // subtract returns -500 the row shows formatCents(500); zero or a positive value hides
            // it.
            if (refundFen < 0) {
                refundLayout.visibility = View.VISIBLE
                refundPriceView.text = "￥ ${TextFormatUtils.formatCents(-refundFen)}"
            } else {
                refundLayout.visibility = View.GONE
            }

            // The list and the total below get identical arguments, so the summed price matches
            // the rows shown.
            adapter.setItems(
                    TakeOutHelper.buildDishItems(order.dishes, order.delivery.price, order.sumBoxPrice, 0, 0)
            )

            val sumPrice = TakeOutHelper.calculateTotal(order.dishes, order.delivery.price, order.sumBoxPrice, 0, 0)
            // Only the first value of the returned pair is displayed.
            sumPriceView.text = "￥ ${TextFormatUtils.formatAmount(sumPrice.first)}"
        }

        private fun TakeOutOrderHistoryActivity.showOrderChanges(changes: List<OrderChange>) {
            // With no changes nothing is inflated and listView keeps its layout children.
            if (changes.isEmpty()) {
                return
            }

            changes.forEachIndexed { idx, change ->
                val view = layoutInflater.inflate(R.layout.item_take_out_order_change, listView, false)
                // Only the first inflated row keeps its title text, so the list reads as one
                // titled block.
                if (idx != 0) {
                    view.titleView.text = ""
                }

                view.timeView.text = TextFormatUtils.formatDateTime(change.createAt)
                val sb = StringBuilder()
                // Each content line, the last included, ends with a newline.
                change.content.forEach {
                    sb.append(it).append("\n")
                }
                view.changeDetailView.text = sb
                // Inserting at idx puts the rows in list order ahead of any children listView
                // already had.
                listView.addView(view, idx)
            }
        }
    }
}
