/*
 * Drives the restaurant list screen opened from the menu: paging by pull, sort and area spinners,
 * keyword and place search, relocation, and the screen shown without location permission.
 * signInAtGuomao runs before each test, so the city title, the current place and every distance
 * ordering follow from the fixed spot at 国贸大厦 in Beijing. MerchantScreens opens the screen, pulls,
 * picks spinner or popup entries and reads row names, and settle waits for each reload before the
 * next check. The backend's merchant data fixes the exact counts and names asserted here.
 */
package com.lorrara.oyster.merchant.list;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorrara.oyster.merchant.MerchantScreens.allNames;
import static com.lorrara.oyster.merchant.MerchantScreens.choose;
import static com.lorrara.oyster.merchant.MerchantScreens.openFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.pull;
import static com.lorrara.oyster.merchant.MerchantScreens.shownNames;
import static com.lorrara.oyster.merchant.MerchantScreens.shows;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.MerchantAdapter;
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.detail.PageMode;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.lorrara.oyster.position.PositionActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class MerchantListTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Used only to change the granted permissions in the permission test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAtGuomao() {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
    }

    @Test
    public void browsesTheLocatedCityPageBySortAreaAndKeywordAndOpensARestaurant() throws Exception {
        Activity list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.list);
        // The first page loads after the screen opens, so the test waits for any rows before it
        // reads names or the count.
        assertTrue(settle(() -> rows.getAdapter().getItemCount() > 0));
        assertEquals("北京", text(list, R.id.multiSearchBarTextViewTitle1));
        assertEquals("国贸大厦", text(list, R.id.currentLocation));
        // best rated first, 20 to a page
        assertEquals(Arrays.asList("大董烤鸭", "海港渔家"), shownNames(rows).subList(0, 2));
        // Exactly 20 rows: one full page, with no closing row yet.
        assertEquals(20, rows.getAdapter().getItemCount());

        pull(list.findViewById(R.id.refresh_layout), SwipyRefreshLayoutDirection.BOTTOM);
        // the 4 left and the closing row
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 25));

        // Changing the sort reloads from the first page, so the first name changes to the nearest
        // restaurant to 国贸.
        choose(list.findViewById(R.id.spinnerOrder), "距离最近");
        assertTrue(settle(() -> shownNames(rows).get(0).equals("国贸小馆")));
        choose(list.findViewById(R.id.spinnerRegion), "三里屯");
        assertTrue(settle(() -> shownNames(rows).get(0).equals("潮汕牛肉火锅")));
        // The area filter is combined with the sort, and 9 rows fit in one page.
        assertEquals(9, rows.getAdapter().getItemCount());

        // The search button brings up the keyword field, and IME_ACTION_DONE submits it as the
        // keyboard would.
        list.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        TextView search = list.findViewById(R.id.multiSearchBarEditTextSearch1);
        search.setText("火锅");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(settle(() -> shownNames(rows).equals(Arrays.asList("潮汕牛肉火锅"))));
        assertEquals("火锅", text(list, R.id.multiSearchBarTextViewTitle2));

        // The detail intent opens in PageMode.READ_ONLY. Its "merchantId" extra holds a whole
        // Merchant object rather than an id, so the test casts it and reads getId.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PageMode.READ_ONLY, detail.getSerializableExtra("pageMode"));
        assertEquals("17", ((Merchant) detail.getSerializableExtra("merchantId")).getId());
    }

    @Test
    public void searchesAroundAPlaceFromTheInputTipsAndIgnoresAnEmptySearch() throws Exception {
        // Of the three added places only the first two are in 北京市, so only those two appear as
        // tips for the located city.
        PlacesGeocoder.add("三里屯太古里", "北京市", "110105", 39.9358, 116.4547);
        PlacesGeocoder.add("三里屯SOHO", "北京市", "110105", 39.9320, 116.4510);
        PlacesGeocoder.add("三里屯大厦", "上海市", "310115", 31.2300, 121.5100);
        Activity list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() > 0));
        list.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        TextView search = list.findViewById(R.id.multiSearchBarEditTextSearch1);
        // the harmless mistake: searching with nothing typed keeps the list
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Called with no condition, settle just lets pending work run. The list must still hold
        // its 20 rows afterwards.
        BackendRule.settle();
        assertEquals(20, rows.getAdapter().getItemCount());

        // The popup switches the search field from keywords to places.
        choose(list.findViewById(R.id.multiSearchBarTextViewPopup), "地点");
        BackendRule.settle();
        search.setText("三里屯");
        // The tips list is a second RecyclerView with the id list, found through the parent of the
        // android.R.id.empty view so the merchant rows are not picked up by mistake.
        RecyclerView places = ((View) list.findViewById(android.R.id.empty).getParent()).findViewById(R.id.list);
        // typing pauses, then the tips of the city's places come
        assertTrue(settle(() -> places.getAdapter().getItemCount() == 2));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a tip retitles the bar as the place name followed by 周边餐厅 and reloads the rows
        // around that place.
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle2).equals("三里屯太古里周边餐厅")));
        // nearest to the place first
        assertEquals(Arrays.asList("三里屯西餐厅", "太古里面馆"), shownNames(rows).subList(0, 2));
    }

    @Test
    public void pagesBelowTheLastRowAfterASortChangeAndReloadsTheFirstPageOnPull() throws Exception {
        Activity list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.list);
        View refresh = list.findViewById(R.id.refresh_layout);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 20));
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 25));

        choose(list.findViewById(R.id.spinnerOrder), "人均由低到高");
        // allNames is used here, while shownNames is used elsewhere. A sort change drops the
        // second page and reloads 20 rows in the new order.
        assertTrue(settle(() -> allNames(rows).get(0).equals("中关村食堂")));
        assertEquals(20, rows.getAdapter().getItemCount());
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 25));
        // Indexes 19 to 24 span the last row of the first page, the 4 rows of the second page, and
        // the closing row, whose name allNames reports as "fake".
        assertEquals(Arrays.asList("清华园酒家", "三里屯西餐厅", "海港渔家", "大董烤鸭", "银座日料", "fake"),
                allNames(rows).subList(19, 25));

        // A top pull reloads only the first page. It keeps the chosen sort, so the count drops
        // back to 20 and the spinner still reads 人均由低到高.
        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 20));
        assertEquals("中关村食堂", allNames(rows).get(0));
        assertEquals("人均由低到高", text(list, R.id.spinnerOrder));
    }

    @Test
    public void relocatesWhenAskedThoughTheLastFixIsRecent() throws Exception {
        Activity list = openFromMenu();
        assertTrue(settle(() -> text(list, R.id.currentLocation).equals("国贸大厦")));
        PlacesGeocoder.locateAt("三里屯太古里", "北京市", "110105", 39.9358, 116.4547);
        list.findViewById(R.id.refreshLocation).performClick();
        assertTrue(settle(() -> text(list, R.id.currentLocation).equals("三里屯太古里")));
    }

    @Test
    public void withoutLocationPermissionAsksForItAndOpensTheCityPicker() throws Exception {
        // openFromMenu is given a step that denies both fine and coarse location permission.
        Activity list = openFromMenu(() -> shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION));
        // Without permission, the screen shows a dialog asking for location access and also starts
        // the city picker for a result, with request code 234.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "打开定位权限"));
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PositionActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(234, picker.requestCode);
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
    }
}
