/*
 * Injects a TakeOutMerchantListActivity's members. The account is set first through the shared
 * base-activity injector. The presenter and list adapter are then taken from their providers and
 * assigned directly to the activity's fields.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;

public final class TakeOutMerchantListInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<Account> accountProvider;
    private final javax.inject.Provider<TakeOutPresenter> presenterProvider;
    /**
     * Supplies the TakeOutMerchantListAdapter that is assigned to the adapter field.
     */
    private final javax.inject.Provider<TakeOutMerchantListAdapter> settingsProvider;

    /**
     * The argument order of account, presenter and adapter matches create, and each provider is
     * stored unchanged for later injectMembers calls.
     */
    private TakeOutMerchantListInjector(javax.inject.Provider<Account> accountProvider, javax.inject.Provider<TakeOutPresenter> presenterProvider, javax.inject.Provider<TakeOutMerchantListAdapter> settingsProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.MembersInjector<TakeOutMerchantListActivity> create(javax.inject.Provider<Account> accountProvider, javax.inject.Provider<TakeOutPresenter> presenterProvider, javax.inject.Provider<TakeOutMerchantListAdapter> settingsProvider) {
        return new TakeOutMerchantListInjector(accountProvider, presenterProvider, settingsProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        TakeOutMerchantListActivity instance = (TakeOutMerchantListActivity) obj;
        // A null activity fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Account injection is delegated so that the base-activity field is handled in one place;
        // it runs before the take-out-specific fields are set.
        BaseActivityInjector.injectAccount(instance, accountProvider);
        instance.presenter = presenterProvider.get();
        instance.adapter = settingsProvider.get();
    }
}
