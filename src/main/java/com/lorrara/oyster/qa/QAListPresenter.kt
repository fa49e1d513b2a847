/*
 * Turns the categories loaded by the account service into rows in QAListActivity's layout: one
 * title per category, followed by one clickable row per group. The success callback takes the
 * result as Any and casts it to a list of QaCategory. Errors are only printed.
 */
package com.lorrara.oyster.qa

import android.widget.TextView
import com.lorrara.oyster.R
import com.lorrara.oyster.account.AccountService
import com.lorrara.oyster.account.QaCategory
import com.lorrara.oyster.common.view.TwoTextView
import kotlinx.android.synthetic.main.activity_qa_list.*
import rx.functions.Action1

class QAListPresenter(internal val accountRepo: AccountService, internal val qaActivity: QAListActivity) {

    internal class ListSuccessAction(private val presenter: QAListPresenter) : Action1<Any> {

        override fun call(o: Any) {
            // Only the List type is checked here, and each element is cast as the loop reads it.
            val qaList = o as List<QaCategory>
            val activity = presenter.qaActivity
            for (qaGroup in qaList) {

                val titleView = activity.layoutInflater.inflate(R.layout.item_choice_list_title, activity.qaLayout, false) as TextView
                titleView.text = qaGroup.title
                activity.qaLayout.addView(titleView)

                for (group2 in qaGroup.typeQAList) {
                    val itemView = activity.layoutInflater.inflate(R.layout.item_choice_list_item, activity.qaLayout, false) as TwoTextView
                    itemView.title = group2.type
                    itemView.content = ""
                    // The group is stored as the tag so ItemClickListener can pass it on to
                    // QAActivity.
                    itemView.tag = group2
                    itemView.setOnClickListener(QAListActivity.ItemClickListener(activity))
                    activity.qaLayout.addView(itemView)
                }

            }

        }
    }

    internal object ErrorAction : Action1<Throwable> {

        override fun call(o: Throwable) {
            (o as java.lang.Throwable).printStackTrace()
        }
    }
}
