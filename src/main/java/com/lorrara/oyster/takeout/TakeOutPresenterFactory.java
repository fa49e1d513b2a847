package com.lorrara.oyster.takeout;

public final class TakeOutPresenterFactory implements b.a.b_2 {
    private final b.a_2<TakeOutPresenterImpl> membersInjector;
    private final javax.a.a_2<TakeOutMvpView> viewProvider;

    /**
     * Both providers must be non-null, but this is checked only when assertions are enabled.
     */
    private TakeOutPresenterFactory(b.a_2<TakeOutPresenterImpl> membersInjector, javax.a.a_2<TakeOutMvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static b.a.b_2<TakeOutPresenterImpl> create(b.a_2<TakeOutPresenterImpl> membersInjector, javax.a.a_2<TakeOutMvpView> viewProvider) {
        return new TakeOutPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public final Object a() {
        // Every call builds a new presenter around the view the provider supplies, together with
        // membersInjector.
        return (TakeOutPresenterImpl) b.a.c_2.a(membersInjector, new TakeOutPresenterImpl(viewProvider.a()));
    }
}
