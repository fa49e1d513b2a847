/*
 * Entity holding a title and a tax number, both starting as empty strings.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

@Metadata
public final class TaxInfo extends BaseEntity {
    private String taxNum;
    private String title;

    /**
     * Because of these defaults, a fresh instance reports empty strings rather than null.
     */
    public TaxInfo() {
        this.title = "";
        this.taxNum = "";
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

    public final String getTaxNum() {
        return this.taxNum;
    }

    /**
     * Both setters reject null arguments with a Kotlin parameter check instead of storing them.
     */
    public final void setTaxNum(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.taxNum = str;
    }
}
