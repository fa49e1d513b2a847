/*
 * Creates a TreatDetailAdapter from a Context and then runs the given members injector on it. The
 * component passes a no-op injector and wraps this factory in DoubleCheck, so one adapter exists
 * per component.
 */
package com.lorrara.oyster.treat.detail;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProvideAdapterFactory implements Factory<TreatDetailAdapter> {
  private final MembersInjector<TreatDetailAdapter> membersInjector;
  private final Provider<Context> contextProvider;

  private ProvideAdapterFactory(
      MembersInjector<TreatDetailAdapter> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TreatDetailAdapter get() {
    // Taken alone, each get() builds a new adapter and asks contextProvider for a Context again.
    return MembersInjectors.injectMembers(
        membersInjector, new TreatDetailAdapter(contextProvider.get()));
  }

  public static Factory<TreatDetailAdapter> create(
      MembersInjector<TreatDetailAdapter> membersInjector, Provider<Context> contextProvider) {
    return new ProvideAdapterFactory(membersInjector, contextProvider);
  }
}
