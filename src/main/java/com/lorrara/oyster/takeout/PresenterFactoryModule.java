package com.lorrara.oyster.takeout;

public final class PresenterFactoryModule implements b.a.b_2 {
    private final TakeOutModule module;
    private final javax.a.a_2<TakeOutPresenterImpl> presenterProvider;

    /**
     * Both arguments must be non-null, but this is checked only when assertions are enabled.
     */
    private PresenterFactoryModule(TakeOutModule module, javax.a.a_2<TakeOutPresenterImpl> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b.a.b_2<TakeOutPresenter> create(TakeOutModule module, javax.a.a_2<TakeOutPresenterImpl> presenterProvider) {
        return new PresenterFactoryModule(module, presenterProvider);
    }

    @Override
    public final Object a() {
        // Each call asks presenterProvider for an instance and returns it typed as the abstract
        // presenter.
        return (TakeOutPresenter) b.a.d_2.a(TakeOutModule.asPresenter(presenterProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
