/*
 * Response body for the business-area list request; listByLocation maps its businessAreas into
 * regions through BusinessAreaMapper.
 */
package com.lorrara.oyster.merchant.entity;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class BusinessAreaListResponse extends BaseEntity {
    private static final long serialVersionUID = -3478420642093102510L;

    /**
     * Stays null until set.
     */
    private List<AreaItem> businessAreas;

    public List<AreaItem> getBusinessAreas() {
        return businessAreas;
    }

    public void setBusinessAreas(List<AreaItem> businessAreas) {
        this.businessAreas = businessAreas;
    }
}
