/*
 * Holds the MenuView for the view factory and maps the concrete presenter to MenuPresenter.
 */
package com.lorrara.oyster.menu;

public class MenuModule {
    MenuView view;

    public MenuModule(MenuView view) {
        this.view = view;
    }

    static MenuPresenter providePresenter(MenuPresenterImpl presenter) {
        return presenter;
    }
}
