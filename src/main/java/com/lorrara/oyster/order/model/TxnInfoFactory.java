/*
 * Supplies an OrderConverter for dependency injection; each get call builds a new
 * PaymentOrderConverter, and create is the only way to build the factory.
 */
package com.lorrara.oyster.order.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxnInfoFactory implements Factory {
    private final OrderModule2 module;

    private TxnInfoFactory(OrderModule2 orderModule2) {
        assert orderModule2 != null;
        this.module = orderModule2;
    }

    public static Factory<OrderConverter> create(OrderModule2 orderModule2) {
        return new TxnInfoFactory(orderModule2);
    }

    @Override
    public final Object get() {
        OrderConverter orderConverter = (OrderConverter) new PaymentOrderConverter();
        // The object was just constructed, so this null check always passes.
        return (OrderConverter) Preconditions.checkNotNull(orderConverter, "Cannot return null from a non-@Nullable @Provides method");
    }
}
