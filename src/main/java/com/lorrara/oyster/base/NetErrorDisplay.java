/*
 * Operations to show, hide and query a page's network-error view; NetErrorHelper implements them.
 */
package com.lorrara.oyster.base;

public interface NetErrorDisplay {
    void showNetError();

    void hideNetError();

    boolean isNetErrorShown();
}
