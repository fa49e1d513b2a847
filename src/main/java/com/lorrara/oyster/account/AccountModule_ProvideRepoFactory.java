/*
 * Supplies the ProfileView binding by returning the module's mvpView field, the same field
 * AccountModule_ProvideViewFactory hands out as an AuthView.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.app.ProfileView;

public final class AccountModule_ProvideRepoFactory implements dagger.internal.Factory<ProfileView> {
    private final AccountMvpHelper module;

    private AccountModule_ProvideRepoFactory(AccountMvpHelper module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<ProfileView> create(AccountMvpHelper module) {
        return new AccountModule_ProvideRepoFactory(module);
    }

    @Override
    public final ProfileView get() {
        // checkNotNull turns a null mvpView into a NullPointerException with this message instead
        // of injecting null.
        return (ProfileView)
                dagger.internal.Preconditions.checkNotNull(module.mvpView,
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
