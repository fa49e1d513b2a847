/*
 * Factory that builds a new ConfirmActualAttendeePresenterImpl on each get(). It takes the view
 * from viewProvider, runs the constructor, then passes the instance through the members injector
 * before returning it.
 */
package com.lorrara.oyster.takeout.eleme;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConfirmActualAttendeePresenterImpl_Factory implements Factory<ConfirmActualAttendeePresenterImpl> {
    private final MembersInjector<ConfirmActualAttendeePresenterImpl> membersInjector;
    private final javax.inject.Provider<ConfirmActualAttendeeView> viewProvider;

    private ConfirmActualAttendeePresenterImpl_Factory(MembersInjector<ConfirmActualAttendeePresenterImpl> membersInjector,
                                                       javax.inject.Provider<ConfirmActualAttendeeView> viewProvider) {
        // Assertions run only when enabled, so otherwise null arguments are stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<ConfirmActualAttendeePresenterImpl> create(
            MembersInjector<ConfirmActualAttendeePresenterImpl> membersInjector,
            javax.inject.Provider<ConfirmActualAttendeeView> viewProvider) {
        return new ConfirmActualAttendeePresenterImpl_Factory(membersInjector, viewProvider);
    }

    @Override
    public final ConfirmActualAttendeePresenterImpl get() {
        // Injection runs after construction, so fields filled by the members injector cannot be
        // used inside the constructor. The presenter's constructor reads only the view and the
        // workflow holder.
        return (ConfirmActualAttendeePresenterImpl) MembersInjectors.injectMembers(this.membersInjector,
                new ConfirmActualAttendeePresenterImpl(this.viewProvider.get()));
    }
}
