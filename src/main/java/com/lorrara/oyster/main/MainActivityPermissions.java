/*
 * Drives the location permission flow for MainActivity. checkLocationPermission either refreshes
 * at once, shows a tips panel whose buttons request or decline, or asks the system directly; the
 * answer comes back through onRequestPermissionsResult, which only acts on request code 0, the
 * code both request calls use. Granted permissions lead to refreshAll, while a refusal or a skip
 * leads to dismissLocationTips.
 */
package com.lorrara.oyster.main;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

import java.lang.ref.WeakReference;

final class MainActivityPermissions {

    /**
     * Fine and coarse location are requested together, and each check below covers the whole
     * array.
     */
    private static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private final static class LocationPermissionCallback implements permissions.dispatcher.PermissionRequest {

        /**
         * Holds the activity only weakly, so a panel listener that outlives the activity does not
         * keep it reachable; once it is collected, proceed and cancel do nothing.
         */
        private final WeakReference<MainActivity> activityRef;

        private LocationPermissionCallback(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
            }
        }

        @Override
        public void cancel() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.dismissLocationTips();
            }
        }
    }

    static void checkLocationPermission(MainActivity activity) {
        // Already granted: no prompt, refresh straight away.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.refreshAll();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            final LocationPermissionCallback request = new LocationPermissionCallback(activity);
            // Show the location tips panel whose buttons drive the permission request
            View view = ((ViewStub) activity.findViewById(OysterIds.id.locationStub)).inflate();
            Button button = (Button) activity.getViewCached(OysterIds.id.permission_btn);
            button.setActivated(true);
            ((Button) activity.getViewCached(OysterIds.id.permission_btn))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request.proceed();
                        }
                    });
            ((TextView) activity.getViewCached(OysterIds.id.skip_btn))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request.cancel();
                        }
                    });
            // The panel slides up and is kept on the activity as tipsView.
            view.startAnimation(AnimationUtils.loadAnimation((Context) activity, R.anim.slide_up));
            activity.tipsView = view;
        } else {
            // No rationale is needed, so the system dialog is requested directly without the
            // panel.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void onRequestPermissionsResult(MainActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Every entry of grantResults must be granted; if either permission is refused,
                // the tips panel is dismissed instead of refreshing.
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.refreshAll();
                } else {
                    activity.dismissLocationTips();
                }
                break;
            // Other request codes are ignored.
            default:
                break;

        }
    }

}
