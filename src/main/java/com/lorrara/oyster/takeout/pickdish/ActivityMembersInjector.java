/*
 * Fills the dependency fields of a TakeOutMerchantMenuActivity from five javax.inject providers
 * that are held since construction. The constructor is private, so the static create method is the
 * entry point, and it passes the providers in the constructor's order, which differs from the
 * field order. injectMembers first hands the account provider to BaseActivityInjector. It then
 * calls get() on each of the other four providers once per injection and stores each result in the
 * matching activity field.
 */
package com.lorrara.oyster.takeout.pickdish;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.takeout.TakeoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<TakeOutMerchantMenuActivity> {
    private final Provider<Account> accountProvider;
    private final Provider<PickDishAdapter> adapterProvider;
    private final Provider<DishAdapter> itemAdapterProvider;
    private final Provider<MenuLoader> listenerProvider;
    private final Provider<TakeoutPresenter> takeOutProvider;

    /**
     * The null checks are Java assert statements, so they run only when assertions are enabled.
     * Otherwise a null provider is stored and fails later, when injectMembers calls get() on it.
     */
    private ActivityMembersInjector(Provider<Account> accountProvider, Provider<TakeoutPresenter> takeOutProvider, Provider<MenuLoader> listenerProvider, Provider<PickDishAdapter> adapterProvider, Provider<DishAdapter> itemAdapterProvider) {
        assert accountProvider != null;

        this.accountProvider = accountProvider;
        assert takeOutProvider != null;

        this.takeOutProvider = takeOutProvider;
        assert listenerProvider != null;

        this.listenerProvider = listenerProvider;
        assert adapterProvider != null;

        this.adapterProvider = adapterProvider;
        assert itemAdapterProvider != null;

        this.itemAdapterProvider = itemAdapterProvider;
    }

    public static MembersInjector<TakeOutMerchantMenuActivity> create(Provider<Account> accountProvider, Provider<TakeoutPresenter> takeOutProvider, Provider<MenuLoader> listenerProvider, Provider<PickDishAdapter> adapterProvider, Provider<DishAdapter> itemAdapterProvider) {
        return new ActivityMembersInjector(accountProvider, takeOutProvider, listenerProvider, adapterProvider, itemAdapterProvider);
    }

    @Override
    public void injectMembers(TakeOutMerchantMenuActivity instance) {
        // A null activity is rejected with a NullPointerException before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // BaseActivityInjector receives the provider itself rather than a value. The four
            // fields below are written directly, so they must stay accessible from this package.
            BaseActivityInjector.injectAccount(instance, this.accountProvider);
            instance.pickDishPresenter = (TakeoutPresenter)this.takeOutProvider.get();
            instance.onlyShowPresenter = (MenuLoader)this.listenerProvider.get();
            instance.adapter = (PickDishAdapter)this.adapterProvider.get();
            instance.cartAdapter = (DishAdapter)this.itemAdapterProvider.get();
        }
    }
}
