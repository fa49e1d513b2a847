/*
 * Wires the menu screen's objects together. The cache and account come from the app component, and
 * the view comes from MenuModule. A MenuPresenterImpl built from those three is exposed as
 * MenuPresenter. The Builder requires both the module and the app component before build.
 * initialize then links the providers once, and inject hands them to MenuFragment_MembersInjector.
 * View and presenter are memoized, so one component instance yields one presenter.
 */
package com.lorrara.oyster.menu;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;

import javax.inject.Provider;

public final class MenuComponentImpl implements MenuComponent {
  private Provider<Account> accountProvider;

  private Provider<CacheManager> cacheProvider;
  private Provider<MenuView> viewProvider;
  private Provider<MenuPresenterImpl> concretePresenterProvider;
  private Provider<MenuPresenter> presenterProvider;
  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MenuComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. The presenter factory and the injector capture
   * provider references, so building them before cacheProvider, accountProvider or viewProvider
   * exist would hand them null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cacheProvider =
        new Factory<CacheManager>() {
          // Captures the app component at creation. Every get asks it again, so the cache and
          // account providers keep no value of their own.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.accountProvider =
        new Factory<Account>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Account get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck.provider keeps the first value it returns, so the fragment's view is looked up
    // once per component.
    this.viewProvider = DoubleCheck.provider(MenuModule_ProvideViewFactory.create(builder.menuModule));
    this.concretePresenterProvider =
        MenuPresenterImpl_Factory.create(MembersInjectors.<MenuPresenterImpl>noOp(), accountProvider, cacheProvider, viewProvider);
    // Also memoized: each inject call on this component assigns the same presenter instance.
    this.presenterProvider =
        DoubleCheck.provider(MenuModule_ProvidePresenterFactory.create(builder.menuModule, concretePresenterProvider));
    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(cacheProvider, accountProvider, presenterProvider);
  }

  @Override
  public void inject(MenuFragment target) {
    menuFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private Builder() {}

    private MenuModule menuModule;

    private AppComponent appComponent;

    /**
     * Both dependencies are required. Missing either throws IllegalStateException naming its
     * class, before any provider is built.
     */
    public MenuComponent build() {
      if (menuModule == null) {
        throw new IllegalStateException(MenuModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MenuComponentImpl(this);
    }

    public Builder menuModule(MenuModule menuModule) {
      this.menuModule = Preconditions.checkNotNull(menuModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
