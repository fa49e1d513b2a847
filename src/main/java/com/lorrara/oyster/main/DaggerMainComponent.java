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

/**
 * Builds the main screen's object graph from the three builder inputs. Every provider is created
 * once in initialize and reused by each inject call.
 */
public final class DaggerMainComponent implements MainComponent {
  private javax.a.a_2<Account> accountProvider;
  private javax.a.a_2<AccountService> userProvider;
  private javax.a.a_2<CacheManager> commonProvider;
  private b.a_2<MainPresenter2> configProvider;
  private javax.a.a_2<MainActivityView> mainViewProvider;
  private javax.a.a_2<MainPresenter2> controllerProvider;
  private javax.a.a_2<ActivityPresenter> activityPresenterProvider;
  private javax.a.a_2<ProfileView> baseViewProvider;
  private javax.a.a_2<AppPresenterImpl> serviceProvider;
  private javax.a.a_2<AppPresenter> repositoryProvider;
  private javax.a.a_2<PositionRepository> positionRepositoryProvider;
  private b.a_2<MainPresenterImpl> presenterMembersInjector;
  private javax.a.a_2<MainMvpView> mvpViewProvider;
  private javax.a.a_2<MainPresenterImpl> presenterProvider;
  private javax.a.a_2<MainPresenter> mainPresenterProvider;
  private b.a_2<MainActivity> activityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both modules and the
   * parent component are set.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is handed by reference to the factory that uses it, so it
   * must be assigned first. Moving a factory above its inputs would pass it null.
   */
  private void initialize(final Builder builder) {
    // Account, user, cache and position providers read from the parent component captured here.
    // The message states that these parent methods must not return null.
    this.accountProvider = new b.a.b_2<Account>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public Account a() {
        return b.a.d_2.a(
            appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userProvider = new b.a.b_2<AccountService>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public AccountService a() {
        return b.a.d_2.a(
            appComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.commonProvider = new b.a.b_2<CacheManager>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public CacheManager a() {
        return b.a.d_2.a(
            appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.configProvider =
        MainPresenterMembersInjector2.create(userProvider, commonProvider);
    this.mainViewProvider =
        b.a.a_2.a(
            ActivityModule_ProvideMainViewFactory.create(builder.activityModule));
    this.controllerProvider =
        b.a.a_2.a(MainPresenterFactory.create(configProvider, mainViewProvider));
    this.activityPresenterProvider =
        b.a.a_2.a(
            ActivityModule_ProvidePresenterFactory.create(
                builder.activityModule, controllerProvider));
    this.baseViewProvider =
        b.a.a_2.a(
            ActivityModule_ProvideBaseViewFactory.create(
                builder.activityModule));
    this.serviceProvider =
        b.a.a_2.a(
            AppPresenterImpl_Factory.create(
                (b.a_2<AppPresenterImpl>)
                    (b.a_2) b.a.c_2.a_2.INSTANCE, baseViewProvider));
    this.repositoryProvider =
        b.a.a_2.a(
            ActivityModule_ProvideRepositoryFactory.create(
                builder.activityModule, serviceProvider));
    this.positionRepositoryProvider = new b.a.b_2<PositionRepository>() {
      private final AppComponent appComponent = builder.applicationComponent;
      
      @Override
      public PositionRepository a() {
        return b.a.d_2.a(
            appComponent.getPositionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built before the presenter factory, which takes this injector together with each new
    // MainPresenterImpl so positionRepo is filled in.
    this.presenterMembersInjector =
        MainPresenterMembersInjector.create(positionRepositoryProvider);
    this.mvpViewProvider =
        b.a.a_2.a(MainModule_ProvideMvpViewFactory.create(builder.mainModule));
    this.presenterProvider =
        MainPresenter_Factory.create(presenterMembersInjector, mvpViewProvider);
    this.mainPresenterProvider =
        b.a.a_2.a(
            MainModule_ProvidePresenterFactory.create(builder.mainModule, presenterProvider));
    // Built last because it needs the account, activity presenter, repository and main presenter
    // providers, all assigned above.
    this.activityMembersInjector =
        MainActivityMembersInjector.create(
            accountProvider, activityPresenterProvider, repositoryProvider, mainPresenterProvider);
  }

  /**
   * Every call goes through the same injector built in initialize. The component keeps no
   * per-activity state.
   */
  @Override
  public void inject(MainActivity activity) {
    activityMembersInjector.a(activity);
  }

  public static final class Builder {
    private MainModule mainModule;
    private ActivityModule activityModule;
    private AppComponent applicationComponent;
    
    private Builder() {}
    
    /**
     * All three inputs are required. Checks run in the order activity module, main module, parent
     * component, and the first missing one throws IllegalStateException.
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
    
    public Builder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = b.a.d_2.a(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder setActivityModule(com.lorrara.oyster.common.injection.providers.ActivityModule activityModule) {
      b.a.d_2.a(activityModule);
      return this;
    }
    
    public Builder setMainModule(MainModule mainModule) {
      this.mainModule = b.a.d_2.a(mainModule);
      return this;
    }
    
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = b.a.d_2.a(activityModule);
      return this;
    }
  }
}
