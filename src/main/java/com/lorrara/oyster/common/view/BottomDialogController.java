/*
 * Holds the BottomDialogActivity it is given; it has no other state or behaviour.
 */
package com.lorrara.oyster.common.view;

public final class BottomDialogController {
    private final BottomDialogActivity activity;

    public BottomDialogController(BottomDialogActivity activity) {
        super();
        this.activity = activity;
    }
}
