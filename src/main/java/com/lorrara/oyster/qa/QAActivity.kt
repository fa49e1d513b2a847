/*
 * Shows one question and answer from a QaGroup passed in the launching Intent, and lists the
 * group's other questions as rows that relaunch this screen at their index. onPreCreate must read
 * the extras before content is shown, because qaList is lateinit and refreshContent reads it. When
 * the group arrives with no entries, refreshContent requests it through the presenter's account
 * service instead of drawing it. Back navigation returns to a passed activity class when there is
 * one, and the menu item's label and action follow the optional HelpMode.
 */
package com.lorrara.oyster.qa

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.lorrara.oyster.R
import com.lorrara.oyster.account.QaGroup
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.FrescoImages
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.TwoTextView
import kotlinx.android.synthetic.main.activity_qa.*

class QAActivity : BaseActivity() {

    enum class HelpMode {
        ConnectUs,
        GotProblem
    }

    companion object {

        /**
         * Puts the group, index and back target into the Intent. The mode extra is added only when
         * it is non-null, so onPreCreate then reads the mode as null.
         */
        fun start(activity: BaseActivity, qaList: QaGroup, index: Int, backToClass: Class<out Activity>?, showMenu: HelpMode?) {
            activity.startActivity(Intent(activity, QAActivity::class.java)
                    .apply {
                        putExtra(KeyQAList, qaList)
                        putExtra(KeyDisplayIndex, index)
                        putExtra(keyBackToLast, backToClass)
                        showMenu?.let { putExtra(KeyShowMenu, it) }
                    })

        }

        private const val KeyDisplayIndex = "KeyDisplayIndex"
        private const val KeyShowMenu = "KeyShowMenu"
        private const val KeyQAList = "KeyQAList"
        private const val keyBackToLast = "keyBackToLast"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qa
    }

    private lateinit var presenter: QAPresenter
    override fun refreshContent() {
        // An empty group is sent through submitQa while the loading state shows. The subscription
        // is kept in the activity's subscriptions, and QAPresenter's callbacks handle the result.
        if (qaList.list.isEmpty()) {
            presenter.activity.showLoading()
            presenter.activity.subscriptions.add(
                    presenter.accountRepo.submitQa(qaList)
                    .subscribe(QAPresenter.OnAccountLoaded<Any>(presenter), QAPresenter.OnLoadError<Throwable>(presenter)))
        }
        else {
            showQAList(qaList)
        }
    }

    fun showQAList(qaList: QaGroup) {

        // An index outside the list, for example 3 for a two-item group, shows only the
        // placeholder text instead of throwing.
        if (displayIndex >= 0 && displayIndex < qaList.list.size) {
            title = qaList.type
            val item = qaList.list[displayIndex]
            questionView.text = "Q: ${item.question}"
            answerView.text = item.answer
            if (item.picture.isNullOrEmpty()) {
                pictureView.visibility = View.GONE
            }
            else {
                FrescoImages.load(item.picture!!).into(pictureView)
            }
            if (item.pictureAnnotation.isNullOrEmpty()) {
                pictureAnnotationView.visibility = View.GONE
            }
            else {
                pictureAnnotationView.text = "图：${item.pictureAnnotation}"
            }
            // The "other" section is added only when the group holds at least two entries. The
            // current item is skipped by equality, so any entry equal to it is skipped too.
            if (qaList.list.size > 1) {
                layoutInflater.inflate(R.layout.item_choice_list_title, otherQuestionListLayout, false)
                        .let {
                            it as AppCompatTextView
                            it.text = "其他${qaList.type}"
                            otherQuestionListLayout.addView(it)
                        }
                qaList.list.forEachIndexed { i, singleQA ->
                    if (singleQA != item) {
                        layoutInflater.inflate(R.layout.item_choice_list_item, otherQuestionListLayout, false)
                                .let {
                                it as TwoTextView
                                it.title = singleQA.question
                                it.content = ""
                                // Each row starts a new QAActivity at index i with the same group,
                                // back target and mode, so a chain of these screens shares one
                                // back destination.
                                it.setOnClickListener { _ ->
                                    start(this@QAActivity, qaList, i, backToClass, showMenu)
                                }
                                otherQuestionListLayout.addView(it)
                            }
                    }
                }

            }
        }
        else {
            questionView.text = "暂无内容"
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        qaList = intent.getSerializableExtra(KeyQAList) as QaGroup
        // A missing index defaults to 0, the first entry.
        displayIndex = intent.getIntExtra(KeyDisplayIndex, 0)
        backToClass = intent.getSerializableExtra(keyBackToLast) as? Class<out Activity>
        showMenu = intent.getSerializableExtra(KeyShowMenu) as? HelpMode
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = QAPresenter(this, applicationComponent.accountRepo)
    }
    private lateinit var qaList: QaGroup
    private var backToClass: Class<out Activity>? = null

    override fun onBackPressed() {
        // Without a back target, the normal back behaviour applies.
        backToClass?:let {
            super.onBackPressed()
            return
        }
        // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target class and
        // finishes the QA screens stacked above it.
        startActivity(Intent(this, backToClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    private var displayIndex = -1
    private var showMenu: HelpMode? = null
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_got_problem, menu)
        // The lookup is posted so the menu item's view exists in the window when findViewById
        // runs. With no mode, the label is empty.
        window.decorView.post {
            findViewById<TextView>(R.id.action_got_problem).text = when (showMenu) {
                null -> ""
                HelpMode.ConnectUs -> "联系我们"
                HelpMode.GotProblem -> "遇到问题"
            }
        }
        resetTitleMargin()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            if (it.itemId == R.id.action_got_problem) {
                // ConnectUs calls the service line and GotProblem opens the question list. The
                // item counts as handled in every mode, including null.
                when (showMenu) {
                    HelpMode.ConnectUs -> TextFormatUtils.callService(this)
                    HelpMode.GotProblem -> {

                        QAListActivity.start(this)
                    }
                    null -> {}
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
