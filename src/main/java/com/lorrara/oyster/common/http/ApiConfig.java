package com.lorrara.oyster.common.http;

/**
 * Holds settings shared by every request.
 */
public final class ApiConfig {
    /**
     * debug log
     */
    public static volatile boolean debugLogging = true;

    /**
     * Hosts the requests are sent to: ApiRequest, AppsRequest and account.AuthRequest read these
     * in place of fixed URLs, so a run can point them at another server.
     */
    public static volatile String apiHost = "https://api.lunchbox.example";
    public static volatile String appsHost = "https://apps.lunchbox.example";
    public static volatile String authHost = "https://api.example";
}
