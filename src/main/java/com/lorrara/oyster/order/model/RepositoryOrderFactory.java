/*
 * Supplies an OrderService for dependency injection by fetching a PaymentRepository from the
 * stored provider on each get call and casting it; create is the only way to build one.
 */
package com.lorrara.oyster.order.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryOrderFactory implements Factory {
    private final OrderModule2 module;
    private final Provider<PaymentRepository> repository;

    private RepositoryOrderFactory(OrderModule2 orderModule2, Provider<PaymentRepository> provider) {
        assert orderModule2 != null;
        this.module = orderModule2;
        assert provider != null;
        this.repository = provider;
    }

    public static Factory<OrderService> create(OrderModule2 orderModule2, Provider<PaymentRepository> provider) {
        return new RepositoryOrderFactory(orderModule2, provider);
    }

    @Override
    public final Object get() {
        PaymentRepository paymentRepository = this.repository.get();
        // Throws ClassCastException if the provided object does not implement OrderService.
        OrderService orderService = (OrderService) paymentRepository;
        // A null repository passes the cast, then fails here with a NullPointerException carrying
        // this message.
        return (OrderService) Preconditions.checkNotNull(orderService, "Cannot return null from a non-@Nullable @Provides method");
    }
}
