package com.lorrara.oyster.takeout;

import com.lorrara.oyster.takeout.pickdish.PickDishView;

public final class TakeoutPresenterFactory implements b.a.b_2 {
    private final b.a_2<TakeoutPresenterImpl> presenterInjector;
    private final javax.a.a_2<PickDishView> viewProvider;

    private TakeoutPresenterFactory(b.a_2<TakeoutPresenterImpl> takeoutPresenterMembersInjector, javax.a.a_2<PickDishView> viewProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and only
        // shows up when a() is called.
        assert takeoutPresenterMembersInjector != null;
        this.presenterInjector = takeoutPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public final Object a() {
        // Each call builds a new presenter around a fresh value from viewProvider, passes it with
        // presenterInjector to b.a.c_2.a and returns that result cast back.
        return (TakeoutPresenterImpl) b.a.c_2.a(this.presenterInjector, new TakeoutPresenterImpl(this.viewProvider.a()));
    }

    public static b.a.b_2<TakeoutPresenterImpl> create(b.a_2<TakeoutPresenterImpl> takeoutPresenterMembersInjector, javax.a.a_2<PickDishView> viewProvider) {
        return new TakeoutPresenterFactory(takeoutPresenterMembersInjector, viewProvider);
    }
}
