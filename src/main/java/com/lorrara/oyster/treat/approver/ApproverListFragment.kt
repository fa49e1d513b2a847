/*
 * Shows a paged list of treats for an approver, filtered by a status taken from the fragment
 * arguments, and leaves loading and decisions to an injected presenter. onCreate reads the
 * arguments, initData injects the adapter and presenter, createAdapter wires the click listener,
 * and onActivityCreated sets padding and starts the first load. The presenter answers through
 * setData for a first page and appendData for later pages, and both keep pageSize equal to the
 * rows shown. An instance opened from a push opens that treat's detail once, after its first data
 * arrives.
 */
package com.lorrara.oyster.treat.approver

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.lorrara.android.toolkit.app.BuildChecks
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseListFragment
import com.lorrara.oyster.base.ItemAdapter
import com.lorrara.oyster.base.LoadType
import com.lorrara.oyster.common.arguments.CountRequest
import com.lorrara.oyster.common.arguments.TreatRequest
import com.lorrara.oyster.common.view.DividerItemDecoration
import com.lorrara.oyster.treat.detail.TreatDetailActivity
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.treat.model.TreatStatus
import rx.subjects.PublishSubject
import javax.inject.Inject

class ApproverListFragment : BaseListFragment(), ApproverView {

    private var status: String? = null
    private var isHistory: Boolean = false
    /**
     * Used only together with isFromPush, to pick the treat whose detail opens after the first
     * load.
     */
    private var treatId: Long = 0
    private var isFromPush: Boolean = false

    /**
     * Opens the same detail screen as openTreatDetail, and does nothing once the fragment has no
     * activity.
     */
    private val itemClickListener = listener@{ _: View, i: Int, treat: Treat ->
        val activity = activity ?: return@listener
        TreatDetailActivity.start(activity, treat.id, true, false)
    }

    @Inject lateinit var adapter: ItemAdapter<*, Treat>
    @Inject lateinit var approverPresenter: ApproverPresenter

    /**
     * status must have been put in the arguments by newInstance, or the !! throws when the first
     * load starts.
     */
    private fun loadTreats(action: LoadType): PublishSubject<Void> = approverPresenter.loadTreats(pageSize, 20, status!!, action)

    override fun getLayoutId(): Int = R.layout.base_recyclerview_refresh

    override fun getEmptyLayoutId(): Int = R.layout.include_empty_treat

    override fun getNetErrorViewId(): Int = R.layout.include_net_error

    override fun onDecisionSubmitted(treat: Treat) = showOverview(TreatRequest(treat))

    // 同意 asks for confirmation, 不同意 for the objection; both end in submitDecision.
    override fun confirmApprove(treat: Treat) = ApproverView.Actions.showApproveDialog(this, treat)

    override fun confirmReject(treat: Treat) = ApproverView.Actions.showRejectDialog(this, treat)

    override fun setData(treats: List<Treat>) {
        adapter.setItems(treats)
        // The count is the page just shown (onActivityCreated and onResume both load the first
        // page), so the next loadMore continues after it.
        pageSize = treats.size

        if (isNetErrorShown) {
            hideNetError()
        }

        recyclerView.smoothScrollToPosition(0)

        // The flag is cleared after one open, so the refresh that onResume starts later does not
        // open the detail again.
        if (isFromPush) {
            openTreatDetail(treatId)
            isFromPush = false
        }

        // The main screen's badge counts the pending list only, not the processed one.
        if (!isHistory) showOverview(CountRequest(treats.size))
    }

    fun openTreatDetail(id: Long) {
        val launcher = TreatDetailActivity
        activity?.let { launcher.start(it, id, true, false) }
    }

    override fun loadData(refresh: Boolean): PublishSubject<Void> {
        // Reset before each first-page load, so the request starts from the top and setData then
        // sets the count to that page's size.
        pageSize = 0
        return loadTreats(if (refresh) LoadType.REFRESH else LoadType.LOADING)
    }

    override fun loadMore(): PublishSubject<Void> = loadTreats(LoadType.LOAD_MORE)

    override fun initData() {
        DaggerApproverComponent.builder()
                .appComponent(appComponent)
                .activityModule(component)
                .approverModule(ApproverModule(this))
                .build()
                .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (BuildChecks.isSupported()) {
            recyclerView.addItemDecoration(DividerItemDecoration(context, R.drawable.recycler_divider))
        }

        // The history list uses the horizontal padding on all four sides, while the pending list
        // takes its top and bottom padding from a separate dimension.
        val noPadding = isHistory
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.edge_padding_list_horizontal)
        val paddingVertical = if (noPadding) paddingHorizontal else resources.getDimensionPixelSize(R.dimen.edge_padding_list_vertical)

        recyclerView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        loadData(false)
    }

    override fun appendData(treats: List<Treat>) {
        // An empty page only shows the no_more toast and leaves pageSize alone, so the next
        // loadMore asks from the same point. With 20 rows shown and 5 appended, pageSize becomes
        // 25.
        if (treats.isEmpty()) {
            showToast(R.string.no_more)
        } else {
            adapter.addItems(treats)
            pageSize += treats.size
        }
    }

    override fun clearResources() {
        approverPresenter.detachView()
    }

    override fun getPresenter(): ApproverPresenter = approverPresenter

    fun getHostActivity(): Activity? = activity

    override fun createAdapter(): ItemAdapter<*, *> {
        adapter.setItemClickListener(itemClickListener)

        (adapter as ApproverAdapter).setHistory(isHistory)

        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            status = it.getString(KEY_STATUS)
            isHistory = it.getBoolean(KEY_IS_HISTORY)
            isFromPush = it.getBoolean(KEY_IS_FROM_PUSH)
            treatId = it.getLong(KEY_TREAT_ID)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onEvent(event: TreatRequest) {
        val treat = event.treat
        // Drops the decided treat from the adapter without reloading the list.
        adapter.removeItem(treat)
    }

    override fun onResume() {
        super.onResume()
        // true maps to LoadType.REFRESH, so each return to this screen reloads the first page and
        // resets pageSize.
        loadData(true)
    }

    override fun onRetry() {
        // After a network error, retrying repeats the first-page load as a LOADING load.
        loadData(false)
    }

    companion object Factory {

        private const val KEY_STATUS = "status"
        private const val KEY_IS_HISTORY = "isHistory"
        private const val KEY_IS_FROM_PUSH = "isFromPush"
        private const val KEY_TREAT_ID = "treatId"

        /**
         * Stores all four values under the keys that onCreate reads back, so the fragment rebuilds
         * its state from its arguments whenever it is created.
         */
        fun newInstance(status: String, isHistory: Boolean, isFromPush: Boolean, treatID: Long): ApproverListFragment {
            val fragment = ApproverListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_STATUS, status)
            bundle.putBoolean(KEY_IS_HISTORY, isHistory)
            bundle.putBoolean(KEY_IS_FROM_PUSH, isFromPush)
            bundle.putLong(KEY_TREAT_ID, treatID)
            fragment.arguments = bundle
            return fragment
        }
    }
}
