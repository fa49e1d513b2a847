/*
 * Fills a ProfileEditPresenter's accountRepo and cacheManager fields from two providers once the
 * presenter has been constructed.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.common.cache.CacheManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditInfoPresenterMembersInjector implements MembersInjector<ProfileEditPresenter> {
  private final Provider<AccountService> accountRepoProvider;
  private final Provider<CacheManager> commonProvider;

  private EditInfoPresenterMembersInjector(
      Provider<AccountService> accountRepoProvider, Provider<CacheManager> commonProvider) {
    assert accountRepoProvider != null;
    this.accountRepoProvider = accountRepoProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static MembersInjector<ProfileEditPresenter> create(
      Provider<AccountService> accountRepoProvider, Provider<CacheManager> commonProvider) {
    return new EditInfoPresenterMembersInjector(accountRepoProvider, commonProvider);
  }

  @Override
  public final void injectMembers(ProfileEditPresenter instance) {
    // A null target fails before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repository first, then cache; each is a fresh provider call, and in the edit-info component
    // both read the app component every time.
    instance.accountRepo = accountRepoProvider.get();
    instance.cacheManager = commonProvider.get();
  }
}
