package com.lorrara.oyster.merchant.list;

/**
 * Reads module.view on each a() call, so it returns whatever view the module holds at that moment.
 */
public final class MerchantListViewFactory implements b.a.b_2<MerchantListView> {
    private MerchantListViewFactory(MerchantListModule module) {
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<MerchantListView> create(MerchantListModule module) {
        return new MerchantListViewFactory(module);
    }

    @Override
    public final MerchantListView a() {
        return b.a.d_2.a(
                module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    private final MerchantListModule module;
}
