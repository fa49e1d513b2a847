/*
 * Sets a PickDishPresenter's takeOutRepo field from a provider of TakeoutService once the
 * presenter exists; create wraps the provider, and injectMembers does the work for each instance.
 */
package com.lorrara.oyster.takeout;

public final class TakeoutPresenterMembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<TakeoutService> presenterProvider;

    private TakeoutPresenterMembersInjector(javax.inject.Provider<TakeoutService> takeoutServiceProvider) {
        assert takeoutServiceProvider != null;
        this.presenterProvider = takeoutServiceProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        PickDishPresenter presenter = (PickDishPresenter) instance;
        // A null instance passes the cast above, so this check is what turns it into the
        // NullPointerException.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call, so whether presenters share one service
        // depends on how that provider is scoped.
        presenter.takeOutRepo = (TakeoutService) this.presenterProvider.get();
    }

    public static dagger.MembersInjector<PickDishPresenter> create(javax.inject.Provider<TakeoutService> takeoutServiceProvider) {
        return new TakeoutPresenterMembersInjector(takeoutServiceProvider);
    }
}
