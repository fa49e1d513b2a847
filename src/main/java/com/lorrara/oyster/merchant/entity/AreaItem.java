/*
 * Holds one entry of the business-area list response, a name and an mcCode, both empty strings
 * until set; BusinessAreaMapper turns each entry into a Region.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class AreaItem extends BaseEntity {
    private String name = "";
    private String mcCode = "";

    public final String getMcCode() {
        return this.mcCode;
    }

    public final String getName() {
        return this.name;
    }

    public final void setMcCode(String str) {
        this.mcCode = str;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
