/*
 * Checks the titles, steps and buttons that TreatProgress derives from a treat carrying only a
 * status, the viewer's approver flag and the company's reimbursement policy. The first test pins
 * the main and secondary buttons for four statuses and both roles. The second shows that a
 * paidOverCost treat under a "disable" policy sits at the last of three steps, index 2, with no
 * buttons. Under a null policy the same treat stays at step 0 and offers a reimbursement request.
 */
package com.lorrara.oyster.treat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.treat.model.Treat;

import org.junit.Test;

/** The steps and buttons a treat offers, by status, role and the company's reimbursement policy. */
public class TreatProgressTest {
    /**
     * Builds the treat with nothing but its status set, so every expectation below rests on
     * status, role and policy alone.
     */
    private static TreatProgress progress(String status, boolean approver, String reimbursementPolicy) {
        Treat treat = new Treat();
        treat.setStatus(status);
        CorpInfo corp = new CorpInfo();
        corp.setReimbursementPolicy(reimbursementPolicy);
        return new TreatProgress(treat, approver, corp);
    }

    @Test
    public void buttonsFollowTheStatusAndTheRole() {
        TreatProgress continuePaying = progress("exceededPricePaid", false, "enable");
        assertEquals("继续买单", continuePaying.getActionTitle());
        assertFalse(continuePaying.isHasMoreAction());

        TreatProgress noRestaurant = progress("waitingForPay", false, "enable");
        assertFalse(noRestaurant.isHasAction());
        assertEquals("取消", noRestaurant.getMoreActionTitle());
        // The same waitingForPay status gives an approver no secondary button, so the role alone
        // removes the cancel choice.
        assertFalse(progress("waitingForPay", true, "enable").isHasMoreAction());

        TreatProgress reimbursement = progress("waitingForReimbursementApproval", true, "enable");
        assertEquals("同意", reimbursement.getActionTitle());
        assertEquals("不同意", reimbursement.getMoreActionTitle());
        // With the approver flag set, paidOverCost offers no main button even under an enabled
        // policy.
        assertFalse(progress("paidOverCost", true, "enable").isHasAction());
    }

    @Test
    public void anOverCostTreatIsFinishedWhenTheCompanyReimbursesNothing() {
        TreatProgress disabled = progress("paidOverCost", false, "disable");
        assertArrayEquals(new String[]{"已报备", "已买单", "完成"}, disabled.getProgressTitle());
        assertEquals(2, disabled.getProgress());
        assertFalse(disabled.isHasAction() || disabled.isHasMoreAction());

        // A null policy is expected to behave like an enabled one, which is what the variable name
        // records.
        TreatProgress enabled = progress("paidOverCost", false, null);
        assertEquals(0, enabled.getProgress());
        assertTrue(enabled.isHasMoreAction());
        assertEquals("申请报销", enabled.getActionTitle());
    }
}
