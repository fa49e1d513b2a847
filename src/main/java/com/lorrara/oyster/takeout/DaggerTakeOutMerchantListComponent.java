/*
 * Wires the take-out merchant list screen. Four providers read the account, take-out service,
 * position repository and Application from the supplied AppComponent. A presenter and a view are
 * built from TakeOutModule, and a merchant list adapter is built from the Application. initialize
 * builds the whole provider graph once, from the constructor. inject then hands a
 * TakeOutMerchantListActivity to the resulting members injector, which sets the activity's
 * account, presenter and adapter. Builder must receive both TakeOutModule and AppComponent before
 * build.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.position.location.PositionRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerTakeOutMerchantListComponent implements TakeOutMerchantListComponent {
  private Provider<Account> accountProvider;

  private Provider<TakeoutService> takeOutProvider;

  private Provider<PositionRepository> positionProvider;

  /**
   * This is a members injector, not a provider: after a TakeOutPresenterImpl is constructed, it
   * fills the presenter's injected members with the take-out service and position repository.
   */
  private MembersInjector<TakeOutPresenterImpl> merchantPresenterProvider;

  private Provider<TakeOutMvpView> moduleProvider;

  /**
   * Not wrapped in DoubleCheck, so it is not memoized; in this component it feeds only
   * listPresenterProvider, which is memoized.
   */
  private Provider<TakeOutPresenterImpl> orderProvider;

  private Provider<TakeOutPresenter> listPresenterProvider;

  private Provider<Application> applicationProvider;

  private Provider<TakeOutMerchantListAdapter> adapterProvider;

  private MembersInjector<TakeOutMerchantListActivity> injector;

  private DaggerTakeOutMerchantListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each AppComponent-backed factory copies builder.appComponent when it is created and checks
    // the getter's result on every get, throwing NullPointerException with this message if
    // AppComponent returns null.
    this.accountProvider =
        new Factory<Account>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Account get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.takeOutProvider =
        new Factory<TakeoutService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TakeoutService get() {
            return Preconditions.checkNotNull(
                appComponent.getTakeoutManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.positionProvider =
        new Factory<PositionRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PositionRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getPositionManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Providers are passed by their current field value, so each dependency must be assigned
    // before the line that uses it; moving this above the takeOutProvider or positionProvider
    // assignment would hand null to the injector.
    this.merchantPresenterProvider =
        PresenterMembersInjector.create(takeOutProvider, positionProvider);
    // DoubleCheck keeps the first value returned, so each component instance holds one view here
    // and, below, one presenter.
    this.moduleProvider =
        DoubleCheck.provider(MvpViewFactory.create(builder.takeOutModule));
    this.orderProvider =
        TakeOutPresenterFactory.create(merchantPresenterProvider, moduleProvider);
    this.listPresenterProvider =
        DoubleCheck.provider(PresenterFactoryModule.create(builder.takeOutModule, orderProvider));
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The adapter has no members to inject and is not memoized here.
    this.adapterProvider =
        TakeOutMerchantListFactory.create(
            MembersInjectors.<TakeOutMerchantListAdapter>noOp(),
            applicationProvider);
    this.injector =
        TakeOutMerchantListInjector.create(accountProvider, listPresenterProvider, adapterProvider);
  }

  @Override
  public void inject(TakeOutMerchantListActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    TakeOutModule takeOutModule;

    AppComponent appComponent;

    private Builder() {}

    public Builder takeOutModule(TakeOutModule takeOutModule) {
      this.takeOutModule = Preconditions.checkNotNull(takeOutModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only null-checks its argument; the module is not stored and has no effect on the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Setters may be called in any order, but both modules must be set; a missing one raises
     * IllegalStateException naming its class.
     */
    public TakeOutMerchantListComponent build() {
      if (takeOutModule == null) {
        throw new IllegalStateException(TakeOutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeOutMerchantListComponent(this);
    }
  }
}
