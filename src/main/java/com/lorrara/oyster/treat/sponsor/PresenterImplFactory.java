/*
 * Builds a new SponsorPresenterImpl on every get(). It constructs the presenter with the view from
 * the view provider, then runs the members injector to fill the fields the constructor does not
 * take. Any caching comes from whatever wraps this factory.
 */
package com.lorrara.oyster.treat.sponsor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PresenterImplFactory implements Factory<SponsorPresenterImpl> {
  private final MembersInjector<SponsorPresenterImpl> membersInjector;

  private final Provider<SponsorView> view;

  private PresenterImplFactory(
      MembersInjector<SponsorPresenterImpl> membersInjector, Provider<SponsorView> view) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
  }

  public static Factory<SponsorPresenterImpl> create(
      MembersInjector<SponsorPresenterImpl> membersInjector, Provider<SponsorView> view) {
    return new PresenterImplFactory(membersInjector, view);
  }

  @Override
  public SponsorPresenterImpl get() {
    // The constructor runs before injectMembers. Fields set by the members injector are therefore
    // still unset while the presenter's constructor body runs, and become usable only after this
    // call returns.
    return MembersInjectors.injectMembers(membersInjector, new SponsorPresenterImpl(view.get()));
  }
}
