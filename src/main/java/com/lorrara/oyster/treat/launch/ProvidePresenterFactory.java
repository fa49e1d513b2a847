/*
 * Supplies the screen's LaunchTreatPresenter by taking the LaunchPresenter from its provider and
 * passing it through the static LaunchTreatModule.providePresenter, which returns it unchanged.
 */
package com.lorrara.oyster.treat.launch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<LaunchTreatPresenter> {
    private ProvidePresenterFactory(final LaunchTreatModule module, final Provider<LaunchPresenter> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public LaunchTreatPresenter get() {
        // providePresenter is static, so get never uses the stored module; a null LaunchPresenter
        // would fail here with the @Provides message.
        return Preconditions.checkNotNull(LaunchTreatModule.providePresenter(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LaunchTreatPresenter> create(final LaunchTreatModule launchTreatModule, final Provider<LaunchPresenter> provider) {
        return new ProvidePresenterFactory(launchTreatModule, provider);
    }

    private final LaunchTreatModule module;
    private final Provider<LaunchPresenter> modelProvider;
}
