/*
 * Injects an ElemeWebActivity: it sets the account through BaseActivityInjector, then assigns the
 * base-typed presenter from its provider. The component builds it with the AppComponent-backed
 * account provider and the cached presenter provider, so every activity injected by one component
 * gets the same presenter.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ElemeWebActivityMembersInjector implements MembersInjector<ElemeWebActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<ElemePresenterBase> presenterProvider;

    private ElemeWebActivityMembersInjector(Provider<Account> accountProvider, Provider<ElemePresenterBase> presenterProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ElemeWebActivity> create(Provider<Account> accountProvider, Provider<ElemePresenterBase> presenterProvider) {
        return new ElemeWebActivityMembersInjector(accountProvider, presenterProvider);
    }

    @Override
    public final void injectMembers(ElemeWebActivity instance) {
        // A null activity is rejected before either provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The account is injected before the presenter is fetched, so an account lookup
            // failure stops injection before presenter is set.
            BaseActivityInjector.injectAccount(instance, this.accountProvider);
            instance.presenter = this.presenterProvider.get();
        }
    }
}
