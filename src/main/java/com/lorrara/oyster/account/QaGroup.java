/*
 * One help group: type label and path come from QaCategoryMapper, the path is sent by submitQa,
 * and HelpTopicMapper then replaces list with the fetched items.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class QaGroup extends BaseEntity {
    private String type = "";
    private String path = "";
    /**
     * Starts as Kotlin's shared read-only empty list, so items are set by replacing it.
     */
    private List<QaItem> list = (List) kotlin.collections.EmptyList.INSTANCE;

    public final List<QaItem> getList() {
        return list;
    }

    public final String getPath() {
        return path;
    }

    public final String getType() {
        return type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setList(List<QaItem> list) {
        this.list = list;
    }
}
