/*
 * Dagger factory that builds a new TakeOutMerchantListAdapter on every get(). It passes the
 * Application from applicationProvider to the constructor, then runs the members injector on the
 * new adapter before returning it. Because construction comes first, injected members are not yet
 * set while the constructor runs.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TakeOutMerchantListFactory implements Factory<TakeOutMerchantListAdapter> {
    private final MembersInjector<TakeOutMerchantListAdapter> provider;

    private final Provider<Application> applicationProvider;

    private TakeOutMerchantListFactory(MembersInjector<TakeOutMerchantListAdapter> provider, Provider<Application> applicationProvider) {
        // These asserts check only with assertions enabled. Otherwise a null provider fails later,
        // inside get().
        assert provider != null;
        this.provider = provider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<TakeOutMerchantListAdapter> create(MembersInjector<TakeOutMerchantListAdapter> provider, Provider<Application> applicationProvider) {
        return new TakeOutMerchantListFactory(provider, applicationProvider);
    }

    @Override
    public final TakeOutMerchantListAdapter get() {
        return MembersInjectors.injectMembers(provider, new TakeOutMerchantListAdapter(applicationProvider.get()));
    }
}
