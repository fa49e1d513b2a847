package com.lorrara.oyster.takeout;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reaches the takeout screens as a user does: located near 国贸, signed in, from the launcher.
 * The tests run with {@code @Config(shadows = PlacesGeocoder.class)}.
 */
final class TakeoutScreens {
    private TakeoutScreens() {
    }

    /** 王小明 (lanhai) near 国贸, on the main screen with the treat rows shown. */
    static Activity mainScreen(BackendRule backend) throws Exception {
        return mainScreen(backend, 39.9090, 116.4600);
    }

    /** 王小明 (lanhai) at latitude, longitude in 朝阳区, on the main screen with the treat rows shown. */
    static Activity mainScreen(BackendRule backend, double latitude, double longitude) throws Exception {
        PlacesGeocoder.locateAt("朝阳", "北京市", "110105", latitude, longitude);
        backend.signIn("13800000001", "lanhai");
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(settle(() -> treatRow(main, "季度合作洽谈") != null));
        return main;
    }

    /** The treat row whose description reads description, or null. */
    static View treatRow(Activity main, String description) {
        RecyclerView list = main.findViewById(R.id.container_view).findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.treat_description);
            if (text != null && description.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The takeout choice on the approved treat "季度合作洽谈": the screen it starts. */
    static Activity takeoutList(BackendRule backend) throws Exception {
        return takeoutList(mainScreen(backend));
    }

    /** The takeout choice on the approved treat "季度合作洽谈" of the main screen: the screen it starts. */
    static Activity takeoutList(Activity main) throws Exception {
        treatRow(main, "季度合作洽谈").findViewById(R.id.merchant_name).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(Arrays.asList(shadowOf(choice).getItems()).indexOf("预订外卖"));
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /** The texts of the list's rows' view id. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** The shown row of the list whose view id reads text; fails when there is none. */
    static View row(RecyclerView list, int id, String text) {
        assertTrue(text + " in " + texts(list, id), settle(() -> texts(list, id).contains(text)));
        return list.getChildAt(texts(list, id).indexOf(text));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the next activity that activity started, as Android would. */
    static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity, intent != null);
        return launch(intent);
    }
}
