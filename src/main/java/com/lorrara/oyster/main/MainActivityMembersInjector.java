/*
 * Fills a MainActivity's injected fields from four providers. injectMembers first runs
 * BaseActivityInjector.injectAccount with the account provider, then assigns staffPresenter,
 * appPresenter, accountHelper and presenter in that order; a null target throws before any field
 * is touched.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.base.BaseActivityInjector;

public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<Account> accountProvider;
  private final javax.inject.Provider<ActivityPresenter> activityPresenterProvider;
  private final javax.inject.Provider<AppPresenter> repositoryProvider;
  private final javax.inject.Provider<MainPresenter> mainPresenterProvider;
  
  /**
   * Each provider is checked only by assert; create is the only way to build one, since the
   * constructor is private.
   */
  private MainActivityMembersInjector(
      javax.inject.Provider<Account> accountProvider,
      javax.inject.Provider<ActivityPresenter> activityPresenterProvider,
      javax.inject.Provider<AppPresenter> repositoryProvider,
      javax.inject.Provider<MainPresenter> mainPresenterProvider) {  assert accountProvider != null;
    this.accountProvider = accountProvider;  assert activityPresenterProvider != null;
    this.activityPresenterProvider = activityPresenterProvider;  assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<Account> accountProvider,
      javax.inject.Provider<ActivityPresenter> activityPresenterProvider,
      javax.inject.Provider<AppPresenter> repositoryProvider,
      javax.inject.Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivityMembersInjector(
        accountProvider, activityPresenterProvider, repositoryProvider, mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    MainActivity target = (MainActivity) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields are set and receives the provider itself, not a value;
    // accountHelper below gets its own get call, which in DaggerMainComponent asks AppComponent
    // afresh.
    BaseActivityInjector.injectAccount(target, accountProvider);
    // The first get on each cached provider triggers its creation chain, so the presenter graphs
    // are built during injection, not when the component is constructed.
    target.staffPresenter = activityPresenterProvider.get();
    target.appPresenter = repositoryProvider.get();
    target.accountHelper = accountProvider.get();
    target.presenter = mainPresenterProvider.get();
  }
}
