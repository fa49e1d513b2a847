/*
 * Supplies the AuthView binding from the module's mvpView field, so AuthView and ProfileView
 * injections read one field.
 */
package com.lorrara.oyster.account;

public final class AccountModule_ProvideViewFactory implements dagger.internal.Factory<AuthView> {
    private final AccountMvpHelper module;

    private AccountModule_ProvideViewFactory(AccountMvpHelper module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<AuthView> create(AccountMvpHelper module) {
        return new AccountModule_ProvideViewFactory(module);
    }

    @Override
    public final AuthView get() {
        // A null mvpView is rejected here with a NullPointerException rather than injected.
        return (AuthView)
                dagger.internal.Preconditions.checkNotNull(module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
