/*
 * Wires the take-out detail screen's object graph. A Builder collects the AppComponent and the
 * TakeOutDetailModule, build() checks that both are present, and initialize() creates every
 * provider once, in dependency order. The account, takeout and order services, event bus and
 * application are read from the AppComponent on each request. The view, the exposed presenter and
 * the dish adapter are wrapped in DoubleCheck, so each is created once per component. inject()
 * then hands the activity to the members injector built from these providers.
 */
package com.lorrara.oyster.takeout.detail;

import android.app.Application;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.takeout.pickdish.DishAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class TakeOutDetailComponentImpl implements TakeOutDetailComponent {
  private Provider<TakeoutService> takeOutRepoProvider;
  private Provider<OrderService> orderRepoProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<TakeOutDetailPresenterImpl> presenterInjector;
  private Provider<TakeOutDetailView> viewProvider;
  private Provider<TakeOutDetailPresenterImpl> presenterProvider;
  private Provider<TakeOutDetailPresenter> basePresenterProvider;
  private Provider<Application> applicationProvider;
  private Provider<DishAdapter> pickDishHelperProvider;
  private MembersInjector<TakeOutDetailActivity> activityInjector;
  private Provider<Account> accountProvider;

  private TakeOutDetailComponentImpl(Builder builder) {

    // The constructor is private and is called only from Builder.build(), which has already
    // checked both required parts.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order: each create() call reads providers stored above it.
   * Moving a line above the providers it uses would pass null into a factory.
   */
  private void initialize(final Builder builder) {

    this.accountProvider =
        new Factory<Account>() {
          // The AppComponent reference is copied from the builder when this factory is created, so
          // later changes to the builder do not reach it. Every get() calls the component method
          // again and rejects a null result.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Account get() {
            return (Account) Preconditions.checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.takeOutRepoProvider =
        new Factory<TakeoutService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TakeoutService get() {
            return (TakeoutService) Preconditions.checkNotNull(appComponent.getTakeoutManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.orderRepoProvider =
        new Factory<OrderService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderService get() {
            return (OrderService) Preconditions.checkNotNull(appComponent.getOrderManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventBusProvider =
        new Factory<EventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            return (EventBus) Preconditions.checkNotNull(appComponent.getEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Presenter members (takeout service, order service and event bus) come from the three
    // AppComponent-backed providers defined just above.
    this.presenterInjector =
        TakeOutDetailPresenterMembersInjector.create(
            takeOutRepoProvider, orderRepoProvider, eventBusProvider);

    // DoubleCheck caches the first result, so the view, which is the module's activity, is looked
    // up once per component.
    this.viewProvider = dagger.internal.DoubleCheck.provider(ViewFactory.create(builder.takeOutDetailModule));

    // This factory is unscoped and builds a new presenter on every get(). It is reached only
    // through basePresenterProvider below, whose DoubleCheck makes the presenter a single instance
    // per component.
    this.presenterProvider = TakeOutDetailPresenterFactory.create(presenterInjector, viewProvider);

    this.basePresenterProvider =
        dagger.internal.DoubleCheck.provider(PresenterFactory.create(builder.takeOutDetailModule, presenterProvider));

    // The Application is needed only to build the dish adapter.
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return (Application) Preconditions.checkNotNull(appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // One DishAdapter per component, built from the Application on first request.
    this.pickDishHelperProvider =
        dagger.internal.DoubleCheck.provider(PickDishHelperFactory.create(builder.takeOutDetailModule, applicationProvider));

    // Built last because it needs the account, presenter and adapter providers.
    this.activityInjector =
        TakeOutDetailActivityMembersInjector.create(
            accountProvider, basePresenterProvider, pickDishHelperProvider);
  }

  @Override
  public void inject(TakeOutDetailActivity activity) {
    // Injecting a second activity through the same component reuses the cached view, presenter and
    // adapter.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    TakeOutDetailModule takeOutDetailModule;
    AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once with a NullPointerException instead of being deferred to build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** Accepted but not used by this component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Null is still rejected here, even though the value is dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder takeOutDetailModule(TakeOutDetailModule takeOutDetailModule) {
      this.takeOutDetailModule = Preconditions.checkNotNull(takeOutDetailModule);
      return this;
    }

    /**
     * Both parts are required, and a missing one raises an IllegalStateException naming the absent
     * class. activityModule is not checked.
     */
    public TakeOutDetailComponent build() {
      if (takeOutDetailModule == null) {
        throw new IllegalStateException(TakeOutDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TakeOutDetailComponentImpl(this);
    }
  }
}
