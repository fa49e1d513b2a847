package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.treat.approver.ApproverListFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Reaches the treat screens as a user does: signed in, from the launcher. */
final class TreatScreens {
    private TreatScreens() {
    }

    /** Signs the phone in to lanhai and starts the app from its launcher; waits for the first list. */
    static FragmentActivity mainScreen(BackendRule backend, String phoneNumber) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        backend.signIn(phoneNumber, "lanhai");
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> main.findViewById(R.id.list) != null));
        return (FragmentActivity) main;
    }

    /** The shown row of the list (inside root) whose treat_description reads description, or null. */
    static View row(View root, String description) {
        RecyclerView list = root.findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.treat_description);
            if (text != null && description.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown row of the list (inside root) whose R.id.action reads text, or null: a detail's timeline. */
    static View timelineRow(View root, String text) {
        RecyclerView list = root.findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView action = list.getChildAt(i).findViewById(R.id.action);
            if (action != null && text.contentEquals(action.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the row shows, and returns it. */
    static View awaitRow(View root, String description) {
        assertTrue("row " + description, settle(() -> row(root, description) != null));
        return row(root, description);
    }

    /** Opens the approver's tab of the main screen and waits for its list, which loads twice as it first shows. */
    static View approverList(FragmentActivity main) {
        main.findViewById(R.id.approve_layout).performClick();
        View pending = fragmentView(main, ApproverListFragment.class);
        RecyclerView list = pending.findViewById(R.id.list);
        assertTrue(settle(() -> list.getChildCount() > 0));
        settle();
        return pending;
    }

    /** The view of the first fragment of the activity that is of this type. */
    static View fragmentView(FragmentActivity activity, Class<?> type) {
        assertTrue(type.getSimpleName(), settle(() -> find(activity, type) != null && find(activity, type).getView() != null));
        return find(activity, type).getView();
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
