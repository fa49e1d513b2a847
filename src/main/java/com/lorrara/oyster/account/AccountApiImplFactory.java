/*
 * Creates a new AccountApiImpl on every get and runs the members injector on it, so its
 * application field is set before the instance is returned.
 */
package com.lorrara.oyster.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AccountApiImplFactory implements Factory<AccountApiImpl> {
    private final MembersInjector<AccountApiImpl> provider;

    public static Factory<AccountApiImpl> create(MembersInjector<AccountApiImpl> membersInjector) {
        return new AccountApiImplFactory(membersInjector);
    }

    private AccountApiImplFactory(MembersInjector<AccountApiImpl> membersInjector) {
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    @Override
    public final AccountApiImpl get() {
        // No instance is cached here, so two get calls return two distinct objects.
        return (AccountApiImpl) MembersInjectors.injectMembers(this.provider, new AccountApiImpl());
    }
}
