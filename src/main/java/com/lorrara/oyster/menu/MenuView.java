/*
 * View contract for the menu: what ErrorView requires, plus a callback that receives the loaded
 * approval overview.
 */
package com.lorrara.oyster.menu;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.common.entity.ApprovalOverview;

public interface MenuView extends ErrorView {
    void showOverview(ApprovalOverview approvalOverview);
}
