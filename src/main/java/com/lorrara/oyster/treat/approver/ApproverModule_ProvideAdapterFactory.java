/*
 * Supplies the ItemAdapter of Treat that the fragment receives. It takes an ApproverAdapter from
 * its provider and passes it through ApproverModule.asBaseAdapter, which returns it unchanged. A
 * null result throws a NullPointerException with the message shown instead of being handed on.
 * Each get asks the provider again, and sharing depends on the caller's DoubleCheck wrapping.
 */
package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

public final class ApproverModule_ProvideAdapterFactory implements dagger.internal.Factory<ItemAdapter<?, Treat>> {
    private final ApproverModule module;
    private final javax.inject.Provider<ApproverAdapter> adapterProvider;

    private ApproverModule_ProvideAdapterFactory(
            ApproverModule module, javax.inject.Provider<ApproverAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public final ItemAdapter<?, Treat> get() {
        return (ItemAdapter<?, Treat>) dagger.internal.Preconditions.checkNotNull(
                ApproverModule.asBaseAdapter(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ItemAdapter<?, Treat>> create(
            ApproverModule module, javax.inject.Provider<ApproverAdapter> adapterProvider) {
        return new ApproverModule_ProvideAdapterFactory(module, adapterProvider);
    }
}
