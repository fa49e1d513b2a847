package com.lorrara.oyster.merchant.list;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.merchant.MerchantAdapter;

/**
 * Sets the account, presenter5 and adapter fields of a MerchantListActivity.
 */
public final class MerchantListActivityMembersInjector implements b.a_2<MerchantListActivity> {
    private final javax.a.a_2<Account> accountProvider;

    private MerchantListActivityMembersInjector(
            javax.a.a_2<Account> accountProvider,
            javax.a.a_2<MerchantListPresenter> presenterProvider,
            javax.a.a_2<MerchantAdapter> navigatorProvider) {
        // These checks only run with assertions enabled; otherwise a null provider is not rejected
        // here.
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static b.a_2<MerchantListActivity> create(
            javax.a.a_2<Account> accountProvider,
            javax.a.a_2<MerchantListPresenter> presenterProvider,
            javax.a.a_2<MerchantAdapter> navigatorProvider) {
        return new MerchantListActivityMembersInjector(
                accountProvider, presenterProvider, navigatorProvider);
    }

    @Override
    public final void a(MerchantListActivity instance) {
        // A null activity throws before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The account goes in first through BaseActivityInjector, then presenter and adapter, each
        // from a new a() call.
        BaseActivityInjector.injectAccount(instance, accountProvider);
        instance.presenter5 = presenterProvider.a();
        instance.adapter = navigatorProvider.a();
    }

    private final javax.a.a_2<MerchantListPresenter> presenterProvider;
    /**
     * Supplies the activity's adapter field despite its name.
     */
    private final javax.a.a_2<MerchantAdapter> navigatorProvider;
}
