package com.lorrara.oyster.takeout;

public final class TakeoutPresenterMembersInjector implements b.a_2 {
    private final javax.a.a_2<TakeoutService> presenterProvider;

    private TakeoutPresenterMembersInjector(javax.a.a_2<TakeoutService> takeoutServiceProvider) {
        assert takeoutServiceProvider != null;
        this.presenterProvider = takeoutServiceProvider;
    }

    @Override
    public final void a(Object instance) {
        TakeoutPresenterImpl presenter = (TakeoutPresenterImpl) instance;
        // Checked explicitly so a null gives this message instead of failing on the field write
        // below.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The service is taken from the provider on every injection, not once in the constructor.
        presenter.takeOutRepo = (TakeoutService) this.presenterProvider.a();
    }

    public static b.a_2<TakeoutPresenterImpl> create(javax.a.a_2<TakeoutService> takeoutServiceProvider) {
        return new TakeoutPresenterMembersInjector(takeoutServiceProvider);
    }
}
