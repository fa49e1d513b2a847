/*
 * Covers the guest picker on the launch-treat form. The guests item starts a selection screen for
 * a result, and that screen lists guests under letter headers, jumps by a side bar, filters by
 * keyword and returns the checked guests. The test hands the result back to the form, completes
 * the form and sends it, then expects the chosen guests' ids in the stored corpFields. The texts
 * helper reads only the rows the RecyclerView has laid out.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.LaunchTreatTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectOptionsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sponsorPicksGuestsByLetterAndKeywordAndTheFormShowsThem() throws Exception {
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        main.findViewById(R.id.container_view).findViewById(R.id.treat_btn).performClick();
        Activity form = launch(shadowOf(main).getNextStartedActivity());
        View guests = field(form, "guests");
        // The guests item gets its clickable range only after loading, so the test waits for that
        // view before tapping it.
        assertTrue(settle(() -> guests.findViewById(R.id.selectClickRangeView) != null));
        guests.findViewById(R.id.selectClickRangeView).performClick();
        // The request intent is kept so the result can later be delivered to the form against the
        // same request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity select = launch(pick);
        RecyclerView rows = select.findViewById(R.id.listView);
        // Eleven items in all, counting letter headers, and the first six show each header
        // followed by its guests.
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 11));
        assertEquals(Arrays.asList("A", "安琪", "C", "陈静", "曹磊", "D"), texts(rows).subList(0, 6));

        View sideBar = select.findViewById(R.id.sideBarView);
        // A touch at 90% of the side bar's height picks a late letter. This scrolls the list so
        // the first visible row is past 0 and the # header comes into view.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                sideBar.getWidth() / 2f, sideBar.getHeight() * 0.9f, 0));
        settle();
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertTrue(texts(rows).contains("#"));

        select.findViewById(R.id.multiSearchBarButtonSearch).performClick();
        EditText keyword = select.findViewById(R.id.multiSearchBarEditTextSearch1);
        // A keyword with no match empties the list immediately.
        keyword.setText("xyz");
        assertEquals(0, rows.getAdapter().getItemCount());
        // Keyword c leaves the C header and its two guests.
        keyword.setText("c");
        settle();
        assertEquals(Arrays.asList("C", "陈静", "曹磊"), texts(rows));
        // Children 1 and 2 are the two guests; child 0 is the header.
        rows.getChildAt(1).findViewById(R.id.checkView).performClick();
        rows.getChildAt(2).findViewById(R.id.checkView).performClick();
        TextView confirm = select.findViewById(R.id.confirmButton);
        // The confirm label counts the checked guests, here 2.
        assertEquals("确定（2）", confirm.getText().toString());
        confirm.performClick();
        assertTrue(select.isFinishing());

        // The selection screen's result intent is passed to the form together with the original
        // request intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The form item joins the chosen names with 、.
        assertEquals("陈静、曹磊", ((TextView) guests.findViewById(R.id.selectContentView)).getText().toString());

        ((EditText) form.findViewById(R.id.textInputEdit)).setText("贵宾午宴");
        form.findViewById(R.id.optionText).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) field(form, "guestCompany").findViewById(R.id.textInputEdit)).setText("北辰集团");
        field(form, "purpose").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        form.findViewById(R.id.sponsor_btn).performClick();
        assertTrue(settle(form::isFinishing));
        JSONArray treats = backend.server.list("treats");
        // Guests are stored by id rather than by name, in the order they were picked.
        assertEquals(Arrays.asList("g2", "g4"), ((JSONObject) treats.get(treats.size() - 1)).getJSONObject("corpFields").getJSONArray("guests"));
    }

    /**
     * Reads the titles of the rows currently attached to the RecyclerView, headers included; rows
     * scrolled out of view are not read.
     */
    private static List<String> texts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.titleView)).getText().toString());
        }
        return texts;
    }
}
