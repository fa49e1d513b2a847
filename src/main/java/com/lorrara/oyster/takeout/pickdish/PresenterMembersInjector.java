/*
 * Sets PickDishPresenter.takeOutRepo from a provider; loadMenu needs this field before it can
 * fetch.
 */
package com.lorrara.oyster.takeout.pickdish;

import com.lorrara.oyster.takeout.TakeoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<PickDishPresenter> {
    private final Provider<TakeoutService> takeOutRepoProvider;

    private PresenterMembersInjector(Provider<TakeoutService> takeOutRepoProvider) {
        assert takeOutRepoProvider != null;

        this.takeOutRepoProvider = takeOutRepoProvider;
    }

    public static MembersInjector<PickDishPresenter> create(Provider<TakeoutService> takeOutRepoProvider) {
        return new PresenterMembersInjector(takeOutRepoProvider);
    }

    @Override
    public void injectMembers(PickDishPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so each presenter receives whatever the provider
            // returns at that moment. A null instance is rejected above before the provider is
            // asked.
            instance.takeOutRepo = (TakeoutService)this.takeOutRepoProvider.get();
        }
    }
}
