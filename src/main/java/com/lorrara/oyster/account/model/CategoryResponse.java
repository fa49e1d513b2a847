package com.lorrara.oyster.account.model;

import kotlin.collections.EmptyList;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class CategoryResponse extends BaseEntity {
    /**
     * categories starts as EmptyList.INSTANCE, not null; setCategories stores any list, null included,
     * without a check.
     */
    private List<CategoryGroup> categories = (List) EmptyList.INSTANCE;

    public final List<CategoryGroup> getCategories() {
        return this.categories;
    }

    public final void setCategories(List<CategoryGroup> list) {
        this.categories = list;
    }
}
