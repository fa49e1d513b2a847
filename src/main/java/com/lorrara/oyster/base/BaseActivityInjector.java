/*
 * Dagger members injector that fills the authInfo field of a BaseActivity with a fresh value from
 * the Account provider.
 */
package com.lorrara.oyster.base;

import com.lorrara.oyster.account.Account;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector {
    private final Provider<Account> accountProvider;

    public BaseActivityInjector(Provider<Account> accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast comes before the null check; a null instance casts fine and then reaches the
        // explicit exception, while an object of another type throws ClassCastException here.
        BaseActivity baseActivity = (BaseActivity) instance;
        if (baseActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseActivity.authInfo = accountProvider.get();
    }

    public static void injectAccount(BaseActivity instance, Provider<Account> accountProvider) {
        instance.authInfo = accountProvider.get();
    }
}
