/*
 * Lets the user pick a DetailAddress for a given RegularAddress and hands the pick back to the
 * caller as the activity result. initPresenter reads both addresses from the launch intent and
 * gets the repository, and initViews then fills a radio group from fetchInvoiceOptions. Each radio
 * button carries its address as a tag, and each check change overwrites the result. Adding a new
 * address opens NewDetailAddressActivity, whose OK result is passed straight through before this
 * screen closes.
 */
package com.lorrara.oyster.takeout.confirm

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.SpanUtils
import com.lorrara.oyster.takeout.DetailAddress
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeoutService
import kotlinx.android.synthetic.main.activity_choose_detail_address.*

class ChooseDetailAddressActivity : BaseActivity() {

    // Both lateinit fields are assigned only in initPresenter, and initViews reads both, so
    // initPresenter has to run first or the access throws.
    private lateinit var takeOutRepo: TakeoutService
    private lateinit var regularAddress: RegularAddress

    // Holds the address that arrives preselected, or null, and is used only to pre-check its
    // matching button.
    private var selectedAddress: DetailAddress? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_detail_address

    override fun initViews() {
        title = "选择收货信息"

        radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            radioGroup.findViewById<RadioButton>(id)?.let {
                val addr = it.tag as? DetailAddress
                // Each change replaces the pending result but does not close the screen, so the
                // last checked address is what the caller receives. A button without a
                // DetailAddress tag yields an OK result whose extra is null.
                setResult(RESULT_OK, Intent().apply { putExtra(KEY_SELECTED_ADDRESS, addr) })
            }
        }
        subscriptions().add(
                takeOutRepo.fetchInvoiceOptions(regularAddress).subscribe({
                    // Only the first element of the fetched result is used, and one radio button
                    // is inflated for each address in it, with the text built from the location
                    // name, the address, the receiver and the phone.
                    it.first.forEach {
                        val selectButton = layoutInflater.inflate(R.layout.radio_button, radioGroup, false) as RadioButton
                        val addrLines = SpanUtils.buildSpannedText(
                                this,
                                regularAddress.name + " - " + it.address,
                                "${it.receiverName} ${it.phone}"
                        )
                        selectButton.text = addrLines
                        selectButton.tag = it

                        radioGroup.addView(selectButton)

                        // The match goes through DetailAddress.equals, so an unsaved preselection
                        // with id 0 is still matched by its contents. Checking the button fires
                        // the listener above, which sets that address as the result straight away.
                        if (it == selectedAddress) radioGroup.check(selectButton.id)
                    }
                }) { showError(it, false) })
    }

    override fun initPresenter() {
        super.initPresenter()
        // Throws if the extra is missing or is not a RegularAddress, while the selected address
        // may be absent and then stays null.
        regularAddress = intent.getSerializableExtra(KEY_REGULAR_ADDR) as RegularAddress
        selectedAddress = intent.getSerializableExtra(KEY_SELECTED_ADDRESS) as? DetailAddress
        applicationComponent.takeOutRepo.let {
            takeOutRepo = it
        }
    }

    // requestCode is ignored, so any OK result that carries data is forwarded unchanged, including
    // the new address under KEY_SELECTED_ADDRESS, and this screen then closes. Cancelled results
    // leave the screen open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_choose_detail_address, menu)
        resetTitleMargin()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.newAddrButton -> {
                // The request code comes from this intent's "requestCode" extra, which defaults to
                // 0 when it is absent.
                NewDetailAddressActivity.go(this, intent.getIntExtra("requestCode", 0), regularAddress)
                true
            }
            else -> false
        }
    }

    companion object {

        /**
         * Used for the incoming preselection, for this screen's result, and for
         * NewDetailAddressActivity's result.
         */
        const val KEY_SELECTED_ADDRESS = "keySelectedAddress"

        // The caller's onActivityResult reads the chosen address under KEY_SELECTED_ADDRESS for
        // request 2221.
        fun launchForResult(activity: Activity, regularAddress: RegularAddress, selected: DetailAddress?) {
            val intent = Intent(activity, ChooseDetailAddressActivity::class.java)
            intent.putExtra(KEY_REGULAR_ADDR, regularAddress)
            intent.putExtra(KEY_SELECTED_ADDRESS, selected)
            activity.startActivityForResult(intent, 2221)
        }

        private const val KEY_REGULAR_ADDR = "regularAddr"
    }
}
