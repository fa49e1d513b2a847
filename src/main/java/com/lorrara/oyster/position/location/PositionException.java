/*
 * Unchecked exception for position errors, with an optional detail message, so callers need not
 * declare it.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;

@Metadata
public final class PositionException extends RuntimeException {

    public PositionException() {
        super();
    }

    @SuppressWarnings("unused")
    public PositionException(String detailMessage) {
        super(detailMessage);
    }
}
