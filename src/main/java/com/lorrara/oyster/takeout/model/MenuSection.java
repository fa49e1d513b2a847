/*
 * Groups dishes under a section name. Both fields are null until set, and the getter returns the
 * stored list itself, so edits through it change this section.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class MenuSection extends BaseEntity {
    private List<Dish> dishList;
    private String sectionName;

    public final List<Dish> getDishList() {
        return this.dishList;
    }

    public final String getSectionName() {
        return this.sectionName;
    }

    public final void setDishList(List<Dish> dishList) {
        this.dishList = dishList;
    }

    public final void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
