package com.lorrara.oyster.position;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.openFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Activity picker = launch(asked.intent);
        RecyclerView cities = picker.findViewById(R.id.citiesView);
        assertTrue(settle(() -> cities.getAdapter() != null));

        assertEquals(Arrays.asList("当前定位", "北京", "历史访问", "北京", "上海", "B", "北京", "C", "成都", "G", "广州",
                "H", "杭州", "L", "拉萨", "S", "上海"), titles(cities));
        // the side index jumps to the letter's cities
        LinearLayoutManager shown = (LinearLayoutManager) cities.getLayoutManager();
        assertTrue(shown.findLastVisibleItemPosition() < 15);
        View index = picker.findViewById(R.id.sideBarView);
        touch(index, index.getHeight() * 11 / 12f);
        assertTrue(shown.findFirstVisibleItemPosition() <= 15 && 16 <= shown.findLastVisibleItemPosition());

        ShadowAlertDialog.reset();
        row(cities, 16).performClick();
        AlertDialog[] confirm = new AlertDialog[1];
        assertTrue(settle(() -> (confirm[0] = ShadowAlertDialog.getLatestAlertDialog()) != null));
        assertEquals("城市使用须知", shadowOf(confirm[0]).getTitle().toString());
        assertTrue(shadowOf(confirm[0]).getMessage().toString().startsWith("城市名称：上海\n城市范围：浦东新区、黄浦区\n\n城市类型：已开通城市\n"));
        assertEquals("310100", backend.server.list("locationChoices").getJSONObject(0).getString("selected"));
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());

        shadowOf(list).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle1).equals("上海")));
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 5));
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }

    /** The row at this place of the list, bound off screen when it isn't shown. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
        BackendRule.settle();
    }
}
