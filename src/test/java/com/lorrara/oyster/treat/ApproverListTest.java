/*
 * Robolectric tests of an approver's pending treat list, signed in as 13800000002. They agree to
 * and reject treats and check the backend status, the stored objection, the processed list and the
 * badge count. They also decide a reimbursement, turn away a rejection with no reason, and page in
 * more pending treats with a bottom pull. Each decision is confirmed through its dialog's positive
 * button, and the tests wait with settle until the row leaves the list.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.TreatScreens.awaitRow;
import static com.lorrara.oyster.treat.TreatScreens.fragmentView;
import static com.lorrara.oyster.treat.TreatScreens.row;
import static com.lorrara.oyster.treat.TreatScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.treat.approver.ApproverListFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * No geocoder shadow, since these screens do not need a location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ApproverListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void approverAgreesAndRejectsWithAReasonThenFindsBothProcessed() throws Exception {
        // Signed in with the approver's phone, so the main screen offers the approver list.
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000002");
        View pending = TreatScreens.approverList(main);
        View agree = awaitRow(pending, "客户答谢晚宴");
        assertTrue(badge(main).isShown());
        // Three treats are pending at the start.
        assertEquals("3", badge(main).getText().toString());

        // action agrees to the treat; more_action rejects it.
        agree.findViewById(R.id.action).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定同意申请？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(pending, "客户答谢晚宴") == null));
        // Agreeing moves treat 1001 on to waitingForPay, and the badge drops by one.
        assertEquals("waitingForPay", backend.server.find("treats", 1001).getString("status"));
        assertEquals("2", badge(main).getText().toString());

        row(pending, "团队建设晚餐").findViewById(R.id.more_action).performClick();
        AlertDialog reject = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reject.findViewById(R.id.remark)).setText("人数超出标准");
        reject.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(pending, "团队建设晚餐") == null));
        assertEquals("disapproved", backend.server.find("treats", 1009).getString("status"));
        assertEquals("人数超出标准", backend.server.find("treats", 1009).getString("objection"));

        main.findViewById(R.id.processed).performClick();
        // The processed list is another activity hosting the same ApproverListFragment, so its
        // root view is found through the fragment.
        FragmentActivity processed = (FragmentActivity) launch(shadowOf(main).getNextStartedActivity());
        View closed = fragmentView(processed, ApproverListFragment.class);
        awaitRow(closed, "客户答谢晚宴");
        assertEquals("李芳 不同意报备", text(awaitRow(closed, "团队建设晚餐"), R.id.treat_progress));
        // 3 pending minus the 2 decided leaves 1.
        assertEquals("1", badge(main).getText().toString());
    }

    @Test
    public void aReimbursementIsDecidedByTheReimbursementApprovalAndARefusalWithoutReasonIsRefused() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000002");
        View pending = TreatScreens.approverList(main);
        View asked = awaitRow(pending, "新品发布会午餐");
        // The tips view marks this row as a reimbursement request.
        assertTrue(asked.findViewById(R.id.approve_tips).isShown());

        asked.findViewById(R.id.more_action).performClick();
        // With the reason left empty, the reject is refused with a toast and the status stays as
        // it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> "请填写不同意的原因".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("waitingForReimbursementApproval", backend.server.find("treats", 1003).getString("status"));

        row(pending, "新品发布会午餐").findViewById(R.id.action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(pending, "新品发布会午餐") == null));
        // Agreeing to the reimbursement sets reimbursementApproved.
        assertEquals("reimbursementApproved", backend.server.find("treats", 1003).getString("status"));
    }

    @Test
    public void morePendingTreatsThanAPageShowAsTheApproverPullsUp() throws Exception {
        // Treat 1001 starts out pending, so its clones also show in the pending list.
        JSONObject template = backend.server.find("treats", 1001);
        for (int i = 1; i <= 24; i++) {
            // Each clone gets its own id and description, and an updatedAt one second older than
            // the clone before.
            JSONObject treat = (JSONObject) template.clone();
            treat.put("id", 2000 + i);
            treat.put("description", "部门午餐" + i);
            treat.put("updatedAt", 1733000000 - i);
            backend.server.list("treats").add(treat);
        }
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000002");
        View pending = TreatScreens.approverList(main);
        RecyclerView list = pending.findViewById(R.id.list);
        // Only the first page of 20 is loaded at first, out of 27 pending treats.
        assertEquals(20, list.getAdapter().getItemCount());
        // The library gives no public way to fire a pull, so its private mListener is read and
        // called with the bottom direction.
        SwipyRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(pending.findViewById(R.id.refresh_layout), "mListener");
        pull.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // The bottom pull loads the rest: the 24 added plus the 3 already pending make 27.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 27));
    }

    private static TextView badge(FragmentActivity main) {
        return main.findViewById(R.id.badge_view);
    }
}
