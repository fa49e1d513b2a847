/*
 * Dagger members injector that fills TakeoutRepositoryImpl's two public fields after construction,
 * setting remote from the TakeoutMapper provider and then accountRepo from the AccountService
 * provider. TakeoutRepositoryFactory runs it on every instance it creates, and the repository's
 * methods throw if these fields are still unset.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.AccountService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TakeoutRepositoryMembersInjector implements MembersInjector<TakeoutRepositoryImpl> {
    private final Provider<AccountService> accountRepoProvider;
    private final Provider<TakeoutMapper> remoteProvider;

    private TakeoutRepositoryMembersInjector(Provider<TakeoutMapper> provider, Provider<AccountService> provider2) {
        assert provider != null;
        this.remoteProvider = provider;
        assert provider2 != null;
        this.accountRepoProvider = provider2;
    }

    public static MembersInjector<TakeoutRepositoryImpl> create(Provider<TakeoutMapper> provider, Provider<AccountService> provider2) {
        return new TakeoutRepositoryMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(TakeoutRepositoryImpl takeoutRepositoryImpl) {
        // A null target is rejected before either provider is asked for a value.
        if (takeoutRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        takeoutRepositoryImpl.remote = (TakeoutMapper) this.remoteProvider.get();
        takeoutRepositoryImpl.accountRepo = (AccountService) this.accountRepoProvider.get();
    }
}
