/*
 * Assembles the bind-account screen's object graph from a BindAccountModule and an AppComponent,
 * both required by the builder. Account and AccountService are read from the app component on each
 * request, while the view and the abstract presenter are cached once per component. The presenter
 * implementation factory under the cached provider therefore builds an instance only on the first
 * request. inject hands the activity to a members injector that sets its account and presenter.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerBind3AccountComponent implements Bind3AccountComponent {
  private Provider<BindAccountView> viewProvider;
  private MembersInjector<BindAccountPresenterImpl> presenterMembersInjector;
  private Provider<AccountService> accountRepoProvider;
  private Provider<BindAccountPresenterImpl> presenterProvider;
  private Provider<BindAccountPresenter> basePresenterProvider;
  private Provider<Account> accountProvider;
  private MembersInjector<Bind3AccountActivity> bind3AccountActivityMembersInjector;

  /**
   * Wiring happens once here; a builder only reaches this constructor through build, which has
   * checked both fields.
   */
  private DaggerBind3AccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: each create call receives providers assigned on
   * earlier lines, so reordering would hand a null provider onward.
   */
  private void initialize(final Builder builder) {
    this.accountProvider =
        new Factory<Account>() {
          // Captures the app component when the provider is created; get then asks it for the
          // account manager on every call and rejects null.
          private final AppComponent appComponent = builder.commonComponent;

          @Override
          public Account get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.accountRepoProvider =
        new Factory<AccountService>() {
          private final AppComponent appComponent = builder.commonComponent;

          @Override
          public AccountService get() {
            return Preconditions.checkNotNull(
                appComponent.getUserManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterMembersInjector =
        BindAccountPresenterImplMembersInjector.create(accountRepoProvider);
    // DoubleCheck keeps the first view returned, so every presenter built in this component gets
    // the same view.
    this.viewProvider = dagger.internal.DoubleCheck.provider(BindAccountViewFactory.create(builder.module));
    this.presenterProvider =
        BindAccountPresenterImplFactory.create(presenterMembersInjector, viewProvider);
    // Cached as well, so repeated inject calls on one component give activities the same presenter
    // and the implementation factory runs once.
    this.basePresenterProvider =
        dagger.internal.DoubleCheck.provider(BindAccountPresenterFactory.create(builder.module, presenterProvider));
    this.bind3AccountActivityMembersInjector =
        Bind3AccountActivityMembersInjector.create(accountProvider, basePresenterProvider);
  }

  @Override
  public void inject(Bind3AccountActivity target) {
    bind3AccountActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    AppComponent commonComponent;
    BindAccountModule module;

    private Builder() {}

    /**
     * Both the module and the app component must be set; the order of the setter calls does not
     * matter.
     */
    public Bind3AccountComponent build() {
      if (module == null) {
        throw new IllegalStateException(BindAccountModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBind3AccountComponent(this);
    }

    public Builder commonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Only null-checks its argument; nothing is stored, so it has no effect on the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder module(BindAccountModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
