/*
 * Sets an EditInfoActivity's account through the shared base-activity helper and then its
 * presenter from the presenter provider, after rejecting a null activity. Both providers are
 * stored at creation and asked again on every injection.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the account and presenter fields of an EditInfoActivity.
 */
public final class EditInfoActivityMembersInjector implements MembersInjector<EditInfoActivity> {
  private final Provider<Account> accountProvider;
  private final Provider<ProfileEditPresenter> presenterProvider;

  private EditInfoActivityMembersInjector(
      Provider<Account> accountProvider, Provider<ProfileEditPresenter> presenterProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditInfoActivity> create(
      Provider<Account> accountProvider, Provider<ProfileEditPresenter> presenterProvider) {
    return new EditInfoActivityMembersInjector(accountProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(EditInfoActivity instance) {
    if (instance == null) {
      // Thrown before either provider is asked, so a null target has no side effects.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The account is set before the presenter is requested.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    // With the edit-info component this provider is uncached, so each injection here builds a new
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
