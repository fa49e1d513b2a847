package com.lorrara.oyster.takeout;

public final class MvpViewFactory implements b.a.b_2 {
    private final TakeOutModule module;

    private MvpViewFactory(TakeOutModule module) {
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<TakeOutMvpView> create(TakeOutModule module) {
        return new MvpViewFactory(module);
    }

    @Override
    public final Object a() {
        // Returns the view the module was built with, so every call yields the same instance.
        return (TakeOutMvpView) b.a.d_2.a(module.mvpView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
