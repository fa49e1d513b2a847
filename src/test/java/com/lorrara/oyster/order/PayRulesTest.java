/*
 * Three tests on the pay screen for treat 1008 (合作伙伴午宴), each opened through OrderScreens. The
 * first checks a too-small amount, Koubei while its binding is not active, and an empty company
 * account, then the help and change-restaurant exits. The second checks paying in cash, and the
 * third a Meituan payment that is still in progress when the screen is reopened. everyPayWay sets
 * merchant 1's Koubei and offline flags so all four pay ways appear; the two tests that call it do
 * so before opening the screen. The third test reopens the screen with the first screen's intent
 * so the screen checks the existing payment again.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds.IdRes;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.merchant.list.MerchantListActivity;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.qa.QAListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay screen's rules: what it refuses, cash, a payment still in progress, and its ways out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class PayRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The treat's restaurant takes all four pay ways. */
    void everyPayWay() {
        JSONObject merchant = backend.server.find("merchants", 1);
        merchant.put("channelKoubeiOn", true);
        merchant.put("channelOfflineOn", true);
    }

    @Test
    public void refusesWhatCannotBePaidAndLeadsToHelpAndOtherRestaurants() throws Exception {
        everyPayWay();
        ((JSONObject) backend.server.list("corpAccounts").get(0)).put("balanceInCent", 0);
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        TextView payee = order.findViewById(R.id.payee);
        assertTrue(settle(() -> payee.getText().length() > 0));
        assertEquals(4, ((RadioGroup) order.findViewById(R.id.payWayLayout)).getChildCount());

        // With awaitNext false, pay returns null when the tap starts no screen. 0.50 is below the
        // 1-yuan minimum.
        assertNull(OrderScreens.pay(order, "美团点评 - 企业渠道", "0.50", false));
        assertEquals("消费金额不能小于1元", ShadowToast.getTextOfLatestToast());
        // This test does not set company 1's koubeiPayAvailable, so Koubei stops at this dialog.
        // Its positive button closes the dialog before the next attempt.
        assertNull(OrderScreens.pay(order, "支付宝口碑 - 企业渠道", "600.00", false));
        assertEquals("绑定暂未生效", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(OrderScreens.pay(order, "星辰商务 - 自营渠道", "600.00", false));
        // The balance refusal comes back from the server, so the test waits for its toast.
        assertTrue(settle(() -> "企业账户余额不足，请联系管理员".equals(ShadowToast.getTextOfLatestToast())));
        // None of the three refused attempts may leave a payment record.
        assertNull(OrderScreens.paymentOf(backend, 1008));

        assertTrue(shadowOf(order).clickMenuItem(R.id.action_got_problem));
        assertEquals(QAListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        order.findViewById(R.id.change_merchant).performClick();
        assertEquals(MerchantListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashLeavesTheWholeAmountToTheStaffAndItsReceiptSaysSo() throws Exception {
        everyPayWay();
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        // Cash records no company share. The treat becomes paidOverCost, and the balance stays at
        // its full 2000000 cents.
        Intent receipt = OrderScreens.pay(order, "个人自行买单", "300.00", true);
        assertEquals(OrderDetailActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("paidOverCost", backend.server.find("treats", 1008).getString("status"));
        assertEquals(2000000, ((JSONObject) backend.server.list("corpAccounts").get(0)).getLongValue("balanceInCent"));

        // The receipt puts the whole 300.00 on the person and 0.00 on the company. Note that the
        // company amount has no space before 元, while the other amounts do.
        OrderDetailActivity detail = (OrderDetailActivity) launch(receipt);
        TwoTextView price = detail.findViewById(IdRes.priceView);
        assertTrue(settle(() -> price.getContent().length() > 0));
        assertEquals("已使用其他方式自行完成买单", ((TextView) detail.findViewById(IdRes.subTitleView)).getText().toString());
        assertEquals("300.00 元", price.getContent().toString());
        assertEquals("300.00 元", ((TwoTextView) detail.findViewById(IdRes.personalAmountView)).getContent().toString());
        assertEquals("0.00元", ((TwoTextView) detail.findViewById(IdRes.corpAmountView)).getContent().toString());
    }

    @Test
    public void waitsAWhileForAPaymentInProgressAndShowsTheReceiptOnceConfirmed() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        OrderScreens.pay(order, "美团点评 - 企业渠道", "600.00", true);
        // paid on DianPing's page, which DianPing is still processing
        OrderScreens.paymentOf(backend, 1008).put("vendorStatus", "paying");

        // The same intent opens a new pay screen. It finds the treat's payment still marked paying
        // on the vendor side and shows the 订单支付中 dialog.
        OrderActivity again = (OrderActivity) launch(order.getIntent());
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "订单支付中".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        // A condition that never holds makes settle use up its whole waiting time, so the dialog's
        // wait can run out. After that the dialog closes, and the screen stays open.
        settle(() -> false);
        assertTrue(settle(() -> !waiting.isShowing()));
        assertFalse(again.isFinishing());

        OrderScreens.paymentOf(backend, 1008).put("vendorStatus", "paid");
        // Once the vendor status reads paid, a fresh launch closes itself, opens the order detail,
        // and marks the treat paid.
        OrderActivity confirmed = (OrderActivity) launch(order.getIntent());
        assertTrue(settle(confirmed::isFinishing));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(confirmed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("paid", backend.server.find("treats", 1008).getString("status"));
    }
}
