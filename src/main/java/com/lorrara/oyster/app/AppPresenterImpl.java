/*
 * Asks the apps/check endpoint whether a newer build exists and, if so, downloads it through the
 * system DownloadManager. The result is handled on the main thread. Update codes 1 and 2 lead to a
 * storage permission request, then an update dialog whose confirmation queues the APK download.
 * The new download id and latest version are stored in the default SharedPreferences, and any
 * earlier download under the stored id is removed. The Activity passed in is cast to BaseActivity
 * and its Application to OysterApplication.
 */
package com.lorrara.oyster.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lorrara.android.toolkit.app.AppInfo;
import com.lorrara.android.toolkit.app.BuildChecks;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.http.AppsRequest;
import com.lorrara.oyster.common.util.DialogUtils;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class AppPresenterImpl
        extends AppPresenter {

    public AppPresenterImpl(ProfileView view) {
        super(view);
    }

    @Override
    public final void checkUpdate(final Activity activity) {
        final OysterApplication application = (OysterApplication) activity.getApplication();
        AppsRequest appsRequest = new AppsRequest(application, "apps/check", AppInfo.class);
        appsRequest.autoRefresh = false;
        // The query parameters identify this app as the Android prod build, with its installed
        // version name.
        appsRequest.withParams("project", "oyster")
                .withParams("platform", "android")
                .withParams("mode", "prod")
                .withParams("userVersion", BuildChecks.getVersionName(application));

        BaseActivity baseActivity = (BaseActivity) activity;
        // The subscription is added to the BaseActivity's subscriptions, and results are delivered
        // on the main thread, where toasts and dialogs can be shown.
        baseActivity.subscriptions.add(appsRequest.executeAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<AppInfo>() {
            @Override
            public final void onSuccess(final AppInfo appInfo) {
                // Only update codes 1 and 2 do anything; any other value is ignored.
                switch (appInfo.getUpdate()) {
                    case 1:
                    case 2:
                        RxPermissions.getInstance(activity)
                                .requestEach(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public final void call(Permission permission) {
                                        // If storage access is refused, a toast is shown and the
                                        // activity finishes, because the APK would be saved to
                                        // public Downloads.
                                        if (!permission.granted) {
                                            Toast.makeText(activity, "有新版本, 请允许访问SDCard！",
                                                    Toast.LENGTH_LONG).show();
                                            activity.finish();
                                            return;
                                        }

                                        DialogUtils.showUpdateDialog(activity, appInfo,
                                                new DialogUtils.InputCallback() {
                                                    @Override
                                                    public final void onInput(String... params) {
                                                        // Runs when the update dialog is confirmed; the
                                                        // input params are not used.
                                                        final DownloadManager dm = (DownloadManager) activity
                                                                .getSystemService(Context.DOWNLOAD_SERVICE);
                                                        Uri.Builder builder = Uri.parse(appInfo.getUrl())
                                                                .buildUpon();
                                                        DownloadManager.Request request = new DownloadManager.Request(
                                                                builder.build());
                                                        // Marks the file as an Android package and saves it
                                                        // as oyster-prod.apk in the public Downloads folder.
                                                        request.setMimeType("application/vnd.android.package-archive");
                                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                                                "oyster-prod.apk");
                                                        if (!"prod".equals("prod")) {
                                                            request.addRequestHeader("authorization", "");
                                                        }
                                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                                        request.setDescription(application.getString(R.string.updating));
                                                        request.setTitle(application.getString(R.string.app_name));

                                                        // enqueue returns the new download's id, which
                                                        // replaces the stored one below.
                                                        long id = dm.enqueue(request);

                                                        SharedPreferences spfs = PreferenceManager.getDefaultSharedPreferences(activity);

                                                        long oldDownLoadId = spfs.getLong("extra_download_id", -1L);

                                                        // -1 means no earlier download was recorded. If a
                                                        // stored id of 12 exists and the new id is 15,
                                                        // download 12 is removed and 15 is saved.
                                                        if (oldDownLoadId != -1L) {
                                                            dm.remove(oldDownLoadId);
                                                        }

                                                        spfs.edit()
                                                                .putLong("extra_download_id", id)
                                                                .putInt("version", appInfo.getLatestVersion())
                                                                .apply();
                                                    }
                                                }
                                        );
                                    }
                                });
                        break;
                    default:
                        break;
                }

            }

            // Errors are dropped, so a failed check shows nothing and the screen carries on.
            @Override
            public final void onError(Throwable e) {
            }
        }));
    }
}
