/*
 * Empty holder class, passed to OrderRepoProvider as its module argument.
 */
package com.lorrara.oyster.order.model;

@kotlin.Metadata
public final class OrderModule {
}
