/*
 * Injection contract that DaggerHistoryComponent implements to fill HistoryActivity's injected
 * fields.
 */
package com.lorrara.oyster.history;

interface HistoryComponent {
    void inject(HistoryActivity activity);
}
