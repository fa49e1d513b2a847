/*
 * Builds the injection graph for OrderDetailActivity. The Builder collects an AppComponent, and
 * build() checks that it is set before constructing the component. initialize wraps the
 * AppComponent's account and order service in providers and passes them to a members injector.
 * inject then gives an activity to that injector, which fills its fields. Each provider call asks
 * the AppComponent again, so this class caches no values.
 */
package com.lorrara.oyster.order.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.order.model.OrderService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * All three fields are assigned once in initialize, which the constructor calls, and are not
 * reassigned afterwards.
 */
public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<Account> accountProvider;

  private Provider<OrderService> orderProvider;

  private MembersInjector<OrderDetailActivity> injector;

  private DaggerOrderDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factory copies appComponent from the builder when it is created, so the builder must
    // already hold it; build() guarantees this. get() throws if the AppComponent returns null.
    this.accountProvider = new Factory<Account>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Account get() {
        return Preconditions.checkNotNull(appComponent.account(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.orderProvider = new Factory<OrderService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderService get() {
        return Preconditions.checkNotNull(
            appComponent.orderService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The injector must be created after both providers exist, because it keeps the two provider
    // references passed here.
    this.injector = OrderDetailActivity_MembersInjector.create(accountProvider, orderProvider);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public OrderDetailComponent build() {
      // Fails at build time with the class's canonical name, instead of leaving the factories to
      // read a null AppComponent later.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }
  }
}
