/*
 * Tests of the city picker reached from the restaurant list's city title, and of the main screen
 * forcing the picker when no city is stored. Before each test the device is placed at a Beijing
 * office through PlacesGeocoder, so the current-location header reads 北京. Rows of the RecyclerView
 * are read through row, which binds an off-screen holder when needed, so titles can list all 17
 * items without scrolling. Choices are checked on screen and in the server's locationChoices
 * record, whose selected field holds the picked city's code.
 */
package com.lorrara.oyster.position;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.openFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Installs the geocoder shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class PositionTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signInAtGuomao() {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
    }

    @Test
    public void picksAnotherCityFromTheIndexedListAndTheRestaurantListFollows() throws Exception {
        Activity list = openFromMenu();
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle1).equals("北京")));
        list.findViewById(R.id.multiSearchBarTextViewTitle1).performClick();
        // Kept so the picker's result can be delivered back against the same request.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity picker = launch(asked.intent);
        RecyclerView cities = picker.findViewById(R.id.citiesView);
        assertTrue(settle(() -> cities.getAdapter() != null));

        // The list holds the current-location header and its city, the history header and its one
        // entry, two cities without a header at 3 and 4, then each letter followed by its cities;
        // 17 items, with S at 15 and 上海 at 16.
        assertEquals(Arrays.asList("当前定位", "北京", "历史访问", "北京", "上海", "B", "北京", "C", "成都", "G", "广州",
                "H", "杭州", "L", "拉萨", "S", "上海"), titles(cities));
        // the side index jumps to the letter's cities
        LinearLayoutManager shown = (LinearLayoutManager) cities.getLayoutManager();
        // Before the index is touched, S and 上海 at 15 and 16 are off screen.
        assertTrue(shown.findLastVisibleItemPosition() < 15);
        View index = picker.findViewById(R.id.sideBarView);
        // A touch at eleven twelfths of the index height must bring items 15 and 16 into view.
        touch(index, index.getHeight() * 11 / 12f);
        assertTrue(shown.findFirstVisibleItemPosition() <= 15 && 16 <= shown.findLastVisibleItemPosition());

        // Reset so getLatestAlertDialog can only return the dialog this click opens.
        ShadowAlertDialog.reset();
        row(cities, 16).performClick();
        // A one-slot array lets the lambda keep the dialog it found.
        AlertDialog[] confirm = new AlertDialog[1];
        assertTrue(settle(() -> (confirm[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        assertEquals("城市使用须知", shadowOf(confirm[0]).getTitle().toString());
        assertTrue(shadowOf(confirm[0]).getMessage().toString().startsWith("城市名称：上海\n城市范围：浦东新区、黄浦区\n\n城市类型：已开通城市\n"));
        // The choice is already on the server when the notice shows, before it is confirmed.
        assertEquals("310100", backend.server.list("locationChoices").getJSONObject(0).getString("selected"));
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that finishes the picker.
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());

        shadowOf(list).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle1).equals("上海")));
        RecyclerView rows = list.findViewById(R.id.list);
        // After the result is delivered the list follows the new city and shows five restaurants.
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 5));
    }

    @Test
    public void searchesCitiesByNameAliasOrPinyinAndABlankSearchBringsBackTheList() throws Exception {
        Activity picker = openPicker();
        RecyclerView cities = picker.findViewById(R.id.citiesView);
        picker.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        TextView search = picker.findViewById(R.id.multiSearchBarEditTextSearch1);
        search.setText("魔");
        // A match on an alias shows the alias with the city name in brackets.
        assertTrue(settle(() -> titles(cities).equals(Arrays.asList("魔都（上海）"))));
        search.setText("zz");
        // No match empties the list rather than showing all cities.
        assertTrue(settle(() -> cities.getAdapter().getItemCount() == 0));
        // the harmless mistake: only spaces typed shows all the cities again
        search.setText("  ");
        // Blank text, here two spaces, counts as no search and brings back all 17 rows.
        assertTrue(settle(() -> cities.getAdapter().getItemCount() == 17));
        // Pinyin text matches too, leaving 成都 as the only row at index 0.
        search.setText("cheng");
        assertTrue(settle(() -> titles(cities).equals(Arrays.asList("成都"))));
        ShadowAlertDialog.reset();
        row(cities, 0).performClick();
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("510100", backend.server.list("locationChoices").getJSONObject(0).getString("selected"));
    }

    @Test
    public void anUnavailableCityOnlyShowsItsNoticeAndTheHeadersRelocateAndClearTheHistory() throws Exception {
        Activity picker = openPicker();
        RecyclerView cities = picker.findViewById(R.id.citiesView);
        ShadowAlertDialog.reset();
        // 拉萨
        row(cities, 14).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The notice for an unavailable city says it cannot take bookings yet.
        assertTrue(shadowOf(notice).getMessage().toString().contains("城市类型：未开通城市，暂不能预订餐厅"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming this notice keeps the picker open, and the stored selection keeps its earlier
        // value.
        assertFalse(picker.isFinishing());
        assertEquals("110100", backend.server.list("locationChoices").getJSONObject(0).getString("selected"));

        // 清空
        row(cities, 2).findViewById(R.id.button).performClick();
        assertTrue(settle(() -> !titles(cities).contains("历史访问")));
        assertEquals(0, backend.server.list("locationChoices").getJSONObject(0).getJSONArray("history").size());

        // 重新定位, now in Shanghai
        PlacesGeocoder.locateAt("上海中心", "上海市", "310115", 31.2335, 121.5055);
        assertEquals("重新定位", ((TextView) row(cities, 0).findViewById(R.id.button)).getText().toString());
        row(cities, 0).findViewById(R.id.button).performClick();
        // After relocating, the current-location entry at index 1 reads 上海.
        assertTrue(settle(() -> titles(cities).get(1).equals("上海")));
    }

    @Test
    public void withNoCityChosenTheMainScreenMakesThePickerTheOnlyWayOn() throws Exception {
        // An empty locationChoices list leaves the account with no chosen city.
        backend.server.list("locationChoices").clear();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        // Other activities may start first, so each poll consumes one started intent until the
        // PositionActivity one appears.
        assertTrue(settle(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && PositionActivity.class.getName().equals(next[0].getComponent().getClassName())));
        Activity picker = launch(next[0]);
        assertEquals("选择城市", text(picker, R.id.multiSearchBarTextViewTitle1));
        // With the left button hidden and back ignored, the picker cannot be left without
        // choosing.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.multiSearchBarButtonLeft).getVisibility());
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
    }

    /** Opens the restaurant list from the menu and taps its city. */
    Activity openPicker() throws Exception {
        Activity list = openFromMenu();
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle1).equals("北京")));
        list.findViewById(R.id.multiSearchBarTextViewTitle1).performClick();
        Activity picker = launch(shadowOf(list).getNextStartedActivityForResult().intent);
        RecyclerView cities = picker.findViewById(R.id.citiesView);
        // Waits for all 17 rows, not just for the adapter to be set.
        assertTrue(settle(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 17));
        return picker;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every item, header or city, must hold a titleView, otherwise getText throws.
            titles.add(((TextView) row(list, i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }

    /** The row at this place of the list, bound off screen when it isn't shown. */
    static View row(RecyclerView list, int position) {
        // Visible rows come from the list itself; any other position gets a new holder created and
        // bound by the adapter, whose view is not attached to the list but carries what onBind set
        // on it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /**
     * Sends a down and an up 10 ms apart at the view's horizontal centre and the given y, then
     * settles so any resulting scroll is done before the caller checks.
     */
    static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
        BackendRule.settle();
    }
}
