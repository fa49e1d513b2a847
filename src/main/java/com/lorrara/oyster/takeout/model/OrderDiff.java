/*
 * Entity pairing a list of change text lines with a createdAt long.
 */
package com.lorrara.oyster.takeout.model;

import com.lorrara.oyster.common.entity.BaseEntity;
import java.util.List;

public final class OrderDiff extends BaseEntity {
    public List<String> content;
    public long createdAt;
}
