/*
 * Sets a ThirdPayPresenter's cardRepo and orderRepo fields from two providers, asking each
 * provider once per injection. create is the only way to build one, and a null presenter is
 * rejected with NullPointerException.
 */
package com.lorrara.oyster.order.thirdpay;

import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.UnionPayApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThirdPayPresenter_MembersInjector implements MembersInjector<ThirdPayPresenter> {
  private final Provider<UnionPayApi> cardRepoProvider;

  private final Provider<OrderService> orderRepoProvider;

  private ThirdPayPresenter_MembersInjector(
      Provider<UnionPayApi> cardRepoProvider, Provider<OrderService> orderRepoProvider) {
    assert cardRepoProvider != null;
    this.cardRepoProvider = cardRepoProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
  }

  public static MembersInjector<ThirdPayPresenter> create(
      Provider<UnionPayApi> cardRepoProvider, Provider<OrderService> orderRepoProvider) {
    return new ThirdPayPresenter_MembersInjector(cardRepoProvider, orderRepoProvider);
  }

  @Override
  public void injectMembers(ThirdPayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection reads both providers again, so the presenter gets whatever the AppComponent
    // returns at that moment.
    instance.cardRepo = cardRepoProvider.get();
    instance.orderRepo = orderRepoProvider.get();
  }
}
