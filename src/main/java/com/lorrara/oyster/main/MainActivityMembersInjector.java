package com.lorrara.oyster.main;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.app.AppPresenter;
import com.lorrara.oyster.base.BaseActivityInjector;

/**
 * Fills MainActivity's injected fields from the providers passed in by DaggerMainComponent.
 */
public final class MainActivityMembersInjector implements b.a_2<MainActivity> {
  private final javax.a.a_2<Account> accountProvider;
  private final javax.a.a_2<ActivityPresenter> activityPresenterProvider;
  private final javax.a.a_2<AppPresenter> repositoryProvider;
  private final javax.a.a_2<MainPresenter> mainPresenterProvider;
  
  private MainActivityMembersInjector(
      javax.a.a_2<Account> accountProvider,
      javax.a.a_2<ActivityPresenter> activityPresenterProvider,
      javax.a.a_2<AppPresenter> repositoryProvider,
      javax.a.a_2<MainPresenter> mainPresenterProvider) {  assert accountProvider != null;
    this.accountProvider = accountProvider;  assert activityPresenterProvider != null;
    this.activityPresenterProvider = activityPresenterProvider;  assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static b.a_2<MainActivity> create(
      javax.a.a_2<Account> accountProvider,
      javax.a.a_2<ActivityPresenter> activityPresenterProvider,
      javax.a.a_2<AppPresenter> repositoryProvider,
      javax.a.a_2<MainPresenter> mainPresenterProvider) {
    return new MainActivityMembersInjector(
        accountProvider, activityPresenterProvider, repositoryProvider, mainPresenterProvider);
  }

  @Override
  public void a(Object instance) {
    // A null target throws NullPointerException before any field is set.
    MainActivity target = (MainActivity) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, then this class's own. accountProvider is read twice: once for
    // the base injector and once for accountHelper.
    BaseActivityInjector.injectAccount(target, accountProvider);
    target.staffPresenter = activityPresenterProvider.a();
    target.appPresenter = repositoryProvider.a();
    target.accountHelper = accountProvider.a();
    target.presenter3 = mainPresenterProvider.a();
  }
}
