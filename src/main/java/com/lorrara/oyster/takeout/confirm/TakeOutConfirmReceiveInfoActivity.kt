/*
 * Runs the screen where a takeout order's delivery details are confirmed before it is placed. It
 * attaches the shared presenter in refreshContent and detaches it in onDestroy. The presenter
 * fills the screen through showOrderDetails, which builds either an editable address form or a
 * tappable address row. After that, every edit goes through submitOrder: a count change, a text
 * change, a picked time or a returned address. submitOrder gathers the address, head count, tagged
 * delivery time and invoice text and hands them to presenter.refreshDish.
 */
package com.lorrara.oyster.takeout.confirm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.OptionsPickerView
import com.lorrara.oyster.R
import com.lorrara.oyster.account.TaxInfo
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.common.util.SpanUtils
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.CountChangeView
import com.lorrara.oyster.common.view.InputLine
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.takeout.DeliverySlot
import com.lorrara.oyster.takeout.DetailAddress
import com.lorrara.oyster.takeout.Dish
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeOutHelper
import com.lorrara.oyster.takeout.TakeOutListFragment
import com.lorrara.oyster.takeout.TakeOutMerchant
import com.lorrara.oyster.takeout.TakeOutModeType
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.takeout.TakeoutPresenter
import com.lorrara.oyster.takeout.TimeSlot
import com.lorrara.oyster.takeout.detail.TakeOutDetailActivity
import com.lorrara.oyster.takeout.pickdish.DishAdapter
import com.lorrara.oyster.takeout.pickdish.PickDishView
import com.lorrara.oyster.treat.model.Treat

import kotlinx.android.synthetic.main.activity_confirm_receive_info.*
import kotlinx.android.synthetic.main.layout_edit_address.*

class TakeOutConfirmReceiveInfoActivity : BaseActivity(), PickDishView {
    companion object {
    }

    // Assigned only in showOrderDetails, so onActivityResult and showRegularAddress depend on that
    // callback having run first.
    private lateinit var regularAddress: RegularAddress
    // Set only when showOrderDetails got an order with a non-zero id. Whether it is null decides
    // where submitOrder reads the address and which watchers onDestroy removes.
    private var addressView: TwoTextView? = null
    private var presenter: TakeoutPresenter? = null
    private lateinit var adapter: DishAdapter
    private lateinit var countView: CountChangeView

    // One watcher instance is shared by the invoice, tax and address inputs, so that onDestroy can
    // remove the same object it added.
    private val textWatcher = AfterTextChangedWatcher()

    override fun getLayoutId(): Int = R.layout.activity_confirm_receive_info

    override fun refreshContent() {
        title = "确认配送信息"
        presenter?.attachView(this)

        numberInputLabel.text = "用餐人数"
        numberInputLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0)
        countView = numberInputCountView as CountChangeView
        // Any change to the head count sends the whole order again through submitOrder.
        countView.setOnCountChangeListener(object : CountChangeView.OnCountChangeListener {
            override fun onCountChanged(count: Int) {
                submitOrder()
            }
        })

        optionLabel.text = "期望送达时间"
        optionText.setOnClickListener {
            presenter?.load()
        }

        cartRecyclerView.adapter = adapter
        cartCloseButton.visibility = View.GONE
        sumLayout.visibility = View.VISIBLE
        // Assigning layoutParams back after the change is what makes the new bottom margin take
        // effect.
        val layoutParams = cartLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp16)
        cartLayout.layoutParams = layoutParams

        invoiceTitleView.addTextWatcher(textWatcher)
        taxNumberView.addTextWatcher(textWatcher)
        // Only ASCII digits and letters can be typed into the tax number.
        taxNumberView.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"))

        mainButton.setOnClickListener {
            presenter?.onResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter is created before super.onCreate so that it is already set if base setup
        // leads to refreshContent, which assigns it to the RecyclerView.
        adapter = DishAdapter(this)
        super.onCreate(savedInstanceState)
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = TakeoutPresenter.getInstance()
    }

    override fun showMenuWithCart(merchant: TakeOutMerchant, pickedDishes: List<Dish>) {
    }

    override fun showMenu(merchant: TakeOutMerchant) {
    }

    override fun showOrderDetails(treat: Treat, addresses: List<DetailAddress>, order: DetailAddress?, dishes: List<Dish>, merchant: TakeOutMerchant, regularAddress: RegularAddress, optionSlot: DeliverySlot?, optionTime: TimeSlot?, taxInfo: TaxInfo?) {
        this.regularAddress = regularAddress
        // A missing order, or one whose id is 0, gets the editable form. An order with id 0 also
        // fills that form. For example, id 0 with an address prefills the three inputs, while id 5
        // gets the tappable row instead.
        if (order == null || order.id == 0L) {
            val view = layoutInflater.inflate(R.layout.layout_edit_address, containerLayout, false)
            val detailAddressInputView = view.findViewById<InputLine>(R.id.detailAddressInputView)
            val contactInputView = view.findViewById<InputLine>(R.id.contactInputView)
            val phoneInputView = view.findViewById<InputLine>(R.id.phoneInputView)
            if (order != null) {
                detailAddressInputView.setInput(order.address)
                contactInputView.setInput(order.receiverName)
                phoneInputView.setInput(order.phone)
            }
            // Watchers go on after the prefill, so filling the inputs here does not reach
            // submitOrder through them.
            detailAddressInputView.addTextWatcher(textWatcher)
            contactInputView.addTextWatcher(textWatcher)
            phoneInputView.addTextWatcher(textWatcher)
            // Index 0 puts the address block above everything else in the container.
            containerLayout.addView(view, 0)
            takeOutAddressView.content = regularAddress.name
        } else {
            val view = layoutInflater.inflate(R.layout.item_choice_list_item, containerLayout, false) as TwoTextView
            addressView = view

            view.applyTitleLineSpacing()
            view.setOnClickListener {
                // The chooser receives whichever address the row currently holds as its tag, or
                // null if the tag is not a DetailAddress.
                ChooseDetailAddressActivity.launchForResult(this, regularAddress, it.tag as? DetailAddress)
            }

            showRegularAddress(regularAddress, order)
            containerLayout.addView(view, 0)
        }

        countView.count = treat.plannedAttendance
        if (optionSlot != null && optionTime != null) {
            optionText.text = TakeOutHelper.formatReceiveDateTime(optionSlot, optionTime)
            // submitOrder reads these tags, so a stored slot and time make the order sendable
            // without a new pick.
            optionText.bindTags(optionSlot, optionTime)
        } else {
            optionText.text = "请选择时间"
        }

        if (taxInfo != null) {
            invoiceTitleView.setInput(taxInfo.title)
            taxNumberView.setInput(taxInfo.taxNum)
        }

        cartTitleView.text = merchant.name
        // Both calls get the same dish list, delivery price and zero arguments, so the cart rows
        // and the total use the same inputs. Only the first value of the total pair is shown.
        adapter.setItems(TakeOutHelper.buildDishItems(dishes, merchant.deliveryPrice, 0, 0, 0))
        val orderTotal = TakeOutHelper.calculateTotal(dishes, merchant.deliveryPrice, 0, 0, 0)
        val total = TextFormatUtils.formatAmount(orderTotal.first)
        sumPriceView.text = total

        mainButtonHintTextView.visibility = View.VISIBLE
        // A delivery price of 0 gives the no-fee text. Any other price is formatted and added to
        // the hint after the total.
        val priceMessage = if (merchant.deliveryPrice == 0) "免配送费" else "含配送费 ${TextFormatUtils.formatAmount(merchant.deliveryPrice)}元"
        mainButtonHintTextView.text = "合计 ${total}元 （$priceMessage）"

        mainButtonTextView.text = "确认并下单"
    }

    override fun showReceiveInfo() {
    }

    // Shows the regular address name with the order's address, receiver and phone. It stores the
    // order as the row's tag, where submitOrder and the chooser read it, and then resends.
    private fun showRegularAddress(regularAddress: RegularAddress, order: DetailAddress) {
        addressView?.apply {
            title = SpanUtils.buildSpannedText(this@TakeOutConfirmReceiveInfoActivity, "${regularAddress.name} - ${order.address}", "${order.receiverName} ${order.phone}")
            tag = order
            submitOrder()
        }
    }

    override fun showTreatInfo(treat: Treat, order: TakeoutOrder) {
        // The screen is finished, the list fragment is shown and the detail screen is launched
        // with the placed order.
        finish()
        showPosition(TakeOutListFragment())
        TakeOutDetailActivity.Launcher.launch(this, treat, order)
    }

    override fun getCartCount(): Int = TakeOutModeType.MODE_TWO

    override fun showCartItems(pickedDishes: List<Dish>, isInvoiceCheckEnable: Boolean, hint: String, deliveryPrice: Int, totalCount: Int) {
    }

    override fun showPriceInfo(selectedDate: DeliverySlot, selectedTime: TimeSlot, nextTime: TimeSlot, nextDate: DeliverySlot?) {
        // The label and the tags, which submitOrder sends, take nextDate (or selectedDate when it
        // is null) with nextTime.
        val optionSlotValue = nextDate ?: selectedDate
        // The delay dialog is skipped only when selectedDate is DeliverySlot.尽快.
        if (selectedDate != DeliverySlot.尽快) TakeOutHelper.showDelayDialog(this, selectedDate, selectedTime, nextTime, nextDate)
        optionText.text = TakeOutHelper.formatReceiveDateTime(optionSlotValue, nextTime)
        optionText.bindTags(optionSlotValue, nextTime)
    }

    override fun showFooter(enable: Boolean, clickable: Boolean, message: String?) {
        // When not enabled, the button is deactivated, and the message shows only when clickable.
        if (enable) {
            mainButton.isActivated = true
        } else {
            mainButton.isActivated = false
            if (clickable) showMessage(message)
        }
    }

    override fun showEmptyView() {
        // Confirming the merchant-closed dialog closes this screen.
        TakeOutHelper.showMerchantClosedDialog(this, DialogInterface.OnClickListener { _, _ ->
            finish()
        })
    }

    override fun refreshCart() {
        // Confirming the cross-day dialog also closes this screen.
        TakeOutHelper.showCrossDayDialog(this, DialogInterface.OnClickListener { _, _ ->
            finish()
        })
    }

    override fun showDiscounts(list: List<DeliverySlot>) {
        // An empty list opens no picker. Otherwise the first column lists formatted dates and the
        // second column lists the chosen date's time list, so options1 indexes list directly.
        if (list.isNotEmpty()) OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                val slot = list[options1]
                // A date whose time list is empty offers no time, so nothing is picked.
                val time = slot.timeList.getOrNull(option2) ?: return
                optionText.text = TakeOutHelper.formatReceiveDateTime(slot, time)
                optionText.bindTags(slot, time)
                submitOrder()
            }

        }).setTitleText("选择配送时间").build()
                .apply {
                    setPicker(list.map { TakeOutHelper.formatReceiveDate(it) }, list.map { it.timeList })
                    show()
                }
    }

    override fun onDestroy() {
        invoiceTitleView.removeTextWatcher(textWatcher)
        taxNumberView.removeTextWatcher(textWatcher)
        // The address inputs only had the watcher added when the editable form was inflated; they
        // do not exist if order details never arrived.
        if (addressView == null) {
            detailAddressInputView?.removeTextWatcher(textWatcher)
            contactInputView?.removeTextWatcher(textWatcher)
            phoneInputView?.removeTextWatcher(textWatcher)
        }
        // The presenter is a shared instance, so this activity must detach from it before it goes
        // away.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2221 is handled. A non-null DetailAddress under keySelectedAddress
        // replaces the row's content and triggers a resend.
        when (requestCode) {
            2221 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val order = data.getSerializableExtra("keySelectedAddress") as? DetailAddress
                    if (order != null) showRegularAddress(regularAddress, order)
                }
            }
        }
    }

    // Builds the address from the form with id 0 when there is no row, or else takes the row's
    // tagged address. If the time text lacks a DeliverySlot tag or a TimeSlot under tag1, the
    // Elvis returns exit before refreshDish is called. So until a time has been bound, edits send
    // nothing. A null presenter also sends nothing.
    private fun submitOrder() {
        // The property is copied into a local val so that the null check smart-casts for the else
        // branch.
        val addressView = addressView
        val order = if (addressView == null) {
            DetailAddress(0).apply {
                address = detailAddressInputView.input.toString()
                receiverName = contactInputView.input.toString()
                phone = phoneInputView.input.toString()
            }
        } else {
            addressView.tag as? DetailAddress
        }
        presenter?.refreshDish(order, this.countView.count,
                optionText.tag as? DeliverySlot ?: return,
                optionText.getTag(R.id.tag1) as? TimeSlot ?: return,
                invoiceTitleView.input, taxNumberView.input)
    }

    // An inner class, so that each text change can call the activity's submitOrder.
    private inner class AfterTextChangedWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            submitOrder()
        }
    }
}

// Keeps the selected slot as the view's tag and the time under R.id.tag1.
private fun View.bindTags(slot: Any?, time: Any?) {
    tag = slot
    setTag(R.id.tag1, time)
}
