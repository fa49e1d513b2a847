/*
 * Lists question groups loaded from the account service, with the presenter building the rows into
 * this layout. Tapping a group opens QAActivity at its first question, in ConnectUs mode, with
 * this class as the back target.
 */
package com.lorrara.oyster.qa

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorrara.oyster.R
import com.lorrara.oyster.account.QaGroup
import com.lorrara.oyster.base.BaseActivity

class QAListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QAListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qa_list
    }

    private lateinit var qaListPresenter: QAListPresenter
    override fun initPresenter() {
        super.initPresenter()
        qaListPresenter = QAListPresenter(applicationComponent.accountRepo, this)
    }

    override fun refreshContent() {
        title = "买单问题中心"
        // The subscription is kept in the activity's subscriptions, and the presenter's
        // ListSuccessAction adds the loaded rows.
        qaListPresenter.qaActivity.subscriptions.add(
            qaListPresenter.accountRepo.qaGroups
                .subscribe(QAListPresenter.ListSuccessAction(qaListPresenter), QAListPresenter.ErrorAction))
    }

    /**
     * Expects the tapped view's tag to hold a QaGroup, which the presenter sets on each row.
     */
    internal class ItemClickListener(private val activity: QAListActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            QAActivity.start(activity,
                    v.tag as QaGroup,
                    0,
                    activity.javaClass,
                    QAActivity.HelpMode.ConnectUs)

        }
    }

}
