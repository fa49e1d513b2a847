/*
 * Pays a treat at its restaurant through the company's own channel, within the standard. The test
 * opens the pay screen for 合作伙伴午宴 and checks the payee, the expected head count and the button
 * label for the chosen channel. It checks that a tap without an amount is refused, then pays
 * 600.00. The screen must close and open the order detail, mark treat 1008 paid, and take 60000
 * cents from the company account.
 */
package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.CountChangeView;
import com.lorrara.oyster.order.detail.OrderDetailActivity;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class PayAtRestaurantTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void paysWithinTheStandardThroughTheOwnChannelAndGetsTheReceipt() throws Exception {
        OrderActivity order = OrderScreens.openPayScreen(backend, "合作伙伴午宴");
        TextView payee = order.findViewById(R.id.payee);
        // The payee is filled in after the treat loads, so the test waits for its name.
        assertTrue(settle(() -> "静雅轩".equals(payee.getText().toString())));
        assertEquals("预计就餐人数：4人", ((TextView) order.findViewById(R.id.treat_count_tips)).getText().toString());
        assertEquals(4, ((CountChangeView) order.findViewById(R.id.treat_count_layout)).getCount());
        RadioGroup payWays = order.findViewById(R.id.payWayLayout);
        // This loop finds the pay-way radio button whose text matches and clicks it. No match
        // leaves the selection unchanged.
        for (int i = 0; i < payWays.getChildCount(); i++) {
            RadioButton way = (RadioButton) payWays.getChildAt(i);
            if ("星辰商务 - 自营渠道".equals(way.getText().toString())) {
                way.performClick();
            }
        }
        assertEquals("星辰商务自营渠道买单", ((TextView) order.findViewById(R.id.mainButtonTextView)).getText().toString());

        order.findViewById(R.id.mainButton).performClick();
        // With no amount entered, the tap only shows this toast and the screen stays open.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.amount_input)).setText("600.00");
        order.findViewById(R.id.mainButton).performClick();

        assertTrue(settle(order::isFinishing));
        Intent receipt = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), receipt.getComponent().getClassName());
        JSONObject treat = backend.server.find("treats", 1008);
        assertEquals("paid", treat.getString("status"));
        // 600.00 yuan is 60000 cents, taken from the 2000000-cent starting balance.
        assertEquals(2000000 - 60000, ((JSONObject) backend.server.list("corpAccounts").get(0)).getLongValue("balanceInCent"));
    }
}
