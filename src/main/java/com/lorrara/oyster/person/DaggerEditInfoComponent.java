/*
 * Assembles the edit-info screen's object graph from an EditInfoModule and an AppComponent, both
 * required by the builder. Account, AccountService and CacheManager are read from the app
 * component on each request, and only the view is cached per component. The presenter provider is
 * uncached, so each injection builds a new ProfileEditPresenter with its repository and cache
 * fields filled, all sharing the one view.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerEditInfoComponent implements EditInfoComponent {
  private Provider<EditInfoView> viewProvider;
  private MembersInjector<ProfileEditPresenter> ProfileEditPresenterMembersInjector;
  private Provider<ProfileEditPresenter> basePresenterProvider;
  private Provider<Account> accountProvider;
  private Provider<AccountService> accountRepoProvider;
  private Provider<CacheManager> commonProvider;
  private MembersInjector<EditInfoActivity> editInfoActivityMembersInjector;

  private DaggerEditInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter injector needs the repository and cache providers, the presenter
   * factory needs that injector and the view provider, and the activity injector needs the
   * presenter factory.
   */
  private void initialize(final Builder builder) {
    this.accountProvider =
        new Factory<Account>() {
          // Captures the builder's app component when created and queries it on every get,
          // rejecting a null result; the two providers below work the same way.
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
    this.commonProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.commonComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.ProfileEditPresenterMembersInjector =
        EditInfoPresenterMembersInjector.create(accountRepoProvider, commonProvider);
    // Cached, so every presenter built by this component receives the same view.
    this.viewProvider = dagger.internal.DoubleCheck.provider(EditInfoViewFactory.create(builder.module));
    // Left uncached: each get constructs a ProfileEditPresenter and runs the members injector on
    // it.
    this.basePresenterProvider =
        EditInfoPresenterFactory.create(ProfileEditPresenterMembersInjector, viewProvider);
    this.editInfoActivityMembersInjector =
        EditInfoActivityMembersInjector.create(accountProvider, basePresenterProvider);
  }

  @Override
  public void inject(EditInfoActivity target) {
    // Each call injects a newly built presenter into the target.
    editInfoActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    EditInfoModule module;
    AppComponent commonComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing part, the module being checked
     * before the app component.
     */
    public EditInfoComponent build() {
      if (module == null) {
        throw new IllegalStateException(EditInfoModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditInfoComponent(this);
    }

    public Builder module(EditInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only null-checks its argument; nothing is stored.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
