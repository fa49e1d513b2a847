/*
 * Fills the injected members of a ThirdPayActivity: the account through BaseActivityInjector and
 * the presenter field from its provider. create is the only way to build one, and injectMembers
 * rejects a null activity with NullPointerException.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThirdPayActivity_MembersInjector implements MembersInjector<ThirdPayActivity> {
  private final Provider<Account> accountProvider;

  private final Provider<BaseThirdPayPresenter> presenterProvider;

  private ThirdPayActivity_MembersInjector(
      Provider<Account> accountProvider, Provider<BaseThirdPayPresenter> presenterProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThirdPayActivity> create(
      Provider<Account> accountProvider, Provider<BaseThirdPayPresenter> presenterProvider) {
    return new ThirdPayActivity_MembersInjector(accountProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ThirdPayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectAccount(instance, accountProvider);
    // The provider is asked on every injection; with the cached provider from
    // DaggerThirdPayComponent, each call returns the same presenter.
    instance.presenter = presenterProvider.get();
  }
}
