/*
 * Keeps the given BottomDialogActivity in a public final field for callers to read.
 */
package com.lorrara.oyster.common.view;

public final class BottomDialogNavigator {
    public final BottomDialogActivity activity;

    public BottomDialogNavigator(BottomDialogActivity activity) {
        super();
        this.activity = activity;
    }

}
