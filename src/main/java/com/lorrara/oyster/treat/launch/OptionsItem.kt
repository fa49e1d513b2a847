/*
 * Shows a labelled row that opens a list dialog of options when tapped and records the picked
 * FieldOption. The options list must be filled before the row is tapped or shown, because both the
 * dialog and the default lookup read it. Visibility drives the selection: showing with nothing
 * picked applies the field's default or the placeholder, and hiding clears the pick.
 */
package com.lorrara.oyster.treat.launch

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorrara.oyster.R
import com.lorrara.oyster.main.profile.FormField
import com.lorrara.oyster.main.profile.FieldOption

/**
 * Single-choice input for the FormField stored in tag. Listeners receive the chosen option id as a
 * string.
 */
class OptionsItem(context: Context)
    : FrameLayout(context, null, 0), SelectionHost {

    private val rootView: View
    val options: MutableList<FieldOption> = mutableListOf()
    /**
     * Null until a pick or a default is applied; getValue then falls back to the shown text.
     */
    var selectedOption: FieldOption? = null
    private var required: Boolean = false
    private val listeners: MutableList<SelectValueListener>

    /**
     * Text shown while nothing is selected; init sets a fixed default, and it can be replaced
     * before the row is shown.
     */
    var placeholder: String

    init {
        listeners = mutableListOf()
        rootView = View.inflate(context, R.layout.item_option, this)
        // The listener sits on the inflated root, so tapping anywhere on the row opens the dialog.
        rootView.setOnClickListener {
            AlertDialog.Builder(context)
                    .setItems(
                            options.map { it.label }.toTypedArray(),
                            { _, which: Int ->
                                options[which].run {
                                    selectedOption = this
                                    findViewById<TextView>(R.id.optionText).text = label
                                    listeners.forEach { it.onValueChanged(this@OptionsItem, id.toString()) }
                                }
                            }
                    )
                    .show()
        }
        placeholder = "选择"
    }

    override fun getListeners(): MutableList<SelectValueListener> = listeners

    override fun addListener(listener: SelectValueListener) {
        super<SelectionHost>.addListener(listener)
    }

    override fun getValue(): String {
        // Before any pick this returns the label text, which is the placeholder after a first show
        // without a default.
        return selectedOption?.id?.toString()
                ?: findViewById<TextView>(R.id.optionText).text.toString()
    }

    override fun onVisibilityChanged(changedView: View?, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                // A default is applied only when nothing is selected yet. Tag must hold a
                // FormField, or the cast throws.
                if (selectedOption == null) {
                    val field = tag as FormField
                    var default = field.defaultValue
                    if (!default.isNullOrBlank()) {
                        // defaultValue must parse as an Int: "2" selects the option whose id is 2.
                        // If no option matches, nothing is selected and the text is left
                        // unchanged; non-numeric text throws.
                        val defaultId = field.defaultValue.toInt()
                        options.forEach {
                            if (it.id == defaultId) {
                                findViewById<TextView>(R.id.optionText).text = it.label
                                selectedOption = it
                                // Listeners get the default id just as if the user had picked it.
                                listeners.forEach { it.onValueChanged(this, defaultId.toString()) }
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.optionText).text = placeholder
                    }
                }
            }
            View.GONE -> {
                selectedOption = null
                // Clearing the pick lets the default apply again on the next show; listeners
                // receive "-1" rather than an option id.
                listeners.forEach { it.onValueChanged(this, "-1") }
            }
        }
    }

    fun setLabelText(text: CharSequence) {
        findViewById<TextView>(R.id.optionLabel).text = text
    }

    fun setRequired(required: Boolean) {
        if (required)
            // Puts the required marker at the end of the label; the zeros in the other branch
            // remove it.
            findViewById<TextView>(R.id.optionLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0)
        else
            findViewById<TextView>(R.id.optionLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        this.required = required
    }

    override fun toString(): String {
        return tag?.toString() ?: super.toString()
    }

}
