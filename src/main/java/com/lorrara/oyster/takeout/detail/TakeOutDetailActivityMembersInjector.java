/*
 * Fills the injectable fields of a TakeOutDetailActivity from three providers. The account goes
 * through BaseActivityInjector, then the presenter and the dish adapter are assigned straight to
 * the activity's fields. The component creates one instance of this injector in initialize() and
 * calls injectMembers from its inject method.
 */
package com.lorrara.oyster.takeout.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.takeout.pickdish.DishAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TakeOutDetailActivityMembersInjector implements MembersInjector<TakeOutDetailActivity> {
  private final Provider<Account> accountProvider;

  private final Provider<TakeOutDetailPresenter> presenterProvider;

  private final Provider<DishAdapter> pickDishHelperProvider;

  private TakeOutDetailActivityMembersInjector(
      Provider<Account> accountProvider,
      Provider<TakeOutDetailPresenter> presenterProvider,
      Provider<DishAdapter> pickDishHelperProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert pickDishHelperProvider != null;
    this.pickDishHelperProvider = pickDishHelperProvider;
  }

  public static MembersInjector<TakeOutDetailActivity> create(
      Provider<Account> accountProvider,
      Provider<TakeOutDetailPresenter> presenterProvider,
      Provider<DishAdapter> pickDishHelperProvider) {
    return new TakeOutDetailActivityMembersInjector(
        accountProvider, presenterProvider, pickDishHelperProvider);
  }

  @Override
  public void injectMembers(TakeOutDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The account is injected first, then the presenter, then the adapter. In this component the
    // first presenter get() builds the view and the presenter and injects its services, so that
    // work happens here.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    instance.presenter = presenterProvider.get();
    instance.adapter = pickDishHelperProvider.get();
  }
}
