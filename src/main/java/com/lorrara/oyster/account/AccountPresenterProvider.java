package com.lorrara.oyster.account;

import b.a.Factory;
import b.a.Preconditions;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.mvp.Presenter;

import javax.a.Provider;

/**
 * Each a() call casts whatever presenterProvider.a() returns through AccountMvpHelper.toPresenter.
 */
public final class AccountPresenterProvider implements Factory {
    private final AccountMvpHelper module;
    private final Provider<Presenter> presenterProvider;

    private AccountPresenterProvider(AccountMvpHelper authHelper, Provider<Presenter> provider) {
        // These asserts run only when assertions are enabled; otherwise null arguments are stored
        // unchecked.
        assert authHelper != null;
        this.module = authHelper;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static Factory<AppPresenter> create(AccountMvpHelper authHelper, Provider<Presenter> provider) {
        return new AccountPresenterProvider(authHelper, provider);
    }

    @Override
    public final Object a() {
        return (AppPresenter) Preconditions.a(AccountMvpHelper.toPresenter(this.presenterProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
