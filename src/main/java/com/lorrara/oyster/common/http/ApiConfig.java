package com.lorrara.oyster.common.http;

/**
 * Holds settings shared by every request.
 */
public final class ApiConfig {
    /**
     * debug log
     */
    public static volatile boolean debugLogging = true;
}
