/*
 * Checks the person centre: the profile fields shown for the seeded lanhai user, which screen each
 * row and the edit menu item start, and sign-out. Sign-out needs the confirm dialog's positive
 * button and must end with the main screen finishing, the login screen started from it and the
 * stored account signed out. A second test signs in under the yuanshan domain, whose company has
 * no cost centres, and expects the cost row removed from the layout.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheProfileOpensEachRowAndSignsOutAfterTheConfirm() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        PersonInfoActivity person = centre.person;
        assertEquals("王小明", ((TextView) person.findViewById(R.id.userNameView)).getText().toString());
        assertEquals("LH001", PersonCentre.content(person, R.id.employeeIdView));
        assertEquals("13800000001", PersonCentre.content(person, R.id.mobileView));
        assertEquals("xiaoming@lanhai.example", PersonCentre.content(person, R.id.mailView));

        // rows and screens are paired by index; next consumes each click's intent, so one click's
        // intent cannot be mistaken for the following one.
        int[] rows = {R.id.invoiceView, R.id.unionPayView, R.id.accountBindView, R.id.costCenterView};
        String[] screens = {"InvoiceActivity", "UnionPayManageActivity", "Bind3AccountActivity", "CostInfoActivity"};
        for (int i = 0; i < rows.length; i++) {
            person.findViewById(rows[i]).performClick();
            // getShortClassName drops the package prefix, leaving ".person." plus the class name
            // for classes in the person package.
            assertEquals(".person." + screens[i], PersonCentre.next(person).getComponent().getShortClassName());
        }
        shadowOf(person).clickMenuItem(R.id.editInfoBtn);
        assertEquals(".person.EditInfoActivity", PersonCentre.next(person).getComponent().getShortClassName());

        // The logout click alone only shows the dialog; signing out waits for the positive button.
        person.findViewById(R.id.logoutView).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> centre.main.isFinishing()));
        // The login screen is started from the main activity, not from the person screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre.main).getNextStartedActivity().getComponent().getClassName());
        // A new Account built on the application context confirms the sign-out reached stored
        // state, not only the screens.
        assertFalse(new Account(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void aCompanyWithoutCostCentresHidesTheCostRow() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "yuanshan");
        assertEquals("远山咨询", ((TextView) centre.person.findViewById(R.id.corpNameView)).getText().toString());
        // GONE rather than INVISIBLE, so the row takes no space.
        assertEquals(View.GONE, centre.person.findViewById(R.id.costCenterView).getVisibility());
    }
}
