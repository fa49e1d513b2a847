/*
 * Shared navigation for the person tests: open signs in, starts the app's launcher activity, waits
 * for the side menu entry and clicks it, then launches the PersonInfoActivity that click
 * requested, keeping both activities for later checks. The other helpers turn the next intent an
 * activity started into a launched activity, read a TwoTextView's content and check a view's
 * visibility.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Signs in and walks from the launcher through the side menu to the person centre. */
final class PersonCentre {
    /**
     * Kept so tests can reopen the person centre from the same main screen or check that it
     * finishes on sign-out.
     */
    MainActivity main;
    PersonInfoActivity person;

    static PersonCentre open(BackendRule backend, String phone, String domain) throws Exception {
        backend.signIn(phone, domain);
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the main activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PersonCentre centre = new PersonCentre();
        centre.main = (MainActivity) launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MainActivity main = centre.main;
        // The menu entry may only exist once the main screen has loaded, so settle waits for it
        // before clicking.
        assertTrue(settle(() -> main.findViewById(R.id.person_info) != null));
        main.findViewById(R.id.person_info).performClick();
        centre.person = (PersonInfoActivity) launch(shadowOf(main).getNextStartedActivity());
        return centre;
    }

    /** Clicks the view and starts the activity that the click asked for. */
    static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return launch(next(from));
    }

    /**
     * Consumes the next started intent, so a second call sees the one after it; it fails with
     * "nothing was started" rather than returning null.
     */
    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing was started", intent != null);
        return intent;
    }

    static String content(Activity activity, int viewId) {
        // String.valueOf turns a null content into the text "null" instead of throwing, so an
        // empty row fails an equality check rather than crashing.
        return String.valueOf(((TwoTextView) activity.findViewById(viewId)).getContent());
    }

    static boolean shown(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        // False both when the id is not in the layout and when the view is INVISIBLE or GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
