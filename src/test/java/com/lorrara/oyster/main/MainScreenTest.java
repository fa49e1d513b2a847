/*
 * Checks what the main screen does after launch for different signed-in staff, against
 * BackendRule's fake server. An approver gets the profile, the bottom tab bar, a push device
 * stored on the server, and the approver list. A sponsor with no location choice gets no tab bar
 * and is sent to the city picker. A session whose tokens were refreshed by another request ends on
 * LoginActivity with the account signed out. openMain grants location permissions and launches
 * from the launcher intent; started drains the activity's queue of started intents looking for one
 * screen.
 */
package com.lorrara.oyster.main;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.avos.avoscloud.AVInstallation;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.LoginActivity;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.common.http.ApiRequest;
import com.lorrara.oyster.position.PositionActivity;
import com.lorrara.oyster.treat.approver.ApproverListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static MainActivity openMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (MainActivity) launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void anApproverGetsTheProfileBothListsAndPushBinding() throws Exception {
        backend.signIn("13800000002", "lanhai");
        MainActivity main = openMain();
        assertTrue(settle(() -> main.findViewById(R.id.btn_layout).isShown()));
        assertEquals("李芳", main.profile.getStaffName());
        // The push binding reaches the server after launch, so the test polls until staff 102 has
        // a pushDevice, then compares its deviceToken with this installation's id.
        assertTrue(settle(() -> backend.server.find("staff", 102).containsKey("pushDevice")));
        assertEquals(AVInstallation.getCurrentInstallation().getInstallationId(),
                backend.server.find("staff", 102).getJSONObject("pushDevice").getString("deviceToken"));

        TextView city = main.findViewById(R.id.left_text);
        assertTrue(settle(() -> "北京".contentEquals(city.getText())));
        // Drops intents queued during launch, so started below can only match the one queued by
        // the city tap.
        shadowOf(main).clearNextStartedActivities();
        city.performClick();
        assertTrue(started(main, PositionActivity.class));

        main.findViewById(R.id.approve_layout).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_view) != null);
        boolean approverShown = false;
        // Several fragments can be attached at once; the flag is set only if one of them is an
        // ApproverListFragment that isn't hidden.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            approverShown |= f instanceof ApproverListFragment && !f.isHidden();
        }
        assertTrue(approverShown);
    }

    /** A sponsor gets no approver tabs; with no city chosen and none located, the city picker opens. */
    @Test
    public void aSponsorWithoutACityIsAskedForOne() throws Exception {
        // Removes every location choice of staff 101 from the fixture before sign-in; the list's
        // elements come back as Object and are cast to read staffId.
        backend.server.list("locationChoices").removeIf(choice -> ((JSONObject) choice).getLongValue("staffId") == 101);
        backend.signIn("13800000001", "lanhai");
        MainActivity main = openMain();
        assertTrue(settle(() -> main.profile != null));
        assertEquals(View.GONE, main.findViewById(R.id.btn_layout).getVisibility());
        assertTrue(settle(() -> started(main, PositionActivity.class)));
    }

    static boolean started(Activity from, Class<?> screen) {
        android.content.Intent next;
        // Each read pops one intent, so the loop consumes the non-matching intents it passes.
        // Intents without a component, such as implicit ones, are skipped, and the method returns
        // false once the queue is empty.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A session refreshed elsewhere leaves both tokens dead: the app signs out to LoginActivity. */
    @Test
    public void anExpiredSessionSignsOut() throws Exception {
        OAuthToken token = backend.signIn("13800000001", "lanhai");
        Context context = RuntimeEnvironment.getApplication();
        ApiRequest<OAuthToken> refresh = new ApiRequest<>(context, "v1/oauth/token/refresh", OAuthToken.class, true);
        refresh.autoRefresh = false;
        refresh.withParam("grantType", "refresh_token").withParam("refreshToken", token.getRefreshToken());
        // Blocks until the refresh response arrives, so the server has issued new tokens before
        // the app is launched; the returned token is not kept here.
        refresh.execute().toBlocking().value();

        MainActivity main = openMain();
        assertTrue(settle(main::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new Account(context).isLoggedIn());
    }
}
