/*
 * Follows a Koubei voucher from payment to receipt. The test pays 600.00 through the Koubei
 * channel and opens the voucher screen through an ActivityController. It checks the label while
 * the voucher is being generated, that a tap does nothing during that time, and the ready state
 * whose tap opens Alipay. It then marks the voucher used in the backend and cycles the screen's
 * lifecycle as if returning from Alipay. The screen must then close and open the order detail, and
 * the treat must be paid.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class CouponTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void waitsForTheVoucherOpensAlipayAndShowsTheReceiptOnceItIsUsed() throws Exception {
        // a company with Koubei, a treat at a restaurant that takes it
        backend.server.find("corps", 1).put("koubeiPayAvailable", true);
        backend.server.find("treats", 1008).put("merchant", backend.server.find("merchants", 4));
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        Intent voucher = OrderScreens.pay(order, "支付宝口碑 - 企业渠道", "600.00");
        // A Koubei payment closes the pay screen and hands over the voucher screen's intent.
        assertTrue(order.isFinishing());

        // setup() creates, starts and resumes the screen. The controller is kept so the screen can
        // later be paused, stopped and resumed again.
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class, voucher).setup();
        CouponActivity coupon = screen.get();
        TextView button = coupon.findViewById(OysterIds.ViewIds.mainButtonTextView);
        // The label starts with a space, so the comparison must keep it.
        assertTrue(settle(() -> " 正在生成宴请券".equals(button.getText().toString())));
        assertEquals("600.00", ((TextView) coupon.findViewById(OysterIds.ViewIds.priceView)).getText().toString());
        coupon.findViewById(OysterIds.ViewIds.mainButton).performClick();
        // Tapping while the voucher is still being generated must start no screen.
        assertNull(shadowOf(coupon).getNextStartedActivity());
        assertTrue(settle(() -> "跳转到支付宝，向商户付款".equals(button.getText().toString())));
        assertEquals("已生成，等待核销", ((TwoTextView) coupon.findViewById(OysterIds.ViewIds.currentStatView)).getContent().toString());
        coupon.findViewById(OysterIds.ViewIds.mainButton).performClick();
        // The ready tap opens an alipays-scheme link, which the test compares as a fixed string.
        assertEquals("alipays://platformapi/startapp?appId=20000056&tab=3", shadowOf(coupon).getNextStartedActivity().getDataString());

        // paid with the voucher in Alipay; back in the app
        JSONObject payment = OrderScreens.paymentOf(backend, 1008);
        payment.getJSONObject("voucher").put("status", "used");
        // This lifecycle sequence stands in for leaving to Alipay and coming back. On its return
        // the screen sees the used voucher, closes itself and opens the order detail.
        screen.pause().stop().restart().start().resume();
        assertTrue(settle(coupon::isFinishing));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(coupon).getNextStartedActivity().getComponent().getClassName());
        assertEquals("paid", backend.server.find("treats", 1008).getString("status"));
    }
}
