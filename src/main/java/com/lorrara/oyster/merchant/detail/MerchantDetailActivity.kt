/*
 * Shows one merchant's detail page and acts as the DetailView of an injected DetailPresenter,
 * which drives what is shown. onPreCreate reads the merchant, treat and page mode from intent
 * extras, and initPresenter passes them into the Dagger-built DetailModule, so those extras must
 * be read before the presenter is built. refreshContent wires the page's clickable views to
 * presenter calls and then asks the presenter to load the merchant. The presenter answers through
 * the show* callbacks, which fill views, open dialogs or start other activities. Posting or
 * receiving a PreOrderRequest ends this screen.
 */
package com.lorrara.oyster.merchant.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.arguments.PreOrderRequest
import com.lorrara.oyster.common.util.DialogUtils
import com.lorrara.oyster.common.util.FrescoImages
import com.lorrara.oyster.common.util.TextFormatUtils.dial
import com.lorrara.oyster.common.util.TextFormatUtils.formatAmount
import com.lorrara.oyster.common.util.TextFormatUtils.joinWithComma
import com.lorrara.oyster.common.view.BottomDialogActivity
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.PayWayInfo
import com.lorrara.oyster.merchant.list.MerchantListActivity
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.order.preorder.PreOrderActivity
import com.lorrara.oyster.order.preorder.Reservation
import com.lorrara.oyster.treat.model.Treat
import javax.inject.Inject

class MerchantDetailActivity : BaseActivity(), DetailView {

    /**
     * Set from the "merchantId" extra in onPreCreate; because it is lateinit, any read before that
     * throws.
     */
    private lateinit var merchant: Merchant
    override fun getActivity(): Activity = this
    /**
     * Stays null when the intent has no "treatId" extra, which launch leaves out for a null treat.
     */
    private var treat: Treat? = null
    /**
     * Replaced in onPreCreate by the "pageMode" extra; it decides whether the main button appears
     * for an online merchant.
     */
    private var pageMode: PageMode = PageMode.READ_ONLY

    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_detail
    }

    override fun showMerchant(merchant: Merchant) {
        // The title is set and the presenter continues only from the positive button; if the
        // dialog is cancelled instead, for example with the back key, neither step runs.
        AlertDialog.Builder(activity)
                .setTitle("请注意")
                .setMessage("绑定支付宝将于明日零时起生效。在此之前，你可以浏览并选择支付宝商户，但需等待绑定生效后，才能在支付宝商户买单。")
                .setPositiveButton("知道了") { dialog, _ ->
                    dialog.dismiss()
                    setTitle(merchant.name)
                    presenter.continueWithMerchant()
                }
                .show()
    }

    override fun showMerchantInPageMode(merchant: Merchant, pageMode: PageMode) {
        // An empty or null cover image falls back to the first thumbnail, or to "" when there are
        // no thumbnails.
        var coverImage = merchant.coverImage
        if (TextUtils.isEmpty(coverImage)) {
            coverImage = if (merchant.thumbnails.isNotEmpty()) merchant.thumbnails[0] else ""
        }
        if (coverImage != null) {
            // The resize uses whatever width and height the view has been laid out to when this
            // runs.
            FrescoImages.load(coverImage).setResize(findViewById<SimpleDraweeView>(R.id.merchantCoverImageView).width, findViewById<SimpleDraweeView>(R.id.merchantCoverImageView).height).into(findViewById(R.id.merchantCoverImageView))
        }
        findViewById<AppCompatTextView>(R.id.merchantNameView).text = merchant.name
        findViewById<AppCompatTextView>(R.id.merchantAreaView).text = merchant.businessArea?.name
        // One builder is reused for tags, pay-period text and dishes; each later use clears it
        // first. Tags ["a", "b"] give "a b " with a trailing space.
        val tagBuilder = StringBuilder()
        for (tag in merchant.tags) {
            tagBuilder.append(tag).append(' ')
        }
        findViewById<AppCompatTextView>(R.id.merchantTagsView).text = tagBuilder.toString()
        findViewById<AppCompatTextView>(R.id.averagePriceView).text = formatAmount(merchant.averageSpendingInCent)
        // Only the first number is checked: if it is blank the placeholder text is shown even when
        // later numbers exist; otherwise every number is joined.
        if (merchant.phoneNumbers.isEmpty() || merchant.phoneNumbers[0].isBlank()) {
            findViewById<AppCompatTextView>(R.id.phoneView).setText(R.string.merchant_no_phone_number)
        } else {
            findViewById<AppCompatTextView>(R.id.phoneView).text = joinWithComma(merchant.phoneNumbers)
        }
        findViewById<AppCompatTextView>(R.id.addressView).text = merchant.address
        // Each pay way gets its own row, inflated without attaching and then added to
        // payWayLayout.
        for (payWayInfo in merchant.types) {
            val payWayView = layoutInflater.inflate(R.layout.item_merchant_detail, findViewById(R.id.payWayLayout), false)
            val titleTextView = payWayView.findViewById<AppCompatTextView>(R.id.titleView)
            val leftImageView = payWayView.findViewById<AppCompatImageView>(R.id.leftImageView)
            val subTextView = payWayView.findViewById<AppCompatTextView>(R.id.subTextView)
            // A pay way outside the four known ones still gets a row, sub text and click listener,
            // but the row is hidden.
            when (payWayInfo.payWay) {
                PayWay.LorraRa -> {
                    titleTextView.text = "美餐宴请 - 自营渠道买单"
                    leftImageView.setImageResource(com.lorrara.oyster.R.drawable.vector_yanqing2_14dp)
                }
                PayWay.DianPing -> {
                    titleTextView.text = "美团点评 - 企业渠道买单"
                    leftImageView.setImageResource(com.lorrara.oyster.R.drawable.vector_dianping_14dp)
                }
                PayWay.ALiPay -> {
                    titleTextView.text = "支付宝口碑 - 企业渠道买单"
                    leftImageView.setImageResource(com.lorrara.oyster.R.drawable.vector_alipay_14dp)
                }
                PayWay.Cash -> {
                    titleTextView.text = "个人自行买单"
                    leftImageView.setImageResource(com.lorrara.oyster.R.drawable.vector_cash_15dp)
                }
                else -> {
                    payWayView.visibility = View.GONE
                }
            }
            // Each label is followed by a newline, so ["11:00", "18:00"] gives the prefix, then
            // "11:00\n18:00\n"; with no labels the sub text keeps the visibility the layout gave
            // it.
            if (payWayInfo.payablePeriodLabels.isNotEmpty()) {
                tagBuilder.delete(0, tagBuilder.length)
                tagBuilder.append("买单可用时间：")
                for (label in payWayInfo.payablePeriodLabels) {
                    tagBuilder.append(label).append("\n")
                }
                subTextView.text = tagBuilder.toString()
                subTextView.visibility = View.VISIBLE
            }
            // The row's tag carries its PayWayInfo, which the click lambda reads back from the
            // clicked view.
            payWayView.tag = payWayInfo
            payWayView.setOnClickListener { v ->
                val payWayInfoTag = v.tag as PayWayInfo
                val bundle = Bundle()
                // The clicked PayWayInfo is passed to the bottom dialog under the key
                // "keyPayWayIntro".
                bundle.putSerializable("keyPayWayIntro", payWayInfoTag)
                BottomDialogActivity.launch(activity, PayWayIntroFragment::class.java, bundle)
                // Sets the slide animations for the activity transition that was just started.
                activity.overridePendingTransition(com.lorrara.oyster.R.anim.slide_up, com.lorrara.oyster.R.anim.slide_down)
            }
            findViewById<LinearLayout>(R.id.payWayLayout).addView(payWayView)
        }
        // Online merchants hide the offline hint, show pre-order only when canBePreOrder is set,
        // and show the main button only in SELECT mode; offline merchants hide pre-order and the
        // main button and leave the offline hint as it is.
        if (merchant.online) {
            findViewById<AppCompatTextView>(R.id.offlineHintView).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.preOrderView).visibility = if (merchant.canBePreOrder) View.VISIBLE else View.GONE
            when (pageMode) {
                PageMode.SELECT -> {
                    (findViewById<View>(R.id.mainButtonTextView) as AppCompatTextView).setText(R.string.select_this_merchant)
                    findViewById<ConstraintLayout>(R.id.mainButtonLayout).visibility = View.VISIBLE
                }
                else -> findViewById<ConstraintLayout>(R.id.mainButtonLayout).visibility = View.GONE
            }
        } else {
            findViewById<AppCompatTextView>(R.id.preOrderView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.mainButtonLayout).visibility = View.GONE
        }
        // Dishes are separated and followed by two spaces; with no dishes the whole dish section
        // is hidden.
        if (merchant.famousDishes.isNotEmpty()) {
            tagBuilder.delete(0, tagBuilder.length)
            for (dish in merchant.famousDishes) {
                tagBuilder.append(dish).append("  ")
            }
            findViewById<AppCompatTextView>(R.id.famousDishView).text = tagBuilder.toString()
        } else {
            findViewById<LinearLayout>(R.id.famousDishLayout).visibility = View.GONE
        }
        // Local helper that uses the activity's layoutInflater to append intro rows; the
        // two-argument form shows the bullet dot.
        class IntroItemAdder {
            fun addIntroItem(parent: ViewGroup, msg: String) {
                addIntroItem(parent, msg, true)
            }

            /**
             * A false dot hides the row's dotView; the row is always added to parent.
             */
            fun addIntroItem(parent: ViewGroup, msg: String, dot: Boolean) {
                val itemView = layoutInflater.inflate(R.layout.item_intro_text, parent, false)
                if (!dot) {
                    itemView.findViewById<AppCompatTextView>(R.id.dotView).visibility = View.GONE
                }
                itemView.findViewById<AppCompatTextView>(R.id.textView).text = msg
                parent.addView(itemView)
            }
        }
        val itemAdder = IntroItemAdder()
        // Blank business hours give only the advice row; otherwise the hours row comes first, then
        // the same advice row.
        if (merchant.businessHours.isBlank()) {
            itemAdder.addIntroItem(findViewById(R.id.hintLayout), "如果就餐人数较多，请提前咨询商户后前往")
        } else {
            itemAdder.addIntroItem(findViewById(R.id.hintLayout), "营业时间：" + merchant.businessHours)
            itemAdder.addIntroItem(findViewById(R.id.hintLayout), "如果就餐人数较多，请提前咨询商户后前往")
        }
    }

    override fun showMerchantWithBooking(merchant: Merchant, treat: Treat?) {
        MerchantListActivity.start(this, merchant, treat)
    }

    override fun showBookingMerchant(treat: Treat, merchant: Merchant) {
        PreOrderActivity.launch(this, treat, merchant)
    }

    /**
     * The positive button hands the change to the presenter; the negative button has no listener,
     * so the dialog just closes.
     */
    override fun showPosition(info: Reservation) {
        AlertDialog.Builder(this)
                .setTitle("需要更换餐厅？")
                .setMessage("本次宴请已预订餐厅：" + info.merchantName + "，预定状态：" + info.state.label + "。如需更换餐厅，我们将取消您之前的预定。")
                .setPositiveButton("更换餐厅") { _, _ -> presenter.changeMerchant() }
                .setNegativeButton("不需要", null)
                .show()
    }

    /**
     * No numbers does nothing, one number dials at once, and more than one opens a picker whose
     * chosen index selects the number to dial.
     */
    override fun showPhoneNumbers(phones: List<String>) {
        when (phones.size) {
            0 -> {
            }
            1 -> dial(this, phones[0])
            else -> DialogUtils.showItemPicker(this, phones, DialogUtils.ItemSelectListener { which -> dial(activity, phones[which]) })
        }
    }

    /**
     * Listeners are wired before loadMerchant, so they are already in place when the presenter's
     * callbacks fill the page.
     */
    override fun refreshContent() {
        setTitle(R.string.merchant_detail)
        findViewById<ConstraintLayout>(R.id.mainButton).isActivated = true
        findViewById<ConstraintLayout>(R.id.mainButton).setOnClickListener { presenter.confirmMerchant() }
        findViewById<AppCompatTextView>(R.id.preOrderView).setOnClickListener { presenter.openBooking() }
        findViewById<AppCompatTextView>(R.id.phoneView).setOnClickListener { presenter.showPhoneNumbers() }
        findViewById<AppCompatTextView>(R.id.addressView).setOnClickListener { presenter.showAddress() }
        presenter.loadMerchant()
    }

    override fun showMerchantAddress(merchant: Merchant) {
        // Longitude is passed before latitude.
        MapActivity.launch(this, merchant.longitude, merchant.latitude)
    }

    /**
     * merchant and pageMode use a hard cast, so a missing extra throws here; treat uses a safe
     * cast and becomes null. launch always sets the first two.
     */
    override fun onPreCreate() {
        merchant = intent.getSerializableExtra("merchantId") as Merchant
        treat = intent.getSerializableExtra("treatId") as? Treat
        pageMode = intent.getSerializableExtra("pageMode") as PageMode
    }

    /**
     * Posts a PreOrderRequest for this merchant with 0L as its second value, then closes the
     * screen.
     */
    override fun showMerchantSummary(merchant: Merchant) {
        postEvent(PreOrderRequest(merchant, 0L))
        finish()
    }

    /**
     * Builds the component from the fields set in onPreCreate; inject then fills presenter.
     */
    override fun initPresenter() {
        DaggerMerchantDetailComponent.builder()
                .setAppComponent(appComponent)
                .setActivityModule(helper)
                .setModule(DetailModule(this, merchant, pageMode, treat))
                .build()
                .inject(this)
    }

    /**
     * Filled by inject in initPresenter; lateinit, so it must not be used before that.
     */
    @Inject
    lateinit var presenter: DetailPresenter

    override fun onPreDestroy() {
        presenter.detachView()
    }

    /**
     * Closes the screen on any PreOrderRequest, whatever its contents.
     */
    fun onEvent(event: PreOrderRequest) {
        finish()
    }

    companion object {

        /**
         * CLEAR_TOP is added, and treat is put only when non-null; the extra keys match the ones
         * onPreCreate reads.
         */
        fun launch(activity: Context, merchant: Merchant, pageMode: PageMode, treat: Treat?) {
            val intent = Intent(activity, MerchantDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            treat?.let{ intent.putExtra("treatId", it)}
            intent.putExtra("merchantId", merchant)
            intent.putExtra("pageMode", pageMode)
            activity.startActivity(intent)
        }
    }

    // Alipay bind point
    private var authView: View? = null
    /**
     * A ViewStub can be inflated only once, because it leaves the hierarchy after inflating. okBtn
     * and skipBtn are looked up after inflating so they can be found.
     */
    override fun showAlipayBindPrompt() {
        setTitle("绑定支付宝")
        val inflated = (findViewById<ViewStub>(R.id.authThirdViewStub)).inflate()
        inflated.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
        findViewById<Button>(R.id.okBtn).isActivated = true
        findViewById<Button>(R.id.okBtn).setOnClickListener { presenter.bindAlipayAccount() }
        // Skipping closes the screen without binding.
        findViewById<TextView>(R.id.skipBtn).setOnClickListener { finish() }
        // Kept so that showAlipayBound can slide the prompt away.
        authView = inflated
    }

    /**
     * If the prompt was never shown, authView is null, so only the dialog appears.
     */
    override fun showAlipayBound() {
        authView?.run {
            startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down))
            visibility = View.GONE
        }
        AlertDialog.Builder(activity)
                .setTitle("请注意")
                .setMessage("绑定将于次日生效")
                .setPositiveButton("知道了", DismissListener)
                .show()
    }
}
