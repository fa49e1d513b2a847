/*
 * Collects a detail address, a contact and a phone number for a RegularAddress and submits them
 * through fetchDeliveryFee. If the service returns an address, it becomes this activity's OK
 * result under ChooseDetailAddressActivity.KEY_SELECTED_ADDRESS, and the screen closes.
 * initPresenter must run before initViews, because initViews shows the RegularAddress name that
 * initPresenter reads from the launch intent.
 */
package com.lorrara.oyster.takeout.confirm

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.takeout.RegularAddress
import com.lorrara.oyster.takeout.TakeoutService
import kotlinx.android.synthetic.main.activity_new_detail_address.*

class NewDetailAddressActivity : BaseActivity() {

    private lateinit var takeOutRepo: TakeoutService
    private lateinit var regularAddress: RegularAddress

    override fun getLayoutId(): Int = R.layout.activity_new_detail_address

    override fun initViews() {
        title = "新增收货信息"
        // Reads regularAddress, so initPresenter must already have set it.
        takeOutAddressView.setContent(regularAddress.name)
    }

    override fun initPresenter() {
        super.initPresenter()
        regularAddress = intent.getSerializableExtra(KEY_REGULAR_ADDR) as RegularAddress
        applicationComponent.takeOutRepo.let {
            takeOutRepo = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_new_detail_address, menu)
        setTitleLeftMargin(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.saveButton -> {
                // The checks run in order and only the first failure's message is shown; for
                // example, a blank address together with a blank contact reports only the address.
                val msg = when {
                    detailAddressInputView.getInput().isBlank() -> "请输入详细地址"
                    contactInputView.getInput().isBlank() -> "请输入联系人"
                    // The phone is tested with TextFormatUtils.isPhoneNumber rather than a blank
                    // check, so any text that fails the format is rejected.
                    !TextFormatUtils.isPhoneNumber(phoneInputView.getInput().toString()) -> "请输入手机号"
                    else -> null
                }
                if (msg == null) {
                    showLoading()
                    // The loading indicator stays visible until one of the two callbacks below
                    // hides it, and the subscription is registered with subscriptions().
                    subscriptions().add(takeOutRepo.fetchDeliveryFee(
                            regularAddress,
                            detailAddressInputView.getInput().toString(),
                            contactInputView.getInput().toString(),
                            phoneInputView.getInput().toString()
                    ).subscribe({ address ->
                        hideLoading()
                        // The result uses the key that ChooseDetailAddressActivity reads and
                        // forwards, so the new address reaches that screen's caller.
                        Intent().let {
                            it.putExtra(ChooseDetailAddressActivity.KEY_SELECTED_ADDRESS, address)
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    }, {
                        // On failure the screen stays open with the entered values, so the user
                        // can save again.
                        hideLoading()
                        (it as java.lang.Throwable).printStackTrace()
                        showToast("添加地址失败")
                    }))
                } else {
                    showToast(msg)
                }
                // The save item reports itself as handled whether validation passed or not.
                true
            }
            else -> false
        }
    }

    companion object {

        /**
         * The caller's onActivityResult receives the new address under the requestCode passed in
         * here.
         */
        fun go(activity: Activity, requestCode: Int, regularAddress: RegularAddress) {
            val intent = Intent(activity, NewDetailAddressActivity::class.java)
            intent.putExtra(KEY_REGULAR_ADDR, regularAddress)
            activity.startActivityForResult(intent, requestCode)
        }

        private const val KEY_REGULAR_ADDR = "regularAddr"
    }
}
