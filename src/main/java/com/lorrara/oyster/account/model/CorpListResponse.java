/*
 * Wraps a list of CorpInfo. The list starts null and setCorpList stores any value, so callers must
 * check getCorpList for null.
 */
package com.lorrara.oyster.account.model;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class CorpListResponse extends BaseEntity {
    private List<CorpInfo> corpList;

    public List<CorpInfo> getCorpList() {
        return this.corpList;
    }

    public void setCorpList(List<CorpInfo> list) {
        this.corpList = list;
    }
}
