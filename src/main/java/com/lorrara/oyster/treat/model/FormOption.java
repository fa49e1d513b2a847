/*
 * A selectable form option holding a display label, an identifying value and a pinyin key, all
 * non-null strings. The setters reject null. Equality and hashing use only value, so two options
 * with the same value are treated as one in hash-based collections, whatever their labels.
 */
package com.lorrara.oyster.treat.model;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

@Metadata
public final class FormOption extends BaseEntity {

    private String label = "";

    private String value = "";

    /**
     * Defaults to "#" when no pinyin is given. FormOptionMapper keeps this default when the
     * incoming pinyin is blank.
     */
    private String pinyin = "#";

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        Intrinsics.checkParameterIsNotNull(label, "<set-?>");
        this.label = label;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final void setPinyin(String pinyin) {
        Intrinsics.checkParameterIsNotNull(pinyin, "<set-?>");
        this.pinyin = pinyin;
    }

    // Two options are equal when their values match.
    @Override
    public final boolean equals(Object obj) {
        // XOR with true negates areEqual and the outer negation undoes it, so the test reduces to
        // areEqual on the two values.
        return this == obj || ((obj instanceof FormOption) && !(Intrinsics.areEqual((Object) this.value, (Object) ((FormOption) obj).value) ^ true));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

}
