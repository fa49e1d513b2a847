/*
 * Builds a new PickAddressPresenterImpl on each get(). It takes the view from the view provider,
 * constructs the presenter, and has the members injector set positionRepo and takeOutRepo before
 * returning it.
 */
package com.lorrara.oyster.takeout.pickaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PickAddressPresenterImpl_Factory implements Factory<PickAddressPresenterImpl> {
    private final MembersInjector<PickAddressPresenterImpl> membersInjector;
    private final Provider<PickAddressView> viewProvider;

    private PickAddressPresenterImpl_Factory(MembersInjector<PickAddressPresenterImpl> membersInjector, Provider<PickAddressView> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.viewProvider = provider;
    }

    public static Factory<PickAddressPresenterImpl> create(MembersInjector<PickAddressPresenterImpl> membersInjector, Provider<PickAddressView> provider) {
        return new PickAddressPresenterImpl_Factory(membersInjector, provider);
    }

    @Override
    public final PickAddressPresenterImpl get() {
        // The constructor runs before injection, so the repositories are still null while it
        // executes.
        return (PickAddressPresenterImpl) MembersInjectors.injectMembers(this.membersInjector, new PickAddressPresenterImpl((PickAddressView) this.viewProvider.get()));
    }
}
