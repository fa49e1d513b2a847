/*
 * Shows a plain list dialog with two choices and passes the tapped position to a Kotlin callback.
 * It holds no state: showTypeDialog is static, and the private constructor makes INSTANCE the only
 * instance.
 */
package com.lorrara.oyster.treat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class TreatTypeDialog {

    public static final TreatTypeDialog INSTANCE = new TreatTypeDialog();

    private TreatTypeDialog() {
    }

    public static void showTypeDialog(Context context, final Function1<? super Integer, Unit> callback) {
        // Null arguments are rejected by throwing before any dialog is built.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        new AlertDialog.Builder(context)
                .setItems((CharSequence[]) new String[]{"到店消费", "预订外卖"}, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Passes the item index boxed as an Integer: 0 for the first entry and 1
                        // for the second.
                        callback.invoke(Integer.valueOf(i));
                    }
                })
                .show();
    }

}
