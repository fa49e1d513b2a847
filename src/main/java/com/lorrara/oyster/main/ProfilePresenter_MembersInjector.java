/*
 * Fills ProfilePresenter's two public fields from two providers and calls get() on each provider
 * for every injectMembers call. Instances come only from create. The asserts reject null providers
 * only when assertions are enabled.
 */
package com.lorrara.oyster.main;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
    private final Provider<AccountService> accountRepoProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    private ProfilePresenter_MembersInjector(Provider<AccountService> provider, Provider<CacheManager> provider2) {
        assert provider != null;
        this.accountRepoProvider = provider;
        assert provider2 != null;
        this.cacheManagerProvider = provider2;
    }

    public static MembersInjector<ProfilePresenter> create(Provider<AccountService> provider, Provider<CacheManager> provider2) {
        return new ProfilePresenter_MembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(ProfilePresenter profilePresenter) {
        // Fails early with a clear message, instead of a bare NullPointerException at the first
        // field assignment.
        if (profilePresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // accountRepo is set before cacheManager. Whether instances are shared across presenters
        // depends on how the providers are scoped.
        profilePresenter.accountRepo = (AccountService) this.accountRepoProvider.get();
        profilePresenter.cacheManager = (CacheManager) this.cacheManagerProvider.get();
    }
}
