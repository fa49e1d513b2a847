/*
 * Builds a new PickDishPresenter on each get(). The view comes from viewProvider and is passed to
 * the constructor, and then membersInjector fills the remaining fields, such as takeOutRepo.
 */
package com.lorrara.oyster.takeout.pickdish;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PickDishPresenter> {
    private final MembersInjector<PickDishPresenter> membersInjector;
    private final Provider<PickDishView> viewProvider;

    private PresenterFactory(MembersInjector<PickDishPresenter> membersInjector, Provider<PickDishView> viewProvider) {
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert viewProvider != null;

        this.viewProvider = viewProvider;
    }

    public static Factory<PickDishPresenter> create(MembersInjector<PickDishPresenter> membersInjector, Provider<PickDishView> viewProvider) {
        return new PresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public PickDishPresenter get() {
        // Construction must come first because member injection needs an existing instance.
        // MembersInjectors.injectMembers returns that same presenter after injecting it.
        return (PickDishPresenter)MembersInjectors.injectMembers(this.membersInjector, new PickDishPresenter((PickDishView)this.viewProvider.get()));
    }
}
