/*
 * Inflates one layout from each screen area under the app theme. For each listed id it checks that
 * the view is of the class the screens cast it to, so a layout edit that renames an id or swaps a
 * widget type fails here rather than at run time. assertViews takes its arguments as alternating
 * ids and classes, and its failure message names the view by its resource entry name.
 */
package com.lorrara.oyster;

import static org.junit.Assert.assertTrue;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.common.view.EmptyRecyclerView;
import com.lorrara.oyster.common.view.ProgressView;
import com.lorrara.oyster.common.view.TwoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Inflates under R.style.AppTheme so that the theme attributes the layouts use resolve as they
     * do in the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private void assertViews(int layout, Object... idsAndTypes) {
        // With a null parent the root gets no layout params from a parent; only the ids and types
        // in the tree are checked.
        View root = inflater.inflate(layout, null);
        // Steps by two: idsAndTypes[i] is an id and idsAndTypes[i + 1] its expected class. An odd
        // count of arguments would throw ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            View view = root.findViewById((Integer) idsAndTypes[i]);
            Class<?> type = (Class<?>) idsAndTypes[i + 1];
            // isInstance is false for null, so a missing id fails the same way as a wrong type,
            // while a subclass of the expected class passes.
            assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName((Integer) idsAndTypes[i])
                    + " should be a " + type.getSimpleName(), type.isInstance(view));
        }
    }

    @Test
    public void oneLayoutOfEachAreaHoldsItsViewsWithTheTypesTheCodeCasts() {
        // The ViewStub checks run on freshly inflated layouts, where each such id still names the
        // stub itself.
        assertViews(R.layout.base_recyclerview, R.id.list, EmptyRecyclerView.class,
                R.id.empty_view, ViewStub.class, R.id.header_view, ViewStub.class);
        assertViews(R.layout.activity_login, R.id.toolbar, Toolbar.class, R.id.title, TextView.class,
                R.id.mobileView, EditText.class, R.id.verify_code, EditText.class, R.id.login_btn, Button.class,
                R.id.protocolTextView, AppCompatTextView.class);
        assertViews(R.layout.item_treat_list, R.id.progress_view, ProgressView.class,
                R.id.progress_first_text, TextView.class, R.id.merchant_name, TextView.class);
        assertViews(R.layout.activity_merchant_detail, R.id.merchantCoverImageView, SimpleDraweeView.class,
                R.id.payWayLayout, LinearLayout.class, R.id.mainButton, ConstraintLayout.class,
                R.id.authThirdViewStub, ViewStub.class);
        assertViews(R.layout.activity_order_detail, R.id.priceView, TwoTextView.class,
                R.id.reminderLayout, LinearLayout.class, R.id.reminderTitle, AppCompatTextView.class);
        assertViews(R.layout.activity_pick_dish, R.id.recyclerView, RecyclerView.class,
                R.id.cartRecyclerView, RecyclerView.class, R.id.totalPriceView, AppCompatTextView.class);
    }
}
