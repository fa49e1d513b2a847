package com.lorrara.oyster.wxapi;

/**
 * Posted on the EventBus when WeChat reports the end of a payment, whatever its outcome; the pay
 * screens then query the order.
 */
public final class WxPayResultEvent {
}
