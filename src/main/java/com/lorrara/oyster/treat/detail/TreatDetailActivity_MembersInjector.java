/*
 * Fills a TreatDetailActivity's injected fields from four providers. The account goes in through
 * BaseActivityInjector; the presenter, adapter and profile are then assigned directly. Each field
 * gets whatever its provider returns at injection time, so whether instances are shared depends on
 * which providers the component memoized.
 */
package com.lorrara.oyster.treat.detail;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.base.BaseActivityInjector;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.main.profile.UserProfile;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TreatDetailActivity_MembersInjector implements MembersInjector<TreatDetailActivity> {
  private final Provider<Account> accountProvider;
  private final Provider<TreatDetailPresenter> presenterProvider;
  private final Provider<ItemAdapter<?, ?>> adapterProvider;
  /**
   * Supplies the value stored in the activity's profile field.
   */
  private final Provider<UserProfile> navigatorProvider;

  private TreatDetailActivity_MembersInjector(
      Provider<Account> accountProvider,
      Provider<TreatDetailPresenter> presenterProvider,
      Provider<ItemAdapter<?, ?>> adapterProvider,
      Provider<UserProfile> navigatorProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TreatDetailActivity> create(
      Provider<Account> accountProvider,
      Provider<TreatDetailPresenter> presenterProvider,
      Provider<ItemAdapter<?, ?>> adapterProvider,
      Provider<UserProfile> navigatorProvider) {
    return new TreatDetailActivity_MembersInjector(
        accountProvider, presenterProvider, adapterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(TreatDetailActivity instance) {
    // Checked first, so a null activity fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The account is set first, through the base injector's helper rather than by a field
    // assignment here.
    BaseActivityInjector.injectAccount(instance, accountProvider);
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.profile = navigatorProvider.get();
  }
}
