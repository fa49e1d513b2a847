/*
 * Creates ElemePresenter instances. Each get builds a new presenter around the view from
 * viewProvider, then passes it through the members injector, so takeOutRepo and workflow are set
 * before anyone receives it.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ElemePresenterProvider implements Factory {
    private final MembersInjector<ElemePresenter> presenterMembersInjector;
    private final Provider<ElemeMvpView> viewProvider;

    private ElemePresenterProvider(MembersInjector<ElemePresenter> presenterMembersInjector, Provider<ElemeMvpView> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<ElemePresenter> create(MembersInjector<ElemePresenter> presenterMembersInjector, Provider<ElemeMvpView> viewProvider) {
        return new ElemePresenterProvider(presenterMembersInjector, viewProvider);
    }

    @Override
    public final Object get() {
        // Not cached here; the component wraps this factory's consumer in DoubleCheck, which keeps
        // the first presenter.
        return MembersInjectors.injectMembers(this.presenterMembersInjector, new ElemePresenter(this.viewProvider.get()));
    }
}
