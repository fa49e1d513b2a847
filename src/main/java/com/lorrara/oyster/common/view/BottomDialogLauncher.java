/*
 * Keeps the given BottomDialogActivity in a private final field and does nothing else with it.
 */
package com.lorrara.oyster.common.view;

public final class BottomDialogLauncher {
    private final BottomDialogActivity activity;

    public BottomDialogLauncher(BottomDialogActivity activity) {
        super();
        this.activity = activity;
    }
}
