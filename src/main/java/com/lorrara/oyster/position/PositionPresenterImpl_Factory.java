/*
 * Holds a members injector and a view provider. Each get() builds a fresh presenter from a newly
 * provided view and then fills its injected fields.
 */
package com.lorrara.oyster.position;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a presenter around the provided view, then fills its injected fields.
 */
public final class PositionPresenterImpl_Factory implements Factory<PositionPresenterImpl> {
    private final MembersInjector<PositionPresenterImpl> membersInjector;
    private final Provider<PositionView> mvpViewProvider;

    private PositionPresenterImpl_Factory(MembersInjector<PositionPresenterImpl> membersInjector, Provider<PositionView> mvpViewProvider) {
        // assert statements check only when assertions are enabled, so otherwise a null argument
        // is stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mvpViewProvider != null;
        this.mvpViewProvider = mvpViewProvider;
    }

    /**
     * No instance is cached; each call asks the provider for a view again and returns a new
     * presenter.
     */
    @Override
    public final PositionPresenterImpl get() {
        // Injection runs after construction, so positionRepo is still null inside the constructor.
        return (PositionPresenterImpl)MembersInjectors.injectMembers(this.membersInjector, new PositionPresenterImpl(this.mvpViewProvider.get()));
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static Factory<PositionPresenterImpl> create(MembersInjector<PositionPresenterImpl> membersInjector, Provider<PositionView> mvpViewProvider) {
        return new PositionPresenterImpl_Factory(membersInjector, mvpViewProvider);
    }
}
