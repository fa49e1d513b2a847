/*
 * Drives the payment screen for a treat. The treat arrives as an intent extra in onPreCreate,
 * initPresenter builds the injected presenter from it, and refreshContent wires the amount field,
 * attendee counter and buttons before asking the presenter to load data. The presenter answers
 * through the OrderView callbacks, which redraw the merchant section, fill in a saved amount and
 * count, or open payment, detail or list screens. The typed amount is kept in cents in
 * amountInCent and the chosen channel in payWay, and both go to presenter.createItem when the main
 * button is pressed.
 */
package com.lorrara.oyster.order

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.lorrara.android.toolkit.util.StringUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.common.util.FrescoImages
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.CountChangeView
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity
import com.lorrara.oyster.merchant.detail.PageMode
import com.lorrara.oyster.merchant.list.MerchantListActivity
import com.lorrara.oyster.order.detail.OrderDetailActivity
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity
import com.lorrara.oyster.qa.QAListActivity
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.treat.model.TreatStandard
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseActivity(), OrderView {

	private val amountWatcher = AmountWatcher()
	// Amount typed by the user, in cents. applyAmount recomputes it on every text change and every
	// merchant redraw, and it stays 0 while no merchant is set.
	private var amountInCent = 0
	private var countView: CountChangeView? = null
	// Set before leaving for a payment, detail or help screen; onStart consumes it once to reload
	// the treat.
	private var returningFromPay = false
	// Filled only for a per-treat standard, otherwise it stays 0.
	private var limitInCent = 0
	private var treatStandard = TreatStandard()
	// Channel sent with the order. It is None until a radio button is chosen, and is reset to None
	// when an offline merchant is shown.
	private var payWay: PayWay = PayWay.None

	private lateinit var srcTreat: Treat
	private var merchant: Merchant? = null

	private var progressDialog2: Dialog? = null
	private var session : UserProfile? = null
	private var mainButtonPressed = false

	// Stores the chosen channel, then recolours and relabels the main button for it. For None or
	// any other value it returns after storing, leaving the button as it was.
	private val payWaySelector: (PayWay) -> Unit = payWaySelector@{ payWay ->
		this.payWay = payWay
		when (this.payWay) {
			PayWay.DianPing -> {
				ViewUtils.setMainButtonColor(mainButtonLayout, R.color.orange_dianping)
				mainButtonHintTextView.text = getString(R.string.tell_server_dianping_paid)
				mainButtonTextView.text = "美团点评企业渠道买单"
			}
			PayWay.ALiPay -> {
				ViewUtils.setMainButtonColor(mainButtonLayout, R.color.blueAli)
				mainButtonHintTextView.text = "请告知服务员：使用支付宝买单"
				mainButtonTextView.text = "支付宝企业渠道买单"
			}
			PayWay.LorraRa -> {
				ViewUtils.setMainButtonColor(mainButtonLayout, R.color.ac9255)
				mainButtonHintTextView.text = getString(R.string.tell_server_our_paid)
				mainButtonTextView.text = "星辰商务自营渠道买单"
			}
			PayWay.Cash -> {
				ViewUtils.setMainButtonColor(mainButtonLayout, R.color.gray8e846b)
				mainButtonHintTextView.text = "请按发票金额填写消费金额"
				mainButtonTextView.text = "使用其他方式自行完成买单"
			}
			else -> {
				return@payWaySelector
			}
		}
	}

	lateinit var presenter: OrderPresenter

	override fun getLayoutId() = R.layout.activity_order

	// The amount is recomputed first because applyAmount yields 0 whenever the merchant field is
	// null.
	private fun updateMerchantView(merchant: Merchant?) {
		applyAmount(getAmountText())
		com.lorrara.android.toolkit.util.ViewUtils.setVisible(merchant == null, tips)
		com.lorrara.android.toolkit.util.ViewUtils.setVisible(merchant != null,
				payee, payee_address)
		parent_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.appThemeColor))
		if (merchant == null) {
			mainButtonTextView.text = "请先选择宴请餐厅"
			mainButtonHintTextView.visibility = View.GONE
		} else {
			// The cover image wins. If it is empty, the first thumbnail is used, and with no
			// thumbnails an empty URL is passed.
			val isUrlNullOrEmpty = merchant.thumbnails.isNotEmpty()
			val avatarSize = resources.getDimensionPixelSize(R.dimen.merchant_icon_size)
			val url = if (TextUtils.isEmpty(merchant.coverImage))
				(if (isUrlNullOrEmpty) merchant.thumbnails[0] else "")
			else
				merchant.coverImage ?: ""
			FrescoImages.load(url).resize(avatarSize, avatarSize).into(avatarView)

			payee.text = merchant.name
			payee_address.text = merchant.address
			mainButtonHintTextView.visibility = View.VISIBLE
			// For an online merchant the radio group is rebuilt from merchant.types, one button
			// per type. Each button is tagged with its PayWay so the change listener can hand it
			// to payWaySelector.
			if (merchant.online) {
				payWayHintView.visibility = View.VISIBLE
				payWayLayout.visibility = View.VISIBLE
				// Clearing first keeps repeated calls, such as the one from every onStart, from
				// stacking duplicate buttons.
				payWayLayout.removeAllViews()
				payWayLayout.setOnCheckedChangeListener { _, checkedId ->
					val radioButton = payWayLayout.findViewById<RadioButton>(checkedId)
					if (radioButton != null) {
						payWaySelector(radioButton.tag as PayWay)
					}
				}
				merchant.types.forEach {
					layoutInflater.inflate(R.layout.radio_button, payWayLayout)
					// inflate with a parent attaches the button and returns the group, so the new
					// button is fetched as the last child.
					val radioButton = payWayLayout.getChildAt(payWayLayout.childCount - 1) as RadioButton
					radioButton.tag = it.payWay
					when (it.payWay) {
						PayWay.DianPing -> {
							radioButton.text = "美团点评 - 企业渠道"
						}
						PayWay.LorraRa -> {
							radioButton.text = "星辰商务 - 自营渠道"
						}
						PayWay.ALiPay -> {
							radioButton.text = "支付宝口碑 - 企业渠道"
							payWayLayout.check(radioButton.id)
						}
						PayWay.Cash -> {
							radioButton.text = "个人自行买单"
						}
						else -> {}
					}
				}
				// The final check call targets the first button, after any Alipay check made
				// inside the loop. For types [Cash, ALiPay] that is the Cash button.
				if (payWayLayout.childCount > 0) {
					payWayLayout.check(payWayLayout.getChildAt(0).id)
				}
			} else {
				// An offline merchant hides the channel choice, clears payWay and deactivates the
				// main button.
				payWayHintView.visibility = View.GONE
				payWayLayout.visibility = View.GONE
				payWay = PayWay.None
				mainButtonHintTextView.text = "该餐厅已下线，如有疑问可致电客服"
				mainButtonTextView.text = "该餐厅已下线，无法买单"
				mainButton.isActivated = false
			}
		}
	}

	override fun showMerchant(merchant: Merchant?) {
		this.merchant = merchant
		updateMerchantView(merchant)
	}

	override fun showPayment(order: Order) {
		// userInputPrice is in cents, and 0 leaves the field untouched. For 1250 the field shows
		// 12.5 with the cursor placed at the end.
		if (order.userInputPrice != 0L) {
			amount_input.setText((order.userInputPrice / 100.0).toString())
			amount_input.setSelection(amount_input.text.length)
		}
		// An actual attendee count of 0 falls back to the planned count.
		if (order.actualAttendee == 0)
			countView?.count = order.planAttendee
		else
			countView?.count = order.actualAttendee
	}

	override fun showTreat(treat: Treat) {
		showMerchant(treat.myMerchant)
	}

	override fun showTreatPayment(treat: Treat, order: Order) {
		// Makes onStart reload the treat when this screen comes back into view.
		returningFromPay = true
		ThirdPayActivity.Launcher.start(this, treat, order)
	}

	override fun showTreatDetail(url: String, treat: Treat) {
		returningFromPay = true
		val intent = Intent(this, WebPayActivity::class.java)
		intent.putExtra("keyUrl", url)
		intent.putExtra("keyTreat", treat)
		startActivity(intent)
	}

	// Reads srcTreat, so onPreCreate must already have run. The text sizes are set on the watcher
	// before it is attached, so its first callback already uses them.
	override fun refreshContent() {
		countView = findViewById<CountChangeView>(R.id.treat_count_layout)
		setTitle(R.string.pay)
		amountWatcher.emptyTextSize = resources.getDimension(R.dimen.text_size_common)
		amountWatcher.filledTextSize = resources.getDimension(R.dimen.sp20)
		findViewById<EditText>(R.id.amount_input).addTextChangedListener(amountWatcher)

		treatStandard = srcTreat.treatStandard
		countView?.count = srcTreat.plannedAttendance
		treat_count_tips.text = getString(R.string.plan_count_with, srcTreat.plannedAttendance.toString())
		// Hidden only when the company flag is explicitly false; a missing session or company
		// still shows the standard.
		if (session?.corp?.isShowTreatStandard == false) {
			treat_standard.visibility = View.INVISIBLE
		} else {
			treat_standard.text = getString(R.string.treat_standard_with,
					TextFormatUtils.formatTreatStandard(this, treatStandard))
		}

		// createItem checks the channel, the amount in cents and the attendee count, and the type
		// of its result picks the prompt shown. A missing counter sends a count of 0.
		mainButton.setOnClickListener {
			mainButtonPressed = true
			presenter.createItem(payWay, amountInCent, countView?.count ?: 0).let {
				when (it) {
					is OrderDetailPresenter -> showMessage("请先选择宴请餐厅")
					is PrimaryOrderInfo -> showMessage("请先选择支付方式")
					is OrderException -> showMessage(it.name)
					is SecondaryOrderInfo -> {
						AlertDialog.Builder(this)
								.setTitle("绑定暂未生效")
								.setMessage("绑定当日暂时无法买单")
								.setPositiveButton("知道了", DismissListener)
								.show()
					}
					is OrderListPresenter -> {
						showMessage("请先选择就餐人数")
					}
					else -> {}
				}
			}
		}

		change_merchant.setOnClickListener {
			dismissLoading()
		}

		payee_layout.setOnClickListener {
			mainButtonPressed = false
			presenter.onDestroy()
		}

		// Loading comes last so that the presenter's callbacks find the views and listeners
		// already set up.
		presenter.loadData()
	}

	override fun hideMerchant(merchant: Merchant) {
		MerchantDetailActivity.launch(this, merchant, PageMode.CHANGE, srcTreat)
	}

	override fun hidePayment(order: Order) {
		// Closes any progress dialog and marks the local treat paid, so the detail screen receives
		// that status, then replaces this screen.
		progressDialog2?.let {
			it.dismiss()
			progressDialog2 = null
		}
		showToastResource(R.string.order_success)
		srcTreat.status = "paid"
		finish()
		OrderDetailActivity.start(this, srcTreat, false, order)
	}

	override fun hideTreat(treat: Treat) {
		returningFromPay = true
		QAListActivity.start(this)
	}

	override fun hideTreatPayment(treat: Treat, order: Order) {
		startActivity(Intent(this, CouponActivity::class.java).apply {
			putExtra("treat", treat)
			putExtra("Order", order)
		})
		finish()
	}

	override fun onPreCreate() {
		// The cast throws if the treat extra is absent, so the launching intent must carry it.
		srcTreat = intent.getSerializableExtra("treat") as Treat
		if (srcTreat.treatStandard.type == "perTreat") {
			limitInCent = srcTreat.treatStandard.limitInCent
		}
	}

	override fun initPresenter() {
		// Needs srcTreat, so onPreCreate must have run first. The built component injects
		// presenter and stays in the companion until onDestroy clears it, and its navigator
		// becomes session.
		presenterComponent = DaggerOrderComponent.builder()
				.appComponent(appComponent)
				.activityModule(helper)
				.orderModule(OrderModule(this, srcTreat))
				.build()
				.apply { inject(this@OrderActivity) }
				.also { session = it.navigator }
	}

	override fun onPreDestroy() {
		presenter.detachView()
	}

	override fun getActivity(): Activity {
		return this
	}

	override fun getNavigator(): UserProfile? {
		return session
	}

	override fun dismissLoading() {
		MerchantListActivity.start(this, merchant, srcTreat)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_got_problem, menu)
		resetTitleMargin()
		return true
	}

	override fun onDestroy() {
		findViewById<EditText>(R.id.amount_input).removeTextChangedListener(amountWatcher)
		// Clearing the static component drops its reference to this activity.
		presenterComponent = null
		super.onDestroy()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_got_problem -> {
				presenter.onRefresh()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	// The view is attached on every start. A pending return from payment triggers a single reload,
	// and the merchant section is redrawn each time.
	override fun onStart() {
		super.onStart()
		presenter.attachView(this)
		if (returningFromPay) {
			presenter.showTreat(srcTreat, true, 0)
			returningFromPay = false
		}
		updateMerchantView(merchant)
	}

	private fun applyAmount(amount: String) {
		// Blank input, a lone dot, unparsable text and a null merchant all give 0, and 12.5 gives
		// 1250. Rounding instead of truncating keeps a float product just under a whole number,
		// such as 28.999998, at 29.
		amountInCent = Math.round((amount.trim().let {
			if (merchant == null || StringUtils.isEmpty(it) || it == ".") 0f
			else it.toFloatOrNull() ?: 0f
		}) * 100)
	}

	private fun getAmountText(): String {
		return amount_input.text.toString().trim()
	}

	// Keeps amountInCent in step with the field and switches the text size once the field holds
	// any characters. Both sizes stay 0 until refreshContent sets them.
	private inner class AmountWatcher : SimpleTextWatcher() {

		var emptyTextSize: Float = 0f
		var filledTextSize: Float = 0f

		override fun afterTextChanged(editable: Editable) {
			applyAmount(getAmountText())
		}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			if (TextUtils.isEmpty(s)) {
				amount_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize)
			} else {
				amount_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, filledTextSize)
			}
		}
	}

	companion object {

		/**
		 * Readable from outside but settable only here. initPresenter writes it and onDestroy
		 * clears it.
		 */
		internal var presenterComponent: OrderComponent? = null
			private set
	}
}
