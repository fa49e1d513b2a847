/*
 * Creates a new MenuPresenterImpl on every get. It takes account, cache and view from their
 * providers in constructor order, then runs the given members injector on the result.
 * MenuComponentImpl passes a no-op injector, so the constructor alone sets up the presenter.
 * MenuComponentImpl also wraps this factory's consumer in DoubleCheck, so only one instance is
 * created per component.
 */
package com.lorrara.oyster.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;

import javax.inject.Provider;

public final class MenuPresenterImpl_Factory implements Factory<MenuPresenterImpl> {
    private final MembersInjector<MenuPresenterImpl> lazyPresenter;
    private final Provider<Account> accountProvider;
    private final Provider<CacheManager> cacheProvider;
    private final Provider<MenuView> viewProvider;

    private MenuPresenterImpl_Factory(
            MembersInjector<MenuPresenterImpl> lazyPresenter,
            Provider<Account> accountProvider,
            Provider<CacheManager> cacheProvider,
            Provider<MenuView> viewProvider) {
        assert lazyPresenter != null;
        this.lazyPresenter = lazyPresenter;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MenuPresenterImpl get() {
        // injectMembers returns the instance it was given, so get yields the freshly constructed
        // presenter.
        return MembersInjectors.injectMembers(
            lazyPresenter,
            new MenuPresenterImpl(accountProvider.get(), cacheProvider.get(), viewProvider.get()));
    }

    public static Factory<MenuPresenterImpl> create(
            MembersInjector<MenuPresenterImpl> lazyPresenter,
            Provider<Account> accountProvider,
            Provider<CacheManager> cacheProvider,
            Provider<MenuView> viewProvider) {
        return new MenuPresenterImpl_Factory(lazyPresenter, accountProvider, cacheProvider, viewProvider);
    }
}
