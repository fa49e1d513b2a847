/*
 * Supplies the MerchantFactory binding, building a new JsonMerchantFactory on every get call.
 */
package com.lorrara.oyster.merchant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantFactoryProvider implements Factory {
    private final MerchantModule module;

    private MerchantFactoryProvider(MerchantModule merchantModule) {
        assert merchantModule != null;
        this.module = merchantModule;
    }

    public static Factory<MerchantFactory> create(MerchantModule merchantModule) {
        return new MerchantFactoryProvider(merchantModule);
    }

    @Override
    public final Object get() {
        // checkNotNull throws with this message if given null, which a freshly constructed object
        // never is.
        return (MerchantFactory) Preconditions.checkNotNull(new JsonMerchantFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
