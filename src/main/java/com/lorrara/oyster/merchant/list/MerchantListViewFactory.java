package com.lorrara.oyster.merchant.list;

/**
 * Reads module.view on each get() call, so it returns whatever view the module holds at that moment.
 */
public final class MerchantListViewFactory implements dagger.internal.Factory<MerchantListView> {
    private MerchantListViewFactory(MerchantListModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<MerchantListView> create(MerchantListModule module) {
        return new MerchantListViewFactory(module);
    }

    @Override
    public final MerchantListView get() {
        return dagger.internal.Preconditions.checkNotNull(
                module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    private final MerchantListModule module;
}
