package com.lorrara.oyster.reimbursement;

import com.lorrara.oyster.treat.model.Treat;

public interface ReimbursementApi {

    rx.Single<Void> drop(Treat treat);

    /**
     * amountInCent is whole cents, for example 12.50 is passed as 1250.
     */
    rx.Single<Void> request(Treat treat, int amountInCent, String description);

    rx.Single<Void> approve(Treat treat, boolean isApproved, String reason);

}
