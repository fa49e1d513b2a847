/*
 * A form row with a label and a text field whose text is reported to every SelectValueListener
 * from getListeners(). In multi-value mode the text watcher turns each pair of spaces into the 、
 * separator, caps the number of values at lengthUpper, and rewrites the field with setText. That
 * rewrite re-enters the watcher, and the re-entered pass, which sees no change, is the one that
 * notifies listeners, so the outer pass returns early. Visibility drives the value: showing an
 * empty row fills in the FormField default from tag, and hiding the row clears the text.
 */
package com.lorrara.oyster.treat.launch

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.lorrara.oyster.R
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.main.profile.FormField

class TextInputItem(context: Context) : FrameLayout(context, null, 0), SelectionHost {

    private val rootView: View = View.inflate(context, R.layout.item_text_input, this)

    private var viewCache: HashMap<Int, View>? = null
    fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) { this.findViewById(id) }
    }

    private val textWatcher = object : SimpleTextWatcher() {
        private val regex = "  ".toRegex()
        private val separator = "、"

        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                if (multiValue) {
                    // Two spaces end a value and are turned into the separator
                    val result = regex.replace(editable, separator)
                    if (result != editable.toString()) {
                        if (lengthUpper > 0) {
                            // Kotlin's split keeps trailing empty parts, so the empty value after
                            // a just-added separator is counted.
                            val multiValueSplit = result.split(separator.toRegex())
                            if (multiValueSplit.size > lengthUpper) {
                                // Over the limit: keep all values but the last one just started
                                val resultBuilder = StringBuilder()
                                // With lengthUpper 2, "甲、乙  " becomes "甲、乙、" and splits into three
                                // parts. It is rebuilt as "甲、乙": the loop appends each part with a
                                // separator and stops after the second-to-last part.
                                for (i in multiValueSplit.indices) {
                                    resultBuilder.append(multiValueSplit[i])
                                    if (i == multiValueSplit.lastIndex - 1) {
                                        break
                                    }
                                    resultBuilder.append(separator)
                                }
                                (getCachedView(R.id.textInputEdit) as android.widget.EditText).setText(resultBuilder)
                                val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
                                // Puts the cursor after the rebuilt text so typing continues at
                                // the end.
                                textInputEditField.setSelection(textInputEditField.text.length)
                                Toast.makeText(context, "最多只能填写" + lengthUpper + "个", Toast.LENGTH_SHORT).show()
                                // setText above already ran the watcher again on the trimmed text,
                                // which notified listeners, so returning here avoids a second
                                // notice.
                                return
                            }
                        }
                        (getCachedView(R.id.textInputEdit) as android.widget.EditText).setText(result)
                        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
                        textInputEditField.setSelection(textInputEditField.text.length)
                        // The nested pass started by setText has already notified listeners with
                        // the separated text.
                        return
                    }
                }

                for (listener in listeners) {
                    listener.onValueChanged(this@TextInputItem, editable.toString())
                }
            }
        }
    }

    private val listeners = mutableListOf<SelectValueListener>()

    override fun getListeners(): MutableList<SelectValueListener> = listeners

    var multiValue = false
    private var required = false
    /**
     * Sets the maximum number of values in multi-value mode; 0 or less means no cap.
     */
    private var lengthUpper = 0

    init {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        // Registered last, once multiValue, lengthUpper and listeners hold the initial values the
        // watcher reads.
        textInputEditField.addTextChangedListener(textWatcher)
    }

    fun setFilters(filters: Array<InputFilter>) {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        textInputEditField!!.filters = filters
    }

    fun setHint(hint: CharSequence) {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        textInputEditField!!.hint = hint
    }

    fun setInputText(inputText: CharSequence) {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        textInputEditField!!.setText(inputText)
    }

    fun setLabelText(labelText: CharSequence) {
        val textInputLabelField = getCachedView(R.id.textInputLabel) as android.widget.TextView
        textInputLabelField!!.text = labelText
    }

    override fun getValue(): String {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        return textInputEditField!!.text.toString()
    }

    fun setRequired(required: Boolean) {
        val textInputLabelField = getCachedView(R.id.textInputLabel) as android.widget.TextView

        textInputLabelField.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (required) R.drawable.vector_must else 0, 0)
        this.required = required
    }

    fun setLengthUpper(lengthUpper: Int) {
        this.lengthUpper = lengthUpper
    }

    fun setInputType(inputType: Int) {
        val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
        textInputEditField.setInputType(inputType)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                val textInputEditField = getCachedView(R.id.textInputEdit) as android.widget.EditText
                // Also true when the text is null. The FormField default from tag is applied only
                // in that case, so text already entered is kept.
                if (textInputEditField.text?.isEmpty() != false) {
                    val field = tag as FormField
                    if (!field.getDefaultValue().isNullOrBlank()) {
                        (getCachedView(R.id.textInputEdit) as android.widget.EditText).setText(field.getDefaultValue())
                    }
                }
            }
            // Clearing runs the watcher, so listeners receive an empty value when the row is
            // hidden.
            GONE -> {
                (getCachedView(R.id.textInputEdit) as android.widget.EditText).setText("")
            }
        }
    }

    override fun toString(): String {
        return if (tag == null) super.toString() else tag.toString()
    }
}
