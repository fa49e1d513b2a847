/*
 * Lets the user pick several FormOption entries from a lettered, searchable list and returns them
 * to the caller. refreshContent() wires the views, seeds selectedContacts from the "contacts"
 * extra and passes that set to SelectPresenter, and showItems() then fills the adapter and the
 * side bar. Check events add or remove entries from the set and refresh the confirm button. The
 * side bar jumps through positionMap, and search text goes to filterByKeyword(). Confirming puts
 * the set back into a "contacts" extra with RESULT_OK.
 */
package com.lorrara.oyster.treat.launch

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.text.Editable
import android.view.View
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.common.view.MultiSearchBar
import com.lorrara.oyster.treat.model.FormOption
import java.util.ArrayList

/**
 * Registered below as the side bar touch listener, so the side bar calls onLetterChanged() with the touched
 * letter.
 */
class SelectActivity : BaseActivity(), OnQuickSideBarTouchListener {

    companion object {}

    private lateinit var presenter: SelectPresenter
    private lateinit var adapter: SelectAdapter
    /**
     * Maps each side bar letter to the adapter position of its first item, and every showItems()
     * call replaces it.
     */
    private var positionMap: Map<String, Int> = mapOf()
    /**
     * Holds the shared selection; because it is a set, re-adding an entry equal to one already
     * present leaves the count unchanged.
     */
    private val selectedContacts: MutableSet<FormOption> = mutableSetOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_contracts
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks each id up once with findViewById and reuses the result on later calls; the map is
     * created on first use.
     */
    fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) { this.findViewById(id) }
    }

    // Side bar letter picked: jump to the first item of that letter
    override fun onLetterChanged(c: String) {
        val scrollView = getCachedView(R.id.listView) as android.support.v7.widget.RecyclerView
        val layoutManager = scrollView.layoutManager as android.support.v7.widget.LinearLayoutManager

        // For example, if positionMap holds "B" to 12, item 12 is scrolled to the top with no
        // offset; a letter not in the map leaves the list where it is.
        val keys = positionMap[c]
        if (keys != null) {
            layoutManager.scrollToPositionWithOffset(keys, 0)
        }

    }

    fun showItems(items: MutableList<SelectItem>, positionMap: Map<String, Int>) {
        hideLoading()

        this.positionMap = positionMap
        val sideBarView = getCachedView(R.id.sideBarView) as com.bigkoo.quicksidebar.QuickSideBarView
        // Side bar letters follow the iteration order of the map's keys.
        sideBarView.setLetters(positionMap.keys.toList())
        adapter.setItems(items)
    }

    override fun refreshContent() {
        var multiSearchBarTextViewTitle1Field = getCachedView(R.id.multiSearchBarTextViewTitle1) as android.support.v7.widget.AppCompatTextView
        multiSearchBarTextViewTitle1Field.text = intent.getStringExtra("title")

        val confirmButton = getCachedView(R.id.confirmButton) as AppCompatButton
        confirmButton.isActivated = true

        adapter = SelectAdapter(this)
        adapter.checkListener = object : SelectAdapter.CheckListener {
            override fun onItemChecked(item: SelectItem, checked: Boolean) {
                val contact = item.treatEntity
                if (contact != null) {
                    if (checked) {
                        selectedContacts.add(contact)
                    } else {
                        selectedContacts.remove(contact)
                    }
                    updateConfirmButton()
                }
            }
        }

        val sideBarView = getCachedView(R.id.sideBarView) as com.bigkoo.quicksidebar.QuickSideBarView
        sideBarView.setOnQuickSideBarTouchListener(this)
        val listView = getCachedView(R.id.listView) as android.support.v7.widget.RecyclerView
        listView.adapter = adapter
        confirmButton.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent()
                        // Copied into an ArrayList so the result extra is a serializable list of
                        // the current selection.
                        intent.putExtra("contacts", ArrayList<FormOption>(selectedContacts) as java.io.Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })

        val searchBar = getCachedView(R.id.searchBar) as com.lorrara.oyster.common.view.MultiSearchBar
        searchBar.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter.filterByKeyword(s.toString())
            }
        })
        searchBar.setOnModeChangedListener(object : MultiSearchBar.OnModeChangedListener {
            override fun onModeChanged(newMode: MultiSearchBar.SearchMode, index: Int, e: Boolean) {
                // Back in Normal mode the filter is cleared; any other mode re-filters with the
                // text already typed in the first search field.
                if (newMode == MultiSearchBar.SearchMode.Normal) {
                    presenter.filterByKeyword("")
                } else {
                    var multiSearchBarEditTextSearch1Field = getCachedView(R.id.multiSearchBarEditTextSearch1) as android.support.v7.widget.AppCompatEditText
                    presenter.filterByKeyword(multiSearchBarEditTextSearch1Field!!.text.toString())
                }
            }
        })

        val extras = intent.getSerializableExtra("contacts") as List<FormOption>
        // When the caller passed earlier picks, the button shows them at once; with none, the
        // button is left as it is.
        selectedContacts.addAll(extras)
        if (selectedContacts.isNotEmpty()) {
            updateConfirmButton()
        }
        val fieldName = intent.getStringExtra("fieldName") ?: ""
        // Created only after the set is seeded, so the presenter receives the earlier picks along
        // with the set.
        presenter = SelectPresenter(appComponent.treatManager, this, fieldName, selectedContacts)
        presenter.loadData()
    }

    private fun updateConfirmButton() {
        val confirmButton = getCachedView(R.id.confirmButton) as AppCompatButton


        // An empty selection hides the button; otherwise the label shows the count, so three picks
        // give 确定（3）.
        confirmButton!!.visibility = if (selectedContacts.isEmpty()) View.GONE else View.VISIBLE
        confirmButton!!.text = "确定（" + selectedContacts.size + "）"
    }
}
