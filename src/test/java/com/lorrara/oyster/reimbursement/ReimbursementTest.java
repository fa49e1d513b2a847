/*
 * Drives the reimbursement actions on the main screen's treat lists and checks each against the
 * treat record the test backend holds afterwards. The sponsor asks back part of the personal
 * share, the sponsor drops a reimbursement, and the approver refuses one. row walks the view tree
 * depth first for a visible list row by description, and mainScreen signs in, grants location and
 * launches the app. The tall screen qualifier lets a RecyclerView lay out more of its rows as
 * child views for row to find.
 */
package com.lorrara.oyster.reimbursement;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ReimbursementTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The row of the shown list (sponsor's or approver's tab) whose description reads so, or null. */
    static View row(Activity main, String description) {
        // Searching the shared container covers whichever tab is in front, because rows of a
        // hidden tab fail the isShown check.
        return row((ViewGroup) main.findViewById(R.id.container_view), description);
    }

    static View row(ViewGroup group, String description) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView text = child.findViewById(R.id.treat_description);
            // Only a direct child of a RecyclerView counts as a row, so a description TextView
            // elsewhere cannot match. Returning null instead of throwing lets callers settle until
            // a row appears or disappears.
            if (child.isShown() && child.getParent() instanceof RecyclerView && text != null
                    && description.contentEquals(text.getText())) {
                return child;
            }
            // Recursion goes depth first, so the first matching row in child order wins.
            View found = child instanceof ViewGroup ? row((ViewGroup) child, description) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Any account can be signed in here, and the launch intent then opens the main screen for that
     * user.
     */
    Activity mainScreen(String phone) throws Exception {
        backend.signIn(phone, "lanhai");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void asksBackPartOfThePersonalShareToTheCent() throws Exception {
        Activity main = mainScreen("13800000001");
        // The list loads asynchronously, so the row is looked up again after the wait, not kept
        // from inside the condition.
        assertTrue(settle(() -> row(main, "项目启动午餐") != null));
        row(main, "项目启动午餐").findViewById(R.id.action).performClick();
        Activity form = launch(shadowOf(main).getNextStartedActivity());
        TwoTextView personal = form.findViewById(R.id.personalAmountView);
        // Waits until the personal amount has loaded before checking that it contains 160.5.
        assertTrue(settle(() -> personal.getContent().length() > 0));
        assertTrue(personal.getContent().toString().contains("160.5"));

        EditText amount = form.findViewById(R.id.amount);
        EditText description = form.findViewById(R.id.desc);
        View submit = form.findViewById(R.id.submit_btn);
        description.setText("宾客临时增加");
        amount.setText("200");
        // more than was paid personally comes down to the whole personal share
        assertEquals("160.5", amount.getText().toString());
        // 80.15 lies within 160.5, so it stays as typed. Clearing the description then shows that
        // the button needs a description as well as an amount.
        amount.setText("80.15");
        description.setText("");
        assertFalse(submit.isEnabled());
        // getCurrent returns the drawable for the button's present (disabled) state, and its
        // colour is kept to compare after enabling.
        int disabledColour = ((GradientDrawable) submit.getBackground().getCurrent()).getColor().getDefaultColor();
        description.setText("宾客临时增加");
        assertTrue(submit.isEnabled());
        // an enabled button looks so
        assertNotEquals(disabledColour, ((GradientDrawable) submit.getBackground().getCurrent()).getColor().getDefaultColor());
        submit.performClick();
        // The form finishing shows the submit request completed.
        assertTrue(settle(form::isFinishing));

        JSONObject treat = backend.server.find("treats", 1004);
        assertEquals("waitingForReimbursementApproval", treat.getString("status"));
        // 80.15 entered is stored in cents: 80.15 × 100 = 8015.
        assertEquals(8015, treat.getJSONObject("reimbursement").getLongValue("amountInCent"));
        assertEquals("宾客临时增加", treat.getJSONObject("reimbursement").getString("statement"));
    }

    /** The sponsor gives up a reimbursement not yet asked for: the treat leaves the pending list. */
    @Test
    public void theSponsorDropsAReimbursement() throws Exception {
        Activity main = mainScreen("13800000001");
        assertTrue(settle(() -> row(main, "项目启动午餐") != null));
        row(main, "项目启动午餐").findViewById(R.id.more_action).performClick();
        // Confirms the drop dialog opened by the row's more_action button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(main, "项目启动午餐") == null));
        // The dropped treat records status dropReimbursementWhenPaidOverCost.
        assertEquals("dropReimbursementWhenPaidOverCost", backend.server.find("treats", 1004).getString("status"));
    }

    /** The approver can't refuse a reimbursement without a reason; with one the refusal keeps it. */
    @Test
    public void theApproverRefusesAReimbursementOnlyWithAReason() throws Exception {
        Activity main = mainScreen("13800000002");
        // The approver's tab button is clicked only once the btn_layout bar is both present and
        // shown.
        assertTrue(settle(() -> main.findViewById(R.id.approve_layout) != null && main.findViewById(R.id.btn_layout).isShown()));
        main.findViewById(R.id.approve_layout).performClick();
        assertTrue(settle(() -> row(main, "新品发布会午餐") != null));
        row(main, "新品发布会午餐").findViewById(R.id.more_action).performClick();
        // Confirming with the remark left empty is rejected with a toast, and the treat keeps its
        // waiting status.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> "请填写不同意的原因".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("waitingForReimbursementApproval", backend.server.find("treats", 1003).getString("status"));

        // The refusal dialog is opened again, and getLatestAlertDialog returns the new instance
        // with the empty remark field.
        row(main, "新品发布会午餐").findViewById(R.id.more_action).performClick();
        AlertDialog reject = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reject.findViewById(R.id.remark)).setText("超出部分请自理");
        reject.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(main, "新品发布会午餐") == null));
        // The refusal stores the remark as the reimbursement's objection and moves the status to
        // reimbursementDisapproved.
        JSONObject treat = backend.server.find("treats", 1003);
        assertEquals("reimbursementDisapproved", treat.getString("status"));
        assertEquals("超出部分请自理", treat.getJSONObject("reimbursement").getString("objection"));
    }
}
