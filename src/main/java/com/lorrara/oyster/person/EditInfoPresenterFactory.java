/*
 * Supplies a new ProfileEditPresenter on every call, built with the provided view and then passed
 * through the members injector to fill its repository and cache fields.
 */
package com.lorrara.oyster.person;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EditInfoPresenterFactory implements Factory<ProfileEditPresenter> {
  private final MembersInjector<ProfileEditPresenter> membersInjector;
  private final Provider<EditInfoView> viewProvider;

  private EditInfoPresenterFactory(
      MembersInjector<ProfileEditPresenter> membersInjector,
      Provider<EditInfoView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public final ProfileEditPresenter get() {
    // The constructor runs before injection, so those fields are still unset while it executes;
    // the view provider is asked on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new ProfileEditPresenter(viewProvider.get()));
  }

  public static Factory<ProfileEditPresenter> create(
      MembersInjector<ProfileEditPresenter> membersInjector,
      Provider<EditInfoView> viewProvider) {
    return new EditInfoPresenterFactory(membersInjector, viewProvider);
  }
}
