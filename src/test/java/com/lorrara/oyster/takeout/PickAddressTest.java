/*
 * Tests address picking for takeout. The address button on the takeout list starts the pick screen
 * for a result, and that screen lists nearby places, help rows and saved history. Searching a term
 * shows matches, and picking one finishes the screen. The test passes the result back to the list
 * by hand, after which the list shows the new address and no restaurants. titles collects row
 * titles for whole-list comparisons, and rowTitled returns one row or fails, listing the titles it
 * saw.
 */
package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.takeout.TakeoutScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.takeout.pickaddress.PickAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = PlacesGeocoder.class)
public class PickAddressTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The titles of the rows (item_pick_address, item_choice_list_title) of the layout. */
    static List<String> titles(ViewGroup layout) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // A header is itself a TextView, while a row holds a titleView. Children with neither
            // are skipped and add no title.
            View title = child instanceof TextView ? child : child.findViewById(R.id.titleView);
            if (title instanceof TextView) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    /** The row of the layout whose title reads title. */
    static View rowTitled(ViewGroup layout, String title) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView text = layout.getChildAt(i).findViewById(R.id.titleView);
            // contentEquals compares the text content, so styled text still matches a plain
            // String.
            if (text != null && title.contentEquals(text.getText())) {
                return layout.getChildAt(i);
            }
        }
        // The message lists every title present, so a failure shows what the screen did offer.
        throw new AssertionError(title + " not in " + titles(layout));
    }

    @Test
    public void picksAnAddressNearbyFromHistoryOrBySearchAndHandsItBack() throws Exception {
        Activity list = TakeoutScreens.takeoutList(backend);
        RecyclerView rows = list.findViewById(R.id.list);
        // Four restaurant rows before picking, to compare with the empty list afterwards.
        assertTrue(settle(() -> rows.getChildCount() == 4));
        list.findViewById(R.id.addressView).performClick();
        // The IntentForResult is kept so the pick screen's result can be routed back to the list
        // later.
        ShadowActivity.IntentForResult pickIntent = shadowOf(list).getNextStartedActivityForResult();
        Activity pick = launch(pickIntent.intent);
        assertTrue(pick instanceof PickAddressActivity);
        ViewGroup content = pick.findViewById(R.id.contentLayout);
        assertTrue(settle(() -> titles(content).contains("国贸大厦")));
        // Nearby places come first, then the link to the city-wide addresses, then the history
        // section and the explanation row.
        assertEquals(Arrays.asList("国贸大厦", "银泰中心", "查看全城指定配送地址", "选择历史", "国贸大厦 - B座12层前台",
                "什么是指定配送地址"), titles(content));
        View current = rowTitled(content, "国贸大厦");
        // The row for the current position shows its icon.
        assertEquals(View.VISIBLE, current.findViewById(R.id.iconView).getVisibility());
        // A history row's subtitle gives the contact's name and phone.
        assertEquals("王小明 13800000001", ((TextView) rowTitled(content, "国贸大厦 - B座12层前台").findViewById(R.id.subTitleView)).getText().toString());

        pick.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        // The search button reveals the search layout.
        assertEquals(View.VISIBLE, pick.findViewById(R.id.searchLayout).getVisibility());
        ((EditText) pick.findViewById(R.id.multiSearchBarEditTextSearch1)).setText("望京");
        ViewGroup results = pick.findViewById(R.id.searchContentLayout);
        // Search results arrive asynchronously, hence the settle before reading them.
        assertTrue(settle(() -> results.getChildCount() == 1));
        assertEquals(Arrays.asList("望京SOHO"), titles(results));
        results.getChildAt(0).performClick();
        // Picking a result finishes the pick screen at once, without waiting.
        assertTrue(pick.isFinishing());

        // Robolectric does not deliver results between separately launched activities, so the pick
        // screen's result code and intent are handed to the list explicitly.
        shadowOf(list).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // After the new address the list reloads and shows its empty title.
        assertTrue(settle(() -> "暂无餐厅".equals(text(list, R.id.emptyTitleView))));
        assertEquals("望京SOHO", text(list, R.id.addressView));
        // No restaurants are laid out for the picked address, down from four.
        assertEquals(0, rows.getChildCount());
    }
}
