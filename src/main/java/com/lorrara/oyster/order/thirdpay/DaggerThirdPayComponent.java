/*
 * Wires the dependencies of ThirdPayActivity: the account, two repositories and the presenter.
 * initialize builds a chain of providers: three read objects from the AppComponent, the presenter
 * injector uses two of them, the view comes from the ThirdPayModule, and the presenter factory
 * combines that injector and view. The view and BaseThirdPayPresenter providers are wrapped in
 * DoubleCheck, so within one component each object is created once and reused. inject then hands
 * the account and that presenter to the activity.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.UnionPayApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerThirdPayComponent implements ThirdPayComponent {
  private Provider<Account> accountProvider;

  private Provider<UnionPayApi> cardRepoProvider;

  private Provider<OrderService> orderRepoProvider;

  private MembersInjector<ThirdPayPresenter> presenterMembersInjector;

  private Provider<ThirdPayView2> viewProvider;

  private Provider<ThirdPayPresenter> presenterProvider;

  private Provider<BaseThirdPayPresenter> basePresenterProvider;

  private MembersInjector<ThirdPayActivity> activityMembersInjector;

  private DaggerThirdPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from ones assigned above it, so moving a line earlier would pass a null
   * provider into a create call, which its assert rejects when assertions are enabled.
   */
  private void initialize(final Builder builder) {
    // Each anonymous factory keeps the AppComponent given to the builder and asks it again on
    // every get, throwing through checkNotNull if it returns null.
    this.accountProvider =
        new Factory<Account>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Account get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.cardRepoProvider =
        new Factory<UnionPayApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UnionPayApi get() {
            return Preconditions.checkNotNull(
                appComponent.getOrderCache(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.orderRepoProvider =
        new Factory<OrderService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderService get() {
            return Preconditions.checkNotNull(
                appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterMembersInjector =
        ThirdPayPresenter_MembersInjector.create(cardRepoProvider, orderRepoProvider);
    // DoubleCheck makes the view a lazily created, cached instance, so every presenter built here
    // receives the same view.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(ThirdPayModule_ProvideViewFactory.create(builder.thirdPayModule));
    this.presenterProvider =
        ThirdPayPresenter_Factory.create(presenterMembersInjector, viewProvider);
    // Caching means each activity injected by this component gets the same presenter; the
    // presenterProvider behind it would build a new one on every get.
    this.basePresenterProvider =
        dagger.internal.DoubleCheck.provider(ThirdPayModule_ProvidePresenterFactory.create(builder.thirdPayModule, presenterProvider));
    this.activityMembersInjector =
        ThirdPayActivity_MembersInjector.create(accountProvider, basePresenterProvider);
  }

  @Override
  public void inject(ThirdPayActivity activity) {
    // The activity injector sets both the account and the presenter field.
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the module and the app component; each setter rejects null at once, so only values
   * never set reach the checks in build.
   */
  public static final class Builder {
    ThirdPayModule thirdPayModule;

    AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setThirdPayModule(ThirdPayModule thirdPayModule) {
      this.thirdPayModule = Preconditions.checkNotNull(thirdPayModule);
      return this;
    }

    /**
     * The module is checked before the app component, so when both are missing the exception names
     * the module.
     */
    public ThirdPayComponent build() {
      if (thirdPayModule == null) {
        throw new IllegalStateException(ThirdPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerThirdPayComponent(this);
    }
  }
}
