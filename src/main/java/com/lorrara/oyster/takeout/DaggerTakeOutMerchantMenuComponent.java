/*
 * Wires the take-out merchant menu screen from a TakeOutMerchantMenuModule and an AppComponent.
 * Two presenter chains share one memoized view. The takeout-package PickDishPresenter, injected
 * with the take-out service, becomes a memoized TakeoutPresenter. The pickdish-package
 * PickDishPresenter, injected the same way, becomes a memoized MenuLoader. Two adapters are built
 * from the Application, and inject passes a TakeOutMerchantMenuActivity to a members injector that
 * receives the account, both presenter results and both adapters.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.takeout.pickdish.DishAdapter;
import com.lorrara.oyster.takeout.pickdish.MenuLoader;
import com.lorrara.oyster.takeout.pickdish.PickDishAdapter;
import com.lorrara.oyster.takeout.pickdish.PickDishPresenter;
import com.lorrara.oyster.takeout.pickdish.PresenterMembersInjector;
import com.lorrara.oyster.takeout.pickdish.PickDishView;
import com.lorrara.oyster.takeout.pickdish.PresenterFactory;
import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity;
import com.lorrara.oyster.takeout.pickdish.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerTakeOutMerchantMenuComponent implements TakeOutMerchantMenuComponent {
  private Provider<Account> accountProvider;

  private Provider<TakeoutService> takeOutProvider;

  /**
   * Fully qualified because the pickdish package's PickDishPresenter, imported above, has the same
   * simple name; the two are separate types with separate injectors.
   */
  private MembersInjector<com.lorrara.oyster.takeout.PickDishPresenter> presenterMembersInjector;

  /**
   * Memoized and handed to both presenter factories, so both presenters within one component
   * instance receive the same view.
   */
  private Provider<PickDishView> viewProvider;

  private Provider<com.lorrara.oyster.takeout.PickDishPresenter> orderProvider;

  private Provider<TakeoutPresenter> presenterProvider;

  private MembersInjector<PickDishPresenter> dishPresenterMembersInjector;

  private Provider<PickDishPresenter> dishPresenterProvider;

  private Provider<MenuLoader> dishModelProvider;

  private Provider<Application> applicationProvider;

  private Provider<PickDishAdapter> pickDishAdapterProvider;

  private Provider<DishAdapter> dishAdapterProvider;

  private MembersInjector<TakeOutMerchantMenuActivity> injector;

  private DaggerTakeOutMerchantMenuComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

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
    this.presenterMembersInjector = TakeoutPresenterMembersInjector.create(takeOutProvider);
    this.viewProvider =
        DoubleCheck.provider(PickDishPresenterFactory.create(builder.menuModule));
    // In this component orderProvider is used only by presenterProvider, whose DoubleCheck keeps
    // the first result, so the TakeoutPresenter stays the same for the component's lifetime.
    this.orderProvider =
        TakeoutPresenterFactory.create(presenterMembersInjector, viewProvider);
    this.presenterProvider =
        DoubleCheck.provider(TakeOutOrderFactory.create(builder.menuModule, orderProvider));
    this.dishPresenterMembersInjector =
        PresenterMembersInjector.create(takeOutProvider);
    // Reuses viewProvider and takeOutProvider from the first chain; only the presenter type and
    // its injector differ.
    this.dishPresenterProvider =
        PresenterFactory.create(dishPresenterMembersInjector, viewProvider);
    // Memoized like presenterProvider, so the menu loader keeps its first value for this
    // component.
    this.dishModelProvider =
        DoubleCheck.provider(PickDishStateFactory.create(builder.menuModule, dishPresenterProvider));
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
    // Both adapters are memoized per component and built from the Application supplied by
    // AppComponent, which is null-checked on each get.
    this.pickDishAdapterProvider =
        DoubleCheck.provider(PickDishStoreFactory.create(builder.menuModule, applicationProvider));
    this.dishAdapterProvider =
        DoubleCheck.provider(PickDishCacheFactory.create(builder.menuModule, applicationProvider));
    // The presenter, loader and both adapters are memoized, so injecting two activities with one
    // component gives them the same instances of these.
    this.injector =
        ActivityMembersInjector.create(
            accountProvider, presenterProvider, dishModelProvider, pickDishAdapterProvider, dishAdapterProvider);
  }

  @Override
  public void inject(TakeOutMerchantMenuActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    AppComponent appComponent;

    TakeOutMerchantMenuModule menuModule;

    private Builder() {}

    public Builder menuModule(TakeOutMerchantMenuModule menuModule) {
      this.menuModule = Preconditions.checkNotNull(menuModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null and stores nothing, so the graph never uses it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Both menuModule and appComponent are required; the menu module is checked first, so a
     * builder missing both reports the module.
     */
    public TakeOutMerchantMenuComponent build() {
      if (menuModule == null) {
        throw new IllegalStateException(
            TakeOutMerchantMenuModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeOutMerchantMenuComponent(this);
    }
  }
}
