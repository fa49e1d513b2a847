/*
 * Page modes; the presenter's openPageMode acts only on SELECT and CHANGE.
 */
package com.lorrara.oyster.merchant.detail;

import kotlin.Metadata;

@Metadata
public enum PageMode {
    READ_ONLY,
    SELECT,
    CHANGE;
}
