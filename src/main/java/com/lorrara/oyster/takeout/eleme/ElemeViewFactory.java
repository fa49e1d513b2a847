/*
 * Supplies the view held by ElemeWebModule. Every get returns the same module field, and a null
 * there becomes a NullPointerException.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ElemeViewFactory implements Factory {
    private final ElemeWebModule module;

    private ElemeViewFactory(ElemeWebModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ElemeMvpView> create(ElemeWebModule module) {
        return new ElemeViewFactory(module);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
