/*
 * Carries a reminder as an int type plus content held as a list of string lists, with plain
 * accessors and a toString that prints both.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class Reminder extends BaseEntity {
    private List<List<String>> content;
    /**
     * Package-private, so other classes in this package can write it directly without setType.
     */
    int type;

    public final List<List<String>> getContent() {
        return this.content;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContent(List<List<String>> content) {
        this.content = content;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return "Reminder{content=" + this.content + ", type=" + this.type + '}';
    }
}
