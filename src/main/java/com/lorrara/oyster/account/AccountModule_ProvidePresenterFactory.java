/*
 * Supplies the LoginPresenter binding: each get() takes a LoginPresenterImpl from repoProvider,
 * passes it to the static AccountMvpHelper.toView and returns that result as a LoginPresenter,
 * failing with a NullPointerException if it is null.
 */
package com.lorrara.oyster.account;

public final class AccountModule_ProvidePresenterFactory implements dagger.internal.Factory<LoginPresenter> {
    private final AccountMvpHelper module;
    private final javax.inject.Provider<LoginPresenterImpl> repoProvider;

    private AccountModule_ProvidePresenterFactory(
            AccountMvpHelper module, javax.inject.Provider<LoginPresenterImpl> repoProvider) {
        // These assert checks run only when the JVM has assertions enabled, so without them a null
        // argument is stored unchecked.
        assert module != null;
        this.module = module;
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static dagger.internal.Factory<LoginPresenter> create(
            AccountMvpHelper module, javax.inject.Provider<LoginPresenterImpl> repoProvider) {
        return new AccountModule_ProvidePresenterFactory(module, repoProvider);
    }

    @Override
    public final LoginPresenter get() {
        return (LoginPresenter)
                dagger.internal.Preconditions.checkNotNull(
                        AccountMvpHelper.toView(repoProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
