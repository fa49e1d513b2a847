/*
 * Supplies the merchant held by a DetailModule; get fails with a NullPointerException carrying the
 * given message when the module's merchant is null, so the module must be built with a merchant.
 */
package com.lorrara.oyster.merchant.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.lorrara.oyster.merchant.Merchant;

public final class MerchantFactory implements Factory<Merchant> {
  private final DetailModule module;

  private MerchantFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Merchant get() {
    return Preconditions.checkNotNull(
        module.merchant, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Merchant> create(DetailModule module) {
    return new MerchantFactory(module);
  }
}
