/*
 * Holds one redirect URL, empty until set; the setter stores whatever it is given, including null.
 */
package com.lorrara.oyster.order.payment.detail;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class PayRedirect extends BaseEntity {
    private String redirectUrl = "";

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    public final void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
