/*
 * Fills a LoginActivity's dependencies: the Account through BaseActivityInjector, then the login
 * presenter and AppPresenter fields. DaggerAccountComponent creates it with its Account, login
 * presenter and AppPresenter providers.
 */
package com.lorrara.oyster.account;

import dagger.MembersInjector;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.base.BaseActivityInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<AppPresenter> analyticsProvider;
    private final Provider<Account> helperProvider;
    private final Provider<LoginPresenter> presenterProvider;

    public static MembersInjector<LoginActivity> create(Provider<Account> provider, Provider<LoginPresenter> provider2, Provider<AppPresenter> provider3) {
        return new LoginActivityMembersInjector(provider, provider2, provider3);
    }

    private LoginActivityMembersInjector(Provider<Account> provider, Provider<LoginPresenter> provider2, Provider<AppPresenter> provider3) {
        assert provider != null;
        this.helperProvider = provider;
        assert provider2 != null;
        this.presenterProvider = provider2;
        assert provider3 != null;
        this.analyticsProvider = provider3;
    }

    @Override
    public final void injectMembers(LoginActivity loginActivity) {
        // A null activity throws before any provider is asked.
        if (loginActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // How the Account reaches the activity is left to BaseActivityInjector; this class only
        // passes the provider.
        BaseActivityInjector.injectAccount(loginActivity, this.helperProvider);
        // Each injection asks the providers again, so any caching comes from the providers passed
        // in.
        loginActivity.loginPresenter = (LoginPresenter) this.presenterProvider.get();
        loginActivity.appPresenter = (AppPresenter) this.analyticsProvider.get();
    }
}
