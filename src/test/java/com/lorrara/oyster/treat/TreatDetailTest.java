/*
 * Checks the treat detail screen opened from a main-screen row, for the sponsor number and for the
 * approver number. The title, the two progress steps, the restaurant, the timeline rows and the
 * action buttons all follow the treat's status and the viewer's role. Each test presses these
 * buttons and checks both the server record and the screen afterwards. Fixtures can be extended
 * before the main screen opens, and subItem reads a labelled value from a timeline row's
 * sub-items.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.TreatScreens.awaitRow;
import static com.lorrara.oyster.treat.TreatScreens.text;
import static com.lorrara.oyster.treat.TreatScreens.timelineRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.reimbursement.ReimbursementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TreatDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sponsorSeesAPaidTreatsProgressRestaurantTimelineAndReceiptAndDropsTheReimbursement() throws Exception {
        // Adds a reservation tied to treat 1004 and inserts a reservationSubmitted action after
        // its first action. That action points to the reservation through resvExtInfo, so the
        // timeline gains a reservation row.
        backend.server.list("reservations").add(JSON.parseObject("{id:7001,treatId:1004,staffId:101,merchantId:1,diningTime:1733490000,"
                + "seatAmount:5,seatPosition:10,contactName:'王小明',contactGender:'m',contactPhoneNo:'13800000001',status:1,vendor:'lorrara'}"));
        backend.server.find("treats", 1004).getJSONArray("actions").add(1, JSON.parseObject(
                "{id:7002,name:'reservationSubmitted',description:'#王小明# 提交预订',createdAt:1733505000,resvExtInfo:7001}"));
        // Both fixture changes are made before the main screen opens, so the detail loads them.
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        awaitRow(main.findViewById(R.id.container_view), "项目启动午餐").performClick();
        Activity detail = launch(shadowOf(main).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        // The title is set once the treat has loaded, so waiting for it gates every check that
        // follows.
        assertTrue(settle(() -> "项目启动午餐".contentEquals(detail.getTitle())));
        assertEquals("待报销", text(screen, R.id.progress_first_text));
        assertEquals("待审批", text(screen, R.id.progress_second_text));
        assertEquals("静雅轩", text(screen, R.id.merchantView));

        // timelineRow finds a row by its heading, and the viewer appears in it as 我.
        View created = timelineRow(screen, "我 发起宴请");
        assertEquals("5人", text(created, R.id.treat_count));
        assertEquals("销售部", text(created, R.id.cost_center));
        View reserved = timelineRow(screen, "我 已提交预定");
        // The reservation row's 餐厅名称 sub-item shows the reserved restaurant.
        assertEquals("静雅轩", subItem(reserved, "餐厅名称"));
        View paid = timelineRow(screen, "我 完成支付");
        // The payment row offers show_code, which opens OrderDetailActivity.
        assertTrue(paid.findViewById(R.id.show_code).isShown());
        paid.findViewById(R.id.show_code).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        assertEquals("申请报销", text(screen, R.id.actionView));
        screen.findViewById(R.id.actionView).performClick();
        Intent reimburse = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReimbursementActivity.class.getName(), reimburse.getComponent().getClassName());
        assertEquals("不报销", text(screen, R.id.moreActionView));
        screen.findViewById(R.id.moreActionView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dropping the reimbursement closes the detail and sets dropReimbursementWhenPaidOverCost
        // on treat 1004.
        assertTrue(settle(detail::isFinishing));
        assertEquals("dropReimbursementWhenPaidOverCost", backend.server.find("treats", 1004).getString("status"));
    }

    @Test
    public void sponsorRemindsAndCancelsAPendingTreatFromTheDetailMenu() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        View list = main.findViewById(R.id.container_view);
        awaitRow(list, "客户答谢晚宴").performClick();
        Activity detail = launch(shadowOf(main).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        assertTrue(settle(() -> "客户答谢晚宴".contentEquals(detail.getTitle())));
        assertEquals("6人", text(timelineRow(screen, "我 发起宴请"), R.id.treat_count));
        // A treat awaiting approval shows no more-action; its cancel is in the options menu
        // instead.
        assertFalse(screen.findViewById(R.id.moreActionView).isShown());
        screen.findViewById(R.id.actionView).performClick();
        assertTrue(settle(() -> "已提醒".equals(ShadowToast.getTextOfLatestToast())));
        // Reminding adds a 我 发送了提醒 row to the timeline, and afterwards the action button is
        // disabled.
        assertTrue(settle(() -> timelineRow(screen, "我 发送了提醒") != null));
        assertFalse(screen.findViewById(R.id.actionView).isEnabled());

        // clickMenuItem must report that the cancel item was clicked.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_cancel));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(detail::isFinishing));
        assertEquals("canceledBeforeApproval", backend.server.find("treats", 1001).getString("status"));
        // The main list, still alive under the detail, drops the canceled row.
        assertTrue(settle(() -> TreatScreens.row(list, "客户答谢晚宴") == null));
    }

    @Test
    public void approverAgreesInTheDetailAndTheTreatLeavesThePendingList() throws Exception {
        // The second number is the approver, whose pending treats are read from approverList.
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000002");
        View pending = TreatScreens.approverList(main);
        awaitRow(pending, "客户答谢晚宴").performClick();
        Activity detail = launch(shadowOf(main).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        // For the approver, the actions are 同意 and 不同意, and the sponsor appears by name in the
        // timeline.
        assertTrue(settle(() -> "同意".contentEquals(((TextView) screen.findViewById(R.id.actionView)).getText())));
        assertNotNull(timelineRow(screen, "王小明 发起宴请"));
        assertEquals("不同意", text(screen, R.id.moreActionView));

        screen.findViewById(R.id.actionView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Agreeing adds an approval row, sets 1001 to waitingForPay, changes the second progress
        // step and hides the action bar.
        assertTrue(settle(() -> timelineRow(screen, "我 完成审批") != null));
        assertEquals("waitingForPay", backend.server.find("treats", 1001).getString("status"));
        assertEquals("待买单", text(screen, R.id.progress_second_text));
        assertFalse(screen.findViewById(R.id.actionLayout).isShown());
        assertTrue(settle(() -> TreatScreens.row(pending, "客户答谢晚宴") == null));
    }

    /** The content of the reservation row's sub-item with this title. */
    private static String subItem(View row, String title) {
        ViewGroup items = row.findViewById(R.id.contentLayout);
        // Returns the contentView text of the first sub-item whose titleView matches, or null when
        // none matches; sub-items without a title are skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView titleView = items.getChildAt(i).findViewById(R.id.titleView);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return text(items.getChildAt(i), R.id.contentView);
            }
        }
        return null;
    }
}
