/*
 * Injection contract for OrderDetailActivity; it is package-private, so only code in this package
 * can refer to it.
 */
package com.lorrara.oyster.order.detail;

interface OrderDetailComponent {
  void inject(OrderDetailActivity activity);
}
