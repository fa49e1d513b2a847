package com.lorrara.oyster.account;

/**
 * Each call builds a new AccountRepositoryImpl, so the profile timestamp is not shared between
 * instances. authRepo comes only from membersInjector.
 */
public final class AccountRepositoryImpl_Factory implements b.a.b_2<AccountRepositoryImpl> {
    private final b.a_2<AccountRepositoryImpl> membersInjector;

    private AccountRepositoryImpl_Factory(b.a_2<AccountRepositoryImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static b.a.b_2<AccountRepositoryImpl> create(
            b.a_2<AccountRepositoryImpl> membersInjector) {
        return new AccountRepositoryImpl_Factory(membersInjector);
    }

    @Override
    public final AccountRepositoryImpl a() {
        return (AccountRepositoryImpl)
                b.a.c_2.a(membersInjector, new AccountRepositoryImpl());
    }
}
