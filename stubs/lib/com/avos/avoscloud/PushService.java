package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for LeanCloud's PushService (push service SDK, not served): keeps the activity that a
 * notification opens; no push channel exists here, so nothing arrives.
 */
public class PushService {
    static Class<? extends Activity> defaultCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> callback) {
        defaultCallback = callback;
    }
}
