/*
 * A Dagger factory that supplies an AppPresenter. create wraps the helper and a provider. get
 * takes a BasePresenter from that provider, casts it through AccountMvpHelper.toPresenter and
 * guards the result with Preconditions.checkNotNull.
 */
package com.lorrara.oyster.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.base.BasePresenter;

import javax.inject.Provider;

/**
 * Each a() call casts whatever presenterProvider.get() returns through AccountMvpHelper.toPresenter.
 */
public final class AccountPresenterProvider implements Factory {
    private final AccountMvpHelper module;
    private final Provider<? extends BasePresenter> presenterProvider;

    private AccountPresenterProvider(AccountMvpHelper authHelper, Provider<? extends BasePresenter> provider) {
        // assert statements are checked only when JVM assertions are enabled, so otherwise a null
        // argument is stored in the field.
        assert authHelper != null;
        this.module = authHelper;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<AppPresenter> create(AccountMvpHelper authHelper, Provider<? extends BasePresenter> provider) {
        return new AccountPresenterProvider(authHelper, provider);
    }

    @Override
    public final Object get() {
        // A null from presenterProvider already throws inside toPresenter's Intrinsics check,
        // before checkNotNull sees it.
        return (AppPresenter) Preconditions.checkNotNull(AccountMvpHelper.toPresenter(this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
