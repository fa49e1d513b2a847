/*
 * Drives the 历史宴请 screen end to end on Robolectric against the fake backend that BackendRule
 * provides. A sponsor signs in, the app starts from its launcher intent, the menu's history button
 * is tapped and the started activity is launched. The tests read the four count tiles and tap
 * them, checking the intent each tile queues for TreatListActivity: its status filter and its
 * hasNew flag. The field main carries the menu activity from openHistory to
 * openHistoryFromTheSameMenu, so the second needs the first to have run.
 */
package com.lorrara.oyster.history;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.treat.model.TreatStatus;
import com.lorrara.oyster.treat.sponsor.TreatListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HistoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aTileWithNewTreatsOpensTheirListAsNewOnceAndShowsTheCounts() throws Exception {
        backend.signIn("13800000001", "lanhai");
        // The first visit happens before the change below, so the disapproval comes after a visit,
        // and the tile is then expected to flag it as new.
        openHistory();
        // since then the approver turned down another treat
        backend.server.find("treats", 1001).put("status", "disapproved");
        Activity history = openHistory();
        assertEquals("历史宴请", history.getTitle().toString());
        assertEquals("2", text(history, R.id.disagree_count));
        assertEquals("1", text(history, R.id.complete_count));
        assertEquals("1", text(history, R.id.cancel_count));
        assertEquals("0", text(history, R.id.no_reimbursement_count));

        tap(history, R.id.disagree);
        // getNextStartedActivity removes the intent it returns, so each later read sees only what
        // the following tap queued.
        Intent list = shadowOf(history).getNextStartedActivity();
        assertEquals(TreatListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("disapproved", list.getStringExtra("status"));
        assertTrue(list.getBooleanExtra("hasNew", false));
        tap(history, R.id.disagree);
        // The default of true means this passes only when the extra is present and false; a
        // missing extra would fail it.
        assertFalse(shadowOf(history).getNextStartedActivity().getBooleanExtra("hasNew", true));

        tap(history, R.id.cancel);
        assertEquals(TreatStatus.CANCELED_STATUSES, shadowOf(history).getNextStartedActivity().getStringExtra("status"));
        // the menu was told: the next visit has nothing new
        history.finish();
        // Reuses the same menu activity rather than relaunching, so hasNew can be false here only
        // if the menu kept what the earlier visit told it.
        Activity again = openHistoryFromTheSameMenu();
        tap(again, R.id.disagree);
        assertFalse(shadowOf(again).getNextStartedActivity().getBooleanExtra("hasNew", true));
    }

    @Test
    public void withReimbursementOffTheCompleteTileTakesInTheOverCostTreats() throws Exception {
        backend.server.find("corps", 1).put("reimbursementPolicy", "disable");
        backend.signIn("13800000001", "lanhai");
        Activity history = openHistory();
        assertEquals("2", text(history, R.id.complete_count));
        tap(history, R.id.complete);
        // With reimbursement disabled, the tile's filter joins two statuses with a pipe, and its
        // count of 2 takes in both.
        assertEquals("paid|paidOverCost", shadowOf(history).getNextStartedActivity().getStringExtra("status"));
    }

    /**
     * Set by openHistory and read by openHistoryFromTheSameMenu; it is null until openHistory
     * runs.
     */
    Activity main;

    /** Taps a view bound with ButterKnife's @OnClick, which takes the next tap once the main thread has run. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app and opens 历史宴请 from the menu once the menu has its counts. */
    Activity openHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before launch, so the app starts with them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> main.findViewById(R.id.treat_history) != null));
        BackendRule.settle();
        return openHistoryFromTheSameMenu();
    }

    Activity openHistoryFromTheSameMenu() throws Exception {
        tap(main, R.id.treat_history);
        return launch(shadowOf(main).getNextStartedActivity());
    }
}
