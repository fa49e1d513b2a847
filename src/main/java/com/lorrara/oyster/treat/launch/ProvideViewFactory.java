/*
 * Returns the LaunchTreatView held by the module passed to create.
 */
package com.lorrara.oyster.treat.launch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<LaunchTreatView> {
    private ProvideViewFactory(final LaunchTreatModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LaunchTreatView get() {
        // The view is read on each get, not at create, so a module with a null view fails only
        // when the view is first requested.
        return Preconditions.checkNotNull(this.module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LaunchTreatView> create(final LaunchTreatModule launchTreatModule) {
        return new ProvideViewFactory(launchTreatModule);
    }

    private final LaunchTreatModule module;
}
