/*
 * Checked exception for load failures: any method that throws it must declare or catch it.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;

@Metadata
public final class PositionLoadException extends Exception {

    public PositionLoadException() {
        super();
    }

    public PositionLoadException(String detailMessage) {
        super(detailMessage);
    }
}
