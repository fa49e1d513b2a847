/*
 * Checks the treat history screen. The history entry on the main screen opens a screen of status
 * tiles. The disagree tile opens a list that holds only treats of that status, shows no row
 * actions and uses that status as its title.
 */
package com.lorrara.oyster.treat;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.treat.TreatScreens.awaitRow;
import static com.lorrara.oyster.treat.TreatScreens.row;
import static com.lorrara.oyster.treat.TreatScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HistoryListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aHistoryTileListsTheTreatsOfItsStatusesWithoutActions() throws Exception {
        // Signs in with the sponsor number used across these tests, and settles so the main screen
        // finishes loading before the history entry is tapped.
        FragmentActivity main = TreatScreens.mainScreen(backend, "13800000001");
        settle();
        main.findViewById(R.id.treat_history).performClick();
        Activity history = launch(shadowOf(main).getNextStartedActivity());
        View tiles = history.findViewById(android.R.id.content);
        // Exactly one treat with the disagree status is expected, so the tile reads 1.
        assertEquals("1", text(tiles, R.id.disagree_count));

        history.findViewById(R.id.disagree).performClick();
        FragmentActivity list = (FragmentActivity) launch(shadowOf(history).getNextStartedActivity());
        View rows = list.findViewById(R.id.container_view);
        // awaitRow waits until a row with this description appears in the filtered list.
        View disapproved = awaitRow(rows, "供应商接待");
        assertFalse(disapproved.findViewById(R.id.action_layout).isShown());
        // A treat of another status must be absent; row gives null when no row has that
        // description.
        assertNull(row(rows, "客户答谢晚宴"));
        assertEquals(list.getString(R.string.disagree_title), list.getTitle().toString());
    }
}
