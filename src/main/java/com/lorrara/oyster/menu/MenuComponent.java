/*
 * Injection contract for the menu screen: a component fills a MenuFragment's fields.
 */
package com.lorrara.oyster.menu;

interface MenuComponent {
    void inject(MenuFragment fragment);
}
