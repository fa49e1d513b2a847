/*
 * Builds the object graph that injects LoginActivity. Builder collects an AccountMvpHelper and an
 * AppComponent, both required, and initialize wires the providers in dependency order. Account and
 * AccountApi come from AppComponent, the login presenter and AppPresenter chains come from module
 * factories, and a LoginActivityMembersInjector combines them. inject runs that injector.
 */
package com.lorrara.oyster.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;
import com.lorrara.oyster.app.AppPresenterImpl_Factory;
import com.lorrara.oyster.app.ProfileView;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
    private Provider<Account> accountHelperProvider;
    private Provider<AppPresenterImpl> analyticsProvider;
    private Provider<ProfileView> appViewProvider;
    private MembersInjector<LoginPresenterImpl> authInfoFactory;
    private Provider<AccountApi> authInfoProvider;
    private Provider<LoginPresenterImpl> authRepoFactory;
    private Provider<AuthView> authViewProvider;
    private Provider<AppPresenter> clientProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterImplProvider;

    /**
     * Unset fields stay null until build checks them, and the setters reject null arguments
     * immediately.
     */
    public static final class Builder {
        private AccountMvpHelper module;
        private AppComponent appComponent;

        private Builder() {
        }

        @Deprecated
        public Builder setActivityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setModule(AccountMvpHelper accountMvpHelper) {
            this.module = (AccountMvpHelper) Preconditions.checkNotNull((Object) accountMvpHelper);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull((Object) appComponent);
            return this;
        }

        /**
         * The module is checked first, so when both are missing the error names AccountMvpHelper.
         */
        public AccountComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(AccountMvpHelper.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerAccountComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerAccountComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each field is built from fields assigned above it, so moving a line earlier leaves it
     * reading null. For example, authRepoFactory needs authInfoFactory and authViewProvider to be
     * set already.
     */
    private void initialize(final Builder builder) {
        // Reads the account from AppComponent on every call; unlike the providers further down, it
        // is not passed through DoubleCheck.provider.
        this.accountHelperProvider = new Factory<Account>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Account get() {
                // A null from AppComponent throws here instead of being injected.
                return (Account) Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.authInfoProvider = new Factory<AccountApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AccountApi get() {
                // The AccountApi is AppComponent's getAccountSession result, null-checked the same
                // way.
                return (AccountApi) Preconditions.checkNotNull(this.appComponent.getAccountSession(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The LoginPresenterImpl members injector receives the AccountApi provider.
        this.authInfoFactory = LoginPresenterImpl_MembersInjector.create(this.authInfoProvider);
        // DoubleCheck.provider caches the first result, so each wrapped binding is built once per
        // component instance.
        this.authViewProvider = dagger.internal.DoubleCheck.provider(AccountModule_ProvideViewFactory.create(builder.module));
        this.authRepoFactory = dagger.internal.DoubleCheck.provider(LoginPresenterImpl_Factory.create(this.authInfoFactory, this.authViewProvider));
        this.loginPresenterImplProvider = dagger.internal.DoubleCheck.provider(AccountModule_ProvidePresenterFactory.create(builder.module, this.authRepoFactory));
        this.appViewProvider = dagger.internal.DoubleCheck.provider(AccountModule_ProvideRepoFactory.create(builder.module));
        // AppPresenterImpl gets a no-op members injector, so only its factory arguments are
        // supplied.
        this.analyticsProvider = dagger.internal.DoubleCheck.provider(AppPresenterImpl_Factory.create((MembersInjector<AppPresenterImpl>) (MembersInjector) MembersInjectors.noOp(), this.appViewProvider));
        this.clientProvider = dagger.internal.DoubleCheck.provider(AccountPresenterProvider.create(builder.module, this.analyticsProvider));
        // The activity receives the uncached Account provider and the cached login presenter and
        // AppPresenter providers.
        this.loginActivityMembersInjector = LoginActivityMembersInjector.create(this.accountHelperProvider, this.loginPresenterImplProvider, this.clientProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        // Every LoginActivity injected by this component shares the presenters cached in it.
        this.loginActivityMembersInjector.injectMembers(loginActivity);
    }
}
