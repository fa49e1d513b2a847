/*
 * Sets the three public service fields of a TakeOutDetailPresenterImpl: the takeout service, the
 * order service and the event bus. TakeOutDetailPresenterFactory applies it right after
 * constructing each presenter. Until it runs, the presenter's actions throw when they read these
 * fields.
 */
package com.lorrara.oyster.takeout.detail;

import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.takeout.TakeoutService;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class TakeOutDetailPresenterMembersInjector implements MembersInjector<TakeOutDetailPresenterImpl> {
  private final Provider<TakeoutService> takeOutRepoProvider;

  private final Provider<OrderService> orderRepoProvider;

  private final Provider<EventBus> eventBusProvider;

  private TakeOutDetailPresenterMembersInjector(
      Provider<TakeoutService> takeOutRepoProvider,
      Provider<OrderService> orderRepoProvider,
      Provider<EventBus> eventBusProvider) {
    assert takeOutRepoProvider != null;
    this.takeOutRepoProvider = takeOutRepoProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TakeOutDetailPresenterImpl> create(
      Provider<TakeoutService> takeOutRepoProvider,
      Provider<OrderService> orderRepoProvider,
      Provider<EventBus> eventBusProvider) {
    return new TakeOutDetailPresenterMembersInjector(takeOutRepoProvider, orderRepoProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TakeOutDetailPresenterImpl instance) {
    // A null presenter is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection. In this component each one reads a fresh value
    // from the AppComponent and rejects null.
    instance.takeOutRepo = takeOutRepoProvider.get();
    instance.orderRepo = orderRepoProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
