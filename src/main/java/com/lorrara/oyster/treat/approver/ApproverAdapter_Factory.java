package com.lorrara.oyster.treat.approver;

import android.app.Activity;

/**
 * Each a() call builds a new ApproverAdapter from a freshly fetched activity and presenter. It
 * then passes the adapter, with membersInjector, on so that mainRepo gets set.
 */
public final class ApproverAdapter_Factory implements b.a.b_2<ApproverAdapter> {
    private final b.a_2<ApproverAdapter> membersInjector;
    private final javax.a.a_2<Activity> activityProvider;
    private final javax.a.a_2<ApproverPresenter> presenterProvider;

    private ApproverAdapter_Factory(
            b.a_2<ApproverAdapter> membersInjector,
            javax.a.a_2<Activity> activityProvider,
            javax.a.a_2<ApproverPresenter> presenterProvider) {
        // The asserts reject null arguments only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final ApproverAdapter a() {
        return (ApproverAdapter) b.a.c_2.a(
                membersInjector,
                new ApproverAdapter(activityProvider.a(), presenterProvider.a()));
    }

    public static b.a.b_2<ApproverAdapter> create(
            b.a_2<ApproverAdapter> membersInjector,
            javax.a.a_2<Activity> activityProvider,
            javax.a.a_2<ApproverPresenter> presenterProvider) {
        return new ApproverAdapter_Factory(membersInjector, activityProvider, presenterProvider);
    }
}
