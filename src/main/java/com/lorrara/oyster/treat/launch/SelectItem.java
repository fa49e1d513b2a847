/*
 * Row model for the selection list. itemType 1 marks a letter header whose label is the letter.
 * itemType 0 marks an option row, which carries its FormOption in treatEntity and the checked
 * state the checkbox shows.
 */
package com.lorrara.oyster.treat.launch;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.treat.model.FormOption;

/**
 * 可勾选元素
 */
@Metadata
public final class SelectItem {
    public static final Companion Companion = new Companion((byte) 0);

    boolean checked;
    String label = "";
    FormOption treatEntity;

    public final void setLabel(final String label) {
        Intrinsics.checkParameterIsNotNull((Object) label, "<set-?>");
        this.label = label;
    }

    int itemType;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(final byte marker) {
            this();
        }
    }
}
