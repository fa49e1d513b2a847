/*
 * Shared stateless click listener that dismisses the dialog whatever button was pressed.
 */
package com.lorrara.oyster.merchant.detail

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
