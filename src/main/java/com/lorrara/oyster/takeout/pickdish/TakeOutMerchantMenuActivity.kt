/*
 * Shows a merchant's takeout menu in one of two modes, chosen by whether the launching intent
 * carries "merchantId". In view-only mode, rows are made unclickable and a MenuLoader loads the
 * menu. In ordering mode, the order context is read from serialized extras and handed to
 * TakeoutPresenter.placeOrder, and dish clicks, the bottom bar and the cart panel are wired to
 * that presenter. The presenter answers through PickDishView callbacks such as showMenu,
 * showCartItems and showMenuWithCart, which fill the dish adapter and the cart adapter.
 */
package com.lorrara.oyster.takeout.pickdish

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.lorrara.oyster.R
import com.lorrara.oyster.account.TaxInfo
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.injection.providers.ActivityModule
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.DishListAdapter
import com.lorrara.oyster.takeout.DaggerTakeOutMerchantMenuComponent
import com.lorrara.oyster.takeout.DeliverySlot
import com.lorrara.oyster.takeout.DetailAddress
import com.lorrara.oyster.takeout.Dish
import com.lorrara.oyster.takeout.TakeOutDayType
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeOutDetailFragment
import com.lorrara.oyster.takeout.TakeOutHelper
import com.lorrara.oyster.takeout.TakeOutListFragment
import com.lorrara.oyster.takeout.TakeOutMerchant
import com.lorrara.oyster.takeout.TakeOutMerchantMenuModule
import com.lorrara.oyster.takeout.TakeOutModeType
import com.lorrara.oyster.takeout.TakeoutComponent
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.takeout.TakeoutPresenter
import com.lorrara.oyster.takeout.TimeSlot
import com.lorrara.oyster.takeout.confirm.TakeOutConfirmReceiveInfoActivity
import com.lorrara.oyster.treat.model.Treat

class TakeOutMerchantMenuActivity: BaseActivity(), PickDishView {

    companion object {

        /**
         * Returns without launching anything when the address id is empty or whitespace, while
         * merchantId is passed on unchecked; the extras "merchantId" and "regularAddr" are the
         * keys refreshContent reads to pick view-only mode.
         */
        fun start(context: Context, merchantId: String, regularAddressId: String) {
            if (regularAddressId.isBlank()) return
            context.startActivity(Intent(context, TakeOutMerchantMenuActivity::class.java).apply {
                putExtra("merchantId", merchantId)
                putExtra("regularAddr", regularAddressId)
            })
        }
    }

    /**
     * These lateinit fields are expected to be set by the Dagger inject call in initPresenter;
     * reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var pickDishPresenter: TakeoutPresenter
    lateinit var onlyShowPresenter: MenuLoader
    lateinit var adapter: PickDishAdapter
    lateinit var cartAdapter: DishAdapter
    /**
     * Set in refreshContent from the presence of the "merchantId" extra; true means view-only
     * mode.
     */
    private var hasMerchantId = false
    /**
     * Stays All unless ordering mode replaces it with the "timeRange" extra, which is then passed
     * to placeOrder.
     */
    private var displayType = TakeOutDayType.All

    override fun getLayoutId(): Int {
        return R.layout.activity_pick_dish
    }

    /**
     * Flattens categories into one list with a Header row per category followed by an Item row per
     * dish, so two categories holding 3 and 2 dishes give 7 rows.
     */
    override fun showMenu(merchant: TakeOutMerchant) {
        title = merchant.name
        val items: MutableList<PickDishItem> = ArrayList()
        for (category in merchant.dishes) {
            items.add(PickDishItem().also {
                it.itemType = PickDishItem.ItemType.Header
                it.name = category.name
            })
            for (dish in category.dishes) {
                items.add(PickDishItem().also {
                    it.itemType = PickDishItem.ItemType.Item
                    it.name = dish.name
                    it.description = dish.desc
                    it.dish = dish
                    it.price = TextFormatUtils.formatAmount(dish.price) + " 元"
                    it.count = dish.count
                })
            }
        }
        // Replaces the whole list and redraws everything rather than diffing against the previous
        // rows.
        adapter.dishes.clear()
        adapter.dishes.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun showMenuWithCart(merchant: TakeOutMerchant, pickedDishes: MutableList<Dish>) {
        // Builds the cart rows from the picked dishes and the merchant's delivery price, with the
        // three trailing numeric arguments fixed at zero.
        val items = TakeOutHelper.buildDishItems(pickedDishes, merchant.deliveryPrice, 0, 0, 0)
        cartAdapter.setItems(items)
        // Toggle the cart panel
        findViewById<RelativeLayout>(R.id.cartContainerLayout).visibility = if (findViewById<RelativeLayout>(R.id.cartContainerLayout).visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * A delay dialog appears only when the chosen date is some slot other than DeliverySlot.尽快;
     * for that slot nothing is shown.
     */
    override fun showPriceInfo(selectedDate: DeliverySlot, selectedTime: TimeSlot, nextTime: TimeSlot, nextDate: DeliverySlot?) {
        if (selectedDate != DeliverySlot.尽快) {
            TakeOutHelper.showDelayDialog(this, selectedDate, selectedTime, nextTime, nextDate)
        }
    }

    override fun showTreatInfo(treat: Treat, order: TakeoutOrder) {
    }

    override fun showOrderDetails(treat: Treat, addresses: List<DetailAddress>, address: DetailAddress?, dishes: List<Dish>, merchant: TakeOutMerchant, regularAddress: RegularAddress, fromDate: DeliverySlot?, fromTime: TimeSlot?, invoiceTaxInfo: TaxInfo?) {
    }

    override fun showDiscounts(list: List<DeliverySlot>) {
    }

    /**
     * Writes the count, the price with a "￥ " prefix and the choice button state; the bottom bar
     * is hidden whenever the picked list is empty, whatever count says.
     */
    override fun showCartItems(pickedDishes: MutableList<Dish>, enabled: Boolean, hint: String, price: Int, count: Int) {
        findViewById<AppCompatTextView>(R.id.totalCountView).text = count.toString()
        findViewById<AppCompatTextView>(R.id.totalPriceView).text = "￥ " + TextFormatUtils.formatAmount(price)
        findViewById<AppCompatTextView>(R.id.choiceButton).isEnabled = enabled
        findViewById<AppCompatTextView>(R.id.choiceButton).text = hint
        findViewById<ConstraintLayout>(R.id.bottomLayout).visibility = if (pickedDishes.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showFooter(priceVisible: Boolean, haveDiscount: Boolean, deliveryPrice: String?) {
    }

    /**
     * Does nothing when there is no intent; otherwise the dish adapter is attached before either
     * branch runs.
     */
    override fun refreshContent() {
        intent?.apply {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            hasMerchantId = hasExtra("merchantId")
            if (hasMerchantId) {
                // The notify after turning clickable off redraws rows that are already bound, so
                // they pick up the non-clickable state.
                adapter.clickable = false
                adapter.notifyDataSetChanged()
                val merchantId = getStringExtra("merchantId")
                val regularAddr = getStringExtra("regularAddr")
                onlyShowPresenter.loadMenu(merchantId, regularAddr)
            } else {
                // The plain casts for timeRange, treat, merchant and receivePosition throw if an
                // extra is missing or of another type, while date and time use safe casts and may
                // reach placeOrder as null.
                displayType = getSerializableExtra("timeRange") as TakeOutDayType
                // Without a user profile this returns before placeOrder and before any click
                // listener or cart adapter is set, leaving the bottom bar and cart unwired.
                val userProfile = appComponent.userProfile ?: return
                val treat = getSerializableExtra("treat") as Treat
                val merchant = getSerializableExtra("merchant") as TakeOutMerchant
                val address = getSerializableExtra("receivePosition") as RegularAddress
                val startDate = getSerializableExtra("selectedDate") as? DeliverySlot
                val startTime = getSerializableExtra("takeOutTime") as? TimeSlot
                pickDishPresenter.placeOrder(userProfile, treat, merchant, address, startDate, startTime, displayType)
                adapter.listener = object : DishListAdapter.OnDishClickListener {
                    // A flags value above zero sends the dish to canDeselect; zero or a negative
                    // value sends it to canSelect.
                    override fun onDishClick(item: com.lorrara.oyster.common.view.DishItem, flags: Int) {
                        // Clicks on items that are not a PickDishItem, or that carry no
                        // dish, are ignored.
                        val dishItem = item as? PickDishItem ?: return
                        dishItem.dish?.let { dish ->
                            if (flags > 0) {
                                presenter.canDeselect(dish)
                            } else {
                                presenter.canSelect(dish)
                            }
                        }
                    }
                }
                // The button starts disabled but activated, showing the presenter's title;
                // showCartItems later overwrites its enabled state and text.
                findViewById<AppCompatTextView>(R.id.choiceButton).text = pickDishPresenter.getTitle()
                findViewById<AppCompatTextView>(R.id.choiceButton).isEnabled = false
                findViewById<AppCompatTextView>(R.id.choiceButton).isActivated = true
                findViewById<AppCompatTextView>(R.id.choiceButton).setOnClickListener {
                    presenter.reset()
                }
                findViewById<ConstraintLayout>(R.id.bottomLayout).setOnClickListener {
                    presenter.onCreate()
                }
                // One listener is shared by the close button and the mask, so either of them hides
                // the cart panel.
                val onClick = View.OnClickListener {
                    findViewById<RelativeLayout>(R.id.cartContainerLayout).visibility = View.GONE
                }

                findViewById<RecyclerView>(R.id.cartRecyclerView).adapter = cartAdapter
                findViewById<AppCompatImageView>(R.id.cartCloseButton).setOnClickListener(onClick)
                findViewById<View>(R.id.maskView).setOnClickListener(onClick)
            }
        }
    }

    override fun initPresenter() {
        // The base setup runs first, then the component is built from the app component, an
        // ActivityModule and the menu module and injected into this activity.
        super.initPresenter()
        DaggerTakeOutMerchantMenuComponent.builder()
            .appComponent(appComponent)
            .activityModule(ActivityModule(this))
            .menuModule(TakeOutMerchantMenuModule(this))
            .build()
            .inject(this)
    }

    override fun showEmptyView() {
        // Closing the merchant-closed dialog finishes the activity.
        TakeOutHelper.showMerchantClosedDialog(this, DialogInterface.OnClickListener { _, _ -> finish() })
    }

    override fun onDestroy() {
        // Detaches the view from the presenter before the base teardown.
        pickDishPresenter.detachView()
        super.onDestroy()
    }

    override fun refreshCart() {
        // Dismissing the cross-day dialog finishes the activity.
        TakeOutHelper.showCrossDayDialog(this, DialogInterface.OnClickListener { _, _ -> finish() })
    }

    override fun getCartCount(): Int {
        // Returns the constant MODE_ONE no matter what the cart holds.
        return TakeOutModeType.MODE_ONE
    }

    override fun showReceiveInfo() {
        startActivity(Intent(this, TakeOutConfirmReceiveInfoActivity::class.java))
    }

    /**
     * Alias for pickDishPresenter that the click listeners in refreshContent call through.
     */
    val presenter: TakeoutPresenter
        get() = pickDishPresenter

    /**
     * Each of these three overloads finishes the activity, whichever event type arrives.
     */
    fun onEvent(event: TakeoutComponent) {
        finish()
    }

    fun onEvent(event: TakeOutDetailFragment) {
        finish()
    }

    fun onEvent(event: TakeOutListFragment) {
        finish()
    }
}
