package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.treat.model.Treat;

public interface ReimbursementApi {

    rx.j<Void> drop(Treat treat);

    /**
     * amountInCent is whole cents, e.g. 12.50 is passed as 1250.
     */
    rx.j<Void> request(Treat treat, int amountInCent, String description);

    rx.j<Void> approve(Treat treat, boolean isApproved, String reason);

}
