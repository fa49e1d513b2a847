/*
 * Dialog button handler that passes a push message's extra to MainActivity. Inside MainActivity it
 * copies the extra's creator flag and treat id into public fields, marks the activity as opened
 * from a push and a new intent, then calls showFromPushTab. From any other activity it launches
 * MainActivity through its Navigator with the extra. The clicked button index is ignored.
 */
package com.lorrara.oyster.base;

import android.content.DialogInterface;

import com.lorrara.oyster.main.MainActivity;
import com.lorrara.oyster.push.PushMessage;

public final class PushClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final PushMessage.Extra extra;

    public PushClickListener(BaseActivity baseActivity, PushMessage.Extra extra2) {
        this.activity = baseActivity;
        this.extra = extra2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.activity;
            boolean isCreator = this.extra.IsCreator();
            long treatId = this.extra.getTreatId();
            // All four fields are assigned before showFromPushTab is called in the same click.
            mainActivity.fromNewIntent = true;
            mainActivity.fromPush = true;
            mainActivity.isCreator = isCreator;
            mainActivity.treatId = treatId;
            ((MainActivity) this.activity).showFromPushTab();
        } else {
            MainActivity.Navigator.launch(this.activity, this.extra);
        }
    }
}
