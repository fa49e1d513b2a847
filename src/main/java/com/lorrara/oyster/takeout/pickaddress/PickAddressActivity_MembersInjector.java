/*
 * Fills a PickAddressActivity by passing it to BaseActivityInjector for its account, then
 * assigning its presenter field from the presenter provider.
 */
package com.lorrara.oyster.takeout.pickaddress;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PickAddressActivity_MembersInjector implements MembersInjector<PickAddressActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<PickAddressPresenter> presenterProvider;

    private PickAddressActivity_MembersInjector(Provider<Account> provider, Provider<PickAddressPresenter> provider2) {
        assert provider != null;
        this.accountProvider = provider;
        assert provider2 != null;
        this.presenterProvider = provider2;
    }

    public static MembersInjector<PickAddressActivity> create(Provider<Account> provider, Provider<PickAddressPresenter> provider2) {
        return new PickAddressActivity_MembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(PickAddressActivity pickAddressActivity) {
        // A null activity fails here, before either provider is touched.
        if (pickAddressActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The account is injected before the presenter is assigned. In the component the presenter
        // provider is cached, so a second injection gets the same presenter instance.
        BaseActivityInjector.injectAccount(pickAddressActivity, this.accountProvider);
        pickAddressActivity.presenter = (PickAddressPresenter) this.presenterProvider.get();
    }
}
