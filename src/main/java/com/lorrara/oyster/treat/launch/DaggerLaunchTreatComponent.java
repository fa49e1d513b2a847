/*
 * Dagger component that wires the launch-treat screen. Builder collects two modules and the
 * app-wide AppComponent, build rejects any that is missing, and initialize turns them into a graph
 * of providers that ends in the ActivityMembersInjector used by inject. Account, TreatService,
 * AccountService, CacheManager and UserProfile are read from AppComponent on every get. The view,
 * LaunchPresenter, LaunchTreatPresenter, MainActivityView, ProfilePresenter and ActivityPresenter
 * are wrapped in DoubleCheck, so each is created once per component instance. Two chains run side
 * by side: TreatService feeds LaunchPresenter, and AccountService with CacheManager feed
 * ProfilePresenter.
 */
package com.lorrara.oyster.treat.launch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.model.TreatService;
import javax.inject.Provider;

public final class DaggerLaunchTreatComponent implements LaunchTreatInjector {
    private Provider<Account> accountProvider;
    private Provider<AccountService> accountManagerProvider;
    private Provider<CacheManager> commonProvider;
    private MembersInjector<LaunchTreatActivity> injector;
    private MembersInjector<ProfilePresenter> mainInjector;
    private Provider<ActivityPresenter> mainStateProvider;
    private Provider<MainActivityView> mainModelProvider;
    private Provider<ProfilePresenter> mainPresenterProvider;
    private MembersInjector<LaunchPresenter> mvpInjector;
    private Provider<LaunchTreatPresenter> statePresenterProvider;
    private Provider<TreatService> repoProvider;
    private Provider<LaunchTreatView> viewProvider;
    private Provider<LaunchPresenter> providerModelProvider;
    private Provider<UserProfile> eventBusProvider;

    private DaggerLaunchTreatComponent(final Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    /**
     * Ignores the byte and constructs exactly as the one-argument constructor does.
     */
    DaggerLaunchTreatComponent(final Builder builder, final byte marker) {
        this(builder);
    }

    /**
     * Order matters: each provider must exist before the factories that take it, for example repoProvider
     * before mvpInjector, and mvpInjector before providerModelProvider.
     */
    private void initialize(final Builder builder) {
        // Each anonymous Factory copies builder.commonComponent into its own field when initialize
        // runs, so later changes to the builder do not reach this component.
        this.accountProvider = new Factory<Account>() {
            private final AppComponent appComponent = builder.commonComponent;

            @Override
            public Account get() {
                // A null from AppComponent fails here, with this message, when the account is
                // requested, not when the component is built.
                return (Account) Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.repoProvider = new Factory<TreatService>() {
            private final AppComponent appComponent = builder.commonComponent;

            @Override
            public TreatService get() {
                return (TreatService) Preconditions.checkNotNull(this.appComponent.getTreatManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Sets treatRepo on each LaunchPresenter after ProvideModelFactory constructs it, so the
        // TreatService provider must exist first.
        this.mvpInjector = ModelMembersInjector.create(this.repoProvider);
        // DoubleCheck caches the first value, so every injection through this component receives
        // the same LaunchTreatView, taken from builder.module.view.
        this.viewProvider = dagger.internal.DoubleCheck.provider(ProvideViewFactory.create(builder.module));
        // Builds the LaunchPresenter once from the cached view, then runs mvpInjector on it.
        this.providerModelProvider = dagger.internal.DoubleCheck.provider(ProvideModelFactory.create(this.mvpInjector, this.viewProvider));
        // ProvidePresenterFactory returns the cached LaunchPresenter unchanged, so
        // statePresenterProvider and providerModelProvider hand out the same object.
        this.statePresenterProvider = dagger.internal.DoubleCheck.provider(ProvidePresenterFactory.create(builder.module, this.providerModelProvider));
        this.accountManagerProvider = new Factory<AccountService>() {
            private final AppComponent appComponent = builder.commonComponent;

            @Override
            public AccountService get() {
                return (AccountService) Preconditions.checkNotNull(this.appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.commonProvider = new Factory<CacheManager>() {
            private final AppComponent appComponent = builder.commonComponent;

            @Override
            public CacheManager get() {
                return (CacheManager) Preconditions.checkNotNull(this.appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Built from the account-service and cache providers above and passed to
        // MainPresenterFactory together with the MainActivityView provider.
        this.mainInjector = ProfilePresenter_MembersInjector.create(this.accountManagerProvider, this.commonProvider);
        this.mainModelProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ProvideMainViewFactory.create(builder.mainModule));
        this.mainPresenterProvider = dagger.internal.DoubleCheck.provider(MainPresenterFactory.create(this.mainInjector, this.mainModelProvider));
        // The ActivityPresenter built here is what the activity receives as resourcePresenter.
        this.mainStateProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ProvidePresenterFactory.create(builder.mainModule, this.mainPresenterProvider));
        this.eventBusProvider = new Factory<UserProfile>() {
            private final AppComponent appComponent = builder.commonComponent;

            @Override
            public UserProfile get() {
                // Unlike the other AppComponent factories, this one returns getMainManager's
                // result without a null check.
                return this.appComponent.getMainManager();
            }
        };
        // Built last because it takes four providers that initialize creates above.
        this.injector = ActivityMembersInjector.create(this.accountProvider, this.statePresenterProvider, this.mainStateProvider, this.eventBusProvider);
    }

    @Override
    public final void inject(final LaunchTreatActivity launchTreatActivity) {
        // Two activities injected through the same component receive the same cached presenters,
        // both bound to the module's single view.
        this.injector.injectMembers(launchTreatActivity);
    }

    public static Builder builder() {
        // The byte value only selects the package-private constructor and is ignored.
        return new Builder((byte) 0);
    }

    public static final class Builder
    {
        LaunchTreatModule module;
        ActivityModule mainModule;
        AppComponent commonComponent;

        private Builder() {
        }

        Builder(final byte marker) {
            this();
        }

        /**
         * baseModule is not required here, because its argument is never stored.
         */
        public LaunchTreatInjector build() {
            if (module == null) {
                throw new IllegalStateException(LaunchTreatModule.class.getCanonicalName() + " must be set");
            }
            if (mainModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLaunchTreatComponent(this);
        }

        public Builder launchTreatModule(LaunchTreatModule launchTreatModule) {
            // checkNotNull throws a NullPointerException at once for a null module, so the
            // IllegalStateException in build covers only setters that were never called.
            this.module = Preconditions.checkNotNull(launchTreatModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.mainModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.commonComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The activity's own module provides nothing this component uses.
         */
        public Builder baseModule(com.lorrara.oyster.common.injection.providers.ActivityModule baseModule) {
            // A null argument is still rejected with a NullPointerException, even though the
            // module is discarded.
            Preconditions.checkNotNull(baseModule);
            return this;
        }
    }
}
