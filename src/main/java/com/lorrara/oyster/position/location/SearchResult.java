/*
 * Holds a server search's keyword and matching locations and is built by
 * LocationRepository.toSearchInfo2. Both fields start non-null, as an empty string and an empty
 * list, so a result missing them still returns non-null values unless a setter is given null.
 */
package com.lorrara.oyster.position.location;

import com.lorrara.oyster.common.entity.BaseEntity;

import kotlin.collections.EmptyList;

import java.util.List;

public final class SearchResult extends BaseEntity {
    private String keyword = "";
    private List<SearchLocation> locations = (List) EmptyList.INSTANCE;

    public final String getKeyword() {
        return this.keyword;
    }

    public final List<SearchLocation> getLocations() {
        return this.locations;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLocations(List<SearchLocation> locations) {
        this.locations = locations;
    }
}
