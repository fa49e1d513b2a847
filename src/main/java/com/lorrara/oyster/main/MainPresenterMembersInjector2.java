package com.lorrara.oyster.main;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import javax.inject.Provider;

public final class MainPresenterMembersInjector2 implements MembersInjector<MainPresenter2> {
    private final Provider<AccountService> accountRepoProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    private MainPresenterMembersInjector2(Provider<AccountService> provider, Provider<CacheManager> provider2) {
        assert provider != null;
        this.accountRepoProvider = provider;
        assert provider2 != null;
        this.cacheManagerProvider = provider2;
    }

    public static MembersInjector<MainPresenter2> create(Provider<AccountService> provider, Provider<CacheManager> provider2) {
        return new MainPresenterMembersInjector2(provider, provider2);
    }

    @Override
    public final void injectMembers(MainPresenter2 mainPresenter2) {
        // Fails early with a clear message, instead of a bare NullPointerException at the first
        // field assignment.
        if (mainPresenter2 == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        mainPresenter2.accountRepo = (AccountService) this.accountRepoProvider.get();
        mainPresenter2.cacheManager = (CacheManager) this.cacheManagerProvider.get();
    }
}
