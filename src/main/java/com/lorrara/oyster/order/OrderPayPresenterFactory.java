/*
 * Creates OrderPayPresenter objects. Each get() builds a new presenter from the OrderView
 * provider, then runs the members injector so its services are set before it is returned.
 */
package com.lorrara.oyster.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderPayPresenterFactory implements Factory<OrderPayPresenter> {
    private final MembersInjector<OrderPayPresenter> injector;
    /**
     * Supplies the OrderView passed to the presenter's constructor.
     */
    private final Provider<OrderView> requestProvider;

    private OrderPayPresenterFactory(MembersInjector<OrderPayPresenter> membersInjector, Provider<OrderView> provider) {
        assert membersInjector != null;
        this.injector = membersInjector;
        assert provider != null;
        this.requestProvider = provider;
    }

    public static Factory<OrderPayPresenter> create(MembersInjector<OrderPayPresenter> membersInjector, Provider<OrderView> provider) {
        return new OrderPayPresenterFactory(membersInjector, provider);
    }

    @Override
    public final OrderPayPresenter get() {
        return MembersInjectors.injectMembers(this.injector, new OrderPayPresenter(this.requestProvider.get()));
    }
}
