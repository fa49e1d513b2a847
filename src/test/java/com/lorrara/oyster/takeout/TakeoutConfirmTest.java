/*
 * Tests the takeout confirmation screen reached from the takeout list. chosen picks two portions
 * of one dish at a restaurant from a main screen placed at a given point and presses the choose
 * button. confirm launches the next screen and waits until it shows the cart. The tests cover
 * placing an order with a new detail address after a phone check, leaving the screen while the
 * address list request fails, and choosing a new detail address before an order refused because
 * the treat already has one. The coordinates decide which nearby place the address starts from.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.next;
import static com.lorrara.oyster.takeout.TakeoutScreens.row;
import static com.lorrara.oyster.takeout.TakeoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.InputLine;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.takeout.confirm.ChooseDetailAddressActivity;
import com.lorrara.oyster.takeout.confirm.NewDetailAddressActivity;
import com.lorrara.oyster.takeout.confirm.TakeOutConfirmReceiveInfoActivity;
import com.lorrara.oyster.takeout.detail.TakeOutDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.TakeoutEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class TakeoutConfirmTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** From the takeout choice at the point: two 宫保鸡丁饭 of 好味便当 picked, then 选好了. */
    Activity chosen(double latitude, double longitude) throws Exception {
        // The coordinates are passed to TakeoutScreens.mainScreen, so the takeout list opens at
        // that point.
        Activity list = TakeoutScreens.takeoutList(TakeoutScreens.mainScreen(backend, latitude, longitude));
        row(list.findViewById(R.id.list), R.id.titleView, "好味便当").performClick();
        Activity menu = next(list);
        RecyclerView dishes = menu.findViewById(R.id.recyclerView);
        row(dishes, R.id.titleView, "宫保鸡丁饭").findViewById(R.id.foregroundLayout).performClick();
        // Two clicks on the same dish row add two portions, which the 63.00 sum later reflects.
        row(dishes, R.id.titleView, "宫保鸡丁饭").findViewById(R.id.foregroundLayout).performClick();
        menu.findViewById(R.id.choiceButton).performClick();
        // Returns the menu screen, not the next one, so a caller can either launch the started
        // intent or build it with its own lifecycle control.
        return menu;
    }

    Activity confirm(double latitude, double longitude) throws Exception {
        Activity confirm = next(chosen(latitude, longitude));
        // The choose button leads to TakeOutConfirmReceiveInfoActivity.
        assertTrue(confirm instanceof TakeOutConfirmReceiveInfoActivity);
        // The cart title appears once the confirmation screen has loaded its data.
        assertTrue(settle(() -> "好味便当".equals(text(confirm, R.id.cartTitleView))));
        return confirm;
    }

    @Test
    public void savesTheNewAddressPlacesTheOrderAndOpensItsDetail() throws Exception {
        Activity confirm = confirm(39.9105, 116.4580);
        // The invoice title comes prefilled on the confirmation screen.
        assertEquals("蓝海科技有限公司", ((InputLine) confirm.findViewById(R.id.invoiceTitleView)).getInput().toString());
        assertEquals("63.00", text(confirm, R.id.sumPriceView));
        ((InputLine) confirm.findViewById(R.id.detailAddressInputView)).setInput("8层 前台");
        ((InputLine) confirm.findViewById(R.id.contactInputView)).setInput("王小明");
        confirm.findViewById(R.id.mainButton).performClick();
        // With no phone entered the order is refused with a toast, and the treat gets no
        // takeoutOrder.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.find("treats", 1002).get("takeoutOrder"));

        ((InputLine) confirm.findViewById(R.id.phoneInputView)).setInput("13800000001");
        confirm.findViewById(R.id.mainButton).performClick();
        // Placing the order is asynchronous, so the test waits for the detail screen to be
        // started.
        assertTrue(settle(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        Activity detail = next(confirm);
        assertTrue(detail instanceof TakeOutDetailActivity);
        JSONObject onTreat = backend.server.find("treats", 1002).getJSONObject("takeoutOrder");
        // The treat holds only the order's id, so the full order is looked up in takeoutOrders.
        JSONObject order = backend.server.find("takeoutOrders", onTreat.getLongValue("id"));
        // At this point the address starts from the nearby place, and the typed detail "8层 前台" is
        // appended after a space.
        assertEquals("银泰中心 8层 前台", order.getString("address"));
        // 63.00 shown is stored as 6300 cents.
        assertEquals(6300, order.getJSONObject("content").getIntValue("totalPriceCent"));
        // A new order's detail screen shows the awaiting-payment state.
        assertTrue(settle(() -> "等待支付".equals(text(detail, R.id.stateTitleView))));
    }

    /** The screen closes cleanly when it is left before the saved addresses arrive. */
    @Test
    public void closesBeforeTheAddressesArrive() throws Exception {
        // Every address list call fails, so the screen never receives saved addresses.
        backend.server.on("v2.2/takeout/address/list", call -> {
            throw new Backend.Fail("busy", "稍后再试");
        });
        Intent intent = shadowOf(chosen(39.9105, 116.4580)).getNextStartedActivity();
        // Built with a controller instead of launch so the test can drive pause, stop and destroy
        // itself.
        ActivityController<TakeOutConfirmReceiveInfoActivity> confirm =
                Robolectric.buildActivity(TakeOutConfirmReceiveInfoActivity.class, intent).setup();
        settle();
        // Without addresses the detail address input is never added.
        assertNull(confirm.get().findViewById(R.id.detailAddressInputView));
        // Stepping through pause, stop and destroy must not throw while the failed load is
        // outstanding.
        confirm.pause().stop().destroy();
    }

    @Test
    public void changesToANewDetailAddressAndReportsAnOrderPlacedMeanwhile() throws Exception {
        // At this point the saved detail address is the one preselected.
        Activity confirm = confirm(39.9090, 116.4600);
        ViewGroup container = confirm.findViewById(R.id.containerLayout);
        // Waits until the first entry shows the saved address, which starts with the place name.
        assertTrue(settle(() -> ((TwoTextView) container.getChildAt(0)).getTitle().toString().startsWith("国贸大厦 - B座12层前台")));
        container.getChildAt(0).performClick();
        ShadowActivity.IntentForResult chooseIntent = shadowOf(confirm).getNextStartedActivityForResult();
        // The confirmation screen starts the chooser with request code 2221, and the result is
        // routed back under it.
        assertEquals(2221, chooseIntent.requestCode);
        Activity choose = launch(chooseIntent.intent);
        assertTrue(choose instanceof ChooseDetailAddressActivity);
        RadioGroup saved = choose.findViewById(R.id.radioGroup);
        assertTrue(settle(() -> saved.getChildCount() == 1));
        // The only saved address is checked by default.
        assertTrue(((RadioButton) saved.getChildAt(0)).isChecked());

        shadowOf(choose).clickMenuItem(R.id.newAddrButton);
        ShadowActivity.IntentForResult newIntent = shadowOf(choose).getNextStartedActivityForResult();
        Activity create = launch(newIntent.intent);
        assertTrue(create instanceof NewDetailAddressActivity);
        ((InputLine) create.findViewById(R.id.detailAddressInputView)).setInput("C座5层");
        ((InputLine) create.findViewById(R.id.contactInputView)).setInput("李雷");
        ((InputLine) create.findViewById(R.id.phoneInputView)).setInput("1380000");
        shadowOf(create).clickMenuItem(R.id.saveButton);
        // A seven-digit phone is rejected with a toast, and the screen stays open.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((InputLine) create.findViewById(R.id.phoneInputView)).setInput("13900000002");
        shadowOf(create).clickMenuItem(R.id.saveButton);
        // A valid phone saves the address and finishes the create screen.
        assertTrue(settle(create::isFinishing));
        // Results are passed by hand at each step, create to choose and then choose to confirm,
        // since Robolectric does not chain them.
        shadowOf(choose).receiveResult(newIntent.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Receiving the new address closes the chooser at once.
        assertTrue(choose.isFinishing());
        shadowOf(confirm).receiveResult(chooseIntent.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The confirmation now shows the new detail address after the place name.
        assertTrue(((TwoTextView) container.getChildAt(0)).getTitle().toString().startsWith("国贸大厦 - C座5层"));
        // The new address is the second stored record, at index 1, after the saved one.
        assertEquals("李雷", backend.server.list("takeoutDetailAddresses").getJSONObject(1).getString("receiverName"));

        // another device orders for the treat first
        TakeoutEndpoints.placeOrder(backend.server, 1002, "TR1", "LORRARA", JSON.parseArray("[{\"id\": 2, \"count\": 1}]"), "蓝海科技有限公司", "91110000000000001X");
        confirm.findViewById(R.id.mainButton).performClick();
        // The backend refuses because the treat already has a takeout order, and the screen shows
        // that as a toast.
        assertTrue(settle(() -> "该宴请已有外卖订单".equals(ShadowToast.getTextOfLatestToast())));
        // Still only the order placed from the other device exists.
        assertEquals(1, backend.server.list("takeoutOrders").size());
    }
}
