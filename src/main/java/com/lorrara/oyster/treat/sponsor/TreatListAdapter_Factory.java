/*
 * Builds a new TreatListAdapter on each get from the provided Context and SponsorPresenter. It
 * then runs the members injector, so corp is filled before the adapter is returned.
 */
package com.lorrara.oyster.treat.sponsor;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TreatListAdapter_Factory implements Factory<TreatListAdapter> {
  private final MembersInjector<TreatListAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  /**
   * Feeds the constructor's listener parameter.
   */
  private final Provider<SponsorPresenter> listenerProvider;

  private TreatListAdapter_Factory(MembersInjector<TreatListAdapter> membersInjector,
      Provider<Context> contextProvider, Provider<SponsorPresenter> listenerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public TreatListAdapter get() {
    // Injection runs right after construction, so adapters made here reach bindViewHolder with
    // corp set, unless the UserProfile provider itself returns null.
    return MembersInjectors.injectMembers(
        membersInjector, new TreatListAdapter(contextProvider.get(), listenerProvider.get()));
  }

  public static Factory<TreatListAdapter> create(
      MembersInjector<TreatListAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<SponsorPresenter> listenerProvider) {
    return new TreatListAdapter_Factory(membersInjector, contextProvider, listenerProvider);
  }
}
