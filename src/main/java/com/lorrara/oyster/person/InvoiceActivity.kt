/*
 * Shows and edits the invoice title and tax number from the UserProfile in the "profile" extra.
 * Tapping a row opens EditSingleInfoActivity with request code 1 for the title or 2 for the tax
 * number, seeded with the row's current text. onActivityResult pairs the returned string with the
 * other row's current text and submits both through AccountService.register. Only when that call
 * succeeds are the rows updated and an InvoiceChangeEvent handed to showPosition.
 */
package com.lorrara.oyster.person

import android.content.Intent
import com.lorrara.oyster.R
import com.lorrara.oyster.account.AccountService
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.main.profile.UserProfile
import kotlinx.android.synthetic.main.activity_invoice.*
import javax.inject.Inject

class InvoiceActivity : BaseActivity() {

    private lateinit var profile: UserProfile

    /**
     * Filled by the component in initPresenter; any submit before that throws because it is
     * lateinit.
     */
    @Inject lateinit var accountRepo: AccountService

    override fun onPreCreate() {
        super.onPreCreate()
        profile = intent.getSerializableExtra("profile") as UserProfile
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice
    }

    override fun initPresenter() {
        super.initPresenter()

        DaggerInvoiceComponent
                .builder()
                .commonComponent(appComponent)
                .activityModule(helper)
                .build()
                .injectInto(this)
    }

    override fun refreshContent() {
        setTitle("发票助手")
        invoiceTitleView.setContent(profile.invoiceTitle)
        taxNumberView.setContent(profile.taxNo)
        invoiceTitleView.setOnClickListener {
            // Request code 1 here must match the title branch in onActivityResult.
            EditSingleInfoActivity.launcher.launch(this,
                    "更改发票抬头",
                    "请输入发票抬头",
                    1,
                    invoiceTitleView.getContent().toString())
        }
        taxNumberView.setOnClickListener {
            EditSingleInfoActivity.launcher.launch(this,
                    "更改企业税号",
                    "请输入企业税号",
                    2,
                    taxNumberView.getContent().toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Saves both invoice fields together and shows them once accepted
        fun submit(invoiceTitle: String, taxNumber: String) {
            showLoading()
            // Only the two invoice values are given; the first three register arguments are null.
            // The subscription is kept in subscriptions.
            subscriptions.add(accountRepo
                    .register(null, null, null, invoiceTitle, taxNumber)
                    .subscribe({
                        hideLoading()
                        showMessage("设置成功")
                        invoiceTitleView.setContent(invoiceTitle)
                        taxNumberView.setContent(taxNumber)
                        showPosition(InvoiceChangeEvent(invoiceTitle, taxNumber))
                    }, {
                        hideLoading()
                        (it as java.lang.Throwable).printStackTrace()
                        showMessage("提交失败，请重试")
                    }))
        }

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && data != null) {
            // For example, request code 2 returning "X" submits the title row's current text with
            // "X"; a missing extra would give null.
            val result = data.getStringExtra(EditSingleInfoActivity.KEY_RESULT_STRING)

            when (requestCode) {
                1 -> {
                    // The new title is sent with the tax number still shown, since register takes
                    // both together.
                    submit(result, taxNumberView.getContent().toString())
                }
                2 -> {
                    submit(invoiceTitleView.getContent().toString(), result)
                }
            }
        }
    }

    companion object
}
