/*
 * Tests of the invoice and cost screens reached from the person centre, plus the single-field edit
 * helper that EditProfileTest also uses. The invoice test changes the title, which the server
 * accepts, then enters a short tax number, which it refuses, and checks that on refusal neither
 * the row nor the staff record changes. The cost test only reads what the screen shows for the
 * seeded company.
 */
package com.lorrara.oyster.person;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAndCostTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Types text into the single-field editor the row opened, presses done and hands the result back. */
    static void edit(Activity from, int rowId, String text) throws Exception {
        from.findViewById(rowId).performClick();
        Intent request = PersonCentre.next(from);
        Activity editor = launch(request);
        ((EditText) editor.findViewById(R.id.editView)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.doneBtn);
        assertTrue(editor.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void changesTheInvoiceTitleAndRefusesAMistypedTaxNumber() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        Activity invoice = PersonCentre.open(centre.person, R.id.invoiceView);
        // The seeded tax number, checked again below to show the refused edit left it in place.
        assertEquals("91110000000000001X", PersonCentre.content(invoice, R.id.taxNumberView));

        edit(invoice, R.id.invoiceTitleView, "蓝海科技有限公司北京分公司");
        assertTrue(settle(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("蓝海科技有限公司北京分公司", PersonCentre.content(invoice, R.id.invoiceTitleView));
        assertEquals("蓝海科技有限公司北京分公司", backend.server.find("staff", 101).getString("invoiceTitle"));

        // The four-character value 9111 is refused, seen as the failure toast, and both the row
        // and taxNo keep the old number.
        edit(invoice, R.id.taxNumberView, "9111");
        assertTrue(settle(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("91110000000000001X", PersonCentre.content(invoice, R.id.taxNumberView));
        assertEquals("91110000000000001X", backend.server.find("staff", 101).getString("taxNo"));
    }

    @Test
    public void costInfoShowsApproverStandardAndCostCentres() throws Exception {
        PersonCentre centre = PersonCentre.open(backend, "13800000001", "lanhai");
        Activity cost = PersonCentre.open(centre.person, R.id.costCenterView);
        assertEquals("李芳", PersonCentre.content(cost, R.id.approverView));
        // Each cost centre is a line of its name followed by " - " with nothing after the dash
        // here, and the two lines are joined by a newline.
        assertEquals("市场部 - \n销售部 - ", PersonCentre.content(cost, R.id.costCenterView));
        // Only the figure 200 is checked, so the wording around the standard can change without
        // breaking the test.
        assertTrue(PersonCentre.content(cost, R.id.standardView).contains("200"));
    }
}
