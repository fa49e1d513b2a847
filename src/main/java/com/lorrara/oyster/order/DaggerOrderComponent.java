/*
 * Builds the object graph for the order screen from two inputs, an AppComponent and an
 * OrderModule, both of which must be set on the Builder before build() succeeds. initialize()
 * wires providers in dependency order. Application-wide services are read from the AppComponent on
 * every get(). The treat, the view and the final OrderPresenter are each cached once per
 * component. The OrderPresenter is an OrderPayPresenter built from the view and then
 * member-injected with six service providers; inject() and getPresenter() both hand out that same
 * cached presenter.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class DaggerOrderComponent implements OrderComponent {
  /**
   * Like the other AppComponent-backed providers below, this one asks the AppComponent again on
   * each get() rather than holding a value.
   */
  private Provider<Account> accountProvider;

  private Provider<MerchantService> merchantProvider;

  private Provider<OrderService> orderRepositoryProvider;

  private Provider<TreatService> treatRepositoryProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Wrapped in DoubleCheck, so the module's treat is read once and then returned unchanged for the
   * life of this component.
   */
  private Provider<Treat> treatProvider;

  private Provider<PositionRepository> positionRepositoryProvider;

  /**
   * Holds the members injector for OrderPayPresenter, despite the field name; presenterProvider
   * uses it to fill the presenter's service fields.
   */
  private MembersInjector<OrderPayPresenter> presenterFactory;

  private Provider<OrderView> viewProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on this provider builds a fresh OrderPayPresenter;
   * callers go through orderPresenterProvider instead.
   */
  private Provider<OrderPayPresenter> presenterProvider;

  /**
   * Cached provider that every presenter request in this component goes through, so the activity
   * and getPresenter() see one instance.
   */
  private Provider<OrderPresenter> orderPresenterProvider;

  private MembersInjector<OrderActivity> activityInjector;

  private Provider<UserProfile> navigatorProvider;

  private DaggerOrderComponent(Builder builder) {
    // The assert only runs when JVM assertions are enabled; build() has already rejected missing
    // modules.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call receives the field values at that moment, so a
   * provider used as an argument must already be assigned or a null is passed along.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() calls getAccountManager() and throws NullPointerException with this message if
    // the AppComponent returns null.
    this.accountProvider = new Factory<Account>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Account get() {
        return Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.merchantProvider = new Factory<MerchantService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MerchantService get() {
        return Preconditions.checkNotNull(
            appComponent.getMerchantManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.orderRepositoryProvider = new Factory<OrderService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderService get() {
        return Preconditions.checkNotNull(
            appComponent.getOrderManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.treatRepositoryProvider = new Factory<TreatService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TreatService get() {
        return Preconditions.checkNotNull(
            appComponent.getTreatManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.eventBusProvider = new Factory<EventBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(
            appComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck evaluates the factory on the first get() and returns that same Treat afterwards.
    this.treatProvider = DoubleCheck.provider(OrderModule_ProvideTreatFactory.create(builder.orderModule));

    this.positionRepositoryProvider = new Factory<PositionRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PositionRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getPositionManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // All six providers are assigned above; moving this line earlier would hand nulls to the
    // injector.
    this.presenterFactory = OrderPayPresenterMembersInjector.create(merchantProvider, orderRepositoryProvider, treatRepositoryProvider, eventBusProvider, treatProvider, positionRepositoryProvider);

    this.viewProvider = DoubleCheck.provider(OrderModule_ProvideViewFactory.create(builder.orderModule));

    // The raw casts let the generic provider types line up with the factory's parameters; the
    // unchecked warning is suppressed on initialize().
    this.presenterProvider = (Provider) OrderPayPresenterFactory.create((MembersInjector) presenterFactory, (Provider) viewProvider);

    // Caching here is what makes inject() and getPresenter() share one presenter, even though
    // presenterProvider itself is unscoped.
    this.orderPresenterProvider = DoubleCheck.provider(OrderModule_ProvidePresenterFactory.create(builder.orderModule, (Provider) presenterProvider));

    // The activity receives the account through accountProvider and the cached presenter through
    // orderPresenterProvider.
    this.activityInjector =
        OrderActivity_MembersInjector.create(accountProvider, orderPresenterProvider);

    this.navigatorProvider = new Factory<UserProfile>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserProfile get() {
        // Unlike the other AppComponent-backed providers, this result is not null-checked, so
        // getNavigator() can return null.
        return appComponent.getMainManager();
      }
    };
  }

  @Override
  public void inject(OrderActivity target) {
    // Fills the activity's account and presenter fields; see OrderActivity_MembersInjector for the
    // order.
    activityInjector.injectMembers(target);
  }

  @Override
  public OrderPresenter getPresenter() {
    // The first call builds the OrderPayPresenter, injects it and caches it; later calls return
    // the cached instance.
    return (OrderPresenter) orderPresenterProvider.get();
  }

  @Override
  public UserProfile getNavigator() {
    return (UserProfile) navigatorProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private OrderModule orderModule;

    private Builder() {}

    /**
     * Both modules are required; the order module is checked first, so if neither is set the
     * message names OrderModule.
     */
    public OrderComponent build() {
      if (orderModule == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only null-checks its argument and does not store it, so the module has no effect on the
     * graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null immediately; build() then rejects a never-set module with
     * IllegalStateException.
     */
    public Builder orderModule(OrderModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }
  }
}
