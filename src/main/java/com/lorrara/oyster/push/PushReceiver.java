/*
 * Handles the app's status-update push broadcast by parsing its JSON payload into a PushMessage,
 * then either showing an in-app dialog or posting a system notification. When at least one
 * activity is started, the current activity shows a non-cancelable dialog whose positive button
 * hands the Extra to PushClickListener. Otherwise a notification is posted that opens MainActivity
 * with the Extra and an isFromPush marker. The application object comes from
 * AVOSCloud.applicationContext, and the started-activity count and current-activity reference come
 * from OysterApplication.
 */
package com.lorrara.oyster.push;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVOSCloud;
import com.lorrara.android.toolkit.app.BuildChecks;
import com.lorrara.oyster.OysterApplication;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.base.PushClickListener;
import com.lorrara.oyster.main.MainActivity;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the update-status action is handled; a broadcast with any other action is ignored.
        if ("com.lorrara.oyster.UPDATE_STATUS".equals(intent.getAction())) {
            String jsonStr = intent.getExtras().getString("com.avos.avoscloud.Data");
            // A payload that parses to null is dropped by the check below.
            PushMessage message = JSONObject.parseObject(jsonStr, PushMessage.class);

            if (message != null) {
                message.toString();
                // The cast requires the push SDK's application context to be the OysterApplication
                // instance.
                OysterApplication app = (OysterApplication) AVOSCloud.applicationContext;
                // A positive started-activity count is taken as the app being visible, so the
                // message is shown in place instead of as a notification.
                if (app.startedActivityCount > 0) {
                    // get() can yield null, which the next check turns into no dialog at all.
                    BaseActivity activity = (BaseActivity) app.currentActivity.get();
                    if (activity != null) {
                        // The dialog appears only when the activity has no auth info or valid auth
                        // info; with invalid auth the push is dropped without notice.
                        if (activity.authInfo == null || activity.authInfo.isValid()) {
                            PushMessage.Extra extra = message.getExtra();
                            // Non-cancelable, so the user must pick a button; only the positive
                            // one acts, through PushClickListener with the Extra, which may be
                            // null.
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setTitle(R.string.new_message)
                                    .setMessage(message.getAlert())
                                    .setPositiveButton(R.string.look, new PushClickListener(activity, extra))
                                    .setNegativeButton(R.string.i_know_it, null).show();
                        }
                    }
                } else {
                    // Without alert text there is nothing to show, so no notification is posted.
                    String alert = message.getAlert();
                    if (alert == null) {
                        return;
                    }
                    Intent itntent = new Intent(AVOSCloud.applicationContext, MainActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and
                    // delivers the extras to it, instead of stacking a new copy.
                    itntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    itntent.putExtra("extra", message.getExtra());
                    itntent.putExtra("isFromPush", true);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
                    // MainActivity and overwrites its extras with this push's.
                    PendingIntent pendingIntent = PendingIntent.getActivity(AVOSCloud.applicationContext, 0, itntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Lollipop and later get the dedicated notification icon, earlier versions the
                    // launcher icon; the alert is both content and ticker text, and auto-cancel
                    // removes the notification once tapped.
                    Notification notification = new NotificationCompat.Builder(AVOSCloud.applicationContext)
                            .setSmallIcon(BuildChecks.isAtLeastLollipop() ? R.drawable.icon_notification : R.mipmap.ic_launcher)
                            .setColor(ContextCompat.getColor(AVOSCloud.applicationContext, R.color.push_icon_bg))
                            .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                            .setContentText(alert)
                            .setTicker(alert)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .build();

                    NotificationManager manager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The treat id, narrowed to int, is the notification id, so a later push for
                    // the same treat replaces the earlier one; a push without extra uses id 0.
                    manager.notify(message.getExtra() != null ? (int) message.getExtra().getTreatId() : 0, notification);
                }

            }
        }
    }

}
