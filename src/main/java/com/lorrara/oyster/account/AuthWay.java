/*
 * Authorization channels accepted by AlipayAuth.authWithAlipay; only Alipay exists.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;

@Metadata
public enum AuthWay {
    Alipay
}
