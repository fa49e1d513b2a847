/*
 * Fills a MerchantListActivity's injectable fields from three providers: the account, the
 * presenter and the adapter. MerchantListComponentImpl builds one instance through create and
 * calls injectMembers for each activity it is asked to inject. The providers it passes decide
 * whether repeated injections share objects.
 */
package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.merchant.MerchantAdapter;

/**
 * Sets the account, presenter and adapter fields of a MerchantListActivity.
 */
public final class MerchantListActivityMembersInjector implements dagger.MembersInjector<MerchantListActivity> {
    private final javax.inject.Provider<Account> accountProvider;

    /**
     * The null checks are Java asserts, which run only when assertions are enabled; otherwise a
     * null provider is stored and fails only when it is first used.
     */
    private MerchantListActivityMembersInjector(
            javax.inject.Provider<Account> accountProvider,
            javax.inject.Provider<MerchantListPresenter> presenterProvider,
            javax.inject.Provider<MerchantAdapter> navigatorProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static dagger.MembersInjector<MerchantListActivity> create(
            javax.inject.Provider<Account> accountProvider,
            javax.inject.Provider<MerchantListPresenter> presenterProvider,
            javax.inject.Provider<MerchantAdapter> navigatorProvider) {
        return new MerchantListActivityMembersInjector(
                accountProvider, presenterProvider, navigatorProvider);
    }

    @Override
    public final void injectMembers(MerchantListActivity instance) {
        // Rejects null at once, so the error names the real cause instead of appearing later
        // inside a provider call or field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The account goes in first through BaseActivityInjector, then presenter and adapter, each
        // from a new get() call.
        BaseActivityInjector.injectAccount(instance, accountProvider);
        instance.presenter = presenterProvider.get();
        instance.adapter = navigatorProvider.get();
    }

    private final javax.inject.Provider<MerchantListPresenter> presenterProvider;
    private final javax.inject.Provider<MerchantAdapter> navigatorProvider;
}
