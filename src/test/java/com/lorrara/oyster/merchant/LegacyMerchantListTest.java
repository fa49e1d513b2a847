/*
 * Opens the restaurant list for treat 1002 straight from the main activity, with the geocoder
 * placed at 国贸. It checks the first page and the page loaded on scrolling, opens a row read-only,
 * then picks a restaurant, which the server records on the treat.
 */
package com.lorrara.oyster.merchant;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.detail.PageMode;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class LegacyMerchantListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pagesTheCitysRestaurantsAndPicksOneForTheTreat() throws Exception {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MerchantListActivity.start(main, 1002);
        // start only queues the intent on main, so it is taken from there and launched.
        Activity list = launch(shadowOf(main).getNextStartedActivity());
        assertEquals("可选餐厅列表", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        assertEquals("大董烤鸭", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Scrolling past the last of the 20 rows asks for the next page; the count going from 20
        // to 24 means that page held 4.
        rows.scrollToPosition(19);
        rows.scrollBy(0, 1000);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 24));

        rows.scrollToPosition(0);
        // Settles after scrolling back so the first row is laid out before getChildAt(0).
        BackendRule.settle();
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PageMode.READ_ONLY, detail.getSerializableExtra("pageMode"));

        rows.getChildAt(0).findViewById(R.id.select_btn).performClick();
        assertTrue(settle(list::isFinishing));
        // The select button on the first row finishes the list, and the treat then carries
        // merchant 10, the first row's restaurant.
        assertEquals(10, backend.server.find("treats", 1002).getJSONObject("merchant").getLongValue("id"));
    }
}
