/*
 * Robolectric tests of a restaurant's menu. They cover adding and removing dishes, the minimum
 * order, the cart panel with its fee rows and the move on to confirmation. They also cover the
 * warning when the chosen time is too soon for the restaurant, and browsing a treat's existing
 * order's menu with picking turned off. menu() opens a restaurant from the takeout list the way
 * TakeoutListTest reaches it.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.next;
import static com.lorrara.oyster.takeout.TakeoutScreens.row;
import static com.lorrara.oyster.takeout.TakeoutScreens.text;
import static com.lorrara.oyster.takeout.TakeoutScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.takeout.confirm.TakeOutConfirmReceiveInfoActivity;
import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import backend.TakeoutEndpoints;

/**
 * Same screen size and geocoder shadow as the other takeout tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class TakeoutMenuTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The menu of the restaurant tapped in the takeout list. */
    Activity menu(String restaurant) throws Exception {
        Activity list = TakeoutScreens.takeoutList(backend);
        // row() waits for the restaurant to appear before the tap.
        row(list.findViewById(R.id.list), R.id.titleView, restaurant).performClick();
        Activity menu = next(list);
        assertTrue(menu instanceof TakeOutMerchantMenuActivity);
        return menu;
    }

    @Test
    public void picksDishesIntoTheCartAndGoesOnToConfirm() throws Exception {
        Activity menu = menu("好味便当");
        RecyclerView dishes = menu.findViewById(R.id.recyclerView);
        // A 套餐 section header means the menu has loaded.
        assertTrue(settle(() -> texts(dishes, R.id.headerView).contains("套餐")));
        // The bottom bar stays hidden while the cart is empty.
        assertEquals(View.GONE, menu.findViewById(R.id.bottomLayout).getVisibility());

        row(dishes, R.id.titleView, "柠檬茶").findViewById(R.id.foregroundLayout).performClick();
        // With only 柠檬茶 in the cart the total is below the restaurant's minimum, so the button
        // shows the 20.00 minimum and stays disabled.
        assertEquals("20.00 元起送", text(menu, R.id.choiceButton));
        assertFalse(menu.findViewById(R.id.choiceButton).isEnabled());
        // Two taps add two 宫保鸡丁饭, and the decrease takes one away, so one 柠檬茶 and one 宫保鸡丁饭
        // remain.
        row(dishes, R.id.titleView, "宫保鸡丁饭").findViewById(R.id.foregroundLayout).performClick();
        row(dishes, R.id.titleView, "宫保鸡丁饭").findViewById(R.id.foregroundLayout).performClick();
        row(dishes, R.id.titleView, "宫保鸡丁饭").findViewById(R.id.decreaseButton).performClick();
        assertTrue(menu.findViewById(R.id.choiceButton).isEnabled());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.bottomLayout).getVisibility());
        // Two items in all: one of each dish.
        assertEquals("2", text(menu, R.id.totalCountView));
        assertEquals("￥ 37.00", text(menu, R.id.totalPriceView));
        assertEquals("选好了", text(menu, R.id.choiceButton));

        menu.findViewById(R.id.bottomLayout).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cartContainerLayout).getVisibility());
        RecyclerView cart = menu.findViewById(R.id.cartRecyclerView);
        assertTrue(settle(() -> cart.getChildCount() == 4));
        // The cart lists the dishes in the order they were added, then the box fee and delivery
        // fee as rows of their own.
        assertEquals(Arrays.asList("柠檬茶", "宫保鸡丁饭", "餐盒费", "配送费"), texts(cart, R.id.dishNameView));
        menu.findViewById(R.id.cartCloseButton).performClick();
        assertEquals(View.GONE, menu.findViewById(R.id.cartContainerLayout).getVisibility());

        // Once the minimum is met, 选好了 moves on to the receive info screen.
        menu.findViewById(R.id.choiceButton).performClick();
        assertTrue(next(menu) instanceof TakeOutConfirmReceiveInfoActivity);
    }

    @Test
    public void warnsThatATimeTooSoonForTheRestaurantMovesToItsEarliest() throws Exception {
        Activity list = TakeoutScreens.takeoutList(backend);
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() == 4));
        list.findViewById(R.id.timeView).performClick();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker dates = (NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        dates.setValue(Arrays.asList(dates.getDisplayedValues()).indexOf(TakeoutListTest.firstStartingWith(dates.getDisplayedValues(), "明天")));
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Tomorrow's first time keeps two restaurants, as in TakeoutListTest.
        assertTrue(settle(() -> rows.getChildCount() == 2));
        row(rows, R.id.titleView, "宴遇私房菜").performClick();
        // The menu opens despite the warning, as the last assertion checks.
        Activity menu = next(list);

        // This dialog is the support library's AlertDialog, which ShadowAlertDialog does not
        // track, so it is fetched through ShadowDialog and cast.
        AlertDialog delay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(delay.isShowing());
        String message = ((TextView) delay.findViewById(android.R.id.message)).getText().toString();
        Calendar earliest = Calendar.getInstance();
        // The earliest date is computed from the test's own clock at two days ahead. For example,
        // a run on 3月5日 expects "最早可以预约 3月07日 11:00 送达。", because dd pads the day.
        earliest.add(Calendar.DAY_OF_YEAR, 2);
        assertTrue(message, message.endsWith("最早可以预约 " + new SimpleDateFormat("M月dd日").format(earliest.getTime()) + " 11:00 送达。"));
        assertTrue(menu instanceof TakeOutMerchantMenuActivity);
    }

    @Test
    public void browsesTheMenuOfTheTreatsOrderWithoutPicking() throws Exception {
        // Gives treat 1002 an order for dish 1 twice, so its merchant name opens the menu directly
        // instead of the choice dialog.
        TakeoutEndpoints.placeOrder(backend.server, 1002, "TR1", "LORRARA", JSON.parseArray("[{\"id\": 1, \"count\": 2}]"), "蓝海科技有限公司", "91110000000000001X");
        Activity main = TakeoutScreens.mainScreen(backend);
        TakeoutScreens.treatRow(main, "季度合作洽谈").findViewById(R.id.merchant_name).performClick();
        Activity menu = next(main);
        assertTrue(menu instanceof TakeOutMerchantMenuActivity);
        RecyclerView dishes = menu.findViewById(R.id.recyclerView);
        // A 饮品 header means this menu has loaded.
        assertTrue(settle(() -> texts(dishes, R.id.headerView).contains("饮品")));
        row(dishes, R.id.titleView, "柠檬茶").findViewById(R.id.foregroundLayout).performClick();
        // The tap adds nothing: no count appears, and the bottom bar stays hidden.
        assertEquals(View.GONE, row(dishes, R.id.titleView, "柠檬茶").findViewById(R.id.countView).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.bottomLayout).getVisibility());
    }
}
