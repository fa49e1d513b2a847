/*
 * Sets the presenter implementation's accountRepo field from its provider once the instance
 * exists.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.AccountService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindAccountPresenterImplMembersInjector implements
    MembersInjector<BindAccountPresenterImpl> {
  private final Provider<AccountService> accountRepoProvider;

  private BindAccountPresenterImplMembersInjector(
      Provider<AccountService> accountRepoProvider) {
    assert accountRepoProvider != null;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static MembersInjector<BindAccountPresenterImpl> create(
      Provider<AccountService> accountRepoProvider) {
    return new BindAccountPresenterImplMembersInjector(accountRepoProvider);
  }

  @Override
  public final void injectMembers(BindAccountPresenterImpl instance) {
    if (instance == null) {
      // A null instance is rejected before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call per injection; in the bind-account component this provider reads the
    // app component's user manager each time.
    instance.accountRepo = accountRepoProvider.get();
  }
}
