/*
 * Net-error host that can also reload its content; visible only within this package.
 */
package com.lorrara.oyster.base;

interface LoadablePage extends NetErrorHost {
    void refreshContent();
}
