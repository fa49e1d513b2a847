/*
 * Holds a search keyword and the locations found for it; the keyword starts empty and the list
 * starts null.
 */
package com.lorrara.oyster.position.location2;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public class LocationSearchResult extends BaseEntity {
    public String keyword;
    public List<Location> locations;

    public LocationSearchResult() {
        this.keyword = "";
    }
}
