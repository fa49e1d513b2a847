/*
 * Shows a paged list of merchants whose adapter comes from the host activity, with spinners for
 * filtering by region and choosing a sort order. onAttach casts the context to
 * MerchantListDependencies to get the presenter and the adapter. onViewCreated wires the sort
 * spinner and calls presenter.refresh(). The presenter then calls back into setData/showMerchants,
 * showSearchResults, appendData and showDistricts. The shared flags track whether a placeholder
 * merchant sits at the end of the adapter's items and whether the list holds search results.
 */
package com.lorrara.oyster.merchant.list

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.lorrara.android.toolkit.app.BuildChecks
import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseListFragment
import com.lorrara.oyster.base.DataSpinnerAdapter
import com.lorrara.oyster.base.ItemAdapter
import com.lorrara.oyster.common.view.highlightspinner.HighlightSpinner
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.MerchantAdapter
import com.lorrara.oyster.merchant.MerchantSortOrder
import com.lorrara.oyster.merchant.Region
import com.lorrara.oyster.position.location.GeoLocation
import com.lorrara.oyster.position.location.Position
import com.lorrara.oyster.position.location.TipItem
import kotlinx.android.synthetic.main.fragment_merchant_list.*
import rx.subjects.PublishSubject

class MerchantListFragment : BaseListFragment(), HighlightSpinner.OnDisplayChangeListener,
    MerchantListView {
    private lateinit var presenter: MerchantListPresenter
    private var provider: MerchantListDependencies? = null
    override fun getLayoutId() = R.layout.fragment_merchant_list
    override fun getEmptyLayoutId() = R.layout.include_merchant_empty
    /**
     * True while the last adapter item is the placeholder. appendData uses it to insert new items
     * before the placeholder, and every full replacement of the items clears it.
     */
    private var hasFakeItem = false
    private var isSearchResult = false
    override fun showSearchResults(
        list: List<Merchant>,
        keyword: String,
        tip: TipItem?
    ) {
        // Search results turn off paging and hide the filters.
        isLoadEnabled = false
        isSearchResult = true
        // The items are replaced below, placeholder included.
        hasFakeItem = false
        setFilterVisible(false)
        // Set to this result count, whereas setData and appendData add to pageSize.
        pageSize = list.size
        provider?.router?.run {
            showType = regionMode
            distanceWith = searchMode
            setItems(list)
        }
        if (isNetErrorShown) {
            hideNetError()
        }
        if (list.isNotEmpty()) {
            addFakeItem(list)
        }

    }

    override fun showArea(location: GeoLocation) {

    }

    // Pads a short list with a single placeholder item.
    private fun addFakeItem(list: List<Merchant>) {
        // Adds at most one placeholder, and only when this batch has fewer than 20 items. For
        // example, a page of 12 gets a placeholder at index 12, but a page of 20 gets none.
        if (!hasFakeItem && list.size < 20) {
            hasFakeItem = true

            provider?.router?.run {
                items.add((Merchant("-1").apply {
                    name = "fake"
                }))
                notifyItemInserted(items.size - 1)
            }
        }
    }

    private fun setFilterVisible(visible: Boolean) {
        ViewUtils.setFilterVisibility(
            visible,
            spinnerRegion,
            spinnerOrder,
            midLine
        )
    }

    override fun showOverview(city: Position) {

    }

    override fun showSuggestions(keyword: String, suggestions: List<TipItem>) {

    }

    override fun setData(merchants: List<Merchant>) {
        isSearchResult = false
        isLoadEnabled = true
        hasFakeItem = false
        setFilterVisible(true)
        provider?.router?.run {
            showType = regionMode
            distanceWith = searchMode
            setItems(merchants)
        }
        pageSize += merchants.size
        if (isNetErrorShown) {
            hideNetError()
        }
        if (merchants.isNotEmpty()) {
            addFakeItem(merchants)
        }
    }

    /**
     * REGION when the presenter has no current area, BOTH otherwise.
     */
    private val regionMode
        get() = if (presenter.currentArea == null) MerchantAdapter.ShowType.REGION else MerchantAdapter.ShowType.BOTH

    /**
     * Distances are measured to the provider's position when it has one, otherwise from the
     * location.
     */
    private val searchMode
        get() = if (provider?.position != null) MerchantAdapter.DistanceWith.Target else MerchantAdapter.DistanceWith.Location

    override fun showMerchants(
        list: List<Merchant>,
        region: Region?,
        sortOrder: MerchantSortOrder?
    ) {
        setData(list)
        // Matches by equality. If no entry equals the region, or region is null, the current
        // selection stays.
        val regions = spinnerRegion.items
        if (region != null)
            for ((index, item) in regions.withIndex()) {
                if (item == region) {
                    spinnerRegion.selectedIndex = index
                    break
                }
            }

        // Same matching for the sort spinner, skipped when sortOrder is null.
        sortOrder?.run {
            val sortTypes = spinnerOrder.items

            for ((index, item) in sortTypes.withIndex()) {
                if (item == this) {
                    spinnerOrder.selectedIndex = index
                    break
                }
            }
        }
    }

    override fun setMaskVisible(visible: Boolean) {
        maskView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the flag because a fresh load replaces all items, then returns the presenter's search
     * event subject.
     */
    override fun loadData(isFirst: Boolean): PublishSubject<Void> {
        hasFakeItem = false
        return presenter.searchEvents
    }

    override fun loadMore() = presenter.areaEvents

    override fun appendData(list: List<Merchant>) {
        // An empty batch shows the toast but still runs the rest. addFakeItem then adds a
        // placeholder if none is present.
        if (list.isEmpty()) showToast(R.string.no_more)
        provider?.router?.run {
            // Keeps the placeholder last. For example, 12 merchants plus the placeholder
            // (itemCount 13) with 5 new ones: they go in at 12..16 and the placeholder moves to
            // 17. addFakeItem then does nothing because the flag is still set.
            if (hasFakeItem) {
                val position = itemCount - 1
                items.addAll(position, list)
                notifyItemRangeInserted(position, list.size)
            } else addItems(list)
            pageSize += list.size
            addFakeItem(list)
        }
    }

    override fun showDistricts(list: List<Region>) {
        // The region spinner is wired only once districts arrive. Choosing an entry calls
        // presenter.selectDistrict.
        spinnerRegion.setOnDisplayChangeListener(this)
        spinnerRegion.setAdapter(RegionAdapter(myApplication, list))
        spinnerRegion.setOnItemSelectedListener { region -> presenter.selectDistrict(region as Region) }
    }

    /**
     * Relies on onAttach having set provider. If it hasn't, the !! throws.
     */
    override fun createAdapter(): ItemAdapter<*, *> = provider!!.router

    override fun showLocationPermissionPrompt() {
        // The dialog is shown only while the fragment has an activity. The positive button opens
        // the settings through BuildChecks.
        activity?.run {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("打开定位权限")
            builder.setMessage("请确保已开启定位权限，然后再继续。")
            builder.setPositiveButton("设置") { _, _ -> BuildChecks.openSettings(activity) }
            builder.setNegativeButton("取消") { _, _ -> }
            builder.show()
        }
    }

    override fun hideLoading2() {

    }

    override fun showEmpty() {

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host context must implement MerchantListDependencies, or this cast throws. The
        // presenter must be assigned here because onViewCreated and the property getters use it.
        val provider = context as MerchantListDependencies
        presenter = provider.providePresenter()
        this.provider = provider
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinnerOrder.setOnDisplayChangeListener(this)
        spinnerOrder.setAdapter(SortAdapter(myApplication, MerchantSortOrder.values().toList()))
        // Choosing a sort order asks the presenter to reload merchants in that order.
        spinnerOrder.setOnItemSelectedListener { type -> presenter.loadMerchants(type as MerchantSortOrder) }

        // Runs after the sort spinner is wired, so the initial load starts with its listeners in
        // place.
        presenter.refresh()
    }

    companion object {
        fun newInstance() = MerchantListFragment()
    }

    /**
     * Labels each region in the spinner with its name.
     */
    private class RegionAdapter(context: Context, regions: List<Region>) :
        DataSpinnerAdapter<Region>(context, regions) {
        override fun getItemText(item: Region): String {
            return item.name
        }
    }

    /**
     * Labels each sort order in the spinner with its displayName.
     */
    private class SortAdapter(context: Context, sorts: List<MerchantSortOrder>) :
        DataSpinnerAdapter<MerchantSortOrder>(context, sorts) {
        override fun getItemText(sort: MerchantSortOrder): String {
            return sort.displayName
        }
    }
}
