/*
 * Runs OrderPayActivity, the personal-pay screen, on a treat that was paid over its standard. The
 * test pays 950.00 through the company's own channel, then fetches that payment with the
 * v2.1/payment/show request and starts the screen through start2. It checks the split shown:
 * 950.00 total, 800.00 covered by the company as 200.00 for each of 4 people, and 150.00 left to
 * the person. It then checks that WeChat is refused with a toast, that Alipay fails, and that the
 * treat keeps its over-standard status.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.http.ApiRequest;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.model.PayResult;
import com.lorrara.oyster.order.model.Payment;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.treat.model.Treat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older personal-pay screen, which no screen starts: it works when started with its own launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class OrderPayActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsThePersonalShareAndReportsAnUnpaidAlipayPayment() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        OrderScreens.pay(order, "星辰商务 - 自营渠道", "950.00");
        Treat treat = (Treat) order.getIntent().getSerializableExtra("treat");
        ApiRequest<PayResult> show = new ApiRequest<>(order, "v2.1/payment/show", PayResult.class);
        show.withParam("treatId", treat.getId()).withParam("compatibility", "order");
        // toBlocking().value() waits on the test thread for the single response and returns the
        // result, from which the payment is taken.
        Payment payment = show.execute().toBlocking().value().getPayment();

        OrderPayActivity.start2(order, treat, payment);
        OrderPayActivity pay = (OrderPayActivity) launch(shadowOf(order).getNextStartedActivity());
        // 950.00 - 4 × 200.00 = 150.00, which is the personal share shown here and on the pay
        // button.
        assertEquals("150.00", ((TextView) pay.findViewById(R.id.personal_amount)).getText().toString());
        assertEquals("950.00元", ((TwoTextView) pay.findViewById(R.id.amount)).getContent().toString());
        assertEquals("800.00元", ((TextView) pay.findViewById(R.id.corp_amount)).getText().toString());
        assertEquals("200.00元 x 4人", ((TextView) pay.findViewById(R.id.amount_tips)).getText().toString());
        assertEquals("继续支付 150.00 元", ((TextView) pay.findViewById(R.id.pay_btn)).getText().toString());

        // The main looper is idled after each pick, so the selection is handled before the pay
        // button is tapped.
        pay.findViewById(R.id.wxpay).performClick();
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.pay_btn).performClick();
        // The test device has no WeChat installed, so choosing it ends in this toast and nothing
        // is started.
        assertEquals("请先安装微信再使用该方式支付！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.alipay).performClick();
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.pay_btn).performClick();
        // The failure toast comes after the payment call returns, so settle waits for it. The
        // treat still has the exceededPricePaid status left by the 950.00 payment.
        assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("exceededPricePaid", backend.server.find("treats", 1008).getString("status"));
    }
}
