/*
 * Injects an OrderActivity by first passing the account provider to the shared base-activity
 * injector and then assigning the presenter field from the presenter provider.
 */
package com.lorrara.oyster.order;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<Account> accountProvider;

  private final Provider<OrderPresenter> presenterProvider;

  private OrderActivity_MembersInjector(
      Provider<Account> accountProvider, Provider<OrderPresenter> presenterProvider) {
    // These asserts only fire with JVM assertions enabled; otherwise a null provider surfaces on
    // the first injectMembers call.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<Account> accountProvider, Provider<OrderPresenter> presenterProvider) {
    return new OrderActivity_MembersInjector(accountProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The account is injected before the presenter; each call asks presenterProvider once, and in
    // DaggerOrderComponent that provider is cached.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    instance.presenter = presenterProvider.get();
  }
}
