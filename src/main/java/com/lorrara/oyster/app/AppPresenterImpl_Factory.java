/*
 * Dagger factory that builds AppPresenterImpl with a ProfileView from its provider and then runs
 * the members injector on the new instance. Each get call creates a new presenter. The non-null
 * asserts in the constructor run only when Java assertions are enabled.
 */
package com.lorrara.oyster.app;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppPresenterImpl_Factory
        implements Factory<AppPresenterImpl> {
    private final MembersInjector<AppPresenterImpl> membersInjector;

    private final Provider<ProfileView> view;

    private AppPresenterImpl_Factory(
            MembersInjector<AppPresenterImpl> membersInjector,
            Provider<ProfileView> view) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert view != null;
        this.view = view;
    }

    @Override
    public final AppPresenterImpl get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AppPresenterImpl(view.get()));
    }

    public static Factory<AppPresenterImpl> create(
            MembersInjector<AppPresenterImpl> membersInjector,
            Provider<ProfileView> view) {
        return new AppPresenterImpl_Factory(membersInjector, view);
    }
}
