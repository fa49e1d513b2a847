package com.lorrara.oyster.account;

import c.Metadata;

/**
 * Only Alipay exists. AlipayAuth switches on this enum, so a new constant needs a case there.
 */
@Metadata
public enum AuthWay {
    Alipay
}
