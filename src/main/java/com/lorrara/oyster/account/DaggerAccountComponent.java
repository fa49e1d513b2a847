package com.lorrara.oyster.account;

import b.MembersInjector;
import b.a.Factory;
import b.a.MembersInjectors;
import b.a.Preconditions;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;
import com.lorrara.oyster.app.AppPresenterImpl_Factory;
import com.lorrara.oyster.app.AppView;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import javax.a.Provider;

public final class DaggerAccountComponent implements AccountComponent {
    private Provider<Account> accountHelperProvider;
    private Provider<AppPresenterImpl> analyticsProvider;
    private Provider<AppView> appViewProvider;
    private MembersInjector<LoginPresenterImpl> authInfoFactory;
    private Provider<AccountApi> authInfoProvider;
    private Provider<LoginPresenterImpl> authRepoFactory;
    private Provider<AuthView> authViewProvider;
    private Provider<AppPresenter> clientProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterImplProvider;

    public static final class Builder {
        private AccountMvpHelper module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The ActivityModule argument is never stored, and build() does not need it.
         */
        @Deprecated
        public Builder setActivityModule(ActivityModule activityModule) {
            Preconditions.a(activityModule);
            return this;
        }

        public Builder setModule(AccountMvpHelper accountMvpHelper) {
            this.module = (AccountMvpHelper) Preconditions.a((Object) accountMvpHelper);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.a((Object) appComponent);
            return this;
        }

        /**
         * Both the module and AppComponent are required. The module is checked first, so with
         * neither set the error names AccountMvpHelper.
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
     * Order matters: each provider is built from ones assigned above it, and the LoginActivity
     * injector, which needs three of them, must come last.
     */
    private void initialize(final Builder builder) {
        // Reads the account from AppComponent on every call; unlike the providers further down, it
        // is not passed through b.a.a_2.a.
        this.accountHelperProvider = new Factory<Account>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Account a() {
                return (Account) Preconditions.a(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.authInfoProvider = new Factory<AccountApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AccountApi a() {
                return (AccountApi) Preconditions.a(this.appComponent.getAccountSession(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.authInfoFactory = LoginPresenterImpl_MembersInjector.create(this.authInfoProvider);
        this.authViewProvider = b.a.a_2.a(AccountModule_ProvideViewFactory.create(builder.module));
        this.authRepoFactory = b.a.a_2.a(LoginPresenterImpl_Factory.create(this.authInfoFactory, this.authViewProvider));
        this.loginPresenterImplProvider = b.a.a_2.a(AccountModule_ProvidePresenterFactory.create(builder.module, this.authRepoFactory));
        this.appViewProvider = b.a.a_2.a(AccountModule_ProvideRepoFactory.create(builder.module));
        this.analyticsProvider = b.a.a_2.a(AppPresenterImpl_Factory.create((MembersInjector<AppPresenterImpl>) (MembersInjector) MembersInjectors.a_2.INSTANCE, this.appViewProvider));
        this.clientProvider = b.a.a_2.a(AccountPresenterProvider.create(builder.module, this.analyticsProvider));
        // LoginActivity gets its Account, LoginPresenter and AppPresenter from these three
        // providers.
        this.loginActivityMembersInjector = LoginActivityMembersInjector.create(this.accountHelperProvider, this.loginPresenterImplProvider, this.clientProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        this.loginActivityMembersInjector.injectMembers(loginActivity);
    }
}
