/*
 * Turns a View.MeasureSpec mode constant into its name as a string.
 */
package com.lorrara.oyster.common.view;

import android.view.View;

public final class MeasureSpecs {
    public static final MeasureSpecs instance = new MeasureSpecs();

    private MeasureSpecs() {
    }

    public static String modeName(int mode) {
        String name;
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                name = "EXACTLY";
                break;
            case View.MeasureSpec.AT_MOST:
                name = "AT_MOST";
                break;
            // Any other value, including a full measure spec with size bits set, falls here and
            // reads as UNSPECIFIED.
            default:
                name = "UNSPECIFIED";
        }
        return name;
    }
}
