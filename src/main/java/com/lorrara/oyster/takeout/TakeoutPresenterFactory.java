package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.PickDishView;

public final class TakeoutPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<PickDishPresenter> presenterInjector;
    private final javax.inject.Provider<PickDishView> viewProvider;

    private TakeoutPresenterFactory(dagger.MembersInjector<PickDishPresenter> takeoutPresenterMembersInjector, javax.inject.Provider<PickDishView> viewProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and only
        // shows up when get() is called.
        assert takeoutPresenterMembersInjector != null;
        this.presenterInjector = takeoutPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new presenter around a fresh value from viewProvider, passes it with
        // presenterInjector to dagger.internal.MembersInjectors.a and returns that result cast back.
        return (PickDishPresenter) dagger.internal.MembersInjectors.injectMembers(this.presenterInjector, new PickDishPresenter(this.viewProvider.get()));
    }

    public static dagger.internal.Factory<PickDishPresenter> create(dagger.MembersInjector<PickDishPresenter> takeoutPresenterMembersInjector, javax.inject.Provider<PickDishView> viewProvider) {
        return new TakeoutPresenterFactory(takeoutPresenterMembersInjector, viewProvider);
    }
}
