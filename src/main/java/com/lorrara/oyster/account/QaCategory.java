/*
 * Entity holding a title and its list of QaGroup entries, defaulting to an empty string and an
 * empty list.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

@Metadata
public final class QaCategory extends BaseEntity {
    private String title;
    private List<QaGroup> typeQAList;

    public QaCategory() {
        this.title = "";
        // Kotlin's shared EmptyList is read-only, so entries are replaced through setTypeQAList
        // rather than added to this list.
        this.typeQAList = (List) kotlin.collections.EmptyList.INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

    public final List<QaGroup> getTypeQAList() {
        return this.typeQAList;
    }

    public final void setTypeQAList(List<QaGroup> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.typeQAList = list;
    }
}
