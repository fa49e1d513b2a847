/*
 * Dagger factory that builds a PaymentRepository from the Application provider and then injects
 * its fields, so callers receive an instance whose converter, authRepo and takeOutRepo are set.
 */
package com.lorrara.oyster.order.model;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {
    private final MembersInjector<PaymentRepository> members;
    private final Provider<Application> appProvider;

    private PaymentRepositoryFactory(MembersInjector<PaymentRepository> members, Provider<Application> appProvider) {
        // These checks run only when Java assertions are enabled; otherwise null providers pass
        // through.
        assert members != null;
        this.members = members;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public final PaymentRepository get() {
        // Construction comes first because fields can only be injected into an instance that
        // already exists.
        return MembersInjectors.injectMembers(this.members, new PaymentRepository(appProvider.get()));
    }

    public static Factory<PaymentRepository> create(MembersInjector<PaymentRepository> members, Provider<Application> appProvider) {
        return new PaymentRepositoryFactory(members, appProvider);
    }
}
