/*
 * Supplies MerchantListPresenter values by pulling a fresh value from basePresenterProvider on
 * every get() and adapting it. It keeps no cache itself; the component wraps it in DoubleCheck to
 * get a single instance.
 */
package com.lorrara.oyster.merchant.list;

/**
 * Turns the MerchantListPresenterImpl from basePresenterProvider into a MerchantListPresenter through
 * MerchantListModule.providePresenter.
 */
public final class MerchantListPresenterFactory implements dagger.internal.Factory<MerchantListPresenter> {
    private MerchantListPresenterFactory(MerchantListModule module,
                                         javax.inject.Provider<MerchantListPresenterImpl> basePresenterProvider) {
        assert module != null;
        this.module = module;
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
    }

    public static dagger.internal.Factory<MerchantListPresenter> create(MerchantListModule module,
                                                        javax.inject.Provider<MerchantListPresenterImpl> basePresenterProvider) {
        return new MerchantListPresenterFactory(module, basePresenterProvider);
    }

    @Override
    public final MerchantListPresenter get() {
        // providePresenter returns its argument unchanged, so this check catches a null from
        // basePresenterProvider. For example, a provider that yields null makes get() throw
        // NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(
                MerchantListModule.providePresenter(basePresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private final MerchantListModule module;
    private final javax.inject.Provider<MerchantListPresenterImpl> basePresenterProvider;
}
