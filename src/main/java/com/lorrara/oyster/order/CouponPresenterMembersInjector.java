/*
 * Sets the order and account services on an already built CouponPresenterImpl, each from its own
 * provider. create() takes the order provider first and the account provider second, the reverse
 * of the field declaration order, so callers must match create's order.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.order.model.OrderService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponPresenterMembersInjector implements MembersInjector<CouponPresenterImpl> {
    private final Provider<AccountService> accountRepoProvider;
    private final Provider<OrderService> orderRepoProvider;

    private CouponPresenterMembersInjector(Provider<OrderService> provider, Provider<AccountService> provider2) {
        assert provider != null;
        this.orderRepoProvider = provider;
        assert provider2 != null;
        this.accountRepoProvider = provider2;
    }

    public static MembersInjector<CouponPresenterImpl> create(Provider<OrderService> provider, Provider<AccountService> provider2) {
        return new CouponPresenterMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(CouponPresenterImpl couponPresenterImpl) {
        // A null target throws before any provider runs.
        if (couponPresenterImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so the fields receive whatever the providers return at
        // that moment.
        couponPresenterImpl.orderRepo = this.orderRepoProvider.get();
        couponPresenterImpl.accountRepo = this.accountRepoProvider.get();
    }
}
