package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class WebPayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loadsTheDianpingPageAndFollowsWhatThePageReports() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        Intent web = OrderScreens.pay(order, "美团点评 - 企业渠道", "950.00");
        long paymentId = OrderScreens.paymentOf(backend, 1008).getLongValue("id");

        WebPayActivity finished = (WebPayActivity) launch(web);
        WebView page = finished.findViewById(OysterIds.ViewIds.webView);
        assertEquals("https://m.dianping.com/hui/mopay?orderId=" + paymentId + "&amount=95000", shadowOf(page).getLastLoadedUrl());
        ((WebPayActivity.JsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface")).onPaymentFinish();
        assertTrue(finished.isFinishing());

        WebPayActivity required = (WebPayActivity) launch(web);
        page = required.findViewById(OysterIds.ViewIds.webView);
        ((WebPayActivity.JsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface")).onPaymentRequired();
        assertTrue(settle(required::isFinishing));
        Intent personal = shadowOf(required).getNextStartedActivity();
        assertEquals(ThirdPayActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(15000, ((Order) personal.getSerializableExtra("Order")).getPersonPaidPrice());
    }
}
