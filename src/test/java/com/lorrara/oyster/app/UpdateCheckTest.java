/*
 * Checks the update prompt that shows on the login screen when the backend's app record advertises
 * version 10700. The first test accepts the prompt and finds the DownloadManager request whose id
 * the app saved under extra_download_id in the default preferences. It then marks that download
 * done and broadcasts its completion, expecting an install intent for an APK. The second test sets
 * a forced version and checks that the prompt has no usable cancel button. It then reopens the
 * login screen with storage denied and refuses the RxPermissions request, expecting a toast and
 * the screen to close.
 */
package com.lorrara.oyster.app;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.account.SignInErrorsTest.openLogin;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aNewerVersionIsDownloadedAndTheFinishedDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so that the update flow goes on to the download; the second
        // test covers the denied case.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With latestVersion at 10700, the check in this build reports an update and shows the
        // prompt.
        backend.server.data.getJSONObject("app").put("latestVersion", 10700);
        openLogin();
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is the value returned when no id was saved, and getRequest would then find no
        // request.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1);
        DownloadManager.Request request = ((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id);
        ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
        assertEquals("https://apps.lunchbox.example/oyster-prod.apk", download.getUri().toString());
        // Marking the shadow request successful lets the app's completion receiver see a finished
        // download.
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Clears the activities started so far, so the next one read is the one the broadcast
        // caused.
        shadowOf(app).clearNextStartedActivities();
        // The broadcast carries the saved id, which lets the app match it to its own download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A forced update can't be put off; without the storage permission sign-in closes with a note. */
    @Test
    public void forcedUpdateHasNoCancelAndRefusedStorageClosesSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.server.data.getJSONObject("app").put("forceVersion", 10700);
        backend.server.data.getJSONObject("app").put("latestVersion", 10700);
        openLogin();
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Passes whether the dialog has no negative button at all or keeps one that is not
        // visible.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
                || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);

        dialog.dismiss();
        // reset clears the recorded dialog, so the final null check sees only dialogs from the
        // second opening of the login screen.
        ShadowAlertDialog.reset();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = openLogin();
        String asker = com.tbruyelle.rxpermissions.RxPermissions.RequestFragment.class.getName();
        assertTrue(settle(() -> login.getFragmentManager().findFragmentByTag(asker) != null));
        // the user refuses the request that RxPermissions made
        android.app.Fragment asking = login.getFragmentManager().findFragmentByTag(asker);
        // The result goes straight to the fragment RxPermissions added, which passes the denial on
        // to the app's subscriber.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("有新版本, 请允许访问SDCard！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // No update dialog is shown on the denied path.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
