/*
 * Installs a finished download. When the broadcast id equals the id saved in the default shared
 * preferences, it queries DownloadManager for that entry. If the download succeeded, it opens the
 * local file with the package archive MIME type in a new task.
 */
package com.lorrara.android.toolkit.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;

public class DownloadCompleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The two defaults differ, -1 from the intent and 0 here, so a broadcast that has no id
        // never matches preferences that have no saved id.
        long downloadId = sharedPreferences.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        if (downloadId == extraDownloadId) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(extraDownloadId);
            Cursor c = downloadManager.query(query);
            if (c != null) {
                try {
                    // moveToFirst returns false when no row matches the id, and in that case
                    // nothing is installed.
                    if (c.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        String fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        Uri fileUri = Uri.fromFile(new File(fileName));
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        // This flag is needed because a receiver starts the activity from a
                        // context that is not an activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                    }
                } finally {
                    // This runs even if startActivity throws, so the cursor is released in every
                    // case.
                    c.close();
                }
            }
        }
    }

}
