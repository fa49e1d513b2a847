package com.lorrara.oyster.account;

import b.MembersInjector;
import b.a.Factory;
import b.a.MembersInjectors;

public final class AccountApiImplFactory implements Factory<AccountApiImpl> {
    private final MembersInjector<AccountApiImpl> provider;

    public static Factory<AccountApiImpl> create(MembersInjector<AccountApiImpl> membersInjector) {
        return new AccountApiImplFactory(membersInjector);
    }

    private AccountApiImplFactory(MembersInjector<AccountApiImpl> membersInjector) {
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    /**
     * Each call creates a new AccountApiImpl and runs it through the members injector, so
     * application is set before it is returned.
     */
    @Override
    public final AccountApiImpl a() {
        return (AccountApiImpl) MembersInjectors.a(this.provider, new AccountApiImpl());
    }
}
