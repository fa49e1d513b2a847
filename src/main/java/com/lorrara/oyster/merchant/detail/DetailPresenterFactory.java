/*
 * Builds a DetailPresenterImpl on each get call: it constructs the presenter with the view from
 * viewProvider, then has the members injector fill the repository, booking, merchant and page mode
 * fields.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<DetailPresenterImpl> {
  private final MembersInjector<DetailPresenterImpl> membersInjector;
  private final Provider<DetailView> viewProvider;

  private DetailPresenterFactory(
      MembersInjector<DetailPresenterImpl> membersInjector, Provider<DetailView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DetailPresenterImpl get() {
    // Injection has to follow construction because the constructor only receives the view; the
    // injected fields stay null until injectMembers runs on the new instance.
    return MembersInjectors.injectMembers(
        membersInjector, new DetailPresenterImpl(viewProvider.get()));
  }

  public static Factory<DetailPresenterImpl> create(
      MembersInjector<DetailPresenterImpl> membersInjector, Provider<DetailView> viewProvider) {
    return new DetailPresenterFactory(membersInjector, viewProvider);
  }
}
