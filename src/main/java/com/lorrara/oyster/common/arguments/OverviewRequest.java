/*
 * Event wrapping one ApprovalOverview given at construction and returned unchanged by getOverview;
 * the same object is shared, so later setter calls on it show through this event.
 */
package com.lorrara.oyster.common.arguments;

import com.lorrara.oyster.base.BaseEvent;
import com.lorrara.oyster.common.entity.ApprovalOverview;

public final class OverviewRequest extends BaseEvent {
    private ApprovalOverview overview;

    public OverviewRequest(ApprovalOverview overview) {
        this.overview = overview;
    }

    public final ApprovalOverview getOverview() {
        return overview;
    }
}
