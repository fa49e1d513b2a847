/*
 * Fills a CouponActivity's dependencies. The account is set through the shared
 * BaseActivityInjector helper, then the presenter is taken from its provider. create() takes the
 * account provider first and the presenter provider second.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponActivityMembersInjector implements MembersInjector<CouponActivity> {
    private final Provider<Account> accountRepoProvider;
    private final Provider<CouponPresenter> presenterProvider;

    private CouponActivityMembersInjector(Provider<Account> provider, Provider<CouponPresenter> provider2) {
        assert provider != null;
        this.accountRepoProvider = provider;
        assert provider2 != null;
        this.presenterProvider = provider2;
    }

    public static MembersInjector<CouponActivity> create(Provider<Account> provider, Provider<CouponPresenter> provider2) {
        return new CouponActivityMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(CouponActivity couponActivity) {
        // A null target fails with NullPointerException before any provider is touched.
        if (couponActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Account injection runs before the presenter is assigned. Both values are read from their
        // providers on each call, so every injected activity gets whatever the providers return at
        // that time.
        BaseActivityInjector.injectAccount(couponActivity, this.accountRepoProvider);
        couponActivity.presenter = this.presenterProvider.get();
    }
}
