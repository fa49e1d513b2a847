package com.lorrara.oyster.account;

/**
 * Each call asks repoProvider for a LoginPresenterImpl and passes it through
 * AccountMvpHelper.toView to yield the LoginPresenter.
 */
public final class AccountModule_ProvidePresenterFactory implements b.a.b_2<LoginPresenter> {
    private final AccountMvpHelper module;
    private final javax.a.a_2<LoginPresenterImpl> repoProvider;

    private AccountModule_ProvidePresenterFactory(
            AccountMvpHelper module, javax.a.a_2<LoginPresenterImpl> repoProvider) {
        assert module != null;
        this.module = module;
        assert repoProvider != null;
        this.repoProvider = repoProvider;
    }

    public static b.a.b_2<LoginPresenter> create(
            AccountMvpHelper module, javax.a.a_2<LoginPresenterImpl> repoProvider) {
        return new AccountModule_ProvidePresenterFactory(module, repoProvider);
    }

    @Override
    public final LoginPresenter a() {
        // The cast fails at runtime if toView returns something that is not a LoginPresenter.
        return (LoginPresenter)
                b.a.d_2.a(
                        AccountMvpHelper.toView(repoProvider.a()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
