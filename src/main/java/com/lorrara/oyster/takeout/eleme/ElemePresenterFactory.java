/*
 * Factory that takes the concrete presenter from its provider and returns it as the
 * ElemePresenterBase type the activity expects, through ElemeWebModule.providePresenter.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ElemePresenterFactory implements Factory {
    /**
     * Kept but not read by get, since providePresenter is static.
     */
    private final ElemeWebModule module;
    private final Provider<ElemePresenter> presenterProvider;

    private ElemePresenterFactory(ElemeWebModule module, Provider<ElemePresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<ElemePresenterBase> create(ElemeWebModule module, Provider<ElemePresenter> presenterProvider) {
        return new ElemePresenterFactory(module, presenterProvider);
    }

    @Override
    public final Object get() {
        // Each get asks the inner provider anew; a null from the module method becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(ElemeWebModule.providePresenter(this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
