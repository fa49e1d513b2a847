/*
 * Dagger factory for ProfilePresenter. Each get() builds a new presenter around the view taken
 * from the provider, then runs the members injector on it before returning it.
 */
package com.lorrara.oyster.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<ProfilePresenter> {
    private final MembersInjector<ProfilePresenter> membersInjector;
    private final Provider<MainActivityView> mvpViewProvider;

    private MainPresenterFactory(MembersInjector<ProfilePresenter> membersInjector, Provider<MainActivityView> provider) {
        // Asserts run only when the JVM has assertions enabled, so otherwise a null argument
        // passes through here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.mvpViewProvider = provider;
    }

    public static Factory<ProfilePresenter> create(MembersInjector<ProfilePresenter> membersInjector, Provider<MainActivityView> provider) {
        return new MainPresenterFactory(membersInjector, provider);
    }

    @Override
    public final ProfilePresenter get() {
        return (ProfilePresenter) MembersInjectors.injectMembers(this.membersInjector, new ProfilePresenter((MainActivityView) this.mvpViewProvider.get()));
    }
}
