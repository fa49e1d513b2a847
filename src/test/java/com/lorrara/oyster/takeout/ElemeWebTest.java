/*
 * Tests takeout for a company whose takeout usage is ELEME_WEB, where the takeout choice opens a
 * web page. An order is placed on the test backend as the page would, and its id is passed to the
 * page's JavaScript bridge. That moves the app to the attendee confirmation screen and finishes
 * the web screen. One test confirms attendance and reaches third-party pay, and the other orders
 * again from the invoice dialog, closing the order and returning to the page. attendees hands the
 * web screen back through a one-element array so callers can reach it as well.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.takeout.eleme.ConfirmActualAttendeeActivity;
import com.lorrara.oyster.takeout.eleme.ElemeWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.TakeoutEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class ElemeWebTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The takeout choice of a company that orders on Eleme's pages; the page places an order of
     * forty 炸酱面 without invoice details and hands its id to the app's bridge: the attendee screen.
     */
    Activity attendees(Activity[] web) throws Exception {
        // Setting corp 1's usage before opening the takeout choice is what selects the web screen.
        backend.server.find("corps", 1).put("takeoutUsage", "ELEME_WEB");
        web[0] = TakeoutScreens.takeoutList(backend);
        assertTrue(web[0] instanceof ElemeWebActivity);
        WebView page = web[0].findViewById(R.id.webView);
        assertTrue(settle(() -> shadowOf(page).getLastLoadedUrl() != null));
        // The loaded URL carries the treat id and the position's coordinates.
        assertEquals("https://h5.ele.me/enterprise/entry?treatId=1002&geo=39.909,116.46", shadowOf(page).getLastLoadedUrl());

        // The arguments are treat 1002, dish 8 at count 40, and empty invoice title and tax
        // number. The empty invoice fields are what raise the invoice dialog on the next screen.
        long id = TakeoutEndpoints.placeOrder(backend.server, 1002, "TR4", "ELEME_WEB",
                JSON.parseArray("[{\"id\": 8, \"count\": 40}]"), "", "");
        ((ElemeWebActivity.ElemeJsBridge) shadowOf(page).getJavascriptInterface("AndroidJSInterface"))._yanqing_elemeNewOrder(id);
        // The bridge call may start the next screen asynchronously, so the test settles on a peek
        // before consuming it with next.
        assertTrue(settle(() -> shadowOf(web[0]).peekNextStartedActivity() != null));
        Activity attendees = next(web[0]);
        assertTrue(attendees instanceof ConfirmActualAttendeeActivity);
        // Handing over the order finishes the web screen, so going back does not return to the
        // page.
        assertTrue(web[0].isFinishing());
        return attendees;
    }

    @Test
    public void theOrderPlacedInThePageGoesOnToTheAttendeesAndThePersonalPay() throws Exception {
        Activity attendees = attendees(new Activity[1]);
        AlertDialog invoice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下单时未填写发票信息", shadowOf(invoice).getTitle());
        // The positive button keeps the order and stays on the attendee screen.
        invoice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        attendees.findViewById(R.id.increase).performClick();
        attendees.findViewById(R.id.increase).performClick();
        // Two increases make the attendance 3, as asserted below, so the count starts at 1.
        attendees.findViewById(R.id.mainButton).performClick();
        assertTrue(settle(() -> shadowOf(attendees).peekNextStartedActivity() != null));
        Intent pay = shadowOf(attendees).getNextStartedActivity();
        assertEquals(ThirdPayActivity.class.getName(), pay.getComponent().getClassName());
        // With 3 diners the standard covers 3 × 200.00 = 600.00, leaving 920.00 − 600.00 = 320.00,
        // which is 32000 cents.
        assertEquals(3, backend.server.find("treats", 1002).getIntValue("actualAttendance"));
        // 920.00 of dishes against a standard of 200.00 for each of the 3 diners
        assertEquals(32000, backend.server.list("takeoutOrders").getJSONObject(0).getJSONObject("content").getIntValue("staffTotalPriceCent"));
    }

    @Test
    public void orderingAgainClosesTheOrderAndReturnsToThePage() throws Exception {
        Activity attendees = attendees(new Activity[1]);
        // The negative button of the invoice dialog is the order-again path.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(attendees::isFinishing));
        // The first order's status becomes 7 after ordering again.
        assertEquals(7, backend.server.list("takeoutOrders").getJSONObject(0).getIntValue("status"));
        // The attendee screen starts the web screen again before finishing, so next reaches the
        // page.
        Activity page = next(attendees);
        assertTrue(page instanceof ElemeWebActivity);
        assertTrue(settle(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl() != null));
    }
}
