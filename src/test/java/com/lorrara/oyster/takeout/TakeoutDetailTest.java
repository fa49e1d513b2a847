/*
 * Robolectric tests that drive the takeout order detail screen against the backend held by
 * BackendRule. Each test first seeds an order through TakeoutEndpoints or edits the stored record,
 * then opens the detail from the main screen's treat row through detail(). It then clicks buttons
 * and confirms dialogs, polling with settle until the screen catches up. Results are checked both
 * on screen and in the backend's records, so the test and the app share those records. Placing or
 * editing the order before detail() is called lets the screen's first load see it.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.next;
import static com.lorrara.oyster.takeout.TakeoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity;
import com.lorrara.oyster.takeout.detail.TakeOutDetailActivity;
import com.lorrara.oyster.takeout.detail.TakeOutOrderHistoryActivity;
import com.lorrara.oyster.takeout.detail.WebShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.TakeoutEndpoints;

/**
 * A 400dp by 1600dp screen and the PlacesGeocoder shadow, through which TakeoutScreens.mainScreen
 * fixes the user's location near 国贸.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class TakeoutDetailTest {
    /**
     * A fresh rule for each test, since JUnit builds a new instance of the class for every test
     * method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** An unpaid order of three 烤鸭套餐 at 好味便当 for 季度合作洽谈 (4 diners at 200 each): 19 yuan above the standard. */
    long order() throws Exception {
        // Returns the new order's id, which the tests use to look the order up in the backend's
        // takeoutOrders; treat 1002 is the one the main screen lists as 季度合作洽谈, as the status
        // check on its takeoutOrder shows.
        return TakeoutEndpoints.placeOrder(backend.server, 1002, "TR1", "LORRARA",
                JSON.parseArray("[{\"id\": 3, \"count\": 3}]"), "蓝海科技有限公司", "91110000000000001X");
    }

    /** The detail, opened by the treat's "查看外卖订单". */
    Activity detail() throws Exception {
        // Navigates as a user would, so the detail gets the intent the treat row builds rather
        // than one made by the test.
        Activity main = TakeoutScreens.mainScreen(backend);
        TakeoutScreens.treatRow(main, "季度合作洽谈").findViewById(R.id.action).performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof TakeOutDetailActivity);
        // An empty state title means the order has not loaded yet; waiting for any text keeps
        // later assertions from racing the load.
        assertTrue(settle(() -> !text(detail, R.id.stateTitleView).isEmpty()));
        return detail;
    }

    @Test
    public void showsTheUnpaidOrderPaysTheStaffShareAndCancels() throws Exception {
        long id = order();
        Activity detail = detail();
        assertEquals("等待支付", text(detail, R.id.stateTitleView));
        assertEquals("好味便当", text(detail, R.id.cartTitleView));
        // The address content holds two lines: the address, then the receiver's name and phone.
        assertEquals("国贸大厦 B座12层前台\n王小明 13800000001",
                ((TwoTextView) detail.findViewById(R.id.receiveAddressView)).getContent().toString());
        assertEquals("去支付", text(detail, R.id.button2));

        // Only the intent is checked; ThirdPayActivity is never launched, so the detail stays the
        // current screen for the cancel that follows.
        detail.findViewById(R.id.button2).performClick();
        assertTrue(settle(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThirdPayActivity.class.getName(), pay.getComponent().getClassName());

        detail.findViewById(R.id.button1).performClick();
        // The negative button is the one that goes ahead with the cancel, as the state check after
        // it shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(() -> "订单已取消".equals(text(detail, R.id.stateTitleView))));
        assertEquals(7, backend.server.find("takeoutOrders", id).getIntValue("status"));
        // The status is stored twice, on the order record and on the copy embedded in treat 1002,
        // and the test expects both to reach 7.
        assertEquals(7, backend.server.find("treats", 1002).getJSONObject("takeoutOrder").getIntValue("status"));
    }

    @Test
    public void showsTheRestaurantsChangeWithTheOriginalCartAndTheRefund() throws Exception {
        long id = order();
        // Changes dish 3 of the order from its 3 portions to 2, so that the order has a change
        // record for the screen to show.
        TakeoutEndpoints.changeDish(backend.server, id, 3, 2);
        Activity detail = detail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderHasChangeLayout).getVisibility());
        detail.findViewById(R.id.showOrderChangeView).performClick();
        Activity changes = next(detail);
        assertTrue(changes instanceof TakeOutOrderHistoryActivity);
        ViewGroup list = changes.findViewById(R.id.listView);
        // The history list fills asynchronously, so the wait covers both the row and its change
        // view before the text is read.
        assertTrue(settle(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.changeDetailView) != null));
        // Each change line ends with a newline, including the last, so the expected text keeps the
        // trailing \n.
        assertEquals("北京烤鸭套餐(4人份) 3份 改为 2份\n",
                ((TextView) list.getChildAt(0).findViewById(R.id.changeDetailView)).getText().toString());
        assertEquals("￥ 824.00", text(changes, R.id.sumPriceView));
        assertEquals(View.VISIBLE, changes.findViewById(R.id.refundLayout).getVisibility());
        // The refund row is shown only for an order that has one; here it is 19.00.
        assertEquals("￥ 19.00", text(changes, R.id.refundPriceView));
    }

    /** Pulls the screen's refresh layout down. */
    static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void followsTheRestaurantOnRefreshDialsAndConfirmsTheDelivery() throws Exception {
        // find hands back the stored record itself, so later puts on order change what the app
        // loads next, and reads of it show what the app wrote.
        JSONObject order = backend.server.find("takeoutOrders", order());
        order.put("status", 1);
        Activity detail = detail();
        // Status 1 shows as 支付完成.
        assertEquals("支付完成", text(detail, R.id.stateTitleView));

        // the restaurant takes the order before the diner's cancel arrives
        order.put("status", 3);
        // button1 is cancel here too, but with the status already 3 the backend refuses it.
        detail.findViewById(R.id.button1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(() -> "商家已接单，订单无法取消".equals(ShadowToast.getTextOfLatestToast())));
        // The refused cancel leaves the status at 3.
        assertEquals(3, order.getIntValue("status"));
        // The screen reloads the order only on refresh, which moves the title to the accepted
        // state.
        pullToRefresh(detail);
        assertTrue(settle(() -> "商家已接单".equals(text(detail, R.id.stateTitleView))));

        order.put("status", 4);
        // A delivery object carries the courier's phone, which the call button dials.
        order.put("delivery", JSON.parseObject("{\"courierTel\": \"13900000009\", \"eta\": 0}"));
        pullToRefresh(detail);
        assertTrue(settle(() -> "订单配送中".equals(text(detail, R.id.stateTitleView))));
        detail.findViewById(R.id.callDelivererView).performClick();
        // Only the data is checked here; the restaurant tap below is also checked for ACTION_DIAL.
        assertEquals("tel:13900000009", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.cartTitle2View).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000011", dial.getDataString());

        assertEquals("确认送达", text(detail, R.id.button2));
        // While the order is being delivered, button2 confirms delivery; the negative dialog
        // button goes ahead, and the status becomes 5.
        detail.findViewById(R.id.button2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(() -> "订单已完成".equals(text(detail, R.id.stateTitleView))));
        assertEquals(5, order.getIntValue("status"));
    }

    @Test
    public void anElemeOrderOpensItsPageOnEleme() throws Exception {
        // An order placed through ELEME_WEB, for dish 8 twice on the same treat 1002, which
        // changes what the detail shows for delivery.
        long id = TakeoutEndpoints.placeOrder(backend.server, 1002, "TR4", "ELEME_WEB",
                JSON.parseArray("[{\"id\": 8, \"count\": 2}]"), "蓝海科技有限公司", "91110000000000001X");
        Activity detail = detail();
        TwoTextView service = detail.findViewById(R.id.deliverServiceView);
        assertEquals("查看详情", service.getContent().toString());
        // The expected receive time is hidden for this kind of order.
        assertEquals(View.GONE, detail.findViewById(R.id.expectReceiveTimeView).getVisibility());
        // The click goes to the TwoTextView's inner contentView, which is the view that carries
        // the listener.
        service.findViewById(R.id.contentView).performClick();
        assertTrue(settle(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Activity web = next(detail);
        assertTrue(web instanceof WebShowActivity);
        String outNo = backend.server.find("takeoutOrders", id).getString("outNo");
        // The page URL is built from the outNo the backend stored on the order, so it is read back
        // from the record rather than written into the test.
        assertEquals("https://h5.ele.me/enterprise/order/" + outNo, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
