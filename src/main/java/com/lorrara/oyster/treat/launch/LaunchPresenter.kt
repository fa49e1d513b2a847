/*
 * Builds a form from a user profile's corp field definitions, links conditional fields to the
 * fields they reference, checks what the user entered and sends a treat request.
 * loadRecommendation must run first: it stores the profile and the list of views that
 * saveSelection and checkTreatStatus later read. Fields are sorted by weight, and each becomes one
 * or more views tagged with its FormField and indexed by name in a NestedListMap. A second pass
 * then resolves conditions against that map. Select views ask the view to open a picker, and its
 * result returns through saveSelection. checkTreatStatus checks the description, cost center and
 * every visible required view, and loadTreatItems turns constraint views into JSON through
 * ConstraintJsonMapper before subscribing to the repository call.
 */
package com.lorrara.oyster.treat.launch

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lorrara.android.toolkit.util.StringUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.common.entity.CostCenter
import com.lorrara.oyster.OysterExtensionsKt
import com.lorrara.oyster.main.profile.FieldOption
import com.lorrara.oyster.main.profile.FormField
import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.treat.model.FormOption
import com.lorrara.oyster.treat.model.TreatService

/**
 * treatRepo must be assigned before loadTreatItems runs, or reading the lateinit property throws
 * UninitializedPropertyAccessException.
 */
class LaunchPresenter(mvpView: LaunchTreatView) : LaunchTreatPresenter(mvpView) {

    /**
     * Reads the inherited view on every access rather than keeping the constructor argument.
     */
    private val mvpView: LaunchTreatView get() = view

    lateinit var treatRepo: TreatService

    /**
     * Views built by the latest loadRecommendation, in field order; it is null before the first
     * load and after detachView, and saveSelection then does nothing.
     */
    private var views: List<View>? = null
    /**
     * Stays null until loadRecommendation runs; while it is null, checkTreatStatus skips the cost
     * center check.
     */
    private var profile: UserProfile? = null
    /**
     * Keyed by field name; getOrPut adds an empty list the first time a picker opens, so
     * showSelectList always receives a list.
     */
    private val selects = mutableMapOf<String, MutableList<FormOption>>()

    /**
     * Drops the built views before the base detach; profile and saved selections are kept.
     */
    override fun detachView() {
        views = null
        super.detachView()
    }

    /**
     * Each call replaces the views list and sorts profile.corpFields in place, so the caller's
     * profile sees the new order too.
     */
    override fun loadRecommendation(profile: UserProfile) {
        this.profile = profile
        val views = ArrayList<View>()
        this.views = views
        val context = mvpView.activity

        // Shared by the textInput, float numberInput and textListInput branches; the hint is set
        // only when the field has one.
        fun createTextInputItem(field: FormField) = TextInputItem(context).apply {
            setLabelText(field.label)
            setRequired(field.isRequired)
            field.hint?.let { setHint(it) }
        }

        // Sorts ascending by weight; sortWith is stable, so fields with equal weight keep their
        // relative order.
        if (profile.corpFields.size > 1) {
            profile.corpFields.sortWith(CorpFieldWeightComparator<FormField>())
        }
        // Holds every view built for a field name, so a repeated field's copies can all be found
        // by one key in the condition pass.
        val viewTree = NestedListMap<String, View, Any>()
        for (field in profile.corpFields) {
            // Options are sorted in place before the option branch copies them, so OptionsItem
            // lists them in weight order.
            field.options?.let {
                if (it.size > 1) {
                    it.sortWith(OptionWeightComparator<FieldOption>())
                }
            }
            // Runs at least once; for repeated fields it makes repeatLowerLimit views, counting a
            // local copy down so that every load of the same profile builds them all.
            var copies = field.repeatLowerLimit
            do {
                // An unknown field type yields null and adds no view, but the loop still counts
                // down its copies.
                val view: View? = when (field.type) {
                    "textInput" -> createTextInputItem(field).apply {
                        setInputText(if (field.defaultValue.isNullOrBlank()) "" else field.defaultValue)
                        // Zero means no length cap; any other value attaches a LengthFilter, so 20
                        // stops input at 20 characters.
                        if (field.wordLengthUpperLimit != 0) {
                            setFilters(arrayOf(InputFilter.LengthFilter(field.wordLengthUpperLimit)))
                        }
                    }
                    "datetimePicker" -> ScrollPicker(context).apply {
                        setTitle(field.label)
                        required = field.isRequired
                        // Picks the Interval whose jsonName equals field.attached; with no match
                        // the picker keeps its own interval.
                        ScrollPicker.Interval.values().find {
                            it.jsonName == field.attached
                        }?.let { setInterval(it) }
                        if (field.dataType == "int") {
                        }
                    }
                    "select" -> SelectItemView(context).apply {
                        setTitle(field.label.orEmpty())
                        required = field.isRequired
                        // Only a "string" dataType fills in the default; other types leave the
                        // content unset.
                        if (field.dataType == "string") {
                            setContent(field.defaultValue?.toString().orEmpty())
                        }
                        // Reads the FormField from the clicked view's tag and passes the selection
                        // saved under that field's name, or a new empty list.
                        setOnClickListener { target ->
                            (target.tag as? FormField)?.let {
                                mvpView.showSelectList(it.label, it.name, selects.getOrPut(it.name) { mutableListOf() })
                            }
                        }
                    }
                    "numberInput" -> if (field.dataType == "float") {
                        createTextInputItem(field).apply {
                            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            field.defaultValue?.toFloatOrNull()?.let {
                                setInputText(it.toString())
                            }
                        }
                    } else NumberInputItem(context).apply {
                        setLabelText(field.label)
                        setRequired(field.isRequired)
                        setCount(field.defaultValue?.toIntOrNull() ?: 0)
                    }
                    "switch" -> SwitchItem(context).apply {
                        setLabelText(field.label)
                        setRequired(field.isRequired)
                        if (field.dataType == "bool") {
                            // toBoolean gives true only for "true" in any case; null or any other
                            // text leaves the switch off.
                            setChecked(field.defaultValue.toBoolean())
                        }
                    }
                    "textListInput" -> createTextInputItem(field).apply {
                        // The default is a JSON array string whose elements are joined with "、",
                        // so ["a","b"] shows "a、b"; text that is not a JSON array makes org.json
                        // throw JSONException out of loadRecommendation.
                        field.defaultValue?.let { s ->
                            if (!s.isEmpty()) {
                                val array = org.json.JSONArray(s)
                                val texts = StringBuilder()
                                for (i in 0 until array.length()) {
                                    texts.append(array.get(i))
                                    if (i != array.length() - 1) {
                                        texts.append("、")
                                    }
                                }
                                setInputText(texts)
                            }
                        }
                        multiValue = true
                        setLengthUpper(field.listLengthUpperLimit)
                    }
                    "option" -> OptionsItem(context).apply {
                        setLabelText(field.label)
                        setRequired(field.isRequired)
                        val options = field.options
                        val defaultIndex = if (!field.defaultValue.isNullOrBlank()) {
                            // A non-blank default must parse as an Int or toInt throws
                            // NumberFormatException; getOptionIndex maps it to a position in the
                            // sorted options.
                            field.getOptionIndex(field.defaultValue.toInt())
                        } else {
                            null
                        }
                        if (defaultIndex != null) {
                            // An index outside the options falls back to the first one, so -1 with
                            // three options selects index 0.
                            val index = if (defaultIndex in 0 until options.size) {
                                defaultIndex
                            } else {
                                0
                            }
                            findViewById<TextView>(R.id.optionText).text = options[index].label
                            selectedOption = options[index]
                        } else {
                            // With no default, nothing is selected and the placeholder is shown as
                            // the option text.
                            placeholder = "选择"
                            findViewById<TextView>(R.id.optionText).text = placeholder
                        }
                        // Replaces the item's own option list with the field's sorted options.
                        this.options.clear()
                        this.options.addAll(options)
                    }
                    else -> null
                }
                if (view != null) {
                    // The tag must be set on every view: the click listener, saveSelection,
                    // checkTreatStatus and toJson all read the FormField back from it.
                    view.tag = field
                    views.add(view)
                    viewTree.put(field.name, view)
                    // Conditional fields start hidden; the ConditionEvaluator made in the second
                    // pass is what works with their visibility afterwards.
                    if (!field.condition.isNullOrEmpty()) {
                        view.visibility = View.GONE
                    }
                }
            } while (field.isRepeated && --copies > 0)
        }
        // Runs only after every view exists, so a condition may reference a field sorted later.
        // Each "reference" condition receives the first view of the referenced field; conditions
        // of other types are left as they are.
        fields@ for (field in profile.corpFields) {
            val conditions = field.condition
            if (conditions != null && !conditions.isEmpty()) {
                val self = viewTree.getList(field.name)
                if (self != null) {
                    for (condition in conditions) {
                        if (condition.type == "reference") {
                            val targets = viewTree.getList(condition.value)
                            if (targets != null && !targets.isEmpty()) {
                                // The referenced field's first view must implement SelectionHost,
                                // or this cast throws ClassCastException.
                                condition.view = targets[0] as SelectionHost
                                continue
                            }
                            // a referenced field without a view leaves this field unconstrained
                            continue@fields
                        }
                    }
                    for (view in self) {
                        // Each copy of a repeated field gets its own evaluator over the same
                        // condition list.
                        ConditionEvaluator(view, conditions, ViewVisibilityTarget())
                    }
                }
            }
        }

        // Passes every built view in build order, including the hidden conditional ones.
        mvpView.showTransitionViews(profile, views)
    }

    override fun loadTreatItems(
        description: String,
        resetTab: Int,
        costCenter: CostCenter?,
        shouldNotify: Boolean,
        constraintViews: List<SelectionHost>?,
    ) {
        // The subscription goes into the view's subscriptions. Success hides loading and dismisses
        // the screen, and an error hides loading and goes to handleError.
        mvpView.showLoading()
        mvpView.subscriptions.add(treatRepo.createTreat(
            description,
            resetTab,
            costCenter,
            shouldNotify,
            false,
            constraintViews?.let { ConstraintJsonMapper.toJson(it) },
        ).subscribe({
            mvpView.hideLoading()
            mvpView.dismiss()
        }, {
            mvpView.hideLoading()
            mvpView.handleError(it, false)
        }))
    }

    /**
     * Joins labels and values with "、", so options A(1) and B(2) show "A、B" with value "1、2"; an
     * empty selection sets both to empty strings.
     */
    override fun saveSelection(selectType: String, selects: List<FormOption>) {
        // Kept per select field, so each picker opens with that field's own selection.
        this.selects[selectType] = selects.toMutableList()
        views?.let {
            for (view in it) {
                (view.tag as? FormField)?.let { field ->
                    if (field.name == selectType) {
                        var labels = StringBuilder()
                        var values = StringBuilder()
                        selects.forEachIndexed { index, entity ->
                            labels.append(entity.label)
                            values.append(entity.value)
                            if (index != selects.lastIndex) {
                                labels.append("、")
                                values.append("、")
                            }
                        }
                        (view as SelectItemView).run {
                            value = values.toString()
                            setContent(labels.toString())
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: description, cost center, then each view as given. The first failure
     * shows a notice and returns false, and if every check passes a success notice is shown and
     * true is returned.
     */
    override fun checkTreatStatus(description: String, costCenter: CostCenter?, views: List<View>, forceAlert: Boolean): Boolean {
        if (StringUtils.isEmpty(description)) {
            mvpView.showNotice(false, mvpView.app.getString(R.string.treat_reason_hint), forceAlert)
            return false
        } else if (profile?.let { it.corpUsingCostCenter && costCenter == null } ?: false) {
            mvpView.showNotice(false, "请选择成本中心", forceAlert)
            return false
        }
        for (view in views) {
            // Every view passed in must carry a FormField tag, or this cast throws.
            val field = view.tag as FormField
            // Optional views and views that are GONE or INVISIBLE are skipped, including their
            // type checks.
            if (field.isRequired && view.visibility == View.VISIBLE) {
                val value = (view as SelectionHost).value
                if (value.isBlank()) {
                    mvpView.showNotice(false, "${field.label}是必填项", forceAlert)
                    return false
                }
                when (field.type) {
                    "textInput" -> {
                        // Length limits apply only when upper exceeds lower; with limits 2 and 10,
                        // a one-character value fails, while equal limits leave length unchecked.
                        if (field.wordLengthUpperLimit > field.wordLengthLowerLimit) {
                            val lower = field.wordLengthLowerLimit
                            val upper = field.wordLengthUpperLimit
                            if (value.length !in lower..upper) {
                                mvpView.showNotice(
                                    false,
                                    "${field.label} 只能输入${field.wordLengthLowerLimit}到${field.wordLengthUpperLimit}个字符",
                                    forceAlert
                                )
                                return false
                            }
                        }
                    }
                    "option" -> {
                        // An option value must be numeric, which is how an unchosen option is
                        // caught here.
                        if (!OysterExtensionsKt.isNumeric(value)) {
                            mvpView.showNotice(false, "请先选择${field.label}", forceAlert)
                            return false
                        }
                    }
                    "textListInput" -> {
                        if (field.listLengthUpperLimit > field.listLengthLowerLimit) {
                            val lower = field.listLengthLowerLimit
                            val upper = field.listLengthUpperLimit
                            // Items are counted after toTextList splits the value; with limits 1
                            // and 3, four items fail.
                            val actual = field.toTextList(value).size
                            if (actual !in lower..upper) {
                                mvpView.showNotice(
                                    false,
                                    "${field.label} 只能输入${field.listLengthLowerLimit}到${field.listLengthUpperLimit}个对象",
                                    forceAlert
                                )
                                return false
                            }
                        }
                    }
                    "numberInput" -> {
                        if (OysterExtensionsKt.isNumeric(value)) {
                            // "-Infinity" and "Infinity" mark open ends, and both bounds are
                            // inclusive: with range 0 to 100, 100 passes and 100.5 fails.
                            if (field.rangeLowerLimit == "-Infinity" && field.rangeUpperLimit == "Infinity") {
                                // no limit
                            } else if (field.rangeLowerLimit == "-Infinity") {
                                if (field.rangeUpperLimit.toDouble() < value.toDouble()) {
                                    mvpView.showNotice(false, "${field.label} 必须小于${field.rangeUpperLimit}", forceAlert)
                                    return false
                                }
                            } else if (field.rangeUpperLimit == "Infinity") {
                                if (field.rangeLowerLimit.toDouble() > value.toDouble()) {
                                    mvpView.showNotice(false, "${field.label} 必须大于${field.rangeLowerLimit}", forceAlert)
                                    return false
                                }
                            } else {
                                val lower = field.rangeLowerLimit.toDouble()
                                val upper = field.rangeUpperLimit.toDouble()
                                val actual = value.toDouble()
                                if (actual < lower || actual > upper) {
                                    mvpView.showNotice(false, "${field.label} 必须大于${field.rangeLowerLimit} 且小于${field.rangeUpperLimit}", forceAlert)
                                    return false
                                }
                            }
                        } else {
                            mvpView.showNotice(false, "${field.label}必须是数字", forceAlert)
                            return false
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        mvpView.showNotice(true, null, false)
        return true
    }

    /**
     * Casts each item to FormField, so it only sorts lists of FormField.
     */
    class CorpFieldWeightComparator<T> : Comparator<T> {
        /**
         * Orders ascending by weight; an item that is not a FormField throws ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            return (o1 as FormField).weight.compareTo((o2 as FormField).weight)
        }
    }

    class OptionWeightComparator<T> : Comparator<T> {
        /**
         * Orders options ascending by weight; an item that is not a FieldOption throws
         * ClassCastException.
         */
        override fun compare(o1: T, o2: T): Int {
            return (o1 as FieldOption).weight.compareTo((o2 as FieldOption).weight)
        }
    }

    private object ConstraintJsonMapper {

        /**
         * Blank values are left out. A plain field is stored under its name, so a later view with
         * the same name overwrites it, while repeated fields gather into a JSONArray under their
         * name, created the first time it is needed.
         */
        @JvmStatic fun toJson(constraintViews: List<SelectionHost>): JSONObject {
            val json = JSONObject()
            for (view in constraintViews) {
                val value = view.value
                if (!value.isBlank()) {
                    // Every constraint view must also be a View tagged with its FormField.
                    val field = (view as View).tag as FormField
                    var parent: Any = json
                    if (field.isRepeated) {
                        parent = json.getJSONArray(field.name).let {
                            it ?: JSONArray().also { new ->
                                json.put(field.name, new)
                            }
                        }
                    }
                    when (field.type) {
                        "datetimePicker" -> {
                            // The picker value is in milliseconds and is sent in whole seconds, so
                            // "90000" becomes 90.
                            putValue(parent, field, value.toLong() / 1000)
                        }
                        "numberInput" -> when (field.dataType) {
                            "int" -> {
                                putValue(parent, field, value.toInt())
                            }
                            "float" -> {
                                putValue(parent, field, value.toFloat())
                            }
                            else -> {
                                putValue(parent, field, value)
                            }
                        }
                        "select", "textListInput" -> {
                            // Select and list values are split by toTextList and stored as a list.
                            val array = field.toTextList(value)
                            putValue(parent, field, array)
                        }
                        "option" -> {
                            putValue(parent, field, value.toInt())
                        }
                        "switch" -> {
                            // Only "true", in any case, becomes true; every other value becomes
                            // false.
                            putValue(parent, field, value.toBoolean())
                        }
                        else -> {
                            putValue(parent, field, value)
                        }
                    }
                }
            }
            return json
        }

        /**
         * Appends to an array or puts the value under the field's name in an object; any other
         * container is ignored.
         */
        private fun putValue(container: Any, field: FormField, value: Any) {
            if (container is JSONArray) {
                container.add(value)
            } else if (container is JSONObject) {
                container.put(field.name, value)
            }
        }
    }
}
