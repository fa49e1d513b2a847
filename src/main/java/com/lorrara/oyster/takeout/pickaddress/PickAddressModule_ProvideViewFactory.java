/*
 * Returns the view that the PickAddressModule was built with, and throws NullPointerException if
 * that field is null.
 */
package com.lorrara.oyster.takeout.pickaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickAddressModule_ProvideViewFactory implements Factory<PickAddressView> {
    private final PickAddressModule module;

    private PickAddressModule_ProvideViewFactory(PickAddressModule pickAddressModule) {
        assert pickAddressModule != null;
        this.module = pickAddressModule;
    }

    public static Factory<PickAddressView> create(PickAddressModule pickAddressModule) {
        return new PickAddressModule_ProvideViewFactory(pickAddressModule);
    }

    @Override
    public final PickAddressView get() {
        return (PickAddressView) Preconditions.checkNotNull(this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
