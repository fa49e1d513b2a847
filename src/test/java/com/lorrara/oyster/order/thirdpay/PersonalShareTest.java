/*
 * A Robolectric test of paying the personal share of treat 1008 with an already bound card and a
 * texted code. Paying 950.00 through the self-run channel opens ThirdPayActivity with the share
 * above the standard. Its main button opens a card dialog where a code is requested, a wrong code
 * is refused and the code the fake server sent is accepted. Both screens then close, and the
 * treat's status on the server moves on.
 */
package com.lorrara.oyster.order.thirdpay;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.order.OrderActivity;
import com.lorrara.oyster.order.OrderScreens;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class PersonalShareTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void paysThePartAboveTheStandardWithTheBoundCardAndTheTextedCode() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        ThirdPayActivity pay = (ThirdPayActivity) launch(OrderScreens.pay(order, "星辰商务 - 自营渠道", "950.00"));
        // A 950.00 bill leaves 150.00 for the person, so 800.00 falls within the standard.
        assertEquals("150.00", ((TextView) pay.findViewById(R.id.personalAmountView)).getText().toString());
        // Before the personal payment the treat already has status exceededPricePaid.
        assertEquals("exceededPricePaid", backend.server.find("treats", 1008).getString("status"));

        pay.findViewById(R.id.mainButton).performClick();
        Activity dialog = launch(shadowOf(pay).getNextStartedActivity());
        TextView cardNumber = dialog.findViewById(R.id.cardNumberView);
        // The dialog shows the bound card's masked number once the card has loaded, so it is
        // waited for.
        assertTrue(settle(() -> cardNumber != null && "**** 3445".equals(cardNumber.getText().toString())));
        dialog.findViewById(R.id.requestAuthCodeBtn).performClick();
        assertTrue(settle(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) dialog.findViewById(R.id.authCodeEdit)).setText("000000");
        dialog.findViewById(R.id.payButton).performClick();
        assertTrue(settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) dialog.findViewById(R.id.authCodeEdit)).setText(backend.lastCode("13800000001"));
        dialog.findViewById(R.id.payButton).performClick();

        // A successful payment closes both the card dialog and the pay screen, and the status
        // becomes paidOverCost.
        assertTrue(settle(() -> dialog.isFinishing() && pay.isFinishing()));
        assertEquals("paidOverCost", backend.server.find("treats", 1008).getString("status"));
    }
}
