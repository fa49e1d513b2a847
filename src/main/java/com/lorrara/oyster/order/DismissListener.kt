/*
 * Stateless dialog button listener that just dismisses whichever dialog was clicked.
 */
package com.lorrara.oyster.order

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
