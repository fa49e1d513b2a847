/*
 * Injection entry point that fills a PersonInfoActivity's dependencies.
 */
package com.lorrara.oyster.person;

public interface PersonInfoActivityComponent {
    void injectInto(PersonInfoActivity activity);
}
