package com.lorrara.oyster.merchant.list;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.detail.PageMode;
import com.lorrara.oyster.position.PlacesGeocoder;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class MerchantListTest {
    @Rule
    public BackendRule backend = new BackendRule();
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
        assertTrue(settle(() -> rows.getAdapter().getItemCount() > 0));
        assertEquals("北京", text(list, R.id.multiSearchBarTextViewTitle1));
        assertEquals("国贸大厦", text(list, R.id.currentLocation));
        // best rated first, 20 to a page
        assertEquals(Arrays.asList("大董烤鸭", "海港渔家"), shownNames(rows).subList(0, 2));
        assertEquals(20, rows.getAdapter().getItemCount());

        pull(list.findViewById(R.id.refresh_layout), SwipyRefreshLayoutDirection.BOTTOM);
        // the 4 left and the closing row
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 25));

        choose(list.findViewById(R.id.spinnerOrder), "距离最近");
        assertTrue(settle(() -> shownNames(rows).get(0).equals("国贸小馆")));
        choose(list.findViewById(R.id.spinnerRegion), "三里屯");
        assertTrue(settle(() -> shownNames(rows).get(0).equals("潮汕牛肉火锅")));
        assertEquals(9, rows.getAdapter().getItemCount());

        list.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        TextView search = list.findViewById(R.id.multiSearchBarEditTextSearch1);
        search.setText("火锅");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(settle(() -> shownNames(rows).equals(Arrays.asList("潮汕牛肉火锅"))));
        assertEquals("火锅", text(list, R.id.multiSearchBarTextViewTitle2));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PageMode.READ_ONLY, detail.getSerializableExtra("pageMode"));
        assertEquals("17", ((Merchant) detail.getSerializableExtra("merchantId")).getId());
    }

    @Test
    public void searchesAroundAPlaceFromTheInputTipsAndIgnoresAnEmptySearch() throws Exception {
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
        BackendRule.settle();
        assertEquals(20, rows.getAdapter().getItemCount());

        choose(list.findViewById(R.id.multiSearchBarTextViewPopup), "地点");
        BackendRule.settle();
        search.setText("三里屯");
        RecyclerView places = ((View) list.findViewById(android.R.id.empty).getParent()).findViewById(R.id.list);
        // typing pauses, then the tips of the city's places come
        assertTrue(settle(() -> places.getAdapter().getItemCount() == 2));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(settle(() -> text(list, R.id.multiSearchBarTextViewTitle2).equals("三里屯太古里周边餐厅")));
        // nearest to the place first
        assertEquals(Arrays.asList("三里屯西餐厅", "太古里面馆"), shownNames(rows).subList(0, 2));
    }

    Activity openFromMenu() throws Exception {
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> main.findViewById(R.id.merchantListButton) != null));
        main.findViewById(R.id.merchantListButton).performClick();
        // 到店消费
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return launch(shadowOf(main).getNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The restaurant names of the rows on screen, top down. */
    static List<String> shownNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.nameView);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps the view that opens a drop-down, then the drop-down's row that shows this text. */
    static void choose(View opener, String item) {
        opener.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (shows(row, item)) {
                items.performItemClick(row, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finished swipe on the refresh layout: its listener gets the direction, as at the end of the gesture. */
    static void pull(View layout, SwipyRefreshLayoutDirection direction) throws Exception {
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh(direction);
    }
}
