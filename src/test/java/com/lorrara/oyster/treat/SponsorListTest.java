/*
 * Exercises the sponsor's pending list on the main screen against the BackendRule server. Each
 * fixture treat's row shows an action or more-action that fits its status: the button changes the
 * server record, starts another screen, or asks whether to dine in or order takeout. After rows
 * leave the list, tapping a remaining row must still open that row's own treat. The last test
 * changes a record on the server behind the list and expects the backend's reason as a toast, with
 * the row kept in the list.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.TreatScreens.awaitRow;
import static com.lorrara.oyster.treat.TreatScreens.row;
import static com.lorrara.oyster.treat.TreatScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.list.MerchantListActivity;
import com.lorrara.oyster.order.OrderActivity;
import com.lorrara.oyster.reimbursement.ReimbursementActivity;
import com.lorrara.oyster.takeout.TakeOutMerchantListActivity;
import com.lorrara.oyster.treat.model.Treat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SponsorListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sponsorRemindsCancelsPaysAndReimbursesFromThePendingList() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        View list = main.findViewById(R.id.container_view);

        // Treat 1001 waits for approval, so its action reminds the approver.
        View waiting = awaitRow(list, "客户答谢晚宴");
        assertEquals("提醒主管", text(waiting, R.id.action));
        waiting.findViewById(R.id.action).performClick();
        // The remind sets isApprovalPushed on the server, and afterwards the row's button is
        // disabled.
        assertTrue(settle(() -> "已提醒".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(backend.server.find("treats", 1001).getBooleanValue("isApprovalPushed"));
        // The row is looked up again inside the condition, since the list may rebind its views
        // after the update.
        assertTrue(settle(() -> !row(list, "客户答谢晚宴").findViewById(R.id.action).isEnabled()));

        View approved = row(list, "季度合作洽谈");
        // Approved treat 1002 shows 取消 as a visible more-action; confirming it sets
        // canceledAfterApproval and removes the row.
        assertEquals("取消", text(approved, R.id.more_action));
        assertTrue(approved.findViewById(R.id.more_action).isShown());
        approved.findViewById(R.id.more_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(list, "季度合作洽谈") == null));
        assertEquals("canceledAfterApproval", backend.server.find("treats", 1002).getString("status"));

        View pay = row(list, "合作伙伴午宴");
        assertEquals("静雅轩", text(pay, R.id.merchant_name));
        // Treat 1008 already has a restaurant, and its 买单 action starts OrderActivity carrying the
        // whole Treat as a serializable extra.
        assertEquals("买单", text(pay, R.id.action));
        pay.findViewById(R.id.action).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1008, ((Treat) order.getSerializableExtra("treat")).getId());

        View overCost = row(list, "项目启动午餐");
        // The 申请报销 action starts ReimbursementActivity.
        assertEquals("申请报销", text(overCost, R.id.action));
        overCost.findViewById(R.id.action).performClick();
        Intent reimburse = shadowOf(main).getNextStartedActivity();
        assertEquals(ReimbursementActivity.class.getName(), reimburse.getComponent().getClassName());

        View asked = row(list, "新品发布会午餐");
        // Declining reimbursement for 1003 sets reimbursementDropedBeforeApproval and removes the
        // row.
        assertEquals("不报销", text(asked, R.id.more_action));
        asked.findViewById(R.id.more_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> row(list, "新品发布会午餐") == null));
        assertEquals("reimbursementDropedBeforeApproval", backend.server.find("treats", 1003).getString("status"));

        // after rows left the list, a tap opens the tapped row's own treat
        RecyclerView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
            long treatId = shadowOf(main).getNextStartedActivity().getLongExtra("treatId", 0);
            // Compares the description the row shows with the server record for the treatId that
            // the click sent.
            assertEquals(backend.server.find("treats", treatId).getString("description"), text(rows.getChildAt(i), R.id.treat_description));
        }
    }

    @Test
    public void theRestaurantRowOpensTheChosenOneOrOffersDineInOrTakeout() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        View list = main.findViewById(R.id.container_view);
        // A row whose treat has a chosen restaurant opens that restaurant's detail when the name
        // is tapped.
        awaitRow(list, "合作伙伴午宴").findViewById(R.id.merchant_name).performClick();
        assertEquals(MerchantDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View none = row(list, "季度合作洽谈");
        // Without a restaurant, the row asks to choose dine-in or takeout: item 0 starts
        // MerchantListActivity and item 1 starts TakeOutMerchantListActivity.
        assertEquals("添加宴请餐厅", text(none, R.id.merchant_name));
        none.findViewById(R.id.merchant_name).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("到店消费", "预订外卖"), Arrays.asList(shadowOf(choice).getItems()).stream().map(String::valueOf).collect(Collectors.toList()));
        shadowOf(choice).clickOnItem(0);
        assertEquals(MerchantListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The same row is tapped again because choosing an item closed the first dialog.
        none.findViewById(R.id.merchant_name).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(TakeOutMerchantListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTreatChangedElsewhereIsRefusedWithTheBackendsReasonAndStaysListed() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        View list = main.findViewById(R.id.container_view);
        View waiting = awaitRow(list, "客户答谢晚宴");
        // Changing the server copy after the row has loaded leaves the list offering the action
        // for the old status, so the confirmed action conflicts with the new status.
        backend.server.find("treats", 1001).put("status", "waitingForPay");
        waiting.findViewById(R.id.more_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast carries the backend's message, the server record keeps the status set here,
        // and the row stays in the list.
        assertTrue(settle(() -> "宴请状态已变更，请刷新".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("waitingForPay", backend.server.find("treats", 1001).getString("status"));
        assertNotNull(row(list, "客户答谢晚宴"));
    }
}
