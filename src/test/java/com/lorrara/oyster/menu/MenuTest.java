/*
 * Taps each button of the main activity's side menu and names the screen it starts, then checks
 * the history button's badge. click performs a click, runs the main looper until idle and hands
 * over to next, which pops the next started intent and turns it into a string the tests compare.
 * An approver account sees the manage line; the sponsor account has it gone and is used for the
 * badge check.
 */
package com.lorrara.oyster.menu;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public BackendRule backend = new BackendRule();

    public static MainActivity openMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (MainActivity) launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Clicks the button and names what it started (the menu's buttons take one click per frame). */
    static String click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return next(main);
    }

    static String next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Explicit intents give their short class name, e.g. ".history.HistoryActivity"; others
        // give action and data, e.g. "android.intent.action.DIAL tel:4000000000"; when nothing was
        // started the result is null.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        backend.signIn("13800000002", "lanhai");
        MainActivity main = openMain();
        assertTrue(settle(() -> main.findViewById(R.id.manage_line) != null));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.manage_line).getVisibility());
        // Clears intents queued at launch so each click below reads only its own.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(".person.PersonInfoActivity", click(main, R.id.person_info));
        assertEquals(".history.HistoryActivity", click(main, R.id.treat_history));
        assertEquals("android.intent.action.DIAL tel:4000000000", click(main, R.id.custom_service));
        assertEquals(".ProcessedActivity", click(main, R.id.processed));
        assertEquals(".staff.StaffManagerActivity", click(main, R.id.staff));
        // the company orders takeout too: the user picks lunch at the restaurant or takeout
        assertEquals(null, click(main, R.id.merchantListButton));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(".takeout.TakeOutMerchantListActivity", next(main));
        assertEquals(null, click(main, R.id.merchantListButton));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(".merchant.list.MerchantListActivity", next(main));
    }

    /** The history badge shows once one of the sponsor's treats was closed since the menu last counted. */
    @Test
    public void aClosedTreatBadgesTheHistoryButton() throws Exception {
        backend.signIn("13800000001", "lanhai");
        MainActivity main = openMain();
        assertTrue(settle(() -> main.findViewById(R.id.manage_line) != null));
        assertEquals(android.view.View.GONE, main.findViewById(R.id.manage_line).getVisibility());
        // Waits for the menu's first count, so the badge is checked after it and not before.
        settle();
        assertEquals(android.view.View.GONE, badge(main));

        backend.server.find("treats", 1001).put("status", "disapproved");
        // The server change is made first; the avatar tap is what the test uses to have the menu
        // count again before the badge is polled.
        main.findViewById(R.id.avatar).performClick();
        assertTrue(settle(() -> badge(main) == android.view.View.VISIBLE));
    }

    static int badge(MainActivity main) {
        // Reads the history button's badgeVisibility field by reflection and unboxes it, so it
        // compares with View.GONE or View.VISIBLE.
        return (Integer) ReflectionHelpers.getField(main.findViewById(R.id.treat_history), "badgeVisibility");
    }
}
