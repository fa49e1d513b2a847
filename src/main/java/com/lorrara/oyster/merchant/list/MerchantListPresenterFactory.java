package com.lorrara.oyster.merchant.list;

/**
 * Turns the MerchantListPresenter2 from basePresenterProvider into a MerchantListPresenter through
 * MerchantListModule.providePresenter.
 */
public final class MerchantListPresenterFactory implements b.a.b_2<MerchantListPresenter> {
    private MerchantListPresenterFactory(MerchantListModule module,
                                         javax.a.a_2<MerchantListPresenter2> basePresenterProvider) {
        assert module != null;
        this.module = module;
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
    }

    public static b.a.b_2<MerchantListPresenter> create(MerchantListModule module,
                                                        javax.a.a_2<MerchantListPresenter2> basePresenterProvider) {
        return new MerchantListPresenterFactory(module, basePresenterProvider);
    }

    @Override
    public final MerchantListPresenter a() {
        // Asks basePresenterProvider again on every call; this class keeps no instance of its own.
        return b.a.d_2.a(
                MerchantListModule.providePresenter(basePresenterProvider.a()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private final MerchantListModule module;
    private final javax.a.a_2<MerchantListPresenter2> basePresenterProvider;
}
