/*
 * Checks that a status push about a treat reaches the user in both app states. With the main
 * screen in front, the push shows a dialog whose positive button opens the treat's detail screen.
 * With no screen open, it posts a notification whose content intent brings up the main screen,
 * which then opens the same detail. push sends the broadcast, openMain starts the main screen once
 * location is granted and the profile has loaded, and treatOpenedBy reads which treat the next
 * started detail activity received.
 */
package com.lorrara.oyster.push;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.main.MainActivity;
import com.lorrara.oyster.treat.detail.TreatDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** What LeanCloud's SDK broadcasts for a status push about the treat. */
    static void push(String alert, boolean isCreator, long treatId) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is limited to the app's own package. The data extra holds JSON with the alert
        // text at the top level and isCreator and treatId nested under extra.
        app.sendBroadcast(new Intent("com.lorrara.oyster.UPDATE_STATUS").setPackage(app.getPackageName())
                .putExtra("com.avos.avoscloud.Data", "{\"alert\":\"" + alert + "\",\"extra\":{\"isCreator\":" + isCreator
                        + ",\"treatId\":" + treatId + "}}"));
        // Lets the receiver's queued work run, so the dialog or notification exists before the
        // caller inspects it.
        settle();
    }

    static String treatOpenedBy(MainActivity main) {
        // The detail screen may start only after asynchronous work, so the condition peeks without
        // consuming. The following get then takes that same intent.
        assertTrue(settle(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TreatDetailActivity.class.getName(), detail.getComponent().getClassName());
        // String.valueOf lets the caller compare against "1002" whatever type the treatId extra
        // was stored as.
        return String.valueOf(detail.getExtras().get("treatId"));
    }

    static MainActivity openMain(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front so the launch is not held at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = (MainActivity) launch(intent);
        // A non-null profile marks the main screen as loaded and ready to react to pushes.
        assertTrue(settle(() -> main.profile != null));
        return main;
    }

    @Test
    public void inTheForegroundADialogLeadsToTheTreat() throws Exception {
        backend.signIn("13800000001", "lanhai");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Drops activities started during launch, so only a start caused by the dialog can satisfy
        // treatOpenedBy.
        shadowOf(main).clearNextStartedActivities();

        push("您的宴请已通过审批", true, 1002);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的宴请已通过审批", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1002", treatOpenedBy(main));
    }

    @Test
    public void inTheBackgroundANotificationLeadsToTheTreat() throws Exception {
        backend.signIn("13800000001", "lanhai");
        push("您的宴请已通过审批", true, 1002);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1002, the same number as the treat id in the
        // push.
        Notification notification = shadowOf(manager).getNotification(1002);
        assertEquals("您的宴请已通过审批", shadowOf(notification).getContentText().toString());

        // Launching the pending intent's saved intent does what tapping the notification would.
        MainActivity main = openMain(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("1002", treatOpenedBy(main));
    }
}
