/*
 * Request holding one Treat reference, set at construction and returned as is by getTreat; null is
 * accepted.
 */
package com.lorrara.oyster.common.arguments;

import com.lorrara.oyster.treat.model.Treat;

public final class TreatRequest extends BaseRequest {
    private Treat treat;

    public TreatRequest(Treat treat) {
        this.treat = treat;
    }

    public final Treat getTreat() {
        return treat;
    }
}
