/*
 * Fills an OrderDetailActivity's dependencies on each injectMembers call. The account goes through
 * BaseActivityInjector, and the order service is taken from its provider and stored in the
 * activity's orderRepo field.
 */
package com.lorrara.oyster.order.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.order.model.OrderService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<Account> accountProvider;

  private final Provider<OrderService> orderProvider;

  private OrderDetailActivity_MembersInjector(
      Provider<Account> accountProvider, Provider<OrderService> orderProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<Account> accountProvider, Provider<OrderService> orderProvider) {
    return new OrderDetailActivity_MembersInjector(accountProvider, orderProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // Null is rejected at the start with an explicit message, before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class account is injected first, then this class's own field; every call invokes
    // orderProvider.get() again.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    instance.orderRepo = orderProvider.get();
  }
}
