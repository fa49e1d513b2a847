/*
 * Checks what the voucher screen does when a Koubei voucher ran out unused. The test lets company
 * 1 use Koubei, moves treat 1008 to merchant 4, and pays 600.00 through Koubei to get the voucher
 * intent. It then edits the backend's payment record so the voucher is ready but already past its
 * end, and opens the voucher screen. The screen must report an automatic refund, offer to pay
 * again, and put the treat back to waitingForPay. The payment must be gone and the company balance
 * untouched; the help menu and the main button are checked last.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.qa.QAActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class CouponRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aVoucherLeftUnusedIsRefundedAndTheScreenOffersToPayAgain() throws Exception {
        backend.server.find("corps", 1).put("koubeiPayAvailable", true);
        backend.server.find("treats", 1008).put("merchant", backend.server.find("merchants", 4));
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        android.content.Intent voucher = OrderScreens.pay(order, "支付宝口碑 - 企业渠道", "600.00");
        // ready, and not used before its end
        JSONObject state = OrderScreens.paymentOf(backend, 1008).getJSONObject("voucher");
        state.put("status", "ready");
        // The end time is one second before now, in milliseconds, so the voucher has already
        // expired when the screen asks for its state.
        state.put("endTime", System.currentTimeMillis() - 1000);

        CouponActivity coupon = (CouponActivity) launch(voucher);
        TwoTextView current = coupon.findViewById(OysterIds.ViewIds.currentStatView);
        assertTrue(settle(() -> "逾期未使用，已自动退款".equals(current.getContent().toString())));
        assertEquals("重新买单", ((TextView) coupon.findViewById(OysterIds.ViewIds.mainButtonTextView)).getText().toString());
        assertEquals("waitingForPay", backend.server.find("treats", 1008).getString("status"));
        // 2000000 cents is the balance before paying (PayAtRestaurantTest ends at 2000000 -
        // 60000), so the 600.00 has gone back to the company.
        assertEquals(2000000, ((JSONObject) backend.server.list("corpAccounts").get(0)).getLongValue("balanceInCent"));
        assertNull(OrderScreens.paymentOf(backend, 1008));

        assertTrue(shadowOf(coupon).clickMenuItem(R.id.howToUse));
        // peekNextStartedActivity waits for the intent without consuming it, so
        // getNextStartedActivity can still read it on the next line.
        assertTrue(settle(() -> shadowOf(coupon).peekNextStartedActivity() != null));
        assertEquals(QAActivity.class.getName(), shadowOf(coupon).getNextStartedActivity().getComponent().getClassName());
        coupon.findViewById(OysterIds.ViewIds.mainButton).performClick();
        assertTrue(coupon.isFinishing());
    }
}
