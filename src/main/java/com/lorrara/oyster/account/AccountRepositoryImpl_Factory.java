/*
 * Builds AccountRepositoryImpl for injection: each get() creates a new instance with the
 * no-argument constructor, then runs membersInjector on it so authRepo is filled before the
 * instance is returned.
 */
package com.lorrara.oyster.account;

public final class AccountRepositoryImpl_Factory implements dagger.internal.Factory<AccountRepositoryImpl> {
    private final dagger.MembersInjector<AccountRepositoryImpl> membersInjector;

    private AccountRepositoryImpl_Factory(dagger.MembersInjector<AccountRepositoryImpl> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static dagger.internal.Factory<AccountRepositoryImpl> create(
            dagger.MembersInjector<AccountRepositoryImpl> membersInjector) {
        return new AccountRepositoryImpl_Factory(membersInjector);
    }

    @Override
    public final AccountRepositoryImpl get() {
        return (AccountRepositoryImpl)
                dagger.internal.MembersInjectors.injectMembers(membersInjector, new AccountRepositoryImpl());
    }
}
