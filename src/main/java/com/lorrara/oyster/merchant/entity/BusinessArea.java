/*
 * Holds the business area attached to a merchant entity, a name and an mcCode that start as empty
 * strings; it has the same shape as AreaItem.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

public final class BusinessArea extends BaseEntity {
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
