/*
 * Robolectric tests that follow the pay screen into a web payment channel and check how the web
 * payment screen reacts. OrderScreens opens the pay screen for a treat, chooses the channel and
 * amount, and returns the Intent that launch turns into a WebPayActivity. The page's side is
 * simulated in two ways. The object registered as "AndroidJSInterface" is called directly, and the
 * WebViewClient's shouldOverrideUrlLoading is fed synthetic requests built by request(). The fake
 * server held by BackendRule is where the payment id and the person's share come from.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class WebPayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loadsTheDianpingPageAndFollowsWhatThePageReports() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        Intent web = OrderScreens.pay(order, "美团点评 - 企业渠道", "950.00");
        // The payment record for treat 1008 supplies the id that the loaded URL must carry.
        long paymentId = OrderScreens.paymentOf(backend, 1008).getLongValue("id");

        WebPayActivity finished = (WebPayActivity) launch(web);
        WebView page = finished.findViewById(OysterIds.ViewIds.webView);
        // The entered amount 950.00 appears in the URL as 95000, in hundredths. The next line
        // calls the bridge the way the page's script would to report a finished payment.
        assertEquals("https://m.dianping.com/hui/mopay?orderId=" + paymentId + "&amount=95000", shadowOf(page).getLastLoadedUrl());
        ((WebPayActivity.JsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface")).onPaymentFinish();
        assertTrue(finished.isFinishing());

        // Launching the same Intent again gives a fresh screen for the second report, since the
        // first one is already finishing.
        WebPayActivity required = (WebPayActivity) launch(web);
        page = required.findViewById(OysterIds.ViewIds.webView);
        ((WebPayActivity.JsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface")).onPaymentRequired();
        // Finishing is waited for with settle rather than checked at once, unlike the
        // onPaymentFinish case above.
        assertTrue(settle(required::isFinishing));
        Intent personal = shadowOf(required).getNextStartedActivity();
        assertEquals(ThirdPayActivity.class.getName(), personal.getComponent().getClassName());
        // 15000 hundredths is the 150.00 above the standard. PersonalShareTest shows the same
        // 150.00 as the personal amount for a 950.00 bill.
        assertEquals(15000, ((Order) personal.getSerializableExtra("Order")).getPersonPaidPrice());
    }

    @Test
    public void dialsTelephoneLinksAndClosesWhenThePageReturnsToItsStart() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        WebPayActivity pay = (WebPayActivity) launch(OrderScreens.pay(order, "美团点评 - 企业渠道", "600.00"));
        WebView page = pay.findViewById(OysterIds.ViewIds.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Returning false lets the WebView load an ordinary page link itself.
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://m.dianping.com/hotel/list")));
        // A tel: link is taken over: the client returns true and starts a dial Intent carrying the
        // same URI, checked on the next lines.
        assertTrue(client.shouldOverrideUrlLoading(page, request("tel:010-65000001")));
        Intent dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000001", dial.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://m.dianping.com/hui/mopay?step=2")));
        assertFalse(pay.isFinishing());
        // Only the step=3 pay URL is taken over, and it closes the screen; step=2 above leaves it
        // open.
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://m.dianping.com/hui/mopay?step=3")));
        assertTrue(pay.isFinishing());
    }

    /**
     * Builds a main-frame GET request with a gesture, no redirect and no headers, so that only the
     * URL varies between calls.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
