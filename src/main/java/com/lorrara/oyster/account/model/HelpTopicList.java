package com.lorrara.oyster.account.model;

import kotlin.collections.EmptyList;

import com.lorrara.oyster.common.entity.BaseEntity;

import java.util.List;

public final class HelpTopicList extends BaseEntity {
    /**
     * topics starts as EmptyList.INSTANCE, and setTopics stores its argument unchecked, null included.
     */
    private List<HelpTopic> topics = (List) EmptyList.INSTANCE;

    public final List<HelpTopic> getTopics() {
        return this.topics;
    }

    public final void setTopics(List<HelpTopic> list) {
        this.topics = list;
    }
}
