/*
 * Fills the repository fields of a presenter that is already built; MerchantListPresenter_Factory
 * constructs the presenter and then calls injectMembers on it, and each provided value is written
 * straight into the public field.
 */
package com.lorrara.oyster.merchant.list;

import dagger.MembersInjector;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.position.location.PositionRepository;
import javax.inject.Provider;

/**
 * Assigns the three repository fields of MerchantListPresenterImpl. Each provider's get is called
 * once per injection.
 */
public final class MerchantListPresenter_MembersInjector
    implements MembersInjector {
  private final Provider<PositionRepository> positionRepoProvider;

  private final Provider<MerchantService> merchantRepoProvider;

  private final Provider<AccountService> accountRepoProvider;

  private MerchantListPresenter_MembersInjector(
      Provider<PositionRepository> positionRepoProvider,
      Provider<MerchantService> merchantRepoProvider,
      Provider<AccountService> accountRepoProvider) {
    // These asserts run only with assertions enabled; without them a null provider fails later, at
    // injection.
    assert positionRepoProvider != null;
    this.positionRepoProvider = positionRepoProvider;
    assert merchantRepoProvider != null;
    this.merchantRepoProvider = merchantRepoProvider;
    assert accountRepoProvider != null;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The cast fails for any instance that is not a MerchantListPresenterImpl.
    MerchantListPresenterImpl p = (MerchantListPresenterImpl) instance;
    // A cast of null succeeds in Java, so a null instance is caught here instead of at the first
    // field write.
    if (p == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so a provider that throws leaves the later fields null.
    p.positionRepo = positionRepoProvider.get();
    p.merchantRepo = merchantRepoProvider.get();
    p.accountRepo = accountRepoProvider.get();
  }

  public static MembersInjector<MerchantListPresenterImpl> create(
      Provider<PositionRepository> positionRepoProvider,
      Provider<MerchantService> merchantRepoProvider,
      Provider<AccountService> accountRepoProvider) {
    return new MerchantListPresenter_MembersInjector(
        positionRepoProvider, merchantRepoProvider, accountRepoProvider);
  }
}
