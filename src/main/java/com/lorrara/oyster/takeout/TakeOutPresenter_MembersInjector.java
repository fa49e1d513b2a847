/*
 * Members injector for TakeoutMapper. Each injectMembers call takes one value from each of three
 * providers and writes them into the instance's application, account and positionRepo fields. The
 * providers are asked again on every call.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.position.location.PositionRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TakeOutPresenter_MembersInjector implements MembersInjector<TakeoutMapper> {
    private final Provider<Application> application;
    private final Provider<AccountApi> accountProvider;
    private final Provider<PositionRepository> positionProvider;

    private TakeOutPresenter_MembersInjector(Provider<Application> application, Provider<AccountApi> accountProvider,
            Provider<PositionRepository> positionProvider) {
        assert application != null;
        this.application = application;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert positionProvider != null;
        this.positionProvider = positionProvider;
    }

    public static MembersInjector<TakeoutMapper> create(
            Provider<Application> application, Provider<AccountApi> accountProvider,
            Provider<PositionRepository> positionProvider) {
        return new TakeOutPresenter_MembersInjector(application, accountProvider, positionProvider);
    }

    @Override
    public final void injectMembers(TakeoutMapper instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment order is application, account, positionRepo. If a later provider throws, the
        // fields already assigned keep their new values.
        instance.application = this.application.get();
        instance.account = this.accountProvider.get();
        instance.positionRepo = this.positionProvider.get();
    }
}
