/*
 * A form row with a label and a switch whose value is reported as the string "true" or "false".
 * Any change of the switch, by the user or by code, goes to every SelectValueListener in the list
 * that getListeners() exposes. Visibility drives the value: showing an unchecked row applies the
 * default from the FormField held in tag, and hiding the row clears the switch.
 */
package com.lorrara.oyster.treat.launch

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.lorrara.oyster.R
import com.lorrara.oyster.main.profile.FormField

class SwitchItem(context: Context) : FrameLayout(context, null, 0), SelectionHost {

    private val rootView = View.inflate(context, R.layout.item_switch, this)

    private var viewCache: HashMap<Int, View>? = null
    private fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) { this.findViewById(id) }
    }

    private val listeners = mutableListOf<SelectValueListener>()

    override fun getListeners(): MutableList<SelectValueListener> = listeners

    private var required = false

    init {
        val switchReference = this

        // Listeners get this row and the new state as text, the same form that getValue() returns.
        val switchViewField = getCachedView(R.id.switchView) as android.support.v7.widget.SwitchCompat
        switchViewField.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                for (listener in listeners) {
                    listener.onValueChanged(switchReference, isChecked.toString())
                }
            }
        })
    }

    fun setLabelText(labelText: CharSequence) {
        val switchLabelField = getCachedView(R.id.switchLabel) as android.widget.TextView
        switchLabelField!!.text = labelText
    }

    override fun getValue(): String {
        val switchViewField = getCachedView(R.id.switchView) as android.support.v7.widget.SwitchCompat
        return switchViewField!!.isChecked.toString()
    }

    fun setChecked(checked: Boolean) {
        val switchViewField = getCachedView(R.id.switchView) as android.support.v7.widget.SwitchCompat
        switchViewField.isChecked = checked
    }

    fun setRequired(required: Boolean) {
        val switchLabelField = getCachedView(R.id.switchLabel) as android.widget.TextView

        // The marker icon goes in the right-hand slot of the label; 0 removes it.
        switchLabelField.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (required) R.drawable.vector_must else 0, 0)
        this.required = required
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // visibility is that of changedView, which can be this row or an ancestor; INVISIBLE
        // changes nothing.
        when (visibility) {
            VISIBLE -> {
                val switchViewField = getCachedView(R.id.switchView) as android.support.v7.widget.SwitchCompat
                if (!switchViewField.isChecked) {
                    val field = tag as FormField
                    if (!field.getDefaultValue().isNullOrBlank()) {
                        // parseBoolean gives true only for "true" in any letter case, so any other
                        // non-blank default leaves the switch off. The tag must hold a FormField
                        // whenever an unchecked row becomes visible.
                        switchViewField.isChecked = java.lang.Boolean.parseBoolean(field.getDefaultValue())
                    }
                }

            }
            GONE -> {
                val switchViewField = getCachedView(R.id.switchView) as android.support.v7.widget.SwitchCompat
                // Unchecking fires the listeners with "false" only if the switch was on.
                switchViewField.isChecked = false
            }
        }
    }

    override fun toString(): String {
        return if (tag == null) super.toString() else tag.toString()
    }
}
