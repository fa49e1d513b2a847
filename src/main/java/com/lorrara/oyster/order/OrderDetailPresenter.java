/*
 * Empty final subtype of OrderBaseInfo with no members of its own.
 */
package com.lorrara.oyster.order;

public final class OrderDetailPresenter extends OrderBaseInfo {
}
