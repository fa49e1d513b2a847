/*
 * Builds a LaunchPresenter from the provided view, then fills its fields with the given members
 * injector. The component wraps this factory in DoubleCheck, so get runs once per component.
 */
package com.lorrara.oyster.treat.launch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProvideModelFactory implements Factory<LaunchPresenter> {
    private ProvideModelFactory(final MembersInjector<LaunchPresenter> mainInjector, final Provider<LaunchTreatView> viewProvider) {
        assert mainInjector != null;
        this.mainInjector = mainInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LaunchPresenter get() {
        // The view arrives through the constructor and treatRepo only afterwards by field
        // injection, so LaunchPresenter's constructor cannot rely on treatRepo being set.
        return MembersInjectors.injectMembers(this.mainInjector, new LaunchPresenter(this.viewProvider.get()));
    }

    public static Factory<LaunchPresenter> create(final MembersInjector<LaunchPresenter> membersInjector, final Provider<LaunchTreatView> provider) {
        return new ProvideModelFactory(membersInjector, provider);
    }

    private final Provider<LaunchTreatView> viewProvider;
    private final MembersInjector<LaunchPresenter> mainInjector;
}
