/*
 * Fills a MerchantDetailActivity's injected members from two providers on each injectMembers()
 * call. The account is passed to BaseActivityInjector, and the presenter is written straight into
 * the activity's presenter field.
 */
package com.lorrara.oyster.merchant.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MerchantDetailActivity_MembersInjector
        implements MembersInjector
{
    private final Provider<Account> accountProvider;
    private final Provider<DetailPresenter> presenterProvider;

    private MerchantDetailActivity_MembersInjector(Provider<Account> accountProvider, Provider<DetailPresenter> presenterProvider) {
        // Checked only with Java assertions enabled; otherwise a null presenter provider fails
        // only when injectMembers calls get().
        assert (accountProvider != null);
        this.accountProvider = accountProvider;
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MerchantDetailActivity> create(Provider<Account> accountProvider, Provider<DetailPresenter> presenterProvider) { return new MerchantDetailActivity_MembersInjector(accountProvider, presenterProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any other type throws ClassCastException on this cast; null passes it and is caught by
        // the explicit check.
        MerchantDetailActivity activity = (MerchantDetailActivity)instance;
        if (activity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivityInjector.injectAccount(activity, this.accountProvider);
        activity.presenter = presenterProvider.get();
    }
}
