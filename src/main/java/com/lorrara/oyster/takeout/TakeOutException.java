/*
 * Checked exception with a null message. The byte argument is ignored.
 */
package com.lorrara.oyster.takeout;

public final class TakeOutException extends Exception {
    private TakeOutException() {
        super((String) null);
    }

    public TakeOutException(byte b) {
        this();
    }
}
