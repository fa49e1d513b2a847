/*
 * Dagger factory that returns the view held by a TakeOutModule, throwing a NullPointerException
 * with the standard message when that view is null instead of returning it.
 */
package com.lorrara.oyster.takeout;

public final class MvpViewFactory implements dagger.internal.Factory {
    private final TakeOutModule module;

    private MvpViewFactory(TakeOutModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<TakeOutMvpView> create(TakeOutModule module) {
        return new MvpViewFactory(module);
    }

    @Override
    public final Object get() {
        return (TakeOutMvpView) dagger.internal.Preconditions.checkNotNull(module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
