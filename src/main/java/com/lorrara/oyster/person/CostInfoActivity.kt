/*
 * Shows a profile's approver, treat standard and cost centers as read-only rows. onPreCreate reads
 * the UserProfile from the serializable "profile" intent extra, and refreshContent must run after
 * it because it reads that field. A missing or differently typed extra makes the cast throw.
 */
package com.lorrara.oyster.person

import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.main.profile.UserProfile
import kotlinx.android.synthetic.main.activity_cost_info.*

class CostInfoActivity : BaseActivity() {

    private lateinit var profile: UserProfile

    override fun onPreCreate() {
        super.onPreCreate()
        profile = intent.getSerializableExtra("profile") as UserProfile
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cost_info
    }

    override fun refreshContent() {
        setTitle("费控中心")
        approverView.setContent(profile.approverName)
        // The raw treat standard is turned into display text by TextFormatUtils, which needs this
        // activity as context.
        standardView.setContent(TextFormatUtils.formatTreatStandard(this, profile.treatStandard))

        val builder = StringBuilder()
        // Every name ends with " - ", and all but the last add a newline, for example names A, B give "A
        // - \nB - ". An empty list leaves the text empty.
        for ((index, item) in profile.costCenters.withIndex()) {
            if(index != profile.costCenters.lastIndex) {
                builder.append(item.name + " - \n")
            } else {
                builder.append(item.name + " - ")
            }
        }

        // Adds 3dp of extra spacing between lines, with the multiplier left at 1.0, so each cost
        // center on its own line stands apart.
        costCenterView.getContentText().setLineSpacing(ViewUtils.dpToPx(3F).toFloat(), 1.0F)
        costCenterView.setContent(builder.toString())
    }

    companion object
}
