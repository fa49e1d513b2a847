/*
 * Builds one injector for the person-info activity. Account, AccountService and CacheManager are
 * read from the app component on each request, while the main view, the ProfilePresenter and the
 * ActivityPresenter are each cached once per component, so repeated injections through one
 * component share them. The builder requires the main-package ActivityModule; the deprecated
 * setter takes the other package's ActivityModule and ignores it.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.main.ActivityModule;
import com.lorrara.oyster.main.ActivityModule_ProvideMainViewFactory;
import com.lorrara.oyster.main.ActivityModule_ProvidePresenterFactory;
import com.lorrara.oyster.main.ActivityPresenter;
import com.lorrara.oyster.main.MainActivityView;
import com.lorrara.oyster.main.ProfilePresenter;
import com.lorrara.oyster.main.MainPresenterFactory;
import com.lorrara.oyster.main.ProfilePresenter_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the person-info screen to the main package's ActivityModule, ProfilePresenter and
 * ActivityPresenter, plus Account, AccountService and CacheManager from the AppComponent.
 */
public final class DaggerPersonInfoComponent implements PersonInfoActivityComponent {
    private MembersInjector<PersonInfoActivity> personInfoActivityMembersInjector;
    private MembersInjector<ProfilePresenter> mainPresenter2MembersInjector;
    private Provider<Account> accountProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<AccountService> accountServiceProvider;
    /**
     * Provides the MainActivityView taken from the module, cached after the first call.
     */
    private Provider<MainActivityView> presenterProvider;
    private Provider<ProfilePresenter> mainPresenter2Provider;
    /**
     * Provides the ActivityPresenter that the activity injector receives.
     */
    private Provider<ActivityPresenter> moduleProvider;

    private DaggerPersonInfoComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the ProfilePresenter injector needs the AccountService and CacheManager
     * providers, and its factory needs the view provider. The ActivityPresenter provider needs the
     * ProfilePresenter provider.
     */
    private void initialize(final Builder builder) {
        // Each provider below captures the builder's app component when created and queries it on
        // every get, rejecting a null result.
        this.accountProvider = new Factory() {
            private final AppComponent alipay2Component = builder.commonComponent;

            @Override
            public Account get() {
                return (Account) Preconditions.checkNotNull(this.alipay2Component.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.accountServiceProvider = new Factory() {
            private final AppComponent alipay2Component = builder.commonComponent;

            @Override
            public AccountService get() {
                return (AccountService) Preconditions.checkNotNull(this.alipay2Component.getUserManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.cacheManagerProvider = new Factory() {
            private final AppComponent alipay2Component = builder.commonComponent;

            @Override
            public CacheManager get() {
                return (CacheManager) Preconditions.checkNotNull(this.alipay2Component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The ProfilePresenter injector receives the repository and cache providers, so it fills
        // those fields on each presenter it is given.
        this.mainPresenter2MembersInjector = ProfilePresenter_MembersInjector.create(this.accountServiceProvider, this.cacheManagerProvider);
        // Cached: the module's main view is read once and reused.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ProvideMainViewFactory.create(builder.module));
        // Built once through the injector and view above, then reused by the cached
        // ActivityPresenter provider below.
        this.mainPresenter2Provider = dagger.internal.DoubleCheck.provider(MainPresenterFactory.create(this.mainPresenter2MembersInjector, this.presenterProvider));
        // Cached as well, so every activity injected by this component receives the same
        // ActivityPresenter.
        this.moduleProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ProvidePresenterFactory.create(builder.module, this.mainPresenter2Provider));
        // The activity injector pairs the per-request account provider with the cached presenter.
        this.personInfoActivityMembersInjector = PersonInfoActivityMembersInjector.create(this.accountProvider, this.moduleProvider);
    }

    @Override
    public void injectInto(PersonInfoActivity activity) {
        this.personInfoActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        AppComponent commonComponent;
        ActivityModule module;

        private Builder() {
        }

        /**
         * Checks the main ActivityModule before the app component; either missing fails with
         * IllegalStateException naming that type.
         */
        public PersonInfoActivityComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerPersonInfoComponent(this);
            }
        }

        public Builder commonComponent(AppComponent appComponent) {
            this.commonComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Takes the common-injection ActivityModule, not the main one set by module; it only
         * null-checks the argument and stores nothing, so calling it instead of module still makes
         * build fail.
         */
        @Deprecated
        public Builder activityModule(com.lorrara.oyster.common.injection.providers.ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * This is the module the graph actually uses for the view and the ActivityPresenter.
         */
        public Builder module(ActivityModule activityModule) {
            this.module = (ActivityModule) Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
