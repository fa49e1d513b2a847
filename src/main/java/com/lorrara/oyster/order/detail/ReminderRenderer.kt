/*
 * Turns an order's Reminder into views. The first content row fills reminderTitle and, if it has a
 * second entry, reminderSubTitle. Each later row becomes an InvoiceTitleLine added after whatever
 * reminderLayout already holds. A null reminder, null content or empty content leaves the views
 * unchanged.
 */
package com.lorrara.oyster.order.detail

import android.support.v7.widget.AppCompatTextView
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galvolin.titlelinecore.InvoiceTitleLine
import com.lorrara.oyster.OysterIds.IdRes
import com.lorrara.oyster.order.model.Reminder

internal class ReminderRenderer(private val activity: OrderDetailActivity): (Reminder?) -> Unit {
    override fun invoke(reminder: Reminder?) {
        reminder?.apply {
            val align = if (reminder.type == 2) InvoiceTitleLine.Align.Left else
                InvoiceTitleLine.Align.Mid
            reminder.content?.let {
                if (it.isNotEmpty()) {
                    it.first().let {
                        activity.findViewById<AppCompatTextView>(IdRes.reminderTitle)
                                .text = it[0]
                        if (it.size > 1) activity.findViewById<AppCompatTextView>(IdRes.reminderSubTitle)
                                .text = it[1]
                    }
                    // A row with two or more entries gives a title and content, one entry gives
                    // content only, and an empty row still adds an aligned blank line. Type 2
                    // aligns left and any other type is centred. For
                    // [["A","B"],["Fee","12"],["Note"]] this gives title A, subtitle B and two
                    // lines.
                    for (i in 1 until it.size) {
                        InvoiceTitleLine(activity, 0).apply {
                            if (it[i].size > 1) {
                                setTitle(it[i][0])
                                setContent(it[i][1])
                            } else if (it[i].size == 1) setContent(it[i][0])
                            setAlign(align)
                        }.also {
                            activity.findViewById<LinearLayout>(IdRes.reminderLayout)
                                    .addView(it, LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    ))
                        }
                    }
                }
            }
        }
    }
}
