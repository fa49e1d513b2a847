/*
 * Builds an ApproverAdapter in two steps: it constructs one from the current activity and
 * presenter providers, then hands it to the members injector, which sets mainRepo, the field the
 * constructor does not take. Each get creates a new adapter, and sharing one instance depends on
 * how the caller wraps this factory.
 */
package com.lorrara.oyster.treat.approver;

import android.app.Activity;

public final class ApproverAdapter_Factory implements dagger.internal.Factory<ApproverAdapter> {
    private final dagger.MembersInjector<ApproverAdapter> membersInjector;
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<ApproverPresenter> presenterProvider;

    /**
     * Private, so instances come only from create; the asserts check the providers only when JVM
     * assertions are enabled.
     */
    private ApproverAdapter_Factory(
            dagger.MembersInjector<ApproverAdapter> membersInjector,
            javax.inject.Provider<Activity> activityProvider,
            javax.inject.Provider<ApproverPresenter> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final ApproverAdapter get() {
        return (ApproverAdapter) dagger.internal.MembersInjectors.injectMembers(
                membersInjector,
                new ApproverAdapter(activityProvider.get(), presenterProvider.get()));
    }

    public static dagger.internal.Factory<ApproverAdapter> create(
            dagger.MembersInjector<ApproverAdapter> membersInjector,
            javax.inject.Provider<Activity> activityProvider,
            javax.inject.Provider<ApproverPresenter> presenterProvider) {
        return new ApproverAdapter_Factory(membersInjector, activityProvider, presenterProvider);
    }
}
