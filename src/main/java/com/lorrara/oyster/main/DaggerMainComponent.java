/*
 * Builds the dependency graph that fills a MainActivity. build checks that three inputs were set,
 * then initialize wires providers in dependency order: AppComponent lookups, the ProfilePresenter
 * chain, the AppPresenter chain, the MainPresenter chain, and last the members injector that
 * inject hands each activity. Providers wrapped in DoubleCheck create their value once per
 * component and return it on later calls; the others compute anew on each get. Fields are assigned
 * only during construction and only read afterwards.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.app.AppPresenterImpl;
import com.lorrara.oyster.app.AppPresenterImpl_Factory;
import com.lorrara.oyster.app.ProfileView;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.position.location.PositionRepository;

public final class DaggerMainComponent implements MainComponent {
  private javax.inject.Provider<Account> accountProvider;
  private javax.inject.Provider<AccountService> userProvider;
  private javax.inject.Provider<CacheManager> commonProvider;
  private dagger.MembersInjector<ProfilePresenter> configProvider;
  private javax.inject.Provider<MainActivityView> mainViewProvider;
  private javax.inject.Provider<ProfilePresenter> controllerProvider;
  private javax.inject.Provider<ActivityPresenter> activityPresenterProvider;
  private javax.inject.Provider<ProfileView> baseViewProvider;
  private javax.inject.Provider<AppPresenterImpl> serviceProvider;
  private javax.inject.Provider<AppPresenter> repositoryProvider;
  private javax.inject.Provider<PositionRepository> positionRepositoryProvider;
  private dagger.MembersInjector<MainPresenterImpl> presenterMembersInjector;
  private javax.inject.Provider<MainMvpView> mvpViewProvider;
  private javax.inject.Provider<MainPresenterImpl> presenterProvider;
  private javax.inject.Provider<MainPresenter> mainPresenterProvider;
  private dagger.MembersInjector<MainActivity> activityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each AppComponent-backed provider captures the component at initialize time and asks it
    // again on every get, so any caching is up to AppComponent; a null from it throws
    // NullPointerException.
    this.accountProvider = new dagger.internal.Factory<Account>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public Account get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userProvider = new dagger.internal.Factory<AccountService>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public AccountService get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.commonProvider = new dagger.internal.Factory<CacheManager>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public CacheManager get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Members injector for ProfilePresenter, fed with the user and cache providers; it is assigned
    // before controllerProvider because MainPresenterFactory takes it as an argument.
    this.configProvider =
        ProfilePresenter_MembersInjector.create(userProvider, commonProvider);
    // Cached, so the module view is read once and the same object is reused by every consumer in
    // this component.
    this.mainViewProvider =
        dagger.internal.DoubleCheck.provider(
            ActivityModule_ProvideMainViewFactory.create(builder.activityModule));
    // The single ProfilePresenter of this component; activityPresenterProvider reads it, so the
    // activity receives this same object.
    this.controllerProvider =
        dagger.internal.DoubleCheck.provider(MainPresenterFactory.create(configProvider, mainViewProvider));
    this.activityPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ActivityModule_ProvidePresenterFactory.create(
                builder.activityModule, controllerProvider));
    // ProfileView and MainActivityView both come from the same ActivityModule field, so
    // AppPresenterImpl gets the same view object the ProfilePresenter received.
    this.baseViewProvider =
        dagger.internal.DoubleCheck.provider(
            ActivityModule_ProvideBaseViewFactory.create(
                builder.activityModule));
    // AppPresenterImpl gets a no-op members injector, so only its constructor argument is
    // supplied; the double cast adapts the raw no-op injector to the typed one.
    this.serviceProvider =
        dagger.internal.DoubleCheck.provider(
            AppPresenterImpl_Factory.create(
                (dagger.MembersInjector<AppPresenterImpl>)
                    (dagger.MembersInjector) dagger.internal.MembersInjectors.noOp(), baseViewProvider));
    // Cached on top of serviceProvider, so appPresenter is the one AppPresenterImpl of this
    // component.
    this.repositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ActivityModule_ProvideRepositoryFactory.create(
                builder.activityModule, serviceProvider));
    this.positionRepositoryProvider = new dagger.internal.Factory<PositionRepository>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public PositionRepository get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getPositionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Supplies positionRepo to each MainPresenterImpl after construction.
    this.presenterMembersInjector =
        MainPresenterMembersInjector.create(positionRepositoryProvider);
    this.mvpViewProvider =
        dagger.internal.DoubleCheck.provider(MainModule_ProvideMvpViewFactory.create(builder.mainModule));
    // Not cached itself: each get would build a new MainPresenterImpl; mainPresenterProvider below
    // caches the one actually injected.
    this.presenterProvider =
        MainPresenter_Factory.create(presenterMembersInjector, mvpViewProvider);
    this.mainPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MainModule_ProvidePresenterFactory.create(builder.mainModule, presenterProvider));
    // Assigned last because it needs four providers created above; moving it earlier would pass
    // null providers, tripping the asserts or failing at injection.
    this.activityMembersInjector =
        MainActivityMembersInjector.create(
            accountProvider, activityPresenterProvider, repositoryProvider, mainPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Each call fills the activity's fields; the cached providers give repeated activities the
    // same presenters from this component.
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;
    private ActivityModule activityModule;
    private AppComponent applicationComponent;
    
    private Builder() {}
    
    /**
     * Checks ActivityModule, then MainModule, then AppComponent, throwing IllegalStateException
     * naming the first one missing; the setters already reject null, so only an input never set
     * reaches these checks.
     */
    public MainComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }
    
    /**
     * checkNotNull throws NullPointerException at this call, so a null never reaches build.
     */
    public Builder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder setActivityModule(com.lorrara.oyster.common.injection.providers.ActivityModule activityModule) {
      dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    public Builder setMainModule(MainModule mainModule) {
      this.mainModule = dagger.internal.Preconditions.checkNotNull(mainModule);
      return this;
    }
    
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
