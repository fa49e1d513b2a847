/*
 * Creates a new sponsor TreatPresenter on each get by passing the provided DataView to its
 * constructor, then injects treatRepo through the members injector.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.lorrara.oyster.base.DataView;
import com.lorrara.oyster.treat.model.Treat;

public final class TreatPresenter_Factory implements Factory<TreatPresenter> {
  private final MembersInjector<TreatPresenter> membersInjector;
  private final Provider<DataView<Treat>> mvpViewProvider;

  private TreatPresenter_Factory(MembersInjector<TreatPresenter> membersInjector,
      Provider<DataView<Treat>> mvpViewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  @Override
  public TreatPresenter get() {
    // Injection must follow construction because treatRepo is a field, not a constructor argument.
    // A presenter built without it fails on its first submitAction.
    return MembersInjectors.injectMembers(
        membersInjector, new TreatPresenter(mvpViewProvider.get()));
  }

  public static Factory<TreatPresenter> create(
      MembersInjector<TreatPresenter> membersInjector,
      Provider<DataView<Treat>> mvpViewProvider) {
    return new TreatPresenter_Factory(membersInjector, mvpViewProvider);
  }
}
