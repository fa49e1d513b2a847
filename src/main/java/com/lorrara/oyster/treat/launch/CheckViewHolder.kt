/*
 * Shows one SelectItem as a title plus a check box whose icon comes from a two-state drawable.
 * bind() stores the item in the check box tag, and a click reads that tag back, writes the new
 * checked state into the item and reports it to checkListener.
 */
package com.lorrara.oyster.treat.launch

import android.graphics.drawable.StateListDrawable
import android.support.v7.content.res.AppCompatResources
import android.view.View
import com.lorrara.oyster.R

class CheckViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val titleView = itemView.findViewById(R.id.titleView) as android.support.v7.widget.AppCompatTextView
    private val checkView = itemView.findViewById(R.id.checkView) as android.support.v7.widget.AppCompatCheckBox

    private val checkDrawable: StateListDrawable

    init {
        val drawable = StateListDrawable()
        // States are matched in the order they were added, so the checked entry must come before
        // the catch-all entry or it would never be chosen.
        drawable.addState(intArrayOf(android.R.attr.state_checked), AppCompatResources.getDrawable(itemView.context, R.drawable.v_check))
        // A state spec holding a single 0 matches any state
        drawable.addState(IntArray(1), AppCompatResources.getDrawable(itemView.context, R.drawable.v_uncheck))
        checkDrawable = drawable

        checkView.setButtonDrawable(checkDrawable)
        checkView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(itemView: View) {
                // The clicked view is checkView, whose tag bind() set. Setting isChecked in bind()
                // fires no click, so binding itself reports nothing.
                val reference = itemView.tag as SelectItem
                reference.checked = checkView.isChecked
                if (checkListener != null) {
                    checkListener!!.onItemChecked(reference, reference.checked)
                }
            }
        })
    }

    override fun bind(data: Any?) {
        val catalog = data as SelectItem
        checkView.tag = catalog
        titleView.text = catalog.label
        checkView.isChecked = catalog.checked
    }
}
