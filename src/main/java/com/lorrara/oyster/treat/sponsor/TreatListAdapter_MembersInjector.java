/*
 * Fills a TreatListAdapter's package-visible corp field from a UserProfile provider once the
 * adapter has been constructed.
 */
package com.lorrara.oyster.treat.sponsor;

import com.lorrara.oyster.main.profile.UserProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TreatListAdapter_MembersInjector implements MembersInjector<TreatListAdapter> {
  private final Provider<UserProfile> corpProvider;

  private TreatListAdapter_MembersInjector(Provider<UserProfile> corpProvider) {
    assert corpProvider != null;
    this.corpProvider = corpProvider;
  }

  @Override
  public void injectMembers(TreatListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The profile is fetched from the provider on every call, so each injected adapter gets
    // whatever UserProfile the provider yields at that moment.
    instance.corp = corpProvider.get();
  }

  public static MembersInjector<TreatListAdapter> create(Provider<UserProfile> corpProvider) {
    return new TreatListAdapter_MembersInjector(corpProvider);
  }
}
