/*
 * Fills a MenuFragment's package-private cache, account and presenter fields, calling one provider
 * per field each time injectMembers runs. MenuComponentImpl creates it with its cache, account and
 * memoized presenter providers. Repeated injection from the same component therefore reuses one
 * presenter, while cache and account are fetched from the app component again.
 */
package com.lorrara.oyster.menu;

import dagger.MembersInjector;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;

import javax.inject.Provider;

public class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
    public static MembersInjector<MenuFragment> create(
            Provider<CacheManager> cacheProvider, Provider<Account> accountProvider, Provider<MenuPresenter> presenterProvider) {
        return new MenuFragment_MembersInjector(cacheProvider, accountProvider, presenterProvider);
    }

    private final Provider<CacheManager> cacheProvider;
    private final Provider<Account> accountProvider;
    private final Provider<MenuPresenter> presenterProvider;
    private MenuFragment_MembersInjector(Provider<CacheManager> cacheProvider, Provider<Account> accountProvider, Provider<MenuPresenter> presenterProvider) {
        assert cacheProvider != null;
        assert accountProvider != null;
        assert presenterProvider != null;
        this.cacheProvider = cacheProvider;
        this.accountProvider = accountProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MenuFragment instance) {
        // A null target fails before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cache = cacheProvider.get();
        instance.account = accountProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
