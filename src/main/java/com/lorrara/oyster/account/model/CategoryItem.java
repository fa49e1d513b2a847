/*
 * Pairs a title with a path string. Both start empty, and both setters reject null through
 * Intrinsics.checkParameterIsNotNull, which throws on a null argument rather than storing it.
 */
package com.lorrara.oyster.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

public final class CategoryItem extends BaseEntity {
    private String path = "";
    private String title = "";

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPath(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.path = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }
}
