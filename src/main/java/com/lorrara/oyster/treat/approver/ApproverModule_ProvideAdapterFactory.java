package com.lorrara.oyster.treat.approver;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

/**
 * Exposes ApproverAdapter as ItemAdapter<?, Treat>, the type declared for the fragment's adapter
 * field. The adapter comes from adapterProvider on every call.
 */
public final class ApproverModule_ProvideAdapterFactory implements b.a.b_2<ItemAdapter<?, Treat>> {
    private final ApproverModule module;
    private final javax.a.a_2<ApproverAdapter> adapterProvider;

    private ApproverModule_ProvideAdapterFactory(
            ApproverModule module, javax.a.a_2<ApproverAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public final ItemAdapter<?, Treat> a() {
        return (ItemAdapter<?, Treat>) b.a.d_2.a(
                ApproverModule.asBaseAdapter(adapterProvider.a()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b.a.b_2<ItemAdapter<?, Treat>> create(
            ApproverModule module, javax.a.a_2<ApproverAdapter> adapterProvider) {
        return new ApproverModule_ProvideAdapterFactory(module, adapterProvider);
    }
}
