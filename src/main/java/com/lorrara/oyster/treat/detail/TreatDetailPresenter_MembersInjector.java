/*
 * Gives TreatDetailPresenterImpl its mode and collaborators after it is constructed.
 * PresenterFactory builds the presenter with its view, then calls injectMembers, which takes one
 * value from each of seven providers in a fixed order. Whether two injections share an instance
 * depends on which providers the component memoized.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.treat.approver.ApproverPresenter;
import com.lorrara.oyster.treat.model.TreatService;
import com.lorrara.oyster.treat.sponsor.SponsorPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets TreatDetailPresenterImpl's injected fields from the component's providers.
 */
public final class TreatDetailPresenter_MembersInjector
    implements MembersInjector<TreatDetailPresenterImpl> {
  /**
   * The component memoizes this one, so every injection sees the same boxed module flag.
   */
  private final Provider<Boolean> flagProvider;
  /**
   * Its value goes into approverPresenter; the component supplies one memoized ApproverPresenter
   * per component.
   */
  private final Provider<ApproverPresenter> approverStateProvider;
  /**
   * Its value goes into sponsorPresenter; like the approver one, it is memoized per component.
   */
  private final Provider<SponsorPresenter> sponsorControllerProvider;
  /**
   * This one and the next three come from AppComponent without memoization, so each get() calls
   * the matching manager getter.
   */
  private final Provider<MerchantService> merchantProvider;
  private final Provider<TreatService> treatRepositoryProvider;
  private final Provider<OrderService> orderProvider;
  private final Provider<PreOrderRepository> preorderProvider;

  private TreatDetailPresenter_MembersInjector(
      Provider<Boolean> flagProvider,
      Provider<ApproverPresenter> approverStateProvider,
      Provider<SponsorPresenter> sponsorControllerProvider,
      Provider<MerchantService> merchantProvider,
      Provider<TreatService> treatRepositoryProvider,
      Provider<OrderService> orderProvider,
      Provider<PreOrderRepository> preorderProvider) {
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert approverStateProvider != null;
    this.approverStateProvider = approverStateProvider;
    assert sponsorControllerProvider != null;
    this.sponsorControllerProvider = sponsorControllerProvider;
    assert merchantProvider != null;
    this.merchantProvider = merchantProvider;
    assert treatRepositoryProvider != null;
    this.treatRepositoryProvider = treatRepositoryProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
    assert preorderProvider != null;
    this.preorderProvider = preorderProvider;
  }

  @Override
  public void injectMembers(TreatDetailPresenterImpl instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The mode is applied first, through a setter, so the setter runs while the sub-presenter and
    // repository fields still hold their values from before injection.
    instance.setApproverMode(flagProvider.get());
    instance.approverPresenter = approverStateProvider.get();
    instance.sponsorPresenter = sponsorControllerProvider.get();
    instance.merchantRepo = merchantProvider.get();
    instance.treatRepo = treatRepositoryProvider.get();
    instance.orderRepo = orderProvider.get();
    instance.preOrderRepo = preorderProvider.get();
  }

  /**
   * Arguments are positional and line up with the fields: flag, approver, sponsor, merchant,
   * treat, order, preorder. The component passes them in this order.
   */
  public static MembersInjector<TreatDetailPresenterImpl> create(
      Provider<Boolean> flagProvider,
      Provider<ApproverPresenter> approverStateProvider,
      Provider<SponsorPresenter> sponsorControllerProvider,
      Provider<MerchantService> merchantProvider,
      Provider<TreatService> treatRepositoryProvider,
      Provider<OrderService> orderProvider,
      Provider<PreOrderRepository> preorderProvider) {
    return new TreatDetailPresenter_MembersInjector(
        flagProvider,
        approverStateProvider,
        sponsorControllerProvider,
        merchantProvider,
        treatRepositoryProvider,
        orderProvider,
        preorderProvider);
  }
}
