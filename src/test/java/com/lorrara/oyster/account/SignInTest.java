/*
 * Walks the full sign-in path. The launcher, which is MainActivity, opens LoginActivity. A phone
 * tied to two companies gets the company picker, and picking one and entering the texted code
 * makes login finish and start MainActivity again. The main screen's person-info entry then opens
 * a profile that shows the user's name and the chosen company. Location permissions are granted up
 * front, and the test does not answer any permission request.
 */
package com.lorrara.oyster.account;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.main.MainActivity;
import com.lorrara.oyster.person.PersonInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void signsInWithTheTextedCodeToTheChosenCompanyAndReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(launcher instanceof MainActivity);
        Activity login = launch(shadowOf(launcher).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);

        ((TextView) login.findViewById(R.id.mobileView)).setText("13800000001");
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(login.findViewById(R.id.send_verify_code_btn).performClick());
        // the phone belongs to two companies: the picker offers both
        assertTrue(settle(() -> login.findViewById(R.id.corp_layout).isShown()));
        login.findViewById(R.id.corp_name).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Looks the company up by its label instead of by position, so the test does not depend on
        // the order in which the backend lists the two companies.
        int lanhai = Arrays.asList(shadowOf(picker).getItems()).indexOf("蓝海科技有限公司");
        shadowOf(picker).clickOnItem(lanhai);
        ((TextView) login.findViewById(R.id.verify_code)).setText(backend.lastCode("13800000001"));
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishing marks success; the intent it started next is the main screen.
        assertTrue(settle(login::isFinishing));

        MainActivity main = (MainActivity) launch(shadowOf(login).getNextStartedActivity());
        // Waits for person_info, which may appear only after the main screen's content has loaded.
        assertTrue(settle(() -> main.findViewById(R.id.person_info) != null));
        main.findViewById(R.id.person_info).performClick();
        Activity person = launch(shadowOf(main).getNextStartedActivity());
        assertTrue(person instanceof PersonInfoActivity);
        TextView name = person.findViewById(R.id.userNameView);
        // This settle's result is not asserted, because the equality check below fails with the
        // actual name if none ever arrived.
        settle(() -> name.getText().length() > 0);
        assertEquals("王小明", name.getText().toString());
        assertEquals("蓝海科技有限公司", ((TextView) person.findViewById(R.id.corpNameView)).getText().toString());
    }
}
