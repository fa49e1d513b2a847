/*
 * Describes one form field as plain data, holding display text, validation limits, options and
 * conditions. String constants give the accepted values of type and dataType and the open range
 * bounds. Apart from the accessors, only getOptionIndex, which maps an option id to its list
 * position, and toTextList, which splits text into entries, compute anything.
 */
package com.lorrara.oyster.main.profile;

import com.lorrara.android.toolkit.model.BaseModel;
import java.util.List;

public final class FormField extends BaseModel {
    public static final String DATA_TYPE_BOOL = "bool";
    public static final String DATA_TYPE_FLOAT = "float";
    public static final String DATA_TYPE_INT = "int";
    public static final String DATA_TYPE_STRING = "string";
    /**
     * These match the text Double.parseDouble accepts for positive and negative infinity, and they
     * fit in the string-typed range limit fields below.
     */
    public static final String NUMBER_RANGE_INFINITY = "Infinity";
    public static final String NUMBER_RANGE_NEGATIVE_INFINITY = "-Infinity";
    public static final String TYPE_NUMBER = "numberInput";
    public static final String TYPE_OPTION = "option";
    public static final String TYPE_SELECT = "select";
    public static final String TYPE_SWITCH = "switch";
    public static final String TYPE_TEXT = "textInput";
    public static final String TYPE_TEXT_LIST = "textListInput";
    public static final String TYPE_TIME_PICKER = "datetimePicker";
    private String attached;
    /**
     * These lists may be null when never set; getOptionIndex guards options against null, but
     * getCondition and getOptions return the field as it is, null included.
     */
    private List<Condition> condition;
    private String dataType;
    private String defaultValue;
    private String hint;
    private boolean isRepeated;
    private boolean isRequired;
    private String label;
    /**
     * The int limits default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int listLengthLowerLimit;
    private int listLengthUpperLimit;
    private String name;
    private List<FieldOption> options;
    /**
     * The range limits are kept as strings, so a bound can be a number or one of the NUMBER_RANGE_
     * texts, and nothing in this class parses or checks them.
     */
    private String rangeLowerLimit;
    private String rangeUpperLimit;
    private int repeatLowerLimit;
    private int repeatUpperLimit;
    private String type;
    private int weight;
    private int wordLengthLowerLimit;
    private int wordLengthUpperLimit;

    public final String getAttached() {
        return this.attached;
    }

    public final List<Condition> getCondition() {
        return this.condition;
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final String getDefaultValue() {
        return this.defaultValue;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getListLengthLowerLimit() {
        return this.listLengthLowerLimit;
    }

    public final int getListLengthUpperLimit() {
        return this.listLengthUpperLimit;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the position in options of the first entry whose id equals i, or -1 when options is
     * null, empty or has no match. For example, with ids [7, 3, 9], i = 3 gives 1 and i = 5 gives
     * -1, and with ids [3, 3] the result is 0.
     */
    public final int getOptionIndex(int i) {
        if (this.options == null || this.options.size() == 0) {
            return -1;
        }
        for (int i2 = 0; i2 < this.options.size(); i2++) {
            if (((FieldOption) this.options.get(i2)).getId() == i) {
                return i2;
            }
        }
        return -1;
    }

    public final List<FieldOption> getOptions() {
        return this.options;
    }

    public final String getRangeLowerLimit() {
        return this.rangeLowerLimit;
    }

    public final String getRangeUpperLimit() {
        return this.rangeUpperLimit;
    }

    public final int getRepeatLowerLimit() {
        return this.repeatLowerLimit;
    }

    public final int getRepeatUpperLimit() {
        return this.repeatUpperLimit;
    }

    public final String getType() {
        return this.type;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final int getWordLengthLowerLimit() {
        return this.wordLengthLowerLimit;
    }

    public final int getWordLengthUpperLimit() {
        return this.wordLengthUpperLimit;
    }

    public final boolean isRepeated() {
        return this.isRepeated;
    }

    public final boolean isRequired() {
        return this.isRequired;
    }

    public final void setAttached(String str) {
        this.attached = str;
    }

    public final void setCondition(List<Condition> list) {
        this.condition = list;
    }

    public final void setDataType(String str) {
        this.dataType = str;
    }

    public final void setDefaultValue(String str) {
        this.defaultValue = str;
    }

    public final void setHint(String str) {
        this.hint = str;
    }

    public final void setIsRepeated(boolean z) {
        this.isRepeated = z;
    }

    public final void setIsRequired(boolean z) {
        this.isRequired = z;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setListLengthLowerLimit(int i) {
        this.listLengthLowerLimit = i;
    }

    public final void setListLengthUpperLimit(int i) {
        this.listLengthUpperLimit = i;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setOptions(List<FieldOption> list) {
        this.options = list;
    }

    public final void setRangeLowerLimit(String str) {
        this.rangeLowerLimit = str;
    }

    public final void setRangeUpperLimit(String str) {
        this.rangeUpperLimit = str;
    }

    public final void setRepeatLowerLimit(int i) {
        this.repeatLowerLimit = i;
    }

    public final void setRepeatUpperLimit(int i) {
        this.repeatUpperLimit = i;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setWeight(int i) {
        this.weight = i;
    }

    public final void setWordLengthLowerLimit(int i) {
        this.wordLengthLowerLimit = i;
    }

    public final void setWordLengthUpperLimit(int i) {
        this.wordLengthUpperLimit = i;
    }

    @Override
    public final String toString() {
        // Shows only name and type, for example "Field age type numberInput". The limits and options are
        // left out.
        return "Field " + this.name + " type " + this.type;
    }

    /**
     * Splits on the ideographic comma 、, so "a、b、c" gives [a, b, c]. String.split treats the
     * argument as a regular expression and drops trailing empty entries, so "a、" gives [a]. Text
     * without the separator comes back as a one-element array, and a null argument throws
     * NullPointerException.
     */
    public final String[] toTextList(String str) {
        return str.split("、");
    }
}
