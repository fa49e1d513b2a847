/*
 * Shows one treat, identified by the id passed through Launcher.start, and lets the viewer act on
 * it as sponsor or approver. Dagger injects the adapter, presenter and profile in initPresenter.
 * onStart and onRetry then ask the presenter to load the treat, and the presenter answers through
 * showSelected, which stores the treat and binds the progress view, action buttons, merchant row,
 * action list and toolbar from it. The approver and sponsor interfaces are served by sub-states of
 * the same presenter, and their completion callbacks either refetch or finish the screen. The
 * onEvent handlers refetch on BaseRequest and patch the merchant on PreOrderRequest.
 */
package com.lorrara.oyster.treat.detail

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.account.Account
import com.lorrara.oyster.base.BaseListActivity
import com.lorrara.oyster.base.ItemAdapter
import com.lorrara.oyster.common.arguments.BaseRequest
import com.lorrara.oyster.common.arguments.PreOrderRequest
import com.lorrara.oyster.common.arguments.TreatRequest
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity
import com.lorrara.oyster.merchant.detail.PageMode
import com.lorrara.oyster.merchant.list.MerchantListActivity
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.takeout.TakeOutDayType
import com.lorrara.oyster.takeout.TakeOutMerchantListActivity
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.takeout.eleme.ElemeWebActivity
import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity
import com.lorrara.oyster.treat.TreatProgress
import com.lorrara.oyster.treat.TreatTypeDialog
import com.lorrara.oyster.treat.approver.ApproverModule
import com.lorrara.oyster.treat.approver.ApproverPresenter
import com.lorrara.oyster.treat.approver.ApproverView
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.treat.sponsor.SponsorModule
import com.lorrara.oyster.treat.sponsor.SponsorPresenter
import com.lorrara.oyster.treat.sponsor.SponsorView
import com.umeng.analytics.MobclickAgent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_treat_detail.*

class TreatDetailActivity : BaseListActivity(), TreatDetailMvpView, SponsorView {
    companion object Launcher {
        /**
         * Puts the three values under the keys onPreCreate reads back; if a key does not match
         * there, the screen falls back to id 0 and false flags.
         */
        fun start(activity: Activity, treat_id: Long, is_approver: Boolean, more_action_on_menu: Boolean) {
            val intent = Intent(activity, TreatDetailActivity::class.java)
            intent.putExtra("treatId", treat_id)
            intent.putExtra("isApproverView", is_approver)
            intent.putExtra("isMoreActionOnMenu", more_action_on_menu)
            activity.startActivity(intent)
        }
    }


    // Holds TextFormatUtils.isAwaitingPayment for the current treat, recomputed on each
    // showSelected; it gates the merchant row's edit controls and picks the bill editor mode.
    private var canChange: Boolean = false
    // Reports the treat through showPosition, then refetches without retry so the screen reflects
    // the decision.
    override fun onDecisionSubmitted(treat: Treat) {
        showPosition(TreatRequest(treat))
        fetchTreat(false)
    }
    override fun showBillDetail(treat: Treat, feteMerchant: Merchant) {
        MerchantListActivity.start(this, feteMerchant, treat)
    }
    override fun showMessage(merchantId: String, regularAddressId: String) {
        TakeOutMerchantMenuActivity.start(this, merchantId, regularAddressId)
    }
    override fun setData(data: List<Treat>) {

    }

    // Clicks are forwarded to the presenter; the action button does nothing until showSelected has
    // stored a treat.
    override fun refreshContent() {
        presenter.setNavigator(profile)
        merchantView.setOnClickListener {
            presenter.onResume()
        }
        selectMerchantView.setOnClickListener {
            presenter.refresh()
        }
        actionView.setOnClickListener {
            treat?.let { presenter.selectTreat(it) }
        }
        moreActionView.setOnClickListener {
            loadTreat(treat)
        }
    }


    // The merchant page is editable only while the treat awaits payment, otherwise read-only.
    override fun showBillEditor(treat: Treat, merchant: Merchant) {
        val mode = if (canChange) PageMode.CHANGE else PageMode.READ_ONLY
        MerchantDetailActivity.launch(this@TreatDetailActivity, merchant, mode, treat)
    }

    override fun appendData(data: MutableList<Treat>) {

    }

    private var treatId: Long = 0

    override fun onPreCreate() {
        // Missing extras default to id 0 and false flags.
        treatId = intent.getLongExtra("treatId", 0)
        isApproverView = intent.getBooleanExtra("isApproverView", false)
        isMoreActionOnMenu = intent.getBooleanExtra("isMoreActionOnMenu", false)
    }

    override fun initPresenter() {
        // Must run before adapter, presenter or profile are used, since the first two are lateinit
        // and throw until injected; it reads isApproverView, so onPreCreate must have run first.
        DaggerTreatDetailComponent.builder()
                .appComponent(appComponent)
                .activityModule(helper)
                .treatDetailModule(TreatDetailModule(this, isApproverView))
                .approverModule(ApproverModule(this))
                .sponsorModule(SponsorModule(this))
                .build()
                .inject(this)
    }

    override fun showSelected(treat: Treat) {
        // Stored first so click handlers, adjustToolbar and onEvent all work on the latest treat.
        this.treat = treat

        progressLayout.visibility = View.VISIBLE

        // Computed before bindMerchant below, which reads it.
        canChange = TextFormatUtils.isAwaitingPayment(treat)

        title = treat.description

        // Without a profile, the error is reported with the login state and the rest of the
        // binding is skipped, leaving the progress layout visible but unfilled.
        if (profile == null) {
            val account = Account(application)
            MobclickAgent.reportError(this, "StaffNullException isLogin=" + account.isLoggedIn)
        } else {
            val info = TreatProgress(treat, isApproverView, profile!!.corp)
            progress_view.setTreatViewModel(info)
            // The button row shows if either button applies; the secondary button shows only when
            // it is not placed on the options menu instead.
            ViewUtils.setVisible(info.isHasAction || info.isHasMoreAction, actionLayout)
            ViewUtils.setVisible(info.isHasAction, actionView)
            ViewUtils.setVisible(!isMoreActionOnMenu && info.isHasMoreAction, moreActionView)

            if (info.isHasAction) {
                actionView.text = info.actionTitle
                // Only the sponsor's button is disabled once the treat is pushed; the approver's
                // enabled state is left as it was.
                if (!isApproverView)
                    actionView.isEnabled = !info.isPushed
            }
            if (!isMoreActionOnMenu && info.isHasMoreAction) {
                moreActionView.text = info.moreActionTitle
            }

            // The order is passed only if it is a TakeoutOrder; any other order becomes null.
            bindMerchant(treat.myMerchant, treat.order as? TakeoutOrder)

            (adapter as TreatDetailAdapter).run {
                this.treat = treat
                showAvatar = isApproverView
                corp = profile!!.corp
                setItems(treat.actions)
            }

            divider.visibility = View.VISIBLE

            if (isNetErrorShown)
                hideNetError()

            // Also called from onCreateOptionsMenu, because either the menu or the treat may
            // arrive first; adjustToolbar does nothing until both exist.
            adjustToolbar()
        }
    }

    override fun onPreDestroy() {
        presenter.detachView()
    }


    // A cancelled treat closes the screen rather than refetching, as a dropped one does below.
    override fun onTreatCanceled(treat: Treat) {
        showPosition(BaseRequest())
        finish()
    }

    // A reminder refetches and shows a toast.
    override fun onTreatUpdated(treat: Treat) {
        showPosition(BaseRequest())
        fetchTreat(false)
        Toast.makeText(this, "已提醒", Toast.LENGTH_LONG).show()
    }

    // Returns the injected adapter, so injection must already have happened when the base class
    // asks for it.
    override fun createAdapter(): ItemAdapter<*, *> {
        return adapter
    }

    override fun onTreatDropped(treat: Treat) {
        showPosition(BaseRequest())
        finish()
    }

    // The approver view and SponsorView share one presenter, each through its own sub-state.
    override fun getPresenter(): ApproverPresenter {
        return presenter.approverState
    }

    // Choice 0 opens the dine-in merchant list. Choice 1 opens takeout, where corpTakeoutUsage
    // picks the screen: ELEME_WEB opens the web page, HYBRID lists today's merchants, and any
    // other value, including a null profile, lists all days. Any other choice does nothing.
    override fun showHistory(treat: Treat) {
        TreatTypeDialog.showTypeDialog(this) {
            when (it) {
                0 -> MerchantListActivity.start(this@TreatDetailActivity, treat.myMerchant, treat)
                1 -> {
                    when (profile?.corpTakeoutUsage) {
                        "ELEME_WEB" -> ElemeWebActivity.start(this@TreatDetailActivity, treat, null, null)
                        "HYBRID" -> TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(this@TreatDetailActivity, TakeOutDayType.Today, treat, null)
                        else -> TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(this@TreatDetailActivity, TakeOutDayType.All, treat, null)
                    }
                }
            }
        }
    }


    override fun getHostActivity(): Activity {
        return this
    }

    override fun getActivity(): Activity = this

    override fun showPaymentDialog(treat: Treat) = SponsorView.ViewActions.showCancelConfirm(this, treat)

    override fun showReimbursementDialog(treat: Treat) = SponsorView.ViewActions.showDiscardConfirm(this, treat)

    // 同意 asks for confirmation, 不同意 for the objection; both end in submitDecision.
    override fun confirmApprove(treat: Treat) = ApproverView.Actions.showApproveDialog(this, treat)

    override fun confirmReject(treat: Treat) = ApproverView.Actions.showRejectDialog(this, treat)

    override fun getLayoutId(): Int {
        return R.layout.activity_treat_detail
    }

    override fun getNetErrorViewId(): Int = R.layout.include_net_error

    private var isApproverView: Boolean = false

    @Inject
    lateinit var adapter: ItemAdapter<*, *>


    @Inject
    lateinit var presenter: TreatDetailPresenter

    override fun getSponsorPresenter(): SponsorPresenter = presenter.sponsorState

    // Refetches every time the screen becomes visible, so returning from the merchant or takeout
    // screens shows fresh data.
    override fun onStart() {
        super.onStart()
        fetchTreat(false)
    }

    // The only path that passes retry as true.
    public override fun onRetry() {
        fetchTreat(true)
    }

    private fun fetchTreat(retry: Boolean) {
        presenter.loadTreat(treatId, retry)
    }

    // Any BaseRequest triggers a plain refetch.
    fun onEvent(event: BaseRequest) {
        fetchTreat(false)
    }

    // Rebinds the merchant row and patches the stored treat without a refetch; if no treat has
    // been shown yet, only the row changes.
    fun onEvent(event: PreOrderRequest) {
        bindMerchant(event.merchant, null)
        treat?.myMerchant = event.merchant
        treat?.reservationId = event.preOrderId
    }

    @Inject
    @JvmField
    var profile: UserProfile? = null

    // Approver: the row shows only when there is a merchant, and the select button never shows.
    // Sponsor: the row is always shown. With a takeout order and no merchant, it shows the order's
    // merchant name, or a prompt to choose again if that order was cancelled, and hides the select
    // button. With neither, it shows an add prompt only when canChange is true. With a merchant,
    // the select button follows canChange.
    private fun bindMerchant(merchant: Merchant?, order: TakeoutOrder?) {
        // Shared styling for a named merchant: a location icon and the address background.
        val setMerchantName = { merchantName: String ->
            merchantView.text = merchantName
            merchantView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_location_hollow, 0, 0, 0)
            merchantView.setBackgroundResource(R.drawable.address_bg)
        }
        if (isApproverView) {
            ViewUtils.setVisible(merchant != null, merchantLayout)
            selectMerchantView.visibility = View.GONE
            if (merchant != null) {
                setMerchantName(merchant.name)
            }
        } else {
            ViewUtils.setVisible(true, merchantLayout)
            if (merchant == null) {
                if (order != null) {
                    selectMerchantView.visibility = View.GONE
                    if (order.state == Order.OrderState.Cancel) setMerchantName("外卖订单已取消，重新选择宴请餐厅")
                    else setMerchantName(order.merchantName)
                } else {
                    ViewUtils.setVisible(canChange, merchantView)
                    ViewUtils.setVisible(false, selectMerchantView)
                    merchantView.text = "添加宴请餐厅"
                    merchantView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_plus_circle, 0, 0, 0)
                }
            } else {
                ViewUtils.setVisible(canChange, selectMerchantView)
                setMerchantName(merchant.name)
            }
        }

    }


    private var treat: Treat? = null

    private var menu: Menu? = null

    // Inflated only for a sponsor whose secondary action lives on the menu; otherwise the empty
    // menu is still kept so adjustToolbar can run.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isApproverView && isMoreActionOnMenu) {
            menuInflater.inflate(R.menu.treat_detail, menu)
            setTitleLeftMargin(false)
        }
        this.menu = menu
        adjustToolbar()
        return true
    }

    // Hides the cancel action for active takeout orders and partly paid Alipay orders
    private fun adjustToolbar() {
        // Acts only if the inflated menu has the cancel item; it then hides the item and gives the
        // title a right margin of one icon width.
        fun hideCancelItem() {
            menu?.findItem(R.id.action_cancel)?.let {
                it.isVisible = false
                titleView?.let {
                    val margin = resources.getDimensionPixelSize(R.dimen.title_bar_icon_size)

                    (it.layoutParams as Toolbar.LayoutParams).setMargins(0, 0, margin, 0)
                }
            }
        }
        // A treat with no order keeps the item; the early return skips everything while the menu
        // is not yet created.
        treat?.let { treat ->
            if (menu == null) return
            when (val order = treat.order) {
                is TakeoutOrder -> {
                    if (order.state != Order.OrderState.Cancel) {
                        hideCancelItem()
                        return
                    }
                }
                else -> {
                    if (order != null && order.payWay == PayWay.ALiPay && order.state == Order.OrderState.PaidPart) {
                        hideCancelItem()
                    }
                }
            }
        }
    }

    // Every item, whatever its id, goes to loadTreat and is reported as handled.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        loadTreat(treat)
        return true
    }

    private var isMoreActionOnMenu: Boolean = false

    // Hands a shown treat to presenter.deselectTreat; does nothing before one is shown.
    private fun loadTreat(treat: Treat?) {
        treat?.let { presenter.deselectTreat(it) }
    }
}
