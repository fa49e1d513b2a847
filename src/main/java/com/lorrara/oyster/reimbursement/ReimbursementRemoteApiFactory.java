/*
 * Creates a new ReimbursementRemoteApi on every get and runs the stored members injector on it, so
 * authRepo is set before the instance is returned.
 */
package com.lorrara.oyster.reimbursement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReimbursementRemoteApiFactory implements Factory<ReimbursementRemoteApi> {
    private final MembersInjector<ReimbursementRemoteApi> remoteApiLazy;

    private ReimbursementRemoteApiFactory(MembersInjector<ReimbursementRemoteApi> remoteApiLazy) {
        assert remoteApiLazy != null;
        this.remoteApiLazy = remoteApiLazy;
    }

    public static Factory<ReimbursementRemoteApi> create(MembersInjector<ReimbursementRemoteApi> remoteApiLazy) {
        return new ReimbursementRemoteApiFactory(remoteApiLazy);
    }

    @Override
    public ReimbursementRemoteApi get() {
        // The cast is needed because MembersInjectors.injectMembers hands back the instance it
        // injected, typed generically.
        return (ReimbursementRemoteApi) MembersInjectors.injectMembers(remoteApiLazy, new ReimbursementRemoteApi());
    }
}
