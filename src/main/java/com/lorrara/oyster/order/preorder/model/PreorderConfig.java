/*
 * Groups what a preorder screen reads: contact defaults, merchant booking settings and a service
 * vendor string.
 */
package com.lorrara.oyster.order.preorder.model;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class PreorderConfig extends BaseEntity {
    private ContactDefaults defaults;
    private MerchantSettings merchant;
    private String serviceVendor;

    /**
     * Only serviceVendor gets a value; defaults and merchant stay null until their setters run, so
     * readers must null-check them.
     */
    public PreorderConfig() {
        this.serviceVendor = "";
    }

    public final ContactDefaults getDefaults() {
        return this.defaults;
    }

    public final MerchantSettings getMerchant() {
        return this.merchant;
    }

    public final String getServiceVendor() {
        return this.serviceVendor;
    }

    public final void setDefaults(ContactDefaults defaults) {
        this.defaults = defaults;
    }

    public final void setMerchant(MerchantSettings merchant) {
        this.merchant = merchant;
    }

    public final void setServiceVendor(String serviceVendor) {
        this.serviceVendor = serviceVendor;
    }
}
