package com.lorrara.oyster.position;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a presenter around the provided view, then fills its injected fields.
 */
public final class PositionPresenterFactory2 implements Factory<PositionPresenter2> {
    private final MembersInjector<PositionPresenter2> membersInjector;
    private final Provider<PositionView> mvpViewProvider;

    private PositionPresenterFactory2(MembersInjector<PositionPresenter2> membersInjector, Provider<PositionView> mvpViewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mvpViewProvider != null;
        this.mvpViewProvider = mvpViewProvider;
    }

    @Override
    public final PositionPresenter2 get() {
        // Injection runs after construction, so positionRepo is still null inside the constructor.
        return (PositionPresenter2)MembersInjectors.injectMembers(this.membersInjector, new PositionPresenter2(this.mvpViewProvider.get()));
    }

    public static Factory<PositionPresenter2> create(MembersInjector<PositionPresenter2> membersInjector, Provider<PositionView> mvpViewProvider) {
        return new PositionPresenterFactory2(membersInjector, mvpViewProvider);
    }
}
