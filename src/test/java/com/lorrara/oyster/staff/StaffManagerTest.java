/*
 * Checks the approver's staff screen. With two of one staff member's treats waiting for approval
 * it shows a single row, and that row's treat button opens the treat list screen. Before that list
 * is launched the test reassigns treat 1005 to creator 102 and expects exactly that treat to be
 * listed.
 */
package com.lorrara.oyster.staff;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.main.MainActivity;
import com.lorrara.oyster.menu.MenuTest;
import com.lorrara.oyster.treat.list.TreatListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaffManagerTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheStaffWaitingForTheApproverAndOpensTheirTreats() throws Exception {
        // two treats of 王小明 wait for 李芳: one row for him
        backend.server.find("treats", 1002).put("status", "waitingForApproval");
        // Signs in as the approver, who sees the staff entry on the main screen.
        backend.signIn("13800000002", "lanhai");
        MainActivity main = MenuTest.openMain();
        // The staff button exists only once the profile has loaded.
        assertTrue(settle(() -> main.profile != null && main.findViewById(R.id.staff) != null));
        main.findViewById(R.id.staff).performClick();
        Activity staff = launch(shadowOf(main).getNextStartedActivity());
        assertEquals("员工管理", staff.getTitle().toString());
        RecyclerView rows = staff.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        // Treats are grouped per staff member, so two waiting treats of one person give one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.treat_view).performClick();
        Intent treats = shadowOf(staff).getNextStartedActivity();
        assertEquals(TreatListActivity.class.getName(), treats.getComponent().getClassName());
        // the list screen shows the signed-in user's treats, of every status
        backend.server.find("treats", 1005).put("creatorId", 102);
        // The creator change is made after the intent is captured and before launch, so the list's
        // load already sees it.
        RecyclerView list = launch(treats).findViewById(R.id.list);
        // Exactly one row means only the reassigned treat is listed.
        assertTrue(settle(() -> list.getChildCount() == 1));
        assertEquals("年终答谢宴", ((TextView) list.getChildAt(0).findViewById(R.id.treat_description)).getText().toString());
    }
}
