/*
 * Injection entry point that fills an InvoiceActivity's dependencies.
 */
package com.lorrara.oyster.person;

public interface InvoiceActivityComponent {
    void injectInto(InvoiceActivity activity);
}
