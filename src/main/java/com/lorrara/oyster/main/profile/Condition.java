/*
 * Data holder for one condition of a form field, with a type, a string value and an attached
 * SelectionHost, plus string constants for the type and operator values it can carry.
 */
package com.lorrara.oyster.main.profile;

import com.lorrara.android.toolkit.model.BaseModel;
import com.lorrara.oyster.treat.launch.SelectionHost;

public final class Condition extends BaseModel {
    /**
     * Operator and type names are plain String constants rather than an enum, so code matching a
     * Condition's fields must compare with equals, and the setters accept any other string as
     * well.
     */
    public static final String OPERATOR_AND = "and";
    public static final String OPERATOR_EQ = "eq";
    public static final String OPERATOR_GT = "gt";
    public static final String OPERATOR_GTEQ = "gteq";
    public static final String OPERATOR_LT = "lt";
    public static final String OPERATOR_LTEQ = "lteq";
    public static final String OPERATOR_NEQ = "neq";
    public static final String OPERATOR_OR = "or";
    public static final String TYPE_BOOL = "bool";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_INT = "int";
    public static final String TYPE_OPERATOR = "operator";
    public static final String TYPE_REFERENCE = "reference";
    public static final String TYPE_STRING = "string";
    private String type;
    private String value;
    /**
     * The SelectionHost is held by reference, and toString prints it through its own toString.
     */
    private SelectionHost view;

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final SelectionHost getView() {
        return this.view;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final void setView(SelectionHost selectionHost) {
        this.view = selectionHost;
    }

    @Override
    public final String toString() {
        // Null fields print as the word null inside the quotes, for example value='null', so a null value
        // and the literal string "null" look the same.
        return "Condition{value='" + this.value + '\'' + ", type='" + this.type + '\'' + ", view=" + this.view + '}';
    }
}
