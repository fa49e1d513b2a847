/*
 * Lets the user pick a RegularAddress and hands it back to the caller as a RESULT_OK intent
 * carrying it under "regularAddr". The activity forwards user actions (refresh, search text, the
 * initial selection from its intent) to the injected presenter, which answers through
 * showLocations and showKeywordResults. showLocations rebuilds contentLayout in a fixed order: the
 * header, the nearby rows or a placeholder row, a row that opens ShowAllAddressActivity, an
 * optional history section, and the footer. An address picked on that screen comes back through
 * onActivityResult and is passed on unchanged as this activity's own result. refreshContent must
 * run before showLocations, because it captures the header and footer views that every rebuild
 * re-adds.
 */
package com.lorrara.oyster.takeout.pickaddress

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatImageView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.injection.providers.ActivityModule
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.MultiSearchBar
import com.lorrara.oyster.takeout.RegularAddress
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pick_address.*
import kotlinx.android.synthetic.main.activity_pick_address.view.*

class PickAddressActivity : BaseActivity(), PickAddressView {

    // The header and footer are taken from the layout once. removeAllViews in showLocations
    // detaches them, and the same instances are added back on each rebuild.
    private lateinit var headerView: View
    private lateinit var footerView: View
    // The footer's top margin as inflated. It is restored before each rebuild so the bottom-push
    // adjustment starts from the layout value and does not build up across calls.
    private var footerTopMargin = 0

    override fun getLayoutId() = R.layout.activity_pick_address

    @Inject
    lateinit var presenter: PickAddressPresenter

    // One listener is shared by every address row. It reads the address from the tag that
    // createItemViewFor sets, and ignores views whose tag is not a RegularAddress.
    private val itemClickListener = View.OnClickListener {
        val addr = it.tag as? RegularAddress ?: return@OnClickListener
        val data = Intent().apply { putExtra("regularAddr", addr) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun refreshContent() {
        // Index 0 and 1 hold the header and footer only before the first showLocations call, which
        // clears and refills contentLayout.
        headerView = contentLayout.getChildAt(0)
        footerView = contentLayout.getChildAt(1)
        // This cast requires contentLayout to give its children margin layout params.
        footerTopMargin = (footerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        footerView.setOnClickListener {
            startActivity(Intent(this@PickAddressActivity, PickAddressIntroActivity::class.java))
        }
        refreshLocationButton.setOnClickListener {
            presenter.refresh()
        }
        searchBar.onModeChangedListener =
            object : MultiSearchBar.OnModeChangedListener {
                override fun onModeChanged(newMode: MultiSearchBar.SearchMode, position: Int, animated: Boolean) {
                    // Leaving input mode empties all three search fields and hides the result
                    // overlay. Entering input mode shows the overlay.
                    when (newMode) {
                        MultiSearchBar.SearchMode.Normal -> {
                            searchBar.multiSearchBarEditTextSearch1.setText("")
                            searchBar.multiSearchBarEditTextSearch2.setText("")
                            searchBar.multiSearchBarEditTextSearch3.setText("")
                            searchLayout.visibility = View.GONE
                        }
                        MultiSearchBar.SearchMode.Input -> {
                            searchLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        searchBar.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Blank or null text clears old results and restores the translucent overlay
                // without asking the presenter. Any other text is sent whole to the presenter,
                // which replies through showKeywordResults.
                if (s == null || s.isBlank()) {
                    searchContentLayout.removeAllViews()
                    searchLayout.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.blackTranslucent,
                            null
                        )
                    )
                } else {
                    presenter.search(s.toString())
                }
            }
        })
        multiSearchBarEditTextSearch1.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true marks the editor action as handled, so the field keeps focus with
                // the caret at the end instead of the default action running.
                multiSearchBarEditTextSearch1.apply {
                    requestFocus()
                    setSelection(v.text.length)
                }
                return true
            }
        })
        // The initial selection is null when the launching intent has no "regularAddr" extra or
        // holds another type there.
        presenter.selectLocation(intent.getSerializableExtra("regularAddr") as? RegularAddress)
    }

    // Each call replaces the earlier results. An empty list keeps the overlay translucent, and a
    // non-empty list turns it white with one clickable row per address.
    override fun showKeywordResults(keyword: String, list: List<RegularAddress>) {
        searchContentLayout.removeAllViews()
        if (list.isEmpty()) {
            searchLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blackTranslucent))
        } else {
            searchLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            list.forEach {
                searchContentLayout.addView(createItemViewFor(searchContentLayout, it))
            }
        }
    }

    // Rows whose address equals selected (compared with ==) show their iconView, in both the
    // nearby and the history sections.
    override fun showLocations(
        nearby: List<RegularAddress>,
        history: List<RegularAddress>,
        selected: RegularAddress?
    ) {
        contentLayout.removeAllViews()
        contentLayout.addView(headerView)
        with(contentLayout) {
            // The placeholder row gets no tag and no click listener, so tapping it does nothing.
            if (nearby.isEmpty()) {
                (layoutInflater.inflate(R.layout.item_pick_address, this, false)).apply {
                    findViewById<TextView>(R.id.titleView).apply {
                        text = "附近2公里无指定配送地址"
                    }
                }.also {
                    addView(it)
                }
            } else {
                nearby.forEach {
                    addView(
                        createItemViewFor(this, it).also { view ->
                            if (it == selected) {
                                view.findViewById<View>(R.id.iconView).visibility = View.VISIBLE
                            }
                        }
                    )
                }
            }
            // This row reuses the address item layout, with iconView always visible as an arrow.
            // Its click opens the all-city list.
            layoutInflater.inflate(R.layout.item_pick_address, this, false).apply {
                findViewById<TextView>(R.id.titleView).text = "查看全城指定配送地址"
                findViewById<AppCompatImageView>(R.id.iconView).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.vector_arrow_right_7_12)
                }
            }.apply {
                setOnClickListener {
                    // Request code 2023 must match the check in onActivityResult. The activity
                    // starts it: the row View's own (hidden) startActivityForResult would keep the result.
                    this@PickAddressActivity.startActivityForResult(
                        Intent(this@PickAddressActivity, ShowAllAddressActivity::class.java),
                        2023
                    )
                }
            }.also { view ->
                addView(view)
            }
            // The history title and rows are added only when the history list has entries.
            if (history.isEmpty().not()) {
                layoutInflater.inflate(R.layout.item_choice_list_title, this, false).also { view ->
                    (view as TextView).text = "选择历史"
                    addView(view)
                }
                (history).forEach {
                    addView(
                        createItemViewFor(this, it).also { view ->
                            if (it == selected) {
                                view.findViewById<View>(R.id.iconView).visibility = View.VISIBLE
                            }
                        }
                    )
                }
            }
            // Push the footer down to the bottom when the content is shorter than the visible area
            (footerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = footerTopMargin
            // The adjustment is posted so it runs after layout, when footerView.bottom holds a
            // real value. Inside the Runnable, parent resolves to contentLayout's parent.
            footerView.also { addView(it) }.post {
                val parent = parent as View
                val params = footerView.layoutParams as ViewGroup.MarginLayoutParams
                // Example: parent height 1000, footer bottom 700, bottomMargin 20, topMargin 16.
                // Since 720 < 1000, the new topMargin is 1000 − 720 + 16 = 296, which puts the
                // footer's bottom margin at 1000.
                if (footerView.bottom + params.bottomMargin < parent.bottom - parent.top) {
                    params.topMargin =
                        parent.bottom - parent.top - (footerView.bottom + params.bottomMargin) + params.topMargin
                    footerView.layoutParams = params
                }
            }
        }
    }

    // Inflates a row without attaching it and tags it with the address for itemClickListener. With
    // detailAddress set, the title becomes "name - address" and the subtitle shows receiver and
    // phone. Otherwise a non-blank address becomes the subtitle, and if neither applies the
    // subtitle keeps its inflated state.
    private fun createItemViewFor(viewGroup: ViewGroup, regularAddress: RegularAddress) =
        layoutInflater.inflate(R.layout.item_pick_address, viewGroup, false).apply {
            tag = regularAddress
            setOnClickListener(itemClickListener)
            val titleView = findViewById<TextView>(R.id.titleView)
            val subTitleView = findViewById<TextView>(R.id.subTitleView)
            titleView.text = regularAddress.name
            val detailAddress = regularAddress.detailAddress
            if (detailAddress != null) {
                titleView.text = "${regularAddress.name} - ${detailAddress.address}"
                subTitleView.text = "${detailAddress.receiverName} ${detailAddress.phone}"
                subTitleView.visibility = View.VISIBLE
            } else if (regularAddress.address.isNotBlank()) {
                subTitleView.text = regularAddress.address
                subTitleView.visibility = View.VISIBLE
            }

            // A distance of exactly 0.0 is treated as unknown and leaves the distance view
            // untouched.
            if (regularAddress.distance != 0.0) {
                findViewById<TextView>(R.id.contentView).apply {
                    text = TextFormatUtils.formatDistance(regularAddress.distance)
                    visibility = View.VISIBLE
                }
            }
        }

    // Builds the Dagger component with this activity as the view for PickAddressModule, then
    // injects presenter. The presenter cannot be used before this call.
    override fun initPresenter() {
        super.initPresenter()
        DaggerPickAddressComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .pickAddressModule(PickAddressModule(this))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK from request 2023 that carries "regularAddr" closes this screen.
        // Cancels and other results leave it open.
        if (requestCode == 2023 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("regularAddr")) {
            // The received intent is passed on as is, so the caller reads the same "regularAddr"
            // extra.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object
}
