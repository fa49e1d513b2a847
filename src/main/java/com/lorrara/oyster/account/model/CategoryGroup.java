/*
 * Pairs a title with a list of CategoryItem children. The title setter rejects null, but
 * setChildren stores whatever list it gets, null included, so callers of getChildren cannot assume
 * a non-null list after a set.
 */
package com.lorrara.oyster.account.model;

import kotlin.collections.EmptyList;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryGroup extends BaseEntity {
    /**
     * children starts as EmptyList.INSTANCE rather than null.
     */
    private List<CategoryItem> children = (List) EmptyList.INSTANCE;
    private String title = "";

    public final List<CategoryItem> getChildren() {
        return this.children;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setChildren(List<CategoryItem> list) {
        this.children = list;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }
}
