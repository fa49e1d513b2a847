/*
 * Sets a TreatListFragment's adapter, presenter and sponsorPresenter fields from three providers,
 * in that order, on each injectMembers call. The adapter and presenter arrive as their base types,
 * so the fragment sees an ItemAdapter and the base TreatPresenter rather than the sponsor-package
 * classes.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.treat.model.Treat;

public final class TreatListFragment_MembersInjector implements MembersInjector<TreatListFragment> {
  private final Provider<ItemAdapter<?, Treat>> adapterProvider;

  private final Provider<com.lorrara.oyster.treat.TreatPresenter> presenterProvider;

  /**
   * This is the same SponsorPresenter type that TreatListAdapter_Factory passes to the adapter as
   * its listener. Whether the fragment and the adapter share one instance depends on the
   * providers' scope.
   */
  private final Provider<SponsorPresenter> listenerProvider;

  private TreatListFragment_MembersInjector(
      Provider<ItemAdapter<?, Treat>> adapterProvider,
      Provider<com.lorrara.oyster.treat.TreatPresenter> presenterProvider,
      Provider<SponsorPresenter> listenerProvider) {
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(TreatListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.sponsorPresenter = listenerProvider.get();
  }

  public static MembersInjector<TreatListFragment> create(
      Provider<ItemAdapter<?, Treat>> adapterProvider,
      Provider<com.lorrara.oyster.treat.TreatPresenter> presenterProvider,
      Provider<SponsorPresenter> listenerProvider) {
    return new TreatListFragment_MembersInjector(adapterProvider, presenterProvider, listenerProvider);
  }
}
