/*
 * Lists the designated delivery addresses for the selected position and returns the tapped one as
 * a RESULT_OK intent with "regularAddr", which is the shape PickAddressActivity.onActivityResult
 * accepts. initPresenter takes both repositories from the application component. refreshContent
 * sets the title and installs the adapter, and onCreate starts the load that fills that adapter.
 * The lateinit repositories must be assigned before refreshContent or the load reads them.
 */
package com.lorrara.oyster.takeout.pickaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.view.DividerItemDecoration
import com.lorrara.oyster.position.location.PositionRepository
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeoutService
import kotlinx.android.synthetic.main.activity_show_all_address.*

class ShowAllAddressActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_show_all_address

    private lateinit var takeOutRepo: TakeoutService

    private lateinit var positionRepo: PositionRepository

    override fun refreshContent() {
        // The title ends with the name of positionRepo.selectedPosition2, the same position the
        // load queries.
        title = "全城指定配送点-${positionRepo.selectedPosition2.name}"
        val adapter = PickAddressAdapter(this).apply {
            // The tapped item is cast to RegularAddress, so any other item type would throw here.
            setItemClickListener { _, _, addr ->
                val data = Intent().apply { putExtra("regularAddr", addr as RegularAddress) }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, R.drawable.shape_horizontal_divider))
    }

    override fun initPresenter() {
        super.initPresenter()
        takeOutRepo = applicationComponent.takeOutRepo
        positionRepo = applicationComponent.cityRepo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading indicator is hidden on both success and error.
        showLoading()
        // The subscription is added to the base activity's subscriptions. On success, the returned
        // list replaces the adapter's items.
        subscriptions.add(
            takeOutRepo.listDishesByPositionFilter(
                positionRepo.selectedPosition2,
                positionRepo.currentLocation,
                0, null
            ).subscribe({
                hideLoading()
                // This assumes refreshContent has already installed the PickAddressAdapter; otherwise
                // the cast fails.
                val adapter = recyclerView.adapter as PickAddressAdapter
                adapter.setItems(it)
            }, {
                hideLoading()
                // Errors go to the base handleError with false, and the list stays empty.
                handleError(it, false)
            })
        )
    }

    companion object
}
