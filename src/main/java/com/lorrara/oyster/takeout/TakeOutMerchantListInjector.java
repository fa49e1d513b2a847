package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;

public final class TakeOutMerchantListInjector implements b.a_2 {
    private final javax.a.a_2<Account> accountProvider;
    private final javax.a.a_2<TakeOutPresenter> presenterProvider;
    /**
     * Supplies the TakeOutMerchantAdapter that is assigned to the adapter field.
     */
    private final javax.a.a_2<TakeOutMerchantAdapter> settingsProvider;

    /**
     * All three providers must be non-null, but this is checked only when assertions are enabled.
     */
    private TakeOutMerchantListInjector(javax.a.a_2<Account> accountProvider, javax.a.a_2<TakeOutPresenter> presenterProvider, javax.a.a_2<TakeOutMerchantAdapter> settingsProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static b.a_2<TakeOutMerchantListActivity> create(javax.a.a_2<Account> accountProvider, javax.a.a_2<TakeOutPresenter> presenterProvider, javax.a.a_2<TakeOutMerchantAdapter> settingsProvider) {
        return new TakeOutMerchantListInjector(accountProvider, presenterProvider, settingsProvider);
    }

    @Override
    public final void a(Object obj) {
        TakeOutMerchantListActivity instance = (TakeOutMerchantListActivity) obj;
        // A null target fails at once with NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The account goes through the shared base injector first, then the presenter and adapter
        // fields are set directly.
        BaseActivityInjector.injectAccount(instance, accountProvider);
        instance.presenter = presenterProvider.a();
        instance.adapter = settingsProvider.a();
    }
}
