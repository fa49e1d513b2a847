package com.lorrara.oyster.position.location;

import c.Metadata;

@Metadata
public final class PositionException extends Exception {

    public PositionException() {
        super();
    }

    @SuppressWarnings("unused")
    public PositionException(String detailMessage) {
        super(detailMessage);
    }
}
