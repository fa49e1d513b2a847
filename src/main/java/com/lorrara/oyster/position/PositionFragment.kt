/*
 * Shows a list of positions that the user can pick from, fed by PositionPresenter through the
 * PositionView callbacks. showPositions renders a flat list of search matches. showPositionDetail
 * builds one item list of headers and rows: the current location, then history, then all positions
 * grouped by the first pinyin letter. A row click goes to presenter.selectPosition, and
 * updateSelectedPosition confirms the choice before passing it to the host Listener. A failed load
 * swaps the list for an error text, and the letter sidebar jumps through titlePositionMap, which
 * showPositionDetail fills.
 */
package com.lorrara.oyster.position

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseFragment
import com.lorrara.oyster.common.view.DividerItemDecoration
import com.lorrara.oyster.position.PositionItem.ItemType.HEADER
import com.lorrara.oyster.position.location.Position
import com.lorrara.oyster.position.location.PositionLoadException
import com.lorrara.oyster.position.location.PositionState
import com.lorrara.oyster.position.location.SearchLocation
import kotlinx.android.synthetic.main.fragment_position.*
import java.net.UnknownHostException
import javax.inject.Inject

class PositionFragment : BaseFragment(),
    OnQuickSideBarTouchListener,
    PositionAdapter.ItemClickListener,
    PositionView {

    /**
     * Filled by the component built in initData, so it must not be touched before that injection
     * runs.
     */
    @Inject
    lateinit var presenter: PositionPresenter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Maps each sidebar letter to the adapter index of that letter's header row; rebuilt on every
     * showPositionDetail.
     */
    private lateinit var titlePositionMap: Map<String, Int>
    /**
     * Keeps the last error so the errorView click handler can decide whether to open app settings.
     */
    private var error: Throwable? = null
    /**
     * Set in onAttach from the host context; receives the confirmed position.
     */
    private var listener: Listener? = null

    override fun initData() {
        PositionComponent.builder()
            .appComponent(appComponent)
            .positionModule(PositionModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_position

    /**
     * Listener for rows of the main list: header rows are ignored, and every other row must carry
     * a Position in data.
     */
    override fun onItemClick(v: View, item: PositionItem) {
        if (item.type != HEADER) {
            presenter.selectPosition(item.data as Position)
        }
    }

    /**
     * Known failures are shown in errorView; any other error falls through to the base handling.
     */
    override fun handleError(error: Throwable, flag: Boolean) {
        this.error = error
        if (error is PositionLoadException) {
            showError(getString(R.string.location_tips))
        } else if (error is UnknownHostException) {
            showError(getString(R.string.network_error))
        } else {
            super.handleError(error, flag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sideBarView.setOnQuickSideBarTouchListener(this)
        layoutManager = LinearLayoutManager(activity)
        citiesView.layoutManager = layoutManager
        citiesView.addItemDecoration(
            DividerItemDecoration(
                activity,
                R.drawable.shape_horizontal_divider
            )
        )

        // Only a PositionLoadException makes the error text clickable in effect: it opens this
        // app's system details screen, where location access can be granted.
        errorView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (error is PositionLoadException) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    startActivity(intent)
                }
            }
        })

        // Starts the first load after the views exist; onRetry repeats the same call.
        presenter.setLoading(false)
    }

    /**
     * sideBarEnable is false for search results, which have no letter headers to jump to.
     */
    private fun showContent(sideBarEnable: Boolean) {
        errorView.visibility = View.GONE
        citiesView.visibility = View.VISIBLE
        if (sideBarEnable) {
            sideBarView.visibility = View.VISIBLE
        } else {
            sideBarView.visibility = View.GONE
        }
    }

    private fun showError(errorMessage: String) {
        citiesView.visibility = View.GONE
        sideBarView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.text = errorMessage
    }

    override fun showPositions(results: List<SearchLocation>) {
        // Results can arrive before the views are created; in that case they are dropped, not
        // queued.
        if (viewCreated) {
            showContent(false)
            // Search rows have no headers and no check mark, so no header click listener is
            // passed.
            citiesView.adapter = PositionAdapter(layoutInflater, results.map { position ->
                PositionItem.PositionItemFactory.createIconItem(
                    position.matchedText,
                    if (position.available) "" else "",
                    0,
                    position
                )
            }, this, null)
        }
    }

    override fun showPositionDetail(info: PositionState) {
        showContent(true)
        // Ensures at most one row is checked across the current location and history sections.
        var selectionUpdated = false

        val items: MutableList<PositionItem> = ArrayList()
        info.currentLocation?.let { currentLocation ->
            items.add(
                PositionItem.PositionItemFactory.createHeaderItem(
                    "当前定位",
                    "重新定位",
                    1
                )
            )
            // When the current location is the selected position, it takes the check mark, and
            // matching history entries stay unchecked.
            selectionUpdated = (currentLocation == info.selectedPosition)
            val iconResId = if (selectionUpdated) {
                R.drawable.vector_check_mark
            } else {
                0
            }
            items.add(
                PositionItem.PositionItemFactory.createIconItem(
                    currentLocation.name,
                    if (currentLocation.available) {
                        ""
                    } else {
                        ""
                    },
                    iconResId,
                    currentLocation
                )
            )
        }
        // The history header is added only when history has entries.
        if (info.history.isNotEmpty()) {
            items.add(
                PositionItem.PositionItemFactory.createHeaderItem(
                    "历史访问",
                    "清空",
                    2
                )
            )
            for (position in info.history) {
                val selected: Boolean =
                    IsNewSelection.isNewSelection(position == info.selectedPosition, selectionUpdated)
                if (selected) {
                    selectionUpdated = true
                }
                items.add(
                    PositionItem.PositionItemFactory.createIconItem(
                        position.name,
                        if (position.available) {
                            ""
                        } else {
                            ""
                        },
                        if (selected) {
                            R.drawable.vector_check_mark
                        } else {
                            0
                        },
                        position
                    )
                )
            }
        }

        // LinkedHashMap keeps letters in first-seen order, which matches the sorted pinyin order
        // shown by the sidebar.
        val pm: MutableMap<String, Int> = LinkedHashMap()
        // Reset so the alphabetic section can show its own check mark, even if the same position
        // was already checked above.
        selectionUpdated = false
        for (position in info.positions.sortedWith(PinyinComparator())) {
            // First pinyin character is the group key. For example, if 5 items come before the
            // first position and its pinyin starts with "b", pm["b"] = 5 and the header "b" goes
            // at index 5.
            val raw = position.pinyin.take(1)
            if (!pm.containsKey(raw)) {
                pm[raw] = items.size
                items.add(
                    PositionItem.PositionItemFactory.createHeaderItem(raw, null, null)
                )
            }
            // Only the first position equal to the selection is checked; later duplicates get icon
            // 0.
            val selected: Boolean = IsNewSelection.isNewSelection(position == info.selectedPosition, selectionUpdated)
            if (selected) {
                selectionUpdated = true
            }
            items.add(
                PositionItem.PositionItemFactory.createIconItem(
                    position.name,
                    if (position.available) {
                        ""
                    } else {
                        ""
                    },
                    if (selected) {
                        R.drawable.vector_check_mark
                    } else {
                        0
                    },
                    position
                )
            )
        }

        titlePositionMap = pm
        sideBarView.setLetters(titlePositionMap.keys.toList())
        // Header clicks in this list go to itemClickListener; row clicks go to this fragment's
        // onItemClick.
        citiesView.adapter = PositionAdapter(layoutInflater, items, this, itemClickListener)
    }

    override fun getNetErrorViewId(): Int = R.layout.include_net_error

    override fun onRetry() = presenter.setLoading(false)

    override fun showOverview(position: Position) {
        // Skipped when the fragment is detached, since the dialog needs an activity.
        activity?.let { PositionDialog.show(it, position, null, false) }
    }

    override fun updateSelectedPosition(position: Position) {
        // The host Listener is told only after the user confirms in the dialog.
        activity?.let {
            PositionDialog.showConfirmDialog(it, position, DialogInterface.OnClickListener { _, _ ->
                listener?.onPositionChosen(position)
            })
        }
    }

    override fun onLetterChanged(letter: String) {
        // Letters without an entry are ignored; the header row is scrolled to the top with no
        // offset.
        titlePositionMap[letter]?.let { layoutManager?.scrollToPositionWithOffset(it, 0) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener, or this cast throws.
        listener = context as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles header clicks in the detail list, telling the two section actions apart by the
     * number stored as the header's data.
     */
    private val itemClickListener = object : PositionAdapter.ItemClickListener {
        override fun onItemClick(view: View, item: PositionItem) {
            // Header data: 1 = current location, 2 = history
            when (item.data) {
                1 -> presenter.setLoading(true)
                2 -> presenter.loadData()
            }
        }
    }

    interface Listener {
        fun onPositionChosen(position: Position)
    }

    /**
     * Orders by pinyin through compareValues; the elements must be Position despite the generic
     * type.
     */
    class PinyinComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as Position).pinyin, (b as Position).pinyin)
    }

    private object IsNewSelection {
        /**
         * True only for the first matching row in a section: for checked = true and
         * selectionUpdated = false it returns true, and once a row is checked, later matches
         * return false.
         */
        fun isNewSelection(checked: Boolean, selectionUpdated: Boolean): Boolean {
            return !selectionUpdated && checked
        }
    }

    companion object {
        private val TAG = "PositionFragment"
    }
}
