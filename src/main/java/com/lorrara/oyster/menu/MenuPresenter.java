/*
 * Abstract menu presenter bound to a MenuView. Subclasses implement loadOverview against the
 * overview endpoint path held here.
 */
package com.lorrara.oyster.menu;

import com.lorrara.oyster.base.BasePresenter;

abstract class MenuPresenter extends BasePresenter<MenuView> {
    String overviewEndpoint = "v1/treat/overview";

    public MenuPresenter(MenuView view) {
        super(view);
    }

    abstract void loadOverview();
}
