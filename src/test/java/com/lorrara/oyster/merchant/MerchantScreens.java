package com.lorrara.oyster.merchant;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrara.oyster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The ways to the restaurant screens as a user takes them, and what the tests read and tap there.
 */
public final class MerchantScreens {
    private MerchantScreens() {
    }

    public static Activity openFromMenu() throws Exception {
        return openFromMenu(() -> { });
    }

    /** Starts the app, then (after {@code meanwhile}) taps the menu's restaurant button and 到店消费. */
    public static Activity openFromMenu(Runnable meanwhile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> main.findViewById(R.id.merchantListButton) != null));
        meanwhile.run();
        main.findViewById(R.id.merchantListButton).performClick();
        // 到店消费
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the restaurant list from the menu and taps its row at this place (on screen). */
    public static Activity openDetailFromMenu(int row) throws Exception {
        Activity list = openFromMenu();
        RecyclerView rows = list.findViewById(R.id.list);
        assertTrue(settle(() -> rows.getChildCount() > row));
        rows.getChildAt(row).performClick();
        return launch(shadowOf(list).getNextStartedActivity());
    }

    /** Starts the app from its launcher and waits for the treat's row in the sponsor's list. */
    public static View treatRow(Activity[] main, String description) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main[0] = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View[] row = new View[1];
        assertTrue(settle(() -> (row[0] = rowOf(main[0].getWindow().getDecorView(), description)) != null));
        return row[0];
    }

    /** The list row (a treat's card) that shows the text. */
    public static View rowOf(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row.getParent() instanceof View && row.findViewById(R.id.action) == null) {
                row = (View) row.getParent();
            }
            return row.findViewById(R.id.action) == null ? null : row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names of all the list's items, the closing row's "fake" included. */
    public static List<String> allNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (Merchant merchant : ((MerchantAdapter) rows.getAdapter()).items) {
            names.add(merchant.getName());
        }
        return names;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The restaurant names of the rows on screen, top down. */
    public static List<String> shownNames(RecyclerView rows) {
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
    public static void choose(View opener, String item) {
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

    public static boolean shows(View view, String text) {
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
    public static void pull(View layout, SwipyRefreshLayoutDirection direction) throws Exception {
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh(direction);
    }
}
