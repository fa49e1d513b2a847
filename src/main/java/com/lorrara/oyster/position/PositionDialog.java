/*
 * Builds and shows a dialog that cannot be cancelled and describes a position: its name, its child
 * position names if it has any, its notice text, and today's date. All work is done through static
 * methods, and the singleton instance holds no state. showConfirmDialog is a shortcut for show
 * with the change marker left out of the title.
 */
package com.lorrara.oyster.position;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.position.location.Position;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Metadata
public final class PositionDialog {

    public static final PositionDialog instance = new PositionDialog();
    /**
     * Shared formatter that writes year/month/day separated by slashes, using the default locale
     * read when the class loads.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    private PositionDialog() {
    }

    /**
     * Joins child names with the separator, leaving none after the last name; e.g., children A, B,
     * C give A、B、C, and no children give an empty builder.
     */
    static CharSequence joinChildNames(Position position) {
        StringBuilder builder = new StringBuilder();
        List list = position.getChildPositions();
        int length = list.size();

        for (int i = 0; i < length; ++i) {
            builder.append(((Position) list.get(i)).getName());
            if (i != length - 1) {
                builder.append("、");
            }
        }

        return builder;
    }

    public static void show(Context context, Position position, DialogInterface.OnClickListener listener, boolean locChange) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(position, "position");
        // Because cancelling is turned off, the dialog closes only through the positive button,
        // whose click is passed to listener. The title gains the change marker only when locChange
        // is true, and the child line is left out when the list is empty.
        new AlertDialog.Builder(context)
                .setTitle("城市使用" + (locChange ? "更变" : "") + "须知")
                .setMessage("城市名称：" + position.getName() + (position.getChildPositions().isEmpty() ? "" : "\n城市范围：" + joinChildNames(position)) + "\n\n城市类型：" + position.getNotice() + "\n" + "(" + dateFormat.format(new Date()) + ')')
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }

    public static void showConfirmDialog(Context context, Position location, DialogInterface.OnClickListener listener) {
        show(context, location, listener, false);
    }
}
