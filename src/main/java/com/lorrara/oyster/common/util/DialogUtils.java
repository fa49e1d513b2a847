/*
 * Builds and shows AlertDialogs and reports the user's choice through callbacks. Confirm and
 * update dialogs both go through showMessageDialog, the input dialog hands back its trimmed text,
 * and the pickers report the tapped row index. Picker labels come from TextFormatUtils in list
 * order, so an index maps straight back into the list the caller passed.
 */
package com.lorrara.oyster.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lorrara.android.toolkit.app.AppInfo;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.CorpInfo;

import java.util.List;

public final class DialogUtils {

    public static void showConfirmDialog(final Activity activity, String title, String content, final InputCallback callback) {
        // Confirm dialogs are always cancelable, so they always get a cancel button.
        showMessageDialog(activity, title, content, callback, true);
    }

    /**
     * The OK button calls callback.onInput() with no arguments and does not check for null, so
     * callback must be non-null. The cancelable flag controls both back-press dismissal and
     * whether a cancel button is added.
     */
    public static void showMessageDialog(Activity activity, String title, String content, final InputCallback callback, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(content).setCancelable(cancelable).setPositiveButton(R.string.ok, (dialog, which) -> callback.onInput());
        if (cancelable) builder.setNegativeButton(R.string.action_cancel, null);
        builder.show();
    }

    /**
     * The new version's notes; the positive button calls the callback (download). A forced update
     * (update 2) has no cancel button.
     */
    public static void showUpdateDialog(Activity activity, AppInfo appInfo, final InputCallback callback) {
        showMessageDialog(activity, "发现新版本", appInfo.getNotes(), callback, appInfo.getUpdate() != 2);
    }

    /**
     * The dialog cannot be dismissed by back press. The positive button passes the trimmed text of
     * the remark field as the single argument, while cancel only dismisses.
     */
    public static void showInputDialog(final Activity activity, String title, final InputCallback callback) {
        View content = activity.getLayoutInflater().inflate(R.layout.alert_with_label, null);
        final EditText remark = (EditText) content.findViewById(R.id.remark);
        new AlertDialog.Builder(activity).setTitle(title)
                .setCancelable(false)
                .setView(content)
                .setPositiveButton(R.string.disagree, (dialog, which) -> callback.onInput(remark.getText().toString().trim()))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    public interface InputCallback {
        void onInput(String... args);
    }

    public static void showAccountPicker(Activity activity, List<CorpInfo> accounts, final ItemSelectListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.select_corp);
        // A null listener is allowed; tapping a row still dismisses the dialog.
        builder.setItems(TextFormatUtils.accountNames(accounts), (dialog, which) -> {
            if (callback != null) callback.onSelected(which);
        });
        builder.show();
    }

    public static void showItemPicker(Activity activity, List<String> items, final ItemSelectListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(TextFormatUtils.toCharSequences(items), (dialog, which) -> {
            if (callback != null) callback.onSelected(which);
        });
        builder.show();
    }

    public interface ItemSelectListener {
        void onSelected(int selectedIndex);
    }

}
