/*
 * Hosts the merchant list and its search bar, switching the content area between a main list
 * fragment and a search fragment. The controller is built in initPresenter, which also injects the
 * adapter and presenter, so it must run before anything that reads controller, presenter or
 * adapter, refreshContent included. Text typed while the bar's popup item is Area reaches
 * presenter.search 500 ms after typing stops, and the Done key in Dish mode hands the text to
 * presenter.selectSearchResult. The ignoreTextChange flag links setSearchText with that text
 * subscriber, so text set by code skips one search.
 */
package com.lorrara.oyster.merchant.list

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.arguments.PreOrderRequest
import com.lorrara.oyster.common.view.MultiSearchBar
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.MerchantAdapter
import com.lorrara.oyster.merchant.MerchantSortOrder
import com.lorrara.oyster.merchant.Region
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity
import com.lorrara.oyster.merchant.detail.PageMode
import com.lorrara.oyster.position.PositionFragment
import com.lorrara.oyster.position.location.Position
import com.lorrara.oyster.position.location.TipItem
import com.lorrara.oyster.treat.model.Treat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MerchantListActivity : BaseActivity(), MultiSearchBar.OnModeChangedListener, MultiSearchBar.OnPopupItemClickListener, SearchFragment.OnSearchItemClickListener, MerchantListDependencies, PositionFragment.Listener {
    /**
     * Filled in by the inject call in initPresenter; reading it before then throws.
     */
    @Inject
    lateinit var adapter: MerchantAdapter
    @Inject
    lateinit var presenter: MerchantListPresenter
    // When set, the next text change event of the search field is skipped instead of triggering a search.
    private var ignoreTextChange = false
    /**
     * Holds the list state, mode and selected position that back presses, search-type switches and
     * getPosition all read.
     */
    private lateinit var controller: MerchantListActivityView
    /**
     * Merchant passed in by start; compared in merchantClickHandler to pick the detail page mode.
     */
    private var merchant: Merchant? = null
    /**
     * Treat passed in by start; when null every opened merchant detail is read-only.
     */
    private var treat: Treat? = null

    override fun getLayoutId(): Int =
        R.layout.activity_merchant

    override fun onPreCreate() {
        super.onPreCreate()
        // A missing extra or one of another type leaves the field null, because of the safe casts.
        this.treat = getIntent().getSerializableExtra("treatId") as? Treat
        this.merchant = getIntent().getSerializableExtra("merchant") as? Merchant
    }

    override fun initPresenter() {
        this.controller = MerchantListActivityView(this)
        // The controller is passed into MerchantListModule, so it has to exist before the
        // component is built.
        MerchantListComponentImpl.builder().appComponent(getAppComponent()).activityModule(getHelper()).module(MerchantListModule(this.controller)).build().inject(this)
    }

    /**
     * Attaches the click handler each time the adapter is requested, then returns the shared
     * adapter.
     */
    override fun getRouter(): MerchantAdapter {
        this.adapter.setItemClickListener(this.merchantClickHandler)
        return this.adapter
    }

    override fun providePresenter(): MerchantListPresenter {
        return this.presenter
    }

    override fun getPosition(): TipItem? {
        return this.controller.selectedPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode -1 is Activity.RESULT_OK; other request codes or a cancelled result pass
        // straight to super.
        if (requestCode == 234 && resultCode == -1) {
            // Without a Position in the result the method returns early, so super.onActivityResult
            // is skipped in that case.
            val location = data?.getSerializableExtra("keySelectLocation") as? Position ?: return
            this.presenter.selectDish(location)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        var handled = false
        // SEARCHING and BROWSING are both consumed here, and any other state falls through to the
        // default back behaviour.
        when (this.controller.state) {
            ListState.SEARCHING -> {
                this.controller.restoreState()
                handled = true
            }
            ListState.BROWSING -> {
                // Clears the chosen position before asking the helper for search events again.
                this.controller.selectedPosition = null
                this.controller.helper?.getSearchEvents()
                handled = true
            }
            else -> { }
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    /**
     * Closes the list as soon as a PreOrderRequest event is delivered.
     */
    fun onEvent(event: PreOrderRequest) {
        finish()
    }

    internal fun resetSearch() {
        // Goes through setSearchText, so clearing the field does not start a search.
        this.setSearchText("")
        findViewById<MultiSearchBar>(R.id.search_bar).setMode(MultiSearchBar.SearchMode.Normal)
    }

    fun getMainFragment(): MerchantListFragment? {
        return supportFragmentManager.findFragmentByTag("tagMainFragment") as MerchantListFragment?
    }

    /**
     * Null merchants skip the fragment update, but the title, search reset and main fragment still
     * happen.
     */
    fun showMerchants(merchants: List<Merchant>?, region: Region?, order: MerchantSortOrder?) {
        findViewById<MultiSearchBar>(R.id.search_bar).setTitle2("餐厅列表")
        this.resetSearch()
        this.showMainFragment()
        val fragment = getMainFragment()
        if (fragment != null && merchants != null) {
            fragment.showMerchants(merchants, region, order)
        }
    }

    /**
     * If a SearchFragment is already present, the stack is popped back to it and it is refilled,
     * rather than a second one being added.
     */
    fun showSearchFragment(type: Int, text: String?, result: List<TipItem>?) {
        val name = SearchFragment::class.java.simpleName
        var fragment = supportFragmentManager.findFragmentByTag(name) as SearchFragment?
        if (fragment != null) {
            this.popBackStackTo(name)
            fragment.updateResults(type, text, result)
            return
        }
        fragment = SearchFragment.newInstance(type, text, result)
        // The transaction's back-stack entry is named after the fragment tag so popBackStackTo can
        // later find it by name.
        supportFragmentManager.beginTransaction()
                .addToBackStack(name)
                .add(R.id.content_layout, fragment as Fragment, name)
                .commitAllowingStateLoss()
        // Registered after the commit; commitAllowingStateLoss runs asynchronously, so the
        // listener is set before the fragment is shown.
        fragment.setOnItemClickListener(this)
    }

    /**
     * The mode's ordinal doubles as the search type and the popup item index.
     */
    fun showSearchBar(type: MerchantListMode, showKeyboard: Boolean, useCurrentInput: Boolean = false) {
        this.showSearchFragment(type.ordinal, null, null)
        // Only a bar in Normal mode is switched to Input, so a bar already in Input keeps its
        // current popup item.
        if (findViewById<MultiSearchBar>(R.id.search_bar).mode == MultiSearchBar.SearchMode.Normal) {
            findViewById<MultiSearchBar>(R.id.search_bar).setMode(MultiSearchBar.SearchMode.Input)
            findViewById<MultiSearchBar>(R.id.search_bar).setPopupItem(type.ordinal)
        }
        if (showKeyboard) {
            val editTextSearch = findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1)
            (getSystemService("input_method") as InputMethodManager).showSoftInput(editTextSearch, 2)
        }
        if (useCurrentInput) {
            val editTextSearch2 = findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1)
            val query = editTextSearch2.getText()
            if (!TextUtils.isEmpty(query)) {
                // Clears the flag so the text set back into the field is treated as user input and
                // can trigger a search.
                this.ignoreTextChange = false
                findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).setText(query)
                findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).setSelection(query!!.length)
            }
        }
    }

    override fun onSearchTypeSelected(value: Int) {
        // Any value other than Dish's ordinal is treated as Area.
        val type = if (value == MerchantListMode.Dish.ordinal) MerchantListMode.Dish else MerchantListMode.Area
        // Picking the type already shown does nothing, so the field keeps its text.
        if (type != this.controller.mode) {
            this.setSearchText("")
            when (type) {
                MerchantListMode.Dish -> {
                    this.controller.showDishMode(true)
                }
                MerchantListMode.Area -> {
                    this.controller.showAreaMode(true, false)
                }
                else -> {
                }
            }
        }
    }

    override fun onPositionChosen(position: Position) {
        // Shows the chosen position's name as the first title and clears the field without
        // searching.
        findViewById<MultiSearchBar>(R.id.search_bar).setTitle1(position.name)
        this.setSearchText("")
    }

    override fun onItemClick(suggestion: TipItem, view: View) {
        // Passes an empty query, so the suggestion alone decides the result.
        this.controller.helper?.selectSearchResult("", suggestion)
    }

    fun setSearchText(text: String) {
        // Set before setText so the debounced subscriber in refreshContent skips the event this
        // change produces.
        this.ignoreTextChange = true
        findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).setText(text)
    }

    override fun onModeChanged(newMode: MultiSearchBar.SearchMode, searchType: Int, fromPopup: Boolean) {
        // Mode changes that did not come from the popup are ignored.
        if (fromPopup) {
            when (newMode) {
                MultiSearchBar.SearchMode.Normal -> {
                    this.controller.restoreState()
                }
                MultiSearchBar.SearchMode.Input -> {
                    if (searchType == MerchantListMode.Dish.ordinal) {
                        this.controller.showDishMode(false)
                    } else if (searchType == MerchantListMode.Area.ordinal) {
                        // A search type matching neither ordinal leaves the view unchanged.
                        this.controller.showAreaMode(false, true)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun refreshContent() {
        findViewById<MultiSearchBar>(R.id.search_bar).setTitle1("城市")
        findViewById<AppCompatTextView>(R.id.multiSearchBarTextViewTitle1).setOnClickListener { view -> this.presenter.dispose() }
        findViewById<AppCompatTextView>(R.id.multiSearchBarTextViewTitle1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
        findViewById<MultiSearchBar>(R.id.search_bar).setOnPopupItemClickListener(this)
        findViewById<MultiSearchBar>(R.id.search_bar).setOnModeChangedListener(this)
        // 6 is EditorInfo.IME_ACTION_DONE, matching the action checked by the editor listener
        // below.
        findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).setImeOptions(6)
        // Events are debounced for 500 ms and then handled on the main thread, so a burst of
        // keystrokes yields only the last text.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1)).debounce(500, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> {
            override fun call(textViewTextChangeEvent: com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) {
                val text = textViewTextChangeEvent.text()
                // Consumes the flag on the first event after setSearchText; with debounce, that
                // event may also carry later typing, which is then dropped too.
                if (ignoreTextChange) {
                    ignoreTextChange = false
                } else if (findViewById<MultiSearchBar>(R.id.search_bar).getPopupItem() == MerchantListMode.Area.ordinal) {
                    presenter.search(text.toString())
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).setOnEditorActionListener { v, actionId, event ->
            if (actionId == 6) {
                if (findViewById<MultiSearchBar>(R.id.search_bar).getPopupItem() == MerchantListMode.Dish.ordinal) {
                    val text = findViewById<AppCompatEditText>(R.id.multiSearchBarEditTextSearch1).getText()
                    // Done with an empty Dish query is consumed without searching.
                    if (TextUtils.isEmpty(text)) {
                        return@setOnEditorActionListener true
                    }
                    presenter.selectSearchResult(text!!.toString(), null as TipItem?)
                }
                // Done is always reported as handled; other actions return false so the default
                // handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }
        findViewById<AppCompatTextView>(R.id.refreshLocation).setOnClickListener { view -> this.presenter.clearSearch() }
        val helper = this.presenter
        // The controller gets the presenter as its helper only here, so controller.helper calls
        // are skipped until refreshContent has run.
        this.controller.helper = helper
        this.showMainFragment()
        // Posted to the decor view so the listener is attached after the main fragment
        // transaction, which was committed asynchronously, has had a chance to run.
        this.window.getDecorView().post {
            val listFragment = getMainFragment()
            listFragment?.setEmptyClickListener(View.OnClickListener {
                // A tap on the empty view only reopens area input while searching.
                if (controller.state === ListState.SEARCHING) {
                    controller.showAreaMode(true, true)
                }
            })
        }
    }

    /**
     * Leaves the search input for the result title: the keyboard goes away and the bar shows its
     * titles again, keeping the typed text for the next search.
     */
    fun prepareSearch() {
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(findViewById<View>(R.id.multiSearchBarEditTextSearch1).windowToken, 0)
        findViewById<MultiSearchBar>(R.id.search_bar).setMode(MultiSearchBar.SearchMode.Normal)
    }

    fun setLocationVisible(visible: Boolean) {
        val locationLayout = findViewById<ConstraintLayout>(R.id.locationLayout)
        locationLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Pops entries from the top until the top entry's name equals the argument. With entries A,
     * SearchFragment, B and name SearchFragment, only B is popped. A name no entry carries empties
     * the whole stack.
     */
    private fun popBackStackTo(name: String?) {
        val fragmentManager = supportFragmentManager
        while (fragmentManager.backStackEntryCount > 0) {
            val entry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            if (name == entry.name) {
                break
            }
            fragmentManager.popBackStackImmediate()
        }
    }

    fun showMainFragment() {
        val fragmentManager = supportFragmentManager
        // The main fragment is added without a back-stack entry, so this pop removes every entry
        // above it, such as a SearchFragment.
        if (fragmentManager.findFragmentByTag("tagMainFragment") != null) {
            this.popBackStackTo("tagMainFragment")
            return
        }
        val fragment = MerchantListFragment.newInstance()
        // replace removes whatever else is in the content layout before the list fragment is
        // added.
        fragmentManager.beginTransaction().replace(R.id.content_layout, fragment, "tagMainFragment").commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "MerchantListActivity"

        @JvmStatic
        fun start(activity: Context, merchant: Merchant?, treat: Treat?) {
            val intent = Intent(activity, MerchantListActivity::class.java)
            // A null treat leaves the extra out, so onPreCreate reads it as null.
            if (treat != null) {
                intent.putExtra("treatId", treat)
            }
            intent.putExtra("merchant", merchant)
            activity.startActivity(intent)
        }
    }

    private val merchantClickHandler: (View, Int, Merchant) -> Unit = { _, _, merchant ->
        val pageMode = if (treat == null) {
            PageMode.READ_ONLY
        } else {
            if (this@MerchantListActivity.merchant == merchant) PageMode.CHANGE else PageMode.SELECT
        }
        if (merchant.id != "-1") {
            MerchantDetailActivity.launch(this@MerchantListActivity, merchant, pageMode, treat)
        }
    }
}
