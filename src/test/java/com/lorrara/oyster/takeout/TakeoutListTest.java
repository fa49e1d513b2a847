/*
 * Robolectric tests of the takeout restaurant list. They cover the nearest address and its
 * restaurants, refetching for a chosen time and for a picked address, the whole-city address list
 * when nothing is near, closed restaurants ignoring taps, the menu entry, and a hybrid company's
 * today and across-day lists. Screens started for a result are launched by the test with launch().
 * Their results are passed back with receiveResult in the order Android would deliver them,
 * innermost first.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.text;
import static com.lorrara.oyster.takeout.TakeoutScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.takeout.pickaddress.PickAddressActivity;
import com.lorrara.oyster.takeout.pickaddress.ShowAllAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Same screen size and geocoder shadow as the other takeout tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class TakeoutListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheRestaurantsOfTheNearestAddressAndRefetchesForATimeAndAnotherAddress() throws Exception {
        // Reached through the 预订外卖 choice on treat 季度合作洽谈, with the location near 国贸.
        Activity list = TakeoutScreens.takeoutList(backend);
        assertTrue(list instanceof TakeOutMerchantListActivity);
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() == 4));
        assertEquals("国贸大厦", text(list, R.id.addressView));
        assertEquals("尽快", text(list, R.id.timeView));
        // The closed restaurant's title carries the 暂停接单 prefix, and it is listed last.
        assertEquals(Arrays.asList("好味便当", "老北京炸酱面", "宴遇私房菜", "[暂停接单] 绿叶轻食"), texts(rows, R.id.titleView));
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.maskView).getVisibility());

        // tomorrow's first time, 11:00: 好味便当 and 宴遇私房菜 deliver then
        list.findViewById(R.id.timeView).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker dialog's view holds the date NumberPicker as its first child.
        NumberPicker dates = (NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        // setValue takes an index, so the index of the first date reading 明天 is looked up;
        // firstStartingWith fails the test if there is none.
        dates.setValue(Arrays.asList(dates.getDisplayedValues()).indexOf(firstStartingWith(dates.getDisplayedValues(), "明天")));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> rows.getChildCount() == 2));
        assertEquals(Arrays.asList("好味便当", "宴遇私房菜"), texts(rows, R.id.titleView));
        // The assertion message carries the actual text. The pattern allows anything between 明天
        // and 11:00, such as a weekday.
        assertTrue(text(list, R.id.timeView), text(list, R.id.timeView).matches("明天 .* 11:00"));

        // the nearby 银泰中心 picked instead
        list.findViewById(R.id.addressView).performClick();
        // The address tap starts the picker for a result; the test launches it itself and later
        // hands its result back to the list.
        ShadowActivity.IntentForResult pickIntent = shadowOf(list).getNextStartedActivityForResult();
        Activity pick = launch(pickIntent.intent);
        assertTrue(pick instanceof PickAddressActivity);
        ViewGroup content = pick.findViewById(R.id.contentLayout);
        assertTrue(settle(() -> content.getChildCount() > 2));
        // Only rows tagged with a RegularAddress are addresses; every one named 银泰中心 is clicked.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getTag() instanceof RegularAddress
                    && "银泰中心".equals(((RegularAddress) content.getChildAt(i).getTag()).getName())) {
                content.getChildAt(i).performClick();
            }
        }
        // Choosing an address finishes the picker at once, so its result code and intent are ready
        // to pass on.
        assertTrue(pick.isFinishing());
        shadowOf(list).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(settle(() -> "银泰中心".equals(text(list, R.id.addressView))));
        // The refetch for 银泰中心 again gives two rows.
        assertTrue(settle(() -> rows.getChildCount() == 2));
    }

    /**
     * Returns the first value in array order that starts with prefix. If none does, it throws an
     * AssertionError listing every value, which fails the test with the choices the picker
     * offered.
     */
    static String firstStartingWith(String[] values, String prefix) {
        for (String value : values) {
            if (value.startsWith(prefix)) {
                return value;
            }
        }
        throw new AssertionError(prefix + " not in " + Arrays.toString(values));
    }

    @Test
    public void withNoAddressNearTheFixItOffersOneOfTheWholeCityAndClosedRowsDoNothing() throws Exception {
        // These coordinates put the user away from every fixed address, so the list opens with no
        // address chosen.
        Activity list = TakeoutScreens.takeoutList(TakeoutScreens.mainScreen(backend, 39.9800, 116.3100));
        assertTrue(settle(() -> "暂未选择收货地址".equals(text(list, R.id.emptyTitleView))));
        assertEquals("指定配送地址", text(list, R.id.addressView));

        list.findViewById(R.id.addressView).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(list).getNextStartedActivityForResult();
        Activity pick = launch(pickIntent.intent);
        ViewGroup content = pick.findViewById(R.id.contentLayout);
        assertTrue(settle(() -> PickAddressTest.titles(content).contains("查看全城指定配送地址")));
        // The first row states that nothing lies within 2 km; the whole-city row follows it.
        assertEquals("附近2公里无指定配送地址", PickAddressTest.titles(content).get(0));
        PickAddressTest.rowTitled(content, "查看全城指定配送地址").performClick();
        // The whole-city row starts another screen for a result. Its result must reach the picker
        // before the picker's result can reach the list.
        ShadowActivity.IntentForResult allIntent = shadowOf(pick).getNextStartedActivityForResult();
        Activity all = launch(allIntent.intent);
        assertTrue(all instanceof ShowAllAddressActivity);
        RecyclerView city = all.findViewById(R.id.recyclerView);
        // The whole city has three addresses.
        assertTrue(settle(() -> city.getChildCount() == 3));
        TakeoutScreens.row(city, R.id.titleView, "银泰中心").performClick();
        // Delivering the city screen's choice to the picker makes the picker finish, which the
        // next line checks.
        shadowOf(pick).receiveResult(allIntent.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(list).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() == 4));
        assertEquals("银泰中心", text(list, R.id.addressView));
        // Clears the activities left queued by the earlier navigation, so the null check below
        // sees only what the tap on the closed row starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TakeoutScreens.row(rows, R.id.titleView, "[暂停接单] 绿叶轻食").performClick();
        // A tap on a closed restaurant starts nothing.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void fromTheMenuItOnlyShowsTheRestaurants() throws Exception {
        Activity main = TakeoutScreens.mainScreen(backend);
        // The menu button offers a choice dialog; its 预订外卖 item opens the list.
        main.findViewById(R.id.merchantListButton).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(Arrays.asList(shadowOf(choice).getItems()).indexOf("预订外卖"));
        Activity list = TakeoutScreens.next(main);
        // From this entry the list is titled 外卖餐厅 and lets the user browse restaurants without
        // ordering.
        assertEquals("外卖餐厅", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() > 0));
        // 好味便当 delivers at every time on offer, and is the nearest
        assertEquals("好味便当", texts(rows, R.id.titleView).get(0));
        // Tapping even the first open restaurant starts no menu.
        rows.getChildAt(0).performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aHybridCompanyListsTodayAndBooksOtherDaysAcrossDay() throws Exception {
        // Set before sign-in, so the corporation the app loads already has the HYBRID takeout
        // usage.
        backend.server.find("corps", 1).put("takeoutUsage", "HYBRID");
        Activity today = TakeoutScreens.takeoutList(backend);
        assertEquals("今日外卖", today.getTitle().toString());
        assertTrue(settle(() -> ((RecyclerView) today.findViewById(R.id.list)).getChildCount() == 4));
        // A hybrid company's first list is fixed to today, shown as 今日.
        assertEquals("今日", text(today, R.id.timeView));

        // The menu item opens the across-day booking list.
        shadowOf(today).clickMenuItem(R.id.takeOutMenuButton);
        Activity acrossDay = TakeoutScreens.next(today);
        assertEquals("跨天预订", acrossDay.getTitle().toString());
        // Opening the across-day list shows its notice dialog.
        assertEquals("跨天预订使用须知", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        RecyclerView rows = acrossDay.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() == 4));
        assertEquals("国贸大厦", text(acrossDay, R.id.addressView));
        // The across-day time ends with 全时段; the message shows the actual text if it does not.
        assertTrue(text(acrossDay, R.id.timeView), text(acrossDay, R.id.timeView).endsWith("全时段"));
    }
}
