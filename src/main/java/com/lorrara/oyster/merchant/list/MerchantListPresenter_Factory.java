/*
 * Creates MerchantListPresenterImpl instances for dagger: each get builds a new presenter with the
 * view from the provider, then runs the members injector to fill its repository fields before
 * returning it.
 */
package com.lorrara.oyster.merchant.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MerchantListPresenter_Factory implements Factory {
  private final MembersInjector<MerchantListPresenterImpl> membersInjector;

  private final Provider<MerchantListView> viewProvider;

  private MerchantListPresenter_Factory(MembersInjector<MerchantListPresenterImpl> membersInjector,
      Provider<MerchantListView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    // The repositories are still null while the constructor runs, so it must not use them.
    return MembersInjectors.injectMembers(
        membersInjector, new MerchantListPresenterImpl(viewProvider.get()));
  }

  public static Factory<MerchantListPresenterImpl> create(
      MembersInjector<MerchantListPresenterImpl> membersInjector,
      Provider<MerchantListView> viewProvider) {
    return new MerchantListPresenter_Factory(membersInjector, viewProvider);
  }
}
