/*
 * Holds one order change entry: a list of content strings and a createAt long, with content
 * starting as an empty list rather than null.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderChange
        extends BaseEntity {
    private List<String> content;
    private long createAt;

    public OrderChange() {
        this.content = (List)CollectionsKt.emptyList();
    }

    public final List<String> getContent() {
        return this.content;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    /**
     * The setter rejects null, so content is never null for callers that use the accessors.
     */
    public final void setContent(List<String> content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
