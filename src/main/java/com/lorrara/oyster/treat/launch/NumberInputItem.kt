/*
 * Inflates a layout with a label and a CountChangeView into this frame, and every count read or
 * write goes through that view by id. Visibility drives the value: hiding resets the count to 0,
 * and showing again at 0 reloads the field's default. So a row that is hidden and shown comes back
 * with its default rather than the user's last count.
 */
package com.lorrara.oyster.treat.launch

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorrara.oyster.R
import com.lorrara.oyster.common.view.CountChangeView
import com.lorrara.oyster.main.profile.FormField

/**
 * Counter input for the FormField stored in tag. Listeners receive the count as a string.
 */
class NumberInputItem(context: Context)
    : FrameLayout(context, null, 0), SelectionHost {

    /**
     * Each count change notifies all of these in the order they were added.
     */
    private val listeners: MutableList<SelectValueListener>
    private val rootView: View
    private var required: Boolean = false

    init {
        listeners = mutableListOf()
        rootView = View.inflate(context, R.layout.item_number_input, this)
        // This view is passed along with the count, so a handler shared by several rows can tell
        // which one changed.
        findViewById<CountChangeView>(R.id.numberInputCountView).setOnCountChangeListener { count ->
            listeners.forEach { it.onValueChanged(this, count.toString()) }
        }
    }

    override fun getListeners(): MutableList<SelectValueListener> = listeners

    override fun addListener(listener: SelectValueListener) {
        // Delegates to the SelectionHost default implementation.
        super<SelectionHost>.addListener(listener)
    }

    override fun getValue(): String {
        return findViewById<CountChangeView>(R.id.numberInputCountView).count.toString()
    }

    override fun onVisibilityChanged(changedView: View?, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                // The default applies only while the count is 0, so a value the user entered
                // survives hide and show. Tag must hold a FormField, or the cast throws.
                if (findViewById<CountChangeView>(R.id.numberInputCountView).count == 0) {
                    val field = tag as FormField
                    val default = field.defaultValue
                    if (!default.isNullOrBlank())
                        // defaultValue must parse as an Int: "3" sets the count to 3, while
                        // non-numeric text throws NumberFormatException.
                        findViewById<CountChangeView>(R.id.numberInputCountView).count = field.defaultValue.toInt()
                }
            }
            View.GONE -> {
                // The hidden row drops its count, so the next show starts from the default again.
                findViewById<CountChangeView>(R.id.numberInputCountView).count = 0
            }
        }
    }

    fun setLabelText(text: CharSequence) {
        findViewById<TextView>(R.id.numberInputLabel).text = text
    }

    fun setRequired(required: Boolean) {
        if (required)
            // Puts the required marker at the end of the label; the zeros in the other branch
            // remove it.
            findViewById<TextView>(R.id.numberInputLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0)
        else
            findViewById<TextView>(R.id.numberInputLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        this.required = required
    }

    /**
     * The same value getValue returns, as an Int.
     */
    fun getCount(): Int {
        return findViewById<CountChangeView>(R.id.numberInputCountView).count
    }

    fun setCount(count: Int) {
        findViewById<CountChangeView>(R.id.numberInputCountView).count = count
    }

    override fun toString(): String {
        // Uses the FormField in tag when one is set.
        return tag?.toString() ?: super.toString()
    }

}
