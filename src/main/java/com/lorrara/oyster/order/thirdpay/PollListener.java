/*
 * Callback type with one method for a delay value and one for completion.
 */
package com.lorrara.oyster.order.thirdpay;

public interface PollListener {

    void onDelay(long delay);

    void onComplete();
}
