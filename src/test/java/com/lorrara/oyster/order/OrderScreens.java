package com.lorrara.oyster.order;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.rowOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.robolectric.RuntimeEnvironment;

/**
 * The way to the order screens as a user takes it: signed in, at the office (the test's Geocoder
 * places, see PlacesGeocoder), the app started from its launcher, and the treat's button tapped in
 * the sponsor's list.
 */
public final class OrderScreens {
    private OrderScreens() {
    }

    /** Signs in as the sponsor, starts the app and taps the pay button of the treat in the list. */
    public static OrderActivity openPayScreen(BackendRule backend, String description) throws Exception {
        return (OrderActivity) openFromList(backend, description);
    }

    /** The same, for whatever screen the treat's button opens. */
    public static Activity openFromList(BackendRule backend, String description) throws Exception {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View[] row = new View[1];
        assertTrue("the treat is listed", settle(() -> (row[0] = rowOf(main.getWindow().getDecorView(), description)) != null));
        assertTrue(row[0].findViewById(R.id.action).performClick());
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /** Picks the pay way shown with this text, enters the amount and taps the main button; the next screen. */
    public static Intent pay(OrderActivity order, String payWay, String amount) {
        return pay(order, payWay, amount, true);
    }

    /** The same; without awaitNext, the screen started at once, if any. */
    public static Intent pay(OrderActivity order, String payWay, String amount, boolean awaitNext) {
        TextView payee = order.findViewById(R.id.payee);
        assertTrue(settle(() -> payee.getText().length() > 0));
        RadioGroup payWays = order.findViewById(R.id.payWayLayout);
        for (int i = 0; i < payWays.getChildCount(); i++) {
            if (payWay.equals(((RadioButton) payWays.getChildAt(i)).getText().toString())) {
                payWays.getChildAt(i).performClick();
            }
        }
        ((TextView) order.findViewById(R.id.amount_input)).setText(amount);
        order.findViewById(R.id.mainButton).performClick();
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null || !awaitNext));
        return next[0];
    }

    /** The stand-in's payment of the treat. */
    public static JSONObject paymentOf(BackendRule backend, long treatId) {
        for (Object payment : backend.server.list("payments")) {
            if (((JSONObject) payment).getLongValue("treatId") == treatId) {
                return (JSONObject) payment;
            }
        }
        return null;
    }
}
