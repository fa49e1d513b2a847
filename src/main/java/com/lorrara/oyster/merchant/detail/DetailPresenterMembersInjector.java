/*
 * Fills the six public fields of a DetailPresenterImpl from their providers;
 * DetailPresenterFactory calls it right after constructing the presenter. The providers are set
 * once through create and asserted non-null, which only takes effect when Java assertions are
 * enabled.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.merchant.Merchant;

public final class DetailPresenterMembersInjector
    implements MembersInjector<DetailPresenterImpl> {
  /**
   * One provider per injected field; each is queried again on every injection, so an injection
   * gets whatever the provider returns at that moment.
   */
  private final Provider<MerchantService> merchantRepoProvider;
  private final Provider<AccountService> accountRepoProvider;
  private final Provider<PreOrderRepository> preOrderRepoProvider;
  private final Provider<Treat> bookingProvider;
  private final Provider<Merchant> merchantProvider;
  private final Provider<PageMode> pageModeProvider;

  private DetailPresenterMembersInjector(
      Provider<MerchantService> merchantRepoProvider,
      Provider<AccountService> accountRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<Treat> bookingProvider,
      Provider<Merchant> merchantProvider,
      Provider<PageMode> pageModeProvider) {
    assert merchantRepoProvider != null;
    this.merchantRepoProvider = merchantRepoProvider;
    assert accountRepoProvider != null;
    this.accountRepoProvider = accountRepoProvider;
    assert preOrderRepoProvider != null;
    this.preOrderRepoProvider = preOrderRepoProvider;
    assert bookingProvider != null;
    this.bookingProvider = bookingProvider;
    assert merchantProvider != null;
    this.merchantProvider = merchantProvider;
    assert pageModeProvider != null;
    this.pageModeProvider = pageModeProvider;
  }

  @Override
  public void injectMembers(DetailPresenterImpl instance) {
    // A null instance is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.merchantRepo = merchantRepoProvider.get();
    instance.accountRepo = accountRepoProvider.get();
    instance.preOrderRepo = preOrderRepoProvider.get();
    // The booking may be null; the presenter checks it before use in confirmMerchant,
    // openPageMode, changeMerchant and openBooking.
    instance.booking = bookingProvider.get();
    instance.merchant = merchantProvider.get();
    instance.pageMode = pageModeProvider.get();
  }

  /**
   * Static entry point; the constructor is private, so instances come only from here.
   */
  public static MembersInjector<DetailPresenterImpl> create(
      Provider<MerchantService> merchantRepoProvider,
      Provider<AccountService> accountRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<Treat> bookingProvider,
      Provider<Merchant> merchantProvider,
      Provider<PageMode> pageModeProvider) {
    return new DetailPresenterMembersInjector(
        merchantRepoProvider,
        accountRepoProvider,
        preOrderRepoProvider,
        bookingProvider,
        merchantProvider,
        pageModeProvider);
  }
}
