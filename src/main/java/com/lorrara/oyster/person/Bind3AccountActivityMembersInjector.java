package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the account and presenter fields of a Bind3AccountActivity from the two providers given
 * to create().
 */
public final class Bind3AccountActivityMembersInjector implements
    MembersInjector<Bind3AccountActivity> {
  private final Provider<Account> accountProvider;
  private final Provider<BindAccountPresenter> presenterProvider;

  private Bind3AccountActivityMembersInjector(Provider<Account> accountProvider,
      Provider<BindAccountPresenter> presenterProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Bind3AccountActivity> create(
      Provider<Account> accountProvider, Provider<BindAccountPresenter> presenterProvider) {
    return new Bind3AccountActivityMembersInjector(accountProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(Bind3AccountActivity instance) {
    // A null activity throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The account is set through BaseActivityInjector first, then presenter from a new provider
    // call.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    instance.presenter = presenterProvider.get();
  }
}
