package com.lorrara.oyster.order.model;

/**
 * Has no state; OrderRepoProvider only takes it as its owning module.
 */
@c.b_2
public final class OrderModule {
}
