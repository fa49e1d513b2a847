package com.lorrara.oyster.common.util;

import android.content.DialogInterface;

/**
 * Click listener of a dialog's item list: passes the index of the tapped item on.
 */
public final class ItemPickerClickListener implements DialogInterface.OnClickListener {
    private final DialogUtils.ItemSelectListener listener;

    public ItemPickerClickListener(DialogUtils.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onSelected(which);
        }
    }
}
