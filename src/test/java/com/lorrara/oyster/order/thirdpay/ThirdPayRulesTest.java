/*
 * Robolectric tests of the personal share screen in the cases other than paying with a bound card.
 * personalShare reaches the screen for a 950.00 bill on treat 1008. bankPage empties the server's
 * card list so that the dialog becomes the add-card form, then goes through a refused and an
 * accepted card number to the bank's web page. The tests cover WeChat and Alipay leaving the share
 * unpaid, binding and paying on the bank page, leaving the bank page, and a takeout order's share,
 * which offers no card payment.
 */
package com.lorrara.oyster.order.thirdpay;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.order.OrderActivity;
import com.lorrara.oyster.order.OrderScreens;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.TakeoutEndpoints;

/** The personal share: billing that answers unpaid, and a first card bound on the bank's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class ThirdPayRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Follows the same path as PersonalShareTest, so the screen shows a 150.00 share.
     */
    ThirdPayActivity personalShare() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        return (ThirdPayActivity) launch(OrderScreens.pay(order, "星辰商务 - 自营渠道", "950.00"));
    }

    @Test
    public void weChatAndAlipayLeaveTheShareUnpaidAndTheScreenSaysSo() throws Exception {
        ThirdPayActivity pay = personalShare();
        pay.findViewById(R.id.wxpay).performClick();
        // Choosing WeChat stops at a toast asking to install WeChat, and no payment is recorded.
        pay.findViewById(R.id.mainButton).performClick();
        assertEquals("请先安装微信再使用该方式支付！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.mainButton).performClick();
        // Alipay ends in a failure toast. The screen stays open, the payment is not marked
        // personalPaid, and the treat status is unchanged.
        assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());
        assertFalse(OrderScreens.paymentOf(backend, 1008).getBooleanValue("personalPaid"));
        assertEquals("exceededPricePaid", backend.server.find("treats", 1008).getString("status"));
    }

    /** With no card bound yet: the card form, a number the bank refuses, then one it takes; its page. */
    Activity bankPage(ThirdPayActivity pay) throws Exception {
        // With the card list empty, the main button opens the add-card form instead of the
        // bound-card dialog.
        backend.server.list("unionPayCards").clear();
        pay.findViewById(R.id.mainButton).performClick();
        Activity dialog = launch(shadowOf(pay).getNextStartedActivity());
        assertTrue(settle(() -> dialog.findViewById(R.id.cardNumberEdit) != null));
        assertEquals("添加银行卡", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ((TextView) dialog.findViewById(R.id.cardNumberEdit)).setText("6212261202011584341");
        dialog.findViewById(R.id.nextBtn).performClick();
        // The first number is refused by the server, which shows as a load failure toast.
        assertTrue(settle(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) dialog.findViewById(R.id.cardNumberEdit)).setText("6212261202011584340");
        dialog.findViewById(R.id.nextBtn).performClick();
        // peekNextStartedActivity only looks at the started Intent, so getNextStartedActivity can
        // still take it on the next line.
        assertTrue(settle(() -> shadowOf(dialog).peekNextStartedActivity() != null));
        Activity bank = launch(shadowOf(dialog).getNextStartedActivity());
        // The bank page is loaded from the fake server's authPay endpoint with a transaction
        // number.
        assertTrue(shadowOf((WebView) bank.findViewById(OysterIds.ViewIds.webView)).getLastLoadedUrl()
                .startsWith(backend.server.url() + "/unionpay/authPay?transNumber="));
        return bank;
    }

    @Test
    public void aFirstCardIsBoundAndPaysOnTheBanksPage() throws Exception {
        ThirdPayActivity pay = personalShare();
        Activity bank = bankPage(pay);
        WebView page = bank.findViewById(OysterIds.ViewIds.webView);
        // the user confirms on the bank's page, whose script then reports back
        HttpURLConnection confirm = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // A 200 response means the server accepted the confirmation before the bridge reports the
        // finished payment on the next line.
        assertEquals(200, confirm.getResponseCode());
        ((UnionWebPayActivity.PaymentJsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface")).onPaymentFinished();

        // Both the bank page and the pay screen close, the treat becomes paidOverCost, and the
        // stored card keeps the accepted number's last four digits, 4340.
        assertTrue(settle(() -> bank.isFinishing() && pay.isFinishing()));
        assertEquals("paidOverCost", backend.server.find("treats", 1008).getString("status"));
        JSONObject card = (JSONObject) backend.server.list("unionPayCards").get(0);
        assertEquals("4340", card.getString("cardNoLastDigits"));
    }

    @Test
    public void leavingTheBanksPageUnpaidStopsWaitingAfterAFewQueries() throws Exception {
        ThirdPayActivity pay = personalShare();
        Activity bank = bankPage(pay);
        // Going back without paying shows a waiting dialog while the payment status is queried.
        bank.onBackPressed();
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "订单支付中".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        // The condition is never true, so settle runs to its limit and the status queries get
        // their turns; its result is ignored.
        settle(() -> false);
        // The waiting dialog is dismissed, yet the pay screen stays open and the treat status is
        // unchanged.
        assertTrue(settle(() -> !waiting.isShowing()));
        assertFalse(pay.isFinishing());
        assertEquals("exceededPricePaid", backend.server.find("treats", 1008).getString("status"));
    }

    @Test
    public void aTakeoutOrdersShareIsLeftToWeChatOrAlipay() throws Exception {
        // Places a takeout order with item 3 three times, an invoice title and a tax number, which
        // makes a takeout bill whose share is paid from the list screen.
        TakeoutEndpoints.placeOrder(backend.server, 1002, "TR1", "LORRARA",
                JSON.parseArray("[{\"id\": 3, \"count\": 3}]"), "蓝海科技有限公司", "91110000000000001X");
        Activity detail = OrderScreens.openFromList(backend, "季度合作洽谈");
        assertTrue(settle(() -> detail.findViewById(R.id.button2).isShown()));
        detail.findViewById(R.id.button2).performClick();
        assertTrue(settle(() -> shadowOf(detail).peekNextStartedActivity() != null));
        ThirdPayActivity pay = (ThirdPayActivity) launch(shadowOf(detail).getNextStartedActivity());
        TextView share = pay.findViewById(R.id.personalAmountView);
        assertTrue(settle(() -> share.getText().length() > 0));
        // The takeout share is 19.00, and the card option is hidden.
        assertEquals("19.00", share.getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.unionPayView).getVisibility());

        // Pressing pay without choosing a method gives the WeChat toast, so WeChat is the
        // preselected choice.
        pay.findViewById(R.id.mainButton).performClick();
        assertEquals("请先安装微信再使用该方式支付！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.mainButton).performClick();
        assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The failed Alipay attempt leaves the takeout bill at status 0.
        assertEquals(0, ((JSONObject) backend.server.list("takeoutBills").get(0)).getIntValue("status"));
    }
}
