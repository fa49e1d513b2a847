/*
 * Dagger factory that builds each TakeOutPresenterImpl by constructing it with a view from the
 * provider and then running the members injector on it, so injected fields exist only after the
 * constructor returns.
 */
package com.lorrara.oyster.takeout;

public final class TakeOutPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<TakeOutPresenterImpl> membersInjector;
    private final javax.inject.Provider<TakeOutMvpView> viewProvider;

    private TakeOutPresenterFactory(dagger.MembersInjector<TakeOutPresenterImpl> membersInjector, javax.inject.Provider<TakeOutMvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static dagger.internal.Factory<TakeOutPresenterImpl> create(dagger.MembersInjector<TakeOutPresenterImpl> membersInjector, javax.inject.Provider<TakeOutMvpView> viewProvider) {
        return new TakeOutPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public final Object get() {
        // Dagger's MembersInjectors.injectMembers returns the same instance it injected, which is
        // why its result can be cast and returned.
        return (TakeOutPresenterImpl) dagger.internal.MembersInjectors.injectMembers(membersInjector, new TakeOutPresenterImpl(viewProvider.get()));
    }
}
